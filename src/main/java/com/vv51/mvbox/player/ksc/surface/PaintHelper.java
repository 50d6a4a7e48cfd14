package com.vv51.mvbox.player.ksc.surface;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.vv51.mvbox.player.ksc.KSC;

/**
 * The paints of a {@link KSCSurfaceView}'s rows: the current line's, the other lines', and the
 * one that clears the surface. {@link #linePaints} holds a row's paint, null for a row with no
 * lyric line.
 */
class PaintHelper {

    private final CustomAttribute attribute;
    final Paint clearPaint = new Paint();
    final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint[] linePaints = new Paint[0];

    PaintHelper(CustomAttribute attribute, KSCSurfaceView view) {
        this.attribute = attribute;
    }

    void init() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        highlightPaint.setTextSize(attribute.getMainTextSize());
        highlightPaint.setColor(attribute.getMainLineColor());
        normalPaint.setTextSize(attribute.getOtherTextSize());
        normalPaint.setColor(attribute.getOtherLineColor());
        setLineCount(attribute.getLineCount());
    }

    /** Rows to paint; the rows' paints are given again by {@link #submit}. */
    void setLineCount(int count) {
        if (linePaints.length != count) {
            linePaints = new Paint[count];
        }
    }

    /** Gives each row its paint: the current line's row the highlight, rows past the lyric none. */
    void submit(DrawRequest request, KSC ksc) {
        int size = ksc == null ? 0 : ksc.size();
        for (int i = 0; i < linePaints.length; i++) {
            int line = request.startLine + i;
            if (line < 0 || line >= size) {
                linePaints[i] = null;
            } else {
                linePaints[i] = line == request.curLine ? highlightPaint : normalPaint;
            }
        }
    }
}
