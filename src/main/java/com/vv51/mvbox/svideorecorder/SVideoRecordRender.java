/*
 * Runs the camera preview render loop for a GLSurfaceView and feeds recorded frames to a video
 * encoder. On the GL thread, each frame passes through the effects core, then the
 * picture-in-picture pass, and, for render types below 5, a native co-produce pass; the result is
 * drawn to the view and, while recording, handed to the encoder. Calls from other threads that
 * switch, resize, open or close the camera set a busy flag under its lock, which makes onDrawFrame
 * skip frames, and queue GL-side work with queueEvent. Pausing releases GL resources on the GL
 * thread while the caller waits on a latch for up to one second. Per-frame timings are averaged
 * and logged every 1000 frames.
 */
package com.vv51.mvbox.svideorecorder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vv51.mvbox.vvfilters.PipRender;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import effects.BeautyShapeItem;
import logging.Logger;
import camera.CameraHelper;
import render.GlRenderer;
import encoder.MediaVideoEncoder;

public class SVideoRecordRender implements GLSurfaceView.Renderer, GLSurfaceView.EGLContextFactory
{

    /**
     * Encoder texture transform used when not mirrored. Read column-major, as
     * android.opengl.Matrix does, it scales x and y by -1 and translates by (1,1), so a coordinate
     * (u,v) becomes (1-u,1-v); for example (0.25,0.1) maps to (0.75,0.9).
     */
    public static final float[] normalTexMatrix;
    /**
     * Mirrored variant: x is kept and only y is flipped through translation (0,1), so (0.25,0.1)
     * maps to (0.25,0.9).
     */
    public static final float[] mirrorTexMatrix;

