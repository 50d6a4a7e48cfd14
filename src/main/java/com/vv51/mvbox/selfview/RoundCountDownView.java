/*
 * A circular countdown ring: a full background ring, a progress arc over it starting at twelve
 * o'clock, and a filled disc inside. Stroke width, colors, maximum and direction come from XML
 * attributes. The one-argument constructor skips reading them, so those fields keep Java defaults.
 * setProgress turns a progress value into the arc's sweep angle and redraws. The timed overload
 * drives it through a ValueAnimator whose every frame calls the plain setProgress.
 */
package com.vv51.mvbox.selfview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

public class RoundCountDownView extends View {

    private Paint foregroundPaint;
    private Paint backgroundPaint;
    private Paint fillPaint;
    private Context context;
    // 前景色
    private int foregroundColor;
    // 背景色
    private int backgroundColor;
    // 进度条中间的填充颜色
    private int fillColor;
    // 进度条宽度 建议设置dp值
    private float width;
    // 圆弧所在的矩形区域
    private RectF arcRect;
    private RectF fillRect;
    // 最大进度
    private float max;
    // 当前已达到的进度
    private float mCurrProgress = 0;
    private ValueAnimator mValueAnimator;
    // 是否是顺时针方向
    private boolean isClockwise;
    // 扇形区域占的弧度 360 表示圆周
    private int sweepAngle = 360;
    // 默认从十二点钟方向开始绘制圆弧
    private int startAngle = -90;

    public RoundCountDownView(Context context) {
        super(context);
        init();
    }


    public RoundCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParameters(context, attrs);
        init();
    }

    public RoundCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParameters(context, attrs);
        init();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundCountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initParameters(context, attrs);
        init();
    }

    private void init(){

        //前景画笔
        foregroundPaint = new Paint();
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(width);
        foregroundPaint.setColor(foregroundColor);
        foregroundPaint.setAntiAlias(true);// 抗锯齿

        //背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(width);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);// 抗锯齿

        //填充画笔
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(width);
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);// 抗锯齿

        arcRect = new RectF();
        fillRect = new RectF();
    }

    /**
     * Clockwise mode starts full, with progress at max and sweep 360, and counts down. Otherwise
     * the ring starts empty, with progress and sweep at 0.
     */
    private void initParameters(Context context, AttributeSet attrs){

        this.context = context;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundCountDownView);
        width = attributes.getDimension(R.styleable.RoundCountDownView_width, getResources().getDimension(R.dimen.round_count_down_view));
        foregroundColor = attributes.getColor(R.styleable.RoundCountDownView_foregroundColor, getResources().getColor(R.color.theme_main_2));
        backgroundColor = attributes.getColor(R.styleable.RoundCountDownView_backgroundColor, getResources().getColor(R.color.white));
        fillColor = attributes.getColor(R.styleable.RoundCountDownView_fillColorr, getResources().getColor(R.color.white));
        max = attributes.getFloat(R.styleable.RoundCountDownView_rdvMax, 100);
        isClockwise = attributes.getBoolean(R.styleable.RoundCountDownView_isClockwise, true);
        if (isClockwise){
            mCurrProgress = max;
        }else {
            mCurrProgress = 0;
            sweepAngle = 0;
        }
        attributes.recycle();

    }

    /**
     * 当前达到的进度值
     */
    public float getCurrProgress(){
        // Returns the last value passed to setProgress, including intermediate animated frames.
        return mCurrProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on arcRect's edge, so insetting by width keeps the whole ring
        // inside the view. The fill disc is inset by twice the width, less one pixel on each side.
        arcRect.set(width, width, getWidth() - width, getHeight() - width);
        fillRect.set(width * 2 - 1, width * 2 - 1, getWidth() - width * 2 + 1, getHeight() - width * 2 + 1);

        // 绘制背景色
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        // 绘制当前进度
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, foregroundPaint);
        // 绘制填充色
        canvas.drawArc(fillRect, 0, 360, false, fillPaint);

    }

    /**
     * 设置完成的进度值
     * @param progress 当前的进度值
     */
    public void setProgress(float progress){
        // The sweep is progress/max*360, negated in clockwise mode, and a negative sweep runs
        // counterclockwise from the start angle. With max 100 and progress 25, clockwise mode
        // gives -90, an arc from twelve to nine o'clock; otherwise +90 gives twelve to three.
        // postInvalidate lets this run from a thread other than the UI thread.
        mCurrProgress = progress;
        if (isClockwise){
            progress = - progress;
        }
        sweepAngle = (int) (progress / max * 360);
        postInvalidate();
    }

    /**
     * 设置完成的进度值
     * @param endProgress 当前的进度值
     * @param duration 持续时间
     */
    public void setProgress(final float endProgress, int duration){
        // Cancelling fires the old animator's cancel handler, which snaps progress to that
        // animation's target. The new animation therefore starts from the previous target, not
        // from where the old one was interrupted.
        if (mValueAnimator != null && mValueAnimator.isRunning()){
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(mCurrProgress, endProgress);
        // Both handlers set endProgress if the last animated frame did not land on it exactly, so
        // the ring ends at the target after either completion or cancellation.
        mValueAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationCancel(Animator animation) {
                if (mCurrProgress != endProgress){
                    setProgress(endProgress);
                }
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCurrProgress != endProgress){
                    setProgress(endProgress);
                }
                super.onAnimationEnd(animation);
            }
        });
        // Every frame goes through setProgress, which keeps mCurrProgress current so a later timed
        // call starts from it.
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                RoundCountDownView.this.setProgress(progress);
            }
        });
        mValueAnimator.setDuration(duration);
        mValueAnimator.start();
    }
}
