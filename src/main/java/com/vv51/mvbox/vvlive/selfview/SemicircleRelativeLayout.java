/*
 * Clips its own drawing and its children to a rounded rectangle the size of the view. The radius
 * comes from the roundLayoutRadius attribute, falls back to 250 px and can be changed at runtime.
 * onLayout resizes the rectangle and rebuilds the path, and draw clips the canvas to that path
 * when the radius is positive.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;

import logging.Logger;

public class SemicircleRelativeLayout extends RelativeLayout {

    private final Logger logger = Logger.forClass(getClass());

    /**
     * 剪裁路径
     */
    private Path path;

    /**
     * 剪裁区域
     */
    private RectF rect;

    /**
     * 圆角半径
     */
    private float roundLayoutRadius = 250;

    public SemicircleRelativeLayout(Context context) {
        this(context, null);
    }

    public SemicircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SemicircleRelativeLayout);
        roundLayoutRadius = ta.getDimensionPixelSize(R.styleable.SemicircleRelativeLayout_roundLayoutRadius, (int) roundLayoutRadius);
        ta.recycle();

        init();
    }

    private void init() {
        // A ViewGroup skips draw by default; clearing the flag lets the overridden draw, and so
        // the clip, run.
        setWillNotDraw(false);
        path = new Path();
        rect = new RectF();
    }

    /**
     * 更新剪裁路径
     */
    private void updatePath() {
        // Before the first layout the rectangle is empty, so the path encloses nothing.
        path.reset();
        path.addRoundRect(rect, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundLayoutRadius > 0) {
            canvas.clipPath(path);
            logger.debug("roundLayoutRadius: " + roundLayoutRadius);
        }
        // Requested on every draw call, not once.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        //布局中的宽高变化都会影响到这里，所以在此处更新路径
        updatePath();
    }

    /**
     * Rebuilds the path from the current rectangle right away; a radius of 0 or less turns the
     * clip off in draw.
     */
    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        updatePath();
        //更新后刷新界面
        postInvalidate();
    }
}
