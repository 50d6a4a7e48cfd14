/*
 * Central singleton for a live audio/video push pipeline. It owns the config, the camera renderer,
 * the video and audio encoders, the audio recorder, a feedback device and a pip player, and it
 * routes events from native code back to Java listeners. Setup runs in a fixed order: init()
 * builds the session and playback controller, initWithActivity() builds the surface, recorder,
 * encoders and frame-rate controller from the current AVConfig, and
 * startPushStream()/stopPushStream() start and stop capture and encoding. Native code reaches Java
 * through static senders that post to one main-looper Handler, whose switch dispatches each
 * message code to a listener. Most setters store their value in AVConfig or RenderFilters first
 * and forward it to the live renderer or recorder only when one exists.
 */
package com.vv51.vvlive.vvav;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.avbase.feedback.huawei.HuaWeiFeedBack;
import com.vv51.mvbox.avbase.feedback.oppo.OppoFeedBack;
import com.vv51.mvbox.avbase.feedback.vivo.VivoFeedBack;
import com.vv51.player.media.IRenderView;
import com.vv51.player.media.SurfaceRenderView;
import com.vv51.vvbaseplayer.VVBasePlayer;
import com.vv51.vvlive.vvav.config.AVConfig;
import com.vv51.vvlive.vvav.config.AudioConfig;
import com.vv51.vvlive.vvav.config.VideoConfig;

import java.nio.ByteBuffer;

import encoder.AudioEncoder;
import encoder.HardAudioEncoder;
import encoder.HardVideoEncoder;
import encoder.SoftAudioEncoder;
import encoder.SoftVideoEncoder;
import encoder.SurfaceVideoEncoder;
import encoder.VideoEncoder;
import camera.CameraHelper;

/**
 * Has a single instance, reached through getInstance(). The private constructor also fills the
 * static handler and stats fields that the static native entry points use.
 */
public class AVTools {

    /**
     * Parent ViewGroup of the current render surface. It is kept so that reattachRenderView,
     * detachSurfaceView and release(true) can add or remove the surface view later.
     */
    private ViewGroup surfaceParent;

    /**
     * Push statistics, static and shared with the video encoder and the renderer. isFrameEncoded
     * fills it, and uploadAvInfo empties it after each report.
     */
    private static UploadInfo uploadInfo = null;

    /**
     * Started on each push start and cleared after each upload report.
     */
    private static AudioDelayInfo audioDelayInfo = null;

    public final AVLogger log = new AVLogger(getClass().getName());

    /**
     * Created lazily by the first startRenderer call and dropped only by release. Renderer-facing
     * setters null-check it and keep their values in config or RenderFilters so that a renderer
     * built later can receive them.
     */
    private JniRenderer jniRenderer;

    /**
     * True between startPushStream and stopPushStream. Encode-parameter messages and
     * restartSurfaceEncoder have no effect outside this window.
     */
    private boolean isPushing;
    private boolean isPlaying;
    /**
     * Built by init() and closed by release(). setVideoEncodeParam and toggleEncodeMode call it
     * without a null check, so init() must run before either of them.
     */
    private AVSession mediaController;
    /**
     * Built in initWithActivity from the configured frame rate. It decides for each frame whether
     * that frame is encoded (see isFrameEncoded) and receives every change of target frame rate.
     */
    private FrameRateController frameRateController;

    /**
     * Sample rate and frame size for the recorder. Both are read in initWithActivity, so
     * setAudioSampleParams only takes effect if it runs before that call.
     */
    private int jniAudioRecorderSampleRate;
    private int jniAudioRecorderFrameBufferSize;

    /**
     * Null until initWithActivity. The volume and gain setters also cache their values in fields,
     * so startPushStream can reapply them once the recorder exists.
     */
    private AudioCapture audioRecorder;

    /**
     * Surface view that this class creates itself in attachRenderSurface, as opposed to a view
     * handed in by the caller.
     */
    private SurfaceView secondSurface;

    /**
     * Set by allocateFrameBuffers for the mode it chooses; takePictureFlag is also cleared in
     * initWithActivity.
     */
    private boolean takePictureFlag;
    private boolean littleVideoFlag;

    /**
     * Static so that native entry points can post to it. It is bound to the main looper, so every
     * listener call made from handlerCallback runs on the UI thread.
     */
    private static Handler eventHandler;
    private PlayerCallback playerListener;
    private RecordCallback recordListener;
    private AVToolsListener feedbackListener;
    private LogUploadCallback logListener;
    private Handler.Callback handlerCallback;

    /**
     * Chooses which surface callback attachRenderSurface installs, and makes stopPushStream free
     * the native YUV helpers.
     */
    private boolean multiMaiRoom;
    /**
     * When true, the transform, mask and chroma-intensity setters call native code directly
     * instead of the renderer.
     */
    private boolean localVideoMode;
    /**
     * True when the render surface came from the caller through attachRenderView. It decides
     * whether surfaceCallback or playerSurfaceCallback starts the renderer.
     */
    private boolean isPlayerSurface;
    private boolean initialized;
    private boolean useAudioHardEncode;
    /**
     * encodeToggle is the encode mode last given to the session. needEncodeRefresh marks that this
     * mode must flip at the next startRenderer; setRenderQuirk sets and clears the mark.
     */
    private boolean encodeToggle;
    private boolean needEncodeRefresh;
    /**
     * Latches on the first notifyPlaybackEnd so that message 302 is posted only once, until
     * pauseRender clears the latch.
     */
    private boolean playbackEnding;
    private boolean pipOverlay;
    private boolean captureStarted;
    /**
     * Set through setSpeakerMode. When true, push start and stop skip the video encoder,
     * restartSurfaceEncoder does nothing, and initWithActivity attaches no surface.
     */
    private boolean skipSurfaceEncode;
    /**
     * Starts true and is reset to true by initWithActivity. The first error of type 300 or 100
     * clears it, so only one of those errors reaches the listener per activity setup.
     */
    private boolean firstErrorReported;

