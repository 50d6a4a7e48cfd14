/*
 * Draws the crop overlay: a translucent dark mask over everything outside cropRect and a thin grey
 * border along its edge. The view redraws whenever setCropRect copies in a new rectangle.
 */
package com.vv51.mvbox.cropbg.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import logging.Logger;

public class ImageCropBgView extends View {
    private Logger logger = Logger.create(getClass());
    private Paint paint;
    /**
     * Set as 1 dp and converted to pixels in the constructor.
     */
    private int strokeWidth = 1;
    private final int borderColor = Color.parseColor("#abacae");
    private final int maskColor = Color.parseColor("#99111111");
    private final RectF cropRect;

    public ImageCropBgView(Context context) {
        this(context, null);
    }

    public ImageCropBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        cropRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
        // The four rectangles do not overlap: full-height strips to the left and right of the
        // crop, then top and bottom bands between them. Before setCropRect the rectangle is all
        // zero, so the right strip runs from 0 to the width and masks the whole view.
        canvas.drawRect(0,0,cropRect.left,getHeight(),paint);
        canvas.drawRect(cropRect.right,0,getWidth(),getHeight(),paint);
        canvas.drawRect(cropRect.left,0,cropRect.right,cropRect.top,paint);
        canvas.drawRect(cropRect.left,cropRect.bottom,cropRect.right,getHeight(),paint);
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        logger.info("rect: "+cropRect.left + " , " +cropRect.right+" , "+cropRect.top+" , "+cropRect.bottom);
        canvas.drawRect(cropRect, paint);
    }

    public void setCropRect(RectF cropRect){
        // Copies the values into this view's own RectF, so later changes to the caller's object
        // have no effect until the next call. invalidate schedules onDraw.
        this.cropRect.left = cropRect.left;
        this.cropRect.right = cropRect.right;
        this.cropRect.top = cropRect.top;
        this.cropRect.bottom = cropRect.bottom;
        invalidate();
    }
}
