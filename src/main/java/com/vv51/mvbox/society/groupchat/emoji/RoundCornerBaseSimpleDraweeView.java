/*
 * An image view that paints its drawable stretched to the full view size with rounded corners,
 * about 7 dp in radius. The drawable is drawn into an offscreen layer, and a CLEAR paint then
 * erases the corner areas of that layer. The drawable's own bounds are put back after each draw.
 */
package com.vv51.mvbox.society.groupchat.emoji;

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

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.VVApplication;

import display.DensityUtils;

public class RoundCornerBaseSimpleDraweeView extends ImageContentView {

    /**
     * Static, so every constructor call recomputes it and all instances share the one value.
     */
    private static int cornerRadius;

    private Rect lastBounds;
    private Paint cornerPaint;

    public RoundCornerBaseSimpleDraweeView(Context context) {
        super(context);
        initPaint();
    }

    public RoundCornerBaseSimpleDraweeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public RoundCornerBaseSimpleDraweeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPaint();
    }

    protected void initPaint() {
        cornerRadius = DensityUtils.dp2px(VVApplication.getApplicationLike(), 7.0F);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // CLEAR erases the pixels under any shape drawn with this paint.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable nothing is drawn, and super.onDraw is not called either way.
        if (drawable != null) {
            int width = getWidth();
            int height = getHeight();
            // even-odd path covering only the area outside the rounded rect, which is cleared
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CCW);
            path.addRect(0, 0, width, height, Path.Direction.CCW);
            path.close();

            // The drawable's bounds are saved and restored around the draw, so stretching it to
            // the view size for this pass leaves its own bounds unchanged.
            Rect tempRect = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            // Drawing into a separate layer keeps the CLEAR corners from erasing what lies beneath
            // this view once the layer is restored.
            canvas.saveLayerAlpha(0, 0, width, height, 255, Canvas.ALL_SAVE_FLAG);
            drawable.draw(canvas);
            canvas.drawPath(path, cornerPaint);
            canvas.restore();
            if (lastBounds == null || !tempRect.equals(lastBounds)) {
                lastBounds = tempRect;
            }
            drawable.setBounds(tempRect);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new drawable resets the remembered bounds.
        lastBounds = null;
        super.setImageDrawable(drawable);
    }

}
