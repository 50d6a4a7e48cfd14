/*
 * Holds the lyric view's visible line count and line offset, defaulting to 2 and 0 or read from
 * the LyricsView styleable attributes of a layout. Both constructors pass through setLineCounts,
 * so the clamping always applies.
 */
package com.vv51.mvbox.chatroom.show.lyric.lyrics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.vv51.mvbox.R;

public class LyricsAttribute {

    private int lineCount;

    private int lineCountOffset;

    private Context context;

    public LyricsAttribute(Context context) {
        this.context = context;
        setLineCounts(2, 0);
    }


    public int getLineCount() {
        return lineCount;
    }


    public int getLineCountOffset() {
        return lineCountOffset;
    }

    /**
     * offset must be < lineCount
     */
    public void setLineCounts(int lineCount, int offset) {
        if (lineCount < 1) {
            lineCount = 1;
        }

        // Clamps the offset to at most lineCount - 1. For example, lineCount 3 with offset 5 gives
        // offset 2. A negative offset is kept as given.
        offset = offset >= lineCount ? lineCount - 1 : offset;
        this.lineCount = lineCount;
        this.lineCountOffset = offset;
    }

    public LyricsAttribute(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LyricsView);
        setLineCounts(a.getInteger(R.styleable.LyricsView_lineCount, 2),
                a.getInteger(R.styleable.LyricsView_lineCountOffset, 0));
        a.recycle();
    }

}
