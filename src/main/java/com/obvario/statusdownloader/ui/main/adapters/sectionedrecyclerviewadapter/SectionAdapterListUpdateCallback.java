/*
 * Forwards list-update events, such as DiffUtil dispatches, to the sectioned adapter's notify
 * methods of the same name. Positions and counts are passed on unchanged, so callers must report
 * adapter-wide positions, not indexes within one section.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

public class SectionAdapterListUpdateCallback implements ListUpdateCallback {

    private final SectionAdapter sectionAdapter;

    public SectionAdapterListUpdateCallback(SectionAdapter sectionAdapter) {
        this.sectionAdapter = sectionAdapter;
    }

    @Override
    public void onInserted(int position, int count) {
        sectionAdapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        sectionAdapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        sectionAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, @Nullable Object payload) {
        // The payload is passed through so partial rebinds can use it.
        sectionAdapter.notifyItemRangeChanged(position, count, payload);
    }
}
