/*
 * Shows an image from a file, content URI, network URL, bitmap or drawable, and lets the user pan,
 * pinch, fling and double-tap zoom it, optionally against a crop box. Drawing combines
 * mBaseMatrix, which fits the image for the scale type, with mSuppMatrix, which holds the user's
 * gestures, into mDrawMatrix. About 200 ms after movement settles, a sharper detail tile may be
 * loaded and drawn over the main image through mDetailSuppMatrix, and pan and zoom steps also move
 * that matrix. Bitmap loads report back through weakly held callbacks on a main-looper handler,
 * which drop results that no longer match. The same handler runs fling steps, auto-zoom steps and
 * delayed single clicks. In crop-background mode the bitmap corners are tracked in view
 * coordinates, so the image can be snapped to cover the crop box and the box can be converted into
 * bitmap pixels.
 */
package com.vv51.mvbox.customview.vvimageview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StereoPresenter;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvbase.vvimage.Image;
import com.vv51.mvbox.vvbase.vvimage.Size;
import com.vv51.mvbox.vvbase.vvimage.loader.GetBitmapRet;
import com.vv51.mvbox.vvbase.vvimage.loader.ImageLoader;

import cropmodel.CareGroupTable;

import logging.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import rx.Subscription;

/**
 * 可缩放、可裁剪的自定义图片View
 */
public class VVImageView extends View implements ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnGestureListener {
    /**
     * Placement of the bitmap in the view, applied by updateBaseMatrix. While scaling is enabled,
     * only CENTER_INSIDE, FIT_CENTER, CENTER, CENTER_CROP and TOP_CROP are kept. TOP_CROP covers
     * the view like CENTER_CROP but aligns the image top with the view top.
     */
    public enum ScaleType {
        FIT_XY,
        FIT_START,
        FIT_CENTER,
        FIT_END,
        CENTER,
        CENTER_CROP,
        CENTER_INSIDE,
        TOP_CROP
    }

    /**
     * 最大缩放倍数的计算方式
     */
    public enum ZoomMode {
        //按图片原始尺寸和view尺寸(乘以缩放比例)中的较大者
        MIX_VIEW,
        //按图片原始尺寸
        MIX_IMAGE
    }

    /**
     * webp解码处理，System：系统解码，Fresco：fresco解码
     */
    public enum WebpDecoder {
        /**
         * Chooses the path for a .webp image in setImage: Fresco sends it through the drawable
         * loader, System through the bitmap loader.
         */
        System,
        Fresco
    }

    /**
     * 默认的最大缩放比例（相对于view大小的倍数）
     */
    private static final float DEF_ZOOM_MIX_VIEW_RATIO = 2.0f;

    private static final Logger log = Logger.getLogger(VVImageView.class.getCanonicalName());

    private static final float AUTO_SCALE_SPEED = 1.5f;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Movement radius, 10 dp in pixels, that a single-finger move must exceed before the view
     * considers handing the gesture back to its parent.
     */
    private int TOUCH_TOLER_DIST;
    private Scroller mScroller;
    /**
     * Drawn in its own bitmap coordinates and placed by mDrawMatrix; recycled by recycleMainBitmap
     * whenever it is replaced or cleared.
     */
    Bitmap mMainBitmap;
    /**
     * Higher-resolution tile drawn over the main bitmap in view coordinates through
     * mDetailSuppMatrix; recycled before any change that it would not follow.
     */
    private Bitmap mDetailBitmap;
    /**
     * Source of the current image. It stays set after loading, so tiles can be cut from the
     * original and the image reloaded on reattach. It is null for bitmaps and drawables passed in
     * directly.
     */
    private Image mImage;
    private Animatable mAnimatable;
    private Paint mPaint;
    /**
     * 使用fresco解码图片,主要是为了显示动图
     */
    private boolean mUseFrescoDecoder = false;
    /**
     * webp解码器选择
     */
    private WebpDecoder mWebpDecoder = WebpDecoder.Fresco;
    /**
     * 主图尺寸
     */
    private final Size mMainBitmapSize = new Size();
    /**
     * 基础矩阵，决定原图的缩放和偏移
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * 拷贝当前矩阵，图片的当前缩放和偏移
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * 用户触摸手势产生的变换矩阵
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * 细节图的变换矩阵
     */
    private final Matrix mDetailSuppMatrix = new Matrix();

    /**
     * Passed to the network loader together with each URL in setImageNetwork.
     */
    private boolean mDiskTempCache = false;
    /**
     * Scratch matrix shared by the crop-bounds helpers; each use resets it first.
     */
    private final Matrix mTempMatrix = new Matrix();
    /**
     * Zoom limits set only by calcCropImageBounds. postScale rejects steps outside them, and the
     * double-tap step is derived from their ratio.
     */
    private float mMinScale;
    private float mMaxScale;
    /**
     * 1.0 ~ 最大
     */
    private float mMaxSuppScale = 1.0f;
    /**
     * Display rectangle for which the last tile was requested, so an unchanged view does not ask
     * again; also used to place a center-crop tile.
     */
    private RectF mDisplayRect;
    private ScaleType mScaleType = ScaleType.CENTER_INSIDE;

    /**
     * 允许缩放, 默认不允许
     */
    private boolean mScaleEnable = false;
    /**
     * Event time of the last single-finger ACTION_DOWN, compared with the tap timeout on
     * ACTION_UP.
     */
    private long mLastDownTime;
    /**
     * Time and position of the first tap of a possible double tap. The time is set to 0 after a
     * double tap, so the next tap starts a new pair.
     */
    private long mFirstUpTime;
    private float mFirstUpX;
    private float mFirstUpY;
    /**
     * Last Scroller position seen by the fling loop, so each step applies only the change since
     * the previous step.
     */
    private int mLastScrollerX;
    private int mLastScrollerY;
    /**
     * True while the fling loop runs. Taps, delayed clicks and move checks are skipped meanwhile.
     */
    private boolean inFling = false;
    /**
     * Crop box in view coordinates, set by setCropRect.
     */
    RectF mCropRect = new RectF();
    /**
     * Current bitmap corners as four x,y pairs, and the bitmap center, both in view coordinates;
     * refreshed by updateCurrentCorners on each invalidate in crop-background mode.
     */
    final float[] mCurrentImageCorners = new float[8];
    final float[] mCurrentImageCenter = new float[2];
    /**
     * Display rectangle at the last single-finger ACTION_DOWN, used to tell whether a later move
     * actually moved the image.
     */
    private RectF mOldDisplayRect;
    /**
     * 周围边框
     */
    private int mImageMarginLift;
    private int mImageMarginRight;
    private int mImageMarginTop;
    private int mImageMarginBottom;

    /**
     * 半径
     */
    private int mBitmapRadius;

    /**
     * 自动缩放方向  1: 放大  -1：缩小
     */
    private int mAutoScaleDirec = 1;
    /**
     * Focus point in view pixels for the double-tap auto-zoom steps.
     */
    private int mAutoScalePosX;
    private int mAutoScalePosY;
    /**
     * True while the auto-zoom message loop runs. It is cleared at a zoom limit, on a new touch
     * and on detach.
     */
    private boolean inAutoScale = false;
    /**
     * Drawable from ImageLoader2 for animated images and Fresco-decoded webp; drawn instead of
     * mMainBitmap while mUseFrescoDecoder is set.
     */
    private Drawable mGlideLoadDrawable;
    /**
     * Set from the start of a setImage load until its result is applied. Touches go to the
     * superclass meanwhile, and tiles arriving in that time are ignored.
     */
    private boolean mInLoad = false;
    /**
     * Set by onDetach, so onAttach restores the image only after a real detach.
     */
    private boolean mDetached = false;

    /**
     * 1、是否需要裁剪背景
     * 2、key点初始化位置（中心，4个顶点）
     * 3、key点当前位置（中心，4个顶点）
     */
    private boolean mIsCropBg;
    /**
     * Bitmap corners and center in bitmap coordinates, recorded by updateBaseMatrix in
     * crop-background CENTER_CROP mode. They stay null until then, which makes
     * updateCurrentCorners return early.
     */
    private float[] mInitialImageCorners;
    private float[] mInitialImageCenter;

    private boolean mAutoPlayAnimations = true;

