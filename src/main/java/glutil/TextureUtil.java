package glutil;

import android.graphics.Bitmap;

import recordkit.TextureUtils;

/** Uploads pictures as GL textures (on the thread whose GL context is current). */
public final class TextureUtil {

    private TextureUtil() {
    }

    /** A 2D texture of a picture. */
    public static final class Texture {
        private final int textureId;
        private final int width;
        private final int height;

        Texture(int textureId, int width, int height) {
            this.textureId = textureId;
            this.width = width;
            this.height = height;
        }

        public int getTextureId() {
            return textureId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** A new linear-filtered, edge-clamped texture holding the bitmap (left to the caller to delete). */
    public static Texture loadTexture(Bitmap bitmap) {
        return new Texture(TextureUtils.loadTexture(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }
}
