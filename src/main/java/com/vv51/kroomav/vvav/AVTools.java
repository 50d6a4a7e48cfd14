/*
 * Drives live audio/video capture and push streaming through a single shared instance, created
 * while the class loads. Native code and encoder threads post numeric messages through static
 * helpers to a main-looper Handler, and its callback sends them on to a RecordListener or
 * ErrorListener. A SurfaceView preview feeds a JniRenderer; a VideoEncoder, a static AudioEncoder
 * and an AudioRecorder are started and stopped together by startPushStream and stopPushStream.
 * initAudioProcessing must run before setVideoEncodeParam and before init if the recorder-based
 * feedback fallback is wanted. init(Activity) must run before pushing, and release tears
 * everything down in a fixed order. The handler, the stats objects, the preview view, the audio
 * encoder and the surfaceReady flag are static and shared by every caller.
 */
package com.vv51.kroomav.vvav;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.kroomav.vvav.config.AVConfig;
import com.vv51.kroomav.vvav.config.AudioConfig;
import com.vv51.kroomav.vvav.config.VideoConfig;
import com.vv51.mvbox.avbase.feedback.huawei.HuaWeiFeedBack;
import com.vv51.mvbox.avbase.feedback.oppo.OppoFeedBack;
import com.vv51.mvbox.avbase.feedback.vivo.VivoFeedBack;
import com.vv51.vvbaseplayer.VVBasePlayer;

import java.nio.ByteBuffer;

import camera.CameraHelper;
import camera.FilterRenderer;

import feedback.AudioFlagHelper;
import feedback.FeedbackDevice;

import va.RenderStats;
import media.AudioRecorder;
import media.AvIdProvider;
import media.EventListener;
import media.FrameController;
import media.JavaAudioRecorder;
import media.HomeDataTable;
import media.MediaMonitor;
import com.vv51.vvlive.vvav.AVLogger;
import media.UploadStats;

import encoder.AlbumListAdapter;
import encoder.AudioEncoder;
import encoder.DownloadDao;
import encoder.HardAudioEncoder;
import encoder.SoftAudioEncoder;
import encoder.SoftVideoEncoder;
import encoder.VideoEncoder;

import kroommedia.MediaEventListener;

public class AVTools {
    private final int frameRateLimit = 25;
    private final int timeoutMs = 10000;
    /**
     * Bound to the main looper by the constructor, so every message posted by the static send
     * helpers is handled on the main thread, whatever thread posts it.
     */
    private static Handler handler;
    public final AVLogger logger = new AVLogger(this.getClass().getName());
    /**
     * Written only from messageCallback (cases 700 to 703) on the main thread. volatile lets the
     * getters see the newest value from any thread.
     */
    private volatile long videoStartTime = 0;
    private volatile long surfaceCreatedTime = 0;
    private volatile long surfaceChangedTime = 0;
    private volatile long surfaceDestroyedTime = 0;
    /**
     * Filled by uploadAvInfo and by the encoders, handed to the listener, then reset. Each upload
     * therefore carries only what was gathered since the previous reset.
     */
    private static RenderStats uploadInfo;
    private static UploadStats statistics;
    /**
     * Static initializers run in textual order, and this constructor assigns handler, uploadInfo
     * and statistics. Those are declared above without an initializer, so their values survive. A
     * static declared below with its own initializer would be overwritten after the constructor
     * runs.
     */
    private static AVTools instance = new AVTools();
    private TimeSource timeSource;
    /**
     * A position on a 0..100 scale that splits the RMS slider into attenuation below it and
     * limiting above it. initAudioProcessing recomputes it from the configured RMS level.
     */
    private float middlePosition = 50.0F;
    private boolean rmsVolumeMode = false;
    /**
     * Becomes true only in surfaceChanged, once a size is known, and false in surfaceDestroyed.
     * setPreviewLayout refuses a new layout while it is true, and createGLContext waits for it.
     */
    public static boolean surfaceReady;
    /**
     * The default of 441 frames at 44100 Hz is a 10 ms buffer. Both values reach the config only
     * through initAudioRecorderParams during init, so setRecordParams must be called before init.
     */
    private int recordFrameBuffer = 441;
    private int recordSampleRate = 44100;
    private boolean videoFlag = false;
    private Activity activity = null;
    private boolean pushStarted = false;
    private boolean pendingFlag = false;
    private static SurfaceView surfaceView;
    private VideoEncoder videoEncoder = null;
    private static AudioEncoder audioEncoder = null;
    private AudioRecorder audioRecorder = null;
    private FeedbackDevice feedback = null;
    private ViewGroup parentView = null;
    private JniRenderer renderer = null;
    /**
     * One-shot latch: only the first error of type 100 or 300 reaches the listener. init sets it
     * back to true.
     */
    private boolean canReportError = true;
    /**
     * Makes requestVideoFrame post the first-frame message 302 only once. stopVideoPipeline and
     * init clear it so the next frame reports again.
     */
    private boolean restartRequested = false;
    private FrameController frameController = null;
    private AvIdProvider streamInfo = null;
    /**
     * Per-second frame accounting for isFrameRateOk; startPushStream and stopPushStream reset it.
     */
    private long pushStartTime = 0L;
    private int statIndex = 0;
    private long statBaseTime = 0L;
    private int frameCount = 0;
    private int dropCount = 0;
    private boolean autoRestart = true;
    private boolean cameraOpened = false;
    private int lastError = 0;
    /**
     * The last linear gain passed to applyRecordVolume. setSoundGain reapplies it only while it is
     * above zero.
     */
    private float recordVolumeGain = 0.0F;
    private int soundGain = 0;
    private int audioMode = 0;
    private VVBasePlayer pipPlayer = null;
    /**
     * Set through setLocalVideoFlag. It routes the filter and transform setters to JniHelper
     * instead of the renderer, and it keeps the encoder active in isVideoEncodeActive even when
     * video is disabled.
     */
    private boolean nativeMode = false;
    private int recordMode = 0;
    private static long lastRenderTime = 0L;
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // Hands the new surface to the renderer and restarts the encoder so it binds to the new
        // surface. Then it marks the surface ready and reports event 702.
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            AVTools.this.logger.info("kroom_video getDisplayWH renderer surface changed, w=" + width + ",h=" + height);
            if (AVTools.this.renderer != null) {
                AVTools.this.renderer.queueSurfaceAttach(holder.getSurface());
                AVTools.this.restartVideoEncoder();
            }

