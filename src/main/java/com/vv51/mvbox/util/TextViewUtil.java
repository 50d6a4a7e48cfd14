package com.vv51.mvbox.util;

import android.text.TextUtils;
import android.widget.TextView;

import expression.ExpressionManager;

/** Text helpers for TextViews. */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /** The text cut to the given width in the view's paint, with an ellipsis at its end. */
    public static CharSequence ellipsize(TextView textView, CharSequence text, int availableWidth) {
        if (text == null) {
            return "";
        }
        return TextUtils.ellipsize(text, textView.getPaint(), Math.max(0, availableWidth), TextUtils.TruncateAt.END);
    }

    /** Shows text in the view. */
    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    /** The text with its expression codes drawn at the view's text size. */
    public static CharSequence formatText(TextView textView, String text) {
        return ExpressionManager.getInstance(textView.getContext()).toSpannable(text, (int) textView.getTextSize(), textView.getTextSize());
    }
}
