package com.vv51.mvbox.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;
import com.vv51.mvbox.vvlive.master.proto.rsp.BlockUploadSmartVideoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfg;
import com.vv51.mvbox.vvlive.master.proto.rsp.DomainShare;
import com.vv51.mvbox.vvlive.master.proto.rsp.ExtCfg;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetCfgInfoRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveExtCfg;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveMuchMicPushInfo;

import java.util.HashMap;

import appcontext.AppContextProvider;

/**
 * Reads the live server config (user/cfg/getCfgInfo, a GetCfgInfoRsp) kept as "cfg_info_cfg" in
 * AppConfigCache. init fetches it again and stores it; until then the stored copy answers, and
 * with none every value is its default. Values the bean has no field for are read from the same
 * JSON by their key.
 */
public class ClipboardHelper {

    private static final String CFG_KEY = "cfg_info_cfg";

    private static volatile GetCfgInfoRsp sRsp;
    private static volatile JSONObject sJson;

    public static void init() {
        load();
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        new HttpRequest(true, false, AppContextProvider.getContext()).get(conf.getConfInfoUrl(), new HttpResultCallback() {
            @Override
            public void onResponse(HttpDownloaderResult result, String url, String response) {
                if (result != HttpDownloaderResult.eSuccessful || StringUtils.isEmpty(response)) {
                    return;
                }
                try {
                    GetCfgInfoRsp rsp = JSON.parseObject(response, GetCfgInfoRsp.class);
                    if (rsp != null && rsp.isSuccess()) {
                        AppConfigCache.getInstance().putString(CFG_KEY, response);
                        sJson = JSON.parseObject(response);
                        sRsp = rsp;
                    }
                } catch (Exception e) {
                    // a reply that does not parse leaves the stored config in place
                }
            }
        });
    }

    private static void load() {
        String json = AppConfigCache.getInstance().getString(CFG_KEY);
        if (StringUtils.isEmpty(json)) {
            return;
        }
        try {
            sJson = JSON.parseObject(json);
            sRsp = JSON.parseObject(json, GetCfgInfoRsp.class);
        } catch (Exception e) {
            sJson = null;
            sRsp = null;
        }
    }

    private static GetCfgInfoRsp rsp() {
        if (sRsp == null) {
            load();
        }
        return sRsp;
    }

    private static JSONObject json() {
        if (sJson == null) {
            load();
        }
        return sJson == null ? new JSONObject() : sJson;
    }

