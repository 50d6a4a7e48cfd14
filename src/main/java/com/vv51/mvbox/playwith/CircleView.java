/*
 * Draws a filled, anti-aliased circle in one fixed colour on top of the normal view content. A
 * caller can attach a ViewAnimProxy, which startViewAnim then triggers.
 */
package com.vv51.mvbox.playwith;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import playwithui.ViewAnimProxy;

public class CircleView extends View {
    private Paint paint;
    private ViewAnimProxy animProxy;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_29ff98b8));
    }

    public void startViewAnim() {
        // Does nothing until setViewAnimProxy has supplied a proxy.
        if(animProxy!=null){
            animProxy.startAnim();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The radius is half the width and the circle is centred vertically: a 100x60 view gets
        // radius 50 at (50, 30), so only a square view keeps the circle fully inside.
        float radius = getWidth()/2f;
        canvas.drawCircle(radius,getHeight()/2f,radius,paint);
    }

    public void setViewAnimProxy(ViewAnimProxy animProxy) {
        this.animProxy = animProxy;
    }
}
