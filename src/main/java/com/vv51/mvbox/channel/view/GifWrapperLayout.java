/*
 * Wraps its children in a rounded frame: dispatchDraw clips child drawing to a rounded rectangle
 * with a 15 dp corner radius, then draws a 2 dp white border and a thin gray border over the edge.
 * The paints and the drawer are created once in initPaints and reused on every draw.
 */
package com.vv51.mvbox.channel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.util.DensityUtil;

import drawing.RoundRectDrawer;

public class GifWrapperLayout extends FrameLayout {


    private Paint outerPaint;
    private Paint innerPaint;

    private RoundRectDrawer roundDrawer;


    public GifWrapperLayout(@NonNull Context context) {
        this(context, null);
    }

    public GifWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initPaints runs however the layout is created.
     */
    public GifWrapperLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        int cornerRadius = DensityUtil.dip2px(getContext(),15);
        roundDrawer = new RoundRectDrawer(cornerRadius);

        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(Color.WHITE);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(DensityUtil.dip2px(getContext(),2));

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(Color.parseColor("#ABB5BE"));
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(DensityUtil.dip2px(getContext(),0.5F));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Clip children to the rounded shape, then draw the two borders on top
        canvas.save();
        roundDrawer.clipRoundRect(canvas,getWidth(), getHeight());
        super.dispatchDraw(canvas);
        // Restoring before the borders are drawn removes the clip, so the borders are not cut by
        // it.
        canvas.restore();


        // Half the stroke width, truncated to an int, is passed as the offset; a 6-pixel stroke
        // gives 3.
        int outerOffset = (int) (outerPaint.getStrokeWidth() / 2);
        roundDrawer.drawRoundRect(canvas, outerPaint, outerOffset, outerOffset,getWidth(), getHeight());


        // Drawn after the white border, so where the two overlap the gray line shows on top.
        int innerOffset = (int) (innerPaint.getStrokeWidth() / 2);
        roundDrawer.drawRoundRect(canvas, innerPaint, innerOffset, innerOffset,getWidth(), getHeight());

    }
}
