/*
 * Draws its children inside a shape drawn by a RoundRectDrawer. The drawer is drawn onto the saved
 * canvas before the children and removed again by the restore.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import drawing.RoundRectDrawer;

public class CircleFrameLayout extends FrameLayout {

    public CircleFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CircleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The drawer is built lazily, once, from the width at the first draw. Later size changes
        // don't rebuild it, though draw receives the current width and height.
        if(mDrawRoundFrameHelper == null){
            int viewW = getWidth();
            mDrawRoundFrameHelper = new RoundRectDrawer(viewW);
        }
        mDrawRoundFrameHelper.draw(canvas, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    RoundRectDrawer mDrawRoundFrameHelper;
}
