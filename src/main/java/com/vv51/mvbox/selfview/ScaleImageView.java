/*
 * Shows an image that can be pinch-zoomed, panned when zoomed, and reset by a double tap. All zoom
 * and pan live in one Matrix that onDraw concatenates before the base drawee draws. mCurrentScale
 * tracks the product of the applied factors. Touches go to the scale detector first, and to the
 * gesture detector only while no pinch is in progress. While zoomed or multi-touch, scrolling of
 * the nearest enclosing RecyclerView that uses a CustomGridLayoutManager is switched off, and it
 * is switched back on when the scale returns to 1 or below. Click and long-click listeners are
 * kept here and fired from gesture callbacks.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.my.vvalbum.CustomGridLayoutManager;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.HttpResponseChecker;

import logging.Logger;

/**
 * 专门为图片查看设计的view
 */
public class ScaleImageView extends BaseSimpleDrawee {

    private static final Logger logger = Logger.getLogger(ScaleImageView.class);
    private static final int BORDER_SPACE = 0;
    /**
     * Collects every zoom and pan; reset() returns it to identity.
     */
    private Matrix mCurrentMatrix;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    /**
     * Filled from getScreenSize of the current activity, using the first value as height and the
     * second as width; fitLongPicSize uses these, not the view size.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * 1 means unzoomed; comparisons with 1 decide panning, double-tap reset, the reset on finger
     * lift and whether RecyclerView scrolling is allowed.
     */
    private float mCurrentScale = 1;
    /**
     * Zoom pivot; zero means unset, and onScale fills it with the view centre once.
     */
    private float mMidX;
    private float mMidY;

    private View.OnClickListener mClickListener;
    private View.OnLongClickListener mLongClickListener;

