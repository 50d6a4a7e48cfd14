/*
 * Answers CameraHelper's provider calls straight from android.hardware.Camera: the camera count,
 * opening a camera by id, and copying facing and orientation from a fresh Camera.CameraInfo into
 * the helper's own CameraInfo.
 */
package com.vv51.mvbox.player.boxplayer;

import android.hardware.Camera;

/**
 * Provider for API 9 (GINGERBREAD) and later: the cameras the system reports, through
 * android.hardware.Camera.
 */
public class CameraHelperApi9 implements CameraHelper.CameraProvider {

    @Override
    public void fillCameraInfo(int cameraId, CameraHelper.CameraInfo cameraInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraInfo.facing = info.facing;
        cameraInfo.orientation = info.orientation;
    }

    @Override
    public Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }

    @Override
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }
}
