/*
 * Holds the lyric line count and line offset, read from XML attributes or defaulting to 2 lines
 * and offset 0, and clamped by setLines.
 */
package com.vv51.mvbox.vvlive.show.lyric.lyrics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.vv51.mvbox.R;

public class LyricsAttribute {
    private Context context;

    private int lineCount;
    private int lineCountOffset;

    public LyricsAttribute(Context context) {
        // Keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();
        setLines(2,0);
    }

    public LyricsAttribute(Context context, AttributeSet attrs) {
        this.context = context.getApplicationContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LyricsView);
        setLines(a.getInteger(R.styleable.LyricsView_lineCount, 2),a.getInteger(R.styleable.LyricsView_lineCountOffset,0));
        a.recycle();
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getLineCountOffset() {
        return lineCountOffset;
    }

    /**
     * Lines are at least 1, and an offset at or above the line count becomes lines - 1; e.g.
     * setLines(0, 3) gives 1 line with offset 0, and setLines(2, 5) gives 2 lines with offset 1.
     */
    public void setLines(int lines, int offset) {
        lines = lines < 1 ? 1 : lines;
        offset = offset >= lines ? lines - 1 : offset;
        this.lineCount = lines;
        this.lineCountOffset = offset;
    }
}