    /**
     * Each constructor passes its arguments to the matching View constructor and then runs init.
     */
    public VVImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VVImageView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public VVImageView(@NonNull Context context, @Nullable AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VVImageView(@NonNull Context context, @Nullable AttributeSet attributeSet, int styleAttr, int styleRes) {
        super(context, attributeSet, styleAttr, styleRes);
        init(context);
    }

    /**
     * Creates the paint and the pinch, gesture and fling helpers once per instance; both detectors
     * call back into this view.
     */
    private void init(Context context) {
        TOUCH_TOLER_DIST = DensityUtil.dp2px(context, 10.0f);
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        // Filtering smooths the bitmap when the draw matrix scales it.
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mGestureDetector = new GestureDetector(context, this);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while there is neither a live main bitmap nor a loaded drawable.
        if (hasShowBitmap() == false) {
            return;
        }
        int saveCount = canvas.getSaveCount();
        canvas.save();

        // The main image is drawn at the origin of its own bitmap coordinates, so mDrawMatrix
        // alone decides where and how large it appears.
        canvas.concat(mDrawMatrix); //绘制图矩阵
        if (mUseFrescoDecoder && mGlideLoadDrawable != null) {
            int bitmapWidth = getMainBitmapWidth();
            int bitmapHeight = getMainBitmapHeight();
            // The drawable is given the main image size, which on this path comes from
            // mImage.size() because recycleMainBitmap cleared mMainBitmap.
            mGlideLoadDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
            mGlideLoadDrawable.draw(canvas);
        } else if (mMainBitmap != null) {
            canvas.drawBitmap(mMainBitmap, 0.0f, 0.0f, mPaint);
        }
        // Restoring first keeps mDrawMatrix off the tile; mDetailSuppMatrix maps the tile straight
        // into view coordinates.
        canvas.restore();

        if (mDetailBitmap != null) {
            canvas.concat(mDetailSuppMatrix);
            canvas.drawBitmap(mDetailBitmap, 0.0f, 0.0f, mPaint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass discards the user's zoom and pan and refits the image to the new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        resetMatrix();
        updateBaseMatrix();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Gestures are handled only when scaling is enabled, no load is pending and something is
     * shown; otherwise plain View handling applies. In the handled case both detectors see every
     * event, ACTION_DOWN, ACTION_UP and ACTION_MOVE add tap, double-tap and parent-intercept
     * logic, and the method returns true so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //不支持缩放的返回
        if (!mScaleEnable) {
            return super.onTouchEvent(event);
        }

        if (mInLoad) {
            return super.onTouchEvent(event);
        }

        if (!hasShowBitmap()) {
            return super.onTouchEvent(event);
        }

        final int pointCount = event.getPointerCount();
        log.infoFormat(">>>>>>>>>> onTouchEvent action=%d, pointCount=%d", event.getAction(), pointCount);
        // The pinch detector is fed first, so isInProgress already reflects this event when
        // onScroll, onFling and onLongPress check it.
        mScaleGestureDetector.onTouchEvent(event); //缩放
        mGestureDetector.onTouchEvent(event); //手势判断

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops the parent from taking the gesture until a move shows that the image cannot
            // follow the finger.
            requestDisallowInterceptTouchEvent(true);

            //保存首次按下的xy，判断move的距离
            if (pointCount == 1) {
                // Records where and when the touch began, and the display rectangle at that
                // moment, for the tap and move checks.
                mLastTouchDownPoint.set(event.getX(), event.getY());
                mOldDisplayRect = getDisplayRect();
                mLastDownTime = event.getEventTime();
            }

            // A new touch stops any fling or auto-zoom, a pending click from an earlier tap, the
            // pending tile refresh and any crop or zoom animation.
            mScroller.forceFinished(true); // 停止滑动
            inAutoScale = false;

            mHandler.removeMessages(MSG_HANDLER_CLICK_TAP); //再次点击屏幕
            mHandler.removeMessages(MSG_TRANSFROM_COMP);

            int action = event.getAction();
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                removeAnim();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Taps count only for a single finger when no fling or auto-zoom is running.
            if (pointCount == 1 && !inFling && !inAutoScale) {
                long upTime = event.getEventTime();
                float x = event.getX();
                float y = event.getY();
                // A tap counts when the finger was down no longer than the tap timeout and moved
                // no more than the double-tap slop. Its click is sent after the double-tap timeout
                // plus 100 ms, so a second tap can still cancel it.
                if (upTime - mLastDownTime <= ViewConfiguration.getTapTimeout()) {
                    float deltaX = x - mLastTouchDownPoint.x;
                    float deltaY = y - mLastTouchDownPoint.y;
                    //点击的时间和距离都在范围内，延迟发送点击事件
                    if ((deltaX * deltaX + deltaY * deltaY) <= (ViewConfiguration.get(getContext()).getScaledDoubleTapSlop() * ViewConfiguration.get(getContext()).getScaledDoubleTapSlop())) {
                        //防止双击时，两次点击动作都有效
                        mHandler.removeMessages(MSG_HANDLER_CLICK_TAP);
                        mHandler.sendEmptyMessageDelayed(
                                MSG_HANDLER_CLICK_TAP, ViewConfiguration.getDoubleTapTimeout() + 100);
                    }
                }

                // An up more than the double-tap timeout after the last first tap starts a new
                // pair. Otherwise it is the second tap: if it lands within the slop of the first,
                // the pending click is cancelled and the image zooms instead. Example: with a 300
                // ms timeout, ups at 1000 and 1250 ms form a double tap.
                if (upTime - mFirstUpTime > ViewConfiguration.getDoubleTapTimeout()) {
                    mFirstUpTime = upTime;
                    mFirstUpX = event.getX();
                    mFirstUpY = event.getY();
                } else {
                    mFirstUpTime = 0;
                    x = event.getX();
                    y = event.getY();

                    float deltaX = x - mFirstUpX;
                    float deltaY = y - mFirstUpY;

                    if ((deltaX * deltaX + deltaY * deltaY) <= (ViewConfiguration.get(getContext()).getScaledDoubleTapSlop() * ViewConfiguration.get(getContext()).getScaledDoubleTapSlop())) {
                        mHandler.removeMessages(MSG_HANDLER_CLICK_TAP);
                        handleDoubleTap((int) x, (int) y);
                    }
                }
            }

            // Outside crop-background mode, a tile refresh is scheduled after each single-finger
            // up that is not part of a fling or auto-zoom.
            if (pointCount == 1 && !inFling && !inAutoScale) {
                if (!isCropBg()) {
                    log.debug(">>>>>>>>>> touch up");
                    cropTransformComp();
                }
            }

            int action = event.getAction();
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                // In crop-background mode startAnimationIfNeed then snaps the image back to cover
                // the crop box; in other modes it returns at once.
                cropTransformComp();
                startAnimationIfNeed();
            }
        } else if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            // 移动距离超过阈值但图片未实际移动时，允许父View拦截
            if (pointCount == 1 && !inFling && !inAutoScale) {
                float x = event.getX();
                float y = event.getY();
                // Once the finger is farther than TOUCH_TOLER_DIST from its down point, but the
                // image has not really moved (for example when a swipe pushes an image already at
                // its edge), the parent may intercept again.
                if ((x - mLastTouchDownPoint.x) * (x - mLastTouchDownPoint.x) + (y - mLastTouchDownPoint.y) * (y - mLastTouchDownPoint.y) >= TOUCH_TOLER_DIST * TOUCH_TOLER_DIST) {
                    if (mOldDisplayRect != null) {
                        if (!checkTouchMoveEffect(mOldDisplayRect)) {
                            cropTransformComp();
                            requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Forwards to the parent if there is one; without a parent there is nothing to intercept.
     */
    private void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * 开启动画
     */
    public void startAnimation() {
        if (mAnimatable != null) {
            mAnimatable.start();
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (mAnimatable != null) {
            mAnimatable.stop();
            postInvalidate();
        }
    }

    /**
     * Same as the boolean overload with the 500 ms animation.
     */
    public void startAnimationIfNeed() {
        startAnimationIfNeed(true);
    }

    /**
     * Only in crop-background mode: moves and scales the image so it covers mCropRect again. If
     * moving the image center onto the crop center would be enough, only the smallest shift that
     * closes the gaps is used. Otherwise it computes the scale at which the image covers the box.
     * WrapCropBoundsRunnable runs the change over 500 ms, or it is applied at once when
     * withAnimation is false.
     */
    public void startAnimationIfNeed(boolean withAnimation) {
        if (isCropBg() == false) {
            return;
        }
        if (isWrapperCropBounds() == false) {
            // The tile is dropped because it would not follow the image. update refreshes
            // mCurrentImageCorners before they are read below.
            recycleDetailBitmap();
            update();
            float startX = mCurrentImageCenter[0];
            float startY = mCurrentImageCenter[1];
            float startScale = getCurrentScale();

            float deltaX = mCropRect.centerX() - startX;
            float deltaY = mCropRect.centerY() - startY;
            float deltaScale = 0;

            // Tests whether shifting the image by the center-to-center offset alone would make it
            // contain the crop box.
            boolean isJustMove = judgeJustMove(deltaX, deltaY);
            log.info("isJustMove: " + isJustMove + " currentScale: " + getCurrentScale());
            if (isJustMove) {
                float[] spaces = calcJustMove();
                // calcJustMove gives gaps on the left and top as positive values and on the right
                // and bottom as negative ones, so the negated sum closes them. Example: image left
                // at 120 with crop left at 100 gives spaces[0] = 20 and deltaX = -20, moving the
                // image 20 px left.
                deltaX = -(spaces[0] + spaces[2]);
                deltaY = -(spaces[1] + spaces[3]);
            } else {
                RectF testRect = new RectF(mCropRect);
                mTempMatrix.reset();
                mTempMatrix.mapRect(testRect);
                // deltaScale is added to the current scale to reach the scale at which the image
                // covers the crop box.
                deltaScale = calcDeltaScale(startScale, testRect);
            }

            if (withAnimation) {
                // The runnable is kept so removeAnim can cancel it when a new touch starts.
                WrapCropBoundsRunnable runnable = new WrapCropBoundsRunnable(this, 500, startX, startY, deltaX, deltaY, startScale, deltaScale, isJustMove);
                mWrapCropBoundsRunnable = runnable;
                post(runnable);
            } else {
                // Without animation the full center offset is applied. In the zoom case the image
                // is then scaled about the crop center to the target, clamped to mMaxScale.
                postTranslate(deltaX, deltaY);
                if (isJustMove == false) {
                    zoomInImage(startScale + deltaScale, mCropRect.centerX(), mCropRect.centerY());
                }
                cropAnimationTransformCall();
            }
        }
        log.info("isWrapperCropBounds: " + isWrapperCropBounds());
    }

    /**
     * Returns the scale change that makes the current image cover cropRectF: the larger of the
     * width and height ratios is multiplied into the current scale. Example: a 800x600 crop over
     * an image now 400x500 at scale 0.5 gives ratios 2 and 1.2, so the target is 1.0 and the
     * result is 0.5.
     */
    private float calcDeltaScale(float currentImageScale, RectF cropRectF) {
        RectF currentImageRect = RectUtil.array2RectF(mCurrentImageCorners);
        float scaleX = cropRectF.width() / currentImageRect.width();
        float scaleY = cropRectF.height() / currentImageRect.height();
        float targetScale = Math.max(scaleX, scaleY);
        return targetScale * currentImageScale - currentImageScale;
    }

    /**
     * @return left, top, right, bottom
     */
    private float[] calcJustMove() {
        // Gaps are measured on copies, so mCurrentImageCorners itself is not changed.
        mTempMatrix.reset();
        float[] currentImageCorners = Arrays.copyOf(this.mCurrentImageCorners, this.mCurrentImageCorners.length);
        mTempMatrix.mapPoints(currentImageCorners);
        float[] cropRectFCorners = RectUtil.createCorners(new RectF(mCropRect));
        mTempMatrix.mapPoints(cropRectFCorners);
        RectF currentImageRect = RectUtil.array2RectF(currentImageCorners);
        RectF cropRectF = RectUtil.array2RectF(cropRectFCorners);
        float[] spaces = new float[4];
        spaces[0] = currentImageRect.left - cropRectF.left;
        spaces[1] = currentImageRect.top - cropRectF.top;
        spaces[2] = currentImageRect.right - cropRectF.right;
        spaces[3] = currentImageRect.bottom - cropRectF.bottom;
        // Left and top keep only positive gaps, where the image edge lies inside the crop box;
        // right and bottom keep only negative ones, for the same reason.
        spaces[0] = spaces[0] > 0 ? spaces[0] : 0;
        spaces[1] = spaces[1] > 0 ? spaces[1] : 0;
        spaces[2] = spaces[2] < 0 ? spaces[2] : 0;
        spaces[3] = spaces[3] < 0 ? spaces[3] : 0;
        return spaces;
    }

    /**
     * 双击放大到的目标倍数
     */
    private float calcZoomInPositionScale() {
        // Each double tap multiplies the scale by the fifth root of mMaxScale/mMinScale, so five
        // taps go from the minimum to the maximum. Example: min 0.5 and max 5 give a factor of
        // about 1.585, so scale 0.5 becomes about 0.79.
        return getCurrentScale() * (float) Math.pow(mMaxScale / mMinScale, 0.2f);
    }

    /**
     * Window detach and temporary detach both run onDetach; the matching attach calls run
     * onAttach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        onAttach();
    }

    /**
     * Cancels every pending handler message (clicks, fling and auto-zoom steps, tile refreshes),
     * drops the tile and cancels the crop-tile subscription. The main bitmap is kept, so onAttach
     * can show it again.
     */
    protected void onDetach() {
        log.info("onDetach");
        mDetached = true;
        mHandler.removeCallbacksAndMessages(null);
        inAutoScale = false;
        inFling = false;
        recycleDetailBitmap();
        releaseSubscription();
    }

    /**
     * Accepting the loaded drawable lets its invalidation and scheduling calls, enabled by
     * setCallback in setImage, reach this view.
     */
    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        if (mUseFrescoDecoder && mGlideLoadDrawable != null) {
            return mGlideLoadDrawable == who || super.verifyDrawable(who);
        }
        return super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttach();
    }

    /**
     * Acts only after onDetach: an image that is still shown is refitted, and otherwise the
     * remembered mImage is loaded again.
     */
    protected void onAttach() {
        log.info("onAttach");
        if (mDetached == false) {
            return;
        }
        mDetached = false;
        if (hasShowBitmap()) {
            resetView();
        } else if (mImage != null) {
            setImage(mImage);
        }
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Null is ignored. While scaling is enabled, types the zoom code does not handle become
     * CENTER_INSIDE; for example FIT_XY is stored as CENTER_INSIDE. The view is reset only when
     * the resulting type differs from the old one.
     */
    public void setScaleType(ScaleType scaleType) {
        log.info("setScaleType");
        if (scaleType == null) {
            return;
        }
        ScaleType originScaleType = mScaleType;
        if (mScaleEnable) {
            if (scaleType == ScaleType.CENTER_INSIDE ||
                    scaleType == ScaleType.FIT_CENTER ||
                    scaleType == ScaleType.CENTER ||
                    scaleType == ScaleType.CENTER_CROP ||
                    scaleType == ScaleType.TOP_CROP) {
                mScaleType = scaleType;
            } else {
                mScaleType = ScaleType.CENTER_INSIDE;
            }
        } else {
            mScaleType = scaleType;
        }
        if (mScaleType != originScaleType) {
            resetView();
        }
    }

    /**
     * 设置是否以缩放的形式显示图片
     * @param pScaleEnable 是否允许缩放
     */
    public void setEnableScale(boolean pScaleEnable) {
        // Enabling scaling checks the current type again through setScaleType, which now sees
        // mScaleEnable set. Disabling it leaves the type as it is.
        mScaleEnable = pScaleEnable;
        if (pScaleEnable) {
            if (mScaleType != ScaleType.CENTER_INSIDE
                    && mScaleType != ScaleType.FIT_CENTER
                    && mScaleType != ScaleType.CENTER
                    && mScaleType != ScaleType.CENTER_CROP
                    && mScaleType != ScaleType.TOP_CROP) {
                setScaleType(ScaleType.CENTER_INSIDE);
            }
        }
    }

    public void setImageNetwork(String imgUrl) {
        log.info("setImageNetwork url = " + imgUrl);
        // The loader gets this view and the disk-cache flag; delivering the image is left to
        // ImageLoader.
        ImageLoader.getInstance().setImageUrl(imgUrl, this, mDiskTempCache);
    }

    public void setImageFile(File imgFile) {
        log.infoFormat("setImageFile file(%s)", imgFile == null ? "null" : imgFile.getAbsolutePath());
        setImage(new Image(imgFile));
    }

    public void setImageContentUri(Uri imgUri) {
        setImage(new Image(imgUri));
    }

    /**
     * A missing or non-existent image clears mImage, redraws and reports onFailure right away.
     * Otherwise mInLoad is set and decoding starts in a posted runnable, where the view's width
     * and height are read to choose the output size.
     */
    public void setImage(final Image image) {
        log.info("setImage");
        mImage = image;
        if (mImage == null || !mImage.exists()) {
            mImage = null;
            mInLoad = false;
            update();
            if (mOnLoadImageListener != null) {
                log.info("setImage onFailure trace = " + Logger.getStackTrace(new Throwable()));
                mOnLoadImageListener.onFailure();
            }
            return;
        }
        mInLoad = true;
        post(new Runnable() {
            @Override
            public void run() {
                // mImage is read again because setImageBitmap or setImageEmpty may have cleared it
                // before the runnable ran.
                if (mImage == null) {
                    log.error("setImage mImage == null");
                    mInLoad = false;
                    return;
                }
                // Animated images, and .webp images while the decoder is Fresco, are loaded by
                // ImageLoader2 as a drawable; all others are decoded to a bitmap.
                boolean useFresco = mImage.isAnimation() || (".webp".equals(mImage.extSuffix()) && mWebpDecoder == WebpDecoder.Fresco);
                if (useFresco) {
                    log.debug(">>>>>>>>>> use fresco decoder image");
                    recycleMainBitmap();
                    recycleDetailBitmap();
                    // Set after recycleMainBitmap, which clears this flag.
                    mUseFrescoDecoder = true;
                    ImageLoader2.loadDrawable(getContext(), image.getRealUri(), drawable -> {
                        mGlideLoadDrawable = drawable;
                        if (mGlideLoadDrawable != null) {
                            // As the drawable's callback, the view receives its redraw requests,
                            // which verifyDrawable accepts.
                            mGlideLoadDrawable.setCallback(VVImageView.this);
                        }
                        mInLoad = false;
                        // The refit uses the drawable's size, taken from mImage.size() because no
                        // main bitmap exists on this path.
                        resetView();
                        if (mOnLoadImageListener != null) {
                            mOnLoadImageListener.onSuccess(mImage);
                        }
                    });
                } else {
                    // In crop-background mode the bitmap is requested at 1.2 times the view size.
                    // The second argument to getBitmap is the tag that GetMainBitmapRet compares
                    // with the view's current mImage.
                    Pair2<Size, Image.OutSizeMode> pair2 = getOutSizeRet(isCropBg()); //裁剪区的选择,取的大一些mainbitmap
                    log.debugFormat(">>>>>>>>>> getMainBitmapClipSize outSize = %d, %d", pair2.first().getWidth(), pair2.first().getHeight());
                    ImageLoader.getInstance().getBitmap(mImage,
                            mImage,
                            mImage.boundsRect(),
                            pair2.first(),
                            pair2.second(),
                            new GetMainBitmapRet(VVImageView.this, mBitmapRadius)
                    );
                }
            }

            // isCropBg is read only when the runnable runs, so a setCropBg call made right after
            // setImage still takes effect.
            private Pair2<Size, Image.OutSizeMode> getOutSizeRet(boolean isCropBg) {
                if (isCropBg) {
                    return mImage.computeSize(getWidth() * 1.2f, getHeight() * 1.2f);
                } else {
                    return mImage.computeSize(getWidth(), getHeight(), 3840);
                }
            }
        });
    }

    /**
     * Clears mImage, so the bitmap counts as the original: no tiles are loaded and nothing is
     * reloaded on reattach. A null bitmap leaves the view empty.
     */
    public void setImageBitmap(Bitmap bitmap) {
        log.info("VVImageView setImageBitmap bitmap = " + bitmap);
        mImage = null;
        recycleMainBitmap();
        recycleDetailBitmap();

        if (bitmap != null) {
            // The stored result of Bitmap.createBitmap is recycled by this view when it is
            // replaced or cleared.
            mMainBitmap = Bitmap.createBitmap(bitmap);
            if (hasShowBitmap()) {
                log.infoFormat("setImageBitmap bitmap(%d, %d)", mMainBitmap.getWidth(), mMainBitmap.getHeight());
            }
        }
        mInLoad = false;
        resetView();
    }

    public void setImageDrawable(Drawable drawable) {
        log.info("VVImageView setImageDrawable drawable = " + drawable);
        if (drawable == null) {
            setImageBitmap(null);
        } else {
            setImageBitmap(drawableToBitmap(drawable));
        }
    }

    /**
     * Renders the drawable into a new bitmap at its intrinsic size, or at its current bounds when
     * it has no intrinsic size. Returns null when neither gives a positive width and height. The
     * drawable must not be null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width;
        int height;
        Rect originBounds = null;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            //取drawable的大小
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
            //设置边界
            originBounds = new Rect(drawable.getBounds());
            drawable.setBounds(0, 0, width, height);
        } else {
            width = drawable.getBounds().width();
            height = drawable.getBounds().height();
        }
        log.info("VVImageView drawableToBitmap width = " + width + "; height = " + height);
        if (width > 0 && height > 0) {
            // Opaque drawables use RGB_565, which takes two bytes per pixel instead of four.
            Bitmap.Config conf = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(width, height, conf);
            Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);
            if (originBounds != null) {
                //还原bounds
                drawable.setBounds(originBounds);
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Clears the user transform and refits. Before layout the refit is posted, so it runs once the
     * view has real dimensions.
     */
    public void resetView() {
        log.info("VVImageView resetView");
        resetMatrix();
        if (getWidth() != 0 && getHeight() != 0) {
            updateBaseMatrix();
        } else {
            post(this::updateBaseMatrix);
        }
    }

    /**
     * Runs 200 ms after movement settles, through MSG_TRANSFROM_COMP. It needs an Image source and
     * a decoded main bitmap, so bitmaps passed in directly and Fresco drawables get no tiles.
     */
    public void handleTransform() {
        if (mImage != null && hasShowBitmap() && !mUseFrescoDecoder) {
            if (isCropBg()) {
                handleCropBgTransform();
            } else {
                handleDefaultTransform();
            }
        }
    }

    private void handleDefaultTransform() {
        Size size = mImage.size();
        // A main bitmap that is already at the original size cannot be made any sharper.
        if (size.getWidth() == getMainBitmapWidth() && size.getHeight() == getMainBitmapHeight()) {
            log.info("handleTransform main bitmap is original image size, ignore");
            return;
        }
        RectF dispRect = getDisplayRect();
        if (dispRect == null) {
            return;
        }
        // Skips a repeat request while the current tile still matches an unchanged display
        // rectangle.
        if (mDetailBitmap != null && dispRect.equals(mDisplayRect)) {
            return;
        }
        mDisplayRect = dispRect;
        // scale says how much the main bitmap is enlarged on screen; above 3.1 a tile is cut from
        // the original at screen resolution. Example: a 1000 px wide main bitmap shown 3500 px
        // wide gives 3.5 and requests a tile.
        float scale = dispRect.width() / getMainBitmapWidth();
        log.debugFormat("handleTransform scale = %f", scale);
        if (scale > 3.1f) {
            Rect showRect = getDisplayCropRect();
            // When the visible part is already at least as large as the original image, the
            // original has no more pixels to add.
            if (showRect.width() >= getOriginImageWidth() && showRect.height() >= getOriginImageHeight()) {
                return;
            }
            Rect cropRect = getCropImageRect(null);
            if (cropRect == null) {
                return;
            }
            log.debugFormat("handleTransform crop rect = %s", cropRect);
            log.debugFormat("handleTransform show rect = %s", showRect);
            Size outSize = new Size(showRect.width(), showRect.height());
            // The tag is a copy of cropRect. GetDetailBitmapRet shows the tile only if it still
            // equals the crop rectangle when the tile arrives.
            ImageLoader.getInstance().getBitmap(mImage, new Rect(cropRect), cropRect,
                    outSize, Image.OutSizeMode.Similar,
                    new GetDetailBitmapRet(this));
        } else {
            //缩放倍数太小不需要求详细bitmap
            recycleDetailBitmap();
            update();
        }
    }

    /**
     * 裁剪背景的处理方式
     */
    private void handleCropBgTransform() {
        // In crop-background mode, only main images whose aspect ratio exceeds 3.1 get a separate
        // tile, fitted and centered in mCropRect.
        float width = getMainBitmapWidth() * 1.0f;
        float height = getMainBitmapHeight() * 1.0f;
        if (Math.max(width / height, height / width) > 3.1f) {
            // Cancels the previous tile request, so only the latest crop result arrives.
            releaseSubscription();
            mSubscription = CropLargeLoadUtil.handleTransform(this, createImageCropModel(), bitmap -> {
                if (bitmap == null) {
                    log.error("handleTransform bitmap is null");
                    return;
                }
                log.info("handleTransform bitmap is not null");
                RectF bitmapRectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                RectF viewRectF = mCropRect;
                mDetailSuppMatrix.reset();
                // CENTER fitting keeps the tile's aspect ratio inside the crop box.
                mDetailSuppMatrix.setRectToRect(bitmapRectF, viewRectF, Matrix.ScaleToFit.CENTER);

                mDetailBitmap = bitmap;
                invalidate();
            });
        } else {
            //宽高比不大于3.1时不需要求详细bitmap
            recycleDetailBitmap();
            update();
        }
    }

    /**
     * Pending crop-tile request from CropLargeLoadUtil; cancelled before each new request and on
     * detach.
     */
    private Subscription mSubscription;

    private void releaseSubscription() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * 双击屏幕处理逻辑
     */
    private void handleDoubleTap(int x, int y) {
        // In crop-background mode the image zooms to the next fifth-root step over 200 ms.
        // Otherwise auto-zoom starts around the tap: it zooms out when the image already fills at
        // least 90% of the view both ways, and in when it does not. Example: in a 1000x1600 view,
        // a 950x1500 image zooms out and a 1000x800 image zooms in.
        if (isCropBg()) {
            float scaleFactor = calcZoomInPositionScale();
            log.info("isCropBg --> handleDoubleTap, scaleFactor: " + scaleFactor);
            zoomInPosition(scaleFactor, x, y);
        } else {
            log.info("handleDoubleTap");
            if (inAutoScale) {// 缩放操作已存在
                return;
            }
            if (hasShowBitmap() == false) {
                return;
            }
            RectF dispRect = getDisplayRect();
            if (dispRect == null) {
                return;
            }
            int screenWidth = getWidth();
            int screenHeight = getVisibleHeight();
            mAutoScalePosX = x;
            mAutoScalePosY = y;
            if (dispRect.width() >= screenWidth * 0.9f && dispRect.height() >= screenHeight * 0.9f) {
                mAutoScaleDirec = -1;
            } else {
                mAutoScaleDirec = 1;
            }
            // The tile is dropped because it would lag behind the changing scale.
            recycleDetailBitmap();
            inAutoScale = true;
            mHandler.removeMessages(MSG_HANDLER_AUTO_SCALE);
            // The message carries the current time, so the next step can scale by how long the
            // previous one took.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_HANDLER_AUTO_SCALE, System.currentTimeMillis()));
        }
    }

    /**
     * Message codes for the shared handler: tile refresh, fling step, auto-zoom step and delayed
     * single click.
     */
    private final int MSG_TRANSFROM_COMP = 1001;
    private final int MSG_HANDLER_FLING = 1002;
    private final int MSG_HANDLER_AUTO_SCALE = 1003;
    private final int MSG_HANDLER_CLICK_TAP = 1004;
    private WrapCropBoundsRunnable mWrapCropBoundsRunnable;
    private ZoomImageToPosition mZoomImageToPosition;
    /**
     * All timed work runs on this main-looper handler, so it can change the view directly and
     * onDetach can cancel all of it with one call.
     */
    private SHandler mHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_TRANSFROM_COMP:
                    handleTransform();
                    break;
                case MSG_HANDLER_FLING:
                    // Each fling step applies the Scroller's movement since the previous step
                    // through onScroll, then sends itself again at once until the Scroller stops.
                    // The final step schedules a tile refresh.
                    if (mScroller.computeScrollOffset()) {
                        int newX = mScroller.getCurrX();
                        int newY = mScroller.getCurrY();
                        int offsetX = newX - mLastScrollerX;
                        int offsetY = newY - mLastScrollerY;
                        mLastScrollerX = newX;
                        mLastScrollerY = newY;
                        // Scroller positions grow as the content scrolls, so they are passed as
                        // onScroll distances, which move the image the opposite way.
                        onScroll(null, null, offsetX, offsetY);
                        mHandler.removeMessages(MSG_HANDLER_FLING);
                        mHandler.sendEmptyMessage(MSG_HANDLER_FLING);
                    } else {
                        inFling = false;
                        log.debug("fling over");
                        cropTransformComp();
                    }
                    break;
                case MSG_HANDLER_AUTO_SCALE:
                    // A step that finds the loop stopped schedules the tile refresh and ends the
                    // loop by sending no further message.
                    if (!inAutoScale) {
                        cropTransformComp();
                    } else {
                        Object obj = message.obj;
                        if (obj != null) {
                            long startTime = (Long) obj;
                            long runTime = System.currentTimeMillis() - startTime;
                            if (runTime <= 0) {
                                runTime = 10;
                            }
                            // The factor grows with the time since the last step, by 1.5% per
                            // millisecond. Example: a 16 ms step gives 1.24 when zooming in and
                            // 0.76 when zooming out. A non-positive time is treated as 10 ms.
                            float scaleFactor = runTime * 0.015f * mAutoScaleDirec + 1.0f;
                            log.debugFormat("run auto scale direc = %d, timeDiff = %d, scaleFactor = %f", mAutoScaleDirec, runTime, scaleFactor);
                            onScale(scaleFactor, mAutoScalePosX, mAutoScalePosY);
                            // Zooming in also stops once the image covers the whole view. Zooming
                            // out stops when checkMatrixScale reaches the base size.
                            if (mAutoScaleDirec == 1) {
                                RectF dispRect = getDisplayRect();
                                if (dispRect != null && dispRect.width() >= getWidth() && dispRect.height() >= getHeight()) {
                                    inAutoScale = false;
                                }
                            }
                            mHandler.removeMessages(MSG_HANDLER_AUTO_SCALE);
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_HANDLER_AUTO_SCALE, System.currentTimeMillis()));
                        }
                    }
                    break;
                // The delayed click fires only if no double tap cancelled it and no fling or
                // auto-zoom is running.
                case MSG_HANDLER_CLICK_TAP:
                    log.info("handler click");
                    if (!inFling && !inAutoScale) {
                        performClick();
                    }
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Clamps the target to mMaxScale and animates from the current scale over 200 ms around x, y.
     * The runnable is kept so removeAnim can cancel it.
     */
    void zoomInPosition(float targetScale, float x, float y) {
        targetScale = targetScale >= mMaxScale ? mMaxScale : targetScale;
        float currentScale = getCurrentScale();
        float deltaScale = targetScale - currentScale;
        ZoomImageToPosition runnable = new ZoomImageToPosition(this, 200, currentScale, deltaScale, x, y);
        mZoomImageToPosition = runnable;
        post(runnable);
    }

    /**
     * Scales to an absolute target by applying target/current as a factor. Example: current 0.5
     * and target 1.5 give a factor of 3.
     */
    void zoomInImage(float targetScale, float x, float y) {
        targetScale = targetScale >= mMaxScale ? mMaxScale : targetScale;
        float scaleRange = getCurrentScale();
        scaleRange = targetScale / scaleRange;
        postScale(scaleRange, x, y);
    }

    /**
     * Applies the factor around x, y to both the image and tile matrices, but only when the result
     * stays within mMinScale to mMaxScale. A step that would leave that range, or a factor of
     * exactly 1, changes nothing; it is not clamped. Example: with a maximum of 4, scale 3.5 and
     * factor 1.2 would give 4.2, so the step is ignored.
     */
    void postScale(float factor, float x, float y) {
        float scaleRange = getCurrentScale() * factor;
        log.info("scaleRange: " + scaleRange + ", scaleFactor: " + factor);
        if ((factor > 1.0f && scaleRange <= mMaxScale) || (factor < 1.0f && scaleRange >= mMinScale)) {
            mSuppMatrix.postScale(factor, factor, x, y);
            mDetailSuppMatrix.postScale(factor, factor, x, y);
            update();
        }
    }

    /**
     * Used for pinch and auto-zoom outside crop-background mode: scales with clamping, then keeps
     * the image inside the view bounds. Reaching a limit ends auto-zoom.
     */
    private boolean onScale(float scale, float focusX, float focusY) {
        if ((checkMatrixScale(scale, focusX, focusY) == false) && inAutoScale) {
            inAutoScale = false;
        }
        if (checkMatrixBounds()) {
            update();
        }
        return true;
    }

    /**
     * 校验缩放后的倍数, 超出范围时缩放到边界倍数
     */
    private boolean checkMatrixScale(float scale, float focusX, float focusY) {
        // Tries the scale on a copy of mSuppMatrix and reads its x scale, which is the zoom
        // relative to the base fit.
        Matrix matrix = new Matrix();
        matrix.set(mSuppMatrix);
        matrix.postScale(scale, scale, focusX, focusY);
        float suppScale = getMatrixValue(matrix, Matrix.MSCALE_X);
        float maxSuppScale = getMaxSuppScale();
        // Below 1 the image would be smaller than its base fit, so instead it is scaled exactly
        // back to the base size along its longer side, and false reports the limit. Example: base
        // width 500, current 600 and a pinch of 0.7 would give 420; fixScale is 500/600, so the
        // width becomes 500.
        if (suppScale < 1.0f) {
            RectF dispRect = getDisplayRect();
            if (dispRect == null) {
                return false;
            }
            matrix.reset();
            matrix.setScale(1.0f, 1.0f, 0, 0);
            Matrix minMatrix = new Matrix();
            minMatrix.set(mBaseMatrix);
            minMatrix.postConcat(matrix);
            RectF minRect = getDisplayRect(minMatrix);
            if (minRect == null) {
                return false;
            }
            float fixScale;
            if (dispRect.width() >= dispRect.height()) {
                fixScale = minRect.width() / dispRect.width();
            } else {
                fixScale = minRect.height() / dispRect.height();
            }
            if (fixScale < 1.0f) {
                mSuppMatrix.postScale(fixScale, fixScale, focusX, focusY);
                mDetailSuppMatrix.postScale(fixScale, fixScale, focusX, focusY);
            }
            return false;
        }
        // Above the maximum the image is instead scaled up to exactly the maximum size if it is
        // still below it; at or past the maximum nothing changes.
        if (suppScale > maxSuppScale) {
            RectF dispRect = getDisplayRect();
            if (dispRect == null) {
                return false;
            }
            matrix.reset();
            matrix.setScale(maxSuppScale, maxSuppScale, 0, 0);
            Matrix maxMatrix = new Matrix();
            maxMatrix.set(mBaseMatrix);
            maxMatrix.postConcat(matrix);
            RectF maxRect = getDisplayRect(maxMatrix);
            if (maxRect == null) {
                return false;
            }
            float fixScale;
            if (maxRect.width() >= maxRect.height()) {
                fixScale = maxRect.width() / dispRect.width();
            } else {
                fixScale = maxRect.height() / dispRect.height();
            }
            if (fixScale > 1.0f) {
                mSuppMatrix.postScale(fixScale, fixScale, focusX, focusY);
                mDetailSuppMatrix.postScale(fixScale, fixScale, focusX, focusY);
            }
            return false;
        }
        // Within range, the trial matrix becomes the new transform and the tile gets the same
        // scale.
        mSuppMatrix.set(matrix);
        mDetailSuppMatrix.postScale(scale, scale, focusX, focusY);
        return true;
    }

    /**
     * Moves only the image matrix, not the tile matrix, then redraws.
     */
    void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        update();
    }

    private void updateCurrentCorners() {
        if (isCropBg() == false)
            return;
        if (hasShowBitmap() == false) {
            log.info("updateCurrentCorners: ");
            return;
        }
        if (mInitialImageCenter == null) {
            log.warn("mInitialImageCenter == null");
            return;
        }
        // The corners are mapped through mSuppMatrix alone. In crop-background CENTER_CROP mode,
        // updateBaseMatrix leaves mBaseMatrix as identity, and that is also where the initial
        // corners are recorded.
        mSuppMatrix.mapPoints(mCurrentImageCenter, mInitialImageCenter);
        mSuppMatrix.mapPoints(mCurrentImageCorners, mInitialImageCorners);
    }

    /**
     * Every redraw request refreshes the crop corners, so update() keeps them in step with the
     * matrices.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        updateCurrentCorners();
    }

    /**
     * 同步DrawMatrix
     */
    protected Matrix getDrawMatrix() {
        // The base fit is applied first and the user transform after it, so gestures act in view
        // coordinates. Example: a base scale of 0.5 followed by a user scale of 2 shows the bitmap
        // at its own size.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Called after matrix changes: rebuilds mDrawMatrix, then requests a redraw.
     */
    public void update() {
        getDrawMatrix();
        invalidate();
    }

    /**
     * 获取最终的图片大小
     */
    public RectF getDisplayRect() {
        return getDisplayRect(getDrawMatrix());
    }

    /**
     * @param matrix 求出bitmap的最终大小
     */
    private RectF getDisplayRect(Matrix matrix) {
        // Maps the main image bounds through the given matrix into view coordinates; returns null
        // while nothing is shown. Called with mBaseMatrix, it gives the unzoomed rectangle.
        if (!hasShowBitmap()) {
            return null;
        }
        Matrix mtx = matrix;
        RectF rect = new RectF();
        rect.set(0, 0, getMainBitmapWidth(), getMainBitmapHeight());
        mtx.mapRect(rect);
        return rect;
    }

    /**
     * 更新图片原始matrix值
     */
    protected void updateBaseMatrix() {
        // Builds mBaseMatrix for the current scale type from the view area minus margins and the
        // main image size. It then drops the tile, redraws and schedules a tile refresh.
        // mSuppMatrix is left alone; resetView clears it beforehand. With nothing shown it only
        // redraws.
        if (!hasShowBitmap()) {
            log.info("VVImageView updateBaseMatrix not hasShowBitmap()");
            update();
            return;
        }
        log.info("VVImageView updateBaseMatrix hasShowBitmap()");
        recycleDetailBitmap();
        float viewWidth = getWidth() - mImageMarginLift - mImageMarginRight;
        // The height is the on-screen part of the view, so a partly clipped view fits the image
        // into what is visible.
        float viewHeight = getVisibleHeight() - mImageMarginTop - mImageMarginBottom;
        int bitmapWidth = getMainBitmapWidth();
        int bitmapHeight = getMainBitmapHeight();
        log.info("VVImageView updateBaseMatrix viewWidth = " + viewWidth + "; viewHeight = " + viewHeight + "; bitmapWidth = " + bitmapWidth + "; bitmapHeight = " + bitmapHeight);
        mBaseMatrix.reset();
        float widthScale = viewWidth / bitmapWidth;
        float heightScale = viewHeight / bitmapHeight;
        RectF bitmapRect;
        RectF viewRect;

        //scaleType 默认是CENTER_INSIDE
        if (mScaleType == ScaleType.CENTER) {
            // CENTER keeps the bitmap at scale 1 and centers it, so it may overflow the view.
            mBaseMatrix.postTranslate((viewWidth - bitmapWidth) / 2F, (viewHeight - bitmapHeight) / 2F);
        } else if (mScaleType == ScaleType.CENTER_CROP) {
            // In crop-background mode the base stays identity and only the bitmap corners and
            // center are recorded; the fit to the crop box is done in mSuppMatrix after loading.
            if (isCropBg()) {
                RectF cropRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
                mInitialImageCenter = RectUtil.createCenter(cropRect);
                mInitialImageCorners = RectUtil.createCorners(cropRect);
            } else {
                float scale;
                // With a minimum center-crop size, the image is scaled to cover that box instead
                // of the whole view, and is still centered in the view. Example: a 300x300 box and
                // a 600x400 bitmap give max(0.5, 0.75) = 0.75.
                if (mCenterCropMinWidth > 0 && mCenterCropMinHeight > 0) {
                    float widthScale2 = mCenterCropMinWidth * 1.0f / bitmapWidth;
                    float heightScale2 = mCenterCropMinHeight * 1.0f / bitmapHeight;
                    scale = Math.max(widthScale2, heightScale2);
                } else {
                    scale = Math.max(widthScale, heightScale);
                }
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - (bitmapWidth * scale)) / 2F, (viewHeight - (bitmapHeight * scale)) / 2F);
            }
        } else if (mScaleType == ScaleType.CENTER_INSIDE) {
            // CENTER_INSIDE never enlarges, because the fit scale is capped at 1. Example: a
            // 500x400 bitmap in a 1000x800 area stays at scale 1 and is offset by 250, 200.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((viewWidth - (bitmapWidth * scale)) / 2F, (viewHeight - (bitmapHeight * scale)) / 2F);
        } else if (mScaleType == ScaleType.TOP_CROP) {
            // TOP_CROP covers the area, centers the image horizontally and aligns its top edge
            // with the top of the view.
            float scale = Math.max(widthScale, heightScale);
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((viewWidth - (bitmapWidth * scale)) / 2F, 0);
        } else {
            // The FIT_* types map the bitmap into the area offset by the left and top margins; the
            // branches above measure their offsets from the view's origin.
            bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
            viewRect = new RectF(mImageMarginLift, mImageMarginTop, mImageMarginLift + viewWidth, mImageMarginTop + viewHeight);
            switch (mScaleType) {
                case FIT_CENTER:
                    mBaseMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
                    break;
                case FIT_START:
                    mBaseMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    mBaseMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    break;
            }
        }
        update();
        // Schedules the tile refresh 200 ms later for the new fit.
        cropTransformComp();
    }

    /**
     * Size of the source image, or of the main bitmap when the image was passed in as a bitmap.
     */
    public int getOriginImageWidth() {
        if (mImage == null) {
            return getMainBitmapWidth();
        }
        return mImage.size().getWidth();
    }

    public int getOriginImageHeight() {
        if (mImage == null) {
            return getMainBitmapHeight();
        }
        return mImage.size().getHeight();
    }

    public Image getImage() {
        return mImage;
    }

    Drawable getFrescoDrawable() {
        return mGlideLoadDrawable;
    }

    /**
     * Cached in mMainBitmapSize until recycleMainBitmap sets it to zero. The size comes from a
     * live bitmap, or from mImage.size() when no live bitmap exists, and stays 0 when neither is
     * available.
     */
    private int getMainBitmapWidth() {
        if (mMainBitmapSize.getWidth() <= 0) {
            //Bitmap size
            if (mMainBitmap == null || mMainBitmap.isRecycled()) {
                if (mImage != null) {
                    mMainBitmapSize.set(mImage.size());
                }
            } else {
                mMainBitmapSize.set(mMainBitmap.getWidth(), mMainBitmap.getHeight());
            }
        }
        return mMainBitmapSize.getWidth();
    }

    private int getMainBitmapHeight() {
        if (mMainBitmapSize.getHeight() <= 0) {
            //Bitmap size
            if (mMainBitmap == null || mMainBitmap.isRecycled()) {
                if (mImage != null) {
                    mMainBitmapSize.set(mImage.size());
                }
            } else {
                mMainBitmapSize.set(mMainBitmap.getWidth(), mMainBitmap.getHeight());
            }
        }
        return mMainBitmapSize.getHeight();
    }

    /**
     * Height of the part of the view that is visible on screen; smaller than getHeight when the
     * view is partly clipped.
     */
    private int getVisibleHeight() {
        Rect bounds = new Rect();
        getLocalVisibleRect(bounds);
        return bounds.bottom - bounds.top;
    }

    /**
     * Multiplier on the view size that MIX_VIEW uses to compute the maximum zoom.
     */
    private float mZoomMixViewRatio = DEF_ZOOM_MIX_VIEW_RATIO;

    public float getZoomMixViewRatio() {
        return mZoomMixViewRatio;
    }

    /**
     * 以view为基准的最大缩放比例
     * @param pZoomMixViewRatio 缩放比例, 不大于0时按1处理
     */
    public void setZoomMixViewRatio(float pZoomMixViewRatio) {
        mZoomMixViewRatio = pZoomMixViewRatio;
        if (pZoomMixViewRatio <= 0) {
            mZoomMixViewRatio = 1;
        }
        resetView();
    }

    /**
     * 1.0f ~ 多倍
     */
    private float getMaxSuppScale() {
        // Maximum user zoom relative to the base fit, cached until resetMatrix sets it back to 1.
        // MIX_IMAGE allows zooming until the original's long side is shown pixel for pixel.
        // MIX_VIEW also allows reaching the view size times mZoomMixViewRatio, whichever is
        // larger. The result is never below 1. Example: original 4000x3000 shown 1000x750 in a
        // 1080x1920 view with ratio 2 gives the image limit 4 and the view limit max(2.16, 5.12),
        // so 5.12.
        if (mMaxSuppScale > 1.0f) {
            return mMaxSuppScale;
        }
        RectF drawRect = getDisplayRect(mBaseMatrix);
        if (drawRect == null) {
            return 1.0f;
        }
        float drawWidth = drawRect.width();
        float drawHeight = drawRect.height();
        int originWidth = getOriginImageWidth();
        int originHeight = getOriginImageHeight();
        float viewHeight = getVisibleHeight() * mZoomMixViewRatio;
        float viewWidth = getWidth() * mZoomMixViewRatio;
        mMaxSuppScale = Math.max(mZoomMode == ZoomMode.MIX_IMAGE ?
                                originWidth >= originHeight ?
                                        originWidth / drawWidth : originHeight / drawHeight :
                                Math.max(originWidth >= originHeight ?
                                        originWidth / drawWidth : originHeight / drawHeight,
                                        Math.max(viewWidth / drawWidth, viewHeight / drawHeight)),
                        1.0f);
        return mMaxSuppScale;
    }

    public float getDisplayScale() {
        return getMatrixValue(mSuppMatrix, Matrix.MSCALE_X);
    }

    /**
     * The x scale of mSuppMatrix. It is the zoom relative to the base fit, or, in crop-background
     * CENTER_CROP mode where the base is identity, the scale from bitmap to view.
     */
    private float getCurrentScale() {
        return getMatrixValue(mSuppMatrix, Matrix.MSCALE_X);
    }

    private float getMatrixValue(Matrix matrix, int index) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    /**
     * 真实图片显示的倍数 == 原始宽度/显示的宽度
     */
    public float getImageScale() {
        // Original image pixels per displayed pixel, along the long side. Example: a 4000 px wide
        // original displayed 1000 px wide gives 4.
        RectF drawRect = getDisplayRect();
        if (drawRect == null) {
            return 1.0f;
        }
        int originWidth = getOriginImageWidth();
        int originHeight = getOriginImageHeight();
        float drawWidth = drawRect.width();
        float drawHeight = drawRect.height();
        return originWidth >= originHeight ?
                originWidth / drawWidth : originHeight / drawHeight;
    }

    /**
     * 重置用户变换矩阵
     */
    private void resetMatrix() {
        // Also clears the cached maximum, so getMaxSuppScale recomputes it for the new fit.
        mSuppMatrix.reset();
        mMaxSuppScale = 1.0f;
    }

    /**
     * 对实时变化矩阵进行校验处理, 保证view的区域内存在bitmap
     */
    private boolean checkMatrixBounds() {
        // Computes a single translation that keeps the image in its allowed area and applies it to
        // both the image and tile matrices. Returns true whenever something is shown.
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        int viewHeight = getVisibleHeight();
        int viewWidth = getWidth();
        float deltaX = 0, deltaY = 0;
        // With a minimum center-crop size, the image must keep covering the centered minimum box,
        // so any gap between an image edge and the box edge is closed, top and left first.
        if (mCenterCropMinWidth > 0 && mCenterCropMinHeight > 0 && mScaleType == ScaleType.CENTER_CROP && !isCropBg()) {
            int viewWidth2 = getVisibleHeight();
            float viewCenterY = (viewWidth2 - mCenterCropMinHeight) * 1.0f / 2f;
            float topSpace = Math.max(viewCenterY, 0);
            float bottomSpace = Math.min(mCenterCropMinHeight + viewCenterY, viewHeight);
            if (rect.top > topSpace) {
                deltaY = topSpace - rect.top;
            } else if (rect.bottom < bottomSpace) {
                deltaY = bottomSpace - rect.bottom;
            }
            float viewCenterX = (viewWidth - mCenterCropMinWidth) * 1.0f / 2f;
            float leftSpace = Math.max(viewCenterX, 0);
            float rightSpace = Math.min(mCenterCropMinWidth + viewCenterX, viewWidth);
            if (rect.left > leftSpace) {
                deltaX = leftSpace - rect.left;
            } else if (rect.right < rightSpace) {
                deltaX = rightSpace - rect.right;
            }
        } else {
            //本身高度符合bounds
            if (height <= viewHeight) {
                // An image no taller than the view is placed by scale type: at the top for
                // FIT_START, at the bottom for FIT_END, centered otherwise. Example: height 600 in
                // a 1000 px view with top at 100 gives deltaY 100, which moves the top to 200.
                switch (mScaleType) {
                    case FIT_START:
                        deltaY = -rect.top;
                        break;
                    case FIT_END:
                        deltaY = viewHeight - height - rect.top;
                        break;
                    default:
                        deltaY = (viewHeight - height) / 2 - rect.top;
                        break;
                }
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }

            //宽度同高度
            if (width <= viewWidth) {
                switch (mScaleType) {
                    case FIT_START:
                        deltaX = -rect.left;
                        break;
                    case FIT_END:
                        deltaX = viewWidth - width - rect.left;
                        break;
                    default:
                        deltaX = (viewWidth - width) / 2 - rect.left;
                        break;
                }
            } else if (rect.left > 0) { //优先保证左边
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        mSuppMatrix.postTranslate(deltaX, deltaY);
        mDetailSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * 当前图片是否完全覆盖裁剪框
     */
    public boolean isWrapperCropBounds() {
        // True when the current image corners contain the whole crop box.
        return isWrapperCropBounds(mCurrentImageCorners);
    }
    private boolean isWrapperCropBounds(float[] currentImageCorners) {
        mTempMatrix.reset();
        float[] currentCorners = Arrays.copyOf(currentImageCorners, currentImageCorners.length);
        mTempMatrix.mapPoints(currentCorners);
        float[] cropRectCorners = RectUtil.createCorners(new RectF(mCropRect));
        mTempMatrix.mapPoints(cropRectCorners);
        RectF currentRectF = RectUtil.array2RectF(currentCorners);
        RectF cropRectF = RectUtil.array2RectF(cropRectCorners);
        return currentRectF.contains(cropRectF);
    }
    /**
     * Checks whether the image, shifted by deltaX and deltaY, would contain the crop box.
     */
    private boolean judgeJustMove(float deltaX, float deltaY) {
        mTempMatrix.reset();
        mTempMatrix.setTranslate(deltaX, deltaY);
        float[] currentImageCorners = Arrays.copyOf(this.mCurrentImageCorners, this.mCurrentImageCorners.length);
        mTempMatrix.mapPoints(currentImageCorners);
        return isWrapperCropBounds(currentImageCorners);
    }

    /**
     * 判断移动之后图片位置是否实际发生了变化
     *
     * @param oldRect 按下时的显示区域
     */
    private boolean checkTouchMoveEffect(RectF oldRect) {
        // Tells whether the image actually followed the finger since ACTION_DOWN. It returns true
        // when the image covers the whole view, when its size changed, when both its left and top
        // changed, or when its top-left moved at least 5 px. Otherwise the parent may take the
        // gesture. Example: a left edge that moved 3 px with the top unchanged gives false.
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        //图片覆盖了整个view
        if (rect.left < 0 && rect.top < 0 && (int) rect.right > getWidth() && (int) rect.bottom > getHeight()) {
            return true;
        }
        //宽高与开始一致
        if ((int) rect.width() == (int) oldRect.width() && (int) rect.height() == (int) oldRect.height()) {
        } else {
            return true;
        }
        float x = rect.left;
        float y = rect.top;
        float oldX = oldRect.left;
        float oldY = oldRect.top;
        if (x != oldX && y != oldY) {
            return true;
        }
        float deltaX = (x - oldX);
        float deltaY = (y - oldY);
        return deltaX * deltaX + deltaY * deltaY >= 25;
    }

    public void setDiskTempCache(boolean diskTempCache) {
        mDiskTempCache = diskTempCache;
    }

    /**
     * Clears the source and the main and tile bitmaps, then refits, which with nothing shown only
     * redraws.
     */
    public void setImageEmpty() {
        log.info("setImageEmpty");
        mImage = null;
        recycleMainBitmap();
        recycleDetailBitmap();
        resetView();
    }

    /**
     * Each call restarts a 200 ms timer, so handleTransform runs once, after the last movement.
     */
    void cropTransformComp() {
        mHandler.removeMessages(MSG_TRANSFROM_COMP);
        mHandler.sendEmptyMessageDelayed(MSG_TRANSFROM_COMP, 200);
    }

    /**
     * Removes pending posts of the last crop-bounds and zoom runnables.
     */
    private void removeAnim() {
        removeCallbacks(mWrapCropBoundsRunnable);
        removeCallbacks(mZoomImageToPosition);
    }

    public boolean getDiskTempCache() {
        return mDiskTempCache;
    }

    /**
     * 是否是动图
     */
    public boolean isAnimation() {
        // An animatable decides first; otherwise the source image decides.
        if (mAnimatable != null) {
            return true;
        }
        if (mImage != null) {
            return mImage.isAnimation();
        }
        return false;
    }

    /**
     * 动画是否正在播放
     */
    public boolean animationIsRunning() {
        if (mAnimatable != null) {
            return mAnimatable.isRunning();
        }
        return false;
    }

    public void setImageMarginLift(int imageMarginLift) {
        this.mImageMarginLift = imageMarginLift;
    }

    public void setImageMarginRight(int imageMarginRight) {
        this.mImageMarginRight = imageMarginRight;
    }

    public void setImageMarginTop(int imageMarginTop) {
        this.mImageMarginTop = imageMarginTop;
    }

    public void setImageMarginBottom(int imageMarginBottom) {
        this.mImageMarginBottom = imageMarginBottom;
    }

    public void setBitmapRadius(int bitmapRadius) {
        this.mBitmapRadius = bitmapRadius;
    }

    /**
     * Something is shown when there is a non-recycled main bitmap or a loaded drawable; most
     * drawing, fitting and gesture code returns early otherwise.
     */
    private boolean hasShowBitmap() {
        return (mMainBitmap != null && !mMainBitmap.isRecycled()) || mGlideLoadDrawable != null;
    }

    /**
     * Besides recycling the bitmap, sets the size cache to zero and clears the animatable and the
     * Fresco flag, so the next image starts with fresh size and decoder state.
     */
    private void recycleMainBitmap() {
        if (mMainBitmap != null) {
            mMainBitmap.recycle();
            mMainBitmap = null;
        }
        mMainBitmapSize.set(0, 0);
        mAnimatable = null;
        mUseFrescoDecoder = false;
    }

    private void recycleDetailBitmap() {
        if (mDetailBitmap != null) {
            mDetailBitmap.recycle();
            mDetailBitmap = null;
        }
    }

    /**
     * Start point of the current single-finger touch, used by the tap-slop and move-distance
     * checks.
     */
    private final PointF mLastTouchDownPoint = new PointF(0, 0);

    /**
     * The return values of these detector callbacks have no effect: onTouchEvent ignores the
     * detector result and returns true itself.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Pans both matrices by the scroll distance; skipped while a pinch runs. Outside
     * crop-background mode the result is clamped at once by checkMatrixBounds. In crop-background
     * mode the image may leave the crop box and is snapped back on ACTION_UP. The fling loop also
     * calls this, with null events.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //缩放
        if (mScaleGestureDetector.isInProgress()) {
            return false;
        }
        mSuppMatrix.postTranslate(-distanceX, -distanceY);
        mDetailSuppMatrix.postTranslate(-distanceX, -distanceY);
        if (isCropBg()) {
            update();
        } else {
            if (checkMatrixBounds() == true) {
                update();
            }
        }
        return false;
    }

    /**
     * Triggers the long-click listener unless a pinch is running; from Android N the press
     * position is passed along.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        log.info(">>>>>>>>>> onLongPress");
        if (mScaleGestureDetector.isInProgress()) {
            return;
        }
        log.info(">>>>>>>>>> performLongClick");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            performLongClick(e.getX(), e.getY());
        } else {
            performLongClick();
        }
    }

    /**
     * Outside crop-background mode, starts a Scroller fling whose limits let the image travel only
     * until an edge meets the view edge, and the handler applies its steps. Example: an image from
     * -300 to 1500 in a 1080 px wide view allows horizontal positions from -300 to 420.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mScaleGestureDetector.isInProgress()) {
            return false;
        }
        if (isCropBg()) {
            return false;
        }
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        //边框对齐
        int startX = (int) rect.left;
        int startY = (int) rect.top;
        int maxX = (int) (rect.right - getWidth());
        int maxY = (int) (rect.bottom - getVisibleHeight());
        // With a minimum center-crop size, the limits are measured against the centered minimum
        // box instead of the view.
        if (mCenterCropMinWidth > 0 && mCenterCropMinHeight > 0 && mScaleType == ScaleType.CENTER_CROP && !isCropBg()) {
            float viewCenterY = (getVisibleHeight() - mCenterCropMinHeight) * 1.0f / 2f;
            float viewCenterX = (getWidth() - mCenterCropMinWidth) * 1.0f / 2f;
            startX -= viewCenterX;
            startY -= viewCenterY;
            maxX = (int) (rect.right - (mCenterCropMinWidth + viewCenterX));
            maxY = (int) (rect.bottom - (mCenterCropMinHeight + viewCenterY));
        }
        // The Scroller starts at 0, so its position is the distance travelled; the velocity is
        // negated to match the sign onScroll expects.
        mScroller.fling(0, 0, (int) -velocityX, (int) -velocityY, startX, maxX, startY, maxY);
        mLastScrollerX = 0;
        mLastScrollerY = 0;
        inFling = true;
        mHandler.removeMessages(MSG_HANDLER_FLING);
        mHandler.sendEmptyMessage(MSG_HANDLER_FLING);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    /**
     * Crop-background pinches use postScale, which rejects steps outside mMinScale to mMaxScale.
     * Other pinches use the clamping onScale and stay inside the view.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float px = detector.getFocusX();
        float py = detector.getFocusY();
        if (isCropBg()) {
            postScale(scaleFactor, px, py);
        } else {
            onScale(scaleFactor, px, py);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Receives onSuccess with the Image, or onFailure, from setImage, the Fresco path and
     * GetMainBitmapRet.
     */
    private OnLoadImageListener mOnLoadImageListener;

    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        this.mOnLoadImageListener = onLoadImageListener;
    }

    public OnLoadImageListener getOnLoadImageListener() {
        return mOnLoadImageListener;
    }

    /**
     * resetView is needed because the cached maximum zoom depends on the mode.
     */
    public void setZoomMode(ZoomMode pMode) {
        mZoomMode = pMode;
        resetView();
    }

    public ZoomMode getZoomMode() {
        return mZoomMode;
    }

    private ZoomMode mZoomMode = ZoomMode.MIX_VIEW;

    public void setAutoPlayAnimations(boolean autoPlayAnimations) {
        mAutoPlayAnimations = autoPlayAnimations;
    }

    public boolean isAutoPlayAnimations() {
        return mAutoPlayAnimations;
    }

    public boolean isUseFrescoDecoder() {
        return mUseFrescoDecoder;
    }

    public void setWebpDecoder(WebpDecoder pWebpDecoder) {
        mWebpDecoder = pWebpDecoder;
    }

    public WebpDecoder getWebpDecoder() {
        return mWebpDecoder;
    }

    /**
     * 是否是竖长图：图片高宽比大于1，且大于view高宽比的1.5倍
     * @return true or false
     */
    public boolean isVerticalLongImage() {
        // True when the image is taller than wide and its height-to-width ratio is more than 1.5
        // times the view's. Example: a 1080x1920 view (1.78) and a 1000x3000 image (3) give 3 >
        // 2.67, so true.
        float viewRatio = getHeight() * 1.0f / getWidth();
        float imageRatio = getOriginImageHeight() * 1.0f / getOriginImageWidth();
        if (imageRatio <= 1.0f) {
            return false;
        }
        return imageRatio > viewRatio * 1.5f;
    }

    /**
     * Converts the visible part of the displayed image into original-image pixels, optionally
     * narrowed by innerRect given in view pixels. Returns null without a source or shown image.
     * Example: a 4000x3000 original displayed 8000x6000 at left -2000, top -1000 in a 1080x1920
     * view gives scale 0.5 and Rect(1000, 500, 1540, 1460).
     */
    public Rect getCropImageRect(Rect innerRect) {
        if (mImage == null) {
            return null;
        }
        RectF dispRect = getDisplayRect();
        if (dispRect == null) {
            return null;
        }
        int viewWidth = getWidth();
        int viewHeight = getVisibleHeight();
        int imageWidth = mImage.size().getWidth();
        int imageHeight = mImage.size().getHeight();
        float scale = imageWidth >= imageHeight ?
                imageWidth / dispRect.width() : imageHeight / dispRect.height();
        float left = - dispRect.left;
        float top = - dispRect.top;
        float width = Math.min(dispRect.width(), viewWidth);
        float height = Math.min(dispRect.height(), viewHeight);
        if (innerRect != null) {
            left += innerRect.left;
            top += innerRect.top;
            width = Math.min(width, innerRect.width());
            height = Math.min(height, innerRect.height());
        }
        // A display edge inside the view means the visible part starts at the image edge.
        left = left < 0 ? 0 : left;
        top = top < 0 ? 0 : top;
        left *= scale;
        top *= scale;
        return new Rect((int)left, (int)top,
                (int)(left + scale * width), (int)(top + scale * height));
    }

    /**
     * 获取主图在view中的显示区域大小
     * @return 区域
     */
    private Rect getDisplayCropRect() {
        // Returns only the size of the visible part; the rectangle always starts at 0, 0. Example:
        // an image spanning -200 to 1500 in a 1080 px wide view gives width 1080.
        RectF dispRect = getDisplayRect();
        if (dispRect == null) {
            return new Rect();
        }
        int viewWidth = getWidth();
        int viewHeight = getVisibleHeight();

        int left = (int) Math.max(dispRect.left, 0.0f);
        int right = (int)Math.min(dispRect.right, viewWidth);
        int top = (int)Math.max(dispRect.top, 0.0f);
        int bottom = (int)Math.min(dispRect.bottom, viewHeight);
        return new Rect(0, 0, right - left, bottom - top);
    }

    /**
     * Receives the decoded main bitmap. It holds the view weakly, so a pending load does not keep
     * the view alive, and it moves the result onto the view's handler.
     */
    private static final class GetMainBitmapRet implements GetBitmapRet {
        private WeakReference<VVImageView> mView;
        private int mScreedWidth;
        private int mBitmapRadius;
         private int mMargin = 0;
         private static final int MIN_MARGIN = 15;

        GetMainBitmapRet(VVImageView view, int pRadius) {
            mView = new WeakReference<>(view);
            // The screen width and a 15 dp margin are used to scale the corner radius to the
            // bitmap width.
            mScreedWidth = DensityUtil2.getScreenWidth(mView.get().getContext());
            mMargin = DensityUtil2.dp2px(mView.get().getContext(), MIN_MARGIN);
            mBitmapRadius = pRadius;
        }

        @Override
        public void onGetBitmap(final Bitmap bitmap, final Object tag) {
            if (mView == null) {
                return;
            }
            final VVImageView view = mView.get();
            if (view == null) {
                return;
            }
            view.mHandler.post(() -> {
                // A result for an image other than the current mImage is recycled unused, so a
                // quick change of image never shows the older one.
                if (view.mImage != null && view.mImage.equals(tag)) {
                    view.mInLoad = false;
                    //刷新bitmap
                    view.recycleDetailBitmap();
                    view.recycleMainBitmap();

                    if (Const.debugBuild && bitmap != null) {
                        log.debugFormat(">>>>>>>>>> main bitmap size = %d, %d", bitmap.getWidth(), bitmap.getHeight());
                        int size = bitmap.getByteCount() / 1024;
                        log.debugFormat(">>>>>>>>>> main bitmap memory Size = %d kB", size);
                    }

                    // The bitmap is rounded when a radius is set. It may be null after a failure,
                    // and then nothing is shown.
                    view.mMainBitmap = getDrawBitmap(bitmap);

                    view.resetView();
                    // In crop-background mode, zoom limits are computed from this bitmap and the
                    // image is scaled to the minimum around the crop center, then snapped to cover
                    // the crop box without animation.
                    if (view.isCropBg()) {
                        if (bitmap != null) {
                            view.calcCropImageBounds(bitmap.getWidth(), bitmap.getHeight());
                            view.postScale(view.mMinScale, view.mCropRect.centerX(), view.mCropRect.centerY());
                        }
                        view.startAnimationIfNeed(false);
                    }
                    if (view.mOnLoadImageListener != null) {
                        if (bitmap != null) {
                            view.mOnLoadImageListener.onSuccess(view.mImage);
                        } else {
                            ImageLoader.getInstance().checkLoadFailureImageCache(view.mImage);
                            log.info("onGetBitmap onFailure trace = " + Logger.getStackTrace(new Throwable()));
                            view.mOnLoadImageListener.onFailure();
                        }
                    }
                } else {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            });
        }

        /**
         * StereoPresenter produces the rounded version; without a radius the decoded bitmap is
         * used as is.
         */
        private Bitmap getDrawBitmap(Bitmap source) {
            return mBitmapRadius > 0 && source != null ?
                    StereoPresenter.getRoundedCornerBitmap(source, getScaleRadius(source)) :
                    source;
        }

        /**
         * Scales the radius down when the bitmap is narrower than the screen minus two margins,
         * using integer division. Example: radius 30 with a usable width of 990 and a bitmap 495
         * wide gives 15.
         */
        private int getScaleRadius(Bitmap source) {
            int result = mBitmapRadius;
            int screedRealWidth = mScreedWidth - mMargin * 2;
            int width = source.getWidth();
            if (width <= screedRealWidth) {
                result = result * width / screedRealWidth;
            }
            log.infoFormat("getScaleRadius result is %d", result);
            return result;
        }
    }

    /**
     * Receives a detail tile. Like the main callback, it holds the view weakly and handles the
     * result on the view's handler.
     */
    private static final class GetDetailBitmapRet implements GetBitmapRet {
        private WeakReference<VVImageView> mView;

        GetDetailBitmapRet(VVImageView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void onGetBitmap(final Bitmap bitmap, final Object tag) {
            if (mView == null) {
                return;
            }
            final VVImageView view = mView.get();
            if (view == null) {
                return;
            }
            log.debugFormat(">>>>>>>>>> tag = %s", tag);
            view.mHandler.post(() -> {
                log.info(">>>>>>>>>> view.mInLoad: " + view.mInLoad);
                // Tiles that arrive while a new main image is loading are ignored.
                if (view.mInLoad) {
                    return;
                }
                // The previous tile is recycled before the new one is checked.
                view.recycleDetailBitmap();
                boolean flag = tag instanceof Rect;
                log.info(">>>>>>>>>> tag instanceof Rect: " + flag);
                if (flag) {
                    Rect cropRect = (Rect) tag;
                    Rect curRect = view.getCropImageRect(null);
                    float viewWidth = view.getWidth();
                    float viewHeight = view.getHeight();
                    // The tile is placed only if the view still shows the crop rectangle it was
                    // requested for. It is fitted and centered in the view, then shifted by dx,
                    // dy.
                    if (cropRect.equals(curRect)) {
                        view.mDetailSuppMatrix.reset();
                        if (bitmap != null) {
                            log.infoFormat(">>>>>>>>>> detail bitmap size = %d, %d", bitmap.getWidth(),
                                    bitmap.getHeight());
                            float dx = 0, dy = 0;
                            // With a minimum center-crop size, dx and dy shift the tile by the
                            // image's offset in the view so it lines up with mDisplayRect. When
                            // the image ends before both the right and bottom view edges, the
                            // target area shrinks to the visible part of the image.
                            if (view.mCenterCropMinWidth > 0 && view.mCenterCropMinHeight > 0 &&
                                    view.mScaleType == ScaleType.CENTER_CROP && !view.isCropBg()) {
                                RectF temp = view.mDisplayRect;
                                int width = view.getWidth();
                                int height = view.getHeight();
                                if (temp.left > 0) {
                                    if (temp.width() < width) {
                                        dx = (width - temp.width()) * 1.0f / 2f;
                                        dx = temp.left - dx;
                                    } else {
                                        dx = temp.left;
                                    }
                                } else {
                                    if (temp.right < width) {
                                        dx = (temp.right - width) * 1.0f / 2f;
                                    } else {
                                        dx = 0;
                                    }
                                }
                                if (temp.top > 0) {
                                    if (temp.height() < height) {
                                        dy = (height - temp.height()) * 1.0f / 2f;
                                        dy = temp.top - dy;
                                    } else {
                                        dy = temp.top;
                                    }
                                } else {
                                    if (temp.bottom < height) {
                                        dy = (temp.bottom - height) * 1.0f / 2f;
                                    } else {
                                        dy = 0;
                                    }
                                }
                                if (temp.right < width && temp.bottom < height) {
                                    if (temp.left > 0) {
                                        dx = temp.left;
                                        viewWidth = temp.width();
                                    } else {
                                        dx = 0;
                                        viewWidth = temp.right;
                                    }
                                    if (temp.top > 0) {
                                        viewHeight = temp.height();
                                    } else {
                                        viewHeight = temp.bottom;
                                    }
                                    dy = 0;
                                }
                            }
                            RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
                            view.mDetailSuppMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
                            view.mDetailSuppMatrix.postTranslate(dx, dy);
                        }
                        view.mDetailBitmap = bitmap;
                        view.update();
                    }
                } else {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            });
        }
    }

    /**
     * 设置裁剪矩形框, 图片按长边铺满裁剪框并居中
     * @param cropRect 裁剪矩形框
     */
    public void setCropRect(RectF cropRect) {
        // Stores the crop box, computes the zoom limits and builds a base matrix that scales the
        // main image to cover the box, centered on it. Example: a 1000x500 crop at 0,0 with a
        // 2000x2000 image gives scale max(0.5, 0.25) = 0.5 and offset (0, -250).
        mCropRect.set(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        float cropWidth = cropRect.width();
        float cropHeight = cropRect.height();
        float imageWidth = getMainBitmapWidth();
        float imageHeight = getMainBitmapHeight();
        log.info("bitmapWidth: " + imageWidth + ", bitmapHeight: " + imageHeight);
        // Taking the larger ratio makes the image cover the box in both directions.
        float diff = Math.max(cropWidth / imageWidth, cropHeight / imageHeight);

        float deltaX = (cropWidth - diff * imageWidth) / 2.0f + cropRect.left;
        float deltaY = (cropHeight - diff * imageHeight) / 2.0f + cropRect.top;

        calcCropImageBounds(imageWidth, imageHeight);

        mBaseMatrix.reset();
        mDrawMatrix.reset();

        mDrawMatrix.postScale(diff, diff);
        mDrawMatrix.postTranslate(deltaX, deltaY);
        // mBaseMatrix keeps the fit; mDrawMatrix is rebuilt from it and mSuppMatrix on the next
        // update.
        mBaseMatrix.set(mDrawMatrix);
        log.info("setCropRect: ");
        invalidate();
    }

    /**
     * min and max are the smallest and largest of the crop's width and height divided by either
     * image side. Example: a 1000x500 crop and a 2000x1000 image give 0.5, 1, 0.25 and 0.5, so min
     * 0.25 and max 1.
     */
    private void calcCropImageBounds(float imageWidth, float imageHeight) {
        float scaleMinW = mCropRect.width() / imageWidth;
        float scaleMinH = mCropRect.width() / imageHeight;
        float min = Math.min(scaleMinW, scaleMinH);

        scaleMinW = mCropRect.height() / imageHeight;
        scaleMinH = mCropRect.height() / imageWidth;
        min = Math.min(min, Math.min(scaleMinW, scaleMinH));

        scaleMinW = mCropRect.width() / imageWidth;
        scaleMinH = mCropRect.width() / imageHeight;
        float max = Math.max(scaleMinW, scaleMinH);

        scaleMinW = mCropRect.height() / imageHeight;
        scaleMinH = mCropRect.height() / imageWidth;
        max = Math.max(max, Math.max(scaleMinW, scaleMinH));

        // An aspect ratio above 3.1 allows zooming to three times max, but at least ten times min;
        // otherwise the range runs from min to ten times min. Example above: ratio 2, so 0.25 to
        // 2.5.
        float scale = Math.max(imageHeight / imageWidth, imageWidth / imageHeight);
        if (scale > 3.1f) {
            mMinScale = min * 1.0f;
            mMaxScale = max * 3.0f;
            mMaxScale = Math.max(mMaxScale, 10 * mMinScale);
        } else {
            mMinScale = min * 1.0f;
            mMaxScale = min * 10;
        }

        log.info("mMinScale: " + mMinScale + ", mMaxScale: " + mMaxScale + "，scale: " + scale);
    }

    /**
     * 是否裁剪背景
     */
    public boolean isCropBg() {
        return mIsCropBg;
    }

    public void setCropBg(boolean cropBg) {
        mIsCropBg = cropBg;
    }

    /**
     * Snaps the image to cover the crop box without animation, then converts the box into
     * main-bitmap pixels by dividing the view offsets by the current scale. Example: crop left
     * 100, image left 40 and scale 0.5 give x = 120. The model is given mMainBitmap. Must run on
     * the main thread.
     */
    @MainThread
    public CareGroupTable createImageCropModel() {
        startAnimationIfNeed(false);
        float realScale = getCurrentScale();
        RectF currentRectF = RectUtil.array2RectF(mCurrentImageCorners);
        float deltaX = mCropRect.left - currentRectF.left;
        float deltaY = mCropRect.top - currentRectF.top;
        int x = Math.round(deltaX / realScale);
        int y = Math.round(deltaY / realScale);
        int w = Math.round(mCropRect.width() / realScale);
        int h = Math.round(mCropRect.height() / realScale);
        CareGroupTable model = new CareGroupTable();
        model.setX(x);
        model.setY(y);
        model.setWidth(w);
        model.setHeight(h);
        model.setBitmap(mMainBitmap);
        return model;
    }

    /**
     * Minimum box that a CENTER_CROP image must keep covering outside crop-background mode; takes
     * effect only when both values are positive. It affects fitting, bounds, fling limits and tile
     * placement.
     */
    private int mCenterCropMinWidth = 0;
    private int mCenterCropMinHeight = 0;

    /**
     * Takes effect on the next fit; it does not refit the view by itself.
     */
    public void setCenterCropMinSize(int minWidth, int minHeight) {
        mCenterCropMinWidth = minWidth;
        mCenterCropMinHeight = minHeight;
    }

    /**
     * Null or Uri.EMPTY clears the view, and a URI without a scheme is ignored. File URIs load
     * their path, content URIs are wrapped in an Image, and any other scheme is passed on as a
     * network URL.
     */
    public void setImageUri(Uri iconUri) {
        log.info("setImageUri uri = " + iconUri);
        if (iconUri == null || Uri.EMPTY.equals(iconUri)) {
            setImageEmpty();
            return;
        }
        String scheme = iconUri.getScheme();
        if (StringUtils.isEmpty(scheme)) {
            return;
        }
        if (scheme.equals("file")) {
            String path = iconUri.getPath();
            if (!StringUtils.isEmpty(path)) {
                setImageFile(new File(path));
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            setImageContentUri(iconUri);
        } else {
            String url = iconUri.toString();
            setImageNetwork(url);
        }
    }

    /**
     * Schedules the tile refresh after a crop snap.
     */
    void cropAnimationTransformCall() {
        cropTransformComp();
    }

}
