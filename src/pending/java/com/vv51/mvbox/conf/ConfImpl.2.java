package com.vv51.mvbox.conf;

import com.vv51.mvbox.service.ServiceLifecycle;

/**
 * Holds one ConfigItem per remote endpoint or page that the app uses, and implements both Conf and
 * ServiceLifecycle. A final field here must be assigned exactly once on every constructor path. A
 * non-final field stays null until something assigns it, so any code that reads one first gets
 * null.
 */
public class ConfImpl implements Conf, ServiceLifecycle{

    private ConfigItem newFindDataUrl;

    private ConfigItem musicianUrl;
    private ConfigItem getFavouriteUserUrl;
    private ConfigItem wantVerifyUrl;
    private ConfigItem findEditorRecommendation;
    private ConfigItem getLiveInfoByUserIdUrl;

    private ConfigItem getAlbumsBySingerId; //歌手id到获取改歌手专辑
    private ConfigItem getSongsByAlbum;     //根据专辑id获取专辑内包含的歌曲信息
    private ConfigItem getAlbumsDetail;     //专辑详情接口
    private ConfigItem getMissingSongFeedbackUrl;//缺失歌曲反馈
    private ConfigItem getNewSearchUrl;//新搜索入口
    private ConfigItem getNewSearchUrl2;//新搜索入口2

    private ConfigItem getNewSearchGroupUrl;//新分组搜索
    private ConfigItem checkCreateQualify;//检查创建资格

    /*家族*/

    private ConfigItem validSetAssisantFamilyLeader;

    private ConfigItem setAssistantFamilyLeader;

    private ConfigItem cancelAssistantFamilyLeader;

    private ConfigItem validSetFamilyAdmin;

    private ConfigItem familyMemberManage;

    private ConfigItem joinFamilyVerify;

    private ConfigItem queryFamilyMembers;

    /**
     * Final, so it has to be assigned during construction and can never be replaced afterwards.
     * Every constructor must set it, or the class will not compile.
     */
    private final ConfigItem familySquare;

    private ConfigItem SearchFamilyMember;

    /*********************签约歌手邀请********************/
    private ConfigItem InviteFamilyLeadSinger;
    private ConfigItem SetFamilyLeadSingerQualify;
    private ConfigItem FamilyLeadSingerCancle;
    /***************************周榜和总榜bside 中的榜单数据请求*****************************/
    private ConfigItem weekRankFamilySquareUrl;

    private ConfigItem allRankFamilySquareUrl;
    //家族空间动态列表
    private ConfigItem mSearchFamilyMomentsListNew;
    private ConfigItem queryMyFamilyInfo;
    private ConfigItem familyHidWealthUrl;
    private ConfigItem familyCancelHidWealthUrl;
    private ConfigItem queryRoomGuestSeatUrl;
    private ConfigItem roomGuestSeatSwitchUrl;
    private ConfigItem getCreateFamilyUrl;
    private ConfigItem getFamilyUpdateUrl;
    private ConfigItem getFamilyRecommendTagUrl;
    private ConfigItem getQueryFamilyUrl;
    private ConfigItem getCreateFamilyRoomUrl;
    private ConfigItem getIsShowFamilyStatisUrl;
    private ConfigItem getCheckDismissFamilyUrl;
    private ConfigItem getDismissFamilyUrl;
    private ConfigItem getFamilyDynamicUrl;
    private ConfigItem queryFamilyMomentsByObjType;
    private ConfigItem getFamilyWorksUrl;
    private ConfigItem getFamilySVideosUrl;
    private ConfigItem getSetFamilyWorkStickUrl;
    private ConfigItem setFamilyMomentsTopUrl;
    private ConfigItem cancelFamilyMomentsTopUrl;
    private ConfigItem getCheckFamilyApplyQualify;
    private ConfigItem getApplyFamilyUrl;
    private ConfigItem getQuitFamilyUrl;
    private ConfigItem getFamilyMoneyRankUrl;
    private ConfigItem getFamilyPopularRankUrl;
    private ConfigItem getFamilySingRankUrl;
    private ConfigItem getFamilyAccountUrl;
    private ConfigItem getFamilySignUrl;
    private ConfigItem getCancelCreateFamilyUrl;
    private ConfigItem getCancelApplyFamilyUrl;
    private ConfigItem getFamilyIncomeUrl;
    private ConfigItem getFamilyExpendUrl;
    private ConfigItem getFamilyLevelDetailUrl;
    private ConfigItem getFamilyHonorUrl;
    //家族排行榜，点击查看更多跳转地址（多榜单）
    private ConfigItem getFamilyMoneyRankPageUrl;

