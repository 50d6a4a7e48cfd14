/*
 * Looping prompt animation: the left head pulses twice, the row slides sideways, the right head
 * pulses twice, there is a short pause, and then the views reset and the cycle replays. Each pulse
 * shrinks the head, grows an oval from zero and restores the head, at 300 ms per step, so one loop
 * lasts 6×300 + 1000 + 6×300 + 200 = 4800 ms. The constructor builds and starts the loop.
 * Detaching cancels it, and reattaching starts a fresh one. The child animators are built once and
 * reused by every main set.
 */
package com.vv51.mvbox.kroom.show.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import settings.SettingsManager;

public class AutoMicAnimationPromptView extends LinearLayout {

    private ValueAnimator pauseAnimator;
    private ValueAnimator translateAnimator;
    private AnimatorSet leftAnimator;
    private AnimatorSet rightAnimator;
    private AnimatorSet mainAnimator;

    private RelativeLayout leftContainer;
    private View leftOval;
    private ImageView leftHead;

    private RelativeLayout rightContainer;
    private View rightOval;
    private ImageView rightHead;

    private ViewGroup container;

    public AutoMicAnimationPromptView(Context context) {
        super(context);
        initViews(context);
    }

    public AutoMicAnimationPromptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, whose listener
     * would reset the views and start the loop again.
     */
    private void stopAnimators() {
        if (mainAnimator != null && mainAnimator.isRunning()) {
            mainAnimator.removeAllListeners();
            mainAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first attach the loop started in the constructor is still running and is left alone.
        // After a detach has cancelled it, the views are reset and a new main set is built,
        // because the old one lost its restart listener.
        if (mainAnimator != null && !mainAnimator.isRunning()) {
            resetViews();
            startAnimation();
        }
    }

    private AnimatorSet createHeadShrinkAnimator(View target, View ovalView) {
        float head_min_size = (float)ResourceUtil.getDimenPx(R.dimen.auto_mic_head_min_size);
        float head_max_size = (float)ResourceUtil.getDimenPx(R.dimen.auto_mic_head_max_size);
        // The head scales from full size down to min/max of the two dimens; for example 30 px over
        // 40 px gives 0.75.
        float scale = head_min_size / head_max_size;

        ObjectAnimator mScaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, scale);
        ObjectAnimator mScaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, scale);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mScaleX, mScaleY);
        mAnimatorSet.setDuration(300);
        // The oval is hidden while the head shrinks and shown at the end, so the following oval
        // animator can grow it from zero scale.
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ovalView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ovalView.setVisibility(VISIBLE);
            }
        });

        return mAnimatorSet;
    }

    private AnimatorSet createHeadExpandAnimator(View target, View ovalView) {
        float head_min_size = (float)ResourceUtil.getDimenPx(R.dimen.auto_mic_head_min_size);
        float head_max_size = (float)ResourceUtil.getDimenPx(R.dimen.auto_mic_head_max_size);
        float scale = head_min_size / head_max_size;
        ObjectAnimator mScaleX = ObjectAnimator.ofFloat(target, "scaleX", scale, 1.0F);
        ObjectAnimator mScaleY = ObjectAnimator.ofFloat(target, "scaleY", scale, 1.0F);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mScaleX, mScaleY);
        mAnimatorSet.setDuration(300);
        // Hides the oval again as the head grows back, so the oval shows only between shrink and
        // expand.
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ovalView.setVisibility(GONE);
            }
        });
        return mAnimatorSet;
    }

    private AnimatorSet createOvalAnimator(View target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.0F, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.0F, 1.0F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(300);
        return set;
    }

    private void initViews(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views here, so the findViewById calls
        // below must come after it.
        inflater.inflate(R.layout.view_auto_mic_animation_prompt,this);

        leftContainer = findViewById(R.id.rl_left_container);
        leftOval = findViewById(R.id.view_left_oval);
        leftHead = findViewById(R.id.iv_left_head);

        rightContainer = findViewById(R.id.rl_right_container);
        rightOval = findViewById(R.id.view_right_oval);
        rightHead = findViewById(R.id.iv_right_head);

        container = findViewById(R.id.ll_container);

        // The animators must exist before startAnimation, which composes them into the main set.
        resetViews();
        initAnimators();
        startAnimation();
    }

    private void initAnimators() {
        initLeftAnimator();
        initTranslateAnimator();
        initRightAnimator();
        initPauseAnimator();
    }

    private void initLeftAnimator() {
        leftAnimator = new AnimatorSet();
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                leftOval.setVisibility(GONE);
            }
        });
        // Two pulses of shrink, oval and expand. Each step is a new instance, because one Animator
        // added twice to the same set counts as a single node.
        leftAnimator.playSequentially(createHeadShrinkAnimator(leftHead,leftOval),createOvalAnimator(leftOval)
                ,createHeadExpandAnimator(leftHead,leftOval),createHeadShrinkAnimator(leftHead,leftOval)
                , createOvalAnimator(leftOval),createHeadExpandAnimator(leftHead,leftOval));
    }

    private void initPauseAnimator(){
        // Holds a constant value and only fills 200 ms at the end of each loop before the restart.
        pauseAnimator = ValueAnimator.ofInt(1,1);
        pauseAnimator.setDuration(200);
    }

    private void initRightAnimator() {
        rightAnimator = new AnimatorSet();
        rightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rightOval.setVisibility(GONE);
            }
        });
        rightAnimator.playSequentially(createHeadShrinkAnimator(rightHead,rightOval),createOvalAnimator(rightOval)
                ,createHeadExpandAnimator(rightHead,rightOval),createHeadShrinkAnimator(rightHead,rightOval)
                , createOvalAnimator(rightOval),createHeadExpandAnimator(rightHead,rightOval));
    }

    private void initTranslateAnimator() {
        // The direction is read once at construction. In a right-to-left layout the row moves right
        // by the prompt width, otherwise left by the same amount.
        boolean isLeftMicOff = SettingsManager.getInstance().isRtl();
        int moveWidth = isLeftMicOff ? ResourceUtil.getDimenPx(R.dimen.auto_mic_animation_prompt_width) :
                - ResourceUtil.getDimenPx(R.dimen.auto_mic_animation_prompt_width);

        // With a prompt width of 120 px in a left-to-right layout this animates 0 to -120 over
        // 1000 ms, and each frame is written to the container's translationX.
        translateAnimator = ValueAnimator.ofInt(0,moveWidth);
        translateAnimator.setDuration(1000);
        translateAnimator.addUpdateListener(this::onTranslateUpdate);
    }

    private void onTranslateUpdate(ValueAnimator animator) {
        int translation = (int) animator.getAnimatedValue();
        container.setTranslationX(translation);
    }

    /**
     * Puts the views back in their loop-start state: ovals hidden, row at zero offset, right
     * container fully opaque.
     */
    private void resetViews(){
        leftOval.setVisibility(GONE);
        rightOval.setVisibility(GONE);
        container.setTranslationX(0);
        rightContainer.setAlpha(1);
    }

    private void startAnimation() {
        mainAnimator = new AnimatorSet();
        // Sequential order: left pulses, slide, right pulses, pause.
        mainAnimator.playSequentially(leftAnimator,translateAnimator,rightAnimator,pauseAnimator);
        mainAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resetting before the restart makes the next loop begin at zero translation with
                // the ovals hidden.
                resetViews();
                mainAnimator.start();
            }
        });
        mainAnimator.start();
    }
}
