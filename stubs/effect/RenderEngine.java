package effect;

import android.content.Context;

import camera.CameraHelper;

/* Stand-in for the Java side of the live engine's effect renderer (its native library is not in the tree). */
/** Renders the camera frame with the face effects and stickers; the stand-in has no GL context and renders nothing. */
public class RenderEngine {

    public RenderEngine(Context context, CameraHelper cameraHelper, String effectPath) {
    }

    public long getEffectHandle() {
        return 0;
    }

    public void setEffectInt(long handle, int effectType, int value) {
    }

    public void setEffectFloat(long handle, int effectType, float value) {
    }

    public void setEffectPath(long handle, String path) {
    }

    public void setEffectStrength(long handle, float strength) {
    }

    public void updateSticker(String path, int stickerId) {
    }

    public void setImageSize(int width, int height) {
    }

    public void updateFrameData(byte[] frame) {
    }

    public void initGLResources() {
    }

    public void releaseGLResources() {
    }

    /** The rendered textures; none without a GL context. */
    public int[] render(boolean flip) {
        return new int[] {-1};
    }

    public int getFrameState() {
        return 0;
    }

    public boolean isFrameProcessed() {
        return false;
    }

    public void destroy() {
    }
}
