/*
 * Photo shutter button: an inner circle view fills the frame, shrinks to 80% on press, and springs
 * back on release or cancel. A release less than 600 ms after the press calls performClick, so
 * click listeners fire only for short taps and longer presses only animate.
 */
package com.vv51.mvbox.svideo.views.recordcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class TakePhotoControlView extends FrameLayout {

    private View circleView;
    private long pressStartTime;
    /**
     * Presses of this many milliseconds or more count as holds and do not click.
     */
    private final int clickThresholdMs = 600;

    public TakePhotoControlView(Context context) {
        super(context);
        initView();
    }

    public TakePhotoControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TakePhotoControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        circleView = new View(getContext());
        circleView.setBackground(ResourceUtil.getDrawable(R.drawable.shape_svideo_take_photo_inner_circle));
        addView(circleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The listener consumes every event by returning true, so ACTION_UP reaches it; clicks
        // come only from the performClick call in onPressTouch.
        setOnTouchListener((v, event) -> onPressTouch(v, event));
    }

    private boolean onPressTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press start in wall-clock milliseconds; the release measures the press length
                // against it.
                pressStartTime = System.currentTimeMillis();
                circleView.animate().scaleX(0.8f).scaleY(0.8f).setDuration(50).start();
                break;
            case MotionEvent.ACTION_UP:
                circleView.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                long pressTime = System.currentTimeMillis() - pressStartTime;
                if (pressTime < clickThresholdMs) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel restores the size but never clicks.
                circleView.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
        return true;
    }
}
