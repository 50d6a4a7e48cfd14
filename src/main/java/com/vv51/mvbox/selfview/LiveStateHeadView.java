/*
 * Draws a round avatar inside two borders with a badge image over it, and pulses them while live.
 * The constructor reads a size-mode flag and the declared layout size, then sizes the avatar, the
 * static ring, the dynamic ring and the root from that height. setViewType colours both rings and
 * picks the badge. showLiveAnimator starts an endless loop in which the avatar shrinks and grows
 * again, and each grow also scales the badge and fades out a scaled copy of the dynamic ring.
 * clearAnimator hides the rings and badge, stops the loop and re-arms showLiveAnimator, which runs
 * only once between clears.
 */
package com.vv51.mvbox.selfview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

public class LiveStateHeadView extends FrameLayout {

    private Logger mLogger = Logger.c(getClass());

    /**
     * Ratios used when isUseBigHeadRadio is true; otherwise setBorderSpace uses wider ring gaps
     * and a deeper shrink.
     */
    private static final float DEFAULT_INSIDE_RADIO = 1.13f;
    private static final float DEFAULT_BORDER_RADIO = 1.06f;
    private static final float DEFAULT_HEAD_ICON_SCALE_RADIO = 0.94f;
    private static final float DEFAULT_BORDER_SCALE_RADIO = 1.08f;

    /**
     * One shrink or one grow of the avatar takes 500 ms, so a full pulse cycle lasts 1000 ms;
     * ANIMATION_TIME is the length of a single border fade.
     */
    private static final int HEAD_ANIMATION_TIME = 500;
    private static final int ANIMATION_TIME = 300;
    private static final String SCALE_X = "scaleX";
    private static final String SCALE_Y = "scaleY";

    /**
     * Declared layout_width and layout_height as read by getLayoutDimension, or 0 when the
     * attribute is absent; only mHeight drives the ring sizes, so every ring is square.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Stroke widths in pixels: 2 dp for the static ring and 0.5 dp for the pulsing ring, set by
     * initValue.
     */
    private int mBorderWidth;
    private int mBorderDynamicWidth;

    /**
     * Filled by setBorderSpace: the scale the avatar and badge shrink to, and the scale the
     * dynamic ring grows to while it fades.
     */
    private float mHeadIconScaleRadio;
    private float mBorderScaleRadio;


    private ImageContentView mHeadViewBsd;
    private ImageView mBorderViewIv;
    private ImageView mBorderStaticViewIv;
    private ImageView mLiveIconIv;
    private RelativeLayout mRootViewRl;

    /**
     * The avatar's shrink and grow sets; each one's end listener starts the other, and
     * clearAnimator nulls them to break that loop.
     */
    private AnimatorSet mAnimatorBigSet;
    private AnimatorSet mAnimatorSmallSet;

    /**
     * Badge sets, started from the avatar listeners so the badge scales in step with the avatar.
     */
    private AnimatorSet mIconAnimatorBig;
    private AnimatorSet mIconAnimatorSmall;

    private boolean mIsUseBigHeadRadio;

    public static final int ROOM_TYPE = 0;
    public static final int LIVE_TYPE = 1;
    public static final int RADIO_TYPE = 3;
    /**
     * True from showLiveAnimator until clearAnimator, so repeated show calls can't stack a second
     * loop.
     */
    private boolean mHasStart;

    public LiveStateHeadView(@NonNull Context context) {
        this(context, null);
    }

