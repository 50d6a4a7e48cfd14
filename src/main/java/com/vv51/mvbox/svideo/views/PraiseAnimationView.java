/*
 * A FrameLayout that passes its touches to a GestureDetector. A double tap adds a temporary praise
 * icon near the tap point, plays an animation on it, removes it when the animation ends, and then
 * tells OnTapListener. A confirmed single tap is only passed on to the listener.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

/**
 * 点赞动画
 */
public class PraiseAnimationView extends FrameLayout {
    private GestureDetector gestureDetector;
    private OnTapListener onTapListener;
    /**
     * The praise icon is 64dp square; the size is also used to place the icon.
     */
    private final int markerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());

    public PraiseAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public PraiseAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning true from onDown lets the detector receive the rest of the gesture,
                // which double-tap detection needs.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                showPraiseAnimation(motionEvent);

                if (null != onTapListener) {
                    return onTapListener.onDoubleTap(motionEvent);
                } else {
                    // With no listener set, a double tap still counts as handled.
                    return true;
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                if (null != onTapListener) {
                    return onTapListener.onSingleTap(motionEvent);
                } else {
                    // With no listener set, a single tap is not handled, so onTouchEvent falls
                    // back to the FrameLayout handling.
                    return false;
                }
            }
        });
    }

    private void showPraiseAnimation(MotionEvent motionEvent) {
        Context context = getContext();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ui_video_icon_praise_nor_large);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.svideo_page_praise);
        animation.setAnimationListener(new RemoveViewListener(imageView));
        imageView.setAnimation(animation);
        MarginLayoutParams params = new MarginLayoutParams(markerSize, markerSize);
        int offset = markerSize / 2;
        // The icon is centred horizontally on the tap, and its centre sits one icon height above
        // it. Example: 192 px size and a tap at (500, 800) give left 404 and top 512.
        params.setMargins((int) motionEvent.getX() - offset, (int) motionEvent.getY() - offset - markerSize, 0, 0);
        addView(imageView, params);
    }

    public OnTapListener getOnTapListener() {
        return onTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    /**
     * Each animated icon gets its own listener, which removes that icon when its animation ends.
     */
    private class RemoveViewListener implements Animation.AnimationListener{

        private View animatedView;

        public RemoveViewListener(View view) {
            animatedView = view;
        }

        private void removeAnimatedView() {
            removeViewInLayout(animatedView);
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removal is posted so it runs after the end callback returns instead of during it.
            post(this::removeAnimatedView);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public interface OnTapListener {
        boolean onSingleTap(MotionEvent event);

        boolean onDoubleTap(MotionEvent event);
    }
}
