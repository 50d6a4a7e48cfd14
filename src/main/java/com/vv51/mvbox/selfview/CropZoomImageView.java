/*
 * Lets the user pan and zoom an image inside a fixed, centred crop region, then cuts that region
 * out as a bitmap. On the first global layout where a drawable is present, it sizes the region,
 * centres the image and scales it so it covers the region. In emoji mode, an image larger than the
 * region both ways is instead scaled to fit inside it. Afterwards double taps, pinches and drags
 * all post-multiply the one shared mScaleMatrix, call checkBorder to pull the edges back onto the
 * region, and apply the result with setImageMatrix. Double taps animate in 16 ms steps through
 * AutoScaleRunnable, and emoji mode ignores every touch.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import logging.Logger;

public class CropZoomImageView extends ImageView implements View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener, ViewTreeObserver.OnGlobalLayoutListener {
    private Logger mLog = Logger.forClass(getClass());

    private GestureDetector mGestureDetector;//双击滑动
    private boolean bIsFromCamera = false;// 是否从相机进入的
    private boolean bIsFromEmoji = false;// 是否是添加表情界面进入的
    private boolean bCanDrag;//判断是否可拖动
    /**
     * Insets of the crop region from the view edges; mVertPadding is replaced at first layout so
     * the region sits vertically centred.
     */
    private int mHorizPadding = 0, mVertPadding = 0;
    /**
     * Any value of 0 or less makes the first layout use a square region whose height equals the
     * region width; it is read only in that first layout.
     */
    private int mSelectRegionHeight = -1;
    private int mSelectRegionWidth = -1;
    private ScaleGestureDetector mScaleGestureDetector = null;
    /**
     * Maps drawable coordinates to view coordinates; every gesture post-multiplies it, so changes
     * compose with the current placement.
     */
    private final Matrix mScaleMatrix = new Matrix();//矩阵 通过矩阵来控制缩放
    /**
     * Set at first layout to the fitted scale; pinching never shrinks below it and a double tap
     * from Min_Scale or above returns to it.
     */
    private float initScale = 1.0F;// 初始可扩大
    /**
     * These defaults hold only until the first layout, which sets Max_Scale to 4 and Min_Scale to
     * 2 times the fitted scale.
     */
    private float Max_Scale = 4.0f;//最大的缩放倍数
    private float Min_Scale = 2.0f;// 最小的显示缩放倍数
    private int mDrawableWidth;//图片原始宽
    private int mDrawableHeight;//图片原始高
    private final float[] matrixValues = new float[9];
    /**
     * Cleared only once a fit has actually run, so a layout with no drawable or a zero frame top
     * leaves the fit for a later pass.
     */
    private boolean bLayoutOnce = true;

    public CropZoomImageView(Context context) {
        this(context, null);
    }

    /**
     * 根据矩阵获取缩放系数
     * @return
     */
    protected final float getScale() {
        // Only MSCALE_X is read; every postScale here uses equal x and y factors, so it equals the
        // y scale.
        mScaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private boolean canDrag(float dx, float dy) {
        return Math.sqrt((dx * dx) + (dy * dy)) >= 0;// 距离总是>=0，即总是可拖动
    }

    /**
     * Pointer count and pointer centroid from the previous touch event, used to turn successive
     * moves into drag deltas.
     */
    private int mLastPtCount;
    private float mLastX;
    private float mLastY;

    /**
     * Set while an AutoScaleRunnable chain is running; double taps are swallowed until the chain
     * clears it.
     */
    private boolean isAutoScale;//是否自动缩放

    public CropZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
        // A double tap below Min_Scale zooms toward Min_Scale around the tap; otherwise it zooms
        // back to initScale. Example: with initScale 0.5, Min_Scale is 1.0, so a tap at 0.5 zooms
        // to 1.0 and the next tap returns to 0.5.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent evt) {
                if (isAutoScale == true) {
                    return true;
                }

                float x = evt.getX();
                float y = evt.getY();
                if (getScale() < Min_Scale) {
                    CropZoomImageView.this.postDelayed( //执行一个runnble
                            new AutoScaleRunnable(Min_Scale, x, y), 16);
                    // The runnable runs on the UI thread at least 16 ms later, so the flag is
                    // always set before its first step.
                    isAutoScale = true;
                } else {
                    CropZoomImageView.this.postDelayed( //执行一个runnble
                            new AutoScaleRunnable(initScale, x, y), 16);
                    isAutoScale = true;
                }
                return true;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    /**
     * 自动缩放的任务
     */
    private class AutoScaleRunnable implements Runnable {

        /**
         * 缩放的目标值
         */
        private float mTargetScale;

        /**
         * 缩放的中心点
         */
        private float x;
        private float y;

        /**
         * 传入目标值
         *
         * @param targetScale
         */
        public AutoScaleRunnable(float targetScale, float x, float y) {
            this.mTargetScale = targetScale;
            this.x = x;
            this.y = y;
            // The direction is chosen once. If the scale already equals the target, SMALLER is
            // picked, one 0.93 step is applied, and the final snap then restores the target.
            if (getScale() < mTargetScale) //放大，小于目标值
            {
                tmpScale = BIGGER;
            } else {//像要缩小，大于目标值
                tmpScale = SMALLER;
            }
        }

        private float tmpScale;

        @Override
        public void run() {
            // 进行缩放
            mScaleMatrix.postScale(tmpScale, tmpScale, //缩放是为了x,y
                    x, y);

            checkBorder();
            setImageMatrix(mScaleMatrix);

            final float currentScale = getScale();//当前显示的图片缩放程度

            // Steps continue until the target is reached or passed. Example: from 1.0 toward 2.0,
            // ten steps of 1.07 give about 1.967 and the eleventh gives about 2.105, which stops
            // the loop.
            if ((tmpScale > 1f && currentScale < mTargetScale)//放大小于目标值
                    //缩小处理
                    || (tmpScale < 1f && mTargetScale < currentScale)) {
                CropZoomImageView.this.postDelayed(this, 16);
            } else
            // 设置为目标的缩放比例
            {
                // Divides away the overshoot so the scale lands exactly on the target, e.g. 2.0 /
                // 2.105 ≈ 0.95. The flag is then cleared so double taps work again.
                final float deltaScale = mTargetScale / currentScale;
                mScaleMatrix.postScale(deltaScale, deltaScale, x, y);
                checkBorder();
                setImageMatrix(mScaleMatrix);

                isAutoScale = false;
            }

        }

        /**
         * Per-frame multipliers, roughly 7% each way every 16 ms.
         */
        static final float BIGGER = 1.07f;
        static final float SMALLER = 0.93f;

    }

    /**
     * Only translates, never rescales, and leaves the matrix unapplied, so every caller follows it
     * with setImageMatrix. An axis is corrected only when the image spans at least the region on
     * it (the 0.01 absorbs float rounding). A gap at the left or top is pulled back to the
     * padding, and a gap at the right or bottom is pushed out to the region's far edge. Example:
     * in a 1080-wide view with padding 40, an image 1200 wide whose left edge is at 100 gets
     * deltaX = -60, so its left edge lands on 40.
     */
    protected void checkBorder() {
        RectF rectF = this.getImageMatrixRectF(); // 得到RectF返回
        int width = this.getWidth();
        int height = this.getHeight();
        mLog.debug("rectF.left = %f ", rectF.left);
        mLog.debug("rectF.right = %f ", rectF.right);
        mLog.debug("rectF.top = %f ", rectF.top);
        mLog.debug("rectF.bottom = %f ", rectF.bottom);
        mLog.debug("rectF.width() = %f ", rectF.width());
        mLog.debug("rectF.height() = %f ", rectF.height());

        float deltaX = 0, deltaY = 0;
        mLog.debug("mHorizPadding = %d ", mHorizPadding);
        mLog.debug("mVertPadding = %d ", mVertPadding);
        mLog.debug("Region width = %d ", width - mHorizPadding * 2);
        mLog.debug("Region height = %d ", height - mVertPadding * 2);
        // 如果宽度大于水平方向的剪裁框所占用的空间大小（矩形空间值），如果当前图片的宽 > 动态获取到的宽(上层算出来给出的提)
        if (rectF.width() + 0.01 >= width - mHorizPadding * 2) {
            if (rectF.left > mHorizPadding) {
                deltaX = -rectF.left + mHorizPadding;
            }
            if (rectF.right < width - mHorizPadding) {
                deltaX = width - mHorizPadding - rectF.right;
            }
        }
        mLog.debug("rectF.height() = %f ", rectF.height());
        // 如果高度大于竖直方向的剪裁框所占用的空间大小（矩形空间值）
        if (rectF.height() + 0.01 >= height - mVertPadding * 2) {
            if (rectF.top > mVertPadding) {
                deltaY = -rectF.top + mVertPadding;
            }
            if (rectF.bottom < height - mVertPadding) {
                deltaY = height - mVertPadding - rectF.bottom;
            }

        }
        mLog.debug("translateX = %f ", deltaX);
        mLog.debug("translateY = %f ", deltaY);
        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 获得内部图片经过放大或缩小的矩阵以后的rectF
     * @return 内部图片目前对应的rectF
     */
    private RectF getImageMatrixRectF() {
        Matrix valuesMatrix = mScaleMatrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (null != d) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            valuesMatrix.mapRect(rectF); //domain中的Rect映射到current坐标系中的 相当于矩阵
        }
        return rectF;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);// 注册监听
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);// 移除监听
    }

    @Override
    public void onGlobalLayout() {
        mLog.trace("onGlobalLayout");
        // Passes where the window's visible frame still has a zero top are skipped, so the fit
        // waits for a later layout.
        if (getFrameTop() == 0)
            return;
        if (bLayoutOnce) {
            Drawable d = getDrawable();
            if (null == d) {
                return;
            }

            // 如果有传入剪裁区域的高度，则以它为主，否则以水平为主
            mSelectRegionWidth = this.getWidth() - mHorizPadding * 2;
            if (mSelectRegionHeight <= 0) {
                mSelectRegionHeight = mSelectRegionWidth;
            }
            mVertPadding = (getHeight() - mSelectRegionHeight) / 2;
            int width = this.getWidth();
            int height = this.getHeight();

            // 拿到图片原始的宽高
            mDrawableWidth = d.getIntrinsicWidth();
            mDrawableHeight = d.getIntrinsicHeight();

            float scale = 1.0f;
            // 如果图片的宽或高大于拍照界面截取区域空间值
            if (mDrawableWidth < (width - 2 * mHorizPadding) && mDrawableHeight > (height - 2 * mVertPadding)) {
                float ww = mDrawableWidth * 1.0f;
                float cw = getWidth() * 1.0f - 2 * mHorizPadding;
                scale = cw / ww;
            }

            if (mDrawableHeight < (height - 2 * mVertPadding) && mDrawableWidth > (width - 2 * mHorizPadding)) {
                float wh = mDrawableHeight * 1.0f;
                float ch = this.getHeight() * 1.0f - 2 * mVertPadding;
                scale = ch / wh;
            }

            // Both sides fit, so the larger ratio is used to cover the region. Example: 500x800 in
            // 1000x1000 gives max(2.0, 1.25) = 2.0 and a 1000x1600 image.
            if (mDrawableWidth <= (width - 2 * mHorizPadding) && mDrawableHeight <= (height - 2 * mVertPadding)) {

                float ww = width * 1.0f - 2 * mHorizPadding;
                ww = ww / mDrawableWidth;
                float wh = height * 1.0f - 2 * mVertPadding;
                wh = wh / mDrawableHeight;
                scale = Math.max(ww, wh);

            } else if (mDrawableWidth > (width - 2 * mHorizPadding) && mDrawableHeight > (height - 2 * mVertPadding)) {
                float ww = width * 1.0f - 2 * mHorizPadding;
                ww = ww / mDrawableWidth;
                float wh = height * 1.0f - 2 * mVertPadding;
                wh = wh / mDrawableHeight;
                // Example: 2000x1500 in a 1000x1000 region gives min(0.5, 0.667) = 0.5, so
                // 1000x750 fits inside and the remainder stays blank.
                if (bIsFromEmoji) {
                    scale = Math.min(ww, wh);// 之所以有这个执行是为了进入添加表情界面，不足部分用空白部分填充开来
                } else {
                    scale = Math.max(ww, wh);
                }
            }

            initScale = scale;
            Max_Scale = scale * 4; //最大4被
            Min_Scale = scale * 2;//最小2

            // The drawable's centre is first moved to the view centre, then scaled about that
            // centre, so the image stays centred whatever the scale. Integer division can leave it
            // off by half a pixel.
            mScaleMatrix.postTranslate((width - mDrawableWidth) / 2,
                    (height - mDrawableHeight) / 2);

            mScaleMatrix.postScale(scale, scale, width / 2, height / 2);

            setImageMatrix(mScaleMatrix);
            this.postInvalidate();
            bLayoutOnce = false;
            // Runs after the fitted matrix is applied, so an override sees initScale and the final
            // placement.
            onInitialFit();
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mLog.trace("onScale");
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null)
            return true;

        // A pinch is applied only when zooming in below Max_Scale or out above initScale, and the
        // factor is clamped to keep the scale inside that range. Example: at 3.8 with Max_Scale 4
        // and a factor of 1.1, the factor becomes 4/3.8 ≈ 1.053.
        if ((scale < Max_Scale && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < initScale) {
                scaleFactor = initScale / scale;
            }

            if (scaleFactor * scale > Max_Scale) {
                scaleFactor = Max_Scale / scale;
            }
            mScaleMatrix.postScale(scaleFactor, scaleFactor,
                    detector.getFocusX(), detector.getFocusY());

            checkBorder();
            setImageMatrix(mScaleMatrix);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 如果是从添加表情界面进入的不需要响应滑动了
        if (bIsFromEmoji) {
            return true;
        }
        mLog.trace("onTouch");

        // When the double-tap listener consumes the event, pinch and drag handling are skipped for
        // it.
        if (mGestureDetector.onTouchEvent(event))
            return true;
        mScaleGestureDetector.onTouchEvent(event);
        // Drags follow the average position of all fingers, so moving two fingers together during
        // a pinch also pans the image.
        float x = 0, y = 0;
        final int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }

        x /= pointerCount;
        y /= pointerCount;
        // When a finger is added or lifted, the anchor is reset to the new centroid; otherwise the
        // centroid's jump would be read as a drag.
        if (pointerCount != mLastPtCount) {
            bCanDrag = false;
            mLastX = x;
            mLastY = y;
        }
        mLastPtCount = pointerCount;
        // getAction keeps the pointer-index bits, so secondary pointer down and up events fall
        // through to default; only MOVE, UP and CANCEL are handled.
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (!bCanDrag) {
                    bCanDrag = canDrag(dx, dy);
                }
                if (bCanDrag) {
                    mLog.trace("bCanDrag");
                    if (getDrawable() != null) {// 当图片range小于等于剪裁区域的range值的时候，该方向不能移动
                        RectF rectF = getImageMatrixRectF();
                        // On an axis where the image does not exceed the region, the movement is
                        // zeroed and the image stays put on that axis.
                        if (rectF.width() <= getWidth() - 2 * mHorizPadding) {
                            dx = 0;
                        }
                        if (rectF.height() <= getHeight() - 2 * mVertPadding) {
                            dy = 0;
                        }
                        mLog.debug("drag dx = %f ", dx );
                        mLog.debug("drag dy = %f ", dy );
                        mScaleMatrix.postTranslate(dx, dy);
                        checkBorder();
                        setImageMatrix(mScaleMatrix);
                    }
                }
                mLastX = x;
                mLastY = y;
                break;

            case MotionEvent.ACTION_CANCEL: //取消
            case MotionEvent.ACTION_UP: //最后一个点
                // Resetting the count makes the first event of the next gesture re-anchor the
                // centroid.
                mLastPtCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 得到当前窗口可见区域的顶部位置
     * @return 界面顶部的top值
     */
    public int getFrameTop() {
        // Reads the top of the window's visible display frame, which the code treats as the status
        // bar height; the context must be an Activity.
        Rect rect = new Rect();
        ((Activity) getContext()).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        return statusBarHeight;
    }

    public void setSelectRegionHeight(int selectRegionSize) {
        mSelectRegionHeight = selectRegionSize;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizPadding = horizontalPadding;
    }

    /**
     * Draws the whole view, including its background and the current matrix, into a view-sized
     * ARGB bitmap and then crops it. Any Exception during this is logged and null is returned.
     */
    public Bitmap clipImage() {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            this.draw(canvas);

            if (bIsFromEmoji) {
                // Crops the centred image at its initial size, limited to the region. Zoom is
                // never applied because touches are ignored in this mode.
                int width = Math.min((int) (mDrawableWidth * initScale), getWidth() - mHorizPadding * 2); // 获取高和宽
                int height = Math.min((int) (mDrawableHeight * initScale), getHeight() - mVertPadding * 2);

                // In emoji mode the crop is centred in the view. Example: a 2000x1500 image at
                // initScale 0.5 in a 1080x1920 view with a 1000x1000 region gives a 1000x750 crop
                // starting at (40, 585).
                int x = (this.getWidth() - width) / 2; // x,y从中点开始
                int y = (this.getHeight() - height) / 2;
                // 指定剪裁区域
                bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
            } else {
                // Otherwise the crop is exactly the selection region at its padding offsets.
                int x = mHorizPadding;
                int y = mVertPadding;
                // 指定剪裁区域
                bitmap = Bitmap.createBitmap(bitmap, x, y, getWidth() - mHorizPadding * 2, getHeight() - mVertPadding * 2);
            }

        } catch (Exception e) {
            bitmap = null;
            mLog.error(e);
        }
        return bitmap;
    }

    /** The matrix that places the image; a subclass that moves it sets it again with setImageMatrix. */
    protected final Matrix getScaleMatrix() {
        return mScaleMatrix;
    }

    /** The scale at which the first layout fitted the image to the region (1 before it). */
    public float getInitScale() {
        return initScale;
    }

    /** Called once, when the first layout has fitted the image to the region. */
    protected void onInitialFit() {
    }

    /**
     * Set this before the first layout, since it changes how the image is fitted; it also disables
     * all touch handling.
     */
    public void setFromAddEmoji(boolean bIsFromEmoji) {
        this.bIsFromEmoji = bIsFromEmoji;
    }
}
