package com.vv51.mvbox.conf;

import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.HttpResponseChecker;
import java.io.File;
import java.util.List;
import zh.AppDirs;

/**
 * Most getters here follow one pattern: the MvBox domain name is followed by a path taken from a
 * ConfigItem. getValue() is used for fixed paths. formatArgs(...) fills a template from typed
 * arguments, and formatParams(list) fills it from a caller-built list. The only exceptions are the
 * Weixin getters, the help center, the view number, the voice upload URL and the two cache paths.
 */
public class ConfImpl  implements Conf, ServiceLifecycle
{
	private ConfigItem mWeixinQukuShareUrl;
	private ConfigItem mWeixinWorkShareUrl;
	private ConfigItem m_userSendMessageUrl;//发私信
    private ConfigItem m_userMessageUrlOld;//获取私信列表之前
    private ConfigItem m_userMessageUrlNew;//获取私信列表之后
	private ConfigItem mVoiceUpload;
	private ConfigItem m_GetUserSpaceInforUrl;//获取动态个人信息
	private ConfigItem m_GetUserPhotosUrl;//个人昵称+照片
	private ConfigItem m_GetUserSpaceCommentsUrl;
	private ConfigItem m_GetUserSpaceSharesUrl;
	private ConfigItem m_GetUserSpacePraisesUrl;
	private ConfigItem m_GetUserPraisesUrl;
	private ConfigItem m_GetUserShareUrl;
	private ConfigItem m_weixinAppId;
	private ConfigItem m_weixinScope;
	private ConfigItem m_weixinSecretKey;
	private ConfigItem m_weixinAccessToken;
	private ConfigItem m_getWeixinUserInfo;
	private ConfigItem m_GetVerifyCodeUrl;
	/**
	 * Fields marked final must be assigned exactly once in every constructor path; the compiler
	 * rejects a path that leaves one unset.
	 */
	private final ConfigItem m_VVFriends;
	private final ConfigItem m_UserPrivacySettings;
	private ConfigItem mVvsingHelpCenter;
	private ConfigItem mGetUserSpaceInforInSpaceUrl;
	private ConfigItem mWorkCollectionVVCircleShareUrl;
	private ConfigItem mWeixinResingerQukuShareUrl;
	private ConfigItem mUserSendMsgs;
	private ConfigItem m_visitedRoomListUrl;
	private ConfigItem m_ViewNumber;
	private ConfigItem mGetUserPassDoorList;
	private ConfigItem mGetUserGardRedPacket;
	private ConfigItem mGetUserGardRedPacketGiftInfo;
	private ConfigItem workContributionFlowerUrl;
	private ConfigItem workContributionDetailUrl;
	private ConfigItem violetAuthAnchorUrl;
    private ConfigItem mVvMedia;
	private ConfigItem workContributionEnterUrl;
	private ConfigItem wealthDayRankUrl;
	private ConfigItem wealthWeekRankUrl;
	private ConfigItem wealthAllRankUrl;
	private ConfigItem spaceWorkInfoUrl;
	private final ConfigItem spaceChorusListUrl;
	private final ConfigItem spaceAccompanyListUrl;
	private final ConfigItem spaceArticleListUrl;
	private final ConfigItem spaceVideoListUrl;
	private final ConfigItem mSpaceLiveListUrl;
	private final ConfigItem userRoomPhotosUrl;
	private ConfigItem wantVerifyUrl;
	private ConfigItem weekRankFamilySquareUrl;
	private ConfigItem workAlbumShareUrl;
	private ConfigItem getVerificationCode;
	private ConfigItem mUserInfoUrl;
	private ConfigItem getUserFollowLiveAndRoomUrl;
	private ConfigItem getUserPackPageUrl;
	private ConfigItem m_GetUsersSpaceInforUrl;
	private ConfigItem getVoiceLivePhotoUrl;
	private ConfigItem getWorkCollectionInfoUrl;
	private ConfigItem getWeekGiftVoucherPageUrl;
    private ConfigItem getVideoReportTypesUrl;
	private ConfigItem vpUserOpusUrl;
	private ConfigItem verifyQRCodeUrl;
	private ConfigItem verifyQRCodeNew;
	private ConfigItem vpGiftListUrl;
	private ConfigItem videoSendGiftList;
	private ConfigItem m_VPSearchArticle;
	private ConfigItem mVPTypeFaceListUrl;
	private ConfigItem workBoardUrl;
	private ConfigItem getUserRoomSummonRedPointUrl;
    private ConfigItem mVpCommentDetailUrl;
    private ConfigItem mWorkCommentUrl;
    private ConfigItem mExtConfigInfo;
    private ConfigItem getUserPackList;
    private ConfigItem videoGiftUrl;
    private ConfigItem getUserPackListInSmallVideoInfo;
    private ConfigItem getUserPackListInVideoInfo;
    private ConfigItem useUserSmartVideoPackCommonProp;
    private ConfigItem sVideoDetailUrl;
    private ConfigItem userShopPageUrl;
    private ConfigItem mVideoRewardsUrl;
    private ConfigItem getUserIsGiftUrl;
    private ConfigItem UserInterestInfoUrl;
    private ConfigItem getUserLiveMoreMenuIDUrl;
    private ConfigItem mGetUserRecommend;
    private ConfigItem mUserHostIdentityUrl;
    private ConfigItem mUserWikiInfo;
    private final ConfigItem mGetUserWikiWebUrl;
    private ConfigItem mVvsingHomePageLiveUrl;
    private ConfigItem mVvsingHomePageRoomUrl;
    private ConfigItem mVvsingRoomSquareDataListByTabID;
    private ConfigItem mVvsingHomePageFindUrl;
    private ConfigItem mVvsingGlobalSingerUrl;
    private final ConfigItem mGetVvsingQueryFollowMomentsList;
    private final ConfigItem mGetVvsingQuerySystemGroupMomentsList;
    private final ConfigItem mGetVvsingQueryUserGroupMomentsList;
    private ConfigItem mUserRedPacketGiftListUrl;
    private final ConfigItem mWeChatQQRecordHelp;
    private ConfigItem mUserLevelUrl;
    private ConfigItem mWealthLevelUrl;
    private ConfigItem mUserReport;
    private ConfigItem mGetUserTaskStateUrl;

