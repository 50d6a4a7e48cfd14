package com.vv51.mvbox.conf;

import com.google.gson.Gson;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.service.IService;
import java.util.List;

/**
 * Builds the URLs and paths for rooms, smart videos, search and saved settings.
 */
public class ConfImpl implements Conf, IService {
    /**
     * Each field holds a URL or path template. Most getters below prepend a domain and fill the
     * template's placeholders in argument order; only the getters that return getValue() alone
     * skip the domain. Fields marked final cannot be reassigned once the object is built.
     */
    private ConfigItem screenrecordFlvMuxerList;
    private ConfigItem m_school;
    private ConfigItem m_editUserInfo;
    private ConfigItem m_roomUserCardUrl;
    private ConfigItem m_latestUpdatedResingUrl;
    private final ConfigItem m_SearchEsUser;
    private final ConfigItem m_RoomServiceProtocol;
    private ConfigItem mRoomGift;
    private ConfigItem m_roomShareUrl;
    private ConfigItem m_SearchLinkmanGroupUrl;
    private ConfigItem m_SaveLinkmanGroupAddDeleteMemberUrl;
    private ConfigItem m_SearchLinkmanGroupMemberUrl;
    private ConfigItem m_getRowPath;
    ConfigItem m_ReportSpace;
    private ConfigItem m_resingListData;
    private ConfigItem m_resingEveryPageNum;
    private ConfigItem m_roomIntroduction;
    private ConfigItem mGetRoomLuckBoxList;
    private ConfigItem mRoomLuckyUrl;
    private ConfigItem mRoomWalletUrl;
    private ConfigItem mGetRoomLabelConfigUrl;
    private final ConfigItem roomManagerListUrl;
    private ConfigItem SearchFamilyMember;
    private ConfigItem roomGuestSeatSwitchUrl;
    private ConfigItem getRoomUserFavoriteInfoUrl;
    private ConfigItem mRoomFansGroupUrl;
    private ConfigItem getRoomListByKindAndSort;
    private ConfigItem getRoomShufflingFigureList;
    private ConfigItem getRoomCloseInfoUrl;
    private ConfigItem getRoomFamilyMemberRoleTypeUrl;
    private ConfigItem searchKRoom;
    private ConfigItem mGetRoomLuckyGiftInfoUrl;
    private ConfigItem getRoomPrivateGiftListUrl;
    private ConfigItem getRoomOnlineCountUrl;
    private ConfigItem roomSquareTabUrl;
    private ConfigItem roomNewSquareTabUrl;
    private ConfigItem getRoomNewSquareDataListUrl;
    private ConfigItem mSaveDiscoverTabIdList;
    private ConfigItem getReportUrl;
    private ConfigItem getRoomSummonBroadCastInfoListUrl;
    private ConfigItem getRoomSummonInfoListUrl;
    private ConfigItem mVvsingRoomSummonInfoListUrl;
    private ConfigItem getRoomSummonTimeIntervalUrl;
    private ConfigItem getSVideoPropTypeListUrl;
    private ConfigItem getSVideoPropListUrl;
    private ConfigItem getSVideoPropFavoriteUrl;
    private ConfigItem getSVideoPropFavoriteListUrl;
    private ConfigItem getSVideoStickerTypeListUrl;
    private ConfigItem getSVideoStickerListUrl;
    private ConfigItem getSVideoMusicSearchSugUrl;
    private ConfigItem getSVideoMusicSearchUrl;
    private ConfigItem smartVideoMyFavoriteListUrl;
    private ConfigItem smartVideoDrawPicType;
    private ConfigItem smartVideoDrawPicListByTypeId;
    private ConfigItem smartVideoMyWorkListUrl;
    private final ConfigItem getSVideoPostCommentUrl;
    private ConfigItem getSVideoCommentUrl;
    private ConfigItem getSVideoWithCommentId;
    private ConfigItem getSVideoCommentDelUrl;
    private ConfigItem getSVideoCommentPraiseUrl;
    private ConfigItem getSVideoCommentCancelPraiseUrl;
    private ConfigItem mGetSVideoAdSenseUrl;
    private ConfigItem svCollectedOpusUrl;
    private ConfigItem mSaveSmartVideoChannelList;
    private ConfigItem getSVideoGiftList;
    private ConfigItem getSVideoGiftUserDetail;
    private ConfigItem smallVideoShareCallbackUrl;
    private ConfigItem mSVideoRecommendSongByStPropUrl;
    private ConfigItem mSameLocationListUrl;
    private ConfigItem getRoomGameFlagUrl;
    private ConfigItem getRoomHitBossUrl;
    private ConfigItem getRoomBossInfoUrl;
    private ConfigItem roomWelcomeContentUrl;
    private ConfigItem reportShuMeiDeceiveUrl;
    private ConfigItem smartVideoPlayCallBack;
    private ConfigItem mSVideoAlterCover;
    private ConfigItem resetSongInfoListUrl;
    private ConfigItem getAwardListInfo;
    private ConfigItem getRoomInnerSquareDataListByTabIDUrl;
    private ConfigItem getRoomTabInfoUrl;
    private ConfigItem sVideoSearchRecommendUrl;
    private ConfigItem getSVideoMusicRankListUrl;
    private ConfigItem getSVideoLiveRankUrl;
    private final ConfigItem mSameCodeFaceToFaceUrl;
    private final ConfigItem mSearchGroupByNameUrl;
    private ConfigItem mGetRoundAreaGps;
    private ConfigItem mSearchDynamicListUrl;
    private ConfigItem mSameTemplateSmartVideoListUrl;
    private ConfigItem mGetRoomInteractExpressionListUrl;
    private ConfigItem mRoomTaskUrl;
    private ConfigItem mRoomRankRuleUrl;
    private final ConfigItem mSVideoGoodSelect;
    private ConfigItem mRoomRankUrl;
    private ConfigItem mRoomMicUserInfoListUrl;
    private ConfigItem mSaveUserSetting;

