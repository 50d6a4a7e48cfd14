/*
 * Draws a circular download progress ring in three layers: a full marker-coloured circle, a
 * progress-coloured arc starting at the top and running clockwise, and a background-coloured disc
 * over the middle that leaves only the ring showing. setProgress turns a percentage into the arc's
 * sweep and requests a redraw. Until it is called the sweep is 360, so the ring starts fully in
 * the progress colour.
 */
package com.vv51.mvbox.vvlive.show.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

public class AccoDownloadView extends View {
    private int strokeWidth;
    private Paint progressPaint;
    private Paint markerPaint;
    private Paint backgroundPaint;
    private RectF outerRect;
    private RectF innerRect;

    private int sweepAngle = 360;
    /**
     * -90 degrees is the 12 o'clock position in Canvas angles, since 0 points to 3 o'clock and
     * angles grow clockwise.
     */
    private int startAngle = -90;

    public AccoDownloadView(Context context) {
        super(context);
        initPaints();
    }

    public AccoDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AccoDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        this.strokeWidth = getResources().getDimensionPixelSize(R.dimen.acco_download_progress_stroke_width);

        this.progressPaint = new Paint();
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(getResources().getColor(R.color.acco_line_redmarker));
        this.progressPaint.setAntiAlias(true);

        this.markerPaint = new Paint();
        this.markerPaint.setStyle(Paint.Style.STROKE);
        this.markerPaint.setStrokeWidth(this.strokeWidth);
        this.markerPaint.setColor(getResources().getColor(R.color.acco_line_marker));
        this.markerPaint.setAntiAlias(true);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setColor(getResources().getColor(R.color.global_cell_background));
        this.backgroundPaint.setAntiAlias(true);

        this.outerRect = new RectF();
        this.innerRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke, which is centred on the rectangle's
        // edge, inside the view bounds. The inner rectangle sits twice as deep, less one pixel, so
        // it overlaps the ring slightly.
        this.outerRect.set(this.strokeWidth, this.strokeWidth, getWidth() - this.strokeWidth, getHeight() - this.strokeWidth);
        // Draw order matters: first the marker circle, then the progress arc over it, then the
        // filled inner disc. The disc also hides the radius lines that drawArc strokes when
        // useCenter is true.
        this.innerRect.set(this.strokeWidth * 2 - 1, this.strokeWidth * 2 - 1, getWidth() - this.strokeWidth * 2 + 1, getHeight() - this.strokeWidth * 2 + 1);
        // draw out mark
        canvas.drawArc(this.outerRect, 0, 360, true, this.markerPaint);
        // draw progress
        canvas.drawArc(this.outerRect, this.startAngle, this.sweepAngle, true, this.progressPaint);
        // draw background
        canvas.drawArc(this.innerRect, 0, 360, true, this.backgroundPaint);
    }

    public void setProgress(int progress) {
        // The float cast avoids integer division. For example 25 gives 25/100*360 = 90 degrees, a
        // quarter ring, whereas int division would give 0. Values are not clamped, so callers keep
        // progress within 0 to 100.
        this.sweepAngle = (int)((float)progress / 100 * 360);
        postInvalidate();
    }
}
