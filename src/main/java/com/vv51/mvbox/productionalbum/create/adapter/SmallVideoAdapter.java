/*
 * Lists an album's small videos by title. A tap changes nothing here; it only reports the video's
 * select id and position to the callback, and the video leaves the list only through remove(int).
 * updateData swaps in a new list and redraws every row.
 */
package com.vv51.mvbox.productionalbum.create.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;

import java.util.List;

import albumedit.WorksCallback;

/**
 * The small videos of an album on its create page, by title: a tap tells the callback which video (its select id
 * and position); the page then takes it off with remove.
 */
public class SmallVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<SmallVideoWrapBean> items;
    private WorksCallback callback;

    public SmallVideoAdapter(Context context, List<SmallVideoWrapBean> items) {
        // The list is kept by reference, so remove also changes the caller's list.
        this.context = context;
        this.items = items;
    }

    public void setCallback(WorksCallback callback) {
        this.callback = callback;
    }

    public void updateData(List<SmallVideoWrapBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position, e.g. one reported before updateData put in a shorter list, is
        // ignored instead of throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
        };
        cell.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // Without a callback, a tap does nothing.
            if (position != RecyclerView.NO_POSITION && callback != null) {
                callback.onChanged(items.get(position).getSelectId(), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
