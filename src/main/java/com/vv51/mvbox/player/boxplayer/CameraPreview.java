/*
 * Shows a live camera preview on a SurfaceView. The view registers itself as its holder's
 * callback, and both surfaceCreated and surfaceChanged restart the preview. startPreview stops any
 * running preview and calls setPreviewParameters, which sets display orientation, focus mode, and
 * preview and picture sizes chosen for the screen's height-to-width ratio. It then attaches the
 * holder and starts the preview. The Camera is passed in by the caller.
 */
package com.vv51.mvbox.player.boxplayer;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private PlayControlCallback.AnonymousRelationshipTable callback;
    private Camera camera;
    private Activity activity;
    /**
     * Always 0 here. It is only the id given to CameraHelper for orientation; the Camera itself
     * comes from the caller.
     */
    private int cameraId = 0;
    private SurfaceHolder holder;
    private final int targetWidth = 480;
    private CameraHelper cameraHelper;
    private Point previewSize;
    private Point pictureSize;
    private DisplayMetrics metrics;

    public CameraPreview(Activity activity, Camera camera) {
        super(activity);
        this.callback = new PlayControlCallback.AnonymousRelationshipTable() {};
        log.info("CameraPreview");

        this.activity = activity;
        this.camera = camera;
        // With a null camera the sizes stay null and startPreview returns at once.
        if (this.camera != null) {
            previewSize = getPreviewSize(this.camera);
            pictureSize = getPictureSize(this.camera);
        }
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        cameraHelper = new CameraHelper(activity);
    }

    /**
     * Asks CameraSizeSelector for a picture size near 480 that matches the screen ratio. If the
     * supported list is null the camera's current picture size is used, and any exception yields
     * (0, 0).
     */
    private Point getPictureSize(Camera camera) {
        log.info("getPictureSize.");
        Point ret = null;
        try {
            Camera.Parameters param = camera.getParameters();
            if (param.getSupportedPictureSizes() == null) {
                log.error("Picture size list is null.");
                Camera.Size size = param.getPictureSize();
                ret = new Point(size.width, size.height);
            } else {
                Camera.Size size = camerautil.CameraSizeSelector.getInstance().selectPictureSize(param.getSupportedPictureSizes(), 480, getCameraPreviewRatio());
                ret = new Point(size.width, size.height);
            }
        } catch (Exception e) {
            ret = new Point(0, 0);
            log.exception(e);
        }
        return ret;
    }

    /**
     * Same selection as getPictureSize, applied to preview sizes with the same fallbacks.
     */
    private Point getPreviewSize(Camera camera) {
        log.info("getPreviewSize.");
        Point ret = null;
        try {
            Camera.Parameters param = camera.getParameters();
            if (param.getSupportedPreviewSizes() == null) {
                log.error("Preview size list is null.");
                Camera.Size size = param.getPreviewSize();
                ret = new Point(size.width, size.height);
            } else {
                Camera.Size size = camerautil.CameraSizeSelector.getInstance().selectPreviewSize(param.getSupportedPreviewSizes(), 480, getCameraPreviewRatio());
                ret = new Point(size.width, size.height);
            }
        } catch (Exception e) {
            ret = new Point(0, 0);
            log.exception(e);
        }
        return ret;
    }

    private logging.Logger log = logging.Logger.getLogger(getClass());

    /**
     * Any size or format change restarts the preview with freshly chosen parameters.
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        log.info("surfaceChanged");
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        log.info("surfaceCreated");
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        log.info("surfaceDestroyed");
    }

    /**
     * Does nothing unless both camera and holder are set. stopPreview has its own try, so a
     * failure there does not keep the new parameters and display from being applied.
     */
    public void startPreview() {
        log.info("start preview");
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
            log.exception(e);
        }
        try {

            setPreviewParameters();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Below API 9, setPreviewParameters sets FOCUS_MODE_AUTO, which focuses only on
            // request, so one autoFocus call follows the preview start.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                camera.autoFocus(new camerautil.PreviewAutoFocusCallback(this));
            }
        } catch (Exception e) {
            log.exception(e);
        }


    }

    /**
     * Assumes a non-null camera, which startPreview guarantees. Focus mode is chosen by API level:
     * continuous-picture from API 14 and continuous-video from API 9, each only if the camera
     * lists it, and auto otherwise. Sizes are chosen again on every call because the screen ratio
     * is read afresh each time.
     */
    public void setPreviewParameters() {
        log.info("setPreviewParams.");
        cameraHelper.setCameraDisplayOrientation(activity, cameraId, camera);
        Camera.Parameters cameraParams = camera.getParameters();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (cameraParams.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                log.info("continuous-picture.");
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            if (cameraParams.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                log.info("continuous-video.");
            }
        } else {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            log.info("auto.");
        }

        // 重建 preview size
        previewSize = getPreviewSize(camera);
        pictureSize = getPictureSize(camera);
        cameraParams.setPreviewSize(previewSize.x, previewSize.y);
        cameraParams.setPictureSize(pictureSize.x, pictureSize.y);

        // Every change above takes effect only with this single setParameters call.
        camera.setParameters(cameraParams);
    }

    /**
     * Screen height divided by width from the current display metrics, which are also kept in the
     * field. For example, 1920 by 1080 gives about 1.78, and the same screen turned sideways gives
     * about 0.56.
     */
    private double getCameraPreviewRatio() {
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        log.info("Screen ratio is: " + ((double) metrics.heightPixels / metrics.widthPixels) +
                " with = " + metrics.widthPixels + " height = " + metrics.heightPixels);

        return (double) metrics.heightPixels / metrics.widthPixels;
    }
}
