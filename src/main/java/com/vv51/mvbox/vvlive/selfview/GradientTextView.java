/*
 * Draws its text itself as one centred line, filled with a vertical gradient from the start colour
 * at the top to the end colour at the view's measured height. The colours and tile mode come from
 * XML attributes, and the colours default to 0 when not given. onDraw does not call the TextView
 * drawing. The setters do not invalidate, so new colours show on the next redraw.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vv51.mvbox.R;

public class GradientTextView extends TextView {

    private LinearGradient mLinearGradient;
    private Paint mPaint;

    /**渐变高度，取控件测量高度*/
    private int mTxtHeight = 0;
    private Rect mTxtBound = new Rect();
    /**Shader的状态*/
    private int tileMode = Shader.TileMode.REPEAT.ordinal();

    /**
     * 开始颜色
     */
    private int startColor;
    /**
     * 结束颜色
     */
    private int endColor;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
            startColor = typedArray.getColor(R.styleable.GradientTextView_start_color, 0);
            endColor = typedArray.getColor(R.styleable.GradientTextView_end_color, 0);
            tileMode = typedArray.getInt(R.styleable.GradientTextView_color_tilemode, Shader.TileMode.REPEAT.ordinal());
            typedArray.recycle();
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTxtHeight = getMeasuredHeight();

        mPaint = getPaint();
        String txt = getText().toString();
        mPaint.getTextBounds(txt, 0, txt.length(), mTxtBound);
        // A new gradient is built on every draw, so it follows the current height and colours.
        mLinearGradient = new LinearGradient(0, 0, 0, mTxtHeight
                , new int[] { startColor, endColor },
                null, Shader.TileMode.values()[tileMode]);
        mPaint.setShader(mLinearGradient);
        // Centres the text using its bounds. A width of 200 with a bounds width of 80 gives x 60,
        // and a height of 60 with a bounds height of 20 gives baseline y 40.
        canvas.drawText(txt, getMeasuredWidth() / 2 - mTxtBound.width() / 2, getMeasuredHeight()/ 2 + mTxtBound.height() / 2, mPaint);
    }


    /**
     * @param endColor the endColor to set
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * @param startColor the startColor to set
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
