/*
 * A FrameLayout whose children are drawn clipped to a rounded rectangle the size of the layout.
 * The corner radius comes from the rcf_corner attribute, falling back to the dp_8 dimension. It is
 * passed to RoundRectDrawer as whole pixels, and RoundRectDrawer applies the clip each time the
 * children are dispatched for drawing.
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
import com.vv51.mvbox.util.ResourceUtil;

import drawing.RoundRectDrawer;

public class RoundCornerFrameLayout extends FrameLayout {

    RoundRectDrawer mDrawRoundFrameHelper;

    public RoundCornerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        float r = 0f;
        // The typed array is recycled in finally, so it is released whether attribute reading
        // succeeds or throws; any exception is passed on unchanged.
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerFrameLayout, defStyleAttr, 0);
            r = a.getDimension(R.styleable.RoundCornerFrameLayout_rcf_corner, ResourceUtil.getDimension(R.dimen.dp_8));
        } catch (Throwable t) {
            throw t;
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        mDrawRoundFrameHelper = new RoundRectDrawer((int)r);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving before the clip and restoring after the children draw keeps the rounded clip
        // limited to the children, so it does not carry over to later drawing on the same canvas.
        canvas.save();
        mDrawRoundFrameHelper.clipRoundRect(canvas, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
