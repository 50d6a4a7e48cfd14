/*
 * Maps each section of the remote configuration JSON to the key it appears under inside the
 * "config" object and to the BaseConfBean subclass that holds it once parsed.
 * NewConfImpl.parseConfs walks values() in declaration order, looks up getName() in the downloaded
 * config, creates getClazz() by reflection, and stores the result keyed by the constant itself.
 * Callers then fetch that bean with getConfBean(ConfType). Keys are matched exactly and
 * case-sensitively, so renaming a constant changes nothing on the wire, but changing its key
 * string does. Two constants may share a bean class and still get separate entries.
 */
package com.vv51.mvbox.conf.newconf;

import com.vv51.mvbox.conf.newconf.bean.AnrTimeLength;
import com.vv51.mvbox.conf.newconf.bean.AsyncBufferCount;
import com.vv51.mvbox.conf.newconf.bean.BaseConfBean;
import com.vv51.mvbox.conf.newconf.bean.BeautyParamConfBean;
import com.vv51.mvbox.conf.newconf.bean.BeautySwitchConfBean;
import com.vv51.mvbox.conf.newconf.bean.CameraFrameRateLimitConfBean;
import com.vv51.mvbox.conf.newconf.bean.CameraLittleResolutionConfBean;
import com.vv51.mvbox.conf.newconf.bean.CpuFrequencyBean;
import com.vv51.mvbox.conf.newconf.bean.CpuPerformanceBean;
import com.vv51.mvbox.conf.newconf.bean.CustomToastConfBean;
import com.vv51.mvbox.conf.newconf.bean.DaemonConfBean;
import com.vv51.mvbox.conf.newconf.bean.DraftsConfBean;
import com.vv51.mvbox.conf.newconf.bean.EnableEvaluateConfBean;
import com.vv51.mvbox.conf.newconf.bean.FindPlayerImgScaleConfBean;
import com.vv51.mvbox.conf.newconf.bean.FloatWndConfBean;
import com.vv51.mvbox.conf.newconf.bean.FrescoLoggerBean;
import com.vv51.mvbox.conf.newconf.bean.GiftDownloadSpeedConfBean;
import com.vv51.mvbox.conf.newconf.bean.GlobalReportIntervalBean;
import com.vv51.mvbox.conf.newconf.bean.HardWareReadConfigBean;
import com.vv51.mvbox.conf.newconf.bean.ImageLoadTimeConfigBean;
import com.vv51.mvbox.conf.newconf.bean.JavaAudioRecordAPIBean;
import com.vv51.mvbox.conf.newconf.bean.JavaAudioRecordAPIOpenBean;
import com.vv51.mvbox.conf.newconf.bean.KRoomMicBackgroundBean;
import com.vv51.mvbox.conf.newconf.bean.KRoomRecordParamsConfBean;
import com.vv51.mvbox.conf.newconf.bean.KRoomShareTextConfBean;
import com.vv51.mvbox.conf.newconf.bean.KroomAsyncConfBean;
import com.vv51.mvbox.conf.newconf.bean.KroomCanUseNativeFeedbackConfBean;
import com.vv51.mvbox.conf.newconf.bean.LivePlayerBean;
import com.vv51.mvbox.conf.newconf.bean.LiveRecordParamsConfBean;
import com.vv51.mvbox.conf.newconf.bean.LocalVideoPlayerBean;
import com.vv51.mvbox.conf.newconf.bean.LogConfBean;
import com.vv51.mvbox.conf.newconf.bean.LoginInterceptorBean;
import com.vv51.mvbox.conf.newconf.bean.VeltaTixLogConfBean;
import com.vv51.mvbox.conf.newconf.bean.NativeFeedbackParamsConfBean;
import com.vv51.mvbox.conf.newconf.bean.PlayerCacheConfBean;
import com.vv51.mvbox.conf.newconf.bean.RecordParamsConfBean;
import com.vv51.mvbox.conf.newconf.bean.RecordPauseEnableConfBean;
import com.vv51.mvbox.conf.newconf.bean.ReportChatMessageTraceBean;
import com.vv51.mvbox.conf.newconf.bean.ReportChatWSBean;
import com.vv51.mvbox.conf.newconf.bean.ReportCurrentFreqConfBean;
import com.vv51.mvbox.conf.newconf.bean.ReportDbTimeOutBean;
import com.vv51.mvbox.conf.newconf.bean.ReportDelayBean;
import com.vv51.mvbox.conf.newconf.bean.ReportFrescoDebugDrawBean;
import com.vv51.mvbox.conf.newconf.bean.ReportFrescoListenerBean;
import com.vv51.mvbox.conf.newconf.bean.ReportLogConfBean;
import com.vv51.mvbox.conf.newconf.bean.ReportUserCardBean;
import com.vv51.mvbox.conf.newconf.bean.SVDiskCacheCleanConfBean;
import com.vv51.mvbox.conf.newconf.bean.SVTakePhotoRenderConfigBean;
import com.vv51.mvbox.conf.newconf.bean.ScoreScaleConfBean;
import com.vv51.mvbox.conf.newconf.bean.ShareStatisticConfBean;
import com.vv51.mvbox.conf.newconf.bean.SmallVideoExportConfBean;
import com.vv51.mvbox.conf.newconf.bean.SmallVideoFeedbackCacheConfBean;
import com.vv51.mvbox.conf.newconf.bean.SocialStatisticConfBean;
import com.vv51.mvbox.conf.newconf.bean.StatNetworkSpeedConfBean;
import com.vv51.mvbox.conf.newconf.bean.StatisticDataDirConfBean;
import com.vv51.mvbox.conf.newconf.bean.StatisticLoginRspMsgConfBean;
import com.vv51.mvbox.conf.newconf.bean.StorageReadConfigBean;
import com.vv51.mvbox.conf.newconf.bean.SupportOaIdConfBean;
import com.vv51.mvbox.conf.newconf.bean.SvideoDecoderParamsConfBean;
import com.vv51.mvbox.conf.newconf.bean.SvideoRecordParamsConfBean;
import com.vv51.mvbox.conf.newconf.bean.SwipeBackBean;
import com.vv51.mvbox.conf.newconf.bean.SystemSo;
import com.vv51.mvbox.conf.newconf.bean.UploadCpuInfoConfBean;
import com.vv51.mvbox.conf.newconf.bean.UploadLogInCrashConfBean;
import com.vv51.mvbox.conf.newconf.bean.UploadPcmConfBean;
import com.vv51.mvbox.conf.newconf.bean.VpPictureSizeBean;
import com.vv51.mvbox.conf.newconf.bean.WXShareControlConfBean;
import com.vv51.mvbox.conf.newconf.bean.WeexEnableConfBean;
import com.vv51.mvbox.conf.newconf.bean.WeexReportEnableConfBean;
import com.vv51.mvbox.conf.newconf.bean.WeexWebSocketReportEnableBean;
import com.vv51.mvbox.util.vvsp.SpCheckoutConfBean;
import com.vv51.mvbox.util.vvsp.VapCpuLimitConfBean;