    /**
     * Decides whether the current frame goes to the encoder and keeps per-second counts for the
     * stats. It returns true without counting when there is no encoder, no frame rate or no
     * controller. Time is measured in whole seconds from the first call, and frameCount serves as
     * the index of the current one-second bucket. Example: first call at t0; a call at t0+1.3s
     * gives elapsed 1 > 0, so bucket 0 is recorded with its rendered and dropped counts, the
     * counts are zeroed and frameCount becomes 1. Each call records at most one bucket.
     */
    public boolean isFrameEncoded() {
        VideoEncoder videoEncoder = this.videoEncoder;
        if (videoEncoder == null) {
            return true;
        }
        if (this.avConfig.getVideoConfig() == null || this.avConfig.getVideoConfig().getVideoFrameRate() == 0) {
            return true;
        }
        FrameRateController controller = this.frameRateController;
        if (controller == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        if (0 == this.lastCheckTime) {
            this.lastCheckTime = now;
        }
        // Integer division truncates the elapsed time to whole seconds, so 1999 ms counts as 1.
        long elapsed = (now - this.lastCheckTime) / 1000;
        if (elapsed > this.frameCount) {
            this.uploadInfo.addFrameStats(frameCount, renderedFrames, this.droppedFrames);
            this.frameCount++;
            this.renderedFrames = 0;
            this.droppedFrames = 0;
        }
        // The controller makes the keep-or-drop decision. Every call counts as rendered, and every
        // drop is also counted as dropped.
        boolean encode = this.frameRateController.shouldEncodeFrame();
        this.renderedFrames++;
        if (!encode) {
            this.droppedFrames++;
        }
        return encode;
    }

    /**
     * Passes the size straight to the static CameraHelper; nothing is stored in this class.
     */
    public void setNativeDisplaySize(int screenWidth, int screenHeight) {
        CameraHelper.setDisplaySize(screenWidth, screenHeight);
    }

    /**
     * Built eagerly when the class loads. The constructor also assigns the static handler and
     * stats objects, so the static senders depend on this initializer having run.
     */
    private static AVTools instance = new AVTools();

    public static AVTools getInstance() {
        return instance;
    }

    private final int defaultFps = 25;
    private final int defaultBitrate = 10000;

    /**
     * Counters used by isFrameEncoded: frames handled and frames dropped in the current second,
     * the index of the current one-second bucket, and the time of the first check. startPushStream
     * zeroes all of them.
     */
    private int renderedFrames;
    private int droppedFrames;
    private int frameCount;
    private long lastCheckTime;
    /**
     * 0 when video is enabled and 1 when it is not (see setVideoEnabled). The value is copied into
     * each upload report.
     */
    private int uploadMode;
    /**
     * Model string, without spaces, for which the front camera preview is flagged as needing
     * reversal.
     */
    private final String frontCameraModel;
    private final String imageDir;
    /**
     * Installed on the renderer on every startRenderer call.
     */
    private JniRenderer.RenderListener renderCallback;

    /**
     * Returns Build.MODEL with every space removed, so "AB 12 C" becomes "AB12C". It returns null
     * when Build.SERIAL is null.
     */
    private String getDeviceModel() {
        if (Build.SERIAL != null) {
            return Build.MODEL.replaceAll(" ", "");
        }
        return null;
    }

    /**
     * Only an exact match with frontCameraModel turns reversal on. A null or empty model turns it
     * off.
     */
    private void initFrontCameraReverse() {
        String model = getDeviceModel();
        if (model == null || model.isEmpty()) {
            this.avConfig.getPreviewConfig().setFrontCameraNeedReverse(false);
        } else {
            this.avConfig.getPreviewConfig().setFrontCameraNeedReverse(model.equals(frontCameraModel));
        }
    }

    /**
     * Sets every default, then builds the render listener, the three surface callbacks and the
     * message callback. After that it creates the main-looper handler, the stats objects and the
     * config, hands the config to native code, and derives the front-camera flag from the device
     * model.
     */
    private AVTools() {
        this.frontCameraModel = "Nexus6P";
        this.imageDir = "/sdcard/vvlive/image";
        this.jniAudioRecorderFrameBufferSize = 441; //44100/100
        this.jniAudioRecorderSampleRate = 44100;
        this.useAudioHardEncode = false;
        this.captureStarted = false;
        this.multiMaiRoom = false;
        this.lock = new Object();
        this.activity = null;
        this.isPushing = false;
        this.isPlaying = false;
        this.videoEncoder = null;
        this.previewSurface = null;
        this.liveFrameBuffer = null;
        this.littleVideoBuffer = null;
        this.pictureBuffer = null;
        this.playbackListener = null;
        this.audioRecorder = null;
        this.feedBack = null;
        // Defaults that startPushStream reapplies to the recorder: full volume and gain 8 for both
        // gains. A micGain of -1 selects auto mode (see isAutoMode).
        this.playVolume = 1.0f;
        this.micGain = 8;
        this.recordGain = 8;
        this.localVideoMode = false;
        this.isPlayerSurface = false;

        this.renderSurface = null;
        this.secondSurface = null;
        this.surfaceParent = null;

        this.jniRenderer = null;
        this.firstErrorReported = true;
        this.playbackEnding = false;

        this.frameRateController = null;
        this.avInfo = null;

        this.pushStartTime = 0;
        this.frameCount = 0;
        this.lastCheckTime = 0;
        this.renderedFrames = 0;
        this.droppedFrames = 0;

        this.encodeToggle = true;
        this.needEncodeRefresh = false;

        this.rotation = 0;
        this.pipOverlay = false;
        this.initialized = false;
        this.uploadMode = 1;
        this.effectEnabled = false;
        this.skipSurfaceEncode = false;
        this.renderFilters = new RenderFilters();
        this.pipPlayer = null;
        this.timestampProvider = null;

        this.renderCallback = new JniRenderer.RenderListener() {
            @Override
            public void onRenderEnd() {
            }

            @Override
            public void onRenderStart() {
                // Posts message 303 so that applyPendingReset runs on the main thread, not on the
                // thread that reports render start.
                eventHandler.sendEmptyMessage(303);
            }

            @Override
            public void onTextureSizeChanged() {
                // Only the surface encoder type has notifyFrameAvailable; any other encoder is
                // left alone.
                if (videoEncoder != null && videoEncoder instanceof SurfaceVideoEncoder) {
                    SurfaceVideoEncoder encoder = (SurfaceVideoEncoder) videoEncoder;
                    encoder.notifyFrameAvailable();
                }
            }
        };

        // Drives the renderer for the surface this class created. On a size change it starts or
        // resizes the renderer, but only when the surface is not the caller's player surface and
        // is visible. It then marks the surface valid and wakes any thread blocked in
        // createGLContext.
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                log.info("getDisplayWH renderer surface changed, w=" + width + ",h=" + height);
                if (isPlayerSurface == false) {
                    if (renderSurface != null) {
                        if (renderSurface.getVisibility() == View.VISIBLE)
                            startRenderer(width, height);
                    }
                }
                // The flag is set and notified under the same lock that createGLContext waits on,
                // so a waiter cannot miss the wake-up between its check and its wait.
                synchronized (LockHolder.LOCK) {
                    rendererSurfaceValid = true;
                    LockHolder.LOCK.notifyAll();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                log.info("renderer surface created");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                log.info("renderer surface destroyed");
                // Cleared before stopping, so a later createGLContext call waits for the next
                // surfaceChanged.
                rendererSurfaceValid = false;
                stopRendererSurface();
                if (feedbackListener != null) {
                    feedbackListener.onRendererSurfaceDestroyed();
                }
            }
        };


        // Used for a caller-supplied surface. It acts only while isPlayerSurface is true, so the
        // callback does nothing once the render surface has switched back to this class's own
        // view.
        this.playerSurfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                log.info("player surface changed, w=" + width + ",h=" + height);
                if (isPlayerSurface)
                    startRenderer(width, height);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                log.info("player surface created");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                log.info("player surface destroyed");
                if (isPlayerSurface)
                    stopRendererSurface();
            }
        };

        // Stops the renderer and then starts it again on every size change of a multiMai surface,
        // whereas surfaceCallback only starts or resizes it.
        this.multiMaiSurfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                log.info("multiMaiSurfaceCallback surface changed, w=" + width + ",h=" + height);
                if (renderSurface != null) {
                    if (renderSurface.getVisibility() == View.VISIBLE) {
                        stopRendererSurface();
                        startRenderer(width, height);
                    }

                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                log.info("multiMaiSurfaceCallback surface created");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                log.info("multiMaiSurfaceCallback surface destroyed");
                stopRendererSurface();
            }
        };
        this.littleVideoFlag = false;
        this.takePictureFlag = false;
        // Runs on the main looper and maps each message code to a listener call. jniCallBack puts
        // a Long in obj and the string senders put a String there, and each case casts obj to
        // match its sender. Returning false lets the Handler's own handleMessage run afterwards.
        this.handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                AVTools avTools = AVTools.this;
                switch (msg.what) {
                    case 0: {
                        // obj carries a percentage applied to the configured bitrate and frame rate
                        int percent = (int) ((Long) msg.obj).longValue();
                        // Example: percent 80 with a configured bitrate of 1000 and 25 fps gives
                        // 800 and 80*25/100 = 20. changeEncodeParam then raises 20 to the minimum
                        // frame rate if 20 is at or below it.
                        int targetBitrate = avTools.avConfig.getVideoConfig().getVideoBitrate() * percent / 100;
                        int targetFramerate = percent * avTools.avConfig.getVideoConfig().getVideoFrameRate() / 100;
                        avTools.changeEncodeParam(targetBitrate, targetFramerate);
                        break;
                    }

                    case 1: {
                        // The whole Long, narrowed to int, is the new frame rate.
                        long packArg = (Long) msg.obj;
                        int targetFramerate = (int) packArg;
                        avTools.changeFramerate(targetFramerate);
                        break;
                    }

                    case 2: {
                        // high bits: bitrate, low byte: frame rate
                        int packArg = (int) ((Long) msg.obj).longValue();
                        // Example: packArg 0x03200014 gives bitrate 0x320 = 800 and frame rate
                        // 0x14 = 20. Bits 8 to 15 are ignored.
                        avTools.changeEncodeParam(packArg >> 16, packArg & 0xFF);
                        break;
                    }

                    case 10: {
                        // arg1 is passed on as the error code and obj as the message text, so this
                        // code has to be posted with sendStringMessage.
                        avTools.log.debug("got VIDEO_HARD_ENCODE_ERROR");
                        if (avTools.feedbackListener != null) {
                            avTools.feedbackListener.onError(10, msg.arg1, (String) msg.obj);
                        }
                        break;
                    }

                    case 20: {
                        if (avTools.feedbackListener != null) {
                            avTools.feedbackListener.onEncoderInitError(msg.arg1, msg.arg2);
                        }
                        break;
                    }

                    case 30: {
                        if (avTools.feedbackListener != null) {
                            avTools.feedbackListener.onFaceDetected(msg.arg1);
                        }
                        break;
                    }

                    case 300: {
                        // The flag is shared with case 100, so whichever of the two errors arrives
                        // first is the only one delivered.
                        if (avTools.feedbackListener != null && avTools.firstErrorReported) {
                            avTools.firstErrorReported = false;
                            avTools.feedbackListener.onError(300, 0, (String) msg.obj);
                        }
                        break;
                    }

                    case 400: {
                        long packArg = (Long) msg.obj;
                        if (avTools.feedbackListener != null)
                            avTools.feedbackListener.onNetworkStatus(packArg);
                        break;
                    }

                    case 500: {
                        // Periodic stats report; see uploadAvInfo.
                        avTools.uploadAvInfo();
                        break;
                    }

                    case 2100: {
                        String text = (String) msg.obj;
                        if (text != null && avTools.logListener != null) {
                            avTools.logListener.onLog(text);
                        }
                        break;
                    }

                    case 302: {
                        if (avTools.feedbackListener != null)
                            avTools.feedbackListener.onFirstFrame();
                        break;
                    }

                    case 303: {
                        // Posted by renderCallback.onRenderStart.
                        avTools.applyPendingReset();
                        break;
                    }

                    case 100: {
                        if (avTools.feedbackListener != null && avTools.firstErrorReported) {
                            avTools.firstErrorReported = false;
                            long packArg = (Long) msg.obj;
                            // The Long's low 32 bits become the error code, reported to the
                            // listener as type 301.
                            int errorCode = (int) packArg;
                            avTools.feedbackListener.onError(301, errorCode, "init audio record failed");
                        }
                        break;
                    }

                    case 101: {
                        if (avTools.feedbackListener != null) {
                            long packArg = (Long) msg.obj;
                            // The raw Long is passed on unchanged.
                            avTools.feedbackListener.onAudioRecorderEvent(packArg);
                        }
                        break;
                    }

                    case 102: {
                        if (avTools.feedbackListener != null) {
                            Long packArg = (Long) msg.obj;
                            // Example: 0x050002D0 gives width 0x500 = 1280 and height 0x2D0 = 720.
                            int width = (int) (packArg >> 16);
                            int height = (int) (packArg & 0xFFFFL);
                            avTools.feedbackListener.onPictureSizeChanged(width, height);
                        }
                        break;
                    }

                    case 103: {
                        if (avTools.feedbackListener != null) {
                            long packArg = (Long) msg.obj;
                            // The value arrives scaled by 10000, so 250000 becomes 25.0. arg1 is
                            // passed on as the camera id.
                            double level = (double) packArg / (double) 10000;
                            avTools.feedbackListener.onCameraFps(msg.arg1, level);
                        }
                        break;
                    }

                    // Playback-controller events, which dispatchPlayerMessage forwards to the
                    // controller's callback.
                    case 200:
                    case 201:
                    case 202:
                    case 203:
                    case 204:
                    case 205:
                        avTools.dispatchPlayerMessage(msg);
                        break;

                    case 2000: {
                        long packArg = (Long) msg.obj;
                        if (avTools.playerListener != null) {
                            // The error code is the Long, narrowed to int.
                            avTools.playerListener.onError((int) packArg);
                        }
                        break;
                    }

                    case 2001: {
                        if (avTools.playerListener != null) {
                            avTools.playerListener.onCompleted();
                        }
                        break;
                    }

                    case 2002: {
                        if (avTools.playerListener != null)
                            avTools.playerListener.onStarted();
                        break;
                    }

                    case 2003: {
                        String url = (String) msg.obj;
                        if (url != null && avTools.playerListener != null) {
                            // The URL arrives as a String, so this code needs a string sender. A
                            // null URL is dropped.
                            avTools.playerListener.onLoaded(url);
                        }
                        break;
                    }

                    case 2004: {
                        if (avTools.playerListener != null)
                            avTools.playerListener.onCanceled();
                        break;
                    }

                    case 2005: {
                        long packArg = (Long) msg.obj;
                        if (avTools.playerListener != null) {
                            avTools.playerListener.onStatusChanged((int) packArg);
                        }
                        break;
                    }

                    case 2200: {
                        if (avTools.recordListener != null)
                            avTools.recordListener.onStarted();
                        break;
                    }

                    case 2201: {
                        long packArg = (Long) msg.obj;
                        if (avTools.recordListener != null) {
                            // The progress value is the Long, narrowed to int.
                            avTools.recordListener.onProgress((int) packArg);
                        }
                        break;
                    }

                    case 2202: {
                        if (avTools.recordListener != null)
                            avTools.recordListener.onCanceled();
                        break;
                    }

                    default: {
                        break;
                    }
                }
                return false;
            }
        };
        this.feedbackListener = null;
        this.playerListener = null;
        this.logListener = null;
        this.recordListener = null;
        this.avConfig = null;
        this.mediaController = null;
        this.recordMode = 1;
        this.pipSeekPosition = 0;
        this.pipSeekOffset = 0;

        // Assigned to a static field. The eager singleton runs this constructor, so every static
        // sender shares this one handler.
        this.eventHandler = new Handler(Looper.getMainLooper(), this.handlerCallback);
        this.uploadInfo = new UploadInfo();
        this.audioDelayInfo = new AudioDelayInfo();

        this.avInfo = new AVInfo();
        this.avConfig = new AVConfig();
        // Native code receives the config object right after it is built, before any setter can
        // run.
        JniHelper.nativeSetAVConfig(this.avConfig);
        initFrontCameraReverse();
    }

    /**
     * Applies a bitrate and frame rate to the running encoder and the frame-rate controller, only
     * while pushing. A frame rate at or below the configured minimum is replaced by that minimum:
     * with a minimum of 10, a request of 8 becomes 10. The encoder and the controller receive the
     * same clamped value.
     */
    private void changeEncodeParam(int bitrate, int framerate) {
        if (this.isPushing) {
            int minFramerate = this.avConfig.getVideoConfig().getVideoMinFrameRate();
            if (framerate <= minFramerate) {
                framerate = minFramerate;
            }
            log.debug("tester_test : handleChangeEncodeParam bitrate=" + bitrate + ", framerate=" + framerate);
            this.videoEncoder.setEncodeParam(bitrate, framerate);
            this.frameRateController.setTargetFrameRate(framerate);
        }
    }

    /**
     * Uses the same minimum clamp as changeEncodeParam, but passes 0 as the encoder's bitrate
     * argument and retargets only the frame rate.
     */
    private void changeFramerate(int framerate) {
        if (this.isPushing) {
            int minFramerate = this.avConfig.getVideoConfig().getVideoMinFrameRate();
            if (framerate <= minFramerate) {
                framerate = minFramerate;
            }
            log.debug("tester_test : handleChangeFramerate framerate=" + framerate);
            this.videoEncoder.setEncodeParam(0, framerate);
            this.frameRateController.setTargetFrameRate(framerate);
        }
    }

    /**
     * Flips the encode mode, hands it to the session and restarts the session, then clears the
     * pending mark. It is called only from startRenderer, after setRenderQuirk has marked a
     * change.
     */
    private void toggleEncodeMode() {
        encodeToggle = !encodeToggle;
        mediaController.setEncodeMode(encodeToggle);
        mediaController.restart();
        this.needEncodeRefresh = false;
    }

    /**
     * Forwards codes 200 to 205 to the playback controller's callback. Nothing happens when the
     * controller or its callback is missing, for example after release has set the callback to
     * null.
     */
    private void dispatchPlayerMessage(Message msg) {
        if (msg == null) {
            return;
        }
        if (this.playbackListener == null || this.playbackListener.getCallback() == null)
            return;
        switch (msg.what) {
            case 201: {
                this.playbackListener.getCallback().onStart();
                break;
            }
            case 200: {
                // The error code arrives in arg1, unlike the codes around it that carry a Long.
                this.playbackListener.getCallback().onError(msg.arg1);
                break;
            }
            case 203: {
                this.playbackListener.getCallback().onStop();
                break;
            }
            case 204: {
                Long packArg = (Long) msg.obj;
                this.playbackListener.getCallback().onRefresh(packArg);
                break;
            }
            case 205: {
                Long packArg = (Long) msg.obj;
                this.playbackListener.getCallback().onPrepare(packArg);
                break;
            }
            case 202: {
                long packArg = (Long) msg.obj;
                // Only exactly 1 means locked; any other value means unlocked.
                Boolean lock = packArg == 1;
                this.playbackListener.getCallback().onLockChanged(lock);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Chooses the recorder from the run-time config: either a stereo Java recorder at
     * jniAudioRecorderSampleRate, or the fallback that takes its settings from AVConfig. Calling
     * setUseJavaAudioRecord afterwards has no effect until the next initWithActivity.
     */
    private void initAudioRecorder() {
        if (this.avConfig.getRunTimeConfig().isUseJavaAudioRecordAPI()) {
            this.audioRecorder = new AudioRecorder(jniAudioRecorderSampleRate, AudioFormat.CHANNEL_IN_STEREO);
        } else {
            this.audioRecorder = new AudioRecorderFallback(this.avConfig);
        }
    }

    /**
     * Starts or resizes the renderer on the current surface, and does nothing before init() or
     * without a surface. A pending encode-mode flip is applied first, followed by a native config
     * reset. The renderer is built once, with this instance, the stats object and RenderFilters so
     * that earlier filter settings reach it. Later calls only point it at the current surface. A
     * running renderer just gets the new preview size; a stopped one is started.
     */
    private void startRenderer(int newSurfaceWidth, int newSurfaceHeight) {
        if (!initialized || this.renderSurface == null) {
            log.debug("startRenderer mbInited=" + initialized + " m_jniRendererSurface=" + (this.renderSurface == null));
            return;
        }
        if (isRenderEnabled()) {
            if (needEncodeRefresh) {
                toggleEncodeMode();
                JniHelper.nativeResetConfig();
            }
            if (this.jniRenderer == null) {
                this.jniRenderer = new JniRenderer(this.activity, this.renderSurface, this.avConfig, this.outputPath);
                this.jniRenderer.setAVTools(this);
                this.jniRenderer.setAVTools(this);
                this.jniRenderer.setStatsCollector(this.uploadInfo);
                this.jniRenderer.attachPipEffects(this.renderFilters);
            } else {
                this.jniRenderer.setSurfaceView(this.renderSurface);
            }
            // Reinstalled on every call, so a new or reused renderer always reports render start
            // and texture changes here.
            this.jniRenderer.setRenderListener(this.renderCallback);
            if (this.jniRenderer.isRunning()) {
                this.jniRenderer.setPreviewSize(newSurfaceWidth, newSurfaceHeight);
            } else {
                this.jniRenderer.startRenderer();
            }
        }
    }

    /**
     * Copies the recorder sample rate and frame size into AudioConfig, so later readers of the
     * config see the values given to setAudioSampleParams.
     */
    private void initJniAudioRecorderParam() {
        this.avConfig.getAudioConfig().setRecordSampleRate(this.jniAudioRecorderSampleRate);
        this.avConfig.getAudioConfig().setRecordFrameBuffer(this.jniAudioRecorderFrameBufferSize);
        log.debug("initAudioRecorderSamples:samplerate:" + this.jniAudioRecorderSampleRate
                + ",framebuffer:" + this.jniAudioRecorderFrameBufferSize);
    }

    /**
     * Restarts the video encoder only for surface encoding, only while pushing and only outside
     * speaker mode. stop is skipped when the encoder has not started, so that init and start can
     * follow in either case.
     */
    private void restartSurfaceEncoder() {
        if (this.skipSurfaceEncode) {
            return;
        }
        if (this.isPushing) {
            if (this.avConfig.getVideoConfig().isSurfaceEncode()) {
                if (videoEncoder.isStarted()) {
                    videoEncoder.stop();
                }
                videoEncoder.init();
                videoEncoder.start();
            }
        }
    }

    /**
     * Allocates one buffer for the active mode, sized width*height*3/2 bytes, the byte size of a
     * 4:2:0 YUV frame: 640x360 gives 345600 bytes. Live mode uses the video size; the other two
     * modes use the picture size. Only one branch runs, so the other two buffers keep whatever
     * they held before.
     */
    private void allocateFrameBuffers() {
        if (this.avConfig.isLive()) {
            this.liveFrameBuffer = new byte[this.avConfig.getVideoConfig().getVideoWidth() * this.avConfig.getVideoConfig().getVideoHeight() * 3 / 2];
        } else if (this.avConfig.isLittleVideo()) {
            this.littleVideoBuffer = new byte[this.avConfig.getPictureConfig().getPicWidth() * this.avConfig.getPictureConfig().getPicHeight() * 3 / 2];
            this.littleVideoFlag = true;
        } else if (this.avConfig.isTakePicture()) {
            this.pictureBuffer = new byte[this.avConfig.getPictureConfig().getPicWidth() * this.avConfig.getPictureConfig().getPicHeight() * 3 / 2];
            this.takePictureFlag = false;
        }
    }

    /**
     * Reads the frame rate once, when built, so the frame rate has to be configured before
     * initWithActivity. Later changes go through setTargetFrameRate.
     */
    private void initFrameRateController() {
        this.frameRateController = new FrameRateController(this.avConfig.getVideoConfig().getVideoFrameRate(), useAudioHardEncode);
    }

    /**
     * Picks the video encoder from two config flags: hard plus surface encoding gives the surface
     * encoder, hard alone gives the buffer-based hard encoder, and anything else gives the soft
     * encoder. The audio encoder follows its own hard flag. audioEncoder is static, so the new
     * audio encoder also becomes the target of onGetPCMData.
     */
    private void initEncoders() {
        if (this.avConfig.getVideoConfig().isHardEncode()) {
            if (this.avConfig.getVideoConfig().isSurfaceEncode()) {
                this.videoEncoder = new SurfaceVideoEncoder(this.avConfig);
            } else {
                this.videoEncoder = new HardVideoEncoder(this.avConfig);
            }
        } else {
            this.videoEncoder = new SoftVideoEncoder(this.avConfig);
        }
        // 将上传信息重设
        uploadInfo.setVideoWidth(this.avConfig.getVideoConfig().getVideoWidth());
        uploadInfo.setVideoHeight(this.avConfig.getVideoConfig().getVideoHeight());
        this.videoEncoder.setUploadInfo(uploadInfo);

        if (this.avConfig.getAudioConfig().isHardEncode()) {
            this.audioEncoder = new HardAudioEncoder(this.avConfig);
        } else {
            this.audioEncoder = new SoftAudioEncoder(this.avConfig);
        }
    }

    /**
     * Builds the feedback device once from the application context; it then stays until release.
     * One device class needs the recorder sample rate before init. A null result leaves feedBack
     * null, and the feedback methods then return early, -1 or false.
     */
    private void initFeedBack() {
        if (this.feedBack == null) {
            this.feedBack = feedback.AudioFlagHelper.create(this.activity.getApplicationContext());
            if (this.feedBack != null) {
                if (this.feedBack instanceof VivoFeedBack) {
                    VivoFeedBack vivoFeedBack = (VivoFeedBack) this.feedBack;
                    vivoFeedBack.setSampleRate(jniAudioRecorderSampleRate);
                }
                this.feedBack.init();
            }
        }
    }

    /**
     * Creates a fresh surface view, replaces every child of parent with it and makes it the render
     * surface. Overlay z-order is set when setPipEnabled(true) was called. A normal room registers
     * surfaceCallback, while a multiMai room registers only multiMaiSurfaceCallback.
     */
    private void attachRenderSurface(ViewGroup parent) {
        if (isRenderEnabled() == false) {
            return;
        }
        this.secondSurface = new SurfaceRenderView(activity);
        if (pipOverlay) {
            SurfaceRenderView surfaceRenderView = (SurfaceRenderView) this.secondSurface;
            surfaceRenderView.setZOrderMediaOverlay(true);
        }
        SurfaceHolder holder = this.secondSurface.getHolder();
        if (this.multiMaiRoom == false) {
            holder.addCallback(this.surfaceCallback);
        }
        parent.removeAllViews();
        parent.addView(this.secondSurface);
        this.renderSurface = this.secondSurface;
        if (this.multiMaiRoom) {
            SurfaceHolder holder1 = this.renderSurface.getHolder();
            holder1.addCallback(this.multiMaiSurfaceCallback);
        }
        // Taken from the view that was just added, so this is parent.
        this.surfaceParent = (ViewGroup) this.renderSurface.getParent();

    }

    /**
     * A mic gain of -1 is the marker for auto mode, which startPushStream passes to the recorder.
     */
    private boolean isAutoMode() {
        return (micGain == -1);
    }

    private void validateNative() {
        JniHelper.nativeTestValid(activity);
    }

    /**
     * Builds one stats report and hands it to the listener when message 500 arrives. Sample rate,
     * common fields and upload mode are always set. Camera size, renderer stats and live mode 1
     * are added only when a renderer exists and video is enabled. Both stats objects are reset
     * afterwards even without a listener, so each report covers the time since the previous one.
     */
    private void uploadAvInfo() {

        this.uploadInfo.setAudioSampleRate(jniAudioRecorderSampleRate);
        this.uploadInfo.initCommon();
        this.uploadInfo.setUploadMode(uploadMode);
        if (jniRenderer != null && effectEnabled) {
            this.uploadInfo.setCameraWidth(jniRenderer.getCameraHelper().getCameraWidth());
            this.uploadInfo.setCameraHeight(jniRenderer.getCameraHelper().getCameraHeight());
            jniRenderer.reportStats(this.uploadInfo);
            this.uploadInfo.setLiveMode(1);
        }
        log.debug("live mUploadAudioDelayInfo:" + this.audioDelayInfo.toString());
        if (this.feedbackListener != null) {
            // The listener runs on the main thread, and its duration is logged.
            long time1 = System.currentTimeMillis();
            this.feedbackListener.onUploadInfo(this.uploadInfo, this.audioDelayInfo);
            long time2 = System.currentTimeMillis();
            log.debug(String.format("upload_av_info cost %d", time2 - time1));
        }
        log.debug("live uploadinfo:" + this.uploadInfo.toString());
        this.uploadInfo.reset();
        this.audioDelayInfo.clear();
    }

    private static void flipBuffers() {
    }

    // Called from native code; waits until the renderer surface becomes valid.
    private static boolean createGLContext(int numBufsRead, int bufLen) {
        Object lock = LockHolder.LOCK;
        synchronized (lock) {
            // Waits at most once, and only while no surface is valid. surfaceChanged sets the flag
            // and calls notifyAll under this lock. An interrupt is caught and printed, and the
            // method returns false in both paths.
            if (!rendererSurfaceValid) {
                try {
                    lock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }


    /**
     * Posts a code with two int arguments and a null obj, so it fits only codes whose case reads
     * arg1 and arg2, such as 20 and 30.
     */
    public static void sendIntMessage(int what, int arg1, int arg2) {
        Message msg = AVTools.eventHandler.obtainMessage(what);
        if (msg != null) {
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            AVTools.eventHandler.sendMessage(msg);
        }
    }

    /**
     * Posts a String in obj together with arg1, as needed by code 10 (error code plus text) or
     * 300.
     */
    public static void sendStringMessage(int what, int arg1, String text) {
        Message msg = AVTools.eventHandler.obtainMessage(what);
        msg.arg1 = arg1;
        msg.obj = text;
        AVTools.eventHandler.sendMessage(msg);
    }

    /**
     * Same as sendStringMessage with arg1 fixed at 0, for example for 2100 log lines or 2003 URLs.
     */
    public static void sendStringMessageNoArgs(int what, String text) {
        Message msg = AVTools.eventHandler.obtainMessage(what);
        msg.arg1 = 0;
        msg.obj = text;
        AVTools.eventHandler.sendMessage(msg);
    }

    /**
     * Native entry point that boxes value into a Long in obj. Every case that casts obj to Long
     * expects this sender.
     */
    private static void jniCallBack(int what, int arg1, int arg2, long value) {
        Message msg = AVTools.eventHandler.obtainMessage(what);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = value;
        AVTools.eventHandler.sendMessage(msg);
    }

    /**
     * Native entry point for the server clock; see getServerTimestamp.
     */
    private static long jniGetServerTimestamp() {
        return AVTools.getInstance().getServerTimestamp();
    }

    /**
     * Native entry point that hands captured PCM to the current static audio encoder. The data is
     * dropped while no encoder exists, that is before initWithActivity or after release.
     */
    private static void onGetPCMData(ByteBuffer byteBuffer, int sample_rate, int bitsPerSample) {
        AudioEncoder encoder = AVTools.audioEncoder;
        if (encoder == null)
            return;

        encoder.feedPcm(byteBuffer, sample_rate, bitsPerSample);
    }

    /**
     * Stops, re-inits and restarts the video encoder, only in surface-encode mode, and returns if
     * there is no encoder. Unlike restartSurfaceEncoder, it checks neither the pushing state nor
     * whether the encoder has started.
     */
    private void refreshSurfaceEncoder() {
        if (videoEncoder == null) {
            return;
        }
        if (avConfig.getVideoConfig().isSurfaceEncode()) {
            videoEncoder.stop();
        }
        if (avConfig.getVideoConfig().isSurfaceEncode()) {
            videoEncoder.init();
            videoEncoder.start();
        }
    }

    /**
     * Unregisters the surface callbacks from both surfaces. With clearSurfaces it also empties the
     * parent and drops all three references; otherwise the views stay attached.
     */
    private void removeSurfaceCallbacks(boolean clearSurfaces) {
        if (this.renderSurface != null) {
            this.renderSurface.getHolder().removeCallback(this.surfaceCallback);
            this.renderSurface.getHolder().removeCallback(this.playerSurfaceCallback);
            this.renderSurface.getHolder().removeCallback(this.multiMaiSurfaceCallback);
        }
        if (this.secondSurface != null) {
            this.secondSurface.getHolder().removeCallback(this.surfaceCallback);
            this.secondSurface.getHolder().removeCallback(this.playerSurfaceCallback);
        }
        if (this.surfaceParent != null && clearSurfaces) {
            this.surfaceParent.removeAllViews();
            this.surfaceParent = null;
            this.renderSurface = null;
            this.secondSurface = null;
        }
    }

    /**
     * Restarts the renderer on the current surface. It returns early when there is no surface or
     * the surface has not been created yet, leaving the start to the surface callbacks.
     */
    private void resetRender() {
        if (this.renderSurface == null || ((IRenderView) this.renderSurface).getSurfaceViewCreated() == false) {
            log.warn("dev resetRender is null or Not Create m_jniRendererSurface=" + this.renderSurface);
            return;
        }
        stopRendererSurface();
        startRenderer(0, 0);
    }

    /**
     * Runs on message 303 at render start. It performs the encoder refresh that
     * resetVideoEncodeParam marked, then clears the mark.
     */
    private void applyPendingReset() {
        if (this.needResetEncoder) {
            refreshSurfaceEncoder();
            this.needResetEncoder = false;
        }
    }

    /**
     * Switches the stream to a still picture: the encoder is refreshed, the renderer stopped,
     * video disabled, and the picture path and head width stored. The renderer is then updated and
     * restarted. The config is written even without a renderer, so the values are in place for one
     * built later.
     */
    public void disableVideoWithPicture(String picPath, int headWidth) {
        log.debug("disableVideo " + picPath);
        refreshSurfaceEncoder();
        if (this.jniRenderer != null) {
            this.jniRenderer.stopRenderer();
        }
        this.avConfig.getPreviewConfig().setEnableVideo(false);
        this.avConfig.getPreviewConfig().setPicturePath(picPath);
        setMultiMaiAudio(true);
        setMultiMaiHeadWidth(headWidth);
        if (this.jniRenderer != null) {
            this.jniRenderer.setMultiMaiAudio(true);
            this.jniRenderer.setPicturePath(picPath);
            this.jniRenderer.startRenderer();
        }
    }

    public void setAnimationAdded(boolean enable) {
        log.debug("setAddAnimation " + enable);
        this.avConfig.getPreviewConfig().setAddAnimation(enable);
        if (this.jniRenderer != null) {
            this.jniRenderer.setPicAnimEnabled(enable);
        }
    }

    /**
     * Adopts a caller's render view as the surface and registers multiMaiSurfaceCallback on it;
     * the call is ignored before init(). The surface encoder is refreshed now, unless a reset is
     * pending outside local video mode, in which case message 303 performs it at render start.
     * Chroma-key settings are replayed from config. The renderer starts here only if the view's
     * surface already exists; otherwise the callback starts it.
     */
    public void bindRenderView(IRenderView iRenderView) {
        if (this.initialized == false)
            return;
        if (isRenderEnabled()) {
            renderSurface = (SurfaceView) iRenderView.getView();
            iRenderView.setAspectRatio(3);
            SurfaceHolder holder = renderSurface.getHolder();
            holder.addCallback(this.multiMaiSurfaceCallback);
            if (this.needResetEncoder == false || this.localVideoMode == true) {
                refreshSurfaceEncoder();
            }
            stopRendererSurface();
            setChromaKeyParams(this.avConfig.getPreviewConfig().getChromaKeyBlendType(), this.avConfig.getPreviewConfig().getChromaKey(), this.avConfig.getPreviewConfig().getChromeFilename());
            setChromaKeyIntensity(this.avConfig.getPreviewConfig().getChromaKeyBlendFilterIntensity());
            if (iRenderView.getSurfaceViewCreated()) {
                startRenderer(0, 0);
                log.debug("renderView is created! renderViewID=" + iRenderView.getSurfaceViewID());
            } else {
                log.debug("renderView is not created! renderViewID=" + iRenderView.getSurfaceViewID());
            }
        }
    }

    /**
     * Passes the flag to the recorder's auto mode and is ignored while no recorder exists. The
     * next startPushStream overwrites it with isAutoMode().
     */
    public void setAudioRecordEnabled(boolean enable) {
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setAutoMode(enable);
    }

    /**
     * Updates both config fields and then applies them to native code at once.
     */
    public void setAecOpen(boolean open, boolean useSystemDefault) {
        this.avConfig.getAudioConfig().setAecOpen(open);
        this.avConfig.getAudioConfig().setUseSystemDefaultAEC(useSystemDefault);
        JniHelper.nativeSetAecOpen(open, useSystemDefault);
    }

    /**
     * Passing null makes getServerTimestamp fall back to the wall clock.
     */
    public void setTimestampProvider(TimestampProvider provider) {
        this.timestampProvider = provider;
    }

    /**
     * Reverse of disableVideoWithPicture, in the same refresh, stop and restart order, with
     * multiMai audio turned off on the renderer.
     */
    public void enableVideo() {
        log.debug("enableVideo ");
        refreshSurfaceEncoder();
        if (this.jniRenderer != null) {
            this.jniRenderer.stopRenderer();
        }
        this.avConfig.getPreviewConfig().setEnableVideo(true);
        if (this.jniRenderer != null) {
            this.jniRenderer.setMultiMaiAudio(false);
            this.jniRenderer.startRenderer();
        }

    }

    public void setAnimation(String animation, int times) {
        log.debug(String.format("setAnimation fmt:%s, count:%d", animation, times));
        this.avConfig.getPreviewConfig().setAnimationFormat(animation);
        this.avConfig.getPreviewConfig().setAnimationCount(times);
        if (this.jniRenderer != null) {
            this.jniRenderer.setPicAnimation(animation, times);
        }
    }

    /**
     * Read only when startRenderer first builds the renderer.
     */
    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    public AVConfig getAVConfig() {
        return this.avConfig;
    }

    public void setAnimationPosition(int position) {
        log.debug("setAnimationPosition " + position);
        this.avConfig.getPreviewConfig().setAnimationPosition(position);
        if (this.jniRenderer != null) {
            this.jniRenderer.setAnimationPosition(position);
        }
    }

    /**
     * Read in attachRenderSurface, so it must be set before that surface is created.
     */
    public void setPipEnabled(boolean enable) {
        this.pipOverlay = enable;
    }

    /**
     * Milliseconds from the provider, or the device wall clock when no provider is set.
     */
    public long getServerTimestamp() {
        if (this.timestampProvider != null) {
            return this.timestampProvider.getTimestamp();
        } else {
            return System.currentTimeMillis();
        }
    }

    public void setAssetManager(AssetManager assetManager) {
        JniHelper.nativeSetAssetManager(assetManager);
    }

    /**
     * Stored in RenderFilters for renderers attached later. In local video mode it goes to native
     * code; otherwise it is sent to the renderer through setPipAlpha.
     */
    public void setTransformDx(float var) {
        this.renderFilters.setTransformDx(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetTransformDx(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setPipAlpha(var);
        }
    }

    public void setAsyncBufferCount(int count) {
        this.avConfig.getAudioConfig().setAsyncbufferCount(count);
    }

    /**
     * Same routing as setTransformDx; the renderer receives it through setPipScale.
     */
    public void setTransformDy(float var) {
        this.renderFilters.setTransformDy(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetTransformDy(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setPipScale(var);
        }
    }

    public int getRenderFps() {
        return this.jniRenderer != null ? this.jniRenderer.getRenderFps() : 0;
    }

    /**
     * The channel count is always set to 2, whatever the caller passes.
     */
    public void setAudioEncodeParam(int aacObjectType, int sampleRate, int bitrate) {
        AudioConfig audioConfig = this.avConfig.getAudioConfig();
        audioConfig.setAacObjectType(aacObjectType);
        audioConfig.setAudioSampleRate(sampleRate);
        audioConfig.setAudioBitrate(bitrate);
        audioConfig.setAudioChannles(2);
        log.debug(String.format("setAudioEncodeParam:aactype=%d,samplerate=%d,bitrate=%d",
                audioConfig.getAacObjectType(),
                audioConfig.getAudioSampleRate(),
                audioConfig.getAudioBitrate()));
    }

    /**
     * Same routing as setTransformDx; the renderer receives it through setPipRotation.
     */
    public void setTransformScale(float var) {
        this.renderFilters.setTransformScale(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetTransformScale(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setPipRotation(var);
        }
    }

    /**
     * Sets skipSurfaceEncode. true makes push start and stop skip the video encoder and keeps
     * initWithActivity from attaching a surface.
     */
    public void setSpeakerMode(boolean enable) {
        this.skipSurfaceEncode = enable;
    }

    public void setMediaType(int type) {
        this.avConfig.setType(type);
    }

    public IRenderView getRenderView() {
        return (IRenderView) this.renderSurface;
    }

    /**
     * Stored in RenderFilters and then sent to the live renderer, if there is one.
     */
    public void setFilterParams(int type, int value) {
        this.renderFilters.setFilterParams(type, value);
        if (this.jniRenderer != null) {
            this.jniRenderer.setEffectInt(type, value);
        }
    }

    public void setUseJavaAudioRecord(boolean flag) {
        this.avConfig.getRunTimeConfig().setUseJavaAudioRecordAPI(flag);
    }

    /**
     * Removes only multiMaiSurfaceCallback and returns the view; the renderer and the field are
     * left unchanged.
     */
    public IRenderView detachRenderView() {
        if (this.renderSurface != null) {
            this.renderSurface.getHolder().removeCallback(this.multiMaiSurfaceCallback);
        }
        return (IRenderView) this.renderSurface;
    }

    public void setFilterValue(int var, float value) {
        this.renderFilters.setFilterValue(var, value);
        if (this.jniRenderer != null) {
            this.jniRenderer.setEffectFloat(var, value);
        }
    }

    public void setUseOldCameraFrameRate(boolean flag) {
        this.avConfig.getRunTimeConfig().setUseOldCameraFrameRateAPI(flag);
    }

    public PlaybackHandle getPlaybackCallback() {
        return this.playbackListener;
    }

    public void setAVToolsListener(AVToolsListener listener) {
        this.feedbackListener = listener;
    }

    /**
     * Writes the capture and encode settings to config and refreshes the session, which has to
     * exist, so init() must come first. The hard-encode flag is read here, so set it beforehand.
     * In hard-encode mode a width that is not a multiple of 32 replaces the whole size with
     * 352x640: 360 % 32 = 8, so 352x640 is used, while 384 % 32 = 0 keeps 384 and the given
     * height.
     */
    public void setVideoEncodeParam(int captureWidth, int captureHeight, int captureFPS, int videoWidth, int videoHeight, int videoFPS, int videoMinFPS, int videoBitrate, int minBitrate, int videoGop) {
        VideoConfig videoConfig = this.avConfig.getVideoConfig();
        videoConfig.setCaptureWidth(captureWidth);
        videoConfig.setCaptureHeight(captureHeight);
        videoConfig.setCaptureFrameRate(captureFPS);
        if (!videoConfig.isHardEncode()) {
            videoConfig.setVideoWidth(videoWidth);
            videoConfig.setVideoHeight(videoHeight);
        } else {
            if (videoWidth % 32 == 0) {
                videoConfig.setVideoWidth(videoWidth);
                videoConfig.setVideoHeight(videoHeight);
            } else {
                videoConfig.setVideoWidth(352);
                videoConfig.setVideoHeight(640);
            }
        }
        videoConfig.setVideoBitrate(videoBitrate);
        videoConfig.setVideoMinBitrate(minBitrate);
        videoConfig.setVideoFrameRate(videoFPS);
        videoConfig.setVideoMinFrameRate(videoMinFPS);
        videoConfig.setVideoGop(videoGop);
        mediaController.refresh();
        log.debug(String.format("setVideoEncodeParam:cwidth=%d,cheight=%d,cframerate=%d," +
                        "vwidth=%d,vheight=%d,vbitrate=%d,vminbitrate=%d,vframerate=%d," +
                        "vminframerate=%d,vgop=%d,vaspect:%d",
                videoConfig.getCaptureWidth(),
                videoConfig.getCaptureHeight(),
                videoConfig.getCaptureFrameRate(),
                videoConfig.getVideoWidth(),
                videoConfig.getVideoHeight(),
                videoConfig.getVideoBitrate(),
                videoConfig.getVideoMinBitrate(),
                videoConfig.getVideoFrameRate(),
                videoConfig.getVideoMinFrameRate(),
                videoConfig.getVideoGop(),
                videoConfig.getVideoAspectRatio()));
    }

    public int getCaptureFps() {
        return (this.jniRenderer != null ? this.jniRenderer.getCaptureFps() : 0);
    }

    /**
     * Stored in config and, if a renderer exists, applied to it at once.
     */
    public void setPreviewSize(int sizeX, int sizeY) {
        log.debug("dev_setCameraPreviewSize: width=" + sizeX + " height=" + sizeY);
        this.avConfig.getPreviewConfig().setPreview_inPutSTWidth(sizeX);
        this.avConfig.getPreviewConfig().setPreview_inPutSTHeight(sizeY);
        if (this.jniRenderer != null) {
            this.jniRenderer.changeCameraPreviewSize(sizeX, sizeY);
        }
    }

    /**
     * Applies the zoom through the renderer and returns its result; false when there is no
     * renderer.
     */
    public boolean isRenderReady(int zoom) {
        return this.jniRenderer != null ? this.jniRenderer.setCameraZoom(zoom) : false;
    }

    public void setMultiMaiAudio(boolean var) {
        this.log.debug("setisMultiMaiAudio " + var);
        this.avConfig.getPreviewConfig().setisMultiMaiAudio(var);
    }

    /**
     * Stored in config and RenderFilters, then sent to the renderer as its pip image.
     * bindRenderView and attachRenderView replay these stored values on a new surface.
     */
    public void setChromaKeyParams(int blendType, int chromaKey, String filename) {
        this.avConfig.getPreviewConfig().setChromaKeyBlendType(blendType);
        this.avConfig.getPreviewConfig().setChromaKey(chromaKey);
        this.avConfig.getPreviewConfig().setChromeFilename(filename);
        this.renderFilters.setChromaKey(blendType, chromaKey, filename);
        if (this.jniRenderer != null) {
            this.jniRenderer.setPipImage(blendType, chromaKey, filename);
        }
    }

    /**
     * Only stored. The values take effect at the next initWithActivity, which passes them to the
     * recorder and the config.
     */
    public void setAudioSampleParams(int sampleRate, int frameBufferSize) {
        this.jniAudioRecorderSampleRate = sampleRate;
        this.jniAudioRecorderFrameBufferSize = frameBufferSize;
    }

    /**
     * Stored in config and RenderFilters. In local video mode it goes to native code; otherwise it
     * goes to the renderer through setFilterType.
     */
    public void setChromaKeyIntensity(int var) {
        this.avConfig.getPreviewConfig().setChromaKeyBlendFilterIntensity(var);
        this.renderFilters.setChromaKeyIntensity(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetChromaKeyBlendFilterIntensity(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setFilterType(var);
        }
    }

    /** The accompaniment player runs in the native engine, which is not in the build: there is none. */
    public AvPlayer getPlayer() {
        return null;
    }

    /**
     * Opens the feedback device unless it is missing or already started; repeated calls are
     * ignored.
     */
    public void startFeedbackPlayer() {
        this.log.info("startFeedBackPlayer");
        if (this.feedBack == null) {
            this.log.warn("m_FeedBack is NULL");
            return;
        }
        if (this.feedBack.isStarted()) {
            this.log.debug("startFeedBackPlayer, feedback already started ignore.");
            return;
        }
        this.feedBack.open();
    }

    /**
     * Stores the vertical percentage and restarts rendering only while the renderer is running; a
     * stopped renderer gets the stored value.
     */
    public void setClipRatio(float var) {
        this.log.debug("setClipRatio " + var);
        this.avConfig.getPreviewConfig().setVideoYPercentage(var);
        if (this.jniRenderer != null) {
            this.jniRenderer.setVideoYPercent(var);
            if (this.jniRenderer.isRunning()) {
                resetRender();
            }
        }
    }

    /**
     * Marks AEC as needed in config before starting the native link for mic index var. stopLinkMic
     * undoes both steps.
     */
    public void startLinkMic(int var) {
        this.log.debug("startLinkMic micidx:" + var);
        setNeedAEC(true);
        JniHelper.nativeStartLinkMic(var);
    }

    /**
     * Idempotent until release clears initialized. It builds the playback controller and the
     * session, which several later calls need.
     */
    public void init() {
        if (this.initialized) {
            return;
        }
        this.playbackListener = new PlaybackController();
        this.mediaController = new AVSession(this);
        this.initialized = true;
        log.debug("inited");
    }

    /**
     * Stored in config and also sets the frame-rate lock on CameraHelper.
     */
    public void setDisableCameraFrameRate(boolean flag) {
        this.avConfig.getRunTimeConfig().setDisableCameraFrameRateAPI(flag);
        CameraHelper.setFrameRateLocked(flag);
    }

    /**
     * Starts capture and encoding; a second call while already pushing is ignored. Stats and
     * per-second counters are zeroed. Then the video encoder (unless in speaker mode), the audio
     * encoder and the recorder start in that order. The cached volume, gains and auto mode are
     * reapplied, because setters may have run while no recorder existed. The listener gets status
     * 0 with a stack trace of this call. Requires init() and initWithActivity() first.
     */
    public void startPushStream() {
        if (this.isPushing) {
            log.debug("already start push stream, ignore this request");
            return;
        }
        log.debug("startPushStream");
        this.audioDelayInfo.start();
        this.uploadInfo.reset();
        this.pushStartTime = 0;
        this.frameCount = 0;
        this.lastCheckTime = 0;
        this.renderedFrames = 0;
        this.droppedFrames = 0;
        this.frameRateController.reset();
        if (!skipSurfaceEncode) {
            this.videoEncoder.init();
            this.videoEncoder.start();
        }
        this.audioEncoder.init();
        this.audioEncoder.start();
        this.audioRecorder.start();
        this.audioRecorder.setVolume(this.playVolume);
        this.audioRecorder.setMicGain(this.micGain);
        this.audioRecorder.setRecordGain(this.recordGain);
        this.audioRecorder.setAutoMode(isAutoMode());
        // Set only after everything has started, so encode-parameter messages handled before this
        // point are ignored.
        this.isPushing = true;
        if (this.feedbackListener != null) {
            this.avInfo.setStatus(0);
            this.avInfo.setStackTrace(Log.getStackTraceString(new Throwable()));
            this.feedbackListener.onPushStateChanged(this.avInfo);
        }
    }

    /**
     * The config is always updated; the recorder only if it exists.
     */
    public void setAecThreshold(double threshold) {
        this.avConfig.getAudioConfig().setAecThreshold(threshold);
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setAecThreshold(threshold);
    }

    /**
     * The native side receives the value read back from config.
     */
    public void enableAudioEffect(boolean enable) {
        this.avConfig.getAudioConfig().setEnableEffect(enable);
        JniHelper.nativeSetEnableAudioEffect(this.avConfig.getAudioConfig().isEnableEffect());
    }

    public void setBeautyFaceEnabled(boolean var) {
        this.avConfig.getPreviewConfig().setEnableBeautyFace(var);
    }

    /**
     * Stops rendering and re-arms the one-shot message 302 of notifyPlaybackEnd.
     */
    public void pauseRender() {
        if (this.jniRenderer != null) {
            this.jniRenderer.stopRenderer();
        }
        this.playbackEnding = false;
    }

    /**
     * Same routing as setTransformDx; the renderer receives it through setPipMirrored.
     */
    public void setColorKeyFilterEnabled(boolean var) {
        this.renderFilters.setColorKeyFilterEnabled(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetEnableColorKeyFilter(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setPipMirrored(var);
        }
    }

    /**
     * Closes the feedback device only if it exists and has started; other calls are ignored.
     */
    public void stopFeedbackPlayer() {
        this.log.info("stopPlayBack");
        if (this.feedBack == null) {
            this.log.warn("m_FeedBack is NULL ");
            return;
        }

        if (this.feedBack.isStarted() == false) {
            this.log.debug("stopFeedBackPayer, feedback isn't started ignore.");
            return;
        }
        this.feedBack.close();
    }

    /**
     * Same routing as setTransformDx; the renderer receives it through setPipVisible.
     */
    public void setMaskFilterEnabled(boolean var) {
        this.renderFilters.setMaskFilterEnabled(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetEnableMaskFilter(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setPipVisible(var);
        }
    }

    public void stopLinkMic(int v) {
        this.log.debug("stopLinkMic micidx:" + v);
        this.setNeedAEC(false);
        JniHelper.nativeStopLinkMic(v);
    }

    /**
     * Also sets uploadMode (0 with video, 1 without) and effectEnabled, which decides whether
     * uploadAvInfo adds camera stats.
     */
    public void setVideoEnabled(boolean enable) {
        this.avConfig.getPreviewConfig().setEnableVideo(enable);
        if (enable) {
            uploadMode = 0;
        } else {
            uploadMode = 1;
        }
        this.effectEnabled = enable;
    }

    /**
     * Stops what startPushStream started; repeated calls are ignored. isPushing is cleared first
     * so encode-parameter messages are ignored. Then the frame-rate controller, recorder, audio
     * encoder and, unless in speaker mode, video encoder stop in that order. The log is flushed
     * and the listener gets status 1. A multiMai room also frees the native YUV helpers.
     */
    public void stopPushStream() {
        if (!this.isPushing) {
            log.debug("already stop push stream, ignore this request");
            return;
        }
        log.debug("stopPushStream");
        this.isPushing = false;
        this.frameCount = 0;
        this.lastCheckTime = 0;
        frameRateController.stop();
        log.debug("stop audio recorder");
        this.audioRecorder.stop();
        log.debug("stop audio encoder");
        this.audioEncoder.stop();
        if (!this.skipSurfaceEncode) {
            log.debug("stop video encoder");
            this.videoEncoder.stop();
        }
        this.log.flush();
        if (this.feedbackListener != null) {
            this.avInfo.setStatus(1);
            this.avInfo.setStackTrace(Log.getStackTraceString(new Throwable()));
            this.feedbackListener.onPushStateChanged(this.avInfo);
        }
        if (this.multiMaiRoom) {
            JniHelper.nativeYuvUtilDestory();
        }
    }

    public void setVolumeCallbackEnabled(boolean enable) {
        this.avConfig.getAudioConfig().setEnableVolumeCallback(enable);
    }

    public void stopRendererSurface() {
        if (this.jniRenderer != null) {
            this.jniRenderer.stopRenderer();
        }
    }

    /**
     * -1 when no feedback device exists; otherwise the device's own result.
     */
    public int setFeedbackVolume(int volumePercent) {
        if (this.feedBack == null) {
            return -1;
        }
        log.info("setFeedbackVolume " + volumePercent);
        return this.feedBack.setFeedBackVolume(volumePercent);
    }

    /**
     * Calls switchCamera on the renderer, and does nothing when there is none.
     */
    public void flushRenderer() {
        if (this.jniRenderer != null) {
            this.jniRenderer.switchCamera();
        }
    }

    /**
     * False without a device, and also false for two device classes whatever their support. Any
     * other device reports its own support.
     */
    public Boolean isFeedbackEnabled() {
        if (this.feedBack == null) {
            return Boolean.FALSE;
        }
        if (this.feedBack instanceof HuaWeiFeedBack) {
            return Boolean.FALSE;
        } else if (this.feedBack instanceof OppoFeedBack) {
            return Boolean.FALSE;
        } else {
            return this.feedBack.isDeviceSupport();
        }
    }

    /**
     * Stored in RenderFilters and then sent to the live renderer as effect strength.
     */
    public void setFilterIntensity(float var) {
        this.renderFilters.setFilterIntensity(var);
        if (this.jniRenderer != null) {
            this.jniRenderer.setEffectStrength(var);
        }
    }

    /**
     * Calls startCamera on the renderer, whereas pauseRender calls stopRenderer.
     */
    public void resumeRender() {
        if (this.jniRenderer != null) {
            this.jniRenderer.startCamera();
        }
    }

    /**
     * Clears speaker mode first, so restartSurfaceEncoder is not skipped. Then it disables video,
     * enables multiMai audio and attaches a new surface under parentView, which removes the
     * parent's other children. Finally the surface encoder is restarted if a push is running.
     */
    public void switchToSpeaker(ViewGroup parentView, String reason) {
        log.debug("AudioSpeakerToPerformSpeaker2" + reason);
        setSpeakerMode(false);
        avConfig.getPreviewConfig().setEnableVideo(false);
        setMultiMaiAudio(true);
        attachRenderSurface(parentView);
        restartSurfaceEncoder();
    }

    public boolean isRendererRunning() {
        if (this.jniRenderer != null) {
            return this.jniRenderer.isRunning();
        }
        return false;
    }

    public void setFilterPath(String var) {
        this.renderFilters.setFilterPath(var);
        if (this.jniRenderer != null) {
            this.jniRenderer.setEffectPath(var);
        }
    }

    /**
     * Uses the renderer's camera helper when there is one; otherwise the shared CameraHelper for
     * the activity.
     */
    public boolean isFaceDetected() {
        if (this.jniRenderer != null && this.jniRenderer.getCameraHelper() != null) {
            return this.jniRenderer.getCameraHelper().isFaceDetected();
        }
        return CameraHelper.getInstance(this.activity).isFaceDetected();
    }

    public void setForcePlayBack(boolean var) {
        this.avConfig.getAudioConfig().setForcePlayBack(var);
    }

    /**
     * Sets the capture and encode frame rates together, and retargets the controller if it exists.
     */
    public void setFrameRate(int v) {
        this.avConfig.getVideoConfig().setCaptureFrameRate(v);
        this.avConfig.getVideoConfig().setVideoFrameRate(v);
        if (this.frameRateController != null) {
            this.frameRateController.setTargetFrameRate(v);
        }
    }

    public boolean isLocalVideoMode() {
        return this.localVideoMode;
    }

    public void setMirror(boolean var) {
        this.avConfig.getVideoConfig().setMirror(var);
        if (this.jniRenderer != null) {
            this.jniRenderer.setMirror(var);
        }
    }

    public void setFullScreen(boolean var) {
        this.avConfig.getPreviewConfig().setFullScreen(var);
    }

    /**
     * The first call after pauseRender posts message 302, which reaches the listener as
     * onFirstFrame. Every call made while pushing also pushes a null frame, stamped with the wall
     * clock, to the encoder.
     */
    public void notifyPlaybackEnd() {
        if (!this.playbackEnding) {
            this.playbackEnding = true;
            eventHandler.sendEmptyMessage(302);
        }
        if (this.isPushing && this.videoEncoder != null) {
            this.videoEncoder.pushFrame(null, System.currentTimeMillis());
        }
    }

    /**
     * Ties GPU preview and surface encoding together. initEncoders reads this, so call it before
     * initWithActivity.
     */
    public void enableGpuMode(boolean enable) {
        this.avConfig.getPreviewConfig().setGpuMode(enable);
        this.avConfig.getVideoConfig().setSurfaceEncode(enable);
    }

    /**
     * The config is always updated; the recorder only if it exists.
     */
    public void setHeadsetIn(boolean var) {
        this.avConfig.getAudioConfig().setHeadsetIn(var);
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setHeadsetIn(var);
    }

    public void setNeedAEC(boolean var) {
        this.avConfig.getAudioConfig().setNeedAEC(var);
    }

    /**
     * Same routing as setTransformDx; the renderer receives it through setPipStyle.
     */
    public void setMaskIntensity(int var) {
        this.renderFilters.setMaskIntensity(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetMaskIntenstiy(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setPipStyle(var);
        }
    }

    public boolean focusAt(Rect rect, Camera.AutoFocusCallback callback) {
        return (this.jniRenderer != null) ? this.jniRenderer.focusOnArea(rect, callback) : false;
    }

    /**
     * Only true also unlocks the camera frame rate; false leaves the lock unchanged.
     */
    public void setFrameRateMustEqual(boolean var) {
        this.avConfig.getRunTimeConfig().setMediaCodecFrameRateMustEqualWithCamera(var);
        if (var) {
            CameraHelper.setFrameRateLocked(false);
        }
    }

    public void notifyFeedback(int netType, int hwType, String packet, String savePath) {
        if (this.feedbackListener != null) {
            this.feedbackListener.onFeedback(netType, hwType, packet, savePath);
        }
    }

    /**
     * Same routing as setTransformDx; the renderer receives it through setPipLayout.
     */
    public void setReverseMaskIntensity(int var) {
        this.renderFilters.setReverseMaskIntensity(var);
        if (this.localVideoMode == true) {
            JniHelper.nativeSetReverseMaskIntensity(var);
        } else if (this.jniRenderer != null) {
            this.jniRenderer.setPipLayout(var);
        }
    }

    /**
     * Enters speaker mode: the renderer stops, the video encoder stops if it is running, and the
     * surface and player callbacks are removed from both surfaces before the references are
     * dropped. surfaceParent and the views in it stay as they are.
     */
    public void switchToAudioSpeaker() {
        this.log.debug("performSpeakerToAudioSpeaker ");
        setSpeakerMode(true);
        if (this.jniRenderer != null) {
            this.jniRenderer.stopRenderer();
        }
        if (this.videoEncoder != null && this.videoEncoder.isStarted()) {
            this.videoEncoder.stop();
        }
        if (this.renderSurface != null) {
            this.renderSurface.getHolder().removeCallback(this.surfaceCallback);
            this.renderSurface.getHolder().removeCallback(this.playerSurfaceCallback);
            this.renderSurface = null;
        }
        if (this.secondSurface != null) {
            this.secondSurface.getHolder().removeCallback(this.surfaceCallback);
            this.secondSurface.getHolder().removeCallback(this.playerSurfaceCallback);
            this.secondSurface = null;
        }
    }

    /**
     * Stored in config and, if a renderer exists, applied to it at once.
     */
    public void setMultiMaiHeadWidth(int var) {
        log.debug("setMultiMaiPicWidth " + var);
        this.avConfig.getPreviewConfig().setMultiMaiHeadWidth(var);
        if (this.jniRenderer != null) {
            this.jniRenderer.setPicHeadWidth(var);
        }
    }

    /**
     * Creates the pip player once, at the record sample rate with 2 channels, and gives it this
     * callback. Later calls keep the existing player and its callback, so use setPipCallback to
     * change it. Every call registers the native callback again and restarts rendering.
     */
    public void initPipPlayer(VVBasePlayer.Callback2 callback) {
        if (this.pipPlayer == null) {
            AudioConfig audioConfig = avConfig.getAudioConfig();
            int recordSampleRate = audioConfig.getRecordSampleRate();
            int numChannels = 2;
            this.pipPlayer = new VVBasePlayer(false, recordSampleRate, numChannels);
            this.pipPlayer.setCallback(callback);
        }
        JniHelper.nativeInitPipPlayerCallback();
        resetRender();
    }

    public void setMultiMaiRoom(boolean var) {
        this.multiMaiRoom = var;
        this.avConfig.getPreviewConfig().setMultiMaiRoom(var);
    }

    /**
     * Pauses the player and the native local-video stream together.
     */
    public void pausePipPlayer(boolean v) {
        if (this.pipPlayer != null) {
            this.pipPlayer.pause(v);
            JniHelper.nativeSetLocalVideoPause(v);
        } else {
            log.warn("pipPlayerPause error mLocalPlayer is null!");
        }
    }

    public void setMuteForSong(boolean var) {
        log.debug(String.format("setMuteForSong mute:%b,audiorecord=", var) + this.audioRecorder);
        if (this.audioRecorder != null) {
            this.audioRecorder.setMuteForSong(var);
        }
    }

    /**
     * Only logs when initPipPlayer has not run.
     */
    public void seekPipPlayer(long v) {
        if (this.pipPlayer != null) {
            this.pipPlayer.seek(v);
        } else {
            log.warn("pipPlayerSeek error mLocalPlayer is null!");
        }
    }

    /**
     * Clears multiMai audio before storing the path, and restarts rendering only while the
     * renderer is running.
     */
    public void setPicturePath(String var) {
        log.debug("setPicturePath " + var);
        setMultiMaiAudio(false);
        this.avConfig.getPreviewConfig().setPicturePath(var);
        if (this.jniRenderer != null) {
            this.jniRenderer.setPicturePath(var);
            if (this.jniRenderer.isRunning()) {
                resetRender();
            }
        }
    }

    /**
     * Requires initPipPlayer first; otherwise it only logs.
     */
    public void startPipPlayer(String url, boolean loop) {
        log.debug("pipPlayerStart sUrl=" + url);
        if (this.pipPlayer != null) {
            this.pipPlayer.start(url, loop);
        } else {
            log.debug("pipPlayerStart is create!");
        }
    }

    /**
     * Unlike setPicturePath, it resets the renderer whenever one exists; resetRender itself
     * returns early while the surface has not been created.
     */
    public void setPicturePathMultiMai(String var, int v) {
        log.debug("setPicturePathMultiMai " + var);
        this.avConfig.getPreviewConfig().setPicturePath(var);
        setMultiMaiAudio(true);
        setMultiMaiHeadWidth(v);
        if (this.jniRenderer != null) {
            this.jniRenderer.setMultiMaiAudio(true);
            this.jniRenderer.setPicturePath(var);
            resetRender();
        }
    }

    /**
     * Stops and releases the player, unpauses and releases the native side, then drops the player
     * so that initPipPlayer builds a new one.
     */
    public void stopPipPlayer() {
        if (this.pipPlayer != null) {
            this.pipPlayer.stop();
            this.pipPlayer.release();
            JniHelper.nativeSetLocalVideoPause(false);
            JniHelper.nativePipPlayerRelease();
            this.pipPlayer = null;
        } else {
            log.debug("pipPlayerStop error mLocalPlayer is null!");
        }
    }

    public void setPipCallback(VVBasePlayer.Callback2 callback) {
        if (this.pipPlayer != null) {
            this.pipPlayer.setCallback(callback);
        }
    }

    /**
     * In hard-encode mode the width is rounded down to a multiple of 32, so 360 becomes 352.
     * needResetEncoder is set when width, height or either bitrate differs from the config, and
     * the reset itself runs at the next render start (message 303). Soft mode keeps the size as
     * given and never marks a reset. The stats object receives the stored size.
     */
    public void resetVideoEncodeParam(int sizeX, int sizeY, int bitrate, int minBitrate) {
        log.debug("dev_reSetVideoEncodeParam: videoWidth=" + sizeX + " videoHeight=" + sizeY + " bitrate=" + bitrate + " minBitrate=" + minBitrate);
        VideoConfig videoConfig = avConfig.getVideoConfig();
        if (!videoConfig.isHardEncode()) {
            videoConfig.setVideoWidth(sizeX);
            videoConfig.setVideoHeight(sizeY);
        } else {
            int remainder = sizeX % 32;
            int videoWidth = sizeX - remainder;
            if (videoWidth != videoConfig.getVideoWidth()
                    || sizeY != videoConfig.getVideoHeight()
                    || bitrate != videoConfig.getVideoBitrate()
                    || minBitrate != videoConfig.getVideoMinBitrate()) {
                log.debug("dev_reSetVideoEncodeParam: true");
                needResetEncoder = true;
            }
            videoConfig.setVideoWidth(videoWidth);
            videoConfig.setVideoHeight(sizeY);
        }

        videoConfig.setVideoBitrate(bitrate);
        videoConfig.setVideoMinBitrate(minBitrate);
        uploadInfo.setVideoWidth(videoConfig.getVideoWidth());
        uploadInfo.setVideoHeight(videoConfig.getVideoHeight());
    }

    public void setPipVolume(float v) {
        if (this.pipPlayer != null) {
            this.pipPlayer.setVolume(v);
        } else {
            log.warn("setPipPlayerVolume error mLocalPlayer is null!");
        }
    }

    /**
     * Stops rendering, then switches the mode that decides whether the transform and filter
     * setters call native code.
     */
    public void setLocalVideoFlag(boolean v) {
        stopRendererSurface();
        localVideoMode = v;
        JniHelper.nativeSetLocalVideoFlag(v);
    }

    /**
     * Adds this class's own surface back to its remembered parent, but only if it has been
     * removed, for example by detachSurfaceView.
     */
    public void reattachRenderView() {
        if (this.surfaceParent != null) {
            if (this.secondSurface != null && this.secondSurface.getParent() == null) {
                this.surfaceParent.addView(this.secondSurface);
            }
        }
    }

    /**
     * Tears down what init and initWithActivity built. The playback controller's callback is
     * cleared before it stops. Then the feedback device, the recorder before the audio encoder,
     * the renderer (its picture path cleared), the video encoder, the session and the frame-rate
     * controller are released. Surfaces lose their callbacks and, with withSurface, are removed
     * from the parent. initialized is cleared so init() can run again; the singleton itself
     * survives.
     */
    public void release(boolean withSurface) {
        this.log.debug("release " + Log.getStackTraceString(new Exception()));
        if (this.playbackListener != null) {
            this.playbackListener.setCallback(null);
            this.playbackListener.stop();
            this.playbackListener.release();
        }
        if (this.feedBack != null) {
            this.feedBack.release();
            this.feedBack = null;
        }
        if (this.audioRecorder != null) {
            this.audioRecorder.stop();
            this.audioRecorder.release();
            this.audioRecorder = null;
        }
        if (audioEncoder != null) {
            audioEncoder.stop();
            audioEncoder.release();
            audioEncoder = null;
        }
        if (this.jniRenderer != null) {
            this.jniRenderer.stopRenderer();
            this.jniRenderer.release();
            this.avConfig.getPreviewConfig().setPicturePath("");
            this.jniRenderer = null;
        }
        if (this.videoEncoder != null) {
            this.videoEncoder.stop();
            this.videoEncoder.release();
            this.videoEncoder = null;
        }
        if (this.mediaController != null) {
            this.mediaController.close();
            this.mediaController = null;
        }
        if (frameRateController != null) {
            frameRateController.release();
            frameRateController = null;
        }
        removeSurfaceCallbacks(withSurface);
        this.feedbackListener = null;
        this.activity = null;
        this.initialized = false;
        renderFilters.release();
        this.log.debug("released");
    }

    public void setRenderQuirk(boolean enableEncode) {
        // only marks a pending change; it is applied when the renderer restarts
        if (this.encodeToggle == enableEncode && this.needEncodeRefresh == false) {
            return;
        }
        // Asking for the current mode while a flip is pending cancels the flip; asking for the
        // other mode marks one. Example: with the mode at true, setRenderQuirk(false) marks a
        // flip, and a following setRenderQuirk(true) cancels it.
        if (this.encodeToggle == enableEncode && this.needEncodeRefresh) {
            this.needEncodeRefresh = false;
            return;
        }
        this.needEncodeRefresh = true;
    }

    /**
     * True only when a renderer, its camera helper and an open camera all exist.
     */
    public boolean isCameraOpened() {
        return this.jniRenderer != null && this.jniRenderer.getCameraHelper() != null && this.jniRenderer.getCameraHelper().isOpened();
    }

    /**
     * 0 while the camera is not open.
     */
    public int getZoom() {
        return isCameraOpened() ? this.jniRenderer.getCameraHelper().getZoom() : 0;
    }

    public int getMaxZoom() {
        return isCameraOpened() ? this.jniRenderer.getCameraHelper().getMaxZoom() : 0;
    }

    public boolean setZoom(int zoom) {
        return this.jniRenderer != null && this.jniRenderer.setCameraZoom(zoom);
    }

    public boolean manualFocus(Rect area, Camera.AutoFocusCallback callback) {
        return this.jniRenderer != null && this.jniRenderer.focusOnArea(area, callback);
    }

    public boolean autoFocus(Camera.AutoFocusCallback callback) {
        return (this.jniRenderer != null) ? this.jniRenderer.autoFocus(callback) : false;
    }

    /**
     * Removes this class's own surface from the view tree but keeps both references, so
     * reattachRenderView can add it back.
     */
    public void detachSurfaceView() {
        if (this.surfaceParent != null && this.secondSurface != null) {
            this.surfaceParent.removeView(this.secondSurface);
        }
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * False without a renderer or camera helper; otherwise the helper's own state.
     */
    public boolean isFaceDetectionActive() {
        if (this.jniRenderer == null) {
            return false;
        }
        if (this.jniRenderer.getCameraHelper() == null) {
            return false;
        }
        return this.jniRenderer.getCameraHelper().isFaceDetectionActive();
    }

    /**
     * Cached for startPushStream, and applied at once when a recorder exists.
     */
    public void setRecordGain(int var) {
        this.recordGain = var;
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setRecordGain(var);
    }

    public void loadAnimation(String animation, int index) {
        if (this.jniRenderer != null) {
            this.jniRenderer.updateSticker(animation, index);
        }
    }

    public void resetRecord() {
        JniHelper.nativeResetRecord();
    }

    /**
     * Applies only to an existing recorder; the value is not cached.
     */
    public void setRecordMute(boolean var) {
        log.debug(String.format("setRecordMute mute:%b,audiorecord=", var) + this.audioRecorder);
        if (this.audioRecorder != null) {
            this.audioRecorder.setMute(var);
        }
    }

    /**
     * Cached for startPushStream, and applied at once when a recorder exists. -1 selects auto mode
     * at the next push start.
     */
    public void setMicGain(int var) {
        this.micGain = var;
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setMicGain(var);
    }

    /**
     * Drops the references only; views and callbacks are left as they are.
     */
    public void clearSurfaces() {
        this.renderSurface = null;
        this.secondSurface = null;
        this.surfaceParent = null;
    }

    /**
     * Cached for startPushStream, and applied at once when a recorder exists.
     */
    public void setPlayVolume(float var) {
        this.playVolume = var;
        if (this.audioRecorder != null) {
            this.audioRecorder.setVolume(var);
        }
    }

    public void refreshRender() {
        resetRender();
    }

    /**
     * Per-activity setup after init(). It resets the per-session flags, runs the native check with
     * the activity, passes the assets to native code, allocates the buffer for the mode and,
     * outside speaker mode, attaches a surface under parentView. Then it builds the recorder,
     * encoders and frame-rate controller from the current config, copies the audio parameters into
     * it and creates the feedback device. Setters that choose encoders, frame rate or recorder
     * type must run before this.
     */
    public void initWithActivity(Activity activity, ViewGroup parentView) {
        this.activity = activity;
        this.rendererSurfaceValid = false;
        this.firstErrorReported = true;
        this.captureStarted = false;
        this.isPlayerSurface = false;
        this.takePictureFlag = false;
        this.effectEnabled = false;
        validateNative();
        setAssetManager(this.activity.getAssets());
        allocateFrameBuffers();
        if (!this.skipSurfaceEncode) {
            attachRenderSurface(parentView);
        }
        initAudioRecorder();
        initEncoders();
        initFrameRateController();
        initJniAudioRecorderParam();
        initFeedBack();
    }

    /**
     * Uses the caller's SurfaceRenderView as the render surface, or falls back to this class's own
     * surface for null or any other type; the call is ignored before init(). A caller surface gets
     * playerSurfaceCallback, removed first so it is never registered twice, and isPlayerSurface
     * makes surfaceCallback stand aside. In surface-encode mode the encoder stops before the
     * renderer and restarts after it. Chroma-key settings are then replayed from config.
     */
    public void attachRenderView(IRenderView iRenderView) {
        if (this.initialized == false)
            return;
        if (isRenderEnabled()) {
            if (iRenderView != null && iRenderView instanceof SurfaceRenderView) {
                this.renderSurface = (SurfaceRenderView) iRenderView;
            } else {
                this.renderSurface = this.secondSurface;
            }
            ((SurfaceRenderView) this.renderSurface).setAspectRatio(3);
            this.renderSurface.getHolder().setSizeFromLayout();
            if (this.renderSurface == this.secondSurface) {
                this.isPlayerSurface = false;
            } else {
                this.renderSurface.getHolder().removeCallback(this.playerSurfaceCallback);
                this.renderSurface.getHolder().addCallback(this.playerSurfaceCallback);
                this.isPlayerSurface = true;
            }
            if (this.avConfig.getVideoConfig().isSurfaceEncode()) {
                this.videoEncoder.stop();
            }
            stopRendererSurface();
            if (this.avConfig.getVideoConfig().isSurfaceEncode()) {
                this.videoEncoder.init();
                this.videoEncoder.start();
            }
            setChromaKeyParams(this.avConfig.getPreviewConfig().getChromaKeyBlendType(), this.avConfig.getPreviewConfig().getChromaKey(), this.avConfig.getPreviewConfig().getChromeFilename());
            setChromaKeyIntensity(this.avConfig.getPreviewConfig().getChromaKeyBlendFilterIntensity());
        }
    }

    private boolean isRenderEnabled() {
        return true;
    }

    /**
     * Source for getServerTimestamp and for the native jniGetServerTimestamp.
     */
    public interface TimestampProvider {
        long getTimestamp();
    }

    /**
     * Receives codes 2000 to 2005 on the main thread.
     */
    public interface PlayerCallback {
        void onError(int errorCode);

        void onCompleted();

        void onStarted();

        void onStatusChanged(int status);

        void onLoaded(String url);

        void onCanceled();
    }

    /**
     * Receives codes 2200 to 2202 on the main thread.
     */
    public interface RecordCallback {
        void onStarted();

        void onProgress(int status);

        void onCanceled();
    }

    /**
     * Main-thread listener for errors, stats, push state and camera events. onError receives type
     * 10, 300 or 301.
     */
    public interface AVToolsListener {

        void onError(int type, int errorCode, String message);

        void onEncoderInitError(int errocode, int exterrorCode);

        void onFeedback(int netType, int hwType, String strPacket, String savePath);

        void onUploadInfo(UploadInfo upinfo, AudioDelayInfo adinfo);

        void onPushStateChanged(AVInfo avInfo);

        void onRendererSurfaceDestroyed();

        void onCameraFps(int camID, double fps);

        void onFaceDetected(int face);

        void onFirstFrame();

        void onPictureSizeChanged(int w, int h);

        void onAudioRecorderEvent(long arg0);

        void onNetworkStatus(long arg0);
    }

    /**
     * Receives the text of message 2100.
     */
    public interface LogUploadCallback {
        void onLog(String errorCode);
    }

    /**
     * Holds the monitor that surfaceChanged and createGLContext share for rendererSurfaceValid.
     */
    private static class LockHolder {
        static final Object LOCK = new Object();
    }


    /**
     * Static so that the native createGLContext can read it. surfaceChanged sets it under
     * LockHolder.LOCK; surfaceDestroyed and initWithActivity clear it.
     */
    private static boolean rendererSurfaceValid;
    private Object lock;
    private Activity activity;
    private VideoEncoder videoEncoder;
    /**
     * Static so that the native entry point onGetPCMData can reach the current encoder.
     */
    private static AudioEncoder audioEncoder;
    private SurfaceView previewSurface;
    private SurfaceView renderSurface;
    private byte[] liveFrameBuffer;
    private byte[] littleVideoBuffer;
    private byte[] pictureBuffer;
    /**
     * Built in init(); its callback receives codes 200 to 205 through dispatchPlayerMessage.
     */
    private PlaybackController playbackListener;
    private feedback.FeedbackDevice feedBack;

    private float playVolume;
    private int micGain;
    private int recordGain;
    private AVInfo avInfo;
    private long pushStartTime;
    private String outputPath;
    private boolean effectEnabled;
    int pipSeekOffset;

    private SurfaceHolder.Callback surfaceCallback;
    private SurfaceHolder.Callback playerSurfaceCallback;
    private SurfaceHolder.Callback multiMaiSurfaceCallback;

    private AVConfig avConfig;
    private int rotation;
    private int recordMode;
    long pipSeekPosition;

    private VVBasePlayer pipPlayer;
    private TimestampProvider timestampProvider;
    private RenderFilters renderFilters;
    /**
     * Written by resetVideoEncodeParam and read in bindRenderView and applyPendingReset. volatile
     * makes a write from another thread visible to the main thread that handles message 303.
     */
    private volatile boolean needResetEncoder;
}
