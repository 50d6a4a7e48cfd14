package com.vv51.mvbox.conf;

import android.os.Message;
import android.text.TextUtils;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.vvbase.SHandler;
import java.util.ArrayList;
import java.util.List;

import ns.LogManager;

/**
 * Conf implementation that builds server request URLs. Nearly every getter joins
 * getMvBoxDomainName() with a path held by a HandlerCallback: getUrl for a fixed path, formatUrl
 * for positional arguments, and formatUrlWithList for a prepared list. A getter whose callback
 * field is null throws NullPointerException.
 */
public class ConfImpl implements Conf, ServiceLifecycle{
    /**
     * The LogManager singleton is fetched once, when this object is built, and reused by
     * getIsUploadPlayerLog.
     */
    private LogManager mLogManager = LogManager.getInstance();

    /**
     * Receives the delayed message posted by getIsp, so it must be set before getIsp is first
     * called.
     */
    private SHandler m_Handler;
    private HandlerCallback gpuBeautyFace;
    /**
     * Final callback fields must be assigned exactly once in every constructor. The non-final ones
     * must be assigned before their getters are called.
     */
    private final HandlerCallback m_HeadIconSpecification;
    private final HandlerCallback mGetGoogleSkuListUrlInfo;
    private HandlerCallback getGoodVoiceAuthUrl;
    private HandlerCallback getGoodVReciteAuthUrl;
    private HandlerCallback m_hostFindAV;
    private HandlerCallback m_HelpCenter;
    private HandlerCallback mIncomeYuebi;
    private HandlerCallback mIncomeNote;
    private HandlerCallback mGjWealthWeekRankUrl;
    private HandlerCallback mInAndOut;
    private HandlerCallback mGoodFriendsUrl;
    private HandlerCallback mHonorInfo;
    private HandlerCallback m_isVipUrl;
    private HandlerCallback mInviteUrl;
    private final HandlerCallback mGetGlobalSearchRulePageUrl;

    private HandlerCallback getGroupList;

    private HandlerCallback homeHotPageInfoUrl;
    private HandlerCallback homePageHotDropDownListUrl;
    private HandlerCallback homePageHotPullUpListUrl;
    private HandlerCallback karaokeRoomCarouselUrl;
    private HandlerCallback karaokeRoomHotestRoomUrl;

    private HandlerCallback homeNewestInfoUrl;
    private HandlerCallback homeAttentNLoginInfoUrl;
    private final HandlerCallback interestPersonUrl;
    private final HandlerCallback getKeepWorskUrl;
    private HandlerCallback homeDiscoverInfoUrl;

    private HandlerCallback getHomeLivePageMenuUrl;
    private HandlerCallback getKRoomMorePageChannelUrl;
    private HandlerCallback getKRoomMorePageItemUrl;
    private HandlerCallback getKRoomAttentionList;
    private HandlerCallback getKRoomHotList;
    private HandlerCallback getKRoomHotRank;
    private HandlerCallback mGetKRoomWouldLike;
    private HandlerCallback getKMoneyTotalUrl;
    private HandlerCallback getKSingLiveUrl;
    private HandlerCallback getKMoneyLiveUrl;
    private HandlerCallback getKSingDayUrl;
    private HandlerCallback getKMoneyDayUrl;
    private HandlerCallback getKSingTotalUrl;

    private HandlerCallback getKRoomNavigationListUrl;

    private HandlerCallback getKRoomGroupGiftConfigUrl;

    private HandlerCallback inviteDetailUrl;

    private HandlerCallback getInterestDataList;
    private HandlerCallback getInviteLiveAuthorUserList;

