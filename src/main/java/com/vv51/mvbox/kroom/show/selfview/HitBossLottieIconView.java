/*
 * A LiveLottieIconView variant for the boss-draw icon. It uses a fixed 90×78 dp static image and
 * repeats the animation six times. initView resolves iconView and lottieView, which every other
 * method here depends on. The owner attaches an end listener with playAnimation, swaps the static
 * image for the animation with showLottie, and rewinds with resetFrame. When the base class hides
 * the animation, hideLottie shows the static image again and notifies the registered
 * LottieLoadCallback.
 */
package com.vv51.mvbox.kroom.show.selfview;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.lottie.LiveLottieIconView;

/*
用于打boss抽奖 的lottie view

此类 主要是 boss 抽奖表 自己的lottie icon view
 */
public class HitBossLottieIconView extends LiveLottieIconView {

    /**
     * Passed to setRepeatCount in initView.
     */
    private final int repeatCount2 = 6;

    private final int iconWidthDp = 90;
    private final int iconHeightDp = 78;

    private LottieLoadCallback loadCallback;

    public HitBossLottieIconView(@NonNull Context context) {
        super(context);
    }

    public HitBossLottieIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HitBossLottieIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //setup size
    private void setupIconSize() {
        iconView = (BaseSimpleDrawee) findViewById(R.id.iv_live_lottie_icon);
        // A fade of 0 makes the static image appear at once when it replaces the animation.
        iconView.getHierarchy().setFadeDuration(0);

        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        // The dp sizes are converted to pixels for the current screen density.
        lp.width = DensityUtil2.dpToPx(getContext(), iconWidthDp);
        lp.height = DensityUtil2.dpToPx(getContext(), iconHeightDp);

        iconView.setLayoutParams(lp);
    }

    @Override
    protected void initView() {
        // Inflates the shared layout into this view, then looks up both child views. iconView and
        // lottieView must be set before any other method here runs.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_lottie_icon, this);

        setupIconSize();

        lottieView = (LottieAnimationView)findViewById(R.id.lav_live_lottie);
        setRepeatCount(repeatCount2);
    }

    @Override
    protected void hideLottie() {
        super.hideLottie();

        // After the base class hides the animation, the static image at imageUrl is shown again,
        // and then the callback runs.
        setImageData(imageUrl);

        if (null != loadCallback)
            loadCallback.onLoaded();
    }

    public void setLottieLoadCallback (LottieLoadCallback callback) {
        this.loadCallback = callback;
    }

    public void playAnimation (Animator.AnimatorListener listener) {
        // Does not start playback. It swaps every earlier animator listener for the given one, and
        // showLottie does the playing.
        lottieView.removeAllAnimatorListeners();

        lottieView.addAnimatorListener(listener);
    }

    public void resetFrame () {
        lottieView.setFrame(0);
    }

    public void showLottie () {
        // Reveals the animation view, hides the static image and starts playback from the current
        // frame.
        if (lottieView.getVisibility() == View.GONE)
            lottieView.setVisibility(View.VISIBLE);

        iconView.setVisibility(View.GONE);

        lottieView.playAnimation();
    }

    public interface LottieLoadCallback {
        void onLoaded ();
    }
}
