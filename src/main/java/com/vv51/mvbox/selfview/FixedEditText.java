package com.vv51.mvbox.selfview;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * The expression edit text whose text its subclass rebuilds from the editor's own text (the publish
 * page's topic box, TopicCopyEditText).
 */
public class FixedEditText extends ExpressionEditText {

    public FixedEditText(Context context) {
        super(context);
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Leaves one span of the given colour on each range: a text rebuilt from the editor's text
     * carries its old colour spans along with the ones set again on the same ranges.
     */
    protected void cookSpan(Spannable text, @ColorRes int colorRes) {
        int color = ResourceUtil.getColor(colorRes);
        Set<Long> ranges = new HashSet<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() != color) {
                continue;
            }
            long range = ((long) text.getSpanStart(span) << 32) | text.getSpanEnd(span);
            if (!ranges.add(range)) {
                text.removeSpan(span);
            }
        }
    }
}