    private ConfigItem getFamilyPopularRankPageUrl;

    private ConfigItem getFamilySingRankPageUrl;

    /**
     * Held as a plain String rather than a ConfigItem, unlike its neighbours. Code that treats
     * these fields uniformly as ConfigItem cannot include it.
     */
    private String getFamilySentimentPageUrl;
    //新手赚钱h5页面
    private ConfigItem getMakeMoneyPageUrl;
    //加入对战接口
    private ConfigItem joinMatchUrl;
    //关注对战细节接口
    private ConfigItem focusMatchUrl;
    //取消关注对战接口
    private ConfigItem cancleFocusMatchUrl;
    //对战细节接口
    private ConfigItem matchDetailUrl;
    //申请加入家族待审核列表
    private ConfigItem queryApplyMembers;
    //家族成员详细信息
    private ConfigItem queryFamilyMemberInfo;
    //设置家族成员标签
    private ConfigItem setFamilyMemberLabel;
    //查询家族帐户信息
    private ConfigItem queryFamilyAccount;
    //申请家族房间权限
    private ConfigItem applyFamilyRoomUrl;


    		/*个人空间更多*/
    private ConfigItem mSpaceDynamicUrl;
    /**
     * A separate item from mSpaceDynamicUrl, and the two Gj variants below are likewise
     * independent. Setting or changing one of the four leaves the others as they were.
     */
    private ConfigItem mSpaceDynamicUrlWithFilter;
    private ConfigItem mGjSpaceDynamicUrl;
    private ConfigItem mGjSpaceDynamicUrlWithFilter;
    private ConfigItem queryUserTuwensByPage;

    private ConfigItem familyAllocate;
    private ConfigItem yourLikeList;
    private ConfigItem familyShareUrl ;
    //ta的专辑分享、作品单曲页面
    private ConfigItem workAlbumShareUrl;
    /**
     * Final: it is fixed once the object is constructed and cannot be swapped at runtime like the
     * non-final items around it.
     */
    private final ConfigItem mPostShareUrl;
    private ConfigItem familyWalletUrl ;
    private ConfigItem familyAuthUrl ;

    private ConfigItem familyActApplyUrl ;
    //我的家族关系小组房间地址
    private ConfigItem familyRelationGroupRoomUrl;
    //本场贡献榜地址
    private ConfigItem thisTimeContributionUrl;
    private  ConfigItem getLinkmanChangeUrl;

    private ConfigItem getActiviePageUrl;

    private ConfigItem mGetLeftMenuActivePageUrl;

    private ConfigItem getRoomGiftListUrl;

    private ConfigItem getKroomConfigPowerRoleUrl;

    private ConfigItem queryKRoomInfoByUserIDUrl;
    private ConfigItem queryKRoomOnlineUserList;
    private ConfigItem searchKRoomUrl;
    private ConfigItem getRoomUserFavoriteInfoUrl;
    private ConfigItem addRoomUserFavoriteUrl;
    private ConfigItem cancelRoomUserFavoriteUrl;
    /* K歌地图 */
    private ConfigItem myLocationUrl;

    private ConfigItem mRecordShareRoomToOutSideUrl;

    /**网络接口地址*/
    private ConfigItem getNetConfigUrl;

    private ConfigItem m_configTitleList;
    private ConfigItem getMyMissionStatusUrl;
    /**修改作品描述*/
    private ConfigItem getModifyWorkDescUrl;
    /**修改作品封面*/
    private ConfigItem getModifyWorkCoverUrl;

    /**
     * Final, so it must be assigned exactly once during construction and is never null after a
     * constructor completes normally.
     */
    private final ConfigItem mUpdateChorusRightInfo;

    private ConfigItem getCompetitionEditPageUrl;
    /**福利*/
    private ConfigItem getTodayReceiveMoneyHelpExplainUrl;
    //获取验证码
    private ConfigItem getVerificationCode;

    private ConfigItem authentication;

    private ConfigItem sendCode;
    //三方登录绑定手机号
    private ConfigItem bindPhone;

    private ConfigItem getLiveAttentionUrl ;

    private ConfigItem mLiveHourTopUrl;

    //粉丝团贡献榜入口地址
    private ConfigItem mFansClubTopUrl;

    //成为粉丝团成员地址
    private ConfigItem mLiveFansGroupUrl;

    private ConfigItem mRoomFansGroupUrl;

    /**
     * Final: it is assigned once at construction and never reassigned. Anything that needs to
     * change this value later has to change it inside the ConfigItem, not by replacing the field.
     */
    private final ConfigItem  mPostBeforeCloseTipUrl;
    private ConfigItem mUserInfoUrl;
    private ConfigItem deleteDynamicUrl ;

