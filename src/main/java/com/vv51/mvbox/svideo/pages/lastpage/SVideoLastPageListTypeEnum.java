/*
 * Enumerates the entry points from which the small-video list page can be opened, and offers
 * static predicates that group those values into behaviour flags. Callers pass the current list
 * type to a predicate instead of comparing constants themselves, so a new source needs a constant
 * here plus, if it shares a behaviour, an extra clause in the matching predicate. Every predicate
 * compares by reference with ==, so a null list type yields false rather than throwing.
 */
package com.vv51.mvbox.svideo.pages.lastpage;

public enum SVideoLastPageListTypeEnum {
    /** 首页Tab点击进入个人空间带出的我的作品大页 */
    SPACE_TAB,
    /** 个人空间页面进入的作品大页 */
    SPACE_WORKS_TAB,
    /** 真实作品 */
    REAL_WORKS,
    /** 我的收藏 */
    MY_COLLECTION,
    /** 首页tab大页下进入 */
    HOME_TAB,
    SPACE_DYNAMIC,
    /** 首页-动态tab */
    HOME_DYNAMIC,
    /** 首页-家族页面-动态页面(家族mv作品) */
    FAMILY_DYNAMIC,
    /** 单一个性标签搜索页带出的大页 */
    DYNAMIC_SEARCH,
    /** 作品列表(话题搜索页/通告管家/话题管家) */
    TOPIC_HOME_PAGE,
    /** 任务大页 */
    TASK_LIST,

    /** 消息通知点击进入 */
    PUSH,

    /** 同款的大页 */
    MAKE_SAME,
    /** 推荐-同款-同道具 */
    MAKE_SAME_PROP,
    /** 定位-同款-同景点 */
    SAME_LOCATION,

    /** 聊天室 */
    CHAT,
    /** 发现-作品分类列表 */
    FIND,
    /** 最近来访大页 */
    RECENT_VISITORS,
    /** 谁推荐我 */
    REFER_ME,
    /** 我的评论 */
    MY_COMMENT,
    /** 系统消息 */
    SYSTEM_MESSAGE,
    /** 家族正热 */
    FAMILY_HOT_WORK,
    /** 专辑详情 */
    ALBUM_DETAIL,
    /** 普通前置页 */
    FRONT_END_NORMAL,
    /** 前置播放作品 */
    FRONT_END_PLAY,
    /** 搜索-小视频tab */
    SEARCH_SMALL_VIDEO,
    /** 搜索-小视频tab-大图枚举 **/
    SEARCH_ALL_SMALL_VIDEO,
    /** 首页-同城 **/
    HOME_SAME_CITY,
    /** 首页-同城热门**/
    HOME_LARGE_PLATE_CITY,
    /** 首页-大厅热门-推荐**/
    HOME_LARGE_PLATE_RECOMMEND,
    /** K歌Tab直播强顶 **/
    HOME_LARGE_PLATE_LIVE_TAB_K_ROOM_WEB,
    HOME_LARGE_PLATE_TOPIC,
    HOME_LARGE_PLATE_FOLLOW,
    /** 聊天室更多**/
    CHAT_ROOM_MORE,
    /** K歌-K房**/
    HOME_KROOM,
    /** 任务管家-作品列表**/
    TOPIC_WORK_SEARCH,
    /** K房作品 话题大页 进入 */
    KROOM_TOPIC,
    /** 小视频首页Tab进入的直播间列表*/
    CHAT_ROOM_FROM_SVIDEO_HOME,
    /** 直播-最新 **/
    LIVE,
    /**
     * 门户进来的作品大页
     */
    PORTAL,
    /** 好友分享-无最新动态 */
    HOME_FRIEND_NO_DYNAMIC,
    /** 好友分享-有最新动态 */
    HOME_FRIEND_DYNAMIC,
    /** 发现页二级作品列表 */
    HOME_LARGE_FIND,
    /**
     * 关注通知
     */
    SOCIETY_SYSTEM_MESSAGE,
    /**
     * 模板聚合
     */
    TEMPLATE_AGGREGATE,
    /** 专辑内作品 */
    SMALL_VIDEO_ALBUM,
    /** 个人空间进入的专辑大页 */
    SMALL_VIDEO_PAGE_ALBUM,
    /** 个人空间进入的专辑-新增大页 */
    SMALL_VIDEO_ALBUM_ADD_PAGE,
    /** 个人空间进入的作品-编辑专辑大页 */
    SMALL_VIDEO_ALBUM_EDIT_PAGE,
    /** 个人空间进入的话题热榜榜单大页 */
    SMALL_VIDEO_TOPIC_HOT_RANK,
    /** 个人空间进入的作品热榜榜单大页 */
    SMALL_VIDEO_HOT_RANK,
    /** 个人空间进入的榜单记录大页 */
    SMALL_VIDEO_RANK_RECORD_LIST,

