/*
 * Shows a guidance bubble: a text label on an arrow-shaped background, with an optional close
 * icon, that grows and fades in, stays for a given time, then shrinks and fades out. The
 * background type chosen through setBackgroundType picks the drawable and the text margins, and is
 * stored so the two scale animations can choose a pivot at the arrow's corner or edge.
 * startViewAnimation runs the whole cycle. The entry animation's end callback posts the exit
 * animation on a main-looper handler, and the exit's end callback hides the view and notifies the
 * optional listener. hide() cancels that pending exit, and showGuidance() shows the bubble with no
 * animation and no auto-dismiss.
 */
package com.vv51.mvbox.selfview.guidanceview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.vvbase.SHandler;

import display.DensityUtils;

/**
 * 带箭头背景的引导气泡view
 */
public class GuidanceView extends LinearLayout {
    /**
     * The numeric values matter beyond naming: the scale-animation switches below match the
     * literals 1–5 and 10 directly. Any type without a case there, such as 6–9, 11 or the default
     * 0, animates by fade only.
     */
    public final static int GRAY_TOP_CENTER = 1; // 在控件上方，箭头在灰色区域的中间
    public final static int GRAY_BOTTOM_CENTER = 2; // 在控件下方，箭头在灰色区域的中间
    public final static int GRAY_BOTTOM_LEFT = 3; // 在控件下方偏左，箭头在灰色区域的左边
    public final static int GRAY_BOTTOM_RIGHT = 4; // 在控件下方偏右，箭头在灰色区域的右侧
    public final static int GRAY_TOP_RIGHT = 5; // 在控件上方偏右，箭头在灰色区域的右侧

    public final static int WHITE_BOTTOM_CENTER = 6; // 在控件下方，箭头在白色方框的中间
    public final static int WHITE_BOTTOM_LEFT = 7; // 在控件下方，箭头在白色方框的左侧
    public final static int WHITE_BOTTOM_RIGHT = 8; // 在控件下方，箭头在白色方框的右侧
    public final static int WHITE_BOTTOM_CENTER_LEFT = 9; // 在控件下方，箭头在白色方框的中间偏左侧

    public final static int RED_BOTTOM_CENTER = 10; // 在控件下方，箭头在灰色区域的中间 红色
    public static final int SVIDEO_GRAY_RIGHT = 11;//短视频样式的引导框


    private TextView mContentTv = null; // 中央显示的内容
    private LinearLayout mOuterLayout = null; // 整个bubble背景的根布局
    private LargeTouchImageView mCloseIv = null; // view右上角的关闭图标
    private Context mContext = null;
    /**
     * Set only by setBackgroundType. It is read later to choose the scale pivot, so the type
     * should be set before startViewAnimation is called.
     */
    private int mBackgroundType = 0; // 0-11 分别为不同的背景方式
    private IOnAnimationEnd mListener = null; // 动画结束后的监听
    private boolean invisibleTextViewWhenDismiss = true;
    /**
     * Bound to the main looper, so the delayed exit animation runs on the UI thread. It is also
     * the queue hide() clears to cancel that pending exit.
     */
    private SHandler mHandler = new SHandler(Looper.getMainLooper());

    public GuidanceView(Context context) {
        super(context);
        initView(context,null);
    }

