/*
 * Banner strip about gold rewards that slides open and closed by animating its own height between
 * 1 pixel and 35dp. setType chooses one of four looks (background, text colours, strings and click
 * action), and show plays the enter animation. For the big-prize look, entry also shakes the
 * content text and sweeps an image across the screen. playExitAnimation shrinks the strip, hides
 * it and stops the shake. The click text either opens login or dismisses the reminder and opens a
 * settings dialog, and both paths assume the view's context is an activity.
 */
package com.vv51.mvbox.svideo.pages.lastpage.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.views.GoldRemindSettingDialog;
import com.vv51.mvbox.util.ActivityUtil;

import goldremind.GoldRemindHelper;

import statistics.StatisticsUtil;

import statistics.EventTracker;

public class SmallVideoGoldView extends LinearLayout {
    /**
     * 显示内容的文字
     */
    private TextView contentText = null;

    /**
     * 可点击的文字
     */
    private TextView clickText = null;

    /**
     * 移动的图片，只在大奖模式下显示
     */
    private ImageView moveImage = null;

    /**
     * 执行滑入滑出动画的容器
     */
    private RelativeLayout paramContainer = null;

    /**
     * 当前view的高度
     */
    private int defaultHeight = 0;

    /**
     * 1Dp转换而来的像素值
     */
    private int offsetPx = 0;

    /**
     * 大奖时候的动画
     */
    private ObjectAnimator bigPrizeAnimator = null;

    /**
     * view的类型
     */
    private ViewType type;

    /**
     * 不再提醒的点击监听
     */
    private final View.OnClickListener clickListener;

    public SmallVideoGoldView(Context context) {
        // clickListener is final, so every constructor assigns it itself; initViews only inflates
        // the layout and finds the children.
        super(context);
        clickListener = (view) -> onRemindClick(view);
        initViews();
    }

