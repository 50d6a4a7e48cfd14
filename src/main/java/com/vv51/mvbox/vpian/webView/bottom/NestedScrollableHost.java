/*
 * Wraps a single scrollable child inside a ViewPager2 so that drags the child can handle are not
 * taken by the pager. Before the first draw, a one-time pre-draw listener finds the nearest
 * ViewPager2 ancestor. On each intercepted touch, handleTouch compares the drag along both axes
 * and tells the direct parent whether it may intercept.
 */
package com.vv51.mvbox.vpian.webView.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout
{

    private ViewPager2 viewPager;

    private int touchSlop = 0;

    private float downX = 0;

    private float downY = 0;

    /**
     * Turns the drag delta into a scroll direction with the opposite sign: a delta of 1 becomes -1
     * and -1 becomes 1, so a finger moving right asks whether the child can scroll back toward its
     * start. Uses the first child only, and throws for any orientation other than the two
     * ViewPager2 constants.
     */
    private boolean canChildScroll(int orientation, float delta)
    {
        int direction = (int) -delta;
        View child = getChildAt(0);

        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                return child.canScrollHorizontally(direction);
            case ViewPager2.ORIENTATION_VERTICAL:
                return child.canScrollVertically(direction);
            default:
                throw new IllegalArgumentException();
        }
    }

    private void handleTouch(MotionEvent ev)
    {
        if (viewPager == null) {
            return;
        }

        int orientation = viewPager.getOrientation();
        // When the child cannot scroll either way, the parent's interception is left as it was.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // On touch down the parent is blocked from intercepting until the move shows which
            // axis the drag follows.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;

            boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Movement along the pager's axis is weighted by half, so it wins only when it is at
            // least twice the cross-axis movement. Example, horizontal pager with slop 8: dx 40
            // and dy 10 give sx 20 and sy 10, so sx wins and the parent is blocked only if the
            // child can scroll in direction -40.
            float sx = Math.abs(dx) * (horizontal ? 0.5f : 1.0f);
            float sy = Math.abs(dy) * (!horizontal ? 0.5f : 1.0f);

            if (sx > touchSlop || sy > touchSlop) {
                // A drag mostly across the pager's axis releases the parent.
                if (horizontal == (sy > sx)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canChildScroll(orientation, horizontal ? dx : dy));
                }
            }
        }

    }

    private void init(Context context)
    {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Find the closest parent ViewPager2 and assign it to viewPager
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                ViewParent parent;
                // Walks up until a ViewPager2 or the top of the hierarchy; viewPager stays null
                // when there is none, which makes handleTouch return at once.
                for (parent = getParent(); !(parent instanceof ViewPager2) && parent != null; parent = parent.getParent()) {
                    // do nothing
                }

                viewPager = (ViewPager2) parent;

                // Removed so the search runs once; returning false cancels this one draw pass.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public NestedScrollableHost(@NonNull Context context)
    {
        super(context);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        handleTouch(ev);
        // Only observes the event; whether this view intercepts is left to FrameLayout.
        return super.onInterceptTouchEvent(ev);
    }

}
