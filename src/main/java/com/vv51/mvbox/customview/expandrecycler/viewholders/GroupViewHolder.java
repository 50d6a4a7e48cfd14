/*
 * Forwards a tap on the whole row to the listener, with the row's current adapter position;
 * BaseExpandableAdapter sets that listener when it creates a group holder.
 */
package com.vv51.mvbox.customview.expandrecycler.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A group row's holder: a tap on the row expands or collapses its children. */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    public interface OnGroupClickListener {
        void onGroupClick(int flatPosition);
    }

    private OnGroupClickListener groupClickListener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            // Taps are dropped when no listener is set or while the holder has no adapter
            // position.
            if (groupClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                groupClickListener.onGroupClick(getAdapterPosition());
            }
        });
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }
}
