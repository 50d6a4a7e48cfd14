/*
 * A RecyclerView that ignores all touch input until scrolling is turned on with
 * setCanScroll(true).
 */
package com.vv51.mvbox.feedpage.tuwen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TuWenRecyclerView extends RecyclerView {
    /**
     * False by default, so touches are refused from construction.
     */
    private boolean canScroll;

    public TuWenRecyclerView(Context context) {
        super(context);
    }

    public TuWenRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TuWenRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When false, super is skipped and false is returned, so neither this list nor its
        // children see the event.
        return canScroll && super.dispatchTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
