/*
 * Base adapter that draws each item as a TextView holding titleOf and sends row clicks to
 * onRowClicked. Subclasses supply both, and the list handed in is drawn by reference, not copied.
 */
package com.vv51.mvbox.productionalbum.articleadd;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of the album pages: one TextView row per item showing its title; a click on a row goes to
 * onRowClicked with the row's item and position.
 */
public abstract class TitleRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses read and change this same list; after a change they must notify the adapter for
     * the rows to follow.
     */
    protected final List<T> rows;

    protected TitleRowAdapter(List<T> rows) {
        this.rows = rows;
    }

    protected abstract CharSequence titleOf(T item);

    protected abstract void onRowClicked(T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(v -> {
            // The position is read at click time, so after inserts or removals it still names the
            // row's current item. NO_POSITION, for a row being removed or not yet laid out, is
            // ignored.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onRowClicked(rows.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(titleOf(rows.get(position)));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
