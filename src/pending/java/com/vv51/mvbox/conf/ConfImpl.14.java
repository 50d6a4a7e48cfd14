package com.vv51.mvbox.conf;

import android.text.TextUtils;
import cache.LottieCachePaths;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.musicbox.space.SingerSpaceFormType;
import com.vv51.mvbox.service.ServiceLifecycle;
import java.util.List;

/**
 * Builds the request URLs and local paths the app uses. Most URL getters follow one pattern:
 * getMvBoxDomainName() is put in front of the relative part that a ConfigItem template fills in.
 * getMakeMoneyPageUrl is the one that uses getWebDomainName() instead. getMetaDataPath and the
 * media codec getters return the stored value with no prefix.
 */
public class ConfImpl implements Conf, ServiceLifecycle {

    private ConfigItem m_mvboxRootPath;
    private ConfigItem m_sdcardRootPath;

    private ConfigItem m_loginIconPath;
    private ConfigItem m_mvboxKscPath;
    private String[] m_liveCachePaths;

    private ConfigItem m_getLoginUrl;
    private ConfigItem m_newModifyPsw;
    private ConfigItem m_getMetaDataPath;

    private ConfigItem m_manamgementRoomListUrl;
    private ConfigItem m_linkmanGroupNumberInfo;
    private ConfigItem m_linkmanUnGroupUrl;

    private ConfigItem liveRemotePkContributionListUrl;
    private ConfigItem getLiveAndOnMicUrl;

    private ConfigItem getLiveInfoByUserIdUrl;

    private ConfigItem getMissingSongFeedbackUrl;

    private ConfigItem getMakeMoneyPageUrl;

    private ConfigItem getLinkmanChangeUrl;

    private ConfigItem getModifyWorkDescUrl;

    private ConfigItem getModifyWorkCoverUrl;

    private ConfigItem getModifyArticlePrivateUrl;

    private ConfigItem getModifyWorkPrivacyUrl;


    private ConfigItem getLiveAttentionUrl;
    private ConfigItem mLiveHourTopUrl;
    private ConfigItem mLiveFansGroupUrl;
    private ConfigItem m_musicLibCategoryInfo;

    private ConfigItem m_musicLibHotlistInfo;

    private ConfigItem m_musicLibSingerListInfo;

    private ConfigItem m_musicLibSongslistInfo;
    private ConfigItem m_musicLibCategoryRecInfo;
    private ConfigItem musicBoxHotListUrl;
    private ConfigItem musicBoxMayLikeListUrl;
    private ConfigItem musicBoxNewMusicListUrl;
    private ConfigItem musicBox35ListUrl;
    private ConfigItem medalWeexUrl;
    private ConfigItem musicListByTabIDUrl;

    private ConfigItem locationByIpUrl;
    private ConfigItem LocationRegion;
    private ConfigItem mLocationByGpsUrl;
    private ConfigItem mVvsingLocationByGpsUrl;

    private ConfigItem musicboxWeexUrl;
    private ConfigItem getMobileResultUrl;

    private ConfigItem mGetLiveCommExtInfo;

    private ConfigItem mGetLiveSingSongList;
    private ConfigItem mGetLiveSingRecentSongList;
    private ConfigItem mGetLiveSingHotSongList;
    private ConfigItem mGetLiveInteractExpressionListUrl;
    private final ConfigItem mListenerSongListUrl;
    private final ConfigItem mLiveSingSwitchUrl;

    private ConfigItem getLiveGuardGiftList;
    private final ConfigItem mGetLiveSingGiftList;
    private final ConfigItem mGetLiveWishGiftList;
    private ConfigItem getMessageSummary;
    private final ConfigItem mLuckyBagConfigUrl;
    private final ConfigItem mMatchRandomPkStateUrl;
    private ConfigItem mLiveYearsPkUrl;
    private ConfigItem mGetLuckyBagDetail;
    private final ConfigItem m_MessageCommentUrl;
    private ConfigItem mLivePkConfig;
    private final ConfigItem mGetLuckyGiftConfigUrl;
    private final ConfigItem m_MaxExNoteNumSingle;
    private final ConfigItem mMusicBoxSongTabList;
    private ConfigItem mGetMatchTaskList;

