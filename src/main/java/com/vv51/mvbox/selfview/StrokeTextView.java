/*
 * Draws outlined text by painting it twice per frame in stroke mode: first in the stroke colour
 * with a thick STROKE paint, then in the inner colour with a FILL paint on top. Colours, width and
 * the mode come from StrokeTextView XML attributes read once at construction. The TextView's own
 * paint is reconfigured for the outline pass and restored before the fill pass.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.chatroom.show.roomgift.giftbubble.BubbleUtil;

import java.lang.reflect.Field;

import logging.Logger;

public class StrokeTextView extends TextView {

    /**
     * Stays 0 when the StrokeColor attribute is absent.
     */
    private int m_StrokeColor;
    private int m_textColor;
    /**
     * Width in dp, stored as an int and converted to pixels on each draw; stays 0 when the
     * attribute is absent.
     */
    private int m_stokeWidth;
    /**
     * The TextView's own paint, so every change here affects each super.onDraw call.
     */
    private TextPaint m_textPaint;
    private boolean m_bDrawSideLine = false;
    private Logger mLog = Logger.create(getClass());

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.StrokeTextView);

        if(typedArray.hasValue(R.styleable.StrokeTextView_UseStrokeMode)){
            m_bDrawSideLine = typedArray.getBoolean(R.styleable.StrokeTextView_UseStrokeMode, false);
        }

        if(typedArray.hasValue(R.styleable.StrokeTextView_StrokeColor)){
            m_StrokeColor = typedArray.getColor(R.styleable.StrokeTextView_StrokeColor, Color.BLACK);
        }

        if(typedArray.hasValue(R.styleable.StrokeTextView_InnerTextColor)){
            m_textColor = typedArray.getColor(R.styleable.StrokeTextView_InnerTextColor, Color.WHITE);
        }

        if(typedArray.hasValue(R.styleable.StrokeTextView_StrokeWidth)){
            m_stokeWidth = typedArray.getInt(R.styleable.StrokeTextView_StrokeWidth, 1);
        }

        // The array is released once read; the fields keep the copied values.
        typedArray.recycle();

        m_textPaint = getPaint();
    }

    // TextView keeps the drawing color in a private field, so it is set through reflection
    private void setTextColorUseReflection(int color) {
        try {
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            // mCurTextColor is the colour TextView draws with; writing it directly avoids
            // setTextColor, which would invalidate the view from inside onDraw.
            field.set(this, color);
            field.setAccessible(false);
        } catch (NoSuchFieldException e) {
            mLog.error(e);
        } catch (IllegalArgumentException e) {
            mLog.error(e);
        } catch (IllegalAccessException e) {
            mLog.error(e);
        }

        m_textPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This first pass draws with whatever colour and style the paint already has.
        super.onDraw(canvas);

        if(m_bDrawSideLine){
            setTextColorUseReflection(m_StrokeColor);

            m_textPaint.setStrokeWidth(BubbleUtil.dp2px(getContext(), m_stokeWidth));
            m_textPaint.setStyle(Paint.Style.STROKE);
            m_textPaint.setFakeBoldText(true);
            // A radius-1 shadow in colour 0, which is fully transparent.
            m_textPaint.setShadowLayer(1, 0, 0, 0);

            // Outline pass with the stroke colour and STROKE paint.
            super.onDraw(canvas);

            // The fill state is restored here so the final pass and later frames draw ordinary
            // filled text.
            setTextColorUseReflection(m_textColor);

            m_textPaint.setStrokeWidth(0);
            m_textPaint.setStyle(Paint.Style.FILL);
            m_textPaint.setFakeBoldText(false);
            m_textPaint.setShadowLayer(0, 0, 0, 0);
        }

        // In normal mode this is the only text drawn; in stroke mode it lays the inner fill over
        // the outline.
        super.onDraw(canvas);
    }
}
