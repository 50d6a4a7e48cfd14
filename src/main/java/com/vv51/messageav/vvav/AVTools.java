/*
 * Runs a single audio/video capture, preview and push engine on Android: it holds one
 * configuration object, builds the preview renderer, the video and audio encoders, the audio
 * recorder and a frame-rate controller from it, and starts or stops them together. Values posted
 * from any thread by the static post and callback methods are wrapped in Messages on a Handler
 * bound to the main looper, and its callback dispatches them by code to the event or encode
 * listener. Callers are expected to run initModules, then init(activity), before previewing or
 * pushing. startPushStream and stopPushStream toggle the pipeline, and release2 tears it all down,
 * after which both init steps are needed again. Preview setters store into the configuration and
 * also forward to a live renderer, and applyPreviewConfig replays the stored values onto each new
 * renderer.
 */
package com.vv51.messageav.vvav;

import ab.AlbumListAdapter;
import ab.AudioEncoder;
import ab.BufferVideoEncoder;
import ab.HardAudioEncoder;
import ab.SoftAudioEncoder;
import ab.SoftVideoEncoder;
import ab.VideoEncoder;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vv51.messageav.vvav.config.AVConfig;
import com.vv51.messageav.vvav.config.AudioConfig;
import com.vv51.messageav.vvav.config.VideoConfig;
import com.vv51.mvbox.avbase.feedback.vivo.VivoFeedBack;

import java.nio.ByteBuffer;
import java.util.Map;

import za.BeautyShapeItem;
import za.FrameRateController;
import za.JavaAudioRecorder;
import logging.Logger;
import za.NativeAudioRecorder;
import za.AudioRecorder;
import util.RenderStatusListener;
import util.RenderStatsReceiver;

import camera.CameraHelper;
import camera.FilterRenderer;
import jc.AudioFlagHelper;
import jc.Feedback;

public class AVTools
{
    /**
     * Becomes true only in surfaceChanged, once the surface has a size, not in surfaceCreated. It
     * is cleared again in surfaceDestroyed. createGLContext waits on WaitLock.lock until
     * surfaceChanged sets it.
     */
    public static boolean surfaceReady = false;

    public final Logger log = new Logger(getClass().getName());

    /**
     * Static fields are initialised in textual order, so this constructor runs before the later
     * static declarations. handler, uploadInfo, previewView and audioEncoder have no initialiser,
     * so the values the constructor assigns to them are kept; giving any of them an initialiser
     * would overwrite those values.
     */
    private static AVTools instance = new AVTools();

    private final int defaultInterval = 25;
    private final int defaultTimeout = 10000;

    /**
     * initAudioSampleConfig copies this and sampleRate into the audio config. 441 is one hundredth
     * of 44100.
     */
    private int frameBufferSize = 441;
    private int sampleRate = 44100;
    /**
     * Passed unchanged to the FrameRateController built in initFrameRateController.
     */
    private boolean frameRateFixed = false;

    private Activity activity = null;

    /**
     * Static and shared with the surface callback. setPreviewSurface removes the callback from the
     * old view before replacing it, so at most one view reports to this object.
     */
    private static SurfaceView previewView;
    private boolean pushing = false;
    private boolean paused = false;
    private VideoEncoder videoEncoder = null;
    /**
     * Static so that the static onGetPCMData can reach it. It is replaced in initAudioEncoder and
     * set to null in release2.
     */
    private static AudioEncoder audioEncoder;
    private AudioRecorder audioRecorder = null;
    private Feedback feedback = null;
    private ViewGroup container = null;
    private JniRenderer renderer = null;
    /**
     * Shared gate for message codes 100 and 300: only the first of them to arrive is reported,
     * until init sets the flag back to true.
     */
    private boolean errorReportPending = true;
    /**
     * Makes notifyStopped send message 302 once. init and releaseRenderer clear it, so a later
     * notifyStopped sends it again.
     */
    private boolean stopSent = false;
    private FrameRateController frameRateMonitor = null;
    private BeautyShapeItem pushStatus = null;
    private long startTimeMs = 0;
    /**
     * reportCount, lastReportTime, frameCount and droppedFrameCount are the per-second bookkeeping
     * of checkFrameRateOk. startPushStream resets all four.
     */
    private int reportCount = 0;
    private long lastReportTime = 0;
    private int frameCount = 0;
    private int droppedFrameCount = 0;
    private boolean toggleState = true;
    /**
     * When true, the next startPreview flips toggleState and resets the native config before it
     * builds or reuses the renderer. toggleState clears it again.
     */
    private boolean resetPending = false;
    private int pendingCount = 0;
    private float scaleFactor = 0;
    private int reservedB = 0;
    /**
     * Copied into uploadInfo on each upload and into pushStatus on each start or stop report.
     */
    private int encodeMode = 0;
    private Context context = null;
    /**
     * Static statistics object. The video encoder receives it in createVideoEncoder,
     * checkFrameRateOk adds frame stats to it, and uploadAvInfo reads it and then resets it.
     */
    private static RenderStatsReceiver uploadInfo;

