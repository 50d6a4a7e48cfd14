/*
 * Lists the speed options as centred TextViews built in code, one per SpeedItem. selectedIndex is
 * the only selection state. A tap stores the tapped position, redraws every row so the old pick
 * turns grey and the new one white, then hands the tapped item to the callback set by
 * setItemSelectedCallback.
 */
package com.vv51.mvbox.svideo.pages.speed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import speeddata.SpeedItem;

/**
 * The speeds in a row, each its name; the picked one shows white, the others grey. A tap picks a
 * speed and tells the callback.
 */
class VideoSpeedAdapter extends RecyclerView.Adapter<VideoSpeedAdapter.SpeedHolder> {

    private List<SpeedItem> items;
    private VideoSpeedChooseView.ItemSelectedCallback itemSelectedCallback;
    /**
     * -1 matches no position, so every row starts grey until the first tap.
     */
    private int selectedIndex = -1;

    VideoSpeedAdapter(List<SpeedItem> items) {
        this.items = items;
    }

    void setItemSelectedCallback(VideoSpeedChooseView.ItemSelectedCallback callback) {
        this.itemSelectedCallback = callback;
    }

    void updateData(List<SpeedItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SpeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // 12dp of side padding turned into pixels, e.g. 36px at density 3. Each row takes its
        // width from its text and its height from the list.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new SpeedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedHolder holder, int position) {
        SpeedItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.name.setTextColor(position == selectedIndex ? Color.WHITE : Color.GRAY);
        holder.name.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bind, because rows can
            // move after binding. NO_POSITION means the holder is no longer shown, so the tap is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = pos;
            // A full refresh is needed because the previously picked row is not tracked on its own
            // and must be rebound grey.
            notifyDataSetChanged();
            if (itemSelectedCallback != null) {
                itemSelectedCallback.onItemSelected(items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class SpeedHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SpeedHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
