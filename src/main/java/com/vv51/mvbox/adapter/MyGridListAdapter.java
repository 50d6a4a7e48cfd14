package com.vv51.mvbox.adapter;

import android.widget.BaseAdapter;

/**
 * A list whose rows can be picked: the picked row is kept as the selected position and the
 * listeners hear which row was clicked or selected.
 */
public abstract class MyGridListAdapter extends BaseAdapter {
    protected int selectedPosition = -1;
    protected OnItemSelectedListener onItemSelectedListener;
    protected OnItemClickListener onItemClickListener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, long istate);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long groupId);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