    @Override
    public String getReportShuMeiDeceiveUrl() {
        return getMvBoxDomainName() + reportShuMeiDeceiveUrl.getValue();
    }

    @Override
    public String getReportSpace(List<Object> objParam) {
        // formatList takes placeholder values from the list in list order, so the caller owns both
        // the count and the order of entries.
        return getMvBoxDomainName() + m_ReportSpace.formatList(objParam);
    }

    @Override
    public String getReportUrl(int type, String id) {
        return getMvBoxDomainName() + getReportUrl.format(type, id);
    }

    @Override
    public String getResetSongInfoListUrl(String songID) {
        return getMvBoxDomainName() + resetSongInfoListUrl.format(songID);
    }

    @Override
    public String getResingEveryPageNum(List<Object> objParam) {
        return getMvBoxDomainName() + m_resingEveryPageNum.formatList(objParam);
    }

    @Override
    public String getResingListData(List<Object> objParam) {
        return getMvBoxDomainName() + m_resingListData.formatList(objParam);
    }

    @Override
    public String getResingsInfoUrl(List<Object> objParam) {
        return getMvBoxDomainName() + m_latestUpdatedResingUrl.formatList(objParam);
    }

    @Override
    public String getRoomBossInfoUrl(List<Object> param) {
        return getMvBoxDomainName() + getRoomBossInfoUrl.formatList(param);
    }

    @Override
    public String getRoomCloseInfoUrl(List<Object> objParam) {
        return getMvBoxDomainName() + getRoomCloseInfoUrl.formatList(objParam);
    }

    @Override
    public String getRoomFamilyMemberRoleTypeUrl(long roomId, long FamilyId) {
        return getMvBoxDomainName() + getRoomFamilyMemberRoleTypeUrl.format(roomId, FamilyId);
    }

    @Override
    public String getRoomFansGroupUrl() {
        return getMvBoxDomainName() + mRoomFansGroupUrl.getValue();
    }

    @Override
    public String getRoomGameFlagUrl() {
        return getMvBoxDomainName() + getRoomGameFlagUrl.getValue();
    }

    @Override
    public String getRoomGiftUrl() {
        // Returned without any domain prefix, so the stored value must already be a complete URL.
        return mRoomGift.getValue();
    }