    private ConfigItem deleteAccompanyUrl;

    private ConfigItem getModifyWorkPrivacyUrl ;

    private ConfigItem getToppingWorkUrl ;
    private ConfigItem getUntoppingWorkUrl ;

    /** 检测服务器状态地址 **/
    private ConfigItem getCheckServerStateUrl;

    private ConfigItem testinGetMobileUrl;
    private ConfigItem getTestinLoginAccountUrl;
    //首页直播tab列表地址
    private ConfigItem getHomeLivePageMenuUrl;
    //点歌页半屏频道数据接口地址
    private ConfigItem getKRoomMorePageChannelUrl;
    //点歌页半屏频道下数据列表接口地址
    private ConfigItem getKRoomMorePageItemUrl;
    /**
     * Final, as are the channel items that follow it. All of them must be assigned during
     * construction and keep that reference for the object's lifetime.
     */
    private final ConfigItem mGjHomeLivePageMenuUrl;
    //频道创建接口
    private final ConfigItem mChannelCreateUrl;
    //频道生成分享链接接口
    private final ConfigItem mChannelGenerateLinkUrl;
    //频道更新接口
    private final ConfigItem mChannelUpdateUrl;
    //通过短链/口令检测频道接口
    private final ConfigItem mChannelCheckShareLinkUrl;
    //用户订阅的频道列表
    private final ConfigItem mChannelMySubscribeChannelListUrl;
    //频道删除
    private final ConfigItem mChannelDelUrl;
    //频道消息摘要信息接口
    private final ConfigItem mChannelMessageInfoUrl;
    //频道消息拉取接口
    private final ConfigItem mChannelMessagePullUrl;
    //用户订阅的所有频道发过消息的频道列表
    private final ConfigItem mChannelMessageChannelListUrl;
    //半屏关注房间列表
    private ConfigItem getKRoomAttentionList;
    //半屏热门房间列表
    private ConfigItem getKRoomHotList;
    //半屏根据类型和排序获取房间列表
    private ConfigItem getRoomListByKindAndSort;
    //半屏推荐频道房间列表
    private ConfigItem getRecommendRoomList;
    //半屏首页轮播图列表
    private ConfigItem getRoomShufflingFigureList;
    //半屏首页轮播图列表（没有参数）
    private ConfigItem getRoomShufflingFigureListNoneParams;
    //频道热门列表
    private ConfigItem getKRoomHotRank;
    //猜你喜欢
    private ConfigItem mGetKRoomWouldLike;
    //房间关闭信息
    private ConfigItem getRoomCloseInfoUrl;
    /*今日K币地址*/
    private ConfigItem getKMoneyTotalUrl;
    //K唱赢家 直播间
    private ConfigItem getKSingLiveUrl;
    //K财主 直播间
    private ConfigItem getKMoneyLiveUrl;
    //K唱赢家 今日
    private ConfigItem getKSingDayUrl;
    //K财主 今日
    private ConfigItem getKMoneyDayUrl;
    //K唱赢家 总榜
    private ConfigItem getKSingTotalUrl;
    //K唱赢家 直播间 明细
    private ConfigItem getSingLiveDetailUrl;
    //K唱赢家 今日 明细
    private ConfigItem getSingDayDetailUrl;
    //K唱赢家 总榜 明细
    private ConfigItem getSingTDetailUrl;
    //K财主 直播间 明细
    private ConfigItem getMoneyLiveDetailUrl;
    //K财主 今日 明细
    private ConfigItem getMoneyDayDetailUrl;
    //K财主 总榜 明细
    private ConfigItem getMoneyDetailUrl;
    private ConfigItem getLiveDrawPicRoom;
    //获取房间内是否存在该家族成员或者是家族管理员
    private ConfigItem getRoomFamilyMemberRoleTypeUrl;
    //房间导航列表
    private ConfigItem getKRoomNavigationListUrl;
    //地区开关获取
    private ConfigItem getOpenRoomAreaListUrl;
    //获取地址选择列表
    private ConfigItem getNetCheckAddressInfoListUrl;
    //获取房间团体礼物信息
    private ConfigItem getKRoomGroupGiftConfigUrl;
    //查询用户是否关注任一直播或开房用户
    private ConfigItem getUserFollowLiveAndRoomUrl;
    //获取麦上麦下状态接口
    private ConfigItem getLiveAndOnMicUrl;
    //设置麦上麦下状态接口
    private ConfigItem setLiveAndOnMicUrl;
    //批量获取共享歌词列表
    private ConfigItem getSongKscSubtitlesBatch;
    //查询用户是否参与过活动
    private ConfigItem queryAVActiveInfo;
    //查询是否有直播
    private ConfigItem queryLiveExtActiveInfo;
    //查询首页活动信息
    private  ConfigItem queryHomeActiveInfo;
    //查询房间活动信息
    private  ConfigItem queryRoomActiveInfo;
    //合唱贡献榜列表
    private ConfigItem m_ContributionListUrl;
    //服务器当前时间
    private ConfigItem getServerTimeUrl;
    //查询新活动入口
    private  ConfigItem pullNewActivityUrl;
    /**
     * Has no Chinese note, unlike the surrounding live-activity items. Its use can only be read
     * from the name.
     */
    private ConfigItem inviteDetailUrl;
    //阿里推送设备token
    private ConfigItem queryDevice;
    //阿里推送用户别名
    private ConfigItem registeredUser;
    //阿里推送设备token上报
    private ConfigItem reportAliyunDeviceTokenUrl;
    //查询需要展示的官方活动入口
    private ConfigItem getNeedShowActiveIcon;
    private ConfigItem getCityDataList;
    //查询兴趣相关数据
    private ConfigItem getInterestDataList;
    private ConfigItem allProvinceInfoUrl;
    private ConfigItem cityInfoByProvinceUrl;
    private ConfigItem recommendCityInfoUrl;
    //这儿好安静，我来喊人动
    private ConfigItem getInviteLiveAuthorUserList;
    //检测邀请的连麦主播是否在线或者是否在连麦
    private ConfigItem getLiveAuthorLineIngByLiveIDs;
    //pk关系获取
    private ConfigItem getLiveRelationsByLiveIDs;

