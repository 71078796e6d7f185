/*
 * Shows one kind of WhatsApp media as a three-column grid grouped by day, or an empty-state screen
 * when there is nothing to show. onCreate reads the media type from the arguments. onCreateView
 * then scans the matching folder through FileUtils, wraps each day group in a MediaSection and
 * picks which ViewFlipper child to display. The attached activity supplies the context and both
 * callbacks, and every section receives them. For saved statuses with content, the fragment also
 * adds a delete-all menu entry that opens DeleteDialog.
 */
package com.obvario.statusdownloader.ui.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.interfaces.LaunchActivitiesCallback;
import com.obvario.statusdownloader.interfaces.StatusActionCallback;
import com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter.MediaSection;
import com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.obvario.statusdownloader.ui.main.dialogs.DeleteDialog;
import com.obvario.statusdownloader.ui.main.viewhelpers.NoWhatsAppMediaLayout;
import com.obvario.statusdownloader.utils.DisplayUtils;
import com.obvario.statusdownloader.utils.FileUtils;
import com.obvario.statusdownloader.utils.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class MediaFragment extends Fragment {

    /**
     * Equal to Constants.MEDIA_TYPE, so both keys name the same entry.
     */
    private static final String ARG_MEDIA_TYPE = "media_type";

    private Context context;
    private RecyclerView recyclerView;
    private MediaType mediaType;
    private StatusActionCallback statusActionCallback;
    private LaunchActivitiesCallback launchActivitiesCallback;
    private ViewFlipper viewFlipper;
    /**
     * Maps each day label to its files, in the order FileUtils produced them; the options menu
     * also reads it to decide whether delete-all is offered.
     */
    private Map<String, ArrayList<File>> mediaItemsMap;

    /**
     * Fragments need a public no-arg constructor for re-instantiation. The system uses it after a
     * configuration change or process death; onAttach and onCreate then restore the fields.
     */
    public MediaFragment() {
    }

    /**
     * Sets the fields for immediate use and also stores the media type in the arguments, because
     * only the arguments survive recreation through the no-arg constructor.
     */
    public MediaFragment(Context context, MediaType mediaType, StatusActionCallback statusActionCallback, LaunchActivitiesCallback launchActivitiesCallback) {
        this.context = context;
        this.mediaType = mediaType;
        this.statusActionCallback = statusActionCallback;
        this.launchActivitiesCallback = launchActivitiesCallback;
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_MEDIA_TYPE, mediaType);
        setArguments(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity is the context and both callbacks that SectionsPagerAdapter hands on.
        this.context = context;
        // The activity must implement both interfaces; otherwise these casts throw
        // ClassCastException.
        statusActionCallback = (StatusActionCallback) context;
        launchActivitiesCallback = (LaunchActivitiesCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the constructor's value with the same value, and is the only source of the type
        // after recreation.
        mediaType = (MediaType) getArguments().getSerializable(ARG_MEDIA_TYPE);
        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        viewFlipper = rootView.findViewById(R.id.viewFlipper);
        // Both views must be found before loading, since loadMediaItems writes to recyclerView and
        // viewFlipper.
        loadMediaItems();
        return rootView;
    }

    private void loadMediaItems() {
        mediaItemsMap = FileUtils.getWhatsAppMediaItems(mediaType);
        final SectionedRecyclerViewAdapter recyclerViewMediaAdapter = new SectionedRecyclerViewAdapter();

        // Sections are added in map order, so the newest day appears at the top.
        for (Map.Entry<String, ArrayList<File>> mediaItemsEntry : mediaItemsMap.entrySet()) {
            final String sectionTitle = mediaItemsEntry.getKey();
            final ArrayList<File> mediaItems = mediaItemsEntry.getValue();
            final MediaSection mediaSection = new MediaSection(context, sectionTitle, mediaItems);
            mediaSection.setMediaType(mediaType);
            mediaSection.setLaunchActivitiesCallback(launchActivitiesCallback);
            mediaSection.setStatusActionCallback(statusActionCallback);
            recyclerViewMediaAdapter.addSection(mediaSection);
        }

        GridLayoutManager glm = new GridLayoutManager(context, DisplayUtils.COLUMN_COUNT);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Section headers take the whole row
                switch (recyclerViewMediaAdapter.getSectionItemViewType(position)) {
                    case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER:
                        return DisplayUtils.COLUMN_COUNT;
                    // Every other row is a single cell, so with COLUMN_COUNT at 3 each grid row
                    // holds three items.
                    default:
                        return 1;
                }
            }
        });

        recyclerView.setLayoutManager(glm);
        recyclerView.setAdapter(recyclerViewMediaAdapter);
        // Child 0 holds the grid and child 1 the empty layout; an empty map means the folder was
        // missing, unreadable or had no matching files.
        viewFlipper.setDisplayedChild(mediaItemsMap.isEmpty() ? 1 : 0);
        // The empty layout is filled every time, even when the grid is the child being shown.
        new NoWhatsAppMediaLayout(context, viewFlipper.getChildAt(1), mediaType).setContentView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Relies on loadMediaItems having already set mediaItemsMap.
        if (mediaType == MediaType.SAVED_STATUS && !mediaItemsMap.isEmpty()) {
            inflater.inflate(R.menu.menu_delete_all, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_delete_all) {
            new DeleteDialog(context).showDeleteAll(statusActionCallback);
        }
        // Returns true for every item, so each selection counts as handled here.
        return true;
    }
}
