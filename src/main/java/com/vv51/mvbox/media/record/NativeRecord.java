/*
 * Wraps a native recording engine, loaded from three JNI libraries, and picks a sample rate and
 * frame buffer size when it is built; createRecorder then passes them to nativeInit. Native events
 * arrive through the static JniCallback, which reposts them onto a RecordHandler kept in a static
 * field, so listener calls run on the looper that built the latest instance. That handler also
 * runs a 40 ms progress loop while the recorder is initialized. It turns a volume adjustment into
 * a background normalize analysis whose result comes back as a completion event. createRecorder
 * must succeed before the progress loop reports anything, since the loop only runs while
 * initialized is true.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.avbase.feedback.vivo.VivoKTVHelper;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.RecordParamsConfBean;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.HttpResponseChecker;

import audio.AudioFlagHelper;
import logging.Logger;

/**
 * 录音封装
 *
 */
public class NativeRecord {

    private static Logger logger;

    /**
     * Static and shared by every instance, and each constructor replaces it. The static
     * JniCallback, analyseVolume and the progress loop all post to whichever handler is current,
     * so while it is null native events are dropped.
     */
    private static volatile RecordHandler ms_handler;

    private RecordListener listener = null;

    private String recordPath;
    private String savePath;
    private String analysePath;
    private String rowPath;

    private MediaTools mediaTools;
    private boolean hasAudioFlag = false;
    /**
     * Set only by a successful createRecorder and cleared by releaseRecorder; the progress loop
     * reads it under the instance lock and stops rescheduling once it is false.
     */
    private volatile boolean initialized = false;
    /**
     * Stays 1.0 until a COMPLETE message sets it to 3.16 just before it is passed to onComplete.
     */
    private float gain = 1.0f;
    private Context appContext = null;
    /**
     * Holds the last value from a RECORDDURATION event and is reported through onAnalysisDone; it
     * stays 0 until such an event arrives.
     */
    private int recordDuration;

    /**
     * Defaults kept whenever neither remote config nor the device's reported output settings are
     * accepted; the constructor may replace both, and createRecorder may reset them to these
     * values.
     */
    private int sampleRate = 44100;
    private int frameBuffer = 441;

    public native void nativeSetNewFlow(boolean use);

    private native final void nativeSetPath(String recordPath, String savePath, String analysePath, String rowPath);

    private native final int nativeInit(Context context, boolean startFlag, int sampleRate, int frameBuffer, boolean flag);

    private native final void nativerRelease();

    private native void nativePause(boolean pause);

    public native void setPitch(int pitch);

    /**
     * 开启人声通道
     */
    public native int switchAcc(int mode);

    /**
     * 设置对应通道的音量
     */
    public native int setAccPlayerVolume(int value);

    public native int setFeedbackVolume(float value);

    public native void setEffect(int effectId);

    public native void setEnableFFT(boolean enable);

    public native float getCurentRMS();

    public native int isHaveSound();

    public native float getCurFreqency();

    private native void nativePrepare();

    private native void nativeStart();

    private native void nativeStop();

    private native void nativeSetSaveSeekInfoPath(String path);

    private native void nativeSetRowPath(String path);

    private native void nativeSetDiffSize(int size, String model);

    private native void nativeSeekTo(long ms, long preSeekMs);

    public native void startPlayBack();

    public native void stopPlayBack();

    private native void nativeSetMetadataPath(String metadataPath);

    /**
     * 设置录制时间
     *
     * @param millsecs 开始录制时间
     */
    public native void setRecordDuration(final long millsecs);

    public NativeRecord(RecordListener listener, Context context) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        recordDuration = 0;
        mediaTools = MediaTools.getInstance(appContext);

        // If the flag check throws, hasAudioFlag stays false and the error is logged and reported
        // instead of failing construction.
        try {
            hasAudioFlag = AudioFlagHelper.isEnabled(appContext);
        } catch (Exception e) {
            logger.error(e.getMessage());
            StatReporter4.reportRecordError(false, 10, 10, e.getMessage(), "");
        }
        // Prefers the calling thread's looper, so listener callbacks run on the thread that
        // created the recorder; a thread without a looper falls back to the main looper.
        if (Looper.myLooper() != null) {
            ms_handler = new RecordHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            ms_handler = new RecordHandler(Looper.getMainLooper());
        } else {
            ms_handler = null;
        }

        boolean update = false;

        // An enabled RecordParamsConf supplies both values as given, with no range check, and
        // skips the device probe below.
        final NewConf service = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
        if (service != null) {
            RecordParamsConfBean conf = (RecordParamsConfBean) service.getConfBean(ConfType.RecordParamsConf);
            if ((conf != null) && (conf.isEnable())) {
                sampleRate = conf.getSampleRate();
                frameBuffer =conf.getFrameBuffer();
                update = true;
            }
        }