    private HandlerCallback getGuestGiftUrl;
    private HandlerCallback getIsInWhiteList;
    private HandlerCallback getLastCoverImgUrl;
    private HandlerCallback getGroupMemberInfoUrl;
    private HandlerCallback mGetGroupDisbandUrl;
    private HandlerCallback getGroupMemberListUrl;
    private HandlerCallback getGroupInfoUrl;
    private HandlerCallback getGroupInfoNewUrl;
    private HandlerCallback getGroupInviteListUrl;
    private HandlerCallback getGroupMemberByUserListUrl;
    private HandlerCallback getGroupInviteEvent;
    private HandlerCallback getGroupManagerUrl;
    private final HandlerCallback mGetWelcomeUrl;
    private HandlerCallback mGroupUnlockGift;
    private HandlerCallback GuardInfoUrl;
    private HandlerCallback GuardTotalRankUrl;
    private HandlerCallback GuardWeekRankUrl;
    private HandlerCallback guardTopOneUrl;
    private HandlerCallback guardMoneyCheckUrl;
    private HandlerCallback KickSpendMoneyUrl;
    private HandlerCallback getKickListRequestUrl;
    private HandlerCallback GoodTopicListUrl;
    private HandlerCallback GoodTopicViewCallUrl;

    private HandlerCallback mGuessingSongUrl;

    private HandlerCallback mGetHomePageResultList;
    private final HandlerCallback getHomeSameCityListUrl;
    private HandlerCallback HomeTopRankNational;
    private HandlerCallback HomeTopRankArea;
    private HandlerCallback mHomeTopRankChorus;
    private HandlerCallback mHomeTopRankSegment;
    private HandlerCallback HomeTopRankNewcomer;
    private HandlerCallback mGetIndexRecommendDropDownListUrl;
    private HandlerCallback mGetIndexRecommendPullUpListUrl;
    private HandlerCallback InviteFamilyLeadSinger;
    private HandlerCallback getIsShowFamilyStatisUrl;
    private HandlerCallback getHotWordList;


    private HandlerCallback getGuestReceiveGiftListFlag;
    private HandlerCallback getGuestGiftList;
    private HandlerCallback getGuestGiftDetailPageList;
    private HandlerCallback getGuestGiftDetailList;
    private HandlerCallback indexSongSheetAllUrl;
    private HandlerCallback mSetInviteToGroup;
    private HandlerCallback getGroupShow;
    private HandlerCallback getGroupAgreementUrl;
    private HandlerCallback joinOpenGroupUrl;
    private final HandlerCallback mHomePageUserFollowLiveAndRoomCountUrl;
    private final HandlerCallback mGetJoinCheckFaceToFaceUrl;
    private HandlerCallback mInviteFriendDownLoadUrl;
    private final HandlerCallback mHaveVoicePageUrl;
    private final HandlerCallback mGetHotMusicianList;
    private final HandlerCallback mGetHomePageAdList;
    private final HandlerCallback mGoodsInfoUrl;
    private final HandlerCallback mGroupPullNewUrl;
    private HandlerCallback mHomeMusicTabUrl;
    private HandlerCallback mHomeMusicTabMoreDataUrl;
    @Override
    public String getHomeMusicTabUrl() {
        return getMvBoxDomainName() + mHomeMusicTabUrl.getUrl();
    }

    @Override
    public String getHomeMusicTabMoreDataUrl(int type, int duetType) {
        return getMvBoxDomainName() + mHomeMusicTabMoreDataUrl.formatUrl(type, duetType);
    }

    @Override
    public String getLeftMenuActivePageUrl() {
        return getMvBoxDomainName() + mGetLeftMenuActivePageUrl.getUrl();
    }

    @Override
    public String getKroomConfigPowerRoleUrl(String source) {
        return getMvBoxDomainName() + getKroomConfigPowerRoleUrl.formatUrl(source);
    }

    @Override
    public String getLargePlateRecommendList(long userId, int page, String index, int type) {
        // index is passed as a String between page and type. The order must match the template.
        return getMvBoxDomainName() + mGetLargePlateRecommendList.formatUrl(userId, page, index, type);
    }

    @Override
    public String getLastLiveUserSetting() {
        return getMvBoxDomainName() + mLastLiveUserSettingUrl.getUrl();
    }

    @Override
    public String getLastFansUrl() {
        return getMvBoxDomainName() + mGetLastFansUrl.getUrl();
    }

    @Override
    public String getLifeTranslateUrl(String source, String clientType) {
        return getMvBoxDomainName() + mLifeTranslateUrl.formatUrl(source, clientType);
    }

