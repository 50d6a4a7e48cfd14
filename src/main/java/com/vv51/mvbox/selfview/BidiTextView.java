/*
 * A TextView that wraps every text it is given in Unicode directional marks before display, so
 * mixed left-to-right and right-to-left text lays out in line with the app's current direction;
 * the constructors pass straight through to TextView.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import tracker.ActivityTracker;

public class BidiTextView extends TextView {
    public BidiTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The formatter's context direction follows ActivityTracker.isRtl(); in RTL the text is
        // wrapped as right-to-left, otherwise its own direction comes from the locale heuristic.
        BidiFormatter format = BidiFormatter.getInstance(ActivityTracker.isRtl());
        CharSequence temp = format.unicodeWrap(text,
                ActivityTracker.isRtl() ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LOCALE);
        super.setText(temp, type);
    }

    public BidiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BidiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BidiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
