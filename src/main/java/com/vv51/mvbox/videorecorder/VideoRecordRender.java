/*
 * Shows camera preview on a GLSurfaceView and feeds the same frames to a video encoder while
 * recording. onSurfaceCreated opens the camera into an OES SurfaceTexture and starts a preview
 * callback that pushes each raw frame into a FilterRenderer and requests a render. onDrawFrame
 * pulls the filtered texture, passes it through the picture-in-picture render and, for render
 * types 2 and 3, a native chorus stage. It then hands the result to the MediaVideoEncoder when
 * recording and draws it on screen with a GlRenderer. Stage timings go into a stats object that is
 * passed to a listener about every 10 seconds.
 */
package com.vv51.mvbox.videorecorder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;

import com.vv51.mvbox.vvfilters.PipRender;

import recordkit.AnonymousRelationshipTable;
import videoconfig.CareGroupTable;
import recordkit.TextureUtils;

import logging.Logger;

import camera.CameraHelper;
import camera.FilterRenderer;
import render.GlRenderer;
import encoder.MediaVideoEncoder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoRecordRender implements GLSurfaceView.Renderer {

    /**
     * Receives failures from initCamera and switchCamera4; open and resolution failures share one
     * code, preview-start failures use another.
     */
    public interface ErrorListener {
        void onError(int code, String message);
    }

    protected Logger logger = Logger.create(getClass());

    /**
     * Static, so it is shared by every instance; initFilter reads the encoder output size from it,
     * so it must be set before recording with a record render.
     */
    private static CareGroupTable renderConfig = null;
    /**
     * Static and shared; each constructor replaces it with the instance for its own application
     * context.
     */
    private static CameraHelper cameraHelper = null;

    /**
     * Single slot holding the texture last given to the encoder, so setTextureId is sent only when
     * the drawn texture changes.
     */
    private int[] frameTextureIds;

    private int imageWidth;
    private int imageHeight;

    private int frameSkipCount;
    /**
     * Supplies the position stamped on preview frames while recording; when unset, frames carry
     * -1.
     */
    private VideoRecordTools.PositionProvider positionSource = null;

    /**
     * -1 means no camera texture; initCamera creates one only then, and deleteCameraTexture
     * restores -1.
     */
    private int cameraTextureId = -1;
    private SurfaceTexture cameraTexture;
    private Context appContext;

    private byte[] renderBuffer;
    private byte[] previewBuffer;
    private Object bufferLock = new Object();

    private boolean surfaceReady;
    /**
     * While true, onDrawFrame skips frames; it is read under switchLock.
     */
    private boolean switching = false;
    private Object switchLock = new Object();


    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (surfaceView != null) {
                surfaceView.requestRender();
            }
        }
    };

    private int renderFlag = 1;
    private int defaultMode = 1;
    /**
     * Types 2 and 3 turn on the native chorus stage; type 1 turns off the record filter (see
     * needsRecordRender).
     */
    private int renderType = 0;
    private int renderPage = 0;
    private int[] filterWidths;
    private int[] filterHeights;

    private int frameWidth;
    private int frameHeight;

    private int filterTextureId = -1;
    private int chorusTextureId = -1;
    private int pipTextureId = -1;

    /**
     * Slot 1 is set to the fetch time before drawFrame; slot 0 is read afterwards as the encoder's
     * frame offset.
     */
    private long[] frameTimestamps = new long[2];
    private encoder.MediaVideoEncoder videoEncoder = null;

    private final float[] projectionMatrix = new float[16];
    /**
     * Both flags are set off the draw path and consumed inside onDrawFrame's encode block, so the
     * EGL context and texture id reach the encoder once per change.
     */
    private boolean needsEglContext;
    private boolean needsTextureUpdate;

    private render.GlRenderer glRender = null;

    private boolean recording = false;
    private boolean skipRender = false;

    /**
     * Keeps initFilter to one run per recording; startRecord clears it.
     */
    private boolean filterInitialized = false;

    private PipRender pipRender = null;

    private FilterRenderer frameProcessor = null;
    private GLSurfaceView surfaceView = null;
    private long lastCaptureTime = 0;

    private AnonymousRelationshipTable stats = new AnonymousRelationshipTable();
    private long lastReportTimeMillis;
    private int sampleCount;
    private int totalCost;
    private int totalSetupCost;
    private int totalFetchCost;
    private int totalFilterCost;
    private int totalChorusCost;
    private int totalEncodeCost;
    private int totalRenderCost;
    private int totalLatency;
    private int frameCount;
    private int framesInSecond;
    private long lastFpsTimeMillis;

    /**
     * Zero means a plain viewport layout; any other value makes onSurfaceChanged adjust the vertex
     * buffer to it.
     */
    private float coverPercentage = 0;
    private int filterType = 0;

    private VideoRecordTools recordTools = null;

    private ErrorListener errorListener = null;

    /**
     * Set by any initCamera failure; it stops onDrawFrame and onSurfaceChanged until
     * onSurfaceCreated clears it.
     */
    private boolean initFailed = false;

    /**
     * Runs for each preview buffer: it stamps the frame with the playback position only while
     * recording, then requests a render; it dereferences surfaceView without a check, so
     * setSurfaceView must come first.
     */
    private android.hardware.Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null || camera == null) return;
            long offsetTime = -1;
            if (recording && positionSource != null)
                offsetTime = positionSource.getCurPos();
            frameProcessor.pushFrame(data, offsetTime, System.currentTimeMillis());
            surfaceView.requestRender();
            // Hands the buffer back to the camera's callback queue after the frame has been
            // pushed.
            camera.addCallbackBuffer(data);
        }
    };

    private native void nativeCreateChorusFilter(Context context, int w, int h, int renderType, int renderPage, float cropRatio);
    private native boolean nativeReCreateChorusFilter(int w, int h);
    /**
     * Returns a texture id; onDrawFrame uses it only when it is above 0.
     */
    private native int nativeChorusDraw(int tex, int w, int h);
    private native void nativeSetRenderType(int type);
    private native void nativeStopRender();
    private native void nativeSetRenderRedAndBlue(int index);
    private native void nativeSetRenderPage(int page);

    /**
     * Keeps the application context and builds the frame processor and pip render around the
     * shared camera helper.
     */
    public VideoRecordRender(Context context) {
        appContext = context.getApplicationContext();
        cameraHelper = CameraHelper.getInstance(appContext);
        frameProcessor = new FilterRenderer(appContext, cameraHelper);
        pipRender = new PipRender(appContext);
    }

    /**
     * Zeroes every running total and counter, clears the stats object and restarts both the fps
     * window and the 10-second report window at the current time.
     */
    private void resetStats() {
        totalCost = 0;
        totalSetupCost = 0;
        totalFetchCost = 0;
        totalFilterCost = 0;
        totalChorusCost = 0;
        totalEncodeCost = 0;
        totalRenderCost = 0;
        totalLatency = 0;

        sampleCount = 0;
        frameCount = 0;
        framesInSecond = 0;

        stats.reset();
        lastReportTimeMillis = System.currentTimeMillis();
        lastFpsTimeMillis = lastReportTimeMillis;
    }

    /**
     * Opens the camera and starts its preview. Each of the three failure paths releases the
     * camera, sets initFailed and reports an error, and later steps are skipped.
     */
    protected void initCamera() {
        if (cameraHelper == null)
            cameraHelper = CameraHelper.getInstance(appContext);

        cameraHelper.setCameraMode(1);

        boolean openStatus = cameraHelper.openCamera();
        if (!openStatus) {
            cameraHelper.releaseCamera();
            initFailed = true;
            if (errorListener != null) {
                errorListener.onError(100663297, cameraHelper.getErrorMessage());
            }
            return;
        }

        if (cameraHelper.getPreviewHeight() <= 0 || cameraHelper.getPreviewWidth() <= 0) {
            cameraHelper.releaseCamera();
            initFailed = true;
            if (errorListener != null) {
                errorListener.onError(100663297, String.format("error camera resolution:%d*%d", cameraHelper.getPreviewHeight(), cameraHelper.getPreviewWidth()));
            }
            return;
        }

        // The OES texture and its SurfaceTexture are created only when absent, so a repeated call
        // reuses them.
        if (-1 == cameraTextureId) {
            cameraTextureId = recordkit.TextureUtils.createOesTexture();
        }
        if (cameraTexture == null) {
            cameraTexture = new SurfaceTexture(cameraTextureId);
        }

        // The preview size read here sizes the pip render, the frame processor and, later, the
        // viewport and chorus filter.
        imageWidth = cameraHelper.getPreviewWidth();
        imageHeight = cameraHelper.getPreviewHeight();

        if (stats != null) {
            stats.setPreviewHeight(cameraHelper.getPreviewHeight());
            stats.setPreviewWidth(cameraHelper.getPreviewWidth());
            stats.setPreviewFrameRate(cameraHelper.getPreviewFrameRate());
        }
        pipRender.setSize(imageWidth, imageHeight);
        frameProcessor.setImageSize(imageWidth, imageHeight);

        logger.info("setUpCamera mImageWidth:" + imageWidth + ",mImageHeight:" + imageHeight);
        // A fresh GlRenderer starts with no layout, so surfaceLaidOut is cleared to make
        // onSurfaceChanged lay out the viewport even in cover mode.
        glRender = new GlRenderer();
        surfaceLaidOut = false;
        boolean backCamera = cameraHelper.isBackCamera();
        glRender.setCameraParams(cameraHelper.getOrientation(), cameraHelper.getRotation(), backCamera);

        try {
            cameraHelper.startPreview(cameraTexture, previewCallback);
        } catch (Throwable e) {
            cameraHelper.releaseCamera();
            initFailed = true;
            if (errorListener != null) {
                errorListener.onError(100663299, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Fills a column-major 4x4 matrix that negates y (element 5) and adds 1 to it (element 13),
     * mapping y to 1 - y. For example, 0.25 becomes 0.75, and 0 and 1 swap.
     */
    private void loadFlipMatrix(float[] matrix) {
        matrix[0] = 1.0F;
        matrix[1] = 0.0F;
        matrix[2] = 0.0F;
        matrix[3] = 0.0F;
        matrix[4] = 0.0F;
        matrix[5] = -1.0F;
        matrix[6] = 0.0F;
        matrix[7] = 0.0F;
        matrix[8] = 0.0F;
        matrix[9] = 0.0F;
        matrix[10] = 1.0F;
        matrix[11] = 0.0F;
        matrix[12] = 0.0F;
        matrix[13] = 1.0F;
        matrix[14] = 0.0F;
        matrix[15] = 1.0F;
    }

    /**
     * Attaches the encoder and shares glRender's vertex and texture buffers with it, so glRender
     * must already exist. needsEglContext makes the next encoded frame pass the GL thread's
     * current context; the lock matches the encode block in onDrawFrame.
     */
    public void setFilter(MediaVideoEncoder encoder) {
        synchronized (this) {
            videoEncoder = encoder;
            if (videoEncoder != null) {
                videoEncoder.setVertexBuffer(glRender.getVertexBuffer());
                videoEncoder.setTextureBuffer(glRender.getTextureBuffer());
                needsEglContext = true;
            }
        }
    }

    public static void setRenderConfig(CareGroupTable config) {
        renderConfig = config;
    }

    /**
     * Runs on the GL thread from the encode block: only when a record render is needed and only
     * once per recording. It loads the filter image texture once and configures the encoder with
     * it and the configured output size.
     */
    private void initFilter() {
        if (!needsRecordRender() || filterInitialized) return;
        filterInitialized = true;
        if (filterWidths == null) {
            filterWidths = new int[1];
        }

        if (filterHeights == null) {
            filterHeights = new int[1];
        }

        if (-1 == filterTextureId) {
            // filterType 1 picks the alternate filter image; any other value picks the default
            // one.
            String filterFile = filterType == 1 ? "filter_vvsing.png" : "filter.png";
            filterTextureId = recordkit.TextureUtils.loadTexture(appContext, filterFile, filterWidths, filterHeights);
        }
        videoEncoder.configureFilter(needsRecordRender(), filterTextureId,
                filterWidths[0], filterHeights[0], renderConfig.getOutputWidth(), renderConfig.getOutputHeight());
    }

    /**
     * Does nothing without a camera helper. Clearing filterInitialized makes the first recorded
     * frame configure the filter on the current encoder again.
     */
    public void startRecord() {
        if (cameraHelper == null) return;

        filterInitialized = false;
        skipRender = false;
        recording = true;
    }

    public void setSkipRender(boolean skip) {
        skipRender = skip;
    }

    public void stopRecording() {
        recording = false;
    }

    public void resetRecording() {
        recording = false;
    }

    public void setSmoothLevel(int level, float sharpLevel) {
        frameProcessor.setSmoothLevel(level, sharpLevel);
    }

    public void setPipImage(int resolutionW, int resolutionH, String filePath) {
        pipRender.setChromaKeyBlend(resolutionW, resolutionH, filePath);
    }

    public void setPipStyle(int color) {
        pipRender.setStyle(color);
    }

    /**
     * Only clears the renderer's translation; the new percentage is applied at the next
     * onSurfaceChanged.
     */
    public void setCoverPercentage(float percentage) {
        logger.infoFormat("setCoverPercentage,percentage:%f", percentage);
        coverPercentage = percentage;
        if (glRender != null) {
            glRender.setTranslateX(0);
            glRender.setTranslateY(0);
        }
    }

    public void setFaceBeautyEnabled(boolean enable) {
        frameProcessor.setFaceBeautyEnabled(enable);
    }

    public void setPipEnabled(boolean isOpen) {
        pipRender.setEnableColorKey(isOpen);
    }

    public void setSkinSmoothEnabled(boolean enable) {
        frameProcessor.setSkinSmoothEnabled(enable);
    }

    public void setPipMaskEnabled(boolean maskEnabled) {
        pipRender.setEnableMask(maskEnabled);
    }

    public void setRenderFlag(int flag) {
        renderFlag = flag;
    }

    public void setSharpness(float level) {
        frameProcessor.setSharpness(level);
    }

    public void setFilterPath(String resourcePath) {
        frameProcessor.setFilterPath(resourcePath);
    }

    public void setSurfaceView(GLSurfaceView view) {
        surfaceView = view;
    }

    /**
     * Resuming the GL view brings onSurfaceCreated and onSurfaceChanged again, which reopen the
     * camera.
     */
    public void onResume() {
        if (surfaceView == null) return;
        logger.info("onResume");

        surfaceView.onResume();
        surfaceView.forceLayout();
        surfaceView.requestRender();
    }

    /**
     * Teardown is queued to the GL thread because texture deletion and GL object release need the
     * GL context there. glRender is nulled so that initCamera builds a new one.
     */
    public void onPause() {
        if (surfaceView == null) return;
        logger.info("onPause");

        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                cameraHelper.releaseCamera();
                if (frameProcessor != null) {
                    frameProcessor.resetFrameQueue();
                    frameProcessor.releaseFilters();
                    frameProcessor.releaseBuffers();
                }
                pipRender.stopRender();
                renderBuffer = null;
                previewBuffer = null;
                deleteTextures();
                nativeStopRender();

                if (glRender != null) {
                    glRender.release();
                    glRender = null;
                }

                if (cameraTexture != null) {
                    cameraTexture.release();
                }

                logger.info("deleteTextured.....");
            }
        });
        surfaceView.onPause();
        cameraTexture = null;
        surfaceReady = false;
    }

    void setPositionSource(VideoRecordTools.PositionProvider source) {
        positionSource = source;
    }

    public void setPipOffsetX(final int x) {
        pipRender.setTransformDx(x);
    }

    public void setPipOffsetY(final int y) {
        pipRender.setTransformDy(y);
    }

    public void setRecordTools(VideoRecordTools tools) {
        recordTools = tools;
    }

    public void setErrorListener(ErrorListener l) {
        errorListener = l;
    }

    /**
     * Stored for the chorus filter built in onSurfaceChanged and also pushed to the native side at
     * once.
     */
    public void setRenderPage(final int page) {
        renderPage = page;
        nativeSetRenderPage(page);
    }

    public void setRenderRedAndBlue(final int index) {
        nativeSetRenderRedAndBlue(index);
    }

    public void setRenderType(final int type) {
        renderType = type;

        nativeSetRenderType(type);
    }

    public int getRenderType() {
        return renderType;
    }

    /**
     * True for every type except 2 and 3; it selects the viewport layout in updateViewport.
     */
    public boolean isNotChorusType() {
        return renderType != 2 && renderType != 3;
    }

    public void setPipScale(float scaleRatio) {
        pipRender.setTransformScale(scaleRatio);
    }

    public void setPipAlpha(float value) {
        pipRender.setAlpha(value);
    }

    public void setPipSaturation(final float value) {
        pipRender.setSaturation(value);
    }

    public void setFilterType(final int type) {
        filterType = type;
    }

    // accumulates per-frame timing and fps statistics, reported every 10 seconds
    private void recordFrameStats(int cost, int setupCost, int fetchCost,
                                  int filterCost, int chorusCost, int encodeCost,
                                  int renderCost, int latency) {
        // Averages use integer division; for example, totals of 45 over 4 samples give an average
        // of 11.
        sampleCount++;
        totalCost += cost;
        totalSetupCost += setupCost;
        totalFetchCost += fetchCost;
        totalFilterCost += filterCost;
        totalChorusCost += chorusCost;
        totalEncodeCost += encodeCost;
        totalRenderCost += renderCost;

        totalLatency += latency;

        frameCount++;

        // Maxima are kept across the current 10-second window only, since resetStats clears the
        // stats object.
        if (cost > stats.getMaxCost()) stats.setMaxCost(cost);
        if (setupCost > stats.getMaxSetupCost()) stats.setMaxSetupCost(setupCost);
        if (fetchCost > stats.getMaxFetchCost()) stats.setMaxFetchCost(fetchCost);
        if (filterCost > stats.getMaxFilterCost()) stats.setMaxFilterCost(filterCost);
        if (chorusCost > stats.getMaxChorusCost()) stats.setMaxChorusCost(chorusCost);
        if (encodeCost > stats.getMaxEncodeCost()) stats.setMaxEncodeCost(encodeCost);
        if (renderCost > stats.getMaxRenderCost()) stats.setMaxRenderCost(renderCost);
        if (latency > stats.getMaxLatency()) stats.setMaxLatency(latency);

        stats.setAvgCost(totalCost / sampleCount);
        stats.setAvgSetupCost(totalSetupCost / sampleCount);
        stats.setAvgFetchCost(totalFetchCost / sampleCount);
        stats.setAvgFilterCost(totalFilterCost / sampleCount);
        stats.setAvgChorusCost(totalChorusCost / sampleCount);
        stats.setAvgEncodeCost(totalEncodeCost / sampleCount);
        stats.setAvgRenderCost(totalRenderCost / sampleCount);
        stats.setAvgLatency(totalLatency / sampleCount);
        stats.setFrameCount(frameCount);

        long currentTimeMillis = System.currentTimeMillis();
        // Once a second, the frame count of the window that just ended updates the max and min
        // fps. The frame that crosses the mark restarts the count at 0 instead of counting itself.
        if (currentTimeMillis - lastFpsTimeMillis >= 1000) {
            if (framesInSecond > stats.getMaxFps())
                stats.setMaxFps(framesInSecond);
            if (framesInSecond < stats.getMinFps())
                stats.setMinFps(framesInSecond);
            lastFpsTimeMillis = currentTimeMillis;
            framesInSecond = 0;
        } else
            framesInSecond++;

        // After reporting, resetStats starts a new window, so averages and maxima cover at most
        // about 10 seconds.
        if (currentTimeMillis - lastReportTimeMillis >= 10000) {
            logger.infoFormat("upload_test:%s", stats.toString());
            reportStats();
            resetStats();
        }
    }

    /**
     * Compares the size last applied with the helper's current preview size; after a switch, this
     * shows whether the new camera uses another resolution.
     */
    private boolean isSizeChanged() {
        return imageWidth != cameraHelper.getPreviewWidth() || imageHeight != cameraHelper.getPreviewHeight();
    }

    /**
     * Runs on the caller's thread. switching makes onDrawFrame skip frames while the camera is
     * swapped under switchLock. When the resolution changes, size-dependent GL state is rebuilt on
     * the GL thread. Preview then restarts on the same SurfaceTexture and callback, and the
     * renderer gets the new camera's orientation.
     */
    public void switchCamera4() {
        if (cameraHelper == null) return;
        switching = true;
        logger.info(String.format(
                "test_preview : switchCamera(%d, %s)",
                Thread.currentThread().getId(), Thread.currentThread().getName()));
        synchronized (switchLock) {
            cameraHelper.switchCamera();
            if (isSizeChanged() && null != surfaceView) {
                surfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        imageWidth = cameraHelper.getPreviewWidth();
                        imageHeight = cameraHelper.getPreviewHeight();

                        // Textures sized for the old resolution are deleted before the new image
                        // size is applied.
                        frameProcessor.deleteTextures();
                        pipRender.resize(imageWidth, imageHeight);
                        frameProcessor.setImageSize(imageWidth, imageHeight);
                        frameProcessor.resetFrameQueue();

                        if (glRender != null) {
                            glRender.setImageSize(imageWidth, imageHeight);
                            updateGlViewport();
                        }

                        // The native chorus filter is rebuilt for the new size only when it is in
                        // use.
                        if (renderType == 2 || renderType == 3) {
                            nativeReCreateChorusFilter(imageWidth, imageHeight);
                        }
                    }
                });
            }
        }
        // Drops frames queued from the previous camera so they are not drawn after the switch.
        if (frameProcessor != null) {
            frameProcessor.resetFrameQueue();
        }
        try {
            cameraHelper.startPreview(cameraTexture, previewCallback);
        } catch (Throwable e) {
            logger.error(e, "camera start preview failed");
            if (errorListener != null) {
                errorListener.onError(100663299, Log.getStackTraceString(e));
            }
        }
        if (glRender != null) {
            glRender.setCameraParams(cameraHelper.getOrientation(), cameraHelper.getRotation(), cameraHelper.isBackCamera());
        }
        switching = false;
    }

    /**
     * Marks the layout as done, so cover mode does not redo it in onSurfaceChanged.
     */
    private void updateGlViewport() {
        glRender.updateViewport(frameWidth, frameHeight, imageWidth, imageHeight, isNotChorusType());
        surfaceLaidOut = true;
    }

    private boolean surfaceLaidOut = false;

    private void deleteCameraTexture() {
        if (cameraTextureId != -1)
            GLES20.glDeleteTextures(1, new int[]{cameraTextureId}, 0);
        cameraTextureId = -1;
    }

    private void deleteFilterTexture() {
        if (filterTextureId != -1) {
            TextureUtils.deleteTexture(filterTextureId);
            filterTextureId = -1;
        }
    }

    /**
     * Per frame: it fetches the filtered camera texture, applies pip and, for types 2 and 3,
     * chorus, then encodes when recording and draws to the screen. Each stage falls back to the
     * previous texture when it returns none.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        if (initFailed) return;
        synchronized (switchLock) {
            // The switch check is made under the same lock that switchCamera4 holds while swapping
            // cameras.
            if (switching) return;
        }
        if (frameTextureIds == null) frameTextureIds = new int[1];
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        long timeStart = System.currentTimeMillis();
        long timeFetch = System.currentTimeMillis();
        frameTimestamps[1] = timeFetch;
        int cameraTextureId = frameProcessor.drawFrame(glRender, frameTimestamps);
        // With no new frame the method returns after clearing, so the stats count only frames that
        // are drawn.
        if (cameraTextureId <= 0) return;
        int chorusTextureId = cameraTextureId;

        // The encoder offset is slot 0 of the timestamps after drawFrame, less 150.
        long offsetTime = frameTimestamps[0] - 150;
        long timeFilter = System.currentTimeMillis();
        pipTextureId = pipRender.draw(chorusTextureId, imageWidth, imageHeight);
        if (pipTextureId > 0) chorusTextureId = pipTextureId;

        long timePip = System.currentTimeMillis();
            if (renderType == 2 || renderType == 3) {
                this.chorusTextureId = nativeChorusDraw(chorusTextureId, imageWidth, imageHeight);
                if (this.chorusTextureId > 0) {
                    chorusTextureId = this.chorusTextureId;
                }
            }

        long timeChorus = System.currentTimeMillis();
        // EGL14 needs API level 17, and skipRender pauses encoding without stopping recording.
        if (Build.VERSION.SDK_INT >= 17 && recording && !skipRender) {
            // encode
            synchronized (this) {
                if (videoEncoder != null) {
                    // Finishes all GL work so the texture is complete before the encoder reads it
                    // from its own context.
                    GLES20.glFinish();
                    initFilter();
                    if (frameTextureIds[0] != chorusTextureId) {
                        frameTextureIds[0] = chorusTextureId;
                        needsTextureUpdate = true;
                    }
                    loadFlipMatrix(projectionMatrix);
                    if (videoEncoder != null) {
                        if (needsEglContext) {
                            videoEncoder.setEglContext(EGL14.eglGetCurrentContext(), frameTextureIds[0]);
                            needsEglContext = false;
                        }
                        if (needsTextureUpdate) {
                            videoEncoder.setTextureId(frameTextureIds[0]);
                            needsTextureUpdate = false;
                        }
                        videoEncoder.frameAvailable(projectionMatrix, offsetTime);
                    }
                }
            }
        }

        long timeEncode = System.currentTimeMillis();
        // draw the frame to the surface
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        glRender.draw(chorusTextureId);

        long timeRender = System.currentTimeMillis();
        // The intervals in order span: start to fetch stamp, drawFrame, pip draw, chorus, encoding
        // and screen draw. Latency runs from slot 1 of the timestamps to the end.
        recordFrameStats((int) (timeRender - timeStart),
                (int) (timeFetch - timeStart),
                (int) (timeFilter - timeFetch),
                (int) (timePip - timeFilter),
                (int) (timeChorus - timePip),
                (int) (timeEncode - timeChorus),
                (int) (timeRender - timeEncode),
                (int) (timeRender - frameTimestamps[1]));

    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        logger.info("onSurfaceChanged w="+width+",h="+height+",mFrameWidth:"+imageWidth+",mImageHeight:"+imageHeight+",rendertype:"+renderType);
        if (initFailed) return;
        frameWidth = width;
        frameHeight = height;
        if (coverPercentage == 0) {
            updateGlViewport();
        } else {
            logger.info("onSurfaceChanged mGLRender.adjustVertexBuffer");
            if (!surfaceLaidOut) updateGlViewport();
            glRender.adjustVertexBuffer(frameWidth, frameHeight, imageWidth, imageHeight, coverPercentage);
        }
        glRender.setImageSize(imageWidth, imageHeight);
        if (renderType == 2 || renderType == 3) {
            // The chorus filter gets the surface aspect ratio; for example, 1080 by 1920 gives
            // 0.5625.
            float previewRatio = (float) (1.0 * frameWidth / frameHeight);
            nativeCreateChorusFilter(surfaceView.getContext().getApplicationContext(),
                    imageWidth, imageHeight, renderType, renderPage, previewRatio);
        }
        // Statistics restart whenever the surface changes, and surfaceReady is raised only at the
        // end.
        resetStats();
        surfaceReady = true;
    }


    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        initFailed = false;
        logger.info("onSurfaceCreated");

        while (cameraHelper == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                logger.logThrowable(e);
            }
            logger.logError("create camerahelper instacne errord.");
            cameraHelper = CameraHelper.getInstance(appContext);
        }

        initCamera();
        frameProcessor.initTextures();
        frameProcessor.initPrograms();
        pipRender.startRender();
        // A new GL context means the encoder must be given it again on the next encoded frame.
        needsEglContext = true;
    }

    /**
     * Deletes the camera, frame-processor and filter textures; each field returns to -1, so later
     * init code recreates them.
     */
    protected void deleteTextures() {
        logger.info("delete textures");
        deleteCameraTexture();
        if (frameProcessor != null)
            frameProcessor.deleteTextures();
        deleteFilterTexture();
    }

    /**
     * Every render type except 1 uses the record filter.
     */
    public boolean needsRecordRender() {
        return renderType != 1;
    }

    /**
     * Hands the current stats to the listener of the record tools, if both are set.
     */
    private void reportStats() {
        if (null == recordTools) return;
        if (null != recordTools.getStatsListener()) {
            recordTools.getStatsListener().onStats(stats);
        }
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
