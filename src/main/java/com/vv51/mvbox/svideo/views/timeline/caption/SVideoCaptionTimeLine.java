/*
 * A caption timeline made of a strip of thumbnail images, a range bar laid over it, a playhead
 * line and start/end time labels. The selection is held as startPx/endPx along the strip and
 * converted to and from time through the cover image helper, which must be set before setRange,
 * setCurrentPlayTime or any label drawing. A press picks one gesture: the playhead if near it,
 * otherwise the left handle, the right handle or the whole range. Moves update the pixel state,
 * relayout the range view and report progress, range and drag start/end to the listener. Drawing
 * layers the children first, then masks, the playhead and the labels.
 */
package com.vv51.mvbox.svideo.views.timeline.caption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.HapticUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import display.DensityUtils;

import ke0.VideoCoverImageHelper;

public class SVideoCaptionTimeLine extends FrameLayout {

    /**
     * X of the previous touch event, so each move's dx is the delta since the last event, not
     * since the press.
     */
    private float lastTouchX;
    /**
     * Playhead x in view pixels; minPosition (the thumb width) is time zero of the strip, and
     * listeners always receive position minus minPosition.
     */
    private float position;
    private float minPosition;
    private float maxPosition;
    /**
     * Range ends as pixel offsets into the strip. Handle drags keep endPx - startPx at least
     * minRangePx, and endPx is capped at getSeekBarRangeViewMaxOutPx.
     */
    private int startPx;
    private int endPx;
    private Paint textPaint;
    private Paint maskPaint;
    private Drawable baseLine;
    private int baseLineHeight;
    private int baseLineWidth;
    private LinearLayout imageContainer;
    private SVideoCaptionRangeView rangeView;
    private VideoCoverImageHelper coverImageHelper;
    private boolean touchOnBaseLine;
    private CaptionTimeLineListener callback;
    private boolean rangeDragging;//框内拖动
    private boolean leftHandleDragging;//左手柄拖动
    private boolean rightHandleDragging;//右手柄拖动
    /**
     * Stays zero until the first setRange call fills it from the helper.
     */
    private int minRangePx;//最小时长
    /**
     * When false, the range view is hidden, masks and labels are skipped, range touches are
     * ignored and the playhead hit area widens.
     */
    private boolean needDrawSeekBar = true;

    public SVideoCaptionTimeLine(Context context) {
        this(context, null);
    }

