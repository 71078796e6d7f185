/*
 * Supplies one titled group of media files to a sectioned RecyclerView adapter, as a header with
 * the title followed by one thumbnail card per file. The constructor fixes both layouts and reads
 * the card and thumbnail sizes from DisplayUtils once. setMediaType and the two callback setters
 * must run before item holders are created, because getItemViewHolder passes the fields' current
 * values into each MediaViewHolder. Binding gives each holder its file, its index and the whole
 * section list, then loads a center-cropped thumbnail through Glide.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.statusdownloader.R;
import com.obvario.statusdownloader.interfaces.LaunchActivitiesCallback;
import com.obvario.statusdownloader.interfaces.StatusActionCallback;
import com.obvario.statusdownloader.ui.main.adapters.MediaViewHolder;
import com.obvario.statusdownloader.utils.DisplayUtils;
import com.obvario.statusdownloader.utils.MediaType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public final class MediaSection extends Section {

    private LaunchActivitiesCallback launchActivitiesCallback;
    private StatusActionCallback statusActionCallback;

    private final String title;
    private ArrayList<File> filesList;

    private Context context;
    private MediaType mediaType;

    private int itemHeight;
    private int thumbnailWidth;
    private int thumbnailHeight;

    public MediaSection(@NonNull Context context, @NonNull String title, @NonNull ArrayList<File> files) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.adapter_recyclerview_item)
                .headerResourceId(R.layout.adapter_recyclerview_item_header)
                .build());

        this.context = context;
        this.title = title;
        this.filesList = files;

        // Sizes are read once per section and reused for every bound item.
        itemHeight = DisplayUtils.getItemHeight();
        thumbnailHeight = DisplayUtils.getThumbnailHeight();
        thumbnailWidth = DisplayUtils.getThumbnailWidth();
    }

    @Override
    public int getContentItemsTotal() {
        // The item count equals the file count, so an empty list yields a header with no items.
        return filesList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // If the setters were not called beforehand, the holder receives null for the media type
        // or callbacks.
        return new MediaViewHolder(view, context, mediaType, statusActionCallback, launchActivitiesCallback);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaViewHolder itemHolder = (MediaViewHolder) holder;

        // The card height is set from the precomputed size before the image loads, so every card
        // keeps the same height whatever the image's aspect ratio.
        itemHolder.getCardViewImageMedia().getLayoutParams().height = itemHeight;

        File currentFile = filesList.get(position);
        itemHolder.setFile(currentFile);
        // The position is the index within this section's list, as the get above shows, not the
        // adapter-wide position.
        itemHolder.setFilePosition(position);
        itemHolder.setFilesList(filesList);

        // Uri.fromFile gives a file-scheme Uri for the local file.
        Uri fileUri = Uri.fromFile(currentFile);
        Glide.with(context)
                .load(fileUri)
                .centerCrop()
                .override(thumbnailWidth, thumbnailHeight) //resize image loaded
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemHolder.getImageViewImageMedia());
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds because getHeaderViewHolder always creates a HeaderViewHolder.
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.txtDate.setText(title);
    }

    public void setStatusActionCallback(StatusActionCallback statusActionCallback) {
        this.statusActionCallback = statusActionCallback;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setLaunchActivitiesCallback(LaunchActivitiesCallback launchActivitiesCallback) {
        this.launchActivitiesCallback = launchActivitiesCallback;
    }
}
