/*
 * RecyclerView that refuses touches landing inside recorded child rectangles. postRecordViewRect
 * defers reading a child's bounds until its posted task runs. dispatchTouchEvent then drops any
 * event whose point lies in one of those rectangles before normal dispatch.
 */
package com.vv51.mvbox.svideo.pages.lastpage.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class InterceptTouchRecycleView extends RecyclerView {
    /**
     * Keyed by view, so recording the same view again replaces its rectangle; entries are never
     * removed.
     */
    private Map<View, Rect> touchRects;

    public InterceptTouchRecycleView(Context context) {
        super(context);
        touchRects = new HashMap<>();
    }

    public InterceptTouchRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchRects = new HashMap<>();
    }

    public InterceptTouchRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchRects = new HashMap<>();
    }

    private void recordViewRect(View view) {
        // The bounds are in the child's parent coordinates and are compared with the event's
        // coordinates local to this view.
        Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        touchRects.put(view, rect);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (Rect rect : touchRects.values()) {
            if (rect.contains(Math.round(event.getX()), Math.round(event.getY()))) {
                // Returning false for a DOWN means this view and its children receive none of that
                // gesture.
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void postRecordViewRect(View child) {
        child.post(() -> recordViewRect(child));
    }
}
