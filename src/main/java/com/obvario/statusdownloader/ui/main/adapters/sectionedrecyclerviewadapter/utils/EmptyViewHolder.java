/*
 * Wraps a given view as a RecyclerView view holder that adds no bindings or state of its own.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }
}
