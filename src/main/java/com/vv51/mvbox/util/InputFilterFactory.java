package com.vv51.mvbox.util;

import android.text.InputFilter;

/**
 * Input filters for the program's text fields. Which characters the red packet's greeting refuses
 * is not in the program: the filter drops emoji and other symbols outside the text planes (a
 * guess from the field's use as a one-line greeting).
 */
public final class InputFilterFactory {

    private InputFilterFactory() {
    }

    public static InputFilter createInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean drop = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
                if (drop && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!drop && kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        };
    }
}
