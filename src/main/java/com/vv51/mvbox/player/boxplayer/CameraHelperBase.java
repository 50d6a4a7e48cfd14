/*
 * Camera provider that CameraHelper uses below API 9. It reports facing 0 and orientation 90 for
 * any id. It opens the default camera with Camera.open() whatever id is passed. It counts one
 * camera only when the system reports the camera feature.
 */
package com.vv51.mvbox.player.boxplayer;

import android.content.Context;
import android.hardware.Camera;

public class CameraHelperBase implements CameraHelper.CameraProvider {

    private logging.Logger log = logging.Logger.getLogger(getClass());

    public CameraHelperBase(Context context) {
        this.context = context;
    }

    @Override
    public void fillCameraInfo(int cameraId, CameraHelper.CameraInfo cameraInfo) {
        cameraInfo.facing = 0;
        cameraInfo.orientation = 90;
    }

    private boolean hasCameraFeature() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    @Override
    public Camera openCamera(int id) {
        log.infoFormat("openCamera. id = %d", id);
        return Camera.open();
    }

    @Override
    public int getNumberOfCameras() {
        return hasCameraFeature() ? 1 : 0;
    }

    private final Context context;
}
