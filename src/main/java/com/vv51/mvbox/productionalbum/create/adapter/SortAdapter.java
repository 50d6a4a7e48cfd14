/*
 * Base of the sort-page adapters. Rows show getTitle of each item, and a long press hands the
 * row's holder to the drag listener. Each reported move reorders the list that was passed in,
 * which is the caller's own list, and sets sorted.
 */
package com.vv51.mvbox.productionalbum.create.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import itemdrag.ItemDragCallback;
import itemdrag.ItemDragListener;

/**
 * The rows of an album's works in the sort page, by title: a long press starts dragging a row, and
 * a move reorders the list handed in (isSorted then says the order changed).
 */
abstract class SortAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragCallback.OnItemMoveListener {

    private final List<T> items;
    private final ItemDragListener dragListener;
    private boolean sorted;

    SortAdapter(List<T> items, ItemDragListener dragListener) {
        this.items = items;
        this.dragListener = dragListener;
    }

    abstract String getTitle(T item);

    public boolean isSorted() {
        return sorted;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A move onto itself or from or to a negative position changes nothing and leaves sorted
        // as it was.
        if (fromPosition == toPosition || fromPosition < 0 || toPosition < 0) {
            return;
        }
        // Only the two positions trade places: moving 0 to 1 on [A, B, C] gives [B, A, C]. Once
        // sorted is true it stays true, even if rows are moved back.
        Collections.swap(items, fromPosition, toPosition);
        sorted = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        // Returning true consumes the long press, so no click follows it.
        row.setOnLongClickListener(v -> {
            dragListener.startDragging(holder);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getTitle(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
