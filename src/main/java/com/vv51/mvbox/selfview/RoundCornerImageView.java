/*
 * An ImageView that draws its drawable stretched over the whole view, then erases the corners
 * outside a rounded rectangle whose radius is one seventh of the width. ImageView's own onDraw is
 * not called, so scale type and padding have no effect here. The drawable's bounds are changed for
 * the draw and restored afterward, with rectOld recording the last restored bounds.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView
{
    private Paint dstPaint;
    private Rect rectOld;

    public RoundCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init()
    {
        dstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dstPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //设置转场方式
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        dstPaint.setXfermode(xfermode);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        if(drawable == null)
        {
            return;
        }

        int w = getWidth();
        int h = getHeight();

        // Under the even-odd rule, the area inside both the rounded rectangle and the full
        // rectangle is left unfilled, so only the four corner slivers are painted, and the CLEAR
        // paint makes them transparent. For a width of 140 the radius is 140/7 = 20 px, using
        // integer division.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD); //填充模式
        path.addRoundRect(new RectF(0f, 0f, w, h), (float)(w/7), (float)(w/7), Path.Direction.CCW);
        path.addRect(0, 0, w, h, Path.Direction.CCW);
        path.close();// 封闭

        //使用原始矩形, 否则显示异常
        Rect rect = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        // The offscreen layer makes CLEAR erase only this layer's drawable pixels, not what lies
        // beneath the view.
        canvas.saveLayerAlpha(0f, 0f, w, h, 255, Canvas.ALL_SAVE_FLAG);// 将画布独立出来以便重复利用

        drawable.draw(canvas);
        canvas.drawPath(path, dstPaint);
        canvas.restore();

        //单独保存没有部分出来，说明内容没变化不处理
        if(rectOld != null && rect.equals(rectOld)){
            return;
        }

        rectOld = rect;
        drawable.setBounds(rect);

    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing the record means a newly set drawable gets its own bounds back after its first
        // draw.
        rectOld = null;
        super.setImageDrawable(drawable);
    }
}
