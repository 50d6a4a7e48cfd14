package colorutil;

import android.graphics.Color;
import android.text.TextUtils;

/** Colour texts of the asset styles ("#RRGGBB", "#AARRGGBB", with or without the '#') as colour ints. */
public final class ColorParser {

    private ColorParser() {
    }

    /** 0 (transparent) for a text that is not a colour. */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        String text = color.trim();
        try {
            return Color.parseColor(text.startsWith("#") ? text : "#" + text);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
