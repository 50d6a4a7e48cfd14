/*
 * Shows grade pop-ups during scoring and animates the height of the score area. updateGrade picks
 * one of three grade images for scores of 70–79, 80–89 and 90+, and counts consecutive hits of the
 * same grade. It then slides the grade container with a translationY animator; once the slide
 * rests, an x image and up to three digit images show the run length. collapse and expand animate
 * the root layout height through ViewWrapper, and targetHeight keeps the tallest height to
 * restore. bindLayout must run before any call that touches views, since it finds the children and
 * builds digitViews.
 */
package com.vv51.mvbox.player.score;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * 评分动画管理
 */
public class ScoreGradeAnimateManager {

    private static final Logger LOG = Logger.create(ScoreGradeAnimateManager.class);

    private RelativeLayout rootLayout;
    private LinearLayout greatContainer;
    private ImageView greatImage;
    private ImageView score1Image;
    private ImageView score2Image;
    private ImageView score3Image;
    private ImageView scoreXImage;

    /**
     * Holds only the latest slide animator; the height animators stay local to animateHeight, so
     * cancelAnimator never stops them.
     */
    private ObjectAnimator animator;
    /**
     * Filled as score1, score2, score3 and then scoreX; showDigits uses only indexes 0–2.
     */
    private List<ImageView> digitViews;
    /**
     * Grade index of the previous hit; it is -1 after reset or after a score below 70.
     */
    private int greatType;
    /**
     * Length of the current run of same-grade hits.
     */
    private int greatCount;
    /**
     * Height that expand restores; 0 means there is nothing to expand to.
     */
    private int targetHeight;

    private final int[] gradeImageRes = new int[]{
            R.drawable.record_grade_good,
            R.drawable.record_grade_great,
            R.drawable.record_grade_perfect
    };
    private final int[] digitImageRes = new int[]{
            R.drawable.record_grade_0,
            R.drawable.record_grade_1,
            R.drawable.record_grade_2,
            R.drawable.record_grade_3,
            R.drawable.record_grade_4,
            R.drawable.record_grade_5,
            R.drawable.record_grade_6,
            R.drawable.record_grade_7,
            R.drawable.record_grade_8,
            R.drawable.record_grade_9,
    };

    /**
     * Keeps the larger of the saved and current heights, so a later expand returns to it. Example:
     * saved 0 and current 240 give 240, animated to 0 over 1000 ms. Any grade slide is stopped
     * first.
     */
    public void collapse(AnimationEndListener endListener) {
        targetHeight = Math.max(targetHeight, rootLayout.getHeight());
        cancelAnimator();
        animateHeight(rootLayout, endListener, targetHeight, 0);
    }

    /**
     * With no saved height the listener is called at once and no animation runs.
     */
    public void expand(AnimationEndListener endListener) {
        if (targetHeight > 0) {
            cancelAnimator();
            animateHeight(rootLayout, endListener, 0, targetHeight);
        } else {
            endListener.onAnimationEnd();
        }
    }