    /**
     * SurfaceHolder callback attached to the current previewView. It drives preview start, the
     * surfaceReady flag and surface status events 701, 702 and 703 to the listener.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            // Reports 701 with the flag as it stands. That value is left over from earlier events,
            // for example 0 after a destroy, because only surfaceChanged sets the flag.
            log.info("kroom_video  renderer surface created");
            if (listener != null)
            {
                listener.onSurfaceStatus(701, surfaceReady ? 1 : 0);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            AVTools.this.log.info("kroom_video getDisplayWH renderer surface changed, w=" + width + ",h=" + height);

            // Preview starts before the ready flag is set. On the first change the renderer is
            // therefore already created or resized when waiters in createGLContext wake up.
            if (previewView != null && previewView.getVisibility() == View.VISIBLE)
            {
                startPreview(width, height);
            }
            // Setting the flag and calling notifyAll under the same monitor that createGLContext
            // waits on lets a waiting thread see the flag and wake up.
            synchronized (WaitLock.lock)
            {
                surfaceReady = true;
                WaitLock.lock.notifyAll();
            }
            if (listener != null)
            {
                listener.onSurfaceStatus(702, surfaceReady ? 1 : 0);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            log.info("kroom_video renderer surface destroyed");
            // The flag is cleared first. releaseRenderer then stops rendering but keeps the
            // renderer object for reuse by the next startPreview, and it clears stopSent.
            surfaceReady = false;
            releaseRenderer();
            if (listener != null)
            {
                listener.onSurfaceStatus(703, surfaceReady ? 1 : 0);
                listener.onStopped();
            }
        }
    };

    /**
     * Runs on the main thread because the handler is bound to the main looper. Returning false
     * lets the Handler's own handleMessage run as well, and a plain Handler's default one does
     * nothing.
     */
    private Handler.Callback handlerCallback = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 0:
                {
                    // obj must be a boxed Long, as jniCallBack and jniCallBackLong put there. Any
                    // other type throws ClassCastException at this cast.
                    int percent = (int) (long) ((Long) msg.obj);
                    // percent is applied to the configured bitrate and frame rate, using integer
                    // division. For example, percent 80 with 1000 and 25 gives 800 and 20
                    // (2000/100), and handleChangeEncodeParam then raises the frame rate to the
                    // configured minimum if needed.
                    AVTools.this.handleChangeEncodeParam(percent * AVTools.this.config.getVideoConfig().getVideoBitrate() / 100,
                                                         percent * AVTools.this.config.getVideoConfig().getVideoFrameRate()/ 100);
                    break;
                }
                case 1:
                {
                    // Only the frame rate changes here. handleChangeFramerate applies the same
                    // minimum clamp and ignores the request unless pushing.
                    int targetFramerate = (int)(long) ((Long) msg.obj);
                    AVTools.this.handleChangeFramerate(targetFramerate);
                    break;
                }
                case 2:
                {
                    int packArg = (int)(long)((Long)msg.obj);
                    // packArg packs bitrate in bits 16 and up and frame rate in the low byte. For
                    // example, (800 << 16) | 25 gives bitrate 800 and frame rate 25. Bits 8-15 are
                    // discarded, so a frame rate only survives in the range 0..255.
                    AVTools.this.handleChangeEncodeParam(packArg >> 16, packArg & 0xFF);
                    break;
                }
                // Frame rate arrives in arg1, not obj, matching postIntMessage.
                case 30:
                {
                    if (AVTools.this.listener != null)
                    {
                        AVTools.this.listener.onFrameRateChanged(msg.arg1);
                    }
                    break;
                }
                case 10:
                {
                    AVTools.this.log.debug("got VIDEO_HARD_ENCODE_ERROR");
                    if (AVTools.this.listener != null)
                    {
                        // Forwards code 10 with arg1 as the extra and the String in obj as the
                        // reason, the shape that postStringMessageWithArg produces.
                        AVTools.this.listener.onError(10, msg.arg1, (String)msg.obj);
                    }
                    break;
                }
                case 400:
                {
                    long timestamp = ((Long) msg.obj).longValue();
                    if (AVTools.this.listener != null)
                    {
                        AVTools.this.listener.onAudioTimestamp(timestamp);
                    }
                    break;
                }
                case 101:
                {
                    if (AVTools.this.listener != null)
                    {
                        AVTools.this.listener.onEncodedBytes(((Long) msg.obj).longValue());
                    }
                    break;
                }

                case 500:
                {
                    // Collects, hands off and then resets the shared statistics, so each upload
                    // covers only the period since the previous one.
                    AVTools.this.uploadAvInfo();
                    break;
                }
                case 100:
                {
                    // Reported to the listener as code 301, with the Long payload narrowed to int
                    // as the extra. It shares errorReportPending with case 300, so whichever
                    // arrives first is the only one reported.
                    if ((AVTools.this.listener != null) && (errorReportPending == true))
                    {
                        errorReportPending = false;
                        AVTools.this.listener.onError(301,
                                                      (int) ((Long) msg.obj).longValue(),
                                                      "init audio record failed");
                    }
                    break;
                }
                case 800:
                {
                    AVTools.this.log.debug("got VIDEO_MIC_ONLINE_ERROR");
                    if (AVTools.this.listener != null)
                    {
                        // Unlike cases 100 and 300, this error is not gated and is forwarded every
                        // time it arrives.
                        AVTools.this.listener.onError(800,
                                                      msg.arg1,
                                                      (String)msg.obj);
                    }
                    break;
                }

                case 300:
                {
                    // Reported with extra 0 and obj as the reason. After this, case 100 is
                    // suppressed until init runs again.
                    if ((listener != null) && (errorReportPending == true))
                    {
                        errorReportPending = false;
                        listener.onError(300,
                                         0,
                                         (String)msg.obj);
                    }
                    break;
                }
                case 302:
                {
                    if (listener != null)
                    {
                        // Code 302 comes from notifyStopped and is turned into onReady.
                        listener.onReady();
                    }
                    break;
                }
                case 103:
                {
                    if (AVTools.this.listener != null)
                    {
                        // The payload is scaled down by 10000. For example, a Long of 123456
                        // becomes 12.3456, passed as the db value.
                        AVTools.this.listener.onLevel(msg.arg1, ((Long) msg.obj).longValue() / 10000.0d);
                    }
                    break;
                }
                case 102:
                {
                    if (AVTools.this.listener != null)
                    {
                        Long packed = (Long) msg.obj;
                        // Same packing as case 2, but the shift and mask act on the long before
                        // narrowing. For example, (800 << 16) | 25 yields bitrate 800 and frame
                        // rate 25.
                        AVTools.this.listener.onEncodeParamChanged((int)(packed >> 16), (int)(packed & 0xFF));
                    }
                    break;
                }
                case 20:
                {
                    if (listener != null)
                    {
                        listener.onSampleEvent(msg.arg1);
                    }
                    break;
                }

