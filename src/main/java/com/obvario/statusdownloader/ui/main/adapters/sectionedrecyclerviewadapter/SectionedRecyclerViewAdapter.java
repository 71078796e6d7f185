package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the sections out one after another in the order they were added, each as its header row
 * followed by its items.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int index = 0; index < sections.size(); index++) {
            count += getRowCount(index);
        }
        return count;
    }

    /**
     * Tells the section's index and its row kind apart, so that onCreateViewHolder knows which
     * section's layout to inflate.
     */
    @Override
    public int getItemViewType(int position) {
        int index = getSectionIndex(position);
        int rowKind = position == getFirstRow(index) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
        return index * 2 + rowKind;
    }

    /**
     * VIEW_TYPE_HEADER for a section's header row, VIEW_TYPE_ITEM for one of its items.
     */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType % 2 == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.sectionParameters.headerResourceId, parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.sectionParameters.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = getSectionIndex(position);
        Section section = sections.get(index);
        int row = position - getFirstRow(index);

        if (row == 0)
            section.onBindHeaderViewHolder(holder);
        else
            section.onBindItemViewHolder(holder, row - 1);
    }

    private int getRowCount(int index) {
        return 1 + sections.get(index).getContentItemsTotal();
    }

    private int getFirstRow(int index) {
        int row = 0;
        for (int i = 0; i < index; i++) {
            row += getRowCount(i);
        }
        return row;
    }

    private int getSectionIndex(int position) {
        int index = 0;
        // sections.get throws for a position past the last row.
        while (position >= getRowCount(index)) {
            position -= getRowCount(index);
            index++;
        }
        return index;
    }
}