    @Override
    public String getRoomGuestSeatSwitchUrl(List<Object> objParam) {
        return getMvBoxDomainName()+roomGuestSeatSwitchUrl.formatList(objParam);
    }

    @Override
    public String getRoomHitBossUrl() {
        return getMvBoxDomainName() + getRoomHitBossUrl.getValue();
    }

    @Override
    public String getRoomInnerSquareDataListByTabIDUrl(long id, int count, int time, int index) {
        // Placeholders are filled as id, count, time, index. getRoomNewSquareDataListUrl takes the
        // same four values in the same order.
        return getMvBoxDomainName() + getRoomInnerSquareDataListByTabIDUrl.format(id, count, time, index);
    }

    @Override
    public String getRoomInteractExpressionList() {
        return getMvBoxDomainName() + mGetRoomInteractExpressionListUrl.getValue();
    }

    @Override
    public String getRoomIntroductionUrl() {
        // Prefixed with the web domain, not the MvBox domain like the other room URLs.
        return getWebDomainName() +m_roomIntroduction.getValue();
    }

    @Override
    public String getRoomLabelConfig(List<Object> param) {
        return getMvBoxDomainName() + mGetRoomLabelConfigUrl.formatList(param);
    }

    @Override
    public String getRoomListByKindAndSort(int Kind, String roomLabelId, int sort, int pageIndex, int pageSize) {
        // The stored template is formatted directly through StringUtil.format rather than
        // ConfigItem.format. The five values fill placeholders in the order Kind, roomLabelId,
        // sort, pageIndex, pageSize.
        return getMvBoxDomainName() + StringFormatUtil.format(getRoomListByKindAndSort.getValue(), Kind, roomLabelId, sort, pageIndex, pageSize);
    }

    @Override
    public String getRoomLuckBoxList(long roomId) {
        return getMvBoxDomainName() + mGetRoomLuckBoxList.format(roomId);
    }

    @Override
    public String getRoomLuckyGiftInfoUrl() {
        return getMvBoxDomainName() + mGetRoomLuckyGiftInfoUrl.getValue();
    }

    @Override
    public String getRoomLuckyGiftRuleUrl() {
        return getMvBoxDomainName() + mRoomLuckyUrl.getValue();
    }

    @Override
    public String getRoomManagerListUrl(List<Object> objParam) {
        return getMvBoxDomainName() + roomManagerListUrl.formatList(objParam);
    }

    @Override
    public String getRoomMicUserInfoListUrl(List<Long> userIdList) {
        // The user id list is serialized with Gson before formatting, so the template receives one
        // JSON array string, e.g. ids 12 and 34 become "[12,34]". A null list becomes the text
        // "null" and an empty list becomes "[]". Both are still sent as a single value.
        return getMvBoxDomainName() + mRoomMicUserInfoListUrl.format(new Gson().toJson(userIdList));
    }

    @Override
    public String getRoomNewSquareDataListUrl(long id, int count, int time, int index) {
        return getMvBoxDomainName() + getRoomNewSquareDataListUrl.format(id, count, time, index);
    }

    @Override
    public String getRoomNewSquareTabUrl() {
        return getMvBoxDomainName() + roomNewSquareTabUrl.getValue();
    }

    @Override
    public String getRoomOnlineCount(long roomId) {
        return getMvBoxDomainName() + getRoomOnlineCountUrl.format(roomId);
    }

    @Override
    public String getRoomPrivateGiftListUrl(int Kind, long beneficiaryuserid) {
        return getMvBoxDomainName() + getRoomPrivateGiftListUrl.format(Kind, beneficiaryuserid);
    }

    @Override
    public String getRoomRankHelpUrl() {
        return getMvBoxDomainName() + mRoomRankRuleUrl.getValue();
    }

    @Override
    public String getRoomRankUrl() {
        return getMvBoxDomainName() + mRoomRankUrl.getValue();
    }

    @Override
    public String getRoomServiceProtocol() {
        // Also uses the web domain rather than the MvBox domain.
        return getWebDomainName() + m_RoomServiceProtocol.getValue();
    }

    @Override
    public String getRoomShareUrl(String roomId) {
        return getMvBoxDomainName() + m_roomShareUrl.format(roomId);
    }