                case 600:
                {
                    // Codes 600 to 602 go to encodeListener rather than listener, and are skipped
                    // while it is null.
                    if (encodeListener != null)
                    {
                        encodeListener.onProgress(msg.arg1, msg.arg2, (String)msg.obj);
                    }
                    break;
                }
                case 601:
                {
                    if (encodeListener != null)
                    {
                        encodeListener.onStatusMessage(msg.arg1, msg.arg2, (String)msg.obj);
                    }
                    break;
                }
                case 602:
                {
                    if (encodeListener != null)
                    {
                        encodeListener.onLevelChanged(msg.arg1);
                    }
                    break;
                }

                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Holds the single monitor used by surfaceChanged and createGLContext to hand over surface
     * readiness between threads.
     */
    static private class WaitLock
    {
        public static Object lock = new Object();
    };

    /**
     * Set by setEventListener and cleared by release2. Every dispatch in handlerCallback checks it
     * for null first.
     */
    private AVEventListener listener = null;
    private EncodeListener encodeListener = null;
    /**
     * Created once in the constructor and never replaced. Renderers and encoders are built from
     * this same object.
     */
    private AVConfig config = null;

    /**
     * Created in initModules and released in release2. setVideoEncodeParam and toggleState call it
     * without a null check, so initModules must have run before either.
     */
    private RenderStatusListener videoPipeline = null;
    private boolean videoEnabled = false;
    private RelativeLayout overlay = null;

    /**
     * Makes initModules run only once and makes setPreviewSurface do nothing until it has run.
     * release2 sets it back to false.
     */
    private boolean humanInitialized = false;
    private int state = 1;
    long lastTimestamp = 0;
    int counter = 0;

    /**
     * Bound to the main looper. Every post and jni callback method sends through it, so messages
     * are processed in order on the main thread.
     */
    private static Handler handler;

    /**
     * Runs once, during class initialisation. It sets the defaults (GPU preview, surface-input
     * encoding, 44100 Hz recording) and pushes the config to native code before any other call. It
     * leaves humanInitialized false, so initModules is still required.
     */
    private AVTools()
    {
        super();
        handler = new Handler(Looper.getMainLooper(), handlerCallback);
        uploadInfo = new RenderStatsReceiver();
        pushStatus = new BeautyShapeItem();
        config = new AVConfig();
        config.getPreviewConfig().setGpuMode(true);
        config.getVideoConfig().setSurfaceEncode(true);
        config.getAudioConfig().setRecordSampleRate(sampleRate);
        JniHelper.nativeSetAVConfig(config);
        onInit();

        humanInitialized = false;
    }

    private boolean isEnabled()
    {
        return true;
    }

    /**
     * Replays every stored preview setting onto a renderer, so settings made before the renderer
     * existed still take effect. The mapping matches the individual setters: chroma-key values
     * feed the setPip methods, isEnableFilter feeds setBeautifyEnabled, and isEnableBeauty feeds
     * setFilterEnabled.
     */
    private void applyPreviewConfig()
    {
        if (renderer != null)
        {
            renderer.setPipEnabled(config.getPreviewConfig().isEnableChromeKey());
            renderer.setPipOverlay(config.getPreviewConfig().getChromaKeyBlendType(),
                                   config.getPreviewConfig().getChromaKey(),
                                   config.getPreviewConfig().getChromeFilename());
            renderer.setPipLayer(config.getPreviewConfig().getChromaKeyBlendFilterIntensity());
            renderer.setPipMirror(config.getPreviewConfig().isEnableMask());
            renderer.setPipType(config.getPreviewConfig().getMaskIntensity());
            renderer.setReverseMaskIntensity(config.getPreviewConfig().getMixAlphaIntensity());
            renderer.setPipX(config.getPreviewConfig().getTransformDx());
            renderer.setPipY(config.getPreviewConfig().getTransformDy());
            renderer.setPipScale(config.getPreviewConfig().getTransformScale());

            renderer.setBeautifyEnabled(config.getPreviewConfig().isEnableFilter());
            // An empty style is not sent, and a negative strength on the next check is not sent
            // either, so the renderer keeps its own value in those cases.
            if (!"".equals(config.getPreviewConfig().getFilterStyle()))
            {
                renderer.setFilterName(config.getPreviewConfig().getFilterStyle());
            }
            if (config.getPreviewConfig().getFilterStrength() >= 0.f)
            {
                renderer.setFilterLevel(config.getPreviewConfig().getFilterStrength());
            }
            renderer.setFilterEnabled(config.getPreviewConfig().isEnableBeauty());
            // Each stored beauty key and value pair is sent one by one, the same call that
            // setBeautyParam2 makes for a single key.
            for (Map.Entry<Integer, Float> entry : config.getPreviewConfig().getBeautyParamMap().entrySet())
            {
                int key = entry.getKey();
                float value = entry.getValue();
                renderer.setFilterIntensity(key, value);
            }
        }
    }

    private void onInit()
    {
        //Dummy
    }

    /**
     * Called from surfaceChanged and setPreviewSurface with the surface size. It creates the
     * renderer once and reuses it across surfaces. If the renderer is already running it only
     * receives the new size; otherwise it starts.
     */
    private void startPreview(int dispWidth, int dispHeight)
    {
        if (isEnabled() == false)
        {
            return;
        }

        if (resetPending == true)
        {
            toggleState();
            JniHelper.nativeResetConfig();
        }

        if (renderer == null)
        {
            // A new renderer gets the pipeline as its status listener, a back reference to this
            // object, and all stored preview settings, in that order.
            renderer = new JniRenderer(activity, previewView, config);
            renderer.setStatusListener(videoPipeline);
            renderer.setAvTools(this);
            applyPreviewConfig();
        }
        else
        {
            renderer.setSurfaceView(previewView);
        }

        if (renderer.isRunning() == true)
        {
            renderer.setPendingViewSize(dispWidth, dispHeight);
        }
        else
        {
            renderer.startRender();
        }

        // Covers a push that began before a surface existed. The video encoder is started here if
        // it has not been started. A surface-input encoder that is already running is told to pick
        // up the new surface instead.
        if ((videoEnabled == true) && (pushing == true))
        {
            if (videoEncoder.isStarted() == false)
            {
                videoEncoder.init();
                videoEncoder.start();
            }
            else
            {
                if (videoEncoder instanceof AlbumListAdapter)
                {
                    ((AlbumListAdapter) videoEncoder).updateSurface();
                }
            }
        }
    }

