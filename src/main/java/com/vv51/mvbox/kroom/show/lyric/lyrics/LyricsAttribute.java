/*
 * Holds how many lyric lines to show and an offset within those lines. Values come from the
 * LyricsView styleable attributes, or default to two lines with offset zero, and both paths go
 * through setLineCountAndOffset so the same limits apply.
 */
package com.vv51.mvbox.kroom.show.lyric.lyrics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.vv51.mvbox.R;

public class LyricsAttribute {
    private Context context;
    private int lineCount;
    private int lineCountOffset;

    public LyricsAttribute(Context context) {
        this.context = context;
        setLineCountAndOffset(2, 0);
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getLineCountOffset() {
        return lineCountOffset;
    }

    /**
     * Raises lineCount to at least 1 and lowers lineCountOffset to at most lineCount - 1, so (0,
     * 5) becomes (1, 0); a negative offset is kept as given.
     */
    public void setLineCountAndOffset(int lineCount, int lineCountOffset) {
        if (lineCount < 1) {
            lineCount = 1;
        }

        if (lineCountOffset >= lineCount) {
            lineCountOffset = lineCount - 1;
        }

        this.lineCount = lineCount;
        this.lineCountOffset = lineCountOffset;
    }

    public LyricsAttribute(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LyricsView);

        setLineCountAndOffset(
                a.getInteger(R.styleable.LyricsView_lineCount, 2),
                a.getInteger(R.styleable.LyricsView_lineCountOffset, 0)
        );

        // The TypedArray is recycled only after both values are read and must not be used after
        // this.
        a.recycle();
    }
}
