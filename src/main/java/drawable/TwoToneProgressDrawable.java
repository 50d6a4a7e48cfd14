package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A seek bar's track: the whole track in one colour, the played part over it in another, and a
 * mark at a fixed point of the track (where the recording's chosen part starts).
 */
public class TwoToneProgressDrawable extends Drawable {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progressPercent;
    private float markPercent = -1f;

    public TwoToneProgressDrawable(int trackColor, int progressColor, int markColor) {
        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
        markPaint.setColor(markColor);
    }

    /** Where the mark sits, 0 to 1 of the track. */
    public void setMarkPercent(float percent) {
        markPercent = clamp(percent);
        invalidateSelf();
    }

    /** How much of the track is played, 0 to 1. */
    public void setProgressPercent(float percent) {
        progressPercent = clamp(percent);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float height = Math.max(1f, bounds.height() / 4f);
        float top = bounds.exactCenterY() - height / 2f;
        float bottom = top + height;
        canvas.drawRect(bounds.left, top, bounds.right, bottom, trackPaint);
        canvas.drawRect(bounds.left, top, bounds.left + bounds.width() * progressPercent, bottom, progressPaint);
        if (markPercent >= 0f) {
            float x = bounds.left + bounds.width() * markPercent;
            canvas.drawRect(x - height / 2f, top, x + height / 2f, bottom, markPaint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        setProgressPercent(level / 10000f);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        trackPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
        markPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        trackPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
        markPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
