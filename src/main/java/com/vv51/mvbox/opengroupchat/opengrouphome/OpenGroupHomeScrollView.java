/*
 * ScrollView that passes each scroll position change to one optional listener, set through
 * setOnScrollListener, after the base class has handled the change; the listener receives the new
 * horizontal and vertical offsets.
 */
package com.vv51.mvbox.opengroupchat.opengrouphome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 开群首页自定义 ScrollView
 */

public class OpenGroupHomeScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public OpenGroupHomeScrollView(Context context) {
        super(context);
    }

    public OpenGroupHomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenGroupHomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first so the view's own scroll handling is done before the listener
        // sees the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t);
        }
    }

    public interface OnScrollListener {
        void onScrolled(int x, int y);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
