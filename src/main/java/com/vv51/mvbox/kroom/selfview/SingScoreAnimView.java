/*
 * Plays a score-reveal animation for a singing result: showScore sets the grade image and score
 * text, then restart cancels any earlier run and posts playEnterAnimation. The entry plays the
 * grade image's scale bounce alongside a background that fades in and spins forever. When the
 * bounce ends, a Handler loop starts one random particle burst every 100 ms. With the exit
 * animation enabled, the fortieth burst leads to a 300 ms pause and then a fade-out that moves the
 * grade image toward an optional mapping view, stops the spin and reports the end; without it, an
 * optional 4.5 s timer reports the end instead. The Handler messages, the two animator sets and
 * particleCount carry the state between these steps.
 */
package com.vv51.mvbox.kroom.selfview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SingScoreAnimView extends FrameLayout {

    /**
     * Pairs one particle image with its resting offset, which createParticleAnim uses as the end
     * point of the particle's translation.
     */
    public static class ScoreParticle {

        ImageView view;
        int offsetX;
        int offsetY;

        ScoreParticle(ImageView view, float offsetX, float offsetY) {
            this.view = view;
            // dp2px yields an int here, so fractional dp values such as 36.5 end up as whole
            // pixels.
            this.offsetX = DensityUtil.dp2px(view.getContext(), offsetX);
            this.offsetY = DensityUtil.dp2px(view.getContext(), offsetY);
        }

        public ImageView getView() {
            return view;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }
    }

    /**
     * Looks up each child of the inflated layout once so the animation code can reuse the
     * references; the two numbers given to each ScoreParticle are its resting offset in dp,
     * applied as translation from where the layout places the view.
     */
    public static class ScoreAnimViews {

        View root;
        public ImageView bgImage;

        ScoreParticle yellowParticle1;
        ScoreParticle yellowParticle2;
        ScoreParticle greenParticle1;
        ScoreParticle greenParticle2;
        ScoreParticle greenParticle3;
        ScoreParticle greenParticle4;
        ScoreParticle pinkParticle;
        ScoreParticle purpleParticle1;
        ScoreParticle purpleParticle2;
        ScoreParticle orangeParticle;
        ScoreParticle redParticle1;
        ScoreParticle redParticle2;
        ScoreParticle blueParticle1;
        ScoreParticle blueParticle2;
        ScoreParticle blueParticle3;
        ScoreParticle blueParticle4;
        ScoreParticle blueParticle5;
        ScoreParticle starParticle1;
        ScoreParticle starParticle2;

        ImageView levelImage;
        TextView scoreText;
        TextView vistableText;

        public ScoreAnimViews(View root) {
            this.root = root;
            bgImage = root.findViewById(R.id.iv_kroom_sing_score_anim_bg);
            yellowParticle1 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_yellow1), 78f, 36.5f);
            yellowParticle2 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_yellow2), 168f, 89.5f);
            greenParticle1 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_green1), 47.5f, 52.5f);
            greenParticle2 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_green2), 22f, 80f);
            greenParticle3 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_green3), 31f, 121.5f);
            greenParticle4 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_green4), 167.5f, 122.5f);
            pinkParticle = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_pink), 59.5f, 67.5f);
            purpleParticle1 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_purple1), 44f, 141f);
            purpleParticle2 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_purple2), 124.5f, 69f);
            orangeParticle = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_orange), 50f, 171f);
            redParticle1 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_red1), 131.5f, 140f);
            redParticle2 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_red2), 96.5f, 102.5f);
            blueParticle1 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_blue1), 96f, 57f);
            blueParticle2 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_blue2), 123f, 51.5f);
            blueParticle3 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_blue3), 106.5f, 110f);
            blueParticle4 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_blue4), 103.5f, 135f);
            blueParticle5 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_blue5), 154.5f, 143f);
            starParticle1 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_star1), 43.5f, 101.5f);
            starParticle2 = new ScoreParticle(root.findViewById(R.id.iv_kroom_sing_score_anim_star2), 136.5f, 87f);
            levelImage = root.findViewById(R.id.iv_kroom_sing_score_anim_level);
            scoreText = root.findViewById(R.id.tv_kroom_sing_score_anim_score);
            vistableText = root.findViewById(R.id.tv_kroom_sing_score_anim_vistable);
        }
    }

    /**
     * getLevelImageRes maps each grade to its drawable.
     */
    public enum ScoreLevel {
        A, B, C, S, SS, SSS
    }

    /**
     * 动画开始/结束事件
     */
    public interface AnimationListener {
        /**
         * Called right after the fade-out starts, not when it finishes, or by the 4.5 s auto-stop
         * message when the exit animation is off.
         */
        void onAnimationEnd();
        /**
         * Called when mainAnimSet starts, which happens once the posted playEnterAnimation runs
         * after showScore.
         */
        void onAnimationStart();
    }

    protected ScoreAnimViews views;
    /**
     * Peak scale of the grade image's bounce; it is read only when playEnterAnimation builds the
     * entry, so change it before showScore.
     */
    private float maxScaleLevel = 1.3f;
    //是否需要显示退场动画
    private boolean needEndAnimation = true;
    //是否展示分数区域
    private boolean needShowTvScore = true;
    //是否开始后自动结束
    private boolean autoStop = false;

    private AnimationListener animationListener;
    /**
     * One animator per particle, rebuilt on every entry; several run at once, so
     * getFreeParticleAnim picks among the ones not running.
     */
    private List<Animator> particleAnims;
    /**
     * Holds the bounce together with the endlessly repeating background spin, so it never finishes
     * on its own; only cancel stops it, from the fade-out's end listener, restart or
     * cancelAnimations.
     */
    private AnimatorSet mainAnimSet;
    private AnimatorSet fadeOutAnimSet;
    /**
     * Weakly held view whose window Y the grade image moves to during the fade-out; if unset or
     * cleared, the move is a fixed 55 dp upward.
     */
    private WeakReference<View> levelMappingRef;
    /**
     * Bursts started in the current run; restart resets it and isParticleDone compares it to 40.
     */
    private int particleCount = 0;
    private boolean vistableTextShown = false;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the view and all three message codes run there; removeCallbacksAndMessages(null) drops every
     * pending code at once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    //光球全部展示完毕后渐层出退场动画
                    if (needEndAnimation) {
                        // The transition is only a 300 ms pause, and its end listener starts the
                        // real fade-out.
                        ValueAnimator transitionAnimator = createTransitionAnim();
                        transitionAnimator.start();
                    }
                    break;
                case 1002:
                    //光球初始化完毕后开始播放动画
                    getFreeParticleAnim().start();
                    //逐次展示动画
                    particleCount ++;
                    //是否所有光球展示完毕
                    if (isParticleDone()) {
                        // At the limit the exit is queued at once instead of another burst, which
                        // ends the loop.
                        Message delayMsg = Message.obtain();
                        delayMsg.what = 1001;
                        handler.sendMessage(delayMsg);
                    } else {
                        // Otherwise the next burst follows in 100 ms; with needEndAnimation false,
                        // isParticleDone never holds, so the loop continues until the handler is
                        // cleared by message 1003, restart or cancelAnimations.
                        Message subMsg = Message.obtain();
                        subMsg.what = 1002;
                        handler.sendMessageDelayed(subMsg, 100);
                    }
                    break;
                case 1003:
                    //隐藏类播放结束事件
                    handler.removeCallbacksAndMessages(null);
                    if (animationListener != null) {
                        animationListener.onAnimationEnd();
                    }
            }
        }
    };

    /**
     * Each constructor inflates the layout straight away, so views is set before any public setter
     * can run.
     */
    public SingScoreAnimView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SingScoreAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SingScoreAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 重新开始动画
     */
    private void restart() {
        if (mainAnimSet != null && mainAnimSet.isRunning()) {
            mainAnimSet.cancel();
        }
        if (fadeOutAnimSet != null && fadeOutAnimSet.isRunning()) {
            fadeOutAnimSet.cancel();
        }
        // Comes after the cancels so that a 1002 message posted by the bounce's end listener
        // during the cancel is dropped too, along with pending bursts and the auto-stop timer.
        handler.removeCallbacksAndMessages(null);
        particleCount = 0;
        // Stays hidden until the posted playEnterAnimation makes it visible again.
        views.root.setVisibility(View.INVISIBLE);
        post(this::playEnterAnimation);
    }

    /**
     * True at exactly 40 bursts and only when the exit animation is on; the 1002 handler stops
     * rescheduling at that point, so the count never goes past 40 in that mode.
     */
    private boolean isParticleDone() {
        return particleCount == 40 && needEndAnimation;
    }

    /**
     * Draws random indexes until it finds an animator that is not running; each burst lasts 1000
     * ms (500 ms move, then 500 ms fade) and one starts every 100 ms, so about ten of the nineteen
     * run at once and a free one turns up after a few draws.
     */
    private Animator getFreeParticleAnim() {
        Random rand = new Random();
        Animator anim = null;
        while (anim == null || anim.isRunning()) {
            anim = particleAnims.get(rand.nextInt(particleAnims.size()));
        }
        return anim;
    }

    /**
     * Returns the vertical move in pixels that brings the grade image to the mapping view: the
     * difference of their window Y positions, e.g. mapping view at 200 and grade image at 500
     * gives -300; without a live mapping view the move is 55 dp upward.
     */
    private int getLevelMoveYPx() {
        int moveYDP = -DensityUtil.dp2px(getContext(), 55);
        if (levelMappingRef != null) {
            View levelMapping = levelMappingRef.get();
            if (levelMapping != null) {
                int[] mappingLoc = new int[2];
                int[] levelLoc = new int[2];
                levelMapping.getLocationInWindow(mappingLoc);
                views.levelImage.getLocationInWindow(levelLoc);
                moveYDP = mappingLoc[1] - levelLoc[1];
            }
        }
        return moveYDP;
    }

    /**
     * 无退场动画且设置自动结束时，延时发送结束事件
     */
    private void scheduleAutoStop() {
        if (!needEndAnimation && autoStop) {
            Message delayEndMsg = Message.obtain();
            delayEndMsg.what = 1003;
            // Fires 4500 ms after the entry starts; message 1003 then clears the handler and
            // reports onAnimationEnd.
            handler.sendMessageDelayed(delayEndMsg, 4500);
        }
    }

    /**
     * Builds one burst per particle, each starting at translation (half of 204 dp, half of 210 dp)
     * in pixels, the centre of that area, and ending at the particle's own offset.
     */
    private List<Animator> createParticleAnims() {
        int particleX = DensityUtil.dp2px(getContext(), 204) / 2;
        int particleY = DensityUtil.dp2px(getContext(), 210) / 2;

        List<Animator> anims = new ArrayList<>();
        ScoreParticle[] particles = new ScoreParticle[] {
                views.yellowParticle1,
                views.yellowParticle2,
                views.greenParticle1,
                views.greenParticle2,
                views.greenParticle3,
                views.greenParticle4,
                views.pinkParticle,
                views.purpleParticle1,
                views.purpleParticle2,
                views.orangeParticle,
                views.redParticle1,
                views.redParticle2,
                views.blueParticle1,
                views.blueParticle2,
                views.blueParticle3,
                views.blueParticle4,
                views.blueParticle5,
                views.starParticle1,
                views.starParticle2
        };
        for (ScoreParticle particle : particles) {
            anims.add(createParticleAnim(particle, particleX, particleY, 500, 500));
        }
        return anims;
    }

    /**
     * 播放进场动画
     */
    private void playEnterAnimation() {
        // A previous exit leaves the background and score text at alpha 0 and the grade image
        // moved and shrunk; these resets, the rotate set's fade-in and the scale animation's start
        // listener undo that.
        views.root.setVisibility(View.VISIBLE);
        views.levelImage.setVisibility(View.INVISIBLE);
        views.vistableText.setVisibility(View.INVISIBLE);
        views.vistableText.setAlpha(0f);
        views.scoreText.setAlpha(1f);
        AnimatorSet rotateSet = createRotateAnim();
        AnimatorSet enterSet = createLevelEnterAnim(views.levelImage);
        // Rebuilding also puts every particle back to alpha 0, since createParticleAnim sets that
        // while building.
        particleAnims = createParticleAnims();
        mainAnimSet = new AnimatorSet();
        mainAnimSet
                .play(enterSet)
                .with(rotateSet);
        mainAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }
        });
        mainAnimSet.start();
        // The auto-stop timer therefore counts from the start of the entry, not from the end of
        // the bounce.
        scheduleAutoStop();
    }

    /**
     * Animates 0 to 1 with no target or update listener; createTransitionAnim uses it only as a
     * timed delay.
     */
    private ValueAnimator createFloatAnimator(long duration) {
        ValueAnimator floatAnim = ValueAnimator.ofFloat(0f, 1f);
        floatAnim.setDuration(duration);
        return floatAnim;
    }

    /**
     * Builds the 300 ms exit: background and score text fade out while the grade image moves by
     * getLevelMoveYPx and shrinks to 0.9, and the subtitle fades in. Each part is joined to
     * bgImageAnim with play().with(), so all of them start together. The caller's listener sits on
     * bgImageAnim and fires when the background fade ends.
     */
    private AnimatorSet createFadeOutAnimator(Animator.AnimatorListener listener) {
        AnimatorSet fadeSet = new AnimatorSet();

        ObjectAnimator bgImageAnim = ObjectAnimator.ofFloat(views.bgImage, "alpha", new float[] {1f, 0f});
        bgImageAnim.setDuration(300);

        ObjectAnimator textAnim = ObjectAnimator.ofFloat(views.scoreText, "alpha", new float[] {1f, 0f});
        textAnim.setDuration(300);
        fadeSet.play(bgImageAnim).with(textAnim);

        // Measured when the exit is built, after the bounce and the bursts, from the current
        // window positions.
        int levelTranY = getLevelMoveYPx();
        ObjectAnimator levelTranYAnim = ObjectAnimator.ofFloat(views.levelImage, "translationY", new float[] {0, levelTranY});
        ObjectAnimator levelScaleXAnim = ObjectAnimator.ofFloat(views.levelImage, "scaleX", new float[] {1f, 0.9f});
        ObjectAnimator levelScaleYAnim = ObjectAnimator.ofFloat(views.levelImage, "scaleY", new float[] {1f, 0.9f});
        AnimatorSet levelAnimSet = new AnimatorSet();
        levelAnimSet.play(levelTranYAnim)
                .with(levelScaleXAnim)
                .with(levelScaleYAnim);
        levelAnimSet.setDuration(300);
        fadeSet.play(bgImageAnim).with(levelAnimSet);

        ObjectAnimator vistableTextAnim = ObjectAnimator.ofFloat(views.vistableText, "alpha", new float[] {0, 1f});
        vistableTextAnim.setDuration(300);
        fadeSet.play(bgImageAnim).with(vistableTextAnim);

        vistableTextAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the subtitle is not enabled it stays INVISIBLE, so its alpha change shows
                // nothing.
                if (!vistableTextShown) {
                    return;
                }
                int levelHeight = views.levelImage.getHeight();
                // Uses the grade image's move plus 5% of its height, which is what shrinking to
                // 0.9 around the default centre pivot takes off its top edge; e.g. move -300 and
                // height 100 give -300 + 5 = -295.
                int transTopHeight = (int) (levelTranY + levelHeight * (1f - 0.9f) / 2);
                views.vistableText.setVisibility(View.VISIBLE);
                views.vistableText.setTranslationY(transTopHeight);
            }
        });

        bgImageAnim.addListener(listener);
        return fadeSet;
    }

    /**
     * Builds one burst: alpha jumps to 1 at once (duration 0), the view scales from 0 to 1 while
     * travelling from (moveX, moveY) to its resting offset over moveDuration, and then it fades
     * out over alphaDuration.
     */
    private AnimatorSet createParticleAnim(
            ScoreParticle particle, int moveX, int moveY, long moveDuration, long alphaDuration
    ) {
        // Starting at alpha 0 keeps the particle hidden until its burst runs.
        particle.getView().setAlpha(0f);

        ObjectAnimator alphaInAnim = ObjectAnimator.ofFloat(particle.getView(), "alpha", new float[] {0, 1f});
        alphaInAnim.setDuration(0);
        alphaInAnim.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(particle.getView(), "scaleX", new float[] {0, 1f});
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(particle.getView(), "scaleY", new float[] {0, 1f});
        ObjectAnimator moveXAnim = ObjectAnimator.ofFloat(particle.getView(), "translationX", new float[] {moveX, particle.getOffsetX()});
        ObjectAnimator moveYAnim = ObjectAnimator.ofFloat(particle.getView(), "translationY", new float[] {moveY, particle.getOffsetY()});
        ObjectAnimator alphaOutAnim = ObjectAnimator.ofFloat(particle.getView(), "alpha", new float[] {1f, 0f});

        alphaOutAnim.setInterpolator(new LinearInterpolator());
        alphaOutAnim.setDuration(alphaDuration);

        AnimatorSet showAnim = new AnimatorSet();
        showAnim
                .play(alphaInAnim)
                .with(scaleXAnim)
                .with(scaleYAnim)
                .with(moveXAnim)
                .with(moveYAnim);
        showAnim.setInterpolator(new LinearInterpolator());
        showAnim.setDuration(moveDuration);
        // This decelerate interpolator replaces the linear one set above, and the set passes it to
        // all five child animators.
        showAnim.setInterpolator(new DecelerateInterpolator());

        AnimatorSet particleAnim = new AnimatorSet();
        // before() starts the fade-out only after the whole move finishes, so with the values
        // passed in each burst lasts 1000 ms.
        particleAnim
                .play(showAnim)
                .before(alphaOutAnim);
        return particleAnim;
    }


    private AnimatorSet createRotateAnim() {
        //旋转动画
        ObjectAnimator rotateAnim =
                ObjectAnimator.ofFloat(views.bgImage, "rotation", 0, 360);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // One full turn every 5 s, repeated without end.
        rotateAnim.setDuration(5000);
        rotateAnim.setRepeatMode(ValueAnimator.RESTART);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);

        //淡入动画
        ObjectAnimator alphaAnim =
                ObjectAnimator.ofFloat(views.bgImage, "alpha", new float[] {0f, 1f});
        alphaAnim.setDuration(100);

        //旋转和淡入同时执行
        AnimatorSet rotateSet = new AnimatorSet();
        rotateSet
                .play(alphaAnim)
                .with(rotateAnim);
        return rotateSet;
    }

    /**
     * Waits 300 ms, then builds and starts the fade-out and at once calls onAnimationEnd, before
     * the fade-out has played; the fade-out's own end listener cancels mainAnimSet to stop the
     * spinning background.
     */
    private ValueAnimator createTransitionAnim() {
        ValueAnimator transitionAnim = createFloatAnimator(300);
        transitionAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Kept in a field so restart and cancelAnimations can stop it.
                fadeOutAnimSet = createFadeOutAnimator(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mainAnimSet != null) {
                            mainAnimSet.cancel();
                        }
                    }
                });
                fadeOutAnimSet.start();

                //动画完成回调
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            }
        });
        return transitionAnim;
    }

    /**
     * Wraps the bounce and, when it ends, posts message 1002 to start the particle loop; an
     * override that drops this post also loses the bursts and the exit that follows them.
     */
    protected AnimatorSet createLevelEnterAnim(ImageView levelImage) {
        AnimatorSet valueAnimator = createLevelScaleAnim(levelImage, maxScaleLevel);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Message delayMsg = Message.obtain();
                delayMsg.what = 1002;
                handler.sendMessage(delayMsg);
            }
        });
        return valueAnimator;
    }

    /**
     * Scale keyframes 0.1, peak, 0.9, 1, 1 spread over 800 ms give an overshoot, an undershoot, a
     * settle and a hold; at start the grade image is made visible and its translation cleared,
     * undoing a previous exit's move.
     */
    private AnimatorSet createLevelScaleAnim(ImageView levelImage, float maxScaleLevel) {
        ObjectAnimator animatorX =
                ObjectAnimator.ofFloat(levelImage, "scaleX", new float[] {0.1f, maxScaleLevel, 0.9f, 1f, 1f});
        ObjectAnimator animatorY =
                ObjectAnimator.ofFloat(levelImage, "scaleY", new float[] {0.1f, maxScaleLevel, 0.9f, 1f, 1f});
        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.setDuration(800);
        scaleAnim.setInterpolator(new DecelerateInterpolator(0.8f));
        scaleAnim
                .play(animatorX)
                .with(animatorY);
        scaleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                levelImage.setVisibility(View.VISIBLE);
                levelImage.setTranslationY(0);
            }
        });
        return scaleAnim;
    }

    /**
     * 唱歌分数动画
     *
     * @param score 唱歌分数
     * @param level 等级
     */
    public void showScore(int score, ScoreLevel level) {
        // The grade image is set before restart so it is in place when the bounce reveals it.
        setScoreLevel(level);
        if (needShowTvScore) {
            views.scoreText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_sing_score_anim_score_dw), score));
        } else {
            views.scoreText.setVisibility(View.GONE);
        }
        restart();
    }

    /**
     * Stops both sets and drops all pending messages without calling the listener; the views stay
     * in whatever state the cancel leaves them.
     */
    public void cancelAnimations() {
        //取消主动画
        if (mainAnimSet != null && mainAnimSet.isRunning()) {
            mainAnimSet.cancel();
        }
        if (fadeOutAnimSet != null && fadeOutAnimSet.isRunning()) {
            fadeOutAnimSet.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * 设置是否自动播放结束动画
     */
    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    /**
     * Held weakly so this view does not keep the target alive; it is read when the exit is built.
     */
    public void setLevelMappingView(View levelMappingView) {
        this.levelMappingRef = new WeakReference<>(levelMappingView);
    }

    /**
     * Takes effect from the next showScore, when the bounce is rebuilt.
     */
    protected void setMaxScaleLevelIv(float maxScaleLevel) {
        this.maxScaleLevel = maxScaleLevel;
    }

    /**
     * 设置是否需要播放退场动画
     */
    public void setNeedEndAnimation(boolean needEndAnimation) {
        // Also sets the particle limit: when false, bursts continue until the handler is cleared,
        // and scheduleAutoStop can deliver the end event instead.
        this.needEndAnimation = needEndAnimation;
    }

    /**
     * 设置是否需要展示ScoreText
     */
    public void setNeedShowTvScore(boolean needShowTvScore) {
        this.needShowTvScore = needShowTvScore;
    }

    /**
     * 设置分数等级
     * @param level 分数等级
     */
    public void setScoreLevel(ScoreLevel level) {
        // views is null only before initViews has run.
        if (views == null) {
            return;
        }
        int drawableID = getLevelImageRes(level);
        views.levelImage.setImageResource(drawableID);
    }

    /**
     * @param vistable 副标题
     */
    public void setVistableText(String vistable) {
        // A null subtitle is shown as empty text.
        if (vistable == null) {
            vistable = "";
        }
        if (views != null) {
            views.vistableText.setText(vistable);
        }
    }

    /**
     * 设置是否展示副标题
     * @param show 是否展示
     */
    public void setVistableTextShow(boolean show) {
        // Read when the exit's subtitle fade starts, so it can still change up to that point.
        this.vistableTextShown = show;
    }

    /**
     * Protected so a subclass can supply other drawables; any level without its own case falls
     * back to the A image.
     */
    protected int getLevelImageRes(ScoreLevel level) {
        int drawableID;
        switch (level) {
            case B:
                drawableID = R.drawable.ui_ktvroom_animation_score_b;
                break;
            case C:
                drawableID = R.drawable.ui_ktvroom_animation_score_c;
                break;
            case S:
                drawableID = R.drawable.ui_ktvroom_animation_score_s;
                break;
            case SS:
                drawableID = R.drawable.ui_ktvroom_animation_score_ss;
                break;
            case SSS:
                drawableID = R.drawable.ui_ktvroom_animation_score_sss;
                break;
            default:
            case A:
                drawableID = R.drawable.ui_ktvroom_animation_score_a;
        }
        return drawableID;
    }

    /**
     * Inflates the layout into this view and caches its children; every constructor calls it.
     */
    protected void initViews(Context context) {
        views = new ScoreAnimViews(inflate(context, R.layout.view_sing_score_anim, this));
    }
}
