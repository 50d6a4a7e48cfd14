package com.vv51.mvbox.conf;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;

import dynamic.DynamicImageInfo;
import dynamic.DynamicPublishParams;
import logging.Logger;
import java.util.List;
import java.util.Set;

/**
 * Builds server URLs and local storage paths from ConfigItem values. URL getters prepend a domain,
 * usually getMvBoxDomainName(), to the item's raw value or to the item formatted with the call's
 * arguments. The arguments reach the item in the order they are passed here.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    private Logger mLog = Logger.getLogger(getClass());
    private ConfigItem mReadingSongPath;
    private ConfigItem m_mvboxRootPath;
    private ConfigItem m_sdcardRootPath;
    private ConfigItem m_QQAppId;
    private final ConfigItem m_recordVisitor;
    private ConfigItem m_RealNameAuth;

    // 查询合唱推荐模板
    private final ConfigItem mGetQueryRecommendTemplateUrl;

    private final ConfigItem mGetQueryOfficeBackgroundListUrl;
    private final ConfigItem mGetQueryDynamicListUrl;
    private final ConfigItem mGetQueryUserLookStatUrl;
    private final ConfigItem mGetQueryLookedNotByPage;
    private final ConfigItem mGetQueryLookNotByPage;

    private ConfigItem readDetailThirdShareUrl;

    private ConfigItem reciteDetailThirdShareUrl;

    private ConfigItem m_recordPath;
    private ConfigItem m_recordMonoPcmName;
    private ConfigItem m_recordMVName;
    private ConfigItem m_recordStereoPcmName;
    private ConfigItem m_recordNSStereoPcmName;
    /**
     * Unlike the other items, this field has package access, so classes in com.vv51.mvbox.conf can
     * read or replace it directly.
     */
    ConfigItem m_ReportSet;
    private ConfigItem getQueryStealthAccessUrl;
    private ConfigItem mRecruitAnchorUrl;
    private ConfigItem m_recordFeedback;
    private ConfigItem m_reciteSearchInfo;
    private ConfigItem m_reciteSearchResultInfo;
    private ConfigItem m_recordParam;
    private ConfigItem mReportRoomShareUrl;
    private ConfigItem getQuerySongCopyrightNewUrl;
    private ConfigItem m_recordMVResolution;
    private ConfigItem m_recordMVBlackList;
    private ConfigItem receiveGiftUrl;
    private ConfigItem mReportRoomSing;
    private ConfigItem mGetRedPacketListByRoomId;
    private ConfigItem mGetRedPacketListByLiveId;
    private ConfigItem queryRealNameAuthUrl;
    private ConfigItem recharrgeListUrl;
    private ConfigItem receiveListUrl;
    private ConfigItem receiveDataUrl;
    private ConfigItem mRecommendAttentionUrl;
    private ConfigItem recommendedAttentionUrl;
    private ConfigItem queryFamilyMembers;
    private ConfigItem queryMyFamilyInfo;
    private ConfigItem queryRoomGuestSeatUrl;
    private ConfigItem getQueryFamilyUrl;
    private ConfigItem getQuitFamilyUrl;
    private ConfigItem getRecommendRoomList;
    private ConfigItem pullNewActivityUrl;
    private ConfigItem reportAliyunDeviceTokenUrl;

    private ConfigItem recommendCityInfoUrl;

    private ConfigItem getRedbagStatus;

    private ConfigItem getRedbagStatusNew;
    private ConfigItem recentWorkUrl;
    private ConfigItem recentRoomUrl;
    private ConfigItem recentLiveUrl;
    private ConfigItem recentPlayTotalUrl;
    private ConfigItem getRemoveStealthAccessUrl;
    private ConfigItem getQueryBatchUrl;
    private ConfigItem pullMessageLatest;
    private ConfigItem reportGroupChatUrl;
    private ConfigItem reportGroupChatListUrl;
    private ConfigItem reportPrivateChatListUrl;
    private ConfigItem reportPrivateChatUrl;
    private ConfigItem mGetRelationListUrl;
    private ConfigItem queryArticleList;
    private ConfigItem mQueryArticleCommentsUrl;
    private ConfigItem mQueryArticleSubCommentsUrl;
    private final ConfigItem mGetQueryFollowMomentsList;
    private final ConfigItem mGetQuerySystemGroupMomentsList;
    private final ConfigItem mGetQueryUserGroupMomentsList;
    private ConfigItem mRedPackageHelpUrl;
    private ConfigItem publishDynamicUrl;
    private ConfigItem QueryDynamicCommentsUrl;
    private ConfigItem QueryDynamicShareCommentsUrl;
    private ConfigItem QueryDynamicSubCommentsUrl;
    private ConfigItem QueryDynamicShareSubCommentsUrl;
    private ConfigItem ReportDetailUrl;
    private ConfigItem mGetReceiverComment;
    private ConfigItem mGetReceiverPraise;
    private final ConfigItem mGetRecommendTopicList;
    private ConfigItem RegionList;
    private ConfigItem reciteTabListUrl;
    private ConfigItem reciteListUrl;
    private ConfigItem quickCommentUrl;
    private ConfigItem queryMoneyLevelChangeUrl;

    private ConfigItem recordSuccessGroupPullNewShareUrl;
    private ConfigItem queryGoodUserSpeechUrl;

    private ConfigItem reportCoverStatus;
    private ConfigItem getRecommendLiveListUrl;
    private final ConfigItem getRecommendLiveFeedUrl;
    private ConfigItem addressbookUrl;
    private ConfigItem mGetRecommendSongs;
    private ConfigItem mRemoveMemberVerifyUrl;
    private ConfigItem mRecommendListUrl;
    private ConfigItem mRecommendSmallVideoListUrl;
    private ConfigItem mRedPacketGiftListUrl;
    private ConfigItem mRedPacketConfigUrl;
    private final ConfigItem mRankTopicSmartVideoList;
    private ConfigItem mRechargeUrl;

    /**
     * Builds the publish URL for a dynamic post. Images become a JSON array of {url, width,
     * height} objects in list order, and an empty list still passes an empty array. The image list
     * must not be null, since size() is called on it.
     */
    @Override
    public String getPublishDynamicUrl(DynamicPublishParams params) {
        JSONArray images = new JSONArray();
        JSONObject image;
        List<DynamicImageInfo> imageList = params.getImages();
        if (imageList.size() > 0) {
            for (DynamicImageInfo info : imageList) {
                image = new JSONObject();
                image.put("url", info.getUrl());
                image.put("width", info.getWidth());
                image.put("height", info.getHeight());
                images.add(image);
            }
        }

        // A named location whose latitude or longitude is exactly 0 is reported as missing
        // coordinates. Publishing is not blocked, and the zero values still go into the URL below.
        if (!TextUtils.isEmpty(params.getLocation()) && (params.getLatitude() == 0 || params.getLongitude() == 0)) {
            StatReporter4.reportMissingCoordinates(params.getLocation(), 2);
        }

        // The private flag is sent as 1 or 0. The item receives the eight values in this order, so
        // reordering them changes which value lands where.
        return getMvBoxDomainName() + publishDynamicUrl.format(params.isPrivate() ? 1 : 0, params.getContent(), images, params.getMentions(), params.getLocation(), params.getLatitude(), params.getLongitude(), params.getTopicId());
    }

    @Override
    public String getPullMessageLatestUrl(long msgId, int pageNumber, long pageVersioin, int limitType) {
        return getMvBoxDomainName() + pullMessageLatest.format(msgId, pageNumber, pageVersioin, limitType);
    }

    @Override
    public String getPullNewActivityUrl() {
        return getMvBoxDomainName() + pullNewActivityUrl.getValue();
    }

    /**
     * Returned exactly as configured, with no domain prefix. The same holds for the record file
     * names and the MV black list below.
     */
    @Override
    public String getQQAppId() {
        return m_QQAppId.getValue();
    }

    @Override
    public String getQueryArticleCommentsUrl(long sid, int page, int pageCount) {
        return getMvBoxDomainName() + mQueryArticleCommentsUrl.format(sid, page, pageCount);
    }

    @Override
    public String getQueryArticleList(String key, int page, int pageCount, int type, int sort) {
        return getMvBoxDomainName() + queryArticleList.format(key, page, pageCount, type, sort);
    }

    @Override
    public String getQueryArticleSubCommentsUrl(long sid, int page, int pageCount) {
        return getMvBoxDomainName() + mQueryArticleSubCommentsUrl.format(sid, page, pageCount);
    }

    @Override
    public String getQueryBatchUrl(List<String> userIds) {
        // The user IDs are joined into a single string by StringUtils.join before being formatted
        // into the item.
        return getMvBoxDomainName() + getQueryBatchUrl.format(StringUtils.join(userIds));
    }

    @Override
    public String getQueryDynamicCommentsUrl(long dyId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicCommentsUrl.format(dyId, page, pageCount);
    }

    @Override
    public String getQueryDynamicListUrl(int page, int pageCount) {
        return getMvBoxDomainName() + mGetQueryDynamicListUrl.format(page, pageCount);
    }

    @Override
    public String getQueryDynamicShareCommentsUrl(long sId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicShareCommentsUrl.format(sId, page, pageCount);
    }

    @Override
    public String getQueryDynamicShareSubCommentsUrl(long dySId, long refId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicShareSubCommentsUrl.format(dySId, refId, page, pageCount);
    }

    @Override
    public String getQueryDynamicSubCommentsUrl(long dyId, long refId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicSubCommentsUrl.format(dyId, refId, page, pageCount);
    }

    @Override
    public String getQueryFamilyMemberList(List<Object> objects) {
        return getMvBoxDomainName() + queryFamilyMembers.formatList(objects);
    }

    @Override
    public String getQueryFamilyUrl(List<Object> objects) {
        return getMvBoxDomainName() + getQueryFamilyUrl.formatList(objects);
    }

    @Override
    public String getQueryFollowMomentsList(long userId) {
        return getMvBoxDomainName() + mGetQueryFollowMomentsList.format(userId);
    }

    @Override
    public String getQueryFollowSystemGroupMomentsList(long id, long page) {
        return getMvBoxDomainName() + mGetQuerySystemGroupMomentsList.format(id, page);
    }

    @Override
    public String getQueryFollowUserGroupMomentsList(long id, long page) {
        return getMvBoxDomainName() + mGetQueryUserGroupMomentsList.format(id, page);
    }

    @Override
    public String getQueryGoodUserSpeechUrl(String longtitude, int userId, int page) {
        return getMvBoxDomainName() + queryGoodUserSpeechUrl.format(longtitude, userId, page);
    }

    @Override
    public String getQueryLookNotByPageUrl(int userId, int page) {
        return getMvBoxDomainName() + mGetQueryLookNotByPage.format(userId, page);
    }

    @Override
    public String getQueryLookedNotByPageUrl(int userId, int page) {
        return getMvBoxDomainName() + mGetQueryLookedNotByPage.format(userId, page);
    }

    @Override
    public String getQueryMoneyLevelChangeUrl() {
        return getMvBoxDomainName() + queryMoneyLevelChangeUrl.getValue();
    }

    @Override
    public String getQueryMyFamilyInfo(List<Object> objects) {
        return getMvBoxDomainName() + queryMyFamilyInfo.formatList(objects);
    }

    @Override
    public String getQueryOfficeBackgroundListUrl(int recommend, int memberLevel) {
        return getMvBoxDomainName() + mGetQueryOfficeBackgroundListUrl.format(recommend, memberLevel);
    }

    @Override
    public String getQueryRealNameUrl(List<Object> objects) {
        return getMvBoxDomainName() + queryRealNameAuthUrl.formatList(objects);
    }

    @Override
    public String getQueryRecommendTemplateUrl(long workId) {
        return getMvBoxDomainName() + mGetQueryRecommendTemplateUrl.format(workId);
    }

    @Override
    public String getQueryRoomGuestSeatUrl(List<Object> objects) {
        return getMvBoxDomainName() + queryRoomGuestSeatUrl.formatList(objects);
    }

    @Override
    public String getQuerySongCopyrightNewUrl(String songId) {
        return getMvBoxDomainName() + getQuerySongCopyrightNewUrl.format(songId);
    }

    @Override
    public String getQueryStealthAccessUrl(List<Object> objects) {
        return getMvBoxDomainName() + getQueryStealthAccessUrl.formatList(objects);
    }

    @Override
    public String getQueryUserLookStatUrl() {
        return getMvBoxDomainName() + mGetQueryUserLookStatUrl.getValue();
    }

    @Override
    public String getQueryVVFriendsInAddressBookUrl(String userIds) {
        return getMvBoxDomainName() + addressbookUrl.format(userIds);
    }

    @Override
    public String getQuickCommentUrl() {
        return getMvBoxDomainName() + quickCommentUrl.getValue();
    }

    @Override
    public String getQuitFamilyUrl(List<Object> objects) {
        return getMvBoxDomainName() + getQuitFamilyUrl.formatList(objects);
    }

    @Override
    public String getRankTopicSmartVideoList(long topicId) {
        return getMvBoxDomainName() + mRankTopicSmartVideoList.format(topicId, 3); // 3 排行
    }

    /**
     * The two roots are concatenated with no separator between them, unlike in getReadingSongPath
     * and getRecordPath. Any "/" needed there must come from the configured values.
     */
    @Override
    public String getRaphaelPath() {
        return m_sdcardRootPath.getValue() + m_mvboxRootPath.getValue() + "/Raphael";
    }

    @Override
    public String getReadDetailThirdUrl(long id) {
        return getMvBoxDomainName() + readDetailThirdShareUrl.format(id);
    }

    /**
     * Ends with "/", so callers can append a file name directly. getRecordPath does not end with
     * one.
     */
    @Override
    public String getReadingSongPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + mReadingSongPath.getValue() + "/";
    }

    /**
     * Uses the web domain instead of the MvBox domain.
     */
    @Override
    public String getRealNameAuthUrl() {
        return getWebDomainName() + m_RealNameAuth.getValue();
    }

    @Override
    public String getReceiveDataUrl() {
        return getMvBoxDomainName() + receiveDataUrl.getValue();
    }

    @Override
    public String getReceiveGiftUrl(List<Object> objects) {
        return getMvBoxDomainName() + receiveGiftUrl.formatList(objects);
    }

    @Override
    public String getReceiveListUrl(List<Object> objects) {
        return getMvBoxDomainName() + receiveListUrl.formatList(objects);
    }

    /**
     * The path is fixed here instead of coming from a ConfigItem. The trailing "?" lets callers
     * append query parameters directly.
     */
    @Override
    public String getRecentContractListUrl() {
        return getMvBoxDomainName() + "sodin/user/getRecentSendToList.htm?";
    }

    @Override
    public String getRecentLiveUrl() {
        return getMvBoxDomainName() + recentLiveUrl.getValue();
    }

    @Override
    public String getRecentPlayTotalUrl(List<Object> list) {
        return getMvBoxDomainName() + recentPlayTotalUrl.formatList(list);
    }

    @Override
    public String getRecentRoomUrl() {
        return getMvBoxDomainName() + recentRoomUrl.getValue();
    }

    @Override
    public String getRecentWorkUrl(List<Object> list) {
        return getMvBoxDomainName() + recentWorkUrl.formatList(list);
    }

    @Override
    public String getRechargeListUrl(List<Object> objects) {
        return getMvBoxDomainName() + recharrgeListUrl.formatList(objects);
    }

    @Override
    public String getRechargeUrl() {
        return getMvBoxDomainName() + mRechargeUrl.getValue();
    }

    @Override
    public String getReciteDetailThirdUrl(String shareId) {
        return getMvBoxDomainName() + reciteDetailThirdShareUrl.format(shareId);
    }

    @Override
    public String getReciteListUrl(int targetUserId, int lastReciteId, int limit, int reciteTabId) {
        return getMvBoxDomainName() + reciteListUrl.format(targetUserId, lastReciteId, limit, reciteTabId);
    }

    @Override
    public String getReciteSearchResultUrl(List<Object> objects) {
        return getMvBoxDomainName() + m_reciteSearchResultInfo.formatList(objects);
    }

    @Override
    public String getReciteSearchSuggestUrl(List<Object> objects) {
        return getMvBoxDomainName() + m_reciteSearchInfo.formatList(objects);
    }

    @Override
    public String getReciteTabListUrl() {
        return getMvBoxDomainName() + reciteTabListUrl.getValue();
    }

    @Override
    public String getRecommendAttentionUrl() {
        return getMvBoxDomainName() + mRecommendAttentionUrl.getValue();
    }

    @Override
    public String getRecommendCityInfoUrl() {
        return getMvBoxDomainName() + recommendCityInfoUrl.getValue();
    }

    @Override
    public String getRecommendListUrl() {
        return getMvBoxDomainName() + mRecommendListUrl.getValue();
    }

    @Override
    public String getRecommendLiveFeed() {
        return getMvBoxDomainName() + getRecommendLiveFeedUrl.getValue();
    }

    @Override
    public String getRecommendLiveList() {
        return getMvBoxDomainName() + getRecommendLiveListUrl.getValue();
    }

    /**
     * Formats the item's raw value through StringFormatUtil instead of ConfigItem.format, unlike
     * the other parameterised getters.
     */
    @Override
    public String getRecommendRoomList(int type) {
        return getMvBoxDomainName() + StringFormatUtil.format(getRecommendRoomList.getValue(), type);
    }

    @Override
    public String getRecommendSmallVideoList(int pageNumber, int pageCount) {
        return getMvBoxDomainName() + mRecommendSmallVideoListUrl.format(pageNumber, pageCount);
    }

    @Override
    public String getRecommendSongs() {
        return getMvBoxDomainName() + mGetRecommendSongs.getValue();
    }

    @Override
    public String getRecommendTopicListUrl(String tag) {
        return getMvBoxDomainName() + mGetRecommendTopicList.format(tag);
    }

    @Override
    public String getRecommendedAttentionUrl() {
        return getMvBoxDomainName() + recommendedAttentionUrl.getValue();
    }

    @Override
    public String getRecordFeedbackUrl(List<Object> list) {
        return getMvBoxDomainName() + m_recordFeedback.formatList(list);
    }

    @Override
    public String getRecordMVBlackList() {
        return m_recordMVBlackList.getValue();
    }

    @Override
    public String getRecordMVName() {
        return m_recordMVName.getValue();
    }

    /**
     * Looks up the MV recording size for a device. Expected config shape: {"<productName>":
     * [{"<model part>": {"width": w, "height": h}}, ...], "default": {"width": w, "height": h}}.
     * The result is (width, height). It is (0, 0) when the config is null or fails to parse, or
     * when nothing matches and there is no usable default.
     */
    @Override
    public Pair2<Integer, Integer> getRecordMVResolution(String productName, String productModel) {
        Pair2 widthAndHeight = new Pair2();
        widthAndHeight.setFirst(0);
        widthAndHeight.setSecond(0);
        JSONObject parseObject = null;
        // A parse error is logged and treated the same as an absent config.
        try {
            parseObject = JSON.parseObject(m_recordMVResolution.getValue());
        } catch (Exception e) {
            mLog.error(e);
        }

        if (parseObject == null) {
            return widthAndHeight;
        }

        // productName must equal a top-level key exactly. The model only has to contain a key.
        if (parseObject.keySet().contains(productName)) {
            JSONArray jsonArray = parseObject.getJSONArray(productName);
            // Every array element must be a JSON object, or the cast fails. That failure is not
            // caught here.
            for (Object obj : jsonArray) {
                JSONObject jsonObject = (JSONObject) obj;
                Set<String> set = jsonObject.keySet();
                for (String model : set) {
                    // 广泛匹配
                    int index = productModel.indexOf(model);
                    if (index != -1) {
                        jsonObject = jsonObject.getJSONObject(model);
                        if (jsonObject != null && jsonObject.containsKey("width") && jsonObject.containsKey("height")) {
                            widthAndHeight.setFirst(jsonObject.getInteger("width"));
                            widthAndHeight.setSecond(jsonObject.getInteger("height"));
                        }

                        // Returns on the first matching key even when its entry lacks width or
                        // height. That gives (0, 0) and does not fall back to "default".
                        return widthAndHeight;
                    }
                }
            }
        }

        // Reached only when productName is absent or no model key matched.
        if (parseObject.containsKey("default")) {
            JSONObject jsonObject = parseObject.getJSONObject("default");
            if (jsonObject != null && jsonObject.containsKey("width") && jsonObject.containsKey("height")) {
                widthAndHeight.setFirst(jsonObject.getInteger("width"));
                widthAndHeight.setSecond(jsonObject.getInteger("height"));
            }
        }

        return widthAndHeight;
    }

    @Override
    public String getRecordMonoPcmName() {
        return m_recordMonoPcmName.getValue();
    }

    @Override
    public String getRecordNSStereoPcmName() {
        return m_recordNSStereoPcmName.getValue();
    }

    /**
     * Looks up recording parameters for a device. Expected shape: {"<productName>": [{"<model
     * part>": <int>, "external": "<text>"}, ...], "default": <int>}. first holds the integer and
     * second the "external" string.
     */
    @Override
    public Pair2 getRecordParam(String productName, String productModel) {
        Pair2 result = new Pair2();
        JSONObject parseObject = null;

        try {
            parseObject = JSON.parseObject(m_recordParam.getValue());
        } catch (Exception e) {
            mLog.error(e);
        }

        // On a null or unparsable config, the Pair2 is returned without either value being set
        // here.
        if (parseObject == null) {
            return result;
        }

        if (parseObject.keySet().contains(productName)) {
            JSONArray jsonArray = parseObject.getJSONArray(productName);
            for (Object obj : jsonArray) {
                JSONObject jsonObject = (JSONObject) obj;
                Set<String> set = jsonObject.keySet();
                // The "external" key sits in the same object as the model keys, so it is also
                // tested as a model key. A productModel that contains the text "external" would
                // match it.
                for (String model : set) {
                    // 广泛匹配
                    int index = productModel.indexOf(model);
                    if (index != -1) {
                        // second is null when the matched object has no "external" key.
                        result.setFirst(jsonObject.getInteger(model));
                        result.setSecond(jsonObject.getString("external"));
                        return result;
                    }
                }
            }
        }

        // Fallback when nothing matches. first is null if "default" is absent, and second is
        // always "" on this path.
        result.setFirst(parseObject.getInteger("default"));
        result.setSecond("");

        return result;
    }

    /**
     * No trailing "/", so callers must add the separator before a file name.
     */
    @Override
    public String getRecordPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_recordPath.getValue();
    }

    @Override
    public String getRecordSpaceVisitorUrl(List<Object> objects) {
        return getMvBoxDomainName() + m_recordVisitor.formatList(objects);
    }

    @Override
    public String getRecordStereoPcmName() {
        return m_recordStereoPcmName.getValue();
    }

    @Override
    public String getRecordSuccessGroupPullNewShareUrl(String groupId) {
        return getMvBoxDomainName() + recordSuccessGroupPullNewShareUrl.format(groupId);
    }

    /**
     * Uses getPDomainName() instead of the MvBox domain.
     */
    @Override
    public String getRecruitAnchor() {
        return getPDomainName() + mRecruitAnchorUrl.getValue();
    }

    @Override
    public String getRecvComment(int receiverId, String count) {
        return getMvBoxDomainName() + mGetReceiverComment.format(receiverId, count);
    }

    @Override
    public String getRecvPraise(int receiverId, String count) {
        return getMvBoxDomainName() + mGetReceiverPraise.format(receiverId, count);
    }

    @Override
    public String getRedPackageHelpUrl() {
        return getMvBoxDomainName() + mRedPackageHelpUrl.getValue();
    }

    @Override
    public String getRedPacketConfig() {
        return getMvBoxDomainName() + mRedPacketConfigUrl.getValue();
    }

    @Override
    public String getRedPacketGiftListUrl(int category) {
        return getMvBoxDomainName() + mRedPacketGiftListUrl.format(category);
    }

    @Override
    public String getRedPacketListByLiveId(long liveId) {
        return getMvBoxDomainName() + mGetRedPacketListByLiveId.format(liveId);
    }

    @Override
    public String getRedPacketListByRoomId(int type, long chatRoomId) {
        return getMvBoxDomainName() + mGetRedPacketListByRoomId.format(type, chatRoomId);
    }

    @Override
    public String getRedbagStatus(String redbagId, String liveId) {
        return getMvBoxDomainName() + getRedbagStatus.format(redbagId, liveId);
    }

    @Override
    public String getRedbagStatusNew(String redbagId, String liveId) {
        return getMvBoxDomainName() + getRedbagStatusNew.format(redbagId, liveId);
    }

    @Override
    public String getRegionList() {
        return getMvBoxDomainName() + RegionList.getValue();
    }

    @Override
    public String getRelationListUrl(List<Object> objects) {
        return getMvBoxDomainName() + mGetRelationListUrl.formatList(objects);
    }

    @Override
    public String getRemoveMemberVerifyUrl() {
        return getMvBoxDomainName() + mRemoveMemberVerifyUrl.getValue();
    }

    @Override
    public String getRemoveStealthAccessUrl(String songId) {
        return getMvBoxDomainName() + getRemoveStealthAccessUrl.format(songId);
    }

    @Override
    public String getReportAliyunDeviceTokenUrl(List<Object> objects) {
        return getMvBoxDomainName() + reportAliyunDeviceTokenUrl.formatList(objects);
    }

    @Override
    public String getReportCoverStatusUrl(int type, long userId) {
        return getMvBoxDomainName() + reportCoverStatus.format(type, userId);
    }

    @Override
    public String getReportDetailUrl(long shareObjId, int playType, String contentId, String reportObj) {
        return getMvBoxDomainName() + ReportDetailUrl.format(shareObjId, playType, contentId, reportObj);
    }

    @Override
    public String getReportGroupChatListUrl(long groupId) {
        return getMvBoxDomainName() + reportGroupChatListUrl.format(groupId);
    }

    @Override
    public String getReportGroupChatUrl(long userId, String userName, int contentType, String reportReason) {
        return getMvBoxDomainName() + reportGroupChatUrl.format(userId, userName, contentType, reportReason);
    }

    @Override
    public String getReportPrivateChatListUrl() {
        return getMvBoxDomainName() + reportPrivateChatListUrl.getValue();
    }

    @Override
    public String getReportPrivateChatUrl(long userId, String userName, int contentType, String reportReason) {
        return getMvBoxDomainName() + reportPrivateChatUrl.format(userId, userName, contentType, reportReason);
    }

    @Override
    public String getReportRoomShareUrl(List<Object> params) {
        return getMvBoxDomainName() + mReportRoomShareUrl.formatList(params);
    }

    @Override
    public String getReportRoomSing(long songPurchasedId, int songdId, long roomId, String channelType) {
        return getMvBoxDomainName() + mReportRoomSing.format(songPurchasedId, songdId, roomId, channelType);
    }

    @Override
    public String getReportSet(List<Object> objects) {
        return getMvBoxDomainName() + m_ReportSet.formatList(objects);
    }
}
