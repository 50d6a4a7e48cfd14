package com.vv51.mvbox.vvbase.emojicon.emojicondata;

import java.io.Serializable;

/**
 * One emoticon of the tables: the code typed for it and its icon. Serializable, as the emoticon
 * pages keep their tables in their arguments.
 */
public class Emojicon implements Serializable {
    private final String mChars;
    private final int mIcon;

    private Emojicon(String chars, int icon) {
        mChars = chars;
        mIcon = icon;
    }

    public static Emojicon fromChars(String chars, int icon) {
        return new Emojicon(chars, icon);
    }

    public int getIcon() {
        return mIcon;
    }
}
