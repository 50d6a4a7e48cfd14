/*
 * Gives a ViewPager a rubber-band effect at its ends. When there is one page, or a drag starts on
 * the first or last page and pulls outward, the pager shifts by half the finger travel and the
 * current fragment's view shrinks by up to 10 percent. onInterceptTouchEvent records the down,
 * moves go through handleMove, slideView and applyScale, and release restores the bounds saved at
 * the first shift while an animation slides and scales the view back. setCurrentFragment must be
 * called before a drag reaches the scaling code.
 */
package com.vv51.mvbox.portal.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPagerBugFix;

import com.vv51.mvbox.BaseFragment;

public class ZoomViewPager extends ViewPagerBugFix {

    /**
     * 按下时的位置
     */
    private int startItem = 0;
    /**
     * 当前Fragment实例
     */
    private BaseFragment currentFragment;
    /**
     * 用于恢复位置的坐标
     */
    private Rect originalBounds = new Rect();
    /**
     * 是否未在滑动
     */
    private boolean atRest = true;
    /**
     * 最后一次触摸X
     */
    private float lastTouchX = 0;
    /**
     * down触摸X
     */
    private float downTouchX = 0;
    /**
     * 总的位移X
     */
    private float totalDeltaX = 0;
    /**
     * 缩放比例
     */
    private float zoomScale = 0;
    /**
     * 快速位移X
     */
    private static final float DEFAULT_ON_MOVE_DISTANCE = 10;
    /**
     * 最大移动距离
     */
    private static final float DEFAULT_MAX_MOVE_DISTANCE = 60;
    /**
     * 移动比例
     */
    private static final float MOVE_RATE = 0.5F;
    /**
     * 最大缩放比例
     */
    private static final float MAX_SCALE = 0.1F;
    /**
     * 过程时间
     */
    private static final int ANM_TIME = 300;

    /**
     * 手势控制是否生效
     */
    private boolean gestureEnabled = true;
    /**
     * 是否可缩放
     */
    private boolean zoomable = true;

    private boolean swipeLeft;
    private float[] pivotPoint;

    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算 X 轴偏移量
     */
    private float consumeDeltaX(MotionEvent evt) {
        // Returns travel since the previous event and sets totalDeltaX to travel since the down,
        // which drives the zoom amount.
        float currentX = evt.getX();
        float deltaX = currentX - lastTouchX;
        lastTouchX = currentX;
        totalDeltaX = evt.getX() - downTouchX;
        return deltaX;
    }

    /**
     * 处理滑动操作
     */
    private void handleMove(MotionEvent evt) {
        // A single page stretches both ways: a move of more than 10 px in one event starts or
        // extends a slide, a slower one only follows the finger once sliding.
        if (getAdapter().getCount() == 1) {
            float deltaX = consumeDeltaX(evt);
            if (deltaX > DEFAULT_ON_MOVE_DISTANCE) {
                slideView(deltaX, false);
                swipeLeft = false;
            } else if (deltaX < -DEFAULT_ON_MOVE_DISTANCE) {
                slideView(deltaX, true);
                swipeLeft = true;
            } else if (!atRest) {
                // 由于left为负，让left和right以相同的速度运动, 所以屏幕宽度不变
                int l = getLeft() + (int) (deltaX * MOVE_RATE);
                if (l != originalBounds.left) {
                    applyScale(swipeLeft);
                    // The cast truncates toward zero, so a 7 px move shifts both edges by 3 px and
                    // a -7 px move by -3 px.
                    int r = getRight() + (int) (deltaX * (MOVE_RATE + 0.0f));
                    layout(l, getTop(), r, getBottom());
                }
            }
        } else {
            // On the first page only a pull to the right starts a slide; slow moves may follow the
            // finger back but never past the saved left edge.
            if (startItem == 0) {
                float deltaX = consumeDeltaX(evt);
                if (deltaX > DEFAULT_ON_MOVE_DISTANCE) {
                    slideView(deltaX, false);
                } else if (!atRest) {
                    // 由于left为负，让left和right以相同的速度运动, 所以屏幕宽度不变
                    int l = getLeft() + (int) (deltaX * MOVE_RATE);
                    if (l >= originalBounds.left) {
                        applyScale(false);
                        int r = getRight() + (int) (deltaX * (MOVE_RATE + 0f));
                        layout(l, getTop(), r, getBottom());
                    }
                }
            } else if (startItem == getAdapter().getCount() - 1) {
                // Mirror of the first-page case: only leftward pulls start a slide, and the right
                // edge may not pass its saved position.
                float deltaX = consumeDeltaX(evt);
                if (deltaX < -DEFAULT_ON_MOVE_DISTANCE) {
                    slideView(deltaX, true);
                } else if (!atRest) {
                    int r = getRight() + (int) (deltaX * MOVE_RATE);
                    if (r <= originalBounds.right) {
                        applyScale(true);
                        int l = getLeft() + (int) (deltaX * (MOVE_RATE + 0f));
                        layout(l, getTop(), r, getBottom());
                    }
                }
            } else {
                // A drag starting on an inner page is left to normal paging.
                atRest = true;
            }
        }
    }

