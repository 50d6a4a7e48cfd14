package com.vv51.mvbox.tg_components;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

/** A stored draft back into editable text (its emoji codes are drawn by the input as it is set). */
public final class TextParser {

    private TextParser() {
    }

    public static Spannable parse(String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}
