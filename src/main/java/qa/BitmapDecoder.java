/*
 * Decodes the image file at a path with BitmapFactory, using the caller's options.
 */
package qa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image files. */
public class BitmapDecoder {
    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }
}
