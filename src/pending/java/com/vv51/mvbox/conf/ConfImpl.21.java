package com.vv51.mvbox.conf;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.FolderPickerDialog;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.repository.datasource.http.SmallVideoCommentRequest;
import com.vv51.mvbox.repository.entities.http.RequestLuckyBagBean;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ThreadUtils;

import logging.Logger;
import java.util.List;

import ns.LogManager;

/**
 * Conf implementation that builds each request URL by putting getMvBoxDomainName() in front of the
 * path held by a ConfigItem. Paths without parameters come from getUrl(). Paths with parameters
 * are filled either from positional arguments through formatUrl or from a caller-built list
 * through formatUrlByList. In both cases the order of the values must match the placeholder order
 * of that item's template.
 */
public class ConfImpl implements Conf, ServiceLifecycle
{
    private Logger mLog = Logger.create(getClass());
    //服务和监听接口
    private ServiceFactory m_ServiceFactory = null;
    /**
     * Cleared in onDestory after its listener is removed. A null value means there is nothing to
     * unregister.
     */
    private EventCenter    m_EventCenter = null;
    //日志管理器
    private LogManager     mLogManager = LogManager.getInstance();
    private ConfigItem m_matchOldSecurityPhone;
    private ConfigItem mQueryReadList;
    private ConfigItem mMyReadListCollect;
    /** 第三方登陆 */
    private ConfigItem thirdLoginUrl;
    /** 第三方登陆 google */
    private final ConfigItem mGoogleLoginUrl;
    /** 第三方登陆 facebook */
    private final ConfigItem mFacebookLoginUrl;
    /** 第三方登陆 line */
    private ConfigItem mLineLoginUrl;
    /**
     * Written from a ThreadUtils worker in onCreate, not from the thread that created this object.
     */
    private ConfigItem m_CacheSize;
    private ConfigItem mGrabPassDoorRedPacket;
    private ConfigItem mGrabRedPacketGift;
    private ConfigItem mGrabRedPacketUserList;
    private ConfigItem mGrabLuckBox;
    private ConfigItem joinFamilyVerify;
    private ConfigItem joinMatchUrl;
    private ConfigItem matchDetailUrl;
    private ConfigItem queryFamilyMemberInfo;
    private ConfigItem queryFamilyAccount;
    private ConfigItem queryKRoomInfoByUserIDUrl;
    private ConfigItem queryKRoomOnlineUserList;
    /** 点击Live后退时弹窗 */
    private final ConfigItem mPostBeforeCloseTipUrl;

