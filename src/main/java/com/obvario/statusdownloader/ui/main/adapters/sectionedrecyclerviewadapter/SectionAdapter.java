/*
 * Forwards change notifications to the one SectionedRecyclerViewAdapter given at construction. It
 * keeps no state of its own and does no position arithmetic.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import androidx.annotation.Nullable;

/**
 * Passes change notifications on to the SectionedRecyclerViewAdapter with the positions unchanged,
 * so callers give adapter-wide positions.
 */
public class SectionAdapter {

    /**
     * Final, so one instance always reports to the same adapter.
     */
    private final SectionedRecyclerViewAdapter sectionedAdapter;

    public SectionAdapter(SectionedRecyclerViewAdapter sectionedAdapter) {
        this.sectionedAdapter = sectionedAdapter;
    }

    public void notifyItemRangeInserted(int position, int count) {
        sectionedAdapter.notifyItemRangeInserted(position, count);
    }

    public void notifyItemRangeRemoved(int position, int count) {
        sectionedAdapter.notifyItemRangeRemoved(position, count);
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        sectionedAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * A null payload is passed through as is; RecyclerView treats a null payload as a full rebind
     * of every row in the range.
     */
    public void notifyItemRangeChanged(int position, int count, @Nullable Object payload) {
        sectionedAdapter.notifyItemRangeChanged(position, count, payload);
    }
}
