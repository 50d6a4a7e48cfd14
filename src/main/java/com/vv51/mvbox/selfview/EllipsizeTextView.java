/*
 * Text view that keeps the full text in mOriginText and, when drawing, rewrites the displayed text
 * to fit within the maximum number of lines. setText converts the input with ExpressionManager,
 * stores it and resets the measure state. onDraw then calls adjustEllipsizeEndText once for each
 * width change large enough to matter; that method keeps the lines before the last allowed one and
 * appends the inherited ellipsize result for the rest. getText returns the stored full text, not
 * the displayed one. The width and line-limit setters restore the full text so the next draw
 * measures again.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vv51.base.ui.EllipsizeTextViewCommon;

import expression.ExpressionManager;
import logging.Logger;

public class EllipsizeTextView extends EllipsizeTextViewCommon {

    private static Logger _log = Logger.create(EllipsizeTextView.class);

    private CharSequence mOriginText;  //未加···前的真实文字

    /**
     * Content width used for the last adjustment; -1 means it has not been measured yet.
     */
    private float m_MeasureWidth = -1f;

    //用于记录该控件的行最小显示字符，以计算···的位置。
    private CharSequence mFrontLineText = "";

    /**
     * Width passed to the measuring and ellipsize calls in adjustEllipsizeEndText.
     */
    private float m_lastWidth = 0f;

    private final static float defaultMultiple = 1.3f;
    private float m_Multiple = defaultMultiple;


    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        if (getMeasuredWidth() > 0) {

            // Turns off the platform ellipsis so that only this class shortens the text.
            super.setEllipsize(null);
            Layout textLayout = getLayout();
            float realWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

            float minOffsetWidth = Math.max(getTextSize(), 10);
            // Width changes smaller than the text size (and never below 10px) skip re-adjustment.
            // For example, with 36px text a change from 600 to 620 is ignored.
            if (m_MeasureWidth != -1f && Math.abs(m_MeasureWidth - realWidth) < minOffsetWidth) {
                super.onDraw(canvas);
                return;
            }

            if (textLayout != null && !TextUtils.isEmpty(mOriginText) && (m_MeasureWidth == -1f || m_lastWidth != realWidth) && m_MeasureWidth != realWidth) {
                m_lastWidth = realWidth;
                m_MeasureWidth = realWidth;
                adjustEllipsizeEndText(textLayout);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 在结尾计算···位置，进行修改,修改显示的文字 当前来说没有计算···的宽度。
     *
     * @param textLayout Layout
     */
    private void adjustEllipsizeEndText(Layout textLayout) {

        remainingWidth = 0;

        maxLine = getMaxLines();
        // getMaxLines returns -1 when no limit is set, and that case is treated as one line.
        maxLine = (maxLine == -1 ? 1 : maxLine);

        int lineCount = textLayout.getLineCount();
        // Fewer laid-out lines than the limit means the text already fits.
        if (lineCount < maxLine) {
            return;
        }

        int lineTextStartIndex = textLayout.getLineStart(maxLine - 1);
        CharSequence frontLineText = mOriginText.subSequence(0, lineTextStartIndex);
        CharSequence lastLineText = mOriginText.subSequence(lineTextStartIndex, mOriginText.length());

        // Nothing changes when the text from the last allowed line onward has no line break and
        // measures within the width.
        if (!containsNewline(lastLineText) && measureWidth(lastLineText) <= m_lastWidth)
            return;


        CharSequence temp = ellipsize(lastLineText, m_lastWidth);
        ((Editable) frontLineText).append(temp);
        // The text is reset only when the built text differs, which stops a redraw from setting
        // the same text again and looping.
        if (!mFrontLineText.toString().equals(frontLineText.toString())) {
            _log.infoFormat("EllipsizeTextView::adjustEllipsizeEndText,mFrontLineText:%s, frontLineText:%s", mFrontLineText, frontLineText);
            mFrontLineText = frontLineText;
            // remainingWidth is zeroed at the start of this method, so the subtraction uses only
            // what the inherited helpers set during this pass.
            m_MeasureWidth = m_MeasureWidth - remainingWidth;
            resetText(frontLineText, BufferType.NORMAL);
        }

    }

    /**
     * Calls the superclass setText directly, so mOriginText keeps the full text while a shortened
     * one is shown.
     */
    public void resetText(CharSequence text, BufferType bufferType) {
        _log.infoFormat("EllipsizeTextView::resetText %s:", text);
        super.setText(text, bufferType);
    }

    public void setText(String text) {
        setText(text, BufferType.NORMAL);
    }

    public void setText(CharSequence text, float multiple) {
        m_Multiple = multiple;
        setText(text, BufferType.NORMAL);
    }

    private void initTextMultiple(CharSequence text) {
        // Expression images are sized at the text size times m_Multiple (1.3 by default); for
        // example, 40px text gives 52px images.
        text = ExpressionManager.getInstance(getContext()).toExpressionText(text, (int) (getTextSize() * m_Multiple));
        mOriginText = text;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        if (isInEditMode()) {
            super.setText(text, type);
            return;
        }


        // Null shows empty text and clears mOriginText, so getText returns empty too.
        if (text == null) {
            mOriginText = "";
            super.setText("", type);
            return;
        }

        initTextMultiple(text);

        // Clears the measure state and shows the full converted text, so the next onDraw adjusts
        // it again.
        resetAriables();
        mFrontLineText = text;

    }

    @Override
    public CharSequence getText() {
        // Returns the full converted text, not the possibly shortened text on screen.
        return mOriginText;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // setMaxLines and the width setters all reset the same way: the full text goes back and
        // the width is measured again on the next draw.
        resetAriables();
        super.setMaxLines(maxLines);
    }

    @Override
    public void setWidth(int pixels) {
        resetAriables();
        super.setWidth(pixels);
    }

    @Override
    public void setMaxWidth(int maxPixels) {
        resetAriables();
        super.setMaxWidth(maxPixels);
    }

    @Override
    public void setMinWidth(int minPixels) {
        resetAriables();
        super.setMinWidth(minPixels);
    }

    private void resetAriables() {
        m_MeasureWidth = -1f;
        mFrontLineText = "";
        super.setText(mOriginText, BufferType.NORMAL);
    }

}