    public LiveStateHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStateHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initView reads the mWidth, mHeight and size mode stored by initAttrs,
        // while the stroke widths from initValue are needed only later, in changeBorderStatus.
        initAttrs(context, attrs);
        initView();
        initValue();
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveStateHeadViewStyle);
        mIsUseBigHeadRadio = ta.getBoolean(R.styleable.LiveStateHeadViewStyle_isUseBigHeadRadio, false);
        mLogger.l("isUseBigHeadRadio=%s", mIsUseBigHeadRadio);
        // A second lookup with the framework layout attributes; index 0 is layout_width and index
        // 1 is layout_height, in the order of this array.
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
        mWidth = attrsArray.getLayoutDimension(0, 0);
        mHeight = attrsArray.getLayoutDimension(1, 0);
        attrsArray.recycle();
        ta.recycle();
    }

    private void initValue() {
        mBorderWidth = DensityUtil2.dip2px(getContext(), 2f);
        mBorderDynamicWidth = DensityUtil2.dip2px(getContext(), 0.5f);
    }

    private void initView() {
        // Inflating with this view as the attached root returns this view itself, so the lookups
        // below search its newly added children.
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.live_state_head_view, this);
        mHeadViewBsd = mRootView.findViewById(R.id.bsd_attention_live_user_head);
        mBorderViewIv = mRootView.findViewById(R.id.iv_attention_live_user_head_border_dyn);
        mBorderStaticViewIv = mRootView.findViewById(R.id.iv_attention_live_user_head_border);
        mLiveIconIv = mRootView.findViewById(R.id.iv_attention_live_bottom_icon);
        mRootViewRl = mRootView.findViewById(R.id.rl_root_view);
        ImageView mLiveIconIv = mRootView.findViewById(R.id.iv_attention_live_bottom_icon);
        // The avatar and badge take the full declared size; setBorderSpace scales the rings up
        // from it.
        mHeadViewBsd.getLayoutParams().height = mHeight;
        mHeadViewBsd.getLayoutParams().width = mWidth;
        mLiveIconIv.getLayoutParams().height = mHeight;
        mLiveIconIv.getLayoutParams().width = mWidth;
        setBorderSpace();
    }

    private void setBorderSpace() {
        float mInsideRadio;
        float mBorderRadio;
        if (mIsUseBigHeadRadio) {
            mInsideRadio = DEFAULT_INSIDE_RADIO;
            mBorderRadio = DEFAULT_BORDER_RADIO;
            mHeadIconScaleRadio = DEFAULT_HEAD_ICON_SCALE_RADIO;
            mBorderScaleRadio = DEFAULT_BORDER_SCALE_RADIO;
        } else {
            mBorderRadio = 1.11f;
            mInsideRadio = 1.18f;
            mHeadIconScaleRadio = 0.9f;
            mBorderScaleRadio = 1.12f;
        }
        mLogger.l("isUseBigHeadRadio=%s insideRadio=%s borderRadio=%s mHeadIconScaleRadio=%s mBorderScaleRadio=%s",
                mIsUseBigHeadRadio, mInsideRadio, mBorderRadio, mHeadIconScaleRadio, mBorderScaleRadio);
        // Each ring is a multiple of the height. With mHeight 100 in big mode the static ring is
        // 113 px, the dynamic ring 119 (about 113 × 1.06, truncated) and the root 126, because
        // each int cast truncates.
        mBorderStaticViewIv.getLayoutParams().height = (int) (mHeight * mInsideRadio);
        mBorderStaticViewIv.getLayoutParams().width = (int) (mHeight * mInsideRadio);
        mBorderViewIv.getLayoutParams().height = (int) (mHeight * mInsideRadio * mBorderRadio);
        mBorderViewIv.getLayoutParams().width = (int) (mHeight * mInsideRadio * mBorderRadio);
        mRootViewRl.getLayoutParams().height = (int) (mHeight * mInsideRadio * mBorderRadio * mBorderRadio);
        mRootViewRl.getLayoutParams().width = (int) (mHeight * mInsideRadio * mBorderRadio * mBorderRadio);
    }

    private void changeBorderStatus(int resContentId, int iconId) {
        // Both ring backgrounds must be GradientDrawable instances from the layout or these casts
        // throw; the two rings get the same colour but different stroke widths.
        GradientDrawable mBorderViewIvGraDrawable = (GradientDrawable) mBorderViewIv.getBackground();
        GradientDrawable mBorderStaticViewIvGraDrawable = (GradientDrawable) mBorderStaticViewIv.getBackground();
        mBorderStaticViewIvGraDrawable.setStroke(mBorderWidth, ResourceUtil.getColor(resContentId));
        mBorderViewIvGraDrawable.setStroke(mBorderDynamicWidth, ResourceUtil.getColor(resContentId));
        mLiveIconIv.setImageResource(iconId);
    }

    /**
     * A positive live id wins over a room id; when neither is positive, the live colour and badge
     * are used as well.
     */
    public void setViewType(long live, long room) {
        if (live > 0) {
            changeBorderStatus(R.color.color_ff4e46, R.drawable.ui_video_icon_livestreamingdynamiceffects_nor_vvcompr);
        } else if (room > 0) {
            changeBorderStatus(R.color.color_59A8FF, R.drawable.ui_video_icon_songroomdynamiceffect_nor_vvcompr);
        } else {
            changeBorderStatus(R.color.color_ff4e46, R.drawable.ui_video_icon_livestreamingdynamiceffects_nor_vvcompr);
        }
    }

    /**
     * Always loads at the tiny resolution; setNetworkImageResources lets the caller choose.
     */
    public void setHeadImage(String headUrl) {
        ImageLoader2.loadHeadUrl(mHeadViewBsd, headUrl, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
    }

    public void setNetworkImageResources(String headUrl, PictureSizeFormatUtil.PictureResolution resolution) {
        ImageLoader2.loadHeadUrl(mHeadViewBsd, headUrl, resolution);
    }

    /**
     * Builds a fresh 500 ms linear set that scales the view from 1 down to mHeadIconScaleRadio on
     * both axes; getHeadIconBigAnimator is the reverse.
     */
    private AnimatorSet getHeadIconSmallAnimator(View view) {
        AnimatorSet animatorBigSet = new AnimatorSet();
        ObjectAnimator mIconSmallAnimatorX = ObjectAnimator.ofFloat(view, SCALE_X, 1f, mHeadIconScaleRadio);
        ObjectAnimator mIconSmallAnimatorY = ObjectAnimator.ofFloat(view, SCALE_Y, 1f, mHeadIconScaleRadio);
        animatorBigSet.setDuration(HEAD_ANIMATION_TIME);
        animatorBigSet.setInterpolator(new LinearInterpolator());
        animatorBigSet.play(mIconSmallAnimatorX).with(mIconSmallAnimatorY);
        return animatorBigSet;
    }

    private AnimatorSet getHeadIconBigAnimator(View view) {
        AnimatorSet animatorBigSet = new AnimatorSet();
        ObjectAnimator mIconBigAnimatorX = ObjectAnimator.ofFloat(view, SCALE_X, mHeadIconScaleRadio, 1f);
        ObjectAnimator mIconBigAnimatorY = ObjectAnimator.ofFloat(view, SCALE_Y, mHeadIconScaleRadio, 1f);
        animatorBigSet.setDuration(HEAD_ANIMATION_TIME);
        animatorBigSet.setInterpolator(new LinearInterpolator());
        animatorBigSet.play(mIconBigAnimatorX).with(mIconBigAnimatorY);
        return animatorBigSet;
    }

    /**
     * One pulse of the dynamic ring: it grows from 1 to mBorderScaleRadio while fading from half
     * alpha to zero over 300 ms. Each call makes a new set that isn't kept in a field, so it plays
     * once and ends on its own.
     */
    private AnimatorSet getHeadIconBorderAnimator() {
        AnimatorSet borderAnimatorSet = new AnimatorSet();
        ObjectAnimator mIconSmallAnimatorX = ObjectAnimator.ofFloat(mBorderViewIv, SCALE_X, 1f, mBorderScaleRadio);
        ObjectAnimator mIconSmallAnimatorY = ObjectAnimator.ofFloat(mBorderViewIv, SCALE_Y, 1f, mBorderScaleRadio);
        ObjectAnimator mIconAlpha = ObjectAnimator.ofFloat(mBorderViewIv, "alpha", 0.5f, 0);
        borderAnimatorSet.play(mIconSmallAnimatorX).with(mIconSmallAnimatorY).with(mIconAlpha);
        borderAnimatorSet.setInterpolator(new LinearInterpolator());
        borderAnimatorSet.setDuration(ANIMATION_TIME);
        return borderAnimatorSet;
    }

    /**
     * Wires the loop: when a shrink ends, the avatar and badge grow and a border pulse plays; when
     * a grow ends, both shrink. Only the avatar shrink and one pulse start here, so the badge
     * first moves on the first grow, jumping to the shrunk scale before it grows back.
     */
    private void setLiveAnimator() {

        mAnimatorSmallSet = getHeadIconSmallAnimator(mHeadViewBsd);
        mAnimatorBigSet = getHeadIconBigAnimator(mHeadViewBsd);
        mIconAnimatorBig = getHeadIconBigAnimator(mLiveIconIv);
        mIconAnimatorSmall = getHeadIconSmallAnimator(mLiveIconIv);
        mAnimatorSmallSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Null once clearAnimator has run, so a finished shrink won't restart the grow.
                if (mAnimatorBigSet != null) {
                    mAnimatorBigSet.start();
                    mIconAnimatorBig.start();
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
        mAnimatorBigSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // clearAnimator cancels mAnimatorBigSet while this listener is still attached, and
                // a cancel also reports an end. Because mAnimatorSmallSet has already been nulled,
                // this check stops the cancelled grow from starting a new shrink.
                if (mAnimatorSmallSet != null) {
                    mAnimatorSmallSet.start();
                    mIconAnimatorSmall.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSmallSet.start();
        getHeadIconBorderAnimator().start();
    }

    /**
     * Hides the badge and both rings, stops the loop and resets mHasStart so the next
     * showLiveAnimator builds fresh animators.
     */
    public void clearAnimator() {
        mLiveIconIv.setVisibility(GONE);
        mBorderStaticViewIv.setVisibility(GONE);
        mBorderViewIv.setVisibility(GONE);
        // The shrink set loses its listener before it is cancelled, so its end callback can't
        // start a grow.
        if (mAnimatorSmallSet != null) {
            mAnimatorSmallSet.removeAllListeners();
            mAnimatorSmallSet.cancel();
            mAnimatorSmallSet = null;
        }
        if (mAnimatorBigSet != null) {
            mAnimatorBigSet.cancel();
            mAnimatorBigSet.removeAllListeners();
            mAnimatorBigSet = null;
        }
        if (mIconAnimatorBig != null) {
            mIconAnimatorBig.cancel();
            mIconAnimatorBig.removeAllListeners();
            mIconAnimatorBig = null;
        }

        if (mIconAnimatorSmall != null) {
            mIconAnimatorSmall.cancel();
            mIconAnimatorSmall.removeAllListeners();
            mIconAnimatorSmall = null;
        }
        mHasStart = false;
    }

    /**
     * Shows the rings and badge, then starts the loop; does nothing while a loop from an earlier
     * call is still armed.
     */
    public void showLiveAnimator() {
        if (mHasStart) {
            return;
        }
        mBorderStaticViewIv.setVisibility(VISIBLE);
        mBorderViewIv.setVisibility(VISIBLE);
        mLiveIconIv.setVisibility(VISIBLE);
        setLiveAnimator();
        mHasStart = true;
    }
}