    /** 获取AV活动信息 */
    private ConfigItem queryAVActiveInfo;
    /** 获取直播拓展活动信息 */
    private ConfigItem queryLiveExtActiveInfo;
    /** 获取首页活动信息 */
    private ConfigItem queryHomeActiveInfo;
    /** 获取设备信息 */
    private ConfigItem queryDevice;
    /** 获取绘制图集 */
    private ConfigItem queryLiveDrawPicCollection;
    /** 获取绘制图集列表 */
    private ConfigItem queryLiveDrawPicCollectionList;
    /** 直播唱歌删除指定歌 */
    private ConfigItem mLiveSingDeleteSong;
    /** 直播唱歌更新歌曲排序  */
    private ConfigItem mLiveSingUpdateSongSort;
    /** 直播唱歌搜索歌曲 */
    private ConfigItem mLiveSearchSong;
    /** 获取匿名聊天室聊天数据 */
    private ConfigItem queryNamelessRecord;
    /** 根据更新时间获取匿名匿名聊天室列表 */
    private ConfigItem queryNamelessListTimestamp;
    /** 匿名聊天室列表 */
    private ConfigItem queryNamelessList;
    /** 是否开启内测 */
    private ConfigItem queryInternalTest;
    private ConfigItem pullNewIsOpen3;
    /** 群聊邀请加入 */
    private ConfigItem inviteJoinGroup;
    /** 修改群名 */
    private ConfigItem modifyGroupNicknameUrl;
    /** 设置禁言 */
    private ConfigItem mGroupMuteUsers;
    /** 踢人 */
    private ConfigItem kickoutMemberUrl;
    /** 修改群邀请验证 */
    private ConfigItem modifyGroupVerifyFlagUrl;
    /** 设置禁言 */
    private final ConfigItem mModifyGroupMute;
    /** 修改群成员昵称 */
    private ConfigItem modifyGroupMemberNicknameUrl;
    /** 修改群公告 */
    private ConfigItem modifyGroupAnnouncementUrl;
    /** 邀请同意加群的接口 */
    private ConfigItem groupVerifyInvitedUrl;
    /** 在已有群聊中开启群v唱房间 **/
    private ConfigItem openGroupSongRoomUrl;
    /** 获取二维码连接（分享）接口 */
    private ConfigItem qrCodeJoinGroup;
    /** 获取二维码连接（验证）接口 */
    private ConfigItem qrCodeVerifGroup;
    /** 将表情设置为置顶 */
    private ConfigItem moveEmoticonToTopUrl;
    /** 获取最近创建的作品集合 */
    private ConfigItem queryLastCreateWorkCollectionUrl;
    /** 查询人工审核的状态 */
    private ConfigItem mQueryManualAuditState;
    /** 密码加群 */
    private ConfigItem passwordsJoinGroup;
    /** 根据articleId获取资讯详细信息 */
    private ConfigItem queryArticleInfoByArticleIdUrl;
    /** 抢红包信息 */
    private ConfigItem queryGrabRedPackageInfoInGroupUrl;
    /** 抢系统红包 */
    private ConfigItem grabSysRedPacketUrl;
    /** 按机型查询MV比例 */
    private final ConfigItem queryMVRatioByModel;
    /** 听歌任务信息 */
    private ConfigItem listenTaskInfoUrl;
    /** 等级变化回调 */
    private ConfigItem levelChangeCallbackUrl;
    /** 素材分类接口 */
    private ConfigItem mMaterialCategoryList;
    /** 发布评论 */
    private final ConfigItem getSVideoPostCommentUrl;
    /** 素材列表接口 */
    private ConfigItem materialListUrl;
    /** 达人接口*/
    private ConfigItem musicianltUrl;
    /** live聊天发礼物 */
    private ConfigItem chatSendGift;
    /** live聊天发鲜花 */
    private ConfigItem chatSendFlower;
    /** 发礼物特效给小视频  */
    private ConfigItem videoSendGift;
    /** 送花特效给小视频 */
    private ConfigItem videoSendFlower;
    /** 使用背包免费道具 */
    private ConfigItem getUseUserPackFreeProp;
    /** 商业伴奏*/
    private final ConfigItem officialAccompanyListUrl;
    /** 定位接口 */
    private ConfigItem queryLocationByGps;
    /** 我关注的话题接口 */
    private ConfigItem myFavoriteTopicUrl;
    /** 原创小视频 */
    private ConfigItem inTimeOriginalSmartVideoIdUrl;
    /** 获取当歌曲最新的合唱视频信息*/
    private ConfigItem queryLastestChorusMsg;

