/*
 * Shows a round avatar with a pulsing live badge and a border ring that repeatedly grows and
 * fades. show() reveals the live overlays, hides the spaceHeadIcon placeholder and starts the
 * loop. stopAnimations() reverses that visibility and breaks the loop. The loop is two AnimatorSet
 * fields, shrink and expand, whose end listeners start each other. Clearing those fields ends the
 * chain.
 */
package com.vv51.mvbox.svideo.pages.lastpage.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

public class SvideoLiveHeadView extends RelativeLayout {

    private ImageContentView headIcon;                                              // 头像
    private ImageView spaceHeadIcon;
    private View container;
    private ImageView borderView;                                                   // 镂空边框
    private ImageView borderStaticView;                                             // 镂空静态边框
    private ImageView liveIcon;
    private float borderScale = 1.14f;                                              // 缩放
    private AnimatorSet shrinkSet;
    private AnimatorSet expandSet;

    /**
     * Scales the view on both axes from 84% back to full size over 380 ms with decelerating
     * easing. createShrinkAnimator is the exact reverse with accelerating easing, so one pulse
     * lasts 760 ms.
     */
    private AnimatorSet createExpandAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.84f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.84f, 1.0f);
        set.setDuration(380);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animatorX).with(animatorY);
        return set;
    }

    private AnimatorSet createShrinkAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.84f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.84f);
        set.setDuration(380);
        set.setInterpolator(new AccelerateInterpolator());
        set.play(animatorX).with(animatorY);
        return set;
    }

    private void initViews() {
        // Inflates with this view as root, so the lookups below find its children. Every view
        // field stays null until this runs, which is why each constructor calls it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_live_head, this);
        container = findViewById(R.id.rl_container);
        headIcon = (ImageContentView) this.findViewById(R.id.view_svideo_usericon_bd);
        spaceHeadIcon = findViewById(R.id.iv_space_head_icon);
        borderView = (ImageView) this.findViewById(R.id.view_svideo_usericon_iv);
        borderStaticView = (ImageView) this.findViewById(R.id.view_svideo_usericon_iv_static);
        liveIcon = (ImageView) this.findViewById(R.id.view_svideo_live_icon_iv);
    }

    /**
     * Built anew on each pulse, so it reads the borderScale current at that moment. Over 400 ms it
     * grows borderView from 1 to borderScale while fading it from opaque to transparent.
     */
    private AnimatorSet getHeadIconBorderAnimator() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(borderView, "scaleX", 1f, borderScale);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(borderView, "scaleY", 1f, borderScale);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(borderView, "alpha", 1f, 0f);
        set.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(400);
        return set;
    }

    private void startAnimations() {
        // Kept in fields because both listeners read them; the null checks below are what
        // stopAnimations relies on to end the cycle.
        shrinkSet = createShrinkAnimator(headIcon);
        expandSet = createExpandAnimator(headIcon);
        // The badge's sets are locals captured by the listeners, so they only advance in step with
        // the avatar's sets.
        AnimatorSet liveIconExpandSet = createExpandAnimator(liveIcon);
        AnimatorSet liveIconShrinkSet = createShrinkAnimator(liveIcon);

        shrinkSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When a shrink ends, the expansion of the avatar and badge starts, unless the
                // cycle has been stopped.
                if (null != expandSet) {
                    expandSet.start();
                    liveIconExpandSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        expandSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished expansion starts the next shrink together with a fresh border
                // ring, so the pulse repeats indefinitely.
                if (null != shrinkSet) {
                    shrinkSet.start();
                    liveIconShrinkSet.start();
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
        // Starts the first cycle with a shrink, matching what the expand listener does on every
        // later cycle.
        shrinkSet.start();
        liveIconShrinkSet.start();
        getHeadIconBorderAnimator().start();
    }

    private void setViewSize(View view, int sizeDp) {
        // Converts dp to pixels and writes them into the view's existing layout params;
        // reassigning them makes the view lay out again.
        int sizePx = DensityUtil.dpToPx(getContext(), sizeDp);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = sizePx;
        layoutParams.height = sizePx;

        view.setLayoutParams(layoutParams);
    }

    public void stopAnimations() {
        liveIcon.setVisibility(View.GONE);
        borderStaticView.setVisibility(View.GONE);
        borderView.setVisibility(View.GONE);
        spaceHeadIcon.setVisibility(View.VISIBLE);
        // Cancels each set, then drops its listeners and nulls the field, so a later show() builds
        // new sets from scratch.
        if (null != shrinkSet) {
            shrinkSet.cancel();
            shrinkSet.removeAllListeners();
            shrinkSet = null;
        }
        if (null != expandSet) {
            expandSet.cancel();
            expandSet.removeAllListeners();
            expandSet = null;
        }
    }

    public void show() {
        borderStaticView.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
        liveIcon.setVisibility(View.VISIBLE);
        spaceHeadIcon.setVisibility(View.GONE);
        startAnimations();
    }

    public void setBorderBackground(@DrawableRes int drawableId) {
        borderView.setBackgroundResource(drawableId);
    }

    public void setBorderStaticBackground(@DrawableRes int drawableId) {
        borderStaticView.setBackgroundResource(drawableId);
    }

    /**
     * Sets the live badge image (liveIcon); the avatar picture comes from setHeadImage.
     */
    public void setHeadIcon(@DrawableRes int drawableId) {
        liveIcon.setImageResource(drawableId);
    }

    public void setHeadImage(String headImageUrl) {
        // Loads the URL into the avatar at the loader's TINY_IMG resolution.
        ImageLoader2.loadImage(headIcon, headImageUrl, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
    }

    public void setHeaderSize(int headerSizeDp) {
        // All sizes follow the avatar size: static border +2 dp, animated border +3 dp, container
        // +13 dp.
        setViewSize(headIcon, headerSizeDp);
        setViewSize(borderStaticView, headerSizeDp + 2);
        setViewSize(borderView, headerSizeDp + 3);
        setViewSize(container, headerSizeDp + 13);

        // Makes the animated border grow exactly to the container's size. For a 40 dp avatar: the
        // border is 43 dp and the container 53 dp, so borderScale = 53 / 43 ≈ 1.23. Multiplying by
        // 1.0f avoids integer division, which would give 1. Until this is called, the default 1.14
        // applies.
        borderScale = (headerSizeDp + 13) * 1.0f / (headerSizeDp + 3);
    }

    public void setHeadImage(String headImageUrl, int cornerSize) {
        // Applies the corner radius to the avatar's image hierarchy before the image loads.
        headIcon.getHierarchy().setRoundedCornerRadius(cornerSize);
        setHeadImage(headImageUrl);
    }

    public SvideoLiveHeadView(Context context) {
        super(context);
        initViews();
    }

    public SvideoLiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public SvideoLiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
