/*
 * A drag handle that draws a thumb image at one end with thin lines along its top and bottom, and
 * resizes itself as the finger moves sideways. Once a move passes the touch slop, each step is
 * offered to a SlideChangeListener through onMove; the width changes (or the height, in height
 * mode) only when that returns true. Lifting the finger after a drag calls onChange. The stretch
 * direction comes from an XML attribute, is flipped for right-to-left layouts, and picks the thumb
 * image. Width is clamped between the setMinDis value and the screen width less the opposition
 * view's width.
 */
package com.vv51.mvbox.cropbg.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

import settings.SettingsManager;
import logging.Logger;

public class SlideBar extends View {
    private static Logger logger = Logger.create("PreviewVideoFramesView");

    /**
     * The first two constants are values for slidingDirection (what a drag resizes); the last two
     * are values for stretchDirection (which way the width grows and where the thumb sits).
     */
    private final int slideWidthMode = 0;
    private final int slideHeightMode = 1;
    private final int stretchRightMode = 2;
    private final int stretchLeftMode = 3;

    /**
     * Thumb width over height, used to draw the thumb at the view's height.
     */
    private float aspectRatio;
    /**
     * 在ondraw方法准备去绘制的时候的那张bitmap
     */
    private Bitmap thumbBitmap;
    /**
     * 手指按下屏幕时的x坐标
     */
    private int downX;
    /**
     * 手指按下屏幕时的y坐标
     */
    private int downY;
    /**
     * 上一次手指停留在屏幕时的x坐标
     */
    private int lastX;
    /**
     * 上一次手指停留在屏幕时的y坐标
     */
    private int lastY;
    /**
     * view可以拖动的最大距离
     */
    private final int maxWidth;
    /**
     * 用于判断是否已经拖动了
     */
    private boolean isDragging = false;

    /**
     * 获得系统认为用户在拖动view的最小距离
     */
    private int touchSlop;
    private Paint paint;
    private float strokeWidth;
    private Rect drawRect;
    private SlideChangeListener changeListener;
    /**
     * Lower width bound set through setMinDis; it is 0 until then.
     */
    private float minDistanceValue;
    private View oppositionView;
    private int slidingDirection;
    private int stretchDirection;

