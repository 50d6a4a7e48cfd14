/*
 * Computes a crop rectangle inside the padded area of the view and draws it as a filled frame
 * crossed by evenly spaced grid lines. updateCropRect rebuilds the rectangle whenever the size,
 * the aspect ratio or calculateBounds changes, and onDraw paints it. The colour, path effect and
 * grid-count setters only change the paints or counts and then redraw.
 */
package com.vv51.mvbox.customview.ucrop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over a picture (as uCrop's OverlayView draws it): a frame of the target aspect
 * ratio centred in the view, filled with the frame colour and crossed by grid lines (2 across and 2
 * down unless set). With calculateBounds off the frame keeps the whole view.
 */
public class OverlayView extends View {

    private final RectF cropRect = new RectF();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rowCount = 2;
    private int columnCount = 2;
    /**
     * Stays 0 until it is set. Any value of 0 or below skips the fitting, so the frame fills the
     * whole padded area.
     */
    private float targetAspectRatio;
    private boolean calculateBounds = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        // The line is one density-independent pixel wide, for example 3 px on a screen of density
        // 3.
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gridPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);
    }

    /** The UCropView styleable of the app declares no attributes, so nothing is read. */
    public void processStyledAttributes(TypedArray attributes) {
    }

    public void setPathEffect(PathEffect effect) {
        gridPaint.setPathEffect(effect);
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropFrameFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCalculateBounds(boolean calculateBounds) {
        this.calculateBounds = calculateBounds;
        updateCropRect();
    }

    public void setCropGridColumnCount(int count) {
        columnCount = count;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        rowCount = count;
        invalidate();
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    /**
     * Before layout the width and height are 0, so no fitting happens; onSizeChanged calls this
     * again once the view has a real size.
     */
    private void updateCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        if (calculateBounds && targetAspectRatio > 0 && width > 0 && height > 0) {
            // For a 1000x500 area with ratio 1, 2 > 1, so the frame is 500 wide with left = 250.
            // With ratio 4 instead, 2 < 4, so it is 250 high with top = 125.
            if (width / height > targetAspectRatio) {
                float w = height * targetAspectRatio;
                left += (width - w) / 2;
                width = w;
            } else {
                float h = width / targetAspectRatio;
                top += (height - h) / 2;
                height = h;
            }
        }
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(cropRect, fillPaint);
        // The rowCount lines cut the frame into rowCount + 1 equal bands, so 2 rows on a 300 px
        // high frame fall at 100 and 200 px. A count of 0 or less draws no lines.
        for (int i = 1; i < rowCount + 1; i++) {
            float y = cropRect.top + cropRect.height() * i / (rowCount + 1);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
        for (int i = 1; i < columnCount + 1; i++) {
            float x = cropRect.left + cropRect.width() * i / (columnCount + 1);
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
        }
    }
}