    @Override
    public String getRoomShufflingFigureList(String platform, String type, int index, int num) {
        // Formatted through StringUtil.format on the raw value, filling placeholders in the order
        // platform, type, index, num.
        return getMvBoxDomainName() + StringFormatUtil.format(getRoomShufflingFigureList.getValue(), platform, type, index, num);
    }

    @Override
    public String getRoomSquareTabUrl(Long sDNotRead1) {
        // This value is appended after the template by plain string concatenation rather than
        // through a placeholder. Nothing is escaped or checked, and a null Long becomes the
        // literal text "null" at the end of the URL.
        return getMvBoxDomainName() + roomSquareTabUrl.getValue() + sDNotRead1;
    }

    @Override
    public String getRoomSummonBroadCastInfoListUrl() {
        return getMvBoxDomainName() + getRoomSummonBroadCastInfoListUrl.getValue();
    }

    @Override
    public String getRoomSummonInfoListUrl(long roomID) {
        // Two different templates are used depending on the application variant, both filled with
        // roomID alone. Changing the placeholder layout of one therefore does not affect the
        // other. Both are prefixed with the same MvBox domain.
        if(VVApplication.getApplicationLike().isVvsingVersion()){
            return getMvBoxDomainName() + mVvsingRoomSummonInfoListUrl.format(roomID);
        }else{
            return getMvBoxDomainName() + getRoomSummonInfoListUrl.format(roomID);
        }

    }

    @Override
    public String getRoomSummonTimeIntervalUrl(long roomID) {
        return getMvBoxDomainName() + getRoomSummonTimeIntervalUrl.format(roomID);
    }

    @Override
    public String getRoomTabInfo(long id) {
        return getMvBoxDomainName() + getRoomTabInfoUrl.format(id);
    }

    @Override
    public String getRoomTaskUrl(int roomId) {
        return getMvBoxDomainName() + mRoomTaskUrl.format(roomId);
    }

    @Override
    public String getRoomUserCardUrl(List<Object> objParam) {
        return getMvBoxDomainName() + m_roomUserCardUrl.formatList(objParam);
    }

    @Override
    public String getRoomUserFavoriteInfoUrl(List<Object> objParam) {
        return getMvBoxDomainName() + getRoomUserFavoriteInfoUrl.formatList(objParam);
    }

    @Override
    public String getRoomWalletUrl(long userId) {
        return getMvBoxDomainName() + mRoomWalletUrl.format(userId);
    }

    @Override
    public String getRoomWelcomeContentUrl(List<Object> objParam) {
        return getMvBoxDomainName() + roomWelcomeContentUrl.formatList(objParam);
    }

    @Override
    public String getRoundAreaGps(double lat, double lng, double latNE, double lngNE, int radius, String filter) {
        // The six values fill placeholders positionally: centre latitude and longitude first, then
        // the north-east corner, then radius and filter. Swapping lat and lng here moves the
        // searched area.
        return getMvBoxDomainName() + mGetRoundAreaGps.format(lat, lng, latNE, lngNE, radius, filter);
    }

    @Override
    public String getRowPath() {
        // Returned as stored, with no domain prefix. This is a path value, not a request URL.
        return m_getRowPath.getValue();
    }

    @Override
    public String getSVCollectedOpusUrl(boolean detailInfo, int pageindex, int pagesize) {
        // The boolean is sent as 1 for true and 0 for false, so the template's first placeholder
        // always receives a number, never "true" or "false".
        return getMvBoxDomainName() + svCollectedOpusUrl.format(detailInfo ? 1 : 0, pageindex, pagesize);
    }

    @Override
    public String getSVideoAdSenseUrl(long userID) {
        return getMvBoxDomainName() + mGetSVideoAdSenseUrl.format(userID);
    }

    @Override
    public String getSVideoAlterCover(long opusID, String path) {
        return getMvBoxDomainName() + mSVideoAlterCover.format(opusID, path);
    }

    @Override
    public String getSVideoCommentCancelPraiseUrl(long commentId, int opusId) {
        // commentId comes before opusId, the same order as the praise URL, even though the types
        // differ: long for the comment, int for the opus.
        return getMvBoxDomainName() + getSVideoCommentCancelPraiseUrl.format(commentId, opusId);
    }

