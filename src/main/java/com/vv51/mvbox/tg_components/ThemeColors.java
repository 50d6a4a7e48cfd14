/*
 * Each key is an index into COLORS, which holds resource ids; resolve looks up the id and returns
 * its colour through ResourceUtil.
 */
package com.vv51.mvbox.tg_components;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/** The chat input's colours by key: text, links, selection, hint and cursor. */
public final class ThemeColors {

    public static final int textColor = 0;
    public static final int linkColor = 1;
    public static final int highlightColor = 2;
    public static final int hintColor = 3;
    public static final int cursorColor = 4;

    /**
     * The order here must match the key constants above. A key outside 0..4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {
            R.color.channel_input_text, R.color.channel_input_link, R.color.channel_input_highlight,
            R.color.channel_input_hint, R.color.channel_input_cursor
    };

    private ThemeColors() {
    }

    public static int resolve(int key) {
        return ResourceUtil.getColor(COLORS[key]);
    }
}
