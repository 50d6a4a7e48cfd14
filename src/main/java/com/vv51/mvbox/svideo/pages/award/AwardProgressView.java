/*
 * Draws a circular progress arc in one stroke colour. The arc starts at the top (-90 degrees) and
 * sweeps clockwise by the progress value, which is used directly as a sweep angle in degrees. The
 * arc rectangle is inset by half the stroke width so the rounded stroke stays inside the view.
 * That rectangle is recomputed on each size change and each stroke width change, and both
 * setProgress and setStrokeWidth trigger a redraw.
 */
package com.vv51.mvbox.svideo.pages.award;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

public class AwardProgressView extends View {

    /**
     * Oval the arc is drawn in; it is reused across draws and only refilled by updateArcBounds.
     */
    private RectF arcBounds;

    private Paint paint;

    /**
     * Sweep angle in degrees, passed unchanged to drawArc, so 360 draws a full ring and 0 draws
     * nothing.
     */
    private float progress = 0f;

    private int strokeWidth = 6;

    public AwardProgressView(Context context) {
        this(context, null);
    }

    public AwardProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_FFDB73));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // 初始化矩形
        arcBounds = new RectF();
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        int width;  // view的真实宽
        int height; // view的真实高

        // match_parent或者确定的值，直接赋值
        // wrap_content取最小
        int widthMod = MeasureSpec.getMode(wSpec);
        int heightMod = MeasureSpec.getMode(hSpec);
        int widthSubSize = MeasureSpec.getSize(wSpec);
        int heightSubSize = MeasureSpec.getSize(hSpec);

        if(widthMod == MeasureSpec.EXACTLY) {
            width = widthSubSize;
        }else {
            width = Math.max(0, getSuggestedMinimumWidth());
            if(widthMod == MeasureSpec.AT_MOST) {
                width = Math.min(widthSubSize, width);
            }
        }
        if(heightMod == MeasureSpec.EXACTLY) {
            height = heightSubSize;
        }else {
            height = Math.max(0, getSuggestedMinimumHeight());
            if(heightMod == MeasureSpec.AT_MOST) {
                height = Math.min(heightSubSize, height);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArcBounds();
    }

    private void updateArcBounds() {
        // 根据内容宽度和线宽计算矩形坐标系
        int mArcRectOffset = strokeWidth / 2;
        arcBounds.set(mArcRectOffset, mArcRectOffset, getWidth() - mArcRectOffset, getHeight() - mArcRectOffset);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcBounds, -90, progress, false, paint);
    }

    /**
     * Bounds are recomputed here too, because onSizeChanged does not fire when only the stroke
     * changes.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        updateArcBounds();
        // 重绘界面
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
