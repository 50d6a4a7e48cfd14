/*
 * Landscape big-video view that turns touches on the control layer into playback gestures: a tap
 * calls onClickPlayArea, a long press plays at 3x with a looping Lottie badge, and a scroll either
 * seeks or, when enabled, changes brightness or volume. The touch listener forwards every event to
 * a GestureDetector whose listener does the work. On release or cancel, the touch listener first
 * ends whatever gesture was running. gestureHelper holds the down point and the classified gesture
 * type, which the detector callbacks and the touch listener share. The longPressing flag lets
 * release undo the speed-up and blocks scrolling meanwhile.
 */
package com.vv51.mvbox.bigvideo.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;

import logging.Logger;

import t00.GestureHelper;

public class HorizontalVideoView extends BigVideoView {

    private LottieAnimationView speedAnimView;
    private BigVideoVoiceLightView voiceLightView;

    private GestureDetector gestureDetector;
    private GestureHelper.GestureState gestureHelper;
    private Logger logger = Logger.getLogger(getClass());

    /**
     * Set by onLongPress and cleared by resetSpeed; while it is set, onScroll ignores movement, so
     * a drag cannot seek during 3x playback.
     */
    private boolean longPressing;

    /**
     * Cleared by disableControls; it gates only brightness, volume and their indicator, while
     * seeking, tapping and long press keep working. No method of this class sets it back to true.
     */
    private boolean controlsEnabled = true;

    public HorizontalVideoView(Context context) {
        super(context);
        initViews();
    }

    public HorizontalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HorizontalVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    protected void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_big_video_horizontal, this);
    }

    /**
     * Visibility changes at once and the 300 ms fade plays on top of it; hiding passes GONE with
     * alpha 1 to 0, showing passes VISIBLE with 0 to 1.
     */
    private void showSpeedAnim(final int visible, final float startAlpha, final float endAlpha) {
        speedAnimView.setVisibility(visible);
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(300);
        speedAnimView.startAnimation(alphaAnimation);
    }

    /**
     * Looks up children of the inflated layout, so each constructor calls it after the superclass
     * constructor. The gesture state needs an Activity; when the application reports no current
     * one, the MainActivity instance is used instead.
     */
    private void initViews() {
        speedAnimView = (LottieAnimationView) findViewById(R.id.lottie_speed);
        voiceLightView = (BigVideoVoiceLightView) findViewById(R.id.voicce_light_view);
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null) {
            activity = MainActivity.getInstance();
        }
        gestureHelper = new GestureHelper.GestureState(activity);

        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // The listener is attached to control, so only touches on that layer drive gestures.
        control.setOnTouchListener(touchListener);
    }

    // 手势类型：-1 未识别，0 拖动进度，1 亮度，2 音量
    private void handleScroll() {
        // Runs once per gesture, right after classification: the brightness or volume view is
        // primed with the scroll range, or a seek starts from getPlayScrollStart.
        switch (gestureHelper.getGestureType()) {
            case 1:
                if (controlsEnabled) {
                    voiceLightView.initBrightnessControl(gestureHelper.getScrollRange());
                }
                break;
            case 2:
                if (controlsEnabled) {
                    voiceLightView.initVolumeControl(gestureHelper.getScrollRange());
                }
                break;
            case 0:
                control.beginScroll(gestureHelper.getPlayScrollStart());
                break;
            default:
                break;
        }
    }

    /**
     * Undoes a long press. Speed returns to 1.0 only if a long press was active. A visible badge
     * is stopped, rewound to frame 0 so the next long press starts from the beginning, then faded
     * out.
     */
    private void resetSpeed() {
        if (longPressing) {
            control.setDoubleSpeed(1.0f);
            longPressing = false;
        }
        if (speedAnimView != null && speedAnimView.getVisibility() == View.VISIBLE) {
            speedAnimView.cancelAnimation();
            speedAnimView.setFrame(0);
            showSpeedAnim(View.GONE, 1.0f, 0.0f);
        }
    }

    public void disableControls() {
        controlsEnabled = false;
    }

    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The OnGestureListener gets no release or cancel callback, so cleanup happens here
            // before the event is forwarded. Example: a long press then lift calls resetSpeed,
            // which sets 1.0 and hides the badge; a drag-to-seek then lift also calls endScroll.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (gestureHelper.getGestureType() >= 0 && controlsEnabled) { //此时触发了拖动
                    voiceLightView.hideIndicator();
                }

                resetSpeed();

                if (gestureHelper.getGestureType() == 0) { // 拖动进度结束
                    control.endScroll();
                }
            }
            // Because onDown returns true, ACTION_DOWN is reported as handled, which keeps the
            // rest of the touch sequence coming to this listener.
            return gestureDetector.onTouchEvent(event);
        }
    };

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            logger.info("onDown");
            // Stores the start point that detectGesture later compares against to classify the
            // scroll.
            gestureHelper.setDownPoint(e.getX(), e.getY());
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            logger.info("onSingleTapUp");
            control.onClickPlayArea();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (longPressing) {
                return false;
            }
            // The first scroll event of a gesture (type -1) only classifies and primes it. Later
            // events apply distanceY to brightness or volume, or distanceX to the seek position.
            switch (gestureHelper.getGestureType()) {
                case -1:
                    logger.info("onScroll --> -1");
                    gestureHelper.detectGesture(e2.getX(), e2.getY());
                    handleScroll();
                    break;
                case 1:
                    if (controlsEnabled) {
                        voiceLightView.setBrightnessScroll(distanceY, gestureHelper.getScrollRange());
                    }
                    break;
                case 2:
                    if (controlsEnabled) {
                        voiceLightView.setVolumeScroll(distanceY, gestureHelper.getScrollRange());
                    }
                    break;
                case 0:
                    control.setPlayScroll(distanceX);
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            logger.info("onLongPress");
            longPressing = true;
            // 长按播放加速倍速
            control.setDoubleSpeed(3.0f);
            showSpeedAnim(View.VISIBLE,0.0f,1.0f);
            speedAnimView.playAnimation();
            // An infinite repeat count keeps the badge looping until resetSpeed cancels it.
            speedAnimView.setRepeatCount(ValueAnimator.INFINITE);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings are accepted but trigger nothing.
            return true;
        }
    };

}
