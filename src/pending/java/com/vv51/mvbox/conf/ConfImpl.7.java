package com.vv51.mvbox.conf;

import com.vv51.mvbox.service.ServiceLifecycle;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one HandlerCallback per named configuration entry and exposes them through m_mapConfig
 * under string keys. Lookups must use the key strings written in fillConf, not the field names,
 * and the two often differ.
 */
public class ConfImpl implements Conf, ServiceLifecycle {

    /**
     * These three are declared apart from the other callbacks but are registered the same way,
     * under "activityFamilyUrl", "weixinQukuShareUrl" and "weixinWorkShareUrl".
     */
    private HandlerCallback mActivityFamilyUrl;
    private HandlerCallback mWeixinQukuShareUrl;
    private HandlerCallback mWeixinWorkShareUrl;

    /**
     * 配置名到配置项的映射
     */
    private Map<String, HandlerCallback> m_mapConfig = new HashMap<String, HandlerCallback>();

    /**
     * These are fields, despite their getter-like names. Only the first keeps "get" in its map
     * key.
     */
    private HandlerCallback getConfInfoUrl;
    private HandlerCallback getGoodVoiceAuthUrl;
    /**
     * Every callback field stays null until it is assigned. If one is still null when fillConf
     * runs, HashMap stores the null. A later get then returns null exactly as it does for a key
     * that was never added, so callers cannot tell the two cases apart.
     */
    private HandlerCallback m_confUrl;
    private HandlerCallback m_crashPath;
    private HandlerCallback m_nativeSynPath;
    private HandlerCallback m_playCountAdd;
    private HandlerCallback m_collectionSongslist;
    private HandlerCallback m_delCollectionSongslist;
    private HandlerCallback m_commentDelete;
    private HandlerCallback m_singerPhotoPath;
    private HandlerCallback m_nativeSongPath;
    private HandlerCallback mReadingSongPath;
    private HandlerCallback m_singerNewTimeUrl;
    private HandlerCallback m_uploadLogConf;
    /**
     * Fields without a prefix, from phoneBlackList onward, are registered under keys equal to
     * their names. The exception is mRecordSamplingRateConf, which goes in as
     * "recordSamplingRateConf".
     */
    private HandlerCallback phoneBlackList;
    private HandlerCallback beautyFace;
    private HandlerCallback connectmic;
    private HandlerCallback gpuBeautyFace;
    private HandlerCallback cameraFrameRateConfig;
    private HandlerCallback mediaCodecFrameRateMustEqualWithCameraFrameRate;
    private HandlerCallback connectMicBlackList;
    private HandlerCallback screenrecordFlvMuxerList;
    private HandlerCallback mediaCodecEncoders;
    private HandlerCallback familyCSIMId;
    private HandlerCallback mRecordSamplingRateConf;

    private HandlerCallback m_mvboxRootPath;

    private HandlerCallback m_sdcardRootPath;

    private HandlerCallback m_school;
    private HandlerCallback m_workPraiseStateUrl;
    private HandlerCallback m_userSendMessageUrl;
    private HandlerCallback m_userDynamicsUrl;
    private HandlerCallback m_userMessageUrlOld;
    private HandlerCallback m_userMessageUrlNew;
    private HandlerCallback m_songUrl;

    private HandlerCallback m_searchUrl;

    private HandlerCallback m_musicLibCategoryInfo;

    private HandlerCallback m_musicLibHotlistInfo;

    private HandlerCallback m_musicLibSingerListInfo;

    private HandlerCallback m_musicLibSongslistInfo;

    private HandlerCallback m_breakUploader;

    private HandlerCallback m_singersSongUrl;

    private HandlerCallback m_hostFindAV;

    private HandlerCallback m_appName;

    private HandlerCallback m_uploadFile;

    private HandlerCallback m_editUserInfo;

    private HandlerCallback m_sinaWeiboUserInfo;

    private HandlerCallback m_roomUserCardUrl;

    private HandlerCallback m_latestUpdatedResingUrl;

    private HandlerCallback m_getLoginUrl;

    private HandlerCallback m_QQAppId;

    private HandlerCallback m_GetUserSpaceInforUrl;

    private HandlerCallback m_GetUserPhotosUrl;

    private HandlerCallback m_GetDeleteUserPhotosUrl;

    private HandlerCallback m_GetUserSpaceCommentsUrl;

    private HandlerCallback m_GetUserSpaceSharesUrl;

    private HandlerCallback m_GetUserSpacePraisesUrl;

    private HandlerCallback m_GetUserPraisesUrl;

    private HandlerCallback mGetUserCommentUrl;

    private HandlerCallback m_GetUserShareUrl;

    private HandlerCallback m_GetDeleteWorksUrl;

    private HandlerCallback m_GetZoneVisitorsUrl;

    private HandlerCallback m_GetFollowingsUrl;

    private HandlerCallback m_GetBlacklistUrl;

    private HandlerCallback m_GetOperateBlacklistUrl;

    private HandlerCallback m_GetFollowsUrl;

    private HandlerCallback m_boxPhotos;

    private HandlerCallback m_weixinAppId;

    private HandlerCallback m_weixinScope;

    private HandlerCallback m_weixinSecretKey;

    private HandlerCallback m_weixinAccessToken;

    private HandlerCallback m_getWeixinUserInfo;

    private HandlerCallback m_blacklistContentUrl;
    private HandlerCallback m_getBindPhoneVertifyCode;

    private HandlerCallback m_getBindSecurityPhone;
    private HandlerCallback m_sendOldVertifyCodeToSecurityPhone;
    private HandlerCallback m_matchOldSecurityPhone;
    private HandlerCallback m_reqVertifyCodeForModifyPsw;
    private HandlerCallback m_validateVertifyCodeForModifyPsw;
    private HandlerCallback m_newModifyPsw;

    private HandlerCallback m_GetVerifyCodeUrl;

    private HandlerCallback m_GetSendVerifyCodeUrl;

    private HandlerCallback mGetFinishRegistrationUrl;

    private HandlerCallback m_getUpdateSongCoverStatusUrl;

    /**
     * These callbacks are final, so each must be assigned exactly once during construction and can
     * never be reassigned. An entry made from one of them therefore keeps matching the field,
     * provided fillConf runs after the constructor has assigned it.
     */
    private final HandlerCallback m_MessageCommentUrl;
    private final HandlerCallback m_FindVVFriendUrl;
    private final HandlerCallback m_ThirdFriend;
    private final HandlerCallback m_VVFriends;
    private final HandlerCallback m_FriendCircleDynamic;
    private final HandlerCallback m_CheckUpdate;
    private final HandlerCallback m_CheckSoUpdate;
    private final HandlerCallback m_UserPrivacySettings;
    private final HandlerCallback m_recordVisitor;
    private final HandlerCallback m_UserAgrmnt;
    private final HandlerCallback m_RoomServiceProtocol;
    /**
     * From here the fields are non-final again. The map keeps whatever object a field held when
     * fillConf ran, so replacing a field afterwards needs another put, or another fillConf call,
     * before lookups see the new value.
     */
    private HandlerCallback m_ExchangeAgrmnt;
    private HandlerCallback m_HelpCenter;
    private HandlerCallback mMyAccount;
    private HandlerCallback mIncomeYuebi;
    private HandlerCallback mIncomeNote;
    private HandlerCallback mInAndOut;

