package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Rounds the corners of a view: clips its canvas to a rounded rectangle (all four corners of one
 * radius, or only the bottom two) and draws rounded borders.
 */
public class RoundRectDrawer {

    private final float[] radii;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectDrawer(int radius) {
        radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    /**
     * Only the bottom corners are rounded; the top ones stay square.
     */
    public RoundRectDrawer(int bottomLeftRadius, int bottomRightRadius) {
        radii = new float[]{0, 0, 0, 0, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
    }

    public void clipRoundRect(Canvas canvas, int width, int height) {
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
    }

    public void clip(Canvas canvas, int width, int height) {
        clipRoundRect(canvas, width, height);
    }

    public void clipCorners(Canvas canvas, int width, int height) {
        clipRoundRect(canvas, width, height);
    }

    /**
     * Clips to the shape; a radius of at least half the size gives a circle.
     */
    public void draw(Canvas canvas, int width, int height) {
        clipRoundRect(canvas, width, height);
    }

    /**
     * Draws the rounded outline with the paint, inset by the offsets on every side.
     */
    public void drawRoundRect(Canvas canvas, Paint paint, int offsetX, int offsetY, int width, int height) {
        rect.set(offsetX, offsetY, width - offsetX, height - offsetY);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