    @Override
    public String getSVideoCommentDelUrl(long commentId) {
        return getMvBoxDomainName() + getSVideoCommentDelUrl.format(commentId);
    }

    @Override
    public String getSVideoCommentPraiseUrl(long commentId, int opusId) {
        return getMvBoxDomainName() + getSVideoCommentPraiseUrl.format(commentId, opusId);
    }

    @Override
    public String getSVideoCommentUrl(long opusId, int pageIndex, int pageSize, long lastCommentId) {
        // A lastCommentId of 0 means no cursor: the three-placeholder template is used. Any other
        // value, including a negative one, switches to the second template, which takes the cursor
        // as a fourth value. Callers that start from the top must pass exactly 0.
        if (lastCommentId == 0)
            return getMvBoxDomainName() + getSVideoCommentUrl.format(opusId, pageIndex, pageSize);
        else
            return getMvBoxDomainName() + getSVideoWithCommentId.format(opusId, pageIndex, pageSize, lastCommentId);
    }

    @Override
    public String getSVideoDrawPicListByTypeId(int type, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicListByTypeId.format(type, pageIndex, pageSize);
    }

    @Override
    public String getSVideoDrawPicType(int pageIndex, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicType.format(pageIndex, pageSize);
    }

    @Override
    public String getSVideoGiftList(long opusID, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoGiftList.format(opusID, pageIndex, pageSize);
    }

    @Override
    public String getSVideoGiftUserDetail(long opusID, long userID, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoGiftUserDetail.format(opusID, userID, pageIndex, pageSize);
    }

    @Override
    public String getSVideoGoldAward(long feedID, long sessionID) {
        // feedID fills the first placeholder and sessionID the second.
        return getMvBoxDomainName() + getAwardListInfo.format(feedID,sessionID);
    }

    @Override
    public String getSVideoGoodsSelectUrl() {
        return getMvBoxDomainName() + mSVideoGoodSelect.getValue();
    }

    @Override
    public String getSVideoLiveRankUrl(int sourceType, int opusId) {
        return getMvBoxDomainName() +  getSVideoLiveRankUrl.format(sourceType,opusId);
    }

    /**
     * Unlike most paged getters here, pageSize is passed before pageIndex. The template's
     * placeholder order must match this, so swapping the arguments at a call site silently returns
     * a different page.
     */
    @Override
    public String getSVideoMusicRankListUrl(int type, int pageSize, int pageIndex) {
        return getMvBoxDomainName() + getSVideoMusicRankListUrl.format(type,pageSize,pageIndex);
    }

    @Override
    public String getSVideoMusicSearchSugUrl(String keyword, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoMusicSearchSugUrl.format(keyword,pageIndex,pageSize);
    }

    @Override
    public String getSVideoMusicSearchUrl(String keyword, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoMusicSearchUrl.format(keyword,pageIndex,pageSize);
    }

    @Override
    public String getSVideoMyFavoriteListUrl(int type, int pageIndex, int pageSize, int filterTime) {
        return getMvBoxDomainName() + smartVideoMyFavoriteListUrl.format(type, pageIndex, pageSize, filterTime);
    }

    @Override
    public String getSVideoMyWorkListUrl(int type, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + smartVideoMyWorkListUrl.format(type, pageIndex, pageSize);
    }

    @Override
    public String getSVideoPlayCallBack(long opusId, int adType, long adPlayAid, long timestmap, int templateId, String otherMessage) {
        // This is the only getter shown that uses the gold domain. Moving this template to the
        // MvBox domain would change the host that receives the callback.
        return getGoldDomainName()+smartVideoPlayCallBack.format(opusId,adType,adPlayAid,timestmap,templateId,otherMessage);
    }

