/*
 * Flies an interaction expression image between two points by moving this view itself, rewriting
 * its own margins on every animation frame. playExpressionAnimation drops any flight still
 * running, builds a ValueAnimator over PointF values using a PointFEvaluator made from the control
 * point, and starts it. The listener shows the view and loads the image at start, and hides the
 * view on end or cancel. Each start, end, cancel and repeat event is passed to an
 * ExpressionAnimationCallback together with the mic indices and message of that flight.
 * setAnimatorDuration only affects animators built after it is called.
 */
package com.vv51.mvbox.interactexpression;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.util.StringUtils;

import com.vv51.mvbox.R;

import expression.ExpressionMessage;
import expression.MicExpressionPresenter;
import expression.PointFEvaluator;

import mvp.ExpressionPresenterView;

import logging.Logger;

/**
 *  麦下预览互动表情的view
 */
public class MicInteractExpressionView extends FrameLayout implements ExpressionPresenterView {

    private final Logger logger = Logger.create(getClass());

    /**
     * The single animator in flight; null until the first play, and replaced on every
     * playExpressionAnimation.
     */
    private ValueAnimator mValueAnimator;

    private ImageContentView mImageContentView;

    /**
     * Milliseconds, default 800; read only when an animator is built, so a new value applies from
     * the next flight on.
     */
    private int duration = 800;

    public MicInteractExpressionView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.room_interaction_expression, this);
        mImageContentView = findViewById(R.id.interaction_expression_image);
    }

    public MicInteractExpressionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicInteractExpressionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Writes the current PointF into this view's own layout params, with y going to topMargin and
     * x to marginStart, both truncated to int (120.7, 45.2 gives start 120, top 45). The parent
     * must give MarginLayoutParams, otherwise the cast throws.
     */
    private void applyAnimatedPosition(@NonNull ValueAnimator animation) {
        PointF p = (PointF) animation.getAnimatedValue();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.topMargin = (int) p.y;
        lp.setMarginStart((int) p.x);
        logger.debug("curPoint.x is %f curPoint.y is %f", p.x, p.y);
        setLayoutParams(lp);
    }

    /**
     * cancel() runs before the listeners are removed, so the flight's onAnimationCancel (and the
     * onAnimationEnd that ValueAnimator sends after a cancel) still hide the view and reach the
     * callback. The field is not cleared.
     */
    public void cancelAnimator() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
        }
    }

    public void setAnimatorDuration(int duration) {
        this.duration = duration;
    }

    public void setPresenter(MicExpressionPresenter mPresenter) {
    }

    /**
     * Interface entry point; the argument must be a MicExpressionPresenter or the cast throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(Object mPresenter) {
        setPresenter((MicExpressionPresenter) mPresenter);
    }

    /**
     * Start, end and cancel return the same mic indices and message given to
     * playExpressionAnimation, so one listener can tell flights apart; repeat carries no data.
     */
    public interface ExpressionAnimationCallback {

        void onAnimationRepeat2();
        void onAnimationStart2(int startMicIndex, int endMicIndex, ExpressionMessage message);
        void onAnimationEnd2(int startMicIndex, int endMicIndex, ExpressionMessage message);
        void onAnimationCancel2(int startMicIndex, int endMicIndex, ExpressionMessage message);
    }

    /**
     * With an empty resource URL it logs and returns: nothing animates and the callback is never
     * called. message and the three points must be non-null, because they are dereferenced before
     * any check.
     */
    public void playExpressionAnimation(PointF startPoint, PointF endPoint, PointF controlPoint, int startMicIndex, int endMicIndex, ExpressionMessage message, ExpressionAnimationCallback callback) {
        String url = message.getResourceUrl();
        if (StringUtils.isEmpty(url)) {
            logger.error("startPlayAnimator resource Url is null");
            return;
        }

        logger.info("startPoint is " + startPoint.x + "/ " + startPoint.y + "; endPoint is " + endPoint.x + "/ " + endPoint.y
                + "; controlPoint is " + controlPoint.x + "/ " + controlPoint.y
                + "; startMicIndex is " + startMicIndex + " endMicIndex is " + endMicIndex);
        //防止出现还在移动
        if (mValueAnimator != null) {
            // The old flight is cancelled first so that its listeners report cancel for their own
            // indices, then detached so they cannot fire for the new flight.
            mValueAnimator.cancel();
            mValueAnimator.removeAllListeners();
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator = null;
        }
        // Interpolates from startPoint to endPoint; the intermediate points come from the
        // evaluator built with controlPoint.
        mValueAnimator = ValueAnimator.ofObject(new PointFEvaluator(controlPoint), startPoint, endPoint);
        mValueAnimator.setDuration(duration);

        mValueAnimator.addUpdateListener(animation -> {
            applyAnimatedPosition(animation);
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                logger.info("animator start");
                // The view becomes visible only when the run starts, and the image is loaded again
                // on every flight.
                setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(mImageContentView, url);
                if (callback != null) {
                    callback.onAnimationStart2(startMicIndex, endMicIndex, message);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logger.info("animator end");
                // Hidden after landing so the view takes no space until the next flight.
                setVisibility(View.GONE);
                if (callback != null) {
                    callback.onAnimationEnd2(startMicIndex, endMicIndex, message);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                logger.info("animator cancel");
                setVisibility(View.GONE);
                if (callback != null) {
                    callback.onAnimationCancel2(startMicIndex, endMicIndex, message);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onAnimationRepeat2();
                }
            }
        });
        mValueAnimator.start();
    }

}
