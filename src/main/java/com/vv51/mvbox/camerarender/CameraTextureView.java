/*
 * Shows a live camera preview on a TextureView and crops it to fill the view. init stores the
 * application context, configures the shared camera helper and registers the surface listener.
 * Rendering starts once a surface texture exists, either on surface-available or on onResume.
 * Opening the camera and starting the preview run on a one-thread executor, so they queue in order
 * with the camera-close and surface-release tasks from onPause or surface destruction. After the
 * preview starts, the view's thread computes a centre-crop transform from the preview and surface
 * sizes.
 */
package com.vv51.mvbox.camerarender;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.camerarender.concurrent.ThreadName$CameraRender;

import logging.Logger;
import camera.CameraHelper;
import threads.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraTextureView extends TextureView {

    private Logger logger = Logger.create(getClass());
    /**
     * Static, so it is shared by all instances; startRender re-creates it only when it is null.
     */
    private static CameraHelper cameraManager;
    private Context context;
    private boolean useFrontCamera;
    private int surfaceWidth;
    private int surfaceHeight;
    private SurfaceTexture surfaceTexture;
    /**
     * A single thread makes the open, close and surface-release tasks run strictly in the order
     * they were submitted.
     */
    private ExecutorService renderExecutor = Executors.newFixedThreadPool(1, new NamedThreadFactory(ThreadName$CameraRender.CAMERA_TEXTURE_RENDER));

    public CameraTextureView(Context context) {
        super(context);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Closing is queued rather than run at once, so it happens after any open task already
     * submitted.
     */
    private void stopRenderAsync() {
        if (renderExecutor != null) {
            renderExecutor.submit(() -> {
                closeCameraIfOpen();
            });
        }
    }

    /**
     * Sets camera type 103, which closeCameraIfOpen requires before it will close anything.
     */
    private static void openCamera(Context ctx, boolean useFrontCamera) {
        cameraManager = CameraHelper.getInstance(ctx);
        cameraManager.setCameraType(103);
        cameraManager.setUseFrontCamera(useFrontCamera);
    }

    /**
     * Closes only when the helper still reports type 103 and an open camera; in any other state
     * the camera is left untouched.
     */
    private void closeCameraIfOpen() {
        if (cameraManager.getCameraType() == 103) {
            if (cameraManager.isCameraOpen() == true) {
                logger.info("onPause closing camera ");
                cameraManager.closeCamera();
            }
        }
    }

    private void updateTransformAfterPreview() {
        updateTextureMatrix();
    }

    /**
     * Runs on the executor thread. If the camera fails to open, it closes and returns without a
     * transform update; if the preview fails, it closes but still posts the update.
     */
    private void openPreview() {
        if (!cameraManager.openCamera()) {
            // 相机打开失败
            cameraManager.closeCamera();
            logger.error("open fail closeCamera");
            return;
        }
        try {
            cameraManager.startPreview(surfaceTexture);
        } catch (Exception e) {
            cameraManager.closeCamera();
            logger.error("startPreview fail closeCamera");
            logger.logException(e);
        }
        // Posted so that setTransform runs on the view's thread rather than on the executor
        // thread.
        post(() -> {
            updateTransformAfterPreview();
        });
    }

    private void startRender() {
        // If onResume arrives before the surface exists, this only logs; onSurfaceTextureAvailable
        // calls startRender again later.
        if (surfaceTexture == null) {
            logger.info("SurfaceTexture not Available");
            return;
        }

        if (cameraManager == null) {
            openCamera(context, useFrontCamera);
        }

        renderExecutor.submit(() -> {
            openPreview();
        });
    }

    private void updateTextureMatrix() {
        logger.info("updateTextureMatrix");

        int cameraWidth = cameraManager.getPreviewWidth();
        int cameraHeight = cameraManager.getPreviewHeight();

        // When the helper reports swapped sizes, width and height are exchanged so the preview is
        // compared in the view's orientation.
        boolean needSwapWidthHeight = cameraManager.needSwapSize();
        if (needSwapWidthHeight) {
            int tmp = cameraWidth;
            cameraWidth = cameraHeight;
            cameraHeight = tmp;
        }

        // Centre-crop scale is the larger of the two ratios. Example: surface 1080x2160 and
        // preview 1080x1920 give ratios 1.0 and 1.125, so the scale is 1.125.
        float scale = Math.max(1.0f * surfaceWidth / cameraWidth, 1.0f * surfaceHeight / cameraHeight);

        Matrix matrix = new Matrix();
        // TextureView stretches the buffer to fill the view. preScale undoes that stretch to the
        // native preview size, preTranslate centres it, and postScale enlarges it about the
        // centre. Continuing the example: 1080x1920 is placed at y 120, then scaled to 1215x2160,
        // so 67.5 px is cropped from each side.
        matrix.preTranslate((surfaceWidth - cameraWidth) / 2.0f, (surfaceHeight - cameraHeight) / 2.0f);
        matrix.preScale(1.0f * cameraWidth / surfaceWidth, 1.0f * cameraHeight / surfaceHeight); // center 延 short side 拉伸到满屏幕，为了后面有一次中心逆等比放大
        matrix.postScale(scale, scale, surfaceWidth / 2.0f, surfaceHeight / 2.0f);

        setTransform(matrix);
        postInvalidate();
    }

    public void releaseRenderExecutor() {
        if (renderExecutor != null) {
            // After shutdown the field is null, so stopRenderAsync submits nothing and surface
            // destruction releases the texture directly.
            renderExecutor.shutdown();
            renderExecutor = null;
        }
    }

    public void init(Context context, boolean useFrontCamera) {
        // Keeps the application context, which startRender passes to openCamera if the shared
        // helper is null.
        this.context = context.getApplicationContext();
        this.useFrontCamera = useFrontCamera;

        openCamera(this.context, useFrontCamera);

        setSurfaceTextureListener(surfaceListener);
    }

    public void onPause() {
        logger.info("onPause");
        stopRenderAsync();

    }

    public void onResume() {
        logger.info("onResume");
        startRender();
        requestLayout();
    }

    TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            surfaceWidth = width;
            surfaceHeight = height;
            startRender();
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
            // Recomputes the crop immediately on the view's thread for the new surface size.
            updateTextureMatrix();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            stopRenderAsync();
            // Cleared so that any later startRender returns early until a new surface arrives.
            surfaceTexture = null;
            if (renderExecutor != null) {
                renderExecutor.submit(() -> {
                    surface.release();
                });
            } else {
                surface.release();
            }
            // Returning false tells TextureView not to release the SurfaceTexture itself; it is
            // released above, after the camera has been closed on the executor.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

        }
    };
}
