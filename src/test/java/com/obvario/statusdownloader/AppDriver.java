package com.obvario.statusdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvario.statusdownloader.ui.main.adapters.MediaViewHolder;
import com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Drives the app under Robolectric as a person would: files in the emulated storage, the
 * launcher's start, the tabs, clicks. Shared by the tests and StartApp.
 */
public final class AppDriver {

    public static final String STATUSES = "WhatsApp/Media/.Statuses";
    public static final String SAVED = "StatusDownloader";

    private AppDriver() {
    }

    public static File storage(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder);
    }

    /** A file in the given storage folder, last modified that many seconds ago. */
    public static File file(String folder, String name, long secondsOld) throws IOException {
        File file = new File(storage(folder), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(System.currentTimeMillis() - secondsOld * 1000);
        return file;
    }

    /** Starts the manifest's launcher activity as the launcher does, with or without storage. */
    public static Activity launch(boolean grantStorage) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (grantStorage)
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that an intent names, as Android does for a started intent. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Shows the tab at that position and returns its fragment. */
    public static Fragment tab(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** What a tab shows: each day header with its item count, or the visible empty-state texts. */
    public static String describe(Fragment tab) {
        View root = tab.requireView();
        StringBuilder text = new StringBuilder();
        if (((ViewFlipper) root.findViewById(R.id.viewFlipper)).getDisplayedChild() == 1) {
            for (int id : new int[]{R.id.txtTitle, R.id.txtMessage, R.id.txtOpenWhatsApp, R.id.txtOpenWhatsHelp}) {
                TextView view = root.findViewById(id);
                if (view.getVisibility() == View.VISIBLE)
                    text.append(view.getText()).append('\n');
            }
            return text.toString();
        }
        RecyclerView list = root.findViewById(R.id.recyclerView);
        SectionedRecyclerViewAdapter adapter = (SectionedRecyclerViewAdapter) list.getAdapter();
        int items = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getSectionItemViewType(position) != 0) {
                items++;
                continue;
            }
            if (position > 0)
                text.append(items).append(" items\n");
            RecyclerView.ViewHolder header = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(header, position);
            text.append(((TextView) header.itemView.findViewById(R.id.txtDate)).getText()).append(": ");
            items = 0;
        }
        return text.append(items).append(" items\n").toString();
    }

    /** The grid cell at that adapter position of a tab. */
    public static MediaViewHolder item(Fragment tab, int position) {
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        return (MediaViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the thumbnail at that adapter position of a tab and starts the viewer it asks for. */
    public static Activity openItem(Activity activity, int tab, int position) throws ClassNotFoundException {
        click(item(tab(activity, tab), position).getCardViewImageMedia());
        Activity viewer = start(shadowOf(activity).getNextStartedActivity());
        idle();
        return viewer;
    }

    /** Clicks and lets the fade animation run out, since a grid click acts when it ends. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The snackbar shown now; it times out about two seconds after it shows, so no more idling. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    public static void clickDialog(int which) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    public static MenuItem menuItem(Activity activity, int id) {
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu.findItem(id);
    }

    /** Picks an item of the options menu that the activity and its shown fragments offer. */
    public static void selectMenu(Activity activity, int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(activity, id));
        idle();
    }
}
