package viewutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** What a view shows, drawn into a bitmap of its size. */
public class ViewBitmapUtil {
    public static Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
