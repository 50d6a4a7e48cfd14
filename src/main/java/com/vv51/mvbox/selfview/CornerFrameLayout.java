/*
 * Rounds the four corners of a FrameLayout to a radius read from the CornerRadius attribute, or
 * from the item_common_work_radius dimension when the attribute is not set. On API 21 and above
 * the corners come from a view outline whose provider reads the shared mRect, and onSizeChanged
 * keeps mRect equal to the view bounds. Below 21, dispatchDraw clips the children to a rounded
 * path built from mRectF. Two more public methods mask the children with a DST_IN fill of the same
 * path; each canvas method needs mRectF set by dispatchDraw or onSizeChanged before it runs.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.vv51.mvbox.R;
import logging.Logger;

/**
 * 基于FrameLayout实现四角幅度可设置的布局，目前有四种圆角实现方式。
 * <p></p>1.基于Canvas.clipPath实现；</p>
 * <p></p>2.基于Outline实现；</p>
 * <p></p>3.基于Canvas.clipPath和PorterDuffXfermode.Mode.DST_IN实现；</p>
 * <p></p>4.基于PorterDuffXfermode.Mode.DST_IN实现；</p>
 */
public class CornerFrameLayout extends FrameLayout {
    private Logger logger = Logger.create(getClass());
    /** 当前view四角的圆角大小 */
    private float mCornerSize = 18;
    /** 画笔 */
    private Paint mPaint;
    /** 当前view的尺寸范围 */
    private RectF mRectF;
    /** 当前view的可用内容区域 */
    private Rect mRect;

    public CornerFrameLayout(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        TypedArray array;
        array = context.obtainStyledAttributes(attrs, R.styleable.CornerFrameLayout);
        // With null attrs, as from the one-argument constructor, no attribute is found and the
        // dimension resource gives the radius.
        mCornerSize = array.getDimension(R.styleable.CornerFrameLayout_CornerRadius, getResources().getDimension(R.dimen.item_common_work_radius));
        array.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Provisional bounds only; onSizeChanged replaces them with the laid-out size, and that is
        // what the outline provider reads.
        mRect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        /**
         * 设置圆角适配方案
         */
        if(Build.VERSION.SDK_INT >= 21){
            // The provider copies mCornerSize now, so a later change to the field does not reach
            // the outline.
            setCornerByOutline();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt every frame from the current size, so the clip path matches the view even when
        // onSizeChanged has not run.
        mRectF = new RectF(0, 0, getWidth(), getHeight());
        if(Build.VERSION.SDK_INT < 21){
            // Devices below 21 have no clipToOutline, so the corners are cut by clipping the
            // canvas.
            setCornerByCanvasClip(canvas);
        }else{
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.info("onDetachedFromWindow");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRectF = new RectF(0, 0, w, h);
        mRect = new Rect(0, 0, w, h);
    }

    public void setCornerByCanvasClip(Canvas canvas){
        // With zero width or height there is nothing to round, so the children are drawn without a
        // clip.
        if(mRectF.width() <= 0 || mRectF.height() <= 0){
            super.dispatchDraw(canvas);
            return;
        }
        Path path = new Path();
        path.addRoundRect(mRectF, mCornerSize, mCornerSize, Path.Direction.CW);
        // save and restore bracket the clip so it does not carry over to drawing done after this
        // view's children.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @RequiresApi(api = 21)
    public void setCornerByOutline(){
        setOutlineProvider(new RelativeLayoutViewOutlineProvider(mCornerSize));
        setClipToOutline(true);
    }

    public void setCornerByXFermodeAndByCanvasClip(Canvas canvas) {
        if(mRectF.width() <= 0 || mRectF.height() <= 0){
            super.dispatchDraw(canvas);
            return;
        }
        Path path = new Path();
        path.addRoundRect(mRectF, mCornerSize, mCornerSize, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path); //裁剪画布，超出当前path区域的将不被绘制
        super.dispatchDraw(canvas);
        // DST_IN keeps the existing pixels only where the filled path covers them, so the corner
        // areas outside the rounded rect are erased. The default paint colour is opaque, so pixels
        // inside keep full alpha.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));//核心
        mPaint.setStyle(Paint.Style.FILL);
        Path path2 = new Path();
        path2.addRoundRect(mRectF, mCornerSize, mCornerSize, Path.Direction.CW);
        canvas.drawPath(path2, mPaint);
        // Reset because mPaint is shared by both xfermode methods.
        mPaint.setXfermode(null);
        canvas.restore();
    }

    public void setCornerByXfermode(Canvas canvas) {
        if(mRectF.width() <= 0 || mRectF.height() <= 0){
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer bounded by mRectF holds only the children, so DST_IN erases their
        // corners and not what the parent drew underneath; restore composites the layer back.
        canvas.saveLayer(mRectF, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));//核心
        mPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.addRoundRect(mRectF, mCornerSize, mCornerSize, Path.Direction.CW);
        canvas.drawPath(path, mPaint);
        mPaint.setXfermode(null);
        canvas.restore();
    }

    @RequiresApi(api = 21)
    public class RelativeLayoutViewOutlineProvider extends ViewOutlineProvider{
        private float mRadius;
        public RelativeLayoutViewOutlineProvider(float radius){
            this.mRadius = radius;
        }

        @Override
        @RequiresApi(api = 21)
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(mRect, mRadius);
        }
    }
}
