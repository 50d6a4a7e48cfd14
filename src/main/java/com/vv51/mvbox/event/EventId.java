/*
 * Lists the identifiers under which events are fired and listened for through EventCenter, whose
 * addListener and fireEvent take an EventId as key. Each constant is only a name with no fields or
 * behaviour, so meaning comes from the code that fires and handles it. The constants use two
 * naming styles: most have an e prefix, and a later group is written in upper snake case.
 */
package com.vv51.mvbox.event;

/**
 * Callers can tell constants apart by identity, name() or ordinal(). Adding a constant anywhere
 * but the end shifts the ordinal() of every later constant, while name() and valueOf() keep
 * working. Renaming a constant changes name() and breaks any valueOf() lookup that uses the old
 * text.
 */
public enum EventId {
    /**
     * This and eAll are plain constants like the rest; the enum itself attaches no special
     * handling to either of them.
     */
    eNone,
    eAll,
    eTest,
    eNetStateChanged,
    eStorageChanged,
    eFatal,
    eUpdateNativeSong,
    eUpdateNativeEditDelete,
    eUpdatePhotoAlbumDelete,
    eFindDBWriteOK,

    eRegisterInit,  //注册完，初始化
    eLoginOk,       //登陆OK
    eLoginCancel,       //取消登陆
    eLoginError,        //登录失败
    eLogout,           //注销成功

    eAddAccount,
    ePlayerSong,
    ePlayerBackgroud,
    ePlayerCtrl,        //播放控制
    ePlayerStatus,
    eTonePlayCtrl,
	eDownloaded,		//下载完成
    eSocialMessage,
    eSocialDelete,
    eMessageTabPoint,
    eChatMessage,
    eLocalSession,
    // 通道有新消息
    eChannelMessage,
    eChannelCreateSuccess,

    eChannelMessageLook,
    eGroupChatMessage,
    eChatMessageChange,
    eChatMessageUpdate,
    eSwitchPlayer,     //歌曲播放器

    eHeadsetCHanged,

    eSendState,
    ePhoneState,
    eOrientationChange,

    eTabHostUnable, // Tabhost 不可用
    eTabHostEnable, // Tabhost 可用

    eShutDown,

    eCleanCacheComplete,        //清除缓存完成

    eGetCacheSize,//获取缓存的大小
    eGetCacheFinish,//获取缓存大小完成

    eWeiXinLogin,//微信登录信息

    eWeiboShare,   //微博分享
    eAdddRoomManager,
    eDelRoomManager,

    eWebLaunch,  //打开web页面
    eRefreshMsgCount, // 刷新消息数
    eTokenError,//token错误
    ePlayInWifi,//wifi下决定是否播放
    eDownInWifi,//wifi下决定是否下载
    eAttentionShareReply,//分享给关注的人，回复

    ePlayerBackgroudSongPrepared,//播放器prepared
    eSongStatusChange,//播放状态改变
    eNewestPauseSong, // 最新的暂停歌曲
    eGlobalListDeleteSong,//全局歌单删除歌曲

    eGlobalCleanSongList, // 清空全局播放列表
    ePlayVideo,
    eStopVideo,

    eMutiLogin,

    eUpdateSpaceUserInfo,//修改个人信息，刷新

    eUpdateRelation,
    eUpdateBlackRelation,
    eWorkPublishSuccess,
    eSensorEvent,
    eNotifyCompetitionRefresh,
    eAppToBackground,
    eAppToForeground,
    eAppWebLaunch,

    eRefreshWorkPlayCount,
    eUpdateGroupChatList,
    eDeleteGroupChatList,

    eRefreshTopicHot,
    eTopicHomePageCollection, // 话题首页收藏
    eTopicHomePageLook,     // 进入话题首页
    eTopicJoinSuccess,  // 添加话题成功

    // 切换主Tab
    eSwitchMainTab,
    // 消息撤回
    eMessageRetract,

    eOnGetStickStatus,
    eOnUserDisturbStatus,
    eOnGetRemarkNames,

    eLoadBigPicFinish,

    eClearChatMsg,
    eDeleteChatMsg,

    eShareCommentPraise,
    eTuWenPublicSuccess,

    eOnCofLoad,

    eBackFlowRecord,
    //关闭所有小视频页面的activity
    eSVideoCloseAll,
    eSongCollectionState,
    //其它app在播放
    eOtherPlayerOpen,
    //webview在播放
    eWebViewPlayerOpen,

    eStartCall,
    eEndCall,
    eCallNetStateChange,

    eSVSliding,//小视频滑动事件
    eSVShowPropHint,//显示小视频大厅的特效提示

    eSpaceAVRefresh,
    eCropBgSuccess,//导入背景－裁剪成功
    eCropBgAuditFail,//导入背景－检测失败
    eUpdateRelaNameState,

    eEnterRecordActivity,
    ePublishRecordSuccess,  //录制发布成功

    //当前显示fragment
    eCurFragment,

    eChatRoomUploadBackgroundSuccess, //上传群聊背景成功
    eOpenGroupInfoChangeSuccess,//公开群信息修改成功

    eFireworksStateChanged,

    eScrollToUserSpaceOrBack,//打开/关闭个人主页
    eFeedPageFindWebProtocolTabText,
    eFeedPageFindWebProtocolOpen,
    eFeedPageFindWebProtocolClose,
    eFeedPageFindChangeFragment,
    eFeedPageFindChangeTabText,
    eCreateFriendGroupSuccess,
    eSmallVideoPublishClose,
    eSmallVideoTemplateDialog,
    eUserLimitChange,

    ePlayNextGlobalSong,
    eSVideoCloseAlbum,
    eRefreshPersonalSpaceWork,
    eRefreshPersonalSpaceTuwen,
    eRefreshPersonalSpaceArticle,
    eRefreshPersonalSpaceSmallVideo,
    //群聊背景图更换消息
    eUpdateChatBackground,
    eCloseRoom,
    eClearChatBackground,
    eStartGlobalFromLeftDraw,
    eRefreshVvsingAttentionGroup,
    eRefreshVvSingRoomData,
    //系统的提醒消息
    eSystemAlertMessage,
    eChatFollowMessage,
    //关闭画中画窗口
    eClosePipWindow,
    //直播画中画设置静音
    ePipMute,
    eOtherAudioPageResume,
    //创建了画中画
    eLivePipCreatedMessage,
    //关闭了画中画
    eLivePipCloseMessage,
    eCloseWebPageActivity,
    //关闭群聊直播画中画
    eCloseRoomPipWindow,
    /**
     * From here on constants use upper snake case instead of the e prefix. Both styles are
     * ordinary members of the same enum and are looked up the same way.
     */
    UPDATE_ALREADY_DOWNLOAD,
    //关闭公共http请求错误返回页面
    eCloseHttpErrorDialogEvent,
    //小视频悬浮窗显示
    SMALL_VIDEO_FLOATING_WINDOW_SHOW,
    //关闭小视频悬浮窗
    SMALL_VIDEO_FLOATING_WINDOW_CLOSE,
    // 专辑更新
    ALBUM_INFO_UPDATE,
    // 收藏后更新收藏页面
    ALBUM_COLLECT_INFO_UPDATE,
    // 删除小视频
    SMALL_VIDEO_DELETE,
    RECEIVE_CLOSE_ROOM_CALL,
    RELEASE_MULTI_CALL_MASTER,
    MULTI_CALL_PACK_UP_BOTTOM_CONTROL,
    LOGIN_MULTI_CALL_ROOM,
    PAUSE_WORK_PLAY,
    // 跳转到首页推荐tab
    eGotoHomeRecommendPageEvent
}