    /**
     * 填充mapConfig
     *
     */
    private void fillConf() {

        // fillConf only copies field values into m_mapConfig under fixed keys. Each key must be
        // unique, because HashMap.put replaces the earlier value for an equal key and only the
        // last callback would survive. Calling fillConf again re-puts every key with the current
        // field values and leaves the map size unchanged. Keys compare case-sensitively, and
        // iterating a HashMap does not follow this insertion order.
        m_mapConfig.put("statCrashUrl", m_statCrashUrl);
        m_mapConfig.put("confUrl", m_confUrl);
        m_mapConfig.put("mvboxRootPath", m_mvboxRootPath);
        m_mapConfig.put("sdcardRootPath", m_sdcardRootPath);
        m_mapConfig.put("searchUrl", m_searchUrl);
        m_mapConfig.put("musicLibCategoryInfo", m_musicLibCategoryInfo);
        m_mapConfig.put("musicLibHotlistInfo", m_musicLibHotlistInfo);
        m_mapConfig.put("musicLibSingerListInfo", m_musicLibSingerListInfo);
        m_mapConfig.put("musicLibSongslistInfo", m_musicLibSongslistInfo);
        m_mapConfig.put("breakUploader", m_breakUploader);
        m_mapConfig.put("singersSongUrl", m_singersSongUrl);
        m_mapConfig.put("hostFindAV", m_hostFindAV);
        m_mapConfig.put("appName", m_appName);
        m_mapConfig.put("uploadFile", m_uploadFile);
        m_mapConfig.put("editUserInfo", m_editUserInfo);
        m_mapConfig.put("sinaWeiboUserInfo", m_sinaWeiboUserInfo);
        m_mapConfig.put("roomUserCardUrl", m_roomUserCardUrl);
        m_mapConfig.put("latestUpdatedResingUrl", m_latestUpdatedResingUrl);
        m_mapConfig.put("getLoginUrl", m_getLoginUrl);
        m_mapConfig.put("QQAppId", m_QQAppId);
        m_mapConfig.put("GetUserSpaceInforUrl", m_GetUserSpaceInforUrl);
        // "userInfoUrl" is a separate key from "GetUserSpaceInforUrl" above, and each lookup
        // reaches only its own callback.
        m_mapConfig.put("userInfoUrl", mUserInfoUrl);
        m_mapConfig.put("GetUserPhotosUrl", m_GetUserPhotosUrl);
        m_mapConfig.put("GetDeleteUserPhotosUrl", m_GetDeleteUserPhotosUrl);
        m_mapConfig.put("GetUserSpaceCommentsUrl", m_GetUserSpaceCommentsUrl);
        m_mapConfig.put("GetUserSpaceSharesUrl", m_GetUserSpaceSharesUrl);
        m_mapConfig.put("GetUserSpacePraisesUrl", m_GetUserSpacePraisesUrl);
        m_mapConfig.put("GetUserPraisesUrl", m_GetUserPraisesUrl);
        // This key drops the field's "m" prefix, so "GetUserCommentUrl" maps to
        // mGetUserCommentUrl.
        m_mapConfig.put("GetUserCommentUrl", mGetUserCommentUrl);
        m_mapConfig.put("GetUserShareUrl", m_GetUserShareUrl);
        m_mapConfig.put("GetDeleteWorksUrl", m_GetDeleteWorksUrl);
        m_mapConfig.put("GetZoneVisitorsUrl", m_GetZoneVisitorsUrl);
        m_mapConfig.put("newVisitorsUrl", newVisitorsUrl);
        m_mapConfig.put("GetFollowingsUrl", m_GetFollowingsUrl);
        m_mapConfig.put("GetBlacklistUrl", m_GetBlacklistUrl);
        m_mapConfig.put("GetOperateBlacklistUrl", m_GetOperateBlacklistUrl);
        m_mapConfig.put("GetFollowsUrl", m_GetFollowsUrl);
        m_mapConfig.put("boxPhotos", m_boxPhotos);
        m_mapConfig.put("weixinQukuShareUrl", mWeixinQukuShareUrl);
        m_mapConfig.put("weixinWorkShareUrl", mWeixinWorkShareUrl);
        m_mapConfig.put("weixinAppId", m_weixinAppId);
        // The key and the field name differ here: "weixinAppSecret" holds m_weixinSecretKey.
        m_mapConfig.put("weixinAppSecret", m_weixinSecretKey);
        m_mapConfig.put("weixinAccessToken", m_weixinAccessToken);
        m_mapConfig.put("weixinUserInfo", m_getWeixinUserInfo);
        // The key is all lower case, "weixinscope". A lookup with "weixinScope" misses because
        // keys compare case-sensitively.
        m_mapConfig.put("weixinscope", m_weixinScope);
        m_mapConfig.put("blacklistContentUrl", m_blacklistContentUrl);
        m_mapConfig.put("GetVerifyCodeUrl", m_GetVerifyCodeUrl);
        // "GetAutoLoginUrl" holds mTokenLoginUrl, and the key gives no hint of the field name.
        m_mapConfig.put("GetAutoLoginUrl", mTokenLoginUrl);
        m_mapConfig.put("GetSendVerifyCodeUrl", m_GetSendVerifyCodeUrl);
        m_mapConfig.put("thirdLoginUrl", thirdLoginUrl);
        m_mapConfig.put("GetFinishRegistrationUrl", mGetFinishRegistrationUrl);
        // These three keys start with "get", while their fields carry other names:
        // m_SocialAttention4NetFriend, m_SocialFans4NetFriend and m_ReportSpace.
        m_mapConfig.put("getAttention4NetFriend", m_SocialAttention4NetFriend);
        m_mapConfig.put("getFans4NetFriend", m_SocialFans4NetFriend);
        m_mapConfig.put("getReportSpace", m_ReportSpace);
        m_mapConfig.put("getQueryStealthAccessUrl", getQueryStealthAccessUrl);
        m_mapConfig.put("FindVVFriendUrl", m_FindVVFriendUrl);
        m_mapConfig.put("songUrl", m_songUrl);
        m_mapConfig.put("MessageCommentUrl", m_MessageCommentUrl);
        m_mapConfig.put("ThirdFriend", m_ThirdFriend);
        m_mapConfig.put("VVFriends", m_VVFriends);
        m_mapConfig.put("FriendCircleDynamic", m_FriendCircleDynamic);
        m_mapConfig.put("CheckUpdate", m_CheckUpdate);
        m_mapConfig.put("CheckSoUpdate", m_CheckSoUpdate);
        // This key includes the field prefix, so the lookup string is "m_AppPath", not "AppPath".
        // The same holds for the other keys below that begin with "m_" or "m", such as
        // "m_myAchievement", "m_isVipUrl" and "mTopicDetailUrlInfo".
        m_mapConfig.put("m_AppPath", m_AppPath);
        m_mapConfig.put("ReportSet", m_ReportSet);
        m_mapConfig.put("workPraiseStateUrl", m_workPraiseStateUrl);
        m_mapConfig.put("UserPrivacySettings", m_UserPrivacySettings);
        m_mapConfig.put("school", m_school);
        m_mapConfig.put("singerNewTimeUrl", m_singerNewTimeUrl);
        m_mapConfig.put("cacheBitmapPath", m_cacheBitmapPath);
        m_mapConfig.put("loginIconPath", m_loginIconPath);
        m_mapConfig.put("mvboxKscPath", m_mvboxKscPath);
        m_mapConfig.put("nativeSongPath", m_nativeSongPath);
        m_mapConfig.put("readingSongPath", mReadingSongPath);
        m_mapConfig.put("singerPhotoPath", m_singerPhotoPath);
        m_mapConfig.put("getUpdateSongCoverStatusUrl", m_getUpdateSongCoverStatusUrl);
        m_mapConfig.put("recordVisitor", m_recordVisitor);
        // "SpacePlayTime" holds mSpacePlayTime. Likewise, "roomGift" and "nobleUrl" further down
        // drop the "m" of mRoomGift and mNobleUrl.
        m_mapConfig.put("SpacePlayTime", mSpacePlayTime);
        m_mapConfig.put("NewFunctionIntroduction", m_NewFunctionIntroduction);
        m_mapConfig.put("m_myAchievement", m_myAchievement);
        m_mapConfig.put("m_myVip", m_myVip);
        m_mapConfig.put("roomGift", mRoomGift);
        m_mapConfig.put("nobleUrl", mNobleUrl);
        m_mapConfig.put("RealNameAuth", m_RealNameAuth);
        m_mapConfig.put("violetAuthAnchorUrl", violetAuthAnchorUrl);
        m_mapConfig.put("UserAgrmnt", m_UserAgrmnt);
        m_mapConfig.put("m_RoomServiceProtocol", m_RoomServiceProtocol);
        m_mapConfig.put("ExchangeAgrmnt", m_ExchangeAgrmnt);
        m_mapConfig.put("HelpCenter", m_HelpCenter);
        m_mapConfig.put("MyAccount", mMyAccount);
        m_mapConfig.put("incomeYuebi", mIncomeYuebi);
        m_mapConfig.put("incomeNote", mIncomeNote);
        m_mapConfig.put("inAndOut", mInAndOut);
        // "TransferCodeState" holds m_TransCodeState; the key spells the word out in full.
        m_mapConfig.put("TransferCodeState", m_TransCodeState);
        m_mapConfig.put("crashPath", m_crashPath);
        m_mapConfig.put("nativeSynPath", m_nativeSynPath);
        m_mapConfig.put("playCountAdd", m_playCountAdd);
        m_mapConfig.put("collectionSongslist", m_collectionSongslist);
        m_mapConfig.put("delCollectionSongslist", m_delCollectionSongslist);
        m_mapConfig.put("commentDelete", m_commentDelete);
        m_mapConfig.put("userSendMessageUrl", m_userSendMessageUrl);
        m_mapConfig.put("userDynamicsUrl", m_userDynamicsUrl);
        m_mapConfig.put("userMessageUrlOld", m_userMessageUrlOld);
        m_mapConfig.put("userMessageUrlNew", m_userMessageUrlNew);
        m_mapConfig.put("tempPath", m_tempPath);
        m_mapConfig.put("exportWorkPath", m_exportWorkPath);
        m_mapConfig.put("recordPath", m_recordPath);
        m_mapConfig.put("recordStereoPcmName", m_recordStereoPcmName);
        m_mapConfig.put("recordMonoPcmName", m_recordMonoPcmName);
        m_mapConfig.put("accPcmName", m_accPcmName);
        m_mapConfig.put("origPcmName", m_origPcmName);
        m_mapConfig.put("stateUserLogInOut", m_stateUserLogInOut);
        m_mapConfig.put("stateAppUse", m_stateAppUse);
        m_mapConfig.put("spaceFlowersStanding", m_spaceFlowersStanding);
        m_mapConfig.put("recordFeedback", m_recordFeedback);
        m_mapConfig.put("userSendMsgs", mUserSendMsgs);
        m_mapConfig.put("musicLibCategoryRecInfo", m_musicLibCategoryRecInfo);
        m_mapConfig.put("assoSearchInfo", m_assoSearchInfo);
        // "getHuoDongIdInfo" holds m_getActivityIdInfo.
        m_mapConfig.put("getHuoDongIdInfo", m_getActivityIdInfo);
        m_mapConfig.put("headIconSpecification", m_HeadIconSpecification);
        m_mapConfig.put("maxExNoteNumSingle", m_MaxExNoteNumSingle);
        m_mapConfig.put("discoverFaceUrl", mDiscoverFaceUrl);
        m_mapConfig.put("discoverAreaUrl", mDiscoverAreaUrl);
        m_mapConfig.put("appRecommenPath", m_AppRecommenPath);
        m_mapConfig.put("singingSkill", m_SingingSkill);
        m_mapConfig.put("recordParam", m_recordParam);
        m_mapConfig.put("recordMVResolution", m_recordMVResolution);
        m_mapConfig.put("recordMVBlackList", m_recordMVBlackList);
        m_mapConfig.put("carefullyChorus", m_CarefullyChorus);
        // "resingerListData" holds m_resingListData. Key and field are spelled differently, so
        // search by the key string when tracing uses.
        m_mapConfig.put("resingerListData", m_resingListData);
        m_mapConfig.put("resingEveryPageNum", m_resingEveryPageNum);
        // "spaceAVVisitor" (singular) holds m_spaceAVVisitors, and "userExperience" two lines down
        // holds m_userExperienceLevel.
        m_mapConfig.put("spaceAVVisitor", m_spaceAVVisitors);
        m_mapConfig.put("addPlayerTo30", m_addPlayerTo30);
        m_mapConfig.put("userExperience", m_userExperienceLevel);
        // These room-list keys drop the "Url" suffix that their fields carry. For example,
        // "managementRoomList" holds m_manamgementRoomListUrl.
        m_mapConfig.put("visitedRoomList", m_visitedRoomListUrl);
        m_mapConfig.put("collectionRoomList", m_collectionRoomListUrl);
        m_mapConfig.put("managementRoomList", m_manamgementRoomListUrl);
        m_mapConfig.put("collectRoomUrl", m_collectRoomUrl);
        // The work-collection keys keep the "m_" prefix, while the matching room keys do not:
        // "m_collectWorkUrl" sits next to "collectRoomUrl".
        m_mapConfig.put("m_collectWorkUrl", m_collectWorkUrl);
        m_mapConfig.put("cancelCollectRoomUrl", m_cancelCollectRoomUrl);
        m_mapConfig.put("m_cancelCollectWorkUrl", m_cancelCollectWorkUrl);
        m_mapConfig.put("deleteVisitedRoomRecord", m_deleteVisitedRoomRecordUrl);
        m_mapConfig.put("roomShareUrl", m_roomShareUrl);
        m_mapConfig.put("activityFamilyUrl", mActivityFamilyUrl);
        //歌曲播放
        m_mapConfig.put("needSongToPlayerInCover", m_needSongToPlayerInCover);
        m_mapConfig.put("needSongToPlayerInMenu", m_needSongToPlayerInMenu);
        m_mapConfig.put("needSongCacheInPlayer", m_needSongCacheInPlayer);
        m_mapConfig.put("needSongCacheInMenu", m_needSongCacheInMenu);
        m_mapConfig.put("needSongOriginalInRecord", m_needSongOriginalInRecord);
        m_mapConfig.put("needSongOriginalInRoom", m_needSongOriginalInRoom);
        m_mapConfig.put("needSongOriginalInPlayer", m_needSongOriginalInPlayer);
        m_mapConfig.put("needSongShare", m_needSongShare);
        //能否播放
        m_mapConfig.put("mineCanPlay", m_mineCanPlay);
        m_mapConfig.put("netSongCanPlay", m_netSongCanPlay);
        // 创建联系人分组
        m_mapConfig.put("createLinkmanGroupUrl", m_CreateLinkmanGroupUrl);
        // 删除联系人分组
        m_mapConfig.put("deleteLinkmanGroupUrl", m_DeleteLinkmanGroupUrl);
        // 联系人分组查询
        m_mapConfig.put("searchLinkmanGroupUrl", m_SearchLinkmanGroupUrl);
        // 保存联系人分组成员的增删
        m_mapConfig.put("saveLinkmanGroupAddDeleteMemberUrl", m_SaveLinkmanGroupAddDeleteMemberUrl);
        // 联系人组成员查询
        m_mapConfig.put("searchLinkmanGroupMemberUrl", m_SearchLinkmanGroupMemberUrl);
        // 获取联系人组人数
        m_mapConfig.put("getLinkmanGroupNumberUrl", m_linkmanGroupNumberInfo);
        // 获取关注对象所属的组
        m_mapConfig.put("getAttentionBelongGroupUrl", m_AttentionBelongGroupInfo);
        // 修改关注对象所属的组
        m_mapConfig.put("changeAttentionBelongGroup", m_changeAttentionBelongGroup);
        m_mapConfig.put("getBindPhoneVertifyCode", m_getBindPhoneVertifyCode);
        m_mapConfig.put("getBindSecurityPhone", m_getBindSecurityPhone);
        m_mapConfig.put("sendOldVertifyCodeToSecurityPhone", m_sendOldVertifyCodeToSecurityPhone);
        m_mapConfig.put("matchOldSecurityPhone", m_matchOldSecurityPhone);
        m_mapConfig.put("reqVertifyCodeForModifyPsw", m_reqVertifyCodeForModifyPsw);
        m_mapConfig.put("validateVertifyCodeForModifyPsw", m_validateVertifyCodeForModifyPsw);
        m_mapConfig.put("newModifyPsw", m_newModifyPsw);
        // 收到的礼物
        m_mapConfig.put("receiveGiftUrl", receiveGiftUrl);
        // 礼物榜单
        m_mapConfig.put("giftRankUrl", giftRankUrl);
        // 房间分页
        m_mapConfig.put("curPage", m_CurPage);
        // This is registered together with "curPage" under the same heading. Its key is
        // "viewNumber", holding m_ViewNumber.
        m_mapConfig.put("viewNumber", m_ViewNumber);
        // 获取礼物列表和排行榜接口地址
        m_mapConfig.put("getGiftUrl", getGiftUrl);
        m_mapConfig.put("sendGiftUrl", sendGiftUrl);
        // 我的金币与阅币
        m_mapConfig.put("myGoldAndFlowerUrl", myGoldAndFlowerUrl);
        // 收支明细
        m_mapConfig.put("noteAndAmountUrl", noteAndAmountUrl);
        // 获取提现兑换列表
        m_mapConfig.put("exchangeListUrl", exchangeListUrl);
        // 提现兑换提交
        m_mapConfig.put("exchangeYueBiUrl", exchangeYueBiUrl);
        // 提现兑换的充值多少阅币价格
        m_mapConfig.put("calcuExchangeRateUrl", calcuExchangeRateUrl);
        // 绑定微信账号
        m_mapConfig.put("commitBindWXAuthInfoUrl", commitBindWXAuthInfoUrl);
        // 查看个人实名认证状态
        m_mapConfig.put("queryRealNameAuthUrl", queryRealNameAuthUrl);
        // 今日剩余多少钱(元)能提现
        m_mapConfig.put("todaySurplusMoneyUrl", todaySurplusMoneyUrl);
        // 提现消耗的阅币
        m_mapConfig.put("expendNoteUsedInCashUrl", expendNoteUsedInCashUrl);
        // 申请提现
        m_mapConfig.put("applyCashUrl", applyCashUrl);
        // 贡献榜
        m_mapConfig.put("workContributionUrl", workContributionUrl);
        m_mapConfig.put("workContributionDetailUrl", workContributionDetailUrl);
        // 充值列表
        m_mapConfig.put("recharrgeListUrl", recharrgeListUrl);
        // 充值下单
        m_mapConfig.put("appOrderUrl", appOrderUrl);
        // "m_isVipUrl" keeps the prefix, while "getIspUrl" on the next line adds a "get" prefix to
        // m_ispUrl.
        m_mapConfig.put("m_isVipUrl", m_isVipUrl);
        m_mapConfig.put("getIspUrl", m_ispUrl);
        // 个人贡献榜入口
        m_mapConfig.put("spaceContributionEnterUrl", spaceContributionEnterUrl);
        // 作品排行榜入口
        m_mapConfig.put("workContributionEnterUrl", workContributionEnterUrl);

        // 获取消息记录
        m_mapConfig.put("giftMessageListUrl", giftMessageListUrl);
        // "giftMessageListUrl" and "giftMessageListUrlNew" are two separate entries, and
        // registering one does not replace the other. The same applies to the other base/"New"
        // pairs, such as "redbagTake"/"redbagTakeNew" and "getRedbagStatus"/"getRedbagStatusNew",
        // and to "userMessageUrlOld"/"userMessageUrlNew".
        m_mapConfig.put("giftMessageListUrlNew", giftMessageListUrlNew);

        // 日志配置
        m_mapConfig.put("uploadLogConf", m_uploadLogConf);

        //黑名单列表
        m_mapConfig.put("phoneBlackList", phoneBlackList);

        //硬编码时使用的编码器
        m_mapConfig.put("mediaCodecEncoders",mediaCodecEncoders);


        //美颜配置
        m_mapConfig.put("beautyFace",beautyFace);

        //连麦配置
        m_mapConfig.put("connectmic",connectmic);

        //是否开启GPU美颜处理
        m_mapConfig.put("gpuBeautyFace",gpuBeautyFace);

        //相机帧率配置
        m_mapConfig.put("cameraFrameRateConfig",cameraFrameRateConfig);

        //硬编码是否需要和相机帧率一致
        m_mapConfig.put("mediaCodecFrameRateMustEqualWithCameraFrameRate",mediaCodecFrameRateMustEqualWithCameraFrameRate);

        //连麦功能黑名单
        m_mapConfig.put("connectMicBlackList",connectMicBlackList);

        //存放关注CSIM接口的ID
        m_mapConfig.put("familyCSIMId",familyCSIMId);

        //录屏FLV封装器列表
        m_mapConfig.put("screenrecordFlvMuxerList", screenrecordFlvMuxerList);

        // 分享下载链接接口
        m_mapConfig.put("shareFriendDownloadUrl", shareFriendDownloadUrl);
        // 在线好友
        m_mapConfig.put("onlineFriendUrl", onlineFriendUrl);
        // 推荐关注和批量关注
        m_mapConfig.put("recommendedAttentionUrl", recommendedAttentionUrl);
        m_mapConfig.put("batchAttentionUrl", batchAttentionUrl);
        // 喜欢评论
        m_mapConfig.put("getLikeCommentUrl", getLikeCommentUrl);
        //收录作品
        m_mapConfig.put("embodyWorkUrl", embodyWorkUrl);
        //音乐人
        m_mapConfig.put("musicianUrl", musicianUrl);
        //喜欢的用户列表
        m_mapConfig.put("getFavouriteUserUrl", getFavouriteUserUrl);
        //想要认证
        m_mapConfig.put("wantVerifyUrl", wantVerifyUrl);
        //编辑推荐列表
        m_mapConfig.put("findEditorRecommendation", findEditorRecommendation);
        //直播信息查询
        m_mapConfig.put("getLiveInfoByUserIdUrl", getLiveInfoByUserIdUrl);
        //专辑详情
        m_mapConfig.put("getAlbumsDetail", getAlbumsDetail);
        //歌手专辑列表
        m_mapConfig.put("getAlbumsBySingerId", getAlbumsBySingerId);
        //检测当前用户创建粉丝团的资格
        m_mapConfig.put("checkCreateQualify", checkCreateQualify);
        // 判断是否满足设置副团长条件接口
        m_mapConfig.put("validSetAssisantFamilyLeader", validSetAssisantFamilyLeader);
        //设置副团长
        m_mapConfig.put("setAssistantFamilyLeader", setAssistantFamilyLeader);
        //取消副团长
        m_mapConfig.put("cancelAssistantFamilyLeader", cancelAssistantFamilyLeader);
        //团长团员管理
        m_mapConfig.put("familyMemberManage", familyMemberManage);
        //粉丝团加入验证
        m_mapConfig.put("joinFamilyVerify", joinFamilyVerify);
        //查询粉丝团成员
        m_mapConfig.put("queryFamilyMembers", queryFamilyMembers);
        //周榜、总榜广场
        m_mapConfig.put("weekRankFamilySquareUrl", weekRankFamilySquareUrl);
        m_mapConfig.put("allRankFamilySquareUrl", allRankFamilySquareUrl);
        //查询我的粉丝团信息
        m_mapConfig.put("queryMyFamilyInfo", queryMyFamilyInfo);
        //查询申请加入粉丝团的人员列表
        m_mapConfig.put("queryApplyMembers", queryApplyMembers);
        //查询粉丝团成员个人信息
        m_mapConfig.put("queryFamilyMemberInfo", queryFamilyMemberInfo);
        //设置粉丝团成员标签
        m_mapConfig.put("setFamilyMemberLabel", setFamilyMemberLabel);
        //用户创建粉丝团接口
        m_mapConfig.put("getCreateFamilyUrl", getCreateFamilyUrl);
        //推荐关注粉丝团
        m_mapConfig.put("getFamilyRecommendTagUrl", getFamilyRecommendTagUrl);
        //获取粉丝团动态
        m_mapConfig.put("getFamilyDynamicUrl", getFamilyDynamicUrl);
        //获取粉丝团作品
        m_mapConfig.put("getFamilyWorksUrl", getFamilyWorksUrl);
        //设置投稿动态置顶
        m_mapConfig.put("getSetFamilyWorkStickUrl", getSetFamilyWorkStickUrl);
        //粉丝团财气榜
        m_mapConfig.put("getFamilyMoneyRankUrl", getFamilyMoneyRankUrl);
        //粉丝团人气榜
        m_mapConfig.put("getFamilyPopularRankUrl", getFamilyPopularRankUrl);
        //粉丝团歌神榜
        m_mapConfig.put("getFamilySingRankUrl", getFamilySingRankUrl);
        //定时更新粉丝团
        m_mapConfig.put("getFamilyUpdateUrl", getFamilyUpdateUrl);
        //检查当前我的粉丝团资格
        m_mapConfig.put("getCheckFamilyApplyQualify", getCheckFamilyApplyQualify);
        //申请加入粉丝团
        m_mapConfig.put("getApplyFamilyUrl", getApplyFamilyUrl);
        //粉丝团签到
        m_mapConfig.put("getFamilySignUrl", getFamilySignUrl);
        //获取粉丝团财富和荣誉
        m_mapConfig.put("queryFamilyAccount", queryFamilyAccount);
        //我的粉丝团日收支
        m_mapConfig.put("familyAllocate", familyAllocate);
        //取消申请粉丝团
        m_mapConfig.put("getCancelApplyFamily", getCancelApplyFamilyUrl);
        //取消创建粉丝团
        m_mapConfig.put("getCancelCreateFamilyUrl", getCancelCreateFamilyUrl);
        //退出粉丝团
        m_mapConfig.put("getQuitFamilyUrl", getQuitFamilyUrl);
        //粉丝团详细（升级需要的条件详情）
        m_mapConfig.put("getFamilyLevelDetailUrl", getFamilyLevelDetailUrl);
        //批量查询粉丝团信息
        m_mapConfig.put("getQueryFamilyUrl", getQueryFamilyUrl);
        //粉丝团升级是否展示前端界面
        m_mapConfig.put("getIsShowFamilyStatisUrl", getIsShowFamilyStatisUrl);
        //检查粉丝团能否解散接口
        m_mapConfig.put("getCheckDismissFamilyUrl", getCheckDismissFamilyUrl);
        //粉丝团解散
        m_mapConfig.put("getDismissFamilyUrl", getDismissFamilyUrl);
        //获取粉丝团钱包账户余额
        m_mapConfig.put("getFamilyAccountUrl", getFamilyAccountUrl);
        //获取粉丝团钱包收入详情
        m_mapConfig.put("getFamilyIncomeUrl", getFamilyIncomeUrl);
        //获取粉丝团钱包支出详情
        m_mapConfig.put("getFamilyExpendUrl", getFamilyExpendUrl);
        //申请房间认证接口
        m_mapConfig.put("applyFamilyRoomUrl", applyFamilyRoomUrl);
        //家族分享接口
        m_mapConfig.put("familyShareUrl", familyShareUrl);
        //家族钱包权限接口
        m_mapConfig.put("familyWalletUrl", familyWalletUrl);
        //家族主播认证接口
        m_mapConfig.put("familyAuthUrl", familyAuthUrl);
        //家族主播活动接口
        m_mapConfig.put("familyActApplyUrl", familyActApplyUrl);
        //钱包本次贡献接口
        m_mapConfig.put("thisTimeContributionUrl", thisTimeContributionUrl);
        // 录音音频的采样频率
        m_mapConfig.put("recordSamplingRateConf", mRecordSamplingRateConf);

        // 热门页下拉与上拉的拉流接口
        m_mapConfig.put("homePageHotDropDownListUrl", homePageHotDropDownListUrl);
        m_mapConfig.put("homePageHotPullUpListUrl", homePageHotPullUpListUrl);

        // 获取新朋友接口
        m_mapConfig.put("getLinkmanChangeUrl", getLinkmanChangeUrl);
        //获取活动页interface
        m_mapConfig.put("getActiviePageUrl", getActiviePageUrl);

        // This key keeps the "m_" prefix: "m_uploadStatisticsConfigUrl".
        m_mapConfig.put("m_uploadStatisticsConfigUrl", m_uploadStatisticsConfigUrl);
        //检查粉丝团成员搜索
        m_mapConfig.put("SearchFamilyMember", SearchFamilyMember);
        //检查粉丝团成员邀请
        m_mapConfig.put("InviteFamilyLeadSinger", InviteFamilyLeadSinger);
        //检查设置帅气领唱资格
        m_mapConfig.put("SetFamilyLeadSingerQualify", SetFamilyLeadSingerQualify);
        //取消帅气领唱
        m_mapConfig.put("FamilyLeadSingerCancle", FamilyLeadSingerCancle);
        // These four keys drop the "get" prefix of their fields. "FamilyHonorUrl" holds
        // getFamilyHonorUrl, and the three rank-page keys follow the same pattern.
        m_mapConfig.put("FamilyHonorUrl", getFamilyHonorUrl);
        m_mapConfig.put("FamilyMoneyRankPageUrl", getFamilyMoneyRankPageUrl);
        m_mapConfig.put("FamilyPopularRankPageUrl", getFamilyPopularRankPageUrl);
        m_mapConfig.put("FamilySingRankPageUrl", getFamilySingRankPageUrl);

        // 关注赛事
        m_mapConfig.put("focusMatchUrl",focusMatchUrl);
        // 取消关注赛事
        m_mapConfig.put("cancleFocusMatchUrl",cancleFocusMatchUrl);
        // 报名赛事
        m_mapConfig.put("joinMatchUrl",joinMatchUrl);
        // 获取相关赛事详情和相关赛事的主播信息
        m_mapConfig.put("matchDetailUrl",matchDetailUrl);
        //添加直播关注
        m_mapConfig.put("getLiveAttentionUrl", getLiveAttentionUrl);
        //赛事上传作品
        m_mapConfig.put("competitionEditPageUrl",getCompetitionEditPageUrl);
        //修改作品介绍
        m_mapConfig.put("modifyWorkDescUrl",getModifyWorkDescUrl);
        // 我的活动
        m_mapConfig.put("myMissionStatusUrl", getMyMissionStatusUrl);
        // 获取网络配置
        m_mapConfig.put("getNetConfigUrl", getNetConfigUrl);
        // 上传分享次数
        m_mapConfig.put("addSharedCounts", m_addSharedCounts);
        // 上报房间分享接口
        m_mapConfig.put("reportRoomShareUrl", mReportRoomShareUrl);
        // 获取验证码接口
        m_mapConfig.put("getVerificationCode", getVerificationCode);
        // 实名认证接口
        m_mapConfig.put("authentication", authentication);
        // 通过礼物ID获取礼物详情
        m_mapConfig.put("getGiftByIDUrl", getGiftByIDUrl);
        // 今日领取多少阅币的帮助说明
        m_mapConfig.put("getTodayReceiveMoneyHelpExplainUrl", getTodayReceiveMoneyHelpExplainUrl);

        //删除动态
        m_mapConfig.put("deleteDynamicUrl",deleteDynamicUrl);
        //删除伴奏
        m_mapConfig.put("deleteAccompanyUrl",deleteAccompanyUrl);
        //修改作品隐私（开放／仅自己）接口
        m_mapConfig.put("getModifyWorkPrivacyUrl", getModifyWorkPrivacyUrl);
        //置顶作品接口
        m_mapConfig.put("getToppingWorkUrl", getToppingWorkUrl);
        //取消置顶作品接口
        m_mapConfig.put("getUntoppingWorkUrl", getUntoppingWorkUrl);
        //个人作品列表
        m_mapConfig.put("spaceWorkInfoUrl", spaceWorkInfoUrl);
        //个人作品首页搜索
        m_mapConfig.put("searchSpaceWorkInfoUrl", searchSpaceWorkInfoUrl);
        //合唱作品列表
        m_mapConfig.put("spaceChorusListUrl", spaceChorusListUrl);
        //伴奏列表
        m_mapConfig.put("spaceAccompanyListUrl", spaceAccompanyListUrl);
        //文章列表
        m_mapConfig.put("spaceArticleListUrl", spaceArticleListUrl);

        //testin内容审核获取手机号接口
        m_mapConfig.put("testinGetMobileUrl", testinGetMobileUrl);

        m_mapConfig.put("getCheckServerStateUrl", getCheckServerStateUrl);

        // k房间首页接口
        m_mapConfig.put("getKRoomAttentionList", getKRoomAttentionList);
        m_mapConfig.put("getKRoomHotList", getKRoomHotList);
        m_mapConfig.put("getRoomShufflingFigureList", getRoomShufflingFigureList);
        m_mapConfig.put("getRoomShufflingFigureListNoneParams", getRoomShufflingFigureListNoneParams);
        m_mapConfig.put("queryKRoomInfoByUserIDUrl", queryKRoomInfoByUserIDUrl);
        m_mapConfig.put("queryKRoomOnlineUserList", queryKRoomOnlineUserList);
        m_mapConfig.put("searchKRoomUrl", searchKRoomUrl);
        m_mapConfig.put("getRoomUserFavoriteInfoUrl", getRoomUserFavoriteInfoUrl);
        m_mapConfig.put("addRoomUserFavoriteUrl", addRoomUserFavoriteUrl);
        m_mapConfig.put("cancelRoomUserFavoriteUrl", cancelRoomUserFavoriteUrl);

        //k房间定位接口
        m_mapConfig.put("myLocationUrl", myLocationUrl);
        // "recordShareRoomToOutSideUrl" holds mRecordShareRoomToOutSideUrl.
        m_mapConfig.put("recordShareRoomToOutSideUrl", mRecordShareRoomToOutSideUrl);

        m_mapConfig.put("getKRoomHotRank", getKRoomHotRank);

        m_mapConfig.put("getRoomCloseInfoUrl", getRoomCloseInfoUrl);

        //k房间排行榜接口
        m_mapConfig.put("getKMoneyTotalUrl", getKMoneyTotalUrl);
        m_mapConfig.put("getKSingLiveUrl", getKSingLiveUrl);
        m_mapConfig.put("getKMoneyLiveUrl", getKMoneyLiveUrl);

        m_mapConfig.put("getKSingDayUrl", getKSingDayUrl);
        m_mapConfig.put("getKMoneyDayUrl", getKMoneyDayUrl);
        m_mapConfig.put("getKSingTotalUrl", getKSingTotalUrl);

        m_mapConfig.put("getMoneyDetailUrl", getMoneyDetailUrl);
        m_mapConfig.put("getSingLiveDetailUrl", getSingLiveDetailUrl);
        m_mapConfig.put("getMoneyLiveDetailUrl", getMoneyLiveDetailUrl);
        m_mapConfig.put("getSingDayDetailUrl", getSingDayDetailUrl);
        m_mapConfig.put("getMoneyDayDetailUrl", getMoneyDayDetailUrl);
        m_mapConfig.put("getSingTDetailUrl", getSingTDetailUrl);

        //获取所有关键词行
        m_mapConfig.put("m_getRowPath", m_getRowPath);
        //获取所有分组内容,非关键词行
        m_mapConfig.put("m_getMetaDataPath", m_getMetaDataPath);
        //奖励列表
        m_mapConfig.put("m_ContributionListUrl", m_ContributionListUrl);
        // 获取拉新活动参数接口地址
        m_mapConfig.put("pullNewActivityUrl", pullNewActivityUrl);
        //邀请翻倍的信息情况
        m_mapConfig.put("inviteDetailUrl", inviteDetailUrl);
        // 获取省份列表
        m_mapConfig.put("allProvinceInfoUrl", allProvinceInfoUrl);
        // 根据ProvinceCode查询CityInfo信息
        m_mapConfig.put("cityInfoByProvinceUrl", cityInfoByProvinceUrl);
        // 推荐城市列表
        m_mapConfig.put("recommendCityInfoUrl", recommendCityInfoUrl);
        //主播pk时间设置
        m_mapConfig.put("anchorPKTimeUrl",anchorPKTimeUrl);
        m_mapConfig.put("setLiveAuthorInviteState",setLiveAuthorInviteState);
        m_mapConfig.put("getLiveAuthorInviteState",getLiveAuthorInviteState);

        // 最近作品url
        m_mapConfig.put("recentWorkUrl", recentWorkUrl);
        // 最近房间url
        m_mapConfig.put("recentRoomUrl", recentRoomUrl);
        // 最近直播url
        m_mapConfig.put("recentLiveUrl", recentLiveUrl);
        // 合并最近总播放量
        m_mapConfig.put("recentPlayTotalUrl", recentPlayTotalUrl);
        // 删除最近作品
        m_mapConfig.put("deleteRecentWorkUrl", deleteRecentWorkUrl);
        // 删除最近房间
        m_mapConfig.put("deleteRecentRoomUrl", deleteRecentRoomUrl);
        // 删除最近直播
        m_mapConfig.put("deleteRecentLiveUrl", deleteRecentLiveUrl);
        m_mapConfig.put("themeRoomVipUrl", themeRoomVipUrl);

        //获取语音直播间封面
        m_mapConfig.put("getVoiceLivePhotoUrl",getVoiceLivePhotoUrl);

        m_mapConfig.put("getConfInfoUrl", getConfInfoUrl);
        // "getConfInfoUrl" on the line above keeps its field name, but this key drops the "get":
        // "goodVoiceAuthUrl" holds getGoodVoiceAuthUrl.
        m_mapConfig.put("goodVoiceAuthUrl",getGoodVoiceAuthUrl);
        // 批量获取用户的挂件
        m_mapConfig.put("BatchUserPackPendantUrl", mBatchUserPackPendantUrl);
        // 活动弹窗展示
        m_mapConfig.put("ActivePopupShowUrlUrl", ActivePopupShowUrlUrl);
        // 获取家族成员直播和房间
        m_mapConfig.put("FamilyMemberLiveAndRoomUrl", FamilyMemberLiveAndRoomUrl);

        // 舰队接口
        m_mapConfig.put("GuardInfoUrl", GuardInfoUrl);
        m_mapConfig.put("GuardTotalRankUrl", GuardTotalRankUrl);
        m_mapConfig.put("GuardWeekRankUrl", GuardWeekRankUrl);

        // 话题
        m_mapConfig.put("GoodTopicListUrl", GoodTopicListUrl);
        m_mapConfig.put("GoodTopicViewCallUrl", GoodTopicViewCallUrl);
        m_mapConfig.put("TopicActivateUserListUrl", TopicActivateUserListUrl);
        m_mapConfig.put("TopicJoinUserListUrl", TopicJoinUserListUrl);

        //分类分享作品
        m_mapConfig.put("workAlbumShareUrl", workAlbumShareUrl);
        m_mapConfig.put("queryLastCreateWorkCollectionUrl", queryLastCreateWorkCollectionUrl);

        //根据群ID获取加密的群成员信息信息
        m_mapConfig.put("getGroupMemberInfoUrl", getGroupMemberInfoUrl);
        //根据群ID生成加密的群密码
        m_mapConfig.put("generateGroupPasswords", generateGroupPasswords);
        //根据群ID获取群成员列表
        m_mapConfig.put("getGroupMemberListUrl", getGroupMemberListUrl);
        //群详情
        m_mapConfig.put("getGroupInfoUrl", getGroupInfoUrl);
        m_mapConfig.put("getGroupInfoNewUrl", getGroupInfoNewUrl);

        //获取广告条详情
        m_mapConfig.put("getAdvertBarInfoUrl", getAdvertBarInfoUrl);
        //检查是否需要显示广告条
        m_mapConfig.put("checkAdvertBarUrl", checkAdvertBarUrl);
        //关闭广告条
        m_mapConfig.put("closeAdvertBarUrl", closeAdvertBarUrl);
        //设置房间进入权限
        m_mapConfig.put("setRoomAccessPermissionsUrl", setRoomAccessPermissionsUrl);

        //获取某人未加入的群列表
        m_mapConfig.put("getGroupInviteListUrl", getGroupInviteListUrl);
        //查验是否存在非法用户
        m_mapConfig.put("groupVerifyInvitedUrl", groupVerifyInvitedUrl);
        //设置群置顶
        m_mapConfig.put("setStickGroupUrl", setStickGroupUrl);
        //设置群消息免打扰
        m_mapConfig.put("setGroupNotDisturbUrl", setGroupNotDisturbUrl);
        //修改群公告
        m_mapConfig.put("modifyGroupAnnouncementUrl", modifyGroupAnnouncementUrl);
        //获取群管理员列表
        m_mapConfig.put("getGroupManagerUrl", getGroupManagerUrl);
        //修改群成员昵称
        m_mapConfig.put("modifyGroupMemberNicknameUrl", modifyGroupMemberNicknameUrl);
        //根据群ID退群
        m_mapConfig.put("exitGroupUrl", exitGroupUrl);
        //群主或管理员修改群昵称
        m_mapConfig.put("modifyGroupNicknameUrl", modifyGroupNicknameUrl);
        //设置群管理员
        m_mapConfig.put("setManagerUrl", setManagerUrl);
        //踢出群成员
        m_mapConfig.put("kickoutMemberUrl", kickoutMemberUrl);
        //修改群验证标识
        m_mapConfig.put("modifyGroupVerifyFlagUrl", modifyGroupVerifyFlagUrl);
        //根据userID列表获取群成员信息列表
        m_mapConfig.put("getGroupMemberByUserListUrl", getGroupMemberByUserListUrl);
        //根据群组ID打开歌房
        m_mapConfig.put("openGroupSongRoomUrl", openGroupSongRoomUrl);
        //根据群组ID关闭歌房
        m_mapConfig.put("closeGroupSongRoomUrl", closeGroupSongRoomUrl);
        //获取群聊、聊天室在线人数
        m_mapConfig.put("getRoomOnlineCountUrl", getRoomOnlineCountUrl);

        //获取自定义表情列表
        m_mapConfig.put("getCustomEmoticonListUrl", getCustomEmoticonListUrl);
        //添加自定义表情
        m_mapConfig.put("addCustomEmoticonUrl", addCustomEmoticonUrl);
        //删除自定义表情
        m_mapConfig.put("delCustomEmoticonUrl", delCustomEmoticonUrl);
        //移动自定义表情到首位
        m_mapConfig.put("moveEmoticonToTopUrl", moveEmoticonToTopUrl);
        //重新获取手机验证码InPhoneSend接口
        m_mapConfig.put("checkInPhoneSendCodeUrl", checkInPhoneSendCodeUrl);
        // 话题列表
        m_mapConfig.put("getTopicListUrl", getTopicListUrl);
        //获取话题推荐歌曲
        m_mapConfig.put("getTopicRecommandUrl", getTopicRecommandUrl);
        //话题伴奏
        m_mapConfig.put("topicAccompanyDataUrl", TopicAccompanyDataUrl);
        //话题详情
        m_mapConfig.put("mTopicDetailUrlInfo", mTopicDetailUrlInfo);
        //话题综合推荐
        m_mapConfig.put("mTopicRecommWorkUrlInfo", mTopicRecommWorkUrlInfo);
        //话题更多推荐
        m_mapConfig.put("mTopicRecommWorkMoreUrlInfo", mTopicRecommWorkMoreUrlInfo);
        //类型话题
        m_mapConfig.put("mTopicWithTypeUrlInfo", mTopicWithTypeUrlInfo);
        //活跃用户
        m_mapConfig.put("mTopicActiveUserUrlInfo", mTopicActiveUserUrlInfo);

        // "getActivityUrl" holds activityUrl. Here the key adds "get" rather than dropping it.
        m_mapConfig.put("getActivityUrl",activityUrl);
        m_mapConfig.put("MyMedalListUrl",MyMedalListUrl);

        // This key keeps the prefix, "m_MyMedalPageUrl", while "MyMedalListUrl" above has none.
        m_mapConfig.put("m_MyMedalPageUrl",m_MyMedalPageUrl);

        //投稿显示
        m_mapConfig.put("ContributeDisplayUrl",ContributeDisplayUrl);

        //投稿
        m_mapConfig.put("ContributeUrl",ContributeUrl);

        //投稿推广位
        m_mapConfig.put("ContributeRecommendUrl",ContributeRecommendUrl);

        m_mapConfig.put("familyArticleCanceTopUrl", familyArticleCanceTopUrl);
        m_mapConfig.put("FamilyMomentsTop", FamilyMomentsTop);

        // 周礼物券页面
        m_mapConfig.put("getWeekGiftVoucherPageUrl", getWeekGiftVoucherPageUrl);

        //创建一对一单聊群聊前判断能不能发送免费消息
        m_mapConfig.put("oneOnCreateGroupCheck",oneOnCreateGroupCheck);

        //添加联系人置顶
        m_mapConfig.put("stickUrl", stickUrl);
        m_mapConfig.put("unStickUrl", unStickUrl);
        //添加免打扰和取消免打扰
        m_mapConfig.put("addDNDUrl", addDNDUrl);
        m_mapConfig.put("cancelDND", cancelDND);
        // "addContactNoteUrl" holds mAddContactNoteUrl.
        m_mapConfig.put("addContactNoteUrl", mAddContactNoteUrl);

        m_mapConfig.put("getMessageSummary", getMessageSummary);
        m_mapConfig.put("getsticks", getsticks);
        m_mapConfig.put("clearMessageSummary", clearMessageSummary);
        m_mapConfig.put("getUnreadMSGCount", getUnreadMSGCount);
        // "revokeMessage" and "revokeMsg" (a few lines down) are distinct keys with separate
        // callbacks.
        m_mapConfig.put("revokeMessage", revokeMessage);
        //未领取红包的原因
        m_mapConfig.put("mRedPackageHelpUrl", mRedPackageHelpUrl);

        m_mapConfig.put("revokeMsg", revokeMsg);
        //家族文章列表
        m_mapConfig.put("familyArticleListUrl", familyArticleListUrl);

        //家族文章置顶
        m_mapConfig.put("familyArticleTopUrl", familyArticleTopUrl);
        //获取封面配置列表
        m_mapConfig.put("getCoverConfigInfoList",getCoverConfigInfoList);
        //删除指定动态
        m_mapConfig.put("DeleteMomentsUrl", DeleteMomentsUrl);
        //点赞接口
        m_mapConfig.put("DynamicPraiseUrl",DynamicPraiseUrl);
        //取消点赞接口
        m_mapConfig.put("CanceDynamicPraiseUrl",CanceDynamicPraiseUrl);
        //图文分享，视频转发给vv好友
        m_mapConfig.put("DynamicThirdShareUrl", DynamicThirdShareUrl);
        //图文分享点赞
        m_mapConfig.put("DynamicSharePraiseUrl",DynamicSharePraiseUrl);
        //取消图文分享点赞
        m_mapConfig.put("DynamicShareCancePraiseUrl",DynamicShareCancePraiseUrl);
        //分享加1次数
        m_mapConfig.put("DynamicShareUrl", DynamicShareUrl);

        m_mapConfig.put("TuwenPrivateUploadUrl", TuwenPrivateUploadUrl);

        //动态添加位置
        m_mapConfig.put("DynamicEditorLocUrl", DynamicEditorLocUrl);
        //跳转动态详情
        m_mapConfig.put("DynamicDetailUrl", DynamicDetailUrl);
        //跳转动态分享详情
        m_mapConfig.put("DynamicShareDetailUrl", DynamicShareDetailUrl);
        //直接输入动态评论
        m_mapConfig.put("DynamicCommentUrl", mDynamicCommentUrl);
        //动态分享页直接输入动态分享评论
        m_mapConfig.put("DynamicShareCommentUrl", mDynamicShareCommentUrl);
        //一级评论列表加载评论
        m_mapConfig.put("QueryDynamicCommentsUrl",QueryDynamicCommentsUrl);
        //图文分享加载评论
        m_mapConfig.put("QueryDynamicShareCommentsUrl",QueryDynamicShareCommentsUrl);
        //加载二级评论列表
        m_mapConfig.put("QueryDynamicSubCommentsUrl",QueryDynamicSubCommentsUrl);
        //图文分享评论加载
        m_mapConfig.put("QueryDynamicShareSubCommentsUrl",QueryDynamicShareSubCommentsUrl);
        //举报类型接口
        m_mapConfig.put("ReportTypeUrl", ReportTypeUrl);
        //举报详情接口
        m_mapConfig.put("ReportDetailUrl", ReportDetailUrl);
        //图文分享转发接口
        m_mapConfig.put("DynamicTuwenThridShareUrl", DynamicTuwenThridShareUrl);
        //删除指定动态评论
        m_mapConfig.put("DelDynamicCommentUrl", DelDynamicCommentUrl);
        //删除图文分享的评论
        m_mapConfig.put("DelDynamicShareCommentUrl", DelDynamicShareCommentUrl);
        //点赞动态评论
        m_mapConfig.put("PraiseDynamicCommentUrl",PraiseDynamicCommentUrl);
        //动态评论取消点赞接口
        m_mapConfig.put("PraiseCancelDynamicCommentUrl", PraiseCancelDynamicCommentUrl);
        //收到的评论
        m_mapConfig.put("mGetReceiverComment", mGetReceiverComment);
        //点赞图文分享评论
        m_mapConfig.put("PraiseDynamicShareCommentUrl", PraiseDynamicShareCommentUrl);
        //取消点赞图文分享评论
        m_mapConfig.put("PraiseCancelDynamicShareCommentUrl", PraiseCancelDynamicShareCommentUrl);
        //浏览动态详情页通知服务器接口
        m_mapConfig.put("DynamicDetailRecordVisitorUrl", DynamicDetailRecordVisitorUrl);

        //获取话题全列表ID
        m_mapConfig.put("getTopicFullListMenu", getTopicFullListMenu);
        // "getTopicFullListMenu" and "getTopicFullList" are separate entries, as are
        // "getTopicTypeListMenu" and "getTopicTypeList".
        m_mapConfig.put("getTopicFullList", getTopicFullList);
        //获取全站话题的类型和类型下的话题
        m_mapConfig.put("getTopicTypeListMenu", getTopicTypeListMenu);
        m_mapConfig.put("getTopicTypeList", getTopicTypeList);
        //话题推荐
        m_mapConfig.put("SquareTopicRecommendUrl", SquareTopicRecommendUrl);
        //话题广场推荐
        m_mapConfig.put("mSquareTopicUrl", mSquareTopicUrl);
        //热门智能视频和热门话题
        m_mapConfig.put("mSquareTopicSmartVideo", mSquareTopicSmartVideo);

        //话题搜索结果
        m_mapConfig.put("TopicSearchResultUrl", TopicSearchResultUrl);

        //发帖入门攻略
        m_mapConfig.put("DynamicEditorHowToHotUrl", dynamicEditorHowToHotUrl);
        // 文章分享到个人空间
        m_mapConfig.put("ShareArticleToMomentsUrl", ShareArticleToMomentsUrl);
        //作品提交H5
        m_mapConfig.put("SubmitWorksH5Url", SubmitWorksH5Url);

        // These two keys drop the "m" of mGetContactNoteList and mGetContactNoteListAll. The two
        // DND keys that follow match their field names.
        m_mapConfig.put("getContactNoteList", mGetContactNoteList);
        m_mapConfig.put("getContactNoteListAll", mGetContactNoteListAll);
        m_mapConfig.put("getDNDOpenList", getDNDOpenList);
        m_mapConfig.put("getDNDChangeList", getDNDChangeList);

        m_mapConfig.put("RegionList", RegionList);
        m_mapConfig.put("LocationRegion", LocationRegion);

        // 主播排行
        m_mapConfig.put("HomeTopRankNational", HomeTopRankNational); // 全国
        m_mapConfig.put("HomeTopRankArea", HomeTopRankArea); // 本地
        m_mapConfig.put("HomeTopRankNewcomer", HomeTopRankNewcomer); // 新人

        // 人气排行榜
        m_mapConfig.put("PoplarityRankDayUrl", PoplarityRankDayUrl);
        m_mapConfig.put("PoplarityRankWeekUrl", PoplarityRankWeekUrl);
        m_mapConfig.put("PoplarityRankMonthUrl", PoplarityRankMonthUrl);
        m_mapConfig.put("PoplarityRankTotalUrl", PoplarityRankTotalUrl);

        // 各地区人气榜
        m_mapConfig.put("PopularRegionRankUrl", PopularRegionRankUrl);

        // 发现页的作品看板
        m_mapConfig.put("workBoardUrl", workBoardUrl);
        // "workBoardUrl" and "displayPageWorkBoardUrl" are separate keys under the same heading.
        m_mapConfig.put("displayPageWorkBoardUrl", displayPageWorkBoardUrl);
        // 通过IP地址定位用户的位置
        m_mapConfig.put("locationByIpUrl", locationByIpUrl);
        // 试听抢唱列表url
        m_mapConfig.put("listenAvListUrl", listenAvListUrl);
        // 试听抢唱任务详情url
        m_mapConfig.put("listenTaskInfoUrl", listenTaskInfoUrl);
        // 上报试听抢唱单次试听时长url
        m_mapConfig.put("reportListenOneTimestUrl", reportListenOneTimestUrl);
        // 获取送礼标签助力值排榜单url
        m_mapConfig.put("giftAssistListUrl", giftAssistListUrl);
        // 领取红包(直播间)
        m_mapConfig.put("redbagTake", redbagTake);
        m_mapConfig.put("redbagTakeNew", redbagTakeNew);
        // 获取领取红包(直播间)
        m_mapConfig.put("getRedbagStatus", getRedbagStatus);
        m_mapConfig.put("getRedbagStatusNew", getRedbagStatusNew);
        //abtest 打标接口
        m_mapConfig.put("abTestTagsUrl",abTestTagsUrl);
        //获取v票和评论的评论
        m_mapConfig.put("vpianCommentDetailUrl", mVpCommentDetailUrl);
        //获取阿里accessKey
        m_mapConfig.put("getAliAccessKeyUrl", getAliAccessKeyUrl);
        //获取手机号
        m_mapConfig.put("getMobileResultUrl", getMobileResultUrl);
        //创建密码
        m_mapConfig.put("createPwdUrl", createPwdUrl);
        //换绑手机号
        m_mapConfig.put("reBindMobileUrl", reBindMobileUrl);
        //发送验证短信
        m_mapConfig.put("sendCode", sendCode);
        //绑定手机号
        m_mapConfig.put("bindPhone", bindPhone);
        //第三方登录一键绑定
        m_mapConfig.put("oneClickBindUrlForThirdpart", oneClickBindUrlForThirdpart);
        // "oneClickBindUrl" and "oneClickBindUrlForThirdpart" are separate keys, each with its own
        // callback.
        m_mapConfig.put("oneClickBindUrl", oneClickBindUrl);

        m_mapConfig.put("smartVideoSongTypeListUrl", smartVideoSongTypeListUrl);//获取智能视频歌曲类型列表
        m_mapConfig.put("smartVideoSongRecommandListUrl", smartVideoSongRecommandListUrl);//获取智能视频推荐歌曲列表
        m_mapConfig.put("smartVideoSongListByTypeUrl", smartVideoSongListByTypeUrl);//获取某个智能视频歌曲类型下的主要歌曲列表
        m_mapConfig.put("smartVideoSongByIDUrl", smartVideoSongByIDUrl);//获取智能视频歌曲详情
        m_mapConfig.put("setSmartVideoSongFavoriteUrl", setSmartVideoSongFavoriteUrl);//添加智能视频歌曲收藏
        m_mapConfig.put("cancelSmartVideoSongFavoriteUrl", cancelSmartVideoSongFavoriteUrl);//取消智能视频歌曲收藏
        m_mapConfig.put("smartVideoFavoriteListUrl", smartVideoFavoriteListUrl);//获取智能视频收藏歌曲列表
        m_mapConfig.put("getSVideoPropTypeListUrl", getSVideoPropTypeListUrl);//获取智能视频头饰类型列表
        m_mapConfig.put("getSVideoPropListUrl", getSVideoPropListUrl);//获取智能视频头饰列表
        m_mapConfig.put("getSVideoPropFavoriteUrl", getSVideoPropFavoriteUrl);//添加智能视频头饰收藏
        m_mapConfig.put("cancelSVideoPropFavoriteUrl", cancelSVideoPropFavoriteUrl);//取消智能视频头饰收藏
        m_mapConfig.put("getSVideoPropFavoriteListUrl", getSVideoPropFavoriteListUrl);//获取智能视频头饰收藏列表
        m_mapConfig.put("getSVideoStickerTypeListUrl", getSVideoStickerTypeListUrl);//获取智能视频贴纸类型列表
        m_mapConfig.put("getSVideoStickerListUrl", getSVideoStickerListUrl);//获取智能视频贴纸列表
        m_mapConfig.put("getSVideoMusicSearchSugUrl", getSVideoMusicSearchSugUrl);//获取智能视频配乐联想词
        m_mapConfig.put("getSVideoMusicSearchUrl", getSVideoMusicSearchUrl);//获取智能视频配乐推荐
        m_mapConfig.put("getSVideoCommentUrl", getSVideoCommentUrl);//评论-获取一级评论列表
        m_mapConfig.put("getChildSVideoCommentUrl", getChildSVideoCommentUrl);//获取二级评论列表
        m_mapConfig.put("getSVideoPostCommentUrl", getSVideoPostCommentUrl);//评论-发表评论
        m_mapConfig.put("getSVideoCommentDelUrl", getSVideoCommentDelUrl);//评论-删除评论
        m_mapConfig.put("getSVideoCommentPraiseUrl", getSVideoCommentPraiseUrl);//评论-添加评论的赞
        m_mapConfig.put("getSVideoCommentCancelPraiseUrl", getSVideoCommentCancelPraiseUrl);//评论-删除评论的赞
        m_mapConfig.put("setQualityUrl", setQualityUrl);// 判断是否达到录制源歌曲的条件
        // 使用话题添加浏览量接口
        m_mapConfig.put("addTopicBrowseCountUrl",addTopicBrowseCountUrl);
        m_mapConfig.put("filterLimitSongTopicId",filterLimitSongTopicId);

        //今日收益
        m_mapConfig.put("todayEarnings",goldEarningUrl);

        m_mapConfig.put("getSVideoMusicRankListUrl",getSVideoMusicRankListUrl);
        m_mapConfig.put("topicSearchUrl",topicSearchUrl);
    }

}