/**
 * Every constant adds one possible entry to the parsed bean map. Its bean class needs a public
 * no-arg constructor: otherwise newInstance throws, parseConfs logs the error and skips that
 * section, and getConfBean returns null for it.
 */
public enum ConfType {

    /**
     * The key is all lowercase, so a server section named "beautyParam" would not match and no
     * bean would be created.
     */
    BeautyParam("beautyparam", BeautyParamConfBean.class), // 美颜参数配置

    ScoreScale("scoreScale", ScoreScaleConfBean.class), // 打分比例

    CameraFrameRateLimit("cameraFrameRateLimit", CameraFrameRateLimitConfBean.class), // 相机帧率

    CameraLittleResolution("cameraLittleRes", CameraLittleResolutionConfBean.class),

    BeautySwitch("beautySwitch", BeautySwitchConfBean.class), // 美颜开关

    StatNetworkSpeed("statNetworkSpeed", StatNetworkSpeedConfBean.class), // 统计网速

    PlayerCache("playerCache", PlayerCacheConfBean.class), // 播放缓存

    FindPlayerImgScale("findPlayerImgScale", FindPlayerImgScaleConfBean.class),

    EnableEvaluate("enableEvaluate", EnableEvaluateConfBean.class), // 是否开启评价功能

    SocialStatistic("socialStatistic", SocialStatisticConfBean.class), // 是否开启聊天统计

    JavaAudioRecordAPI("javaAudioRecordAPI", JavaAudioRecordAPIBean.class), // 是否使用Java的AudioRecord

