/*
 * Draws a solid frame in the outer color over the view's whole area and leaves a transparent
 * rounded-rectangle hole inset by the padding. The color and corner radius are read from
 * attributes once, at construction. setCavityPadding changes the padding, which moves the hole and
 * also where the children are placed. The frame is drawn in onDraw, so it sits over the background
 * and under any children.
 */
package com.vv51.mvbox.feedpage.tuwen.mix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

public class CavityLayout extends FrameLayout {
    private Paint outerPaint;
    private Paint cavityPaint = new Paint();
    private int cornerRadius;
    private RectF cavityRect;

    public CavityLayout(@NonNull Context context) {
        this(context, null);
    }

    public CavityLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CavityLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setWillNotDraw(false); // 确保 onDraw 会被调用
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CavityLayout);

        int outerColor = a.getColor(R.styleable.CavityLayout_outerColor, ResourceUtil.getColor(R.color.transparent));
        // The default of 12 is in pixels, not dp, because getDimensionPixelSize returns its
        // default value as given.
        cornerRadius = a.getDimensionPixelSize(R.styleable.CavityLayout_cavity_cornerRadius, 12);
        a.recycle();

        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(outerColor);

        cavityRect = new RectF();
    }

    public void setCavityPadding(int left, int top, int right, int bottom) {
        // Padding sets both the hole in onDraw and where FrameLayout places the children.
        setPadding(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        float w = (float) width;
        float h = (float) height;
        // An offscreen layer lets CLEAR erase only the frame just drawn, not what is already on
        // the canvas beneath it.
        int layerId = canvas.saveLayer(0.0f, 0.0f, w, h, null, 31);
        canvas.drawRect(0.0f, 0.0f, w, h, outerPaint);
        // The cavity paint's xfermode is reset to null below once the cavity is cut.
        cavityPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // With a 300 by 200 canvas and padding of 10 on every side, the hole spans 10,10 to
        // 290,190.
        cavityRect.set((float) paddingLeft,
                (float) paddingTop,
                (float) (width - paddingRight),
                (float) (height - paddingBottom));
        canvas.drawRoundRect(cavityRect, (float) cornerRadius, (float) cornerRadius, cavityPaint);
        cavityPaint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }
}
