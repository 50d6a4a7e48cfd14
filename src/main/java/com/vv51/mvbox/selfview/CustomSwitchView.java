/*
 * Draws a two-state switch: a LinearLayout whose background shows the on or off drawable and whose
 * single ImageView child is the thumb, parked at the start or end edge through the layout's
 * gravity. A tap or a short horizontal drag calls changeStatus, which flips open, plays a
 * TranslateAnimation across getMoveXValue pixels and, when it ends, moves the thumb for real by
 * switching gravity and background. setSwitchStatus sets the state at once, with no animation and
 * no listener call. Two flags gate toggling: isAninFinish blocks a new toggle while an animation
 * runs, and isChangedByTouch allows one toggle per gesture until it is cleared.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.anim.SimpleAnimationListener;
import settings.SettingsManager;

public class CustomSwitchView extends LinearLayout {
    /**
     * Thumb view and the only child this class adds; its resting place comes from the parent's
     * gravity, and animations only shift it visually until gravity is switched.
     */
    private ImageView mThumbIv;

    private Drawable mOnDrawable;
    private Drawable mOffDrawable;

    private int mThumbDrawableId;

    /**
     * Stays -1 when the padding attribute is absent; init applies padding only when it is above 0,
     * so 0 and absent both mean no padding.
     */
    private int mThumbPadding = -1;


    /**
     * Logical state; changeStatus flips it before the animation starts, so getSwitchStatus already
     * reports the new value while the thumb is still moving.
     */
    private boolean open;

    /**
     * False from the start of a toggle animation until its end callback or setSwitchStatus sets it
     * back; changeStatus does nothing while it is false.
     */
    private boolean isAninFinish = true;
    //记录是否是点击切换
    private boolean isChangedByTouch = false;

    private OnSwitchChangeListener switchChangeListener;

    private OnSwitchClickListener switchClickListener;

    public CustomSwitchView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Toggles only when no animation is running and no toggle has happened since the flag was last
     * cleared; code that calls this outside touch handling must call clearChangedByTouchFlag
     * before a second toggle can take effect.
     */
    public void changeStatus() {
        if (isAninFinish && !isChangedByTouch) {
            isChangedByTouch = true;

            //改变状态图标，播放动画
            open = !open;
            //修改最重要的open值字段
            isAninFinish = false;
            changeOpenStatusWithAnim(open);

            // The listener hears the new state as the animation starts, not when it ends; this is
            // the only place it is called.
            if (switchChangeListener != null) {
                switchChangeListener.onSwitchChanged(open);
            }
        }
    }

    /**
     * Slides the thumb from its current layout position by the signed distance from getMoveXValue
     * (positive toward on, negated toward off), then commits the move by changing gravity and
     * background in the end callback.
     */
    private void changeOpenStatusWithAnim(final boolean bOpen) {
        int width = getMoveXValue();
        if (bOpen) {//change to on

            //1、移动动画：当前位置到ON的位置
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, width,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            // Turning on takes 150 ms, while turning off takes 300 ms.
            animation.setDuration(150);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mThumbIv.clearAnimation();
                    // If open changed while this animation ran (for example through
                    // setSwitchStatus), gravity and background are left as they are, so a stale
                    // callback cannot undo the newer state.
                    if (open == bOpen) {
                        setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        setBackground(mOnDrawable);
                    }
                    isAninFinish = true;
                }
            });
            mThumbIv.startAnimation(animation);
        } else {//change to off
            //1、移动动画:当前位置到OFF的位置
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, -width,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(300);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mThumbIv.clearAnimation();
                    if (open == bOpen) {
                        setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        setBackground(mOffDrawable);
                    }
                    isAninFinish = true;
                }
            });
            mThumbIv.startAnimation(animation);
        }
    }

    /**
     * 获取滑动的距离
     */
    private int getMoveXValue() {
        int width;
        // In left-to-right layouts the distance is positive, for example a 50 px wide switch with
        // a 30 px thumb gives 20; in RTL the same sizes give -20, because the end edge is on the
        // left.
        if (SettingsManager.getInstance().isRtl()){
            width = mThumbIv.getWidth() - getWidth();
        } else {
            width = getWidth() - mThumbIv.getWidth();
        }
        return width;
    }

    /**
     * Skips the reset when the state is unchanged, so a running animation is not cut short by a
     * call that would change nothing.
     */
    public void changeSwitchStatus(boolean open) {
        if (this.open == open) {
            return;
        }
        setSwitchStatus(open);
    }

    /**
     * Jumps straight to the given state: any running animation is cleared and the busy flag is
     * reset, and the change listener is not called.
     */
    public void setSwitchStatus(boolean open) {
        mThumbIv.clearAnimation();
        isAninFinish = true;
        this.open = open;
        if (open) {
            setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
            setBackground(mOnDrawable);
        } else {
            setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
            setBackground(mOffDrawable);
        }
    }

    /**
     * Reads the on and off backgrounds, the thumb drawable id and the thumb padding from XML,
     * falling back to built-in drawables, then creates and adds the thumb view.
     */
    protected void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchView);
        int on = R.styleable.CustomSwitchView_onDrawable;
        if (typedArray.hasValue(on)) {
            mOnDrawable = typedArray.getDrawable(on);
        } else {
            mOnDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_15_0095f6);
        }

        int off = R.styleable.CustomSwitchView_offDrawable;
        if (typedArray.hasValue(off)) {
            mOffDrawable = typedArray.getDrawable(off);
        } else {
            mOffDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_15_efefef);
        }

        int drawable = R.styleable.CustomSwitchView_thumDrawable;
        if (typedArray.hasValue(drawable)) {
            // The resource id is kept instead of a Drawable because onLayout loads the thumb image
            // from it on every layout pass.
            mThumbDrawableId = typedArray.getResourceId(drawable, R.drawable.shape_30_fefffe);
        } else {
            mThumbDrawableId = R.drawable.shape_30_fefffe;
        }

        int padding = R.styleable.CustomSwitchView_thumDrawablePaddingLeft;
        if (typedArray.hasValue(padding)) {
            mThumbPadding = typedArray.getDimensionPixelSize(padding, 0);
        }

        typedArray.recycle();

        // Starts with the off background to match open, which defaults to false.
        setBackground(mOffDrawable);

        mThumbIv = new ImageView(getContext());
        if (mThumbPadding > 0) {
            mThumbIv.setPadding(mThumbPadding, mThumbPadding, mThumbPadding, mThumbPadding);
        }
        addView(mThumbIv);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each layout pass reloads the thumb drawable and resets the thumb's layout params and
        // image.
        Drawable thumbDrawable = DrawableUtils.getDrawable(getContext(), mThumbDrawableId);
        LayoutParams layoutParams ;
        // A thumb drawable with no intrinsic width, such as a shape with no size, becomes a square
        // whose side is the switch's measured height; otherwise the thumb wraps its image.
        if (thumbDrawable.getIntrinsicWidth() <= 0) {
            layoutParams = new LayoutParams(getMeasuredHeight(), getMeasuredHeight());
        } else {
            layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mThumbIv.setLayoutParams(layoutParams);
        mThumbIv.setImageResource(mThumbDrawableId);

    }

    public boolean getSwitchStatus() {
        return open;
    }

    public void clearChangedByTouchFlag() {
        isChangedByTouch = false;
    }

    /**
     * X position of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private float x;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch consumes no touches.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN when canSwitch says no means the rest of that gesture is
                // not delivered here, so neither a tap nor a drag can toggle.
                if (switchClickListener != null && !switchClickListener.canSwitch()) {
                    return false;
                }
                x = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A release within 5 px of the DOWN point counts as a tap; after a drag has
                // already toggled, this call is blocked by isChangedByTouch, which is cleared just
                // after.
                if (Math.abs(event.getX() - x) <= 5) {
                    changeStatus();
                }
                clearChangedByTouchFlag();//手指抬起就消除标记
                break;
            case MotionEvent.ACTION_CANCEL:
                clearChangedByTouchFlag();//手势取消时消除标记
                break;
            // Dragging right by more than 5 px while off turns on, and left by more than 5 px
            // while on turns off; for example DOWN at 100 and MOVE at 107 while off gives 7, which
            // toggles once for the whole gesture.
            case MotionEvent.ACTION_MOVE:
                if (event.getX() - x > 5 && !open) {
                    changeStatus();
                } else if (event.getX() - x < -5 && open) {
                    changeStatus();
                }
            default:
                break;

        }
        return true;
    }

    /**
     * Receives the new state each time changeStatus toggles the switch.
     */
    public interface OnSwitchChangeListener {
        public void onSwitchChanged(boolean open);
    }

    /**
     * Asked on each ACTION_DOWN; returning false ignores that gesture.
     */
    public interface OnSwitchClickListener {
        public boolean canSwitch();
    }

    public OnSwitchClickListener getSwitchClickListener() {
        return switchClickListener;
    }

    public void setSwitchClickListener(OnSwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

    public OnSwitchChangeListener getSwitchChangeListener() {
        return switchChangeListener;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }
}
