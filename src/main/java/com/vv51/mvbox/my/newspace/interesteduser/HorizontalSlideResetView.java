/*
 * Container that lets a horizontal list be dragged past its end, provided the list's adapter has
 * more than six items. It expects the list as child 0 and a hint TextView as child 1, records
 * their rest positions on each layout, and moves both together while a leftward drag continues
 * after the list can scroll no further. On release both animate back over 400 ms, and if the hint
 * moved at least 75 dp the ScrollListener is told once the animation ends.
 */
package com.vv51.mvbox.my.newspace.interesteduser;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.util.DensityUtil2;

public class HorizontalSlideResetView extends ConstraintLayout {
    private RecyclerView recyclerView;
    private TextView hintView;
    private Rect originRect = new Rect();
    private int hintLeft;
    private int hintRight;
    private int hintTop;
    private int hintBottom;
    private boolean isSliding = false;
    private boolean isTouchDown = false;
    private float downX;
    /**
     * Distance, in px converted from 75 dp, that the hint must move for a release to notify the
     * listener.
     */
    private final int slideThreshold = DensityUtil2.dp2px(getContext(), 75f);
    /**
     * Added to the threshold to cap the drag: moves of 87 dp or more no longer update the layout.
     */
    private final int slideMargin = DensityUtil2.dp2px(getContext(), 12f);
    private final int minItemCount = 6;
    private ScrollListener scrollListener;

    private boolean isAtEnd() {
        return !recyclerView.canScrollHorizontally(1);
    }

    private boolean hasEnoughItems() {
        return recyclerView.getAdapter().getItemCount() > minItemCount;
    }

    private void cancelEvent(MotionEvent ev) {
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
    }

    /**
     * The animations start from each view's current offset, so they are built before the views are
     * laid back at their rest bounds. For example a list left at 80 px less than its rest left
     * animates from -80 to 0 while already sitting at rest.
     */
    private void animateReset(boolean notifyListener) {
        TranslateAnimation ta = new TranslateAnimation(
                recyclerView.getLeft() - originRect.left, 0,
                0f, 0f);
        ta.setDuration(400);
        TranslateAnimation hintAnimation = new TranslateAnimation(
                hintView.getLeft() - hintLeft, 0,
                0f, 0f);
        hintAnimation.setDuration(400);
        recyclerView.startAnimation(ta);
        hintView.startAnimation(hintAnimation);
        recyclerView.layout(originRect.left, originRect.top, originRect.right, originRect.bottom);
        hintView.layout(hintLeft, hintTop, hintRight, hintBottom);
        isSliding = false;
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (notifyListener && scrollListener != null)
                    scrollListener.onScroll();
            }
        });
    }

    public interface ScrollListener {
        void onScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!hasEnoughItems())
            return super.dispatchTouchEvent(event);
        // Touches on or beyond the list's left or right edge are consumed and end any slide, with
        // the same threshold check as a release.
        if (event.getX() >= originRect.right || event.getX() <= originRect.left) {
            if (isSliding) {
                animateReset(hintLeft - hintView.getLeft() >= slideThreshold);
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isSliding = false;
                isTouchDown = true;
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveScale = (int) (event.getX() - downX);
                // A negative move is a leftward drag; it turns into a slide only while the list
                // cannot scroll further right.
                boolean performResetAnim = moveScale < 0 && isAtEnd();
                if (!performResetAnim) {
                    if (isSliding) {
                        animateReset(false);
                    }
                    // Moving the anchor here makes the slide distance count from where the list
                    // reached its end, not from the first touch.
                    downX = event.getX();
                    isSliding = false;
                    isTouchDown = true;
                    break;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // The move is sent to the children as a cancel, so the list drops its own gesture
                // while the container takes over.
                cancelEvent(event);
                // put resistance on move
                moveScale = (int) (moveScale * 0.8f);
                if (Math.abs(moveScale) < slideThreshold + slideMargin) {
                    recyclerView.layout(originRect.left + moveScale, originRect.top, originRect.right + moveScale, originRect.bottom);
                    hintView.layout(hintLeft + moveScale, hintTop, hintRight + moveScale, hintBottom);
                }
                isSliding = true;
                isTouchDown = false;
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (isSliding) {
                    animateReset(hintLeft - hintView.getLeft() >= slideThreshold);
                }
                // After a slide isTouchDown is false, so the release is kept from the children and
                // triggers no click.
                if (isTouchDown) {
                    return super.dispatchTouchEvent(event);
                }
                return true;
            default:
                // Other actions, such as cancel and pointer events, are passed on. A cancel also
                // resets a slide in progress.
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (isSliding) {
                        animateReset(false);
                    }
                }
                return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) getChildAt(0);
        hintView = (TextView) getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        originRect.set(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
        hintBottom = hintView.getBottom();
        hintLeft = hintView.getLeft();
        hintRight = hintView.getRight();
        hintTop = hintView.getTop();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public HorizontalSlideResetView(Context context) {
        this(context, null);
    }

    public HorizontalSlideResetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideResetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
