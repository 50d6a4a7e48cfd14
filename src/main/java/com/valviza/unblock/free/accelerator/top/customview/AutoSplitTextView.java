/*
 * Breaks a TextView's text into lines at character boundaries by inserting hard newlines wherever
 * a paragraph is wider than the view's content width, then sets the result as the text. It runs
 * inside onMeasure only when both measure specs are exact, the view already has a nonzero size and
 * splitting is enabled.
 */
package com.valviza.unblock.free.accelerator.top.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.network.StringUtil;

/**
 * 拆分文字
 */
@SuppressLint("AppCompatCustomView")
public class AutoSplitTextView extends TextView {

    public boolean isAutoSplit;

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isAutoSplit = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Because getWidth and getHeight are 0 before the first layout, the first measure pass
        // leaves the text unchanged.
        if (specModeWidth == MeasureSpec.EXACTLY //宽度精确值
                && specModeHeight == MeasureSpec.EXACTLY//高度精确值
                && getWidth() > 0 && getHeight() > 0 && isAutoSplit) {
            String text = this.getText().toString();
            Paint paint = this.getPaint();
            float textHotWidth = (float) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
            // Carriage returns are dropped; split discards trailing empty strings, and a trailing
            // newline is restored by the endsWith check after the loop.
            String[] textList = text.replaceAll("\r", "").split("\n");
            StringBuilder lastText = new StringBuilder();
            for (int count = 0; count < textList.length; count++) {
                String lineText = textList[count];
                if (paint.measureText(lineText) <= textHotWidth) {
                    lastText.append(lineText);
                } else {
                    float lineWidth = 0.0F;
                    for (int cnt = 0; cnt != lineText.length(); cnt++) {
                        char ch = lineText.charAt(cnt);
                        // A character that starts a line is always kept, even if it is too wide.
                        boolean lineEmpty = lineWidth == 0.0F;
                        lineWidth += paint.measureText(String.valueOf(ch));
                        if (lineWidth <= textHotWidth || lineEmpty) {
                            lastText.append(ch);
                        } else {
                            lastText.append("\n");
                            lineWidth = 0.0F;
                            // The overflowing character is retried on the new line. With 100 px
                            // available and 40 px per character, "abc" becomes "ab\nc": c brings
                            // the width to 120, so a newline goes in and c starts the next line.
                            --cnt;
                        }
                    }
                }
                lastText.append("\n");
            }
            if (!text.endsWith("\n")) {
                // The loop ends every paragraph with a newline, so the last one is removed unless
                // the original text ended with one.
                lastText.deleteCharAt(lastText.length() - 1);
            }
            String result = lastText.toString();
            if(!StringUtil.isEmpty(result)) {
                setText(result);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoSplitEnabled(boolean e) {
        isAutoSplit = e;
    }
}
