/*
 * Drives camera capture and on-screen drawing through one render thread fed by a lock-guarded
 * message queue: public request methods post typed messages, and dispatchMessage runs them in
 * order on that thread, handing surface and frame work to native methods. Camera preview frames
 * arrive through previewCallback, go to the filter renderer and trigger frame requests, while a
 * separate thread can also request a frame every 40 ms. nativeNewInit receives this object, and
 * the GL-thread methods (onSurfaceCreated, onEGLContentInitFinshed, onSurfaceChanged,
 * onDrawToTexture, onDrawFrame) build the drawer, run the beauty filter, clip step and overlay,
 * and draw the result. The renderBlocked and drawPaused flags stop frame requests while the
 * surface or camera is being rebuilt. stopRendering ends the thread, which then releases GL and
 * camera resources.
 */
package com.vv51.kroomav.vvav;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.view.Surface;
import android.view.SurfaceView;

import com.vv51.kroomav.vvav.config.AVConfig;
import com.vv51.mvbox.vvfilters.PipRender;

import camera.CameraHelper;
import camera.FilterRenderer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import render.GlRenderer;
import gles.TextureUtil;
import logging.Logger;
import va.RenderCallback;
import va.RenderStats;

public class JniRenderer implements Runnable {


    private Activity activity;

    // 渲染线程
    private Thread renderThread = null;
    
    // 渲染线程输出的视频宽度
    private int textureWidth;

    // 渲染线程输出的视频高度
    private int textureHeight;

    // 显示Surface引用
    private SurfaceView surfaceView = null;

    // 音视频参数配置
    private AVConfig avConfig = null;

    private Logger logger = new Logger(getClass().getName());
    
    // 相机控制对象
    private CameraHelper cameraHelper = null;
    
    // 监听器
    private RenderCallback callback = null;

    // GL渲染纹理id
    private int cameraTextureId = -1;
    /**
     * Receives camera preview images into cameraTextureId; openCamera creates it once, and both
     * release paths release it and set it back to null.
     */
    private SurfaceTexture surfaceTexture = null;
    
    // 美颜/滤镜控制对象
    private FilterRenderer renderer = null;
    
    /**
     * Final-stage drawer built by initDrawer; it holds camera orientation and flip flags, image
     * size, viewport and texture coordinates, and most GL-thread methods expect it to be non-null.
     */
    private GlRenderer drawer = null;
    
    // 水印/画中画控制对象
    private PipRender pipRender = null;
    
    // 音视频帧控制对象
    private AVTools avTools = null;

    // surface状态同步
    private Object surfaceLock = new Object();
    /**
     * Read and written under surfaceLock; notifySurfaceReady sets it and wakes every thread
     * waiting on that lock.
     */
    private boolean surfaceReady = false;
    
    // 暂停绘制
    private volatile boolean drawPaused = false;
    /**
     * Guards the mode, pause and pending-task checks at the start of onDrawToTexture, so a pending
     * task is removed and run by one caller at a time.
     */
    private Object drawLock = new Object();
    
    // 任务队列，由GL线程运行
    private ArrayList<Runnable> pendingRunnables = new ArrayList<Runnable>();

    /**
     * Loop condition of localVideoUpdateTask; stopLocalVideoUpdateThread sets it and
     * startLocalVideoUpdate clears it.
     */
    private boolean localVideoStopped = false;
    
    // Runnable同步锁
    private Object localVideoUpdateLock = new Object();
    
    // 视频绘制线程
    private Thread localVideoUpdateThread;

    /**
     * Size used for glViewport and for choosing texture coordinates; updateFlipState copies it
     * from lastWidth/lastHeight when they differ.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * Latest size given to onSurfaceChanged or onEGLContentInitFinshed.
     */
    private int lastWidth;

    private int lastHeight;

    /**
     * Last texture that came out of the filter pass; onDrawToTexture returns it when the current
     * frame yields no texture.
     */
    private int lastTextureId = -1;

    // 滤镜效果耗时信息
    private int previewCostMs;
    /**
     * Running sums that are divided by frameCount to get the averages; resetFrameStats clears them
     * along with the other figures.
     */
    private int previewCostSum;

    // 画中画动画耗时信息
    private int pipCostMs;
    private int pipCostSum;
    
    // 每帧耗时统计
    private int previewCostMax;
    private int previewCostMin;
    private int previewCostAvg;
    private int pipCostMax;
    private int pipCostMin;
    private int pipCostAvg;
    /**
     * Frames counted since the last reset. It is the divisor for the averages and is incremented
     * before dividing, so it is never zero at that point.
     */
    private int frameCount;
    
