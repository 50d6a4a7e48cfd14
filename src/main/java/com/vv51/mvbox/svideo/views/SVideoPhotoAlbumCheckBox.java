package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The album's round check box: an empty ring when not checked, a filled circle with the item's
 * place in the selection (from 1) when checked.
 */
public class SVideoPhotoAlbumCheckBox extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private int number;
    private int checkOffset;
    private boolean drawBackground;

    public SVideoPhotoAlbumCheckBox(Context context) {
        this(context, null);
    }

    public SVideoPhotoAlbumCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(0x40000000);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(12 * density);
        fillPaint.setColor(Color.RED);
    }

    /** Checks or clears the box without a number. The animation flag is not used: it redraws at once. */
    public void setChecked(boolean checked, boolean animated) {
        setChecked(0, checked, animated);
    }

    /** Checks or clears the box showing the item's place in the selection (from 1; 0 shows none). */
    public void setChecked(int number, boolean checked, boolean animated) {
        this.number = number;
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public int getNumber() {
        return checked ? number : 0;
    }

    /** The gap in pixels between the ring and the filled circle. */
    public void setCheckOffset(int offset) {
        checkOffset = offset;
        invalidate();
    }

    /** Whether a dim circle is drawn under the ring (for boxes over pictures). */
    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        invalidate();
    }

    /** The colour of the filled circle. */
    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (drawBackground) {
            canvas.drawCircle(cx, cy, radius, backgroundPaint);
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (checked) {
            canvas.drawCircle(cx, cy, radius - checkOffset, fillPaint);
            if (number > 0) {
                float y = cy - (numberPaint.descent() + numberPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(number), cx, y, numberPaint);
            }
        }
    }
}
