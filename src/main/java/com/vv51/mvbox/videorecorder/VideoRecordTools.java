/*
 * Records camera video through a native-backed renderer, a MediaVideoEncoder and a
 * MediaMuxerWrapper that writes the output file, and forwards effect settings to the renderer. The
 * expected order is: bind a surface view, set a video config, call initRecording and then
 * prepareRecording to build the encoder and muxer, and then start, pause, resume, stop or cancel,
 * and finally release. Encoder, renderer and native events all become Message objects with codes 0
 * to 7. These go to one static CallbackHandler, which turns them into RecordCallback calls on that
 * handler's looper thread. Because the handler field is static, every instance shares it.
 */
package com.vv51.mvbox.videorecorder;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import logging.Logger;

import encoder.MediaEncoder;
import encoder.MediaMuxerWrapper;
import encoder.MediaVideoEncoder;

import videoconfig.AnonymousRelationshipTable;
import videoconfig.CareGroupTable;

import camera.CameraHelper;
import camera.FilterRenderer;

public class VideoRecordTools {
    static {
        // Both native libraries load once, when the class is first initialized; if either is
        // missing, an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("vvfilters");
        System.loadLibrary("videorecorder");
    }

    private static String extraConfig = null;
    /**
     * Shared by every instance and by the static native callbacks. Only the single-argument
     * constructor sets it, and releaseRecorder sets it back to null.
     */
    private static CallbackHandler mainHandler;
    protected Logger logger = Logger.forClass(this.getClass());
    private VVGLSurfaceRenderView surfaceView;
    private VideoRecordRender renderer;
    private String outputFile;
    private RecordCallback callback = null;
    private PositionProvider positionProvider;
    private VideoStartListener videoStartListener;
    private MediaMuxerWrapper muxer;
    private MediaVideoEncoder mediaEncoder;
    private CareGroupTable videoConfig;
    private boolean enabled = true;
    private Context appContext;
    private static boolean debugMode;
    private int frameRate = 1;
    /**
     * Read by encoderListener.onStopped to choose between a progress message and a cancel message.
     * stopMuxer sets it to true and abortMuxer sets it to false.
     */
    private boolean finishOnStop = true; // 是否需要录制到文件（false时取消）
    private boolean previewMirrored;
    private boolean encoderStarted;
    /**
     * Once set by handler code 6, every later error message is dropped until initRecording clears
     * it, so the callback gets at most one onError per recording.
     */
    private boolean errorReported;
    /**
     * Starts at 0, so the first transient codec warning always passes the one-second throttle.
     */
    private long lastErrorTime = 0;
    private FrameListener frameListener;
    /**
     * Only events from a MediaVideoEncoder drive the renderer and the callbacks. Errors from any
     * encoder go to reportError.
     */
    private final MediaEncoder.MediaEncoderListener encoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            logger.info("onPrepared");
            if (encoder instanceof MediaVideoEncoder) {
                if (renderer != null) {
                    // The renderer takes the prepared encoder as its filter, and only then is code
                    // 0 (onStart) posted. If no renderer is bound, no start message is sent.
                    renderer.setFilter((MediaVideoEncoder) encoder);
                    if (mainHandler != null) {
                        mainHandler.sendEmptyMessage(0);//Start
                    }
                }
            }
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            logger.info("onStopped");
            if (encoder instanceof MediaVideoEncoder) {
                if (renderer != null) {
                    renderer.setFilter(null);
                }
                if (mainHandler != null) {
                    Message msg = new Message();
                    // Code 1 with arg1 0 goes to onProgress, and code 5 goes to onCancel. Which
                    // one is sent depends on whether the last muxer shutdown was a stop or an
                    // abort.
                    if (finishOnStop) {
                        msg.what = 1;// Progress
                        msg.arg1 = 0;
                    } else {
                        msg.what = 5;// Cancel
                    }
                    mainHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onErrored(final MediaEncoder encoder, final int err, final Throwable e) {
            logger.error("onErrored");
            reportError(e, err);
        }

    };
    /**
     * Renderer errors use code 6, so they share the once-per-recording error gate with encoder
     * errors.
     */
    private VideoRecordRender.ErrorListener renderErrorListener = new VideoRecordRender.ErrorListener() {
        @Override
        public void onError(int err, String msg) {
            if (null != mainHandler) {
                Message message = mainHandler.obtainMessage(6);
                message.arg1 = err;
                message.obj = msg;
                mainHandler.sendMessage(message);
            }
        }
    };

    /**
     * Constructor with context and debug mode
     *
     * @param context   Context
     * @param debug     true for debug mode
     * @param extraCfg extraCfg
     */
    public VideoRecordTools(Context context, boolean debug, String extraCfg) {
        if (null != context) {
            appContext = context.getApplicationContext();
        }
        // debugMode and extraConfig are static, so this constructor overwrites them for every
        // instance. It creates no handler, so callbacks go through whatever handler the static
        // field already holds.
        debugMode = debug;
        extraConfig = extraCfg;
    }

    /**
     * Constructor with context; callbacks are delivered on the current looper, or the main looper if there is none
     *
     * @param context Context
     */
    public VideoRecordTools(Context context) {
        // The handler uses the calling thread's looper if it has one, otherwise the main looper.
        // If it stays null, every message posted later is dropped.
        if (Looper.myLooper() != null) {
            mainHandler = new CallbackHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            mainHandler = new CallbackHandler(Looper.getMainLooper());
        } else {
            mainHandler = null;
        }
        if (null != context) {
            appContext = context.getApplicationContext();
        }
        enabled = true;
        // checkReady always returns true, and its result is ignored here.
        checkReady();
    }

    private void startMuxer() {
        if (muxer != null) {
            muxer.start();
        }
    }

    private void stopMuxer() {
        if (muxer != null) {
            // The flag is set before stop() because onStopped reads it to choose the progress
            // message. Nulling muxer makes a repeat stop a no-op, so prepareRecording must run
            // again before the next recording.
            finishOnStop = true;
            muxer.stop();
            muxer = null;
        }
    }

    private void abortMuxer() { //直接取消,不输出文件
        if (muxer != null) {
            // Setting the flag to false makes onStopped send code 5 (cancel) instead of progress
            // 0.
            finishOnStop = false;
            muxer.stop();
            muxer = null;
        }
    }

    /**
     * Static entry point, so native code can post without an instance. obj is set to an empty
     * string, so any error or warning text for these messages is empty rather than null.
     */
    public static void jniCallBack(final int what, final int arg1) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = "";
        if (mainHandler != null) {
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * 处理jni端的回调
     *
     * @param what  what
     * @param arg1  arg1
     * @param param param
     */
    public static void jniCallbackString(final int what, final int arg1, final String param) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = param;
        if (mainHandler != null) {
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * Allows at most one pass per 1000 ms. Example: calls at 5000 and 5400 ms return true and then
     * false; a call at 6000 returns true and moves the stamp to 6000.
     */
    private boolean isThrottleElapsed() {
        long now = System.currentTimeMillis();
        if (now - lastErrorTime >= 1000) {
            lastErrorTime = now;
            return true;
        }
        return false;
    }

    /**
     * Builds the error text from the stack trace and posts it as code 6 (error) or code 7
     * (warning), with the error code in arg1. When code 6 is posted, delivery also depends on
     * errorReported.
     */
    private void reportError(final Throwable e, int err) {
        logger.error(e, "onMediaCodecException err:%d", err);
        String errStr = Log.getStackTraceString(e);
        int notify = 6;// error

        // MediaCodec.CodecException exists from API 21, but getErrorCode exists only from API 23.
        // That is why the two prefixes differ.
        if (Build.VERSION.SDK_INT >= 21 && e instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException ce = ((MediaCodec.CodecException) e);
            if (Build.VERSION.SDK_INT >= 23) {
                errStr = String.format("CodecException err:%d,transient:%b,recoverable:%b\n", ce.getErrorCode(), ce.isTransient(), ce.isRecoverable()) + errStr;
            } else {
                errStr = String.format("CodecException transient:%b,recoverable:%b\n", ce.isTransient(), ce.isRecoverable()) + errStr;
            }
            // A transient codec failure becomes a warning instead of an error, and a warning
            // arriving within a second of the last one that passed is dropped.
            if (ce.isTransient()) {
                notify = 7;// warning
                // transient errors are reported at most once per second
                if (!isThrottleElapsed()) {
                    return;
                }
            } else if (!ce.isRecoverable()) {
                // A codec exception that is neither transient nor recoverable is reported with
                // this fixed code, whatever err the caller passed in.
                err = 100728833;
            }
        }

        // For this code only, the encoder's frame count is put in front of the text. Example: 42
        // frames gives "encode_frames:42" followed by the stack trace.
        if (err == 50528261) {
            errStr = String.format("encode_frames:%d\n%s", mediaEncoder.getEncodeFrameCount(), errStr);
        }

        if (null != mainHandler) {
            Message message = mainHandler.obtainMessage(notify);
            message.arg1 = err;
            message.obj = errStr;
            mainHandler.sendMessage(message);
        }
    }

    /**
     * Needs videoConfig, renderer and outputFile, set through setVideoConfig, bindSurfaceView and
     * initRecording. Any exception here, including a NullPointerException when one of these is
     * missing, is posted as an error with code 50528258. A muxer created before the failure stays
     * assigned.
     */
    private void setupEncoder() {
        try {
            encoderStarted = false;
            muxer = new MediaMuxerWrapper(outputFile);

            //需要设置编码的宽高
            mediaEncoder = new MediaVideoEncoder(muxer, encoderListener, videoConfig.getEncodeWidth(), videoConfig.getEncodeHeight());

            // The encoder gets the config's encode size as its output, and takes the renderer's
            // image size as the input frame size.
            mediaEncoder.configure(videoConfig.getEncodeWidth(), videoConfig.getEncodeHeight(),
                    renderer.getImageWidth(), renderer.getImageHeight(), renderer.isNotChorusType());
            mediaEncoder.setBitrate(videoConfig.getBitrate());
            mediaEncoder.setFrameRate(videoConfig.getFrameRate());

            // prepare is called only after the encoder has its size, bitrate and frame rate.
            muxer.prepare();
        } catch (final Exception e) {
            reportError(e, 50528258);
        }
    }

    /**
     * The provider is stored as well as forwarded, so bindSurfaceView can pass it on to a renderer
     * bound later.
     */
    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
        if (null != renderer) {
            renderer.setPositionSource(positionProvider);
        }
    }

    public void setHumanEnabled(boolean enabled) {
        CameraHelper.setHumanEnabled(enabled);
    }

    /**
     * 设置水平镜像
     *
     * @param enabled on off
     */
    public void setFlipHorizontal(boolean enabled) {
        // Like the other renderer setters below, a call made while no renderer is bound is dropped
        // rather than saved for later.
        if (null != renderer) {
            renderer.setFaceBeautyEnabled(enabled);
        }
    }

    /**
     * 设置垂直镜像
     *
     * @param enabled on off
     */
    public void setFlipVertical(boolean enabled) {
        if (null != renderer) {
            renderer.setPipEnabled(enabled);
        }
    }

    /**
     * 设置滤镜开关
     *
     * @param enabled on off
     */
    public void setFilterEnabled(boolean enabled) {
        if (null != renderer) {
            renderer.setSkinSmoothEnabled(enabled);
        }
    }

    /**
     * 设置贴纸开关
     *
     * @param enabled on off
     */
    public void setStickerEnabled(boolean enabled) {
        if (null != renderer) {
            renderer.setPipMaskEnabled(enabled);
        }
    }

    public void setPreviewMirrored(boolean mirrored) {
        // Only stored; nothing here reads this value.
        previewMirrored = mirrored;
    }

    /**
     * setZoomLevel
     *
     * @param level level
     */
    public void setZoomLevel(float level) {
        if (null != renderer) {
            renderer.setSharpness(level);
        }
    }

    /**
     * 设置滤镜资源路径
     *
     * @param path path
     */
    public void setFilterPath(final String path) {
        if (null != renderer) {
            renderer.setFilterPath(path);
        }
    }

    public void setFaceTrackingEnabled(boolean enabled) {
        CameraHelper.setFaceTrackingEnabled(enabled);
    }

    /**
     * 设置美颜等级
     *
     * @param level level
     */
    public void setBeautyLevel(int level) {
        if (null != renderer) {
            renderer.setPipOffsetX(level);
        }
    }

    /**
     * 设置滤镜等级
     *
     * @param level level
     */
    public void setFilterLevel(int level) {
        if (null != renderer) {
            renderer.setPipOffsetY(level);
        }
    }

    /**
     * A null view is ignored and keeps the previous binding. The render flag is taken from
     * frameRate when the view is bound, so a frameRate set later by initRecording reaches the
     * renderer only through another bind.
     */
    public void bindSurfaceView(VVGLSurfaceRenderView glSurfaceView) {
        if (null == glSurfaceView) {
            return;
        }
        surfaceView = glSurfaceView;

        renderer = surfaceView.getRender();
        renderer.setRenderFlag(frameRate);
        renderer.setRecordTools(this);
        renderer.setErrorListener(renderErrorListener);
        if (positionProvider != null) {
            renderer.setPositionSource(positionProvider);
        }
    }

    public void setVideoStartListener(VideoStartListener listener) {
        this.videoStartListener = listener;
    }

    /**
     * 设置视频亮度
     *
     * @param brightness brightness
     */
    public void setBrightness(float brightness) {
        if (null != renderer) {
            renderer.setPipScale(brightness);
        }
    }

    /**
     * 设置对比度
     *
     * @param contrast contrast
     */
    public void setContrast(float contrast) {
        if (null != renderer) {
            renderer.setPipAlpha(contrast);
        }
    }

    /**
     * 设置饱和度
     *
     * @param saturation Saturation
     */
    public void setSaturation(float saturation) {
        if (null != renderer) {
            renderer.setPipSaturation(saturation);
        }
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * config must be non-null because it is read at once. The resolution goes to the static
     * CameraHelper, and the render config is set statically on VideoRecordRender.
     */
    public void setVideoConfig(CareGroupTable config) {
        videoConfig = config;
        //-------------- 设置分辨率
        setResolution(videoConfig.getWidth(), videoConfig.getHeight());

        //-------------- 设置Render显示参数
        VideoRecordRender.setRenderConfig(config);

    }

    /**
     * 设置旋转角度
     *
     * @param angle angle
     */
    public void setRotation(int angle) {
        if (null != renderer) {
            renderer.setFilterType(angle);
        }
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        if (!enabled) {
            return;
        }
        if (null == renderer) {
            return;
        }

        logger.info("start");
        // The renderer starts first and then the muxer. If prepareRecording was not called, muxer
        // is null and only the renderer starts; the listener is still notified.
        renderer.startRecord();
        startMuxer();
        if (videoStartListener != null) {
            videoStartListener.onVideoStart();
        }
    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        if (!enabled) {
            return;
        }
        if (null == renderer) {
            return;
        }

        logger.info("stop");
        // The renderer stops before the muxer. stopMuxer then sets finishOnStop, so the encoder's
        // stop leads to progress 0.
        renderer.stopRecording();
        stopMuxer();
    }

    public void resetRender() {
        if (null == renderer) return;

        renderer.switchCamera4();
    }

    /**
     * 取消录制
     */
    public void cancelRecording() {
        if (!enabled) {
            return;
        }
        if (null != renderer) {
            logger.info("cancel");
            renderer.stopRecording();
        }
        // The muxer is aborted even when no renderer is bound.
        abortMuxer();
    }

    public void destroyHumanAction() {
        logger.info("destroyHumenAction...");

        FilterRenderer.destroyHumanAction();
    }

    public void cancelIfEnabled() {
        if (!enabled) {
            return;
        }
        // cancelRecording checks enabled again, so the check here changes nothing.
        cancelRecording();
    }

    public FrameListener getFrameListener() {
        return frameListener;
    }

    /**
     * 初始化视频录制器
     *
     * @param outfile   视频输出文件
     * @param frameRate render flag passed to the renderer
     * @return false if recording is disabled
     */
    public boolean initRecording(final String outfile, int frameRate) {
        if (!enabled) {
            return false;
        }
        logger.info("init");
        // Clearing the gate lets this recording report its own first error. outfile is used only
        // by the next prepareRecording.
        errorReported = false;
        outputFile = outfile;
        this.frameRate = frameRate;

        if (surfaceView != null) {
            // A render is requested only if a surface view is bound.
            surfaceView.requestRender();
        }
        return true;
    }


    /**
     * 初始化人形检测用
     */
    public void initHumanAction(FilterRenderer.HumanActionListener listener) {
        logger.info("initHumenAction...");

        // The listener is set before init.
        FilterRenderer.setHumanActionListener(listener);
        FilterRenderer.init(appContext);
    }

    /**
     * 暂停录制
     */
    public void pauseRecording() {
        if (!enabled) {
            return;
        }
        if (null == renderer) {
            return;
        }
        logger.info("pause");
        // Pausing only makes the renderer skip rendering; the muxer and encoder are left running.
        renderer.setSkipRender(true);
    }

    /**
     * prepare
     */
    public void prepareRecording() {
        if (!enabled) {
            return;
        }
        logger.info("prepare");
        setupEncoder();
    }

    public void releaseRecorder() {
        if (!enabled) {
            return;
        }
        logger.info("release");
        // Cancels first, so any muxer is aborted and onStopped can post code 5 before the handler
        // is cleared.
        cancelIfEnabled();
        appContext = null;
        surfaceView = null;
        renderer = null;
        // mainHandler is static, so this stops callback delivery for every instance and for the
        // native callbacks, until another single-argument constructor creates a handler.
        mainHandler = null;
    }

    /**
     * 恢复录制
     */
    public void resumeRecording() {
        if (!enabled) {
            return;
        }
        if (null == renderer) {
            return;
        }
        logger.info("resume");
        renderer.setSkipRender(false);
    }

    /**
     * 用于设置几类特定美颜滤镜的强度值
     *
     * @param type  type
     * @param value value
     */
    public void setFilterIntensity(final int type, final float value) {
        if (null != renderer) {
            renderer.setSmoothLevel(type, value);
        }
    }

    /**
     * 设置录制回调
     *
     * @param callback 回调接口对象
     */
    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置分辨率
     *
     * @param width  width
     * @param height height
     */
    public void setResolution(int width, int height) {
        CameraHelper.setResolution(width, height);
    }

    public boolean checkReady() {
        // Always returns true; it has no checks.
        return true;
    }

    /**
     * 设置贴纸
     *
     * @param pipIndex pipIndex
     * @param pipItem  pipItem
     * @param resPath  resPath
     */
    public void setSticker(int pipIndex, int pipItem, String resPath) {
        if (null != renderer) {
            renderer.setPipImage(pipIndex, pipItem, resPath);
        }
    }

    public void setBeautyMode(int mode) {
        if (null != renderer) {
            renderer.setPipStyle(mode);
        }
    }

    // ======================= interfaces =======================

    public interface VideoStartListener {
        void onVideoStart();
    }

    public interface PositionProvider {
        long getCurPos();
    }

    public interface StatsListener {
        void onStats(recordkit.AnonymousRelationshipTable stats);
    }

    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    private StatsListener statsListener;

    public StatsListener getStatsListener() {
        return statsListener;
    }

    public void setStatsListener(StatsListener statsListener) {
        this.statsListener = statsListener;
    }

    public interface FrameListener {
        void onFrame(AnonymousRelationshipTable videoFrame);
    }

    /**
     * 视频录制回调
     */
    public interface RecordCallback {
        /**
         * 开始录制
         */
        void onStart();

        /**
         * 录制当前长度
         *
         * @param time time
         */
        void onTime(final long time);

        /**
         * 暂停后恢复录制
         */
        void onResume();

        /**
         * 通知录制实时状态
         *
         * @param status 状态
         */
        void onStatus(final int status);

        /**
         * 通知录制进度
         *
         * @param progress 进度
         */
        void onProgress(final int progress);

        /**
         * 取消录制
         */
        void onCancel();

        /**
         * 说明可能存在的异常
         *
         * @param warning_code warning_code
         * @param warning_text warning_text
         */
        void onWarning(final int warning_code, final String warning_text);

        /**
         * Video Encode Fatal Error
         *
         * @param error_code error_code
         * @param error_text error_text
         */
        void onError(final int error_code, final String error_text);

    } // INTERFACE: RecordCallback


    // ======================= CallbackHandler =======================

    /**
     * Handler class for asynchronous callback messages from native
     * methods
     */
    private class CallbackHandler extends Handler {
        /**
         * Constructor
         *
         * @param looper looper
         */
        CallbackHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            // With no callback set, every message is dropped, including errors. In that case
            // errorReported stays false, so a later error can still be delivered.
            if (callback == null) return;// 不处理事件
            switch (msg.what) {
                case 0:
                    callback.onStart();
                    break;
                case 1:
                    // onStopped posts this with arg1 0 after a normal stop.
                    callback.onProgress(msg.arg1);
                    break;
                case 2:
                    // Time messages carry the recording time in arg1.
                    callback.onTime(msg.arg1);
                    break;
                case 3:
                    callback.onResume();
                    break;
                case 4:
                    callback.onStatus(msg.arg1);
                    break;
                case 5:
                    callback.onCancel();
                    break;
                case 6:
                    // Only the first error after initRecording reaches onError. Later ones, from
                    // the encoder or the renderer, are dropped.
                    if (errorReported) {
                        return;
                    }
                    errorReported = true;
                    String errorText = msg.obj != null ? (String) msg.obj : "";
                    callback.onError(msg.arg1, errorText);
                    break;
                // Warnings are not gated by errorReported. Transient codec warnings are throttled
                // in reportError before they are posted.
                case 7:
                    String warnText = msg.obj != null ? (String) msg.obj : "";
                    callback.onWarning(msg.arg1, warnText);
                    break;
                default:
                    break;
            }
        }
    } // CLASS: CallbackHandler


}
