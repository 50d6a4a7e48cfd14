/*
 * Picks a camera provider by Android version and computes the rotation that keeps the camera
 * preview upright on the current display. getDisplayOrientation turns the display rotation into
 * degrees, reads the camera's facing and sensor orientation through the provider, and combines
 * them. setCameraDisplayOrientation applies the result to an open Camera.
 */
package com.vv51.mvbox.player.boxplayer;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraHelper {

    private logging.Logger log = logging.Logger.getLogger(getClass());

    /**
     * API 9 and above use CameraHelperApi9. Older releases fall back to CameraHelperBase, which
     * needs the context to query camera features.
     */
    public CameraHelper(Context context) {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            cameraImpl = new CameraHelperApi9();
        } else {
            cameraImpl = new CameraHelperBase(context);
        }
    }

    public int getDisplayOrientation(Activity activity, int cameraId) {
        log.info("getCameraDisplayOrientation");

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;

        // A rotation outside the four constants leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;

        CameraInfo info = new CameraInfo();
        getCameraInfo(cameraId, info);
        // facing 1 is the front camera
        if (info.facing == 1) {
            // The front camera is mirrored, so the rotations add and the sum is mirrored back. For
            // example, orientation 270 with degrees 0 gives 90, and with degrees 90 gives 0.
            result = (360 - (info.orientation + degrees) % 360) % 360;

        } else {
            // Back camera: the display rotation is subtracted from the sensor orientation and kept
            // in 0..359. For example, orientation 90 with degrees 270 gives (90 - 270 + 360) % 360
            // = 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    public void getCameraInfo(int cameraId, CameraInfo cameraInfo) {
        log.info("getCameraInfo");
        cameraImpl.fillCameraInfo(cameraId, cameraInfo);
    }

    public int getNumberOfCameras() {
        return cameraImpl.getNumberOfCameras();
    }

    public Camera openCamera(int id) {
        log.info("openCamera");
        return cameraImpl.openCamera(id);
    }

    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        log.info("setCameraDisplayOrientation");
        camera.setDisplayOrientation(getDisplayOrientation(activity, cameraId));
    }

    private final CameraProvider cameraImpl;

    /**
     * Holder filled by the provider's fillCameraInfo. Orientation is in degrees and feeds the
     * formulas in getDisplayOrientation.
     */
    public static class CameraInfo {
        public int facing;
        public int orientation;
    }

    public interface CameraProvider {
        void fillCameraInfo(int cameraId, CameraInfo cameraInfo);
        Camera openCamera(int cameraId);
        int getNumberOfCameras();
    }
}
