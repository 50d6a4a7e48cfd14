package com.vv51.mvbox.player.ksc.surface;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vv51.mvbox.player.ksc.KscLine;

/** One row to draw: where, with what paint, at which song time, in how wide and high a slot. */
class DrawParams {

    final Canvas canvas;
    final Paint paint;
    final KscLine line;
    /** The top of the row (px). */
    final float top;
    /** The song time (ms) the row is drawn at. */
    final int time;
    final int width;
    final float lineHeight;

    DrawParams(Canvas canvas, Paint paint, KscLine line, float top, int time, int width, float lineHeight) {
        this.canvas = canvas;
        this.paint = paint;
        this.line = line;
        this.top = top;
        this.time = time;
        this.width = width;
        this.lineHeight = lineHeight;
    }
}
