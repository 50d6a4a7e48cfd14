/*
 * Adapter for a list of text colors with an optional leading cancel cell. When showCancel is true,
 * adapter position 0 is the cancel cell and color i sits at position i + 1; getColorBean and
 * selectByColor convert between the two numberings. selectedIndex holds an adapter position, where
 * -1 means cancel or no color. Every selection change re-renders only position 0 through a
 * payload, so the cancel icon's check state updates; the color cells' highlight comes from outside
 * the adapter, for example the item decoration in TextStyleColorComponent, which reads
 * getSelectedIndex.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.assets.datas.TextColorStyle;

import java.util.ArrayList;
import java.util.List;

import textcolor.TextColorViewHolder;

public class SVideoOtherTextStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class CancelViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;

        public CancelViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_cancel);
        }

        /**
         * A checked cancel cell shows the bordered icon; an unchecked one shows the plain icon.
         */
        public void setChecked(boolean isChecked) {
            icon.setImageResource(isChecked ? R.drawable.ui_video_icon_unchecked_with_border_nor : R.drawable.ui_video_icon_unchecked_nor);
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final int cancelViewType = 0;
    private final int itemViewType = 1;

    /**
     * onBindViewHolder matches this by identity, so it marks a partial rebind that only refreshes
     * the cancel cell's check state.
     */
    private final static Object selectionPayload = new Object();

    private Context context;

    private List<TextColorStyle.TextColorBean> colorList;

    private final boolean showCancel;
    private OnCancelListener cancelListener;
    private OnItemClickListener itemClickListener;
    /**
     * An adapter position, not an index into colorList. -1 means cancel is selected or nothing is
     * chosen.
     */
    private int selectedIndex = -1;

    public SVideoOtherTextStyleAdapter(Context context) {
        this(context, true);
    }

    public SVideoOtherTextStyleAdapter(Context context, boolean showCancel) {
        colorList = new ArrayList<>();
        this.context = context;
        this.showCancel = showCancel;
    }

    private void clearSelection() {
        setSelectedIndex(-1);
    }

    /**
     * Only position 0 is notified. When showCancel is false, position 0 is a color cell; the
     * payload then causes no full rebind and changes nothing on screen.
     */
    private void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifySelectionChanged();
    }

    /**
     * The selection is stored before the listener runs, so the listener already sees the new index
     * through getSelectedIndex.
     */
    private void onItemClicked(int pos, View view) {
        setSelectedIndex(pos);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(pos);
        }
    }

    private void onCancelClicked(View view) {
        clearSelection();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    private void notifySelectionChanged() {
        notifyItemChanged(0, selectionPayload);
    }

    /**
     * Null or empty input, or a color that isn't in the list, clears the selection, and only the
     * first match counts. Example: with showCancel and colors [A, B], passing "B" matches i = 1
     * and selects adapter position 2. No listener is called.
     */
    public void selectByColor(String color) {
        if (TextUtils.isEmpty(color)) {
            clearSelection();
            return;
        }
        for (int i = 0; i < colorList.size(); i++) {
            if (colorList.get(i).getColor().equals(color)) {
                int index = showCancel ? i + 1 : i;
                setSelectedIndex(index);
                return;
            }
        }
        clearSelection();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Expects the adapter position of a color cell; with showCancel, position 0 would map to index
     * -1.
     */
    public TextColorStyle.TextColorBean getColorBean(int pos) {
        return colorList.get(showCancel ? pos - 1 : pos);
    }

    /**
     * Also true when showCancel is false, where -1 simply means no color is selected.
     */
    public boolean isCancelSelected() {
        return selectedIndex == -1;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return showCancel ? colorList.size() + 1 : colorList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && showCancel ? cancelViewType : itemViewType;
    }

    /**
     * The list is kept as given and selectedIndex is not reset, so an old index may now point at a
     * different color.
     */
    public void setColorList(List<TextColorStyle.TextColorBean> colorList) {
        this.colorList = colorList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, super forwards to the two-argument overload for a full bind. With
        // payloads, only the selection payload is handled, and only by the cancel cell.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
        for (Object payload : payloads) {
            if (payload == selectionPayload) {
                if (holder instanceof CancelViewHolder) {
                    ((CancelViewHolder) holder).setChecked(isCancelSelected());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == cancelViewType) {
            return new CancelViewHolder(View.inflate(context, R.layout.svideo_text_color_cancel_item, null));
        } else {
            return TextColorViewHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextColorViewHolder) {
            TextColorViewHolder textHolder = (TextColorViewHolder) holder;
            // The click lambda captures the position at bind time. setColorList rebinds every
            // cell, so the captured positions follow list changes.
            textHolder.bind(getColorBean(position), position, 1, getItemCount());
            textHolder.itemView.setOnClickListener(view -> onItemClicked(position, view));
        } else {
            // Any holder that is not a TextColorViewHolder is treated as the cancel cell.
            CancelViewHolder cancelViewHolder = (CancelViewHolder) holder;
            cancelViewHolder.setChecked(isCancelSelected());
            cancelViewHolder.itemView.setOnClickListener(view -> onCancelClicked(view));
        }
    }
}