    @Override
    public String getLevelChannel(long type) {
        return getMvBoxDomainName() + mLevelChannel.formatUrl(type);
    }

    @Override
    public String getGoodsInfoUrl() {
        return getMvBoxDomainName() + mGoodsInfoUrl.getUrl();
    }

    @Override
    public String getHomePageAdList(int pageId, int place) {
        return getMvBoxDomainName() + mGetHomePageAdList.formatUrl(pageId, place);
    }

    @Override
    public String getHotMusicianList(int highestLevel, int type, int offset, int count) {
        return getMvBoxDomainName() + mGetHotMusicianList.formatUrl(highestLevel, type, offset, count);
    }

    @Override
    public String getHaveVoicePageUrl() {
        return getMvBoxDomainName() + mHaveVoicePageUrl.getUrl();
    }

    @Override
    public String getHomePageUserFollowLiveAndRoomCountUrl() {
        return getMvBoxDomainName() + mHomePageUserFollowLiveAndRoomCountUrl.getUrl();
    }

    @Override
    public String getJoinCheckFaceToFace(String uuid, long roomId) {
        return getMvBoxDomainName() + mGetJoinCheckFaceToFaceUrl.formatUrl(uuid, roomId);
    }

    @Override
    public String getJoinOpenGroupUrl(long group_id) {
        return getMvBoxDomainName() + joinOpenGroupUrl.formatUrl(group_id);
    }

    @Override
    public String getIndexSongSheetAllUrl() {
        return getMvBoxDomainName() + indexSongSheetAllUrl.getUrl();
    }



    @Override
    public String getGroupAgreementUrl() {
        return getMvBoxDomainName() + getGroupAgreementUrl.getUrl();
    }

    @Override
    public String getGroupShow(long group_id) {
        return getMvBoxDomainName() + getGroupShow.formatUrl(group_id);
    }