    private void handleRelease() {
        // originalBounds is filled only by slideView, so a tap or a drag that never slid skips the
        // restore.
        if (!originalBounds.isEmpty()) { // View滑动过
            restoreLayout();
        }
    }

    private void restoreLayout() {
        //添加动画
        animateRestore();
        // animateRestore must run first: it reads the dragged left and originalBounds.left, which
        // layout and setEmpty then overwrite, so the view glides back instead of jumping.
        layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
        atRest = true;
    }

    private void animateRestore() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "x", getLeft(), originalBounds.left);
        View currentView = currentFragment.getView();
        if (currentView != null) {
            // Animation starts from the last applied scale, e.g. 0.95 after a zoomScale of 0.05.
            float defaultScaleX = 1 - zoomScale;
            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(currentView, "scaleX", defaultScaleX, 1);
            ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(currentView, "scaleY", defaultScaleX, 1);
            animatorSet.playTogether(xAnimator, scaleAnimator, scaleAnimator2);
        } else {
            animatorSet.playTogether(xAnimator);
        }
        animatorSet.setDuration(ANM_TIME);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                gestureEnabled = true;
                restorePivot(currentView);
            }
        });
        animatorSet.start();
    }

    /**
     * 恢复初始缩放中心
     */
    private void restorePivot(View currentView) {
        if (pivotPoint != null && currentView != null) {
            currentView.setPivotX(pivotPoint[0]);
            currentView.setPivotY(pivotPoint[1]);
        }
    }

    private void savePivot(View currentView) {
        // Captured only while pivotPoint is null and never reset, so the first pivot seen is the
        // one every restore uses.
        if (pivotPoint == null && currentView != null) {
            pivotPoint = new float[2];
            pivotPoint[0] = currentView.getPivotX();
            pivotPoint[1] = currentView.getPivotY();
        }
    }

    /**
     * 缩放比例
     */
    private void applyScale(boolean swipeLeft) {
        View currentView = currentFragment.getView();
        if (currentView == null) {
            return;
        }
        // Zoom follows total drag over width, capped at MAX_SCALE: on a 1080 px pager a 54 px drag
        // gives 0.05 (scale 0.95), while 200 px gives 0.185, clamped to 0.1 (scale 0.9).
        zoomScale = Math.abs(totalDeltaX / getWidth());
        if (zoomScale > MAX_SCALE) {
            zoomScale = MAX_SCALE;
        }
        savePivot(currentView);
        currentView.setScaleX(1 - zoomScale);
        currentView.setScaleY(1 - zoomScale);
        // Shrinks toward the left edge on a left swipe, else toward the right, vertically about
        // the middle.
        currentView.setPivotX(swipeLeft ? 0 : currentView.getRight());
        int translateY = ((currentView.getBottom() - currentView.getTop()) / 2) + currentView.getTop();
        currentView.setPivotY(translateY);
    }

    private void slideView(float deltaX, boolean swipeLeft) {
        // Bounds are captured once per gesture, since only restoreLayout clears them.
        if (originalBounds.isEmpty()) {
            originalBounds.set(getLeft(), getTop(), getRight(), getBottom());
        }
        atRest = false;
        //缩放
        applyScale(swipeLeft);
        // Past 60 px out the view is rescaled but not moved; the check precedes the step, so one
        // step can overshoot, e.g. from 55 px with deltaX 30 to 70 px.
        if (swipeLeft && (getLeft() < -DEFAULT_MAX_MOVE_DISTANCE)) {
            return;
        }
        if (!swipeLeft && (getLeft() > DEFAULT_MAX_MOVE_DISTANCE)) {
            return;
        }
        int l = getLeft() + (int) (deltaX * MOVE_RATE);
        int r = getRight() + (int) (deltaX * (MOVE_RATE + 0f));
        layout(l, getTop(), r, getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent evt) {
        if (!gestureEnabled) {
            return super.onInterceptTouchEvent(evt);
        }
        // Recorded in the intercept pass, which sees the down even when a child handles it, so
        // later moves have a start point.
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = evt.getX();
            downTouchX = evt.getX();
            startItem = getCurrentItem();
        }
        return super.onInterceptTouchEvent(evt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (!zoomable || !gestureEnabled) {
            return super.onTouchEvent(evt);
        }
        switch (evt.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleRelease();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(evt);
                // While sliding, the move is consumed so ViewPager does not also page.
                if (!atRest) { // View正在滑动
                    //消耗事件
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(evt);
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
