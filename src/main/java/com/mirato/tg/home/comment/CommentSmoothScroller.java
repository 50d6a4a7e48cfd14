/*
 * Smooth scroller that snaps the target item to the start of the list and then moves it by an
 * offset set by the caller.
 */
package com.mirato.tg.home.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CommentSmoothScroller extends LinearSmoothScroller {
    private int offset;

    public CommentSmoothScroller(Context context) {
        super(context);
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // The offset is added to the parent's distance, so with SNAP_TO_START an offset of 40
        // leaves the item's top 40 below the list start; set it before the scroll begins.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
