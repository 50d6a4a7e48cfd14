/*
 * Draws the default glass background drawable across a new ARGB_8888 bitmap of the asked size. If
 * the drawable cannot be loaded, the bitmap comes back blank.
 */
package bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.vv51.mvbox.R;

/** The background shown while no picture plays: the default glass background at the given size. */
public class DefaultBitmapFactory {

    public static Bitmap create(Context context, int width, int height) {
        // Sizes below 1 become 1, since createBitmap throws on a zero or negative width or height;
        // 0 x 300 gives 1 x 300.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.default_glass_bg);
        if (drawable != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
