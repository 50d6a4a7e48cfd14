/*
 * Draws a filled frame whose inner area is a transparent rounded rectangle outlined by a thin
 * stroke. onSizeChanged prepares two full-size bitmaps: a solid fill and a rounded-rect mask.
 * onDraw composites them in an offscreen layer with DST_OUT so the mask punches the hole, then
 * strokes the hole's edge on top. onDraw relies on onSizeChanged having already created the
 * bitmaps and the stroke rectangle.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * 描述：带边框的空心圆角视图
 */
public class HollowStrokeCornerView2 extends View {
    private static final int DP_8 = ResourceUtil.getDimensionPixelSize(R.dimen.dp_8);
    /**
     * Stroke width in pixels; half of it insets both the hole and the stroke so the stroke stays
     * inside the view.
     */
    private static final int DP_2 = ResourceUtil.getDimensionPixelSize(R.dimen.dp_1);
    private Paint mShellPaint, mStrokePaint;
    private RectF mStrokeRectF;
    private Bitmap mSrc,mDst;
    private PorterDuffXfermode mPorterDuffMode;

    public HollowStrokeCornerView2(Context context) {
        super(context);
        init();
    }

    public HollowStrokeCornerView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HollowStrokeCornerView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mShellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPorterDuffMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(DP_2);
        mStrokePaint.setColor(ResourceUtil.getColor(R.color.color_dadbda));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer confines DST_OUT to these two bitmaps, so the mask does not also
        // erase what is already drawn behind the view.
        int saveLayer = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), mShellPaint, Canvas.ALL_SAVE_FLAG);
        canvas.save();
        canvas.drawBitmap(mSrc, 0, 0, mShellPaint);
        mShellPaint.setXfermode(mPorterDuffMode);
        canvas.drawBitmap(mDst, 0, 0, mShellPaint);
        // Cleared so the next frame draws mSrc normally instead of with DST_OUT.
        mShellPaint.setXfermode(null);
        canvas.restore();
        canvas.restoreToCount(saveLayer);
        // Drawn after the layer is restored, so the mask cannot cut the stroke away.
        canvas.drawRoundRect(mStrokeRectF, DP_8, DP_8, mStrokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Math.max keeps each dimension at least 1, since createBitmap rejects a zero width or
        // height.
        mSrc = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        mDst = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(mSrc);
        paint.setColor(ResourceUtil.getColor(R.color.color_fefffe));
        canvas.drawRect(0, 0, w, h, paint);
        canvas = new Canvas(mDst);
        // Only this color's alpha matters, because DST_OUT removes the fill wherever the mask is
        // opaque.
        paint.setColor(Color.RED);
        canvas.drawRoundRect(DP_2/2,DP_2/2, w-DP_2/2, h-DP_2/2, DP_8, DP_8, paint);

        // Example: with a 2 px stroke the inset is 1, so a 100x40 view gets the rect (1,1,99,39)
        // and the stroke covers pixels 0 to 2 at each edge.
        mStrokeRectF = new RectF(DP_2/2,DP_2/2,w-DP_2/2,h-DP_2/2);
    }

}