        // The device probe runs only when there is no remote config and VivoKTVHelper does not
        // report support; with support and no config, 44100/441 remain.
        if (!update && !VivoKTVHelper.getInstance(appContext).isSupported()) {
            // Below API level 17 the defaults are kept.
            if (Build.VERSION.SDK_INT >= 17) {
                AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                String sampleRateStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                String framesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                try {
                    // getMinBufferSize only checks that the reported rate is usable for mono
                    // 16-bit capture; the size it returns is not kept.
                    int minBufferSize = AudioRecord.getMinBufferSize(Integer.parseInt(sampleRateStr),
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    if (minBufferSize == AudioRecord.ERROR_BAD_VALUE || minBufferSize == AudioRecord.ERROR) {
                        sampleRate = 44100;
                        frameBuffer = 441;
                    } else {
                        sampleRate = Integer.parseInt(sampleRateStr);
                        frameBuffer = Integer.parseInt(framesPerBuffer);

                        // Only 44100 and 48000 pass. A device reporting 48000 and 240 frames keeps
                        // both values, while one reporting 16000 falls back to 44100 and 441.
                        if (sampleRate != 48000 && sampleRate != 44100) {
                            sampleRate = 44100;
                            frameBuffer = 441;
                        }
                    }
                } catch (NumberFormatException e) {
                    // Also covers a null property, since Integer.parseInt(null) throws
                    // NumberFormatException; if only the frames value fails to parse, the rate
                    // already assigned is reset as well.
                    sampleRate = 44100;
                    frameBuffer = 441;
                }

            }
        }
        logger.info(StringFormatUtil.format("create recorder : sample:%d, buffer:%d", sampleRate, frameBuffer));
    }

    /**
     * Synchronized with releaseRecorder and with the progress loop's check, so initialization
     * never interleaves with a release or a position read.
     */
    public synchronized void createRecorder() {
        logger.info("create begin");
        int ret = nativeInit(appContext, true, sampleRate, frameBuffer, hasAudioFlag);
        // On this return code, a non-default rate is retried once at 44100/441 after releasing the
        // first attempt. If the rate was already 44100 there is no retry, and the nonzero ret
        // leaves initialized false.
        if (ret == android.R.attr.protectionLevel) { // 表示音频相关参数设置不正确，使用默认值重新初始化
            if (sampleRate != 44100) {
                sampleRate = 44100;
                frameBuffer = 441;
                // releaseRecorder locks the same instance, so calling it here only re-enters the
                // lock already held.
                releaseRecorder();
                ret = nativeInit(appContext, true, sampleRate, frameBuffer, hasAudioFlag);
            }
        }
        // Any nonzero result, including a failed retry, leaves initialized false, so the progress
        // loop never reports.
        if (ret != 0) {
            logger.error("native init error");
        } else {
            initialized = true;
        }
        logger.info("create end");
    }

    public void pause() {
        logger.info("pause");
        // Removing pending refreshes halts the 40 ms loop until resumeRecord posts a new one.
        nativePause(true);
        if (ms_handler != null) {
            ms_handler.removeMessages(MSG_REFRESH);
        }
    }