    private ConfigItem anchorPKTimeUrl;
    private ConfigItem liveRemotePkContributionListUrl;
    private ConfigItem setLiveAuthorInviteState;
    //玩法视频展示地址
    private ConfigItem getPlayerScreen;
    private ConfigItem getLiveAuthorInviteState;
    private ConfigItem redbagTake;
    //抢红包接口
    private ConfigItem redbagTakeNew;
    //礼物配置信息
    private ConfigItem getGiftInfoUrl;
    private ConfigItem getBulletSpecialGiftUrl;
    //查询免费礼物配置接口
    private ConfigItem getFreeGiftUrl;
    //查询房间特殊礼物
    private ConfigItem getSpecialGiftUrl;
    //特殊礼物(小金库礼物)
    private ConfigItem getGuestGiftUrl;
    private ConfigItem getConfigGiftOtherListByTypeUrl;
    //查询用户背包信息地址
    private ConfigItem getUserPackPageUrl;
    //查询他人主页背包
    private ConfigItem getSpaceUserPackPage;
    //查询用户背包信息地址（是否有新道具）
    private ConfigItem getPackHasNewItemUrl;
    //查询正在使用的特效卡
    private ConfigItem getEffectCardInUseUrl;
    //清理所有新道具
    private ConfigItem getPackClearNewItemUrl;
    //查询背包所有大类
    private ConfigItem getPackConfigListPageUrl;
    private ConfigItem getLiveDrawPicType;
    private ConfigItem getLiveDrawPicListByTypeId;
    //添加收藏
    private ConfigItem addDrawPicCollect;
    //取消收藏
    private ConfigItem updateDrawPicCollect;
    //判断是否是收藏状态
    private ConfigItem queryLiveDrawPicCollection;
    //作画收藏列表
    private ConfigItem queryLiveDrawPicCollectionList;
    //进入房间选择画板
    private ConfigItem getLiveDrawPicRoomType;
    //切换房间画板列表查询
    private ConfigItem getLiveDrawPicRoomListByTypeId;
    //点歌人信息
    private ConfigItem mGetLiveCommExtInfo;
    //直播间点歌列表
    private ConfigItem mGetLiveSingSongList;

    private ConfigItem mGetLiveSingRecentSongList;

    private ConfigItem mAddLiveSongList;

    private ConfigItem mLiveSingDeleteSong;

    private ConfigItem mLiveSingUpdateSongSort;

    private ConfigItem mGetLiveSingHotSongList;

    private ConfigItem mLiveSearchSong;
    //查此红包是否被吃
    private ConfigItem getRedbagStatus;
    //查此红包是否被吃
    private ConfigItem getRedbagStatusNew;

    private ConfigItem m_GetUsersSpaceInforUrl;
    //添加匿名关系
    private ConfigItem addNameless ;

