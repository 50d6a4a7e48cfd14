package com.vv51.mvbox.creator.widget.select;

import android.content.Context;

import com.vv51.mvbox.svideo.views.SVideoCenterLayoutManager;

/** A layout manager that smooth-scrolls an item to the middle; scrolling by hand can be locked. */
public class CenterLayoutManager extends SVideoCenterLayoutManager {

    private boolean canScroll = true;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScroll && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
