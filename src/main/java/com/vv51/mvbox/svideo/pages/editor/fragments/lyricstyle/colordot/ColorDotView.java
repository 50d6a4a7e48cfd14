/*
 * Draws a round color swatch: a white circle fills the view, and a circle of the chosen color,
 * inset by space pixels, is painted over it, leaving a white ring. Selection does not change the
 * drawing; it scales the view to 1.2 and back over 200 ms, and each new animation cancels the
 * previous one. The color and the inset come from XML attributes, with fallbacks, and setColor
 * triggers a redraw.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.lyricstyle.colordot;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class ColorDotView extends View {

    private Paint paint;
    private int color;
    private int space;
    private AnimatorSet animatorSet;

    public ColorDotView(Context context) {
        this(context, null);
    }

    /**
     * The radius is half the width minus space, so width 40 and space 4 give a dot of radius 16
     * over a background of radius 20, which leaves a 4px ring. Only the width sets the radius; the
     * height only fixes the vertical center.
     */
    private void drawDot(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, getWidth() / 2F - space, paint);
    }

    private void drawBackground(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, getWidth() / 2F, paint);
    }

    /**
     * The animation always starts at 1F, so interrupting a half-finished scale-down snaps the view
     * back to 1 before it grows.
     */
    public void animateScaleUp() {
        cancelAnimation();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "ScaleX", 1F, 1.2F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "ScaleY", 1F, 1.2F);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(200L);
        animatorSet.start();
    }

    public void animateScaleDown() {
        cancelAnimation();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "ScaleX", 1.2F, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "ScaleY", 1.2F, 1F);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(200L);
        animatorSet.start();
    }

    /**
     * A cancelled set leaves the scale wherever it stopped. Clearing the field makes repeated
     * calls do nothing.
     */
    public void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawDot(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            animateScaleUp();
        } else {
            animateScaleDown();
        }
    }

    public ColorDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = null;
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.ColorDotView);
            color = array.getColor(R.styleable.ColorDotView_cdv_color, getResources().getColor(R.color.black));
            space = array.getDimensionPixelSize(R.styleable.ColorDotView_cdv_space, getResources().getDimensionPixelSize(R.dimen.semi_player_seek_height_half));
        } finally {
            if (array != null) {
                array.recycle();
            }
        }

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

}
