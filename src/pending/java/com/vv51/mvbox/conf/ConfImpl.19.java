package com.vv51.mvbox.conf;

import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.StringUtils;
import java.util.List;
import ns.LogConfig;

/**
 * Builds request addresses for the service. Almost every getter joins a domain with a path
 * template held in a ConfigItem, filled either by format or by formatList. Fields declared final
 * must be assigned exactly once in every constructor.
 */
public class ConfImpl implements Conf, ServiceLifecycle {

    /**
     * Declared final, so it must be assigned in the constructor and cannot be replaced later.
     */
    private final ConfigItem m_ThirdFriend;
    private ConfigItem m_TransCodeState;
    private ConfigItem m_tempPath;
    private ConfigItem m_mvboxRootPath;
    private ConfigItem m_sdcardRootPath;
    private ConfigItem m_spaceAdUrl;
    private ConfigItem m_stateAppUse;
    private ConfigItem m_stateUserLogInOut;
    private ConfigItem m_uploadFile;
    private ConfigItem m_getUpdateSongCoverStatusUrl;
    public ConfigItem m_statCrashUrl;

    private ConfigItem mTopicDetailUrlInfo;
    private ConfigItem mTopicRecommWorkUrlInfo;
    private ConfigItem mTopicSelfRecommWorkUrlInfo;
    private ConfigItem mTopicRecommWorkMoreUrlInfo;
    private ConfigItem mTopicSelfRecommWorkMoreUrlInfo;
    private ConfigItem mTopicWithTypeUrlInfo;
    private ConfigItem mTopicIndexContentAllInfo;
    private ConfigItem mTopicActiveUserUrlInfo;
    private ConfigItem TopicActivateUserListUrl;
    private ConfigItem TopicJoinUserListUrl;
    private ConfigItem TuwenPrivateUploadUrl;
    private ConfigItem SquareTopicRecommendUrl;
    private ConfigItem mSquareTopicUrl;
    private ConfigItem mSquareTopicSmartVideo;

    private ConfigItem mSpeechPublish;
    private ConfigItem mGetSpeechAdinfo;
    private ConfigItem mSpeechTextInfo;
    private ConfigItem mSpeechOfficePhotoInfo;

    private ConfigItem getTopicListUrl;

    private ConfigItem getTopicRankListInfoUrl;
    private ConfigItem getTopicRecommandUrl;
    private ConfigItem TopicAccompanyDataUrl;
    private ConfigItem topicHomePageThirdShareUrl;
    private ConfigItem topicSearchUrl;
    private final ConfigItem mGetTopicSubTypeListUrl;
    private final ConfigItem mGetTopicListByTypeUrl;

    private ConfigItem SubmitWorksH5Url;

    private ConfigItem mSpacePlayTime;
    private ConfigItem getSpaceUserPackPage;

    private final ConfigItem mGetFontInfoUrl;
    private ConfigItem mGetSpeechReadListDetails;

    private ConfigItem mSubWorkCommentUrl;
    private ConfigItem mSubSongCommentUrl;
    private ConfigItem mStickFCommentUrl;
    private ConfigItem mUnStickFCommentUrl;

    private ConfigItem spaceSVideoListUrl;
    private ConfigItem spacePropStandingUrl;

    private ConfigItem getSpeechSongBySongId;
    private ConfigItem getSpeechBackGroundPhoto;
    private final ConfigItem mStickArticleCommentUrl;
    private ConfigItem speechPopularDayUrl;
    private ConfigItem getToppingArticleUrl, getUntoppingArticleUrl;

    private ConfigItem speechPopularWeekUrl;
    private ConfigItem speechPopularMonthUrl;
    private ConfigItem speechPopularRegionUrl;
    private ConfigItem speechPopularTotalUrl;
    private ConfigItem   mUpdateCollectionUrlNew;
    private final ConfigItem mUpdateAdTaskRateUrl;

    private ConfigItem goldEarningUrl;
    private ConfigItem mTopicNewTopicList;
    private ConfigItem mTopicNewConfirmOrCancel;