	@Override
    public String getUserExtConfigUrl() {
        // The domain and the item value are joined by plain string concatenation with no separator
        // added. One of the two must carry the slash between host and path.
        return getMvBoxDomainName() + mExtConfigInfo.getValue();
    }

    @Override
    public String getUserFollowLiveAndRoomUrl(int pageIndex, int pageNo, int vpLevel) {
        // formatArgs receives pageIndex, pageNo and vpLevel in exactly this order. Swapping
        // parameters here changes which value fills which slot of the template.
        return getMvBoxDomainName() + getUserFollowLiveAndRoomUrl.formatArgs(pageIndex, pageNo, vpLevel);
    }

    @Override
    public String getUserGrabRedPacket(long giftId) {
        // The field name reads "Gard" while the method reads "Grab"; both refer to the same item.
        return getMvBoxDomainName() + mGetUserGardRedPacket.formatArgs(giftId);
    }

    @Override
    public String getUserGrabRedPacketGiftInfo(long giftId) {
        // This uses a separate item from the one above, even though both take a single giftId.
        return getMvBoxDomainName() + mGetUserGardRedPacketGiftInfo.formatArgs(giftId);
    }

    @Override
    public String getUserHostIdentity() {
        return getMvBoxDomainName() + mUserHostIdentityUrl.getValue();
    }

    @Override
    public String getUserInfoUrl(List<Object> params) {
        // The caller's list is passed through unchanged. Its element order and count are what
        // formatParams works with, so callers must build it in the order the configured template
        // expects.
        return getMvBoxDomainName() + mUserInfoUrl.formatParams(params);
    }

    @Override
    public String getUserInterestInfoUrl() {
        return getMvBoxDomainName() + UserInterestInfoUrl.getValue();
    }

    @Override
    public String getUserIsGift() {
        return getMvBoxDomainName() + getUserIsGiftUrl.getValue();
    }

    @Override
    public String getUserLevelUrl(Long userId) {
        // userId is a boxed Long here and is passed to formatArgs as is. The same applies to
        // getWealthLevelUrl.
        return getMvBoxDomainName() + mUserLevelUrl.formatArgs(userId);
    }

    @Override
    public String getUserLiveMoreMenuIDUrl(long roomId) {
        return getMvBoxDomainName() + getUserLiveMoreMenuIDUrl.formatArgs(roomId);
    }

    @Override
    public String getUserMessageUrl() {
        return HttpResponseChecker.checkVersion("5.2.0.0") ? getMvBoxDomainName() + m_userMessageUrlNew.getValue() : getMvBoxDomainName() + m_userMessageUrlOld.getValue();
    }

