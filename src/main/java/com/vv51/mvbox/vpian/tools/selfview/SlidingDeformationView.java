/*
 * A LinearLayout whose own size follows a finger drag. It consumes every touch event. Once a drag
 * has started, each move changes the layout params by the movement since the previous event: width
 * by default, or height when the sliding direction is 1. Width is kept between the minimum width
 * set in XML and the screen width minus the opposite view's width. During a drag the listener gets
 * onStart on every move and onChange once on release or cancel.
 */
package com.vv51.mvbox.vpian.tools.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

import logging.Logger;

public class SlidingDeformationView extends LinearLayout {

    /**
     * directionNone and directionVertical are compared with slidingDirection. Shrink and grow are
     * compared with stretchDirection, which is read from XML.
     */
    private final int directionNone = 0;

    private final int directionVertical = 1;

    private final int directionHorizontalShrink = 2;

    private final int directionHorizontalGrow = 3;

    /**
     * Read once, when the view is built.
     */
    private final int screenWidth = DensityUtil2.getScreenWidth(getContext());

    /**
     * 最小宽度
     */
    private float minWidth;

    /**
     * 伸展方向(默认收缩)
     */
    private int stretchDirection = directionHorizontalShrink;

    private View oppositeView;

    private Logger logger = Logger.ofClass(getClass());

    /**
     * Set through setSlidingDirection. With 0 a drag resizes width, with 1 it resizes height, and
     * any other value makes a drag resize nothing.
     */
    private int slidingDirection = directionNone;

    private int touchSlop;

    private ChangeListener changeListener;

    private int lastX;
    private int lastY;

    private int downX;
    private int downY;

    private boolean dragging = false;

    /**
     * dy is the previous y minus the current y. Moving up by 30px gives dy 30 and makes the view
     * 30px shorter. Layout params must already exist when this runs.
     */
    private void stretchHeight(int deltaY) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height -= deltaY;
        setLayoutParams(lp);
    }

    /**
     * dx is the previous x minus the current x. In grow mode, width 300 and a 50px move to the
     * left give 350. In shrink mode they give 250. The result is then clamped to [minWidth,
     * getMaxWidth()].
     */
    private void stretchWidth(int deltaX) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (stretchDirection == directionHorizontalShrink) {
            lp.width -= deltaX;
        } else if (stretchDirection == directionHorizontalGrow) {
            lp.width += deltaX;
        }

        // minWidth is a float dimension and is truncated when assigned, so 120.7 becomes 120.
        if (lp.width <= minWidth) {
            lp.width = (int) minWidth;
        } else if (lp.width >= getMaxWidth()) {
            lp.width = getMaxWidth();
        }
        setLayoutParams(lp);
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SlidingDeformationView);
        // The defaults are shrink and a minimum of 0.
        stretchDirection = arr.getInt(R.styleable.SlidingDeformationView_StretchDirection, directionHorizontalShrink);
        minWidth = arr.getDimension(R.styleable.SlidingDeformationView_MinimumWidth, 0F);
        arr.recycle();
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    private void notifyStart() {
        if (changeListener != null) {
            changeListener.onStart();
        }
    }

    /**
     * Before the opposite view is laid out its width is 0, so the limit is the full screen width.
     * Example: screen 1080 and opposite view 200 give 880.
     */
    private int getMaxWidth() {
        if (oppositeView == null) {
            return screenWidth;
        }
        return screenWidth - oppositeView.getWidth();
    }

    /**
     * This constructor skips readAttributes, so the view shrinks and has a minimum width of 0.
     */
    public SlidingDeformationView(Context context) {
        super(context);
        initTouchSlop();
    }

    public SlidingDeformationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
        readAttributes(attrs);
    }

    public SlidingDeformationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
        readAttributes(attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that the view's own changing size and
                // position do not distort the deltas.
                lastX = downX = (int) event.getRawX();
                lastY = downY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // Deltas are measured from the previous event, not from the down point, so each
                // move applies only its own step.
                int dx = lastX - x;
                int dy = lastY - y;
                lastX = x;
                lastY = y;
                // A drag starts only once horizontal travel from the down point passes the touch
                // slop while vertical travel stays inside it. After that it lasts until ACTION_UP or
                // ACTION_CANCEL, even in vertical mode.
                if ((Math.abs(x - downX) > touchSlop) && (Math.abs((int)event.getRawY() - downY) < touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // onStart fires on every dragged move, not just once per gesture.
                    notifyStart();
                    if (slidingDirection == directionNone) {
                        stretchWidth(dx);
                    } else if (slidingDirection == directionVertical) {
                        stretchHeight(dy);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap or a vertical swipe that never became a drag gives no onChange.
                if (dragging) {
                    notifyChange();
                }
                dragging = false;
                break;
        }
        // Returning true keeps every later event of the gesture coming to this view.
        return true;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOppositionView(View view) {
        oppositeView = view;
    }

    public void setSlidingDirection(int direction) {
        this.slidingDirection = direction;
    }

    public interface ChangeListener {
        void onStart();
        void onChange();
    }
}