    /**
     * Chooses the encoder from the config as it is at init time. Hard encode with surface input
     * gives AlbumListAdapter, hard encode with buffer input gives BufferVideoEncoder, and anything
     * else gives SoftVideoEncoder. Encoder settings must therefore be made before init.
     */
    private void createVideoEncoder()
    {
        if (config.getVideoConfig().isHardEncode() == true)
        {
            if (config.getVideoConfig().isSurfaceEncode() == true)
            {
                videoEncoder = new AlbumListAdapter(config);
            }
            else
            {
                videoEncoder = new BufferVideoEncoder(config);
            }
        }
        else
        {
            videoEncoder = new SoftVideoEncoder(config);
        }
        // The statistics record the output size as configured at this moment, and the encoder
        // receives the same shared statistics object.
        uploadInfo.setVideoWidth(config.getVideoConfig().getVideoWidth());
        uploadInfo.setVideoHeight(config.getVideoConfig().getVideoHeight());
        videoEncoder.setUploadInfo(uploadInfo);
    }

    private void releaseRenderer()
    {
        if (renderer != null)
        {
            renderer.stopRender();
        }
        stopSent = false;
    }

    private void verifyNative()
    {
        JniHelper.nativeTestValid(activity);
    }

    /**
     * Unlike the other post methods, this one checks for a null Message before filling it in.
     */
    public static void postIntMessage(int msgCode, int arg1)
    {
        Message msg = handler.obtainMessage(msgCode);
        if (msg != null)
        {
            msg.arg1 = arg1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs on the main thread through message 500. Camera preview size, renderer statistics and
     * the front-camera flag (1 or 0) are added only when video is enabled and a renderer exists.
     */
    private void uploadAvInfo()
    {
        uploadInfo.setSampleRate(sampleRate);
        uploadInfo.refresh();
        uploadInfo.setEncodeMode(encodeMode);
        uploadInfo.setMicType(config.getAudioConfig().getAudioMicType());
        if(null != renderer && videoEnabled)
        {
            uploadInfo.setPreviewWidth(renderer.getCameraHelper().getWidth());
            uploadInfo.setPreviewHeight(renderer.getCameraHelper().getHeight());
            renderer.reportStatistics(uploadInfo);
            int camWb = renderer.getCameraHelper().isFrontCamera() == true ? 1 : 0;
            uploadInfo.setFrontCamera(camWb);
        }
        if (AVTools.this.listener != null)
        {
            // Measures how long the listener's onUpload takes and logs that duration in
            // milliseconds.
            long startTime = System.currentTimeMillis();
            AVTools.this.listener.onUpload(uploadInfo);
            long endTime = System.currentTimeMillis();
            AVTools.this.log.debug(String.format("upload_av_info cost %d", endTime - startTime));
        }
        AVTools.this.log.debug("uploadinfo:" + uploadInfo.toString());
        uploadInfo.reset();
    }

    public static void postStringMessageWithArg(int msgCode, int arg1, String text)
    {
        Message msg = handler.obtainMessage(msgCode);
        msg.arg1 = arg1;
        msg.obj = text;
        handler.sendMessage(msg);
    }

    public static void postStringMessage(int msgCode, String text)
    {
        Message msg = handler.obtainMessage(msgCode);
        msg.arg1 = 0;
        msg.obj = text;
        handler.sendMessage(msg);
    }

    /**
     * Holds WaitLock.lock and, if the surface is not ready yet, waits until surfaceChanged
     * notifies. An interruption is printed and the method still returns. It returns false in both
     * cases.
     */
    private static boolean createGLContext(int width, int height)
    {
        synchronized (WaitLock.lock)
        {
            if(surfaceReady == false)
            {
                try
                {
                    WaitLock.lock.wait();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    private static void flipBuffers()
    {
        //Dummy, do nothing till now
    }

    /**
     * Boxes the long into a Long in obj, which is the form the handler cases that cast msg.obj to
     * Long expect.
     */
    private static void jniCallBack(int msgCode, long data)
    {
        Message msg = handler.obtainMessage(msgCode);
        msg.obj = data;
        handler.sendMessage(msg);
    }

    private static void jniCallBackLong(int msgCode, int arg1, int arg2, long data)
    {
        Message msg = handler.obtainMessage(msgCode);

        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * Same layout as jniCallBackLong, but with a String in obj for the cases that cast it to
     * String.
     */
    private static void jniCallbackString(int msgCode, int arg1, int arg2, String data)
    {
        Message msg = handler.obtainMessage(msgCode);

        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = data;
        handler.sendMessage(msg);
    }


    /**
     * Reads the static encoder into a local once, so release2 setting the field to null between
     * the check and the call cannot cause a NullPointerException. When no encoder is set, the PCM
     * data is dropped.
     */
    private static void onGetPCMData(ByteBuffer buffer, int bufsize, int timestampMs)
    {
        AudioEncoder encoder = audioEncoder;
        if (encoder == null)
            return;
        encoder.encode(buffer, bufsize, timestampMs);
    }

    /**
     * Callbacks run on the main thread, through handlerCallback or direct calls from the surface
     * callback and push methods.
     */
    public interface AVEventListener
    {
        void onError(int code, int extra, String reason);
        void onEncodedBytes(long bytes);
        void onAudioTimestamp(long timestamp);
        void onSurfaceStatus(int event, int ready);
        void onLevel(int channel, double db);
        void onStopped();
        void onPushStatus(BeautyShapeItem pushStatusItem);
        void onUpload(RenderStatsReceiver info);
        void onEncodeParamChanged(int bitrate, int framerate);
        void onReady();
        void onFrameRateChanged(int framerate);
        void onSampleEvent(int sampleRate);
    };     //end class AVEventListener

    public interface EncodeListener
    {
        void onProgress(int frameSize, long frameNum, String timestamp);
        void onStatusMessage(int code, int subCode, String message);
        void onLevelChanged(int level);
    };


    public static AVTools getInstance()
    {
        return instance;
    }

    /**
     * Ignored unless pushing. Any frame rate at or below the configured minimum is replaced by
     * that minimum: with a minimum of 15, a request of 10 becomes 15. The encoder and the
     * frame-rate controller both receive the result, so checkFrameRateOk then paces frames at that
     * rate.
     */
    private void handleChangeEncodeParam(int bitrate, int framerate)
    {
        if (pushing == true)
        {
            if (framerate <= config.getVideoConfig().getVideoMinFrameRate())
            {
                framerate = config.getVideoConfig().getVideoMinFrameRate();
            }

            log.debug("dev_test : handleChangeEncodeParam bitrate=" + bitrate + ", framerate=" + framerate);

            videoEncoder.changeEncodeParam(bitrate, framerate);
            frameRateMonitor.setFrameRate(framerate);
        }
    }

    /**
     * Uses the same pushing guard and minimum clamp as handleChangeEncodeParam, but passes 0 as
     * the bitrate argument.
     */
    private void handleChangeFramerate(int framerate)
    {
        if (pushing == true)
        {
            if (framerate <= config.getVideoConfig().getVideoMinFrameRate())
            {
                framerate = config.getVideoConfig().getVideoMinFrameRate();
            }

            log.debug("dev_test : handleChangeFramerate framerate=" + framerate);

            videoEncoder.changeEncodeParam(0, framerate);
            frameRateMonitor.setFrameRate(framerate);
        }
    }


    /**
     * Flips the flag, hands it to the pipeline and applies it, then clears resetPending so the
     * flip happens once per request.
     */
    private void toggleState()
    {
        toggleState = !toggleState;

        videoPipeline.setFlag(toggleState);
        videoPipeline.apply();

        resetPending = false;
    }


    /**
     * Uses the hard or soft audio encoder according to the config at init time.
     */
    private void initAudioEncoder()
    {
        if (config.getAudioConfig().isHardEncode() == true)
        {
            audioEncoder = new HardAudioEncoder(config);
        }
        else
        {
            audioEncoder = new SoftAudioEncoder(config);
        }
    }

    /**
     * Called only from initModules, so setUseJavaAudioRecordApi must be set before that call to
     * take effect.
     */
    private void initAudioRecorder()
    {
        if (config.getRunTimeConfig().isUseJavaAudioRecordAPI())
        {
            audioRecorder = new JavaAudioRecorder(config);
        }
        else
        {
            audioRecorder = new NativeAudioRecorder(config);
        }

    }

    private void initAudioSampleConfig()
    {
        config.getAudioConfig().setRecordSampleRate(AVTools.this.sampleRate);

        config.getAudioConfig().setRecordFrameBuffer(AVTools.this.frameBufferSize);
        log.debug("initAudioRecorderSamples:samplerate:" + AVTools.this.sampleRate + ",framebuffer:" + AVTools.this.frameBufferSize);
    }

    private void initFrameRateController()
    {
        // Seeded with the configured frame rate at init. handleChangeEncodeParam and
        // handleChangeFramerate later update it while pushing.
        frameRateMonitor = new FrameRateController(config.getVideoConfig().getVideoFrameRate(), frameRateFixed);
    }

    /**
     * Built only once, until release2 clears it, and only if the helper returns one for this
     * device. A VivoFeedBack instance receives the sample rate before init is called on it.
     */
    private void initFeedback()
    {
        if(feedback == null)
        {
            feedback = AudioFlagHelper.getFeedback(activity.getApplicationContext());
            if(feedback != null)
            {
                if (feedback instanceof VivoFeedBack)
                {
                    ((VivoFeedBack) feedback).setSampleRate(sampleRate);
                }
                feedback.init();
            }
        }
    }
    /**
     * Creates the pipeline and the audio recorder. Later calls do nothing until release2 resets
     * humanInitialized.
     */
    public void initModules()
    {
        if (humanInitialized == true)
        {
            return;
        }

        videoPipeline = new RenderStatusListener(this);
        initAudioRecorder();
        humanInitialized = true;
    }

    /**
     * Tears down only when given the same context object that initHumanAction stored, so a stale
     * caller cannot destroy a newer setup.
     */
    public void destroyHumanAction(Context context)
    {
        log.debug("destroyHumenAction...");
        if (context == this.context)
        {
            FilterRenderer.destroy();
            this.context = null;
        }
    }

    public void setType(int type)
    {
        config.setType(type);
    }

    /**
     * Sets preview GPU mode and surface-input encoding together. The encoder type only follows
     * this on the next init.
     */
    public void setGpuMode3(boolean gpuMode)
    {
        config.getPreviewConfig().setGpuMode(gpuMode);
        config.getVideoConfig().setSurfaceEncode(gpuMode);
    }
    public void setEncodeMode(int encodeMode)
    {
        this.encodeMode = encodeMode;
    }
    public void enableVideo()
    {
        log.debug("enableVideo");
        videoEnabled = true;
    }

    public void initHumanAction(Context context)
    {
        log.debug("initHumenAction...");
        this.context = context;
        FilterRenderer.init(context.getApplicationContext());
    }

    /**
     * Stops rendering, clears the overlay and stops the video encoder if running. The renderer and
     * encoder objects are kept, so startPreview can bring video back.
     */
    public void disableVideo()
    {
        log.debug("disableVideo");
        videoEnabled = false;

        if ((renderer != null) && (renderer.isRunning()))
        {
            renderer.stopRender();
        }
        if (overlay != null)
        {
            overlay.removeAllViews();
            overlay = null;
        }

        if ((videoEncoder != null) && (videoEncoder.isStarted()))
        {
            videoEncoder.stop();
        }
    }

    /** The call screen registers itself as the activity the engine works for while it is open. */
    public void register(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Clears the activity only if it is the one registered, so a late unregister from an older
     * screen leaves a newer one in place.
     */
    public void unregister(Activity activity)
    {
        if (this.activity == activity)
            this.activity = null;
    }

    /**
     * Needs a non-null activity: it is used for the native check, the asset manager and the
     * feedback context. init resets the once-only error and stop flags and disables video, then
     * builds the encoders, frame-rate controller, audio sample settings and feedback from the
     * current config.
     */
    public void init(Activity activity)
    {
        this.activity = activity;
        errorReportPending = true;
        videoEnabled = false;
        stopSent = false;

        verifyNative();
        setAssetManager(this.activity.getAssets());
        createVideoEncoder();
        initAudioEncoder();
        initFrameRateController();

        initAudioSampleConfig();
        initFeedback();
    }

    /**
     * Called once per frame; it returns whether the frame should be kept. The first call records a
     * start time. When the whole seconds elapsed exceed reportCount, the counts so far are stored
     * under that slot and then zeroed. Example: at 2.5 s with reportCount 0, slot 0 is stored and
     * reportCount becomes 1. Only one slot is stored per call.
     */
    public boolean checkFrameRateOk()
    {
        /** 如无编码器或帧率信息，直接返回true
         * */
        if (null == videoEncoder)
        {
            return true;
        }

        if (null == config.getVideoConfig() || config.getVideoConfig().getVideoFrameRate() == 0)
        {
            return true;
        }

        if (null == frameRateMonitor)
        {
            return true;
        }

        boolean isOk = true;
        long nowTime = System.currentTimeMillis();
        if (0 == lastReportTime)
        {
            lastReportTime = nowTime;
        }
        long reportPeriodSecond = (nowTime - lastReportTime) / 1000L;
        if (reportPeriodSecond > reportCount)
        {
            uploadInfo.addFrameStats(reportCount, frameCount, droppedFrameCount);
            reportCount++;
            frameCount = 0;
            droppedFrameCount = 0;
        }

        // The frame is counted after any slot flush, so it belongs to the next slot.
        isOk = frameRateMonitor.checkFrame();
        frameCount++;
        if (false == isOk)
        {
            droppedFrameCount++;
        }
        return isOk;
    }

    /**
     * Does nothing until initModules has run. The previous view's renderer is stopped and its
     * callback detached before the new view is attached.
     */
    public void setPreviewSurface(SurfaceView view)
    {
        if (humanInitialized == false)
        {
            return;
        }

        if (isEnabled() == false)
        {
            return;
        }

        if(previewView != null)
        {
            releaseRenderer();
            previewView.getHolder().removeCallback(surfaceCallback);
            previewView = null;
        }

        previewView = view;
        view.getHolder().addCallback(surfaceCallback);
        // If the surface already exists, preview starts at once with its current frame size rather
        // than waiting for a surface callback.
        if(previewView.getHolder().getSurface().isValid() == true)
        {
            log.debug("dev_surface the surface is created");
            Rect rect = previewView.getHolder().getSurfaceFrame();
            startPreview(rect.width(), rect.height());
        }
    }

    public void flushRenderer()
    {
        if(renderer != null)
        {
            renderer.requestRender();
        }
    }

    public void flushAudio()
    {
        if(audioRecorder != null)
        {
            audioRecorder.flush();
        }
    }

    /**
     * Sends 302 (onReady) only once until stopSent is reset. While pushing, it also passes a null
     * frame with the current time to the video encoder.
     */
    public void notifyStopped()
    {
        if (stopSent == false)
        {
            stopSent = true;
            handler.sendEmptyMessage(302);
        }
        if (pushing == true)
        {
            if (videoEncoder != null)
            {
                videoEncoder.encodeFrame(null, System.currentTimeMillis());
            }
        }
    }

    /**
     * Requires init and initModules, since it uses the frame-rate monitor, both encoders and the
     * recorder without null checks. The video encoder starts here only if video is already
     * enabled; otherwise startPreview starts it later. The audio encoder is started before the
     * recorder.
     */
    public void startPushStream()
    {
        if(pushing == true)
        {
            log.debug("already start push stream, ignore this request");
            return;
        }

        log.debug("startPushStream");
        uploadInfo.reset();
        startTimeMs = 0;
        reportCount = 0;
        lastReportTime = 0;
        frameCount = 0;
        droppedFrameCount = 0;

        frameRateMonitor.start();
        if(videoEnabled)
        {
            videoEncoder.init();
            videoEncoder.start();
        }
        audioEncoder.init();
        audioEncoder.start();
        audioRecorder.start();

        pushing = true;
        if(listener != null)
        {
            pushStatus.setEncodeMode(encodeMode);
            pushStatus.setMicType(config.getAudioConfig().getAudioMicType());
            pushStatus.setStatus(0);
            // The status report carries a stack trace of the call that started the push.
            pushStatus.setStackTrace(Log.getStackTraceString(new Throwable()));

            listener.onPushStatus(pushStatus);
        }
    }

    /**
     * Works only while pushing, and returns whether the native record-push switch was called.
     */
    public boolean stopAudioCapture()
    {
        boolean ret = false;
        if (pushing)
        {
            setRecordPush(false);
            log.debug("stop_audio");
            ret = true;
        }
        return ret;
    }

    public boolean startAudioCapture()
    {
        boolean ret = false;
        if (pushing)
        {
            log.debug("open_audio");
            setRecordPush(true);
            ret = true;
        }
        return ret;
    }

    public void setRecordPush(boolean open)
    {
        JniHelper.nativeRecordPush(open);
    }

    /**
     * Stops in reverse order: frame control, then the recorder, then the audio encoder, then
     * video. Video is stopped if it is enabled or if its encoder was started, which also covers an
     * encoder that startPreview started.
     */
    public void stopPushStream()
    {
        if(pushing == false)
        {
            log.debug("already stop push stream, ignore this request");
            return;
        }
        log.debug("stopPushStream");

        pushing = false;
        reportCount = 0; //停止上报计数
        lastReportTime = 0;
        frameRateMonitor.stop();

        log.debug("stop audio recorder");
        audioRecorder.stop();
        log.debug("stop audio encoder");
        audioEncoder.stop();
        if (videoEnabled || videoEncoder.isStarted())
        {
            log.debug("stop video encoder");
            videoEncoder.stop();
        }
        log.flush();
        JniHelper.nativeFlushLog();
        if(listener != null)
        {
            pushStatus.setEncodeMode(encodeMode);
            pushStatus.setMicType(config.getAudioConfig().getAudioMicType());
            pushStatus.setStatus(1);
            pushStatus.setStackTrace(Log.getStackTraceString(new Throwable()));

            listener.onPushStatus(pushStatus);
        }
    }

    /**
     * Releases every component and clears the listener and activity. The audioEncoder static is
     * set to null, so onGetPCMData then drops data. humanInitialized returns to false, so
     * initModules and init must both run again. The config object itself is kept, and only its
     * preview part is released.
     */
    public void release2()
    {
        pushing = false;
        if (feedback != null)
        {
            feedback.release();
            feedback = null;
        }
        if (audioRecorder != null)
        {
            audioRecorder.stop();
            audioRecorder.release();
            audioRecorder = null;
        }

        if (audioEncoder != null)
        {
            audioEncoder.stop();
            audioEncoder.release();
            audioEncoder = null;
        }
        if (renderer != null)
        {
            renderer.stopRender();

            renderer.release();
            renderer = null;
        }

        if (videoEncoder != null)
        {
            videoEncoder.stop();
            videoEncoder.release();
            videoEncoder = null;
        }

        if (videoPipeline != null)
        {
            videoPipeline.release();
            videoPipeline = null;
        }

        if (frameRateMonitor != null)
        {
            frameRateMonitor.release();
            frameRateMonitor = null;
        }
        if (container != null)
        {
            container.removeAllViews();
            container = null;
        }
        if (previewView != null)
        {
            previewView.getHolder().removeCallback(surfaceCallback);
            previewView = null;
        }
        listener = null;
        activity = null;

        humanInitialized = false;
        config.getPreviewConfig().release();
        log.debug("released");
    }

    /**
     * The channel count is always set to 2, whatever the caller wants.
     */
    public void setAudioEncodeParam(int aacObjectType, int audioSampleRate, int audioBitrate)
    {
        AudioConfig audioConfig = config.getAudioConfig();
        audioConfig.setAacObjectType(aacObjectType);
        audioConfig.setAudioSampleRate(audioSampleRate);
        audioConfig.setAudioBitrate(audioBitrate);
        audioConfig.setAudioChannles(2);
        log.debug(String.format("setAudioEncodeParam:aactype=%d,samplerate=%d,bitrate=%d",
                            audioConfig.getAacObjectType(), audioConfig.getAudioSampleRate(), audioConfig.getAudioBitrate()));
    }

    public void setAudioMicType(int type)
    {
        config.getAudioConfig().setAudioMicType(type);
        JniHelper.nativeSetAudioMicType(type);
    }

    public void setAssetManager(AssetManager assetManager)
    {
        JniHelper.nativeSetAssetManager(assetManager);
    }

    /**
     * This setter and the preview setters below store the value first, so applyPreviewConfig can
     * replay it, and then forward it only if a renderer exists.
     */
    public void setBeautyParam2(int key, float value)
    {
        config.getPreviewConfig().setBeautyParam(key, value);
        if(renderer != null)
        {
            renderer.setFilterIntensity(key, value);
        }
    }

    public void setChromaKeyBlendFilterIntensity2(int level)
    {
        config.getPreviewConfig().setChromaKeyBlendFilterIntensity(level);
        if(renderer != null)
        {
            renderer.setPipLayer(level);
        }
    }

    public void setChromaKeyParams(int blendType, int key, String filename)  //设置抠图参数
    {
        config.getPreviewConfig().setChromaKeyBlendType(blendType);
        config.getPreviewConfig().setChromaKey(key);
        config.getPreviewConfig().setChromeFilename(filename);
        if(renderer != null)
        {
            renderer.setPipOverlay(blendType, key, filename);
        }
    }

    public void setDisableCameraFrameRateApi(boolean disable)
    {
        config.getRunTimeConfig().setDisableCameraFrameRateAPI(disable);
        CameraHelper.setDisableFrameRateApi(disable);
    }

    public void setEnableBeauty2(boolean enable)
    {
        config.getPreviewConfig().setEnableBeauty(enable);
        if(renderer != null)
        {
            renderer.setFilterEnabled(enable);
        }
    }

    /**
     * Only stored in the config. No renderer call and no replay in applyPreviewConfig use it.
     */
    public void setEnableBeautyFace2(boolean enable)
    {
        config.getPreviewConfig().setEnableBeautyFace(enable);
    }

    public void setEnableChromeKey2(boolean enable)
    {
        config.getPreviewConfig().setEnableChromeKey(enable);
        if(renderer != null)
        {
            renderer.setPipEnabled(enable);
        }
    }

    public void setEnableFilter2(boolean enable)
    {
        config.getPreviewConfig().setEnableFilter(enable);
        if(renderer != null)
        {
            renderer.setBeautifyEnabled(enable);
        }
    }

    public void setEnableMask2(boolean enable)
    {
        config.getPreviewConfig().setEnableMask(enable);
        if(renderer != null)
        {
            renderer.setPipMirror(enable);
        }
    }

    public void setEnableVolumeCallback2(boolean enable)
    {
        config.getAudioConfig().setEnableVolumeCallback(enable);
    }

    public void setEventListener(AVEventListener listener)
    {
        this.listener = listener;
    }

    public void setFilterStrength2(float level)
    {
        config.getPreviewConfig().setFilterStrength(level);
        if(renderer != null)
        {
            renderer.setFilterLevel(level);
        }
    }

    public void setFilterStyle2(String style)
    {
        config.getPreviewConfig().setFilterStyle(style);
        if(renderer != null)
        {
            renderer.setFilterName(style);
        }
    }

    public void setHumanActionEnabled(boolean enable)
    {
        CameraHelper.setHumanActionEnabled(enable);
    }

    public void setHumanParam(int index,int value)
    {
        CameraHelper.setHumanParam(index,value);
    }

    public void setMaskIntensity2(int level)
    {
        config.getPreviewConfig().setMaskIntensity(level);
        if(renderer != null)
        {
            renderer.setPipType(level);
        }
    }
    /**
     * Enabling also re-enables the camera frame-rate API. Disabling leaves that setting as it was.
     */
    public void setMediaCodecFrameRateMustEqualWithCamera2(boolean enable)
    {
        config.getRunTimeConfig().setMediaCodecFrameRateMustEqualWithCamera(enable);
        if(enable)
        {
            CameraHelper.setDisableFrameRateApi(false);
        }
    }

    public void setMirror4(boolean mirror)
    {
        config.getVideoConfig().setMirror(mirror);
        if(renderer != null)
        {
            renderer.setMirror5(mirror);
        }
    }

    /**
     * Returns the live config object. Changes made through it take effect on the next init or
     * renderer creation, not on running components.
     */
    public AVConfig getConfig()
    {
        return config;
    }

    public void setMixAlphaIntensity2(int level)
    {
        config.getPreviewConfig().setMixAlphaIntensity(level);
        if(renderer != null)
        {
            renderer.setReverseMaskIntensity(level);
        }
    }

    public void setTransformDx2(float dx)
    {
        config.getPreviewConfig().setTransformDx(dx);
        if(renderer != null)
        {
            renderer.setPipX(dx);
        }
    }

    public void setTransformDy2(float dy)
    {
        config.getPreviewConfig().setTransformDy(dy);
        if(renderer != null)
        {
            renderer.setPipY(dy);
        }
    }

    public void setTransformScale2(float scale)
    {
        config.getPreviewConfig().setTransformScale(scale);
        if(renderer != null)
        {
            renderer.setPipScale(scale);
        }
    }

    public void setUseJavaAudioRecordApi(boolean use)
    {
        config.getRunTimeConfig().setUseJavaAudioRecordAPI(use);
    }

    /**
     * Needs initModules to have run, because it notifies videoPipeline at the end. Capture values
     * are stored as given.
     */
    public void setVideoEncodeParam(int cWidth, int cHeight, int cFrameRate, int vWidth, int vHeight, int vFrameRate, int vMinFrameRate, int vBitRate, int vMinBitRate, int vGop)
    {
        VideoConfig videoConfig = config.getVideoConfig();

        videoConfig.setCaptureWidth(cWidth);
        videoConfig.setCaptureHeight(cHeight);
        videoConfig.setCaptureFrameRate(cFrameRate);

        // With hard encode, a width of 368 (368 % 32 is 16) becomes 352x640, and the requested
        // height is ignored. A width of 384 is kept together with its height.
        if (videoConfig.isHardEncode())
        {
            // hardware encoding falls back to 352x640 when the width is not a multiple of 32
            if (vWidth % 32 == 0)
            {
                videoConfig.setVideoWidth(vWidth);
                videoConfig.setVideoHeight(vHeight);
            }
            else   //修正宽度
            {
                videoConfig.setVideoWidth(352);
                videoConfig.setVideoHeight(640);
            }
        }
        else
        {
            videoConfig.setVideoWidth(vWidth);
            videoConfig.setVideoHeight(vHeight);
        }
        videoConfig.setVideoBitrate(vBitRate);
        videoConfig.setVideoMinBitrate(vMinBitRate);
        videoConfig.setVideoFrameRate(vFrameRate);
        videoConfig.setVideoMinFrameRate(vMinFrameRate);
        videoConfig.setVideoGop(vGop);
        videoPipeline.onVideoConfigChanged();
        log.debug(String.format("setVideoEncodeParam:cwidth=%d,cheight=%d,cframerate=%d,vwidth=%d,vheight=%d,vbitrate=%d,vminbitrate=%d,vframerate=%d,vminframerate=%d,vgop=%d,vaspect:%d",
                videoConfig.getCaptureWidth(), videoConfig.getCaptureHeight(), videoConfig.getCaptureFrameRate(), videoConfig.getVideoWidth(), videoConfig.getVideoHeight(), videoConfig.getVideoBitrate(), videoConfig.getVideoMinBitrate(),
                videoConfig.getVideoFrameRate(), videoConfig.getVideoMinFrameRate(), videoConfig.getVideoGop(), videoConfig.getVideoAspectRatio()));
    }

    /**
     * The config always stores the threshold. A live recorder is updated too, and a recorder
     * created later is built from the config.
     */
    public void setAecThreshold(double aecThreshold)
    {
        config.getAudioConfig().setAecThreshold(aecThreshold);
        if (audioRecorder == null)
        {
            return;
        }
        audioRecorder.setAecThreshold(aecThreshold);
    }

    public void setAecOpen(boolean enable)
    {
        config.getAudioConfig().setAecOpen(enable);
    }

    public void setPcmEncodePeriodMs(int period)
    {
        config.getAudioConfig().setPcmEncodePeriodMs(period);
    }

    public void setForcePlayBack(boolean enable)
    {
        config.getAudioConfig().setForcePlayBack(enable);
    }

    /**
     * Stores the flag, then sends native code the value read back from the config.
     */
    public void setEnableEffect(boolean enable)
    {
        config.getAudioConfig().setEnableEffect(enable);
        JniHelper.nativeSetEnableAudioEffect(config.getAudioConfig().isEnableEffect());
    }

    /**
     * Like setAecThreshold: the config always stores the value, and an existing recorder is
     * updated immediately.
     */
    public void setHeadsetIn(boolean headsetIn)
    {
        config.getAudioConfig().setHeadsetIn(headsetIn);
        if (audioRecorder == null)
        {
            return;
        }
        audioRecorder.setHeadsetIn(headsetIn);
    }
}
