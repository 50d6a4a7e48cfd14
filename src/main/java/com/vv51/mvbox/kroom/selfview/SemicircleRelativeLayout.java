/*
 * A RelativeLayout that clips all its drawing, children included, to a rounded rectangle. The
 * corner radius comes from the roundLayoutRadius attribute or setRoundLayoutRadius. onLayout sets
 * the clip bounds to the measured size and rebuilds the path, and draw clips the canvas to that
 * path before anything is painted.
 */
package com.vv51.mvbox.kroom.selfview;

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
     * The default of 250 px is kept when the layout attribute is absent.
     */
    private float roundLayoutRadius = 250.0f;

    private Path roundPath;
    private RectF bounds;

    public SemicircleRelativeLayout(Context context) {
        this(context, null);
    }

    public SemicircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SemicircleRelativeLayout);
        roundLayoutRadius = typedArray.getDimensionPixelSize(R.styleable.SemicircleRelativeLayout_roundLayoutRadius, (int) roundLayoutRadius);
        typedArray.recycle();

        init();
    }

    private void init() {
        // Clears the will-not-draw flag so the framework calls draw for this layout, where the
        // clip is applied.
        setWillNotDraw(false);
        roundPath = new Path();
        bounds = new RectF();
    }

    private void buildRoundRect() {
        roundPath.reset();
        roundPath.addRoundRect(bounds, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less skips the clip, so the content is drawn unclipped.
        if (roundLayoutRadius > 0) {
            canvas.clipPath(roundPath);
            logger.debug("roundLayoutRadius: " + roundLayoutRadius);
        }

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bounds are in local coordinates; a 600 by 200 view gives the rect 0,0,600,200.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        buildRoundRect();
    }

    public void setRoundLayoutRadius(float radius) {
        // The path is rebuilt with the last laid-out bounds, so before the first layout it stays
        // empty until onLayout runs.
        roundLayoutRadius = radius;
        buildRoundRect();
        postInvalidate();
    }
}