    private ConfigItem   mUpdateCollectionWorksUrl;
    private ConfigItem mGetSubheadingList;
    private ConfigItem getTopCategorys;
    /**
     *  获取话题分类列表
     */
    private ConfigItem getTopicFullListMenu;
    private ConfigItem getTopicFullList;
    /**
     *  获取话题分类列表
     */
    private ConfigItem getTopicTypeListMenu;
    private ConfigItem getTopicTypeList;
    /**
     * 搜索话题
     */
    private ConfigItem TopicSearchResultUrl;

    private ConfigItem updateShowGroupsUrl;
    private final ConfigItem mUpdateChorusRightInfo;
    private ConfigItem todaySurplusMoneyUrl;
    private ConfigItem getTodayReceiveMoneyHelpExplainUrl;
    private final ConfigItem tinkerConfigUrl;
    private final ConfigItem tinkerNextConfigUrl;
    private final ConfigItem getTinkerConfigUrl;

    private ConfigItem thisTimeContributionUrl;

    private ConfigItem mUpdateAlbumUrl;

    private ConfigItem getToppingWorkUrl;
    private ConfigItem getUntoppingWorkUrl;
    private ConfigItem getThreshold;

    private ConfigItem mGetSpecialGiftDownloadLevelList;
    private ConfigItem getSpecialGiftUrl;

    private final ConfigItem mChannelUpdateUrl;

    private ConfigItem getUnreadMSGCount;
    private ConfigItem getsticks;
    private ConfigItem getTransferGroupUrl;

    /**
     *  翻译相关列表
     */
    private final ConfigItem mTextTranslateUrl;
    private final ConfigItem mTranslateLanguageListUrl;

    private ConfigItem mTemplateUrl;

    private final ConfigItem mGetSpaceOptionUnsetLookedNotUrl;

    private ConfigItem testinGetMobileUrl;
    private ConfigItem getTestinLoginAccountUrl;
    private ConfigItem themeRoomVipUrl;

    private ConfigItem getSysMsgConfig;
    private ConfigItem taskWeexUrl;
    private ConfigItem mTermsUrl;

    private ConfigItem mTransferChannel;
    private ConfigItem   StatUrl;


    @Override
    public String getSpaceOptionUnsetLookedNotUrl(long userID) {
        return getMvBoxDomainName() + mGetSpaceOptionUnsetLookedNotUrl.format(userID);
    }


    /**
     * formatList passes the list as given, so callers must order its elements the way the
     * template's placeholders expect.
     */
    @Override
    public String getSpacePlayTimeReq(List<Object> params) {
        return getMvBoxDomainName() + mSpacePlayTime.formatList(params);
    }

    @Override
    public String getSpacePropStanding(List<Object> params) {
        return getMvBoxDomainName() + spacePropStandingUrl.formatList(params);
    }

    @Override
    public String getSpaceSVideoListUrl(long userID, int createIndex, int page, int pageIndex) {
        return getMvBoxDomainName() + spaceSVideoListUrl.format(userID, createIndex, page, pageIndex);
    }

    @Override
    public String getSpaceUserPackPage() {
        return getMvBoxDomainName() + getSpaceUserPackPage.getValue();
    }

    @Override
    public String getSpecialGiftDownloadLevelList() {
        return getMvBoxDomainName() + mGetSpecialGiftDownloadLevelList.getValue();
    }

    @Override
    public String getSpecialGiftUrl(int giftId) {
        return getMvBoxDomainName() + getSpecialGiftUrl.format(giftId);
    }



    @Override
    public String getSpeechAdinfo() {
        return getMvBoxDomainName() + mGetSpeechAdinfo.getValue();
    }

    @Override
    public String getSpeechBackGroundPhoto(String pageName) {
        return getMvBoxDomainName() + getSpeechBackGroundPhoto.format(pageName);
    }

    @Override
    public String getSpeechOfficePhoto() {
        return getMvBoxDomainName() + mSpeechOfficePhotoInfo.getValue();
    }