    public GuidanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public GuidanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflates into this view as the root, so the three lookups below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_guidance_bubble, GuidanceView.this);
        mContentTv = findViewById(R.id.tv_guidance_view);
        mOuterLayout = findViewById(R.id.layout_guidance_view);
        mCloseIv = findViewById(R.id.iv_guidance_view);

        // Both the bubble and its text start invisible. They become visible only through
        // startViewAnimation or showGuidance, and isShowing stays false until then.
        mContentTv.setVisibility(View.INVISIBLE);
        this.setVisibility(View.INVISIBLE);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuidanceView);
            Drawable drawable = typedArray.getDrawable(R.styleable.GuidanceView_img_src);
            // -1 is a sentinel for an absent attribute. Only positive sizes override the icon's
            // inflated layout params, which are changed in place.
            float width = typedArray.getDimension(R.styleable.GuidanceView_img_width, -1);
            float height = typedArray.getDimension(R.styleable.GuidanceView_img_height, -1);

            if (drawable != null) {
                mCloseIv.setImageDrawable(drawable);
            }
            ViewGroup.LayoutParams layoutParams = mCloseIv.getLayoutParams();
            if (width > 0) {
                layoutParams.width = (int) width;
            }
            if (height > 0) {
                layoutParams.height = (int) height;
            }

            // The attribute maps 0 to VISIBLE, 1 to INVISIBLE and any other value to GONE. The
            // default of 2 means the close icon is hidden unless the attribute says otherwise.
            int visibility = typedArray.getInt(R.styleable.GuidanceView_img_visibility, 2);
            mCloseIv.setVisibility(visibility == 0 ? VISIBLE : visibility == 1 ? INVISIBLE : GONE);

            typedArray.recycle();
        }
    }

    /**
     * 设置背景形态
     *
     * @param type 0-11 分别为不同的背景形态
     */
    public void setBackgroundType(int type) {
        // Stored even when no case below matches. In that case the background is left unchanged,
        // but the stored type still turns off the scale animation.
        mBackgroundType = type;
        // Styles are not reset between calls. Margins or text size set by one type stay in place
        // when a later type does not set them, such as the gray bottom types, which touch only the
        // background.
        switch (type) {
            case GRAY_TOP_CENTER:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_gray_top);
                setLayout();
                break;
            case GRAY_BOTTOM_CENTER:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_gray_bottom);
                break;
            case GRAY_BOTTOM_LEFT:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_gray_bottom_left);
                break;
            case GRAY_BOTTOM_RIGHT:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_gray_bottom_right);
                break;
            case GRAY_TOP_RIGHT:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_gray_top_right);
                setLayout();
                break;
            case WHITE_BOTTOM_CENTER:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_white_bottom);
                setWhiteStyle();
                break;
            case WHITE_BOTTOM_LEFT:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_white_bottom_left);
                setWhiteStyle();
                break;
            case WHITE_BOTTOM_RIGHT:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_white_bottom_right);
                setWhiteStyle();
                break;
            case WHITE_BOTTOM_CENTER_LEFT:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_white_bottom_left2);
                setWhiteStyle();
                break;
            case RED_BOTTOM_CENTER:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.guidance_bg_red_bottom);
                break;
            case SVIDEO_GRAY_RIGHT:
                DrawableUtils.setViewBackground(mContext, mOuterLayout, R.drawable.ui_personage_img_videotip_nor);
                setSpaceStyle();
                break;
        }
    }

    /**
     * 设置灰色框内部左右间距样式
     */
    private void setSpaceStyle() {
        // TextView.setTextSize(float) takes scaled pixels, so this is 12 sp.
        mContentTv.setTextSize(12);
        mContentTv.setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
        // The cast holds only while the text view's parent is a LinearLayout. Margins are
        // converted from dp, so at a density of 3.0 the 20 dp top margin becomes 60 px.
        LinearLayout.LayoutParams lp = (LayoutParams) mContentTv.getLayoutParams();
        lp.topMargin = DensityUtils.dpToPx(getContext(), 20);
        lp.bottomMargin = DensityUtils.dpToPx(getContext(), 10);
        lp.setMarginStart(DensityUtils.dpToPx(getContext(), 10));
        lp.setMarginEnd(DensityUtils.dpToPx(getContext(), 10));
        mContentTv.setLayoutParams(lp);
    }

    /**
     * 设置白底色统一的样式
     */
    private void setWhiteStyle() {
        mContentTv.setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
        LayoutParams lp = (LayoutParams) mContentTv.getLayoutParams();
        // Clears every margin that setLayout or setSpaceStyle may have applied earlier, so white
        // types always draw the text flush with the padding of the background.
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        lp.setMarginStart(0);
        lp.setMarginEnd(0);
        mContentTv.setLayoutParams(lp);
    }

    /**
     * 灰色框内部上下间距样式
     */
    private void setLayout() {
        // Used for the top-arrow types: the 17 dp top margin makes room for the arrow drawn at the
        // top of the background. Start and end margins are left unchanged.
        LayoutParams lp = (LayoutParams) mContentTv.getLayoutParams();
        lp.topMargin = DensityUtils.dpToPx(getContext(), 17);
        lp.bottomMargin = DensityUtils.dpToPx(getContext(), 10);
        mContentTv.setLayoutParams(lp);
    }

    /**
     * 启动动画
     */
    public void startViewAnimation(final long stayTime) {
        // The animation runs on the inner background layout, not on this view, so the outer view's
        // own bounds stay fixed while the bubble scales.
        AnimationSet animationSet = getStartAnimationSet(stayTime);
        mOuterLayout.startAnimation(animationSet);
    }

    /**
     * 开始动画，view由小变大，渐渐显示，三段式动画
     */
    private AnimationSet getStartAnimationSet(final long stayTime) {
        // Must become visible before the animation starts, since an invisible view does not draw
        // its animation.
        setVisibility(View.VISIBLE);

        // The true argument makes both child animations share one interpolator. The single 300 ms
        // duration set below applies to both.
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);// 渐渐显示
        ScaleAnimation scaleAnimation = getStartScaleAnimation();
        animationSet.addAnimation(alphaAnimation);
        if (scaleAnimation != null) {
            animationSet.addAnimation(scaleAnimation);
        }
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始前设置view可以点击
                setClickable(true);
            }

            // Text appears only after the 300 ms entry ends. With stayTime 3000, the exit starts
            // about 3300 ms after the call and the view is gone at about 3600 ms.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 展示TextView内部文字
                mContentTv.setVisibility(View.VISIBLE);
                // stayTime之后执行结束动画
                mHandler.postDelayed(() -> mOuterLayout.startAnimation(getEndAnimationSet()), stayTime);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSet;
    }

    /**
     * The pivots are fractions of the layout's own size, matching the arrow position. For example,
     * type 1 uses (0.5, 0.0), the top-center point, so the bubble seems to grow out of its arrow.
     */
    private ScaleAnimation getStartScaleAnimation() {
        switch (mBackgroundType) {
            case 1:
                // 以view上边中间点为动画基准点
                return new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
            case 2:
            case 10:
                // 以view下边中间点为动画基准点
                return new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
            case 3:
                // 箭头在左边，则以view下边左边点为动画基准点
                return new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
            case 4:
                // 箭头在右边，则以view下边右边点为动画基准点
                return new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
            case 5:
                // 以view上边右边点为动画基准点
                return new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        }
        // A null return lets callers skip the scale and run the alpha fade alone.
        return null;
    }

    /**
     * view由大变小，渐渐消失
     * 可重新显示
     */
    private AnimationSet getEndAnimationSet() {
        // Mirrors the entry set with reversed alpha and scale, so the bubble collapses back toward
        // the same arrow pivot.
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);// 渐渐消失
        ScaleAnimation scaleAnimation = getEndScaleAnimation();
        animationSet.addAnimation(alphaAnimation);
        if (scaleAnimation != null) {
            animationSet.addAnimation(scaleAnimation);
        }
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When the flag is cleared, the label is left visible at the start of the exit
                // animation.
                if (invisibleTextViewWhenDismiss) {
                    mContentTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE also gives up layout space. It then clears clickability and the
                // click listener, so each showing needs setOnClickListener again if clicks are
                // wanted.
                GuidanceView.this.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onAnimationEnd();
                }
                setClickable(false);
                setOnClickListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animationSet;
    }

    /**
     * Uses the same pivot table as getStartScaleAnimation. The two switches must stay in step, or
     * the exit would collapse toward a different point than the entry grew from.
     */
    private ScaleAnimation getEndScaleAnimation() {
        switch (mBackgroundType) {
            case 1:
                // 以view上边中间点为动画基准点
                return new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
            case 2:
            case 10:
                // 以view下边中间点为动画基准点
                return new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
            case 3:
                // 箭头在左边，则以view下边左边点为动画基准点
                return new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
            case 4:
                // 箭头在右边，则以view下边右边点为动画基准点
                return new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
            case 5:
                // 以view上边右边点为动画基准点
                return new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        }
        return null;
    }

    /**
     * 设置内部TextView的显示内容
     */
    public void setContentText(String text) {
        mContentTv.setText(text);
    }

    public void setContentText(int resId) {
        mContentTv.setText(resId);
    }

    public void setContentText(SpannableString spannableString) {
        mContentTv.setText(spannableString);
    }

    public void setTextSize(int textSize) {
        mContentTv.setTextSize(textSize);
    }

    public void setTextColor(@ColorRes int color) {
        // Takes a color resource id and resolves it, not a raw ARGB value.
        mContentTv.setTextColor(getResources().getColor(color));
    }

    /**
     * The super call makes the view clickable, and this override turns that off again at once. The
     * view becomes clickable only when the entry animation starts. A listener set before
     * startViewAnimation therefore takes effect only once the bubble begins to appear.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        setClickable(false);
    }

    public void setDrawableBackground(int drawableId) {
        DrawableUtils.setViewBackground(mContext, mOuterLayout, drawableId);
    }

    /**
     * 取消引导弹窗的显示
     */
    public void hide() {
        if (mOuterLayout == null) {
            return;
        }
        // Removes the pending exit animation posted after the entry ended. Otherwise it would
        // later replay the exit on a hidden view and fire the end listener.
        mHandler.removeCallbacksAndMessages(null);
        mOuterLayout.clearAnimation();
        // The view is hidden directly, so the end listener is not called and clickability is left
        // as it was.
        GuidanceView.this.setVisibility(View.GONE);
    }

    /**
     * 获取内部文字的TextView
     */
    public TextView getContentTv() {
        return mContentTv;
    }

    /**
     * 设置bubble的显示，没有动画效果
     */
    public void showGuidance() {
        // Shows the bubble at once, with no timer, so it stays until hide() or the close icon is
        // used.
        mContentTv.setVisibility(View.VISIBLE);
        GuidanceView.this.setVisibility(View.VISIBLE);
    }

    /**
     * view自带的右上角closeView显示
     */
    public void showCloseView() {
        reLayoutCloseView();
        mCloseIv.setVisibility(View.VISIBLE);
        // The close click hides the view directly. It does not cancel a pending exit animation or
        // notify the end listener.
        mCloseIv.setOnClickListener(v -> GuidanceView.this.setVisibility(View.GONE));
    }

    /**
     * view自带右上角closeView位置判断
     */
    private void reLayoutCloseView() {
        // Posted so it runs after layout, when getHeight() returns measured sizes instead of 0.
        mCloseIv.post(new Runnable() {
            @Override
            public void run() {
                // 提前获得布局文件中原来控件数据
                LinearLayout.LayoutParams otherLayout = (LayoutParams) mCloseIv.getLayoutParams();
                int closeHeight = mCloseIv.getHeight();
                int textHeight = mContentTv.getHeight();
                LayoutParams tvLayout = (LinearLayout.LayoutParams) mContentTv.getLayoutParams();

                // 右上角的关闭view的位置判断，和TextView的右上角对齐
                otherLayout.topMargin = (tvLayout.topMargin - (closeHeight - textHeight) / 2) + ScreenUtils.dp2px(mContext, 0.6f);
                // Keeps 9 dp on the right of the text so the label stays clear of the icon's
                // corner.
                tvLayout.rightMargin = DensityUtils.dpToPx(getContext(), 9);
                mCloseIv.setLayoutParams(otherLayout);
            }
        });
    }

    /**
     * True only while the view is VISIBLE. It is false in the initial INVISIBLE state and after
     * any dismissal, which all use GONE.
     */
    public boolean isShowing() {
        return GuidanceView.this.getVisibility() == View.VISIBLE;
    }

    public void removeAnimationEndListener() {
        mListener = null;
    }

    /**
     * 动画结束之后的监听
     */
    public void setOnAnimationEndListener(IOnAnimationEnd listener) {
        // Only one listener is held. A new call replaces the old one, and it fires only at the end
        // of the exit animation, not from hide() or the close icon.
        mListener = listener;
    }

    /**
     * Read when the exit animation starts, so it can be changed any time before the dismissal
     * begins.
     */
    public void setInvisibleTextViewWhenDismiss(boolean toInvisible) {
        invisibleTextViewWhenDismiss = toInvisible;
    }

    public interface IOnAnimationEnd {
        void onAnimationEnd();
    }
}
