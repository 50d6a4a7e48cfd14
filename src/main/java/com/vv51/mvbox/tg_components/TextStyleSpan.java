/*
 * Reads the flags from its Options on every measure and draw pass. Bold, italic and monospace
 * change the typeface in both passes, so measured widths match the drawn glyphs. Strike-through
 * and underline affect drawing only.
 */
package com.vv51.mvbox.tg_components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A text style of the chat input's style menu, by flags: bold 1, italic 2, monospace 4,
 * strike-through 8, underline 16.
 */
public class TextStyleSpan extends MetricAffectingSpan {

    public static final int FLAG_BOLD = 1;
    public static final int FLAG_ITALIC = 2;
    public static final int FLAG_MONO = 4;
    public static final int FLAG_STRIKE = 8;
    public static final int FLAG_UNDERLINE = 0x10;

    /**
     * Held by reference, so a later change to its flags shows at the next layout.
     */
    private final Options options;

    public TextStyleSpan(Options options) {
        this.options = options;
    }

    public int getFlags() {
        return options.flags;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
        // Set to false as well as true, so this span clears strike-through or underline that an
        // earlier span on the same characters set.
        paint.setStrikeThruText((options.flags & FLAG_STRIKE) != 0);
        paint.setUnderlineText((options.flags & FLAG_UNDERLINE) != 0);
    }

    private void applyTypeface(TextPaint paint) {
        // The bits combine: flags 3 give Typeface.BOLD | Typeface.ITALIC, which is BOLD_ITALIC.
        int style = ((options.flags & FLAG_BOLD) != 0 ? Typeface.BOLD : 0)
                | ((options.flags & FLAG_ITALIC) != 0 ? Typeface.ITALIC : 0);
        // Monospace replaces the paint's family. Otherwise the family is kept and only restyled,
        // and with neither bold nor italic the typeface is left untouched.
        if ((options.flags & FLAG_MONO) != 0) {
            paint.setTypeface(Typeface.create(Typeface.MONOSPACE, style));
        } else if (style != 0) {
            paint.setTypeface(Typeface.create(paint.getTypeface(), style));
        }
    }

    /** The style's flags. */
    public static class Options {
        public int flags;
    }
}
