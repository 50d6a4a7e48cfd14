/*
 * An ImageView that shows its drawable clipped to a circle. The drawable is stretched over the
 * whole view, then everything outside a centered circle, whose diameter equals the shorter side,
 * is erased on an offscreen layer. The drawable's bounds are changed for the draw and restored
 * afterward, using the same rectOld record that setImageDrawable resets.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

//圆图
public class RoundImage extends ImageView
{
    private Paint dstPaint;
    private Rect rectOld;

    public RoundImage(Context context) {
        super(context);
        init();
    }

    public RoundImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundImage(Context context, AttributeSet attrs) {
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

        // The radius 10*nShow/20 is nShow/2. For a 200×100 view, nShow is 100 and the circle has
        // radius 50 at (100,50), so the side bands and corners are erased.
        int nShow = w >= h ? h : w;

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD); //填充模式
        path.addCircle((float)w/2, (float)h/2, 10.0f*nShow/20f, Path.Direction.CCW);  //中心点和半径;
        // The outer rectangle extends one pixel past the view on every side, so under even-odd
        // filling the cleared area runs up to each edge of the layer.
        path.addRect(-1, -1, w+1, h+1, Path.Direction.CCW);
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
        if (rectOld != null && rect.equals(rectOld))
        {
            return;
        }

        rectOld = rect;
        drawable.setBounds(rect);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        rectOld = null;
        super.setImageDrawable(drawable);
    }
}
