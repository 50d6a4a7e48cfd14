/*
 * Drives in-ear vocal feedback through the Huawei Audio Kit karaoke feature. A public call runs
 * its protected worker directly when made on the main thread; from any other thread it posts a
 * message to a main-looper Handler, which maps codes 0 to 6 onto the workers. Support is learned
 * asynchronously: init creates the kit, the kit's result callback later reports success or an
 * unsupported code, and notifySupported stores the answer in static fields shared by all
 * instances. An open requested before the feature reports success is remembered in pendingOpen and
 * replayed from onKaraokeSuccess. Once the feature is enabled, openKaraoke pushes the stored
 * effect, equalizer and volume values into the kit.
 */
package com.vv51.mvbox.avbase.feedback.huawei;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;

import feedback.FeedbackDevice;

import logging.Logger;

import com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback;

/**
 * 华为 Audio Kit 返送，所有操作切换到主线程执行
 */
public class HuaweiFeedbackSdk implements FeedbackDevice {
    private Logger logger = Logger.getLogger(getClass());
    private HwAudioKit audioKit = null;
    private HwAudioKaraokeFeatureKit karaokeKit = null;
    private Context appContext = null;
    private boolean initialized = false;
    private boolean started = false;
    /**
     * These hold the last effect (type 0) and equalizer (type 1) values accepted by setEffect2,
     * and openKaraoke reapplies them after enabling the feature, so a change made while closed
     * still takes effect on open.
     */
    private int vocalEffectValue = 1;
    private int vocalEqualizerValue = 1;
    /**
     * This stored volume is reapplied on each successful open. It is updated only when
     * setFeedBackVolume2 passes its readiness check.
     */
    private int feedbackVolume = 50;
    /**
     * Set true only by onKaraokeSuccess and cleared by releaseKit. It differs from
     * isKaraokeReady(), which checks the support answer and the kit objects.
     */
    private boolean karaokeReady = false;
    /**
     * Set when an open arrives before karaokeReady, and cleared by close, by release or when
     * onKaraokeSuccess replays the open.
     */
    private boolean pendingOpen = false;

    private Handler handler = null;

    /**
     * Message codes: 0 init, 1 open, 2 volume with the level in arg1, 3 effect with the type in
     * arg1 and the value in arg2, 4 close, 5 release, 6 support check. The workers' return codes
     * are dropped here, so a posted call reports only the 0 returned by its public method.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initKit();
                    break;
                case 1:
                    openKaraoke();
                    break;
                case 2:
                    setFeedBackVolume2(msg.arg1);
                    break;
                case 3:
                    setEffect2(msg.arg1, msg.arg2);
                    break;
                case 4:
                    closeKaraoke();
                    break;
                case 5:
                    releaseKit();
                    break;
                case 6:
                    checkSupported();
                    break;
                default:
                    break;
            }
            // Returning false tells the Handler the message is not fully handled, so its own
            // handleMessage is still invoked afterwards.
            return false;
        }

    };

    /**
     * These fields are static, so one support answer is shared by every instance in the process.
     * supportChecked is volatile because isDeviceSupport and checkSupportedAsync read it from
     * whichever thread calls them.
     */
    private static boolean checkRequested;
    private static boolean supported;
    private static volatile boolean supportChecked;

