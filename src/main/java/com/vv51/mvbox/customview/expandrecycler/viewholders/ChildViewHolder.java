package com.vv51.mvbox.customview.expandrecycler.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A child row's holder in an expandable list. */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
