package com.vv51.mvbox.conf;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import logmanager.LogManager;

import rx.k_2;

import events.EventArgs;
import events.EventListener;

/**
 * Holds the app's configuration as named ConfigItem fields plus a string-keyed map, and listens
 * for cache events so the reported cache size stays current.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    /**
     * getClass() resolves at runtime, so a subclass logs under its own class name rather than
     * ConfConf.
     */
    private Logger mLog = Logger.getLogger(getClass());
    private Context m_Context = null;

    /**
     * HashMap keeps one ConfigItem per key, so putting an existing key again replaces the earlier
     * item rather than adding a second one.
     */
    private Map<String, ConfigItem> m_mapConfig = new HashMap<String, ConfigItem>();

    private ServiceFactory m_ServiceFactory = null;

    private EventCenter m_EventCenter = null;
    private String mAliyunDeviceToken = "";//推送设备token
    private LogManager mLogManager = LogManager.getInstance();
    /**
     * A zero-length array serves only as a monitor object. Any array can be synchronized on, and
     * an empty one carries no data.
     */
    private final Object[] lock = new Object[0];


    /**
     * Handles only the two cache events. Every other EventId falls to the default branch and is
     * ignored.
     */
    private EventListener m_EventListner = new EventListener() {
        @Override
        public void onEvent(final EventId eventId, EventArgs args) {
            // Both cache events share one body. The only difference is the eGetCacheFinish notice,
            // which the check on eventId inside the thread controls.
            switch (eventId) {
                case eCleanCacheComplete:
                case eGetCacheSize:
                    // 缓存大小在后台线程中重新计算
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on a freshly started thread, so size calculation never
                            // blocks the thread that delivered the event. Two events in quick
                            // succession start two threads, and whichever finishes last leaves its
                            // value in m_CacheSize.
                            mLog.info("getCacheSize start receive eCleanCacheComplete");
                            m_CacheSize.setValue(calCacheSize());
                            // eventId is final so the anonymous Runnable can read it.
                            // eCleanCacheComplete only refreshes the stored size and announces
                            // nothing.
                            if (eventId == EventId.eGetCacheSize) {
                                // Fired after setValue on the same background thread, so a
                                // listener for eGetCacheFinish reads the freshly computed size.
                                // Those listeners are called from this thread, not the one that
                                // sent eGetCacheSize.
                                VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).fireEvent(EventId.eGetCacheFinish, null);
                            }
                        }
                    }).start();
                // Reached both by unrelated events and after a cache case has started its thread.
                // In both cases it only leaves the switch.
                default:
                    break;
            }
        }
    };

    private static String group_chat_prefix = "sodin/tg/groupmsg/";

    private SHandler m_Handler;
    private LogManager.LogManagerCallback mLogManagerCallBack;

    private ConfigItem getConfInfoUrl;
    private ConfigItem getGoodVoiceAuthUrl;
    private ConfigItem m_confUrl;
    private ConfigItem m_crashPath;
    private ConfigItem m_nativeSynPath;
    private ConfigItem m_playCountAdd;
    private ConfigItem m_collectionSongslist;
    private ConfigItem m_delCollectionSongslist;
    private ConfigItem m_commentDelete;
    private ConfigItem mSongCommentDelete; // 作品评论删除
    private ConfigItem m_singerPhotoPath;
    private ConfigItem m_nativeSongPath;
    private ConfigItem mReadingSongPath;
    private ConfigItem m_singerNewTimeUrl;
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

    private ConfigItem mRecordSamplingRateConf; //录制采样率的配置
    private ConfigItem m_mvboxRootPath;
    private ConfigItem m_sdcardRootPath;
    private ConfigItem m_school;
    private ConfigItem m_workPraiseStateUrl;
    private ConfigItem m_userSendMessageUrl;
    private ConfigItem m_userDynamicsUrl;
    private ConfigItem m_userMessageUrlOld;
    private ConfigItem m_userMessageUrlNew;
    private ConfigItem m_songUrl;
    private ConfigItem m_searchUrl;
    private ConfigItem m_musicLibCategoryInfo;
    private ConfigItem m_musicLibHotlistInfo;
    private ConfigItem m_musicLibSingerListInfo;
    private ConfigItem m_musicLibSongslistInfo;
    private ConfigItem m_breakUploader;
    private ConfigItem m_singersSongUrl;
    private ConfigItem m_hostFindAV;
    private ConfigItem m_appName;
    private ConfigItem m_uploadFile;
    private ConfigItem mVoiceUpload;
    private ConfigItem m_editUserInfo;
    private ConfigItem m_sinaWeiboUserInfo;
    private ConfigItem m_roomUserCardUrl;
    private ConfigItem m_latestUpdatedResingUrl;
    private ConfigItem m_getLoginUrl;
    private ConfigItem m_QQAppId;
    private ConfigItem m_GetUserSpaceInforUrl;
    private ConfigItem m_GetUserPhotosUrl;
    private ConfigItem m_GetDeleteUserPhotosUrl;
    private ConfigItem m_GetUserSpaceCommentsUrl;
    private ConfigItem m_GetUserSpaceSharesUrl;
    private ConfigItem m_GetUserSpacePraisesUrl;
    private ConfigItem m_GetUserPraisesUrl;
    private ConfigItem mGetUserCommentUrl;
    private ConfigItem mPostSongUserCommentUrl;
    private ConfigItem m_GetUserShareUrl;
    private ConfigItem m_GetDeleteWorksUrl;
    private ConfigItem m_GetZoneVisitorsUrl;
    private ConfigItem m_GetFollowingsUrl;
    private ConfigItem m_GetBlacklistUrl;
    private ConfigItem m_GetOperateBlacklistUrl;
    private ConfigItem m_GetFollowsUrl;
    private ConfigItem mGetSingerUrl;
    private ConfigItem m_boxPhotos;
    private ConfigItem m_weixinAppId;
    private ConfigItem m_weixinScope;
    private ConfigItem m_weixinSecretKey;
    private ConfigItem m_weixinAccessToken;
    private ConfigItem m_getWeixinUserInfo;
    private ConfigItem m_blacklistContentUrl;
    private ConfigItem m_getBindPhoneVertifyCode;
    private ConfigItem m_getBindSecurityPhone;
    private ConfigItem bindMobileBySmsCodeUrl;
    private ConfigItem verifySmsCodeUrl;
    private ConfigItem m_sendOldVertifyCodeToSecurityPhone;
    private ConfigItem m_matchOldSecurityPhone;
    private ConfigItem m_reqVertifyCodeForModifyPsw;
    private ConfigItem m_validateVertifyCodeForModifyPsw;
    private ConfigItem m_newModifyPsw;
    private ConfigItem m_picConfigUrl;
    private ConfigItem m_GetVerifyCodeUrl;
    private ConfigItem m_GetSendVerifyCodeUrl;
    private ConfigItem mGetFinishRegistrationUrl;
    private ConfigItem m_getUpdateSongCoverStatusUrl;
    /**
     * Every final ConfigItem must be assigned exactly once in each constructor, or the class does
     * not compile. A new final item therefore needs its assignment there as well.
     */
    private final ConfigItem m_MessageCommentUrl;
    private final ConfigItem m_SearchEsUser;
    private final ConfigItem m_FindVVFriendUrl;
    private final ConfigItem m_ThirdFriend;
    private final ConfigItem m_VVFriends;
    private final ConfigItem m_FriendCircleDynamic;
    private final ConfigItem m_CheckUpdate;
    private final ConfigItem m_CheckSoUpdate;
    private final ConfigItem m_UserPrivacySettings;
    private final ConfigItem m_recordVisitor;
    private final ConfigItem m_UserAgrmnt;
    private final ConfigItem m_RoomServiceProtocol;
    private final ConfigItem m_PrivatePolicy;
    private ConfigItem m_ExchangeAgrmnt;
    private ConfigItem m_HelpCenter;
    private ConfigItem mVvsingHelpCenter;
    private ConfigItem mMyAccount;
    private ConfigItem mIncomeYuebi;
    private ConfigItem mIncomeNote;
    private ConfigItem mInAndOut;
    private ConfigItem m_myAchievement;
    private ConfigItem mHonorInfo; // 个人动勋章页面
    private ConfigItem mNobleUrl;
    private ConfigItem m_myVip;
    private ConfigItem mFansGroupUrl;
    private ConfigItem mRoomGift;//房间道具赠送记录
    private final ConfigItem m_NewFunctionIntroduction;
    private ConfigItem m_RealNameAuth;
    private final ConfigItem m_HeadIconSpecification;
    private final ConfigItem m_MaxExNoteNumSingle;
    private ConfigItem mDiscoverFaceUrl;
    private ConfigItem mDiscoverAreaUrl;
    private ConfigItem m_roomShareUrl;
    private ConfigItem m_SingingSkill;
    private final ConfigItem m_CarefullyChorus;
    //群相关接口
    private ConfigItem m_CreateLinkmanGroupUrl;
    private ConfigItem m_DeleteLinkmanGroupUrl;
    private ConfigItem m_SearchLinkmanGroupUrl;
    private ConfigItem m_SaveLinkmanGroupAddDeleteMemberUrl;
    private ConfigItem m_SearchLinkmanGroupMemberUrl;

    private final ConfigItem mGetGoogleSkuListUrlInfo;
    private final ConfigItem mGetCreateGooglePlayOrderUrlInfo;
    private final ConfigItem mGetConsumeGoogleOrderUrlInfo;
    private final ConfigItem mGetConsumeGoogleOrderUrlInfo2;
    private final ConfigItem mCheckReviewVersionUrlInfo;

    private ConfigItem mSpeechOfficePhotoInfo;//语音主播相关接口

    private ConfigItem mSpeechTextInfo;
    private ConfigItem mSpeechPublish;
    private ConfigItem mQueryReadList;
    private ConfigItem mQueryReadListMore;
    private ConfigItem mQueryReadCategoryList;
    private ConfigItem mGetSpeechAdinfo;
    private ConfigItem mSagSearchSpeechText;
    private ConfigItem mSearchSpeechText;
    private ConfigItem mQueryTextByCategoryId;
    private ConfigItem mMyReadListCollect;
    private ConfigItem mSpeechAvRecommend;
    private ConfigItem mSpeechHotCategory;
    private ConfigItem mSpeechNewTime;
    private ConfigItem mSearchTopicList;//萌声主播搜索列表

    private ConfigItem sendShareMessageUrl;
    private ConfigItem mGetUserSpaceInforInSpaceUrl;

    private final ConfigItem mGetQueryRecommendTemplateUrl;//获取推荐模板
    private final ConfigItem mGetQueryOfficeBackgroundListUrl;//获取背景图
    private final ConfigItem mGetQueryDynamicListUrl;//获取画面动效

    private final ConfigItem mGetSpaceOptionLookNotUrl;//屏蔽某人
    private final ConfigItem mGetSpaceOptionUnsetLookNotUrl;//取消屏蔽某人
    private final ConfigItem mGetSpaceOptionLookedNotUrl;//对某人隐身
    private final ConfigItem mGetSpaceOptionUnsetLookedNotUrl;//取消对某人隐身
    private final ConfigItem mGetQueryUserLookStatUrl;//查询我和目标用户可联系状态
    private final ConfigItem mGetSpaceOptionQueryState;//查询访问某人状态
    private final ConfigItem mGetSpaceOptionQueryAllState;//查询自己拉黑和隐身名单
    private final ConfigItem mGetQueryLookedNotByPage;//分页查询对某人隐身的用户
    private final ConfigItem mGetQueryLookNotByPage;//分页查询屏蔽某人的用户

    private ConfigItem mContributeFirstUrl; //捐赠第一页
    private ConfigItem mListenSendCommentUrl;//边听边评点击发送时的请求地址

    private ConfigItem mWorkCollectionVVCircleShareUrl;
    private ConfigItem smallVideoVVCircleShareUrl;
    private ConfigItem shortVideoVVCircleShareUrl;
    private ConfigItem mSingleSongVVCircleShareUrl;
    private ConfigItem shortVideoThirdShareUrl;
    private ConfigItem recordShareVideoToOutSideUrl;
    private ConfigItem readDetailThirdShareUrl;
    private ConfigItem reciteDetailThirdShareUrl;
    private ConfigItem recordShareTopicToOutSideUrl;
    private ConfigItem recordShareReadDetailToOutSideUrl;
    private ConfigItem recordShareReciteDetailToOutSideUrl;
    private ConfigItem mWorkVisitorsUrl;

    private ConfigItem newVisitorsUrl;
    private ConfigItem mWeixinResingerQukuShareUrl;
    private ConfigItem smallVideoThirdShareUrl;
    private ConfigItem smallVideoThirdInviteUrl;
    private ConfigItem topicHomePageThirdShareUrl;
    private ConfigItem mTokenLoginUrl;
    private ConfigItem thirdLoginUrl;

    private final ConfigItem mGoogleLoginUrl;

    private final ConfigItem mFacebookLoginUrl;

    private ConfigItem mLineLoginUrl;

    private ConfigItem m_tempPath;
    private ConfigItem m_cacheBitmapPath;
    private ConfigItem m_loginIconPath;
    private ConfigItem m_addEmojiPath;
    private ConfigItem m_mvboxKscPath;
    private ConfigItem m_exportWorkPath;
    private ConfigItem m_packetResSavePath;
    /**
     * A plain array, not a ConfigItem, so these paths sit outside the ConfigItem fields and the
     * map.
     */
    private String[] m_liveCachePaths;
    private ConfigItem m_recordPath;

    private final ConfigItem mSegmentAccName;
    private final ConfigItem mSegmentOrigName;
    private ConfigItem m_accPcmName;
    private ConfigItem mAccTempPcmName;
    private ConfigItem m_origPcmName;
    private ConfigItem mPitchAccPath;
    private ConfigItem mPitchSavePath;
    private ConfigItem m_recordMonoPcmName;
    private ConfigItem m_recordMVName;
    private ConfigItem m_recordStereoPcmName;
    private ConfigItem m_recordNSStereoPcmName;
    private ConfigItem m_getRowPath;
    private ConfigItem m_getSeekInfoPath;
    private ConfigItem m_getMetaDataPath;

    /**
     * These fields have no access modifier, so any class in com.vv51.mvbox.conf can read and
     * replace them directly, not only through Conf methods.
     */
    ConfigItem m_SocialAttention4LoginUser;
    ConfigItem m_SocialAttention4NetFriend;
    ConfigItem m_SocialFans4LoginUser;
    ConfigItem m_SocialFans4NetFriend;
    ConfigItem m_ReportSpace;
    ConfigItem m_ReportSet;
    private ConfigItem getQueryStealthAccessUrl;
    private ConfigItem mFansForSingerInfo;
    private ConfigItem mGoodFriendsUrl;
    private ConfigItem mSelfGroupChatListUrl;
    private ConfigItem getGroupList;
    private ConfigItem mSelfGroupChatListByTopUrl;
    /**
     * Package-private like the social and report items above.
     */
    ConfigItem m_AppPath;
    ConfigItem m_AppRecommenPath;
    private ConfigItem mSpacePlayTime;
    private ConfigItem mRecruitAnchorUrl;

    private ConfigItem m_TransCodeState;
    /**
     * Public and non-final, so code outside this package can read or reassign this item directly.
     */
    public ConfigItem m_statCrashUrl;
    private ConfigItem m_stateUserLogInOut;
    private ConfigItem m_stateAppUse;
    private ConfigItem m_discover36003;
    private ConfigItem m_discover36003Next;
    private ConfigItem m_discoverOther;
    private ConfigItem m_spaceFlowersStanding;
    private ConfigItem m_sendGiftUrl;
    private ConfigItem m_recordFeedback;

    private ConfigItem mUserSendMsgs;

    private ConfigItem m_musicLibCategoryRecInfo;
    private ConfigItem m_assoSearchInfo;
    private ConfigItem m_reciteSearchInfo;
    private ConfigItem m_reciteSearchResultInfo;
    private ConfigItem m_getActivityIdInfo;
    private ConfigItem m_CacheSize;
    private ConfigItem m_atmeInfo;
    private ConfigItem m_avZoonPic;
    private String m_strRecordParam;
    private ConfigItem m_recordParam;

    private ConfigItem m_infoChorusInvitationUrl;
    private ConfigItem m_infoChorusParticipationUrl;
    private ConfigItem m_infoDeleteChorusInvaitation;
    private ConfigItem m_infoDeleteChorusInvitationAll;
    private ConfigItem m_infoDeleteChrousParticipation;
    private ConfigItem m_infoDeleteChrousParticipationAll;
    private ConfigItem m_infoChorusFromSemiWorks;
    private ConfigItem m_infoChorusInvitationSend;
    private ConfigItem m_resingListData;
    private ConfigItem mChorusUserNumData;
    private ConfigItem m_resingEveryPageNum;
    private ConfigItem m_spaceAVVisitors;
    private ConfigItem m_addSharedCounts;
    private ConfigItem discoverWorkAddFlower;
    private ConfigItem mMusicBoxAddShareCountsUrl; // vvbox作品分享次数自增地址
    private ConfigItem mAddSharedCountsForWorkCollectionUrl; // 我的收藏作品列表作品分享次数自增地址
    private ConfigItem mReportRoomShareUrl; // 房间分享上报地址

    private ConfigItem m_addPlayerTo30;
    private ConfigItem m_userExperienceLevel;
    private ConfigItem m_visitedRoomListUrl;
    private ConfigItem m_collectionRoomListUrl;
    private ConfigItem m_manamgementRoomListUrl;
    private ConfigItem m_collectRoomUrl;
    private ConfigItem m_collectWorkUrl;
    private ConfigItem m_friendRoomUrl;
    private ConfigItem m_linkmanUnGroupUrl;
    private ConfigItem m_linkmanGroupNumberInfo;
    private ConfigItem m_AttentionBelongGroupInfo;
    private ConfigItem m_changeAttentionBelongGroup;
    private ConfigItem m_cancelCollectWorkUrl;
    private ConfigItem m_cancelCollectRoomUrl;
    private ConfigItem m_deleteVisitedRoomRecordUrl;

    private ConfigItem m_uploadStatisticsConfigUrl;
    /**
     * 房间介绍摘要
     */
    private ConfigItem m_roomIntroduction;


    private ConfigItem getQuerySongCopyrightNewUrl; //获取歌曲版权信息

    // 歌曲可播放状态配置信息
    private ConfigItem m_needSongToPlayerInCover;
    private ConfigItem m_needSongToPlayerInMenu;
    private ConfigItem m_needSongCacheInPlayer;
    private ConfigItem m_needSongCacheInMenu;
    private ConfigItem m_needSongOriginalInRecord;
    private ConfigItem m_needSongOriginalInRoom;
    private ConfigItem m_needSongOriginalInPlayer;
    private ConfigItem m_needSongShare;

    private ConfigItem m_mineCanPlay;
    private ConfigItem m_netSongCanPlay;

    private String m_strRecordMVResolution;
    private ConfigItem m_recordMVResolution;

    private String m_strRecordMVBlackList;
    private ConfigItem m_recordMVBlackList;
    private ConfigItem m_spaceAdUrl;

    private ConfigItem m_authPicUrl;
    private ConfigItem findUsersExtendByBindMobileUrl;

    private ConfigItem phoneSmsCodeLoginUrl;
    private ConfigItem phoneOneClickLoginUrl;

    private ConfigItem payListUrl;
    private ConfigItem giftRankUrl;

    private ConfigItem receiveGiftUrl;

    private ConfigItem m_CurPage;
    private ConfigItem m_ViewNumber;

    private ConfigItem getGiftUrl;
    private ConfigItem sendGiftUrl;
    private ConfigItem sendRedPackageUrl;
    private ConfigItem myGoldAndFlowerUrl;
    private ConfigItem noteAndAmountUrl;
    private ConfigItem mGetUserPassDoorList;
    private ConfigItem mRecordUserPassDoor;
    private ConfigItem mReportRoomSing;
    private ConfigItem mGetRedPacketListByRoomId;
    private ConfigItem mGetLuckyBagDetail;
    private ConfigItem mGetRoomLuckBoxList;
    private ConfigItem mGetRedPacketListByLiveId;
    private ConfigItem mGrabPassDoorRedPacket;
    private ConfigItem mGrabRedPacketGift;
    private ConfigItem mGrabRedPacketUserList;
    private ConfigItem mGetUserGardRedPacket;
    private ConfigItem mGetUserGardRedPacketGiftInfo;
    private ConfigItem mGrabLuckBox;
    private ConfigItem mRecordUserPassDoorSelected;

    private ConfigItem exchangeListUrl;
    private ConfigItem exchangeYueBiUrl;
    private ConfigItem calcuExchangeRateUrl;
    private ConfigItem workContributionUrl;
    private ConfigItem commitBindWXAuthInfoUrl;
    private ConfigItem queryRealNameAuthUrl;
    private ConfigItem todaySurplusMoneyUrl;
    private ConfigItem expendNoteUsedInCashUrl;
    private ConfigItem applyCashUrl; //申请提现地址
    private ConfigItem workContributionFlowerUrl;
    private ConfigItem workContributionPropUrl;
    private ConfigItem workContributionDetailUrl;
    private ConfigItem workContributionPropDetailUrl;
    private ConfigItem recharrgeListUrl;
    private ConfigItem appOrderUrl;
    private ConfigItem appOrderOtherUrl;
    private ConfigItem buyOrderPayParamAppUrl;
    private ConfigItem buyRecordListUrl;
    private ConfigItem receiveListUrl;
    private ConfigItem receiveDataUrl;
    private ConfigItem mPortalSignUrl; // 签到页面地址配置
    private ConfigItem mRoomLuckyUrl;
    private ConfigItem mRoomWalletUrl;
    private ConfigItem mBlindBoxUrl;
    private ConfigItem mBlindBoxGetUrl;
    private ConfigItem m_ShareWebUpUrl;
    private ConfigItem violetAuthAnchorUrl; //主播端上报紫罗兰实名认证参数
    private ConfigItem mVvMedia;
    private ConfigItem mForgetPasswordUrl;
    private ConfigItem mForgetPasswordCodeNumberUrl;
    private ConfigItem discoverPullNewHelpUrl;
    private ConfigItem m_isVipUrl;
    private ConfigItem m_ispUrl;
    private ConfigItem mInviteUrl;
    private ConfigItem mActivityUrl; //添加分享页面活动地址配置
    private ConfigItem mRecommendAttentionUrl;
    private ConfigItem spaceContributionEnterUrl;
    private ConfigItem workContributionEnterUrl;
    private ConfigItem giftMessageListUrl;//他人主页所有礼物详情地址
    private ConfigItem giftMessageListUrlNew;
    private ConfigItem pastGiftListUrl; //其他主播所有礼物信息查询
    private ConfigItem getGiftByIDUrl;//用户所有礼物信息查询
    private ConfigItem userRecordHideUrl;//隐私设置是否显示送花纪录
    private final ConfigItem mUpdateSVideoRankRecordDisplayUrl;//上报是否显示小视频排名的接口地址
    private ConfigItem songCopyrightConfigUrl; // 歌曲版权配置地址
    private ConfigItem deleteBuyOrderByID;//删除用户的购买订单记录
    private ConfigItem deleteUserDrawOrUserExchangeByID; //删除用户的充值提现记录
    private ConfigItem homeHotPageInfoUrl; //获取新热页信息地址
    private ConfigItem homePageHotDropDownListUrl;//获取新热页下拉列表地址
    private ConfigItem homePageHotPullUpListUrl;//获取新热页加载更多的列表地址
    private ConfigItem shareFriendDownloadUrl;//获取分享好友相关的动态接口地址
    private ConfigItem worksTodayHotestUrl;//获取当日最热作品信息地址
    private ConfigItem worksSameMonthHotestUrl;//获取同月最热作品信息的地址
    private ConfigItem singerWeekRankUrl;//获取主播周排名头部礼物展示信息地址
    private ConfigItem singerAllRankUrl;//获取主播总排名头部礼物展示信息地址
    private ConfigItem mGjGlamourWeekRankUrl; // 公会获取主播（魅力值）榜单信息地址
    private ConfigItem mGjGlamourAllRankUrl;
    private ConfigItem wealthDayRankUrl;//获取财富当日消耗或接受情况
    private ConfigItem wealthWeekRankUrl;//获取财富周排名头部礼物展示信息地址
    private ConfigItem wealthAllRankUrl;//获取财富总排名头部礼物展示信息地址
    private ConfigItem mGjWealthDayRankUrl; // 公会获取财富当日排名，周排名，总排名
    private ConfigItem mGjWealthWeekRankUrl;
    private ConfigItem mGjWealthAllRankUrl;
    private ConfigItem karaokeRoomCarouselUrl; //轮播推荐的房间列表地址
    private ConfigItem mSaveMicNameUrl;       // 保存用户对麦名字接口地址
    private ConfigItem mDeleteMicNameUrl;       // 删除用户对麦名字接口地址
    private ConfigItem mSaveMicNameLiveUrl;       // 保存用户对麦名字接口地址
    private ConfigItem mDeleteMicNameLiveUrl;       // 删除用户对麦名字接口地址
    private ConfigItem karaokeRoomHotestRoomUrl; //热门推荐房间列表地址
    private ConfigItem onlineFriendUrl;//在线好友列表地址
    private final ConfigItem mGjOnlineFriendUrl;//在线好友列表地址
    private final ConfigItem mGjRoomFollowUrl;
    private final ConfigItem mGjRoomHistoryUrl;
    private ConfigItem recommendedAttentionUrl;//单独推荐的关注主播信息地址
    private ConfigItem batchAttentionUrl;//推荐的关注主播信息地址
    private ConfigItem homeNewestInfoUrl;//最新页面获取轮播图/推荐主播的数据地址
    private ConfigItem homeAttentNLoginInfoUrl;//关注和登陆页面获取轮播图/推荐主播的数据地址
    private ConfigItem mvRankUrl; // mv排行榜
    private ConfigItem discoverStyle5; //第五版发现页配置地址

    private ConfigItem spaceWorkInfoUrl;
    private ConfigItem searchSpaceWorkInfoUrl;
    private final ConfigItem spaceChorusListUrl;
    private final ConfigItem mOtherUserSpaceChorusListUrl;
    private final ConfigItem spaceAccompanyListUrl;
    private final ConfigItem spaceArticleListUrl;
    private final ConfigItem spaceVideoListUrl; // 获取空间小视频列表信息
    private final ConfigItem mSpaceLiveListUrl; // 空间直播列表

    private final ConfigItem tinkerConfigUrl;
    private final ConfigItem tinkerNextConfigUrl;
    private final ConfigItem getTinkerConfigUrl;

    private final ConfigItem interestPersonUrl;
    private final ConfigItem worksCommentsUrl;
    private final ConfigItem getKeepWorskUrl;
    private final ConfigItem getLikeCommentUrl;
    private final ConfigItem mGetSongLikeCommentUrl; // 点赞评论接口
    private final ConfigItem embodyWorkUrl; // 附身作品接口

    private ConfigItem mGetRoomLabelConfigUrl; // 获取房间标签配置接口

    private final ConfigItem roomManagerListUrl; // 房间管理列表接口地址
    private final ConfigItem userRoomPhotosUrl; // 房间背景相册接口地址
    private final ConfigItem deleteRoomPhotoUrl; // 房间删除背景相册地址

    private ConfigItem homeDiscoverInfoUrl;//发现页面的轮播图和banner图地址


    ConfigItem newestRemarkInfoUrl;//新版播放详情页面留言板接口地址

    /**
     * Final, so it is fixed once at construction and cannot change for the life of this instance.
     */
    private final long mMonitorLogTime;
    /**
     * Volatile so that a thread setting this flag after loading is seen at once by threads that
     * check it. Volatile alone does not make check-then-set sequences atomic.
     */
    private volatile boolean mConfLoaded; // 是否加载了初始配置接口配置
    /**
     * Volatile for the same cross-thread visibility as mConfLoaded.
     */
    private volatile boolean mIsAppRunningInfo;//是否需要上传app打开情况

    /**
     * Volatile so a request started on one thread is visible to others that test this flag.
     */
    private volatile boolean mIspInReq;
    /**
     * Marking a long volatile also makes each single read and write atomic in Java. Without it, a
     * 64-bit value may be torn across two 32-bit halves.
     */
    private volatile long mLastIspTime;
    /**
     * Volatile makes a newly assigned reference visible to other threads. Strings are immutable,
     * so a reader never sees a half-built value.
     */
    private volatile String mOldISPUserId;
    private k_2 mAppRunningInfoSub;

    private ExecutorService mExecutorService;

    private ConfigItem mActivityFamilyUrl;
    private ConfigItem mWeixinQukuShareUrl;
    private ConfigItem mWeixinWorkShareUrl;
}
