/*
 * Draws a bitmap as a round photo and erases from it the part covered by a second circle centred
 * above the view. setBitmap derives all geometry from the bitmap width and installs the bitmap as
 * the paint's shader. onDraw then paints the photo circle shifted left by a strip width and erases
 * a same-sized cover circle. The strip width is read once in the constructor from the
 * HalfCircleView styleable, and onMeasure sizes wrap-content dimensions from the bitmap. Nothing
 * is drawn until setBitmap has received a non-null bitmap.
 */
package com.vv51.mvbox.selfview.circleimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import logging.Logger;

import display.DensityUtils;

public class TopicJoinerCirclePhoto extends View {

    private final Logger mLogger = Logger.create(getClass());
    private Bitmap mBitmap;
    private Paint mPaint;
    private int mCoordinateX;
    private int mCoordinateY;
    private int mRadius;
    private CoverCircle mCoverCircle;
    /**
     * Width in px of the strip the photo is shifted left by; it also offsets the cover circle and
     * trims the wrap-content width.
     */
    private float mTransparencyLayerWidth;

    public TopicJoinerCirclePhoto(Context context) {
        this(context, null);
    }

    public TopicJoinerCirclePhoto(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicJoinerCirclePhoto(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView);
        // Falls back to 2dp when the attribute is absent.
        mTransparencyLayerWidth = t.getDimension(R.styleable.HalfCircleView_lucency_layer_width, DensityUtils.dip2px(context, 2.0F));
        t.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mCoverCircle is set together with mBitmap in setBitmap, so this check also guards it.
        if (mBitmap == null) {
            return;
        }
        int measureWidth = getMeasuredWidth();
        int measureHeight= getMeasuredHeight();
        mLogger.log("measureWidth ==" + measureWidth + "measureHeight===" + measureHeight);
        // On API 21 and above, an offscreen layer confines the DST_OUT erase below to what this
        // view drew into it; older versions only save the matrix.
        if (Build.VERSION.SDK_INT >= 21) {
            canvas.saveLayer(0, 0, measureWidth, measureHeight, mPaint);
        } else {
            canvas.save();
        }
        // The shader moves with the canvas, so the bitmap and its circle shift left together; e.g.
        // width 100, strip 4: centre (50,50) lands at x 46.
        canvas.translate(-mTransparencyLayerWidth, 0);
        canvas.drawCircle(mCoordinateX, mCoordinateY, mRadius, mPaint);
        canvas.translate(mTransparencyLayerWidth, 0);
        // DST_OUT keeps the destination only where the source is transparent, so this circle
        // removes the photo beneath it; only the source alpha matters, not the colour.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mPaint.setColor(Color.RED);
        canvas.drawCircle(mCoverCircle.getCoordinateX(), mCoverCircle.getCoordinateY(), mCoverCircle.getRadius(), mPaint);
        // Reset before the next onDraw, whose first circle must draw normally through the shader.
        mPaint.setXfermode(null);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Wrap-content size follows the bitmap. Width drops the strip the photo is shifted off,
        // e.g. 100px wide, 4px strip: 96. Without a bitmap the spec size is kept.
        if (heightMode == MeasureSpec.AT_MOST && mBitmap != null) {
            height = mBitmap.getHeight();
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST && mBitmap != null) {
            width = mBitmap.getWidth() - (int)mTransparencyLayerWidth;
        }
        mLogger.log("onMeasure---width " + width + " height " + height);
        // The original modes are kept, so EXACTLY and UNSPECIFIED specs pass through with their
        // own sizes.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mLogger.log("bitmap width" + bitmap.getWidth());
        mBitmap = bitmap;
        mRadius = mBitmap.getWidth() / 2;
        // The cover circle has the photo's radius and is centred above the top edge; e.g. width
        // 100, strip 4: centre (54,-46), radius 50, against the shifted photo at (46,50).
        int coordinateY = - mBitmap.getWidth() / 2  + (int)mTransparencyLayerWidth;
        int radius = mBitmap.getWidth() / 2;
        mCoverCircle = new CoverCircle(mRadius + (int)mTransparencyLayerWidth, coordinateY, radius);
        // Centre and radius all come from the width, so a non-square bitmap is circled by its
        // width.
        mCoordinateY = mCoordinateX =  mBitmap.getWidth() / 2;
        BitmapShader bitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mLogger.log("mRadius = " + mRadius + " cx " + mCoordinateX);
        mPaint.setShader(bitmapShader);
        // invalidate only redraws; the wrap-content size in onMeasure follows the new bitmap only
        // on a later layout pass.
        invalidate();
    }

}
