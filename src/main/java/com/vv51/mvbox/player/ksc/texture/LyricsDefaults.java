package com.vv51.mvbox.player.ksc.texture;

import com.vv51.mvbox.R;

/**
 * Lyric sizes and colour shared by every lyrics view: the attributes of an inflated view
 * (LyricsAttribute) overwrite the sizes for all.
 */
public final class LyricsDefaults {

    /** Text size of the line being sung. */
    public static int mainLineTextSize = 18;

    /** Text size of the other lines. */
    public static int subLineTextSize = 15;

    /** Colour of the line being sung. */
    public static int mainTextColorRes = R.color.white;

    private LyricsDefaults() {
    }
}
