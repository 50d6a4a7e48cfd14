package com.vv51.mvbox.conf;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.my.vvalbum.AlbumPathUtils;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.svideo.utils.VideoUtils;
import com.vv51.mvbox.util.BufferUtils;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.DeviceSettings;
import com.vv51.mvbox.vvbase.SHandler;

import recommend.RankingDataTable;

import logging.Logger;

import logupload.LogManager;

import rx.Subscription;

import sign.SignatureUtils;

import comment.DynamicCommentArgs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds request urls by joining a domain from AppConfig with a ConfigItem template. It also
 * pulls, caches and applies the remote configuration. Every template field must be set before its
 * getter is called, or the getter throws.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    private ConfigItem mActivityFamilyUrl;
    private ConfigItem mWeixinQukuShareUrl;
    private ConfigItem mWeixinWorkShareUrl;
    private Logger mLog = Logger.create(getClass());
    private Context m_Context = null;
    private ServiceFactory m_ServiceFactory = null;
    private SHandler m_Handler;
    /**
     * Volatile so a change made on one thread is seen by others without locking.
     */
    private volatile boolean mIsAppRunningInfo;
    private Subscription mAppRunningInfoSub;
    private ConfigItem m_confUrl;
    private LogManager mLogManager = LogManager.getInstance();
    private LogManager.LogManagerCallback mLogManagerCallBack;
    private ConfigItem m_uploadLogConf;
    private ConfigItem phoneBlackList;
    private ConfigItem beautyFace;
    private ConfigItem connectmic;
    private ConfigItem gpuBeautyFace;
    private ConfigItem cameraFrameRateConfig;
    private ConfigItem mediaCodecFrameRateMustEqualWithCameraFrameRate;
    private ConfigItem connectMicBlackList;
    private ConfigItem screenrecordFlvMuxerList;
    private ConfigItem mediaCodecEncoders;
    private ConfigItem familyCSIMId;
    private ConfigItem mRecordSamplingRateConf;
    private ConfigItem m_QQAppId;
    private ConfigItem m_weixinAppId;
    private ConfigItem m_weixinSecretKey;
    private ConfigItem bindMobileBySmsCodeUrl;
    private ConfigItem m_roomShareUrl;
    private ConfigItem m_ispUrl;

    private ConfigItem musicianUrl;
    private ConfigItem getFavouriteUserUrl;

    private ConfigItem wantVerifyUrl;
    private ConfigItem addRoomUserFavoriteUrl;
    private ConfigItem authentication;
    private ConfigItem bindPhone;
    private ConfigItem addDrawPicCollect;
    private ConfigItem mAddLiveSongList;
    private ConfigItem addNameless;
    private ConfigItem addDNDUrl;
    private ConfigItem mAddContactNoteUrl;
    private ConfigItem applyForJoinGroup;
    private ConfigItem addCustomEmoticonUrl;
    /**
     * Final fields like this one must be assigned in every constructor; the url getters below rely
     * on them being set.
     */
    private final ConfigItem mAddCommentInCollectionUrl;
    private ConfigItem mCancelApplyChangePhone;