    public SmallVideoGoldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clickListener = (view) -> onRemindClick(view);
        initViews();
    }

    public SmallVideoGoldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clickListener = (view) -> onRemindClick(view);
        initViews();
    }

    private void startMoveAnimation() {
        // Starts the endless shake on the content text; the field keeps it so it can be cancelled
        // on exit.
        bigPrizeAnimator = createShakeAnimator(contentText);
        bigPrizeAnimator.start();

        TranslateAnimation animation = getMoveAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the image after both passes, so it does not stay where the sweep ends.
                moveImage.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        moveImage.setVisibility(VISIBLE);
        moveImage.startAnimation(animation);
    }

    private void showBigPrize() {
        moveImage.setVisibility(VISIBLE);
        // Only the colour and listener of the click text change here. Its string stays whatever
        // the previous look set, and the content text comes from setAnimatorText.
        setBackground(getResources().getDrawable(R.drawable.ui_viedo_bg_caidan_more_norxxhdpi));
        clickText.setTextColor(getResources().getColor(R.color.color_662C1D));
        setContentMargin(true);
        clickText.setOnClickListener(clickListener);
    }

    private TranslateAnimation getMoveAnimation() {
        // Example on a 1080-pixel-wide screen at 3 pixels per dp: the image travels from -90 to
        // 1170 pixels, starting and ending just off screen.
        int startX = -ScreenUtils.dpToPx(getContext(), 30.0F);
        int endX = ScreenUtils.getScreenWidth(getContext()) + ScreenUtils.dpToPx(getContext(), 30.0F);
        TranslateAnimation animation = new TranslateAnimation(startX, endX, 0, 0);
        // One repeat means two passes of 1.5 seconds each.
        animation.setRepeatCount(1);
        animation.setDuration(1500);
        return animation;
    }

    private void showCommon() {
        moveImage.setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.link_line_frame_back));
        clickText.setTextColor(getResources().getColor(R.color.color_b0ffffff));
        // The content text is not set here; setAnimatorText supplies it.
        clickText.setText(R.string.svideo_no_hint);
        setContentMargin(false);
        clickText.setOnClickListener(clickListener);
    }

    private void showHint() {
        moveImage.setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.link_line_frame_back));
        contentText.setText(R.string.svideo_gold_hint_text);
        contentText.setTextColor(getResources().getColor(R.color.white));
        clickText.setTextColor(getResources().getColor(R.color.color_b0ffffff));
        clickText.setText(R.string.svideo_no_hint);
        setContentMargin(false);
        clickText.setOnClickListener(clickListener);
    }

    private void showLogin() {
        moveImage.setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.link_line_frame_back));
        contentText.setText(R.string.svideo_gold_login);
        contentText.setTextColor(getResources().getColor(R.color.white));
        clickText.setTextColor(getResources().getColor(R.color.color_b0ffffff));
        clickText.setText(R.string.speech_choose_my_login);
        setContentMargin(false);
        // Unlike the other looks, here the click text opens login instead of the reminder dialog.
        clickText.setOnClickListener((view) -> onLoginClick(view));
    }

    /**
     * 设置TextView之间的间距
     */
    private void setContentMargin(boolean isBigPrize) {
        // Example: at 3 pixels per dp, the left margin is 15 pixels for the big prize and 45
        // pixels otherwise.
        float dpValue = isBigPrize ? 5.0F : 15.0F;
        int px = ScreenUtils.dpToPx(getContext(), dpValue);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        // Returns early when the margin already matches, so no new layout params are set.
        if (params.leftMargin == px) {
            return;
        }
        params.leftMargin = px;
        contentText.setLayoutParams(params);
    }

    private void cancelBigPrizeAnimator() {
        // Cancels the shake whatever the current type is.
        if (bigPrizeAnimator != null) {
            bigPrizeAnimator.cancel();
            bigPrizeAnimator = null;
        }
    }

    /**
     * 创建高度的改变动画
     *
     * @param start 初始高度
     * @param end   最终高度
     */
    private ValueAnimator createHeightAnimator(int start, int end) {
        // Each frame's value becomes the strip's height through onHeightAnimate; 600ms matches the
        // slide animation.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener((updated) -> onHeightAnimate(updated));
        animator.setDuration(600);
        return animator;
    }

    private void playEnterAnimation() {
        // Requires layout params, so the view must already have a parent. The height is set to 1
        // before the view becomes visible, so it opens from a one-pixel strip rather than from its
        // earlier height.
        int height = getViewHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = 1;
        setLayoutParams(params);
        setVisibility(VISIBLE);

        ValueAnimator animator = createHeightAnimator(1, height);
        paramContainer.startAnimation(createSlideAnimation(true));
        animator.start();
        // The type is read at show time; changing it later neither starts nor stops the sweep.
        if (type == ViewType.BIG_PRIZE) {
            startMoveAnimation();
        }
    }

    private ObjectAnimator createShakeAnimator(View view) {
        // Over each 120ms cycle the text moves through (0,-1dp), (-1dp,0), (0,+1dp) and (+1dp,0),
        // then returns to (0,0) before the next repeat jumps back to (0,-1dp).
        Keyframe kf0 = Keyframe.ofFloat(0f, 0);
        Keyframe kf1 = Keyframe.ofFloat(.25f, -offsetPx);
        Keyframe kf2 = Keyframe.ofFloat(.5f, 0f);
        Keyframe kf3 = Keyframe.ofFloat(.75f, offsetPx);
        Keyframe kf4 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1, kf2, kf3, kf4);

        Keyframe yf0 = Keyframe.ofFloat(0f, -offsetPx);
        Keyframe yf1 = Keyframe.ofFloat(.25f, 0f);
        Keyframe yf2 = Keyframe.ofFloat(.5f, offsetPx);
        Keyframe yf3 = Keyframe.ofFloat(.75f, 0f);
        Keyframe yf4 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, yf0, yf1, yf2, yf3, yf4);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY);
        animator.setDuration(120);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_small_video_gold, this);
        // Sizes are converted from dp to pixels once, so the animations work in plain pixels.
        defaultHeight = ScreenUtils.dpToPx(getContext(), 35.0F);
        offsetPx = ScreenUtils.dpToPx(getContext(), 1.0F);

        contentText = findViewById(R.id.tv_small_video_gold_content);
        clickText = findViewById(R.id.tv_small_video_gold_click);
        moveImage = findViewById(R.id.iv_small_video_gold_move);
        paramContainer = findViewById(R.id.iv_small_video_gold_param);
    }

    private void onLoginClick(View view) {
        // Assumes an Activity context; 1001 is the request code for the login result.
        ActivityUtil.startLoginForResult((Activity) getContext(), 1001);
        // 登录点击
        EventTracker.getInstance().page("smartvideodetail")
                .action("login")
                .element("login")
                .report();
    }

    /**
     * 监听高度动画的改变
     *
     * @param animation 动画
     */
    private void onHeightAnimate(ValueAnimator animation) {
        int curHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = getLayoutParams();
        // Setting the params again on each frame makes the strip lay out at the animated height.
        params.height = curHeight;
        setLayoutParams(params);
    }

    private void onRemindClick(View view) {
        StatisticsUtil.report("1");

        GoldRemindHelper.getInstance().dismiss();
        // The cast assumes the context is a BaseFragmentActivity; the dialog is added under the
        // tag GoldRemindSettingDialog.
        new GoldRemindSettingDialog().show(((BaseFragmentActivity) getContext()).getSupportFragmentManager(), "GoldRemindSettingDialog");

        // 点击不再提醒
        EventTracker.getInstance().page("smartvideodetail")
                .action("noprompt")
                .element("smartvideodetail")
                .report();
    }

    public ViewType getType() {
        return type;
    }

    public int getViewHeight() {
        return defaultHeight;
    }

    /**
     * 播放隐藏动画
     */
    public void playExitAnimation() {
        // Goes from full height down to 1 pixel; the view becomes GONE only when this height
        // animation ends.
        ValueAnimator animator = createHeightAnimator(getViewHeight(), 1);
        paramContainer.startAnimation(createSlideAnimation(false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                // The endless shake from a big-prize entry keeps running until this point.
                cancelBigPrizeAnimator();
            }
        });
        animator.start();
    }

    /**
     * 创建竖直方向的动画
     *
     * @param show 是否显示
     */
    public TranslateAnimation createSlideAnimation(boolean show) {
        // show=true slides the contents from -35dp to 0, and show=false from 0 to -35dp.
        int height = -ScreenUtils.dpToPx(getContext(), 35.0F);
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, show ? height : 0, show ? 0 : height);
        animation.setDuration(600);
        return animation;
    }

    /**
     * 设置文字
     */
    public void setAnimatorText(SpannableStringBuilder text) {
        contentText.setText(text);
    }

    public void setType(ViewType type) {
        // A repeat of the current type returns early, so its views and listener are not reapplied.
        if (this.type == type) {
            return;
        }
        this.type = type;
        switch (type) {
            case BIG_PRIZE:
                showBigPrize();
                break;
            case COMMON:
                showCommon();
                break;
            case HINT:
                showHint();
                break;
            case LOGIN:
                showLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 执行动画效果
     */
    public void show() {
        // Only animates the strip in; the look has to be set beforehand with setType.
        playEnterAnimation();
    }

    /**
     * 展示类型的枚举
     */
    public enum ViewType {
        /**
         * 需要登录的时候展示
         */
        LOGIN,
        /**
         * 提醒的时候展示
         */
        HINT,
        /**
         * 大奖的时候展示
         */
        BIG_PRIZE,
        /**
         * 普通提醒的时候使用
         */
        COMMON
    }
}
