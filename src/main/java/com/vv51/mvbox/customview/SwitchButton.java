/*
 * A two-position toggle view built from a background ImageView and a knob ImageView stacked in a
 * FrameLayout. Touches, changeStatus() and setStatus() all post into _setStatus. _setStatus
 * records the new side, cancels any running slide, and then runs changeViewStatus at once, or
 * stores it for onMeasure if the view has not been measured yet. changeViewStatus animates the
 * knob's translationX, swaps the background image for the current side when the animation ends,
 * and notifies the change listener. The two-argument changeStatus slides the knob directly,
 * without posting, deferring or notifying.
 */
package com.vv51.mvbox.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

public class SwitchButton extends FrameLayout
{
    private Logger logger = Logger.getLogger(SwitchButton.class);
    private ImageView mIvBackground;

    private ImageView mIvTurn;

    /**
     * Image resource ids where 0 means none was given; every use checks for a value above 0 before
     * applying it.
     */
    private int mLeftImgId = 0;

    private int mRightImgId = 0;

    private int mTurnImgId = 0;

    /**
     * Slide duration in milliseconds, taken from the anim_time attribute (default 300) or from
     * setTurnAnimationTime.
     */
    private int mAnimTime = 300;

    private OnSwitchChangeListener mOnSwitchChangeListener;

    private OnSwitchClickListener mOnSwitchClickListener;

    private Animator mAnimator;

    /**
     * Logical side, updated before any animation runs, so it can be ahead of what the knob
     * currently shows.
     */
    private SwitchStatus mCurrentStatus = SwitchStatus.LEFT;

    /**
     * X of the last ACTION_DOWN, used as the origin when measuring how far a finger has dragged.
     */
    private float mLastTouchPosition = -1;

    /**
     * Set once a drag crosses the threshold in this gesture, so ACTION_UP does not toggle a second
     * time.
     */
    private boolean mIsTouchChaged = false;

    /**
     * Becomes true on the first onMeasure; until then the measured sizes used to place the knob
     * are 0.
     */
    private boolean measured;

    /**
     * Holds at most one pending slide; a later request made before measuring replaces the earlier
     * one.
     */
    private Runnable mMeasureAfterTask;

    public SwitchButton(@NonNull Context context)
    {
        super(context);
        initView(context,null);
    }