    //根据匿名id更新匿名关系
    private ConfigItem updateNameless ;
    //根据用户A查询用户A和他关注的匿名好友关系链
    private ConfigItem findNamelessRelations ;
    //根据userId/namelessId查询他匿名记录
    private ConfigItem queryNamelessRecord ;
    //查询匿名白名单接口
    private ConfigItem getIsInWhiteList;
    //查询指定用户的匿名关系列表时间戳接口
    private ConfigItem queryNamelessListTimestamp;
    //查询指定用户的匿名关系列表接口
    private ConfigItem queryNamelessList;
    /**用户建议*/
    private ConfigItem mUserSuggest;
    //搜索频道
    private ConfigItem searchKRoom;

    private ConfigItem mSearchTogether;

    private ConfigItem queryInternalTest;

    private ConfigItem pullNewIsOpen3;

    /** 上传图片地址 */
    private ConfigItem uploadMsgImage;
    /** 上传语音地址 */
    private ConfigItem uploadMsgVoice;
    /** 最近作品接口*/
    private ConfigItem recentWorkUrl;
    /** 最近房间*/
    private ConfigItem recentRoomUrl;
    /** 最近直播*/
    private ConfigItem recentLiveUrl;
    /** 总播放次数统计*/
    private ConfigItem recentPlayTotalUrl;
    /** 删除最近作品*/
    private ConfigItem deleteRecentWorkUrl;
    /** 删除最近房间*/
    private ConfigItem deleteRecentRoomUrl;
    /** 删除最近直播列表*/
    private ConfigItem deleteRecentLiveUrl;

    //查询房间的隐私礼物信息列表与祝福褒奖语列表
    private ConfigItem getEffectiveRoomPrivateGiftList;
    //根据房间ID，房间用户与隐私礼物ID，查询用户的幸运礼物信息
    private ConfigItem mGetRoomLuckyGiftInfoUrl;
    //查询房间的隐私礼物设置列表
    private ConfigItem getRoomPrivateGiftListUrl;
    //查询房间的隐私礼物中，特殊礼物配置
    private ConfigItem themeRoomVipUrl;

    private ConfigItem stealthAccessUserList;

    private ConfigItem getAddStealthAccessUrl;

    private ConfigItem getRemoveStealthAccessUrl;

    private ConfigItem  getQueryBatchUrl;
    /**唱歌写真*/
    private ConfigItem getVoiceLivePhotoUrl;

    private ConfigItem getLastCoverImgUrl;
    //靓声达人
    private ConfigItem getBestVoiceListUrl;
    //领读达人
    private  ConfigItem getBestReciteListUrl;

    //作品详情Banner
    private  ConfigItem songBannerUrl;

    /**
     * 聊天
     * */

  //创建群组
    private ConfigItem createGroup;

    private ConfigItem oneOnCreateGroupCheck;

    private ConfigItem revokeMessage;

    //撤回私信
    private ConfigItem revokeMsg;

    //置顶会话
    private ConfigItem stickUrl;
    //取消置顶
    private ConfigItem unStickUrl;
    //消息免打扰
    private ConfigItem addDNDUrl;
    //取消免打扰
    private ConfigItem cancelDND;
    //设置好友昵称
    private ConfigItem mAddContactNoteUrl;

  //邀请加入群
  private ConfigItem inviteJoinGroup;

  //消息摘要拉取
  private ConfigItem pullMessageLatest;

    //发送消息
  private ConfigItem sendMessage;

  //获取群成员
  private ConfigItem getGroupMemberInfoUrl;

    //转让群组
    private ConfigItem getTransferGroupUrl;

    //解散群
    private ConfigItem mGetGroupDisbandUrl;

    //生成群设置密码
    private ConfigItem generateGroupPasswords;

    //成员管理里的群成员列表
    private ConfigItem getGroupMemberListUrl;

    //修改群成员昵称
    private ConfigItem modifyGroupNicknameUrl;

    //群组禁言
    private ConfigItem mGroupMuteUsers;
  //踢人
  private ConfigItem kickoutMemberUrl;

    //增加群的管理员
    private ConfigItem setManagerUrl;

    //修改群验证方式
  private ConfigItem modifyGroupVerifyFlagUrl;

    //开启群禁言
    private final ConfigItem mModifyGroupMute;

    //设置禁言用户
    private final ConfigItem mRemoveMuteUser;

    //获取禁言用户
    private final ConfigItem mGetMuteUsers;

    //mGetMuteTime
    private final ConfigItem mGetMuteTime;

    //退群
    private ConfigItem exitGroupUrl;

  //修改群成员的群昵称
    private ConfigItem modifyGroupMemberNicknameUrl;

