/*
 * Rounds the corners of a RelativeLayout in the same way: an outline clip on API 21 and above, and
 * a rounded canvas clip in dispatchDraw below 21, with mRect and mRectF kept at the view size by
 * onSizeChanged and dispatchDraw. The radius always comes from the item_common_work_radius
 * dimension. The class also tracks window focus and window visibility, and on either change it
 * checks whether focus is lost and visibility is GONE at the same time; if so, it removes every
 * child view. The two xfermode methods mask the children with a DST_IN fill of the rounded path
 * and, like the clip method, need mRectF set first.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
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
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.vv51.mvbox.R;
import logging.Logger;

public class CornerRelativeLayout extends RelativeLayout {
    private Logger logger = Logger.create(getClass());
    private float mCornerSize = 18;
    private Paint mPaint;
    private Rect mRect;
    private RectF mRectF;
    /**
     * Starts true so the removal check cannot pass until a focus callback reports a loss.
     */
    private boolean mWindowFocus = true;
    /**
     * Starts at 0, which is View.VISIBLE, so removal also waits for a real GONE report.
     */
    private int mWindowVisibility;

    public CornerRelativeLayout(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // The radius comes only from the dimension resource, whatever attributes or style
        // arguments are passed.
        mCornerSize = getResources().getDimension(R.dimen.item_common_work_radius);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Provisional bounds; onSizeChanged supplies the laid-out size that the outline provider
        // reads.
        mRect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());

        /**
         * 设置圆角适配方案
         */
        if(Build.VERSION.SDK_INT >= 21){
            // The radius is copied into the provider here, so later changes to mCornerSize do not
            // affect the outline.
            setCornerByOutline();
        }
    }

    /**
     * 当窗口失去焦点且不可见(GONE)时，将其所有子view移除
     */
    private void mayRemoveChildView(){
        // Both conditions must hold at once. Each callback stores its value and re-runs this
        // check, so the order of arrival does not matter: for example, focus false followed by
        // visibility GONE triggers removal on the visibility callback. The child-count test skips
        // the call and the log line when the layout is already empty.
        if(!mWindowFocus && mWindowVisibility == View.GONE && getChildCount() > 0){
            // Nothing in this class adds the children back when the window regains focus or
            // visibility.
            removeAllViews();
            logger.info("mayRemoveChildView execute !");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt every frame so the pre-21 clip path matches the current size.
        mRectF = new RectF(0, 0, getWidth(), getHeight());
        if(Build.VERSION.SDK_INT < 21){
            // Below API 21 there is no clipToOutline, so the corners are cut by clipping the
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

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Stored before the check so mayRemoveChildView sees the new focus state.
        mWindowFocus = hasWindowFocus;
        mayRemoveChildView();
        logger.info("onWindowFocusChanged" + hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mWindowVisibility = visibility;
        mayRemoveChildView();
        logger.info("onWindowVisibilityChanged" + visibility);
    }

    public void setCornerByCanvasClip(Canvas canvas){
        // With zero width or height there is no area to round, so the children are drawn
        // unclipped.
        if(mRectF.width() <= 0 || mRectF.height() <= 0){
            super.dispatchDraw(canvas);
            return;
        }
        Path path = new Path();
        path.addRoundRect(mRectF, mCornerSize, mCornerSize, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after this view's children.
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
        // DST_IN keeps the existing pixels only under the opaque filled path, erasing the corner
        // areas outside the rounded rect.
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
        // The layer isolates the children so DST_IN erases only their corners; restore composites
        // the result onto the parent canvas.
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