    /**
     * Holds the most recent code delivered by the kit's result callback.
     */
    private int resultCode;
    /**
     * Of the handled codes, 2 and 1806 record the device as unsupported, 1000 marks the feature
     * ready and may replay a pending open, and 1001, 1002 and 1003 rebuild the karaoke feature.
     * Every other code is only logged.
     */
    private IAudioKitCallback resultListener = new IAudioKitCallback() {
        @Override
        public void onResult(int code) {
            resultCode = code;
            switch (resultCode) {
                case 0:
                    logger.info("AUDIO_KIT_SUCCESS");
                    break;
                case -2:
                    logger.error("SERVICE_BIND_ERROR");
                    break;
                case 2:
                    logger.error("VENDOR_NOT_SUPPORTED");
                    notifySupported(false);
                    break;
                case 4:
                    logger.info("AUDIO_KIT_SERVICE_DISCONNECTED");
                    break;
                case 5:
                    logger.error("AUDIO_KIT_SERVICE_LINKFAILED");
                    break;
                case -1:
                    logger.error("GET_LATENCY_FAIL");
                    break;
                case 6:
                    logger.error("AUDIO_KIT_SERVICE_DIED");
                    break;
                case 7:
                    logger.error("APP_CONTEXT_NULL");
                    break;
                case 1000:
                    logger.info("KARAOKE_SUCCESS");
                    onKaraokeSuccess();
                    break;
                case 1805:
                    logger.warn("KARAOKE_WIRED_HEADSET_NOT_PLUG_IN");
                    break;
                case 1806:
                    notifySupported(false);
                    logger.error("PLATEFORM_NOT_SUPPORT");
                    break;
                case 1001:
                    logger.info("KARAOKE_SERVICE_DISCONNECTED");
                    recreateKaraoke();
                    break;
                case 1002:
                    logger.error("KARAOKE_SERVICE_LINKFAIL");
                    recreateKaraoke();
                    break;
                case 1003:
                    logger.error("KARAOKE_SERVICE_DIED");
                    recreateKaraoke();
                    break;
                case 1807:
                    logger.error("PARAME_VALUE_ERROR");
                    break;
                default:
                    logger.info("unknown result code");
                    break;
            }
        }
    };

    public HuaweiFeedbackSdk(Context context) {
        appContext = context.getApplicationContext();
        // Binding the Handler to the main looper makes posted work run on the main thread,
        // whichever thread constructed the object.
        handler = new Handler(Looper.getMainLooper(), messageCallback);
    }

    /**
     * 判断华为设备是否支持返听
     */
    @Override
    public boolean isDeviceSupport() {
        // A cached answer is returned at once. Otherwise init is started, but supported changes
        // only through notifySupported from the kit callback, so this call returns the value held
        // at this moment, which is false until some instance has recorded true.
        if (supportChecked)
            return supported;
        if (!initialized)
            init();
        return supported;
    }

    /**
     * @param volume [0,100]
     * @return 0 操作已执行，错误码 操作无效，错误信息查看错误码用以查看callback的错误类型
     * 注意：如果不支持返送，应该返回 256
     */
    @Override
    public int setFeedBackVolume(int volume) {
        // On the main thread the worker's own code comes back, for example 256 when the kit is not
        // ready. From other threads the volume is posted in arg1 and 0 is returned before the kit
        // sees it.
        if (isMainThread())
            return setFeedBackVolume2(volume);

        handler.sendMessage(handler.obtainMessage(2, volume, 0));
        return 0;
    }

    @Override
    public int close() {
        if (isMainThread())
            return closeKaraoke();

        handler.sendEmptyMessage(4);
        return 0;
    }

    /**
     * 异步检查当前设备是数否支持返听
     */
    public void checkSupportedAsync() {
        if (supportChecked)
            return;
        if (isMainThread()) {
            checkSupported();
        } else {
            handler.sendEmptyMessage(6);
        }
    }

    protected int checkSupported() {
        logger.infoFormat("checkSupported tid:(%d,%s)", Thread.currentThread().getId(), Thread.currentThread().getName());
        // An instance that is already initialized has a kit whose callback will report the answer.
        // checkRequested is set only for a fresh init, so that notifySupported releases this
        // check-only kit once the answer arrives.
        if (initialized)
            return 0;
        checkRequested = true;
        init();
        return 0;
    }

    protected int closeKaraoke() {
        logger.info("close");
        // Returns 256 when the feature is unusable and either the support answer is already known
        // or a kit object is missing. If support is still unknown and both kits exist, the call
        // falls through to cancel a pending open.
        if (!isKaraokeReady() && (supportChecked || karaokeKit == null || audioKit == null))
            return 256;

        // Before the success callback there is nothing to disable, so the only effect is to cancel
        // the remembered open.
        if (!karaokeReady) {
            logger.info("close before karaoka success");
            pendingOpen = false;
            return 0;
        }

        int errno = karaokeKit.enableKaraokeFeature(false);
        if (errno != 0) {
            logger.errorFormat("close error,errno:%d", errno);
            return errno;
        }

        // started is cleared only when the kit accepts the disable. On an error it keeps its old
        // value and the kit's errno is returned.
        started = false;
        return 0;
    }