    StatisticDataDir("statisticDataDir", StatisticDataDirConfBean.class),

    /**
     * The constant has the same name as its bean class, while the JSON key is the different string
     * "KroomMicBackground".
     */
    KRoomMicBackgroundBean("KroomMicBackground", KRoomMicBackgroundBean.class), // K歌伴唱麦克风背景配置

    StatisticLoginRspMsgConfBean("statisticLoginRspMsg", StatisticLoginRspMsgConfBean.class), // 登录响应数据统计

    KRoomShareTextConfBean("kroomShareText", KRoomShareTextConfBean.class),

    ReportCurrentFreqConfBean("ReportCurrentFreq",ReportCurrentFreqConfBean.class),
    /**
     * The key "DaemonOpen" differs from both the constant and class names; the server must send
     * exactly this string.
     */
    DaemonConfBean("DaemonOpen", DaemonConfBean.class), //开启保活

    WXShareControl("WXShareControl", WXShareControlConfBean.class),

    /**
     * This entry is looked up under "BgKeepAlive", not under a name derived from the constant or
     * class.
     */
    FloatWndConfBean("BgKeepAlive", FloatWndConfBean.class),

    ShareStatistic("shareStatistic", ShareStatisticConfBean.class),

    /**
     * This entry and LiveAsyncBufferCount both build an AsyncBufferCount, but each instance is
     * parsed from its own section and stored under its own constant.
     */
    KRoomAsyncBufferCount("kroomAsyncBufferCount", AsyncBufferCount.class),

    KRoomAsync("KroomAsync",KroomAsyncConfBean.class),

    LiveAsyncBufferCount("liveAsyncBufferCount", AsyncBufferCount.class),

    ReportLog("ReportLog", ReportLogConfBean.class),

    /**
     * The JSON key "VeltaTixLogEnable" is what parseConfs searches for; the constant name plays no
     * part in the lookup.
     */
    REPORT_MEI_SHE_LOG("VeltaTixLogEnable", VeltaTixLogConfBean.class),

    UploadPcm("uploadPcm", UploadPcmConfBean.class),

    UploadCpuInfo("uploadCpuInfo", UploadCpuInfoConfBean.class),

    ReportChatWS("reportChatWS", ReportChatWSBean.class),

    /**
     * This entry reuses SocialStatisticConfBean under a separate key, so its values come only from
     * the "logSessionChange" section.
     */
    LogSessionChange("logSessionChange", SocialStatisticConfBean.class),

    ReportChatMessageTrace("reportChatMessageTrace", ReportChatMessageTraceBean.class),

    ReportDelay("reportDelay", ReportDelayBean.class),

    WeexEnable("weexEnable", WeexEnableConfBean.class),

    WeexReportEnable("weexReportEnable", WeexReportEnableConfBean.class),

    WeexWebSocketReportEnable("WeexWebSocketReportEnable", WeexWebSocketReportEnableBean.class),

    SVTakePhotoRenderConfig("SVTakePhotoRenderConfig",SVTakePhotoRenderConfigBean.class),

    VpPictureSizeCount("vpPictureSizeCount", VpPictureSizeBean.class),

    /**
     * This entry and KRoomRecordParamsConf are independent sections with different keys and bean
     * classes.
     */
    RecordParamsConf("RecordParams",RecordParamsConfBean.class),
    KRoomRecordParamsConf("KroomRecordParams",KRoomRecordParamsConfBean.class),

    RecordPauseReportEnableConf("RecordPauseReportEnable", RecordPauseEnableConfBean.class),

    LiveRecordParams("LiveRecordParams",LiveRecordParamsConfBean.class),

    CustomToast("CustomToast",CustomToastConfBean.class),

    DraftsReport("DraftsReport", DraftsConfBean.class),

    JavaAudioRecordAPIOpen("JavaAudioRecordAPIOpen", JavaAudioRecordAPIOpenBean.class),

    /**
     * This key and the next three end in a literal "Bean" suffix, so the server must send section
     * names ending that way.
     */
    LoginInterceptor("LoginInterceptorBean", LoginInterceptorBean.class),

    ReportFrescoListener("ReportFrescoListenerBean", ReportFrescoListenerBean.class),

    FrescoLogger("FrescoLoggerBean", FrescoLoggerBean.class),