    /** 歌曲收藏状态 */
    private ConfigItem musicFavoriteState;
    /** 查询现在使用的背景 */
    private ConfigItem onlyUseChatRoomBackground;
    /** 查询最新的消息 */
    private ConfigItem queryLastestMsg;
    /** 查询群组 */
    private ConfigItem mQueryGroupUrl;
    private ConfigItem mHomePageUserFollowLiveAndRoomUrl;
    private ConfigItem mQueryFriendMoments;
    private ConfigItem mQueryDefaultMoments;
    /** 歌曲播放上报 */
    private ConfigItem mPlaySongCallback;
    /** 获取用户最近播放 */
    private ConfigItem mQueryListenHistory;
    /** 获取热词列表 */
    private final ConfigItem mPlayHotWordList;
    /** 全局搜索小视频 */
    private ConfigItem mGlobalSearchSmallVideoUrl;
    /** 获取栏目相关小视频列表 */
    private ConfigItem mGetIndexPageObjectListByChannelIdUrl;
    /** 红人榜 */
    private final ConfigItem mGetRoomHotRankList;
    /** 赤星榜 */
    private final ConfigItem mGetRoomGiftRankList;
    /** 获取区域列表 */
    private final ConfigItem mGjGetRegionList;
    /** 定位区域信息 */
    private ConfigItem mLocateRegionInfoUrl;
    /** 获取全部区域列表 */
    private final ConfigItem mGjGetAllRegionList;
    /** 直播唱歌回调 */
    private final ConfigItem mLiveSingCallback;
    /** 直播放歌上报 */
    private final ConfigItem mLiveAnchorSingReport;
    /** 修改主播心愿 */
    private final ConfigItem mModifyAnchorWishUrl;
    /** 平台红包 */
    private final ConfigItem mGiveLuckyBagUrl;
    /** 推送相关信息 */
    private ConfigItem mPushChannelInfo;
    /** 对管理员操作 */
    private final ConfigItem mOpManagersInfo;
    /** 邀请好友进入聊天室 */
    private final ConfigItem mInviteJoinChannelInfo;
    /** 申请加入聊天室 */
    private ConfigItem mJoinChannelInfo;
    /** 我点赞的文章 */
    private ConfigItem mMyLikePostListUrl;
    /** 我的评论列表 */
    private ConfigItem mMyCommentPostListUrl;
    /** 我的评论列表--按type区分 */
    private ConfigItem mMyCommentByTypeUrl;

    /**
     * Delegates to the LogManager instance captured when this object was created.
     */
    public boolean isLogUploadOpen()
    {
        return mLogManager.isUploadOpen();
    }