    // 相机预览回调
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null || camera == null)
                return;
            
            // A frame that avTools rejects is dropped, but its buffer is still returned so capture
            // keeps going; avTools must be set before frames arrive.
            if (!avTools.isFrameRateOk()) {
                camera.addCallbackBuffer(data);
                return;
            }
            
            // 相机返回yuv数据给渲染线程美颜滤镜处理
            renderer.feedFrame(data);
            
            // In recording mode the frame is still fed to the filter, but no draw is requested
            // from here.
            if (!isRecordingMode()) {
                // 请求渲染线程绘制新预览帧
                requestPreviewFrame();
            }
            
            // 可以进入下一帧回调
            camera.addCallbackBuffer(data);
        }
    };
    
    // 本地视频任务，每40ms请求一次渲染
    private Runnable localVideoUpdateTask = new Runnable() {
        @Override
        public void run() {
            // Posts a frame request, then waits up to 40 ms; the notifyAll in
            // stopLocalVideoUpdateThread ends the wait early, so the loop sees the stop flag at
            // once. requestPreviewFrame still drops requests while rendering is blocked or paused.
            while (!localVideoStopped) {
                requestPreviewFrame();
                synchronized (localVideoUpdateLock) {
                    try {
                        localVideoUpdateLock.wait(40);
                    } catch (InterruptedException e) {
                        logger.error("mLocalVideoUpdateLock wait got InterruptedException");
                        // Interruption ends the loop and with it the thread.
                        break;
                    }
                }
            }
        }
    };
    

    /**
     * Set by stopRendering and read by the render loop outside the lock; volatile makes the change
     * visible to that thread.
     */
    private volatile boolean stopped = false;
    private boolean pendingFlag = false;
    /**
     * While true, requestPreviewFrame drops frame requests. requestSurfaceCreated and
     * requestCameraClose set it; it is cleared once the camera is closed (type 6) or when
     * onEGLContentInitFinshed finishes.
     */
    private volatile boolean renderBlocked = false;
    
    /**
     * FIFO of pending messages, touched only while queueLock is held; queueNotEmpty is signalled
     * on each add and on stop.
     */
    private Queue<RenderMessage> messageQueue = new LinkedList<RenderMessage>();
    
    private Lock queueLock = new ReentrantLock();
    private Condition queueNotEmpty = queueLock.newCondition();

    /**
     * Makes onEGLContentInitFinshed build the drawer only once; releaseResources clears it, so the
     * next init builds a fresh drawer.
     */
    private boolean texturesInitialized = false;
    
    /**
     * Body of the render thread. It waits until a message arrives or stopped is set, takes one
     * message under the lock, then runs it outside the lock so that posters are not held up by GL
     * or camera work. When stopRendering clears the queue and signals, poll returns null, and
     * dispatchMessage returns before reading the message because it checks stopped first. After
     * the loop, releaseResources runs on this same thread.
     */
    protected Runnable renderLoop = new Runnable() {
        @SuppressWarnings({ "StatementWithEmptyBody", "CatchMayIgnoreException" })
        @Override
        public void run() {
            resetFrameStats();
            while (!stopped) {
                queueLock.lock();
                RenderMessage message = null;
                try {
                    // A loop rather than a single await copes with spurious wakeups and checks
                    // stopped again.
                    while (!stopped && messageQueue.isEmpty()) {
                        queueNotEmpty.await();
                    }
                    message = messageQueue.poll();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    queueLock.unlock();
                }
                
                dispatchMessage(message);
            }
            
            releaseResources();
        }
    };
    
    /**
     * Message posted to the render thread: type selects the dispatchMessage case, arg1/arg2 carry
     * width and height for types 5 and 8, timestamp is used by type 1 and surface by type 3.
     */
    public static class RenderMessage {
        int type;
        int arg1;
        int arg2;
        long timestamp;
        Surface surface = null;
    }

    /**
     * Gets the shared CameraHelper, builds the filter and overlay renderers on the application
     * context, and starts the render thread at once. avTools is still null at this point, so
     * isPlaybackMode is false and the 40 ms thread is not started from here.
     */
    public JniRenderer(Activity activity, SurfaceView surfaceView, AVConfig avConfig) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.avConfig = avConfig;
        cameraHelper = CameraHelper.getInstance(activity);
        renderer = new FilterRenderer(this.activity.getApplicationContext(), cameraHelper);
        pipRender = new PipRender(this.activity.getApplicationContext());
        startRendering();
    }
    
    /**
     * Runs on the render thread. Types: 0 native init, 1 draw a frame, 3 surface created, 4
     * surface destroyed, 5 surface changed, 6 close camera, 7 switch camera, 8 resize preview; any
     * other type is ignored.
     */
    private void dispatchMessage(RenderMessage message) {
        if (stopped)
            return;

        switch (message.type) {
        case 0:
            initNative();
            break;
        case 1:
            renderVideoFrame(message.timestamp);
            break;
        case 3:
            handleSurfaceCreated(message.surface);
            break;
        case 4:
            handleSurfaceDestroyed();
            break;
        case 5:
            handleSurfaceChanged(message.arg1, message.arg2);
            break;
        case 6:
            // 在渲染线程关闭相机
            cameraHelper.release();
            // The block set by requestCameraClose is lifted only after the release above, so no
            // frames are requested in between.
            renderBlocked = false;
            break;
        case 7:
            switchCamera();
            break;
        case 8:
            resizeCamera(message.arg1, message.arg2);
            break;
        }
    }
    
    /** 
     *  初始化相机
     */
    private void initDrawer() {
        // Each call replaces the drawer with a new GlRenderer. The camera helper is fetched again
        // if destroy cleared it, and its current orientation and flip state are copied into the
        // drawer.
        drawer = new GlRenderer();
        
        if (cameraHelper == null) {
            cameraHelper = CameraHelper.getInstance(activity.getApplicationContext());
        }
        
        
        drawer.setCameraInfo(cameraHelper.getOrientation(),
                cameraHelper.isFlipped(),
                cameraHelper.isFrontCamera());
    }
    
    /**
     * Outside recording-only mode the texture size is left as it is; the return value is true in
     * every case.
     */
    private boolean adjustPreviewSize() {
        // 录制模式下固定纹理尺寸为480x640
        if (isRecordingMode() && !isPlaybackMode()) {
            textureWidth = 480;
            textureHeight = 640;

            avConfig.getPreviewConfig().setTextureWidth(textureWidth);
            avConfig.getPreviewConfig().setTextureHeight(textureHeight);
        }
        
        return true;
    }

    /**
     * The minimums start at Integer.MAX_VALUE so that the first frame's cost replaces them; a
     * copyStatsTo call before any frame therefore reports that value as the minimum.
     */
    private void resetFrameStats() {
        previewCostMs = 0;
        previewCostSum = 0;
        previewCostMax = 0;
        previewCostMin = Integer.MAX_VALUE;
        previewCostAvg = 0;
        pipCostMs = 0;
        pipCostSum = 0;
        pipCostMax = 0;
        pipCostMin = Integer.MAX_VALUE;
        pipCostAvg = 0;
        frameCount = 0;
    }

    private FloatBuffer texCoordBuffer;
    private FloatBuffer flippedTexCoordBuffer;

    /**
     * Copies the drawer's texture coordinates into two direct float buffers (4 bytes per float),
     * created on first use and refilled on each call. In the second copy, slots 0, 2, 4 and 6 are
     * read as x values and widened about their centre to twice the span: with x from 0 to 1, the
     * centre is 0.5 and halfWidth is 1, so x becomes -0.5 and 1.5. The widened copy goes to the
     * drawer only for a non-square view.
     */
    private void updateTexCoords() {
        FloatBuffer texCoordBufferTmp = drawer.getTexCoordBuffer();

        if (texCoordBuffer == null) {
            texCoordBuffer = ByteBuffer.allocateDirect(texCoordBufferTmp.capacity() * 4).
                    order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        if (flippedTexCoordBuffer == null) {
            flippedTexCoordBuffer = ByteBuffer.allocateDirect(texCoordBufferTmp.capacity() * 4).
                    order(ByteOrder.nativeOrder()).asFloatBuffer();
        }

        texCoordBuffer.clear();
        flippedTexCoordBuffer.clear();
        // put(FloatBuffer) advances the source position, so the source is rewound before each copy
        // and again at the end, leaving the drawer's buffer readable from the start.
        texCoordBufferTmp.position(0);
        texCoordBuffer.put(texCoordBufferTmp);
        texCoordBuffer.position(0);

        texCoordBufferTmp.position(0);

        flippedTexCoordBuffer.put(texCoordBufferTmp);
        flippedTexCoordBuffer.position(0);

        float leftX = texCoordBufferTmp.get(0);
        float rightX = texCoordBufferTmp.get(2);

        float centerX = (leftX + rightX) / 2.0f;
        float halfWidth = (rightX - leftX) / 2.0f * 2.0f;

        leftX = centerX - halfWidth;
        rightX = centerX + halfWidth;

        flippedTexCoordBuffer.put(0, leftX);
        flippedTexCoordBuffer.put(2, rightX);
        flippedTexCoordBuffer.put(4, leftX);
        flippedTexCoordBuffer.put(6, rightX);

        texCoordBufferTmp.position(0);

        logger.d(String.format("luohf_test :  mViewWidth:%d, h:%d", viewWidth, viewHeight));

        // A square view keeps whatever buffer the drawer already has.
        if(viewWidth != viewHeight) {
            flippedTexCoordBuffer.position(0);
            drawer.setTexCoordBuffer(flippedTexCoordBuffer);
        }
    }

    /**
     * True when avTools reports video enabled; false while avTools is unset, as it is during the
     * constructor.
     */
    private boolean isPlaybackMode() {
        if (avTools == null) {
            return false;
        }
        
        return avTools.isVideoEnabled();
    }
    
    /**
     * True when avTools reports local video; false while avTools is unset.
     */
    private boolean isRecordingMode() {
        if (avTools == null) {
            return false;
        }
        
        return avTools.isLocalVideo();
    }

    /**
     * Compares the texture size with the camera's current preview size; refreshCamera uses the
     * result to decide whether size-dependent state must be rebuilt.
     */
    private boolean isPreviewSizeChanged() {
        return (textureWidth != cameraHelper.getPreviewWidth() || textureHeight != cameraHelper.getPreviewHeight());
    }

    private void notifySurfaceReady() {
        synchronized (surfaceLock) {
            surfaceReady = true;
            surfaceLock.notifyAll();
        }
    }

    /**
     * Handles type 7. It switches the device, restarts preview through refreshCamera, gives the
     * drawer the new camera's orientation and flips, re-applies the configured mirror flag to
     * native code, and finally lifts the pause set by requestSwitchCamera.
     */
    private void switchCamera() {
        logger.d(String.format("test_preview : switchCamera(%d, %s)", Thread.currentThread().getId(), Thread.currentThread().getName()));

        cameraHelper.switchCamera();
        
        refreshCamera();
        
        if (drawer != null) {
            boolean flipHorizontal = cameraHelper.isFlipped();
            boolean flipVertical = cameraHelper.isFrontCamera();

            drawer.setCameraInfo(cameraHelper.getOrientation(),
                    flipHorizontal,
                    flipVertical);
        }
        setMirror3(avConfig.getVideoConfig().isMirror());
        
        drawPaused = false;
    }

    /**
     * Handles type 8: applies the new preview size, lets refreshCamera rebuild size-dependent
     * state and restart preview, then clears drawPaused.
     */
    private void resizeCamera(int width, int height) {
        cameraHelper.setPreviewSize(width, height);
        refreshCamera();
        drawPaused = false;
    }

    private void handleSurfaceChanged(int width, int height) {
        nativeSurfaceChanged(width, height);
    }

    private void handleSurfaceCreated(Surface surface) {
        nativeSurfaceCreated(surface);
    }

    private void handleSurfaceDestroyed() {
        // The camera is released before the native surface teardown.
        cameraHelper.release();
        nativeSurfaceDestroyed();
    }

    private void initNative() {
        nativeNewInit(this);
    }

    /**
     * 查询渲染线程是否已经启动
     * @return 是否启动
     */
    public boolean isRunning() {
        return renderThread != null;
    }
    
    /**
     * 向渲染线程投递渲染任务
     * @param message
     */
    private void enqueueMessage(RenderMessage message) {
        // Messages posted before startRendering, or after stopRendering or destroy, are dropped
        // without notice.
        if (renderThread == null)
            return;
        
        queueLock.lock();
        
        // Surface-created (3), camera-close (6) and switch-camera (7) first discard every queued
        // message, including pending frame requests and an init (0) that has not run yet, so the
        // new message is handled next.
        if (message.type == 3
                || message.type == 6
                || message.type == 7) {
            messageQueue.clear();
        }
        
        messageQueue.add(message);
        // signal is enough because the render thread is the one waiter on this condition.
        queueNotEmpty.signal();
        
        queueLock.unlock();
    }
    
    /**
     * 停止渲染后，释放渲染线程使用过的资源
     */
    private void releaseResources() {
        // Runs on the render thread after the loop ends. Native state goes first, and the camera
        // is released before the filter's programs, framebuffers and textures are freed;
        // texturesInitialized is cleared so the next EGL init builds a new drawer.
        logger.d("CleanUp");
        nativeRelease();
        cameraHelper.release();
        
        if (renderer != null) {
            renderer.releasePrograms();
            renderer.releaseFrameBuffers();
        }
        
        pipRender.stopRender();
        
        releaseTextures();
        
        if (drawer != null) {
            drawer.release();
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        logger.d("deleteTextured.....");
        surfaceTexture = null;
        
        texturesInitialized = false;
    }
    
    /**
     * Takes one of two paths depending on pipRender.hasFilter(). With a filter present, the beauty
     * renderer's textures are rebuilt for the current size, and the overlay and native clip step
     * are resized. Otherwise the renderer's programs and framebuffers are created and the overlay
     * is started.
     */
    private void setupPipRender() {
        if (pipRender.hasFilter()) {
            // 开启画中或者水印后美颜需要重新初始化
            renderer.releaseTextures();
            renderer.setPreviewSize(textureWidth, textureHeight);
            renderer.reinitialize();

            pipRender.resize(textureWidth, textureWidth);
            JniHelper.nativeRecreateClipDraw(textureWidth, textureHeight, textureWidth, textureWidth);
        } else {
            renderer.setPreviewSize(textureWidth, textureHeight);
            pipRender.setSize(textureWidth, textureWidth);
            renderer.initPrograms();
            renderer.createFrameBuffers();
            pipRender.startRender();
        }
    }

    public native void nativeRenderVideoFrame(long timestamp);
    
    private void renderVideoFrame(long timestamp) {
        nativeRenderVideoFrame(timestamp);
    }

    public native void nativeResetRender();

    public native void nativeNewInit(Object obj);

    public native void nativeRelease();

    public native void nativeSurfaceCreated(Surface surface);

    public native void nativeSurfaceChanged(int width, int height);

    public native void nativeSurfaceDestroyed();
    
    public native void nativeTextureChangeSize(int width, int height);
    
    private void updateDrawerViewport(int width, int height) {
        drawer.adjust(width, height, textureWidth, textureHeight, false);
    }

    /**
     * Opens the camera and starts preview into a lazily created external texture, then copies the
     * resulting sizes and frame rate into avConfig. A camera that is already open returns true
     * with no other effect. If opening or starting preview fails, the camera is released, code 300
     * is posted with a text reason and false is returned, leaving the texture size unchanged.
     */
    private boolean openCamera() {
        if (cameraHelper == null) {
            logger.error("null mCameraHelper");
            cameraHelper = CameraHelper.getInstance(activity.getApplicationContext());
        }
        
        // 相机已经打开
        if (cameraHelper.isOpened()) {
            return true;
        }
        
        // 选择相机设备
        cameraHelper.selectCamera(2);

        if (!cameraHelper.open()) {
            cameraHelper.release();
            
            AVTools.sendStringMessage(300, "open camera failed");
            
            return false;
        }

        // -1 marks that no texture exists; deleteCameraTexture resets the id to it, so a later
        // open creates a new texture.
        if (-1 == cameraTextureId) {
            cameraTextureId = TextureUtil.createTexture();
        }

        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(cameraTextureId);
        }

        try {
            cameraHelper.startPreview(surfaceTexture, previewCallback);
        } catch (Throwable e) {
            cameraHelper.release();
            
            AVTools.sendStringMessage(300, "start preview failed");
            
            return false;
        }
        
        textureWidth = cameraHelper.getPreviewWidth();
        textureHeight = cameraHelper.getPreviewHeight();
        
        logger.d("setUpCamera mImageWidth:" + textureWidth + ",mImageHeight:" + textureHeight);
        
        // Capture size is the preview size with width and height swapped: a 640x480 preview gives
        // capture width 480 and height 640.
        avConfig.getVideoConfig().setCaptureWidth(cameraHelper.getPreviewHeight());
        avConfig.getVideoConfig().setCaptureHeight(cameraHelper.getPreviewWidth());
        avConfig.getVideoConfig().setCaptureFrameRate(cameraHelper.getFrameRate());
     
        // 将采集得到的相机预览宽高信息赋值到config中去
        avConfig.getPreviewConfig().setFrontCamera(cameraHelper.isFrontCamera());
        avConfig.getPreviewConfig().setTextureWidth(textureWidth);
        avConfig.getPreviewConfig().setTextureHeight(textureHeight);
        // With hardware encoding and the runtime flag set, the encoder frame rate is forced to
        // match the camera's.
        if (avConfig.getVideoConfig().isHardEncode()) {
            if (avConfig.getRunTimeConfig().isMediaCodecFrameRateMustEqualWithCamera()) {
                avConfig.getVideoConfig().setVideoFrameRate(cameraHelper.getFrameRate());
            }
        }
        
        return true;
    }

    /**
     * If the camera's preview size no longer matches the texture, size-dependent state is rebuilt:
     * filter textures, config, native texture size, drawer geometry and camera flags, overlay size
     * and clip step. The filter is then reinitialized in every case, and preview restarts into the
     * existing surfaceTexture.
     */
    private void refreshCamera() {
        // 当前操作在渲染线程
        if (isPreviewSizeChanged()) {
            textureWidth = cameraHelper.getPreviewWidth();
            textureHeight = cameraHelper.getPreviewHeight();
            
            renderer.setPreviewSize(textureWidth, textureHeight);
            renderer.releaseTextures();
            renderer.reinitialize();
            
            avConfig.getPreviewConfig().setTextureWidth(textureWidth);
            avConfig.getPreviewConfig().setTextureHeight(textureHeight);

            nativeTextureChangeSize(textureWidth, textureHeight);

            // 调整OpenGL渲染坐标系
            if (drawer != null) {
                drawer.setImageSize(textureWidth, textureHeight);
                updateDrawerViewport(viewHeight, viewHeight);
                updateTexCoords();

                boolean flipHorizontal = cameraHelper.isFlipped();
                boolean flipVertical = cameraHelper.isFrontCamera();

                drawer.setCameraInfo(cameraHelper.getOrientation(),
                        flipHorizontal,
                        flipVertical);
            }

            pipRender.resize(textureWidth, textureWidth);
            JniHelper.nativeRecreateClipDraw(textureWidth, textureHeight, textureWidth, textureWidth);
        }
        
        if (renderer != null) {
            renderer.reinitialize();
        }


        // An IOException from restarting preview releases the camera and posts code 300 with a
        // text reason.
        try {
            cameraHelper.startPreview(surfaceTexture, previewCallback);
        } catch (IOException e) {
            cameraHelper.release();
            
            AVTools.sendStringMessage(300, "start preview failed");
        }
        avConfig.getPreviewConfig().setFrontCamera(cameraHelper.isFrontCamera());
    }

    /**
     * Applies a pending view size from lastWidth/lastHeight and picks matching texture
     * coordinates: a square view gets the plain copy, any other view the widened copy. Both
     * buffers must already exist, which updateTexCoords ensures.
     */
    private void updateFlipState() {
        if (lastWidth != viewWidth || lastHeight != viewHeight) {
            viewWidth = lastWidth;
            viewHeight = lastHeight;

            if (viewWidth == viewHeight) {
                texCoordBuffer.position(0);
                drawer.setTexCoordBuffer(texCoordBuffer);
            } else {
                flippedTexCoordBuffer.position(0);
                drawer.setTexCoordBuffer(flippedTexCoordBuffer);
            }
        }
    }


    /** 
     *  释放之前绑定的cameraTextureId
     */
    private void deleteCameraTexture() {
        // -1 means there is nothing to delete; the id is reset to -1 in either case.
        if (cameraTextureId != -1) {
            TextureUtil.deleteTexture(cameraTextureId);
        }
        cameraTextureId = -1;
    }

    private void releaseExtras() {
       
    }
    
    /**
     * 更新每帧耗时统计
     */
    private void updateFrameStats() {
        // Called on each onDrawToTexture pass that reaches the filter step, even when no texture
        // was produced; in that case the previous frame's costs are counted again. Averages use
        // integer division: costs of 12 and 17 ms give a sum of 29, a count of 2 and an average of
        // 14.
        if (previewCostMs < previewCostMin)
            previewCostMin = previewCostMs;
        if (previewCostMs > previewCostMax)
            previewCostMax = previewCostMs;
        
        if (pipCostMs < pipCostMin)
            pipCostMin = pipCostMs;
        if (pipCostMs > pipCostMax)
            pipCostMax = pipCostMs;
        
        frameCount += 1;
        previewCostSum += previewCostMs;
        pipCostSum += pipCostMs;
        previewCostAvg = previewCostSum / frameCount;
        pipCostAvg = pipCostSum / frameCount;
    }

    public FilterRenderer getRenderer(){
        return renderer;
    }

    /**
     * Copies the current statistics and then resets them, so each call reports only the frames
     * since the previous call; a null target returns without resetting.
     */
    public void copyStatsTo(RenderStats stats) {
        if (stats == null)
            return;
        
        stats.setPreviewCostMax(previewCostMax);
        stats.setPreviewCostMin(previewCostMin);
        stats.setPreviewCostAvg(previewCostAvg);
        stats.setPipCostMax(pipCostMax);
        stats.setPipCostMin(pipCostMin);
        stats.setPipCostAvg(pipCostAvg);

        resetFrameStats();
    }

    /**
     * 使用当前SurfaceView投递Surface通知
     */
    public void requestSurfaceCreated() {
        // Blocks frame requests until the EGL init path clears the flag; if surfaceView is null,
        // the flag is still set but no message is posted.
        renderBlocked = true;

        if (surfaceView != null) {
            RenderMessage message = new RenderMessage();
            message.type = 3;
            message.surface = surfaceView.getHolder().getSurface();
            enqueueMessage(message);
        }
    }

    /**
     * 释放所有持有的对象
     */
    public void destroy() {
        // Releases the camera, filter and overlay and drops every reference. Clearing renderThread
        // makes isRunning return false and makes enqueueMessage ignore later posts.
        CameraHelper cameraHelper = this.cameraHelper;
        if (cameraHelper != null) {
            cameraHelper.release();
            this.cameraHelper = null;
        }

        activity = null;
        renderThread = null;
        surfaceView = null;
        avConfig = null;
        callback = null;
        surfaceTexture = null;

        FilterRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.destroy();
            this.renderer = null;
        }

        PipRender pipRender = this.pipRender;
        if (pipRender != null) {
            pipRender.clearContext();
            this.pipRender = null;
        }

        drawer = null;
        flippedTexCoordBuffer = null;
        texCoordBuffer = null;
        avTools = null;
        surfaceLock = null;
    }


    /**
     * 投递Surface通知
     * @param surface
     */
    public void queueSurfaceAttach(Surface surface) {
        // Unlike requestSurfaceCreated, this does not set renderBlocked; it posts type 3, which
        // clears the queue first.
        RenderMessage message = new RenderMessage();
        message.type = 3;
        message.surface = surface;
        enqueueMessage(message);
    }
    
    /**
     * 投递相机预览帧进行渲染
     */
    public void requestPreviewFrame() {
        // Requests are dropped while the surface or camera is being rebuilt or a camera switch is
        // pending. The timestamp is wall-clock milliseconds handed to nativeRenderVideoFrame.
        if (renderBlocked || drawPaused) {
            return;
        }
        
        RenderMessage message = new RenderMessage();
        message.type = 1;
        message.timestamp = System.currentTimeMillis();
        enqueueMessage(message);
    }
    
    public void startLocalVideoUpdate() {
        // Starts the 40 ms thread once; later calls do nothing while that thread exists.
        if (localVideoUpdateThread == null) {
            localVideoStopped = false;
            localVideoUpdateThread = new Thread(localVideoUpdateTask);
            localVideoUpdateThread.start();
        }
    }
    
    /**
     * 设置音视频IO控制对象
     * @param avTools 控制对象
     */
    public void setAvTools(AVTools avTools) {
        this.avTools = avTools;
    }
    
    /**
     * 设置渲染回调
     * @param callback
     */
    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 美颜：设置色调调整参数
     * @param angle
     */
    public void setColorFilterParams(float angle, float exposure, float saturation, float contrast, float warmth) {
        renderer.setColorParams(angle, exposure, saturation, contrast, warmth);
    }
    
    public void setCameraOrientation(int orientation) {
        if (cameraHelper != null) {
            cameraHelper.setDisplayOrientation(orientation);
        }
    }
    
    /**
     * 美颜：设置滤镜强度
     * @param index
     * @param intensity
     */
    public void setFilterIntensity(int index, float intensity) {
        renderer.setIntensity(index, intensity);
    }
    
    /**
     * 设置水印
     * @param height
     * @param width
     * @param path
     */
    public void setWatermark(int height, int width, String path) {
        pipRender.setChromaKeyBlend(height, width, path);
    }
    
    /**
     * 画中画：设置画中画布局模式
     * @param layout
     */
    public void setPipLayout(int layout) {
        pipRender.setReverseMaskIntensity(layout);
    }
    
    /**
     * 美颜：设置美颜开关
     * @param enabled
     */
    public void setBeautyEnabled(boolean enabled) {
        renderer.setBeautify(enabled);
    }
    
    /**
     * 画中画：设置画中画显示控制
     * @param enabled
     */
    public void setPipEnabled(boolean enabled) {
        pipRender.setEnableMask(enabled);
    }
    
    /**
     * 美颜：设置美颜开关
     * @param enabled
     */
    public void setSmoothEnabled(boolean enabled) {
        renderer.setEnabled(enabled);
    }
    
    /**
     * 画中画：水印镜像翻转
     * @param enabled
     */
    public void setPipMirror(boolean enabled) {
        pipRender.setEnableColorKey(enabled);
    }
    
    /**
     * 美颜：设置美颜强度
     * @param level
     */
    public void setSmoothLevel(float level) {
        renderer.setLevel(level);
    }
    
    /**
     * 美颜：设置滤镜
     * @param name
     */
    public void setFilterName(String name) {
        renderer.setName(name);
    }
    
    /**
     * 画中画：设置画中画动画类型
     * @param style
     */
    public void setPipStyle(int style) {
        pipRender.setMaskIntensity(style);
    }
    
    /**
     * 设置画面镜像
     * @param enabled
     */
    public void setMirror3(boolean enabled) {
        // Storing the flag in the config lets switchCamera re-apply it after a camera change; it
        // is also passed to native code.
        avConfig.getVideoConfig().setMirror(enabled);
        JniHelper.nativeSetMirror(enabled);
    }
    
    /**
     * 画中画：设置画中画尺寸
     * @param size
     */
    public void setPipSize(int size) {
        pipRender.setChromaKeyBlendIntensity(size);
    }
    
    /**
     * 画中画：设置画中画透明度
     * @param alpha
     */
    public void setPipAlpha(float alpha) {
        pipRender.setTransformDx(alpha);
    }
    
    /**
     * 画中画：设置画中画缩放
     * @param scale
     */
    public void setPipScale(float scale) {
        pipRender.setTransformDy(scale);
    }
    
    /**
     * 画中画：设置画中画旋转
     * @param rotation
     */
    public void setPipRotation(float rotation) {
        pipRender.setTransformScale(rotation);
    }
    
    /**
     * 渲染线程销毁时运行在GL中的任务
     */
    public void onDrawFinished() {
        // Same teardown as releaseResources, without nativeRelease and without the
        // texturesInitialized reset; run() calls it when the camera is still open.
        logger.d("onDrawFinished");
        
        cameraHelper.release();
        
        if (renderer != null) {
            renderer.releasePrograms();
            renderer.releaseFrameBuffers();
        }
        
        pipRender.stopRender();
        
        releaseTextures();
        
        if (drawer != null) {
            drawer.release();
        }
        
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        
        logger.d("deleteTextured.....");
        surfaceTexture = null;
    }

    /**
     * Runs on GL thread
     */
    public void onDrawFrame(final int textureId) {
        // Returns with nothing drawn until a drawer exists. avTools must be set, since it is asked
        // for a video frame after each draw.
        if (drawer == null)
            return;

        updateFlipState();

        GLES20.glViewport(0, 0, viewWidth, viewHeight);

        drawer.draw(textureId);

        avTools.requestVideoFrame();
    }

    public int onDrawToTexture() {
        // Returns -1 without drawing in recording-only mode or while paused; if tasks are pending,
        // one is removed and run per call and that frame is skipped.
        synchronized (this.drawLock) {
            if (isRecordingMode() && !isPlaybackMode()) {
                return -1;
            }

            if (drawPaused) {
                return -1;
            }

            if (!pendingRunnables.isEmpty()) {
                Runnable pending = pendingRunnables.remove(0);
                if (pending != null)
                    pending.run();
                return -1;
            }
        }

        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        long start;
        int textureId = -1;

        // 执行美颜算法
        start = System.currentTimeMillis();

        if (renderer == null)
            return -1;

        // The filter draws the camera frame into a texture, then the native clip step and the
        // overlay may each replace it. A result of 0 or less from either keeps the previous
        // stage's texture. Each stage's cost is measured in milliseconds.
        textureId = renderer.drawFrame(drawer);
        if (textureId > 0) {
            previewCostMs = (int) (System.currentTimeMillis() - start);

            int tmpTextureId = JniHelper.nativeClipDraw(textureId, textureWidth, textureWidth);

            if (tmpTextureId > 0) {
                textureId = tmpTextureId;
            }

            if (textureId > 0) {
                start = System.currentTimeMillis();

                // 执行画中画效果
                tmpTextureId = pipRender.draw(textureId, textureWidth, textureWidth);
                pipCostMs = (int) (System.currentTimeMillis() - start);

                if (tmpTextureId > 0) {
                    textureId = tmpTextureId;
                }
            }

            lastTextureId = textureId;
        }

        updateFrameStats();

        // 本帧绘制失败时返回上一帧的纹理
        if (textureId < 0 && lastTextureId > 0) {
            textureId = lastTextureId;
        }

        return textureId;
    }

    /**
     * 初始化EGL之后运行的任务
     */
    public boolean onEGLContentInitFinshed(int w, int h) {
        // Returns false if the camera cannot be opened in playback mode, leaving renderBlocked
        // set. Otherwise the drawer is built on the first run, the overlay is set up, the view
        // size is recorded as both current and pending, geometry and camera flags are applied, and
        // frame requests are allowed again.
        logger.d(String.format("luohf_test : onSurfaceChanged, w:%d, h:%d", w, h));

        // 相机预览
        if (isPlaybackMode()) {
            if (!openCamera()) {
                return false;
            }
        } else {
            adjustPreviewSize();
        }

        if (!texturesInitialized) {
            initDrawer();
            texturesInitialized = true;
        }

        setupPipRender();

        viewWidth = w;
        viewHeight = h;
        lastWidth = w;
        lastHeight = h;

        updateDrawerViewport(viewHeight, viewHeight);
        updateTexCoords();

        drawer.setImageSize(textureWidth, textureHeight);

        boolean flipVertical = cameraHelper.isFrontCamera();
        boolean flipHorizontal = cameraHelper.isFlipped();

        drawer.setCameraInfo(cameraHelper.getOrientation(),
                flipHorizontal,
                flipVertical);

        renderBlocked = false;

        return true;
    }

    /**
     * Runs on GL thread
     */
    public boolean onSurfaceChanged(int w, int h) {
        // Records the new view size as both current and pending, updates drawer geometry and
        // texture coordinates, then wakes waiters on surfaceLock; the drawer must already exist.
        logger.d(String.format("xxxx_test : onSurfaceChanged, w:%d, h:%d", w, h));

        viewWidth = w;
        viewHeight = h;
        lastWidth = w;
        lastHeight = h;

        updateDrawerViewport(viewHeight, viewHeight);
        updateTexCoords();

        drawer.setImageSize(textureWidth, textureHeight);

        notifySurfaceReady();

        return true;
    }
    
    /**
     * 初始化EGL后运行在GL的逻辑
     */
    public boolean onSurfaceCreated() {
        // In playback mode the camera is opened, and false is returned if that fails; otherwise a
        // new drawer is built and the texture size adjusted. The filter programs, framebuffers and
        // overlay are then started.
        logger.d("xxxx_test : onSurfaceCreated");
        if (isPlaybackMode()) {
            if (!openCamera()) {
                return false;
            }
        } else {
            initDrawer();
            adjustPreviewSize();
        }

        renderer.initPrograms();
        renderer.createFrameBuffers();
        pipRender.startRender();
        
        return true;
    }
    
    public void startRendering() {
        // Does nothing if a thread already exists. renderThread is set before the init message is
        // posted because enqueueMessage drops messages while it is null; FIFO order then makes
        // init (type 0) the first message handled.
        if (renderThread != null) {
            return;
        }
        
        messageQueue.clear();
        
        stopped = false;

        renderThread = new Thread(renderLoop);
        renderThread.start();

        if (isPlaybackMode()) {
            startLocalVideoUpdate();
        }
        
        RenderMessage message = new RenderMessage();
        message.type = 0;
        
        enqueueMessage(message);
    }
    
    /**
     * 向渲染线程投递停止任务
     */
    public void stopRendering() {
        // The 40 ms thread is stopped first so that it stops posting frame requests.
        stopLocalVideoUpdateThread();
        
        if (renderThread == null)
            return;

        // 停止本地渲染线程
        stopped = true;
        
        // Clearing the queue and signalling wakes the loop, which sees stopped and exits; join
        // then waits while releaseResources runs on that thread. Exceptions from join are
        // swallowed, and the field is cleared regardless.
        queueLock.lock();
        messageQueue.clear();
        queueNotEmpty.signal();
        queueLock.unlock();

        try {
            renderThread.join();
        } catch (Exception e) {}
        
        renderThread = null;
    }
    
    /**
     * 关闭摄像机
     */
    public void requestCameraClose() {
        // Frame requests stop at once; case 6 clears the flag after releasing the camera on the
        // render thread.
        renderBlocked = true;

        RenderMessage message = new RenderMessage();
        message.type = 6;
        
        enqueueMessage(message);
    }
    
    public void stopLocalVideoUpdateThread() {
        // The flag is set before notifying so that the woken thread leaves its loop; join then
        // waits for that thread to finish.
        localVideoStopped = true;
        
        if (localVideoUpdateThread != null) {
            synchronized (localVideoUpdateLock) {
                localVideoUpdateLock.notifyAll();
            }
            
            try {
                localVideoUpdateThread.join();
            } catch (InterruptedException e) {
                logger.error("mLocalVideoUpdateThread InterruptedException!");
            }
            
            localVideoUpdateThread = null;
        }
    }
    
    /**
     * 向渲染线程投递Surface销毁消息
     */
    public void queueSurfaceDestroy() {
        RenderMessage message = new RenderMessage();
        // Type 4 does not clear the queue, so earlier messages still run first.
        message.type = 4;

        enqueueMessage(message);
    }
    
    /**
     * 向渲染线程投递切换摄像头任务
     */
    public void requestSwitchCamera() {
        
        // 暂停绘制调用摄像头开关操作
        drawPaused = true;

        if (surfaceView == null) {
            return;
        }
        
        // Type 7 clears the queue first. drawPaused stays set until switchCamera runs on the
        // render thread, so onDrawToTexture returns -1 in the meantime.
        RenderMessage message = new RenderMessage();
        message.type = 7;

        enqueueMessage(message);
    }
    
    // 针对multiple textures覆写
    protected void releaseTextures() {
        logger.d("delete textures");
        // The camera texture goes first and its id returns to -1; the filter textures follow.
        deleteCameraTexture();

        if (renderer != null) {
            renderer.releaseTextures();
        }

        releaseExtras();
    }
    
    public CameraHelper getCameraHelper(){
        return cameraHelper;
    }
    
    /**
     * 音视频渲染线程
     */
    @Override
    public void run() {
        // Used when this object itself is run as a thread; startRendering runs renderLoop instead.
        // Native init gets the view's surface and application context. Once that call returns,
        // surfaceReady is made sure to be set, camera resources are released if the camera is
        // still open, and the view is dropped.
        resetFrameStats();
        
        JniHelper.nativeInitJniRenderer(this, surfaceView.getHolder().getSurface(), activity.getApplicationContext());
        
        if (!surfaceReady) {
            // surface没有ready时手动通知
            notifySurfaceReady();
        }
        
        if (cameraHelper != null && cameraHelper.isOpened()) {
            onDrawFinished();
        }
        
        surfaceView = null;
    }

    // The native render loop's settings that AVTools hands on; the tree shows no work for them
    // (the native renderer is not rebuilt): plain stand-ins.
    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void setMode(int mode) {
    }

    public void reset() {
    }

    public void setUseGlFinish(boolean useGlFinish) {
    }

    public void setRect(float width, float height, float topleftx, float toplefty, float rate) {
    }

    public void onPipPlayerStart() {
    }

    public void onPipPlayerStop() {
    }
}