    //群资料
    private ConfigItem getGroupInfoUrl;

    /**
     * Kept alongside getGroupInfoUrl rather than replacing it. The two are independent items, so a
     * caller reaches one or the other only by which field it reads.
     */
    private ConfigItem getGroupInfoNewUrl;

    private ConfigItem getAdvertBarInfoUrl;

    private ConfigItem checkAdvertBarUrl;

    private ConfigItem closeAdvertBarUrl;

    private ConfigItem setRoomAccessPermissionsUrl;

    //修改群公告
    private ConfigItem modifyGroupAnnouncementUrl;

    //设置群消息免打扰
    private ConfigItem setGroupNotDisturbUrl;

    //获取群邀请列表
    private ConfigItem getGroupInviteListUrl;

    private ConfigItem groupVerifyInvitedUrl;

  //根据id查询群成员
  private ConfigItem getGroupMemberByUserListUrl;

  //开启K歌直播
  private ConfigItem openGroupSongRoomUrl;

  //关闭k歌直播
  private ConfigItem closeGroupSongRoomUrl;

  //查询群k歌在线人数
  private ConfigItem getRoomOnlineCountUrl;

    private ConfigItem applyForJoinGroup;

    private ConfigItem qrCodeJoinGroup;

    private ConfigItem getGroupInviteEvent;

    private ConfigItem qrCodeVerifGroup;

    private ConfigItem setStickGroupUrl;

    private ConfigItem getGroupManagerUrl;

    //自定义表情
    private ConfigItem getCustomEmoticonListUrl;
    private ConfigItem addCustomEmoticonUrl;
    private ConfigItem delCustomEmoticonUrl;
    private ConfigItem moveEmoticonToTopUrl;

    //正K能不能合唱判断
    private ConfigItem getGoodVReciteAuthUrl;

    /**
     * 作品合辑-个人作品合辑
     * */

    /**
     * 作品合辑 - 作品合辑详情信息
     */
    private ConfigItem getWorkCollectionInfoUrl;

    /**
     * 作品合辑 - 查询用户的作品合辑列表（概要）
     */
    private ConfigItem getWorkCollectionListInfoUrl;

    /**
     * 作品合辑 - 查询用户的作品合辑列表（概要）
     */
    private ConfigItem mGetWorkCollectionListInfoNewUrl;

    /**
     * 查询作品合辑标签列表
     */
    private ConfigItem queryWorkCollectionAllTagsUrl;

    /**
     * 添加自定义标签
     */
    private ConfigItem getAddCustomTagUrl;

    /**
     * 删除自定义标签
     */
    private ConfigItem getDelCustomTagUrl;

    /**
     * 查询作品合辑的作品列表
     */
    private ConfigItem queryWorkCollectionListUrl;

    /**
     * 查询用户已经收藏的作品合辑列表
     */
    private ConfigItem mCollectSongListUrl;

    /**
     * 获取上次更新的作品合辑ID
     */
    private ConfigItem queryLastCreateWorkCollectionUrl;


    private ConfigItem getCollectCollectionsByUserIDUrl;

    /**
     * 作品合辑评论增加父类评论
     */
    private final ConfigItem mAddCommentInCollectionUrl;

    /**
     * 获取作品合辑评论
     */
    private ConfigItem getCommentsByCollectionIdUrl;

    /**
     * 收藏/取消收藏作品合辑
     */
    private ConfigItem switchCollectionStatusUrl;

    /**
     * 作品合辑增加/取消点赞
     */
    private ConfigItem switchLikeStatusUrl;

    /**
     * 作品合辑评论点赞或者取消评论点赞
     */
    private ConfigItem switchLikeStatusInCollectionUrl;

    /**
     * 删除合辑评论
     */
    private ConfigItem getDeleteCommentInCollectionUrl;

    /**
     * 创建作品合辑
     */
    private ConfigItem mCreateAlbumUrl;

    /**
     * 创建作品合辑
     */
    private ConfigItem mCreateAlbumNewUrl;

    /**
     * 修改作品合辑
     */
    private ConfigItem mUpdateAlbumUrl;

    /**
     * 删除作品合辑
     */
    private ConfigItem getDeleteWorkCollectionUrl;

    /**
     * 批量添加作品
     */
    private ConfigItem addAlbumWorksUrl;

    /**
     * 批量删除作品
     */
    private ConfigItem deleteAlbumWorksUrl;

    /**
     * 批量删除作品
     */
    private ConfigItem mDeleteAlbumWorksNewUrl;

    /**
     * 专辑作品排序
     */
    private ConfigItem sortAlbumWorksUrl;


