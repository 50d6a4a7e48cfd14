/*
 * Draws four vertical bars along the bottom of a LinearLayout and animates their heights as a
 * rhythm indicator. init builds the bars from styled attributes; the first layout that yields a
 * height, as judged by the IInitStrategy, sizes them to the view and pivots them at the bottom.
 * start runs a ValueAnimator only when the view is visible and sized; otherwise it records
 * STATE_WHEN_ATTACHED or STATE_WAIT, and the visibility callbacks or init_ resume it. Each
 * animator tick, throttled to one per 30 ms, scales the bars by a sine of the value, and stopping
 * puts them back at fixed resting scales.
 */
package com.vv51.mvbox.selfview.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class RhythmAnimateView extends LinearLayout {

    /**
     * IDLE: never started; WAIT: start asked for before a height was known; START: animating;
     * STOP: stopped by the caller; WHEN_ATTACHED: start asked for while the view was not visible.
     */
    private static final int STATE_IDLE = 0x00;
    private static final int STATE_WAIT = 0x01;
    private static final int STATE_START = 0x02;
    private static final int STATE_STOP = 0x03;
    private static final int STATE_WHEN_ATTACHED = 0x04;

    /**
     * Minimum gap in ms between scale updates; ticks arriving within 30 ms of the last update are
     * dropped.
     */
    private static final int REFRESH_INTERVAL_MILL = 30;
    private static final Logger mLogger = Logger.create("RhythmAnimateView");

    /**
     * Re-runs init_ on layout only while itemHeight is still 0 or less, so the bars are sized
     * once.
     */
    private static final IInitStrategy DEFAULT_STRATEGY = RhythmAnimateView::isHeightUnset;

    private List<View> views;
    private int interval = 10;
    private int itemWidth = 15;
    private int color;
    private long lastRefreshTime;
    private int itemHeight;

    private int animateState = STATE_IDLE;
    private ValueAnimator valueAnimator;

    private IInitStrategy mInitStrategy;
    private boolean isInitialized;
    private boolean isAttachedToWindow;

    public interface IInitStrategy {
        boolean isNeedInit(RhythmAnimateView view);
    }

    public RhythmAnimateView(Context context) {
        this(context, null);
    }

    public RhythmAnimateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RhythmAnimateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Resting scale per bar index: 0 → 0.95 − 1 × 0.2 = 0.75, 1 → 0.95, 2 → 0.75, 3 → 0.95 − 2 ×
     * 0.2 = 0.55.
     */
    private float countScale(float index) {
        return 0.95f - Math.abs(1 - index) * 0.2f;
    }

    private String getPageName() {
        Context context = getContext();
        if (context instanceof BaseFragmentActivity) {
            return ((BaseFragmentActivity) context).pageName();
        }

        // Used only in the log line written by start.
        return "XXX";
    }

    private static boolean isHeightUnset(RhythmAnimateView view) {
        return view.itemHeight <= 0;
    }

    private void init(Context context, AttributeSet attributeSet) {
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // Converts the dp defaults to px, replacing the field initial values; the styled
        // attributes below may override them again.
        interval = DensityUtil.dp2px(context, 3.5f);
        itemWidth = DensityUtil.dp2px(context, 2.5f);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AnimateView);
        itemWidth = (int) typedArray.getDimension(R.styleable.AnimateView_item_width, itemWidth);
        interval = (int) typedArray.getDimension(R.styleable.AnimateView_item_interval, interval);
        color = typedArray.getColor(R.styleable.AnimateView_item_color, getContext().getResources().getColor(R.color.gray_333333));
        typedArray.recycle();
        views = new ArrayList<>();

        // The visibility callbacks return early until this is set, since they touch the bar list.
        isInitialized = true;

        for (int i = 0; i < 4; i++) {
            LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            View view = new View(context);
            view.setBackgroundColor(color);
            // The first bar sits flush and each later bar is offset by interval.
            layoutParams.leftMargin = i == 0 ? 0 : interval;

            view.setLayoutParams(layoutParams);

            addView(view);
            views.add(view);
        }

        setInitStrategy(DEFAULT_STRATEGY);
    }

    /**
     * If getHeight is still 0, itemHeight stays 0 and the default strategy tries again on the next
     * layout.
     */
    private void init_() {
        itemHeight = getHeight();
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // With the pivot at the bottom edge, scaleY shrinks and grows each bar from its base.
            view.setPivotY(itemHeight);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = getHeight();
            view.setLayoutParams(layoutParams);

            view.setScaleY(countScale(i));
        }

        // A start that arrived before sizing left STATE_WAIT; it resumes now that a height is
        // known.
        if (animateState == STATE_WAIT) {
            start();
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Takes a color resource id and resolves it, unlike the XML attribute, which supplies a color
     * value.
     */
    public void setColor(@ColorRes int color) {
        this.color = getContext().getResources().getColor(color);
        for (View view : views) {
            view.setBackgroundColor(this.color);
        }
    }

    public void setInitStrategy(IInitStrategy initStrategy) {
        this.mInitStrategy = initStrategy;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        mLogger.info("onlayout");

        if (mInitStrategy == null) {
            mLogger.error("onlayout: mInitStrategy is null!");
            return;
        }

        // With a custom strategy that keeps returning true, init_ runs on every layout.
        if (mInitStrategy.isNeedInit(this)) {
            init_();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isInitialized) {
            return;
        }

        // Any state other than VISIBLE, whether INVISIBLE or GONE, pauses the animation.
        if (visibility == VISIBLE) {
            onViewVisibility();
        } else {
            onViewInVisibility();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!isInitialized) {
            return;
        }

        // Window visibility maps onto the same pause and resume pair as the view's own visibility.
        if (visibility != VISIBLE) {
            onViewInVisibility();
        } else {
            onViewVisibility();
        }
    }

    private void onViewInVisibility() {
        // This flag follows visibility rather than attachment; start reads it to decide whether to
        // animate now.
        isAttachedToWindow = false;
        stopAnimate();

        // A running or pending animation becomes WHEN_ATTACHED so it restarts when shown again;
        // IDLE and STOP stay as they are, so a stopped view does not restart by itself.
        switch (animateState) {
            case STATE_START:
            case STATE_WAIT:
            case STATE_WHEN_ATTACHED:
                animateState = STATE_WHEN_ATTACHED;
                break;
            case STATE_IDLE:
                break;
            case STATE_STOP:
                animateState = STATE_STOP;
                break;
            default:
                animateState = STATE_STOP;
                break;
        }
    }

    private void onViewVisibility() {
        isAttachedToWindow = true;

        if (animateState == STATE_WHEN_ATTACHED) {
            start();
        }
    }

    /**
     * Three outcomes: not visible, remember the request; visible but unsized, wait for init_;
     * sized, build the animator unless one is already running.
     */
    public void start() {
        if (!isAttachedToWindow) {
            animateState = STATE_WHEN_ATTACHED;
            return;
        }

        mLogger.info("start " + hashCode() + "," + animateState + "," + getPageName());

        if (itemHeight <= 0) {
            animateState = STATE_WAIT;
        } else {
            // Keeps repeated start calls from creating a second animator.
            if (animateState == STATE_START) {
                return;
            }

            if (valueAnimator != null) {
                valueAnimator.cancel();
                valueAnimator.removeAllUpdateListeners();
            }

            // The value runs from 100 to 200 over 27 s and then repeats; it feeds Math.sin in
            // radians, about 3.7 radians per second.
            valueAnimator = ValueAnimator.ofFloat(100, 200);
            valueAnimator.addUpdateListener(new RhyAnimatorUpdateListener(this));
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setRepeatMode(ObjectAnimator.RESTART);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setDuration(27 * 1000L);
            valueAnimator.start();
            animateState = STATE_START;
        }
    }

    private void onAnimateValueChange(float value) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastRefreshTime <= REFRESH_INTERVAL_MILL) {
            return;
        }

        lastRefreshTime = currentTimeMillis;

        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // A 15-radian phase offset per bar keeps the bars moving out of step.
            float num = (float) Math.abs(Math.sin(value + 15 * i));
            float bottomScale = (1 - Math.abs(1 - i) * 0.2f);
            // Scale ranges from 0.4 up to 0.4 + 0.6 × bottomScale: for bar 1 (bottomScale 1.0)
            // that is 0.4 to 1.0, for bar 3 (bottomScale 0.6) 0.4 to 0.76.
            view.setScaleY(0.4f + 0.6f * num * bottomScale);
        }
    }

    /**
     * STOP keeps later visibility changes from restarting the animation; only a new start call
     * does.
     */
    public void stop() {
        stopAnimate();
        animateState = STATE_STOP;
    }

    private void stopAnimate() {
        if (valueAnimator != null) {
            // Cancels only a running animator; in any other state it just drops the listeners and
            // the reference.
            if (animateState == STATE_START) {
                valueAnimator.cancel();
            }

            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }

        // Puts every bar back at its resting scale from countScale.
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setScaleY(countScale(i));
        }
    }

    /**
     * Holds the view weakly, so a running animator's listener does not keep a strong reference to
     * the view.
     */
    private static class RhyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<RhythmAnimateView> mAnimateReference;

        private RhyAnimatorUpdateListener(RhythmAnimateView view) {
            mAnimateReference = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (mAnimateReference != null && mAnimateReference.get() != null) {
                mAnimateReference.get().onAnimateValueChange((float) animation.getAnimatedValue());
            }
        }

    }

}