    private ConfigItem mMusicBoxAddShareCountsUrl;

    private final ConfigItem getLikeCommentUrl;
    private ConfigItem mListenSendCommentUrl;
    private ConfigItem listenWorkCommentCountUrl;

    private ConfigItem listenAvListUrl;

    private ConfigItem moneyTotalSwitchStateUrl;

    private ConfigItem moneyTotalShowStateUrl;

    private ConfigItem moneyTotalHideStateUrl;

    private ConfigItem getMoneyLiveDetailUrl;

    private ConfigItem getMoneyDayDetailUrl;

    private ConfigItem getMoneyDetailUrl;

    private ConfigItem getLiveDrawPicRoom;
    private ConfigItem getLiveDrawPicRoomType;
    private ConfigItem getLiveDrawPicRoomListByTypeId;
    private ConfigItem getLiveDrawPicType;
    private ConfigItem getLiveDrawPicListByTypeId;
    private ConfigItem getLiveExInfo;
    private ConfigItem getLiveRelationsByLiveIDs;
    private ConfigItem getLiveAuthorLineIngByLiveIDs;
    private ConfigItem getLiveMoreMenuUrl;

    private ConfigItem modifyFamilyType;

    private ConfigItem getMsgByCategoryId;

    private ConfigItem getMusicAvPackListUrl;
    private ConfigItem mGetMicNeedAuthStatus;

    private ConfigItem getLiveAuthorInviteState;


    private final ConfigItem mLoginGiveFlowUrl;
    private ConfigItem mGetMicLayoutType;

    private ConfigItem mApplyForJLiveAuthInfo;

    private ConfigItem mediaCodecEncoders;

    private ConfigItem mediaCodecFrameRateMustEqualWithCameraFrameRate;

    private ConfigItem mMusicHotSingerList;

    @Override
    public String getMusicLibCategoryUrl(List<Object> pList) {
        // The caller's list is changed in place. "priority" and "asc" are added after the values
        // it already holds, so the template receives them as its last two arguments. If the same
        // list is passed again, the pair is added a second time.
        pList.add("priority");
        pList.add("asc");
        // With a caller list of [10, 20], formatList receives [10, 20, "priority", "asc"].
        return getMvBoxDomainName() + m_musicLibCategoryInfo.formatList(pList);
    }