    public SVideoCaptionTimeLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoCaptionTimeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBaseLineAndPaints();
    }

    /**
     * Thumbnails start one caption thumb width from the left, matching minPosition, so playhead x
     * minus minPosition is a pixel offset into the strip.
     */
    private void initImageContainer() {
        imageContainer = new BitmapContainer(getContext());
        imageContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 14.5f);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_thumb_width_caption);
        imageContainer.setLayoutParams(layoutParams);
        addView(imageContainer);
    }

    // 基线的绘制
    private void drawBaseLine(Canvas canvas) {
        maxPosition = getWidth() - rangeView.getSeekBarThumbWidth();
        // The playhead is 2dp wide and 73dp tall from the view's top, with its left edge at
        // position; checkBaseLineTouch later reads these bounds.
        baseLine.setBounds((int) position, 0, (int) (position + baseLineWidth), baseLineHeight);
        baseLine.draw(canvas);
    }

    private void drawMask(Canvas canvas) {
        if (!needDrawSeekBar) {
            return;
        }
        // 绘制seekBar左边的遮挡
        int left = rangeView.getLeft();
        // Only the strip outside the range is darkened: from the strip start to the range's left
        // edge, and from its right edge to the strip end, both at the strip's height.
        if (left > rangeView.getThumbWidth()) {
            canvas.drawRect(rangeView.getThumbWidth(), imageContainer.getTop()
                    , left, imageContainer.getBottom(), maskPaint);
        }
        // 绘制seekBar右边的遮挡
        int right = rangeView.getRight();
        if (right < imageContainer.getRight()) {
            canvas.drawRect(right, imageContainer.getTop()
                    , imageContainer.getRight(), imageContainer.getBottom(), maskPaint);
        }

    }

    private void drawTimeText(Canvas canvas) {
        if (!needDrawSeekBar) {
            return;
        }
        String startTimeStr;
        String endTimeStr;
        if (rangeDragging) {
            // While the whole range moves, its length is computed once and one end is derived from
            // the other, so the shown duration stays fixed despite rounding. An end resting on a
            // limit is the anchor.
            int rangeTime = timeToPx(coverImageHelper.getTimeByPx(endPx - startPx));
            long startTime;
            long endTime;
            if (startPx == 0) {
                startTime = 0;
                endTime = startTime + rangeTime;
            } else if (endPx == getSeekBarRangeViewMaxOutPx()) {
                endTime = timeToPx(coverImageHelper.getTimeByPx(endPx));
                startTime = endTime - rangeTime;
            } else {
                startTime = timeToPx(coverImageHelper.getTimeByPx(startPx));
                endTime = startTime + rangeTime;
            }
            startTimeStr = formatSeconds(startTime);
            endTimeStr = formatSeconds(endTime);
        } else {
            startTimeStr = formatSeconds(timeToPx(coverImageHelper.getTimeByPx(startPx)));
            endTimeStr = formatSeconds(timeToPx(coverImageHelper.getTimeByPx(endPx)));
        }
        float startTimeWidth = textPaint.measureText(startTimeStr);
        float endTimeWidth = textPaint.measureText(endTimeStr);
        // True when the two labels would overlap; then only the start label is drawn.
        boolean draw = rangeView.getLeft() + startTimeWidth > rangeView.getRight() - endTimeWidth;
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(startTimeStr, rangeView.getLeft(), getHeight() - getPaddingBottom(), textPaint);
        if (draw) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endTimeStr, rangeView.getRight(), getHeight() - getPaddingBottom(), textPaint);
    }

    /**
     * Takes tenths of a second, e.g. 23 gives "2.3s".
     */
    private String formatSeconds(long millis) {
        long seconds = millis / 10;
        long gs = millis % 10;
        return StringFormatUtil.format("%s.%ss", seconds, gs);
    }

    /**
     * The largest endPx allowed: the image container's width minus its left and right margins.
     */
    private int getSeekBarRangeViewMaxOutPx() {
        LayoutParams layoutParams = (LayoutParams) imageContainer.getLayoutParams();
        return imageContainer.getWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
    }

    /**
     * Same as formatSeconds without the unit suffix, for insertion into the notice string.
     */
    private String formatTime(long millis) {
        long seconds = millis / 10;
        long gs = millis % 10;
        return StringFormatUtil.format("%s.%s", seconds, gs);
    }

    // 转换为0.1秒的单位
    private int timeToPx(long time) {
        // Despite the name, this returns tenths of a second by dividing by 100000, truncating,
        // e.g. 2,350,000 gives 23.
        return (int) (time / 100000L);
    }

    private void updatePosition(float curX) {
        if (!touchOnBaseLine) {
            return;
        }
        // Negative x counts as zero, and an unchanged x causes no redraw or callback. Otherwise
        // the playhead is clamped between the strip start and maxPosition.
        curX = Math.max(0, curX);
        if (position == curX) {
            return;
        }
        position = Math.min(Math.max(curX, minPosition), maxPosition);
        invalidate();
        if (callback != null) {
            callback.onProgressChanged(false, position - minPosition);
        }
    }

    private void dragRange(float curX) {
        if (!rangeDragging) {
            return;
        }
        int dx = (int) (curX - lastTouchX);
        if (dx == 0) {
            return;
        }
        // A leftward move is ignored while the finger is still right of the right thumb, and a
        // rightward one while it is left of the left thumb. After hitting a limit, the range
        // therefore waits for the finger to come back.
        if (dx < 0 && curX > rangeView.getRight() - rangeView.getThumbWidth()) {
            return;
        }
        if (dx > 0 && curX < rangeView.getLeft() + rangeView.getThumbWidth()) {
            return;
        }
        if (dx < 0 && startPx == 0) {
            return;
        }
        // Both ends shift by the same dx, cut at the strip edge to keep the width, e.g. startPx 5
        // with dx -8 becomes dx -5, startPx 0 and endPx 5 lower.
        if (dx < 0) {
            if (startPx + dx < 0) {
                dx = -startPx;
                startPx = 0;
            } else {
                startPx += dx;
            }
            endPx += dx;
        } else {
            if (endPx == getSeekBarRangeViewMaxOutPx()) {
                return;
            }
            int max = getSeekBarRangeViewMaxOutPx();
            if (endPx + dx > max) {
                dx = max - endPx;
                endPx = max;
            } else {
                endPx += dx;
            }
            startPx += dx;
        }
        // The playhead snaps to the range start. Only progress is reported here; the final range
        // goes out in onDragEnd.
        position = startPx + rangeView.getThumbWidth();
        rangeView.requestLayout();
        if (callback != null) {
            callback.onProgressChanged(false, position - minPosition);
        }
    }

    private void dragLeftHandle(float curX) {
        if (!leftHandleDragging) {
            return;
        }
        int dx = (int) (curX - lastTouchX);
        if (dx < 0 && curX > rangeView.getLeft() + rangeView.getThumbWidth()) {
            return;
        }
        if (dx > 0 && curX < rangeView.getLeft()) {
            return;
        }
        if (dx >= 0 && endPx - startPx == minRangePx) {
            return;
        }
        // Start moves by dx and is floored at 0. A width at or below minRangePx is pushed back to
        // exactly the minimum, with a vibration and toast, e.g. endPx 300, minRangePx 40, startPx
        // 250, dx 20 gives 270, then 260.
        startPx += dx;
        startPx = Math.max(0, startPx);
        if (endPx - startPx <= minRangePx) {
            startPx = endPx - minRangePx;
            showMinDurationNotice();
        }
        // The playhead follows the left edge, and the new range is reported before progress.
        position = startPx + rangeView.getThumbWidth();
        rangeView.requestLayout();
        if (callback != null) {
            callback.onRangeChanged(coverImageHelper.getTimeByPx(startPx)
                    , coverImageHelper.getTimeByPx(endPx));
            callback.onProgressChanged(false, position - minPosition);
        }
    }

    private void dragRightHandle(float curX) {
        if (!rightHandleDragging) {
            return;
        }
        int dx = (int) (curX - lastTouchX);
        if (dx == 0) {
            return;
        }
        if (dx < 0 && curX > rangeView.getRight()) {
            return;
        }
        if (dx > 0 && curX < rangeView.getRight() - rangeView.getThumbWidth()) {
            return;
        }
        if (dx < 0 && endPx - startPx == minRangePx) {
            return;
        }
        // Mirrors the left handle: the end is capped at the strip maximum, then kept minRangePx
        // past startPx.
        endPx += dx;
        endPx = Math.min(getSeekBarRangeViewMaxOutPx(), endPx);
        if (endPx - startPx <= minRangePx) {
            endPx = startPx + minRangePx;
            showMinDurationNotice();
        }
        // The playhead follows the right edge; this is the only path that reports progress with
        // true.
        position = endPx + rangeView.getThumbWidth();
        rangeView.requestLayout();
        if (callback != null) {
            callback.onRangeChanged(coverImageHelper.getTimeByPx(startPx)
                    , coverImageHelper.getTimeByPx(endPx));
            callback.onProgressChanged(true, position - minPosition);
        }
    }

    private void initBaseLineAndPaints() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(ResourceUtil.getColor(R.color.ff_85_222222));
        maskPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ResourceUtil.getColor(R.color.color_6a6a6d));
        textPaint.setTextSize(ResourceUtil.getDimension(R.dimen.dp_12));
        // The container is added before the range view, so the range draws over the thumbnails.
        // The range view must exist before minPosition is read from it.
        initImageContainer();
        initRangeView();
        minPosition = position = rangeView.getSeekBarThumbWidth();
        baseLine = ResourceUtil.getDrawable(R.drawable.video_clip_time_base_line);
        baseLineWidth = DensityUtils.dp2px(getContext(), 2);
        baseLineHeight = DensityUtils.dp2px(getContext(), 73);
    }

    private void checkBaseLineTouch(float downX, float downY) {
        Rect bounds = baseLine.getBounds();
        // The hit zone reaches two baseline widths past each side, four when the seek bar is
        // hidden. Before the first draw the bounds are empty, so no press can hit.
        int width = bounds.width() * 2;
        if (!needDrawSeekBar) {
            width = bounds.width() * 4;
        }
        touchOnBaseLine = downX >= bounds.left - width
                && downX < bounds.right + width
                && downY >= bounds.top
                && downY < bounds.bottom;
    }

    private void checkRangeTouch(float downX, float downY) {
        // The playhead takes priority over the range.
        if (touchOnBaseLine || !needDrawSeekBar) {
            return;
        }
        int rangeLeft = rangeView.getLeft();
        int rangeRight = rangeView.getRight();
        int rangeTop = rangeView.getTop();
        int rangeBottom = rangeView.getBottom();
        // Inside the range, a press within one thumb width of the left edge picks the left handle,
        // within one of the right edge the right handle, and anywhere else the whole range. A
        // press outside starts no drag.
        rangeDragging = downX >= rangeLeft && downX < rangeRight
                && downY >= rangeTop && downY < rangeBottom;
        if (rangeDragging) {
            if (downX <= rangeLeft + rangeView.getThumbWidth()) {
                leftHandleDragging = true;
                rangeDragging = false;
            } else if (downX >= rangeRight - rangeView.getThumbWidth()) {
                rightHandleDragging = true;
                rangeDragging = false;
            }
        } else {
            rightHandleDragging = leftHandleDragging = false;
        }
        notifyDragStart();
    }

    private void notifyDragEnd() {
        if (leftHandleDragging || rightHandleDragging || rangeDragging) {
            if (callback != null) {
                callback.onDragEnd(coverImageHelper.getTimeByPx(startPx)
                        , coverImageHelper.getTimeByPx(endPx));
            }
        }
    }

    private void notifyDragStart() {
        if (leftHandleDragging || rightHandleDragging || rangeDragging) {
            if (callback != null) {
                callback.onDragStart();
            }
        }
    }

    private void showMinDurationNotice() {
        HapticUtils.vibrate(getContext());
        // timeToPx(100000) is 1, so the notice shows the minimum length as "0.1".
        ToastUtil.show(StringFormatUtil.format(ResourceUtil.getString(R.string.svideo_caption_min_druation_notice),
                formatTime(timeToPx(100000L))));
    }

    public void addImage(ImageView imageView, LinearLayout.LayoutParams layoutParams) {
        imageContainer.addView(imageView, layoutParams);
    }


    public void initRangeView() {
        rangeView = new SVideoCaptionRangeView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 11.5f);
        rangeView.setLayoutParams(layoutParams);
        addView(rangeView);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so masks, playhead and labels appear above the thumbnails and
        // range bar.
        maxPosition = getWidth() - rangeView.getSeekBarThumbWidth();
        drawMask(canvas);
        drawBaseLine(canvas);
        drawTimeText(canvas);
    }

    public ImageView getImageAt(int index) {
        // Out-of-range indexes give null; the cast expects only ImageViews added through addImage.
        if (index < 0 || index > imageContainer.getChildCount() - 1) {
            return null;
        }
        return (ImageView) imageContainer.getChildAt(index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper hears of every attach and detach, temporary ones included.
        if (coverImageHelper != null) {
            coverImageHelper.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (coverImageHelper != null) {
            coverImageHelper.onDetached();
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (coverImageHelper != null) {
            coverImageHelper.onAttached();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Overrides the FrameLayout placement to put the range at startPx, keeping the vertical
        // position from super.
        rangeView.layout(startPx, rangeView.getTop(), startPx + rangeView.getMeasuredWidth(), rangeView.getBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the range with width endPx - startPx and the strip's height. The range view
        // then adds its padding, and a zero width keeps it collapsed.
        rangeView.measure(MeasureSpec.makeMeasureSpec(endPx - startPx, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(imageContainer.getMeasuredHeight(), MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (coverImageHelper != null) {
            coverImageHelper.onDetached();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float curX = ev.getX();
        float curY = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                checkBaseLineTouch(curX, curY);
                checkRangeTouch(curX, curY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                notifyDragEnd();
                // All gesture flags are cleared so the next press chooses afresh.
                touchOnBaseLine = rightHandleDragging = leftHandleDragging = rangeDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each mover returns unless its flag was set at the press, so at most one of the
                // range movers acts per gesture.
                updatePosition(curX);
                dragLeftHandle(curX);
                dragRightHandle(curX);
                dragRange(curX);
                break;
            default:
                break;
        }
        lastTouchX = curX;
        // Consumes the whole gesture so later moves and the up reach this view.
        return true;
    }

    public void setCallBack(CaptionTimeLineListener callback) {
        this.callback = callback;
    }

    public void setCurrentPlayTime(long time) {
        // Needs the helper to be set; the result is not clamped to the strip.
        position = coverImageHelper.getPxByTime(time) + minPosition;
        invalidate();
    }

    public void setNeedDrawSeekBar(boolean needDrawSeekBar) {
        this.needDrawSeekBar = needDrawSeekBar;
        // INVISIBLE keeps the range's layout slot.
        rangeView.setVisibility(needDrawSeekBar ? View.VISIBLE : INVISIBLE);
        rangeView.requestLayout();
    }

    public void setVideoCoverImageHelper(VideoCoverImageHelper coverImageHelper) {
        this.coverImageHelper = coverImageHelper;
    }

    public void setRange(long startTime, long endTime) {
        // The minimum length is computed once, on the first call, so the helper must already be
        // set.
        if (minRangePx == 0) {
            minRangePx = coverImageHelper.getPxByTime(100000L);
        }
        rangeDragging = false;
        startPx = coverImageHelper.getPxByTime(startTime);
        endPx = coverImageHelper.getPxByTime(endTime);
        rangeView.requestLayout();
    }

    public interface CaptionTimeLineListener {//时间轴监听

        void onProgressChanged(boolean left, float position);//位置改变，仅右手柄拖动时 left 为true

        void onRangeChanged(long startTime, long endTime);

        void onDragStart();//开始拖动

        void onDragEnd(long startTime, long endTime);//结束拖动

    }

    /**
     * Clips its children to a rectangle with 3dp rounded corners, rebuilt from the measured size
     * on each draw.
     */
    public static class BitmapContainer extends LinearLayout {

        private final Path clipPath = new Path();
        private final RectF bounds = new RectF();
        private final int cornerRadius = DensityUtils.dp2px(getContext(), 3);

        public BitmapContainer(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
        }
    }
}
