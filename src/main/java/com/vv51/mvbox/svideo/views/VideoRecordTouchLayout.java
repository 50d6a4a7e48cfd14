/*
 * Full-size touch layer for the video recorder that turns gestures into SwipeExposureListener
 * calls. One-finger input goes through a GestureDetector, which reports single taps, and
 * horizontal flings as left or right swipes. Two-finger moves bypass the detector and set exposure
 * from how far the fingers have spread since the pinch began, clamped to 0–100. An inflated child
 * holds filter labels and a FocusExposureView; that view's own exposure changes go to the listener
 * and are followed by a fade of the view. A press outside touchRegion is refused, which drops the
 * whole gesture.
 */
package com.vv51.mvbox.svideo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.views.focus_exposure.FocusExposureView;
import com.vv51.mvbox.util.DensityUtil2;

import logging.Logger;

public class VideoRecordTouchLayout extends FrameLayout implements GestureDetector.OnGestureListener {

    private final Logger logger = Logger.forClass(getClass());

    private GestureDetector gestureDetector;
    private SwipeExposureListener gestureListener;
    private View touchView;
    private TextView filterTextView;
    private TextView filterDesTextView;
    private FocusExposureView exposureView;

    private Region touchRegion;

    /**
     * Pixels of pinch-span change per exposure unit: one hundredth of the screen width, e.g. 10.8
     * on a 1080 px wide screen.
     */
    private final float pixelsPerPercent = DensityUtil2.getScreenWidth(getContext()) / 100;

    /**
     * Exposure and span captured when the current pinch began; exposure follows this base plus the
     * span change. A lastSpan of 0 means no base has been taken yet.
     */
    private float baseExposure = 0;
    private float lastSpan = 0;

    public VideoRecordTouchLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoRecordTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchView = LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_record_touch, this, false);
        bindViews();
        addView(touchView);
        bindExposureListener();
        gestureDetector = new GestureDetector(getContext(), this);
    }

    /**
     * Straight-line distance between pointers 0 and 1; it needs at least two pointers, which its
     * only caller checks.
     */
    private float getSpan(MotionEvent event) {
        float x = Math.abs(event.getX(1) - event.getX(0));
        float y = Math.abs(event.getY(1) - event.getY(0));
        return (float) Math.sqrt((double) (x * x + y * y));
    }

    /**
     * Restarts a 6-second linear fade of the exposure view from opaque to clear and sets it to
     * GONE when the fade ends. Clearing first drops any fade already running, so each new change
     * restarts the timer.
     */
    private void showExposureFade() {
        exposureView.clearAnimation();
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setRepeatMode(Animation.RESTART);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                exposureView.setVisibility(GONE);
            }
        });
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alphaAnim);
        set.setDuration(6 * 1000);
        exposureView.startAnimation(set);
    }

    /**
     * Only the press is tested, so a gesture that starts inside may move outside. With no region
     * yet, every press is accepted.
     */
    private boolean isInTouchRegion(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchRegion != null) {
            return touchRegion.contains((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    private void bindViews() {
        filterTextView = (TextView) touchView.findViewById(R.id.tv_svideo_record_filter);
        filterDesTextView = (TextView) touchView.findViewById(R.id.tv_svideo_record_filter_des);
        exposureView = (FocusExposureView) touchView.findViewById(R.id.svideo_record_focus_exposure);
    }

    /**
     * Callback from the exposure view: forwards the value and starts the fade, both skipped when
     * no listener is set.
     */
    private void notifyExposureChanged(int value) {
        if (gestureListener != null) {
            gestureListener.onExposureChanged(value);
            showExposureFade();
        }
    }

    /**
     * Writes only when the value differs, so pinch moves that truncate to the same percent cause
     * no extra setExposure calls. Needs gestureListener set, which onTouchEvent checks before
     * calling.
     */
    private void applyExposure(int value) {
        if (gestureListener.getExposure() != value) {
            gestureListener.setExposure(value);
        }
    }

    private void resetScaleBase(float start) {
        lastSpan = start;
        baseExposure = gestureListener.getExposure();
    }

    private void bindExposureListener() {
        if (exposureView != null) {
            exposureView.setExposureChangeListener(this::notifyExposureChanged);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gestureDetector = new GestureDetector(getContext(), this);
    }

    /**
     * Returning true makes the detector follow the rest of the gesture, which it needs in order to
     * report taps and flings.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        logger.info("VideoRecordTouchLayout::onSingleTapUp");
        if (gestureListener != null) {
            gestureListener.onSingleTap(e, this);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A fling counts as a swipe only when it is more horizontal than vertical and covers more than
     * 100 px across; e.g. dx = -150 with dy = 40 reports a left swipe.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (gestureListener != null) {
            float dy = e2.getY() - e1.getY();
            float dx = e2.getX() - e1.getX();
            if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 100) {
                boolean isLeft = dx < 0;
                gestureListener.onSwipe(this, isLeft);
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a refused press means this view gets no more events from that
        // gesture.
        if (!isInTouchRegion(event)) {
            return false;
        }

        // Each new gesture starts without a pinch base.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastSpan = 0;
        }
        // Multi-pointer events never reach the detector while a listener is set; without one they
        // fall through to it.
        if (event.getPointerCount() > 1 && gestureListener != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float currentSpan = getSpan(event);
                // The first two-finger move only records the base; exposure starts changing with
                // the next move.
                if (lastSpan == 0) {
                    resetScaleBase(currentSpan);
                } else {
                    // Measured from the span at the base, not from the previous move, and
                    // truncated: at 10.8 px per unit with base 40, spreading 54 px gives 5, so
                    // exposure 45.
                    int percent = (int) ((currentSpan - lastSpan) / pixelsPerPercent);
                    float result = baseExposure + percent;
                    // On overshoot the base moves to the current span with exposure pinned at 100
                    // (or 0). Reversing the pinch then takes effect at once instead of first
                    // undoing the overshoot. baseExposure is overwritten here after resetScaleBase
                    // has read it from the listener.
                    if (result > 100) {
                        resetScaleBase(currentSpan);
                        result = 100;
                        baseExposure = result;
                    } else if (result < 0) {
                        resetScaleBase(currentSpan);
                        result = 0;
                        baseExposure = result;
                    }
                    applyExposure((int) result);
                }
            }
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default region is the whole view at its first measured size; later size changes
        // don't alter it.
        if (touchRegion == null) {
            touchRegion = new Region(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setGestureListener(SwipeExposureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setTouchRegion(Region touchRegion) {
        logger.infoFormat("setTouchRegion() touchRegion=%s", touchRegion);
        // A null region is ignored, keeping the previous one.
        if (touchRegion != null) {
            this.touchRegion = touchRegion;
        }
    }

    public interface SwipeExposureListener {
        void onSwipe(VideoRecordTouchLayout v, boolean isScrollLeft);

        void onExposureChanged(int exposure);

        void setExposure(int exposure);

        int getExposure();

        void onSingleTap(MotionEvent event, VideoRecordTouchLayout v);
    }
}
