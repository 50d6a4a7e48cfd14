/*
 * Custom view that fills a circle centered in its bounds with a color from resources, and forwards
 * stopAnim to an optional callback set through setViewAnimProxy.
 */
package com.valviza.unblock.free.accelerator.top.main.ui;

import anim.PlayControlCallback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class CircleView extends View {
    private Paint paint;
    /**
     * Null until setViewAnimProxy is called; stopAnim does nothing while it is null.
     */
    private PlayControlCallback viewAnimProxy;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_2953ACE9));
    }

    public void stopAnim() {
        if (viewAnimProxy != null) {
            viewAnimProxy.stopAnim();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first so the circle is painted over the background and any default
        // content.
        super.draw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius is half the width, not the height: a 200 by 200 view draws at (100, 100) with
        // radius 100.
        canvas.drawCircle(cx, cy, cx, paint);
    }

    public void setViewAnimProxy(PlayControlCallback viewAnimProxy) {
        this.viewAnimProxy = viewAnimProxy;
    }
}
