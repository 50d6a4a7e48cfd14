package com.vv51.mvbox.conf;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each builder returns getMvBoxDomainName() followed by the path from one ConfigItem. The domain
 * is read again on every call, so a domain change affects the next URL built, not URLs already
 * returned.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    private ServiceFactory m_ServiceFactory = null;
    private EventCenter m_EventCenter = null;
    private ConfigItem verifySmsCodeUrl;
    private ConfigItem m_validateVertifyCodeForModifyPsw;

    // 推荐 模块
    private ConfigItem mSpeechAvRecommend;
    private ConfigItem mSpeechHotCategory;
    private ConfigItem mSpeechNewTime;
    private ConfigItem mTokenLoginUrl;
    private ConfigItem phoneSmsCodeLoginUrl;
    private ConfigItem userRecordHideUrl;
    /**
     * As a final field it must be assigned exactly once while the object is built; a builder that
     * reads it later never sees it reassigned.
     */
    private final ConfigItem mUpdateSVideoRankRecordDisplayUrl;
    private ConfigItem validSetAssisantFamilyLeader;
    private ConfigItem validSetFamilyAdmin;

    // 直播

    private ConfigItem getRoomShufflingFigureList;
    private ConfigItem setLiveAndOnMicUrl;
    private ConfigItem setLiveAuthorInviteState;
    private ConfigItem updateDrawPicCollect;
    private ConfigItem updateNameless;

    private ConfigItem mUserSuggest;

    private ConfigItem stickUrl;

    private ConfigItem unStickUrl;
    private ConfigItem setManagerUrl;

    private ConfigItem setRoomAccessPermissionsUrl; //进入房间权限设置

    private ConfigItem setGroupNotDisturbUrl;


    private ConfigItem setStickGroupUrl;

    @Override
    public String setGroupNotDisturbUrl(long userId, int state) {
        // The user id comes first and the state second, in the same order as the item's arguments.
        return getMvBoxDomainName() + setGroupNotDisturbUrl.format(userId, state);
    }

    private ConfigItem switchCollectionStatusUrl; //切换收藏状态
    private ConfigItem switchLikeStatusUrl; //切换点赞状态
    private ConfigItem switchLikeStatusInCollectionUrl;//在作品收藏或上下首，切换状态
    // 挂件
    private ConfigItem userPackPendant; //用户背包挂坠
    //超级热点卡
    private ConfigItem useLiveHotCardUrl;
    private ConfigItem mSubmitAutoAudit;
    // 活动
    private ConfigItem activityUrl;
    //评论
    private ConfigItem videoUserGetCommentListUrl;
    private ConfigItem videoReportUrl;
    private ConfigItem videoDeleteUrl;
    private ConfigItem videoUserGetChildCommentListUrl;
    private ConfigItem videoSendGiftTopUrl;// 评论置顶
    private ConfigItem getReportUrl; // 举报
    private ConfigItem ReportTypeUrl; //投诉举报原因列表
    private final ConfigItem videoDelCommentUrl;
    private final ConfigItem mTopicMyParticipate;
    private final ConfigItem mTopicMyCollection;
    private final ConfigItem mTopicMyBrowse;
    private final ConfigItem mTopicColumnList;
    private final ConfigItem mTopicRelevantTopic;
    private final ConfigItem mTopicChildColumnList;
    private final ConfigItem mTopicColumnTopicList;
    // VVSing荣耀榜
    private ConfigItem mGjRankNational2;
    private final ConfigItem mGjTopRankArea2;
    private final ConfigItem mSmallVideoRankRecordListUrl;

    private ConfigItem setRoomSummonInfoUrl;//房间主持人进入设置云信息
    private ConfigItem cancelSongFavoriteUrl; //取消歌曲收藏
    private ConfigItem mSmallVideoRecommend;
    private ConfigItem mVideoMaterialByCategoryId;
    private ConfigItem mWorkCollectionCycleList;
    private ConfigItem mWorkCollectionListByClassifyId;
    private ConfigItem mSmallVideoCollection;//小视频收藏
    private ConfigItem mSmallVideoMyLike;//小视频我的点赞
    private ConfigItem smallVideoSetCollectUrl;//小视频上首歌， 设置收藏歌曲
    private ConfigItem smallVideoCancelCollectUrl;
    private ConfigItem smallVideoPublishStatusUrl; // 切换发布状态接口
    private ConfigItem smallVideoDeleteUrl; //小视频删除
    private ConfigItem smallVideoNoCareUrl; //小视频不感兴趣
    private ConfigItem smallVideoReportUrl; //小视频投诉举报
    private ConfigItem useUserPackFreePropInArticleInfo;//文章中使用免费礼物
    private ConfigItem useUserPackFreePropInVideoInfo;//视频中使用免费礼物
    private ConfigItem useUserPackFreePropInSmallVideoInfo;//小视频中使用免费礼物

    private ConfigItem smallVideoScreenGiftListUrl;//小视频大屏礼物设置项列表
    private ConfigItem smallVideoGetConfigGiftByGiftIdUrl;//根据礼物ID 获取配置礼物

    private ConfigItem setQualityUrl; //更新视频清晰度


    private ConfigItem smallVideoScreenGiftFloatingOnOffUrl;//小视频大屏礼物开关

    private ConfigItem viewTaskListUrl;//查看任务列表
    private ConfigItem topToFamilyMoments;
    //画图表情 start
    private ConfigItem userDrawPicGetListUrl;
    private ConfigItem userDrawPicAddUrl;
    private ConfigItem userDrawPicDelUrl;
    private final ConfigItem mUserDrawPicCheck;
    //画图表情 end
    private ConfigItem smartVideoInTimeUrl;
    //系统管理面板 start
    private ConfigItem sysUpdateStick;
    private ConfigItem sysUpdateDnd;
    private ConfigItem sysEmptyCategory;
    //系统管理面板 end

    private ConfigItem mSongPlayCallBack;// 歌曲播放

    //家族
    private ConfigItem upgradeOpenGroupUrl;
    private ConfigItem mSetThreshold;
    private ConfigItem updateThreshold;
    private ConfigItem updateGroupShow;
    private ConfigItem uninterested;
    private ConfigItem mUninterestedGroup;// 不关心该家族
    // 在我的曲库里面找不到
    private ConfigItem mWantToSearchByLibrary;
    private ConfigItem mSmartVideoAllowDownloadUrl;
    private ConfigItem mVvsingHomePageUserFollowLiveAndRoomUrl;

    // 上传歌曲 。
    private ConfigItem mUploadSongList;
    // 更新歌曲详情
    private ConfigItem mUpdateOneSong;

    //设置用户语言
    private ConfigItem mLanguageUrl;
    //    设置隐藏礼物收入
    private final ConfigItem mSetHideTicketUrl;
    //    设置不要显示直播时长
    private final ConfigItem mSetHideLiveDurationUrl;
    //    修改用户心愿单状态
    private final ConfigItem mUpdateWishAutoStateUrl;
    //    直播设置随机PK任务开关
    private final ConfigItem mSetMatchRandomPkState;

    //    歌曲反馈
    private ConfigItem mSubmitSongFeedBackUrl;

    //解除拉黑用户
    private ConfigItem mUnblockUsersInfo;

    //邮箱验证码
    private ConfigItem mVerifyEmailCodeUrl;

    @Override
    public String setHideLiveDuration(int hideDuration) {
        return getMvBoxDomainName() + mSetHideLiveDurationUrl.format(hideDuration);
    }

    @Override
    public String setHideTicket(int hideTicket) {
        return getMvBoxDomainName() + mSetHideTicketUrl.format(hideTicket);
    }

    @Override
    public String setLanguage(String language) {
        return getMvBoxDomainName() + mLanguageUrl.format(language);

    }

    @Override
    public String setLiveAndOnMicUrl(String token, int mode) {
        return getMvBoxDomainName() + setLiveAndOnMicUrl.format(token, mode);

    }

    @Override
    public String setLiveAuthorInviteState(int liveRoomId, int stateType) {
        return getMvBoxDomainName() + setLiveAuthorInviteState.format(liveRoomId, stateType);
    }

    @Override
    public String setManagerUrl(long toId, List<Long> userId, int optType) {
        // The id list is handed to format as one argument and is not spread into separate values.
        return getMvBoxDomainName() + setManagerUrl.format(toId, userId, optType);
    }

    @Override
    public String setMatchRandomPkState(long userId, int state) {
        return getMvBoxDomainName() + mSetMatchRandomPkState.format(userId, state);
    }

    @Override
    public String setQualityUrl(int videoId, long newsFeedId, int qualityId, long userId) {
        return getMvBoxDomainName() + setQualityUrl.format(videoId, newsFeedId, qualityId, userId);
    }

    @Override
    public String setRoomAccessPermissions(long sessionId, int state) {
        return getMvBoxDomainName() + setRoomAccessPermissionsUrl.format(sessionId, state);
    }

    @Override
    public String setRoomSummonInfoUrl(long sessionId, String mVbCloudSummonInfo) {
        return getMvBoxDomainName() + setRoomSummonInfoUrl.format(sessionId, mVbCloudSummonInfo);
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        // The factory is kept before the process check, so every process has it, even the ones
        // that skip the event listener.
        m_ServiceFactory = serviceFactory;
        // Only the main process registers the listener; in any other process m_EventCenter stays
        // null, so later code must not assume it is set.
        if (VVApplication.getApplicationLike().isMainProcess()) {
            m_EventCenter = serviceFactory.getServiceProvider(EventCenter.class);
            m_EventCenter.addListener(m_EventListner);
        }
    }

    @Override
    public String setStickGroup(long userId, int state) {
        // This has the same user-then-state order as the do-not-disturb builder.
        return getMvBoxDomainName() + setStickGroupUrl.format(userId, state);
    }

    @Override
    public String setThreshold(long groupId, int type, int minLevel, int limitCapital) {
        return getMvBoxDomainName() + mSetThreshold.format(groupId, type, minLevel, limitCapital);
    }

    @Override
    public String smallVideoCancelCollect(long sessionId) {
        return getMvBoxDomainName() + smallVideoCancelCollectUrl.format(sessionId);
    }

    @Override
    public String smallVideoCollection(long sessionId, int namelessType) {
        return getMvBoxDomainName() + mSmallVideoCollection.format(sessionId, namelessType);
    }

    @Override
    public String smallVideoDelete(long commentIds) {
        return getMvBoxDomainName() + smallVideoDeleteUrl.format(commentIds);
    }

    @Override
    public String smallVideoGetConfigGiftByGiftId(long giftId) {
        return getMvBoxDomainName() + smallVideoGetConfigGiftByGiftIdUrl.format(giftId);
    }

    @Override
    public String smallVideoMyLike(long pageIndex, int pageSize) {
        return getMvBoxDomainName() + mSmallVideoMyLike.format(pageIndex, pageSize);
    }

    @Override
    public String smallVideoNoCare(long commentIds) {
        return getMvBoxDomainName() + smallVideoNoCareUrl.format(commentIds);
    }

    @Override
    public String smallVideoPublishStatus(long ownerId, long newsFeedId) {
        return getMvBoxDomainName() + smallVideoPublishStatusUrl.format(ownerId, newsFeedId);
    }

    @Override
    public String smallVideoRankRecordListUrl(long ownerId, int areaId, int dateId) {
        // The area comes before the date, the reverse of getGjRankArea.
        return getMvBoxDomainName() + mSmallVideoRankRecordListUrl.format(ownerId, areaId, dateId);
    }

    @Override
    public String smallVideoRecommend(long commentIds, int localId) {
        return getMvBoxDomainName() + mSmallVideoRecommend.format(commentIds, localId);
    }

    @Override
    public String smallVideoReport(long commentIds, long complainant) {
        return getMvBoxDomainName() + smallVideoReportUrl.format(commentIds, complainant);
    }

    @Override
    public String smallVideoScreenGiftFloatingOnOff(long giftId, long anchorId, long userId) {
        return getMvBoxDomainName() + smallVideoScreenGiftFloatingOnOffUrl.format(giftId, anchorId, userId);

    }

    @Override
    public String smallVideoScreenGiftList(long songId) {
        return getMvBoxDomainName() + smallVideoScreenGiftListUrl.format(songId);

    }

    @Override
    public String smallVideoSetCollect(long smallVideoId) {
        return getMvBoxDomainName() + smallVideoSetCollectUrl.format(smallVideoId);

    }

    @Override
    public String smartVideoAllowDownload(long userId, int type) {
        return getMvBoxDomainName() + mSmartVideoAllowDownloadUrl.format(userId, type);
    }

    @Override
    public String smartVideoInTime(long userId, int addr) {
        return getMvBoxDomainName() + smartVideoInTimeUrl.format(userId, addr);
    }

    @Override
    public String smsLogin(long phoneNum, String sessionId, String captcha) {
        // The phone number travels as a long, so any leading zero is not part of the value that
        // gets formatted.
        return getMvBoxDomainName() + phoneSmsCodeLoginUrl.format(phoneNum, sessionId, captcha);
    }

    @Override
    public String songPlayCallBack(long songId, int type, long costSecond) {
        return getMvBoxDomainName() + mSongPlayCallBack.format(songId, type, costSecond);
    }

    @Override
    public String speechAvRecommend(int userId, int since) {
        return getMvBoxDomainName() + mSpeechAvRecommend.format(userId, since);
    }

    @Override
    public String speechHotCategory(int userId, int category) {
        return getMvBoxDomainName() + mSpeechHotCategory.format(userId, category);
    }

    @Override
    public String speechNewTime(int userId, int category) {
        return getMvBoxDomainName() + mSpeechNewTime.format(userId, category);
    }

    @Override
    public String stick(String sessionId) {
        return getMvBoxDomainName() + stickUrl.format(sessionId);
    }

    @Override
    public String submitAutoAudit() {
        // This endpoint takes no arguments, so only the bare path is appended.
        return getMvBoxDomainName() + mSubmitAutoAudit.getPath();
    }

    @Override
    public String submitSongFeedBackUrl(String reason, String desc) {
        return getMvBoxDomainName() + mSubmitSongFeedBackUrl.format(reason, desc);
    }

    @Override
    public String switchCollectionStatusUrl(Long objId, Integer objType) {
        // The id and type are boxed, so callers may pass null; they are passed to format as given.
        return getMvBoxDomainName() + switchCollectionStatusUrl.format(objId, objType);
    }

    @Override
    public String switchLikeStatusInCollectionUrl(Long objId, Integer objType) {
        // The arguments are boxed and passed through unchanged, the same as the collection toggle.
        return getMvBoxDomainName() + switchLikeStatusInCollectionUrl.format(objId, objType);
    }

    @Override
    public String switchLikeStatusUrl(Long objId, Integer objType) {
        // The arguments are boxed and passed through unchanged.
        return getMvBoxDomainName() + switchLikeStatusUrl.format(objId, objType);
    }

    @Override
    public String sysEmptyCategory(int musicId) {
        return getMvBoxDomainName() + sysEmptyCategory.format(musicId);
    }

    @Override
    public String sysUpdateDnd(int songId, int dnd) {
        return getMvBoxDomainName() + sysUpdateDnd.format(songId, dnd);

    }

    @Override
    public String sysUpdateStick(int songCategoryId, int stick) {
        return getMvBoxDomainName() + sysUpdateStick.format(songCategoryId, stick);
    }

    @Override
    public String tokenLogin(long token, String sessionId, String captcha) {
        return getMvBoxDomainName() + mTokenLoginUrl.format(token, sessionId, captcha);
    }

    @Override
    public String topToFamilyMoments(long sessionId, long feedTypeId) {
        return getMvBoxDomainName() + topToFamilyMoments.format(sessionId, feedTypeId);
    }

    @Override
    public String topicChildColumnList(long typeId, int pageIndex) {
        return getMvBoxDomainName() + mTopicChildColumnList.format(typeId, pageIndex);
    }

    @Override
    public String topicColumnList(int pageIndex) {
        return getMvBoxDomainName() + mTopicColumnList.format(pageIndex);
    }

    @Override
    public String topicColumnTopicList(long typeId, long typeSonId, int isHot, int pageIndex) {
        return getMvBoxDomainName() + mTopicColumnTopicList.format(typeId, typeSonId, isHot, pageIndex);
    }

    @Override
    public String topicMyBrowse(int page) {
        return getMvBoxDomainName() + mTopicMyBrowse.format(page);
    }

    @Override
    public String topicMyCollection(int page) {
        return getMvBoxDomainName() + mTopicMyCollection.format(page);
    }

    @Override
    public String topicMyParticipate(int page) {
        return getMvBoxDomainName() + mTopicMyParticipate.format(page);
    }

    @Override
    public String topicRelevantTopic(long topicId, int localId) {
        return getMvBoxDomainName() + mTopicRelevantTopic.format(topicId, localId);
    }

    @Override
    public String unStick(String sessionId) {
        return getMvBoxDomainName() + unStickUrl.format(sessionId);
    }

    @Override
    public String unblockUsersUrl(long userId, List<Long> sessionList) {
        // sessionList is passed as one argument, the same way as the manager list.
        return getMvBoxDomainName() + mUnblockUsersInfo.format(userId, sessionList);
    }

    @Override
    public String uninterested(long newsFeedId) {
        return getMvBoxDomainName() + uninterested.format(newsFeedId);
    }

    @Override
    public String uninterestedGroup(long groupId) {
        return getMvBoxDomainName() + mUninterestedGroup.format(groupId);
    }

    @Override
    public String updateDrawPicCollect(int drawPicId, int enable) {
        return getMvBoxDomainName() + updateDrawPicCollect.format(drawPicId, enable);
    }

    @Override
    public String updateGroupShow(long newsFeedId, int show) {
        return getMvBoxDomainName() + updateGroupShow.format(newsFeedId, show);
    }

    @Override
    public String updateNameless(long newsFeedId) {
        return getMvBoxDomainName() + updateNameless.format(newsFeedId);
    }

    @Override
    public String updateOneSong(long songId) {
        return getMvBoxDomainName() + mUpdateOneSong.format(songId);
    }

    @Override
    public String updateSVideoRankRecordDisplay(long roomId, int showFlag) {
        return getMvBoxDomainName() + mUpdateSVideoRankRecordDisplayUrl.format(roomId, showFlag);
    }

    @Override
    public String updateThreshold(long groupId, int limitNum) {
        return getMvBoxDomainName() + updateThreshold.format(groupId, limitNum);
    }

    @Override
    public String updateWithAutoStateUrl(int songId, long isAuto) {
        // This reads the wish auto-state item; isAuto is a long and is passed as given.
        return getMvBoxDomainName() + mUpdateWishAutoStateUrl.format(songId, isAuto);
    }

    @Override
    public String upgradeOpenGroup(long groupId, int musicType, String desc, String iconHash, String notice, String contactInfo) {
        // Six values are passed in this fixed order; reordering the parameters changes where each
        // value lands.
        return getMvBoxDomainName() + upgradeOpenGroupUrl.format(groupId, musicType, desc, iconHash, notice, contactInfo);
    }

    @Override
    public String uploadSongList(String songList) {
        return getMvBoxDomainName() + mUploadSongList.format(songList);
    }

    @Override
    public String useLiveHotCard(long userId, long friendId, long sessionId) {
        return getMvBoxDomainName() + useLiveHotCardUrl.format(userId, friendId, sessionId);
    }

    @Override
    public String useUserPackFreePropInArticle(long sessionId, long userId, long articleId, long newsFeedId) {
        return getMvBoxDomainName() + useUserPackFreePropInArticleInfo.format(sessionId, userId, articleId, newsFeedId);
    }

    @Override
    public String useUserPackFreePropInSmallVideo(long sessionId, long userId, long articleId, long newsFeedId) {
        return getMvBoxDomainName() + useUserPackFreePropInSmallVideoInfo.format(sessionId, userId, articleId, newsFeedId);
    }

    @Override
    public String useUserPackFreePropInVideo(long sessionId, long userId, long articleId, long newsFeedId) {
        return getMvBoxDomainName() + useUserPackFreePropInVideoInfo.format(sessionId, userId, articleId, newsFeedId);
    }

    @Override
    public String userDrawPicAdd(String id, String host, String category, String width, String height, String objKey, int def) {
        // width and height arrive as strings and def as an int; all seven are passed in declared
        // order.
        return getMvBoxDomainName() + userDrawPicAddUrl.format(id, host, category, width, height, objKey, def);
    }

    @Override
    public String userDrawPicCheck(long userId) {
        return getMvBoxDomainName() + mUserDrawPicCheck.format(userId);
    }

    @Override
    public String userDrawPicDel(long newsFeedId) {
        return getMvBoxDomainName() + userDrawPicDelUrl.format(newsFeedId);
    }

    @Override
    public String userDrawPicGetList() {
        // No arguments, so getPath is used instead of format.
        return getMvBoxDomainName() + userDrawPicGetListUrl.getPath();
    }

    @Override
    public String userPackPendant(long userId) {
        // The user id is appended straight after the raw path instead of going through format, so
        // the path itself must end where the id belongs. For example, with userId 42 the result is
        // the domain, then the path, then "42", with no separator added here.
        return getMvBoxDomainName() + userPackPendant.getPath() + userId;
    }

    @Override
    public String userRecordHide(long userId, short videoId) {
        // videoId is a short, so callers holding an int must narrow it before calling.
        return getMvBoxDomainName() + userRecordHideUrl.format(userId, videoId);
    }

    @Override
    public String userSuggest(String content, int userId) {
        return getMvBoxDomainName() + mUserSuggest.format(content, userId);
    }

    @Override
    public String validSetAssisantFamilyLeader(List<Object> ary) {
        // The caller supplies every value in one list, and the list order is passed through
        // unchanged, so the caller's order decides where each value ends up.
        return getMvBoxDomainName() + validSetAssisantFamilyLeader.formatFromList(ary);
    }

    @Override
    public String validSetFamilyAdmin(List<Object> ary) {
        // The list goes to formatFromList as received; its order is set by the caller.
        return getMvBoxDomainName() + validSetFamilyAdmin.formatFromList(ary);
    }

    @Override
    public String validateVertifyCodeForModifyPsw(List<Object> ary) {
        // This takes the same list-based form as the family admin checks; the order of ary is
        // passed through as given.
        return getMvBoxDomainName() + m_validateVertifyCodeForModifyPsw.formatFromList(ary);
    }

    @Override
    public String verifyEmailCode(String email, String mailCode) {
        return getMvBoxDomainName() + mVerifyEmailCodeUrl.format(email, mailCode);
    }

    @Override
    public String verifySmsCode(int languageId, String phonecode, String smsCode) {
        return getMvBoxDomainName() + verifySmsCodeUrl.format(languageId, phonecode, smsCode);
    }

    @Override
    public String videoDelCommentUrl(long commentId) {
        return getMvBoxDomainName() + videoDelCommentUrl.format(commentId);
    }

    @Override
    public String videoDeleteUrl(long commentId) {
        return getMvBoxDomainName() + videoDeleteUrl.format(commentId);
    }

    @Override
    public String videoMaterialByCategoryId(long categoryId, long page) {
        return getMvBoxDomainName() + mVideoMaterialByCategoryId.format(categoryId, page);
    }

    @Override
    public String videoReportUrl(long newsFeedId, long userId) {
        return getMvBoxDomainName() + videoReportUrl.format(newsFeedId, userId);
    }

    @Override
    public String videoSendGiftTopUrl(long newsFeedId) {
        return getMvBoxDomainName() + videoSendGiftTopUrl.format(newsFeedId);
    }

    @Override
    public String videoUserGetChildCommentListUrl(long commentId, String objId, int objType) {
        // objId is a String here, unlike the long objId of the top-level comment list.
        return getMvBoxDomainName() + videoUserGetChildCommentListUrl.format(commentId, objId, objType);
    }

    @Override
    public String videoUserGetCommentListUrl(long objId, int objType, int offset) {
        // offset is the last argument, after the object id and type.
        return getMvBoxDomainName() + videoUserGetCommentListUrl.format(objId, objType, offset);
    }

    @Override
    public String viewTaskListUrl(int taskType, String userId, int userTaskId) {
        // Only taskType goes in as a one-element list; userId and userTaskId follow as separate
        // arguments. Keep this split if the argument order changes.
        return getMvBoxDomainName() + viewTaskListUrl.formatWithList(Arrays.asList(new Object[]{taskType}), userId, userTaskId);
    }

    @Override
    public String vvsingHomePageUserFollowLiveAndRoomUrl(int pageNumber, int pageSize, int offset) {
        return getMvBoxDomainName() + mVvsingHomePageUserFollowLiveAndRoomUrl.format(pageNumber, pageSize, offset);
    }

    @Override
    public String wantToSearchByLibrary(String title) {
        return getMvBoxDomainName() + mWantToSearchByLibrary.format(title);
    }

    @Override
    public String workCollectionCycleList(long page, int pageSize) {
        return getMvBoxDomainName() + mWorkCollectionCycleList.format(page, pageSize);
    }

    @Override
    public String workCollectionListByClassifyId(long collectionId, int page, long pageSize, int categoryId) {
        return getMvBoxDomainName() + mWorkCollectionListByClassifyId.format(collectionId, page, pageSize, categoryId);
    }

    @Override
    public String getActivityUrl(int id) {
        return getMvBoxDomainName() + activityUrl.format(id);
    }

    @Override
    public String getCancelSmartVideoSongFavoriteUrl(long songCode) {
        return getMvBoxDomainName() + cancelSongFavoriteUrl.format(songCode);
    }

    @Override
    public String getGjRankArea(int dateId, int areaId) {
        // The date comes before the area, which is the reverse of the small-video rank record
        // builder.
        return getMvBoxDomainName() + mGjTopRankArea2.format(dateId, areaId);
    }

    @Override
    public String getGjRankNational(int dateId) {
        // This uses the second national rank item, keyed only by date.
        return getMvBoxDomainName() + mGjRankNational2.format(dateId);
    }

    @Override
    public String getReportUrl(int type) {
        // The URL is built from ReportTypeUrl with the report type; the getReportUrl field is not
        // read here.
        return getMvBoxDomainName() + ReportTypeUrl.format(type);
    }

    @Override
    public String getRoomShufflingFigureList() {
        // The path is read from the no-parameter item, not from the getRoomShufflingFigureList
        // field.
        return getMvBoxDomainName() + getRoomShufflingFigureListNoneParams.getPath();
    }

    @Override
    public String getSetSmartVideoSongFavoriteUrl(long songCode, int isReserveCancel) {
        return getMvBoxDomainName() + mSetSongFavoriteUrl.format(songCode, isReserveCancel);
    }

    @Override
    public String getSongCommentUrl(long songCode, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + mSongCommentUrl.format(songCode, pageIndex, pageSize);
    }

    @Override
    public String getSpaceAvVisitors(String userId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + m_spaceAVVisitors.format(userId, pageIndex, pageSize);
    }

    @Override
    public String getTopicTypeListUrl() {
        // No arguments, so only the bare path is appended.
        return getMvBoxDomainName() + topicTypeListUrl.getPath();
    }

    @Override
    public String getTextTranslateUrl(int platFromType, String typeId, String content) {
        // The first format argument is always 1 here; callers only control platform type, type id
        // and content.
        return getMvBoxDomainName() + mTextTranslateStringUrl.format(1, platFromType, typeId, content);
    }

    @Override
    public String getIndexRecommendDropDownList(String id, String content, String size) {
        // This is the three-argument form, which calls the four-argument overload with a fixed
        // trailing 0. For example, ("5", "x", "20") gives the same result as ("5", "x", "20", 0).
        return getIndexRecommendDropDownList(id, content, size, 0);
    }

    @Override
    public String getIndexRecommendPullUpList(String orderParam, String content, String size) {
        // Same as the drop-down case: the last argument passed to the overload is always 0.
        return getIndexRecommendPullUpList(orderParam, content, size, 0);
    }

    @Override
    public String getCreateAlbumUrl(String userId, String albumTitle, String albumDesc, ArrayList<String> albumChannelIdArr, String photoIdArr, int haveMvbox) {
        // The channel id list is passed as one argument next to the already-joined photoIdArr
        // string.
        return getMvBoxDomainName() + mCreateAlbumNewUrl.format(userId, albumTitle, albumDesc, albumChannelIdArr, photoIdArr, haveMvbox);
    }

    @Override
    public String getTelegramFeedbackGroupUrl() {
        // This is a fixed absolute address that does not use getMvBoxDomainName, so a change of
        // domain has no effect on it.
        return "https://t.me/SampleFeedbackGroup?n=1";
    }
}
