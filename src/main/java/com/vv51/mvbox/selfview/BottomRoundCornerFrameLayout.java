/*
 * A FrameLayout whose children are clipped to rounded bottom-left and bottom-right corners, with
 * radii read from the RoundCornerFrameLayout styleable attributes and applied by a RoundRectDrawer
 * in dispatchDraw.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import drawing.RoundRectDrawer;

/**
 * 仅能设置 左下/右下 圆点角
 * */
public class BottomRoundCornerFrameLayout extends FrameLayout {
    /**
     * Holds the two bottom radii and clips the canvas before the children are drawn.
     */
    RoundRectDrawer mDrawRoundFrameHelper;

    public BottomRoundCornerFrameLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public BottomRoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomRoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = null;
        int rcBottomLeft = 0;
        float rcBottomRight = 0;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerFrameLayout, defStyleAttr, 0);
            // A missing attribute gives radius 0; both radii end up truncated to whole pixels, so
            // 12.7 becomes 12.
            rcBottomLeft = (int) ta.getDimension(R.styleable.RoundCornerFrameLayout_rcf_corner_bottom_left, 0);
            rcBottomRight = ta.getDimension(R.styleable.RoundCornerFrameLayout_rcf_corner_bottom_right, 0);
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        mDrawRoundFrameHelper = new RoundRectDrawer(rcBottomLeft, (int) rcBottomRight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore bracket the clip so it applies only to the children drawn here and not
        // to anything drawn after dispatchDraw.
        canvas.save();
        mDrawRoundFrameHelper.clipCorners(canvas, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
