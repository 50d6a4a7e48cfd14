/*
 * Custom View that draws a round record button with an elapsed-time label and a progress ring, and
 * turns touches into record start, stop, drag-zoom and tap events for a RecordStateListener.
 * onDraw runs its steps in a fixed order, because later steps read rectangles (timeTextRect,
 * circleRect, zoomRect) that earlier steps write. onTouchEvent drives the recordMode state
 * machine. A release starts or ends recording. With dragEnable set, a one-second hold or a drag
 * past the touch slop enters zoom_record, where the view follows the finger and reports a zoom
 * factor until release. Time budgets come in through the public setters, and ring angles are
 * scaled against recordTimeLong.
 */
package com.vv51.mvbox.svideo.views.recordcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import java.util.ArrayList;

public class RecordControlView extends View {
    private static final Logger LOGGER = Logger.getLogger("RecordControlView");

    /**
     * Set true when a release keeps recording through startRecording, and cleared by finishRecord
     * and stopRecording.
     */
    private boolean recordActive;

    /**
     * 普通状态下绘制的图片
     */
    private Drawable normalDrawable;

    /**
     * 录制状态下绘制的图片
     */
    private Drawable recordDrawable;

    /**
     * 停止状态下 的图片
     */
    private Drawable stopDrawable;

    /**
     * 录制状态下的时间颜色
     */
    private int recordTimingColor;

    /**
     * 控制是否显示时间的开关
     */
    private boolean timeShowingEnable;

    /**
     * 是否开启视频录制拖拽模式
     */
    private boolean dragEnable;

    /**
     * 时间文字的颜色
     */
    private int timeTextColor;

    /**
     * 时间文字的大小
     */
    private float timeTextSize;

    /**
     * 时间文字的边距
     */
    private float timeTextMargin;

    /**
     * 普通状态下圆环的颜色
     */
    private int normalRoundColor;

    /**
     * 普通状态下圆环圈的颜色
     */
    private int normalTimingColor;

    /**
     * 录制状态下圆环的颜色
     */
    private int recordRoundColor;

    /**
     * 普通状态下圆环的宽度
     */
    private float normalRoundWidth;

    /**
     * 录制状态下圆环的宽度
     */
    private float recordRoundWidth;

    /**
     * 缩小状态下圆环宽度 单位是像素px
     */
    private float zoomRoundWidth;

    /**
     * 缩小时控件的高度
     */
    private float zoomHeight;

    /**
     * 缩小时控件的宽度
     */
    private float zoomWidth;

    /**
     * 视频最长允许录制的时间
     */
    private long recordTimeLong;

    /**
     * ，正常状态下里层圆的宽度
     */
    private float normalWidth;

    /**
     * 正常状态下 里层圆的高度
     */
    private float normalHeight;

    /**
     * 录制时状态下里层圆的宽度
     */
    private float recordWidth;

    /**
     * 录制状态下 里层圆的高度
     */
    private float recordHeight;

    /**
     * 每次录制后最后时间分段,单位是毫秒
     */
    private ArrayList<Long> recordTimeSegments;

    /**
     * Written by drawTimeText on each frame that shows the label; drawZoomCircle reads its height,
     * so while the label is hidden it keeps the last laid-out values.
     */
    private RectF timeTextRect = new RectF();
    /**
     * 中心按钮的矩形区域,用于画一个大圆或者小圆
     */
    private RectF circleRect = new RectF();

    /**
     * 缩放状态时的矩形框大小
     */
    private RectF zoomRect = new RectF();

    /**
     * 缩放状态的颜色
     */
    private int zoomRoundColor;

    /**
     * 中心图像宽度和高度变化的速度
     */
    private float zoomImageSpeed;

    /**
     * 按下时的坐标xy
     */
    private float touchDownX, touchDownY;

    /**
     * touch事件的誤差值
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();


    /**
     * Shared by the zoom ring and every arc segment; each draw sets its own stroke width, colour
     * and style before use, so none relies on an earlier setting.
     */
    private Paint arcPaint = new Paint();
    /**
     * Set from outside and compared with recordTimeLong * 1000 in getRemainingRecordTime; together
     * with extraRecordTime it decides whether an idle button shows stop_record or ORIGIN.
     */
    private long allRecordTime = 0;
    /**
     * Starts at 0; read by isRecordTimeReached and setRecordModeIsIdle.
     */
    private long extraRecordTime = 0;

    /**
     * 固定点停止录制的时间
     */
    private long fixedStopPoint = 0;

    private Paint textPaint = new Paint();
    /**
     * 在Zoom模式中中心图像的宽高
     */
    private float zoomCenterX, zoomCenterY;

    /**
     * 当前是否是touch事务已经被条截
     */
    private boolean touchCancelled = false;

