package gles;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
public final class TextureUtil {

    private TextureUtil() {
    }

    /** A new external texture's id; the stand-in has no GL context and answers -1. */
    public static int createTexture() {
        return -1;
    }

    public static void deleteTexture(int textureId) {
    }

    /** The picture of the asset, or null when it can't be read. */
    public static android.graphics.Bitmap loadAssetBitmap(android.content.Context context, String name) {
        try (java.io.InputStream in = context.getAssets().open(name)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Loads the picture into the texture (a new one for -1); the stand-in has no GL context and answers -1. */
    public static int loadTexture(android.graphics.Bitmap bitmap, int textureId, boolean recycle) {
        return -1;
    }
}
