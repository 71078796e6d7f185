package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A group of rows in a SectionedRecyclerViewAdapter: one header row followed by its items. The
 * adapter inflates the layouts named in the parameters and hands the views to the holder methods.
 */
public abstract class Section {

    final SectionParameters sectionParameters;

    public Section(SectionParameters sectionParameters) {
        this.sectionParameters = sectionParameters;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * position is the item's index inside this section, not in the adapter.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);
}
