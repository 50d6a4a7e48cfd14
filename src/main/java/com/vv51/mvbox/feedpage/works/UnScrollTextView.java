/*
 * A TextView that never reports vertical scrollability. On its first draw with nonzero measured
 * and line heights, it fixes its line count to the number of whole lines that fit its measured
 * height.
 */
package com.vv51.mvbox.feedpage.works;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import logging.Logger;

public class UnScrollTextView extends AppCompatTextView {

    private final Logger logger = Logger.forClass(getClass());

    private boolean linesCalculated = false;

    public UnScrollTextView(Context context) {
        super(context);
    }

    public UnScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This returns false for both directions, so scroll checks never see this view as scrollable.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    /**
     * Integer division drops partial lines. For example, a measured height of 100 with a line
     * height of 30 gives 3 lines. If either value is 0, nothing is set and the next draw retries.
     */
    private void calculateLines() {
        int realHeight = getMeasuredHeight();
        int lineHeight = getLineHeight();
        if (realHeight > 0 && lineHeight > 0) {
            int lines = realHeight / lineHeight;
            logger.info("calculate lines " + lines);
            setLines(lines);
            // The count is computed only once, so later size changes do not recompute it.
            linesCalculated = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!linesCalculated) {
            calculateLines();
        }
        super.onDraw(canvas);
    }
}