    /**
     * Only the main process starts the cache-size job and initialises ClipboardHelper. Other
     * processes only log. Nothing else runs here.
     */
    @Override
    public void onCreate()
    {
        mLog.info("create");

        //服务创建后在后台计算缓存大小并上报
        if (VVApplication.getApplicationLike().isMainProcess()) {
            // Cache size is not computed at creation time. It waits for the service-created
            // callback and then runs on a ThreadUtils worker, so the calculation does not block
            // the thread that delivers the callback.
            VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(new FolderPickerDialog.OnAppBackListener() {
                @Override
                public void onServiceCreated()
                {
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run()
                        {
                            long totalLength = calCacheSize();
                            // The computed size is stored in m_CacheSize before it is reported.
                            // Both use the same totalLength, so the stored value and the reported
                            // value always agree for one run.
                            m_CacheSize.setLongValue(totalLength);
                            StatReporter4.reportCacheSize(totalLength);
                        }
                    });
                }
            });
            ClipboardHelper.init();
        }
    }

    @Override
    public void onSave() {
        mLog.info("onSave");
    }

    /**
     * Teardown order: the listener is removed while the EventCenter reference is still held.
     * Nulling the reference first would leave the listener registered with no handle left to
     * remove it.
     */
    @Override
    public void onDestory()
    {
        m_ServiceFactory = null;
        // The null check makes a second call, or a call when no EventCenter was ever set, skip the
        // unregister step.
        if(null != m_EventCenter)
        {
            m_EventCenter.removeListener(m_EventListner);
            m_EventCenter = null;
        }

        unAppRunningInfoSub();
    }

    @Override
    public String pushChannelInfo(long channelId, String channelInfo, int channelType) {
        // The template takes its values in the order id, type, info. This is not the parameter
        // order of the method, so reordering these arguments to match the signature would swap
        // values in the URL.
        return getMvBoxDomainName() + mPushChannelInfo.formatUrl(channelId,channelType,channelInfo);
    }

    @Override
    public String opManagersUrl(long channelId, List<Long> userIds, int type) {
        // userIds is passed as a List object, in the same way as kickoutMemberUrl.
        return getMvBoxDomainName() + mOpManagersInfo.formatUrl(channelId,userIds,type);
    }

    @Override
    public String inviteJoinChannelUrl(long channelId, List<Long> userIds) {
        return getMvBoxDomainName() + mInviteJoinChannelInfo.formatUrl(channelId,userIds);
    }

    @Override
    public String joinChannel(long channelId) {
        return getMvBoxDomainName() + mJoinChannelInfo.formatUrl(channelId);
    }

    @Override
    public String modifyAnchorWishUrl(String wishContent, int liveType, long wishId, long starId) {
        return getMvBoxDomainName()+mModifyAnchorWishUrl.formatUrl(wishContent,liveType,wishId,starId);
    }

    @Override
    public String giveLuckyBagUrl(RequestLuckyBagBean requestLuckyBagBean) {
        // Nine bean fields are passed positionally, in the order live id, user id, win prize
        // count, average golds, partake object, fans level, partake type, partake word, duration.
        // The order must match the template. A null bean fails here with a NullPointerException.
        return getMvBoxDomainName()+mGiveLuckyBagUrl.formatUrl(requestLuckyBagBean.getLiveID(),requestLuckyBagBean.getUserID(),requestLuckyBagBean.
            getWinPrizeCount(),requestLuckyBagBean.getAverageGolds(),requestLuckyBagBean.getPartakeObject(),requestLuckyBagBean.
            getFansLevel(),requestLuckyBagBean.getPartakeType(),requestLuckyBagBean.getPartakeWord(),requestLuckyBagBean.getDuration());
    }

    @Override
    public String gjGetRoomHotRankList() {
        return getMvBoxDomainName()+mGetRoomHotRankList.getUrl();
    }

    @Override
    public String gjGetRoomReceiveGiftRankList() {
        return getMvBoxDomainName()+mGetRoomGiftRankList.getUrl();
    }

    @Override
    public String gjGetRegionList() {
        return getMvBoxDomainName()+mGjGetRegionList.getUrl();
    }

    @Override
    public String gjGetIndexPageObjectListByChannelId(long pageIndex, int pageCount, String pageStartTag, int orientation, int keyId, int clientId) {
        return getMvBoxDomainName()+mGetIndexPageObjectListByChannelIdUrl.formatUrl(pageIndex,pageCount,pageStartTag,orientation,keyId,clientId);
    }

    /**
     * Coordinates are doubles here. queryLocationByGps takes them as strings, so the two templates
     * receive differently typed values.
     */
    @Override
    public String gjLocateRegionIdUrl(double latitude, double longitude) {
        return getMvBoxDomainName()+mLocateRegionInfoUrl.formatUrl(latitude,longitude);
    }

    @Override
    public String gjGetAllRegionList() {
        return getMvBoxDomainName()+mGjGetAllRegionList.getUrl();
    }

    /**
     * essentialParam2 and optionParam1 are boxed, so they can be null, unlike the primitive
     * arguments. They are passed to formatUrl as they are.
     */
    @Override
    public String liveSingCallback(long opcode, long essentialParam1, Long essentialParam2, Long optionParam1, int optionParam2) {
        return getMvBoxDomainName()+mLiveSingCallback.formatUrl(opcode,essentialParam1,essentialParam2,optionParam1,optionParam2);
    }

    @Override
    public String liveAnchorSingReport(long liveId, long songId) {
        return getMvBoxDomainName()+mLiveAnchorSingReport.formatUrl(liveId,songId);
    }

    @Override
    public String globalSearchSmallVideo(String searStr, int pageIndex, int pageCount) {
        return getMvBoxDomainName()+mGlobalSearchSmallVideoUrl.formatUrl(searStr,pageIndex,pageCount);
    }

    @Override
    public String playHotWordList() {
        return getMvBoxDomainName()+mPlayHotWordList.getUrl();
    }

    @Override
    public String playSongCallback(long songId) {
        return getMvBoxDomainName()+mPlaySongCallback.formatUrl(songId);
    }

    @Override
    public String queryListenHistory(int songHistory,int atlasHistory) {
        return getMvBoxDomainName()+mQueryListenHistory.formatUrl(songHistory,atlasHistory);
    }

    @Override
    public String queryDefaultMoments(int curindex, int pageCount) {
        return getMvBoxDomainName()+mQueryDefaultMoments.formatUrl(curindex,pageCount);
    }

    @Override
    public String queryFriendMoments(int dateStart) {
        return getMvBoxDomainName()+mQueryFriendMoments.formatUrl(dateStart);
    }

    @Override
    public String homePageUserFollowLiveAndRoomUrl(int lastId, int topCount, int offset) {
        return getMvBoxDomainName()+mHomePageUserFollowLiveAndRoomUrl.formatUrl(lastId, topCount, offset);
    }

    @Override
    public String queryGroupUrl() {
        return getMvBoxDomainName()+mQueryGroupUrl.getUrl();
    }

    @Override
    public String queryLastestMsg() {
        return getMvBoxDomainName()+queryLastestMsg.getUrl();
    }

    @Override
    public String onlyUseChatRoomBackground(int classify,int pageIndex,long id,long uid) {
        return getMvBoxDomainName()+onlyUseChatRoomBackground.formatUrl(classify,pageIndex,id,uid);
    }

    @Override
    public String musicFavoriteStateUrl(long songId) {
        return getMvBoxDomainName()+musicFavoriteState.formatUrl(songId);
    }

    @Override
    public String queryLastestChorusMsg() {
        return getMvBoxDomainName()+queryLastestChorusMsg.getUrl();
    }

    @Override
    public String inTimeOriginalSmartVideo(long channelID) {
        return getMvBoxDomainName()+inTimeOriginalSmartVideoIdUrl.formatUrl(channelID);
    }

    @Override
    public String myFavoriteTopic(int curindex, int pageCount) {
        return getMvBoxDomainName()+myFavoriteTopicUrl.formatUrl(curindex,pageCount);
    }

    /**
     * List-based variant. The caller owns the size and order of params, and nothing here checks
     * them against the template.
     */
    @Override
    public String matchOldSecurityPhone(List<Object> params) {
        return getMvBoxDomainName()+m_matchOldSecurityPhone.formatUrlByList(params);
    }

    @Override
    public String queryReadListMore() {
        return getMvBoxDomainName()+mQueryReadListMore.getUrl();
    }

    @Override
    public String queryReadList() {
        return getMvBoxDomainName()+mQueryReadList.getUrl();
    }

    @Override
    public String myReadListCollect(int page,int count) {
        return getMvBoxDomainName()+mMyReadListCollect.formatUrl(page,count);
    }

    @Override
    public String queryReadCategoryList() {
        return getMvBoxDomainName()+ mQueryReadCategoryList.getUrl();
    }

    @Override
    public String queryPhoneAuthInfo() {
        return getMvBoxDomainName()+ mQueryPhoneAuthInfo.getUrl();
    }

    /**
     * Latitude and longitude arrive as strings and are passed on unchanged, so whatever format the
     * caller used is what the template gets.
     */
    @Override
    public String queryLocationByGps(String latitude, String longitude) {
        return getMvBoxDomainName()+queryLocationByGps.formatUrl(latitude,longitude);
    }

    /**
     * Same list contract as matchOldSecurityPhone: params are forwarded in order without any
     * checks.
     */
    @Override
    public String officialAccompanyList(List<Object> params) {
        return getMvBoxDomainName()+officialAccompanyListUrl.formatUrlByList(params);
    }

    @Override
    public String queryMVRatioByModel() {
        return getMvBoxDomainName()+queryMVRatioByModel.getUrl();
    }

    @Override
    public String postSendFreeGiftWhenChat(long channelID, long freeId, long userGiftId) {
        return getMvBoxDomainName()+getUseUserPackFreeProp.formatUrl(channelID,freeId,userGiftId);
    }

    @Override
    public String postSendGiftToVideo(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+videoSendGift.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String postSendGiftToUserWhenChat(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+chatSendGift.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String postSendFlowerToVideo(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+videoSendFlower.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String postSendFlowerToUserWhenChat(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+chatSendFlower.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String musiciansUrl() {
        return getMvBoxDomainName()+musicianltUrl.getUrl();
    }

    @Override
    public String materialList(int folderId, long materialId) {
        return getMvBoxDomainName()+ materialListUrl.formatUrl(folderId,materialId);
    }

    @Override
    public String postSmallVideoCommentUrl(SmallVideoCommentRequest param) {
        // Eighteen positional values, taken from first through eighteenth in order. Adding or
        // reordering a placeholder in the template means changing this call to match. A null param
        // throws a NullPointerException.
        return getMvBoxDomainName()+getSVideoPostCommentUrl.formatUrl(param.firstUrlArg(),param.secondUrlArg(),param.thirdUrlArg(),
            param.fourthUrlArg(),param.fifthUrlArg(),param.sixthUrlArg(),param.seventhUrlArg(),param.eighthUrlArg(),param.ninthUrlArg(),param.tenthUrlArg(),
            param.eleventhUrlArg(),param.twelfthUrlArg(),param.thirteenthUrlArg(),param.fourteenthUrlArg(),param.fifteenthUrlArg(),param.sixteenthUrlArg(),param.seventeenthUrlArg(),
            param.eighteenthUrlArg());
    }

    @Override
    public String materialCategoryList() {
        return getMvBoxDomainName()+ mMaterialCategoryList.getUrl();
    }

    @Override
    public String getlevelChangeCallbackUrl() {
        return getMvBoxDomainName()+ levelChangeCallbackUrl.getUrl();
    }

    @Override
    public String listenTaskInfo() {
        return getMvBoxDomainName()+ listenTaskInfoUrl.getUrl();
    }

    @Override
    public String queryArticleInfoByArticleId(long articleId) {
        return getMvBoxDomainName()+ queryArticleInfoByArticleIdUrl.formatUrl(articleId);
    }

    @Override
    public String grabSysRedPacket(List<Object> params) {
        return getMvBoxDomainName()+ grabSysRedPacketUrl.formatUrlByList(params);
    }

    @Override
    public String grabRedPacketUrl(List<Object> params) {
        return getMvBoxDomainName()+ queryGrabRedPackageInfoInGroupUrl.formatUrlByList(params);
    }

    @Override
    public String queryReceiveRedPackageRecordInGroupUrl(List<Object> params)
    {
        return  getMvBoxDomainName()+ queryReceiveRedPackageRecordInGroupUrl.formatUrlByList(params);
    }

    @Override
    public String queryReceiveSysRedPackageRecordInGroupUrl(List<Object> params)
    {
        return  getMvBoxDomainName()+ queryReceiveSysRedPackageRecordInGroupUrl.formatUrlByList(params);
    }

    @Override
    public String queryManualAuditState() {
        return getMvBoxDomainName()+mQueryManualAuditState.getUrl();
    }

    @Override
    public String passwordsJoinGroup(String passwords) {
        return getMvBoxDomainName()+passwordsJoinGroup.formatUrl(passwords);
    }

    @Override
    public String queryLastCreateWorkCollectionUrl(long userId) {
        return getMvBoxDomainName()+queryLastCreateWorkCollectionUrl.formatUrl(userId);
    }

    /**
     * The List<Long> is handed to formatUrl as a single argument and is not converted to JSON
     * here. Compare inviteJoinGroup, which converts ids to a JSON array string first.
     */
    @Override
    public String moveEmoticonToTop(List<Long> emoticonIdList) {
        return getMvBoxDomainName() + moveEmoticonToTopUrl.formatUrl(emoticonIdList);
    }

    @Override
    public String qrCodeVerifGroup(long groupId) {
        return getMvBoxDomainName() + qrCodeVerifGroup.formatUrl(groupId);
    }

    @Override
    public String qrCodeJoinGroup(long groupId) {
        return getMvBoxDomainName() + qrCodeJoinGroup.formatUrl(groupId);
    }

    @Override
    public String openGroupSongRoom(long targetId) {
        return getMvBoxDomainName() + openGroupSongRoomUrl.formatUrl(targetId);
    }

    @Override
    public String groupVerifyInvited(String verifyToken) {
        return getMvBoxDomainName() + groupVerifyInvitedUrl.formatUrl(verifyToken);
    }

    @Override
    public String modifyGroupAnnouncement(long targetId, String announcements) {
        return getMvBoxDomainName() + modifyGroupAnnouncementUrl.formatUrl(targetId, announcements);
    }

    @Override
    public String modifyGroupMemberNicknameUrl(long targetId, String nickname) {
        return getMvBoxDomainName() + modifyGroupMemberNicknameUrl.formatUrl(targetId, nickname);
    }

    @Override
    public String modifyGroupVerifyFlagUrl(long targetId, int invitationVerify) {
        return getMvBoxDomainName() + modifyGroupVerifyFlagUrl.formatUrl(targetId, invitationVerify);
    }

    @Override
    public String modifyGroupMute(long targetId, int setMute) {
        return getMvBoxDomainName() + mModifyGroupMute.formatUrl(targetId,setMute);
    }

    /**
     * userIds goes in as one List argument, not as a JSON string.
     */
    @Override
    public String kickoutMemberUrl(long targetId, List<Long> userIds) {
        return getMvBoxDomainName() + kickoutMemberUrl.formatUrl(targetId, userIds);
    }

    /**
     * Here userIds is already a String, formatted by the caller. Unlike kickoutMemberUrl, this
     * method does no list conversion.
     */
    @Override
    public String groupMuteUsers(long targetId, String userIds, int optUser, int setMute) {
        return getMvBoxDomainName() + mGroupMuteUsers.formatUrl(targetId, userIds,optUser,setMute);
    }

    @Override
    public String modifyGroupNicknameUrl(long targetId, String nickname) {
        return getMvBoxDomainName() + modifyGroupNicknameUrl.formatUrl(targetId, nickname);
    }

    /**
     * Group invite. Unlike kickoutMemberUrl and moveEmoticonToTop, the user ids are first turned
     * into a JSON array string. For example, ids 101 and 202 become "[101,202]" and an empty list
     * becomes "[]".
     */
    @Override
    public String inviteJoinGroup(long targetId, List<Long> inviteUserIds, String tips) {
        JSONArray userIds=new JSONArray();
        // The ids are copied into the JSONArray in list order, so the JSON text keeps the caller's
        // ordering and any duplicates.
        userIds.addAll(inviteUserIds);
        return getMvBoxDomainName() + inviteJoinGroup.formatUrl(targetId, userIds.toJSONString(),tips);
    }

    @Override
    public String pullNewIsOpen3() {
        return getMvBoxDomainName()+pullNewIsOpen3.getUrl();
    }

    @Override
    public String queryInternalTest(String brand, String version) {
        return getMvBoxDomainName()+queryInternalTest.formatUrl(brand,version);
    }

    @Override
    public String queryNamelessList(int curindex, int pagecount) {
        return getMvBoxDomainName()+queryNamelessList.formatUrl(curindex,pagecount);
    }

    /**
     * timestamp comes after the paging values, matching the template order index, count,
     * timestamp.
     */
    @Override
    public String queryNamelessListTimestamp(int curindex, int pagecount, long timestamp) {
        return getMvBoxDomainName()+queryNamelessListTimestamp.formatUrl(curindex,pagecount,timestamp);
    }

    @Override
    public String queryNamelessRecord(long roomId) {
        return getMvBoxDomainName()+queryNamelessRecord.formatUrl(roomId);
    }

    @Override
    public String liveSingDeleteSong(long channelID, long propId, long singId) {
        return getMvBoxDomainName() + mLiveSingDeleteSong.formatUrl(channelID,propId,singId);
    }

    @Override
    public String liveSingUpdateSongSort(long channelID, long propId) {
        return getMvBoxDomainName() + mLiveSingUpdateSongSort.formatUrl(channelID,propId);
    }

    @Override
    public String liveSearchSong(String originKeyWord, int page, int pageCount) {
        return getMvBoxDomainName() + mLiveSearchSong.formatUrl(originKeyWord,page,pageCount);
    }

    @Override
    public String queryDevice(String deviceType) {
        return getMvBoxDomainName() + queryDevice.formatUrl(deviceType);
    }

    @Override
    public String queryLiveDrawPicCollection(int pageIndex, int pageCount) {
        return getMvBoxDomainName()+queryLiveDrawPicCollection.formatUrl(pageIndex,pageCount);
    }

    @Override
    public String queryLiveDrawPicCollectionList(int pageIndex, int pageCount) {
        return getMvBoxDomainName()+queryLiveDrawPicCollectionList.formatUrl(pageIndex,pageCount);
    }

    @Override
    public String queryAVActiveInfo() {
        return getMvBoxDomainName()+queryAVActiveInfo.getUrl();
    }

    @Override
    public String queryLiveExtActiveInfo() {
        return getMvBoxDomainName()+queryLiveExtActiveInfo.getUrl();
    }
    @Override
    public String queryHomeActiveInfo() {
        return getMvBoxDomainName() + queryHomeActiveInfo.getUrl();
    }

    @Override
    public String postBeforeCloseTipUrl(long liveId) {
        return getMvBoxDomainName() + mPostBeforeCloseTipUrl.formatUrl(liveId);
    }

    @Override
    public String queryKRoomInfoByUserIDUrl(List<Object> params) {
        return getMvBoxDomainName()+queryKRoomInfoByUserIDUrl.formatUrlByList(params);
    }

    @Override
    public String queryFamilyAccount(List<Object> params) {
        return getMvBoxDomainName()+queryFamilyAccount.formatUrlByList(params);
    }


    @Override
    public String queryMemberFromFamily(List<Object> params){
        return getMvBoxDomainName()+queryFamilyMemberInfo.formatUrlByList(params);
    }

    @Override
    public String matchDetail(List<Object> params) {
        return getMvBoxDomainName()+matchDetailUrl.formatUrlByList(params);
    }

    @Override
    public String joinMatch(List<Object> params) {
        return getMvBoxDomainName()+joinMatchUrl.formatUrlByList(params);
    }

    @Override
    public String joinFamilyVerify(List<Object> params) {
        return getMvBoxDomainName()+joinFamilyVerify.formatUrlByList(params);
    }

    @Override
    public String myLikePostListUrl(String cursor) {
        return getMvBoxDomainName()+mMyLikePostListUrl.formatUrl(cursor);
    }

    @Override
    public String myCommentPostListUrl(String cursor) {
        return getMvBoxDomainName()+mMyCommentPostListUrl.formatUrl(cursor);
    }

    @Override
    public String myCommentListByTypeUrl(short type, long start, long size) {
        // type is a short, while start and size are longs. All three go to formatUrl in this
        // order.
        return getMvBoxDomainName()+mMyCommentByTypeUrl.formatUrl(type,start,size);
    }

    @Override
    public String queryKRoomOnlineUserListUrl(List<Object> params) {
        return getMvBoxDomainName()+queryKRoomOnlineUserList.formatUrlByList(params);
    }

    /**
     * The values go to the template in the order id, source, id2.
     */
    @Override
    public String grabRedPacketGift(long id, int source, long id2) {
        return getMvBoxDomainName() + mGrabRedPacketGift.formatUrl(id,source ,id2);
    }

    /**
     * mobileNew is passed as the last value, after the two ids.
     */
    @Override
    public String grabLuckBox(long liveId, long packId,String mobileNew) {
        return getMvBoxDomainName() + mGrabLuckBox.formatUrl(liveId, packId,mobileNew);
    }

    @Override
    public String grabPassDoorRedPacket(List<Object> params) {
        return getMvBoxDomainName() + mGrabPassDoorRedPacket.formatUrlByList(params);
    }

    @Override
    public String grabRedPacketUserList(long packId) {
        return getMvBoxDomainName() + mGrabRedPacketUserList.formatUrl(packId);
    }


    /**
     * Picks the login template from loginLy. A value of 6 selects the Google item, 7 the Facebook
     * item and 8 the Line item. Any other value, including negative ones, falls back to
     * thirdLoginUrl rather than failing.
     */
    @Override
    public String newThirdLoginUrl(int loginLy, List<Object> params) {
        ConfigItem loginByPlatformUrl;
        switch (loginLy){
            case 6:
                loginByPlatformUrl = mGoogleLoginUrl;
                break;
            case 7:
                loginByPlatformUrl= mFacebookLoginUrl;
                break;
            case 8:
                loginByPlatformUrl= mLineLoginUrl;
                break;
            default:
                loginByPlatformUrl= thirdLoginUrl;
                break;
        }

        // The same params list is passed to whichever item was chosen. The caller must build it to
        // match that item's placeholders, not a common layout.
        return getMvBoxDomainName() + loginByPlatformUrl.formatUrlByList(params);
    }

}
