/*
 * A seek bar meant to sit inside a parent that intercepts swipes. On every touch it asks the
 * parent not to intercept, and it replays a down event as a move.
 */
package com.vv51.mvbox.svideo.pages.lastpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vv51.mvbox.R;

public class ViewPagerSeekBar extends AppCompatSeekBar {

    public ViewPagerSeekBar(Context context) {
        this(context,null);
    }

    public ViewPagerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public ViewPagerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requested on every event, so the parent cannot take the drag over mid-gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        // DOWN 事件再以 MOVE 事件分发一次
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // A pooled copy is dispatched and recycled; the original down still reaches the
            // superclass afterwards.
            MotionEvent branch = MotionEvent.obtain(event);
            branch.setAction(MotionEvent.ACTION_MOVE);
            dispatchTouchEvent(branch);
            branch.recycle();
        }
        return super.onTouchEvent(event);
    }
}