    @Override
    public String getUserPackList() {
        return getMvBoxDomainName() + getUserPackList.getValue();
    }

    @Override
    public String getUserPackListInSmallVideo() {
        return getMvBoxDomainName() + getUserPackListInSmallVideoInfo.getValue();
    }

    @Override
    public String getUserPackListInVideo() {
        return getMvBoxDomainName() + getUserPackListInVideoInfo.getValue();
    }

    @Override
    public String getUserPackPageUrl() {
        return getMvBoxDomainName() + getUserPackPageUrl.getValue();
    }

    @Override
    public String getUserPassDoorList() {
        return getMvBoxDomainName() + mGetUserPassDoorList.getValue();
    }

    @Override
    public String getUserPhotosUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserPhotosUrl.formatParams(params);
    }

    @Override
    public String getUserPraiseUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserPraisesUrl.formatParams(params);
    }

    @Override
    public String getUserPrivacySettingsUrl(List<Object> params) {
        return getMvBoxDomainName() + m_UserPrivacySettings.formatParams(params);
    }

    @Override
    public String getUserRecommend(int numUsers) {
        return getMvBoxDomainName() + mGetUserRecommend.formatArgs(numUsers);
    }

    @Override
    public String getUserRedPacketGiftList(int pageNo, int pageSize) {
        return getMvBoxDomainName() + mUserRedPacketGiftListUrl.formatArgs(pageNo, pageSize);
    }

    @Override
    public String getUserReport(long userId, int reportType) {
        return getMvBoxDomainName() + mUserReport.formatArgs(userId, reportType);
    }

    @Override
    public String getUserRoomPhotosUrl(List<Object> params) {
        return getMvBoxDomainName() + userRoomPhotosUrl.formatParams(params);
    }

    @Override
    public String getUserRoomSummonRedPointUrl(long roomId) {
        return getMvBoxDomainName() + getUserRoomSummonRedPointUrl.formatArgs(roomId);
    }

    @Override
    public String getUserSendMessageUrl(List<Object> params) {
        return getMvBoxDomainName() + m_userSendMessageUrl.formatParams(params);
    }

    @Override
    public String getUserSendMsgsUrl(List<Object> params) {
        return getMvBoxDomainName() + mUserSendMsgs.formatParams(params);
    }

    @Override
    public String getUserShareUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserShareUrl.formatParams(params);
    }

    @Override
    public String getUserShopPageUrl(String fileUrl) {
        return getMvBoxDomainName() + userShopPageUrl.formatArgs(fileUrl);
    }

    @Override
    public String getUserSmartVideoPackCommonPropUrl(long commonPropPackId, long commonPropId, long hostId) {
        // Three ids are passed in the order pack id, prop id, host id.
        return getMvBoxDomainName() + useUserSmartVideoPackCommonProp.formatArgs(commonPropPackId, commonPropId, hostId);
    }

    @Override
    public String getUserSpaceAccompanyUrl(List<Object> params) {
        return getMvBoxDomainName() + spaceAccompanyListUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceArticleInfoUrl(String userId, int pageIndex, int pageNo, int rankType, int articleType) {
        // userId is a String in this overload, unlike the long ids used elsewhere. Five arguments
        // are passed in the order userId, pageIndex, pageNo, rankType, articleType.
        return getMvBoxDomainName() + spaceArticleListUrl.formatArgs(userId, pageIndex, pageNo, rankType, articleType);
    }

    @Override
    public String getUserSpaceChorusUrl(List<Object> params) {
        return getMvBoxDomainName() + spaceChorusListUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceCommentUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpaceCommentsUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceInfoInSpaceUrl(List<Object> params) {
        return getMvBoxDomainName() + mGetUserSpaceInforInSpaceUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceInfoUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpaceInforUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceLiveListUrl(List<Object> params) {
        return getMvBoxDomainName() + mSpaceLiveListUrl.formatParams(params);
    }

    @Override
    public String getUserSpacePraiseUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpacePraisesUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceShareUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpaceSharesUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceVideoInfoUrl(String userId, int pageIndex, int pageNo, int rankType) {
        // This is the same argument shape as the article list above, minus articleType.
        return getMvBoxDomainName() + spaceVideoListUrl.formatArgs(userId, pageIndex, pageNo, rankType);
    }

    @Override
    public String getUserSpaceWorksInfoUrl(List<Object> params) {
        return getMvBoxDomainName() + spaceWorkInfoUrl.formatParams(params);
    }

    @Override
    public String getUserTaskState() {
        return getMvBoxDomainName() + mGetUserTaskStateUrl.getValue();
    }

    @Override
    public String getUserWikiUrl(String ppUrl) {
        return getMvBoxDomainName() + mUserWikiInfo.formatArgs(ppUrl);
    }

    @Override
    public String getUserWikiWebUrl(String userId) {
        return getMvBoxDomainName() + mGetUserWikiWebUrl.formatArgs(userId);
    }

    @Override
    public String getUsersSpaceInforUrl(String userId) {
        return getMvBoxDomainName() + m_GetUsersSpaceInforUrl.formatArgs(userId);
    }

    @Override
    public String getVPSearchArticleUrl(List<Object> params) {
        return getMvBoxDomainName() + m_VPSearchArticle.formatParams(params);
    }

    @Override
    public String getVPTypeFaceListUrl(List<Object> params) {
        return getMvBoxDomainName() + mVPTypeFaceListUrl.formatParams(params);
    }

    @Override
    public String getVVFriends(List<Object> params) {
        return getMvBoxDomainName() + m_VVFriends.formatParams(params);
    }

    @Override
    public String getVVImageViewCachePath() {
        // File joins the root directory and "image" with the platform separator. A root of /r
        // gives /r/image. The result is an absolute path even if the root was given as a relative
        // one.
        return new File(AppDirs.getRootDir(), "image").getAbsolutePath();
    }

    @Override
    public String getVerificationCode(String mobileNo, String type) {
        return getMvBoxDomainName() + getVerificationCode.formatArgs(mobileNo, type);
    }

    @Override
    public String getVerifyCodeUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetVerifyCodeUrl.formatParams(params);
    }

    @Override
    public String getVerifyQRCodeUrl(List<Object> params) {
        return getMvBoxDomainName() + verifyQRCodeUrl.formatParams(params);
    }

    @Override
    public String getVerifyQRCodeUrlNew(List<Object> params) {
        return getMvBoxDomainName() + verifyQRCodeNew.formatParams(params);
    }

    @Override
    public String getVideoDetail(long videoId) {
        return getMvBoxDomainName() + sVideoDetailUrl.formatArgs(videoId);
    }

    @Override
    public String getVideoGiftListUrl() {
        return getMvBoxDomainName() + videoGiftUrl.getValue();
    }

    @Override
    public String getVideoReportTypesUrl() {
        return getMvBoxDomainName() + getVideoReportTypesUrl.getValue();
    }

    @Override
    public String getVideoRewardsWeexUrl() {
        return getMvBoxDomainName() + mVideoRewardsUrl.getValue();
    }

    @Override
    public String getVideoSendGiftList(long pageTime, int pageNo, int pageSize) {
        // pageTime goes first, ahead of the paging pair (pageNo, pageSize).
        return getMvBoxDomainName() + videoSendGiftList.formatArgs(pageTime, pageNo, pageSize);
    }

    @Override
    public int getViewNumber() {
        // This returns a number rather than a URL. The value comes from getIntValue() on the item,
        // so the configured value must be readable as an int.
        return m_ViewNumber.getIntValue();
    }

    @Override
    public String getVioletAuthAnchorUrl() {
        return getMvBoxDomainName() + violetAuthAnchorUrl.getValue();
    }

    @Override
    public String getVisitedRoomListUrl(List<Object> params) {
        return getMvBoxDomainName() + m_visitedRoomListUrl.formatParams(params);
    }

    @Override
    public String getVoiceLivePhotoUrl() {
        return getMvBoxDomainName() + getVoiceLivePhotoUrl.getValue();
    }

    @Override
    public String getVoiceUploadUrl() {
        // Unlike the other URL getters, this one is prefixed with getHeadUploadDomainName()
        // instead of getMvBoxDomainName(). Voice uploads therefore go to the head-upload host, and
        // the item only needs to hold the path part.
        return getHeadUploadDomainName() + mVoiceUpload.getValue();
    }

    @Override
    public String getVpGiftListUrl() {
        return getMvBoxDomainName() + vpGiftListUrl.getValue();
    }

    @Override
    public String getVpUserOpusUrl(boolean b, int index, int count) {
        // The boolean is sent as 1 or 0, so the template receives a number in its first slot. For
        // example, (true, 0, 20) is passed as (1, 0, 20).
        return getMvBoxDomainName() + vpUserOpusUrl.formatArgs(b ? 1 : 0, index, count);
    }

    @Override
    public String getVpianCommentDetailUrl(long floorId, int floorCount, int location) {
        return getMvBoxDomainName() + mVpCommentDetailUrl.formatArgs(floorId, floorCount, location);
    }

    @Override
    public String getVvMediaUrl() {
        return getMvBoxDomainName() + mVvMedia.getValue();
    }

    @Override
    public String getVvsingGlobalSingerUrl(int selectVersion, int pageIndex, int count) {
        return getMvBoxDomainName() + mVvsingGlobalSingerUrl.formatArgs(selectVersion, pageIndex, count);
    }

    @Override
    public String getVvsingHelpCenter() {
        // No domain prefix is added here, so mVvsingHelpCenter must hold a complete address on its
        // own.
        return mVvsingHelpCenter.getValue();
    }

    @Override
    public String getVvsingHomePageFindUrl() {
        return getMvBoxDomainName() + mVvsingHomePageFindUrl.getValue();
    }

    @Override
    public String getVvsingHomePageLiveRandomUrl() {
        return getMvBoxDomainName() + mVvsingHomePageLiveUrl.getValue();
    }

    @Override
    public String getVvsingHomePageRoomUrl() {
        return getMvBoxDomainName() + mVvsingHomePageRoomUrl.getValue();
    }

    @Override
    public String getVvsingQueryFollowMomentsList(long userId) {
        return getMvBoxDomainName() + mGetVvsingQueryFollowMomentsList.formatArgs(userId);
    }

    @Override
    public String getVvsingQueryFollowSystemGroupMomentsList(long pageIndex, long pageNo) {
        // Both paging values are long here, whereas most other list getters take int.
        return getMvBoxDomainName() + mGetVvsingQuerySystemGroupMomentsList.formatArgs(pageIndex, pageNo);
    }

    @Override
    public String getVvsingQueryFollowUserGroupMomentsList(long pageIndex, long pageNo) {
        return getMvBoxDomainName() + mGetVvsingQueryUserGroupMomentsList.formatArgs(pageIndex, pageNo);
    }

    @Override
    public String getVvsingRoomSquareDataListByTabId(String tab, int version, int numLayouts, int pageNo) {
        // tab is the first argument and pageNo the last; the template must place them in that
        // order.
        return getMvBoxDomainName() + mVvsingRoomSquareDataListByTabID.formatArgs(tab, version, numLayouts, pageNo);
    }

    @Override
    public String getWantVerifyUrl() {
        return getMvBoxDomainName() + wantVerifyUrl.getValue();
    }

    @Override
    public String getWeChatQQRecordHelpUrl() {
        return getMvBoxDomainName() + mWeChatQQRecordHelp.getValue();
    }

    @Override
    public String getWealthAllRankUrl(List<Object> params) {
        return getMvBoxDomainName() + wealthAllRankUrl.formatParams(params);
    }

    @Override
    public String getWealthDayRankUrl(List<Object> params) {
        return getMvBoxDomainName() + wealthDayRankUrl.formatParams(params);
    }

    @Override
    public String getWealthLevelUrl(Long userId) {
        return getMvBoxDomainName() + mWealthLevelUrl.formatArgs(userId);
    }

    @Override
    public String getWealthWeekRankUrl(List<Object> params) {
        return getMvBoxDomainName() + wealthWeekRankUrl.formatParams(params);
    }

    @Override
    public String getWeekGiftVoucherPageUrl() {
        return getMvBoxDomainName() + getWeekGiftVoucherPageUrl.getValue();
    }

    @Override
    public String getWeekRankFamilySquareUrl(List<Object> params) {
        return getMvBoxDomainName() + weekRankFamilySquareUrl.formatParams(params);
    }

    @Override
    public String getWeexCachePath() {
        // The cache directory is built by appending a literal "/weexcaches" to the absolute root
        // path, not through File. A root of /r gives /r/weexcaches.
        return AppDirs.getRootDir().getAbsolutePath() + "/weexcaches";
    }

    @Override
    public String getWeiXinAccessTokenUrl(String appId, String secretKey, String authCode) {
        // The Weixin token and user-info items are formatted without any domain prefix. Their
        // templates must therefore be complete addresses, with the three arguments filled in the
        // order appId, secretKey, authCode.
        return m_weixinAccessToken.formatArgs(appId, secretKey, authCode);
    }

    @Override
    public String getWeiXinSecret() {
        // Returns the raw configured value; no domain is prepended.
        return m_weixinSecretKey.getValue();
    }

    @Override
    public String getWeiXinUserInfoUrl(String accessToken, String openId) {
        // Arguments are handed to the template in the order accessToken, openId, with no domain
        // prefix.
        return m_getWeixinUserInfo.formatArgs(accessToken, openId);
    }

    @Override
    public String getWeixinAppId() {
        // This is the only getter that checks its item for null. When m_weixinAppId is unset it
        // returns "" instead of dereferencing the field. The other Weixin getters call the item
        // directly.
        return m_weixinAppId != null ? m_weixinAppId.getValue() : "";
    }

    @Override
    public String getWeixinQukuShareUrl(String memo, String clubId, long activityId) {
        return getMvBoxDomainName() + mWeixinQukuShareUrl.formatArgs(memo, clubId, activityId);
    }

    @Override
    public String getWeixinResingerQukuShareUrl(String token) {
        return getMvBoxDomainName() + mWeixinResingerQukuShareUrl.formatArgs(token);
    }

    @Override
    public String getWeixinScope() {
        // Returns the raw configured value; no domain is prepended.
        return m_weixinScope.getValue();
    }

    @Override
    public String getWeixinWorkShareUrl(String workPpurl) {
        return getMvBoxDomainName() + mWeixinWorkShareUrl.formatArgs(workPpurl);
    }

    @Override
    public String getWorkAlbumShareUrl(long workId, long albumId) {
        return getMvBoxDomainName() + workAlbumShareUrl.formatArgs(workId, albumId);
    }

    @Override
    public String getWorkBoardUrl(long workId, long userId, int position) {
        return getMvBoxDomainName() + workBoardUrl.formatArgs(workId, userId, position);
    }

    /**
     * collectionId is a boxed Long and is handed to formatArgs unchanged.
     */
    @Override
    public String getWorkCollectionInfoUrl(Long collectionId) {
        return getMvBoxDomainName() + getWorkCollectionInfoUrl.formatArgs(collectionId);
    }

    @Override
    public String getWorkCollectionVVCircleShareUrl(List<Object> params) {
        return getMvBoxDomainName() + mWorkCollectionVVCircleShareUrl.formatParams(params);
    }

    @Override
    public String getWorkCommentUrl(long workId, int pageIndex, int pageNo) {
        return getMvBoxDomainName() + mWorkCommentUrl.formatArgs(workId, pageIndex, pageNo);
    }

    @Override
    public String getWorkContributionDetailUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionDetailUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionEnterUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionEnterUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionFlowersUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionFlowerUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionPropDetailUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionPropDetailUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionPropsUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionPropUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionUrl.formatParams(params);
    }

    @Override
    public String getWorkPraiseStateUrl(List<Object> params) {
        return getMvBoxDomainName() + m_workPraiseStateUrl.formatParams(params);
    }

    @Override
    public String getWorkVisitorsUrl(List<Object> params) {
        return getMvBoxDomainName() + mWorkVisitorsUrl.formatParams(params);
    }

    /**
     * userId and pageIndex are boxed Integers and workId is a primitive long. The sibling method
     * below takes a boxed Long for workId.
     */
    @Override
    public String getWorksByCollectionIdNew(long workId, Integer userId, Integer pageIndex) {
        return getMvBoxDomainName() + mGetWorkCollectionListInfoNewUrl.formatArgs(workId, userId, pageIndex);
    }

    @Override
    public String getWorksByCollectionIdRspUrl(Long workId, Integer userId, Integer pageIndex) {
        return getMvBoxDomainName() + getWorkCollectionListInfoUrl.formatArgs(workId, userId, pageIndex);
    }

    @Override
    public String getWorksCommentsUrl(List<Object> params) {
        return getMvBoxDomainName() + worksCommentsUrl.formatParams(params);
    }

    @Override
    public String getWorksSameMonthHotestUrl(List<Object> params) {
        return getMvBoxDomainName() + worksSameMonthHotestUrl.formatParams(params);
    }

    @Override
    public String getWorksTodayHotestUrl(List<Object> params) {
        return getMvBoxDomainName() + worksTodayHotestUrl.formatParams(params);
    }

    @Override
    public String getYourLikeList(List<Object> params) {
        return getMvBoxDomainName() + yourLikeList.formatParams(params);
    }

    @Override
    public String getZoneVisitorsUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetZoneVisitorsUrl.formatParams(params);
    }

    @Override
    public String getdelCommentUrl(long extCode) {
        return getMvBoxDomainName() + articleDelCommentUrl.formatArgs(extCode);
    }
}