    private ConfigItem batchBlackListUrl;
     /*作品失败上报后台接口*/
    private ConfigItem checkWorkStateUrl;
  /*作品播放上报接口*/
    private ConfigItem playCallbackUrl;
    private ConfigItem mBatchUserPackPendantUrl;
 /**用户背包道具详情接口*/
    private ConfigItem userPackPendant;
 /**直播间热门卡片*/
    private ConfigItem useLiveHotCardUrl;

    private ConfigItem roomSquareTabUrl;

    private ConfigItem songSquareCommonTabDetailUrl;

    private ConfigItem roomNewSquareTabUrl;

    private ConfigItem getRoomNewSquareDataListUrl;
 /*弹窗接口*/
    private ConfigItem ActivePopupShowUrlUrl;
   /**家族动态关注的人在的直播间和房间*/
    private ConfigItem FamilyMemberLiveAndRoomUrl;
 /** 群活动列表*/
    private ConfigItem mGetMyFamilyActivityList;
 /** 群活动top*/
    private ConfigItem mFamilyActivityTop;
    /** 专辑分类列表*/
    private ConfigItem albumSquareTabListUrl;
    /** 专辑每个分类列表*/
    private ConfigItem albumSquareTabDetailListUrl;
    /** 添加单曲到作品合辑*/
    private ConfigItem getAddWorkToWorkCollectionUrl;
    /** 手机号更改发送验证码*/
    private ConfigItem checkInPhoneSendCodeUrl;
    /**获取阿里人脸返回结果*/
    private ConfigItem mGetAliResult;
    /**提交自动审核申请*/
    private ConfigItem mSubmitAutoAudit;
    /**查询人工审核状态*/
    private ConfigItem mQueryManualAuditState;
    /**取消手机号修改申请*/
    private ConfigItem mCancelApplyChangePhone;
    /**查询用户换绑手机的校验信息*/
    private ConfigItem mQueryPhoneAuthInfo;
    /**刷脸页地址*/
    private ConfigItem mAuthWebUrl;
    /**获取阿里TOKEN*/
    private ConfigItem mGetAliToken;
    /**
     * 举报聊天
     * */
    private ConfigItem reportGroupChatUrl;

    private ConfigItem reportGroupChatListUrl;

    private ConfigItem reportPrivateChatListUrl;

    private ConfigItem reportPrivateChatUrl;

    private ConfigItem mGetRelationListUrl;

    private ConfigItem getRemoveFansUrl;

    private ConfigItem getMessageSummary;

    private ConfigItem getsticks;

    private ConfigItem clearMessageSummary;

    private ConfigItem getUnreadMSGCount;

    private ConfigItem getMyGroupListByNameUrl;

    private ConfigItem passwordsJoinGroup;

    private ConfigItem getShareToGroupChatUrl;

    /**
     * Final: it is assigned once during construction and cannot be reassigned by later
     * configuration loading.
     */
    private final ConfigItem mGetWelcomeUrl;

    private ConfigItem MyLiveGuardListUrl;

    private ConfigItem getLiveGuardGiftList;

    private ConfigItem mGroupUnlockGift;

    private ConfigItem getLiveGuardInfo;

    private ConfigItem GuardInfoUrl;

    private ConfigItem GuardTotalRankUrl;

    private ConfigItem GuardWeekRankUrl;

    private ConfigItem openGuardUrl;

    private ConfigItem guardTopOneUrl;

    private ConfigItem guardMoneyCheckUrl;

    private ConfigItem kickGuardMoneyCheckUrl;

    private ConfigItem KickSpendMoneyUrl;

    private ConfigItem getKickListRequestUrl;

    private ConfigItem GoodTopicListUrl;

    private ConfigItem GoodTopicViewCallUrl;

    private ConfigItem getTopicListUrl;

    private ConfigItem getTopicRecommandUrl;

    private ConfigItem TopicAccompanyDataUrl;

    private ConfigItem mTopicDetailUrlInfo;

    private ConfigItem mTopicRecommWorkUrlInfo;

    private ConfigItem mTopicSelfRecommWorkUrlInfo;

    private ConfigItem mTopicRecommWorkMoreUrlInfo;

    private ConfigItem mTopicSelfRecommWorkMoreUrlInfo;

    private ConfigItem mTopicWithTypeUrlInfo;

    private ConfigItem mTopicIndexContentAllInfo;

    private ConfigItem mTopicActiveUserUrlInfo;

    private ConfigItem TopicActivateUserListUrl;

    private ConfigItem TopicJoinUserListUrl;

    private ConfigItem activityUrl;