            // The flag is set and notifyAll is called under the same monitor that createGLContext
            // waits on. A native thread blocked there therefore wakes only after the flag is true.
            synchronized(AVTools.WaitLock.lock) {
                AVTools.surfaceReady = true;
                AVTools.WaitLock.lock.notifyAll();
            }
            if (AVTools.this.listener != null) {
                AVTools.this.listener.onSurfaceEvent(702, AVTools.surfaceReady ? 1 : 0);
            }

        }

        // Only reports event 701 with the current flag. Readiness is not signalled here because
        // the size is not known until surfaceChanged.
        public void surfaceCreated(SurfaceHolder holder) {
            AVTools.this.logger.info("kroom_video  renderer surface created");
            if (AVTools.this.listener != null) {
                AVTools.this.listener.onSurfaceEvent(701, AVTools.surfaceReady ? 1 : 0);
            }

        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            AVTools.this.logger.info("kroom_video renderer surface destroyed");
            // Cleared first, so a later setPreviewLayout is no longer rejected as "surface
            // alreadycreated".
            AVTools.surfaceReady = false;
            if (AVTools.this.renderer != null) {
                AVTools.this.renderer.queueSurfaceDestroy();
                // The encoder is stopped because the surface it draws from is going away.
                // surfaceChanged restarts it.
                AVTools.this.stopVideoEncoder();
            }

            if (AVTools.this.listener != null) {
                AVTools.this.listener.onSurfaceEvent(703, AVTools.surfaceReady ? 1 : 0);
                AVTools.this.listener.onSurfaceDestroyed();
            }

        }
    };
    /**
     * Decodes messages by their what code; each Long obj is unboxed with a cast, so senders must
     * box a long for those codes. It returns false, so the Handler's own handleMessage is still
     * called afterwards.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            long encodeInfo = 0L;
            int tempFrameRate;
            long rateInfo;
            switch(msg.what) {
                case 0:
                    // obj carries a percentage applied to both bitrate and frame rate
                    encodeInfo = (Long)msg.obj;
                    // Example: a percentage of 80 with a configured bitrate of 800000 and a frame
                    // rate of 25 gives 640000 and 20. Integer division truncates, so 15 fps at 80
                    // percent gives 12.
                    tempFrameRate = (int)encodeInfo;
                    AVTools.this.changeEncodeParam(tempFrameRate * AVTools.this.config.getVideoConfig().getVideoBitrate() / 100, tempFrameRate * AVTools.this.config.getVideoConfig().getVideoFrameRate() / 100);
                    break;
                case 1:
                    rateInfo = (Long)msg.obj;
                    tempFrameRate = (int)rateInfo;
                    AVTools.this.changeFramerate(tempFrameRate);
                    break;
                case 2:
                    // bitrate in the high bits, frame rate in the low byte
                    rateInfo = (Long)msg.obj;
                    // Example: obj (800 << 16) | 25 = 52428825 gives a bitrate of 800 and a frame
                    // rate of 25. Bits 8 to 15 are ignored, and bits above 31 are lost in the cast
                    // to int.
                    tempFrameRate = (int)rateInfo;
                    AVTools.this.changeEncodeParam(tempFrameRate >> 16, tempFrameRate & 255);
                    break;
                case 10:
                    AVTools.this.logger.debug("got VIDEO_HARD_ENCODE_ERROR");
                    if (AVTools.this.listener != null) {
                        AVTools.this.listener.onError(10, msg.arg1, (String)msg.obj);
                    }
                    break;
                case 20:
                    if (AVTools.this.listener != null) {
                        AVTools.this.listener.onCaptureError(msg.arg1);
                    }
                    break;
                case 30:
                    if (AVTools.this.listener != null) {
                        AVTools.this.listener.onAudioFrameRate(msg.arg1);
                    }
                    break;
                case 100:
                    // The latch lets only the first audio-record init failure through until init
                    // resets it.
                    if (AVTools.this.listener != null && AVTools.this.canReportError) {
                        AVTools.this.canReportError = false;
                        encodeInfo = (Long)msg.obj;
                        AVTools.this.listener.onError(301, (int)encodeInfo, "init audio record failed");
                    }
                    break;
                case 101:
                    if (AVTools.this.listener != null) {
                        rateInfo = (Long)msg.obj;
                        AVTools.this.listener.onAudioTimestamp(rateInfo);
                    }
                    break;
                case 102:
                    if (AVTools.this.listener != null) {
                        rateInfo = (Long)msg.obj;
                        // The high part (bits 16 and up) goes to the first argument and only the
                        // low 8 bits to the second, so the second value is 0..255. Example: (120
                        // << 16) | 40 gives 120 and 40.
                        int width = (int)(rateInfo >> 16);
                        int height = (int)(rateInfo & 255L);
                        AVTools.this.listener.onAudioDelay(width, height);
                    }
                    break;
                case 103:
                    if (AVTools.this.listener != null) {
                        rateInfo = (Long)msg.obj;
                        // The volume arrives as fixed point scaled by 10000. Example: 123456
                        // becomes 12.3456.
                        double dbVolume = (double)rateInfo / 10000.0D;
                        AVTools.this.listener.onVolume(msg.arg1, dbVolume);
                    }
                    break;
                case 104:
                    // The feedback device is restarted by close then open, and only when it is
                    // already running. A stopped device stays stopped.
                    if (AVTools.this.feedback != null && AVTools.this.feedback.isStarted()) {
                        AVTools.this.logger.info("MSG_FEEDBACK_RESTART ");
                        AVTools.this.stopFeedbackPlayer();
                        AVTools.this.startFeedbackPlayer();
                    }
                    break;
                case 200:
                case 201:
                case 202:
                case 203:
                case 204:
                case 205:
                    // Player events 200 to 205 are forwarded to the audio processor's player
                    // listener.
                    AVTools.this.handlePlayerMessage(msg);
                    break;
                case 300:
                    if (AVTools.this.listener != null && AVTools.this.canReportError) {
                        AVTools.this.canReportError = false;
                        AVTools.this.listener.onError(300, 0, (String)msg.obj);
                    }
                    break;
                case 302:
                    if (AVTools.this.listener != null) {
                        AVTools.this.listener.onFirstVideoFrame();
                    }
                    break;
                case 400:
                    rateInfo = (Long)msg.obj;
                    if (AVTools.this.listener != null) {
                        AVTools.this.listener.onRenderTimestamp(rateInfo);
                    }
                    break;
                case 500:
                    // Code 500 triggers a statistics collection and upload.
                    AVTools.this.uploadAvInfo();
                    break;
                case 600:
                    if (AVTools.this.errorListener != null) {
                        // For 600 to 602, arg1 is the main code and arg2 the sub code, matching
                        // the argument order of jniCallbackString.
                        tempFrameRate = msg.arg1;
                        int subErrorCode = msg.arg2;
                        String msgStr = (String)msg.obj;
                        AVTools.this.errorListener.onInfo(tempFrameRate, subErrorCode, msgStr);
                    }
                    break;
                case 601:
                    if (AVTools.this.errorListener != null) {
                        tempFrameRate = msg.arg1;
                        int subErrorCode = msg.arg2;
                        String msgStr = (String)msg.obj;
                        AVTools.this.errorListener.onError(tempFrameRate, subErrorCode, msgStr);
                    }
                    break;
                case 602:
                    if (AVTools.this.errorListener != null) {
                        tempFrameRate = msg.arg1;
                        AVTools.this.errorListener.onState(tempFrameRate);
                    }
                    break;
                case 700:
                    // Codes 700 to 703 carry the time of a video or surface event, stored for the
                    // getters.
                    AVTools.this.videoStartTime = (Long)msg.obj;
                    break;
                case 701:
                    AVTools.this.surfaceCreatedTime = (Long)msg.obj;
                    break;
                case 702:
                    AVTools.this.surfaceChangedTime = (Long)msg.obj;
                    break;
                case 703:
                    AVTools.this.surfaceDestroyedTime = (Long)msg.obj;
                    break;
                case 800:
                    AVTools.this.logger.debug("got VIDEO_MIC_ONLINE_ERROR");
                    if (AVTools.this.listener != null) {
                        AVTools.this.listener.onError(800, msg.arg1, (String)msg.obj);
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    };
    private RecordListener listener;
    private ErrorListener errorListener;
    private AVConfig config;
    private MediaMonitor mediaMonitor;
    private boolean videoEnabled;
    private RelativeLayout layout;
    private boolean initialized;
    private AnonymousRelationshipTable audioProcessor;
    private int sessionId;
    long lastTime = 0L;
    int lastCount = 0;

    // Called from native code; blocks until the preview surface is ready.
    private static boolean createGLContext(int width, int height) {
        synchronized(AVTools.WaitLock.lock) {
            if (!surfaceReady) {
                try {
                    AVTools.WaitLock.lock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Static helpers move a call from any thread onto the main looper. obtainMessage takes a
     * pooled Message, and the fields set here are read by messageCallback.
     */
    public static void sendIntMessage(int messageid, int value) {
        Message msg = handler.obtainMessage(messageid);
        if (msg != null) {
            msg.arg1 = value;
            handler.sendMessage(msg);
        }

    }

    public static void sendIntStringMessage(int messageid, int arg1, String text) {
        Message message = handler.obtainMessage(messageid);
        message.arg1 = arg1;
        message.obj = text;
        handler.sendMessage(message);
    }

    public static void sendStringMessage(int messageid, String msg) {
        Message message = handler.obtainMessage(messageid);
        message.arg1 = 0;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * The long is boxed into obj, which is what the (Long) casts in messageCallback expect.
     */
    private static void jniCallBack(int messageid, long encodeInfo) {
        Message msg = handler.obtainMessage(messageid);
        msg.obj = encodeInfo;
        handler.sendMessage(msg);
    }

    private static void jniCallBackLong(int messageid, int bitrate, int framerate, long encodeInfo) {
        Message msg = handler.obtainMessage(messageid);
        msg.arg1 = bitrate;
        msg.arg2 = framerate;
        msg.obj = encodeInfo;
        handler.sendMessage(msg);
    }

    /**
     * The first int lands in arg1 and the second in arg2. Cases 600 and 601 read them back in that
     * order as code and sub code.
     */
    private static void jniCallbackString(int messageid, int subErrorCode, int extraInfo, String msgStr) {
        Message msg = handler.obtainMessage(messageid);
        msg.arg1 = subErrorCode;
        msg.arg2 = extraInfo;
        msg.obj = msgStr;
        handler.sendMessage(msg);
    }

    private static void flipBuffers() {
    }

    /**
     * Native entry point for the server clock. It uses the TimeSource if one is set and the wall
     * clock otherwise.
     */
    private static long jniGetServerTimestamp() {
        return getInstance().getServerTimestamp();
    }

    public static AVTools getInstance() {
        return instance;
    }

    /**
     * Runs once during class initialization. It pushes the config to native with GPU preview and
     * surface encoding on and the default 44100 Hz record rate.
     */
    private AVTools() {
        handler = new Handler(Looper.getMainLooper(), this.messageCallback);
        uploadInfo = new RenderStats();
        statistics = new UploadStats();
        this.streamInfo = new AvIdProvider();
        this.config = new AVConfig();
        this.config.getPreviewConfig().setGpuMode(true);
        this.config.getVideoConfig().setSurfaceEncode(true);
        this.config.getAudioConfig().setRecordSampleRate(this.recordSampleRate);
        JniHelper.nativeSetAVConfig(this.config);
        this.listener = null;
        this.errorListener = null;
        this.initDefaults();
        this.mediaMonitor = null;
        this.videoEnabled = false;
        this.layout = null;
        this.initialized = false;
        this.sessionId = 1;
        this.audioProcessor = null;
    }

    private void testNativeValid() {
        JniHelper.nativeTestValid(this.activity);
    }

    /**
     * Dropped silently when there is no audio processor or it has no player listener, for example
     * before initAudioProcessing or after release.
     */
    private void handlePlayerMessage(Message msg) {
        if (msg != null && this.audioProcessor != null && this.audioProcessor.getPlayerListener() != null) {
            switch(msg.what) {
                case 200:
                    long lwPosition = (Long)msg.obj;
                    this.audioProcessor.getPlayerListener().onCreate(lwPosition);
                    break;
                case 201:
                    this.audioProcessor.getPlayerListener().onStart();
                    break;
                case 202:
                    // obj 1 means true; any other value means false.
                    Boolean isReady = ((Long)msg.obj).longValue() == 1L;
                    this.audioProcessor.getPlayerListener().onSeekComplete(isReady);
                    break;
                case 203:
                    this.audioProcessor.getPlayerListener().onStop();
                    break;
                case 204:
                    Long currentPos = (Long)msg.obj;
                    this.audioProcessor.getPlayerListener().onRefresh(currentPos);
                    break;
                case 205:
                    Long prepareResult = (Long)msg.obj;
                    this.audioProcessor.getPlayerListener().onPrepare(prepareResult);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Adds capture size, renderer stats and camera facing only while video is enabled and a
     * renderer exists. The listener call is timed and logged, and both stats objects are reset so
     * the next upload starts empty.
     */
    private void uploadAvInfo() {
        uploadInfo.setSampleRate(this.recordSampleRate);
        uploadInfo.collect();
        uploadInfo.setAudioMode(this.audioMode);
        uploadInfo.setMicType(this.config.getAudioConfig().getAudioMicType());
        statistics.collect();
        if (this.renderer != null && this.videoEnabled) {
            uploadInfo.setCaptureWidth(this.renderer.getCameraHelper().getPreviewWidth());
            uploadInfo.setCaptureHeight(this.renderer.getCameraHelper().getPreviewHeight());
            this.renderer.copyStatsTo(uploadInfo);
            int isFront = this.renderer.getCameraHelper().isFrontCamera() ? 1 : 0;
            uploadInfo.setFrontCamera(isFront);
        }

        if (this.listener != null) {
            long start = System.currentTimeMillis();
            this.listener.onUploadAvInfo(uploadInfo, statistics);
            long end = System.currentTimeMillis();
            this.logger.debug(String.format("upload_av_info cost %d", end - start));
        }

        this.logger.debug("uploadinfo:" + uploadInfo.toString());
        uploadInfo.reset();
        statistics.reset();
    }

    /**
     * The choice follows the hard-encode flag at call time. The result is static so that
     * onGetPCMData, a static native callback, can reach it.
     */
    private void createAudioEncoder() {
        if (this.config.getAudioConfig().isHardEncode()) {
            audioEncoder = new HardAudioEncoder(this.config);
        } else {
            audioEncoder = new SoftAudioEncoder(this.config);
        }

    }

    private void createAudioRecorder() {
        if (this.config.getRunTimeConfig().isUseJavaAudioRecordAPI()) {
            this.audioRecorder = new JavaAudioRecorder(this.config);
        } else {
            this.audioRecorder = new HomeDataTable(this.config);
        }

    }

    /**
     * Copies the record rate and buffer into the config. Called from init, so later
     * setRecordParams calls take effect only at the next init.
     */
    private void initAudioRecorderParams() {
        this.config.getAudioConfig().setRecordSampleRate(this.recordSampleRate);
        this.config.getAudioConfig().setRecordFrameBuffer(this.recordFrameBuffer);
        this.logger.debug("initAudioRecorderSamples:samplerate:" + this.recordSampleRate + ",framebuffer:" + this.recordFrameBuffer);
    }

    private void createFrameController() {
        this.frameController = new FrameController(this.config.getVideoConfig().getVideoFrameRate(), this.videoFlag);
    }

    /**
     * Runs only while no feedback device exists. Unless native feedback is forced, a
     * device-specific implementation is created; one type gets the record sample rate before init.
     * If none is created and the recorder is a HomeDataTable, an EventListener is used instead.
     * That requires the recorder from initAudioProcessing and the activity from init.
     */
    private void initFeedback() {
        if (this.feedback == null) {
            INewConfKroomAudioParams audioParams = ARouter.getInstance().navigation(INewConfKroomAudioParams.class);
            this.logger.debug("is_force native feedback " + audioParams.isForceNativeFeedback());
            if (!audioParams.isForceNativeFeedback()) {
                this.feedback = AudioFlagHelper.create(this.activity.getApplicationContext());
            }

            if (this.feedback != null) {
                if (this.feedback instanceof VivoFeedBack) {
                    ((VivoFeedBack)this.feedback).setSampleRate(this.recordSampleRate);
                }

                this.feedback.init();
            } else if (this.audioRecorder instanceof HomeDataTable) {
                this.feedback = new EventListener(this.activity.getApplicationContext(), this.audioRecorder);
            }
        }

    }

    /**
     * Any existing renderer is stopped and destroyed before a new one is bound to the current
     * activity, the static surface view and the config. The callback is whatever mediaMonitor
     * holds now, which is null before initAudioProcessing.
     */
    private void createRenderer() {
        if (this.renderer != null) {
            this.renderer.stopRendering();
            this.renderer.destroy();
            this.renderer = null;
        }

        if (this.renderer == null) {
            this.renderer = new JniRenderer(this.activity, surfaceView, this.config);
            this.renderer.setCallback(this.mediaMonitor);
            this.renderer.setAvTools(this);
        }

    }

    /**
     * The callback is unregistered from the old view so its late surface events do not reach this
     * instance. The layout's children are replaced and the parent is kept for attach and detach.
     * The renderer is then rebuilt on the new view.
     */
    private void setupSurface(RelativeLayout layout) {
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(this.surfaceCallback);
            surfaceView = null;
        }

        surfaceView = new SurfaceView(this.activity);
        surfaceView.getHolder().addCallback(this.surfaceCallback);
        layout.removeAllViews();
        layout.addView(surfaceView);
        this.parentView = (ViewGroup)surfaceView.getParent();
        this.createRenderer();
    }

    /**
     * The encoder class is chosen from the hard-encode and surface-encode flags. The video size is
     * copied into uploadInfo only here, so sizes set later by setVideoEncodeParam reach the stats
     * only when an encoder is created again.
     */
    private void createVideoEncoder() {
        if (this.config.getVideoConfig().isHardEncode()) {
            if (this.config.getVideoConfig().isSurfaceEncode()) {
                this.videoEncoder = new AlbumListAdapter(this.config);
            } else {
                this.videoEncoder = new SoftVideoEncoder(this.config);
            }
        } else {
            this.videoEncoder = new DownloadDao(this.config);
        }

        uploadInfo.setVideoWidth(this.config.getVideoConfig().getVideoWidth());
        uploadInfo.setVideoHeight(this.config.getVideoConfig().getVideoHeight());

        this.videoEncoder.setUploadInfo(uploadInfo);
    }

    /**
     * True only while pushing, and only when video is enabled or native mode is on.
     */
    private boolean isVideoEncodeActive() {
        return (this.videoEnabled || this.nativeMode) && this.pushStarted;
    }

    /**
     * Clearing restartRequested makes the next requestVideoFrame post the first-frame message
     * again.
     */
    private void stopVideoPipeline() {
        if (this.videoEncoder != null && this.videoEncoder.isStarted()) {
            this.videoEncoder.stop();
        }

        if (this.renderer != null) {
            this.renderer.stopRendering();
        }

        this.restartRequested = false;
    }

    private void stopVideoEncoder() {
        if (this.videoEncoder.isStarted()) {
            this.videoEncoder.stop();
        }

    }

    /**
     * Also drops the preview layout, so setPreviewLayout can install it again.
     */
    private void disableVideo() {
        this.logger.debug("disableVideo");
        this.stopVideoPipeline();
        if (this.layout != null) {
            this.layout.removeAllViews();
            this.layout = null;
        }

        if (this.videoEncoder != null && this.videoEncoder.isStarted()) {
            this.videoEncoder.stop();
        }

    }

    /**
     * Stop, init, start rebuilds the encoder with the current config and surface. It does nothing
     * unless isVideoEncodeActive holds.
     */
    private void restartVideoEncoder() {
        if (this.isVideoEncodeActive()) {
            if (this.videoEncoder.isStarted()) {
                this.videoEncoder.stop();
            }

            this.videoEncoder.init();
            this.videoEncoder.start();
        }

    }

    /**
     * Ignored unless pushing. The frame rate is raised to at least the configured minimum; with a
     * minimum of 10, a request of 8 becomes 10. The frame controller gets the same rate so frames
     * are dropped to match the encoder.
     */
    private void changeEncodeParam(int videoBitrate, int framerate) {
        if (this.pushStarted) {
            if (framerate <= this.config.getVideoConfig().getVideoMinFrameRate()) {
                framerate = this.config.getVideoConfig().getVideoMinFrameRate();
            }

            this.logger.debug("jdoe_test : handleChangeEncodeParam bitrate=" + videoBitrate + ", framerate=" + framerate);
            this.videoEncoder.setEncodeParam(videoBitrate, framerate);

            this.frameController.setFrameRate(framerate);
        }

    }

    /**
     * Same clamp and frame-controller update as changeEncodeParam, but for the frame rate alone.
     */
    private void changeFramerate(int framerate) {
        if (this.pushStarted) {
            if (framerate <= this.config.getVideoConfig().getVideoMinFrameRate()) {
                framerate = this.config.getVideoConfig().getVideoMinFrameRate();
            }

            this.logger.debug("jdoe_test : handleChangeFramerate framerate=" + framerate);
            this.videoEncoder.setEncodeParam(0, framerate);

            this.frameController.setFrameRate(framerate);
        }

    }

    /**
     * Capture and output settings are written into the shared config, then mediaMonitor.update is
     * called. mediaMonitor must already exist, so initAudioProcessing has to run first.
     */
    public void setVideoEncodeParam(int cWidth, int cHeight, int cFramerate, int vWidth, int vHeight, int vBitrate, int vMinBitrate, int vFramerate, int vMinFramerate, int vGop) {
        VideoConfig configVideo = this.config.getVideoConfig();
        int width = vWidth;
        int height = vHeight;
        configVideo.setCaptureWidth(cWidth);
        configVideo.setCaptureHeight(cHeight);
        configVideo.setCaptureFrameRate(cFramerate);

        // Hardware encoding needs a width aligned to 32; otherwise fall back to 352x352.
        if(configVideo.isHardEncode() ) {
            // Only the width is checked. Example: 360 leaves 8, so 352x352 is used; 384 passes
            // unchanged with its own height.
            if(vWidth % 32 != 0) {
                width = 352;
                height = 352;
            }
        }

        configVideo.setVideoWidth(width);
        configVideo.setVideoHeight(height);

        configVideo.setVideoBitrate(vBitrate);
        configVideo.setVideoMinBitrate(vMinBitrate);
        configVideo.setVideoFrameRate(vFramerate);
        configVideo.setVideoMinFrameRate(vMinFramerate);
        configVideo.setVideoGop(vGop);
        this.mediaMonitor.update();
        this.logger.debug(String.format("setVideoEncodeParam:cwidth=%d,cheight=%d,cframerate=%d,vwidth=%d,vheight=%d,vbitrate=%d,vminbitrate=%d,vframerate=%d,vminframerate=%d,vgop=%d,vaspect:%d", configVideo.getCaptureWidth(), configVideo.getCaptureHeight(), configVideo.getCaptureFrameRate(), configVideo.getVideoWidth(), configVideo.getVideoHeight(), configVideo.getVideoBitrate(), configVideo.getVideoMinBitrate(), configVideo.getVideoFrameRate(), configVideo.getVideoMinFrameRate(), configVideo.getVideoGop(), configVideo.getVideoAspectRatio()));
    }

    /**
     * In native mode a running renderer enables video and the encoder restarts; otherwise
     * rendering is started. Outside native mode only the flag changes, and startPushStream starts
     * the encoder later if the flag is set.
     */
    public void enableVideoEncoding() {
        this.logger.debug("enableVideo");
        this.videoEnabled = true;
        JniHelper.nativeSetEnableVideo(true);
        if (this.nativeMode) {
            if (this.renderer != null) {
                if (this.renderer.isRunning()) {
                    this.renderer.enableVideo();
                    this.restartVideoEncoder();
                } else {
                    this.renderer.startRendering();
                }
            }
        }

    }

    /**
     * In native mode a running renderer drops video and the encoder restarts. Otherwise
     * disableVideo stops the pipeline and clears the preview layout.
     */
    public void disableVideoEncoding() {
        this.videoEnabled = false;
        JniHelper.nativeSetEnableVideo(false);
        if (this.nativeMode) {
            if (this.renderer != null && this.renderer.isRunning()) {
                this.renderer.disableVideo();
                this.restartVideoEncoder();
            }
        } else {
            this.disableVideo();
        }

    }

    /**
     * These getters return 0 until the matching message from 700 to 703 has been handled.
     */
    public long getSurfaceCreatedTime() {
        return this.surfaceCreatedTime;
    }

    public long getVideoStartTime() {
        return this.videoStartTime;
    }

    public long getSurfaceChangedTime() {
        return this.surfaceChangedTime;
    }

    public long getSurfaceDestroyedTime() {
        return this.surfaceDestroyedTime;
    }

    public void setAudioEncodeParam(int aac_type, int samplerate, int bitrate, int frameduration, int r_codec_type, int r_sample, int r_bitrate, int r_frame) {
        AudioConfig configAudio = this.config.getAudioConfig();
        configAudio.setAacObjectType(aac_type);
        configAudio.setAudioSampleRate(samplerate);
        configAudio.setAudioBitrate(bitrate);
        // The channel count is fixed at 2 whatever the caller passes.
        configAudio.setAudioChannles(2);
        configAudio.setFrameDuration(frameduration);
        configAudio.setR_codecType(r_codec_type);
        configAudio.setR_audioSampleRate(r_sample);
        configAudio.setR_audioBitrate(r_bitrate);
        configAudio.setR_frameDuration(r_frame);
        this.logger.debug(String.format("setAudioEncodeParam:aactype=%d,samplerate=%d,bitrate=%d, frameduration=%d r_codec=%d, r_sample=%d, r_bitrate=%d, r_frame=%d", configAudio.getAacObjectType(), configAudio.getAudioSampleRate(), configAudio.getAudioBitrate(), frameduration, r_codec_type, r_sample, r_bitrate, r_frame));
    }

    /**
     * Stored only. init copies these into the config.
     */
    public void setRecordParams(int sampleRate, int frameBuffer) {
        this.recordSampleRate = sampleRate;
        this.recordFrameBuffer = frameBuffer;
    }

    public void setRecordMic2(boolean isRecordMic) {
        this.config.getAudioConfig().setRecordMic(isRecordMic);
        JniHelper.nativeSetRecordMic(isRecordMic);
    }

    public void setForcePlayBack2(boolean isForcePlayBack) {
        this.config.getAudioConfig().setForcePlayBack(isForcePlayBack);
    }

    public void setAecOpen2(boolean isAecOpen) {
        this.config.getAudioConfig().setAecOpen(isAecOpen);
    }

    public void setEncodeType(int type) {
        this.config.setType(type);
    }

    public void setHeadsetIn2(boolean isHeadsetIn) {
        this.config.getAudioConfig().setHeadsetIn(isHeadsetIn);
        if (this.audioRecorder != null) {
            this.audioRecorder.setHeadsetIn(isHeadsetIn);
        }

    }

    /**
     * GPU preview and surface encoding are kept equal, which later selects the encoder class in
     * createVideoEncoder.
     */
    public void setGpuMode2(boolean gpuMode) {
        this.config.getPreviewConfig().setGpuMode(gpuMode);
        this.config.getVideoConfig().setSurfaceEncode(gpuMode);
    }

    public void setMirror2(boolean isMirror) {
        this.config.getVideoConfig().setMirror(isMirror);
        if (this.renderer != null) {
            this.renderer.setMirror3(isMirror);
        }

    }

    public boolean isMirror2() {
        return this.config.getVideoConfig().isMirror();
    }

    public void setAudioMicType2(int audioMicType) {
        this.config.getAudioConfig().setAudioMicType(audioMicType);
        JniHelper.nativeSetAudioMicType(audioMicType);
    }

    public void setDisableCameraFrameRateApi(boolean disable) {
        this.config.getRunTimeConfig().setDisableCameraFrameRateAPI(disable);
        CameraHelper.setDisableFrameRateApi(disable);
    }

    /**
     * Requiring equal rates also forces the camera frame-rate API back on.
     */
    public void setMediaCodecFrameRateMustEqual(boolean equal) {
        this.config.getRunTimeConfig().setMediaCodecFrameRateMustEqualWithCamera(equal);
        if (equal) {
            CameraHelper.setDisableFrameRateApi(false);
        }

    }

    public void setUseJavaAudioRecord(boolean use) {
        this.config.getRunTimeConfig().setUseJavaAudioRecordAPI(use);
    }

    public void setAudioEffectEnabled(boolean enable) {
        this.config.getAudioConfig().setEnableEffect(enable);
        JniHelper.nativeSetEnableAudioEffect(this.config.getAudioConfig().isEnableEffect());
    }

    public void setVolumeCallbackEnabled(boolean enable) {
        this.config.getAudioConfig().setEnableVolumeCallback(enable);
    }

    public void setBeautyFaceEnabled(boolean enable) {
        this.config.getPreviewConfig().setEnableBeautyFace(enable);
    }

    public void setAsyncDiff(int diff) {
        this.config.getAudioConfig().setAsyncdiff(diff);
    }

    public void setAsyncBufferCount(int count) {
        this.config.getAudioConfig().setAsyncbufferCount(count);
    }

    public AVConfig getConfig() {
        return this.config;
    }

    /**
     * Reapplies the last record volume only if a positive one was set. Example: with gain 6 dB and
     * volume 0.5, the recorder receives about 0.5 × 1.995 ≈ 0.998.
     */
    public void setSoundGain(int gainDb) {
        this.logger.debug("setSoundGain " + gainDb);
        this.soundGain = gainDb;
        if (this.recordVolumeGain > 0.0F) {
            this.applyRecordVolume(this.recordVolumeGain);
        }

    }

    /**
     * Nothing is stored when there is no recorder. The recorder receives value ×
     * 10^(soundGain/20).
     */
    private void applyRecordVolume(float value) {
        this.logger.debug("setRecordVolume " + value);
        if (this.audioRecorder == null) {
            return;
        }
        this.recordVolumeGain = value;
        this.audioRecorder.setVolume(value * this.dbToLinear((float)this.soundGain));
    }

    /**
     * 20·log10 scale: -6 dB gives about 0.501, 0 dB gives 1.0, and 6 dB gives about 1.995.
     */
    private float dbToLinear(float dbValue) {
        return (float)Math.pow(10.0D, dbValue / 20.0D);
    }

    /**
     * With a middle of 50, a value of 80 sets a 9 dB limit at gain 1.0, and 20 gives -9 dB, about
     * 0.355. Exactly 50 gives 1.0, and 0 mutes with 0. setLimitVolume is called on audioRecorder
     * directly, so the recorder must already exist.
     */
    public void setRecordVolumeByRms(int value) {
        float limitVol = 0.0F;
        float amplyVol = 0.0F;
        if ((float)value > this.middlePosition) {
            limitVol = ((float)value - this.middlePosition) / 100.0F * 30.0F;
        } else {
            amplyVol = ((float)value - this.middlePosition) / 100.0F * 30.0F;
        }

        if (value == 0) {
            this.applyRecordVolume(0.0F);
        } else {
            float translateValue = this.dbToLinear(amplyVol);
            this.applyRecordVolume(translateValue);
        }

        this.audioRecorder.setLimitVolume(limitVol);
        this.logger.debug(String.format("SetLimitVol:%f, amplyVol:%f", limitVol, amplyVol));
    }

    /**
     * Linear mode: up to 70 the gain is value/70, so 35 gives 0.5 and 70 gives 1.0. Above 70 the
     * gain stays 1.0 and a limit of (value - 70)/30 × 12 dB is set, so 85 gives 6 and 100 gives
     * 12. The recorder must exist here too.
     */
    public void setRecordVolumeProgress(int value) {
        this.logger.debug("setRecordVolume  progress:" + value);
        if (this.rmsVolumeMode) {
            this.setRecordVolumeByRms(value);
        } else {
            float limitVol = 0.0F;
            float amplyVol = 1.0F;
            if (value > 70) {
                limitVol = (float)(value - 70) / 30.0F * 12.0F;
            } else {
                amplyVol = (float)value / 70.0F;
            }

            this.applyRecordVolume(amplyVol);
            this.audioRecorder.setLimitVolume(limitVol);
            this.logger.debug("SetLimitVol:" + limitVol);
        }

    }

    public void setRmsVolumeMode(boolean mode) {
        this.rmsVolumeMode = mode;
    }

    /**
     * Native PCM callback. The static encoder is read once into a local so a release that nulls
     * the field between the check and the call cannot cause a null dereference.
     */
    private static void onGetPCMData(ByteBuffer buf, int len, int recordLimiterOption) {
        AudioEncoder encoder = audioEncoder;
        if (encoder != null) {
            encoder.encode(buf, len, recordLimiterOption);
        }
    }

    /**
     * Kept in the config as well as pushed to the current renderer, if there is one.
     */
    public void setChromaKeyParams(int blendType, int chromaKey, String filename) {
        this.config.getPreviewConfig().setChromaKeyBlendType(blendType);
        this.config.getPreviewConfig().setChromaKey(chromaKey);
        this.config.getPreviewConfig().setChromeFilename(filename);
        if (this.renderer != null) {
            this.renderer.setWatermark(blendType, chromaKey, filename);
        }

    }

    /**
     * Each filter or transform setter below goes to JniHelper in native mode; otherwise it goes to
     * the named renderer method. Without a renderer outside native mode the call is dropped.
     */
    public void setMaskFilterEnabled(boolean enable) {
        if (this.nativeMode) {
            JniHelper.nativeSetEnableMaskFilter(enable);
        } else if (this.renderer != null) {
            this.renderer.setPipEnabled(enable);
        }

    }

    public void setColorKeyFilterEnabled(boolean enable) {
        if (this.nativeMode) {
            JniHelper.nativeSetEnableColorKeyFilter(enable);
        } else if (this.renderer != null) {
            this.renderer.setPipMirror(enable);
        }

    }

    public void setChromaKeyBlendIntensity(int intensity) {
        this.config.getPreviewConfig().setChromaKeyBlendFilterIntensity(intensity);
        if (this.nativeMode) {
            JniHelper.nativeSetChromaKeyBlendFilterIntensity(intensity);
        } else if (this.renderer != null) {
            this.renderer.setPipSize(intensity);
        }

    }

    public void setTransformDx(float dx) {
        if (this.nativeMode) {
            JniHelper.nativeSetTransformDx(dx);
        } else if (this.renderer != null) {
            this.renderer.setPipAlpha(dx);
        }

    }

    public void setTransformDy(float dy) {
        if (this.nativeMode) {
            JniHelper.nativeSetTransformDy(dy);
        } else if (this.renderer != null) {
            this.renderer.setPipScale(dy);
        }

    }

    public void setTransformScale(float scale) {
        if (this.nativeMode) {
            JniHelper.nativeSetTransformScale(scale);
        } else if (this.renderer != null) {
            this.renderer.setPipRotation(scale);
        }

    }

    /**
     * Posts 302 for the first frame once per cycle. While pushing, each call asks the encoder to
     * encode with a null buffer, stamped with the wall-clock time.
     */
    public void requestVideoFrame() {
        if (!this.restartRequested) {
            this.restartRequested = true;
            handler.sendEmptyMessage(302);
        }

        if (this.pushStarted && this.videoEncoder != null) {
            this.videoEncoder.encodeFrame(null, System.currentTimeMillis());
        }

    }

    /**
     * These recorder setters are silently ignored until initAudioProcessing has created a
     * recorder.
     */
    public void setAudioGain(int level) {
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setGain(level);
    }

    public void setAudioTone(int level) {
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setTone(level);
    }

    public void setAudioEffect(int effectid) {
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setEffect(effectid);
    }

    public void setAudioFilter(int nFilter) {
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setFilter(nFilter);
    }

    public void setAudioRecorderEnabled(boolean enable) {
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setEnabled(enable);
    }

    /**
     * Returns false and does nothing unless pushing. The caller's stack is logged.
     */
    public boolean openAudio() {
        if (this.pushStarted) {
            this.logger.debug("open audio call stack is " + Log.getStackTraceString(new Throwable()));
            this.logger.debug("open_audio");
            this.audioRecorder.openAudio();
            return true;
        } else {
            return false;
        }
    }

    public void setAudioMuted(boolean mute) {
        if (this.audioRecorder == null) {
            return;
        }
        this.audioRecorder.setMuted(mute);
    }

    public boolean stopAudio() {
        if (this.pushStarted) {
            this.audioRecorder.stopAudio();
            this.logger.debug("stop_audio");
            return true;
        } else {
            return false;
        }
    }

    /**
     * The activity is set first because testNativeValid, the asset manager and initFeedback read
     * it. Resetting canReportError lets one new error through. Encoders and the frame controller
     * are created, the record params copied, and feedback set up last.
     */
    public void init(Activity context) {
        this.activity = context;
        this.canReportError = true;
        this.videoEnabled = false;
        this.restartRequested = false;
        this.testNativeValid();
        this.setAssetManager(this.activity.getAssets());
        this.createVideoEncoder();
        this.createAudioEncoder();
        this.createFrameController();
        this.initAudioRecorderParams();
        this.initFeedback();
    }

    public void initHumanAction(Context context) {
        this.logger.debug("initHumenAction...");
        FilterRenderer.init(context.getApplicationContext());
    }

    public void destroyHumanAction() {
        this.logger.debug("destroyHumenAction...");
        FilterRenderer.destroy();
    }

    /**
     * This flag is the nativeMode that chooses native or renderer routing in the setters above.
     */
    public void setLocalVideoFlag(boolean videoFlag) {
        this.nativeMode = videoFlag;
        JniHelper.nativeSetLocalVideoFlag(videoFlag);
    }

    public boolean isLocalVideo() {
        return this.nativeMode;
    }

    public boolean isVideoEnabled() {
        return this.videoEnabled;
    }

    public void setMaskIntensity(int intensity) {
        if (this.nativeMode) {
            JniHelper.nativeSetMaskIntenstiy(intensity);
        } else if (this.renderer != null) {
            this.renderer.setPipStyle(intensity);
        }

    }

    public void setReverseMaskIntensity(int intensity) {
        if (this.nativeMode) {
            JniHelper.nativeSetReverseMaskIntensity(intensity);
        } else if (this.renderer != null) {
            this.renderer.setPipLayout(intensity);
        }

    }

    public void setHumanActionFlag(boolean humanActionFlag) {
        CameraHelper.setHumanActionEnabled(humanActionFlag);
    }

    private void initDefaults() {
    }

    /**
     * In native mode the same layout passed again is ignored. A null layout is reported as message
     * 800 with sub code 200, and a ready surface as 800 with sub code 201. Otherwise the surface
     * and renderer are rebuilt in the new layout.
     */
    public void setPreviewLayout(RelativeLayout layout) {
        if (!this.nativeMode || this.layout != layout) {
            if (layout == null) {
                this.logger.error("layout is null!");
                sendIntStringMessage(800, 200, "surface layout is null");
            } else if (surfaceReady) {
                this.logger.error("m_bSurfaceCreated is true!");
                sendIntStringMessage(800, 201, "surface alreadycreated");
            } else {
                this.layout = layout;
                this.setupSurface(layout);
            }
        }
    }

    /**
     * The view is re-added only when it has been detached, so repeated calls add it once.
     */
    public void attachSurfaceView() {
        if (this.parentView != null && surfaceView != null && surfaceView.getParent() == null) {
            this.parentView.addView(surfaceView);
        }

    }

    public void detachSurfaceView() {
        if (this.parentView != null && surfaceView != null) {
            this.parentView.removeView(surfaceView);
        }

    }

    public boolean isPushing() {
        return this.pushStarted;
    }

    /**
     * A second call is ignored. Stats and frame counters are reset, and the video encoder starts
     * only if video is enabled. The audio encoder starts before the recorder so that PCM reaching
     * onGetPCMData finds it running. pushStarted is set after all starts, and the listener gets
     * state 0 with the caller's stack.
     */
    public void startPushStream() {
        if (this.pushStarted) {
            this.logger.debug("already start push stream, ignore this request");
        } else {
            this.logger.debug("startPushStream");
            uploadInfo.reset();
            statistics.reset();
            this.pushStartTime = 0L;
            this.statIndex = 0;
            this.statBaseTime = 0L;
            this.frameCount = 0;
            this.dropCount = 0;
            this.frameController.start();
            if (this.videoEnabled) {
                this.videoEncoder.init();
                this.videoEncoder.start();
            }

            audioEncoder.init();
            audioEncoder.start();
            this.audioRecorder.start();
            this.pushStarted = true;
            if (this.listener != null) {
                this.streamInfo.setAudioMode(this.audioMode);
                this.streamInfo.setMicType(this.config.getAudioConfig().getAudioMicType());
                this.streamInfo.setState(0);
                this.streamInfo.setCallStack(Log.getStackTraceString(new Throwable()));
                this.listener.onPushStateChanged(this.streamInfo);
            }

        }
    }

    public void setAudioMode(int mode) {
        this.audioMode = mode;
    }

    /**
     * Any picture-in-picture player is stopped even when not pushing. The recorder stops before
     * the audio encoder, and the video encoder stops if video is enabled or it is still running.
     * The log is flushed and the listener gets state 1.
     */
    public void stopPushStream() {
        this.stopPipPlayerIfNeeded();
        if (!this.pushStarted) {
            this.logger.debug("already stop push stream, ignore this request");
        } else {
            this.logger.debug("stopPushStream");
            this.pushStarted = false;
            this.statIndex = 0;
            this.statBaseTime = 0L;
            this.frameController.stop();
            this.logger.debug("stop audio recorder");
            this.audioRecorder.stop();
            this.logger.debug("stop audio encoder");
            audioEncoder.stop();
            if (this.videoEnabled || this.videoEncoder.isStarted()) {
                this.logger.debug("stop video encoder");
                this.videoEncoder.stop();
            }

            this.logger.flush();
            if (this.listener != null) {
                this.streamInfo.setAudioMode(this.audioMode);
                this.streamInfo.setMicType(this.config.getAudioConfig().getAudioMicType());
                this.streamInfo.setState(1);
                this.streamInfo.setCallStack(Log.getStackTraceString(new Throwable()));
                this.listener.onPushStateChanged(this.streamInfo);
            }

        }
    }

    /**
     * Called per frame. It returns true when there is no encoder, no configured frame rate or no
     * controller. Once a second it records a bucket: with a base of 0, a frame at 2500 ms records
     * bucket 0 and moves the index to 1. Only one bucket is written per call.
     */
    public boolean isFrameRateOk() {
        if (this.videoEncoder == null) {
            return true;
        } else if (this.config.getVideoConfig() != null && this.config.getVideoConfig().getVideoFrameRate() != 0) {
            if (this.frameController == null) {
                return true;
            } else {
                long current = System.currentTimeMillis();
                if (0L == this.statBaseTime) {
                    this.statBaseTime = current;
                }

                // Report the frame/drop counts once per elapsed second
                if ((current - this.statBaseTime) / 1000L > (long)this.statIndex) {
                    uploadInfo.addFrameStat(this.statIndex, this.frameCount, this.dropCount);
                    ++this.statIndex;
                    this.frameCount = 0;
                    this.dropCount = 0;
                }

                boolean ok = this.frameController.acceptFrame();
                ++this.frameCount;
                if (!ok) {
                    ++this.dropCount;
                }

                return ok;
            }
        } else {
            return true;
        }
    }

    public void setRecordPush(boolean enable) {
        JniHelper.nativeRecordPush(enable);
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * These renderer setters do nothing when no renderer exists.
     */
    public void setRendererParam(int type, float param) {
        if (this.renderer != null) {
            this.renderer.setFilterIntensity(type, param);
        }

    }

    public void setRendererIntensity(float intensity) {
        if (this.renderer != null) {
            this.renderer.setSmoothLevel(intensity);
        }

    }

    public void setRendererSwitch(boolean enable) {
        if (this.renderer != null) {
            this.renderer.setSmoothEnabled(enable);
        }

    }

    public void setRendererPath(String path) {
        if (this.renderer != null) {
            this.renderer.setFilterName(path);
        }

    }

    public void setRendererMode(int mode) {
        if (this.renderer != null) {
            this.renderer.setMode(mode);
        }

    }

    public boolean isCameraFrontFacing() {
        return this.renderer != null ? this.renderer.getCameraHelper().isFrontCamera() : false;
    }

    public void resetRenderer() {
        if (this.renderer != null) {
            this.renderer.reset();
        }

    }

    public void setRendererOption(boolean useGlFinish) {
        if (this.renderer != null) {
            this.renderer.setUseGlFinish(useGlFinish);
        }

    }

    public void setRendererRect(float width, float height, float topleftx, float toplefty, float rate) {
        if (this.renderer != null) {
            this.renderer.setRect(width, height, topleftx, toplefty, rate);
        }

    }

    public float getAudioLevel() {
        return this.audioRecorder == null ? 0.0F : this.audioRecorder.getLevel();
    }

    public void resetAudioRecord() {
        if (this.audioRecorder != null) {
            this.audioRecorder.reset();
        }

    }

    public void setPipPlayerVolume(float volume) {
        if (this.pipPlayer != null) {
            this.pipPlayer.setVolume(volume);
        } else {
            this.logger.error("setPipPlayerVolume error mLocalPlayer is null!");
        }

    }

    /**
     * Requires initPipPlayer first; otherwise it only logs. Record mode 1 selects stream type 0
     * and any other mode selects 3. The renderer is told when it is running.
     */
    public void startPipPlayer(String url, boolean autoplay) {
        this.logger.debug("pipPlayerStart mRecordModel= " + this.recordMode + "sUrl=" + url);
        if (this.pipPlayer == null) {
            this.logger.debug("pipPlayerStart is create!");
        } else {
            this.pipPlayer.start(url, autoplay);
            int streamType = this.recordMode == 1 ? 0 : 3;
            this.pipPlayer.setPlayerStreamType(streamType);
            if (this.renderer != null && this.renderer.isRunning()) {
                this.renderer.onPipPlayerStart();
            }

        }
    }

    /**
     * Native player state is cleaned before the player stops, and native local-video pause is
     * cleared. If video is disabled the preview is torn down. The field is nulled so initPipPlayer
     * creates a fresh player.
     */
    public void stopPipPlayerIfNeeded() {
        if (this.pipPlayer != null) {
            JniHelper.nativeCleanPlayer();
            this.pipPlayer.stop();
            this.pipPlayer.release();
            JniHelper.nativeSetLocalVideoPause(false);
            JniHelper.nativePipPlayerRelease();
            if (!this.isVideoEnabled()) {
                this.disableVideo();
            }

            this.pipPlayer = null;
            if (this.renderer != null && this.renderer.isRunning()) {
                this.renderer.onPipPlayerStop();
            }
        } else {
            this.logger.debug("pipPlayerStop error mLocalPlayer is null!");
        }

    }

    /**
     * The player is created once, with the configured record sample rate, and gets the callback
     * only then; setPipPlayerCallback changes it later. The native callback is registered on every
     * call.
     */
    public void initPipPlayer(com.vv51.vvbaseplayer.VVBasePlayer.Callback2 callback) {
        if (this.pipPlayer == null) {
            this.pipPlayer = new VVBasePlayer(true, this.config.getAudioConfig().getRecordSampleRate(), 2);
            this.pipPlayer.setCallback(callback);
        }

        JniHelper.nativeInitPipPlayerCallback();
    }

    public void setPipPlayerCallback(com.vv51.vvbaseplayer.VVBasePlayer.Callback2 callback) {
        if (this.pipPlayer != null) {
            this.pipPlayer.setCallback(callback);
        }

    }

    public void seekPipPlayer(long iSeek) {
        if (this.pipPlayer != null) {
            this.pipPlayer.seek(iSeek);
        } else {
            this.logger.error("pipPlayerSeek error mLocalPlayer is null!");
        }

    }

    /**
     * The pause state is mirrored to native so local video pauses along with the player.
     */
    public void pausePipPlayer(boolean isPause) {
        if (this.pipPlayer != null) {
            this.pipPlayer.pause(isPause);
            JniHelper.nativeSetLocalVideoPause(isPause);
        } else {
            this.logger.error("pipPlayerPause error mLocalPlayer is null!");
        }

    }

    public void setAssetManager(AssetManager assetManager) {
        JniHelper.nativeSetAssetManager(assetManager);
    }

    /**
     * Runs once until release. It creates the audio processor, the media monitor and the recorder.
     * An RMS of -25 dB gives a middle of 50, -40 gives 0 and -10 gives 100.
     */
    public void initAudioProcessing() {
        if (!this.initialized) {
            this.audioProcessor = new AnonymousRelationshipTable();
            this.mediaMonitor = new MediaMonitor(this);
            this.createAudioRecorder();
            INewConfKroomAudioParams audioParams = ARouter.getInstance().navigation(INewConfKroomAudioParams.class);
            // Maps the configured RMS level (-40..-10 dB) onto a 0..100 position
            this.middlePosition = (audioParams.getRecordRms() - -40.0F) / 30.0F * 100.0F;
            this.logger.debug("recordRMS " + audioParams.getRecordRms() + " m_middlePosition " + this.middlePosition);
            this.initialized = true;
        }

    }

    /**
     * Null before initAudioProcessing and after release.
     */
    public ISongPlayer getAudioProcessor() {
        return this.audioProcessor;
    }

    /**
     * Feedback and the recorder go first, so no more audio reaches the encoder it releases next.
     * The renderer stops before the video encoder, and the views and surface callback are
     * detached. errorListener, the config and the picture-in-picture player are left as they are.
     */
    public void release() {
        if (this.feedback != null) {
            this.feedback.release();
            this.feedback = null;
        }

        if (this.audioRecorder != null) {
            this.audioRecorder.stop();
            this.audioRecorder.release();
            this.audioRecorder = null;
        }

        if (this.audioProcessor != null) {
            this.audioProcessor.setListener(null);
            this.audioProcessor.stop();
            this.audioProcessor.destroy();
            this.audioProcessor = null;
        }

        if (audioEncoder != null) {
            audioEncoder.stop();
            audioEncoder.release();
            audioEncoder = null;
        }

        if (this.renderer != null) {
            this.renderer.stopRendering();
            this.renderer.destroy();
            this.renderer = null;
        }

        if (this.videoEncoder != null) {
            this.videoEncoder.stop();
            this.videoEncoder.release();
            this.videoEncoder = null;
        }

        if (this.mediaMonitor != null) {
            this.mediaMonitor.release();
            this.mediaMonitor = null;
        }

        if (this.frameController != null) {
            this.frameController.release();
            this.frameController = null;
        }

        if (this.parentView != null) {
            this.parentView.removeAllViews();
            this.parentView = null;
        }

        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(this.surfaceCallback);
            surfaceView = null;
        }

        this.listener = null;
        this.activity = null;
        this.initialized = false;
        this.logger.debug("released");
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Returns -1 when there is no feedback device; otherwise it returns the device's result.
     */
    public int setFeedbackVolume(int vol) {
        if (this.feedback == null) {
            return -1;
        } else {
            this.logger.info("setFeedbackVolume " + vol);
            return this.feedback.setFeedBackVolume(vol);
        }
    }

    /**
     * Opening is skipped when the device is already started, so repeated calls are harmless.
     */
    public void startFeedbackPlayer() {
        this.logger.info("startFeedBackPlayer");
        if (this.feedback == null) {
            this.logger.error("m_FeedBack is NULL");
        } else if (!this.feedback.isStarted()) {
            this.feedback.open();
        } else {
            this.logger.debug("startFeedBackPlayer, feedback already started ignore.");
        }
    }

    public void stopFeedbackPlayer() {
        this.logger.info("stopFeedBackPayer");
        if (this.feedback == null) {
            this.logger.error("m_FeedBack is NULL ");
        } else if (!this.feedback.isStarted()) {
            this.logger.debug("stopFeedBackPayer, feedback isn't started ignore.");
        } else {
            this.feedback.close();
        }
    }

    /**
     * Only devices accepted by isFeedbackSupported are started or stopped by these two.
     */
    public void startFeedbackPlayerIfNeeded() {
        if (this.isFeedbackSupported().booleanValue()) {
            this.startFeedbackPlayer();
        }

    }

    public void stopFeedbackIfEnabled() {
        if (this.isFeedbackSupported().booleanValue()) {
            this.stopFeedbackPlayer();
        }

    }

    /**
     * False with no device and for the two device types excluded here; otherwise the device's own
     * support report.
     */
    public Boolean isFeedbackSupported() {
        if (this.feedback == null) {
            return false;
        } else if (this.feedback instanceof HuaWeiFeedBack) {
            return false;
        } else {
            return this.feedback instanceof OppoFeedBack ? false : this.feedback.isDeviceSupport();
        }
    }

    /**
     * True only for the EventListener fallback built in initFeedback.
     */
    public Boolean isNativeFeedback() {
        if (this.feedback == null) {
            return false;
        } else {
            return this.feedback instanceof EventListener;
        }
    }

    /**
     * Unlike isFeedbackSupported, this excludes no device type.
     */
    public Boolean isFeedbackActive() {
        if (this.feedback == null) {
            return false;
        } else {
            return this.feedback.isDeviceSupport();
        }
    }

    public long getServerTimestamp() {
        return this.timeSource != null ? this.timeSource.getTime() : System.currentTimeMillis();
    }

    public void setTimeSource(TimeSource src) {
        this.timeSource = src;
    }

    // The K-room media server's engine settings and buffer readings: the native engine is not
    // rebuilt, so the Java face keeps the values it is given (the readings stay 0).
    private int chorusStatus;
    private boolean enableAudioProcess;
    private boolean enableLowLatency;
    private boolean enableMixer;
    private boolean enableReport;
    private boolean useOptimizedRecord;
    private int recordOption;
    private int playOption;
    private int deviceOption;
    private MediaEventListener eventListener;
    private int playBufferFrames;
    private int recordBufferSize;
    private int encodeBufferSize;
    private int asyncTime;

    public void setChorusStatus(int status) {
        this.chorusStatus = status;
    }

    public void setEnableAudioProcess(boolean enable) {
        this.enableAudioProcess = enable;
    }

    public void setEnableLowLatency(boolean enable) {
        this.enableLowLatency = enable;
    }

    public void setEnableMixer(boolean enable) {
        this.enableMixer = enable;
    }

    public void setEnableReport(boolean enable) {
        this.enableReport = enable;
    }

    public void setUseOptimizedRecord(boolean use) {
        this.useOptimizedRecord = use;
    }

    public void setRecordOption(int option) {
        this.recordOption = option;
    }

    public void setPlayOption(int option) {
        this.playOption = option;
    }

    public void setDeviceOption(int option) {
        this.deviceOption = option;
    }

    public void setEventListener(MediaEventListener listener) {
        this.eventListener = listener;
    }

    public int getPlayBufferFrames() {
        return playBufferFrames;
    }

    public int getRecordBufferSize() {
        return recordBufferSize;
    }

    public int getEncodeBufferSize() {
        return encodeBufferSize;
    }

    public int getAsyncTime() {
        return asyncTime;
    }

    /**
     * Callbacks dispatched by messageCallback run on the main looper. onPushStateChanged runs on
     * the thread that calls startPushStream or stopPushStream, and onSurfaceEvent runs on the
     * thread that delivers SurfaceHolder events.
     */
    public interface RecordListener {
        void onUploadAvInfo(RenderStats info, UploadStats stats);

        void onError(int code, int subCode, String message);

        void onAudioTimestamp(long time);

        void onRenderTimestamp(long time);

        void onSurfaceDestroyed();

        void onVolume(int channel, double volume);

        void onAudioFrameRate(int value);

        void onFirstVideoFrame();

        void onAudioDelay(int first, int second);

        void onCaptureError(int code);

        void onSurfaceEvent(int event, int ready);

        void onPushStateChanged(AvIdProvider info);
    }

    /**
     * Fed by messages 600 (onInfo), 601 (onError) and 602 (onState).
     */
    public interface ErrorListener {
        void onInfo(int code, long subCode, String message);

        void onError(int code, int subCode, String message);

        void onState(int code);
    }

    /**
     * Supplies server time to getServerTimestamp and, through it, to native code.
     */
    public interface TimeSource {
        long getTime();
    }

    /**
     * The monitor shared by surfaceChanged, which notifies, and createGLContext, which waits.
     */
    private static class WaitLock {
        public static Object lock = new Object();

        private WaitLock() {
        }
    }



}
