/*
 * Plays a like or listen effect built from a ListenAnimationConfig. A setConfig call must come
 * before playAnimation, which places an icon from the config and shrinks it to zero while moving
 * it up. In mode 1 the end of the icon animation starts a plus image that pops (scale 0 to 1.1 to
 * 0.9 to 1.0) and then fades. In mode 2, half the icon duration after play, triggerIncrease
 * animates a bound ListenAnimationButton directly or posts a PlayControlCallback on the EventBus.
 * The AnimationEndListener fires after the plus fades in mode 1, or is handed to the increase path
 * in mode 2.
 */
package com.vv51.mvbox.justlisten.animationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.R;

import com.vv51.mvbox.util.DensityUtil;

import events.EventBus;

import logging.Logger;

/**
 * 点赞或收听效果图的动画View
 *
 */
public class ListenLikeAnimationView extends RelativeLayout {
    private Logger logger = Logger.create(getClass());
    private Context context = null;
    private ImageView iconView = null;
    private ImageView addView = null;
    private ListenAnimationConfig config = null;
    private int offsetY;
    private int offsetX;
    // 1：图标动画结束后播放加号动画；2：同时触发增加按钮的动画
    private int mode = 1;
    /**
     * When this is non-zero it wins over increaseView in triggerIncrease.
     */
    private int increaseBtnId = 0;
    private ListenAnimationButton increaseView = null;
    private AnimationEndListener animationEndListener = null;

    public ListenLikeAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public ListenLikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListenLikeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Last stage of the plus: a 300ms fade, after which the plus is hidden and the end listener is
     * notified; this is where mode 1 finishes.
     */
    private AlphaAnimation getAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addView.setVisibility(GONE);

                if (animationEndListener != null) {
                    animationEndListener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return alphaAnimation;
    }

    private ScaleAnimation getFirstScaleAnimation() {
        // First stage of the plus chain; each stage's end starts the next, so the plus runs 236 +
        // 21 + 43 + 300 = 600ms in all.
        ScaleAnimation firstScaleAnimation = new ScaleAnimation(0f, 1.1f, 0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        firstScaleAnimation.setDuration(236);
        firstScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addView.startAnimation(getSecondScaleAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return firstScaleAnimation;
    }

    private AnimationSet getIconAnimationSet() {
        AnimationSet iconAnimationSet = new AnimationSet(true);
        // The icon shrinks from full size to nothing about its center; AnimationSet(true) gives
        // the scale and translate a shared interpolator.
        ScaleAnimation iconScaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        iconScaleAnimation.setDuration(config.getDuration());
        iconAnimationSet.addAnimation(iconScaleAnimation);
        //位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, config.getTranslateX(), 0,
                -(config.getTranslateY() + DensityUtil.dpToPx(context, config.getHeight() >> 1)));
        translateAnimation.setDuration(config.getDuration());
        iconAnimationSet.addAnimation(translateAnimation);
        return iconAnimationSet;
    }

    private ScaleAnimation getSecondScaleAnimation() {
        ScaleAnimation secondScaleAnimation = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        secondScaleAnimation.setDuration(21);
        secondScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addView.startAnimation(getThirdScaleAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return secondScaleAnimation;
    }

    private ScaleAnimation getThirdScaleAnimation() {
        ScaleAnimation secondScaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        secondScaleAnimation.setDuration(43);
        secondScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addView.startAnimation(getAlphaAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return secondScaleAnimation;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_listen_like_animation, this);
        iconView = findViewById(R.id.icon_image_view_listen_like_animation);
        addView = findViewById(R.id.add_image_view_listen_like_animation);
        //设置一次偏移位
        offsetY = DensityUtil2.dpToPx(context, 27.5f);
        offsetX = DensityUtil.dpToPx(context, 44);
    }

    public void setConfig(ListenAnimationConfig config) {
        this.config = config;
    }

    public void setOnAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public interface AnimationEndListener {
        void onAnimationFinished();
    }

    private void layoutIconView() {
        //位置参数
        LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
        // Size is converted from dp, while the margins are applied as raw pixels.
        lp.width = DensityUtil.dpToPx(context, config.getWidth());
        lp.height = DensityUtil.dpToPx(context, config.getHeight());
        lp.topMargin = config.getTopMargin();
        lp.leftMargin = config.getLeftMargin();
        iconView.setLayoutParams(lp);
        iconView.setImageResource(config.getImageRes());
        iconView.setVisibility(VISIBLE);
    }


    private void positionAddView() {
        LayoutParams lp = (LayoutParams) addView.getLayoutParams();
        // Puts the plus near where the icon ended, since the icon's motion is visual only and its
        // margins never change. Example at density 2: top = 1500 - 1000 - 55 = 445, left = 88 +
        // 500 + 50 = 638.
        lp.topMargin = config.getTopMargin() - config.getTranslateY() - offsetY;
        //设置初始的位置
        lp.leftMargin = offsetX + config.getLeftMargin() + config.getTranslateX();
        addView.setLayoutParams(lp);
        addView.setVisibility(VISIBLE);
    }

    public void setIncreaseBtnId(@IdRes int increaseBtnId) {
        this.increaseBtnId = increaseBtnId;
    }

    public void setIncreaseView(@NonNull ListenAnimationButton increaseView) {
        this.increaseView = increaseView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Uses the id path over the EventBus (whoever subscribes handles it), then the directly bound
     * button, and otherwise only logs. On the direct path the listener is set even when null.
     */
    private void triggerIncrease() {
        if (increaseBtnId != 0) {
            PlayControlCallback callback = new PlayControlCallback();
            callback.setIncreaseBtnId(increaseBtnId);
            if (animationEndListener != null) {
                callback.setOnAnimationEndListener(animationEndListener);
            }
            EventBus.getInstance().post(callback);
        } else if (increaseView != null) {
            increaseView.setOnAnimationEndListener(animationEndListener);
            increaseView.startIncreaseAnimation();
        } else {
            logger.error("No bound control");
        }
    }

    /**
     * Does nothing without a config. In mode 2 the increase is queued before the icon starts, so
     * it fires halfway through; for a 1000ms duration that is at 500ms.
     */
    public void playAnimation() {
        if (config == null) {
            return;
        }
        layoutIconView();
        if (mode == 2) {
            scheduleIncrease();
        }
        AnimationSet iconAnimationSet = getIconAnimationSet();
        iconAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // No fill-after is set, so the icon would spring back to full size at its start;
                // hiding it prevents that.
                iconView.setVisibility(GONE);
                if (mode == 1) {
                    startAddAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iconView.startAnimation(iconAnimationSet);
    }

    private void startAddAnimation() {
        positionAddView();
        addView.startAnimation(getFirstScaleAnimation());
    }

    private void scheduleIncrease() {
        // Integer division; an odd duration such as 999 waits 499ms.
        postDelayed(this::triggerIncrease, config.getDuration() / 2);
    }
}
