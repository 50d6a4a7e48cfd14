/*
 * Wraps one Fresco drawee, sized 269dp square and centred, so it can show an animated image over
 * whatever lies below. playAnimation resets the frame counter and loads the start drawable.
 * Because auto-play is on, the animation begins as soon as Fresco sets the image, and the load
 * callback then hands the Animatable to onImageLoaded. The completion flag and completion Runnable
 * are only stored here; callers may set them before or after starting playback.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import logging.Logger;

public class RecordAmplifyAnimateView extends RelativeLayout {

    private final Logger logger = Logger.getLogger(getClass());

    private BaseSimpleDrawee drawee;

    private int frameIndex;
    /**
     * Holds the inverse of the hideWhenComplete argument of playAnimation, and
     * setPlayEndWhenAnimateComplete can overwrite it directly.
     */
    private boolean playEndWhenComplete;
    private Runnable runWhenComplete;

    public RecordAmplifyAnimateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The side length is 269dp, converted to pixels for the current screen density, and
     * CENTER_IN_PARENT keeps the square centred whatever size this layout has.
     */
    private void initDrawee(Context context) {
        drawee = new BaseSimpleDrawee(context);
        drawee.setAutoPlayAnimations(true);
        int size = DensityUtil.dp2px(context, 269.0F);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        drawee.setLayoutParams(layoutParams);
        // Fresco calls this once the image is set; the animatable is forwarded to onImageLoaded.
        drawee.setOnLoadCallback(new BaseSimpleDrawee.OnFrescoLoadCallBack() {
            @Override
            public void onImageSet(String s, Animatable animatable) {
                onImageLoaded(animatable);
            }
        });
        addView(drawee);
    }

    private void onImageLoaded(Animatable animatable) {
    }

    private void init(Context context) {
        // Being clickable, the view consumes touches, so while it is shown taps do not reach views
        // beneath it.
        setClickable(true);
        initDrawee(context);
    }

    private void startAnimate() {
        logger.info("startAnimateBegin");
        // The counter goes back to zero on every start, so a replay does not continue from the
        // previous count.
        frameIndex = 0;
        FrescoImageLoader.setResource(drawee, R.drawable.record_amplify_center_start);
    }

    /**
     * 播放动画
     */
    public void playAnimation(boolean hideWhenComplete) {
        // Inverted flag: playAnimation(true) stores false, and playAnimation(false) stores true.
        playEndWhenComplete = !hideWhenComplete;
        startAnimate();
    }

    public void setPlayEndWhenAnimateComplete(boolean playEndWhenNotAnimating) {
        this.playEndWhenComplete = playEndWhenNotAnimating;
    }

    public void setRunWhenComplete(Runnable runWhenComplete) {
        this.runWhenComplete = runWhenComplete;
    }
}