    ReportFrescoDebugDraw("ReportFrescoDebugDrawBean", ReportFrescoDebugDrawBean.class),

    SwipeBack("SwipeBackBean", SwipeBackBean.class),

    /**
     * The lookup key is "svideoRecorderFPS", which is unrelated to the constant's spelling.
     */
    SvideoRecordParames("svideoRecorderFPS", SvideoRecordParamsConfBean.class),

    SvideoDecoderParames("SvideoDecoderParams", SvideoDecoderParamsConfBean.class),

    ReportDbTimeOut("ReportDbTimeOutBean", ReportDbTimeOutBean.class),

    GiftDownloadSpeed("GiftResDownloadSpeed", GiftDownloadSpeedConfBean.class),

    ReportUserCard("ReportUserCard", ReportUserCardBean.class),

    SMALL_VIDEO_EXPORT_CONFIG("SVideoExportConfig", SmallVideoExportConfBean.class),

    LogConfig("LogConf", LogConfBean.class),

    GlobalReportInterval("GlobalReportInterval", GlobalReportIntervalBean.class),

    LIVE_PLAYER("LivePlayer", LivePlayerBean.class),

    LOCAL_VIDEO_PLAYER("LocalVideoPlayer", LocalVideoPlayerBean.class),

    SYSTEM_SO("SystemSO", SystemSo.class),

    /**
     * The constant's name does not appear in the data; the section is read from "cpuRate".
     */
    CPU_FREQUENCY_MAX("cpuRate", CpuFrequencyBean.class),

    CPU_PERFORMANCE("CpuPerformanceNew", CpuPerformanceBean.class),

    SMALL_VIDEO_FEEDBACK_CACHE("SVideoFeedbackCache", SmallVideoFeedbackCacheConfBean.class),

    /**
     * The key carries a trailing "2", so a section named "SupportOaId" is ignored.
     */
    SUPPORT_OAID("SupportOaId2", SupportOaIdConfBean.class),

    /**
     * The section key "ReportStorage" differs from the constant name StorageReadConfig.
     */
    StorageReadConfig("ReportStorage", StorageReadConfigBean.class),

    UploadLogInCrashConfBean("UploadLogInCrash", UploadLogInCrashConfBean.class),

    HARDWARE_READ_CONFIG("ReportHardWare", HardWareReadConfigBean.class),

    IMAGE_LOAD_TIME_CONFIG("ImageLoadTime", ImageLoadTimeConfigBean.class),

    /**
     * This bean class and the one for SP_CHECKOUT_CONFIG are imported from the util.vvsp package;
     * the constructor's bound still requires them to extend BaseConfBean.
     */
    VAP_CPU_LIMIT_CONFIG("VapCpuLimitConfig", VapCpuLimitConfBean.class),

    SV_DISK_CACHE_CLEAN("SVDiskCacheClean", SVDiskCacheCleanConfBean.class),

    SP_CHECKOUT_CONFIG("SpCheckout", SpCheckoutConfBean.class),

    /**
     * The constant and its bean class share one name; in the class literal the name refers to the
     * imported type.
     */
    AnrTimeLength("AnrTimeLength", AnrTimeLength.class),

    KroomCanUseNativeFeedbacksConf("KroomCanUseNativeFeedback", KroomCanUseNativeFeedbackConfBean.class),

    NativeFeedbackParams("NativeFeedbackParams", NativeFeedbackParamsConfBean.class),
    /**
     * This lone semicolon ends the constant list, so new constants go above it.
     */
    ;

    /**
     * This holds the JSON section key, which is what getName() returns; it is not the constant
     * identifier that the final Enum.name() returns.
     */
    private final String name;
    /**
     * The bound restricts entries to BaseConfBean subclasses, which lets parseConfs call setType
     * and parse on any created instance without a cast.
     */
    private final Class<? extends BaseConfBean> clazz;

    /**
     * This constructor runs once per constant when the enum is initialised.
     */
    ConfType(String name, Class<? extends BaseConfBean> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    /**
     * parseConfs instantiates this class reflectively, and callers of getConfBean must cast to a
     * type compatible with it.
     */
    public Class<? extends BaseConfBean> getClazz() {
        return clazz;
    }

    /**
     * This returns the exact, case-sensitive key used in containsKey and getJSONObject on the
     * "config" object.
     */
    public String getName() {
        return name;
    }
}