    @Override
    public String getMusicCategoryRecommendUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_musicLibCategoryRecInfo.formatList(pList);
    }

    @Override
    public String getMusicLibHotlistUrl(List<Object> pList) {
        // Same in-place addition of the "priority"/"asc" pair as in getMusicLibCategoryUrl. Pass a
        // fresh list on each call.
        pList.add("priority");
        pList.add("asc");
        return getMvBoxDomainName() + m_musicLibHotlistInfo.formatList(pList);
    }

    @Override
    public String getMusicLibSingerListUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_musicLibSingerListInfo.formatList(pList);
    }

    @Override
    public String getMusicLibSongslistUrl(List<Object> pList) {
        // Same in-place addition of the "priority"/"asc" pair as in getMusicLibCategoryUrl. Pass a
        // fresh list on each call.
        pList.add("priority");
        pList.add("asc");
        return getMvBoxDomainName() + m_musicLibSongslistInfo.formatList(pList);
    }

    @Override
    public String getLoginUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_getLoginUrl.formatList(pList);
    }

    /***********LIVE**********/
    @Override
    public String getLiveAttentionList(List<Object> list) {
        return getMvBoxDomainName() + getLiveAttentionUrl.formatList(list);
    }

    @Override
    public String getLiveHourTopUrl(int curPageSize) {
        return getMvBoxDomainName() + mLiveHourTopUrl.format(curPageSize);
    }

    @Override
    public String getLiveFansGroupUrl() {
        return getMvBoxDomainName() + mLiveFansGroupUrl.getValue();
    }

    @Override
    public String getMVboxKscPath() {
        // The path is joined as <sdcard root>/<mvbox root>/<ksc path> with a literal "/" between
        // parts. Any slash already at the edge of a configured value will be doubled.
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue()
                + "/" + m_mvboxKscPath.getValue();
    }

    @Override
    public String[] getLiveCachePaths() {
        // A new array is built on every call, so callers can change the result without touching
        // m_liveCachePaths. An empty configured array gives an empty result.
        String[] sLiveCachePaths = new String[m_liveCachePaths.length];
        for (int i = 0; i < m_liveCachePaths.length; i++) {
            // Each relative entry gets the same <sdcard root>/<mvbox root>/ prefix as the other
            // local paths. For roots "a" and "b" and entry "c", the result is "a/b/c".
            sLiveCachePaths[i] = m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue()
                    + "/" + m_liveCachePaths[i];
        }
        return sLiveCachePaths;
    }

    @Override
    public String getLoginIconPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue()
                + "/" + m_loginIconPath.getValue();
    }

    @Override
    public String getLottieCachePath() {
        // The Lottie path comes from the LottieCachePaths singleton, not from the roots held here.
        return LottieCachePaths.getInstance().getLottieCachePath();
    }

    @Override
    public String getMetaDataPath() {
        // Returned as configured, with no domain or sdcard prefix.
        return m_getMetaDataPath.getValue();
    }

    @Override
    public String getLinkmanUnGroupurl(List<Object> list) {
        return getMvBoxDomainName() + m_linkmanUnGroupUrl.formatList(list);
    }

    @Override
    public String getLinkmanGroupNumberInfo(List<Object> list) {
        return getMvBoxDomainName() + m_linkmanGroupNumberInfo.formatList(list);
    }

    @Override
    public String getManagementRoomListUrl(List<Object> list) {
        return getMvBoxDomainName() + m_manamgementRoomListUrl.formatList(list);
    }

    @Override
    public String getLiveRemotePkContributionListUrl(List<Object> list) {
        return getMvBoxDomainName() + liveRemotePkContributionListUrl.formatList(list);
    }

    @Override
    public String getLiveAndOnMicUrl(String list) {
        // The parameter is a single preformatted String, despite its name. It goes into the
        // template as one argument.
        return getMvBoxDomainName() + getLiveAndOnMicUrl.format(list);
    }

    @Override
    public String getLiveInfoByUserIdUrl(List<Object> list) {
        return getMvBoxDomainName() + getLiveInfoByUserIdUrl.formatList(list);
    }



    @Override
    public String getLinkmanChangeUrl(List<Object> list) {
        return getMvBoxDomainName() + getLinkmanChangeUrl.formatList(list);
    }

    @Override
    public String getModifyWorkDescUrl(String workDesc, String ext, String token) {
        return getMvBoxDomainName() + getModifyWorkDescUrl.format(workDesc, ext, token);
    }

    @Override
    public String getModifyWorkCoverUrl(String workCoverId, String ext) {
        return getMvBoxDomainName() + getModifyWorkCoverUrl.format(workCoverId, ext);
    }

    @Override
    public String getModifyArticlePrivacyUrl(long articleId, int ext) {
        return getMvBoxDomainName() + getModifyArticlePrivateUrl.format(articleId, ext);
    }

    @Override
    public String getModifyWorkPrivacyUrl(String description, String workCoverId, int ext) {
        return getMvBoxDomainName() + getModifyWorkPrivacyUrl.format(description, workCoverId, ext);
    }

    @Override
    public String getMissingSongFeedbackUrl(List<Object> pList) {
        return getMvBoxDomainName() + getMissingSongFeedbackUrl.formatList(pList);
    }

    @Override
    public String getModifyPSWUrl(List<Object> list) {
        return getMvBoxDomainName() + m_newModifyPsw.formatList(list);
    }

    /*****************MUSIC****************/
    @Override
    public String getMusicListByTabIDUrl(long tabid, int offset, int limit) {
        return getMvBoxDomainName() + musicListByTabIDUrl.format(tabid, offset, limit);
    }

    @Override
    public String getMusicBoxHotListUrl(int offset, int limit) {
        return getMvBoxDomainName() + musicBoxHotListUrl.format(offset, limit);
    }

    @Override
    public String getMusicBoxMayLikeListUrl(int offset, int limit) {
        LoginManager mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // The login manager is looked up on every call. The current account ID is appended as the
        // third template argument, after offset and limit.
        return getMvBoxDomainName() + musicBoxMayLikeListUrl.format(offset, limit, mLoginManager.getStringLoginAccountID());
    }

    @Override
    public String getMusicBoxNewMusicListUrl(int offset, int limit) {
        return getMvBoxDomainName() + musicBoxNewMusicListUrl.format(offset, limit);
    }

    @Override
    public String getMusicBox35ListUrl(int offset, int limit, int sort) {
        return getMvBoxDomainName() + musicBox35ListUrl.format(offset, limit, sort);
    }

    @Override
    public String getMedalWeexUrl() {
        return getMvBoxDomainName() + medalWeexUrl.getValue();
    }

    @Override
    public String getMusicListUrl(String singerId, String userId, int curPage, int viewNumber, int sort, SingerSpaceFormType type) {
        String url = "sodin/song/getOriginalSongs.htm";
        // Only a personal-space request in the vvsing build uses the gj endpoint. Every other
        // combination keeps the default path.
        if(type == SingerSpaceFormType.PERSONAL_SPACE &&
                VVApplication.getApplicationLike().isVvsingVersion()){
            url = "sodin/song/gjGetOriginalSongs.htm";
        }
        // The template is chosen by which IDs are present. An empty or null singerId selects the
        // userId-only form, even when userId is also empty.
        if (TextUtils.isEmpty(singerId)) {
            // A new ConfigItem is built on each call. Its argument order must match the names in
            // the braces: userId, curPage, viewNumber, sort.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    url +
                            "?parameter={userId, curPage, viewNumber, sort}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(userId, curPage, viewNumber, sort);
        } else if (TextUtils.isEmpty(userId)) {
            // This branch is reached only when singerId is non-empty and userId is empty.
            // Arguments are singerId, curPage, viewNumber, sort.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    url +
                            "?parameter={singerId, curPage, viewNumber, sort}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, curPage, viewNumber, sort);
        } else {
            // Both IDs are non-empty here, so both go into the URL: singerId first, then userId.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    url +
                            "?parameter={singerId, userId, curPage, viewNumber, sort}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, userId, curPage, viewNumber, sort);
        }
    }

    @Override
    public String getMusicAlbumsListUrl(String singerId, String userId, int curPage, int viewNumber) {
        // The selection rule is the same as in getMusicListUrl. An empty singerId falls back to
        // the userId form, even if userId is empty too.
        if (TextUtils.isEmpty(singerId)) {
            // The arguments must follow the brace order userId, curPage, viewNumber.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    "sodin/song/getAlbums.htm" +
                            "?parameter={userId, curPage, viewNumber}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(userId, curPage, viewNumber);
        } else if (TextUtils.isEmpty(userId)) {
            ConfigItem mSingerIdInfo = new ConfigItem(
                    "sodin/song/getAlbums.htm" +
                            "?parameter={singerId, curPage, viewNumber}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, curPage, viewNumber);
        } else {
            // Both IDs are present, so both are sent, with singerId first.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    "sodin/song/getAlbums.htm" +
                            "?parameter={singerId, userId, curPage, viewNumber}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, userId, curPage, viewNumber);
        }
    }

    @Override
    public String getMusicBoxTabList() {
        return getMvBoxDomainName() + mMusicBoxSongTabList.getValue();
    }

    @Override
    public String getMusicBoxAddSharedCountsUrl(List<Object> pList) {
        return getMvBoxDomainName() + mMusicBoxAddShareCountsUrl.formatList(pList);
    }

    /********************Location**********************/
    @Override
    public String getLocationByIpUrl() {
        return getMvBoxDomainName() + locationByIpUrl.getValue();
    }

    @Override
    public String getLocationRegion(String longitude, String latitude) {
        return getMvBoxDomainName() + LocationRegion.format(longitude, latitude);
    }

    @Override
    public String getLocationByGpsUrl(String longitude, String latitude) {
        // The vvsing build resolves GPS locations through its own template. Both templates take
        // longitude then latitude as strings.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            return getMvBoxDomainName() + mVvsingLocationByGpsUrl.format(longitude, latitude);
        }
        return getMvBoxDomainName() + mLocationByGpsUrl.format(longitude, latitude);
    }

    /********************MusicBox**********************/
    @Override
    public String getMusicBoxWeexUrl() {
        return getMvBoxDomainName() + musicboxWeexUrl.getValue();
    }

    @Override
    public String getMobileResultUrl(String mobileNum) {
        return getMvBoxDomainName() + getMobileResultUrl.format(mobileNum);
    }

    @Override
    public String getLikeCommentUrl(List<Object> list) {
        return getMvBoxDomainName() + getLikeCommentUrl.formatList(list);
    }

    @Override
    public String getListenSendCommentUrl(List<Object> list) {
        return getMvBoxDomainName() + mListenSendCommentUrl.formatList(list);
    }

    @Override
    public String getListenWorkCommentCount(long workId) {
        return getMvBoxDomainName() + listenWorkCommentCountUrl.format(workId);
    }

    @Override
    public String getListenerSongListUrl(long userID, int offset, int limit) {
        return getMvBoxDomainName() + mListenerSongListUrl.format(userID, offset, limit);
    }

    @Override
    public String getListenAvListUrl() {
        return getMvBoxDomainName() + listenAvListUrl.getValue();
    }

    @Override
    public String getMoneyTotalSwitchStateUrl(long userId) {
        return getMvBoxDomainName() + moneyTotalSwitchStateUrl.format(userId);
    }

    @Override
    public String getMoneyTotalShowStateUrl(long userId) {
        return getMvBoxDomainName() + moneyTotalShowStateUrl.format(userId);
    }

    @Override
    public String getMoneyTotalHideStateUrl(long userId) {
        return getMvBoxDomainName() + moneyTotalHideStateUrl.format(userId);
    }

    @Override
    public String getMoneyLiveDetailUrl(long userId, long otherId, long liveId, int showType, int queryType) {
        return getMvBoxDomainName() + getMoneyLiveDetailUrl.format(userId, otherId, liveId, showType, queryType);
    }

    @Override
    public String getMoneyDayDetailUrl(long userId, long otherId, int showType, int queryType) {
        return getMvBoxDomainName() + getMoneyDayDetailUrl.format(userId, otherId, showType, queryType);
    }

    @Override
    public String getMoneyDetailUrl(long userId, long otherId, int showType, int queryType) {
        return getMvBoxDomainName() + getMoneyDetailUrl.format(userId, otherId, showType, queryType);
    }

    @Override
    public String getLiveDrawPicRoom() {
        return getMvBoxDomainName() + getLiveDrawPicRoom.getValue();
    }

    @Override
    public String getLiveDrawPicRoomType() {
        return getMvBoxDomainName() + getLiveDrawPicRoomType.getValue();
    }

    @Override
    public String getLiveDrawPicRoomListByTypeId(int typeId, int offset, int limit) {
        return getMvBoxDomainName() + getLiveDrawPicRoomListByTypeId.format(typeId, offset, limit);
    }

    @Override
    public String getLiveDrawPicType() {
        return getMvBoxDomainName() + getLiveDrawPicType.getValue();
    }

    @Override
    public String getLiveDrawPicListByTypeId(int typeId, int offset, int limit) {
        return getMvBoxDomainName() + getLiveDrawPicListByTypeId.format(typeId, offset, limit);
    }

    @Override
    public String getLiveExInfo(long liveId) {
        return getMvBoxDomainName() + getLiveExInfo.format(liveId);
    }

    @Override
    public String getLiveRelationsByLiveIDs(final List<Long> lives) {
        // This writes the IDs as a bracketed, comma-separated list with no spaces, which is then
        // passed as one template argument. [12, 34, 56] becomes "[12,34,56]". An empty list gives
        // "[]", and a null element is written as "null".
        StringBuilder sBuilder = new StringBuilder().append("[");
        for (int i = 0; i < lives.size(); i++) {
            if (lives.size() == 1) {
                sBuilder.append(lives.get(i));
            } else if (i == lives.size() - 1) {
                sBuilder.append(lives.get(i));
            } else {
                sBuilder.append(lives.get(i)).append(",");
            }
        }
        // The closing bracket is added after the loop, so it is present even when no IDs were
        // written.
        sBuilder.append("]");
        return getMvBoxDomainName() + getLiveRelationsByLiveIDs.format(sBuilder.toString());
    }

    @Override
    public String getLiveAuthorLineIngByLiveIDs(final List<Long> lives) {
        // The IDs are written in the same bracketed, comma-separated form as in
        // getLiveRelationsByLiveIDs. [7] becomes "[7]" and an empty list becomes "[]".
        StringBuilder sBuilder = new StringBuilder().append("[");
        for (int i = 0; i < lives.size(); i++) {
            if (lives.size() == 1) {
                sBuilder.append(lives.get(i));
            } else if (i == lives.size() - 1) {
                sBuilder.append(lives.get(i));
            } else {
                sBuilder.append(lives.get(i)).append(",");
            }
        }
        sBuilder.append("]");
        return getMvBoxDomainName() + getLiveAuthorLineIngByLiveIDs.format(sBuilder.toString());
    }

    @Override
    public String getLiveMoreMenuUrl() {
        return getMvBoxDomainName() + getLiveMoreMenuUrl.getValue();
    }

    @Override
    public String getModifyFamilyTypeUrl(long fId, int type) {
        return getMvBoxDomainName() + modifyFamilyType.format(fId, type);
    }

    @Override
    public String getMessageCommentUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_MessageCommentUrl.formatList(pList);
    }

    @Override
    public Integer getMaxExNoteNumSingle() {
        // Reads the configured value as a number, not a URL, so no domain is added.
        return m_MaxExNoteNumSingle.getIntValue();
    }

    /************Message****************/
    @Override
    public String getMsgByCategoryId(int typeId, long userId, int offset) {
        return getMvBoxDomainName() + getMsgByCategoryId.format(typeId, userId, offset);
    }

    /************关于小视频****************/

    @Override
    public String getMusicAvPackListUrl() {
        return getMvBoxDomainName() + getMusicAvPackListUrl.getValue();
    }

    @Override
    public String getMicNeedAuthStatus(long roomId, int authLabel) {
        return getMvBoxDomainName() + mGetMicNeedAuthStatus.format(roomId, authLabel);
    }

    @Override
    public String getLiveAuthorInviteState() {
        return getMvBoxDomainName() + getLiveAuthorInviteState.getValue();
    }

    @Override
    public String getMessageSummary(long userID, int offset) {
        return getMvBoxDomainName() + getMessageSummary.format(userID, offset);
    }

    @Override
    public String getLiveInteractExpressionList() {
        return getMvBoxDomainName() + mGetLiveInteractExpressionListUrl.getValue();
    }

    @Override
    public String getLiveYearsPkUrl(long userID, long liveId) {
        return getMvBoxDomainName() + mLiveYearsPkUrl.format(userID, liveId);
    }

    @Override
    public String getLiveGuardGiftList(int offset, int limit) {
        return getMvBoxDomainName() + getLiveGuardGiftList.format(offset, limit);
    }

    @Override
    public String getLiveSingGiftList(int offset, int limit) {
        return getMvBoxDomainName() + mGetLiveSingGiftList.format(offset, limit);
    }

    @Override
    public String getLiveWishGiftList(int offset, int limit) {
        return getMvBoxDomainName() + mGetLiveWishGiftList.format(offset, limit);
    }

    @Override
    public String getLuckyBagConfigUrl() {
        return getMvBoxDomainName() + mLuckyBagConfigUrl.getValue();
    }

    @Override
    public String getLoginGiveFlowUrl(long joinId) {
        return getMvBoxDomainName() + mLoginGiveFlowUrl.format(joinId);
    }

    @Override
    public String getLiveSingSwitchUrl(long anchorId, long roomId, int opType, Integer byTime) {
        // byTime is a boxed Integer, and it is handed to format exactly as received, including
        // null.
        return getMvBoxDomainName() + mLiveSingSwitchUrl.format(anchorId, roomId, opType, byTime);
    }

    @Override
    public String getMatchRandomPkState(long userID) {
        return getMvBoxDomainName() + mMatchRandomPkStateUrl.format(userID);
    }

    @Override
    public String getLuckyBagDetail(long luckyBagId, String host) {
        // The host argument is inserted by the template as a parameter. The domain prefix still
        // comes from getMvBoxDomainName.
        return getMvBoxDomainName() + mGetLuckyBagDetail.format(luckyBagId, host);
    }

    @Override
    public String getLivePkConfig() {
        return getMvBoxDomainName() + mLivePkConfig.getValue();
    }

    @Override
    public String getLuckyGiftConfigUrl() {
        return getMvBoxDomainName() + mGetLuckyGiftConfigUrl.getValue();
    }

    @Override
    public String getMicLayoutType() {
        return getMvBoxDomainName() + mGetMicLayoutType.getValue();
    }

    @Override
    public String getMatchTaskList(long userId) {
        return getMvBoxDomainName() + mGetMatchTaskList.format(userId);
    }

    @Override
    public String getLiveSingSongList(long anchorId, int offset, int limit, int orderBy) {
        return getMvBoxDomainName() + mGetLiveSingSongList.format(anchorId, offset, limit, orderBy);
    }

    @Override
    public String getLiveSingRecentSongList(long anchorId, int hours) {
        return getMvBoxDomainName() + mGetLiveSingRecentSongList.format(anchorId, hours);
    }

    @Override
    public String getLiveSingHotSongList(long anchorId, int hours, int limit, int orderBy) {
        return getMvBoxDomainName() + mGetLiveSingHotSongList.format(anchorId, hours, limit, orderBy);
    }

    @Override
    public String getLiveCommExtInfo(long liveId) {
        return getMvBoxDomainName() + mGetLiveCommExtInfo.format(liveId);
    }

    @Override
    public String getMakeMoneyPageUrl() {
        // This page is built on the web domain, not the mvbox domain used by the other URL
        // getters.
        return getWebDomainName() + getMakeMoneyPageUrl.getValue();
    }

    @Override
    public String getLiveAuthInfo(String liveId, String screen) {
        return getMvBoxDomainName() + mApplyForJLiveAuthInfo.format(liveId, screen);
    }

    @Override
    public String getMediaCodecEncoders() {
        // This is a raw configuration value, not a URL, so it is returned without a prefix.
        return mediaCodecEncoders.getValue();
    }

    @Override
    public String getMediaCodecFrameRateMustEqualWithCameraFrameRate() {
        // This is also a raw configuration value, returned as a String without a prefix.
        return mediaCodecFrameRateMustEqualWithCameraFrameRate.getValue();
    }

    @Override
    public String getMusicHotSingerList(int offset, int limit) {
        return getMvBoxDomainName() + mMusicHotSingerList.format(offset, limit);
    }
}
