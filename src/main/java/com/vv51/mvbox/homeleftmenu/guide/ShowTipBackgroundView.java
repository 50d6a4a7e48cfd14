/*
 * Draws a dimming overlay with one see-through hole over an anchor view. Callers set padding and
 * the round-arc flag first, then call setAnchor, which reads both at call time to store the hole
 * either as arcRect (round arc) or as background (plain rect). Corners can be set at any time
 * because they are read only while drawing. On each onDraw the view fills an offscreen bitmap with
 * opaque black and erases the hole with a CLEAR xfermode. It then draws the bitmap onto the view
 * at partial alpha, so everything except the hole is darkened.
 */
package com.vv51.mvbox.homeleftmenu.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShowTipBackgroundView extends View {

    public ShowTipBackgroundView(Context context) {
        super(context);

        initPaints();
    }

    public ShowTipBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public ShowTipBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    /**
     * Both rects are in window coordinates from getLocationInWindow, and normally only one of them
     * is non-null.
     */
    private RectF arcRect;
    private float cornerX, cornerY;
    private Rect background;
    private Paint backgroundPaint, bitmapPaint, holePaint;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private ShowTipGuideView.GuideMargins padding;
    private PorterDuffXfermode clearMode;

    private boolean roundArc;

    private void initPaints() {
        // Keeps the view itself see-through so only the bitmap contributes pixels.
        setBackgroundColor(Color.TRANSPARENT);

        backgroundPaint = new Paint();

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // CLEAR sets the destination pixels to fully transparent whatever the paint color is,
        // which is how the hole is punched through the black fill.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap is created at the canvas size of the first draw and recreated whenever that
        // size changes.
        if (bitmap == null || bitmap.getWidth() != canvas.getWidth() || bitmap.getHeight() != canvas.getHeight()) {
            bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
        }

        backgroundPaint.setColor(Color.parseColor("#000000"));
        backgroundPaint.setAlpha(0xff);

        // Refilling the whole bitmap on every draw erases the hole cut in the previous frame, so a
        // moved anchor does not leave an old hole behind.
        bitmapCanvas.drawRect(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight(), backgroundPaint);

        holePaint.setColor(getResources().getColor(android.R.color.transparent));
        holePaint.setXfermode(clearMode);

        // Explicit corners win only when both are nonzero. arcRect is filled only when roundArc is
        // set; otherwise the corners are applied to the plain rect. With no anchor set there is no
        // hole to cut.
        if (background == null && arcRect == null) {
            // the whole view stays dimmed
        } else if (cornerX != 0 && cornerY != 0) {
            bitmapCanvas.drawRoundRect(arcRect != null ? arcRect : new RectF(background), cornerX, cornerY, holePaint);
        } else if (roundArc) {
            // A radius of half the height gives semicircular ends; for example, a hole 80 px tall
            // gets a radius of 40.
            bitmapCanvas.drawRoundRect(arcRect, (arcRect.bottom - arcRect.top) / 2, (arcRect.bottom - arcRect.top) / 2, holePaint);
        } else {
            bitmapCanvas.drawRect(background, holePaint);
        }

        // 130 of 255 is roughly 51% opacity for the black area, while the cleared hole stays fully
        // transparent.
        bitmapPaint.setAlpha(130);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Expands the anchor's bounds by the padding on each side. For example, an anchor at (100,
     * 200) of size 50x40 with padding 10 on all sides gives (90, 190, 160, 250). The anchor must
     * already be laid out or its width and height are 0.
     */
    public void setAnchor(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // A default GuideMargins is all zeros, so the hole matches the anchor exactly.
        if (padding == null) {
            padding = new ShowTipGuideView.GuideMargins();
        }

        if (roundArc) {
            arcRect = new RectF(
                    location[0] - padding.getLeft(),
                    location[1] - padding.getTop(),
                    location[0] + padding.getRight() + view.getWidth(),
                    location[1] + padding.getBottom() + view.getHeight()
            );
        } else {
            background = new Rect(
                    location[0] - padding.getLeft(),
                    location[1] - padding.getTop(),
                    location[0] + padding.getRight() + view.getWidth(),
                    location[1] + padding.getBottom() + view.getHeight()
            );
        }


    }

    public void setCorners(float cornerX, float cornerY) {
        this.cornerX = cornerX;
        this.cornerY = cornerY;
    }

    public void setPadding(ShowTipGuideView.GuideMargins margins) {
        this.padding = margins;
    }

    public void setRoundArcRect(boolean roundArc) {
        this.roundArc = roundArc;
    }
}