    private CustomGridLayoutManager mCustomGridLayoutManager;
    /**
     * Set by pinching or by fitLongPicSize, cleared by reset.
     */
    private boolean isFitLongBitmap;

    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化view，主要是获取屏幕的高度和宽度，以及初始化矩阵和手势监听器
     */
    private void init() {
        // Runs at construction, so it needs a current activity at that moment.
        Pair2<Integer, Integer> screenSize = HttpResponseChecker.getScreenSize(VVApplication.getApplicationLike().getCurrentActivity());
        screenHeight = screenSize.getFirst();
        screenWidth = screenSize.getSecond();
        mCurrentMatrix = new Matrix();
        ScaleGestureDetector.SimpleOnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                setRecycleScrollEnable(false);

                // Cumulative: factors 1.2 then 1.1 give 1.32.
                mCurrentScale *= factor;

                if (mMidX == 0) {
                    mMidX = getWidth() / 2f;
                }

                if (mMidY == 0) {
                    mMidY = getHeight() / 2f;
                }
                isFitLongBitmap = true;
                // The pivot is the fixed view centre, not the fingers' focus point.
                mCurrentMatrix.postScale(factor, factor, mMidX, mMidY);
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                // Scrolling comes back only if the pinch ended at or below the original size.
                if (mCurrentScale <= 1) {
                    setRecycleScrollEnable(true);
                }
            }
        };
        mScaleDetector = new ScaleGestureDetector(getContext(), scaleGestureListener);
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                // Zoomed-out states are left to the reset in ACTION_UP.
                if (mCurrentScale > 1) {
                    // 双击状态还原
                    reset();
                    setRecycleScrollEnable(true);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(ScaleImageView.this);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                System.out.println("=====> onScroll " + mCurrentScale);
                if (mCurrentScale > 1) {
                    // GestureDetector reports distance as previous minus current position, so
                    // negating it moves the content with the finger; checkBorder then pulls back
                    // any gap.
                    mCurrentMatrix.postTranslate(-distanceX, -distanceY);
                    invalidate();
                    checkBorder();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(ScaleImageView.this);
                }
                return true;
            }
        };
        mGestureDetector = new GestureDetector(getContext(), gestureListener);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


    }


    /**
     * 矩阵缩放之后的监听，以缩放的中心点为基准进行移动，可能出现的情况，当前缩放状态下可以完全显示图片宽度或者高度，
     * 或者图片宽度高度均无法完全在屏幕显示，以中点为基准进行位置移动，
     * 1、当前的屏幕有留白或者不在正确位置（左边有没有铺满图片）则需要将图片回到正确位置
     */
    private void checkBorder() {
        boolean translateEnable = false;
        float dx = 0;
        float dy = 0;
        // Example: a 1000 px-wide view scaled 2× about x = 500 maps to −500..1500; panning 600 px
        // right gives left = 100, so dx = −100 snaps it back. When the content is narrower than
        // the view, both side checks hit and the right one wins.
        RectF rectF = getDisplayRect(mCurrentMatrix);
        if (rectF.left > 0) {
            dx = -rectF.left;
            translateEnable = true;
        }

        if (rectF.top > 0) {
            dy = -rectF.top;
            translateEnable = true;
        }

        if (rectF.right < getWidth()) {
            dx = getWidth() - rectF.right;
            translateEnable = true;
        }

        if (rectF.bottom < getHeight()) {
            dy = getHeight() - rectF.bottom;
            translateEnable = true;
        }

        if (translateEnable) {
            mCurrentMatrix.postTranslate(dx, dy);
            invalidate();
        }

    }

    /**
     * 获取bitmap或者view 在矩阵状态下的周围位置
     */
    private RectF getDisplayRect(Matrix matrix) {
        // Maps the view's own frame in local coordinates, not the bitmap size.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private boolean isLongPic(int screenWidth, int screenHeight, int w, int h) {
        // Long means taller than wide and more than 1.5 times the screen's height/width ratio: on
        // a 1080×1920 screen the limit is about 2.67, so a 1000×3000 image (ratio 3) qualifies.
        float radio = h * 1.0f / w;
        return radio > 1 && radio > screenHeight * 1.0f / screenWidth * 1.5;
    }

    /**
     * 获取这个view的父密切相关的RecycleView，因为这个view可能被放到RecycleView中作为item，或者直接添加到普通的View中
     */
    private void getLayoutManagerIfRecycle() {
        // Walks up the parents to the first RecyclerView whose manager is a
        // CustomGridLayoutManager, passing over RecyclerViews with other managers. Once found it
        // is cached; if not found it is looked up again on the next attach or DOWN/MOVE event.
        if (mCustomGridLayoutManager == null) {
            ViewParent parent = this.getParent();
            while (parent != null) {
                if (parent instanceof RecyclerView) {
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                    if (layoutManager != null && layoutManager instanceof CustomGridLayoutManager) {
                        mCustomGridLayoutManager = (CustomGridLayoutManager) layoutManager;
                        return;
                    }
                }
                parent = parent.getParent();
            }
        }
    }

    /**
     * No-op when no matching layout manager was found.
     */
    private void setRecycleScrollEnable(boolean enable) {
        if (mCustomGridLayoutManager != null) {
            mCustomGridLayoutManager.setScrollEnable(enable);
        }
    }

    private void reset() {
        mCurrentMatrix.reset();
        mCurrentScale = 1;
        isFitLongBitmap = false;
        invalidate();
    }

    /**
     * First fits the bitmap's height to the view height, then returns the extra factor needed to
     * fill the width: for a 1080×1920 view and a 1000×3000 bitmap, 1920/3000 = 0.64, the width
     * becomes 640, and the result is 1080/640 = 1.6875.
     */
    private float getScale(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight) {
        float fixedBitmapScale = viewHeight * 1.0f / bitmapHeight; // 宽度放大到自适应
        float fixedBitmapScaleW = (bitmapWidth * fixedBitmapScale); // 需要将图片的大小全部放大到和控件宽高一致，获取px单位的宽度
        return viewWidth * 1.0f / fixedBitmapScaleW;
    }

    /**
     * 有的长图放到屏幕里面看会太长了，限制长图在缩小下才能最大化适应屏幕
     */
    public void fitLongPicSize(int bitmapWidth, int bitmapHeight) {
        // Only applies to an unzoomed image; isFitLongBitmap is set even when the image turns out
        // not to be long.
        if (mCurrentScale != 1) {
            return;
        }
        isFitLongBitmap = true;
        logger.info("fitLongPicSize screenWidth = %d,screenHeight = %d,bitmapWidth = %d,bitmapHeight = %d", screenWidth, screenHeight, bitmapWidth, bitmapHeight);
        if (isLongPic(screenWidth, screenHeight, bitmapWidth, bitmapHeight)) {
            setRecycleScrollEnable(false);
            // 需要将图片的大小全部放大到和控件宽高一致
            float scale = getScale(screenWidth, screenHeight, bitmapWidth, bitmapHeight);
            mCurrentScale *= scale;
            // The pivot (screenWidth/2, 0) keeps the top edge in place while widening about the
            // horizontal centre; since the scale is now above 1, panning and double-tap reset
            // become active.
            mCurrentMatrix.postScale(scale, scale, screenWidth / 2, 0);
            invalidate();
        }

    }

    public boolean isFitLongBitmap() {
        return isFitLongBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = -1;
        // Restoring to the saved count keeps the matrix from leaking into later drawing on the
        // same canvas.
        count = canvas.save();
        canvas.concat(mCurrentMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getLayoutManagerIfRecycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps pinch movement from also panning or
        // firing taps.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // getAction() is not masked, so secondary-pointer down/up events (which carry a pointer
        // index) match none of these cases; a multi-finger MOVE does match, and the pointer-count
        // check then locks scrolling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getLayoutManagerIfRecycle();
                if (event.getPointerCount() > 1) {
                    setRecycleScrollEnable(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrentScale <= 1) {
                    setRecycleScrollEnable(true);
                }
                // 手指抬起后判断如果缩小到1 一下则还原，不跟用户预期书否，用户误以为没有缩放的效果
                if (mCurrentScale < 1) {
                    reset();
                }
                break;

        }
        // Every event is consumed, so ancestors do not receive this touch stream.
        return true;
    }

    // region 图片加载

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Clears zoom and pan so a new image starts at scale 1.
        reset();
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageURI(Uri uri) {
        reset();
        super.setImageURI(uri);
    }

    // endregion

    // region 监听器
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Not passed to the base view: the listener is only called from onSingleTapConfirmed, and
        // the long-click one from onLongPress.
        mClickListener = l;
    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        mLongClickListener = l;
    }

    // endregion
}
