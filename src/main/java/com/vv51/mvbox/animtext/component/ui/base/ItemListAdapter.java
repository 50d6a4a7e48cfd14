package com.vv51.mvbox.animtext.component.ui.base;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text style component's list of items, at most one of them selected (-1: none). The selection is
 * set from outside; a tap on a row only tells the listener its position.
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<ItemWrapper<T>> items = new ArrayList<>();
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public void setData(List<ItemWrapper<T>> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public ItemWrapper<T> getItem(int position) {
        return items.get(position);
    }

    /** The position of the item with the id, -1 if there is none. */
    public int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects or clears the item; positions outside the list are left alone. */
    public void setSelected(int position, boolean selected) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (selected) {
            selectedPosition = position;
        } else if (selectedPosition == position) {
            selectedPosition = -1;
        }
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows the row selected or not, and tells the listener of a tap on it. */
    protected void bindSelection(VH holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(pos);
            }
        });
    }
}
