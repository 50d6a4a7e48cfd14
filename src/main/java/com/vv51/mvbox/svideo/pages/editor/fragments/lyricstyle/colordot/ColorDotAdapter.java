/*
 * Feeds the lyric colour strip: a list of ColorDotItem drives one fixed-size ColorDotView per
 * entry, each drawn with its item's colour and selection. Clicks only report an adapter position
 * to the listener; changing which dot is selected is left to whoever holds the data.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.lyricstyle.colordot;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

import colordata.ColorDotItem;

/**
 * The dots of the lyric colour strip: one {@link ColorDotView} per colour, the selected one
 * drawn larger; a click reports the position.
 */
public class ColorDotAdapter extends RecyclerView.Adapter<ColorDotAdapter.DotHolder> {

    private final List<ColorDotItem> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Returns the adapter's own list, so changes made through it show only after a notify call.
     */
    public List<ColorDotItem> getData() {
        return data;
    }

    public void setData(List<ColorDotItem> items) {
        data.clear();
        // items must not be null; the whole strip is redrawn.
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public DotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorDotView view = new ColorDotView(parent.getContext());
        // 24dp converted to pixels gives every dot the same square size.
        int size = DensityUtil2.dp2px(parent.getContext(), 24F);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new DotHolder(view);
    }

    @Override
    public void onBindViewHolder(DotHolder holder, int position) {
        ColorDotItem item = data.get(position);
        ColorDotView view = (ColorDotView) holder.itemView;
        view.setColor(item.getColor());
        view.setSelected(item.isSelected());
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays right after items move.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class DotHolder extends RecyclerView.ViewHolder {
        DotHolder(ColorDotView itemView) {
            super(itemView);
        }
    }
}