    /**
     * 缩放任务
     */
    private boolean zoomStart;

    /**
     * Held as one Runnable instance because each evaluation of a method reference can create a new
     * object, and removeCallbacks only removes the instance that was posted.
     */
    private final Runnable zoomTimeout = this::onZoomTimeout;

    /**
     * 录制模式
     */
    private RecordMode recordMode = RecordMode.ORIGIN;

    /**
     * Defaults to false; while false, isRecordTimeReached treats an extraRecordTime of zero or
     * less as reached, so a release ends recording.
     */
    private boolean allowEmptyRecord;
    /**
     * 播放速度
     */
    private float playSpeed = 1.0f;
    /**
     * 剩余的录制时间
     */
    private long leftRecordTime;

    /**
     * Set to the cap from getMaxRecordDuration when a release keeps recording instead of stopping.
     */
    private long pendingRecordTime;
    private RecordStateListener listener;
    /**
     * Decided on ACTION_DOWN by updateTouchIgnored and kept for the rest of the gesture, so the
     * MOVE and UP of an ignored press are dropped.
     */
    private boolean touchIgnored;
    /**
     * True from construction; when false, new presses are ignored, and moves and releases only act
     * in zoom_record.
     */
    private boolean touchable;

    public RecordControlView(Context context) {
        this(context, null);
    }

    public RecordControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads each styled attribute with a dp-based or resource-colour default, then recycles the
     * TypedArray; dimensions arrive in pixels, while recordTimeLong is read as a plain integer
     * that defaults to 11.
     */
    public RecordControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recordTimeSegments = new ArrayList<>();
        TypedArray typedAttr = context.obtainStyledAttributes(attrs, R.styleable.RecordControlView);

        normalDrawable = typedAttr.getDrawable(R.styleable.RecordControlView_normalDrawable);
        recordDrawable = typedAttr.getDrawable(R.styleable.RecordControlView_recordDrawable);
        stopDrawable = typedAttr.getDrawable(R.styleable.RecordControlView_stopDrawable);

        timeShowingEnable = typedAttr.getBoolean(R.styleable.RecordControlView_timeShowingEnable, true);
        dragEnable = typedAttr.getBoolean(R.styleable.RecordControlView_dragEnable, true);

        timeTextColor = typedAttr.getColor(R.styleable.RecordControlView_timeTextColor, ResourceUtil.getColor(R.color.color_ffffff));
        timeTextSize = typedAttr.getDimension(R.styleable.RecordControlView_timeTextSize, DensityUtil2.dip2px(getContext(), 14f));
        timeTextMargin = typedAttr.getDimension(R.styleable.RecordControlView_timeTextMargin, DensityUtil2.dip2px(getContext(), 5f));

        normalRoundColor = typedAttr.getColor(R.styleable.RecordControlView_normalRoundColor, ResourceUtil.getColor(R.color.color_ff4e46));
        normalTimingColor = typedAttr.getColor(R.styleable.RecordControlView_normalTimingColor, ResourceUtil.getColor(R.color.color_ff4e46));

        recordRoundColor = typedAttr.getColor(R.styleable.RecordControlView_recordRoundColor, ResourceUtil.getColor(R.color.color_ff4e46));
        recordTimingColor = typedAttr.getColor(R.styleable.RecordControlView_recordTimingColor, ResourceUtil.getColor(R.color.color_ffffff));

        normalRoundWidth = typedAttr.getDimension(R.styleable.RecordControlView_normalRoundWidth, DensityUtil2.dip2px(getContext(), 3f));
        recordRoundWidth = typedAttr.getDimension(R.styleable.RecordControlView_recordRoundWidth, DensityUtil2.dip2px(getContext(), 3f));
        zoomRoundWidth = typedAttr.getDimension(R.styleable.RecordControlView_zoomRoundWidth, DensityUtil2.dip2px(getContext(), 3f));

        zoomHeight = typedAttr.getDimension(R.styleable.RecordControlView_zoomHeight, DensityUtil2.dip2px(getContext(), 120f));
        zoomWidth = typedAttr.getDimension(R.styleable.RecordControlView_zoomWidth, DensityUtil2.dip2px(getContext(), 120f));

        recordTimeLong = typedAttr.getInteger(R.styleable.RecordControlView_recordTimeLong, 11);
        normalWidth = typedAttr.getDimension(R.styleable.RecordControlView_normalWidth, DensityUtil2.dip2px(getContext(), 75f));
        normalHeight = typedAttr.getDimension(R.styleable.RecordControlView_normalHeight, DensityUtil2.dip2px(getContext(), 75f));
        recordWidth = typedAttr.getDimension(R.styleable.RecordControlView_recordWidth, DensityUtil2.dip2px(getContext(), 90f));
        recordHeight = typedAttr.getDimension(R.styleable.RecordControlView_recordHeight, DensityUtil2.dip2px(getContext(), 90f));

