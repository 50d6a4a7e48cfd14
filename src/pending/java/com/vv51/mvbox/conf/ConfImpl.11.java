package com.vv51.mvbox.conf;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import dynamic.DynamicCommentArgs;

/**
 * Most getters below build a request URL by concatenating getMvBoxDomainName() with a template
 * from one ConfigItem field, filled positionally by formatWithArgs or formatWithList. A few return
 * the item unprefixed, and those must stay that way.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    /**
     * Each field holds one configured template or value. Reordering placeholders in a template
     * means changing every caller's argument order in step.
     */
    private ConfigItem getConfInfoUrl;
    private ConfigItem m_crashPath;
    private ConfigItem m_collectionSongslist;
    private ConfigItem m_delCollectionSongslist;
    private ConfigItem m_commentDelete;
    private ConfigItem connectmic;
    private ConfigItem connectMicBlackList;
    private ConfigItem m_mvboxRootPath;
    private ConfigItem m_sdcardRootPath;
    private ConfigItem m_GetDeleteUserPhotosUrl;
    private ConfigItem m_GetDeleteWorksUrl;
    private ConfigItem mDiscoverFaceUrl;
    private ConfigItem mDiscoverAreaUrl;
    private ConfigItem m_CreateLinkmanGroupUrl;
    private ConfigItem m_DeleteLinkmanGroupUrl;
    /**
     * These items are final and so assigned exactly once during construction. The rest may be
     * reassigned after it.
     */
    private final ConfigItem mGetCreateGooglePlayOrderUrlInfo;
    private final ConfigItem mGetConsumeGoogleOrderUrlInfo;
    private final ConfigItem mGetConsumeGoogleOrderUrlInfo2;
    private ConfigItem mContributeFirstUrl;
    private ConfigItem m_discover36003;
    private ConfigItem m_discover36003Next;
    private ConfigItem m_discoverOther;
    private ConfigItem m_infoChorusInvitationUrl;
    private ConfigItem m_infoChorusParticipationUrl;
    private ConfigItem m_infoDeleteChorusInvaitation;
    private ConfigItem m_infoDeleteChorusInvitationAll;
    private ConfigItem m_infoDeleteChrousParticipation;
    private ConfigItem m_infoDeleteChrousParticipationAll;
    private ConfigItem mChorusUserNumData;
    private ConfigItem discoverWorkAddFlower;
    private ConfigItem m_collectionRoomListUrl;
    private ConfigItem m_collectRoomUrl;
    private ConfigItem m_collectWorkUrl;
    private ConfigItem m_deleteVisitedRoomRecordUrl;
    private ConfigItem m_CurPage;
    private ConfigItem commitBindWXAuthInfoUrl;
    private ConfigItem discoverPullNewHelpUrl;
    private ConfigItem deleteBuyOrderByID;
    private ConfigItem deleteUserDrawOrUserExchangeByID;
    private ConfigItem discoverStyle5;
    private final ConfigItem deleteRoomPhotoUrl;
    private ConfigItem getCreateFamilyUrl;
    private ConfigItem getCreateFamilyRoomUrl;
    private ConfigItem getDismissFamilyUrl;
    private ConfigItem m_configTitleList;
    private ConfigItem getCompetitionEditPageUrl;
    private ConfigItem deleteDynamicUrl;
    private ConfigItem deleteAccompanyUrl;
    private ConfigItem m_ContributionListUrl;
    private ConfigItem getCityDataList;
    private ConfigItem cityInfoByProvinceUrl;
    private ConfigItem getConfigGiftOtherListByTypeUrl;
    private ConfigItem deleteRecentWorkUrl;
    private ConfigItem deleteRecentRoomUrl;
    private ConfigItem deleteRecentLiveUrl;
    private ConfigItem getCustomEmoticonListUrl;
    private ConfigItem getDelCustomTagUrl;
    private ConfigItem getCollectCollectionsByUserIDUrl;
    private ConfigItem getCommentsByCollectionIdUrl;
    private ConfigItem getDeleteCommentInCollectionUrl;
    private ConfigItem mCreateAlbumUrl;
    private ConfigItem getDeleteWorkCollectionUrl;
    private ConfigItem deleteAlbumWorksUrl;
    private ConfigItem mDeleteAlbumWorksNewUrl;
    private ConfigItem ContributeDisplayUrl;
    private ConfigItem ContributeUrl;
    private ConfigItem ContributeRecommendUrl;
    private ConfigItem getDeleteArticleUrl;
    private ConfigItem mGetCommentArticleUrl;
    private ConfigItem getCommentVideoUrl;
    private ConfigItem getClearReportUrl;
    private ConfigItem getCoverConfigInfoList;
    private ConfigItem CreateAnalysisTask;
    private ConfigItem DeleteMomentsUrl;
    private ConfigItem DelDynamicCommentUrl;
    private ConfigItem DelDynamicShareCommentUrl;
    private ConfigItem mCreateTopicBatch;
    private ConfigItem mCreateTopic;
    private ConfigItem collectArticle;
    private ConfigItem mGetContactNoteList;
    private ConfigItem mGetContactNoteListAll;
    private ConfigItem getDNDOpenList;
    private ConfigItem getDNDChangeList;
    private ConfigItem displayPageWorkBoardUrl;
    private ConfigItem copyArticleUrl;
    private ConfigItem discoverGroupPullNewShareUrl;
    private ConfigItem mCreatorWeexInfo;
    private ConfigItem deleteSmartVideoMomentsUrl;
    private ConfigItem getConfigGiftInfo;
    private ConfigItem mDiscernTaskInfoUrl;
    private ConfigItem mGetCollectionNameUrl;
    private ConfigItem mDeleteFromCollectionIdUrlNew;
    private final ConfigItem mCreateOrJoinFaceToFaceUrl;
    private final ConfigItem mDeleteFansUrl;
    private final ConfigItem mGetClassifyPageUrl;
    private final ConfigItem mCloudLiveInfoListUrl;
    private final ConfigItem mCloudLiveInfoByPreviewId;
    private final ConfigItem mClickOnlineUserList;
    private ConfigItem mDeleteChannel;

    /**
     * Plain concatenation with no separator added, so a template must join correctly onto whatever
     * getMvBoxDomainName() returns. The List overloads pass the caller's list straight through, so
     * the caller owns its element order.
     */
    @Override
    public String getChorusInvitationUrl(List<Object> param) {
        return getMvBoxDomainName() + m_infoChorusInvitationUrl.formatWithList(param);
    }

    @Override
    public String getChorusParticipationUrl(List<Object> param) {
        return getMvBoxDomainName() + m_infoChorusParticipationUrl.formatWithList(param);
    }

    @Override
    public String getChorusUserNumUrl(String chorusId) {
        return getMvBoxDomainName() + mChorusUserNumData.formatWithArgs(chorusId);
    }

    /**
     * Builds the six positional arguments in the fixed order id, code, startId, parentId, pageNum,
     * pageSize. Sentinel inputs are replaced by null before formatting.
     */
    @Override
    public String getCityDataList(String id, String code, Long startId, Long parentId, int pageNum, int pageSize) {
        String queryId = id;
        String queryCode = code;
        Long start = startId;
        Long parent = parentId;
        // An empty or null id also drops code, even when code is non-empty. The two are only ever
        // sent together. For example, id "" with code "110000" sends neither.
        if (TextUtils.isEmpty(id)) {
            queryId = null;
            queryCode = null;
        }
        // negative ids are sent as absent parameters
        Long queryParentId = parent;
        // parent is unboxed here, so a null parentId throws NullPointerException rather than being
        // treated as absent. Callers must pass -1 (or any negative) to omit it. Zero is kept and
        // sent as 0.
        if (parent.longValue() < 0) {
            queryParentId = null;
        }
        Long queryStartId = start;
        // The same unboxing rule applies: startId must not be null, and only values below 0 are
        // omitted. For example, startId -1 becomes null, while 0 and 25 are sent unchanged.
        if (start.longValue() < 0) {
            queryStartId = null;
        }
        // Insertion order is the placeholder order of the template. Null entries stand for the
        // omitted parameters and must stay in place so later values keep their positions.
        List<Object> par = new ArrayList<Object>();
        par.add(queryId);
        par.add(queryCode);
        par.add(queryStartId);
        par.add(queryParentId);
        par.add(pageNum);
        par.add(pageSize);
        return getMvBoxDomainName() + getCityDataList.formatWithList(par);
    }

    @Override
    public String getCityInfoByProvinceUrl(long code) {
        return getMvBoxDomainName() + cityInfoByProvinceUrl.formatWithArgs(code);
    }

    @Override
    public String getClassifyPageUrl(int classifyId) {
        return getMvBoxDomainName() + mGetClassifyPageUrl.formatWithArgs(classifyId);
    }

    @Override
    public String getClearReportUrl(int cmd, String reportId) {
        return getMvBoxDomainName() + getClearReportUrl.formatWithArgs(cmd, reportId);
    }

    @Override
    public String getClickOnlineUserListUrl(long roomId, long selfId, int keyWord, int pageNum, int pageSize) {
        return getMvBoxDomainName() + mClickOnlineUserList.formatWithArgs(roomId, selfId, keyWord, pageNum, pageSize);
    }

    @Override
    public String getCloudLiveInfoByPreviewId(long previewId) {
        return getMvBoxDomainName() + mCloudLiveInfoByPreviewId.formatWithArgs(previewId);
    }

    @Override
    public String getCloudLiveInfoList(int pageNum, int pageSize) {
        return getMvBoxDomainName() + mCloudLiveInfoListUrl.formatWithArgs(pageNum, pageSize);
    }

    @Override
    public String getCollectArticle(String articleId) {
        return getMvBoxDomainName() + collectArticle.formatWithArgs(articleId);
    }

    @Override
    public String getCollectCollectionsByUserIDUrl(String userId, int page, int itemNum, int kind) {
        return getMvBoxDomainName() + getCollectCollectionsByUserIDUrl.formatWithArgs(userId, page, itemNum, kind);
    }

    @Override
    public String getCollectRoomUrl(List<Object> param) {
        return getMvBoxDomainName() + m_collectRoomUrl.formatWithList(param);
    }

    @Override
    public String getCollectWorkListUrl(List<Object> param) {
        return getMvBoxDomainName() + m_collectWorkUrl.formatWithList(param);
    }

    @Override
    public String getCollectionName(int collectionId) {
        return getMvBoxDomainName() + mGetCollectionNameUrl.formatWithArgs(collectionId);
    }

    @Override
    public String getCollectionRoomListUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_collectionRoomListUrl.formatWithList(conditions);
    }

    @Override
    public String getCollectionSongslistUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_collectionSongslist.formatWithList(conditions);
    }

    @Override
    public String getCommentArticleUrl(List<Object> param) {
        return getMvBoxDomainName() + mGetCommentArticleUrl.formatWithList(param);
    }

    @Override
    public String getCommentDelete(List<Object> conditions) {
        return getMvBoxDomainName() + m_commentDelete.formatWithList(conditions);
    }

    @Override
    public String getCommentVideoUrl(List<Object> param) {
        return getMvBoxDomainName() + getCommentVideoUrl.formatWithList(param);
    }

    @Override
    public String getCommentsByCollectionIdUrl(Long collectionId, Integer pageNum, Integer pageSize) {
        return getMvBoxDomainName() + getCommentsByCollectionIdUrl.formatWithArgs(collectionId, pageNum, pageSize);
    }

    @Override
    public String getCommitBindWXAuthInfoUrl(List<Object> conditions) {
        return getMvBoxDomainName() + commitBindWXAuthInfoUrl.formatWithList(conditions);
    }

    @Override
    public String getCompetitionEditPageUrl(long competitionId) {
        return getMvBoxDomainName() + getCompetitionEditPageUrl.formatWithArgs(competitionId);
    }

    /**
     * Returns whatever load() yields. No domain is added, because this is configuration data
     * rather than a URL.
     */
    @Override
    public String getConfData() {
        return load();
    }

    @Override
    public String getConfInfoUrl() {
        return getMvBoxDomainName() + getConfInfoUrl.getString();
    }

    @Override
    public String getConfigGiftInfo(long type) {
        return getMvBoxDomainName() + getConfigGiftInfo.formatWithArgs(type);
    }

    @Override
    public String getConfigGiftOtherListByType(int type) {
        return getMvBoxDomainName() + getConfigGiftOtherListByTypeUrl.formatWithArgs(type);
    }

    @Override
    public String getConfigTitleList() {
        return getMvBoxDomainName() + m_configTitleList.getString();
    }

    /**
     * Returned exactly as configured, without the domain prefix. The item is not treated as a path
     * here.
     */
    @Override
    public String getConnectMicBlackList() {
        return connectMicBlackList.getString();
    }

    /**
     * Returned unprefixed, like getConnectMicBlackList().
     */
    @Override
    public String getConnectmic() {
        return connectmic.getString();
    }

    /**
     * The three arguments fill the template in the order id, json, token. The two consume variants
     * differ only in which template they use, so keep them pointing at separate items.
     */
    @Override
    public String getConsumeGoogleOrderUrl(@NonNull String id, @NonNull String json, @NonNull String token) {
        return getMvBoxDomainName() + mGetConsumeGoogleOrderUrlInfo.formatWithArgs(id, json, token);
    }

    @Override
    public String getConsumeGoogleOrderUrl2(@NonNull String id, @NonNull String json, @NonNull String token) {
        return getMvBoxDomainName() + mGetConsumeGoogleOrderUrlInfo2.formatWithArgs(id, json, token);
    }

    @Override
    public String getContactNoteList(long userId, int pageNum) {
        return getMvBoxDomainName() + mGetContactNoteList.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getContactNoteListAll(long userId, int pageNum) {
        return getMvBoxDomainName() + mGetContactNoteListAll.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getContributeDisplayUrl(long userId) {
        return getMvBoxDomainName() + ContributeDisplayUrl.formatWithArgs(userId);
    }

    @Override
    public String getContributeFirstUrl(List<Object> conditions) {
        return getMvBoxDomainName() + mContributeFirstUrl.formatWithList(conditions);
    }

    @Override
    public String getContributeRecommendUrl(long userId, int pageSize) {
        return getMvBoxDomainName() + ContributeRecommendUrl.formatWithArgs(userId, pageSize);
    }

    @Override
    public String getContributeUrl(long userId, int pageNum) {
        return getMvBoxDomainName() + ContributeUrl.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getContributionListUrl(long userId) {
        return getMvBoxDomainName() + m_ContributionListUrl.formatWithArgs(userId);
    }

    @Override
    public String getCopyArticleUrl(long id) {
        return getMvBoxDomainName() + copyArticleUrl.formatWithArgs(id);
    }

    @Override
    public String getCoverConfigInfoList() {
        return getMvBoxDomainName() + getCoverConfigInfoList.getString();
    }

    /**
     * This is a filesystem path, not a URL. No domain is added, and the three items are joined
     * with "/". For example, "/sdcard", "mvbox" and "crash" give "/sdcard/mvbox/crash", so the
     * items themselves should not carry leading or trailing slashes.
     */
    @Override
    public String getCrashPath() {
        return m_sdcardRootPath.getString() + "/" + m_mvboxRootPath.getString() + "/" + m_crashPath.getString();
    }

    /**
     * workNames is collapsed into a single string by StringUtils.joinList before formatting. It
     * therefore fills one placeholder, and pageNum and pageSize follow it.
     */
    @Override
    public String getCreateAlbumUrl(String name, String desc, String coverUrl, ArrayList<String> workIds, ArrayList<String> workNames, int pageNum, int pageSize) {
        return getMvBoxDomainName() + mCreateAlbumUrl.formatWithArgs(name, desc, coverUrl, workIds, StringUtils.joinList(workNames), pageNum, pageSize);
    }

    @Override
    public String getCreateAnalysisTaskUrl() {
        return getMvBoxDomainName() + CreateAnalysisTask.getString();
    }

    @Override
    public String getCreateFamilyRoomUrl(List<Object> conditions) {
        return getMvBoxDomainName() + getCreateFamilyRoomUrl.formatWithList(conditions);
    }

    @Override
    public String getCreateFamilyUrl(List<Object> conditions) {
        return getMvBoxDomainName() + getCreateFamilyUrl.formatWithList(conditions);
    }

    /**
     * The varargs array is forwarded as-is, so the number and order of condition values must match
     * the template exactly.
     */
    @Override
    public String getCreateGooglePlayOrderUrl(Object... condition) {
        return getMvBoxDomainName() + mGetCreateGooglePlayOrderUrlInfo.formatWithArgs(condition);
    }

    @Override
    public String getCreateLinkmanGroup(List<Object> conditions) {
        return getMvBoxDomainName() + m_CreateLinkmanGroupUrl.formatWithList(conditions);
    }

    @Override
    public String getCreateOrJoinFaceToFaceUrl(String roomId, String userId, String securityCode, long type) {
        return getMvBoxDomainName() + mCreateOrJoinFaceToFaceUrl.formatWithArgs(roomId, userId, securityCode, type);
    }

    @Override
    public String getCreateTopicBatchUrl(String topicName, int count, String role) {
        return getMvBoxDomainName() + mCreateTopicBatch.formatWithArgs(topicName, count, role);
    }

    @Override
    public String getCreateTopicUrl(String topicName) {
        return getMvBoxDomainName() + mCreateTopic.formatWithArgs(topicName);
    }

    @Override
    public String getCreatorUrl() {
        return getMvBoxDomainName() + mCreatorWeexInfo.getString();
    }

    /**
     * Read as an int from configuration, not a URL, so no domain is involved.
     */
    @Override
    public int getCurPage() {
        return m_CurPage.getInt();
    }

    @Override
    public String getCustomEmoticonList(String userId, int pageCode) {
        return getMvBoxDomainName() + getCustomEmoticonListUrl.formatWithArgs(userId, pageCode);
    }

    @Override
    public String getDNDChangeList(long userId, int pageNum) {
        return getMvBoxDomainName() + getDNDChangeList.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getDNDOpenList(long userId, int pageNum) {
        return getMvBoxDomainName() + getDNDOpenList.formatWithArgs(userId, pageNum);
    }

    /**
     * Fixed at 360 and 640 in that order. This comes from no configuration item, so changing it
     * here changes every caller.
     */
    @Override
    public Pair2<Integer, Integer> getDefaultMVResolution() {
        return new Pair2<>(360, 640);
    }

    @Override
    public String getDelCustomTagUrl(long exchangeTagId) {
        return getMvBoxDomainName() + getDelCustomTagUrl.formatWithArgs(exchangeTagId);
    }

    @Override
    public String getDelDynamicCommentUrl(long traceCommentId) {
        return getMvBoxDomainName() + DelDynamicCommentUrl.formatWithArgs(traceCommentId);
    }

    @Override
    public String getDelDynamicShareCommentUrl(long commentIndexId) {
        return getMvBoxDomainName() + DelDynamicShareCommentUrl.formatWithArgs(commentIndexId);
    }

    @Override
    public String getDeleteAccompanyUrl(String id, String userId) {
        return getMvBoxDomainName() + deleteAccompanyUrl.formatWithArgs(id, userId);
    }

    /**
     * workIds is joined into one string by StringUtils.joinList and fills a single placeholder
     * after albumId.
     */
    @Override
    public String getDeleteAlbumWorksUrl(Long albumId, ArrayList<String> workIds) {
        return getMvBoxDomainName() + deleteAlbumWorksUrl.formatWithArgs(albumId, StringUtils.joinList(workIds));
    }

    @Override
    public String getDeleteArticleUrl(long articleId) {
        return getMvBoxDomainName() + getDeleteArticleUrl.formatWithArgs(articleId);
    }

    @Override
    public String getDeleteBuyOrderByID(List<Object> conditions) {
        return getMvBoxDomainName() + deleteBuyOrderByID.formatWithList(conditions);
    }

    @Override
    public String getDeleteChannel(long id) {
        return getMvBoxDomainName() + mDeleteChannel.formatWithArgs(id);
    }

    @Override
    public String getDeleteChorusInvitation(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChorusInvaitation.formatWithList(param);
    }

    @Override
    public String getDeleteChorusInvitationAll(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChorusInvitationAll.formatWithList(param);
    }

    @Override
    public String getDeleteChrousParticipation(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChrousParticipation.formatWithList(param);
    }

    @Override
    public String getDeleteChrousParticipationAll(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChrousParticipationAll.formatWithList(param);
    }

    @Override
    public String getDeleteCollectionSongslistUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_delCollectionSongslist.formatWithList(conditions);
    }

    @Override
    public String getDeleteCommentInCollectionUrl(Long id) {
        return getMvBoxDomainName() + getDeleteCommentInCollectionUrl.formatWithArgs(id);
    }

    @Override
    public String getDeleteDynamicUrl(String dynamicId, String userId, int from) {
        return getMvBoxDomainName() + deleteDynamicUrl.formatWithArgs(dynamicId, userId, from);
    }

    @Override
    public String getDeleteFansUrl(String userId) {
        return getMvBoxDomainName() + mDeleteFansUrl.formatWithArgs(userId);
    }

    @Override
    public String getDeleteLinkmanGroup(List<Object> conditions) {
        return getMvBoxDomainName() + m_DeleteLinkmanGroupUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteMomentsUrl(long dynamicId, long userId) {
        return getMvBoxDomainName() + DeleteMomentsUrl.formatWithArgs(dynamicId, userId);
    }

    @Override
    public String getDeleteRecentLiveUrl(long showId) {
        return getMvBoxDomainName() + deleteRecentLiveUrl.formatWithArgs(showId);
    }

    @Override
    public String getDeleteRecentRoomUrl(long roomId) {
        return getMvBoxDomainName() + deleteRecentRoomUrl.formatWithArgs(roomId);
    }

    @Override
    public String getDeleteRecentWorkUrl(List<Object> conditions) {
        return getMvBoxDomainName() + deleteRecentWorkUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteRoomPhotoUrl(List<Object> conditions) {
        return getMvBoxDomainName() + deleteRoomPhotoUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteSmartVideoMomentsUrl(String id) {
        return getMvBoxDomainName() + deleteSmartVideoMomentsUrl.formatWithArgs(id);
    }

    @Override
    public String getDeleteUserDrawOrUserExchangeByID(List<Object> conditions) {
        return getMvBoxDomainName() + deleteUserDrawOrUserExchangeByID.formatWithList(conditions);
    }

    @Override
    public String getDeleteUserPhotosUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_GetDeleteUserPhotosUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteVisitedRoomRecordUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_deleteVisitedRoomRecordUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteWorkCollectionUrl(long id) {
        return getMvBoxDomainName() + getDeleteWorkCollectionUrl.formatWithArgs(id);
    }

    /**
     * This and the next method have near-identical names but use different templates
     * (mDeleteFromCollectionIdUrlNew vs mDeleteAlbumWorksNewUrl). They are not interchangeable.
     * workIds is already a single string here and is not joined again.
     */
    @Override
    public String getDeleteWorksFromWorkCollectionNew(long collectionId, String workIds) {
        return getMvBoxDomainName() + mDeleteFromCollectionIdUrlNew.formatWithArgs(collectionId, workIds);
    }

    @Override
    public String getDeleteWorksFromWorkCollectionNewUrl(Long collectionId, String workIds) {
        return getMvBoxDomainName() + mDeleteAlbumWorksNewUrl.formatWithArgs(collectionId, workIds);
    }

    @Override
    public String getDeleteWorksUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_GetDeleteWorksUrl.formatWithList(conditions);
    }

    @Override
    public String getDiscernTaskInfoUrl(String taskId, int songId) {
        return getMvBoxDomainName() + mDiscernTaskInfoUrl.formatWithArgs(taskId, songId);
    }

    @Override
    public String getDiscover36003NextUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_discover36003Next.formatWithList(conditions);
    }

    @Override
    public String getDiscover36003Url(List<Object> conditions) {
        return getMvBoxDomainName() + m_discover36003.formatWithList(conditions);
    }

    /**
     * Unlike getDiscover36003Url, no domain is prepended. The configured template must already be
     * a complete URL.
     */
    @Override
    public String getDiscover3600XUrl(List<Object> conditions) {
        return m_discoverOther.formatWithList(conditions);
    }

    /**
     * Returned without the domain prefix, so the configured value must be complete on its own.
     */
    @Override
    public String getDiscoverAreaUrl() {
        return mDiscoverAreaUrl.getString();
    }

    /**
     * Returned without the domain prefix, like getDiscoverAreaUrl().
     */
    @Override
    public String getDiscoverFaceUrl() {
        return mDiscoverFaceUrl.getString();
    }

    @Override
    public String getDiscoverGroupPullNewShareUrl(String groupId) {
        return getMvBoxDomainName() + discoverGroupPullNewShareUrl.formatWithArgs(groupId);
    }

    @Override
    public String getDiscoverPullNewHelp() {
        return getMvBoxDomainName() + discoverPullNewHelpUrl.getString();
    }

    @Override
    public String getDiscoverStyle5(List<Object> conditions) {
        return getMvBoxDomainName() + discoverStyle5.formatWithList(conditions);
    }

    @Override
    public String getDiscoverWorkAddFlower() {
        return getMvBoxDomainName() + discoverWorkAddFlower.getString();
    }

    @Override
    public String getDismissFamilyUrl(List<Object> conditions) {
        return getMvBoxDomainName() + getDismissFamilyUrl.formatWithList(conditions);
    }

    @Override
    public String getDisplayPageWorkBoardUrl(long displayPageId) {
        return getMvBoxDomainName() + displayPageWorkBoardUrl.formatWithArgs(displayPageId);
    }

    @Override
    public String getDraftBoxCount() {
        return getMvBoxDomainName() + draftBoxCountUrl.getString();
    }

    /**
     * arg is dereferenced four times, so it must not be null. Its order type, comment type, cursor
     * and source type fill the four placeholders after count, in that order.
     */
    @Override
    public String getDynamicCommentUrl(long traceId, String traceUserId, long parentId, int page, int count, DynamicCommentArgs arg) {
        return getMvBoxDomainName() + mDynamicCommentUrl.formatWithArgs(traceId, traceUserId, parentId, page, count, arg.getOrderType(), arg.getCommentType(), arg.getCursor(), arg.getSourceType());
    }

    @Override
    public String getDynamicDetail(long traceId) {
        return getMvBoxDomainName() + DynamicDetailUrl.formatWithArgs(traceId);
    }

    @Override
    public String getDynamicDetailRecordVisitorUrl(long traceId, int curPage) {
        return getMvBoxDomainName() + DynamicDetailRecordVisitorUrl.formatWithArgs(traceId, curPage);
    }

    @Override
    public String getDynamicEditorHowToHotUrl() {
        return getMvBoxDomainName() + dynamicEditorHowToHotUrl.getString();
    }

    /**
     * Both branches pass the same five arguments in the same order. Only the template differs, so
     * the two templates must keep matching placeholder layouts.
     */
    @Override
    public String getDynamicEditorLocUrl(String name, double latitude, double longitude, int pageNum, int pageSize) {
        // The version check is made on every call, not cached. The chosen template follows
        // whatever isVvsingVersion() reports at that moment.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            return getMvBoxDomainName() + mVvsingDynamicEditorLocationUrl.formatWithArgs(name, latitude, longitude, pageNum, pageSize);
        }
        return getMvBoxDomainName() + DynamicEditorLocUrl.formatWithArgs(name, latitude, longitude, pageNum, pageSize);
    }

    @Override
    public String getDynamicPraiseUrl(long traceId) {
        return getMvBoxDomainName() + DynamicPraiseUrl.formatWithArgs(traceId);
    }
}