    private ConfigItem MyMedalListUrl;

    private ConfigItem m_MyMedalPageUrl;

    private ConfigItem getWeekGiftVoucherPageUrl;

    private ConfigItem ContributeDisplayUrl;

    private ConfigItem ContributeUrl;

    private ConfigItem ContributeRecommendUrl;

    private ConfigItem queryArticleInfoByArticleIdUrl;

    private ConfigItem queryArticleList;
    //置顶文章
    private ConfigItem getToppingArticleUrl;
    //取消置顶文章
    private ConfigItem getUntoppingArticleUrl;
    //修改文章可见度
    private ConfigItem getModifyArticlePrivateUrl;
    //删除文章
    private ConfigItem getDeleteArticleUrl;
    //点赞
    private ConfigItem getSendPraiseArticleUrl;
    //取消点赞
    private ConfigItem getCancelPraiseArticleUrl;
    //关注界面文章评论
    private ConfigItem mGetCommentArticleUrl;
    //查询所有文章评论
    private ConfigItem mQueryArticleCommentsUrl;
    //查询回复文章评论
    private ConfigItem mQueryArticleSubCommentsUrl;
    //文章详情第一段
    private ConfigItem articleFirstSectionUrl;
    //家族长文分享
    private ConfigItem recordShareArticleToOutSideUrl;
    //长文点赞列表
    private ConfigItem articleLikeListUrl;
    //长文点赞列表首页
    private ConfigItem articleLikeListFirstUrl;
    //点赞视频
    private ConfigItem praiseVideoUrl;
    //取消点赞视频
    private ConfigItem cancelPraiseVideoUrl;
    //评论、回复视频
    private ConfigItem getCommentVideoUrl;
    //查询视频评论列表
    private ConfigItem videoUserGetCommentListUrl;
    //查询视频评论举报原因集合
    private ConfigItem getVideoReportTypesUrl;
    //视频举报
    private ConfigItem videoReportUrl;
    //删除视频
    private ConfigItem videoDeleteUrl;
    //视频查询回复列表
    private ConfigItem videoUserGetChildCommentListUrl;
    //短视频排行榜
    private ConfigItem videoSendGiftTopUrl;
    //音乐盒排行榜top
    private ConfigItem musicBoxHotListUrl;
    //音乐盒猜你喜欢
    private ConfigItem musicBoxMayLikeListUrl;
    //音乐盒最新歌曲
    private ConfigItem musicBoxNewMusicListUrl;
    private ConfigItem musicBox35ListUrl;
    //二级界面草稿箱数量
    private ConfigItem draftBoxCountUrl;
    //文章教程
    private ConfigItem articleCourseUrl;
    private ConfigItem taskWeexUrl;
    //猜歌页面
    private ConfigItem mGuessingSongUrl;
    //证书页面
    private ConfigItem certificateWeexUrl;
    private ConfigItem medalWeexUrl;
    //发现tabId列表
    private ConfigItem ArticleSquareTabList;
    //头条列表
    private ConfigItem mArticleHeadLineTabList;
    //根据tabId获取文章列表
    private ConfigItem ArticleListByTabID;
    //根据类型tabId获取文章列表（混合）
    private ConfigItem mArticleRecommendListByTabID;
    private ConfigItem mSmartVideoListByDiscoverTabID;
    //根据广告配置类型和标签id 获取对应的智能视频列表
    private ConfigItem mSmartVideoListByAdTypeCategroyId;



    //保存发现用户选择tabId列表
    private ConfigItem mSaveDiscoverTabIdList;

    //根据类目获取首页展示数据
    private ConfigItem mGetHomePageResultList;
    //获取歌站推荐信息流列表
    private final ConfigItem mGetLargePlateRecommendList;
    //获取关注界面-关注事件列表
    private final ConfigItem mGetQueryFollowMomentsList;
    //获取关注界面-系统公告列表
    private final ConfigItem mGetQuerySystemGroupMomentsList;
    //获取关注界面-圈子动态列表
    private final ConfigItem mGetQueryUserGroupMomentsList;
    //获取首页同城列表
    private final ConfigItem getHomeSameCityListUrl;
    //获取首页同城列表(新接口)
    private final ConfigItem mNewtHomeSameCityListUrl;

    //个人主页Tab列表
    private ConfigItem vpUserOpusUrl;
    private ConfigItem ProtocolOriginalUrl;
    //家族文章
    private ConfigItem familyArticleListUrl;
    //置顶家族文章
    private ConfigItem familyArticleTopUrl;
    //取消置顶家族文章
    private ConfigItem familyArticleCanceTopUrl;
}
