/*
 * Draws a horizontal trim bar for a music clip and lets the user drag two handles to choose a
 * sub-range of a value range that runs from 0 to maxValue. Callers set the range, trim window,
 * playback progress and an optional cap with the public setters. Touches move the handle that was
 * grabbed on ACTION_DOWN and report each change to OnTrimPointChangeListener. onDraw converts the
 * values to pixel positions and stores the handle positions, which the touch hit tests then read.
 * While a drag is active, setTrimInPoint and setProgress do nothing, so outside updates cannot
 * fight the user's finger.
 */
package com.vv51.mvbox.svideo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class MusicClipSeekBarView extends View {
    private final Logger logger = Logger.getLogger(MusicClipSeekBarView.class);

    private long maxValue = 0; // 总进度
    private long trimInPoint = 0; // 裁剪导入点
    private long trimDuration = 0; // 裁剪耗时
    private long progress = 0; // 播放时间
    private long maxTrimDuration; // 最大裁剪时间

    // 滑动拖动handlebar
    private boolean inPointDragging = false; // 入点拖动
    /**
     * These two flags are never both true: each adjust method returns early while the other handle
     * is being dragged. A flag is set when a touch lands in its handle's hit zone and is cleared
     * on ACTION_UP or ACTION_CANCEL.
     */
    private boolean outPointDragging = false; // 出点拖动
    // 0 为入点拖动，1 为出点拖动
    private short dragMode = 0;

    // 画布元素
    private int markerWidth;
    /**
     * Left edges of the two handle icons, written by onDraw and read by the touch hit tests, so a
     * touch is tested against the positions from the last draw.
     */
    private float leftHandleX;
    private float rightHandleX;
    /**
     * The original trim range, in the same units as maxValue; onDraw shows its start and end as
     * markers only when hasOriginalTrim holds.
     */
    private long originalTrimStart;
    private long originalTrimDuration;

    // 画笔
    private Paint progressDotPaint;
    private Paint barPaint;
    private Paint bitmapPaint;
    private Paint trimPaint;

    // 图标
    private Bitmap iconBitmap;

    // 画布尺寸
    private static float viewHeight;
    /**
     * These sizes are static, so every instance shares them; each constructor writes the same dp
     * conversions into them again.
     */
    private static float barHeight;
    private static float barStrokeWidth;
    private static float handleWidth;
    private static float handleHalfWidth;
    private static float iconOffset;

    // 绘图
    private final Path markerPath = new Path();
    /**
     * The path and rect are reused by drawMarker on every draw instead of being allocated per
     * frame.
     */
    private final RectF arcRect = new RectF();

    // 其他
    private OnTrimPointChangeListener changeListener;

    /**
     * Default bar color; initAttributes may replace it, and this must happen before initResources
     * copies it into barPaint.
     */
    @ColorInt
    private int barColor = getResources().getColor(R.color.gray_8d8d8d);

    public MusicClipSeekBarView(@NonNull Context context) {
        this(context, null);
    }

    public MusicClipSeekBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicClipSeekBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes must be read first, because initResources applies barColor to barPaint.
        initAttributes(context, attrs, defStyle);
        initResources(context);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.MusicClipSeekBarView, defStyle, 0);
            barColor = typedArray.getColor(R.styleable.MusicClipSeekBarView_mcsbv_bar_color, getResources().getColor(R.color.gray_8d8d8d));
            typedArray.recycle();
        }
    }

    private void initResources(Context context) {
        // 44dp is the fixed measured height that onMeasure always uses.
        viewHeight = DensityUtil.dip2px(context, 44.0f);
        barHeight = DensityUtil.dip2px(context, 3.0f);
        barStrokeWidth = DensityUtil.dip2px(context, 1.5f);
        handleWidth = DensityUtil.dip2px(context, 22.0f);
        handleHalfWidth = handleWidth / 2;
        iconOffset = DensityUtil.dip2px(context, 10.0f);
        markerWidth = DensityUtil.dip2px(context, 2.0f);

        progressDotPaint = new Paint();
        barPaint = new Paint();
        trimPaint = new Paint();
        bitmapPaint = new Paint();

        progressDotPaint.setColor(ResourceUtil.getColor(R.color.color_ffff4e46));
        progressDotPaint.setAntiAlias(true);
        progressDotPaint.setStrokeWidth(0);

        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(0);

        trimPaint.setColor(ResourceUtil.getColor(R.color.white));
        trimPaint.setAntiAlias(true);
        trimPaint.setStrokeWidth(0);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeWidth(0);

        // Decoded once; onDraw skips the handle icons if this bitmap is null or has been recycled.
        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ui_videomusiclibrary_icon_controller_nor);
    }

    /**
     * The track runs from handleWidth/2 to width-handleWidth/2, so a handle centred on either end
     * still fits. Example: width 1000 and handleWidth 66 give a track from 33 to 967 (934 long),
     * and an in point of 25 out of 100 gives startXbar 33+233.5=266.5.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float fullWidth = getWidth();
        float top = barHeight - (barStrokeWidth / 2);
        float midWidth = fullWidth - (handleWidth / 2 * 2);
        float endXbar = midWidth + handleWidth / 2;
        float bottom = top + barStrokeWidth;
        // With maxValue at 0, the trim start, trim length and progress all collapse to the left
        // end of the track.
        float trimLength = maxValue > 0 ? valueToOffset(trimDuration, midWidth) : 0;
        float startXbar = maxValue > 0 ? handleWidth / 2 + valueToOffset(trimInPoint, midWidth) : handleWidth / 2;
        float endXTrim = trimLength + startXbar;

        // 不能超出屏幕
        if (endXTrim > endXbar) {
            // Keeps the white trimmed section from running past the right end of the track.
            endXTrim = endXbar;
        }

        float progressX = maxValue > 0 ? handleWidth / 2 + valueToOffset(this.progress, midWidth) : handleWidth / 2;
        // The handle icons are handleWidth wide and are offset by half of that, so each icon is
        // centred on its trim edge.
        this.leftHandleX = startXbar - handleHalfWidth;
        // The icons are drawn iconOffset below the bottom of the bar.
        float iconTop = iconOffset + bottom;
        this.rightHandleX = endXTrim - handleHalfWidth;
        // The start marker is shifted left by half the marker width so it is centred on the
        // original start; the end marker begins exactly at the original end.
        float originalTrimStart = valueToOffset(this.originalTrimStart, midWidth) + handleWidth / 2 - markerWidth / 2.0f;
        float originalTrimEnd = valueToOffset(this.originalTrimStart + this.originalTrimDuration, midWidth) + handleWidth / 2;

        canvas.save();
        // The grey full-length track, barStrokeWidth thick and centred vertically on y =
        // barHeight.
        RectF barRect = new RectF(handleWidth / 2, top, endXbar, bottom);
        canvas.drawRect(barRect, barPaint);

        if (hasOriginalTrim()) {
            drawMarker(canvas, bottom, originalTrimStart);
            drawMarker(canvas, bottom, originalTrimEnd);
        }

        RectF barTrimRect = new RectF(startXbar, top, endXTrim, bottom);
        canvas.drawRect(barTrimRect, trimPaint);

        // The progress dot is centred on the bar's centre line and its radius equals barHeight.
        canvas.drawCircle(progressX, barHeight, barHeight, progressDotPaint);

        // 裁剪范围拖动柄
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            RectF iconRect = new RectF(leftHandleX, iconTop, leftHandleX + handleWidth, iconTop + handleWidth);
            RectF iconOutRect = new RectF(rightHandleX, iconTop, rightHandleX + handleWidth, iconTop + handleWidth);
            canvas.drawBitmap(iconBitmap, null, iconRect, bitmapPaint);
            canvas.drawBitmap(iconBitmap, null, iconOutRect, bitmapPaint);
        }

        canvas.restore();
    }

    /**
     * Draws a pin markerWidth wide, rising 2*markerWidth above the given baseline: a left edge, a
     * rounded top, a right edge, then closed along the baseline.
     */
    private void drawMarker(Canvas canvas, float top, float xPosition) {
        markerPath.reset();
        markerPath.moveTo(xPosition, top);
        markerPath.lineTo(xPosition, top - markerWidth * 1.5f);

        int arcTop = (int) (top - 2 * markerWidth);
        arcRect.set(xPosition, arcTop, xPosition + markerWidth, arcTop + markerWidth);
        // Starting at 180° and sweeping 180° traces the upper half of arcRect, from its
        // left-middle point to its right-middle point, which forms the rounded cap.
        markerPath.arcTo(arcRect, 180f, 180f);
        markerPath.lineTo(xPosition + markerWidth, top);
        markerPath.close();
        canvas.drawPath(markerPath, trimPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the usual measure spec, while height is always viewHeight.
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) viewHeight);
    }

    // 将数值按总进度换算为进度条上的长度
    private float valueToOffset(long value, float length) {
        // Example: value 25, maxValue 100 and length 934 give 233.5 pixels.
        return ((float) value) * 1.0f / maxValue * length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the in handle is tested first; if it is hit, adjustTrimOutPoint returns
        // at once, so the in handle wins where the two hit zones overlap. The grabbed point also
        // jumps to the touch x right away.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adjustTrimInPoint(event.getX());
            adjustTrimOutPoint(event.getX());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves are only applied while a single pointer is down; listeners are told about
            // changes during the move but not on the initial down.
            if (inPointDragging && event.getPointerCount() == 1) {
                adjustTrimInPoint(event.getX());
                if (changeListener != null) {
                    changeListener.onTrimPointChanging(trimInPoint, trimDuration, true);
                }
            }
            if (outPointDragging && event.getPointerCount() == 1) {
                adjustTrimOutPoint(event.getX());
                if (changeListener != null) {
                    changeListener.onTrimPointChanging(trimInPoint, trimDuration, false);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // onTrimPointChangeEnd fires only if a drag was actually active, so taps outside both
            // handles send no callbacks.
            if (isDragging()) {
                inPointDragging = false;
                outPointDragging = false;
                postInvalidate();
                if (changeListener != null) {
                    changeListener.onTrimPointChangeEnd(trimInPoint, trimDuration);
                }
            }
        }
        // Every event is consumed so that the MOVE and UP events of the gesture keep arriving.
        return true;
    }

    private void adjustTrimInPoint(float x) {
        if (outPointDragging) {
            return;
        }

        // A drag can only begin inside the hit zone, but once it is under way any x is accepted.
        if (!isInsideInPointHandle(x, leftHandleX) && !inPointDragging) {
            return;
        }

        inPointDragging = true;
        dragMode = 0;
        long lastTrimInPoint = trimInPoint;
        trimInPoint = (long) (xToRatio(x) * maxValue);
        // The out point stays fixed while the in point moves. Example: in 25 with duration 50 (out
        // at 75), dragged to ratio 0.3 of max 100, gives in 30 and duration 45.
        trimDuration += (lastTrimInPoint - trimInPoint);
        // The window is never shorter than 3 units; clampTrimDuration then pulls the in point back
        // if the window would pass maxValue.
        if (trimDuration <= 3) {
            trimDuration = 3;
            clampTrimDuration();
        }

        // When a cap is set, reaching it makes the out point follow the in point instead of
        // widening the window past maxTrimDuration.
        if (isTrimAtMaxDuration()) {
            trimDuration = maxTrimDuration;
            clampTrimDuration();
        }

        // Playback progress is reset to the new in point.
        this.progress = trimInPoint;
        logger.info("adjustTrimInPoint inPoint: " + trimInPoint + " duration: " + trimDuration);
        postInvalidate();
    }

    private void clampTrimDuration() {
        // This only moves trimInPoint; the duration is kept as it is.
        if (trimInPoint + trimDuration > getMaxValue()) {
            trimInPoint = getMaxValue() - trimDuration;
        }
    }

    private void adjustTrimOutPoint(float x) {
        if (inPointDragging) {
            return;
        }

        // Same hit-zone rule as the in handle: outside the zone, an out-point drag only continues
        // if it has already started.
        if (!outPointDragging && isOutsideOutPointHandle(x, rightHandleX)) {
            return;
        }
        outPointDragging = true;
        dragMode = 1;
        // The duration is the touch value minus the in point. Example: max 100, in 10, touch at
        // ratio 0.5 gives duration 40.
        trimDuration = (long) (xToRatio(x) * maxValue - trimInPoint);
        if (trimDuration <= 3) {
            // When the out handle is dragged to or before the in point, the in point is pushed
            // along so that it stays 3 units before the touch.
            trimInPoint = (long) (xToRatio(x) * maxValue) - 3;
            trimDuration = 3;
        }
        if (trimInPoint < 0) {
            trimInPoint = 0;
        }

        if (isTrimAtMaxDuration()) {
            // At the cap the whole window slides with the finger. Example: cap 30 and touch value
            // 50 give in 20 and duration 30.
            trimInPoint = (long) (xToRatio(x) * this.maxValue) - this.maxTrimDuration;
            trimDuration = this.maxTrimDuration;
        }

        logger.info("adjustTrimOutPoint duration: " + trimDuration);
        this.progress = trimInPoint;
        postInvalidate();
    }

    public long getTrimInPoint() {
        return trimInPoint;
    }

    private boolean isInsideInPointHandle(float x, float leftHandleX) {
        // The hit zone is the icon widened by half a handle on each side. Example: leftHandleX
        // 233.5 and handleWidth 66 accept x from 200.5 to 332.5.
        return x >= leftHandleX - handleHalfWidth && x <= leftHandleX + handleWidth + handleHalfWidth;
    }

    private boolean isOutsideOutPointHandle(float x, float rightHandleX) {
        return x < rightHandleX - handleHalfWidth || x > rightHandleX + handleWidth + handleHalfWidth;
    }

    private float xToRatio(float x) {
        // Maps x onto the track and clamps the result to 0..1. Example: width 1000 and half width
        // 33 send x 500 to 467/934, which is 0.5.
        float xRange = getWidth() - (2 * handleHalfWidth);
        float offset = (x - handleHalfWidth) / xRange;
        if (offset > 1f) {
            offset = 1f;
        } else if (offset < 0f) {
            offset = 0f;
        }
        return offset;
    }

    public long getProgress() {
        return this.progress;
    }

    public long getMaxValue() {
        return this.maxValue;
    }

    public long getTrimDuration() {
        return trimDuration;
    }

    private boolean isTrimAtMaxDuration() {
        // A maxTrimDuration of 0 means there is no cap.
        return trimDuration >= maxTrimDuration && maxTrimDuration != 0;
    }

    private boolean isDragging() {
        return inPointDragging || outPointDragging;
    }

    public void setMaxValue(long maxValue) {
        logger.info("setMaxValue: " + maxValue);
        this.maxValue = maxValue;
        // A non-positive max becomes 1, so the later divisions by maxValue have a non-zero
        // divisor.
        if (maxValue <= 0) {
          this.maxValue = 1;
        }
        postInvalidate();
    }

    public void setTrimDuration(long trimDuration) {
        logger.info("setTrimDuration: " + trimDuration);
        // A non-positive duration selects the whole range, so setMaxValue should be called first.
        this.trimDuration = trimDuration > 0 ? trimDuration : this.maxValue;
        postInvalidate();
    }

    public void setTrimInPoint(long trimInPoint) {
        logger.info("setTrimInPoint: " + trimInPoint);
        // Ignored while a handle is being dragged; otherwise the value is clamped to 0..maxValue.
        if (isDragging()) {
            return;
        }
        this.trimInPoint = trimInPoint;
        if (this.trimInPoint < 0) {
            this.trimInPoint = 0;
        }
        if (this.trimInPoint > this.maxValue) {
           this.trimInPoint = this.maxValue;
        }

        postInvalidate();
    }

    public void setProgress(long progress) {
        // Like setTrimInPoint, this is ignored during a drag and clamps progress to 0..maxValue.
        if (isDragging()) {
            return;
        }

        this.progress = progress;
        if (this.progress < 0){
            this.progress = 0;
        }
        if (this.progress > this.maxValue){
            this.progress = this.maxValue;
        }
        postInvalidate();
    }

    public void setChangeMaxDuration(long maxTrimDuration) {
        logger.info("setChangeMaxDuration: " + maxTrimDuration);
        // Negative values are stored as 0, which turns the cap off; no redraw is requested.
        this.maxTrimDuration = maxTrimDuration <= 0 ? 0 : maxTrimDuration;
    }

    public void setOriginalTrimInfo(long trimInPoint, long trimDuration) {
        this.originalTrimStart = trimInPoint;
        this.originalTrimDuration = trimDuration;
        // The view is redrawn only when the new range is valid, meaning a start of at least 0 and
        // a positive duration.
        if (hasOriginalTrim()) {
            postInvalidate();
        }
    }

    private boolean hasOriginalTrim() {
        return originalTrimStart >= 0 && originalTrimDuration > 0;
    }

    public void setOnChangeTrimPointListener(OnTrimPointChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnTrimPointChangeListener {
        /**
         * dragMode is true when the in handle moved and false when the out handle moved.
         */
        void onTrimPointChanging(long trimInPoint, long trimDuration, boolean dragMode);

        void onTrimPointChangeEnd(long trimInPoint, long trimDuration);
    }
}
