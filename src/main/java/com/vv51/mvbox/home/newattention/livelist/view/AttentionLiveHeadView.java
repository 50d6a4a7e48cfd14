/*
 * Draws a round avatar with a fixed coloured border, a second border that pulses, and a badge icon
 * underneath. The colour and badge come from setViewType, and the image from setHeadImage. show
 * makes the border and badge visible and starts an endless loop. In that loop the avatar shrinks
 * to 94% over 500ms and then grows back over 500ms, while the pulsing border expands to 108% and
 * fades out over 300ms. The shown flag keeps repeated show calls from starting a second loop. hide
 * hides the decorations, cancels both avatar animators and clears them, which is what ends the
 * loop.
 */
package com.vv51.mvbox.home.newattention.livelist.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

public class AttentionLiveHeadView extends LinearLayout {

    private ImageView borderView;
    private ImageView dynBorderView;
    private BaseSimpleDrawee headImage;
    private ImageView bottomIcon;
    private boolean shown;
    private int borderWidth;
    private int dynBorderWidth;

    private AnimatorSet pressDownAnimator;
    private AnimatorSet pressUpAnimator;

    public AttentionLiveHeadView(Context context) {
        super(context);
        initViews();
        initDimens();
    }

    public AttentionLiveHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initDimens();
    }

    public AttentionLiveHeadView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initDimens();
    }

    /**
     * Both border backgrounds must be GradientDrawables for the casts to succeed. The stroke
     * widths come from initDimens, which every constructor runs, so they are set before any theme
     * is applied.
     */
    private void applyTheme(int color, int iconSrc) {
        GradientDrawable borderDrawable = (GradientDrawable) borderView.getBackground();
        GradientDrawable dynBorderDrawable = (GradientDrawable) dynBorderView.getBackground();
        borderDrawable.setStroke(borderWidth, ResourceUtil.getColor(color));
        dynBorderDrawable.setStroke(dynBorderWidth, ResourceUtil.getColor(color));
        bottomIcon.setImageResource(iconSrc);
    }

    private AnimatorSet createScaleUpAnimator(View v) {
        AnimatorSet scaleDownAnim = new AnimatorSet();
        // The avatar grows from 94% back to full size on both axes together, at a linear rate over
        // 500ms.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 0.94f, 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 0.94f, 1.0f);
        scaleDownAnim.setDuration(500);
        scaleDownAnim.setInterpolator(new LinearInterpolator());
        scaleDownAnim.play(scaleDownX).with(scaleDownY);
        return scaleDownAnim;
    }

    private AnimatorSet createScaleDownAnimator(View v) {
        AnimatorSet scaleDownAnim = new AnimatorSet();
        // This mirrors the animator above, shrinking the avatar from full size to 94% over 500ms.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.94f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.94f);
        scaleDownAnim.setDuration(500);
        scaleDownAnim.setInterpolator(new LinearInterpolator());
        scaleDownAnim.play(scaleDownX).with(scaleDownY);
        return scaleDownAnim;
    }

    /**
     * A new set is built on each call, so every cycle gets its own animator. The explicit starting
     * values reset the border to full size and half opacity before it grows and fades again.
     */
    private AnimatorSet getHeadIconBorderAnimator() {
        AnimatorSet scaleWithAlphaAnim = new AnimatorSet();
        ObjectAnimator animatorSX = ObjectAnimator.ofFloat(dynBorderView, "scaleX", 1f, 1.08f);
        ObjectAnimator animatorSY = ObjectAnimator.ofFloat(dynBorderView, "scaleY", 1f, 1.08f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(dynBorderView, "alpha", 0.5f, 0f);
        scaleWithAlphaAnim.play(animatorSX).with(animatorSY).with(animatorA);
        scaleWithAlphaAnim.setInterpolator(new LinearInterpolator());
        scaleWithAlphaAnim.setDuration(300);
        return scaleWithAlphaAnim;
    }

    private void initDimens() {
        borderWidth = DensityUtil2.dp2px(getContext(), 2f);
        dynBorderWidth = DensityUtil2.dp2px(getContext(), 0.5f);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_attention_live_head, this);
        headImage = view.findViewById(R.id.bsd_attention_live_user_head);
        dynBorderView = view.findViewById(R.id.iv_attention_live_user_head_border_dyn);
        borderView = view.findViewById(R.id.iv_attention_live_user_head_border);
        bottomIcon = view.findViewById(R.id.iv_attention_live_bottom_icon);
    }

    /**
     * Each avatar set's end callback starts the other set, which forms the loop. The checks for
     * null let hide break the loop by clearing the fields. Because Animator.cancel also delivers
     * onAnimationEnd, cancelling the shrink in hide still starts the grow once. The grow is
     * cancelled next, and by then pressDownAnimator is null, so the loop stops.
     */
    private void startAnimations() {
        pressDownAnimator = createScaleDownAnimator(headImage);
        pressUpAnimator = createScaleUpAnimator(headImage);

        pressDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (pressUpAnimator != null) {
                    pressUpAnimator.start();
                    // The border pulse is started again with each grow, so it plays once per
                    // cycle.
                    getHeadIconBorderAnimator().start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        pressUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (pressDownAnimator != null) {
                    pressDownAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The first cycle starts the border pulse directly, because no grow has run yet to trigger
        // it.
        pressDownAnimator.start();
        getHeadIconBorderAnimator().start();
    }

    public void hide() {
        bottomIcon.setVisibility(GONE);
        borderView.setVisibility(GONE);
        dynBorderView.setVisibility(GONE);

        if(pressDownAnimator != null) {
            pressDownAnimator.cancel();
            pressDownAnimator.removeAllListeners();
            pressDownAnimator = null;
        }

        if(pressUpAnimator != null) {
            pressUpAnimator.cancel();
            pressUpAnimator.removeAllListeners();
            pressUpAnimator = null;
        }

        // Clearing the flag lets a later show start a new loop.
        shown = false;
    }

    public void show() {
        // This guard prevents a second pair of chained animators from running on the same avatar.
        if(shown) {
            return;
        }
        borderView.setVisibility(VISIBLE);
        dynBorderView.setVisibility(VISIBLE);
        bottomIcon.setVisibility(VISIBLE);
        startAnimations();
        shown = true;
    }

    public void setHeadImage(String imageUrl) {
        // The image is requested at the tiny resolution, which suits the small avatar.
        FrescoImageLoader.displayImage(headImage, imageUrl, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
    }

    /**
     * A kind of 1 always uses the broadcasting-station look; otherwise the type picks it.
     */
    public void setViewType(int type, int kind) {
        if(kind == 1) {
            applyTheme(R.color.color_9665FE, R.drawable.ui_home_largescreen_label_broadcastingstation_nor);
        } else if (type == 0) {
            applyTheme(R.color.color_59A8FF, R.drawable.ui_home_largescreen_label_ktvroom_nor);
        } else if(type == 1) {
            applyTheme(R.color.color_ff4e46, R.drawable.ui_home_largescreen_label_live_nor);
        } else {
            applyTheme(R.color.color_9665FE, R.drawable.ui_home_largescreen_label_broadcastingstation_nor);
        }
    }
}
