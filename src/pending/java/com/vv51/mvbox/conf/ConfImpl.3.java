package com.vv51.mvbox.conf;

import com.vv51.mvbox.service.ServiceLifecycle;

/**
 * Holds one HandlerCallback per field and can be passed wherever a Conf or a ServiceLifecycle is
 * expected. Every field marked final must be assigned exactly once on every constructor path, or
 * the class will not compile. The other fields can be reassigned at any time after construction.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    /**
     * No field here has an initializer, so each non-final one stays null until this class assigns
     * it, and a read before that assignment returns null.
     */
    private HandlerCallback getReportUrl;
    private HandlerCallback getClearReportUrl;
    private HandlerCallback verifyQRCodeUrl;
    private HandlerCallback verifyQRCodeNew;

    private HandlerCallback sendRedPackageUrlInGroupUrl;
    private HandlerCallback queryRedPackageInfoInGroupUrl;
    private HandlerCallback querySysRedPackageInfoInGroupUrl;
    private HandlerCallback queryGrabRedPackageInfoInGroupUrl;
    private HandlerCallback grabSysRedPacketUrl;
    private HandlerCallback queryRedPackageDetailInGroupUrl;
    private HandlerCallback querySysRedPackageDetailInGroupUrl;
    private HandlerCallback querySendRedPackageRecordInGroupUrl;
    private HandlerCallback queryReceiveRedPackageRecordInGroupUrl;
    private HandlerCallback queryReceiveSysRedPackageRecordInGroupUrl;
    private HandlerCallback mRedPackageHelpUrl;

    /**
     * 首页天次图
     */
    private HandlerCallback getCoverConfigInfoList;
    /**
     * 获取礼物列表
     */
    private HandlerCallback vpGiftListUrl;
    /**
     * 发送鲜花给文章
     */
    private HandlerCallback sendFlowerToArticleUrl;
    /**
     * The doc comment above covers only sendFlowerToArticleUrl; this field and the four after it
     * have none of their own.
     */
    private HandlerCallback sendGiftToArticleUrl;
    private HandlerCallback articleSendGiftList;
    private HandlerCallback videoSendGiftList;
    private HandlerCallback articleSendGiftUserDetailUrl;
    private HandlerCallback videoSendGiftUserDetailUrl;

    /**
     * 用户社交信息分析URL
     */
    private HandlerCallback CreateAnalysisTask;
    private HandlerCallback GetAnalysisTaskState;

    /**
     * 文章相关
     */
    private HandlerCallback articleTransferHelp;

    /*******************************************动态相关************************************************/
    /**
     * 动态编辑地理位置列表
     */
    private HandlerCallback DynamicEditorLocUrl;
    /**
     * Vvsing动态编辑地理位置列表
     */
    private HandlerCallback mVvsingDynamicEditorLocationUrl;
    /**
     * 删除动态及销毁剩余声音
     */
    private HandlerCallback DeleteMomentsUrl;
    /**
     * 仅删除动态不销毁声音
     */
    private HandlerCallback deleteMomentsOnly;
    /**
     * 动态点赞
     */
    private HandlerCallback DynamicPraiseUrl;
    /**
     * 动态取消点赞
     */
    private HandlerCallback CanceDynamicPraiseUrl;
    /**
     * 动态第三方分享
     */
    private HandlerCallback DynamicThirdShareUrl;
    /**
     * 分享动态点赞
     */
    private HandlerCallback DynamicSharePraiseUrl;
    /**
     * 分享动态取消点赞
     */
    private HandlerCallback DynamicShareCancePraiseUrl;
    /**
     * 发布分享动态地址
     */
    private HandlerCallback DynamicShareUrl;
    /**
     * 好友圈上传图文的地址(支持美拍视频)
     */
    private HandlerCallback TuwenPrivateUploadUrl;
    /**
     * 发布动态的地址
     */
    private HandlerCallback publishDynamicUrl;
    /**
     * 动态详情地址
     */
    private HandlerCallback DynamicDetailUrl;
    /**
     * 图文动态详情地址
     */
    private HandlerCallback DynamicShareDetailUrl;
    /**
     * 动态评论地址
     */
    private final HandlerCallback mDynamicCommentUrl;
    /**
     * 分享动态评论地址
     */
    private HandlerCallback mDynamicShareCommentUrl;
    /**
     * 动态评论列表地址
     */
    private HandlerCallback QueryDynamicCommentsUrl;
    /**
     * 分享动态评论列表地址
     */
    private HandlerCallback QueryDynamicShareCommentsUrl;
    /**
     * 动态子评论列表地址
     */
    private HandlerCallback QueryDynamicSubCommentsUrl;
    /**
     * 分享动态子评论列表地址
     */
    private HandlerCallback QueryDynamicShareSubCommentsUrl;
    /**
     * 举报类型(包括动态、动态分享、评论、子评论)
     */
    private HandlerCallback ReportTypeUrl;
    /**
     * 举报详情
     */
    private HandlerCallback ReportDetailUrl;
    /**
     * 图文动态第三方分享
     */
    private HandlerCallback DynamicTuwenThridShareUrl;
    /**
     * 获得评论接口url
     */
    private HandlerCallback mGetReceiverComment;
    /**
     * Declared without its own doc comment; the one above belongs only to mGetReceiverComment.
     */
    private HandlerCallback mGetReceiverPraise;
    /**
     * 删除动态评论url
     */
    private HandlerCallback DelDynamicCommentUrl;
    /**
     * 删除分享动态评论url
     */
    private HandlerCallback DelDynamicShareCommentUrl;
    /**
     * 点赞动态评论url
     */
    private HandlerCallback PraiseDynamicCommentUrl;
    /**
     * 取消点赞动态评论url
     */
    private HandlerCallback PraiseCancelDynamicCommentUrl;
    /**
     * 点赞分享动态评论url
     */
    private HandlerCallback PraiseDynamicShareCommentUrl;
    /**
     *  取消点赞分享动态评论url
     */
    private HandlerCallback PraiseCancelDynamicShareCommentUrl;
    /**
     * 记录访客
     */
    private HandlerCallback DynamicDetailRecordVisitorUrl;
    /**
     * 家族大咖广告数据
     */
    private HandlerCallback FamilyMomentsTop;
    /** 分享好友作品列表*/
    private final HandlerCallback shareGroupArticleListUrl;
    /** 根据当前国家地区信息判断当前点歌卡券可以做几人合唱*/
    private final HandlerCallback queryMVRatioByModel;
    /** 删除文章、live回放、歌词投稿的评论*/
    private final HandlerCallback articleDelCommentUrl;
    /** 删除视频回放评论*/
    private final HandlerCallback videoDelCommentUrl;

    /*========================================广场话题 begin==============================================*/
    /** 广场话题首页推荐 */
    private HandlerCallback SquareTopicRecommendUrl;
    /** 广场话题 */
    private HandlerCallback mSquareTopicUrl;
    /** 广场话题页面智能视频 */
    private HandlerCallback mSquareTopicSmartVideo;
    /** 获取推荐话题列表 */
    private final HandlerCallback mGetRecommendTopicList;
    /** 获取各级话题 */
    private final HandlerCallback mGetMyTopicList, mGetFirstClassifyList, mGetSecondClassifyList, mGetTopicSubTypeListUrl,
            mGetTopicListByTypeUrl;
    /** 问政话题专题-我参与的，我收藏的，我的收藏*/
    private final HandlerCallback mTopicMyParticipate, mTopicMyCollection, mTopicMyBrowse;
    /** 话题栏目列表*/
    private final HandlerCallback mTopicColumnList, mTopicRelevantTopic;
    /** 话题栏目列表 子接口 */
    private final HandlerCallback mTopicChildColumnList, mTopicColumnTopicList;

    /**
     * These five are not final, unlike most of the topic fields declared above them, so they can
     * be replaced after construction while those cannot.
     */
    private HandlerCallback getTopicFullListMenu;
    private HandlerCallback getTopicFullList;
    private HandlerCallback getTopicTypeListMenu;
    private HandlerCallback getTopicTypeList;
    private HandlerCallback TopicSearchResultUrl;
    /** 创建服务话题接口 */
    private HandlerCallback mCreateTopicBatch;
    /** 创建自定义话题接口 */
    private HandlerCallback mCreateTopic;
    /** 话题设置收藏 */
    private final HandlerCallback mTopicSetFavorite, mTopicCancelFavorite;
    /*========================================广场话题 end==============================================*/

    private HandlerCallback dynamicEditorHowToHotUrl;

    /**
     * 文章投稿
     */
    private HandlerCallback ShareArticleToMomentsUrl;

    /*******************************************音乐库图标列表相关************************************************/
    /**
     * 音乐库图标列表
     */
    private HandlerCallback musicTabListUrl;
    /**
     * 图标ID对应列表
     */
    private HandlerCallback musicListByTabIDUrl;
    /**
     * 投稿收藏列表
     */
    private HandlerCallback userCollectArticleListUrl;
    private HandlerCallback myArticleCollectListUrl;
    /*******************************************智能视频相关************************************************/
    private final HandlerCallback mGetMySmartVideoListUrl;
    /** 收藏列表 */
    private final HandlerCallback mGetMyFavoriteCollectionListUrl;
    /**
     * Both names on this line are final, so each needs its own assignment in every constructor and
     * then keeps that value for the life of the object.
     */
    private final HandlerCallback mGetFontInfoUrl, mGetFontInfoMappers;
    /**
     * Final like the fields on the two lines above, so it too must be set in every constructor and
     * cannot be swapped later.
     */
    private final HandlerCallback mGetEffectSubtitleListUrl;
    private HandlerCallback userArticleListUrl;//用户点歌历史


    /**
     * 点歌历史
     */
    private HandlerCallback aticleContributeUrl;
    private HandlerCallback checkArticleStatusUrl;
    /**
     * 收藏投稿
     */
    private HandlerCallback collectArticle;
    /**
     * 取消收藏
     */
    private HandlerCallback cancelCollectArticle;
    //歌词提交以及修改
    private HandlerCallback SubmitWorksH5Url;
    //获取账户联系人详情列表
    private HandlerCallback mGetContactNoteList;
    //获取账户好友,被拉黑以及待加好友申请列表
    private HandlerCallback mGetContactNoteListAll;
    //获取免打扰开启列表
    private HandlerCallback getDNDOpenList;
    //获取免打扰屏蔽列表
    private HandlerCallback getDNDChangeList;

    /**
     * 切换地区
     */
    private HandlerCallback RegionList;
    private HandlerCallback LocationRegion;

    /*******************************************排行榜************************************************/
    /**
     * 榜单地址
     */
    //全国
    private HandlerCallback HomeTopRankNational;
    //地区
    private HandlerCallback HomeTopRankArea;
    //合唱
    private HandlerCallback mHomeTopRankChorus;
    //分段
    private HandlerCallback mHomeTopRankSegment;
    //新人榜
    private HandlerCallback HomeTopRankNewcomer;
    /*******************************************国际化排行榜************************************************/
    //大区
    private HandlerCallback mGjRegionList;
    //全球汇总
    private HandlerCallback mGjRankNational;
    //地区
    private HandlerCallback mGjRankNational2;
    //合唱
    private HandlerCallback mGjTopRankArea;
    /**
     * Final, unlike mGjTopRankArea and the other ranking fields around it, so it must be set in
     * every constructor and cannot be replaced afterwards.
     */
    private final HandlerCallback mGjTopRankArea2;
    //新人榜
    private HandlerCallback mGjHomeTopRankNewcomer;

    /*******************************************人气榜************************************************/
    // 日榜
    private HandlerCallback PoplarityRankDayUrl;
    // 周榜
    private HandlerCallback PoplarityRankWeekUrl;
    // 月榜
    private HandlerCallback PoplarityRankMonthUrl;
    // 总榜
    private HandlerCallback PoplarityRankTotalUrl;
    // 地区人气榜
    private HandlerCallback PopularRegionRankUrl;
    /**
     *  朗诵图标列表
     */
    private HandlerCallback reciteTabListUrl;
    /**
     * 朗诵对应图标列表
     */
    private HandlerCallback reciteListUrl;

    /**
     *  搜索投稿
     */
    private HandlerCallback m_VPSearchArticle;
    private HandlerCallback mArticleSearch;

    /**
     *  定制字体
     */
    private HandlerCallback mVPTypeFaceListUrl;
    private HandlerCallback mVpSetTypefaceUrl;
    /**
     * 投稿点唱提成统计
     */
    private HandlerCallback articleAccessStatisticsUrl;
    private HandlerCallback articleAccessStatisticsDetailsUrl;
    /**
     * 工作台首页入口URL
     */
    private HandlerCallback workBoardUrl;
    /**
     * 获取工作台直播榜单数据
     */
    private final HandlerCallback mSmallVideoRankRecordListUrl;
    /**
     * 工作台状况显示页及充值页地址
     * */
    private HandlerCallback displayPageWorkBoardUrl;
    /**
     * 用户定位IPURL
     */
    private HandlerCallback locationByIpUrl;
    /**
     *获取国家分区大区
     */
    private HandlerCallback mLocationByGpsUrl;

    private HandlerCallback mVvsingLocationByGpsUrl;

    /**
     *伴听接口
     */
    private HandlerCallback listenAvListUrl;
    private HandlerCallback listenTaskInfoUrl;
    private HandlerCallback reportListenOneTimestUrl;
    private HandlerCallback listenWorkCommentCountUrl;

    /**
     * 礼物助力榜单
     */
    private HandlerCallback giftAssistListUrl;

    /**
     * 大群列表
     */
    private HandlerCallback setRoomSummonInfoUrl;
    private HandlerCallback getRoomSummonBroadCastInfoListUrl;
    private HandlerCallback getRoomSummonInfoListUrl;
    private HandlerCallback mVvsingRoomSummonInfoListUrl;
    private HandlerCallback getRoomSummonTimeIntervalUrl;
    private HandlerCallback getUserRoomSummonRedPointUrl;
    /**
     * wo的投稿
     */
    private HandlerCallback myArticleListUrl;
    private HandlerCallback spacePropStandingUrl;
    /**
     * 快速评论的接口地址
     */
    private HandlerCallback quickCommentUrl;
    /**
     * 投稿 上传MV/AV的接口地址
     */
    private HandlerCallback copyArticleUrl;

    /*
     *   获取官方通知数量统计接口
     */
    private HandlerCallback officialNoticeUrl;
    /*
*  点击清除官方通知数量统计的接口
*/
    private HandlerCallback cleanNoticePoint;
    /**
     * 隐藏钱包
     */
    private HandlerCallback moneyTotalHideStateUrl;
    /**
     * 显示钱包
     */
    private HandlerCallback moneyTotalShowStateUrl;
    /**
     * 获取钱包显示状态
     */
    private HandlerCallback moneyTotalSwitchStateUrl;
    /**
     * 获取等级变化的回调
     */
    private HandlerCallback levelChangeCallbackUrl;
    /**
     * 检查等级礼物领取状态
     */
    private HandlerCallback checkLevelAwardStateUrl;
    /**
     * 获取等级变化 用于赠送好友礼物新增
     */
    private HandlerCallback queryMoneyLevelChangeUrl;


    /**
     * A/B 测试接口
     */
    private HandlerCallback abTestTagsUrl;
    private HandlerCallback musicboxWeexUrl;
    /**
     * 获取用户发过的点歌评论详情
     */
    private HandlerCallback mVpCommentDetailUrl;

    /**
     * 家族签到设置
     */
    private HandlerCallback familySignInListUrl;
    private HandlerCallback getAliAccessKeyUrl;
    private HandlerCallback getMobileResultUrl;
    private HandlerCallback oneClickBindUrl;
    private HandlerCallback oneClickBindUrlForThirdpart;
    /**
     * 音乐电台
     */
    private HandlerCallback discoverGroupPullNewShareUrl;
    private HandlerCallback recordSuccessGroupPullNewShareUrl;
    private HandlerCallback reBindMobileUrl;
    private HandlerCallback createPwdUrl;
    private HandlerCallback retrievePwdUrl;

    /** 智能视频配乐列表*/
    private HandlerCallback smartVideoSongTypeListUrl;
    /** 配乐推荐列表*/
    private HandlerCallback smartVideoSongRecommandListUrl, smartVideoSongRecommandListUrl2;
    /** 按照类别查询配乐列表*/
    private HandlerCallback smartVideoSongListByTypeUrl;
    /** 按照配乐ID查询配乐列表*/
    private HandlerCallback smartVideoSongByIDUrl;
    /** 设置智能视频配乐收藏*/
    private HandlerCallback setSmartVideoSongFavoriteUrl;
    private HandlerCallback mSetSongFavoriteUrl;
    /** 设置智能视频配乐取消收藏*/
    private HandlerCallback cancelSmartVideoSongFavoriteUrl;
    private HandlerCallback cancelSongFavoriteUrl;
    /** 我的智能视频收藏列表*/
    private HandlerCallback smartVideoFavoriteListUrl;
    /** 特效类型接口 */
    private HandlerCallback getSVideoPropTypeListUrl;
    /** 特效列表接口 */
    private HandlerCallback getSVideoPropListUrl;
    /** 特效收藏接口*/
    private HandlerCallback getSVideoPropFavoriteUrl;
    /** 特效取消收藏接口*/
    private HandlerCallback cancelSVideoPropFavoriteUrl;
    /**  特效收藏列表接口*/
    private HandlerCallback getSVideoPropFavoriteListUrl;
    /** 贴纸类型接口 */
    private HandlerCallback getSVideoStickerTypeListUrl;
    /** 贴纸列表接口 */
    private HandlerCallback getSVideoStickerListUrl;
    /** 搜索音乐sug数据，仅返回歌手及歌名，类似于搜索提示 */
    private HandlerCallback getSVideoMusicSearchSugUrl;
    /** 搜索音乐，根据歌手以及歌名进行搜索 */
    private HandlerCallback getSVideoMusicSearchUrl;


    /** 智能视频我的收藏*/
    private HandlerCallback smartVideoMyFavoriteListUrl;
    /** 涂图分类列表*/
    private HandlerCallback smartVideoDrawPicType;
    /** 通过涂图分类ID获取某一类别的涂图列表*/
    private HandlerCallback smartVideoDrawPicListByTypeId;
    /** 智能视频涂图收藏列表*/
    private HandlerCallback smartVideoDrawPicCollectionList;
    /** 智能视频涂图收藏，或者取消收藏*/
    private HandlerCallback smartVideoDrawPicCollection;
    private HandlerCallback smartVideoAddDrawPicCollect;
    private HandlerCallback smartVideoCancelDrawPicCollect;
    /** 智能视频作品列表*/
    private HandlerCallback smartVideoMyWorkListUrl;
    /** 智能视频首页推荐列表*/
    private HandlerCallback mSmallVideoRecommend;
    /** 素材视频分类接口*/
    private HandlerCallback mMaterialCategoryList, mVideoMaterialByCategoryId,
    /** 素材视频-播放量热度排行接口*/
    mSearchVideoHotPlayRankList,
    /** 素材视频-素材视频热度排行接口*/
    mSearchVideoMaterialRankList;
    /** 作品集分类接口*/
    private HandlerCallback mWorkCollectionCycleList,
    /** 查询作品分类接口*/
    mQueryWorkCollectionAllClassify,
    /** 根据ID查询对应作品集接口*/
    mWorkCollectionListByClassifyId,
    /** 收藏智能视频作品接口*/
    mSmallVideoCollection,
    /** 点赞智能视频作品接口*/
    mSmallVideoMyLike;
    /** 个人空间智能视频列表*/
    private HandlerCallback spaceSVideoListUrl;
    /**伴听*/
    private HandlerCallback mValidSmartVideoList;
    private HandlerCallback mChatRecommendSmartVideoList;
    /**
     * Final, while the other comment fields below it are not. It must be set in every constructor,
     * and the rest may change after construction.
     */
    private final HandlerCallback getSVideoPostCommentUrl;
    private HandlerCallback getSVideoCommentUrl;
    private HandlerCallback getSVideoWithCommentId;
    private HandlerCallback getChildSVideoCommentUrl;
    private HandlerCallback getSVideoCommentDelUrl;
    private HandlerCallback getSVideoCommentPraiseUrl;
    private HandlerCallback getSVideoCommentCancelPraiseUrl;
    private HandlerCallback mGetSVideoAdSenseUrl;
    /**
     * 原唱评论列表
     */
    private HandlerCallback mSongCommentUrl;
    /**
     * 投稿评论详情
     */
    private HandlerCallback mWorkCommentUrl;
    /**
     * 投稿评论子评论
     */
    private HandlerCallback mSubWorkCommentUrl;
    /**
     * 原唱评论子评论
     */
    private HandlerCallback mSubSongCommentUrl;
    /**置顶主评论*/
    private HandlerCallback mStickFCommentUrl;
    /**取消置顶主评论*/
    private HandlerCallback mUnStickFCommentUrl;
    private HandlerCallback sendFlowerToSmallVideoUrl;
    private HandlerCallback sendGiftToSmallVideoUrl;
    private HandlerCallback smallVideoGiftListUrl;
    private HandlerCallback smartVideoSingleDataUrl;
    private HandlerCallback smartVideoPublishUrl;
    private HandlerCallback svCollectedOpusUrl;
    private HandlerCallback smallVideoSetCollectUrl;
    private HandlerCallback smallVideoCancelCollectUrl;
    private HandlerCallback smallVideoPublishStatusUrl;
    private HandlerCallback smallVideoDeleteUrl;
    private HandlerCallback smallVideoNoCareUrl;
    private HandlerCallback smallVideoReportUrl;
    /** 首页小视频投稿列表接口*/
    private HandlerCallback smartVideoListByHomePage;
    /** 小视频投稿列表接口*/
    private HandlerCallback smartVideoListByChannelId;
    /** 小视频广场tab列表接口*/
    private HandlerCallback smartVideoSquareTabList;
    /**获取新的广场投稿列表（新广场改版）*/
    private HandlerCallback mSmartVideoSquareTabListNew;
    /** 依据频道Id保存智能视频频道列表*/
    private HandlerCallback mSaveSmartVideoChannelList;
    /** 创作者排行榜地址*/
    private HandlerCallback mCreatorWeexInfo;
    /** 参加用户列表等推荐位置*/
    private HandlerCallback mExtConfigInfo;
    /** 判断小视频scheme是否符合规范get*/
    private HandlerCallback smartVideoStatusCheck;
    /** 获取小视频送礼物列表接口get*/
    private HandlerCallback getSVideoGiftList;
    /** 获取小视频某一个礼物详情接口get*/
    private HandlerCallback getSVideoGiftUserDetail;
    /** 删除小视频*/
    private HandlerCallback deleteSmartVideoMomentsUrl;
    /** 分享智能视频*/
    private HandlerCallback smallVideoShareCallbackUrl;
    /**推荐小视频配乐接口，根据特效*/
    private HandlerCallback mSVideoRecommendSongByStPropUrl;
    /**含有素材的字库*/
    private HandlerCallback materialListUrl, fontStyleListUrl;
    //创建房间房间内建立语音呼叫接口
    HandlerCallback createVoiceCallInfo;
    //开播页分类话题列表
    private HandlerCallback classificationTopicList;

    /**
     * Musician入口，测试接口
     */
    private HandlerCallback musicianltUrl;

    /**
     * 取聊天室背包 get
     */
    private HandlerCallback chatGiftUrl;
    /**
     * 聊天室送背包礼物 post
     */
    private HandlerCallback chatSendGift;
    /**
     * 聊天室送鲜花 post
     */
    private HandlerCallback chatSendFlower;
    /**
     * 聊天室送免费道具 post
     */
    private HandlerCallback getUserPackList;
    /**
     * 视频直播间背包 get
     */
    private HandlerCallback videoGiftUrl;
    /**
     * 视频直播间送背包礼物 post
     */
    private HandlerCallback videoSendGift;
    /**
     * 视频直播间送鲜花 post
     */
    private HandlerCallback videoSendFlower;
    /**
     * 文章直播间获取背包及免费道具列表 get
     */
    private HandlerCallback getArticlePackList;
    /**
     * 小视频获取背包及免费道具列表 get
     */
    private HandlerCallback getUserPackListInSmallVideoInfo;
    /**
     * 视频获取背包及免费道具列表 get
     */
    private HandlerCallback getUserPackListInVideoInfo;
    /**
     * 在文章直播间使用免费道具 post
     */
    private HandlerCallback getUseUserPackFreeProp;
    /**
     * 在文章直播间使用背包道具 post
     */
    private HandlerCallback useUserPackFreePropInArticleInfo;
    /**
     * 在视频直播间使用背包道具 post
     */
    private HandlerCallback useUserPackFreePropInVideoInfo;
    /**
     * 在小视频直播间使用背包道具 post
     */
    private HandlerCallback useUserPackFreePropInSmallVideoInfo;
    /**
     * 取礼物列表信息 get
     */
    private HandlerCallback getConfigGiftInfo;
    /**
     * 获取智能视频视频直播间推荐页下拉刷新列表
     */
    private HandlerCallback mGetIndexRecommendDropDownListUrl;
    /**
     * 获取智能视频视频直播间推荐页上拉加载列表
     */
    private HandlerCallback mGetIndexRecommendPullUpListUrl;
    /**
     * 文章举报类型获取
     */
    private HandlerCallback articleReportUrl;
    /**
     * 获取智能视频直播间送礼礼物（非流水）列表
     */
    private HandlerCallback smallVideoScreenGiftListUrl;

    /**
     * 获取智能视频直播间启动页下载新配置礼物
     */
    private HandlerCallback smallVideoGetConfigGiftByGiftIdUrl;

    /**
     * 设置视频投稿清晰度
     */
    private HandlerCallback setQualityUrl;
    /**
     * 话题详情页点赞接口
     */
    private HandlerCallback addTopicBrowseCountUrl;
    /**
     * 视频直播间悬浮窗开关接口
     */
    private HandlerCallback smallVideoScreenGiftFloatingOnOffUrl;
    /**
     * 获取伴听音乐礼物
     */
    private HandlerCallback getMusicAvPackListUrl;
    /**
     * 发送音乐礼物
     */
    private HandlerCallback getSendMusicAvPackGiftUrl;
    /**
     * 分享后使用免费道具
     */
    private HandlerCallback useUserSmartVideoPackCommonProp;
    /**
     * 任务中心列表接口
     */
    private HandlerCallback viewTaskListUrl;
    /**
     * 拉取伴奏列表
     */
    private HandlerCallback getAdAccompanyList;
    /*
    实名认证认证状态列表
     */
    private HandlerCallback userAuthenticateStatusUrl;
    /*
    获取小视频更多中的连麦菜单项是否需要实名认证
     */
    private HandlerCallback mGetMicNeedAuthStatus;
    /**
     * 首页合唱入口/原创入口/视频入口接口地址（取缓存）
     */
    private final HandlerCallback officialAccompanyListUrl;
    /**
     * Final and described by the same doc comment as officialAccompanyListUrl; both must be
     * assigned in every constructor.
     */
    private final HandlerCallback originAuthorListUrl;
    /**
     *  微信相册事件回调统计接口
     */
    private HandlerCallback albumCallbackCountUrl;
    /**
     *  置顶接口
     */
    private HandlerCallback smallVideoTopUrl;
    /**
     *  取消置顶接口
     */
    private HandlerCallback smallVideoCancelTopUrl;
    /** 通过引用id拉取同款作品接口*/
    private HandlerCallback sVideoMakeSameListUrl;
    /**根据引用id拉取同款作品覆盖的特效接口*/
    private HandlerCallback sVideoMakeSamePropListUrl;
    /** 同城列表接口*/
    private HandlerCallback mSameLocationListUrl;

    /*
    直播现实或隐藏接口地址
     */
    private HandlerCallback selectHomePageConfig;
    /**
     * 智能视频
     */
    private HandlerCallback sVideoDetailUrl;

    /**
     * 获取房间游戏标识命令
     */
    private HandlerCallback getRoomGameFlagUrl;

    /**获取房间是否游戏boss标识接口*/
    private HandlerCallback getRoomHitBossUrl;

    /**获取房间游戏boss信息接口*/
    private HandlerCallback getRoomBossInfoUrl;

    /*
      获取家族小视频列表
     */
    private  HandlerCallback getFamilyVideoMoment;
    /*
设置家族动态置顶
*/
    private  HandlerCallback topToFamilyMoments;
    /*
 取消置顶家族动态
 */
    private  HandlerCallback cancelTopFamilyMoments;
    /*
 小视频记录播放音
 */
    private  HandlerCallback recordVideoPlayCount;

    /**
     * 欢迎新人话术
     */
    private HandlerCallback roomWelcomeContentUrl;

    /**
     * 获取伴听热搜词
     */
    private HandlerCallback getHotWordList;

    private HandlerCallback userShopPageUrl;
    private HandlerCallback shopAuthUrl;
    private HandlerCallback shopIndexPage;
    // 在线购物入口页
    private HandlerCallback shoppingChooseIndexPage;
    // 在线购物列表页
    private HandlerCallback shoppingListPage;
    private HandlerCallback userDrawPicGetListUrl;
    private HandlerCallback userDrawPicAddUrl;
    private HandlerCallback userDrawPicDelUrl;
    /**
     * The only final field in this draw-picture group. The three fields above it may be reassigned
     * after construction; this one may not.
     */
    private final HandlerCallback mUserDrawPicCheck;


    /**
     * 特效：分类列表
     */
    private HandlerCallback smalrtVideoStPropTypeList;
    /**
     * 特效：列表
     */
    private HandlerCallback smartVideoStPropList;
    private HandlerCallback setSmartVideoStPropFavorite;
    private HandlerCallback cacelSmartVideoStPropFavorite;
    private HandlerCallback myFavoriteStPropList;
    private HandlerCallback filterLimitSongTopicId;
    private HandlerCallback queryLocationByGps;

    /**
     * 展示我的收藏话题和参与话题
     */
    private HandlerCallback myFavoriteTopicUrl;
    /*
    蜜音举报
     */
    private HandlerCallback reportShuMeiDeceiveUrl;

    /**
     * 拉取@我互动通知消息列表
     */
    private HandlerCallback recvAtm;
    /**
     * 删除"@我"中的某条记录
     */
    private HandlerCallback delAtme;
    /**
     * 分享视频在特效页展示及首页展示逻辑
     */
    private HandlerCallback smartVideoInTimeUrl;

    private HandlerCallback inTimeOriginalSmartVideoIdUrl;
    /**
     * 语音转文字
     */
    private HandlerCallback audioTurnTextdUrl;
    /**
     * 获取矫音编号
     */
    private HandlerCallback mCreateAsrTaskUrl;
    private HandlerCallback mDiscernTaskInfoUrl;

    private HandlerCallback mLifeTranslateUrl;

    /*
    查询语音配乐列表下对应的标签
     */
    private HandlerCallback querySongCategory;
    /*
        根据配乐标签查询配乐列表
     */
    private HandlerCallback querySpeechSongByCategory;
    /*
       语音配乐搜索
     */
    private HandlerCallback searchSpeechSong;
    /*
        根据当前合成的文本ID查询推荐配乐
     */
    private HandlerCallback querySpeechAvRecommendByTextId;
    /*
        根据配乐id查询配乐详情
     */
    private HandlerCallback getSpeechSongBySongId;
    /*
        根据照片ids生成背景照片
     */
    private HandlerCallback getSpeechBackGroundPhoto;
    /*
	根据朗读作品查询歌单详情数据
	 */
    private HandlerCallback mGetSpeechReadListDetails;
    /*
        收藏和取消朗读作品
    */
    private HandlerCallback getSpeechReadListCollect;
    /**
     * 查询优秀朗读当前用户的发表的朗读作品
     */
    private HandlerCallback queryGoodUserSpeechUrl;
    /**
     * 朗读人气榜（日榜）
     */
    private HandlerCallback speechPopularDayUrl;
    /**
     * 朗读人气榜（周榜）
     */
    private HandlerCallback speechPopularWeekUrl;
    /**
     *朗读人气榜（月榜）
     */
    private HandlerCallback speechPopularMonthUrl;
    /**
     * 朗读人气榜（总榜）
     */
    private HandlerCallback speechPopularTotalUrl;
    /**
     * 朗读人气榜（地区榜）
     */
    private HandlerCallback speechPopularRegionUrl;

    //音乐专辑封面保存，审核未通过，重新编辑
    private HandlerCallback reportCoverStatus;
    //礼物墙类型列表
    private HandlerCallback getGuestReceiveGiftListFlag;
    //礼物墙头部数据
    private HandlerCallback getGuestGiftList;
    //礼物墙上部数据
    private HandlerCallback getGuestGiftDetailPageList;
    //礼物墙下部数据
    private HandlerCallback getGuestGiftDetailList;

    // 推荐列表-听直播
    private HandlerCallback getRecommendLiveListUrl;
    //推荐列表-听直播作品
    private final HandlerCallback getRecommendLiveFeedUrl;

    /*
    验证智能视频可用的特效
     */
    private HandlerCallback batchValidateSmartVideoStPropUrl;

    /*
    智能视频播放回调
     */
    private HandlerCallback smartVideoPlayCallBack;

    /*
    检测智能视频切换封面合法性
     */
    private HandlerCallback mSVideoAlterCover;
    /*
    音乐按指定条件获取歌单信息
     */
    private HandlerCallback indexSongSheetAllUrl;
    /*
    重设歌单信息
     */
    private HandlerCallback resetSongInfoListUrl;
    /*
    查询歌单信息
     */
    private HandlerCallback songSheetInfoUrl;
    /*
    查询家族弹窗
     */
    private HandlerCallback familyPopupShowUrl;
    /*
    家族弹窗点击回调
     */
    private HandlerCallback familyPopupCallbackUrl;
    /**
     * 家族首页种类
     */
    private HandlerCallback familyType;
    /**
     * 修改家族首页种类
     */
    private HandlerCallback modifyFamilyType;
    //家族千人合唱最新消息
    private HandlerCallback queryLastestChorusMsg;
    //删除右侧浮窗
    private HandlerCallback deleteChorusEntrance;
    /**
     * 直播间编辑播放列表后，刷新通知
     */
    private HandlerCallback mSmartVideoWorksByCollectionIdUrl;
    /**
     * 添加至轮播列表
     */
    private HandlerCallback mAddToCollectionIdUrlNew;
    /**
     * 获取轮播列表名字
     */
    private HandlerCallback mGetCollectionNameUrl;
    /**
     * Has no doc comment of its own; the one above applies only to mGetCollectionNameUrl.
     */
    private HandlerCallback mDeleteFromCollectionIdUrlNew;
    private HandlerCallback mUpdateCollectionUrlNew;
    private HandlerCallback goldEarningUrl;
    private HandlerCallback mVideoRewardsUrl;

    private HandlerCallback reportVideoPlayTime;

    //获取获奖弹窗的信息
    private HandlerCallback getAwardListInfo;
    //批量查询歌曲是否送过xx礼物
    private HandlerCallback getUserIsGiftUrl;
    //查询音乐收藏信息
    private HandlerCallback musicFavoriteState;
    //网络测速地址
    private HandlerCallback networkDetection;

    /**
     * 聊天室话题首页
     */
    private HandlerCallback chatRoomTopicList;
    /**
     * The doc comment above attaches only to chatRoomTopicList, not to this field.
     */
    private HandlerCallback mTopicNewTopicList;
    /**
     * 根据分类ID查看话题列表
     */
    private HandlerCallback chatRoomTopicListNoTopicId;
    /**
     * 更多话题列表
     */
    private HandlerCallback chatRoomMoreTopic;
    /**
     * 话题详情
     */
    private HandlerCallback chatRoomTopicDetail;
    /**
     * The doc comment above attaches only to chatRoomTopicDetail, not to this field.
     */
    private HandlerCallback mTopicNewDetail;
    /**
     * 参与话题
     */
    private HandlerCallback chatRoomTopicJoin;
    /**
     * 取消或确认默认话题
     */
    private HandlerCallback mTopicNewConfirmOrCancel;

    /**
     * 聊天室背景
     */
    private HandlerCallback chatRoomBackgroundListByRoomId;
    //未登录状态获取背景列表url
    private  HandlerCallback chatRoomBackgroundList;
    /**
     * 创建并使用聊天室背景
     */
    private HandlerCallback createAndUseChatRoomBackground;
    /**
     * 使用聊天室背景
     */
    private HandlerCallback  onlyUseChatRoomBackground;
    /**
     * 删除聊天室背景
     */
    private  HandlerCallback deleteChatRoomBackground;
    /**
     * 删除聊天室背景
     */
    private HandlerCallback deleteChatRoomBackgroundNoRoomId;
    /*
查询系统消息
*/
    private HandlerCallback queryLastestMsg;
    /*
       删除系统消息
*/
    private HandlerCallback deleteEntrance;
    /*
    获取消息管理分类
     */
    private HandlerCallback getTopCategorys;
    /*
    删除某分类-用户删除
     */
    private HandlerCallback deleteCategoryEntrance;
    /*
   获取某个消息管理里的子分类
    */
    private HandlerCallback getCategorys;
    /*
     清除标记用接口
      */
    private HandlerCallback clearEntranceRedPoint;
    /*
    获取该消息分类下的消息列表
    */
    private HandlerCallback getMsgByCategoryId;
    /*
   删除某条消息
    */
    private HandlerCallback deleteMsg;
    /*
    获取系统消息的简单信息
    */
    private HandlerCallback getSysMsgConfig;
    /*
    置顶
    */
    private HandlerCallback sysUpdateStick;
    /*
  免打扰
  */
    private HandlerCallback sysUpdateDnd;
    /*
    清空会话
    */
    private HandlerCallback sysEmptyCategory;
    /*
    歌曲添加收藏 播放回调
    */
    private HandlerCallback mSongPlayCallBack;
    /**
     * 查询公开群开放的类型
     */
    private HandlerCallback openGroupTypeList;
    private HandlerCallback createOpenGroupUrl;
    private HandlerCallback upgradeOpenGroupUrl;
    private  HandlerCallback GroupInfoUrl;
    private  HandlerCallback StatUrl;
    private  HandlerCallback JoinGroupUrl;
    //获取开通公会的粉丝门槛
    private HandlerCallback OpenGroupThreshold;
    //获取公会介绍，规定，门槛
    private HandlerCallback getThreshold;
    //设置公开群设置中的门槛
    private HandlerCallback mSetThreshold;
    //设置公开群自动分享直播
    private HandlerCallback mSetAutoShareLive;
    //设置公开群自动分享我的作品
    private HandlerCallback mSetAutoShareWork;
    //设置公开群增加到群聊时提升关注群主
    private HandlerCallback mSetInviteToGroup;
    private HandlerCallback  updateThreshold;
    private HandlerCallback UpdateOpenGroupInfo;
    private HandlerCallback   getGroupShow;
    private HandlerCallback  updateGroupShow;
    private HandlerCallback getShowGroupsUrl;
    private  HandlerCallback  updateShowGroupsUrl;
    private  HandlerCallback  getOtherShowGroupsUrl;
    private  HandlerCallback    getFirstShowGroupUrl;
    //查询公开群公会协议地址
    private HandlerCallback getGroupAgreementUrl;
    //参加公开群
    private HandlerCallback joinOpenGroupUrl;
    //根据关键词搜索智能视频
    private HandlerCallback searchSmallVideo;
    /**
     * 创建截图上报
     */
    private  HandlerCallback mReportPictureSet;
    private  HandlerCallback getLiveExInfo;
    private HandlerCallback uninterested;
    private  HandlerCallback mUninterestedGroup;
    private HandlerCallback  recommendUserUrl;
    private  HandlerCallback recommendUserListUrl;
    private  HandlerCallback addressbookUrl;

    //话题分类专题列表
    private HandlerCallback topicTypeListUrl;
    //话题分类专题列表 问政话题
    private HandlerCallback mTopicNewTypeListUrl;
    //特别关注
    private  HandlerCallback querySpecialFollowUrl;
    private  HandlerCallback addSpecialFollowUrl;
    private  HandlerCallback deleteSpecialFollowUrl;
    //用户兴趣信息
    private  HandlerCallback UserInterestInfoUrl;
    //保存用户兴趣信息
    private  HandlerCallback saveUserInterestUrl;
    //话题搜索
    private  HandlerCallback  topicSearchUrl;
    //搜索曲库列表
    private  HandlerCallback playLibraryListUrl;

    private HandlerCallback  getRoomInnerSquareDataListByTabIDUrl;

    private  HandlerCallback getLiveMoreMenuUrl;

    private HandlerCallback getUserLiveMoreMenuIDUrl;
    //播单礼物
    private HandlerCallback  getRoomTabInfoUrl;
    //智能视频搜索推荐接口
    private  HandlerCallback  sVideoSearchRecommendUrl;
    //搜索页直接点歌
    private  HandlerCallback mWantToSearchByLibrary;
    //话题排行榜
    private  HandlerCallback getTopicRankListInfoUrl;

    //音乐排行榜
    private  HandlerCallback getSVideoMusicRankListUrl;
    //热门直播
    private  HandlerCallback getSVideoLiveRankUrl;

    //家族动态
    private  HandlerCallback mGetFamilyNewsUrl;
    /**
     * 推荐歌曲
     */
    private  HandlerCallback mGetRecommendSongs;
    /**
     * 送礼物解锁动态提示语
     */
    private  HandlerCallback mGetGiftUnlockDynamicToast;
    /**
     * 家族作品总数
     */
    private  HandlerCallback mGetFamilyWorkTotal;
    /**
     * 上报推荐歌曲
     */
    private  HandlerCallback  mReportRecommendSong;
    /**
     * 翻译接口url 多语言 即时开聊模块
     */
    private HandlerCallback mTemplateUrl;
    /**
     * 获取中控接口返回的地址
     */
    private HandlerCallback mGetPositionInfo;
    /**
     * 群检索
     */
    private HandlerCallback mQueryGroupUrl;
    /**
     * 首页首页的直播好友接口（新）
     */
    private HandlerCallback mHomePageUserFollowLiveAndRoomUrl;
    /**
     * 好友苑好友直播（新）
     */
    private HandlerCallback mGetFriendLiveAndRoomUrl;

    /**
     * 好友苑好友推荐模块
     */
    private HandlerCallback mGetUserRecommend;

    /**
     * 新版本好友圈接口
     */
    private  HandlerCallback mQueryFriendMoments, mQueryDefaultMoments;
}
