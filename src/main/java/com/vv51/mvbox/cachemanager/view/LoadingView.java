/*
 * Draws a bitmap icon that spins for as long as the view is attached to a window. Attaching builds
 * a repeating animator that steps an angle from 0 to 360 every 1.5 seconds, stores it and
 * invalidates the view. onDraw then rotates the canvas about its centre by that angle and
 * stretches the bitmap over the size recorded in onMeasure. Detaching cancels the animator and
 * removes its listener.
 */
package com.vv51.mvbox.cachemanager.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class LoadingView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rotateAnimator;
    /**
     * Angle in whole degrees, 0 to 360, written by the animator and read by onDraw.
     */
    private int rotateAngle;
    /**
     * Size taken from the measure specs; used as the bitmap's destination rectangle.
     */
    private int viewWidth;
    private int viewHeight;
    private Bitmap iconBitmap;

    public LoadingView(Context context) {
        super(context);
        loadIcon();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadIcon();
    }

    private void loadIcon() {
        iconBitmap = BitmapFactory.decodeResource(getContext().getResources(),
          R.drawable.ui_setup_icon_cacheload_nor);
    }

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        // ofInt produces boxed Integer values, so the animated value is cast back to int.
        rotateAngle = (int)valueAnimator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built anew on each attach, because detaching cancels the previous animator and strips
        // its listener.
        rotateAnimator = ValueAnimator.ofInt(360);
        rotateAnimator.setDuration(1500);
        rotateAnimator.addUpdateListener(valueAnimator -> {
            onAnimationUpdate(valueAnimator);
        });
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The saved layer is restored at the end, so each frame starts from an unrotated canvas
        // and the rotation is absolute, not cumulative.
        int sc = canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        // The pivot is the canvas centre. For example, on a 200x200 canvas at angle 90, the icon
        // turns a quarter-turn about (100, 100).
        canvas.rotate(rotateAngle, canvas.getWidth()/2, canvas.getHeight()/2);
        // The whole bitmap is mapped onto (0,0)-(viewWidth,viewHeight), so the icon is scaled to
        // fill the view whatever its own aspect ratio.
        canvas.drawBitmap(iconBitmap, new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight()),
          new Rect(0, 0, viewWidth, viewHeight), paint);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec size directly, which for an UNSPECIFIED spec can differ from the size
        // super recorded.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
}