    @Override
    public String getGroupManager(long group_id) {
        return getMvBoxDomainName() + getGroupManagerUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupChatWelcomeUrl(long groupId, int type, String msg) {
        return getMvBoxDomainName() + mGetWelcomeUrl.formatUrl(groupId, type, msg);
    }

    @Override
    public String getGroupInviteListUrl(long groupId, int page, int pageSize, String lastTime) {
        return getMvBoxDomainName() + getGroupInviteListUrl.formatUrl(groupId, page, pageSize, lastTime);
    }

    /**
     * The whole List is passed as one argument to formatUrl, so it fills a single placeholder
     * rather than one per id.
     */
    @Override
    public String getGroupMemberByUserList(long groupId, List<Long> userIdList) {
        return getMvBoxDomainName() + getGroupMemberByUserListUrl.formatUrl(groupId, userIdList);
    }

    @Override
    public String getGroupInviteEvent(long groupId) {
        return getMvBoxDomainName() + getGroupInviteEvent.formatUrl(groupId);
    }

    @Override
    public String getGroupPullNewUrl() {
        return getMvBoxDomainName() + mGroupPullNewUrl.getUrl();
    }

    @Override
    public String getGuardAndFansGroupUnlockGift(int group_gift_id, int type, long gift_id) {
        return getMvBoxDomainName() + mGroupUnlockGift.formatUrl(group_gift_id, type, gift_id);
    }

    @Override
    public String getGuardInfoUrl(long anchorId) {
        return getMvBoxDomainName() + GuardInfoUrl.formatUrl(anchorId);
    }

    @Override
    public String getGuardTopOne(long anchorId) {
        return getMvBoxDomainName() + guardTopOneUrl.formatUrl(anchorId);
    }

    @Override
    public String getGuardMoneyCheckUrl(int type, long anchorId) {
        return getMvBoxDomainName() + guardMoneyCheckUrl.formatUrl(type, anchorId);
    }

    @Override
    public String getGuardTotalRankUrl(long anchorId, int page, int pageSize) {
        return getMvBoxDomainName() + GuardTotalRankUrl.formatUrl(anchorId, page, pageSize);
    }

    @Override
    public String getGuardWeekRankUrl(long anchorId, int page, int pageSize) {
        return getMvBoxDomainName() + GuardWeekRankUrl.formatUrl(anchorId, page, pageSize);
    }

    @Override
    public String getKickSpendMoney(long roomServerId, long anchorId, int cost) {
        return getMvBoxDomainName() + KickSpendMoneyUrl.formatUrl(roomServerId, anchorId, cost);
    }

    @Override
    public String getKickListRequest(long roomServerId, long anchorId, long destUserId, int cost) {
        return getMvBoxDomainName() + getKickListRequestUrl.formatUrl(roomServerId, anchorId, destUserId, cost);
    }

    /**
     * page and pageSize are passed through unchanged, with no offset conversion.
     */
    @Override
    public String getGoodTopicListUrl(int page, int pageSize) {
        return getMvBoxDomainName() + GoodTopicListUrl.formatUrl(page, pageSize);

    }

    @Override
    public String getGoodTopicViewCallUrl(long topicId) {
        return getMvBoxDomainName() + GoodTopicViewCallUrl.formatUrl(topicId);
    }

    /**
     * Returned without the domain prefix, so the configured value is used exactly as stored.
     */
    @Override
    public String getGpuBeautyFace() {
        return gpuBeautyFace.getUrl();
    }

    /**
     * A numeric setting read through getValue rather than a URL, so no domain is added.
     */
    @Override
    public Integer getHeadIconSpecification() {
        return m_HeadIconSpecification.getValue();
    }

    @Override
    public String getGoogleSkuListUrl(int costCoinType) {
        return getMvBoxDomainName() + mGetGoogleSkuListUrlInfo.formatUrl(costCoinType);
    }

    @Override
    public String getGoodVoiceAuthUrl() {
        return getMvBoxDomainName() + getGoodVoiceAuthUrl.getUrl();
    }

    @Override
    public String getGoodReciteAuthUrl() {
        return getMvBoxDomainName() + getGoodVReciteAuthUrl.getUrl();
    }
    
    

    /**
     * The list elements fill the template's placeholders in order. Callers must supply them in the
     * template's order and count, and the same holds for every formatUrlWithList getter below.
     */
    @Override
    public String getHostFindAVUrl(List<Object> param)
    {
        return getMvBoxDomainName() + m_hostFindAV.formatUrlWithList(param);
    }

    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getHelpCenter()
    {
        return m_HelpCenter.getUrl();
    }

    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getIncomeYuebi()
    {
        return mIncomeYuebi.getUrl();
    }

    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getIncomeNote()
    {
        return mIncomeNote.getUrl();
    }
    @Override
    public String getGjWealthWeekRankUrl(List<Object> param)
    {
        return getMvBoxDomainName() + mGjWealthWeekRankUrl.formatUrlWithList(param);
    }
    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getInAndOut()
    {
        return mInAndOut.getUrl();
    }

    @Override
    public String getGoodFriendsUrl(List<Object> param)
    {
        return getMvBoxDomainName() + mGoodFriendsUrl.formatUrlWithList(param);
    }

    @Override
    public String getHonorUrl()
    {
        return getMvBoxDomainName() + mHonorInfo.getUrl();
    }

    @Override
    public String getIsVipUrl(List<Object> param)
    {
        return getMvBoxDomainName() + m_isVipUrl.formatUrlWithList(param);
    }

    @Override
    public String getGroupInfo(long group_id)
    {
        return getMvBoxDomainName() + getGroupInfoUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupInfoNew(long group_id)
    {
        return getMvBoxDomainName() + getGroupInfoNewUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupMemberListUrl(long groupID, int page, int pageSize)
    {
        return getMvBoxDomainName() + getGroupMemberListUrl.formatUrl(groupID, page, pageSize);
    }

    @Override
    public String getGroupDisbandUrl(long group_id)
    {
        return getMvBoxDomainName() + mGetGroupDisbandUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupMemberInfoUrl(long group_id, long user_id)
    {
        return getMvBoxDomainName() + getGroupMemberInfoUrl.formatUrl(group_id, user_id);
    }

    @Override
    public String getGroupList()
    {
        return getMvBoxDomainName() + getGroupList.getUrl();
    }

    @Override
    public String getInviteUrl()
    {
        return getMvBoxDomainName() + mInviteUrl.getUrl();
    }

    @Override
    public String getHomeHotPageInfoUrl(List<Object> param)
    {
        return getMvBoxDomainName() + homeHotPageInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getHomePageHotDropDownListUrl(long userId, long anchorId, int roomType)
    {
        return getMvBoxDomainName() + homePageHotDropDownListUrl.formatUrl(userId, anchorId, roomType);
    }

    @Override
    public String getHomePageHotPullUpListUrl(String lastImgPath,String pageIds,String ResourceIds)
    {
        // The three strings are inserted as given, in the order lastImgPath, pageIds, ResourceIds.
        return getMvBoxDomainName() + homePageHotPullUpListUrl.formatUrl(lastImgPath,pageIds,ResourceIds);
    }

    @Override
    public String getKaraokeRoomCarouselUrl()
    {
        return getMvBoxDomainName() + karaokeRoomCarouselUrl.getUrl();
    }

    @Override
    public String getKaraokeRoomHotestRoomUrl()
    {
        return getMvBoxDomainName() + karaokeRoomHotestRoomUrl.getUrl();
    }

    @Override
    public String getHomeNewestInfoUrl(List<Object> param)
    {
        return getMvBoxDomainName() + homeNewestInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getHomeAttentNLoginInfoUrl(List<Object> param)
    {
        return getMvBoxDomainName() + homeAttentNLoginInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getInterestPersonUrl(List<Object> param) {
        return getMvBoxDomainName() + interestPersonUrl.formatUrlWithList(param);
    }

    @Override
    public String getKeepStateUrl(List<Object> param) {
        return getMvBoxDomainName() + getKeepWorskUrl.formatUrlWithList(param);
    }

    /**
     * This path is written in code rather than read from a HandlerCallback, so configuration
     * cannot change it; only the domain in front varies.
     */
    @Override
    public String getHomeHotADUrl() {
        return getMvBoxDomainName() + "sod?action=68006";
    }

    @Override
    public String getHomeDiscoverListUrl(List<Object> param) {
        return getMvBoxDomainName() + homeDiscoverInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getHomeLivePageMenuUrl()
    {
        return getMvBoxDomainName() + getHomeLivePageMenuUrl.getUrl();
    }

    @Override
    public String getKRoomMorePageChannelUrl()
    {
        return getMvBoxDomainName() + getKRoomMorePageChannelUrl.getUrl();
    }

    @Override
    public String getKRoomMorePageItemUrl(List<Object> param)
    {
        return getMvBoxDomainName() + getKRoomMorePageItemUrl.formatUrlWithList(param);
    }

    /**
     * Unlike getKRoomHotRank, the page index goes into the template unchanged. The raw template is
     * filled with StringFormatUtil.format rather than formatUrl.
     */
    @Override
    public String getKRoomAttentionList(int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + StringFormatUtil.format(getKRoomAttentionList.getUrl(), pageIndex, pageSize);
    }

    /**
     * As with getKRoomAttentionList, a page index is sent here, not an offset.
     */
    @Override
    public String getKRoomHotList(int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + StringFormatUtil.format(getKRoomHotList.getUrl(), pageIndex, pageSize);
    }

    /**
     * The template takes a row offset, not a page number. pageIndex is multiplied by pageSize, so
     * pageIndex 2 with pageSize 20 sends offset 40 and count 20. Pages are zero-based here, and
     * the int product wraps once it passes Integer.MAX_VALUE.
     */
    @Override
    public String getKRoomHotRank(int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + getKRoomHotRank.formatUrl(pageIndex*pageSize, pageSize);
    }

    /**
     * Uses the same offset rule as getKRoomHotRank, so pageIndex 3 with pageSize 10 gives offset
     * 30. city fills the first placeholder as given.
     */
    @Override
    public String getKRoomWouldLike(String city, int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + mGetKRoomWouldLike.formatUrl(city, pageIndex*pageSize, pageSize);
    }

    @Override
    public String getKMoneyTotalUrl(long anchorId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKMoneyTotalUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getKSingDayUrl(long anchorId, String time, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKSingDayUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getKMoneyDayUrl(long anchorId, String time, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKMoneyDayUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getKSingLiveUrl(long anchorId, long roomId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKSingLiveUrl.formatUrl(anchorId, roomId, pageIndex, pageSize);}

    @Override
    public String getKMoneyLiveUrl(long anchorId, long roomId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKMoneyLiveUrl.formatUrl(anchorId, roomId, pageIndex, pageSize);}

    @Override
    public String getKSingTotalUrl(long anchorId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKSingTotalUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getLastCoverImgUrl()
    {
        return getMvBoxDomainName() + getLastCoverImgUrl.getUrl();
    }

    @Override
    public String getKRoomNavigationListUrl(int navId) {
    	return getMvBoxDomainName() + getKRoomNavigationListUrl.formatUrl(navId);
    }

    @Override
    public String getKRoomGroupGiftConfigUrl() {
        return getMvBoxDomainName() + getKRoomGroupGiftConfigUrl.getUrl();
    }

    @Override
    public String getInviteDetailUrl()
    {
        return getMvBoxDomainName() + inviteDetailUrl.getUrl();
    }

    /**
     * The caller passes an offset directly; there is no page multiplication here as in
     * getKRoomHotRank.
     */
    @Override
    public String getInterestDataList(int offset, int count) {
        return getMvBoxDomainName() + getInterestDataList.formatUrl(offset, count);
    }

    @Override
    public String getInviteLiveAuthorUserList(int offset, int count) {
        return getMvBoxDomainName() + getInviteLiveAuthorUserList.formatUrl(offset, count);
    }

    @Override
    public String getGuestGiftUrl() {
        return getMvBoxDomainName() + getGuestGiftUrl.getUrl();
    }

    @Override
    public String getIsInWhiteList() {
        return getMvBoxDomainName() + getIsInWhiteList.getUrl();
    }

    @Override
    public String getGlobalSearchRulePageUrl() {
        return getMvBoxDomainName() + mGetGlobalSearchRulePageUrl.getUrl();
    }

    /**
     * Builds the same-city list URL from six positional values. Site and region are sent only as a
     * pair: if either is null or empty, both become null, so one is never sent without the other.
     */
    @Override
    public String getHomeSameCityList(String curSiteId, String region, long lastImgIndex,
                                      long lastOnlineIndex, int fromId, int retCount) {
        String curSiteId2 = curSiteId;
        String region2 = region;
        if (TextUtils.isEmpty(curSiteId) || TextUtils.isEmpty(region)) {
            curSiteId2 = null;
            region2 = null;
        }

        // A negative index means "no index" and becomes a null Long, while zero is kept. For
        // example, lastImgIndex -1 and lastOnlineIndex 0 give null and 0.
        Long lastImgIndex2 = lastImgIndex >= 0 ? lastImgIndex : null;
        Long lastOnlineIndex2 = lastOnlineIndex >= 0 ? lastOnlineIndex : null;

        // The order of the adds must match the placeholder order in the configured template: site,
        // region, image index, online index, fromId, retCount. Nulls are added as elements rather
        // than skipped, so later positions never shift.
        List<Object> param = new ArrayList<>();
        param.add(curSiteId2);
        param.add(region2);
        param.add(lastImgIndex2);
        param.add(lastOnlineIndex2);
        param.add(fromId);
        param.add(retCount);

        return getMvBoxDomainName() + getHomeSameCityListUrl.formatUrlWithList(param);
    }

    @Override
    public String getGuestReceiveGiftListFlagUrl(long anchorId) {
        return getMvBoxDomainName() + getGuestReceiveGiftListFlag.formatUrl(anchorId);
    }

    @Override
    public String getGuestGiftListUrl(long roomId) {
        return getMvBoxDomainName() + getGuestGiftList.formatUrl(roomId);
    }

    @Override
    public String getGuestGiftDetailPageListUrl(long giftId, long anchorId, int pageIndex, int pageSize) {
        // Four values fill the template in order: giftId, anchorId, pageIndex, pageSize. The page
        // index is sent as is, not as an offset.
        return getMvBoxDomainName() + getGuestGiftDetailPageList.formatUrl(giftId, anchorId, pageIndex, pageSize);
    }

    @Override
    public String getGuestGiftDetailListUrl(long giftId1, long giftId2, int count) {
        // The two gift ids fill the first two placeholders in the order given, followed by count.
        return getMvBoxDomainName() + getGuestGiftDetailList.formatUrl(giftId1, giftId2, count);
    }

    /**
     * The image domain comes from AppConfig, not from getMvBoxDomainName, so the two can differ.
     */
    @Override
    public String getImageDomain() {
        return AppConfig.getInstance().E60();
    }

    /**
     * Debounces calls to getIsp. Any queued message with what 1 is removed before a new one is
     * posted 500 ms later. A burst of calls inside that window therefore yields one message,
     * carrying only the last sseid. m_Handler must be non-null here, or this throws
     * NullPointerException.
     */
    @Override
    public void getIsp(String sseid)
    {
        m_Handler.removeMessages(1);
        Message msg = m_Handler.obtainMessage(1);
        // The sseid travels as the message object. A null sseid is posted unchanged.
        msg.obj = sseid;
        m_Handler.sendMessageDelayed(msg, 500);
    }

    @Override
    public String getInviteToGroupUrl(long groupId, int type) {
        return getMvBoxDomainName() + mSetInviteToGroup.formatUrl(groupId, type);
    }

    @Override
    public String getHomeTopRankNational(int offset) {
        return getMvBoxDomainName() + HomeTopRankNational.formatUrl(offset);
    }

    @Override
    public String getHomeTopRankArea(int offset, int size){
        return getMvBoxDomainName() + HomeTopRankArea.formatUrl(offset, size);
    }

    @Override
    public String getHomeTopRankChorus(int offset){
        return getMvBoxDomainName() + mHomeTopRankChorus.formatUrl(offset);
    }

    @Override
    public String getHomeTopRankSegment(int offset){
        return getMvBoxDomainName() + mHomeTopRankSegment.formatUrl(offset);
    }

    /**
     * Delegates to the LogManager instance captured at construction.
     */
    @Override
    public boolean getIsUploadPlayerLog() {
        return mLogManager.isUploadPlayerLog();
    }

    @Override
    public String getHomeTopRankNewcomer(){
        return getMvBoxDomainName() + HomeTopRankNewcomer.getUrl();
    }

    @Override
    public String getInviteFamilyLeadSinger(List<Object> param){
        return getMvBoxDomainName() + InviteFamilyLeadSinger.formatUrlWithList(param);
    }

    @Override
    public String getIsShowFamilyStatisUrl()
    {
        return getMvBoxDomainName() + getIsShowFamilyStatisUrl.getUrl();
    }

    @Override
    public String getHotWordList() {
        return getMvBoxDomainName() + getHotWordList.getUrl();
    }

    @Override
    public String getIndexRecommendDropDownList(String recommendIds, String index, String type, int size) {
        return getMvBoxDomainName() + mGetIndexRecommendDropDownListUrl.formatUrl(recommendIds, index, type, size);
    }

    @Override
    public String getIndexRecommendPullUpList(String recommendIds, String index, String type, int size) {
        return getMvBoxDomainName() + mGetIndexRecommendPullUpListUrl.formatUrl(recommendIds, index, type, size);
    }

    @Override
    public String getHomePageResultList(long searchType, int pageIndex, String pageKey, int source){
        // searchType is a long while the other values are int or String. All four fill the
        // template in declaration order.
        return getMvBoxDomainName() + mGetHomePageResultList.formatUrl(searchType, pageIndex, pageKey, source);
    }

    @Override
    public String getGuessingSongWeexUrl() {
        return getMvBoxDomainName() + mGuessingSongUrl.getUrl();
    }

    @Override
    public String getInviteFriendDownLoadUrl() {
        return getMvBoxDomainName() + mInviteFriendDownLoadUrl.getUrl();
    }


}
