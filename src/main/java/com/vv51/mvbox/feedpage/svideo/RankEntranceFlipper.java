/*
 * A ViewFlipper that can jump back to its first child, or start auto-flipping, with its
 * in-animation removed for that one step. The saved animation is put back right after, so later
 * automatic flips still animate. The window attach, detach and visibility overrides only log,
 * tagged with the instance hash code so separate instances can be told apart.
 */
package com.vv51.mvbox.feedpage.svideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import logging.Logger;

/**
 * @Description: 榜单入口轮播控件
 */
public class RankEntranceFlipper extends ViewFlipper {

    private final Logger logger = Logger.create("RankEntranceFlipper");

    public RankEntranceFlipper(Context context) {
        super(context);
    }

    public RankEntranceFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.log("video_page_lifecycle RankEntranceFlipper " + hashCode());
    }

    // 不带进入动画切回第一项
    void resetToFirst() {
        // No-op when the first child is already shown, so the saved animation is left untouched.
        if (getDisplayedChild() != 0) {
            Animation anim = getInAnimation();
            setInAnimation(null);
            setDisplayedChild(0);
            setInAnimation(anim);
        }
    }

    public void startFlippingSilently() {
        Animation anim = getInAnimation();
        // The in-animation is cleared only around the startFlipping call and then restored.
        setInAnimation(null);
        startFlipping();
        setInAnimation(anim);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logger.log("video_page_lifecycle onAttachedToWindow " + hashCode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.log("video_page_lifecycle onDetachedFromWindow " + hashCode());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        logger.log("video_page_lifecycle onWindowVisibilityChanged visibility=" + visibility + ", " + hashCode());
    }
}
