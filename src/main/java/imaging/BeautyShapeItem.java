package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/** Turns a GIF into a still picture (its first frame) that the crop page can work on. */
public final class BeautyShapeItem {

    private static final BeautyShapeItem INSTANCE = new BeautyShapeItem();

    private BeautyShapeItem() {
    }

    public static BeautyShapeItem getInstance() {
        return INSTANCE;
    }

    /** Writes the first frame of the picture at srcPath as a PNG to destPath; false when that fails. */
    public boolean convert(String srcPath, String destPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
