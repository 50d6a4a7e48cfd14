/*
 * Cycles adapter items through two child views. Each flip slides the front child up and out while
 * the other child slides up from below carrying the next item. startFlipping shows the first item
 * on the front child and schedules runnable. runnable calls updateUI to fill the back child and
 * swap roles, starts both translation animations, and reposts itself until stopFlipping. isShow
 * records which child is in front and mPosition the next item index; both persist across stop and
 * restart. setAdapter must be called before any flipping method, since each of them reads
 * mMarqueeAdapter.
 */
package com.vv51.mvbox.selfview.verticalrotation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import logging.Logger;

/**
 * Vertical marquee that alternates between the adapter's two child views.
 */
public class VerticalMarqueeView extends LinearLayout {
    private Logger logger = Logger.create(getClass());
    /**
     * Milliseconds between flips. The runnable reposts itself right after starting its animations,
     * so animDuration runs inside this interval rather than adding to it.
     */
    private long duration = 3000;
    private long animDuration = 300;
    /**
     * False means child view 1 is in front, true means child view 2 is.
     */
    private boolean isShow = false;
    private int startY1, endY1;
    private int startY2, endY2;
    private int mPosition = 0;
    private VerticalMarqueeAdapter mMarqueeAdapter;
    private boolean hasPostRunnable = false;
    /**
     * One flip: when isShow turns true, child 1 moves from 0 to minus the measured height while
     * child 2 moves from the height to 0, and the reverse when it turns false. A measured height
     * of 0 makes the children swap without visible motion.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateUI();
            endY1 = isShow ? -getMeasuredHeight() : 0;
            final ObjectAnimator animator = ObjectAnimator.ofFloat(mMarqueeAdapter.getChildView1(),
                    "translationY", startY1, endY1);
            animator.setDuration(animDuration).start();

            endY2 = isShow ? 0 : -getMeasuredHeight();
            final ObjectAnimator animator1 = ObjectAnimator.ofFloat(mMarqueeAdapter.getChildView2(),
                    "translationY", startY2, endY2);
            animator1.setDuration(animDuration).start();

            // Reposting ends once stopFlipping has cleared this flag.
            if (hasPostRunnable) {
                postDelayed(this, duration);
            }
        }
    };


    public VerticalMarqueeView(Context context) {
        this(context, null);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(VerticalMarqueeAdapter marqueeAdapter) {
        mMarqueeAdapter = marqueeAdapter;
        marqueeAdapter.createView(VerticalMarqueeView.this);
    }

    public void setAnimDuration(long duration) {
        this.animDuration = duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startFlipping() {
        int datalistSize = mMarqueeAdapter.getCount();
        logger.info("startFlipping datalist size :" + mMarqueeAdapter.getCount());
        // Flipping needs at least two items. A second call while already scheduled is ignored, so
        // the runnable is not queued twice.
        if (datalistSize > 1) {
            if (!hasPostRunnable) {
                hasPostRunnable = true;
                updateCurrentItemUI();
            }
        } else {
            // With zero or one item any pending flip is cancelled. A single item is shown without
            // motion, and with no items the children are left as they are.
            stopFlipping();
            if (datalistSize == 1) {
                updateUIOnlyOne();
            }
        }
    }

    public void stopFlipping() {
        removeCallbacks(runnable);
        hasPostRunnable = false;
    }

    /**
     * Shows the item at mPosition on whichever child is in front, with no animation, and hides the
     * other child. For example, a fresh view with 3 items puts item 0 on child 1, sets mPosition
     * to 1 and schedules the first flip.
     */
    private void updateCurrentItemUI() {
        if (mPosition >= mMarqueeAdapter.getCount()) {
            mPosition = 0;
        }
        
        if (isShow) {
            mMarqueeAdapter.setupUI(mPosition, mMarqueeAdapter.getChildView2());
            mMarqueeAdapter.getChildView2().setTranslationY(0);
            mMarqueeAdapter.getChildView1().setVisibility(INVISIBLE);
        } else {
            mMarqueeAdapter.setupUI(mPosition, mMarqueeAdapter.getChildView1());
            mMarqueeAdapter.getChildView1().setTranslationY(0);
            mMarqueeAdapter.getChildView2().setVisibility(INVISIBLE);
        }
        mPosition += 1;
        postDelayed(runnable, duration);
    }

    private void updateUI() {
        isShow = !isShow;
        logger.info("startFlipping current position:" + mPosition + "; datalist size :"
                + mMarqueeAdapter.getCount() + "; isShow:" + isShow);
        // Wraps the index: with 3 items, mPosition 3 becomes 0, so the cycle repeats 0, 1, 2.
        if (mPosition >= mMarqueeAdapter.getCount()) {
            mPosition = 0;
        }
        if (isShow) {
            mMarqueeAdapter.setupUI(mPosition, mMarqueeAdapter.getChildView2());
        } else {
            mMarqueeAdapter.setupUI(mPosition, mMarqueeAdapter.getChildView1());
        }


        mPosition += 1;

        // Places the outgoing child at 0 and the incoming one a full height below before both
        // become visible, matching the start values the runnable animates from.
        startY1 = isShow ? 0 : getMeasuredHeight();
        startY2 = isShow ? getMeasuredHeight() : 0;
        mMarqueeAdapter.getChildView1().setTranslationY(startY1);
        mMarqueeAdapter.getChildView2().setTranslationY(startY2);
        mMarqueeAdapter.getChildView1().setVisibility(VISIBLE);
        mMarqueeAdapter.getChildView2().setVisibility(VISIBLE);
    }

    /**
     * Shows item 0 on the front child and hides the other; mPosition is not changed.
     */
    private void updateUIOnlyOne() {
        if (isShow) {
            mMarqueeAdapter.setupUI(0, mMarqueeAdapter.getChildView2());
            mMarqueeAdapter.getChildView2().setTranslationY(0);
            mMarqueeAdapter.getChildView1().setVisibility(INVISIBLE);
        } else {
            mMarqueeAdapter.setupUI(0, mMarqueeAdapter.getChildView1());
            mMarqueeAdapter.getChildView1().setTranslationY(0);
            mMarqueeAdapter.getChildView2().setVisibility(INVISIBLE);
        }
    }

}
