/*
 * Holds a bitmap together with the region of it that is shown and that region's corner radius.
 * Only the bitmap can be read or replaced after creation; the position, size and radius stay fixed
 * from the create call.
 */
package frames;

import android.graphics.Bitmap;

/** One exported background frame: a bitmap, the part of it that is shown and its corner radius. */
public class BitmapFrame {

    /**
     * Not final, so setBitmap can swap in another bitmap while the region and radius stay as
     * created.
     */
    private Bitmap bitmap;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int cornerRadius;

    private BitmapFrame(Bitmap bitmap, int x, int y, int width, int height, int cornerRadius) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    /**
     * The only way to build one, since the constructor is private; the values are stored as given,
     * with no range checks.
     */
    public static BitmapFrame create(Bitmap bitmap, int x, int y, int width, int height, int cornerRadius) {
        return new BitmapFrame(bitmap, x, y, width, height, cornerRadius);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
