package camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** The engine's camera: the stand-in has no camera to open, so open answers false. */
public class CameraHelper {

    private static CameraHelper instance;

    private boolean opened;

    public static synchronized CameraHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    public static void setDisableFrameRateApi(boolean disable) {
    }

    public static void setHumanActionEnabled(boolean enable) {
    }

    public static void setHumanParam(int index, int value) {
    }

    public void configure(int apiLevel) {
    }

    public boolean open() {
        return false;
    }

    public boolean isOpened() {
        return opened;
    }

    public void close() {
        opened = false;
    }

    public void release() {
        opened = false;
    }

    public void startPreview(SurfaceTexture texture, Camera.PreviewCallback callback) {
    }

    public void switchCamera() {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getFrameRate() {
        return 0;
    }

    public int getOrientation() {
        return 0;
    }

    public boolean isFrontCamera() {
        return true;
    }

    public boolean isFlipped() {
        return false;
    }
}
