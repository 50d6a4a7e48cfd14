/*
 * Shows an album's works in rows made of a check box, a title and a sort icon; the box and the
 * icon show only in sort mode. Checking a box marks the item selected and tells the check
 * listener. Touching the icon, or a long press in sort mode, starts a drag through the drag
 * listener. Each move swaps two items and tells the callback the starting position. Subclasses
 * supply only the title, and setSortMode redraws every row.
 */
package com.vv51.mvbox.productionalbum.detail.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;

import java.util.Collections;
import java.util.List;

import itemdrag.ItemCheckListener;
import itemdrag.ItemDragCallback;
import itemdrag.ItemDragListener;

/**
 * The rows of an album's works in the sort page: in sort mode each row has a check box (the
 * works to delete) and, on the right, the sort icon; touching the icon or a long press drags the
 * row, and a move reorders the list and tells the callback.
 */
public abstract class AlbumSortAdapter<T extends AlbumItem, H extends AlbumSortAdapter.Holder> extends RecyclerView.Adapter<H>
        implements ItemDragCallback.OnItemMoveListener {

    public interface Callback {
        void onItemPositionChanged(int fromPos);
    }

    /** A row: check box, title, sort icon. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView title;
        public final ImageView sortIcon;

        public Holder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            checkBox = new CheckBox(parent.getContext());
            title = new TextView(parent.getContext());
            sortIcon = new ImageView(parent.getContext());
            sortIcon.setImageResource(R.drawable.ui_personage_icon_collectiondetails_adjustmentorder_nor);
            row.addView(checkBox);
            // Width 0 with weight 1 makes the title fill the space between the check box and the
            // icon.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(sortIcon);
        }
    }

    protected List<T> items;
    private ItemCheckListener checkListener;
    private ItemDragListener dragListener;
    private Callback callback;
    /**
     * false at start, so rows show no check box or icon until setSortMode(true).
     */
    private boolean sortMode;

    protected AlbumSortAdapter(List<T> items) {
        this.items = items;
    }

    /** The row's title. */
    protected abstract String getTitle(T item);

    public void setItemCheckListener(ItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setItemDragListener(ItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    public void updateData(List<T> items) {
        // The list is replaced without a redraw; rows follow on the next notify, such as the one
        // setSortMode sends.
        this.items = items;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Equal or negative positions are ignored, and the callback is not told.
        if (fromPosition == toPosition || fromPosition < 0 || toPosition < 0) {
            return;
        }
        // Two items swap: moving 2 to 1 on [A, B, C] gives [A, C, B], and the callback gets 2.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (callback != null) {
            callback.onItemPositionChanged(fromPosition);
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder built is a base Holder, returned as H.
        return (H) new Holder(parent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        T item = items.get(position);
        holder.title.setText(getTitle(item));
        holder.checkBox.setVisibility(sortMode ? View.VISIBLE : View.GONE);
        holder.sortIcon.setVisibility(sortMode ? View.VISIBLE : View.GONE);
        // The old listener is cleared before setChecked. A recycled holder still carries the
        // listener for the item it showed before, and setChecked would otherwise change that item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isSelected());
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // item is the one bound now, so the check is written to the row's current item. The
            // check listener learns only the new state, not which item changed.
            item.setSelected(checked);
            if (checkListener != null) {
                checkListener.onItemCheckChanged(checked);
            }
        });
        holder.sortIcon.setOnTouchListener((v, event) -> {
            // The drag starts on the first touch of the icon, and returning false leaves the touch
            // to other handlers. The icon is GONE outside sort mode, so this fires only in sort
            // mode.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragListener != null) {
                dragListener.startDragging(holder);
            }
            return false;
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Outside sort mode the long press is still consumed but starts nothing.
            if (sortMode && dragListener != null) {
                dragListener.startDragging(holder);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