    static
    {
        // The native libraries are loaded once, when the class is initialized, so every native
        // method below is bound before any instance exists; if a load fails, class initialization
        // throws.
        System.loadLibrary("x265");
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("ubeffecter");
        System.loadLibrary("vvfilters");
        System.loadLibrary("svideorecorder");
        normalTexMatrix = new float[]{-1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f,
                1.0f};
        mirrorTexMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                1.0f};
    }

    private Logger logger;

    /**
     * OES texture that receives camera frames; -1 means none exists, which makes setUpCamera
     * create one and makes deleteCameraTexture skip the GL delete.
     */
    private int cameraTexture;
    protected HandlerThread renderThread;
    private int imageWidth;
    private int imageHeight;
    private boolean cameraError;

    private int viewWidth;
    private int viewHeight;
    private boolean paused;
    /**
     * Matrix passed to the encoder on every recorded frame. It starts as all zeros and is filled
     * only by setMirror on the non-native render path.
     */
    private float[] texMatrix;

    /**
     * Set while openCamera reopens the camera; onDrawFrame reads it under closeLock and drops the
     * frame while it is true.
     */
    private boolean cameraClosing;       // 标记相机是否正在关闭
    private Object closeLock;
    /**
     * Set under sizeLock by changeCameraPreviewSize and cleared on the GL thread by
     * refreshAfterSizeChange once every consumer has the new size; onDrawFrame drops frames in
     * between.
     */
    private boolean cameraSizeChanging;
    private Object sizeLock;

    private Context context;
    private EGLContext eglContext;

    private SurfaceTexture surfaceTexture;
    private int coproduceTexture;
    private int pipTexture;

    private GLSurfaceView glSurfaceView;

    /**
     * Set while switchCamera3 runs; onDrawFrame checks it under switchLock and drops frames until
     * the switch and the preview restart have finished.
     */
    private boolean cameraSwitching;
    private Object switchLock;
    private Camera.PreviewCallback previewCallback;
    private boolean recording;
    private boolean recordPaused;
    /**
     * timestamps[1] receives each frame's preprocess start time in onDrawFrame; timestamps[0] is
     * read back after effectsCore.render as the frame timestamp, and the array is then passed to
     * nativeCoproduceDraw.
     */
    private long []timestamps;
    /**
     * Five per-frame cost slots, cleared before each effects render: slot 0 is logged as
     * preprocess time, and slots 1 to 4 are added to the sample totals.
     */
    private long []costTimes;

    /**
     * Values below 5 select the native render path (usesNativeRender); the value 6 also turns on
     * the overtime check in onDrawFrame.
     */
    private int renderType;

    private int totalCost = 0;
    private int totalPreprocess = 0;
    private int totalBeauty = 0;
    private int totalChrome = 0;
    private int totalCoproduce = 0;
    private int totalEncode = 0;
    private int totalRender = 0;
    private int totalRenderDelay = 0;
    private int frameCount = 0;
    private int statCount = 0;

    private SVideoRecordTools.GetCurPosCallback progressListener;
    private SVideoRecordTools recordTools;

    /**
     * Static, so every instance shares the same camera helper; it is obtained lazily through
     * CameraHelper.getInstance.
     */
    private static CameraHelper cameraHelper;
    private BeautyShapeItem effectsCore;   // 特效渲染核心

    private MediaVideoEncoder videoEncoder;
    private GlRenderer frameRenderer;
    private PipRender pipRender;

    private int totalSpare = 0;
    private int totalPreprocessSample = 0;
    private int totalBeautySample = 0;
    private int totalChromeSample = 0;
    private int totalCoproduceSample = 0;

    /**
     * True when the encoder must receive the GL thread's EGL context on the next recorded frame;
     * it is set on surface creation and whenever a non-null encoder is assigned.
     */
    private boolean encoderContextPending;
    /**
     * True when the texture id sent to the encoder has changed and must be resent.
     */
    private boolean encoderTexturePending;
    /**
     * One-slot holder for the texture id last handed to the encoder; onDrawFrame compares each
     * frame's result texture against it.
     */
    private int[] textureIdHolder;

    private OvertimeListener overtimeListener;
    private int overtimeCount;
    /**
     * Threshold in milliseconds. It is volatile because it is written from any thread and read on
     * the GL thread.
     */
    private volatile int overtimeThreshold;

    /**
     * Written by requestSnapshot on any thread and consumed by onDrawFrame on the GL thread, hence
     * volatile.
     */
    private volatile boolean snapshotRequested;
    private volatile String snapshotPath;
    private FrameCaptureListener frameCaptureListener;

    private ErrorListener errorListener;

    protected Handler renderHandler;

    private String effectDirectory;
    private String effectConfigPath;

    /**
     * Config messages are handled on the main looper, not the GL thread. All three lock objects
     * are created here, so they exist before any camera call can synchronize on them.
     */
    public SVideoRecordRender()
    {
        logger = Logger.getLogger("SVideoRecordRender");
        texMatrix = new float[16];
        cameraTexture = -1;

        renderHandler = new ProcHandler(Looper.getMainLooper());
        pipRender = new PipRender(context);
        timestamps = new long[2];
        costTimes = new long[5];
        textureIdHolder = new int[1];
        effectsCore = new BeautyShapeItem();
        switchLock = new Object();
        sizeLock = new Object();
        closeLock = new Object();
    }

    public void setErrorListener(ErrorListener errorListener)
    {
        this.errorListener = errorListener;
    }

    /**
     * Zeroes every timing total and both counters. It runs on surface change and on effect path
     * changes, so averages restart after those events.
     */
    private void resetStats()
    {
        totalCost = 0;
        totalPreprocess = 0;
        totalBeauty = 0;
        totalChrome = 0;
        totalCoproduce = 0;
        totalEncode = 0;
        totalRender = 0;
        totalRenderDelay = 0;
        frameCount = 0;
        statCount = 0;

        totalSpare = 0;
        totalPreprocessSample = 0;
        totalBeautySample = 0;
        totalChromeSample = 0;
        totalCoproduceSample = 0;
    }

    public interface OvertimeListener
    {
        public void onOvertime(int threshold, int overTimeCount);
    }

    void setOvertimeListener(OvertimeListener overtimeListener)
    {
        this.overtimeListener = overtimeListener;
    }

    public void setOvertimeThreshold(int overtimeThreshold)
    {
        this.overtimeThreshold = overtimeThreshold;
    }

    public void switchDisplay()
    {
        nativeSwitchDisplay();
    }
    private native void nativeSwitchDisplay();
    private native void nativeRecreateFrameBuffer();

    /**
     * The next frame that is drawn with no resize pending and no pause reads back its pixels,
     * passes them to the capture listener with this path, and then clears the request.
     */
    public void requestSnapshot(String snapshotPath)
    {
        this.snapshotRequested = true;
        this.snapshotPath = snapshotPath;
    }

    public interface FrameCaptureListener
    {
        public void onFrameCaptured(ByteBuffer frameData, int frameWidth, int frameHeight, String snapshotPath);
    }

    public interface ErrorListener
    {
        public void onError(int errorCode, String errorMessage);
    }

    /**
     * Static and shared by all instances. Height 0 falls back to a ratio of 0.75; otherwise the
     * ratio is width/height, so 1280x720 gives about 1.778.
     */
    public static void setPreviewSize(int width, int height)
    {
        previewWidth = width;
        previewHeight = height;
        previewAspectRatio = height == 0 ? 0.75f : (float)(width * 1.0 / height);
    }

    public void setEffectFile(String folder, String filename, boolean useMicrophone)
    {
        if (effectsCore != null) {
            effectsCore.setEffectFile(folder, filename, useMicrophone);
        }
    }

    public void setEffectEnabled(boolean enable)
    {
        if (effectsCore != null) {
            effectsCore.setEnabled(enable);
        }
    }

    private void releaseExtraResources() {}

    /**
     * Compares the cached image size with the helper's current preview size. Callers use the
     * result after opening, switching or resizing to decide whether GL-side consumers need new
     * dimensions.
     */
    private boolean isSizeChanged()
    {
        return imageWidth != cameraHelper.getPreviewWidth() || imageHeight != cameraHelper.getPreviewHeight();
    }

    /**
     * Runs on the GL thread, queued by changeCameraPreviewSize. prepareResize comes before the new
     * frame size and refresh; the viewport is recomputed only when a frame renderer exists.
     * Clearing cameraSizeChanging last ensures onDrawFrame resumes only after the effects,
     * renderer, native and pip sizes all match.
     */
    private void refreshAfterSizeChange()
    {
        effectsCore.prepareResize();
        imageWidth = cameraHelper.getPreviewWidth();
        imageHeight = cameraHelper.getPreviewHeight();
        effectsCore.setFrameSize(imageWidth, imageHeight);
        effectsCore.refresh();

        if (frameRenderer != null) {
            frameRenderer.setImageSize(imageWidth, imageHeight);
            updateViewport();
        }

        if (usesNativeRender()) {
            nativeSetCameraSize(imageWidth, imageHeight);
        }

        pipRender.resize(imageWidth, imageHeight);
        cameraSizeChanging = false;
    }

    /**
     * Runs on the GL thread, queued by applyEffects; it stores the effect location and restarts
     * the timing averages.
     */
    private void setEffectPaths(String folder, String filename)
    {
        effectDirectory = folder;
        effectConfigPath = filename;
        resetStats();
    }

    /**
     * The latch is counted down even when there is no effects core, so closeCamera's wait ends at
     * once instead of timing out.
     */
    private void releaseEffectsOnGl(CountDownLatch countDownLatch)
    {
        if (effectsCore != null) {
            effectsCore.releaseEffects();
        }

        countDownLatch.countDown();
    }

    /**
     * Runs on the GL thread, queued by onPauseRender. It deletes the camera texture, releases
     * effects, pip and the frame renderer, then releases the SurfaceTexture. With cameraTexture
     * back at -1 and surfaceTexture null, the next setUpCamera creates both anew. The latch is
     * released last so the pausing caller continues only after cleanup.
     */
    private void releaseOnGl(CountDownLatch countDownLatch)
    {
        deleteCameraTexture();
        if (effectsCore != null) {
            effectsCore.release();
        }
        pipRender.stopRender();
        if (frameRenderer != null) {
            frameRenderer.release();
            frameRenderer = null;
        }
        releaseGlResources();
        if (surfaceTexture != null)
        {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (effectsCore != null) {
            effectsCore.refresh();
        }

        countDownLatch.countDown();
    }

    /**
     * Queued on the GL thread by openCamera when the reopened camera has a different size; it
     * repeats the resize steps without touching cameraSizeChanging.
     */
    private void refreshCameraSize() {
        effectsCore.prepareResize();
        imageWidth = cameraHelper.getPreviewWidth();
        imageHeight = cameraHelper.getPreviewHeight();  // 每次都是在同一个gl线程里面执行的，设置新的cameraSize
        effectsCore.setFrameSize(imageWidth, imageHeight);
        effectsCore.refresh();
        if (frameRenderer != null) {
            frameRenderer.setImageSize(imageWidth, imageHeight);
            updateViewport();
        }

        if (usesNativeRender()) {
            nativeSetCameraSize(imageWidth, imageHeight);
        }

        pipRender.resize(imageWidth, imageHeight);
    }

    /**
     * Queued on the GL thread by switchCamera3 when the new camera's preview size differs; the
     * steps match refreshCameraSize.
     */
    private void refreshCameraSizeInternal() {
        effectsCore.prepareResize();
        imageWidth = cameraHelper.getPreviewWidth();
        imageHeight = cameraHelper.getPreviewHeight();  // 每次都是在同一个gl线程里面执行的，设置新的cameraSize
        effectsCore.setFrameSize(imageWidth, imageHeight);
        effectsCore.refresh();
        if (frameRenderer != null) {
            frameRenderer.setImageSize(imageWidth, imageHeight);
            updateViewport();
        }

        if (usesNativeRender()) {
            nativeSetCameraSize(imageWidth, imageHeight);
        }

        pipRender.resize(imageWidth, imageHeight);
    }

    /**
     * Adds one frame's timings, in milliseconds, to running totals. After 1000 frames it logs
     * integer averages; for example, a totalCost of 16500 gives 16. It then zeroes the totals and
     * frameCount but not statCount, which keeps counting until resetStats. The long costTimes
     * entries are narrowed to int by the compound additions.
     */
    private void accumulateStats(int totalTime,
                                 int effectsTime,
                                 int beautyTime,
                                 int chromeTime,
                                 int coproduceTime,
                                 int encodeTime,
                                 int renderTime,
                                 int renderDelay,
                                 long[] costTimes)
    {
        frameCount += 1;
        totalCost += totalTime;
        totalPreprocess += effectsTime;
        totalBeauty += beautyTime;
        totalChrome += chromeTime;
        totalCoproduce += coproduceTime;
        totalEncode += encodeTime;
        totalRender += renderTime;
        totalRenderDelay += renderDelay;
        totalPreprocessSample += costTimes[1];
        totalBeautySample += costTimes[2];
        totalChromeSample += costTimes[3];
        totalCoproduceSample += costTimes[4];
        statCount += 1;
        if (frameCount >= 1000)
        {
            logger.infoFormat("onDrawFrame stats cost %d, preprocess:%d,beauty:%d,chrome:%d,co:%d, encode:%d, render:%d, renderDelay:%d (count:%d)",
                    totalCost / frameCount,
                    totalPreprocess / frameCount,
                    totalBeauty / frameCount,
                    totalChrome / frameCount,
                    totalCoproduce / frameCount,
                    totalEncode / frameCount,
                    totalRender / frameCount,
                    totalRenderDelay / frameCount,
                    statCount);
            logger.infoFormat("onDrawFrame stats sample: preprocess:%d,beauty:%d,chrome:%d,co:%d, spare:%d",
                    totalPreprocessSample / frameCount,
                    totalBeautySample / frameCount,
                    totalChromeSample / frameCount,
                    totalCoproduceSample / frameCount,
                    totalSpare / frameCount);
            totalCost = 0;
            totalPreprocess = 0;
            totalBeauty = 0;
            totalChrome = 0;
            totalCoproduce = 0;
            totalEncode = 0;
            totalRender = 0;
            totalRenderDelay = 0;
            frameCount = 0;
            totalSpare = 0;
            totalPreprocessSample = 0;
            totalBeautySample = 0;
            totalChromeSample = 0;
            totalCoproduceSample = 0;
        }
    }

    /**
     * Allocates four bytes per pixel, so 720x1280 needs 3,686,400 bytes. The buffer is filled only
     * when a frame renderer exists; the listener is still called when it is absent.
     */
    private void captureFrame(int textureId) {
        ByteBuffer frameBuffer = ByteBuffer.allocate(imageHeight * imageWidth * 4);
        if (frameRenderer != null) {
            frameRenderer.readPixels(textureId, frameBuffer);
        }
        if (frameCaptureListener != null) {
            frameCaptureListener.onFrameCaptured(frameBuffer, imageWidth, imageHeight, snapshotPath);
        }
    }

    // 处理异步下发的特效参数
    private class ProcHandler extends Handler
    {
        public ProcHandler(Looper looper)
        {
            super(looper);
        }
        /**
         * Message 1001 carries the effect config string in obj and an int in arg1, and applies
         * them to the effects core on the main looper thread.
         */
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1001:
                    String jsonConfig = (String)msg.obj;
                    effectsCore.applyConfig(jsonConfig, msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化相机并开始相机渲染
     */
    protected void setUpCamera() {
        // Called on the GL thread from onSurfaceCreated. If the camera fails to open, or reports a
        // non-positive preview size, it closes the camera, sets cameraError and reports an error
        // code; onDrawFrame and onSurfaceChanged then do nothing. When paused, it still creates
        // the texture and SurfaceTexture and caches the size, but starts no preview.
        logger.info("setUpCamera");

        if(cameraHelper == null)
            cameraHelper = CameraHelper.getInstance(context);

        if(!cameraHelper.openCamera())
        {
            cameraHelper.closeCamera();
            cameraError = true;
            if(errorListener != null)
                errorListener.onError(100663297, cameraHelper.getErrorMessage());
            return;
        }

        if (cameraHelper.getPreviewHeight() <= 0 || cameraHelper.getPreviewWidth() <= 0)
        {
            cameraHelper.closeCamera();
            cameraError = true;
            if(errorListener != null)
                errorListener.onError(100663297, String.format("error camera resolution:%d*%d", cameraHelper.getPreviewHeight(), cameraHelper.getPreviewWidth()));
            return;
        }

        // The texture and SurfaceTexture are reused if they already exist, and are recreated only
        // after releaseOnGl cleared them.
        if(-1 == cameraTexture)
            cameraTexture = recordkit.TextureUtils.createOesTexture();

        if (surfaceTexture == null)
            surfaceTexture = new SurfaceTexture(cameraTexture);

        imageWidth = cameraHelper.getPreviewWidth();
        imageHeight = cameraHelper.getPreviewHeight();

        if(paused)
            return;

        pipRender.setSize(imageWidth, imageHeight);
        effectsCore.setFrameSize(imageWidth, imageHeight);
        if (usesNativeRender())
        {
            nativeSetCameraSize(imageWidth, imageHeight);
        }

        logger.info("setUpCamera mImageWidth:" + imageWidth + ",mImageHeight:" + imageHeight);

        if(frameRenderer == null)
            frameRenderer = new GlRenderer();
        // The front camera is flipped vertically; horizontal flip comes from the helper.
        final boolean flipVertical = cameraHelper.isFrontCamera();
        frameRenderer.setCameraInfo(cameraHelper.getCameraInfo(), cameraHelper.isFlipHorizontal(), flipVertical);
        //开始预览
        try {
            cameraHelper.startPreview(surfaceTexture, previewCallback);
        }catch (Throwable e)
        {
            cameraHelper.closeCamera();
            cameraError = true;
            if(errorListener != null)
            {
                logger.errorFormat("startPreview error %s", Log.getStackTraceString(e));
                errorListener.onError(100663299, Log.getStackTraceString(e));
            }
        }
    }

    public void setVideoEncoder(MediaVideoEncoder encoder)
    {
        // Synchronized on this, like the encoder handoff in onDrawFrame, so an encoder swap never
        // interleaves with a frame being passed to the encoder.
        synchronized (this)
        {
            this.videoEncoder = encoder;
            if(encoder != null)
                this.encoderContextPending = true;
        }
    }

    public boolean usesNativeRender()
    {
        // renderType starts at 0, so the native path is active until setRenderType sets 5 or more.
        return renderType < 5;
    }

    private void updateViewport()
    {
        if (frameRenderer != null) {
            // The last flag is true only on the non-native path.
            frameRenderer.updateLayout(viewWidth, viewHeight, imageWidth, imageHeight, !usesNativeRender());
        }
    }

    protected void releaseGlResources(){
        logger.info("delete textures");  // 删除的都是camera相关的texture
        deleteCameraTexture();
        releaseExtraResources();
    }

    private void deleteCameraTexture()
    {
        // Because the id is reset to -1, a second call is a no-op; releaseOnGl relies on this when
        // it deletes the texture and then calls releaseGlResources.
        if (cameraTexture != -1) {
            GLES20.glDeleteTextures(1, new int[] { cameraTexture }, 0);
        }
        cameraTexture = -1;
    }

    public boolean applyCameraParam(int cameraPartType)
    {
        return cameraHelper.applyParam(cameraPartType);
    }

    /**
     * 获取当前相机实例
     */
    public CameraHelper getCameraHelper()
    {
        return cameraHelper;
    }

    public void stopStickerSound()
    {
        logger.info("stopStickSound");
        if (effectsCore != null) {
            effectsCore.stopStickerSound();
        }
    }

    /**
     * Runs on the caller's thread. The flag is raised before the lock is taken so onDrawFrame
     * starts dropping frames at once. Any resize is queued to the GL thread, and the preview
     * restarts outside the lock. Preview failures are reported but, unlike in setUpCamera, do not
     * set cameraError. The flag is cleared at the end either way.
     */
    public void switchCamera3() {
        if(cameraHelper == null)
            return;
        cameraSwitching = true;
        logger.infoFormat("test_preview : switchCamera(%d, %s)", Thread.currentThread().getId(), Thread.currentThread().getName());
        synchronized (switchLock)
        {
            cameraHelper.switchCamera();
            boolean isSizeChanged = isSizeChanged();
            if (isSizeChanged) {
                if (glSurfaceView != null) {
                    glSurfaceView.queueEvent(() -> {
                        refreshCameraSizeInternal();
                    });
                }
            }
        }

        try {
            cameraHelper.startPreview(surfaceTexture, previewCallback);
        } catch (Throwable e) {
            logger.error("camera start preview failed");
            if(errorListener != null)
                errorListener.onError(100663299, Log.getStackTraceString(e));
        }

        if (frameRenderer != null) {
            frameRenderer.setCameraInfo(cameraHelper.getCameraInfo(), cameraHelper.isFlipHorizontal(), cameraHelper.isFrontCamera());
        }

        cameraSwitching = false;
    }


    public boolean isFlashSupported()
    {
        return cameraHelper.isFlashSupported();
    }

    public boolean isFrontCamera() {
        return cameraHelper.isFrontCamera();
    }

    public boolean isCoproduceRenderType() {
        return renderType == 6;
    }

    public void setCameraRotation(int rotation) {
        cameraHelper.setRotation(rotation);
    }

    public int getCameraOrientation()
    {
        return cameraHelper.getOrientation();
    }

    public void setFlashMode(int flashMode) {
        cameraHelper.setFlashMode(flashMode);
    }

    public int getCameraRotation() {
        return cameraHelper.getRotation();
    }

    public int getCameraMaxZoom() {
        return cameraHelper.getMaxZoom();
    }

    public int getCameraMinZoom() {
        return cameraHelper.getMinZoom();
    }

    /**
     * Polls every 10 ms until a camera helper exists, then sets up the camera, creates the effects
     * core and starts pip on this new GL context. Marking the encoder context pending makes the
     * next recorded frame send the new context to the encoder.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        if(paused)
            return;
        cameraError = false;
        logger.info("onSurfaceCreated");

        while (cameraHelper == null){
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                logger.error(e);
            }
            logger.error("create camerahelper instacne errord.");
            cameraHelper = CameraHelper.getInstance(context);
        }

        setUpCamera();
        if (effectsCore != null) {
            effectsCore.create();
        }
        pipRender.startRender();
        encoderContextPending = true;
    }

    public void slideCoproduceWindow(float velocityX, float velocityY, float scaleFactor)
    {
        nativeSlideCoproduceVideoWindow(velocityX, velocityY, scaleFactor);
    }

    /**
     * The native path keeps mirroring inside native code; otherwise the frame renderer is told,
     * and the encoder matrix is replaced by one of the two static matrices.
     */
    public void setMirror(boolean mirror) {
        if (usesNativeRender())
        {
            nativeSetMirror(mirror);
        }
        else
        {
            if (frameRenderer != null)
            {
                frameRenderer.setMirror(mirror);
            }

            if (mirror) {
                System.arraycopy(mirrorTexMatrix, 0, texMatrix, 0, 16);
            }
            else
            {
                System.arraycopy(normalTexMatrix, 0, texMatrix, 0, 16);
            }
        }
    }

    /**
     * When paused or after a camera error, the new size is not stored, so viewWidth and viewHeight
     * keep their previous values.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        logger.info("onSurfaceChanged w="+width+",h="+height+
                ",mFrameWidth:"+imageWidth+",mImageHeight:"+imageHeight+",rendertype:" );
        if(paused)
        {
            return;
        }

        if(cameraError)
        {
            return;
        }

        viewWidth = width;
        viewHeight = height;

        updateViewport();
        if (frameRenderer != null) {
            frameRenderer.setImageSize(imageWidth, imageHeight);
        }

        if (usesNativeRender())
        {
            // width and viewHeight are passed; viewHeight was just set to height.
            nativeSetDisplaySize(width, viewHeight);
        }

        resetStats();

    }

    private native void nativeSetDisplaySize(int viewWidth, int viewHeight);

    public void setRecordTools(SVideoRecordTools recordTools)
    {
        this.recordTools = recordTools;
    }

    public void setSurfaceView(GLSurfaceView view)
    {
        this.glSurfaceView = view;
    }

    private static int previewWidth = 0;
    private static int previewHeight = 0;
    private static float previewAspectRatio = 0.75f;
    public void setRenderType(int renderType)
    {
        this.renderType = renderType;
        nativeSetRenderType(renderType);
    }

    /**
     * Drops the frame on camera error or pause, or while a switch, resize or reopen is in
     * progress. Otherwise it runs effects, then pip, then the native co-produce pass, draws the
     * result, and passes it to the encoder while recording. Times are taken with currentTimeMillis
     * at fixed points to build the per-stage costs.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        if (this.cameraError || this.paused) {
            logger.errorFormat("onDrawFrame mbCameraError mbCameraError:%b, mIsPaused:%b", this.cameraError, paused);
            return;
        }

        long frameStartTime;
        long preprocessStartTime;
        long effectsTime;

        long chromeTime;
        long renderStartTime, renderEndTime;
        long frameEndTime;
        long frameCostTime;
        long timestamp;
        long renderDelay;

        // Each flag is read under its own lock, matching the locks its writers hold.
        synchronized (switchLock) {
            if (cameraSwitching) {
                logger.info("onDrawFrame mbCameraSwitching");
                return;
            }
        }

        synchronized (sizeLock) {
            if (cameraSizeChanging) {
                logger.info("onDrawFrame mbCameraPriviewSizeChange");
                return;
            }
        }

        synchronized (closeLock) {
            if (cameraClosing) {
                logger.info("onDrawFrame mbCloseCamera");
                return;
            }
        }

        if (textureIdHolder == null) {
            textureIdHolder = new int[1];
        }

        int effectsTextureId;
        long nativeTimestamp;

        frameStartTime = System.currentTimeMillis();

        // 首先预处理美颜
        preprocessStartTime = System.currentTimeMillis();
        timestamps[1] = preprocessStartTime;
        Arrays.fill(costTimes, 0);

        // A non-positive texture id from the effects core drops the frame before the clear or draw
        // happens.
        effectsTextureId = effectsCore.render(timestamps, costTimes);

        if (effectsTextureId <= 0) {
            logger.errorFormat("onDrawFrame mVVEffectsRenderCore error textureId:%d", effectsTextureId);
            return;
        }

        effectsTime = System.currentTimeMillis();

        int resultTextureId = effectsTextureId;

        nativeTimestamp = timestamps[0];
        // The encoder timestamp is the timestamp from timestamps[0] minus 150.
        timestamp = nativeTimestamp - 150L;

        // A positive pip texture replaces the effects output; zero or below keeps it.
        pipTexture = pipRender.draw(effectsTextureId, imageWidth, imageHeight);
        if (pipTexture > 0)
        {
            resultTextureId = pipTexture;
        }

        chromeTime = System.currentTimeMillis();

        if (usesNativeRender())
        {
            // A negative result drops the frame, zero keeps the current texture, and a positive id
            // replaces it.
            coproduceTexture = nativeCoproduceDraw(resultTextureId, timestamps);
            if (coproduceTexture < 0) {
                logger.errorFormat("onDrawFrame nativeCoproduceDraw error result:%d", coproduceTexture);
                return;
            } else if (coproduceTexture > 0) {
                resultTextureId = coproduceTexture;
            }
        }

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);

        renderStartTime = System.currentTimeMillis();
        frameRenderer.draw(resultTextureId);
        renderEndTime = System.currentTimeMillis();

        // Encoding needs API 17 for EGL14. glFinish waits until all queued GL work has completed
        // before the encoder is signalled. The pending flags make the EGL context and texture id
        // be sent only when they change, not on every frame.
        if ((Build.VERSION.SDK_INT >= 17) && this.recording && !this.recordPaused) {
            GLES20.glFinish();
	        if(textureIdHolder[0] != resultTextureId)
	        {
	        	textureIdHolder[0] = resultTextureId;
	        	encoderTexturePending = true;
	        }
            synchronized (this){
                if(videoEncoder != null) {
                    if(encoderContextPending)
                    {
                        videoEncoder.setEglContext(EGL14.eglGetCurrentContext(), textureIdHolder[0]);
                        encoderContextPending = false;
                    }
                    if(encoderTexturePending)
                    {
                        videoEncoder.setTextureId(textureIdHolder[0]);
                        encoderTexturePending = false;
                    }
                    videoEncoder.frameAvailable(texMatrix, timestamp);
                    logger.infoFormat("video encoder pts:%d", timestamp);
                }
            }
        }
        frameEndTime = System.currentTimeMillis();

        // Stage costs are differences between the time points. For example, start 1000, effects
        // 1008, chrome 1010, render start 1013, render end 1015 and end 1018 give total 18, beauty
        // 8, chrome 2, coproduce 3, render 2 and encode 3.
        frameCostTime = frameEndTime - frameStartTime;
        int totalTime = (int)frameCostTime;
        int stBeautyTime = (int)(effectsTime - preprocessStartTime);
        int chrTime = (int)(chromeTime - effectsTime);
        int coproTime = (int)(renderStartTime - chromeTime);
        int encTime = (int)(frameEndTime - renderEndTime);
        int renTime = (int)(renderEndTime - renderStartTime);
        // Frame delay is measured from the preprocess start stored in timestamps[1] to the end of
        // the frame.
        renderDelay = frameEndTime - timestamps[1];
        int renderDelayTime = (int)renderDelay;
        logger.infoFormat("onDrawFrame cost time: %d,preprocess:%d,stbeauty:%d,chrome:%d,coproduce:%d,encode:%d,render:%d,renderdelay:%d",
                totalTime, costTimes[0], stBeautyTime, chrTime, coproTime, encTime, renTime, renderDelayTime);

        // Only for render type 6: counts consecutive frames whose time from preprocess start
        // reaches the threshold, and any faster frame resets the count. On the 16th consecutive
        // slow frame the count resets and the listener is called.
        if(isCoproduceRenderType())
        {
            if(frameEndTime - preprocessStartTime >= overtimeThreshold)
                overtimeCount++;
            else
                overtimeCount = 0;
            if(overtimeCount > 15) {
                overtimeCount = 0;
                if(overtimeListener != null)
                    overtimeListener.onOvertime(overtimeThreshold, overtimeCount);
                logger.info("onRenderOvertime Count over max");
            }
        }

        accumulateStats(totalTime,
                (int)costTimes[0],
                stBeautyTime,
                chrTime,
                coproTime,
                encTime,
                renTime,
                renderDelayTime,
                costTimes);

        // The snapshot uses the final texture of this frame, the same one that was drawn to the
        // view.
        if(!cameraSizeChanging && !paused && snapshotRequested)
        {
            captureFrame(resultTextureId);
            snapshotRequested = false;
        }
    }

    /**
     * Removing pending 1001 messages first means only the latest config reaches the handler when
     * several are sent in quick succession.
     */
    public void postMessage(String path, int faceCount)
    {
        renderHandler.removeMessages(1001);
        Message msg = renderHandler.obtainMessage(1001);
        msg.obj = path;
        msg.arg1 = faceCount;
        renderHandler.sendMessage(msg);
    }

    /**
     * Does nothing without a surface view. Otherwise it pauses rendering if that has not happened
     * yet, which releases GL resources, then quits the render thread and drops the context.
     */
    public void onDestroyRender()
    {
        if(glSurfaceView == null)
            return;
        if(!paused)
            onPauseRender();
        if(renderThread != null)
        {
            renderThread.quit();
            renderThread = null;
        }
        context = null;
        logger.info("onDestroy");
    }

    /**
     * Without a camera helper, recording is not started. Otherwise frames are handed to the
     * encoder from the next onDrawFrame on.
     */
    public void startRecording(int samplingRate, int channelCount)
    {
        if(cameraHelper == null) return;
        this.recordPaused = false;
        this.recording = true;
        logger.info("startRecord");
    }

    /**
     * Pauses or resumes only the encoder handoff; preview rendering continues.
     */
    public void setPaused(boolean paused)
    {
        logger.info("start pause");
        recordPaused = paused;
    }



    public void cancelRecording()
    {
        recording = false;
        logger.info("cancelRecord");
    }

    public void stopRecording()
    {
        recording = false;
        logger.info("stopRecord");
    }

    void setProgressListener(SVideoRecordTools.GetCurPosCallback progressListener)
    {
        this.progressListener = progressListener;
    }

    /**
     * Creates an OpenGL ES 2 context, the version SVideoRecordSurfaceView asks for, and stores it.
     * destroyContext destroys the context the view hands back.
     */
    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        eglContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        return eglContext;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }

    /**
     * paused is set first so onDrawFrame stops at once. The camera is closed here only for usage
     * type 50 while it is open. GL cleanup is queued to the GL thread, and the caller waits for it
     * for at most one second before pausing the view, so on timeout the view pauses even if
     * cleanup has not run.
     */
    public void onPauseRender() {
        paused = true;
        if (cameraHelper.getUsageType() == 50 && cameraHelper.isOpened()) {
            logger.info("onPause closing camera ");
            cameraHelper.closeCamera();
        }

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        logger.info("onPause");
        glSurfaceView.queueEvent(() -> releaseOnGl(countDownLatch));
        try {
            countDownLatch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logger.error(e);
        }
        glSurfaceView.onPause();
    }

    /**
     * The effects core is prepared and restarted even when there is no camera helper.
     * cameraClosing is raised so frames are dropped while the camera reopens, and any size change
     * is queued to the GL thread. Preview failures are reported but do not set cameraError.
     */
    public void openCamera() {
        logger.info("openCamera");
        if (effectsCore != null) {
            effectsCore.prepare();
            effectsCore.resetParams();
            effectsCore.restart();
        }

        if(cameraHelper == null)
            return;

        cameraClosing = true;
        logger.infoFormat("test_preview : openCamera(%d, %s)", Thread.currentThread().getId(), Thread.currentThread().getName());
        synchronized (closeLock) {
            cameraHelper.openCamera();
            boolean isSizeChanged = isSizeChanged();
            if (isSizeChanged) {
                if (glSurfaceView != null) {
                    glSurfaceView.queueEvent(() -> refreshCameraSize());
                }
            }
        }

        try {
            cameraHelper.startPreview(surfaceTexture, previewCallback);
        } catch (Exception e) {
            logger.errorWithThrowable(e, "camera start preview failed");
            if(errorListener != null)
                errorListener.onError(100663299, Log.getStackTraceString(e));
        }

        if (frameRenderer != null) {
            frameRenderer.setCameraInfo(cameraHelper.getCameraInfo(), cameraHelper.isFlipHorizontal(), cameraHelper.isFrontCamera());
        }

        cameraClosing = false;
    }

    /**
     * Closes the camera only for usage type 50, then releases effects on the GL thread, waiting
     * for at most one second. It does not pause rendering or release the camera texture.
     */
    public void closeCamera(){
        logger.info("closeCamera");
        if (cameraHelper != null && cameraHelper.isOpened() && cameraHelper.getUsageType() == 50) {
            cameraHelper.closeCamera();
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        glSurfaceView.queueEvent(() -> releaseEffectsOnGl(countDownLatch));
        try {
            countDownLatch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logger.error(e);
        }
    }

    public void setEffectIndex(int index) {
        if (effectsCore != null) {
            effectsCore.setEffectIndex(index);
        }
    }

    public void setEffectResource(int resourceType, String path) {
        if (effectsCore != null) {
            effectsCore.setEffectResource(resourceType, path);
        }
    }

    public void setCoproduceVideoPercent(float videoHeight) {
        nativeSetSlideCoproduceVideoPercent(videoHeight);
    }

    public float getCoproduceVideoPercent() {
        return nativeGetSlideCoproduceVideoPercent();
    }

    public void clearEffects() {
        if (effectsCore != null) {
            effectsCore.clearEffects();
        }
    }

    /**
     * 延时生效特效参数
     */
    public void applyEffects(String effectParams, String effectDirectory, String effectConfigPath, int effectDegree) {
        // Paths are applied on the GL thread and parameters on the main looper, so the two steps
        // run on different threads in no fixed order.
        final String configPath = effectConfigPath;
        final String directory = effectDirectory;
        glSurfaceView.queueEvent(() -> setEffectPaths(directory, configPath));
        postMessage(effectParams, effectDegree);
    }

    /**
     * 即时生效特效参数
     */
    public void applyEffectsNow(String effectParams, String effectDirectory, String effectConfigPath, int effectDegree) {
        // Applies everything on the calling thread immediately; nothing happens without an effects
        // core.
        if (effectsCore != null) {
            this.effectDirectory = effectDirectory;
            this.effectConfigPath = effectConfigPath;
            resetStats();
            effectsCore.applyConfig(effectParams, effectDegree);
        }
    }

    public void setPipLayer(int resourceType, int imageCount, String initialMode) {
        pipRender.setChromaKeyBlend(resourceType, imageCount, initialMode);
    }

    public void setPipMode(int layerType) {
        pipRender.setReverseMaskIntensity(layerType);
    }

    public void setPipEnabled(boolean enable) {
        pipRender.setEnableColorKey(enable);
    }

    public void setPipMirror(boolean enable) {
        pipRender.setEnableMask(enable);
    }

    public void setPipRotation(int speed) {
        pipRender.setChromaKeyBlendIntensity(speed);
    }

    public void setPipAlpha(int initialAlpha) {
        pipRender.setMaskIntensity(initialAlpha);
    }

    public void setPipScale(float positionY) {
        pipRender.setTransformDx(positionY);
    }

    public void setPipPosX(float positionX) {
        pipRender.setTransformDy(positionX);
    }

    public void setPipPosY(float positionY) {
        pipRender.setTransformScale(positionY);
    }

    public void movePipWindow(float velocity, float velocityX, float velocityY, float velocityZ) {
        nativeMovePicInPicSmallWindow(velocity, velocityX, velocityY, velocityZ);
    }

    public void resetCameraFocus() {
        cameraHelper.resetFocus();
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void refreshPlayer(long videoPlayer, boolean inThumbMode) {
        nativeRefreshPlayer(videoPlayer, inThumbMode);
    }

    public void bindPlayer(long videoPlayer) {
        nativeBindPlayer(videoPlayer);
    }

    public void setEffectValue(int effectIndex, int percentage) {
        effectsCore.setEffectValue(effectIndex, percentage);
    }

    public void setSkinSmooth(float effectDegree) {
        if (effectsCore != null) {
            effectsCore.setSkinSmooth(effectDegree);
        }
    }

    public void setFilterValue(int effectIndex, float percentage) {
        if (effectsCore != null) {
            effectsCore.setFilterValue(effectIndex, percentage);
        }
    }

    public void setFilterStrength(int layerIndex, float strength) {
        effectsCore.setFilterStrength(layerIndex, strength);
    }

    public void setStickerImage(String paramName, int width, int height) {
        if (effectsCore != null) {
            effectsCore.setStickerImage(paramName, width, height);
        }
    }

    public void setStickerParam(int stickerIndex, String stickerType, float paramValue) {
        if (effectsCore != null) {
            effectsCore.setStickerParam(stickerIndex, stickerType, paramValue);
        }
    }

    public void setEffectLayerParam(int layerIndex, String paramName, float paramValue) {
        if (effectsCore != null) {
            effectsCore.setEffectLayerParam(layerIndex, paramName, paramValue);
        }
    }

    /**
     * Ignored while paused. The flag is raised under sizeLock before the helper changes size and
     * is cleared at once if the helper rejects it. When the size really changed, the preview
     * restarts and refreshAfterSizeChange is queued to clear the flag on the GL thread.
     */
    public void changeCameraPreviewSize(int width, int height)
    {
        if(paused)
            return;

        logger.infoFormat("changeCameraPreivewSize width:%d, height:%d", width, height);
        synchronized (sizeLock)
        {
            cameraSizeChanging = true;
            boolean isSet = cameraHelper.setPreviewSize(width, height);
            if (!isSet)
            {
                cameraSizeChanging = false;
                return;
            }

            boolean isSizeChanged = isSizeChanged();
            if (isSizeChanged) {
                try {
                    cameraHelper.startPreview(surfaceTexture, previewCallback);
                } catch (Throwable e) {
                    logger.errorFormat("camera start preview failed\uff1a%s", Log.getStackTraceString(e));
                    if(errorListener != null)
                        errorListener.onError(100663299, Log.getStackTraceString(e));
                }

                if (glSurfaceView != null) {
                    glSurfaceView.queueEvent(() -> refreshAfterSizeChange());
                }
            }
        }
    }

    private native void nativeSetCameraSize(int cameraWidth, int cameraHeight);
    private native void nativeSetRenderType(int renderType);
    private native void nativeStopRender();
    private native void nativeMovePicInPicSmallWindow(float inputX, float inputY, float inputWidth, float inputHeight);
    private native void nativeSlideCoproduceVideoWindow(float inputValueX, float inputValueY, float inputValueZ);
    private native void nativeSetMirror(boolean isMirror);
    private native float nativeGetSlideCoproduceVideoPercent();
    private native void nativeSetSlideCoproduceVideoPercent(float videoHeight);
    private native void nativeCreateCoproduceFilter(Context context);
    /**
     * Returns a texture id: negative means error, zero means no output, and positive replaces the
     * input texture in onDrawFrame.
     */
    private native int nativeCoproduceDraw(int videoTextureId, long[] timestamps);

    private native void nativeRefreshPlayer(long videoPlayer, boolean inThumbMode);
    private native void nativeBindPlayer(long videoPlayer);

    /**
     * The listener is called on the GL thread from captureFrame, with a heap buffer holding four
     * bytes per pixel.
     */
    void setFrameCaptureListener(FrameCaptureListener frameCaptureListener)
    {
        this.frameCaptureListener = frameCaptureListener;
    }
}
