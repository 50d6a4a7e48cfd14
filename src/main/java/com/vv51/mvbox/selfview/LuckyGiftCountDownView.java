/*
 * Draws a countdown ring whose arc shrinks from the top as the time runs out. toStartCountDown
 * sets the total and remaining times and starts a main-looper handler, which subtracts one tick
 * from the remaining time, redraws, and reschedules itself as long as the remaining time is not
 * negative. onDraw turns the remaining time into a sweep angle; stopCountDown removes pending
 * ticks and resets both times to zero, so the ring is no longer drawn.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

/**
 * 幸运星发放礼物的倒计时控件
 */
public class LuckyGiftCountDownView extends View
{
    private final logging.Logger mLogger = logging.Logger.create(getClass());

    private static final int WHAT = 0;
    /**
     * The tick interval is one hundredth of the total, so the ring redraws about 100 times.
     * Example: 10000 ms gives a 100 ms tick. A total under 100 gives a delay of 1 ms.
     */
    private static final int DELAY_DRAW_FACTOR = 100;
    private static final int DEFAULT_SIZE = 120;
    private static final int DEFAULT_ROUND_WIDTH = 2;
    private static final float START_ANGLE = 270;
    private static final float CIRCLE_DEGREE = 360;

    private long mLeftDuration;
    private long mDelayDuration;
    private long mTotalDuration;

    private int mRecordRoundColor;
    private float mRecordRoundWidth;

    private Paint mPaint = new Paint();

    /**
     * The handler runs on the main looper, so invalidate is called on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            mLeftDuration = mLeftDuration - mDelayDuration;
            invalidate();
            mLogger.infoFormat("mLeftDuration is %d", mLeftDuration);
            // When the remaining time is exactly 0 there is still one more tick. Example: 10000 ms
            // in 100 ms ticks reaches 0 after 100 ticks, and the 101st tick leaves -100 and stops.
            if (mLeftDuration >= 0)
            {
                mHandler.sendEmptyMessageDelayed(WHAT, mDelayDuration);
            }
        }
    };

    public LuckyGiftCountDownView(Context context)
    {
        this(context, null);
    }

    public LuckyGiftCountDownView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LuckyGiftCountDownView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Ring color and stroke width come from XML attributes, defaulting to a color resource and
        // 2 dp; the array is recycled once they are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LuckyGiftCountDownView);
        mRecordRoundColor = typedArray.getColor(R.styleable.LuckyGiftCountDownView_roundColor,
                ResourceUtil.getColor(R.color.color_ff4e46));
        mRecordRoundWidth = typedArray.getDimension(R.styleable.LuckyGiftCountDownView_roundWidth,
                DensityUtil2.dip2px(getContext(), DEFAULT_ROUND_WIDTH));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRecordRoundWidth);
        mPaint.setColor(mRecordRoundColor);
        typedArray.recycle();
    }

    /**
     * 根据当前秒数的时间，确定对应到圆圈的角度值
     */
    private float getAngleByTime(long time)
    {
        if (mTotalDuration == 0)
        {
            mLogger.error("getAngleByTime() time is 0");
            return 0;
        }
        // Times past the total are clamped to the total, so a negative remaining time yields an
        // angle of 0 instead of a reversed arc.
        if (time > mTotalDuration)
        {
            mLogger.errorFormat("getAngleByTime() time out of bounds. time=%s, totalTime=%s", time, mTotalDuration);
            time = mTotalDuration;
        }
        // Elapsed time is turned back into the remaining share of 360 degrees. Example: total
        // 10000, elapsed 2500 gives (7500*360)/10000 = 270 degrees.
        return ((mTotalDuration - time) * CIRCLE_DEGREE) / mTotalDuration;
    }

    private RectF getInwardOffset(float offset)
    {
        RectF rect = new RectF();
        rect.left = offset;
        rect.top = offset;
        rect.right = getWidth() - offset;
        rect.bottom = getHeight() - offset;
        return rect;
    }

    void drawRecordTimeArc(Canvas canvas, float startAngle, float angle)
    {
        // The ring bounds are inset from each edge by the stroke width, so the stroke stays inside
        // the view.
        RectF rectF = getInwardOffset(mRecordRoundWidth);
        canvas.drawArc(rectF, startAngle, angle, false, mPaint);
    }

    void drawRecordTimePart(Canvas canvas)
    {
        float angle = getAngleByTime(mTotalDuration  - mLeftDuration);
        // A start of 270 degrees is the top of the circle on Android's clockwise angle scale, and
        // the sweep runs clockwise from there.
        drawRecordTimeArc(canvas, START_ANGLE, angle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // A remaining time of 0, for example after stopCountDown or before any start, draws
        // nothing.
        if (mLeftDuration != 0)
        {
            drawRecordTimePart(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // For wrap_content (AT_MOST) height, the view becomes a 120 dp square; otherwise the
        // normal measurement is used.
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(
                    DensityUtil2.dip2px(getContext(), DEFAULT_SIZE),
                    DensityUtil2.dip2px(getContext(), DEFAULT_SIZE));
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void toStartCountDown(long totalTime)
    {
        mLogger.infoFormat("totalDuration is %d", totalTime);
        mTotalDuration = totalTime;
        mLeftDuration = totalTime;
        mDelayDuration = Math.max(1, totalTime / DELAY_DRAW_FACTOR);
        if(mHandler != null)
        {
            // Pending ticks are cleared so that restarting does not run two tick chains at once.
            mHandler.removeCallbacksAndMessages(null);
        }
        startHandler();
    }

    private void startHandler()
    {
        if (mLeftDuration >= 0)
        {
            mHandler.sendEmptyMessageDelayed(WHAT, mDelayDuration);
        }
    }

    public void stopCountDown()
    {
        mHandler.removeCallbacksAndMessages(null);
        mTotalDuration = 0;
        mLeftDuration = 0;
        invalidate();
    }
}
