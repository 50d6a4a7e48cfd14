/*
 * Draws four bottom-aligned vertical bars in a horizontal row and animates their heights as a
 * looping music-rhythm effect. The constructor adds the bars with a fixed width and a placeholder
 * height. The first layout pass with a positive height then sizes the bars and sets their spacing
 * and scale pivot. A start call that arrives before that pass only records a waiting state, and
 * the layout step completes it. Stop cancels the running animators and also cancels a pending
 * start, and detaching from the window always calls stop.
 */
package com.vv51.mvbox.selfview.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * <p>Description:音乐律动动画</p>
 */
public class RhythmAnimateView_Backup extends LinearLayout {
    private Logger mLogger = Logger.forName("RhythmAnimateView");
    private List<View> views;
    /**
     * Filled only while the state is STATE_START, so stop can cancel exactly the animators that
     * start created.
     */
    private List<ObjectAnimator> mAnimators;
    private int interval = 10;
    private int color;
    private int itemWidth = 15;
    private static final int STATE_IDLE = 0;
    private static final int STATE_WAIT = 1;
    private static final int STATE_START = 2;
    private static final int STATE_STOP = 3;

    private int itemHeight;
    private int animateState = STATE_IDLE;

    public  RhythmAnimateView_Backup(Context context) {
        this(context, null);
    }

    public  RhythmAnimateView_Backup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public  RhythmAnimateView_Backup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts the spacing and bar width from dp to pixels, replacing the field defaults
        // before any bar is built.
        interval = DensityUtil.dip2px(context, 3.5f);
        itemWidth = DensityUtil.dip2px(context, 2.5f);
        views = new ArrayList<>();
        color = getContext().getResources().getColor(R.color.white);

        for (int i = 0; i < 4; i++) {
            // The height of 10 is only a placeholder until init_ knows the real layout height.
            LayoutParams lp = new LayoutParams(itemWidth, 10);
            View v = new View(context);
            v.setBackgroundColor(color);
            v.setLayoutParams(lp);
            addView(v);
            views.add(v);
        }
        mAnimators = new ArrayList<>();
    }

    /**
     * Heights follow 1 - |i - 1| / 3, so with a layout height of 30 the bars are 20, 30, 20 and 10
     * pixels.
     */
    private void init_() {
        itemHeight = getHeight();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // Moves the scale pivot from the default center to the full layout height, measured
            // from each bar's top.
            v.setPivotY(itemHeight);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.height = (int) (getHeight() * (1f - Math.abs(i - 1f) / 3f));
            lp.leftMargin = i == 0 ? 0 : interval;
            v.setLayoutParams(lp);
        }

        // Completes a start() that was requested before the view had a size.
        if (animateState == STATE_WAIT) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLogger.log("LIFT_onDetachedFromWindow");
        stop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mLogger.log("LIFT_onlayout");
        // Runs on each layout until a positive height is seen; later size changes do not resize
        // the bars.
        if (itemHeight <= 0) {
            init_();
        }
    }

    public void setColor(@ColorRes int colorRes) {
        color = getContext().getResources().getColor(colorRes);
        for (View view : views) {
            view.setBackgroundColor(color);
        }
    }

    public void start() {
        // Before layout there is nothing to scale yet, so the start is deferred.
        if (itemHeight <= 0) {
            animateState = STATE_WAIT;
        } else {
            // Prevents a second call from stacking another set of animators on the same bars.
            if (animateState == STATE_START) {
                return;
            }

            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                // Even bars go 0.5 to 1.0 to 0.5 and odd bars go 1.0 to 0.5 to 1.0, so neighbours
                // move in opposite directions, each cycle taking 1000 ms and repeating forever.
                float v = i % 2 == 0 ? 0.5f : 1.0f;
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", v, v != 0.5f ? 0.5f : 1.0f, v);
                mAnimators.add(animator);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(1000);
                animator.start();
            }
            animateState = STATE_START;
        }
    }

    public void stop() {
        if (animateState == STATE_START) {
            for (ObjectAnimator animator : mAnimators) {
                animator.cancel();
            }
            mAnimators.clear();
        }
        // Set even when nothing was running, which also cancels a deferred WAIT so init_ will not
        // start it.
        animateState = STATE_STOP;
    }
}