private ConfigItem mAuthWebUrl;
    private ConfigItem smartVideoAddDrawPicCollect;
    private ConfigItem addTopicBrowseCountUrl;
    private ConfigItem albumCallbackCountUrl;
    private ConfigItem audioTurnTextdUrl;
    private ConfigItem JoinGroupUrl;
    private ConfigItem UpdateOpenGroupInfo;
    private ConfigItem addSpecialFollowUrl;
    private final ConfigItem mAddFansGroupMemberForClientUrl;
    private ConfigItem mBlockUserInfo;
    private ConfigItem mBatchCancelCollectUrl;

    private String getMvBoxDomainName() {
        return AppConfig.getInstance().getMvBoxDomain();
    }

    private String getWebDomainName() {
        return AppConfig.getInstance().getWebDomain();
    }

    private String get51VVDomainName() {
        return AppConfig.getInstance().get51VVDomain();
    }

    private String getClientProfilingDomainName() {
        return AppConfig.getInstance().getClientProfilingDomain();
    }

    private String getHeadUploadDomainName() {
        return AppConfig.getInstance().getHeadUploadDomain();
    }

    private String getUpgradeDomainName() {
        return AppConfig.getInstance().getUpgradeDomain();
    }

    private String getPcmDomainName() {
        return AppConfig.getInstance().getPcmDomain();
    }
    private String getGoldDomainName() {
        return AppConfig.getInstance().getGoldDomain();
    }
    private String getPDomainName() {
        return AppConfig.getInstance().getPDomain();
    }
    private String getIspLiveDomainName() {
        return AppConfig.getInstance().getIspLiveDomain();
    }
    private String getMusicBoxImageDomainName() {
        return AppConfig.getInstance().getMusicBoxImageDomain();
    }

    private String getTgInsDomainName() {
        return AppConfig.getInstance().getTgInsDomain();
    }

    private String getNetDomainName() {
        return AppConfig.getInstance().getNetDomain();
    }

    /**
     * The four parts fill the template by position and are joined onto the net domain.
     */
    private String getIspUrl(String part1, String part2, String part3, String part4) {
        return getNetDomainName() + m_ispUrl.format(part1, part2, part3, part4);
    }

    private String getReportCrashDomainName() {
        return AppConfig.getInstance().getReportCrashDomain();
    }

    // Appends a timestamp and a signature of the query string to the url.
    @SuppressLint("DefaultLocale")
    private String getEncryptionUrl(String url) {
        // With no '?' indexOf gives -1 and substring(0) is the whole url, so the entire string is
        // signed. Otherwise only the query after the first '?' is signed.
        int index = url.indexOf("?");
        String urlParams = url.substring(index + 1);

        // The same time value goes into the signature and into the t parameter. Reading the clock
        // twice would make them differ.
        long time = System.currentTimeMillis();
        String key = com.vv51.mvbox.net.NetManager.getInstance().getKey();
        String signature = SignatureUtils.sign(key, urlParams, time);
        return StringFormatUtil.format("%s&t=%d&k=%s", url, time, signature);
    }

    private long getFolderSize(File dir){
        long size = 0;
        if(dir.exists()){
            if(dir.isDirectory()){
                try {
                    File[] files = dir.listFiles();
                    // If listFiles returns null, the exception is caught and the size summed so
                    // far is returned. A missing path or a plain file passed as dir yields 0.
                    for(int i=0; i<files.length; i++){

                        if(files[i].isDirectory()){
                            // Subdirectories are summed recursively, so nested thumbnails count
                            // toward the total.
                            size += getFolderSize(files[i]);
                        }else{
                            size += files[i].length();
                        }
                    }
                } catch (Exception e) {
                    mLog.error(e);
                }
            }
        }
        return size;
    }

    // Returns "used/total" memory in kB, read from /proc/meminfo.
    private String getUsedMemoryValue(Context context) {
        String dir = "/proc/meminfo";
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(dir);
            br = new BufferedReader(fr, BufferUtils.getBufferSize());
            String memoryLine = br.readLine();
            int begin = memoryLine.indexOf("MemTotal:");
            String subMemoryLine = memoryLine.substring(begin);
            // Stripping every non-digit run turns "MemTotal:        3809032 kB" into "3809032".
            // Only the first line of the file is read, so MemTotal must come first.
            String memoryTotal = subMemoryLine.replaceAll("\\D+", "");
            long memory = Integer.parseInt(memoryTotal);
            // availMem is in bytes and /proc/meminfo in kB. For example, 3809032 kB total with
            // 1073741824 bytes available gives 3809032 - 1048576 = 2760456, returned as
            // "2760456/3809032".
            long availmemory = getAvailableMemory(context) / 1024;
            memory = memory - availmemory;
            return memory + "/" + memoryTotal;

        } catch (IOException e) {
            mLog.error(e);
        } finally {
            // Both readers are closed independently, so a failure closing one still lets the other
            // be closed.
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
        }
        return "unknown";
    }

    private static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    private long getPhotoThumbCacheSize() {
        File file = new File(AlbumPathUtils.getThumbDir());
        long thumbMediaSize = getFolderSize(file);
        return thumbMediaSize;
    }

    private long getVideoThumbCacheSize() {
        File file = new File(VideoUtils.getThumbDir());
        long thumbMediaSize = getFolderSize(file);
        return thumbMediaSize;
    }

    private void initHomeRecommendEntrances() {
        RankingDataTable.getInstance().clearEntrances();
        RankingDataTable.getInstance().loadEntrances();
    }

    private boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as foreground.
        if (appProcesses == null) {
            mLog.error("isBackground appProcesses == null");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the first process named after the package decides. Only exactly
            // IMPORTANCE_BACKGROUND counts as background, and no matching process also means
            // foreground.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private void sendPendingMessage() {
        // At most one message 3 is queued at a time; repeated calls before it is handled add
        // nothing.
        if (!m_Handler.hasMessages(3)) {
            m_Handler.sendEmptyMessage(3);
        }

    }

    private String load() {
        // Returns "" when nothing has been saved yet.
        String confString = VVApplication.getApplicationLike().getSharedPreferences("conf", 0).getString("vv_conf_data", "");
        return confString;
    }

    private void pullConf() {
        mLog.info("pullConf");
        // The order of these seven values must match the placeholders of m_confUrl, because
        // formatList fills them by position.
        List<Object> confParams = new ArrayList<Object>();
        confParams.add(HttpResponseChecker.getPlatform());
        confParams.add(HttpResponseChecker.getChannel());
        confParams.add("android");
        confParams.add(HttpResponseChecker.getDeviceId());
        confParams.add(HttpResponseChecker.getImei());
        confParams.add(HttpResponseChecker.getNetworkType(m_Context));
        confParams.add(StatInfoProvider.get(m_Context).getStatInfo());

        String getConfUrl = getMvBoxDomainName() + m_confUrl.formatList(confParams);

        new HttpRequest(true, true).request(getConfUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                String confData = null;
                try {
                    if (HttpResultCallback.HttpDownloaderResult.eSuccessful == result) {
                        ContentBufferHelper contentBufferHelper = ContentBufferHelper.getInstance(m_Context);
                        ContentBufferHelper.BufferResult bufferResult = contentBufferHelper.parse(response, false);
                        if (ContentBufferHelper.BufferResult.SUCCESS == bufferResult.getCode()) {
                            if (bufferResult.getData().containsKey("configure")) {
                                JSONObject jsonConfigure = contentBufferHelper.getJsonObject(bufferResult.getData(), "configure");
                                if (jsonConfigure != null) {
                                    JSONObject tempJsonObj = new JSONObject();

                                    // A missing section is only logged; the sections that are
                                    // present are still merged and saved.
                                    if (jsonConfigure.containsKey("Servers")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("Servers"));
                                    } else {
                                        mLog.error("json error, pull config Servers fail");
                                    }

                                    if (jsonConfigure.containsKey("weexNavWhiteList")) {
                                        JSONObject weexJsonObj = new JSONObject();
                                        // The white list is stored as a string under its own key,
                                        // not merged as an object like the other sections.
                                        weexJsonObj.put("weexNavWhiteList", jsonConfigure.getString("weexNavWhiteList"));
                                        transData(tempJsonObj, weexJsonObj);
                                    }

                                    if (jsonConfigure.containsKey("AndroidOther")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("AndroidOther"));
                                    } else {
                                        mLog.error("json error, pull config AndroidOther fail");
                                    }

                                    if (jsonConfigure.containsKey("Copyright")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("Copyright"));
                                    } else {
                                        mLog.error("json error, pull config Copyright fail");
                                    }
                                    if (jsonConfigure.containsKey("NewCopyright")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("NewCopyright"));
                                    } else {
                                        mLog.error("json error, pull config NewCopyright fail");
                                    }

                                    if (jsonConfigure.containsKey("Other")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("Other"));
                                    } else {
                                        mLog.error("json error, pull config Other fail");
                                    }

                                    mLog.info("pull conf success");
                                    // confData is set before save() runs, so the fresh data is
                                    // still applied and passed on even if saving throws.
                                    confData = tempJsonObj.toJSONString();
                                    save(confData);
                                } else {
                                    mLog.error("json error, configure == null");
                                }
                            } else {
                                mLog.error("json error, not configure");
                            }
                        } else {
                            mLog.error("json error, pull config fail");
                        }
                    } else {
                        mLog.error("pull conf fail");
                    }
                } catch (Exception e) {
                    mLog.logError(e, "pullConf");
                }
                // Every failure path above leaves confData null, so the copy cached by save() is
                // used instead; that copy is "" when nothing was ever saved, and setConfData still
                // runs with it.
                if (StringUtils.isEmpty(confData)) {
                    confData = load();
                }
                ConfImpl.this.setConfData(confData);

                // The social service receives the same data as this instance, including the cached
                // fallback.
                if (m_ServiceFactory != null) {
                    SocialServiceAdapter socialService = m_ServiceFactory.getServiceProvider(SocialServiceAdapter.class);
                    if (socialService != null) {
                        mLog.info("socialService conf_data");
                        socialService.setConfData("conf_data", confData);
                    }
                }
            }
        });

    }

    private void save(String confData) {
        mLog.debug("save");

        // An empty result is never written, so a failed pull cannot wipe the last good cached
        // configuration.
        if (StringUtils.isEmpty(confData)) {
            return;
        }

        // m_Context is filled lazily from the application; without it nothing is saved.
        if (m_Context == null) {
            m_Context = VVApplication.getApplicationLike().getApplication();
            if (m_Context == null) {
                return;
            }
        }

        // The file "conf" and key "vv_conf_data" must match load(). apply() writes asynchronously.
        SharedPreferences sharedPreferences = VVApplication.getApplicationLike().getSharedPreferences("conf", 0);
        SharedPreferences.Editor shareEditor = sharedPreferences.edit();
        shareEditor.putString("vv_conf_data", confData);
        shareEditor.apply();
    }

    private void setLiveConfig() {
        // Live device settings are applied only when the phone black list has a non-empty value.
        if (phoneBlackList != null && !StringUtils.isEmpty(phoneBlackList.getValue())) {
            DeviceSettings.applyLiveConfig(this);
        }
    }

    private void setOnlineEnv(boolean isPublish) {
        mLog.info("setOnlineEnv:" + isPublish + "-->" + VVApplication.getApplicationLike());
        // Both branches below give the same empty values and the QQ app id; only the web paths
        // after them are fixed here.
        m_weixinAppId = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().weixin.appId);
        m_weixinSecretKey = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().weixin.secretKey);
        if (!isPublish) {
            m_uploadLogConf = new ConfigItem("");
            phoneBlackList = new ConfigItem("");
            beautyFace = new ConfigItem("");
            connectmic = new ConfigItem("");
            gpuBeautyFace = new ConfigItem("");
            cameraFrameRateConfig = new ConfigItem("");
            mediaCodecFrameRateMustEqualWithCameraFrameRate = new ConfigItem("");
            connectMicBlackList = new ConfigItem("");
            familyCSIMId = new ConfigItem("");
            screenrecordFlvMuxerList = new ConfigItem("");
            mediaCodecEncoders = new ConfigItem("");
            m_QQAppId = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().qq.appId);
        } else {
            m_uploadLogConf = new ConfigItem("");
            phoneBlackList = new ConfigItem("");
            beautyFace = new ConfigItem("");
            connectmic = new ConfigItem("");
            gpuBeautyFace = new ConfigItem("");
            cameraFrameRateConfig = new ConfigItem("");
            mediaCodecFrameRateMustEqualWithCameraFrameRate = new ConfigItem("");
            screenrecordFlvMuxerList = new ConfigItem("");
            connectMicBlackList = new ConfigItem("");
            familyCSIMId = new ConfigItem("");
            mediaCodecEncoders = new ConfigItem("");
            m_QQAppId = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().qq.appId);
        }
        // These are relative paths; a domain is prepended where they are used.
        musicianUrl = new ConfigItem("wx/m/musican/dist/html/index.html?nosharebtn=1");
        wantVerifyUrl = new ConfigItem("wx/m/www/vvmusic/jingxuan/v_attestation2.html");
        getFavouriteUserUrl = new ConfigItem("webpage_reds/reds/index.html");
        mWeixinQukuShareUrl = new ConfigItem("wx/qk/%s/%s?shareUserId=%d", 3);
        mWeixinWorkShareUrl = new ConfigItem("wx/zp/%s", 3);
        m_roomShareUrl = new ConfigItem("wx/room/%s", 3);
        mActivityFamilyUrl = new ConfigItem("wx/jh/%d", 3);
    }

    private void setUploadConfig() {
        mLogManager.upload(m_Context, m_uploadLogConf, mLogManagerCallBack);
    }

    private void unAppRunningInfoSub() {
        // Clearing the reference makes repeated calls harmless. The flag is reset even when there
        // was no subscription.
        if (mAppRunningInfoSub != null) {
            mAppRunningInfoSub.unsubscribe();
            mAppRunningInfoSub = null;
        }
        mIsAppRunningInfo = false;
    }

    private void setRecordSamplingRateConfig() {
        mLog.info("setRecordSamplingRateConfig");
        if (m_Context == null) {
            m_Context = VVApplication.getApplicationLike().getApplication();
            if (m_Context == null) {
                return;
            }
        }

        boolean apply = false;
        // Mode 4 is Context.MODE_MULTI_PROCESS, so the file is reread across processes.
        SharedPreferences sharedPreferences = VVApplication.getApplicationLike().getSharedPreferences("conf_record_sample", 4);

        if (mRecordSamplingRateConf != null) {
            String conf = mRecordSamplingRateConf.getValue();
            mLog.logFormat("setRecordSamplingRateConfig conf = %s", conf);
            if (!StringUtils.isEmpty(conf)) {
                JSONObject allJsonObj = null;
                try {
                    allJsonObj = JSON.parseObject(conf);
                } catch (Exception e) {
                    mLog.error(e);
                }
                if (allJsonObj != null) {
                    String curModel = HttpResponseChecker.getModelKey();
                    String curVersion = HttpResponseChecker.getVersionKey();
                    // The conf is keyed by model, then by version, for example
                    // {"M1":{"V2":{"SampleRate":44100,"FrameBuffer":1024}}}. Only an exact match
                    // on both keys is used.
                    if (allJsonObj.containsKey(curModel)) {
                        JSONObject allModelJsonObj = allJsonObj.getJSONObject(curModel);
                        if (allModelJsonObj != null && allModelJsonObj.containsKey(curVersion)) {
                            JSONObject curConf = allModelJsonObj.getJSONObject(curVersion);
                            if (curConf != null) {
                                if (curConf.containsKey("SampleRate") && curConf.containsKey("FrameBuffer")) {
                                    // Both keys are known to exist here, but getIntValue yields 0
                                    // when a value is JSON null.
                                    int sampleRate = curConf.getIntValue("SampleRate");
                                    int frameBuffer = curConf.getIntValue("FrameBuffer");
                                    SharedPreferences.Editor shareEditor = sharedPreferences.edit();
                                    shareEditor.putInt("SampleRate", sampleRate);
                                    shareEditor.putInt("FrameBuffer", frameBuffer);
                                    shareEditor.putBoolean("Enable", true);
                                    shareEditor.apply();
                                    apply = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // If the conf is missing, unparsable, or has no entry for this model and version with both
        // keys, the whole file is cleared, so an override from an earlier configuration never
        // outlives it.
        if (!apply) {
            sharedPreferences.edit().clear().apply();
        }
    }

	/**
	 * This is a shallow, key-by-key copy into jsonObject1 that overwrites existing keys.
	 * jsonObject2 must not be null; inside pullConf a null section ends up in its catch block and
	 * the cache is used.
	 */
	private void transData(JSONObject jsonObject1, JSONObject jsonObject2) {
        Set<Map.Entry<String, Object>> entrySet = jsonObject2.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            jsonObject1.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean IsUploadKRoomAVLog() {
        return mLogManager.isUploadKRoomAVLog();
    }

    @Override
    public String UpdateOpenGroupInfoUrl(long userId, Integer type, String name, String desc, String icon, String notice) {
        return getMvBoxDomainName() + UpdateOpenGroupInfo.format(userId, type, name, desc, icon, notice);
    }

    @Override
    public String addCommentInCollectionUrl(Long collectionid, String commenttext, Long replyto, long TryId, long targetId, DynamicCommentArgs dynamicCommentArgs) {
        // Nine values fill the template by position: four arguments, then four fields of
        // dynamicCommentArgs, which must not be null.
        return getMvBoxDomainName() + mAddCommentInCollectionUrl.format(collectionid, commenttext, replyto, TryId, targetId, dynamicCommentArgs.getUserId(), dynamicCommentArgs.getTargetId(), dynamicCommentArgs.getType(), dynamicCommentArgs.getCommentType());
    }

    @Override
    public String addContactNote(String targetId, String contactNote) {
        return getMvBoxDomainName() + mAddContactNoteUrl.format(targetId , contactNote);
    }

    @Override
    public String addCustomEmoticon(String commenttext, String replyto) {
        return getMvBoxDomainName() + addCustomEmoticonUrl.format(commenttext, replyto);
    }

    @Override
    public String addDND(String addDND) {
        return getMvBoxDomainName()+addDNDUrl.format(addDND);
    }

    @Override
    public String addDrawPicCollect(int drawPicId, int draw) {
        return getMvBoxDomainName() + addDrawPicCollect.format(drawPicId, draw);
    }

    @Override
    public String addFansGroupMemberForClientUrl(long userId, long groupId) {
        return getMvBoxDomainName() + mAddFansGroupMemberForClientUrl.format(userId, groupId);
    }

    @Override
    public String addLiveSongList(long roomId, String songId) {
        return getMvBoxDomainName() + mAddLiveSongList.format(roomId, songId);
    }

    @Override
    public String addNameless(List<String> songIds) {
        return getMvBoxDomainName() + addNameless.format(StringUtils.join(songIds));
    }

    @Override
    public String addRoomUserFavoriteUrl(List<Object> confParams) {
        // confParams must list values in the order the template expects.
        return getMvBoxDomainName() + addRoomUserFavoriteUrl.formatList(confParams);
    }

    @Override
    public String addSVideoDrawPicCollect(int smartPicId, int draw) {
        return getMvBoxDomainName() + smartVideoAddDrawPicCollect.format(smartPicId,draw);
    }

    @Override
    public String addSpecialFollowUrl(long targetId) {
        return getMvBoxDomainName() + addSpecialFollowUrl.format(targetId);
    }

    @Override
    public String addTopicBrowseCount(long topicId) {
        return getMvBoxDomainName() + addTopicBrowseCountUrl.format(topicId);
    }

    @Override
    public String albumCallbackCount(long remixId, int draw) {
        return getMvBoxDomainName()+albumCallbackCountUrl.format(remixId, draw);
    }

    @Override
    public String applyForJoinGroup(long userId,long groupId,long userId2) {
        return getMvBoxDomainName() + applyForJoinGroup.format(userId,groupId,userId2);
    }

    @Override
    public String applyForJoinOpenGroupUrl(long userId) {
        return getMvBoxDomainName()+JoinGroupUrl.format(userId);
    }

    @Override
    public String audioTurnTextUrl(String userId, String
            songId, String folder, int position) {
        return getMvBoxDomainName() + audioTurnTextdUrl.format(userId, songId, folder, position);
    }

    @Override
    public String authWebUrl() {
        // This template takes no arguments and is appended as is.
        return getMvBoxDomainName() + mAuthWebUrl.getValue();
    }

    @Override
    public String authentication(String redirectUrl,String token,String sessionId,String state) {
        return getMvBoxDomainName() + authentication.format(redirectUrl,token,sessionId,state);
    }

    @Override
    public String batchCancelCollect(String strArgs) {
        return getMvBoxDomainName()+ mBatchCancelCollectUrl.format(strArgs);
    }

    @Override
    public String batchGetUserInfosUrl(long userId, List<Long> batchUserIds) {
        // A new template is built on each call. The user id fills %s, and the id list goes in
        // through formatLists.
        ConfigItem mBatchUinfosUrl = new ConfigItem("musicuser/userinfo/batchGetUserInfos/%s.htm?parameter={userIds}", 3);
        return getMvBoxDomainName() + mBatchUinfosUrl.formatLists(Arrays.asList(new Object[]{userId}), batchUserIds);
    }

    @Override
    public String bindMobileBySmsCodeUrl(String userid, String phone, String code) {
        return getMvBoxDomainName() + bindMobileBySmsCodeUrl.format(userid, phone, code);
    }

    @Override
    public String bindPhone(String userId, String targetId, String type) {
        return getMvBoxDomainName() + bindPhone.format(userId, targetId, type);
    }

    @Override
    public String blockUserUrl(long userId, long blockUid) {
        return getMvBoxDomainName() + mBlockUserInfo.format(userId, blockUid);
    }

    @Override
    public String cancelApplyChangePhone() {
        return getMvBoxDomainName() + mCancelApplyChangePhone.getValue();
    }

}
