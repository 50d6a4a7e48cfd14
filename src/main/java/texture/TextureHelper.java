package texture;

import android.opengl.GLES20;

/** GL texture chores of the effects code. */
public final class TextureHelper {

    private TextureHelper() {
    }

    /** Deletes the texture; -1 (no texture) is left alone. */
    public static void deleteTexture(int textureId) {
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }
}