        zoomRoundColor = typedAttr.getColor(R.styleable.RecordControlView_zoomRoundColor, ResourceUtil.getColor(R.color.color_99ffffff));
        zoomImageSpeed = typedAttr.getDimension(R.styleable.RecordControlView_zoomImageSpeed, DensityUtil2.dip2px(getContext(), -1f));
        // The budget starts full, which also keeps the time label hidden until leftRecordTime
        // changes.
        leftRecordTime = recordTimeLong;

        touchable = true;

        typedAttr.recycle();
        // Runs after the attribute reads because the paint copies timeTextColor and timeTextSize
        // once, here.
        initTextPaint();
    }

    /**
     * Draws the elapsed time centred horizontally above the button; its top depends on the mode,
     * so it sits just above the zoom ring in zoom_record and above the smaller record circle
     * otherwise.
     */
    void drawTimeText(Canvas canvas) {
        if(!isTimeTextVisible()) return;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        long duration = recordTimeLong;
        // The elapsed value is recordTimeLong minus leftRecordTime, capped at recordTimeLong; for
        // example, a maximum of 11 with 4 left passes 7 to formatTime.
        String time = formatTime(Math.min(duration - leftRecordTime, duration), true);
        float timeTextWidth = textPaint.measureText(time);

        // 設置時間文件提示顯示的位置
        float textHeight = timeTextSize + timeTextMargin;
        // Vertical slack is height minus the label and the zoom band, halved, so that label and
        // band are centred together; height 200, text 19 and zoom 120 give 30.5.
        float timeTextHeight = (height - textHeight - zoomHeight) / 2.0f;
        // ORIGIN has no case because isTimeTextVisible returns false for it, so this method never
        // gets here in that mode.
        switch (recordMode) {
            case zoom_record:
                timeTextRect.top = timeTextHeight;
                break;
            case stop_record:
            case recording:
                timeTextRect.top = timeTextHeight + (zoomHeight - recordHeight) / 2.0f;
                break;
        }

        // Bottom minus top equals timeTextSize, which drawZoomCircle relies on through
        // timeTextRect.height().
        timeTextRect.bottom = timeTextRect.top + textHeight - timeTextMargin;
        float timeTextLeft = (width - timeTextWidth) / 2.0f;
        timeTextRect.left = timeTextLeft;
        timeTextRect.right = width - timeTextLeft;
        // The y argument of drawText is the text baseline, so the label sits with its baseline on
        // the rect's bottom.
        canvas.drawText(time, timeTextLeft, timeTextRect.bottom, textPaint);
    }

    /*************begin of 外部setter和getter*********************/
    //获取视频最大的时间限制
    public long getRecordTimeLong() {
        return recordTimeLong;
    }

    //获取视频全部录制的时间
    public long getAllRecordTime() {
        return allRecordTime;
    }

    //获取视频全部录制的时间
    public long getAllRecordTimeMs() {
        // Integer division by 1000 drops the remainder: 12345 gives 12.
        return allRecordTime / 1000;
    }

    //获取视频固定时间停止录制的时间
    public float getFixedStopPointTime() {
        return fixedStopPoint;
    }

    public RecordMode getRecordMode() {
        return recordMode;
    }

    //设置视频最大的时间限制
    public void setRecordTimeLong(long recordTimeLong) {
        LOGGER.debug("setRecordTimeLong() recordTimeLong=%s", recordTimeLong);
        this.recordTimeLong = recordTimeLong;
        // Refills the remaining budget to the new maximum, which hides the label again until time
        // is used.
        setLeftRecordTime(recordTimeLong);
        invalidate();
    }

    //设置视频全部录制的时间
    public void setAllRecordTime(long allRecordTime) {
        this.allRecordTime = allRecordTime;
    }

    //设置视频固定时间停止录制的时间
    public void setFixedPointStopTime(float time) {
        // Multiplied by 1000 and truncated through an int cast, so 2.5 gives 2500.
        this.fixedStopPoint = (int) (time * 1000);
    }

    public void setOnRecordStateChangedListener(RecordStateListener l) {
         listener = l;
    }

    /*************end of 外部setter和getter*********************/
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawTimeText sets timeTextRect, which the zoom ring uses, and
        // drawRecordButton sets circleRect and zoomRect, which the two arc passes after it use.
        drawTimeText(canvas);
        drawRecordButton(canvas);

        //画固定停止点
        drawFixedStopPoint(canvas);
        //画分段录制点
        drawRecordSegments(canvas);
    }

    /**
     * Picks the drawable and its square bounds for the mode and places it centred in the zoom band
     * below the label; in zoom_record it also draws the outer ring and advances the pulsing centre
     * size.
     */
    private void drawRecordButton(Canvas canvas) {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        float textHeight = timeTextSize + timeTextMargin;
        // Same slack as in drawTimeText, here measured up from the bottom edge.
        float controllerHeight = (height - textHeight -  zoomHeight) / 2.0f;
        Drawable drawable = normalDrawable;
        switch (recordMode) {
            case zoom_record:
                drawZoomCircle(canvas, width, height);
                drawable = recordDrawable;
                circleRect.left = (width - zoomCenterX) / 2.0f;
                circleRect.right = circleRect.left + zoomCenterX;
                // Height 200, slack 30.5, zoom band 120 and centre 90 give a bottom of 200 - 30.5
                // - 15 = 154.5.
                circleRect.bottom = height - controllerHeight - (zoomHeight - zoomCenterY) / 2f;
                circleRect.top = circleRect.bottom - zoomCenterY;

                // The size changes by zoomImageSpeed once per draw, so the pulse only advances as
                // often as the view is redrawn, such as on each drag move that calls invalidate.
                zoomCenterX += zoomImageSpeed;
                zoomCenterY += zoomImageSpeed;
                // Reverses direction when the size reaches either bound: starting at recordWidth
                // with a negative speed, it shrinks to normalWidth and then grows back.
                if (zoomCenterX <= normalWidth || zoomCenterX >= recordWidth) {
                    zoomImageSpeed = 0f - zoomImageSpeed;
                }
                break;
            case recording:
                drawable = recordDrawable;
                circleRect.left = (width - recordWidth) / 2;
                circleRect.right = circleRect.left + recordWidth;
                circleRect.bottom = height - controllerHeight - (zoomHeight - recordHeight) / 2f;
                circleRect.top = circleRect.bottom - recordHeight;
                break;

            case stop_record:
                drawable = stopDrawable;
                circleRect.left = (width - recordWidth) / 2.0f;
                circleRect.right = circleRect.left + recordWidth;
                circleRect.bottom = height - controllerHeight - (zoomHeight - recordHeight) / 2f;
                circleRect.top = circleRect.bottom - recordHeight;
                break;
            case ORIGIN:
                drawable = normalDrawable;
                circleRect.left = (width - normalWidth) / 2.0f;
                circleRect.right = circleRect.left + normalWidth;
                circleRect.bottom = height - controllerHeight - (zoomHeight - normalHeight) / 2f;
                circleRect.top = circleRect.bottom - normalHeight;
                break;
        }
        // Float bounds are truncated to whole pixels.
        drawable.setBounds((int) circleRect.left, (int) circleRect.top, (int) circleRect.right, (int) circleRect.bottom);
        drawable.draw(canvas);
    }

    /**
     * Strokes a full circle inside a zoomWidth by zoomHeight box that is centred horizontally and
     * placed below the label, and keeps the box in zoomRect for drawArcSegment.
     */
    private void drawZoomCircle(Canvas canvas, int width, int height) {
        arcPaint.setStrokeWidth(zoomRoundWidth);
        arcPaint.setColor(zoomRoundColor);

        int centerLeft = (int) (width - zoomWidth) / 2;
        float textHeight = timeTextRect.height() + timeTextMargin;
        // The box top is the slack plus the label height, the same band drawRecordButton centres
        // the button in, because timeTextRect.height() equals timeTextSize.
        int centerTop = (int) ((height - textHeight - zoomHeight) / 2f + textHeight);

        // Insetting by half the stroke keeps the whole stroke inside the box, since Canvas centres
        // a stroke on the arc's path.
        zoomRect.left = centerLeft + zoomRoundWidth / 2f;
        zoomRect.right = centerLeft + (int) zoomWidth - zoomRoundWidth / 2f;
        zoomRect.bottom = centerTop + (int) zoomHeight - zoomRoundWidth / 2f;
        zoomRect.top = centerTop + zoomRoundWidth / 2f;

        arcPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(zoomRect, 90, 360, false, arcPaint);
    }

    void drawFixedStopPoint(Canvas canvas) {
        // Only for a point strictly between 0 and recordTimeLong; this also keeps recordTimeLong
        // at 2 or more, so the long division in getFixedStopPointTimeAngle cannot divide by zero.
        // The 3-degree tick starts at that angle.
        if (fixedStopPoint > 0 && fixedStopPoint < recordTimeLong) {
            drawArcSegment(canvas, getFixedStopPointTimeAngle(), 3, true);
        }
    }

    void drawRecordSegments(Canvas canvas) {
        // No progress is shown in ORIGIN, and nothing is drawn when the list is empty.
        if (recordMode == RecordMode.ORIGIN) return;
        int length = recordTimeSegments.size();
        if (length == 0) return;
        // The progress arc runs clockwise from the top (270 degrees in Canvas angles) to the last
        // segment's time.
        float lastTimeAngle = getAngleByTime2(recordTimeSegments.get(length - 1));
        drawArcSegment(canvas, 270, lastTimeAngle, false);
        int lastDrawIndex = length - 1;
        for (int i = 0; i < length; i++) {
            long segmentTime = recordTimeSegments.get(i);
            // While recording or zoomed, the last entry is the moving end of the arc, so it gets
            // no tick.
            if ((recordMode == RecordMode.recording || recordMode == RecordMode.zoom_record) && i == lastDrawIndex) {
                break;
            }
            // Ticks are 3 degrees wide and are centred on the segment's angle by starting 1.5
            // degrees earlier.
            float timeAngle = 270 + getAngleByTime2(segmentTime) - 1.5f;
            // A segment that ends exactly at fixedStopPoint is skipped, since drawFixedStopPoint
            // already draws a tick there.
            if (segmentTime != fixedStopPoint) {
                drawArcSegment(canvas, timeAngle, 3, true);
            }
        }
    }

    /**
     * zoom_record draws on zoomRect from drawZoomCircle; recording and stop_record draw on
     * circleRect inset by half of normalRoundWidth; ORIGIN does the same in normalTimingColor.
     * Outside ORIGIN, isFixedPoint picks recordTimingColor for ticks and recordRoundColor for
     * progress.
     */
    void drawArcSegment(Canvas canvas, float angleStart, float angleCount, boolean isFixedPoint) {
        RectF tempRecordRect;
        float roundWidth = normalRoundWidth / 2;
        arcPaint.setAntiAlias(true); //消除锯齿
        arcPaint.setStyle(Paint.Style.STROKE); //Paint.Style.STROKE：空心
        switch (recordMode) {
            case zoom_record:
                arcPaint.setStrokeWidth(zoomRoundWidth); //设置圆环的宽度
                if (isFixedPoint) {
                    arcPaint.setColor(recordTimingColor); //设置进度圈的颜色
                } else {
                    arcPaint.setColor(recordRoundColor); //设置进度圈的颜色
                }

                canvas.drawArc(zoomRect, angleStart, angleCount, false, arcPaint); //根据进度画圆弧
                break;
            case stop_record:
            case recording:
                arcPaint.setStrokeWidth(recordRoundWidth); //设置圆环的宽度
                if (isFixedPoint) {
                    arcPaint.setColor(recordTimingColor); //设置进度圈的颜色
                } else {
                    arcPaint.setColor(recordRoundColor); //设置进度圈的颜色
                }

                tempRecordRect = insetRect(circleRect, roundWidth);
                canvas.drawArc(tempRecordRect, angleStart, angleCount, false, arcPaint); //根据进度画圆弧
                break;
            case ORIGIN:
                arcPaint.setStrokeWidth(normalRoundWidth); //设置圆环的宽度
                arcPaint.setColor(normalTimingColor); //设置进度圈的颜色

                tempRecordRect = insetRect(circleRect, roundWidth);
                canvas.drawArc(tempRecordRect, angleStart, angleCount, false, arcPaint); //根据进度画圆弧
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only under AT_MOST, as with wrap_content, does the view choose its own size; EXACTLY and
        // UNSPECIFIED use the View default.
        if (heightSpecMode != MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Sized to the zoom box plus the label strip, so the largest ring and the text fit.
        setMeasuredDimension((int) zoomWidth, (int) (zoomHeight + timeTextSize + timeTextMargin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside the circle, touches pass to View unless recording is active or the gesture is
        // cancelled. This lets a drag keep working after the finger leaves the button.
        if (!isTouchInCircle(event) && !isRecordingState()
                && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(event);
        }

        // Past the check above, every event is consumed by returning true, so the view keeps
        // receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An ignored press still returns true, so its MOVE and UP still arrive and are
                // then dropped through touchIgnored.
                if (!updateTouchIgnored(event)) {
                    break;
                }
                // 记录按下的位置
                touchDownX = event.getRawX();
                // Raw screen coordinates are used because the view itself moves during a drag, and
                // view-local coordinates would shift with the translation.
                touchDownY = event.getRawY();
                // Arms the one-second hold timer only when idle with time left; an earlier release
                // or cancel removes it.
                if(dragEnable) scheduleZoomIfIdle();

                // Clears a cancel left over from the previous gesture.
                touchCancelled = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // A drag needs dragEnable, a press that is neither ignored nor cancelled, a mode
                // other than plain recording, and movement past the touch slop.
                if (!shouldStartDrag(event)) {
                    break;
                }
                if (leftRecordTime > 0) {
                    // Y before and after the translation lets updateZoomProgress tell whether the
                    // view actually moved.
                    float fy = getY();
                    // 修改控件的位置，达到拖拽的效果
                    setTranslation(event.getRawX() - touchDownX,event.getRawY() - touchDownY);
                    float ly = getY();

                    // The first qualifying move turns the press into zoom recording and reports a
                    // start.
                    if(recordMode != RecordMode.zoom_record){
                        enterZoomMode();
                    }

                    updateZoomProgress(event.getRawY(), fy, ly);

                    invalidate();
                } else {
                    // With no time left, a drag ends the session and reports it as finished.
                    stopRecording(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clearing the flag and removing the pending one-second runnable ends the hold
                // timer for this release.
                cancelZoomPending();

                if (!shouldHandleRelease(event)) {
                    break;
                }
                // A gesture that saw ACTION_CANCEL does nothing on release.
                if (touchCancelled) {
                    touchCancelled = false;
                    break;
                }

                // Branch order: a zoom release first, then a start from idle, then the end of a
                // plain recording, then a tap when no time is left; an idle tap with no time left
                // falls through to the last branch.
                if (recordMode == RecordMode.zoom_record) {
                    finishRecordByTime(true);
                } else if (isIdleWithLeftTime()) {
                    // 点击开始录制
                    setRecordModeInternal(RecordMode.recording);
                    notifyRecordStarted();
                } else if (recordMode == RecordMode.recording) {
                    finishRecordByTime(false);
                } else if (leftRecordTime <= 0) {
                    // 没有剩余的录制时间,通知单击
                    notifyTapWithoutRecord();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // No release follows a cancel: the hold timer ends and the button moves back.
                cancelZoomPending();
                touchCancelled = true;
                postResetTranslation();
                break;
        }
        return true;
    }

    //通知缩放比例变化
    private void notifyZoomChanged(float factor) {
        if (listener != null) {
            LOGGER.debug("RecordControlView::onZoom:%f", factor);
            listener.onZoomChanged(factor);
        }
    }

    /**
     * Returns false and marks the gesture ignored when the view is not touchable or
     * DensityUtil.isTouchBlocked() is true.
     */
    private boolean updateTouchIgnored(MotionEvent event) {
        if(!touchable || DensityUtil.isTouchBlocked()) {
            touchIgnored = true;
            return false;
        } else {
            touchIgnored = false;
        }
        return true;
    }

    private boolean shouldStartDrag(MotionEvent event) {
        if (!dragEnable || touchIgnored || touchCancelled) {
            return false;
        }
        // Plain recording never drags; a zoom drag that started earlier goes on even if touchable
        // has since been cleared.
        if (recordMode == RecordMode.recording) {
            return false;
        }
        // 移動的范围要大于誤差值
        return isMovedBeyondSlop(event) && (touchable || recordMode == RecordMode.zoom_record);
    }

    /**
     * A release counts unless the press was ignored; when touchable is false, only a zoom release
     * still counts.
     */
    private boolean shouldHandleRelease(MotionEvent event) {
        if (touchIgnored) {
            return false;
        }
        return touchable || recordMode == RecordMode.zoom_record;
    }

    /**
     * Uses the rect from the last draw in view-local coordinates, so it tests against where the
     * button was painted.
     */
    private boolean isTouchInCircle(MotionEvent event) {
        return circleRect.contains(event.getX(), event.getY());
    }

    private boolean isIdleWithLeftTime() {
        return (recordMode == RecordMode.ORIGIN || recordMode == RecordMode.stop_record)
                && leftRecordTime > 0;
    }

    /**
     * Shared by the hold timer and the first drag move; cancelling the timer first stops it from
     * entering zoom a second time.
     */
    private void enterZoomMode() {
        cancelZoomPending();
        zoomCenterX = recordWidth;
        zoomCenterY = recordHeight;
        // Forces a negative speed so the pulse first shrinks from recordWidth toward normalWidth.
        if (zoomImageSpeed > 0.0f) {
            zoomImageSpeed = 0.0f - zoomImageSpeed;
        }
        setRecordModeInternal(RecordMode.zoom_record);
        notifyRecordStarted();
        notifyZoomChanged(0.0f);
        requestLayout();
    }

    /**
     * Reports only upward movement while the view really moved; the factor is the share of the
     * distance from the press point to the screen top covered so far, so pressed at 1500 and now
     * at 900 gives 0.4.
     */
    private void updateZoomProgress(float currentY, float previousY, float nextY) {
        if (nextY != previousY && currentY < touchDownY) {
            notifyZoomChanged((touchDownY - currentY) / touchDownY);
        }
    }

    /**
     * 录制的时间用完后通知
     */
    private void finishRecord() {
        // Used when a plain recording is released once the cap is reached; the mode falls back
        // according to whether any segment exists.
        recordActive = false;
        if (recordTimeSegments.size() == 0) {
            setRecordModeInternal(RecordMode.ORIGIN);
        } else {
            // 有录制的时间段
            setRecordModeInternal(RecordMode.stop_record);
        }

        notifyRecordStopped();
        requestLayout();
    }

    private void notifyRecordStopped() {
        if (listener != null) {
            listener.onRecordStopped();
        }
    }

    private void notifyRecordStarted() {
        if (listener != null) {
            listener.onRecordStarted();
        }
    }

    private void notifyRecordFinished() {
        if (listener != null) {
            listener.onRecordFinished();
        }
    }

    private void notifyTapWithoutRecord() {
        if (listener != null) {
            listener.onTapWithoutRecord();
        }
    }

    /**
     * Same test as isIdleWithLeftTime, ORIGIN or stop_record with leftRecordTime above zero; it
     * gates both arming and firing of the hold timer.
     */
    private boolean isIdleWithRecordedTime() {
        return (recordMode == RecordMode.ORIGIN || recordMode == RecordMode.stop_record)
                && leftRecordTime > 0;
    }

    private void scheduleZoomIfIdle() {
        if (!isIdleWithRecordedTime()) return;

        scheduleZoomMode();
    }

    /**
     * Falls back to idle by total recorded time, then reports finished when the budget ran out
     * during a drag, or stopped when a zoom release reached the cap.
     */
    private void stopRecording(boolean finished) {
        recordActive = false;
        setRecordModeIsIdle();
        if (finished) {
            notifyRecordFinished();
        } else {
            notifyRecordStopped();
        }
    }

    private void resetTranslation() {
        setTranslation(0.0f, 0.0f);
        invalidate();
    }

    private void setTranslation(float x, float y) {
        setTranslationX(x);
        setTranslationY(y);
    }

    /**
     * Called on release, on cancel and on entering zoom.
     */
    private void cancelZoomPending() {
        // Removes the posted runnable, so a later press cannot be taken over by an earlier timer.
        zoomStart = false;
        removeCallbacks(zoomTimeout);
    }

    private void scheduleZoomMode() {
        zoomStart = true;
        // Runs onZoomTimeout after 1000 ms from the view's message queue unless it is cancelled
        // first.
        postDelayed(zoomTimeout, 1000);
    }

    private void onZoomTimeout() {
        // Rechecks the flag and the mode, because either can change during the wait.
        if (!zoomStart || !isIdleWithRecordedTime()) {
            return;
        }
        enterZoomMode();
    }

    /**
     * On a release, keeps recording while the cap from getMaxRecordDuration is not yet reached;
     * otherwise a zoom release goes through stopRecording and a plain one through finishRecord.
     */
    private void finishRecordByTime(boolean zoomRecord) {
        long recordTime = getMaxRecordDuration();
        if (!isRecordTimeReached(recordTime)) {
            pendingRecordTime = recordTime;
            startRecording();
            return;
        }
        if (zoomRecord) {
            stopRecording(false);
        } else {
            finishRecord();
        }
    }

    private void startRecording() {
        setRecordModeInternal(RecordMode.recording);
        postResetTranslation();
        recordActive = true;
    }

    /**
     * Caps at 500 * 1000 unless leftRecordTime * 1000 is below that, in which case
     * getRemainingRecordTime is used; leftRecordTime 11 gives 11000, so the cap is recordTimeLong
     * * 1000 - allRecordTime.
     */
    private long getMaxRecordDuration() {
        return leftRecordTime * 1000 < 500 * 1000 ? getRemainingRecordTime()
                : 500 * 1000;
    }

    /**
     * Reached when extraRecordTime is at least pendingTime, or when empty records are not allowed
     * and extraRecordTime is zero or less.
     */
    private boolean isRecordTimeReached(long pendingTime) {
        return extraRecordTime >= pendingTime
                || (!allowEmptyRecord && extraRecordTime <= 0);
    }


    /**
     * @return 返回 0 到360度 ，根据视频最长录制时间，换算成对应的角度
     */
    private float getAngleByTime2(long startTime) {
        // Guards the division below.
        if (recordTimeLong == 0) {
            LOGGER.error("getAngleByTime() recordTimeLong is 0");
            return 0;
        }
        // Times past the maximum are clamped to a full circle.
        if (startTime > recordTimeLong) {
            LOGGER.warn("getAngleByTime() time out of bounds. time=%s, recordTimeLong=%s",
                    startTime, recordTimeLong);
            startTime = recordTimeLong;
        }
        // Time 5 with a recordTimeLong of 10 gives 180 degrees.
        return ((float) startTime) * 360f / (float) recordTimeLong;
    }

    /**
     * Negative when allRecordTime exceeds recordTimeLong * 1000.
     */
    private long getRemainingRecordTime() {
        return recordTimeLong * 1000 - allRecordTime;
    }

    private float getFixedStopPointTimeAngle() {
        // The long arithmetic truncates before the float conversion: fixedStopPoint 5 with
        // recordTimeLong 10 gives (270 + 180) % 360 = 90 degrees.
        return (270 + fixedStopPoint * 360 / recordTimeLong) % 360;
    }

    /**
     * Returns a new rect shrunk on all four sides and leaves the source unchanged.
     */
    private RectF insetRect(RectF source, float insetValue) {
        RectF rect = new RectF();
        rect.left = source.left + insetValue;
        rect.top = source.top + insetValue;
        rect.right = source.right - insetValue;
        rect.bottom = source.bottom - insetValue;
        return rect;
    }

    /**
     * With useDot, the value is passed as seconds to StringUtils.formatFloat; without it, the
     * value is truncated to tenths, so 12345 becomes 12.3s.
     */
    private String formatTime(long millis, boolean useDot) {
        if (useDot) {
            return StringUtils.formatFloat(millis / 1000f) + "s";
        }
        return ((int) (millis / 100f)) / 10f + "s";
    }

    /**
     * 是否显示当前录制的时间秒
     */
    private boolean isTimeTextVisible() {
        if (!timeShowingEnable) {
            return false;
        }
        // Hidden while none of the budget is used, which is also the state right after
        // setRecordTimeLong.
        if (recordTimeLong == leftRecordTime) {
            return false;
        }
        return recordMode != RecordMode.ORIGIN;
    }

    private void setRecordModeInternal(RecordMode mode) {
        recordMode = mode;
    }

    private boolean isRecordingState() {
        return recordMode == RecordMode.recording || recordMode == RecordMode.zoom_record;
    }

    private boolean isMovedBeyondSlop(MotionEvent event) {
        float dx = event.getRawX() - touchDownX;
        float dy = event.getRawY() - touchDownY;
        return Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
    }

    private void setLastRecordTimePart(long time) {
        // Needs a non-empty segment list; stores the time clamped to recordTimeLong but sets the
        // remaining budget from the unclamped time, which setLeftRecordTime floors at zero.
        recordTimeSegments.set(recordTimeSegments.size() - 1, Math.min(time, recordTimeLong));
        setLeftRecordTime(recordTimeLong - time);
    }

    public void setLeftRecordTime(long time) {
        // Values below zero are stored as 0.
        if (time < 0) {
            time = 0;
        }
        leftRecordTime = time;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public long getLeftRecordTimeTime() {
        return leftRecordTime;
    }

    public void setRecordModeIsIdle() {
        // allRecordTime 0 and extraRecordTime 0 give ORIGIN; any positive sum gives stop_record.
        if (allRecordTime + extraRecordTime > 0) {
            setRecordModeInternal(RecordMode.stop_record);
        } else {
            setRecordModeInternal(RecordMode.ORIGIN);
        }
        postResetTranslation();
    }

    private void postResetTranslation() {
        // Posting defers the reset until the current event is handled, so it lands after any
        // setTranslation made in the same touch event.
        post(() -> resetTranslation());
    }

    /**
     * Public mode change with no listener callback and no translation reset, only a redraw.
     */
    public void setRecordMode(RecordMode recordMode) {
        setRecordModeInternal(recordMode);
        invalidate();
    }

    private void initTextPaint() {
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(0);
        textPaint.setColor(timeTextColor);
        textPaint.setTextSize(timeTextSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShadowLayer(6, 0, 1, getResources().getColor(R.color.color_99000000));
    }

    /**
     * Takes effect for presses from the next ACTION_DOWN on; an ongoing zoom drag and its release
     * still go through.
     */
    public void setTouchable(boolean touchable) {
        LOGGER.debug("setTouchable touchable=%s", touchable);
        this.touchable = touchable;
    }

    /**
     * Button states; recordMode starts in ORIGIN.
     */
    public enum RecordMode {
        /**
         * 录制模式
         */
        recording,
        /**
         * 录制已停止
         */
        stop_record,
        /**
         * 拖动放大鏡录制中的模式
         */
        zoom_record,
        /**
         * Idle with nothing recorded: the button uses normalDrawable, and neither progress nor the
         * time label is drawn.
         */
        ORIGIN
    }

    /**
     * Callbacks run synchronously from touch handling and the hold timer on the UI thread; each
     * notify method skips them when no listener is set.
     */
    public interface RecordStateListener {
        void onRecordStopped();

        void onTapWithoutRecord();

        void onZoomChanged(float factor);

        void onRecordFinished();

        void onRecordStarted();
    }
}