    public SlideBar(Context context) {
        super(context);
        maxWidth = DensityUtil2.getScreenWidth(getContext());
        slidingDirection = slideWidthMode;
        minDistanceValue = 0;
        stretchDirection = stretchRightMode;
        initTouchSlop();
        initAttrs(null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = DensityUtil2.getScreenWidth(getContext());
        slidingDirection = slideWidthMode;
        minDistanceValue = 0;
        stretchDirection = stretchRightMode;
        initTouchSlop();
        initAttrs(attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxWidth = DensityUtil2.getScreenWidth(getContext());
        slidingDirection = slideWidthMode;
        minDistanceValue = 0;
        stretchDirection = stretchRightMode;
        initTouchSlop();
        initAttrs(attrs);
    }

    private void initTouchSlop() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlidingDeformationView);
        stretchDirection = typedArray.getInt(R.styleable.SlidingDeformationView_StretchDirection, stretchRightMode);
        typedArray.recycle();
        SettingsManager settingsManager = SettingsManager.getInstance();
        // In right-to-left layouts, stretch-right becomes stretch-left and any other value becomes
        // stretch-right.
        if (settingsManager.isRtl()) {
            if (stretchDirection == stretchRightMode) {
                stretchDirection = stretchLeftMode;
            } else {
                stretchDirection = stretchRightMode;
            }
        }
        int res;
        if (stretchDirection == stretchRightMode) {
            res = R.drawable.co_popupwindows_icon_rightcropfilter_nor_;
        } else {
            res = R.drawable.co_popupwindows_icon_leftcropfilter_nor_;
        }
        thumbBitmap = BitmapFactory.decodeResource(getResources(), res);
        // For example, a 30×60 thumb gives 0.5.
        aspectRatio = 1f*thumbBitmap.getWidth() / thumbBitmap.getHeight();
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.black));
        strokeWidth = getResources().getDimension(R.dimen.video_clip_bg_stroke_width);
        paint.setStrokeWidth(strokeWidth);
        drawRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left;
        float leftX;
        float rightX;
        // Example: height 60 with ratio 0.5 gives a 30 px thumb. In stretch-right mode the thumb
        // spans 0 to 30 and the lines run from 30 to the width; otherwise the thumb sits at the
        // right end and the lines stop at its left edge.
        int imageWidth = (int) (aspectRatio * getHeight());
        if (stretchDirection == stretchRightMode) {
            leftX = imageWidth;
            rightX = getWidth();
            left = 0;
        } else {
            leftX = 0f;
            rightX = getWidth() - imageWidth;
            left = (int) rightX;
        }

        drawBorders(canvas, leftX, rightX);
        drawThumb(canvas, left, imageWidth);
    }

    private void drawThumb(Canvas canvas, int left, int imageWidth) {
        drawRect.left = left;
        drawRect.top = 0;
        drawRect.right = left + imageWidth;
        drawRect.bottom = getHeight();
        // A null source rect scales the whole bitmap into drawRect.
        canvas.drawBitmap(thumbBitmap, null, drawRect, null);
    }

    private void drawBorders(Canvas canvas, float leftX, float rightX) {
        // Lines are inset by half the stroke so the full stroke stays inside the view.
        float halfStrokeWidth = strokeWidth / 2;
        canvas.drawLine(leftX, halfStrokeWidth, rightX, halfStrokeWidth, paint);

        float bottomY = getHeight() - halfStrokeWidth;
        canvas.drawLine(leftX, bottomY, rightX, bottomY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While not clickable, the touch is passed on; PreviewVideoFramesView makes the handles
        // clickable once its frames exist.
        if (!isClickable()) {
            return false;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the reference point steady while the view itself
                // resizes.
                downX = lastX = (int) event.getRawX();
                downY = lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // Offsets are previous minus current, so moving the finger left from 300 to 290
                // gives offsetX 10.
                int offsetX = lastX - nowX;
                int offsetY = lastY - nowY;
                lastX = nowX;
                lastY = nowY;
                // A drag starts only when horizontal travel from the down point exceeds the slop
                // while vertical travel stays within it. Once started it lasts until ACTION_UP or
                // ACTION_CANCEL.
                if (Math.abs(nowX - downX) > touchSlop &&
                        Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // The listener gets total travel from the down point plus the last step, and
                    // the handle resizes only when it approves.
                    if (dispatchMove(nowX - downX, offsetX)) {
                        if (slidingDirection == slideWidthMode) {
                            changeWidth(offsetX);
                        } else if (slidingDirection == slideHeightMode) {
                            shrinkHeight(offsetY);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    notifyChange();
                }
                isDragging = false;
                break;
            default:
                break;
        }
        // Consuming every event while clickable keeps MOVE and UP events arriving.
        return true;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    /**
     * 根据移动的距离改变拖动view的大小
     */
    private void changeWidth(int offsetX) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // With offsetX 10, a stretch-left handle shrinks by 10 and a stretch-right handle grows by
        // 10.
        if (stretchDirection == stretchLeftMode) {
            layoutParams.width -= offsetX;
        } else if (stretchDirection == stretchRightMode) {
            layoutParams.width += offsetX;
        }

        // Width is clamped to the min distance below and getMaxWidth above.
        if (layoutParams.width <= minDistanceValue) {
            layoutParams.width = (int) minDistanceValue;
        } else if (layoutParams.width >= getMaxWidth()) {
            layoutParams.width = getMaxWidth();
        }

        logger.debug("changeWidth: " + layoutParams.width);
        setLayoutParams(layoutParams);
    }

    private boolean dispatchMove(int dx, int dy) {
        if (changeListener != null) {
            return changeListener.onMove(dx, dy);
        }
        return false;
    }

    private int getMaxWidth() {
        // Example: screen 1080 with a 60 px opposite handle allows at most 1020.
        return oppositionView == null ? maxWidth : maxWidth - oppositionView.getWidth();
    }

    private void shrinkHeight(int offsetY) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // offsetY is positive when the finger moves up, so the height shrinks as the finger rises.
        layoutParams.height -= offsetY;
        setLayoutParams(layoutParams);
    }

    public void setChangeListener(SlideChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setMinDis(float minDis) {
        minDistanceValue = minDis;
    }

    public void setOppositionView(View oppositionView) {
        this.oppositionView = oppositionView;
    }

    public void setSlidingDirection(int slidingDirection) {
        this.slidingDirection = slidingDirection;
    }

    public interface SlideChangeListener {
        boolean onMove(int dx, int dy);
        void onChange();
    }
}
