/*
 * Holds a configuration response: share texts, upload size limits, icon URLs, permission flags,
 * cover images and nested config objects. Most members are plain fields with getters and setters.
 * A few getters add logic. The Boolean getters turn null into false, and
 * IconBean.getMultilingualUrl picks a Taiwan or Hong Kong variant of an icon URL.
 * getBulletScreenPriceDesFormat looks up per-language text in a map before falling back to a
 * single string. Both language-dependent getters read the current language from ActivityTracker on
 * every call, so the same object can give different results after the app language changes.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.settings.settingup.MultipleLanguage;
import com.vv51.mvbox.util.StringUtils;

import java.util.Map;

import language.ActivityTracker;

public class GetCfgInfoRsp extends VVProtoRsp {
    public String shareDialogBottomText;
    //分享标题
    public String shareTitle;
    //分享描述
    public String shareDesFormat;
    public long videoClippingTime;

    /**
     * Replaces the "CN" value that countryIsoCode is given at its declaration; getCountryIsoCode
     * returns whatever was last set here.
     */
    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }


    public static class VVNumber{
        public String bg;
    }

    /**
     * Plain holder for a link, a name and a URL. It is used only as the vv_shop_sidebar entry of
     * AllIconBean, so unlike the IconBean entries it has no language-specific URL choice.
     */
    public static class VvShopBean {
        private String link;
        private String name;
        private String url;

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Groups the icon entries by fixed field names. Every entry except vv_shop_sidebar is an
     * IconBean, so callers should read its address through getMultilingualUrl. Any entry may be
     * null when it was never set.
     */
    public static class AllIconBean{
        public IconBean auth_001;
        public IconBean auth_002;
        public IconBean song_001;
        public IconBean song_002;
        public IconBean song_005;
        public IconBean specPush_001;
        public VvShopBean vv_shop_sidebar;
    }

    public static class IconBean{

        private String url_zh_TW;
        private String url_zh_HK;
        private String url;
        public String name;

        /**
         * Picks the URL by the current app language. It returns url_zh_TW for TAIWAN_CHINESE and
         * url_zh_HK for HK_CHINESE, but only when that variant is not empty by
         * StringUtils.isEmpty; otherwise it returns url. For example, under HK_CHINESE with
         * url_zh_HK empty and url_zh_TW set, the result is url, never the Taiwan variant.
         */
        public String getMultilingualUrl(){
            if (ActivityTracker.getMultipleLanguage() == MultipleLanguage.TAIWAN_CHINESE && !StringUtils.isEmpty(url_zh_TW)){
                return url_zh_TW;
            }else if (ActivityTracker.getMultipleLanguage() == MultipleLanguage.HK_CHINESE && !StringUtils.isEmpty(url_zh_HK)){
                return url_zh_HK;
            }
            return url;
        }
    }

    public static class AuthenValid {
        public int roomMic;
        public int openRoom;
        public int liveMic;
        public int openLive;
    }

    /**
     * One int per posting, commenting or chat action. Nothing in this file reads or interprets the
     * values.
     */
    public static class ValidatePhone{
        public int pubVideo;
        public int pubDynamic;
        public int commentDynamic;
        public int commentVideo;
        public int sendChatMsg;
        public int vVlivePubMsg;
        public int kRoomPubMsg;
        public int pubSmartVideo;//发布小视频
        public int pubArticle;//发布文章
        public int pubAlbum;//发布专辑
        public int pubWork;//发布作品
        public int commentSmartVideo;//小视频评论
        public int commentShareArticle;//分享文章评论
        public int commentShareAlbum;//分享专辑评论
        public int commentShareWork;//分享作品评论
    }

    /**
     * Starts as an empty string rather than null, so getPullNewImgUrl returns "" until
     * setPullNewImgUrl is called.
     */
    private String pullNewImgUrl = "";

    /**
     * Starts at 10 * 1024 * 1024 = 10,485,760, the same value as DEFAULT_VP_UPLOAD_FILE_MAX_SIZE.
     * The constant stays fixed, while this public field can be overwritten.
     */
    public long vpUploadFileMaxSize = 10 * 1024 * 1024;

    public static final long DEFAULT_VP_UPLOAD_FILE_MAX_SIZE = 10 * 1024 * 1024;
    /**
     * 1024 * 1024 = 1,048,576, matching the starting value of upUploadFileBlockSize below. Callers
     * can compare against it to tell whether the block size was changed.
     */
    public static final long DEFAULT_VP_UPLOAD_FILE_BLOCK_SIZE = 1024 * 1024;
    public long upUploadFileBlockSize = 1024 * 1024;
    /**
     * Boxed so that "not set" (null) differs from false. getIsPubTest maps null to false, but
     * direct reads of this public field can still see null.
     */
    public Boolean isPubTest;

    //发现页配置
    private int mainTab = HomeActivity.PageType2.getSvideoType();
    /**
     * Starts at 3 and keeps that value until setPlusTab replaces it.
     */
    private int plusTab = 3;
    /**
     * This field and the next three hold nested config objects. Each stays null until its setter
     * is called, and their getters return them without a null check.
     */
    private SealConfig sealCfg;

    private DataLimitCfg dataLimitCfg;
    private ExtCfg extCfg;
    /**
     * Has type LiveExtCfg, unlike extCfg, which is ExtCfg. It is reached only through getExtCfg2
     * and setExtCfg2.
     */
    private LiveExtCfg extCfg2;

    //实名认证提示
    public String realNameAuthDesc;
    //是否在充值之前弹窗
    public Boolean alertBeforePayStatus;
    //关注v动态是否开放
    public short postVArticlesState;
    //Mine房间vp作品图标对应的跳转链接
    private String vpEditorPlugDownLoadUrl;
    //Mine房间vp作品图标对应的跳转链接
    private String vpEditorPlugDownLoadNewUrl;

    private String vpEditorPlugMD5;

    private String vpEditorPlugNewMD5;

    //唱歌房皮肤包
    public String familyVipImgPrefix;

    /**
     * Boxed so it can be null. getAuthenBeforOnMicStatus turns null into Boolean.FALSE.
     */
    private Boolean authenBeforOnMicStatus;

    private String smartVideoCover;//小视频封面

    private String songCover;//直播间歌曲封面

    private String articleCover;//文章封面

    /**
     * 上次提交的号码，只是用来展示的
     */
    private String submitPhoneNumDesc;

    private int commentOnMomentAndSpace;
    private int commentOnAv;
    private int postAv;
    private int chatAtRoom;
    private int authenBeforRoomStatus;
    // 是否开始认证后才允许连麦
    public Boolean authenBeforLvieStatus;
    private int chatAtLive;
    //房间内贩卖机果子描述文案按国家显示
    public String bulletScreenPriceDesFormat;
    /**
     * Maps a language key to a text. getBulletScreenPriceDesFormat checks this map before it falls
     * back to bulletScreenPriceDesFormat.
     */
    public Map<String, String> bulletScreenPriceDesFormatI18n;
    //分享内容分渠道显示--微信
    public String shareDesFormatForWeiXin;
    //分享内容分渠道显示--微信朋友圈
    public String shareDesFormatForWeiXinFriendCircle;
    //分享内容分渠道显示--qq
    public String shareDesFormatForQQ;
    //分享内容分渠道显示--qq空间
    public String shareDesFormatForQQZone;
    //分享内容分渠道显示--新浪微博
    public String shareDesFormatForSina;
    //实名认证提示语
    public String vvAuthDesc;

    public String liveAuthAlertDesc;

    /**
     * Null until set; callers must check it before reading any icon entry.
     */
    public AllIconBean allIcons;

    /**
     * Defaults to "CN" until setCountryIsoCode is called.
     */
    private String countryIsoCode = "CN";

    public String getArticleCover() {
        return articleCover;
    }

    public void setArticleCover(String articleCover) {
        this.articleCover = articleCover;
    }

    /**
     * 房间存在的皮肤包的图片前缀
     */
    public String getFamilyVipImgPrefix() {
        return familyVipImgPrefix;
    }

    /**
     * Null becomes false; otherwise the stored Boolean is unboxed.
     */
    public boolean getAuthenBeforLvieStatus() {
        return authenBeforLvieStatus == null ? false : authenBeforLvieStatus;
    }

    public void setAuthenBeforRoomStatus(int authenBeforRoomStatus) {
        this.authenBeforRoomStatus = authenBeforRoomStatus;
    }

    public int getAuthenBeforRoomStatus() {
        return authenBeforRoomStatus;
    }

    public int getChatAtLive() {
        return chatAtLive;
    }

    public void setChatAtLive(int chatAtLive) {
        this.chatAtLive = chatAtLive;
    }

    public int getChatAtRoom() {
        return chatAtRoom;
    }

    public void setChatAtRoom(int chatAtRoom) {
        this.chatAtRoom = chatAtRoom;
    }

    public int getPostAv() {
        return postAv;
    }

    public void setPostAv(int postAv) {
        this.postAv = postAv;
    }

    public int getCommentOnAv() {
        return commentOnAv;
    }

    public void setCommentOnAv(int commentOnAv) {
        this.commentOnAv = commentOnAv;
    }

    public int getCommentOnMomentAndSpace() {
        return commentOnMomentAndSpace;
    }

    public void setCommentOnMomentAndSpace(int commentOnMomentAndSpace) {
        this.commentOnMomentAndSpace = commentOnMomentAndSpace;
    }

    public String getVpEditorPlugDownLoadNewUrl() {
        return vpEditorPlugDownLoadNewUrl;
    }

    public void setVpEditorPlugDownLoadNewUrl(String vpEditorPlugDownLoadNewUrl) {
        this.vpEditorPlugDownLoadNewUrl = vpEditorPlugDownLoadNewUrl;
    }

    public String getVpEditorPlugDownLoadUrl() {
        return vpEditorPlugDownLoadUrl;
    }

    public void setVpEditorPlugDownLoadUrl(String vpEditorPlugDownLoadUrl) {
        this.vpEditorPlugDownLoadUrl = vpEditorPlugDownLoadUrl;
    }

    public String getVvAuthDesc() {
        return vvAuthDesc;
    }

    public String getLiveAuthAlertDesc() {
        return liveAuthAlertDesc;
    }

    public SealConfig getSealCfg() {
        return sealCfg;
    }

    public void setSealCfg(SealConfig sealCfg) {
        this.sealCfg = sealCfg;
    }

    public DataLimitCfg getDataLimitCfg() {
        return dataLimitCfg;
    }

    public void setDataLimitCfg(DataLimitCfg dataLimitCfg) {
        this.dataLimitCfg = dataLimitCfg;
    }

    public LiveExtCfg getExtCfg2() {
        return extCfg2;
    }

    public ExtCfg getExtCfg() {
        return extCfg;
    }

    public void setExtCfg(ExtCfg extCfg) {
        this.extCfg = extCfg;
    }

    public void setExtCfg2(LiveExtCfg extCfg2) {
        this.extCfg2 = extCfg2;
    }

    public void setPullNewImgUrl(String pullNewImgUrl) {
        this.pullNewImgUrl = pullNewImgUrl;
    }

    public String getPullNewImgUrl() {
        return pullNewImgUrl;
    }

    public void setVideoClippingTime(long videoClippingTime) {
        this.videoClippingTime = videoClippingTime;
    }

    public long getVideoClippingTime() {
        return videoClippingTime;
    }

    public String getShareDialogBottomText() {
        return shareDialogBottomText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesFormat() {
        return shareDesFormat;
    }

    public String getSubmitPhoneNumDesc() {
        return submitPhoneNumDesc;
    }

    public void setSubmitPhoneNumDesc(String submitPhoneNumDesc) {
        this.submitPhoneNumDesc = submitPhoneNumDesc;
    }

    public String getVpEditorPlugMD5() {
        return vpEditorPlugMD5;
    }

    public void setVpEditorPlugMD5(String vpEditorPlugMD5) {
        this.vpEditorPlugMD5 = vpEditorPlugMD5;
    }

    public String getVpEditorPlugNewMD5() {
        return vpEditorPlugNewMD5;
    }

    public void setVpEditorPlugNewMD5(String vpEditorPlugNewMD5) {
        this.vpEditorPlugNewMD5 = vpEditorPlugNewMD5;
    }

    public short getPostVArticlesState() {
        return postVArticlesState;
    }

    /**
     * Null becomes false, so callers get a primitive and never have to unbox a null.
     */
    public boolean getIsPubTest() {
        return isPubTest == null ? false : isPubTest;
    }

    public String getRealNameAuthDesc() {
        return realNameAuthDesc;
    }

    /**
     * Null becomes false, the same rule as the other Boolean getters.
     */
    public boolean getAlertBeforePayStatus() {
        return alertBeforePayStatus == null ? false : alertBeforePayStatus;
    }

    public void setFamilyVipImgPrefix(String familyVipImgPrefix) {
        this.familyVipImgPrefix = familyVipImgPrefix;
    }
    /**
     * 是否开始认证后才允许上麦(包括被邀请)
     */
    public Boolean getAuthenBeforOnMicStatus() {
        // Unlike the other Boolean getters, this returns a Boolean object, but never null, because
        // a null field yields Boolean.FALSE.
        return authenBeforOnMicStatus==null? Boolean.FALSE :authenBeforOnMicStatus;
    }

    public String getShareDesFormatForWeiXin() {
        return shareDesFormatForWeiXin;
    }

    public String getShareDesFormatForWeiXinFriendCircle() {
        return shareDesFormatForWeiXinFriendCircle;
    }

    public String getShareDesFormatForQQ() {
        return shareDesFormatForQQ;
    }

    public String getShareDesFormatForQQZone() {
        return shareDesFormatForQQZone;
    }

    public String getShareDesFormatForSina() {
        return shareDesFormatForSina;
    }

    public int getMainTab() {
        return mainTab;
    }

    public void setMainTab(int mainTab) {
        this.mainTab = mainTab;
    }

    public int getPlusTab() {
        return plusTab;
    }

    public void setPlusTab(int plusTab) {
        this.plusTab = plusTab;
    }

    /**
     * Picks the text in three steps. If the map is non-null and holds the current language key
     * from ActivityTracker, that entry wins. Otherwise, if the map holds StringFormatUtil's
     * default language key, that entry is used. Otherwise the plain bulletScreenPriceDesFormat
     * field is returned. Because each step tests containsKey before get, a key present with a null
     * value returns null instead of falling back. A null or empty map goes straight to the plain
     * field.
     */
    public String getBulletScreenPriceDesFormat() {
        if (bulletScreenPriceDesFormatI18n != null) {
            String languageKey = ActivityTracker.getLanguageKey();
            String defaultKey = StringFormatUtil.getInstance().getDefaultLanguageKey();
            if (bulletScreenPriceDesFormatI18n.containsKey(languageKey)) {
                return bulletScreenPriceDesFormatI18n.get(languageKey);
            } else if (bulletScreenPriceDesFormatI18n.containsKey(defaultKey)) {
                return bulletScreenPriceDesFormatI18n.get(defaultKey);
            }
        }
        return bulletScreenPriceDesFormat;
    }

    /**
     * Returns the stored map itself, so changes made through it alter what
     * getBulletScreenPriceDesFormat returns.
     */
    public Map<String, String> getBulletScreenPriceDesFormatI18n() {
        return bulletScreenPriceDesFormatI18n;
    }

    /**
     * Keeps the given reference; passing null makes getBulletScreenPriceDesFormat use only the
     * plain format field.
     */
    public void setBulletScreenPriceDesFormatI18n(Map<String, String> bulletScreenPriceDesFormatI18n) {
        this.bulletScreenPriceDesFormatI18n = bulletScreenPriceDesFormatI18n;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public String getSmartVideoCover() {
        return smartVideoCover;
    }

    public void setSmartVideoCover(String smartVideoCover) {
        this.smartVideoCover = smartVideoCover;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }
}