    public static String getShareTitle() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getShareTitle();
    }

    public static String getShareDesFormatForQQ() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getShareDesFormatForQQ();
    }

    public static String getShareDesFormatForQQZone() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getShareDesFormatForQQZone();
    }

    public static String getShareDesFormatForWeiXin() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getShareDesFormatForWeiXin();
    }

    public static String getShareDesFormatForWeiXinFriendCircle() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getShareDesFormatForWeiXinFriendCircle();
    }

    /** The share dialog's bottom text, shown as the tip of the WeChat rows. */
    public static String getShareTipText() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getShareDialogBottomText();
    }

    public static String getShareIconUrl() {
        return json().getString("shareIconUrl");
    }

    /** The share description, used as the live share subtitle when the room has no title. */
    public static String getFallbackSubTitle() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getShareDesFormat();
    }

    /** The share text (slogan and text) of a share type, from extCfg.shareDescArray; null if none. */
    public static ExtCfg.ShareDescArray getShareDescArray(int type) {
        JSONObject extCfg = json().getJSONObject("extCfg");
        JSONObject descs = extCfg == null ? null : extCfg.getJSONObject("shareDescArray");
        return descs == null ? null : descs.getObject(String.valueOf(type), ExtCfg.ShareDescArray.class);
    }

    public static String getShareContentText(int type) {
        ExtCfg.ShareDescArray desc = getShareDescArray(type);
        return desc == null ? null : desc.getValue();
    }

    /** Share domains by category; the defaults of DomainShare when the config has none. */
    public static DomainShare getDomainShareConfig() {
        DomainShare domainShare = json().getObject("domainShare", DomainShare.class);
        return domainShare == null ? new DomainShare() : domainShare;
    }

    public static String getOpenGroupShareUrlPrefix() {
        return StringUtils.nullToEmpty(json().getString("openGroupShareUrlPrefix"));
    }

    /** -1: no authentication; 0: real-name page; 2: VV play authentication; else phone binding. */
    public static int getLiveAuthType() {
        JSONObject authenValid = json().getJSONObject("authenValid");
        if (authenValid == null || !authenValid.containsKey("openLive")) {
            return -1;
        }
        return authenValid.getIntValue("openLive");
    }

    public static String getRealNameInfo() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getRealNameAuthDesc();
    }

    /** The text of the phone validation dialog (the last submitted number, for display). */
    public static String getClipText() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getSubmitPhoneNumDesc();
    }

    public static String getLocaleCountryCode() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? "CN" : rsp.getCountryIsoCode();
    }

    /**
     * Whether each kind of action needs a validated phone (1) or not (0), from the config's
     * validatePhone switches (keyed by each type's fromModel); empty without them.
     */
    public static HashMap<ValidatePhoneTypeEnum, Integer> getValidatePhoneConfig() {
        HashMap<ValidatePhoneTypeEnum, Integer> map = new HashMap<>();
        JSONObject validatePhone = json().getJSONObject("validatePhone");
        if (validatePhone == null) {
            return map;
        }
        for (ValidatePhoneTypeEnum type : ValidatePhoneTypeEnum.values()) {
            map.put(type, validatePhone.getIntValue(type.getFromModel()));
        }
        return map;
    }

    public static DataLimitCfg getDataLimitCfg() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? null : rsp.getDataLimitCfg();
    }

    public static BlockUploadSmartVideoInfo getBlockUploadSmartVideoInfo() {
        return json().getObject("blockUploadSmartVideoInfo", BlockUploadSmartVideoInfo.class);
    }

    public static long getDefaultUploadBlockSize() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null || rsp.upUploadFileBlockSize <= 0 ? GetCfgInfoRsp.DEFAULT_VP_UPLOAD_FILE_BLOCK_SIZE : rsp.upUploadFileBlockSize;
    }

    /** The default cover of an album by its type: 1 music, 2 article, 3 short video. */
    public static String getDefaultCoverUrl(int type) {
        GetCfgInfoRsp rsp = rsp();
        if (rsp == null) {
            return null;
        }
        switch (type) {
            case 1: return rsp.getSongCover();
            case 2: return rsp.getArticleCover();
            case 3: return rsp.getSmartVideoCover();
            default: return null;
        }
    }

    /** The invite entry shows while the config has a pull-new (invite) picture. */
    public static boolean isInviteEnabled() {
        GetCfgInfoRsp rsp = rsp();
        return rsp != null && !StringUtils.isEmpty(rsp.getPullNewImgUrl());
    }

    public static int getStealthAccessLimit() {
        return json().getIntValue("stealthAccessLimit");
    }

    public static String getNobleText(int vipType) {
        JSONObject texts = json().getJSONObject("nobleText");
        return texts == null ? "" : StringUtils.nullToEmpty(texts.getString(String.valueOf(vipType)));
    }

    public static String getVipIconUrl(int vipLevel) {
        JSONObject urls = json().getJSONObject("vipIconUrl");
        return urls == null ? null : urls.getString(String.valueOf(vipLevel));
    }

    public static String getFamilyPrefix() {
        return StringUtils.nullToEmpty(json().getString("familyPrefix"));
    }

    public static String getFamilySuffix() {
        return StringUtils.nullToEmpty(json().getString("familySuffix"));
    }

    /** The picture prefix of the family (skin package) icons. */
    public static String getFamilyIconUrlPrefix() {
        GetCfgInfoRsp rsp = rsp();
        return rsp == null ? "" : StringUtils.nullToEmpty(rsp.getFamilyVipImgPrefix());
    }

    public static String getFamilyIconUrlSuffix() {
        return StringUtils.nullToEmpty(json().getString("familyVipImgSuffix"));
    }

    /** The least light-up streak reported to the room; 0 (no config) turns reporting off. */
    public static long getLightUpThreshold() {
        GetCfgInfoRsp rsp = rsp();
        LiveExtCfg extCfg2 = rsp == null ? null : rsp.getExtCfg2();
        return extCfg2 == null ? 0 : extCfg2.getLiveMinLightUpEndCount();
    }

    public static LiveMuchMicPushInfo getLiveMuchMicPushInfo() {
        return json().getObject("liveMuchMicPushInfo", LiveMuchMicPushInfo.class);
    }

    /** Whether this device has an H.265 (HEVC) video decoder. */
    public static boolean isH265Supported() {
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : list.getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/hevc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
