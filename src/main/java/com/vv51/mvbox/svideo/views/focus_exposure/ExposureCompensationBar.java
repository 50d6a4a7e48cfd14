/*
 * Draws a vertical slider: a thumb drawable slides down the view's height, and thin bars above and
 * below it appear once the user has dragged. `progress` runs from 0 at the top to `progressMax` at
 * the bottom. Touch moves are converted from pixels into progress units, and the listener receives
 * `progressMax - progress`, so the top end reports the maximum. `onDraw` must run `drawThumb`
 * first, because that call sets `trackHeight`, which the bar drawing and touch handling read.
 * `reset` puts the view back in ORIGIN mode at progress 50.
 */
package com.vv51.mvbox.svideo.views.focus_exposure;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

/**
* 曝光调节bar
*/
public class ExposureCompensationBar extends View {
    private final static Logger log = Logger.getLogger(ExposureCompensationBar.class);
    private SeekBarChangeListener listener = null;
    // 拖拽模式
    public enum Mode{
        ORIGIN,                 // 原始模式，仅显示表情
        MOVE_THUMB              // 拖动新增模式，显示拖动轨迹表情
    }
    // 绘制前景表情
    private Drawable thumbDrawable;
    // 绘制继续百分比
    private int progress = 50;
    // 绘制进度条颜色
    private int progressBgColor;
    // 绘制背景进度条宽
    private float progressWidth;
    // 绘制进度条最大值
    private int progressMax;
    // 表情图片宽高
    private float thumbHeight;
    private float thumbWidth;
    // 控件模式
    private Mode mode = Mode.ORIGIN;
    // 表情拖动可移动高度
    private float trackHeight = 0;
    // 表情是否处于拖动状态
    private boolean dragging;
    // 上一次触摸点y坐标
    private float lastTouchY = 0;
    // 移动前按下点y坐标
    private float downY = 0;

    private Paint paint;

    public ExposureCompensationBar(Context context) {
        this(context, null);
    }

