/*
 * Draws the text twice: first the layout with the paint set to stroke in the chosen colour and
 * width, then the normal TextView drawing on top. Each setter redraws at once, and a width of 0
 * turns the outline off.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A TextView that draws an outline of the given colour and width (px) under its text.
 */
public class StrokeTextView extends TextView {
    private int strokeColor;
    private int strokeWidth;

    public StrokeTextView(Context context) {
        super(context);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    public void clearStroke() {
        strokeWidth = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0 && getLayout() != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves the canvas to where TextView places its text, so the outline lines up with the
            // fill that super.onDraw draws.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // Puts the shared text paint back to fill with zero width before super.onDraw draws
            // the normal text with it.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        super.onDraw(canvas);
    }
}