    public void resumeRecord() {
        logger.info("resumeRecord");
        nativePause(false);
        if (ms_handler != null) {
            ms_handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    public void setSaveSeekInfoPath(String path) {
        nativeSetSaveSeekInfoPath(path);
    }

    public void setRowPath(String path) {
        nativeSetRowPath(path);
    }

    public void prepare() {
        logger.info("prepare");
        nativePrepare();
    }

    /**
     * Besides starting the engine, posts the first MSG_REFRESH that begins the progress loop; if
     * createRecorder has not set initialized, the loop ends on its first run.
     */
    public void start25() {
        logger.info("start");
        nativeStart();
        if (ms_handler != null) {
            ms_handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    public void stop() {
        nativeStop();
    }

    public void setDiffSize(int size, String model) {
        logger.info("SetDiffSize band = " + HttpResponseChecker.getBrand()
                + ", model = " + HttpResponseChecker.getModel() + "; diff = " + size);
        nativeSetDiffSize(size, model);
    }

    public void setMetadataPath(String metadataPath) {
        nativeSetMetadataPath(metadataPath);
    }

    /**
     * Clearing the static field stops JniCallback and analyseVolume from posting anything, for
     * every instance.
     */
    public void detachHandler() {
        if (ms_handler != null) {
            ms_handler.removeMessages(MSG_REFRESH);
            ms_handler = null;
        }
    }

    /**
     * Reflects any fallback, so after createRecorder it may differ from the value chosen in the
     * constructor.
     */
    public int getSampleRate() {
        return sampleRate;
    }

    public void seekTo(long ms, long preSeekMs) {
        logger.debug("SeekTo " + ms + " preTime:" + preSeekMs);
        nativeSeekTo(ms, preSeekMs);
    }

    /**
     * 设置录制相关路径
     */
    public void setPaths(String recordPath, String savePath, String analysePath, String rowPath) {
        // analysePath is kept for analyseVolume, which reads it later on a worker thread.
        this.recordPath  = recordPath;
        this.savePath = savePath;
        this.analysePath = analysePath;
        this.rowPath = rowPath;
        nativeSetPath(recordPath, savePath, analysePath, rowPath);
    }

    public synchronized void releaseRecorder() {
        // Cleared before the native release, so a refresh that is already queued stops
        // rescheduling once it gets the lock.
        initialized = false;
        if (ms_handler != null) {
            ms_handler.removeMessages(MSG_REFRESH);
        } else {
            logger.error("release ms_handler == null");
        }
        nativerRelease();
    }

    public native int getState();

    public native long getDuration();

    public native long getCurrentPos();

    public native double getNormalizeRation();

    static {
        // The libraries load once when the class initializes, before any native method can run;
        // the logger is also assigned here, and every instance method logs through it.
        System.loadLibrary("ubeffecter");
        System.loadLibrary("ubfft");
        System.loadLibrary("audio_processing");
        logger = new Logger(NativeRecord.class.getName());
    }

    /**
     * Six does not clash with any HandlerMsg code, so refreshes share RecordHandler with the event
     * codes; JniCallback forwards neither 6 nor COMPLETE, so both arise only from Java code.
     */
    private static final int MSG_REFRESH = 6;

    /**
     * JniCallback forwards each native code except COMPLETE, keeping the same value as the
     * message's what.
     */
    private interface HandlerMsg {
        int RECORDSTART = 0;
        int RECORDSTOP = 1;
        int VOLADJUSTMENT = 2;
        int ERROR = 3;
        int RECORDSTATE = 4;
        int COMPLETE = 5;
        int RECORDFFTSTATE = 7;
        int RECORDDURATION = 8;
        int REPORT = 9;
    }

    /**
     * 录音核心返回
     */
    public static void JniCallback(int msg, int arg, String strArgs) {
        // Read once into a local, so the volatile field cannot turn null between the check and the
        // posts.
        Handler handler = ms_handler;
        if (handler == null) {
            return;
        }
        // Codes not listed fall through and are dropped; strArgs is attached only for ERROR,
        // RECORDSTATE, RECORDFFTSTATE and REPORT.
        switch (msg) {
            case HandlerMsg.RECORDSTART: {
                logger.debug(" JniMsg.RECORDSTART");
                handler.sendMessage(handler.obtainMessage(HandlerMsg.RECORDSTART,
                        arg, 0));
                break;
            }
            case HandlerMsg.RECORDSTOP: {
                logger.debug(" JniMsg.RECORDSTOP");
                handler.sendMessage(handler.obtainMessage(HandlerMsg.RECORDSTOP, 0, 0));
                break;
            }
            case HandlerMsg.VOLADJUSTMENT: {
                logger.debug(" JniMsg.VOLADJUSTMENT");
                handler.sendMessage(handler.obtainMessage(HandlerMsg.VOLADJUSTMENT,
                        arg, 0));
                break;
            }
            case HandlerMsg.ERROR: {
                logger.debug(" JniMsg.ERROR");
                handler.sendMessage(handler.obtainMessage(HandlerMsg.ERROR, arg, 0, strArgs));
                break;
            }
            case HandlerMsg.RECORDSTATE: {
                logger.error(" JniMsg.RECORDSTATE");
                handler.sendMessage(handler.obtainMessage(HandlerMsg.RECORDSTATE,
                        arg, 0, strArgs));
                break;
            }
            case HandlerMsg.RECORDDURATION: {
                logger.debug("JniMsg.RECORDDURATION " + arg);
                handler.sendMessage(handler.obtainMessage(HandlerMsg.RECORDDURATION,
                        arg, 0));
                break;
            }
            case HandlerMsg.RECORDFFTSTATE: {
                logger.info(" JniMsg.RECORDFFTSTATE:" + strArgs);
                handler.sendMessage(handler.obtainMessage(HandlerMsg.RECORDFFTSTATE,
                        arg, 0, strArgs));
                break;
            }
            case HandlerMsg.REPORT: {
                logger.debug("JniMsg.REPORT" + strArgs);
                handler.sendMessage(handler.obtainMessage(HandlerMsg.REPORT, arg, 0, strArgs));
                break;
            }
        }
    }

    /**
     * Runs the normalize analysis on a new thread so it stays off the handler's looper, then posts
     * COMPLETE with the volume as arg1 and the weight as arg2; the weight stays 1 when analysePath
     * is null.
     */
    private void analyseVolume(final int volume) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int weight = 1; // 权重
                try {
                    if (analysePath != null) {
                        weight = MediaTools.analyseNormalizeParam(analysePath, -1);
                    }

                    if (ms_handler != null) {
                        ms_handler.sendMessage(ms_handler.obtainMessage(HandlerMsg.COMPLETE,
                                volume, weight));
                    }
                } catch (Exception e) {
                    // Any failure becomes an ERROR message with code -100 and no string, so the
                    // listener receives onError(-100, null).
                    logger.error(e.getMessage());

                    if (ms_handler != null) {
                        ms_handler.sendMessage(ms_handler.obtainMessage(HandlerMsg.ERROR,
                                -100, 0));
                    }
                }
                logger.info("stop");
            }
        }).start();
    }

