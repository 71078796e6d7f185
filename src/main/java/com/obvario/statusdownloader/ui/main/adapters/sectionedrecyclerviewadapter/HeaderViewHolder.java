/*
 * Holds the section header's date text view, looked up once at creation so binding only sets the
 * text.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.statusdownloader.R;

final class HeaderViewHolder extends RecyclerView.ViewHolder {

    final TextView txtDate;

    HeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        txtDate = itemView.findViewById(R.id.txtDate);
    }
}
