/*
 * A TextView that removes the font's built-in space above the first line and below the last, so
 * its box fits the drawn glyphs. After each normal measure, it sets the top padding from the gap
 * between the font's top and the first line's glyph top. It also shrinks the measured height by
 * the spare space under the last line. A text change flags one extra measure so the new padding
 * takes effect.
 */
package com.vv51.mvbox.vvlive.show.publicchat;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NoSpaceTextView extends AppCompatTextView {

    /** 是否待重新测量 */
    private boolean pendingRemeasure = false;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 更改textview的padding来和边框达到一致
     */
    private void trimFontPadding(int widthMeasureSpec, int heightMeasureSpec) {
        String[] linesText = getLinesText();
        TextPaint paint = getPaint();
        Rect rect = new Rect();
        // Assumes at least one laid-out line, since both the first and the last entries are read.
        paint.getTextBounds(linesText[0], 0, linesText[0].length(), rect);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fontMetricsInt);
        // Font metrics and glyph bounds are both measured from the baseline, with negative values
        // upward. For example, a font top of -30 and a glyph top of -22 give -8, pulling the text
        // up by 8 pixels.
        int top = fontMetricsInt.top - rect.top;
        setPadding(getLeftPaddingOffset(), top + getTopPaddingOffset(), getRightPaddingOffset(), getBottomPaddingOffset());

        paint.getTextBounds(linesText[linesText.length - 1], 0, linesText[linesText.length - 1].length(), rect);
        // Likewise, a font bottom of 8 and a glyph bottom of 2 remove 6 pixels from the measured
        // height.
        int bottom = fontMetricsInt.bottom - rect.bottom;
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - bottom);

        if (pendingRemeasure) {
            // The flag is cleared before measure, because measure calls onMeasure and this method
            // again; the second pass sees false and stops.
            pendingRemeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private String[] getLinesText() {
        int lineCount = getLineCount();
        String[] strings = new String[lineCount];
        String text = getText().toString();
        Layout layout = getLayout();
        int start = 0;
        for (int i = 0; i < getLineCount(); i++) {
            int end = layout.getLineEnd(i);
            // Each entry runs from the previous line's end to this line's end, so together the
            // entries cover the text exactly once. Line ends include any trailing newline.
            strings[i] = text.substring(start, end);
            start = end;
        }
        return strings;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        trimFontPadding(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        pendingRemeasure = true;
    }
}
