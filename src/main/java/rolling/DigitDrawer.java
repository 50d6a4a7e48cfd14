/*
 * Paints one digit slot as a vertical roll of bitmaps. setup fixes the target digit and the box,
 * and setProgress sets the shared progress. draw then paints the image going out and, below it,
 * the one coming in.
 */
package rolling;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One digit of RollingTextView: rolls its digit images upwards from 0 to its digit as the shared
 * progress goes from 0 to 1, the image coming in below the one going out.
 */
public class DigitDrawer {

    private final Bitmap[] digitBitmaps;
    private int digit;
    private float width;
    private float height;
    private float paddingLeft;
    private float paddingTop;
    private float paddingBottom;
    private float progress;
    private Paint paint;
    private final RectF dst = new RectF();

    public DigitDrawer(Bitmap[] digitBitmaps) {
        this.digitBitmaps = digitBitmaps;
    }

    public void setup(int digit, float width, float height, float paddingLeft, float paddingTop,
                      float paddingRight, float paddingBottom) {
        this.digit = digit;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void draw(Canvas canvas) {
        // For example, digit 7 at progress 0.5 gives 3.5. Image 3 is drawn half a cell scrolled
        // up, with image 4 following it.
        float position = digit * progress;
        int current = (int) position;
        // One cell's pitch is the image height plus the top and bottom padding. The fractional
        // part of position scales it into the upward shift.
        float offset = (position - current) * (height + paddingTop + paddingBottom);
        drawDigit(canvas, current, paddingTop - offset);
        // At progress 1, position equals digit, so only the final image is drawn.
        if (current < digit) {
            drawDigit(canvas, current + 1, paddingTop - offset + height + paddingTop + paddingBottom);
        }
    }

    private void drawDigit(Canvas canvas, int value, float top) {
        // With a non-negative value, % 10 keeps the index between 0 and 9.
        Bitmap bitmap = digitBitmaps[value % 10];
        // A missing or recycled bitmap is skipped, so its cell stays blank.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        dst.set(paddingLeft, top, paddingLeft + width, top + height);
        // A null source rect scales the whole bitmap into dst.
        canvas.drawBitmap(bitmap, null, dst, paint);
    }

    /** Nothing is kept between draws. */
    public void afterDraw() {
    }
}