    /**
     * Setting greatType to -1 makes the next graded score start a new run at 1.
     */
    public void reset() {
        greatType = -1;
        greatCount = 0;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void bindLayout(RelativeLayout rootLayout) {
        bindViews(rootLayout);
        initDigitViews();
    }

    /**
     * digitViews is empty when the layout lacks the first score image, and grades are then
     * ignored; it is null before bindLayout.
     */
    public void updateGrade(int score, float scoreTop) {
        if (digitViews.size() > 0) {
            updateGreat(score, scoreTop);
        }
    }

    public void setLayoutHeight(int height) {
        if (rootLayout != null) {
            // Sets the height at once, without animation; does nothing before bindLayout.
            rootLayout.getLayoutParams().height = height;
            rootLayout.requestLayout();
        }
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    private void animateTranslationY(View v, ValueCallback2 callback, float... values) {
        v.setVisibility(View.VISIBLE);
        // Built but not started here; startAnimator sets the 2000 ms duration and starts it.
        animator = ObjectAnimator.ofFloat(v, "translationY", values);
        // This must stay the first listener, because cancelAnimator calls listener 0 to hide the
        // view.
        animator.addListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        animator.addUpdateListener(animation ->
                dispatchAnimatedValue(callback, animation));
    }

    private static void dispatchAnimatedValue(ValueCallback2 callback, ValueAnimator a) {
        if (callback != null) {
            callback.onValue((float) a.getAnimatedValue());
        }
    }

    /**
     * Each frame the animator calls the wrapper's setHeight, which rewrites the layout params and
     * requests layout.
     */
    private void animateHeight(View v, AnimationEndListener listener, int... values) {
        ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(v), "height", values);
        animator.addListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Example: 69 gives -1, 75 gives 0, 85 gives 1 and 100 gives 2; the index selects from
     * gradeImageRes.
     */
    private int gradeLevel(int score) {
        if (score < 70) {
            return -1;
        } else if (score < 80) {
            return 0;
        } else if (score < 90) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The cap keeps the count at three digits, matching the three digit image slots.
     */
    private int clampDigit(int value) {
        // 次数最多显示999
        return value >= 1000 ? 999 : value;
    }

    private void runSlideAnimation(View v, ValueCallback2 callback, float... values) {
        cancelAnimator();
        animateTranslationY(v, callback, values);
        startAnimator();
    }

    private void startAnimator() {
        LOG.info("startAnimator ");
        animator.setDuration(2000);
        animator.start();
    }

    private void cancelAnimator() {
        if(animator != null){
            // Calls the hide listener directly, so the previous container goes GONE even when the
            // animator is not running, then cancels it.
            animator.getListeners().get(0).onAnimationEnd(null);
            animator.cancel();
        }
    }

    private void updateGreat(int score, float scoreTop) {
        int greatTypeTmp = gradeLevel(score);
        // A score below 70 clears only the grade type; greatCount keeps its value, but the next
        // hit restarts at 1 because the type differs.
        if (greatTypeTmp > -1) {
            updateGreatCount(greatTypeTmp);
            showGreatAnimation(greatType, greatCount, computeSlideOffset(scoreTop));
        } else {
            greatType = -1;
        }
    }

    private void updateGreatCount(int greatTypeTmp) {
        // Example: scores 85, 88 and 95 give counts 1, 2 and 1, since 95 falls in a different
        // grade.
        greatCount = greatTypeTmp == greatType ? greatCount + 1 : 1;
        greatType = greatTypeTmp;
    }

    private void showGreatAnimation(int greatType, int greatCount, float slide) {
        LOG.info("showGreatAnimation greatType=" + greatType + ",count=" + greatCount);
        if (greatCount > 0) {
            // greatType indexes gradeImageRes; on this path gradeLevel has already limited it to
            // 0–2.
            showGreatImage(gradeImageRes[greatType]);
            animateGreatSlide(greatCount, slide);
        }
    }

    private float computeSlideOffset(float top) {
        // Example: screen height 300 and top 100 give -200; with topMargin 8 the slide is -216. A
        // result of 0 or more becomes 0.
        float slidingViewY = -(ScoreRenderState.screenSize.height - top);
        float slide = slidingViewY - ScoreRenderState.layoutConfig.topMargin * 2;
        if (slide < 0) {
            return slide;
        }
        return 0;
    }

    private void animateGreatSlide(int count, float slide) {
        int startTranslateY = computeStartOffset();
        // The keyframes are slide and then startTranslateY three times. The container reaches
        // startTranslateY a third of the way through the animated fraction and holds there until
        // the end, when it is hidden.
        runSlideAnimation(greatContainer, yValue -> onSlideDone(startTranslateY, count, yValue), slide, startTranslateY, startTranslateY, startTranslateY);
    }

    private void onSlideDone(int startTranslateY, int count, float yValue) {
        // Runs on every frame, and exact equality holds only on the hold frames. So the x and
        // digits appear once the container rests, and only for a run of 2 or more, e.g. x3 on the
        // third hit of the same grade.
        if (yValue == startTranslateY) {
            if (count > 1) {
                scoreXImage.setVisibility(View.VISIBLE);
                showDigits(clampDigit(count));
            }
        }
    }

    private int computeStartOffset() {
        // Example: screen height 300 and 10 dp = 30 px give -270.
        return -(ScoreRenderState.screenSize.height - DensityUtil.dip2px(rootLayout.getContext(), 10));
    }

    private void showDigits(int count) {
        String str = String.valueOf(count);
        for (int i = 0; i < str.length(); i++) {
            String substring = str.substring(i, i + 1);
            // Example: 123 fills the first three slots with 1, 2 and 3; 7 fills only the first,
            // and the others stay GONE from showGreatImage.
            ImageView imageView = digitViews.get(i);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(digitImageRes[Integer.parseInt(substring)]);
        }
    }

    private void initDigitViews() {
        digitViews = new ArrayList<>();
        // All four views are added only when the first digit image exists, so the list is either
        // empty or holds four.
        if (score1Image != null) {
            digitViews.add(score1Image);
            digitViews.add(score2Image);
            digitViews.add(score3Image);
            digitViews.add(scoreXImage);
        }
    }

    private void showGreatImage(int resId) {
        // 隐藏之前的数字显示
        for (View v : digitViews) {
            v.setVisibility(View.GONE);
        }
        greatImage.setImageResource(resId);
        greatContainer.setVisibility(View.VISIBLE);
    }

    private void bindViews(RelativeLayout layout) {
        rootLayout = layout;
        greatContainer = (LinearLayout) rootLayout.findViewById(R.id.ll_record_great_con);
        greatImage = (ImageView) rootLayout.findViewById(R.id.iv_record_score_great);
        score1Image = (ImageView) rootLayout.findViewById(R.id.iv_record_score_1);
        score2Image = (ImageView) rootLayout.findViewById(R.id.iv_record_score_2);
        score3Image = (ImageView) rootLayout.findViewById(R.id.iv_record_score_3);
        scoreXImage = (ImageView) rootLayout.findViewById(R.id.iv_record_score_x);
    }

    interface ValueCallback2 {
        void onValue(float value);
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    private class ViewWrapper implements IUnProguard {

        private final View mView;

        ViewWrapper(View target) {
            mView = target;
        }

        public int getHeight() {
            // The layout param may hold MATCH_PARENT or WRAP_CONTENT, which are negative
            // constants, rather than pixels.
            return mView.getLayoutParams().height;
        }

        @Keep
        public void setHeight(int height) {
            mView.getLayoutParams().height = height;
            mView.requestLayout();
        }

        public int getWidth() {
            return mView.getLayoutParams().width;
        }

        public void setWidth(int width) {
            mView.getLayoutParams().width = width;
            mView.requestLayout();
        }
    }
}