    /** 搜索 专辑大页 **/
    GLOBAL_SEARCH_ALBUM,
    /** 直播大页 **/
    HOME_LARGE_PLATE_LIVE,
    /** 搜索-小视频tab */
    SEARCH_SMART_VIDEO,
    /** 小时排名列表*/
    CHAT_ROOM_HOUR_RANK,

    VVSING_HOME_DISCOVER,
    VVSING_HOME_K_ROOM,
    /** vvsing首页k房热度榜*/
    VVSING_HOME_K_ROOM_RANK,

    /** vvsing首页 *关注* Tab */
    VVSING_HOME_ATTENTION,
    VVSING_HOME_RECOMMEND,
    VVSING_HOME_RECOMMEND_FEED,
    VVSING_HOME_RECOMMEND_LARGE,
    /** vvsing 首页任务列表大页 */
    VVSING_TASK_LIST,

    /** vvsing 首页 关注里面 本地透传 */
    VVSING_HOME_ATTENTION_VIDEO_LIST,

    /** 频道活动作品大页 */
    S_V_CHANNEL_INFO_MEDIA,
    /** 频道专辑作品大页 */
    S_V_CHANNEL_ALBUM_PREVIEW,
    /** 本地视频*/
    S_V_LAST_PAGE_LOCAL_VIDEO,

    /**
     * The lone semicolon closes the constant list so the static helpers below can follow; new
     * constants go above it.
     */
    ;

    /**
     * True only for SMALL_VIDEO_ALBUM; SMALL_VIDEO_PAGE_ALBUM is checked separately by
     * isFromPageAlbum, and isAlbumType combines both.
     */
    public static boolean isFromAlbum(SVideoLastPageListTypeEnum listType) {
        return (listType == SVideoLastPageListTypeEnum.SMALL_VIDEO_ALBUM);
    }

    public static boolean isFromPageAlbum(SVideoLastPageListTypeEnum listType) {
        return (listType == SVideoLastPageListTypeEnum.SMALL_VIDEO_PAGE_ALBUM);
    }

    /**
     * True for the two channel constants S_V_CHANNEL_INFO_MEDIA and S_V_CHANNEL_ALBUM_PREVIEW;
     * notUseDefaultFullScreenButton, notSupportPraise and isNeedHideUiLayer test the same pair, so
     * changing one of these sets means checking the others.
     */
    public static boolean isShowReadPacket(SVideoLastPageListTypeEnum listType) {
        return listType == S_V_CHANNEL_INFO_MEDIA || listType == S_V_CHANNEL_ALBUM_PREVIEW;
    }

    public static boolean isVideoTopicHotRank(SVideoLastPageListTypeEnum listType) {
        return listType == SMALL_VIDEO_TOPIC_HOT_RANK;
    }

    public static boolean notUseDefaultFullScreenButton(SVideoLastPageListTypeEnum listType){
        return listType == S_V_CHANNEL_INFO_MEDIA || listType == S_V_CHANNEL_ALBUM_PREVIEW;
    }

    /**
     * Built from the two single-value album checks, so it is true for SMALL_VIDEO_ALBUM and
     * SMALL_VIDEO_PAGE_ALBUM and for no other constant.
     */
    public static boolean isAlbumType(SVideoLastPageListTypeEnum listType){
        return isFromAlbum(listType) || isFromPageAlbum(listType);
    }

    /**
     * Only S_V_LAST_PAGE_LOCAL_VIDEO counts as local video.
     */
    public static boolean isLocalVideo(SVideoLastPageListTypeEnum listType){
        return listType == S_V_LAST_PAGE_LOCAL_VIDEO;
    }

    public static boolean notSupportPraise(SVideoLastPageListTypeEnum listType){
        return listType == S_V_CHANNEL_INFO_MEDIA || listType == S_V_CHANNEL_ALBUM_PREVIEW;
    }

    public static boolean isChannelInfoMedia(SVideoLastPageListTypeEnum listType){
        return listType == S_V_CHANNEL_INFO_MEDIA;
    }

    /**
     * Delegates to the two channel checks, giving the same result as notSupportPraise; calling
     * isChannelAlbumPreview before its declaration is fine because all the helpers are static.
     */
    public static boolean isNeedHideUiLayer(SVideoLastPageListTypeEnum listType){
        return isChannelInfoMedia(listType) || isChannelAlbumPreview(listType);
    }

    public static boolean isChannelAlbumPreview(SVideoLastPageListTypeEnum listType){
        return listType == S_V_CHANNEL_ALBUM_PREVIEW;
    }
}
