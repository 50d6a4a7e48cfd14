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
}
