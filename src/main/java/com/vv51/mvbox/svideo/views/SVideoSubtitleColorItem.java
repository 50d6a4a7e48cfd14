/*
 * Draws a round color swatch: a white ring with a filled disc inside, whose fill color callers set
 * as a color string, plus scale-up and scale-down animations for marking the picked swatch. Paints
 * and animator sets are built once in the shared constructor path. onDraw reapplies the stored
 * color string on every draw, and setTextColor stores it and requests a redraw.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.DensityUtil2;

import android.animation.ObjectAnimator;
import android.animation.AnimatorSet;

/**
 * 字幕颜色Item
 */

public class SVideoSubtitleColorItem extends View{

    /**
     * Ring paint; its 2dp stroke width is the same value onDraw subtracts when sizing the circle.
     */
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();
    private String textColor;

    //增大动画
    private AnimatorSet enlargeAnimator;

    //缩小动画
    private AnimatorSet shrinkAnimator;

    public SVideoSubtitleColorItem(Context context) {
        super(context);
        initPaints();
    }

    public SVideoSubtitleColorItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SVideoSubtitleColorItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Every constructor ends here, so paints and both animator sets exist before the first draw or
     * animation call.
     */
    private void initPaints(){

        enlargeAnimator = new AnimatorSet();

        shrinkAnimator = new AnimatorSet();

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtil2.dip2px(getContext(), 2));
        strokePaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);


        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#ff4e46"));
    }

    /**
     * Scales X and Y together from 1.3 back to 1 over 200 ms around the view's pivot, undoing
     * playEnlargeAnimation; each call adds fresh animators to the shared set before starting it.
     */
    public void playShrinkAnimation() {

        //缩小动画
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(this, "scaleX", 1.3f, 1);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(this, "scaleY", 1.3f, 1);
        shrinkAnimator.play(shrinkX).with(shrinkY);
        shrinkAnimator.setDuration(200);
        shrinkAnimator.setInterpolator(new DecelerateInterpolator());
        shrinkAnimator.start();
    }

    /**
     * Counterpart of playShrinkAnimation, growing both axes from 1 to 1.3 with the same duration
     * and easing.
     */
    public void playEnlargeAnimation(){

        //增大动画
        ObjectAnimator enlargeX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f);
        ObjectAnimator enlargeY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f);
        enlargeAnimator.play(enlargeX).with(enlargeY);
        enlargeAnimator.setDuration(200);
        enlargeAnimator.setInterpolator(new DecelerateInterpolator());
        enlargeAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null or empty keeps the previous fill, which is the initPaints default until a color is
        // set. Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
        // since this runs while drawing, it would throw on every draw.
        if (!TextUtils.isEmpty(textColor)){
            fillPaint.setColor(Color.parseColor(textColor));
        }

        // Pulls the radius in by half the stroke so the ring's outer edge meets the view edge:
        // width 100 px with a 6 px stroke gives 50 - 3 = 47. The fill, drawn second at the same
        // radius, covers the ring's inner half and leaves a 3 px white border. Both axes use the
        // width, so the view is assumed square.
        int radius = (getWidth()/2)-DensityUtil2.dip2px(getContext(), 2)/2;

        canvas.drawCircle(getWidth()/2, getWidth()/2, radius, strokePaint);
        canvas.drawCircle(getWidth()/2, getWidth()/2, radius, fillPaint);
    }

    /**
     * Can be called off the UI thread, because postInvalidate schedules the redraw.
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
        postInvalidate();
    }
}