    @Override
    public String getSVideoPostCommentUrl(long opusId,int maxNotifyUserNum,long oriCommentId, String content, int oriCommentType, long oriTopCommentId, String imageIds, String videoIds, String audioIds, String fileIds, int distance, String location, List<Long> notifyUserIds) {
        // All thirteen values are passed positionally, so the template's placeholders must follow
        // exactly this order. notifyUserIds is handed over as a List object, not expanded, and its
        // text form is left to ConfigItem.format.
        return getMvBoxDomainName() +  getSVideoPostCommentUrl.format(opusId,maxNotifyUserNum,oriCommentId,content,oriCommentType,oriTopCommentId,imageIds,videoIds,
                audioIds,fileIds,distance,location,notifyUserIds);
    }

    @Override
    public String getSVideoPropFavoriteListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() +  getSVideoPropFavoriteListUrl.format(pageIndex,pageSize);
    }

    @Override
    public String getSVideoPropFavoriteUrl(long propId) {
        return getMvBoxDomainName() +  getSVideoPropFavoriteUrl.format(propId);
    }

    @Override
    public String getSVideoPropListUrl(long propTypeId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() +  getSVideoPropListUrl.format(propTypeId,pageIndex,pageSize);
    }

    @Override
    public String getSVideoPropTypeListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() +  getSVideoPropTypeListUrl.format(pageIndex,pageSize);
    }

    @Override
    public String getSVideoRecommendSongByStPropUrl(long[] songIds) {
        // The whole long[] is wrapped as the only element of the argument array, so it fills one
        // placeholder as a single value. It is not spread over several placeholders. How it is
        // rendered as text is decided by ConfigItem.format.
        return getMvBoxDomainName() + mSVideoRecommendSongByStPropUrl.format(new Object[]{songIds});
    }

    @Override
    public String getSVideoSearchRecommendUrl(long time,String word) {
        return getMvBoxDomainName() + sVideoSearchRecommendUrl.format(time, word);
    }

    @Override
    public String getSVideoShareCallbackUrl(String opusID, int type, int platform) {
        // The second placeholder always receives the constant 1, and the caller's type and
        // platform fill the third and fourth. Example: opusID "9", type 2, platform 5 fill the
        // template with 9, 1, 2, 5 in that order.
        return getMvBoxDomainName() + smallVideoShareCallbackUrl.format(opusID, 1, type, platform);
    }

    @Override
    public String getSVideoStickerListUrl(long iMainKind, int iPageIndex, int iPageSize) {
        return getMvBoxDomainName() + getSVideoStickerListUrl.format( iMainKind,  iPageIndex,  iPageSize);
    }

    @Override
    public String getSVideoStickerTypeListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoStickerTypeListUrl.format(pageIndex,pageSize);
    }

    @Override
    public String getSameCodeFaceToFaceUrl(String code, String headUrl, String nickname, long userId) {
        return getMvBoxDomainName() + mSameCodeFaceToFaceUrl.format(code,headUrl,nickname,userId);
    }

    @Override
    public String getSameLocationListUrl(long opusID, String position) {
        return getMvBoxDomainName() + mSameLocationListUrl.format(opusID, position);
    }

    @Override
    public String getSameTemplateSmartVideoList(String opusID, long beginTimestamp) {
        return getMvBoxDomainName() + mSameTemplateSmartVideoListUrl.format(opusID, beginTimestamp);
    }

    @Override
    public String getSaveDiscoverTabIdList(String tabIds, String deleteTabIds) {
        // Both id lists are sent as caller-built strings; this method does no joining or
        // validation.
        return getMvBoxDomainName() + mSaveDiscoverTabIdList.format(tabIds, deleteTabIds);
    }

    @Override
    public String getSaveLinkmanGroupAddDeleteMember(List<Object> objParam) {
        return getMvBoxDomainName() + m_SaveLinkmanGroupAddDeleteMemberUrl.formatList(objParam);
    }

    @Override
    public String getSaveSmartVideoChannelListUrl(String addIdList, String deleteIdList) {
        // The added and deleted channel id strings are passed through unchanged, additions first.
        return getMvBoxDomainName() +  mSaveSmartVideoChannelList.format(addIdList,deleteIdList);
    }

    @Override
    public String getSaveUserInfoUrl(String id, List<Object> objParam) {
        // The id goes into the stored edit-user-info template first, and the result is wrapped in
        // a new, throwaway ConfigItem that objParam then fills. Because of this, m_editUserInfo
        // keeps its placeholders across calls instead of being consumed by the first id. The
        // second constructor argument is passed through exactly as written.
        ConfigItem stringConfig = new ConfigItem(StringFormatUtil.format(m_editUserInfo.getValue(), id), 3);
        return getMvBoxDomainName() + stringConfig.formatList(objParam);
    }

    /**
     * userId fills the first placeholder and noticeState the second.
     */
    @Override
    public String getSaveUserSetting(long userId, int noticeState) {
        return getMvBoxDomainName() + mSaveUserSetting.format(userId,noticeState);
    }

    @Override
    public String getSchoolUrl(List<Object> AreaCode) {
        return getMvBoxDomainName() + m_school.formatList(AreaCode);
    }

    @Override
    public String getScreenrecordFlvMuxerList() {
        // Returned as stored, with no domain prefix.
        return screenrecordFlvMuxerList.getValue();
    }

    @Override
    public String getSearchDynamicListUrl(long topic, int moreResult, String keyword, String sort, int time) {
        return getMvBoxDomainName() +  mSearchDynamicListUrl.format(topic,moreResult,keyword,sort,time);
    }

    @Override
    public String getSearchEsUser(List<Object> objParam) {
        return getMvBoxDomainName() + m_SearchEsUser.formatList(objParam);
    }

    @Override
    public String getSearchFamilyMemberList(List<Object> objParam) {
        return getMvBoxDomainName() + SearchFamilyMember.formatList(objParam);
    }

    @Override
    public String getSearchGroupByNameUrl(String name, int page, int pageSize) {
        return getMvBoxDomainName() + mSearchGroupByNameUrl.format(name, page, pageSize);
    }

    @Override
    public String getSearchKRoom(String roomName, int page, int pageSize) {
        return getMvBoxDomainName() + searchKRoom.format(roomName, page, pageSize);
    }

    @Override
    public String getSearchLinkmanGroup(List<Object> objParam) {
        return getMvBoxDomainName() + m_SearchLinkmanGroupUrl.formatList(objParam);
    }

    @Override
    public String getSearchLinkmanGroupMember(List<Object> objParam) {
        return getMvBoxDomainName() + m_SearchLinkmanGroupMemberUrl.formatList(objParam);
    }

    @Override
    public String getSearchRelationByNameUrl(String name, int page, int pageSize) {
        return getMvBoxDomainName() + mSearchRelationByNameUrl.format(name, page, pageSize);
    }

    @Override
    public String getSearchSpaceWorksInfoUrl(List<Object> list) {
        return getMvBoxDomainName() + searchSpaceWorkInfoUrl.formatList(list);
    }

    @Override
    public String getSearchTogether(String searchTxt) {
        return getMvBoxDomainName() +  mSearchTogether.format(searchTxt);
    }

    @Override
    public String getSearchUrl(List<Object> objParam) {
        return getMvBoxDomainName() + m_searchUrl.formatList(objParam);
    }

    @Override
    public String getSecondClassifyListUrl(long kind) {
        return getMvBoxDomainName() + mGetSecondClassifyList.format(kind);
    }

    @Override
    public String getSeekInfoPath() {
        // Returned as stored, with no domain prefix.
        return m_getSeekInfoPath.getValue();
    }

    @Override
    public String getSegmentAccPcmName() {
        // Returned as stored. Note that the name says Pcm while the field is mSegmentAccName.
        return mSegmentAccName.getValue();
    }

    @Override
    public String getSegmentOrigPcmPath() {
        // Returned as stored, with no domain prefix.
        return mSegmentOrigName.getValue();
    }

    @Override
    public String getSelfGroupChatListByTopUrl(List<Object> objParam) {
        return getMvBoxDomainName() + mSelfGroupChatListByTopUrl.formatList(objParam);
    }

    @Override
    public String getSelfGroupChatListUrl(List<Object> objParam) {
        return getMvBoxDomainName() + mSelfGroupChatListUrl.formatList(objParam);
    }

    @Override
    public String getSendFlower(List<Object> objParam) {
        return getMvBoxDomainName() + m_sendGiftUrl.formatList(objParam);
    }

}
