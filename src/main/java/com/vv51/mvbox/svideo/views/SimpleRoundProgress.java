/*
 * Draws a ring with a progress arc over it, or in filled style a disc with a pie wedge. Colors,
 * widths, max, style and start angle come from XML attributes with defaults. setProgress clamps
 * the value to max and schedules a redraw, and onDraw derives the sweep angle from progress and
 * max.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

public class SimpleRoundProgress extends View {

    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环颜色
     */
    private int roundColor;

    /**
     * 圆环进度颜色
     */
    private int progressColor;

    /**
     * 圆环宽度
     */
    private float roundWidth;

    /**
     * 圆环进度宽度
     */
    private float progressWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 类型，实心or空心
     */
    private int style;

    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so the default 90 starts the arc at the
     * bottom.
     */
    private int startAngle;

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        // Defaults: colors from the given ints, ring width 5 px, progress width equal to the ring
        // width, max 100, style 0, start angle 90.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleRoundProgress);
        roundColor = typedArray.getColor(R.styleable.SimpleRoundProgress_srp_roundColor, -65536);
        roundWidth = typedArray.getDimension(R.styleable.SimpleRoundProgress_srp_roundWidth, 5.0f);
        progressColor = typedArray.getColor(R.styleable.SimpleRoundProgress_srp_progressColor, -16711936);
        progressWidth = typedArray.getDimension(R.styleable.SimpleRoundProgress_srp_progressWidth, roundWidth);
        max = typedArray.getInteger(R.styleable.SimpleRoundProgress_srp_max, 100);
        style = typedArray.getInt(R.styleable.SimpleRoundProgress_srp_style, 0);
        startAngle = typedArray.getInt(R.styleable.SimpleRoundProgress_srp_startAngle, 90);

        // Returns the typed array for reuse; no attribute may be read after this.
        typedArray.recycle();
    }

    /**
     * Zero is allowed, and onDraw then draws no arc. A lower max does not re-clamp the current
     * progress, and no redraw is requested.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values throw; values above max are clamped, so 150 with max 100 stores 100.
     * postInvalidate lets this be called from any thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2;

        // Insets the circle by half the ring width so the stroke stays inside the view: width 100
        // and ring width 10 give centre 50 and radius 45. The width is used for both axes, so the
        // view is assumed square.
        int radius = (int) (centre - roundWidth / 2);

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        // Any other style value keeps the paint's previous style.
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                break;

            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
        }
        canvas.drawCircle(centre, centre, radius, paint);

        paint.setStrokeWidth(progressWidth);
        paint.setColor(progressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        // Integer math: progress 25 of 100 gives 360*25/100 = 90 degrees. max 0 gives 0 instead of
        // dividing by zero.
        int sweepAngle = max > 0 ? 360 * progress / max : 0;
        // Style 1 passes useCenter true, so the arc becomes a wedge from the center; other style
        // values draw no arc.
        switch (style) {
            case 0:
                canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
                break;
            case 1:
                canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
                break;

        }
    }
}