    protected int initKit() {
        logger.info("init");
        // The kit is only built on Android 7.0 (API 24) and later. On older versions initialized
        // still becomes true but both kit fields stay null, so isKaraokeReady stays false and open
        // and close return 256.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            audioKit = new HwAudioKit(appContext, resultListener);
            karaokeKit = (HwAudioKaraokeFeatureKit) audioKit.createFeature(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
        }
        initialized = true;
        return 0;
    }

    protected int openKaraoke() {
        logger.info("open");
        // Same guard as closeKaraoke. Getting past it without karaokeReady means the kit exists
        // but has not yet reported success.
        if (!isKaraokeReady() && (supportChecked || karaokeKit == null || audioKit == null))
            return 256;

        if (!karaokeReady) {
            logger.info("open before karaoka success");
            // Remembered so that onKaraokeSuccess calls open again once the feature is ready. 0 is
            // returned even though nothing is enabled yet.
            pendingOpen = true;
            return 0;
        }

        int errno = karaokeKit.enableKaraokeFeature(true);
        if (errno != 0) {
            logger.errorFormat("open error,errno:%d", errno);
            return errno;
        }

        // set current settings to karaoke
        setEffect(0, vocalEffectValue);
        setEffect(1, vocalEqualizerValue);
        setFeedBackVolume(feedbackVolume);

        // started becomes true even if one of the three settings above failed, since their return
        // codes are ignored. With no earlier calls, the settings sent are effect 1, equalizer 1
        // and volume 50.
        started = true;
        return 0;
    }

    protected int releaseKit() {
        logger.info("release");
        // started is true only after a successful open, so the feature is disabled before its
        // objects are destroyed.
        if (started)
            closeKaraoke();

        // The karaoke feature is destroyed before the audio kit it was created from.
        if (karaokeKit != null) {
            karaokeKit.destroy();
            karaokeKit = null;
        }

        if (audioKit != null) {
            audioKit.destroy();
            audioKit = null;
        }

        // Only instance state is reset here. The static supported and supportChecked answer
        // survives, so a later isDeviceSupport returns it without creating a kit.
        initialized = false;
        pendingOpen = false;
        karaokeReady = false;

        return 0;
    }

    /**
     * 初始化
     *
     * @return 0 操作已执行，错误码 操作无效，错误信息查看错误码用以查看callback的错误类型
     * 注意：如果不支持返送，应该返回 256
     */
    @Override
    public int init() {
        if (initialized)
            return 0;

        // Off the main thread, initialization is only queued and 0 is returned, so initialized and
        // the kit objects are not yet set when this call returns.
        if (isMainThread())
            return initKit();

        handler.sendEmptyMessage(0);
        return 0;
    }

    /**
     * 是否打开
     */
    @Override
    public boolean isStarted() {
        return started;
    }

    protected int setEffect2(int effectType, int effect) {
        logger.infoFormat("setEffect %d %d", effectType, effect);
        // Nothing is stored when the kit is unusable, so a value set before support is known is
        // dropped and 256 is returned.
        if (!isKaraokeReady())
            return 256;

        HwAudioKaraokeFeatureKit.ParameName cmdId;
        switch (effectType) {
            case 0:
                cmdId = HwAudioKaraokeFeatureKit.ParameName.CMD_SET_AUDIO_EFFECT_MODE_BASE;
                vocalEffectValue = effect;
                break;
            case 1:
                cmdId = HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_EQUALIZER_MODE;
                vocalEqualizerValue = effect;
                break;
            // Any other type sends its value with the base effect-mode command but stores nothing,
            // so it is not reapplied on open. For example, setEffect(2, 3) sends 3 once.
            default:
                cmdId = HwAudioKaraokeFeatureKit.ParameName.CMD_SET_AUDIO_EFFECT_MODE_BASE;
                break;
        }

        // A value stored above before success is sent when openKaraoke reapplies the settings.
        if (!karaokeReady) {
            logger.info("setEffect before karaoka success");
            return 0;
        }

        int errno = karaokeKit.setParameter(cmdId, effect);
        // A kit error is logged here and its errno returned, as on the volume path.
        if (errno != 0) {
            logger.errorFormat("setEffect(%d,%d) error,errno:%d", effectType, effect, errno);
            return errno;
        }

        return 0;
    }

