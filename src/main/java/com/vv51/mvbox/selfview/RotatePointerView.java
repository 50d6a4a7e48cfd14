/*
 * An ImageView that animates a white line sweeping once around its center, like a clock hand.
 * performStart resets the step counter and triggers drawing. Each onDraw draws the line for the
 * current step, then, while running, advances the step and posts another invalidate samptime ms
 * later. When the step count reaches the maximum, the run stops and onEndRotate fires.
 * setCircleTime derives the step count and the per-step angle from the duration of one full turn.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vv51.mvbox.R;

public class RotatePointerView extends ImageView {

    private Paint mPaint;
    private RotateCallback m_rotateCallback;
    private int averageCount = 0;
    private int MAX_AVERAGE_COUNT = 100;  //平分点的个数;
    private double arvRotateAngle = 3.6;
    private int samptime = 10;  //采样时间;
    public boolean bStarting = false;

    public interface RotateCallback
    {
        void onStartRotate();
        void onEndRotate();
    }

    public RotatePointerView(Context context) {
        super(context);
        init(context);
    }

    public RotatePointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RotatePointerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(context.getResources().getColor(R.color.white));//设置画笔颜色
    }

    /**
     * Maps a sweep in degrees, with 0 at twelve o'clock, to a canvas angle in radians by shifting
     * it 90 degrees back. Because canvas y points down, 0 becomes -90 degrees and puts the tip
     * straight up. 180 becomes 90 (straight down), 300 becomes -150 via 300-360-90, and exactly
     * 360 becomes -90 again.
     */
    public double calcRotateAngle(double dRealAngle)
    {
        double dRealAngleTmp = dRealAngle;
        if (dRealAngleTmp < 90.0f)
        {
            dRealAngleTmp -= 90.0f;
        }
        else if (dRealAngleTmp < 180.0f)
        {
            dRealAngleTmp -= 90.0f;
        }
        else if (dRealAngleTmp < 270.0f)
        {
            dRealAngleTmp -= 90.0f;
        }
        else if (dRealAngleTmp < 360.0f)
        {
            dRealAngleTmp -= 360.0f;
            dRealAngleTmp -= 90.0f;
        }
        else if (dRealAngleTmp == 360.0f)
        {
            dRealAngleTmp = -90.0f;
        }

        return Math.toRadians(dRealAngleTmp);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        int nWidth = getWidth();
        int nHeight = getHeight();
        int nPointerX = nWidth/2;
        int nPointerY = nHeight/2;

        //初始化的角度是-90度;
        int nLineStartX = nWidth/2;
        int nLineStartY = nHeight/2;
        // Half the width is used as the radius on both axes, so on a view that is not square the
        // tip does not reach the top and bottom edges exactly.
        double nRadius = nWidth * 0.5f;  //半径;
        double dRealAngle = calcRotateAngle(averageCount*arvRotateAngle);
        int stopY = (int)(nRadius * Math.sin(dRealAngle));
        int stopX = (int)(nRadius * Math.cos(dRealAngle));

        canvas.drawLine(nLineStartX, nLineStartY, stopX + nPointerX, stopY + nPointerY, mPaint);

        // This check runs after drawing, so the final step (MAX times the step angle, 360 degrees)
        // is drawn pointing back at twelve o'clock before the counter resets and the callback
        // fires.
        if (averageCount == MAX_AVERAGE_COUNT)
        {
            bStarting = false;
            averageCount = 0;

            if (m_rotateCallback != null)
            {
                m_rotateCallback.onEndRotate();
            }
        }

        if (bStarting)
        {
            averageCount++;

            // Each frame schedules the next one; the loop ends only when bStarting turns false at
            // the maximum step.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    RotatePointerView.this.invalidate();
                }
            }, samptime);
        }
    }

    /**
     * 启动;
     * **/
    public void performStart()
    {
        averageCount = 0;
        bStarting = true;
        this.invalidate();  //启动绘制;
    }

    /**
     * 设置单次时间;ms
     * **/
    public void setCircleTime(int nTime)
    {
        // With nTime 1000 and samptime 10 this gives 100 steps of 3.6 degrees. Both values use the
        // samptime current at this call, and a later setSamptime does not recompute them.
        // Non-positive times are ignored.
        if (nTime > 0)
        {
            this.MAX_AVERAGE_COUNT = nTime/samptime;
            arvRotateAngle = (360.0 * samptime)/nTime;
        }
    }

    /**
     * 设置回调
     * **/
    public void setRotateCallback(RotateCallback rotateCallback)
    {
        m_rotateCallback = rotateCallback;
    }

    public void setSamptime(int time) {
        this.samptime = time;
    }

    /**
     * Only notifies onStartRotate; the drawing loop is started by performStart.
     */
    public void start() {
        if (null != m_rotateCallback) {
            m_rotateCallback.onStartRotate();
        }
    }
}