    public interface RecordListener {
        void onStart();

        void onVolumeAdjusted();

        void onError(int err, String value);

        void onRecordState(int state, int sampleRate, int frameBuffer, String strValue);

        void onFftState(int sampleRate, int frameBuffer, String strValue);

        void onReport(String strValue);

        void onComplete(float voice, float acc, float gain);

        void onProgress(int pos);

        void onAnalysisDone(int millsecs);
    }

    /**
     * Inner class bound to the instance that created it, so its messages reach that instance's
     * listener, rates and duration.
     */
    private class RecordHandler extends Handler {

        RecordHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerMsg.RECORDSTART: {
                    logger.info("HandlerMsg.RECORDSTART ");
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;
                }
                case HandlerMsg.RECORDSTOP: {
                    logger.info("HandlerMsg.RECORDSTOP ");
                    // A native stop ends the progress loop by removing the pending refresh.
                    if (ms_handler != null) {
                        ms_handler.removeMessages(MSG_REFRESH);
                    }
                    break;
                }
                case HandlerMsg.VOLADJUSTMENT: {
                    logger.info("HandlerMsg.VOLADJUSTMENT" + msg.arg1);
                    // onVolumeAdjusted fires at once, while the analysis result arrives later as a
                    // COMPLETE message.
                    analyseVolume(msg.arg1);
                    if (listener != null) {
                        listener.onVolumeAdjusted();
                    }
                    break;
                }
                case HandlerMsg.REPORT: {
                    if (listener != null) {
                        listener.onReport((String) msg.obj);
                    }
                    break;
                }
                case HandlerMsg.ERROR: {
                    logger.info("HandlerMsg.ERROR");
                    if (listener != null) {
                        listener.onError(msg.arg1, (String) msg.obj);
                    }
                    break;
                }
                case HandlerMsg.RECORDSTATE: {
                    logger.info("HandlerMsg.RECORDSTATE");
                    if (listener != null) {
                        // Adds the current sampleRate and frameBuffer, which are the values last
                        // passed to nativeInit, including any 44100/441 fallback.
                        listener.onRecordState(msg.arg1, sampleRate, frameBuffer, (String)msg.obj);
                    }
                    break;
                }
                case HandlerMsg.RECORDDURATION: {
                    logger.info("HandlerMsg.RECORDDURATION " + msg.arg1);
                    recordDuration = msg.arg1;
                    break;
                }
                case HandlerMsg.COMPLETE: {
                    gain = 3.16f;
                    logger.info("HandlerMsg.COMPLETE" + msg.arg1 + " " + msg.arg2 +" "+gain);
                    if (listener != null) {
                        // Values are scaled by 100: a volume of 80 and a weight of 120 reach
                        // onComplete as 0.8 and 1.2, together with the fixed gain of 3.16.
                        listener.onComplete(msg.arg1 / 100f, msg.arg2 / 100f, gain);
                        listener.onAnalysisDone(recordDuration);
                    }
                    break;
                }
                case HandlerMsg.RECORDFFTSTATE: {
                    if (listener != null) {
                        listener.onFftState(sampleRate, frameBuffer, (String)msg.obj);
                    }
                    break;
                }
                case MSG_REFRESH: {
                    if (listener != null) {
                        // Locks the instance, so releaseRecorder cannot clear initialized or
                        // release the engine between the check and getCurrentPos.
                        synchronized (NativeRecord.this) {
                            if (initialized) {
                                listener.onProgress((int) getCurrentPos());

                                logger.debug("HandlerMsg.MSG_REFRESH: " + getCurrentPos());

                                if (ms_handler != null) {
                                    // Reschedules itself every 40 ms while initialized; pause,
                                    // RECORDSTOP, releaseRecorder and detachHandler remove the
                                    // pending message to stop it.
                                    ms_handler.sendEmptyMessageDelayed(MSG_REFRESH, 40);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }

    }

}