    public ExposureCompensationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExposureCompensationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // Each attribute is read only when it is set in XML. Unset ones keep their field defaults,
        // meaning 0 for the numbers and colour and null for the drawable, and the fallback
        // arguments are never reached.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExposureCompensationBar);
        if (typedArray.hasValue(R.styleable.ExposureCompensationBar_exposureThumbDrawable)) {
            thumbDrawable = typedArray.getDrawable(R.styleable.ExposureCompensationBar_exposureThumbDrawable);
        }
        if (typedArray.hasValue(R.styleable.ExposureCompensationBar_progressBgColor)) {
            progressBgColor = typedArray.getColor(R.styleable.ExposureCompensationBar_progressBgColor, ResourceUtil.getColor(R.color.color_ffffff));
        }
        if (typedArray.hasValue(R.styleable.ExposureCompensationBar_thumbWidth)) {
            thumbWidth = typedArray.getDimension(R.styleable.ExposureCompensationBar_thumbWidth, DensityUtil2.dip2px(getContext(), 32));
        }
        if (typedArray.hasValue(R.styleable.ExposureCompensationBar_thumbHeight)) {
            thumbHeight = typedArray.getDimension(R.styleable.ExposureCompensationBar_thumbHeight, DensityUtil2.dip2px(getContext(), 32));
        }
        if (typedArray.hasValue(R.styleable.ExposureCompensationBar_progressWidth)) {
            progressWidth = typedArray.getDimension(R.styleable.ExposureCompensationBar_progressWidth, DensityUtil2.dip2px(getContext(), 1));
        }
        if (typedArray.hasValue(R.styleable.ExposureCompensationBar_progressMax)) {
            progressMax = typedArray.getInteger(R.styleable.ExposureCompensationBar_progressMax, 100);
        }
        typedArray.recycle();
    }

    /**
     * Worked example with height 400, `thumbHeight` 40, `progressMax` 100 and `progress` 50: the
     * upper bar spans y 20 to 180, the thumb covers 180 to 220, and the lower bar spans 220 to
     * 380. Both bars run between the thumb's half-height insets at each end.
     */
    private void drawProgress(Canvas canvas) {
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // 绘制背景，仅在移动模式下显示
        if (mode == Mode.MOVE_THUMB) {
            paint.setColor(progressBgColor);
            float left = (width - progressWidth) / 2;
            float top = thumbHeight / 2;
            float right = left + progressWidth;
            // This equals the thumb's top edge, so the upper bar stops where the thumb begins. It
            // is skipped when the thumb sits so high that nothing would remain above the
            // half-thumb inset.
            float bottom = progress * trackHeight / progressMax;
            // 0时，不画
            if (bottom > thumbHeight / 2) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
            float thumbBottom = bottom + thumbHeight;
            top = progress * (height - thumbHeight) / progressMax + thumbHeight;
            bottom = height - thumbHeight / 2;
            // 最大时，不画
            if (top < bottom) {
                canvas.drawRect(left, thumbBottom, right, bottom, paint);
            }
        }
    }

    private void drawThumb(Canvas canvas) {
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // Must be set before `drawProgress` and before any touch handling, since both divide
        // progress positions by it.
        trackHeight = height - thumbHeight;
        // 绘制表情
        int left = (int)(width - thumbWidth) / 2;
        // Integer arithmetic: (int)(400 - 40) = 360, then 360 * 50 / 100 = 180 is the thumb's top.
        // Any remainder of the division is dropped.
        int top = (int)(height - thumbHeight) * progress / progressMax;
        int right = left + (int)thumbWidth;
        int bottom = top + (int)thumbHeight;
        thumbDrawable.setBounds(left, top, right, bottom);
        thumbDrawable.draw(canvas);
    }

    private boolean isTouchOnThumb(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Only the y coordinate is checked, so a press anywhere across the view's width at the
        // thumb's height starts a drag.
        float top = progress * trackHeight / progressMax;
        float bottom = top + thumbHeight;
        return top <= event.getY() && event.getY() <= bottom;
    }

    /**
     * Doesn't notify the listener, so whoever listens must treat the value as back at its starting
     * point on their own.
     */
    public void reset() {
        mode = Mode.ORIGIN;
        progress = 50;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        log.debug("ExposureCompensationBar::onDraw");
        // Thumb first, because it refreshes `trackHeight`, which `drawProgress` reads in the same
        // frame.
        drawThumb(canvas);
        drawProgress(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking over the gesture while the finger is down, even
                // when the press misses the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
                // 判断点击点是不是在表情区域内，不在，则忽略事件
                dragging = isTouchOnThumb(event);
                if (dragging) {
                    downY = event.getY();
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                float curY = event.getY();
                // Moves above the view or past the thumb's midpoint at the bottom are ignored
                // outright, without clamping and without moving `lastTouchY`.
                if(curY < 0 || curY > trackHeight + thumbHeight / 2){
                    break;
                }
                if (dragging) {
                    // 移动模式
                    mode = Mode.MOVE_THUMB;
                    // Progress grows downward with y. The pixel delta is scaled to progress units
                    // and truncated toward zero, and lastTouchY advances only by the pixels that
                    // were applied, so small moves add up across events.
                    int delta = (int) ((curY - lastTouchY) / trackHeight * progressMax);
                    // Example with `trackHeight` 360, `progressMax` 100 and a 10px move: 10 / 360
                    // * 100 = 2.77 truncates to 2. `lastTouchY` then advances 7.2px, leaving 2.8px
                    // to count toward the next event.
                    progress += delta;
                    lastTouchY += delta * trackHeight / progressMax;
                    // Clamping happens after `lastTouchY` has moved, so at the ends the stored
                    // touch point can drift from the clamped thumb position.
                    if (progress <= 0) {
                        progress = 0;
                    }
                    if (progress >= progressMax) {
                        progress = progressMax;
                    }
                    if (listener != null) {
                        // Reported upside down: for example, progress 20 of 100 is sent as 80.
                        listener.onProgressChanged(progressMax - progress);
                    }
                    invalidate();
                }
                break;
            default:
        }
        // While enabled, every event is consumed, including those that don't start a drag.
        return true;
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public interface SeekBarChangeListener {
        void onProgressChanged(int progress);
    }
}
