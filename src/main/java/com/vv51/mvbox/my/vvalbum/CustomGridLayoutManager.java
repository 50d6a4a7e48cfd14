package com.vv51.mvbox.my.vvalbum;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The album's list manager whose scrolling can be switched off (while a picture in it is zoomed). */
public class CustomGridLayoutManager extends LinearLayoutManager {

    private boolean mScrollEnable = true;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mScrollEnable && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnable && super.canScrollVertically();
    }
}
