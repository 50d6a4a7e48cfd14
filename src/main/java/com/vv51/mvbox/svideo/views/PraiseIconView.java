/*
 * A checkable praise button built from two centred children: a 35dp static icon and a Lottie view
 * filling the frame. setChecked plays a Lottie animation for the new state when the view is
 * attached, and otherwise just shows the static icon. updateCheckedState changes the state without
 * any animation.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class PraiseIconView extends FrameLayout implements Checkable {
    private Logger logger = Logger.getLogger(PraiseIconView.class);

    private boolean checked;
    private ImageView staticIcon;
    private LottieAnimationView lottieView;

    public PraiseIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor no children are created.
        if (isInEditMode()) {
            return;
        }

        setClickable(true);
        initChildViews();
    }

    private LayoutParams createCenteredParams(int size) {
        return new LayoutParams(size, size, Gravity.CENTER);
    }

    private void initChildViews() {
        staticIcon = new ImageView(getContext());
        lottieView = new LottieAnimationView(getContext());

        addView(staticIcon, createCenteredParams(ResourceUtil.getDimensionPixelSize(R.dimen.dp_35)));
        addView(lottieView, createCenteredParams(LayoutParams.MATCH_PARENT));
    }

    private void showLottie() {
        staticIcon.setVisibility(INVISIBLE);
        lottieView.setVisibility(VISIBLE);
        lottieView.playAnimation();
    }

    private void showStaticIcon() {
        lottieView.setVisibility(INVISIBLE);
        staticIcon.setVisibility(VISIBLE);
        // The static icon's image follows the checked flag, so callers must set checked before
        // calling this.
        staticIcon.setImageResource(checked ?
                R.drawable.ui_video_icon_praise_sel
                : R.drawable.ui_video_icon_praise_nor);
    }

    private void setPraiseAnimation(boolean persistent) {
        // The parameter picks one of two Lottie assets in the app's assets folder.
        String resName = persistent ? "lottie/ui_video_icon_praise_nor_big.json" : "lottie/ui_video_icon_praise_pre_big.json";
        lottieView.setAnimation(resName);
    }

    public void updateCheckedState(boolean checked) {
        this.checked = checked;
        showStaticIcon();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDetachedFromWindow() {
        // isAnimating is read before super runs, so the value reflects the state before detaching.
        boolean animating = lottieView.isAnimating();
        super.onDetachedFromWindow();

        logger.debug("onDetachedFromWindow: " + animating + ", " + this);
        // If the view is detached while animating, it falls back to the static icon for the
        // current state.
        if (animating) {
            showStaticIcon();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state returns early, so setting the same value again does not replay the
        // animation.
        if (this.checked == checked) {
            return;
        }

        this.checked = checked;
        boolean isAttached = ViewCompat.isAttachedToWindow(this);

        logger.debug("setChecked: " + checked + ", " + isAttached);

        // After the Lottie animation plays, the Lottie view stays visible; the static icon comes
        // back only through updateCheckedState, detaching, or a later unattached setChecked.
        if (isAttached) {
            setPraiseAnimation(checked);
            showLottie();
        } else {
            showStaticIcon();
        }
    }

    @Override
    public void toggle() {}
}