    public SwitchButton(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context,attrs);
    }

    public SwitchButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwitchButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        //添加背景view
        mIvBackground = new ImageView(context);
        LayoutParams backgroundParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        addView(mIvBackground,backgroundParams);
        //添加开关view
        mIvTurn = new ImageView(context);
        LayoutParams turnParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // The two 1dp margins add up to the 2dp that changeViewStatus and changeStatus subtract
        // when placing the knob on the right.
        turnParams.leftMargin = DensityUtil.dp2px(context,1f);
        turnParams.rightMargin = DensityUtil.dp2px(context,1f);
        addView(mIvTurn,turnParams);
        //解析属性
        if(attrs != null)
        {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.switchButton);
            mLeftImgId = ta.getResourceId(R.styleable.switchButton_left_status_img,0);
            mRightImgId = ta.getResourceId(R.styleable.switchButton_right_status_img,0);
            mTurnImgId = ta.getResourceId(R.styleable.switchButton_turn_img,0);
            mAnimTime = ta.getInt(R.styleable.switchButton_anim_time,300);

            // The switch starts on LEFT, so only the left background is applied here; the right id
            // is kept for later.
            if (mLeftImgId > 0)
            {
                mIvBackground.setImageResource(mLeftImgId);
            }

            if(mTurnImgId > 0)
            {
                mIvTurn.setImageResource(mTurnImgId);
            }
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = true;
        // Runs the deferred slide now that sizes exist, then clears it so that it runs only once.
        if(mMeasureAfterTask != null)
        {
            mMeasureAfterTask.run();
            mMeasureAfterTask = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(!isEnabled())
        {
            // Returning false leaves the gesture unconsumed while the view is disabled.
            return false;
        }

        float distance;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:

                // If the click listener vetoes at ACTION_DOWN, the view does not consume the down,
                // so the rest of the gesture is not delivered here.
                if (mOnSwitchClickListener != null && !mOnSwitchClickListener.canSwitch())
                {
                    return false;
                }

                mLastTouchPosition = event.getX();
                mIsTouchChaged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is 30% of the width; with a width of 200px, a 60px drag to the
                // left requests LEFT. Later moves keep requesting the same side, which _setStatus
                // ignores.
                distance = event.getX() - mLastTouchPosition ;
                if (distance < 0 && Math.abs(distance) >= 0.3f * getWidth())
                {
                    setStatus(SwitchStatus.LEFT,true);
                    mIsTouchChaged = true;
                }
                else if (distance > 0 && distance >= 0.3f * getWidth())
                {
                    setStatus(SwitchStatus.RIGHT,true);
                    mIsTouchChaged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                distance = event.getX() - mLastTouchPosition ;
                // A tap is an ACTION_UP under the threshold with no toggle during the drag. With a
                // width of 200px, a 20px shift toggles, but a 70px drag that already switched
                // during a move does not.
                if (Math.abs(distance) < 0.3f * getWidth() && !mIsTouchChaged)
                {
                    changeStatus();
                    mIsTouchChaged = false;
                }
                break;
            default:
        }

        return true;
    }


    /**
     * 用代码设置图片资源,用于右边按钮动态设置选中与非选中状态时的图片
     */
    public void seRightStatusImgId(int rightImgId)
    {
        // Ids of 0 or below are ignored. The background only shows the new image right away when
        // the switch is on RIGHT.
        if(rightImgId > 0)
        {
            mRightImgId = rightImgId;
            if(mCurrentStatus == SwitchStatus.LEFT)
            {
                if(mLeftImgId > 0)
                {
                    mIvBackground.setImageResource(mLeftImgId);
                }
            }
            else
            {
                mIvBackground.setImageResource(rightImgId);
            }
        }
    }


    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Dims the view to half opacity while it is disabled.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * 用代码设置图片资源,用于左边按钮动态设置选中与非选中状态时的图片
     */
    public void setLeftStatusImgId(int leftImgId)
    {
        // Ids of 0 or below are ignored. The background only shows the new image right away when
        // the switch is on LEFT.
        if(leftImgId > 0)
        {
            mLeftImgId = leftImgId;
            if(mCurrentStatus == SwitchStatus.LEFT)
            {
                mIvBackground.setImageResource(leftImgId);
            } else
            {
                if(mRightImgId > 0)
                {
                    mIvBackground.setImageResource(mRightImgId);
                }
            }
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener)
    {
        mOnSwitchChangeListener = listener;
    }

    public void setStatus(final SwitchStatus status, final boolean needAnim)
    {
        // Posting means getCurrentStatus still returns the old side until the queued runnable has
        // run.
        post(new Runnable() {
            @Override
            public void run() {
                _setStatus(status,needAnim);

            }
        });
    }
    
    private void _setStatus(SwitchStatus status, boolean needAnim) {
        // A request for the current side returns without animating or notifying the listener.
        if(status == mCurrentStatus)
        {
            return;
        }

        mCurrentStatus = status;

        // Cancelling also fires the old animator's onAnimationEnd, which reads the already-updated
        // mCurrentStatus and swaps the background to the new side.
        if(mAnimator != null && mAnimator.isRunning())
        {
            mAnimator.cancel();
        }

        final Runnable runnable = () -> changeViewStatus(status,needAnim);

        // 尚未测量时推迟到onMeasure之后执行
        if(!measured)
        {
            mMeasureAfterTask = runnable;
        }
        else {
            runnable.run();
        }
    }

    private void changeViewStatus(SwitchStatus status,boolean needAnim){
        int animTime = needAnim ? mAnimTime : 0 ;
        // The target is 0 for LEFT; for RIGHT it is the background width minus the knob's measured
        // height minus 2dp. For example, 100px − 40px − 4px (density 2) gives 56px.
        float startX = status == SwitchStatus.LEFT ? 0 : mIvBackground.getMeasuredWidth() - mIvTurn.getMeasuredHeight() - DensityUtil.dp2px(getContext(),2f);
        // Starting from the current translationX lets an interrupted slide continue from where it
        // stopped; a duration of 0 makes the knob jump.
        mAnimator = ObjectAnimator.ofFloat(mIvTurn,"translationX", mIvTurn.getTranslationX(), startX);
        mAnimator.setDuration(animTime);
        mAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // Reads the side at the moment the animation ends rather than the side it was
                // built for, so the latest change decides the image.
                if(mCurrentStatus == SwitchStatus.LEFT)
                {
                    if (mLeftImgId > 0)
                    {
                        mIvBackground.setImageResource(mLeftImgId);
                    }
                }
                else
                {
                    if (mRightImgId > 0)
                    {
                        mIvBackground.setImageResource(mRightImgId);
                    }
                }
            }
        });
        mAnimator.start();


        // The listener is called right after the animation starts, not when it finishes.
        if(mOnSwitchChangeListener != null)
        {
            mOnSwitchChangeListener.onSwitchChange(this,mCurrentStatus);
        }
    }

    /**
     * 改变状态
     */
    public SwitchStatus changeStatus()
    {
        // Returns the destination side before the posted change has been applied.
        SwitchStatus destStatus = (mCurrentStatus == SwitchStatus.LEFT ? SwitchStatus.RIGHT : SwitchStatus.LEFT);
        setStatus(destStatus,true);
        return destStatus;
    }

    public SwitchStatus getCurrentStatus()
    {
        return mCurrentStatus;
    }

    /**
     * 改变状态
     * @param status     需要改变的状态
     * @param needAnim   是否需要动画
     */
    public void changeStatus(SwitchStatus status,boolean needAnim)
    {
        // Runs synchronously. It uses getWidth(), which is 0 before layout, and never calls the
        // change listener.
        if(status == mCurrentStatus)
        {
            return;
        }

        mCurrentStatus = status;

        if(mAnimator != null && mAnimator.isRunning())
        {
            mAnimator.cancel();
        }

        int animTime = needAnim ? mAnimTime : 0 ;
        float startX = status == SwitchStatus.LEFT ? 0 : mIvBackground.getWidth() - mIvTurn.getWidth() - DensityUtil.dp2px(getContext(),2f);
        mAnimator = ObjectAnimator.ofFloat(mIvTurn,"translationX", mIvTurn.getTranslationX(), startX);
        mAnimator.setDuration(animTime);
        mAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                if(mCurrentStatus == SwitchStatus.LEFT)
                {
                    if (mLeftImgId > 0)
                    {
                        mIvBackground.setImageResource(mLeftImgId);
                    }
                }
                else
                {
                    if (mRightImgId > 0)
                    {
                        mIvBackground.setImageResource(mRightImgId);
                    }
                }
            }
        });
        mAnimator.start();
    }

    /**
     * 开关滑动时间
     */
    public void setTurnAnimationTime(int animTime)
    {
        // Not validated; it only affects slides that are built afterwards.
        mAnimTime = animTime;
    }

    /**
     * 设置开关显示图片资源
     */
    public void setTurnImgId(int turnImgId)
    {
        // Ids of 0 or below are ignored and the current knob image stays.
        if(turnImgId > 0)
        {
            mTurnImgId = turnImgId;
            mIvTurn.setImageResource(turnImgId);
        }
    }

    public interface OnSwitchChangeListener
    {
        /**
         * Receives the new side as soon as a posted change starts its slide.
         */
        void onSwitchChange(SwitchButton switchButton,SwitchStatus currentStatus);
    }

    public interface OnSwitchClickListener
    {
        /**
         * Returning false at touch-down blocks that whole gesture.
         */
        boolean canSwitch();
    }

    public void setmOnSwitchClickListener(OnSwitchClickListener mOnSwitchClickListener)
    {
        this.mOnSwitchClickListener = mOnSwitchClickListener;
    }

    public enum SwitchStatus
    {
        LEFT,RIGHT
    }
}