    protected int setFeedBackVolume2(int volume) {
        logger.infoFormat("setFeedBackVolume %d", volume);
        if (!isKaraokeReady())
            return 256;
        // Like the effect values, the volume is stored only after the readiness check, so it is
        // then reapplied by the next successful open.
        feedbackVolume = volume;
        if (!karaokeReady) {
            logger.info("setFeedBackVolume before karaoka success");
            return 0;
        }

        int errno = karaokeKit.setParameter(HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_VOLUME_BASE, volume);
        if (errno != 0) {
            logger.infoFormat("setFeedBackVolume(%d) error,errno:%d", volume, errno);
            return errno;
        }

        return 0;
    }

    /**
     * 设置音效
     *
     * @return 0 操作已执行，错误码 操作无效
     * 注意：如果不支持返送，应该返回 256
     */
    @Override
    public int setEffect(int effectType, int effect) {
        // Same dispatch as the other public calls: synchronous on the main thread, otherwise
        // posted with the type in arg1 and the value in arg2.
        if (isMainThread()) {
            return setEffect2(effectType, effect);
        }

        handler.sendMessage(handler.obtainMessage(3, effectType, effect));

        return 0;
    }

    protected boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    protected boolean isKaraokeReady() {
        // Support must already be recorded as true and both kit objects must exist. karaokeReady
        // is checked separately by each worker.
        return supported && karaokeKit != null && audioKit != null;
    }

    protected void notifySupported(boolean supported) {
        // Both fields are static, so assigning them through this updates the answer for every
        // instance.
        this.supported = supported;
        this.supportChecked = true;
        logger.infoFormat("notifySupported %b", this.supported);
        // A kit created only for a support check is released once the answer is known. From a
        // non-main thread, release posts that work to the main thread.
        if (checkRequested) {
            checkRequested = false;
            release();
        }
    }

    /**
     * 打开返听
     * 注意，此方法为异步。不同于其他方法，此方法执行完不一定真正的打开。
     * 如果初始化未完成，会等待初始化完成后自动打开。
     *
     * @return 0 操作已执行，错误码 操作无效，错误信息查看错误码用以查看callback的错误类型
     * 注意：如果不支持返送，应该返回 256
     */
    @Override
    public int open() {
        if (isMainThread())
            return openKaraoke();

        handler.sendEmptyMessage(1);
        return 0;
    }

    protected void onKaraokeSuccess() {
        // A success that arrives after release has cleared the kit is ignored.
        if (karaokeKit == null)
            return;

        // Readiness is set before the answer is recorded. For a check-only instance,
        // notifySupported releases the kit, and on the main thread that clears pendingOpen, so no
        // open follows.
        karaokeReady = true;
        notifySupported(karaokeKit.isKaraokeFeatureSupport());
        if (pendingOpen) {
            // Cleared before open is called, so a later success callback does not open a second
            // time.
            pendingOpen = false;
            open();
        }
    }

    protected void recreateKaraoke() {
        // The replacement feature is created from the existing audio kit only while initialized.
        // karaokeReady keeps its current value.
        if (initialized && audioKit != null) {
            logger.info("recreateKaraokeIfNeed");
            karaokeKit = (HwAudioKaraokeFeatureKit) audioKit.createFeature(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
        }
    }

    /**
     * 释放
     *
     * @return 0 操作已执行，错误码 操作无效
     * 注意：如果不支持返送，应该返回 256
     */
    @Override
    public int release() {
        // On the main thread this runs releaseKit at once. Elsewhere it posts message 5 and
        // returns 0 before anything is destroyed.
        if (isMainThread())
            return releaseKit();

        handler.sendEmptyMessage(5);
        return 0;
    }
}
