/*
 * Plays a one-shot emphasis animation on a gift button. A ripple grows and fades, then the icon
 * and the text pulse together, while an auto-playing particle image is shown. The animators are
 * built on the first playAnimation and reused after that. A run that ends normally notifies the
 * listener and hides the button. A cancelled run, including a restart during playback, does
 * neither.
 */
package com.vv51.mvbox.vvlive.show.fragment.wish.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import com.vv51.mvbox.R;

public class WishGiftContinueSendButton extends FrameLayout {

    private View rippleView;
    private View iconView;
    private View textView;
    private BaseSimpleDrawee particleView;
    /**
     * Built by buildAnimators on the first playAnimation and reused for every later run.
     */
    private AnimatorSet animatorSet;
    /**
     * May be null; it is called only when a run ends without being cancelled.
     */
    private AnimListener animListener;

    public interface AnimListener {
        void onAnimationFinished();
    }

    public WishGiftContinueSendButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public WishGiftContinueSendButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WishGiftContinueSendButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * AnimatorSet.setDuration sets each child's per-cycle duration, and repeat count 4 gives 5
     * cycles. The ripple therefore lasts 5 × 600 = 3000 ms and the pulses 5 × 400 = 2000 ms, about
     * 5 seconds in all.
     */
    private void buildAnimators() {
        // 构建水波纹动画
        AnimatorSet rippleAnimSet = new AnimatorSet();
        ObjectAnimator rippleAnimX = ObjectAnimator.ofFloat(rippleView, "scaleX", 1, 1.6f);
        ObjectAnimator rippleAnimY = ObjectAnimator.ofFloat(rippleView, "scaleY", 1, 1.6f);
        ObjectAnimator rippleAnimAlpha = ObjectAnimator.ofFloat(rippleView, "alpha", 0.3f, 0);
        rippleAnimX.setRepeatCount(4);
        rippleAnimY.setRepeatCount(4);
        rippleAnimAlpha.setRepeatCount(4);
        // Each ripple cycle scales the view from 1 to 1.6 while its alpha falls from 0.3 to 0.
        rippleAnimSet.play(rippleAnimX).with(rippleAnimAlpha).with(rippleAnimY);
        rippleAnimSet.setDuration(600);

        // 构建图标缩放动画
        AnimatorSet iconAnimSet = new AnimatorSet();
        // Each cycle scales the icon up to 1.2 and back to 1, so it ends at its normal size.
        ObjectAnimator iconAnimX = ObjectAnimator.ofFloat(iconView, "scaleX", 1, 1.2f, 1);
        ObjectAnimator iconAnimY = ObjectAnimator.ofFloat(iconView, "scaleY", 1, 1.2f, 1);
        iconAnimX.setRepeatCount(4);
        iconAnimY.setRepeatCount(4);
        iconAnimSet.play(iconAnimX).with(iconAnimY);
        iconAnimSet.setDuration(400);

        // 构建文字缩放动画
        AnimatorSet textAnimSet = new AnimatorSet();
        ObjectAnimator textAnimX = ObjectAnimator.ofFloat(textView, "scaleX", 1, 1.2f, 1);
        ObjectAnimator textAnimY = ObjectAnimator.ofFloat(textView, "scaleY", 1, 1.2f, 1);
        textAnimX.setRepeatCount(4);
        textAnimY.setRepeatCount(4);
        textAnimSet.play(textAnimX).with(textAnimY);
        textAnimSet.setDuration(400);

        rippleAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 水波纹动画结束后隐藏粒子动画
                particleView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet = new AnimatorSet();
        // The icon and text pulses start together once the ripple set has finished.
        animatorSet.play(iconAnimSet).with(textAnimSet).after(rippleAnimSet);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // 是否取消动画：取消时会先回调 onAnimationCancel 再回调 onAnimationEnd，用于区分取消与正常结束
            boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 此时解决在调用cancel方法的时候不会回调动画结束的回调方法
                if (!isCanceled) {
                    //动画结束后回调
                    if (animListener != null) {
                        animListener.onAnimationFinished();
                    }

                    // playAnimation does not make this view visible again, so after a normal end
                    // the caller must show the button before replaying it.
                    setVisibility(GONE);
                }
                // The flag is cleared so that the next run's end counts as a normal finish.
                isCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
                particleView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void initViews() {
        View root = FrameLayout.inflate(getContext(), R.layout.view_wish_gift_continue_send, this);
        rippleView = root.findViewById(R.id.iv_wish_gift_continue_send_ripple);
        iconView = root.findViewById(R.id.iv_wish_gift_continue_send);
        textView = root.findViewById(R.id.tv_wish_gift_continue_send);
        particleView = root.findViewById(R.id.bsd_wish_gift_continue_send_particle);
        particleView.setAutoPlayAnimations(true);
        // The particle drawable is loaded once here and set to autoplay; afterwards, playback only
        // toggles its visibility.
        FrescoImageLoader.loadResource(particleView, R.drawable.wish_gift_continue_send_particle);
    }

    public void playAnimation() {
        if (animatorSet == null) {
            buildAnimators();
        }

        // Cancelling calls onAnimationCancel and then onAnimationEnd with the flag set, so the
        // listener is skipped and the button stays visible. start then replays the sequence from
        // the beginning.
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        animatorSet.start();
        particleView.setVisibility(VISIBLE);
    }

    /**
     * The listener replaces any earlier one, and null clears it.
     */
    public void setAnimListener(WishGiftContinueSendButton.AnimListener listener) {
        animListener = listener;
    }

}
