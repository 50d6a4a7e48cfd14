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

    public void startPreview(SurfaceTexture texture, Camera.PreviewCallback callback) throws java.io.IOException {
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

    // The live engine's (vvlive) names for the same camera.

    public static void setDisplaySize(int width, int height) {
    }

    public static void setFrameRateLocked(boolean locked) {
    }

    public boolean openCamera() {
        return open();
    }

    public void closeCamera() {
        close();
    }

    public void startCamera() {
    }

    public int getPreviewWidth() {
        return getWidth();
    }

    public int getPreviewHeight() {
        return getHeight();
    }

    public int getPreviewFrameRate() {
        return getFrameRate();
    }

    public int getCameraWidth() {
        return getWidth();
    }

    public int getCameraHeight() {
        return getHeight();
    }

    public boolean needFlip() {
        return isFlipped();
    }

    /** Asks for another preview size; answers whether the camera took it (the short video recorder asks). */
    public boolean setPreviewSize(int width, int height) {
        return changePreviewSize(width, height);
    }

    public void setPreviewSizeMode(int mode) {
    }

    /** The stand-in's camera never opens, so no other preview size can be taken. */
    public boolean changePreviewSize(int width, int height) {
        return false;
    }

    public boolean isZoomSupported() {
        return false;
    }

    public int getZoom() {
        return 0;
    }

    public int getMaxZoom() {
        return 0;
    }

    public boolean setZoom(int zoom) {
        return false;
    }

    public boolean focusOnArea(android.graphics.Rect area, Camera.AutoFocusCallback callback) {
        return false;
    }

    public boolean autoFocus(Camera.AutoFocusCallback callback) {
        return false;
    }

    public String getErrorMessage() {
        return "no camera";
    }

    public int getCameraRotation() {
        return getOrientation();
    }

    public int getCameraIndex() {
        return isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public boolean isFaceDetected() {
        return false;
    }

    public boolean isFaceDetectionActive() {
        return false;
    }

    // The video recorder's members (com.vv51.mvbox.videorecorder).

    public static void setHumanEnabled(boolean enabled) {
    }

    public static void setFaceTrackingEnabled(boolean enabled) {
    }

    public static void setResolution(int width, int height) {
    }

    public void setCameraMode(int mode) {
    }

    public void releaseCamera() {
        closeCamera();
    }

    public boolean isBackCamera() {
        return !isFrontCamera();
    }

    public int getRotation() {
        return getCameraRotation();
    }

    // The K-room engine's names.

    public void selectCamera(int index) {
    }

    public void setDisplayOrientation(int orientation) {
    }

    // The short video camera preview's names (camerarender.CameraTextureView).

    private int cameraType;
    private boolean useFrontCamera;

    public void setCameraType(int type) {
        cameraType = type;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setUseFrontCamera(boolean front) {
        useFrontCamera = front;
    }

    public boolean isCameraOpen() {
        return isOpened();
    }

    public void startPreview(SurfaceTexture texture) throws java.io.IOException {
        startPreview(texture, null);
    }

    /** No camera, so no sensor turned against the screen. */
    public boolean needSwapSize() {
        return false;
    }

    // The short video recorder's names (com.vv51.mvbox.svideorecorder).

    public static void setUseLittleResolution(boolean useLittle) {
    }

    public static void setServerConfigSize(int width, int height) {
        setResolution(width, height);
    }

    public static void setDisableFramerate(boolean disable) {
        setDisableFrameRateApi(disable);
    }

    /** The camera's orientation, handed to the screen renderer. */
    public int getCameraInfo() {
        return getOrientation();
    }

    public boolean isFlipHorizontal() {
        return isFlipped();
    }

    /** The recorder's zoom level. */
    public boolean applyParam(int level) {
        return setZoom(level);
    }

    /** What the camera was opened for; the stand-in opens for nothing. */
    public int getUsageType() {
        return 0;
    }

    public int getMinZoom() {
        return 0;
    }

    /** The recorder's exposure compensation; no camera, nothing to set. */
    public void setRotation(int level) {
    }

    /** The recorder's exposure by percent; no camera, nothing to set. */
    public void setFlashMode(int percent) {
    }

    public boolean isFlashSupported() {
        return false;
    }

    /** The recorder's flash switch; no camera, no flash. */
    public void resetFocus() {
    }
}
