/*
 * A plain view that fills its whole area with one color and stores a horizontal insert position,
 * which a parent layout reads to place it. Its measured size is exactly the size given by each of
 * the parent's measure specs.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit.range.transition;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class VideoEditorEffectRangeView extends View {

    /**
     * The default fill is a translucent color resource, read when the instance is built. setColor
     * only assigns this field and does not invalidate, so a change made after the first draw
     * appears at the next redraw.
     */
    private int color = getResources().getColor(R.color.color_80_EC5244);
    /**
     * The x position in the parent's coordinates where the left edge goes. This view never reads
     * it itself.
     */
    private int leftInsertPoint;

    public VideoEditorEffectRangeView(Context context) {
        this(context, null);
    }

    public int getLeftInsertPoint() {
        return leftInsertPoint;
    }

    public VideoEditorEffectRangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorEffectRangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the size part of each spec whatever its mode, so an AT_MOST spec of 300 still
        // measures 300 rather than wrapping content.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLeftInsertPoint(int leftInsertPoint) {
        this.leftInsertPoint = leftInsertPoint;
    }
}
