/*
 * Holds the font colour swatch list and the index of the one selected, and draws each swatch
 * through TextColorViewHolder. A tap selects the swatch first and then tells the listener, so the
 * listener already reads the new index from getSelectedIndex. Every change to the list or the
 * selection redraws the whole row.
 */
package com.vv51.mvbox.animtext.component.ui.fontcolor;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.svideo.assets.datas.TextColorStyle;

import java.util.ArrayList;
import java.util.List;

import textcolor.TextColorViewHolder;

/** The font colour row: one round swatch per colour, one of them selected (-1: none). */
class ColorAdapter extends RecyclerView.Adapter<TextColorViewHolder> {

    interface OnColorClickListener {
        void onColorClick(int position);
    }

    private final List<TextColorStyle.TextColorBean> colors = new ArrayList<>();
    private int selectedIndex = -1;
    private OnColorClickListener listener;

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter. A
     * null list leaves the row empty. The selected index is kept as it was, so it can point past a
     * shorter new list.
     */
    void setColors(List<TextColorStyle.TextColorBean> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
        notifyDataSetChanged();
    }

    TextColorStyle.TextColorBean getColor(int position) {
        return colors.get(position);
    }

    /**
     * Matching ignores case, and entries with a null colour are skipped. A null or unknown colour
     * gives -1, the same value that clearSelection uses.
     */
    int findColorIndex(String color) {
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).getColor() != null && colors.get(i).getColor().equalsIgnoreCase(color)) {
                return i;
            }
        }
        return -1;
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    void clearSelection() {
        setSelectedIndex(-1);
    }

    void setOnColorClickListener(OnColorClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TextColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextColorViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextColorViewHolder holder, int position) {
        holder.bind(colors.get(position), position, 0, colors.size());
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time instead of the bound one, since items can move after
            // binding. NO_POSITION appears while the holder is being removed or the layout is
            // pending.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedIndex(pos);
            if (listener != null) {
                listener.onColorClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