    @Override
    public String getSpeechPoplarityRankWeekUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularWeekUrl.format(regionId);
    }

    @Override
    public String getSpeechPopularDayUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularDayUrl.format(regionId);
    }

    @Override
    public String getSpeechPopularMonthUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularMonthUrl.format(regionId);
    }

    /**
     * Unlike the other speech popularity getters, this takes rankType and pageType rather than a
     * regionId.
     */
    @Override
    public String getSpeechPopularRegionUrl(int rankType,int pageType) {
        return getMvBoxDomainName() + speechPopularRegionUrl.format(rankType,pageType);
    }

    @Override
    public String getSpeechPopularTotalUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularTotalUrl.format(regionId);
    }

    @Override
    public String getSpeechPublish() {
        return getMvBoxDomainName() + mSpeechPublish.getValue();
    }

    /**
     * The four arguments are formatted in the order tittle, writerName, page, category.
     */
    @Override
    public String getSpeechReadListDetails(String tittle, String writerName, int page, int category) {
        return getMvBoxDomainName() + mGetSpeechReadListDetails.format(tittle,writerName,page,category);
    }

    @Override
    public String getSpeechSongBySongId(long pageIndex) {
        return getMvBoxDomainName() + getSpeechSongBySongId.format(pageIndex);
    }

    @Override
    public String getSpeechTextInfo(String language) {
        return getMvBoxDomainName() + mSpeechTextInfo.format(language);
    }

    @Override
    public String getSquareTopicRecommendUrl(int topicId, int pageIndex) {
        return getMvBoxDomainName() + SquareTopicRecommendUrl.format(topicId, pageIndex);
    }

    @Override
    public String getSquareTopicSmartVideo(int recommType) {
        return getMvBoxDomainName()+ mSquareTopicSmartVideo.format(recommType);
    }

    @Override
    public String getSquareTopicUrl(int recommType, int pageIndex) {
        return getMvBoxDomainName() + mSquareTopicUrl.format(recommType, pageIndex);
    }

    @Override
    public String getStartADUrl() {
        return getMvBoxDomainName() + m_spaceAdUrl.getValue();
    }

    /**
     * This is one of the few getters that uses the crash-report domain instead of the main one.
     * phoneModel, mobileType and description go into the template in that order.
     */
    @Override
    public String getStatCrashUrl(String phoneModel, String mobileType, String description) {
        return getReportCrashDomainName() + m_statCrashUrl.format(phoneModel, mobileType, description);
    }

    @Override
    public String getStatUrl(long userId) {
        return getMvBoxDomainName() + StatUrl.format(userId);
    }


    @Override
    public String getStateOfAppUse(List<Object> params) {
        return getMvBoxDomainName() + m_stateAppUse.formatList(params);
    }

    @Override
    public String getStateOfUserLogInOut(List<Object> params) {
        return getMvBoxDomainName() + m_stateUserLogInOut.formatList(params);
    }

    @Override
    public String getStickArticleCommentUrl(long commentId) {
        return getMvBoxDomainName() + mStickArticleCommentUrl.format(commentId);
    }

    @Override
    public String getStickFCommentUrl(long commentId) {
        return getMvBoxDomainName() + mStickFCommentUrl.format(commentId);
    }

    @Override
    public String getSticks() {
        return getMvBoxDomainName() + getsticks.getValue();
    }

    /**
     * dateMax is the last of five arguments; the song and work comment templates take the same
     * argument sequence.
     */
    @Override
    public String getSubSongCommentUrl(long songID, int type, int pageSize, int pageIndex, String dateMax) {
        return getMvBoxDomainName() + mSubSongCommentUrl.format(songID, type, pageSize, pageIndex, dateMax);
    }

    @Override
    public String getSubWorkCommentUrl(long workID, int type, int pageSize, int pageIndex, String dateMax) {
        return getMvBoxDomainName() + mSubWorkCommentUrl.format(workID, type, pageSize, pageIndex, dateMax);
    }

    @Override
    public String getSubheadingList() {
        return getMvBoxDomainName() + mGetSubheadingList.getValue();
    }

    @Override
    public String getSubmitWorksH5Url() {
        return getMvBoxDomainName() + SubmitWorksH5Url.getValue();
    }

    @Override
    public String getSvideoFontInfoUrl() {
        return getMvBoxDomainName()+ mGetFontInfoUrl.getValue();
    }

    @Override
    public String getSysMsgConfig(int configId) {
        return getMvBoxDomainName() + getSysMsgConfig.format(configId);
    }

    @Override
    public String getTaskWeexUrl() {
        return getMvBoxDomainName() + taskWeexUrl.getValue();
    }



    /**
     * Joins three configured segments with "/", so values "a", "b" and "c" give "a/b/c". A segment
     * that already starts or ends with "/" produces a doubled separator, and a null value would
     * appear as the text "null" in the path.
     */
    @Override
    public String getTempPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_tempPath.getValue();
    }

    @Override
    public String getTemplateInfoById(long templateId) {
        return getMvBoxDomainName() + mTemplateUrl.format(templateId);
    }

    /**
     * Uses the 51VV domain rather than the main one.
     */
    @Override
    public String getTermsUrl() {
        return get51VVDomainName() + mTermsUrl.getValue();
    }

    @Override
    public String getTestinLoginAccountUrl() {
        return getMvBoxDomainName() + getTestinLoginAccountUrl.getValue();
    }

    @Override
    public String getTestinMobileUrl(List<Object> params) {
        return getMvBoxDomainName() + testinGetMobileUrl.formatList(params);
    }

    /**
     * The first template argument is always the constant 1, and callers cannot change it;
     * transType, texts and targetLanguage follow it in that order.
     */
    @Override
    public String getTextTranslateUrl(int transType, String[] texts, String targetLanguage) {
        return getMvBoxDomainName() + mTextTranslateUrl.format(1,transType,texts,targetLanguage);
    }

    @Override
    public String getThemeRoomVipUrl() {
        return getMvBoxDomainName() + themeRoomVipUrl.getValue();
    }

    @Override
    public String getThirdFriend(List<Object> params) {
        return getMvBoxDomainName() + m_ThirdFriend.formatList(params);
    }

    @Override
    public String getThisTimeContributionUrl() {
        return getMvBoxDomainName() + thisTimeContributionUrl.getValue();
    }

    @Override
    public String getThreshold(long songId) {
        return getMvBoxDomainName() + getThreshold.format(songId);
    }

    /**
     * The stored value is returned as is, with no domain in front, so the configured value must
     * already be a complete address. Compare getTinkerConfigUrl, which does add the main domain.
     */
    @Override
    public String getTinkerConfig() {
        return tinkerConfigUrl.getValue();
    }

    @Override
    public String getTinkerConfigUrl(List<Object> params) {
        return getMvBoxDomainName() + getTinkerConfigUrl.formatList(params);
    }

    /**
     * Like getTinkerConfig, this returns the stored value without any domain prefix.
     */
    @Override
    public String getTinkerNextConfig() {
        return tinkerNextConfigUrl.getValue();
    }

    @Override
    public String getTodayEarningsUrl() {
        return getMvBoxDomainName() + goldEarningUrl.getValue();
    }

    @Override
    public String getTodayReceiveMoneyHelpExplainUrl() {
        return getMvBoxDomainName() + getTodayReceiveMoneyHelpExplainUrl.getValue();
    }

    @Override
    public String getTodaySurplusMoneyUrl() {
        return getMvBoxDomainName() + todaySurplusMoneyUrl.getValue();
    }

    @Override
    public String getTopCategorys() {
        return getMvBoxDomainName() + getTopCategorys.getValue();
    }

    @Override
    public String getTopicAccompanyDataUrl(long topicId, int page, int pageSize) {
        return getMvBoxDomainName() + TopicAccompanyDataUrl.format(topicId, page, pageSize);
    }

    @Override
    public String getTopicActivateUserListUrl(long topicId) {
        return getMvBoxDomainName() + TopicActivateUserListUrl.format(topicId);
    }

    @Override
    public String getTopicActiveUser(long topicID) {
        return getMvBoxDomainName() + mTopicActiveUserUrlInfo.format(topicID);
    }

    @Override
    public String getTopicDetailRequestUrl(long topicID) {
        return getMvBoxDomainName() + mTopicDetailUrlInfo.format(topicID);
    }

    @Override
    public String getTopicFullListMenuUrl() {
        return getMvBoxDomainName() + getTopicFullListMenu.getValue();
    }

    @Override
    public String getTopicFullListUrl(String tag) {
        return getMvBoxDomainName() + getTopicFullList.format(tag);
    }

    @Override
    public String getTopicHomePageThirdUrl(int topicCode) {
        return getMvBoxDomainName() + topicHomePageThirdShareUrl.format(topicCode);
    }

    @Override
    public String getTopicIndexContentAllRequestUrl(long topicID, int type, int pageSize) {
        return getMvBoxDomainName() + mTopicIndexContentAllInfo.format(topicID, type, pageSize);
    }



    /**
     * The boxed parameters let callers pass null; format receives them unchanged, together with
     * status, in this order.
     */
    @Override
    public String getTopicJoin(short status, Long userID, Long topicID, Integer topicType) {
        return getMvBoxDomainName()+ mTopicNewConfirmOrCancel.format(status, userID, topicID, topicType);
    }

    @Override
    public String getTopicJoinUserListUrl(long topicId, int minId, int maxId) {
        return getMvBoxDomainName() + TopicJoinUserListUrl.format(topicId, minId, maxId);
    }

    /**
     * topicName is typed as a Long; all four values are passed to format in the order given.
     */
    @Override
    public String getTopicList(short topicType, Long topicID, Long topicName, String friendIDList) {
        return getMvBoxDomainName()+ mTopicNewTopicList.format(topicType, topicID, topicName, friendIDList);
    }

    /**
     * The five arguments go to the template in exactly this order, with categoryId last.
     */
    @Override
    public String getTopicListByTypeUrl(int page, int balanceIndex, int overIconIndex, int sortType, long categoryId) {
        return getMvBoxDomainName() + mGetTopicListByTypeUrl.format(page, balanceIndex, overIconIndex, sortType, categoryId);
    }

    @Override
    public String getTopicListUrl(int page, int size) {
        return getMvBoxDomainName() + getTopicListUrl.format(page, size);
    }

    @Override
    public String getTopicRankList(int topicId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getTopicRankListInfoUrl.format(topicId, pageIndex, pageSize);
    }

    /**
     * bselfTopic picks one of two templates, and both receive the same five arguments in the same
     * order, so each template must accept that argument list.
     */
    @Override
    public String getTopicRecommWorkMoreRequestUrl(long topicId, int index, String maxID, String workID, String maxTime, boolean bselfTopic) {
        ConfigItem configItem = (bselfTopic) ? mTopicSelfRecommWorkMoreUrlInfo : mTopicRecommWorkMoreUrlInfo;
        return getMvBoxDomainName() + configItem.format(topicId, index, maxID, workID, maxTime);
    }

    /**
     * As in the "more" variant, bselfTopic chooses between two templates that are formatted with
     * the same single argument.
     */
    @Override
    public String getTopicRecommWorkRequestUrl(long topicID, boolean bselfTopic) {
        ConfigItem configItem = (bselfTopic) ? mTopicSelfRecommWorkUrlInfo : mTopicRecommWorkUrlInfo;
        return getMvBoxDomainName() + configItem.format(topicID);
    }

    @Override
    public String getTopicRecommandUrl(long topicId) {
        return getMvBoxDomainName() + getTopicRecommandUrl.format(topicId);
    }

    @Override
    public String getTopicSearchResultUrl(int topicTag, String sortType, int type, int startIndex, String topic) {
        return getMvBoxDomainName() + TopicSearchResultUrl.format(topicTag, sortType, type, startIndex,topic);
    }

    @Override
    public String getTopicSearchUrl(long topicId, String text, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + topicSearchUrl.format(topicId, text, pageIndex, pageSize);
    }

    @Override
    public String getTopicSubTypeListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName()+ mGetTopicSubTypeListUrl.format(pageIndex, pageSize);
    }

    @Override
    public String getTopicTypeListMenuUrl(int topicId) {
        return getMvBoxDomainName() + getTopicTypeListMenu.format(topicId);
    }

    /**
     * Six values are passed in declaration order, with topicName (a long) last.
     */
    @Override
    public String getTopicTypeListUrl(int topicType, long topicId, int page, int balanceIndex, int overIconIndex, long topicName) {
        return getMvBoxDomainName() + getTopicTypeList.format(topicType, topicId, page, balanceIndex, overIconIndex, topicName);
    }

    @Override
    public String getTopicWithTypeRequestUrl(long topicID, int type, int minId, int maxId) {
        return getMvBoxDomainName() + mTopicWithTypeUrlInfo.format(topicID, type, minId, maxId);
    }

    @Override
    public String getToppingArticleUrl(long articleId) {
        return getMvBoxDomainName() + getToppingArticleUrl.format(articleId);
    }

    /**
     * songId and userId are Strings here, unlike the numeric ids elsewhere, and notifyType comes
     * last. The untopping variant below takes only the first two.
     */
    @Override
    public String getToppingWorkUrl(String songId, String userId, int notifyType) {
        return getMvBoxDomainName() + getToppingWorkUrl.format(songId,userId,notifyType);
    }

    @Override
    public String getTransCodeState() {
        return getMvBoxDomainName() + m_TransCodeState.getValue();
    }

    /**
     * Two ids are passed to the template in the order pm, xayah.
     */
    @Override
    public String getTransferChannel(long pm, long xayah) {
        return  getMvBoxDomainName() + mTransferChannel.format(pm, xayah);
    }

    @Override
    public String getTransferGroupUrl(long userId, long groupUserId) {
        return getMvBoxDomainName()+getTransferGroupUrl.format(userId,groupUserId);
    }

    @Override
    public String getTranslateLanguageList() {
        return getMvBoxDomainName() + mTranslateLanguageListUrl.getValue();
    }

    @Override
    public String getTuwenPrivateUploadUrl(long topicId, int workId) {
        return getMvBoxDomainName() + TuwenPrivateUploadUrl.format(topicId, workId);
    }

    @Override
    public String getUnStickFCommentUrl(long commentId) {
        return getMvBoxDomainName() + mUnStickFCommentUrl.format(commentId);
    }

    @Override
    public String getUnreadMSGCount() {
        return getMvBoxDomainName() + getUnreadMSGCount.getValue();
    }

    @Override
    public String getUntoppingArticleUrl(long articleId) {
        return getMvBoxDomainName() + getUntoppingArticleUrl.format(articleId);
    }

    @Override
    public String getUntoppingWorkUrl(String songId, String userId) {
        return getMvBoxDomainName() + getUntoppingWorkUrl.format(songId, userId);
    }

    /**
     * Uses the gold domain rather than the main one.
     */
    @Override
    public String getUpdateAdTaskRateUrl(String taskId) {
        return  getGoldDomainName()+mUpdateAdTaskRateUrl.format(taskId);
    }

    /**
     * The works list is joined into one string with StringUtils.listToString before formatting,
     * while tag_ids is handed to format as the List object itself. The arguments are passed in
     * declaration order, so the template's placeholders must follow the same order.
     */
    @Override
    public String getUpdateAlbumUrl(Long album_id, String title, String summary, String cover, List<String> tag_ids,
                                    List<String> works, int anonymous, int created_by) {

        return getMvBoxDomainName() + mUpdateAlbumUrl.format(album_id, title, summary, cover, tag_ids,
                StringUtils.listToString(works), anonymous, created_by);
    }

    /**
     * Eight fields are read from param in a fixed order that must match the template's
     * placeholders. A null param throws NullPointerException before any URL is built.
     */
    @Override
    public String getUpdateChannelUrl(ChannelUpdateParams param) {

        return getMvBoxDomainName() + mChannelUpdateUrl.format(param.getChannelId(), param.getChannelShareId(), param.getChannelName(),
                param.getChannelPhoto(), param.getChannelVideoUrl(),param.getChannelDescription(), param.getChannelType(), param.getShareLink());
    }

    @Override
    public String getUpdateChorusRightUrl(String works, int isable) {
        return  getMvBoxDomainName()+mUpdateChorusRightInfo.format(works,isable);
    }

    @Override
    public String getUpdateShowGroupsUrl(String showGroups) {
        return getMvBoxDomainName() + updateShowGroupsUrl.format(showGroups);
    }

    @Override
    public String getUpdateSongCoverStatusUrl(List<Object> params) {
        return getMvBoxDomainName() + m_getUpdateSongCoverStatusUrl.formatList(params);
    }

    @Override
    public String getUpdateWorkCollectionWorksNewUrl(long songListID, String workIds) {
        return getMvBoxDomainName() + mUpdateCollectionUrlNew.format(songListID, workIds);
    }

    @Override
    public String getUpdateWorkCollectionWorksUrl(long songListID, String workIds) {
        return getMvBoxDomainName() + mUpdateCollectionWorksUrl.format(songListID, workIds);
    }

    /**
     * The upload address is built on the head-upload domain, not the main one.
     */
    @Override
    public String getUploadFileUrl() {
        return getHeadUploadDomainName() + m_uploadFile.getValue();
    }

    /**
     * Returns a local directory taken from LogConfig. It is not a URL and has no domain.
     */
    @Override
    public String getUploadLogFileDir() {
        return LogConfig.getUploadLogDir();
    }

    /**
     * Built on the client-profiling domain, not the main one.
     */
    @Override
    public String getUploadLogUrl() {
        return getClientProfilingDomainName() + mUplaodLogUrl.getValue();
    }

    /**
     * Image uploads use the TgIns domain, while voice uploads below use the main domain.
     */
    @Override
    public String getUploadMsgImage() {
        return getTgInsDomainName() + uploadMsgImage.getValue();
    }

    @Override
    public String getUploadMsgVoice() {
        return getMvBoxDomainName() + uploadMsgVoice.getValue();
    }

    @Override
    public String getUploadRecordFileUrl() {
        return getMvBoxDomainName() + mUploadRecordFileUrl.getValue();
    }

    @Override
    public String getUploadStatisticsConfigUrl(List<Object> param) {
        return getMvBoxDomainName() + m_uploadStatisticsConfigUrl.formatList(param);
    }

    @Override
    public String getUploadUserExperienceLevel(List<Object> param) {
        return getMvBoxDomainName() + m_userExperienceLevel.formatList(param);
    }

    @Override
    public String getUrlPlayLibraryUrl() {
        return getMvBoxDomainName() + mUrlPlayLibraryUrl.getValue();
    }

    /**
     * Built on the web domain rather than the main one.
     */
    @Override
    public String getUserAgreement() {
        return getWebDomainName() + m_UserAgrmnt.getValue();
    }

    @Override
    public String getUserArticleListUrl(int currId, int pageSize) {
        return getMvBoxDomainName() + userArticleListUrl.format(currId, pageSize);
    }


    @Override
    public String getUserAuthenticateStatusUrl(List<Object> param) {
        return getMvBoxDomainName() +  userAuthenticateStatusUrl.formatList(param);
    }

    @Override
    public String getUserCollectArticleListUrl(int userId, int currId, int pageSize, int offSet) {
        return getMvBoxDomainName() + userCollectArticleListUrl.format(userId, currId, pageSize, offSet);
    }

    @Override
    public String getUserCommentUrl(List<Object> param) {
        return getMvBoxDomainName() + mGetUserCommentUrl.formatList(param);
    }

    @Override
    public String getUserDynamicUrl() {
        return getMvBoxDomainName() + m_userDynamicsUrl.getValue();
    }




}
