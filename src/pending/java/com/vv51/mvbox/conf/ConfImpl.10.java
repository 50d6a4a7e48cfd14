package com.vv51.mvbox.conf;

import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.StringUtils;
import java.util.List;

/*
 * This file holds one section of the ConfImpl class: the getters that build request URLs
 * from the configured domain names and endpoint items. The members it relies on but does
 * not declare here are listed below.
 *
 * private final ConfigItem m_CheckUpdate
 * private final ConfigItem m_CheckSoUpdate
 * private ConfigItem m_infoChorusFromSemiWorks
 * private ConfigItem m_infoChorusInvitationSend
 * private ConfigItem getCheckFamilyApplyQualify
 * private ConfigItem getCheckServerStateUrl
 * private ConfigItem checkWorkStateUrl
 * private ConfigItem kickGuardMoneyCheckUrl
 * private ConfigItem checkLevelAwardStateUrl
 * private ConfigItem getChildSVideoCommentUrl
 * private ConfigItem mChooseCategoryList
 * private final ConfigItem mCheckNewPopUrl
 * private String getMusicBoxImageDomainName()
 * private String getMvBoxDomainName()
 * private String getReportCrashDomainName()
 * private String getUpgradeDomainName()
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    /**
     * Every URL getter below prepends a domain name to the item's value. Items read with getValue
     * hold a fixed path. Items used with format or formatList hold a template whose placeholder
     * count and order must match the arguments passed. Getters that return a setting rather than a
     * URL read the value with no domain.
     */
    private ConfigItem beautyFace;
    private ConfigItem cameraFrameRateConfig;


    /**
     * This is the middle segment of the cache bitmap path, placed between the sdcard root and the
     * bitmap folder value.
     */
    private ConfigItem m_mvboxRootPath;	        //应用根路径

    private ConfigItem m_sdcardRootPath;

    private ConfigItem m_breakUploader;

    private ConfigItem m_GetBlacklistUrl;		    //获取黑名单
    private ConfigItem m_boxPhotos;		    		//盒子相册
    private ConfigItem m_blacklistContentUrl;		//黑名单内容
    private ConfigItem m_getBindPhoneVertifyCode;		//获取绑定手机验证码
    private ConfigItem m_getBindSecurityPhone;		//手机绑定强校验之标记安全手机

    /**
     * A final item must be assigned exactly once in every constructor, or the class does not
     * compile.
     */
    private final ConfigItem m_CarefullyChorus;
    private ConfigItem m_cacheBitmapPath;
    ConfigItem m_SocialAttention4LoginUser;     //社交关注4登录用户
    ConfigItem m_SocialAttention4NetFriend;
    private ConfigItem m_assoSearchInfo;

    /**
     * This is read back through getLongValue rather than as text.
     */
    private ConfigItem m_CacheSize;		        //默认缓存大小

    private ConfigItem m_atmeInfo;      //@我

    private ConfigItem m_AttentionBelongGroupInfo; //关注归属明细
    private ConfigItem m_cancelCollectWorkUrl;

    private ConfigItem m_cancelCollectRoomUrl;
    /**
     * The authorization settings below are returned as raw strings with no domain prefix.
     */
    private ConfigItem m_needSongCacheInPlayer;			//播放时缓存歌曲授权
    private ConfigItem m_needSongCacheInMenu;			//点歌时缓存歌曲授权
    private ConfigItem m_needSongOriginalInRecord;			//录音时切换原唱授权
    private ConfigItem m_needSongOriginalInRoom;			//进直播时切换原唱授权
    private ConfigItem m_needSongOriginalInPlayer;			//播放时切换原唱授权

    private ConfigItem m_authPicUrl;			//配置认证列表
    private ConfigItem calcuExchangeRateUrl;				//计算唱币的兑换汇率
    private ConfigItem buyOrderPayParamAppUrl;              //计算下单支付信息

    private ConfigItem buyRecordListUrl;                    //购买记录列表

    private ConfigItem mBlindBoxUrl;
    private ConfigItem mBlindBoxGetUrl;

    private ConfigItem batchAttentionUrl;//批量关注

    private ConfigItem checkCreateQualify;// 检查是否有创建家族的资格
    private ConfigItem getCheckDismissFamilyUrl;// 检查是否可以解散家族
    private ConfigItem getCancelCreateFamilyUrl;// 取消创建家族
    private ConfigItem getCancelApplyFamilyUrl;	// 取消申请家族

    /**
     * These channel items are final, so each must be set in every constructor. A null item here
     * would make its getter below throw NullPointerException.
     */
    private final ConfigItem mChannelCreateUrl;//直播频道创建直播间
    private final ConfigItem mChannelGenerateLinkUrl;//获取分享链接
    private final ConfigItem mChannelCheckShareLinkUrl;//获取分享链接的有效性
    private final ConfigItem mChannelMySubscribeChannelListUrl;//获取我的订阅频道列表
    private final ConfigItem mChannelDelUrl;//删除频道
    private final ConfigItem mChannelMessageInfoUrl;//频道消息详情
    private final ConfigItem mChannelMessagePullUrl;//拉取频道消息
    private final ConfigItem mChannelMessageChannelListUrl;//获取消息列表

    private ConfigItem getBulletSpecialGiftUrl;//特殊礼物列表
    private ConfigItem getBestVoiceListUrl; // 最好听的声音列表
    private ConfigItem getBestReciteListUrl;	// 最有范的文艺腔列表
    private ConfigItem batchBlackListUrl;		// 批量加入黑名单

    private ConfigItem mBatchUserPackPendantUrl;           //批量查用户拥有的直播挂件

    private ConfigItem getLiveGuardInfo;
    private ConfigItem getCancelPraiseArticleUrl;//动态取消点赞
    private ConfigItem articleLikeListUrl;//获取动态点赞列表
    private ConfigItem articleLikeListFirstUrl;//获取动态点赞列表(首页)
    private ConfigItem cancelPraiseVideoUrl;//大视频取消点赞

    private ConfigItem certificateWeexUrl; // 用户认证weex地址

    private ConfigItem ArticleSquareTabList;

    private ConfigItem ArticleListByTabID;
    private ConfigItem mArticleRecommendListByTabID;
    private ConfigItem articleSendGiftList;//动态送礼用户列表
    private ConfigItem articleSendGiftUserDetailUrl;//动态赠送礼物详情
    private ConfigItem videoSendGiftUserDetailUrl;//大视频赠送礼物详情

    private ConfigItem articleTransferHelp;//查看动态转发帮助文档
    private ConfigItem CanceDynamicPraiseUrl;//取消动态点赞

    private final ConfigItem mTopicCancelFavorite;//取消收藏
    private ConfigItem checkArticleStatusUrl;//检查动态状态
    private ConfigItem cancelCollectArticle;//取消收藏动态
    private ConfigItem mArticleSearch;//搜索动态
    private ConfigItem cancelSmartVideoSongFavoriteUrl;//取消点赞歌曲
    private ConfigItem cancelSVideoPropFavoriteUrl;

    private ConfigItem mChatRecommendSmartVideoList;

    private ConfigItem chatGiftUrl; //获取礼物列表

    private ConfigItem getArticlePackList;//获取动态挂件列表

    private ConfigItem articleReportUrl; //动态举报

    private ConfigItem cacelSmartVideoStPropFavorite; //取消道具点赞

    private ConfigItem batchValidateSmartVideoStPropUrl; //批量校验道具

    private ConfigItem chatRoomTopicList;//获取聊天室话题列表
    private ConfigItem chatRoomTopicListNoTopicId;
    private ConfigItem chatRoomMoreTopic;//获取更多话题列表
    private ConfigItem chatRoomTopicDetail;//获取话题详情
    private ConfigItem chatRoomTopicJoin;//加入话题
    private ConfigItem chatRoomBackgroundListByRoomId;//获取后台分配聊天室主播背景
    private ConfigItem chatRoomBackgroundList;//获取房间背景列表

    private ConfigItem getCategorys;//获取作品及频道类目列表

    private ConfigItem mSetAutoShareLive;//设置自动分享-直播
    private ConfigItem mSetAutoShareWork;//设置自动分享-作品
    private final ConfigItem mChannelListUrl;//获取批量频道列表信息
    private final ConfigItem mBatchSaveChannelUrl;
    private ConfigItem mChatRoomSquareDataUrl;//视频对话广场赋值
    private ConfigItem mArtistInfo;//获取歌手信息
    private ConfigItem mCancelFollowSingerInfo;//取消关注歌手
    private ConfigItem mBreakPadUploadQuery;
    private ConfigItem mBreakPadUploadUrl;

    private ConfigItem mQueryTopicByContentUrl;
    private final ConfigItem mBandAliPayUserInfo;
    private final ConfigItem mCancelStickArticleComment;//解除置顶评论
    private ConfigItem mChannelInfo;
    private ConfigItem mChannelMediaList;
    private final ConfigItem mChannelManagersInfo;
    private final ConfigItem mChannelSubscribeInfo;
    private final ConfigItem mChannelMemberBlacklistInfo;
    private final ConfigItem mGetChannelMediaListByUserIdInfo;

    @Override
    public String getArticleLikeListUrl(long articleId, long lastId) {
        // The page size is fixed at 30 for both the first page and later pages; callers cannot
        // change it.
        Integer pageSize = 30;
        // A lastId of exactly 0 marks the first page and selects a template that takes no lastId.
        // Any other value, including a negative one, selects the paging template. For example,
        // article 12 with lastId 0 fills (12, 30), while lastId 480 fills (12, 480, 30).
        if (lastId == 0)
            return getMvBoxDomainName() + articleLikeListFirstUrl.format(articleId,pageSize);
        else
            return getMvBoxDomainName() + articleLikeListUrl.format(articleId,lastId,pageSize);
    }

    @Override
    public String getArticleListByTabID(String tabId, int offset, int limit, int tabType, String tabName) {
        return getMvBoxDomainName() + ArticleListByTabID.format(tabId, offset, limit, tabType, tabName);
    }

    @Override
    public String getArticlePackList() {
        return getMvBoxDomainName() + getArticlePackList.getValue();
    }

    @Override
    public String getArticleRecommendListByTabID(int tabId, int offset, int limit, int tabType, int from) {
        // priceType is always 1 and is passed fifth, between tabType and from. The template's
        // placeholders must follow this same order of six values.
        int priceType = 1;
        return getMvBoxDomainName() + mArticleRecommendListByTabID.format(tabId, offset, limit, tabType, priceType, from);
    }

    @Override
    public String getArticleReportUtl(String type) {
        return getMvBoxDomainName() + articleReportUrl.format(type);
    }

    /**
     * The list is handed to formatList as is, so its element order must match the template's
     * placeholders. The same holds for every getter below that takes a params list.
     */
    @Override
    public String getArticleSearchUrl(List<Object> params) {
        return getMvBoxDomainName() + mArticleSearch.formatList(params);
    }

    @Override
    public String getArticleSendGiftList(long articleId, int offset, int limit) {
        return getMvBoxDomainName() + articleSendGiftList.format(articleId, offset, limit);
    }

    @Override
    public String getArticleSendGiftUserDetail(long articleId, String userId, int offSet, int limit) {
        return getMvBoxDomainName() + articleSendGiftUserDetailUrl.format(articleId, userId, offSet, limit);
    }

    @Override
    public String getArticleSquareTabList(String master) {
        return getMvBoxDomainName() + ArticleSquareTabList.format(master);
    }

    @Override
    public String getArticleTransferHelpUrl() {
        return getMvBoxDomainName() + articleTransferHelp.getValue();
    }

    @Override
    public String getArtistInfoUrl(String singerId) {
        return getMvBoxDomainName() + mArtistInfo.format(singerId);
    }

    @Override
    public String getAssosSearchUrl(List<Object> params) {
        return getMvBoxDomainName() + m_assoSearchInfo.formatList(params);
    }

    @Override
    public String getAtmeUrl(List<Object> params) {
        return getMvBoxDomainName() + m_atmeInfo.formatList(params);
    }

    @Override
    public String getAttention4LoginUser(List<Object> params) {
        return getMvBoxDomainName() + m_SocialAttention4LoginUser.formatList(params);
    }

    @Override
    public String getAttention4NetFriend(List<Object> params) {
        return getMvBoxDomainName() + m_SocialAttention4NetFriend.formatList(params);
    }

    @Override
    public String getAttentionBelongGroupInfo(List<Object> params) {
        return getMvBoxDomainName() + m_AttentionBelongGroupInfo.formatList(params);
    }

    @Override
    public String getAuthPictures() {
        return getMvBoxDomainName() + m_authPicUrl.getValue();
    }

    @Override
    public String getAutoShareLiveUrl(long userId, int status) {
        return getMvBoxDomainName() + mSetAutoShareLive.format(userId, status);
    }

    @Override
    public String getAutoShareWorkUrl(long id, int status) {
        return getMvBoxDomainName() + mSetAutoShareWork.format(id, status);
    }

    /**
     * The five values are filled in this order, with the auth code last; the template must list
     * its placeholders the same way.
     */
    @Override
    public String getBandAliPayUserInfoUrl(String userId, String aliPayUserId, String aliPayNickName, String aliPayAvatar, String authCode) {
        return getMvBoxDomainName() + mBandAliPayUserInfo.format(userId, aliPayUserId, aliPayNickName, aliPayAvatar, authCode);
    }

    @Override
    public String getBatchAttentionUrl(List<Object> params) {
        return getMvBoxDomainName() + batchAttentionUrl.formatList(params);
    }

    @Override
    public String getBatchBlackListUrl(List<String> userId) {
        // The user ids are joined into one string by StringUtils.joinList and filled into the
        // template as a single value.
        return getMvBoxDomainName() + batchBlackListUrl.format(StringUtils.joinList(userId));
    }

    @Override
    public String getBatchQueryTopicByContentUrl(String content, int limit, String lastId) {
        return getMvBoxDomainName() + mQueryTopicByContentUrl.format(content, limit, lastId);
    }

    @Override
    public String getBatchSaveChannelUrl(String channelID, String roomId) {
        return getMvBoxDomainName() + mBatchSaveChannelUrl.format(channelID, roomId);
    }

    @Override
    public String getBatchUserPackPendantUrl(List<String> userIds) {
        // The list is turned into text with List.toString, so the ids appear in brackets separated
        // by a comma and a space. For example, ids "7" and "9" give "[7, 9]". This text is
        // appended after the stored path rather than filled into a template. An empty list appends
        // "[]". A null list throws NullPointerException before any URL is built.
        String ids = userIds.toString();
        return getMvBoxDomainName() + mBatchUserPackPendantUrl.getValue() + ids ;
    }

    @Override
    public String getBatchValidateSmartVideoStPropUrl(List<Long> ids, String device) {
        // The list object itself is handed to format as one value, unlike the batch getters above
        // that join or stringify the list first.
        return getMvBoxDomainName() + batchValidateSmartVideoStPropUrl.format(ids, device);
    }

    @Override
    public String getBeautyFace() {
        return beautyFace.getValue();
    }

    @Override
    public String getBestReciteListUrl(String userId, int from, int cnt) {
        return getMvBoxDomainName() + getBestReciteListUrl.format(userId, from, cnt);
    }

    @Override
    public String getBestVoiceListUrl(String userId, int from, int cnt) {
        return getMvBoxDomainName() + getBestVoiceListUrl.format(userId, from, cnt);
    }

    @Override
    public String getBigVideoSendGiftUserDetail(long videoId, String userId, int offSet, int limit) {
        return getMvBoxDomainName() + videoSendGiftUserDetailUrl.format(videoId, userId, offSet, limit);
    }

    @Override
    public String getBindPhoneVertifyCode(List<Object> params) {
        return getMvBoxDomainName() + m_getBindPhoneVertifyCode.formatList(params);
    }

    @Override
    public String getBindSecurityPhoneUrl(List<Object> params) {
        return getMvBoxDomainName() + m_getBindSecurityPhone.formatList(params);
    }

    @Override
    public String getBlacklistContentUrl(List<Object> params) {
        return getMvBoxDomainName() + m_blacklistContentUrl.formatList(params);
    }

    @Override
    public String getBlacklistUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetBlacklistUrl.formatList(params);
    }

    @Override
    public String getBlindBoxGetUrl(long articleId, long boxId, int myCoin) {
        return getMvBoxDomainName() + mBlindBoxGetUrl.format(articleId, boxId, myCoin);
    }

    @Override
    public String getBlindBoxUrl(long articleId, int boxId) {
        return getMvBoxDomainName() + mBlindBoxUrl.format(articleId, boxId);
    }

    @Override
    public String getBoxImageUrlFix() {
        // This returns the image domain alone, with no path appended.
        return getMusicBoxImageDomainName();
    }

    @Override
    public String getBoxSpacePhotosUrl(List<Object> params) {
        return getMvBoxDomainName() + m_boxPhotos.formatList(params);
    }

    @Override
    public String getBreakPadUploadQueryUrl(String appName) {
        // Crash upload endpoints are prefixed with the crash report domain, not the main domain.
        // Moving these items onto the main domain would change where these requests are sent.
        return getReportCrashDomainName() + mBreakPadUploadQuery.format(appName);
    }

    @Override
    public String getBreakPadUploadUrl(String appName) {
        // This uses the same domain as the query above; appName is the only value filled into the
        // template.
        return getReportCrashDomainName() + mBreakPadUploadUrl.format(appName);
    }

    @Override
    public String getBreakUpload() {
        return getMvBoxDomainName()+ m_breakUploader.getValue();
    }

    @Override
    public String getBulletSpecialGiftUrl(int id, int size) {
        return getMvBoxDomainName() + getBulletSpecialGiftUrl.format(id, size);
    }

    @Override
    public String getBuyOrderPayParamAppUrl(List<Object> params) {
        return getMvBoxDomainName() + buyOrderPayParamAppUrl.formatList(params);
    }

    @Override
    public String getBuyRecordListUrl(List<Object> params) {
        return getMvBoxDomainName() + buyRecordListUrl.formatList(params);
    }

    @Override
    public String getCacelSmartVideoStPropFavorite(long id) {
        return getMvBoxDomainName() + cacelSmartVideoStPropFavorite.format(id);
    }

    @Override
    public String getCacheBitmapPath() {
        // This builds a local file path rather than a URL: three configured segments joined by
        // single slashes. For example, "/sdcard", "mvbox" and "bitmap" give
        // "/sdcard/mvbox/bitmap". No slash is trimmed, so a segment that already starts or ends
        // with one yields a doubled slash.
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_cacheBitmapPath.getValue();
    }

    @Override
    public long getCacheSize() {
        return m_CacheSize.getLongValue();
    }

    @Override
    public String getCacheSongAtMenuAuthConf() {
        return m_needSongCacheInMenu.getValue();
    }

    @Override
    public String getCacheSongAuthConf() {
        return m_needSongCacheInPlayer.getValue();
    }

    @Override
    public String getCalcuExchangeRateUrl(List<Object> params) {
        return getMvBoxDomainName() + calcuExchangeRateUrl.formatList(params);
    }

    @Override
    public String getCameraFrameRateConfig() {
        return cameraFrameRateConfig.getValue();
    }

    @Override
    public String getCanceDynamicPraiseUrl(long id) {
        return getMvBoxDomainName() + CanceDynamicPraiseUrl.format(id);
    }

    @Override
    public String getCancelApplyFamilyUrl(List<Object> params) {
        return getMvBoxDomainName() + getCancelApplyFamilyUrl.formatList(params);
    }

    @Override
    public String getCancelCollectArticle(String id) {
        return getMvBoxDomainName() + cancelCollectArticle.format(id);
    }

    @Override
    public String getCancelCollectRoomUrl(List<Object> params) {
        return getMvBoxDomainName() + m_cancelCollectRoomUrl.formatList(params);
    }

    @Override
    public String getCancelCollectWorkUrl(List<Object> params) {
        return getMvBoxDomainName() + m_cancelCollectWorkUrl.formatList(params);
    }

    @Override
    public String getCancelCreateFamilyUrl(List<Object> id) {
        return getMvBoxDomainName() + getCancelCreateFamilyUrl.formatList(id);
    }

    @Override
    public String getCancelFavoriteUrl(long id) {
        return getMvBoxDomainName() + mTopicCancelFavorite.format(id);
    }

    @Override
    public String getCancelFollowSingerUrl(String singerId) {
        return getMvBoxDomainName() + mCancelFollowSingerInfo.format(singerId);
    }

    @Override
    public String getCancelPraiseArticleUrl(long articleId, int uid) {
        return getMvBoxDomainName() + getCancelPraiseArticleUrl.format(articleId, uid);
    }

    @Override
    public String getCancelPraiseVideoUrl(long videoId, int vuid) {
        return getMvBoxDomainName() + cancelPraiseVideoUrl.format(videoId, vuid);
    }

    @Override
    public String getCancelSVideoPropFavoriteUrl(long lastId) {
        return getMvBoxDomainName() + cancelSVideoPropFavoriteUrl.format(lastId);
    }

    @Override
    public String getCancelSmartVideoSongFavoriteUrl(int songId, long nextId) {
        return getMvBoxDomainName() + cancelSmartVideoSongFavoriteUrl.format(songId, nextId);
    }

    @Override
    public String getCancelStickArticleComment(long articleId) {
        return getMvBoxDomainName() + mCancelStickArticleComment.format(articleId);

    }

    @Override
    public String getCarefullyChorusUrl(List<Object> params) {
        return getMvBoxDomainName() + m_CarefullyChorus.formatList(params);
    }

    @Override
    public String getCategorys() {
        return getMvBoxDomainName() + getCategorys.getValue();
    }

    @Override
    public String getCdnFileDomainName() {
        // Unlike the other getters, this value is read from the AppConfig singleton on each call,
        // not from a ConfigItem held here.
        return AppConfig.getInstance().getCdnFileDomainName();
    }

    @Override
    public String getCertificateWeexUrl() {
        return getMvBoxDomainName() + certificateWeexUrl.getValue();
    }

    @Override
    public String getChangLiveGuardInfoUrl(String userId) {
        return getMvBoxDomainName() + getLiveGuardInfo.format(userId);
    }

    @Override
    public String getChangeTrackAtPlayerAuthConf() {
        return m_needSongOriginalInPlayer.getValue();
    }

    @Override
    public String getChangeTrackAtRecordAuthConf() {
        return m_needSongOriginalInRecord.getValue();

    }

    @Override
    public String getChangeTrackAtRoomAuthConf() {
        return m_needSongOriginalInRoom.getValue();
    }

    @Override
    public String getChannelCheckShareLinkUrl(String channelId) {
        return getMvBoxDomainName() + mChannelCheckShareLinkUrl.format(channelId);
    }

    @Override
    public String getChannelCreateUrl(String userId, String title, String type, String password) {
        return getMvBoxDomainName() + mChannelCreateUrl.format(userId, title, type, password);
    }

    @Override
    public String getChannelDelUrl(String channelId) {
        return getMvBoxDomainName() + mChannelDelUrl.format(channelId);
    }

    @Override
    public String getChannelGenerateLinkUrl(String channelId, String shareUrl) {
        return getMvBoxDomainName() + mChannelGenerateLinkUrl.format(channelId, shareUrl);
    }

    @Override
    public String getChannelInfo(long channelId, String userId) {
        return getMvBoxDomainName() + mChannelInfo.format(channelId, userId);
    }

    @Override
    public String getChannelListUrl(int type) {
        return getMvBoxDomainName() + mChannelListUrl.format(type);
    }

    @Override
    public String getChannelManagersUrl(long channelId, int index, int pageSize) {
        return getMvBoxDomainName() + mChannelManagersInfo.format(channelId, index, pageSize);
    }

    @Override
    public String getChannelMediaList(long roomId, String userId, int lastId, int size) {
        return getMvBoxDomainName() + mChannelMediaList.format(roomId, userId, lastId, size);
    }

    @Override
    public String getChannelMediaListByUserId(long userId, int lastId, int size) {
        return getMvBoxDomainName() + mGetChannelMediaListByUserIdInfo.format(userId, lastId, size);
    }

    @Override
    public String getChannelMemberBlacklistUrl(long channelId, int index, int pageSize) {
        return getMvBoxDomainName() + mChannelMemberBlacklistInfo.format(channelId, index, pageSize);
    }

    @Override
    public String getChannelMessageChannelListUrl(String userId, String createdId) {
        return getMvBoxDomainName() + mChannelMessageChannelListUrl.format(userId, createdId);
    }

    @Override
    public String getChannelMessageInfoUrl(String mTypeId) {
        return getMvBoxDomainName() + mChannelMessageInfoUrl.format(mTypeId);
    }

    @Override
    public String getChannelMessagePullUrl(String channelId, long from, long size) {
        return getMvBoxDomainName() + mChannelMessagePullUrl.format(channelId, from, size);
    }

    @Override
    public String getChannelMySubscribeChannelListUrl(String userId) {
        return getMvBoxDomainName() + mChannelMySubscribeChannelListUrl.format(userId);
    }

    @Override
    public String getChannelSubscribersUrl(long channelId, int index, int pageSize) {
        return getMvBoxDomainName() + mChannelSubscribeInfo.format(channelId, index, pageSize);
    }

    @Override
    public String getChatGiftListUrl() {
        return getMvBoxDomainName() + chatGiftUrl.getValue();
    }

    @Override
    public String getChatRecommendSmartVideoList(String lastSongId, int limit) {
        return getMvBoxDomainName() + mChatRecommendSmartVideoList.format(lastSongId, limit);
    }

    @Override
    public String getChatRoomBackgroundList(long roomId) {
        // Only a positive roomId selects the per-room template. Zero or a negative id falls back
        // to the general background list, which takes no arguments.
        if (roomId > 0) {
            return getMvBoxDomainName() + chatRoomBackgroundListByRoomId.format(roomId);
        } else {
            return getMvBoxDomainName() + chatRoomBackgroundList.getValue();
        }
    }

    @Override
    public String getChatRoomMoreTopic() {
        return getMvBoxDomainName() + chatRoomMoreTopic.getValue();
    }

    @Override
    public String getChatRoomSquareDataUrl(int type) {
        return getMvBoxDomainName() + mChatRoomSquareDataUrl.format(type);
    }

    @Override
    public String getChatRoomTopicDetail(long topicId, int source, int uId) {
        return getMvBoxDomainName() + chatRoomTopicDetail.format(topicId, source, uId);
    }

    @Override
    public String getChatRoomTopicJoin(List<Object> params) {
        return getMvBoxDomainName() + chatRoomTopicJoin.formatList(params);
    }

    @Override
    public String getChatRoomTopicList(long roomId) {
        // This follows the same rule as the background list: a positive roomId fills the per-room
        // template, otherwise the fixed path without an id is used.
        if (roomId > 0) {
            return getMvBoxDomainName() + chatRoomTopicList.format(roomId);
        } else {
            return getMvBoxDomainName() + chatRoomTopicListNoTopicId.getValue();
        }
    }

    @Override
    public String getCheckArticleStatusUrl(long id) {
        return getMvBoxDomainName() + checkArticleStatusUrl.format(id);
    }

    @Override
    public String getCheckCreateQualify(List<Object> params) {
        return getMvBoxDomainName() + checkCreateQualify.formatList(params);
    }

    @Override
    public String getCheckDismissFamilyUrl(List<Object> id) {
        return getMvBoxDomainName() + getCheckDismissFamilyUrl.formatList(id);
    }

    @Override
    public String getCheckFamilyApplyQualify(List<Object> params) {
        return getMvBoxDomainName() + getCheckFamilyApplyQualify.formatList(params);
    }

    @Override
    public String getCheckKickMoneyEnoughUrl(long anchorId, long userId) {
        return getMvBoxDomainName() + kickGuardMoneyCheckUrl.format(anchorId, userId);
    }

    /**
     * This template takes no arguments, so the URL is the same on every call.
     */
    @Override
    public String getCheckLevelAwardStateUrl() {
        return getMvBoxDomainName() + checkLevelAwardStateUrl.getValue();
    }

    @Override
    public String getCheckNewPopUrl() {
        return getMvBoxDomainName() + mCheckNewPopUrl.getValue();
    }

    @Override
    public String getCheckServerStateUrl() {
        // Server state is checked against the upgrade domain, while the update checks below use
        // the main domain.
        return getUpgradeDomainName() + getCheckServerStateUrl.getValue();
    }

    @Override
    public String getCheckSoUpdate(List<Object> params) {
        return getMvBoxDomainName() + m_CheckSoUpdate.formatList(params);
    }

    /**
     * Like the so update check above, this uses the main domain, not the upgrade domain used for
     * server state.
     */
    @Override
    public String getCheckUpdate(List<Object> params) {
        return getMvBoxDomainName() + m_CheckUpdate.formatList(params);
    }

    @Override
    public String getCheckWorkStateUrl(long workId, List<String> userId) {
        // The work id fills the first placeholder and the joined user id string fills the second.
        return getMvBoxDomainName() + checkWorkStateUrl.format(workId, StringUtils.joinList(userId));
    }

    @Override
    public String getChildSVideoCommentUrl(long firstId, long videoId, long lastId, int size) {
        return getMvBoxDomainName() + getChildSVideoCommentUrl.format(firstId, videoId, lastId, size);
    }

    @Override
    public String getChooseCategoryList() {
        return getMvBoxDomainName() + mChooseCategoryList.getValue();
    }

    @Override
    public String getChorusFromSemiWorks(List<Object> params) {
        return getMvBoxDomainName() + m_infoChorusFromSemiWorks.formatList(params);
    }

    @Override
    public String getChorusInvitationSend(List<Object> params) {
        return getMvBoxDomainName() + m_infoChorusInvitationSend.formatList(params);
    }
}
