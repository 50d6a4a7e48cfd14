/*
 * Applies one typeface in both the measure and draw passes, so laid-out widths match the drawn
 * glyphs.
 */
package com.vv51.mvbox.tg_components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws its text in the given typeface (the style menu's samples). */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        // A null typeface leaves the paint's inherited typeface in place.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
