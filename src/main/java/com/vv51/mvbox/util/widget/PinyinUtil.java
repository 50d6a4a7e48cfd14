package com.vv51.mvbox.util.widget;

import android.icu.text.Transliterator;

/** Pinyin of names, through the platform's ICU Han-to-Latin transliteration. */
public final class PinyinUtil {

    private static final PinyinUtil INSTANCE = new PinyinUtil();

    private PinyinUtil() {
    }

    public static PinyinUtil getInstance() {
        return INSTANCE;
    }

    /** The upper-case first letters of the pinyin words of text, e.g. "周杰伦" gives "ZJL"; "" for null. */
    public String getInitials(String text) {
        if (text == null) {
            return "";
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        StringBuilder initials = new StringBuilder();
        for (String word : latin.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }
}
