/*
 * A FrameLayout whose children are drawn clipped to a rounded rectangle of the view's current
 * size, with a fixed corner radius read from the dp_8 dimension resource. Only dispatchDraw is
 * clipped, so the layout's own background is drawn without the rounded clip.
 */
package com.vv51.mvbox.player.record.save.template.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import drawing.RoundRectDrawer;

public class RoundCornerFrameLayout extends FrameLayout {

    RoundRectDrawer roundCorner;

    public RoundCornerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int radius = ResourceUtil.getDimensionPixelSize(R.dimen.dp_8);
        roundCorner = new RoundRectDrawer(radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore bracket the clip so it applies only to drawing the children and does
        // not carry over to later drawing on the same canvas. Width and height are read on each
        // draw, so a resize needs no extra update.
        canvas.save();
        roundCorner.clip(canvas, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
