package com.vv51.mvbox.conf;

import android.text.TextUtils;
import com.vv51.mvbox.service.ServiceLifecycle;

import cache.ExoCache;
import java.util.List;

/**
 * Holds the configured URL templates and paths. Most getters prepend getMvBoxDomainName() either
 * to a template's raw value or to the template filled with arguments. A few use getWebDomainName()
 * or getTgInsDomainName() instead, and some return the value with no prefix at all. A getter whose
 * field is still null throws NullPointerException.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    private HandlerCallback familyCSIMId;
    private HandlerCallback m_mvboxRootPath;
    private HandlerCallback m_sdcardRootPath;
    private HandlerCallback m_GetFollowingsUrl;
    /**
     * Final, so it must be assigned before every constructor finishes, unlike the non-final
     * templates beside it.
     */
    private final HandlerCallback m_FindVVFriendUrl;
    private final HandlerCallback m_FriendCircleDynamic;
    private HandlerCallback m_ExchangeAgrmnt;
    private HandlerCallback mFansGroupUrl;
    private HandlerCallback m_addEmojiPath;
    /**
     * Package-private, so other classes in com.vv51.mvbox.conf can read and replace these two
     * templates directly.
     */
    HandlerCallback m_SocialFans4LoginUser;
    HandlerCallback m_SocialFans4NetFriend;
    private HandlerCallback mFansForSingerInfo;
    private HandlerCallback m_friendRoomUrl;
    private HandlerCallback findUsersExtendByBindMobileUrl;
    private HandlerCallback giftRankUrl;
    private HandlerCallback getGiftUrl;
    private HandlerCallback exchangeListUrl;
    private HandlerCallback expendNoteUsedInCashUrl;
    private HandlerCallback mForgetPasswordUrl;
    private HandlerCallback mForgetPasswordCodeNumberUrl;
    private HandlerCallback giftMessageListUrl;
    private HandlerCallback giftMessageListUrlNew;
    private HandlerCallback getGiftByIDUrl;
    private final HandlerCallback embodyWorkUrl;
    private HandlerCallback getFavouriteUserUrl;
    private HandlerCallback familyMemberManage;
    private final HandlerCallback familySquare;
    private HandlerCallback FamilyLeadSingerCancle;
    private HandlerCallback familyHidWealthUrl;
    private HandlerCallback familyCancelHidWealthUrl;
    private HandlerCallback getFamilyUpdateUrl;
    private HandlerCallback getFamilyRecommendTagUrl;
    private HandlerCallback getFamilyDynamicUrl;
    private HandlerCallback queryFamilyMomentsByObjType;
    private HandlerCallback getFamilyWorksUrl;
    private HandlerCallback getFamilySVideosUrl;
    private HandlerCallback getFamilyMoneyRankUrl;
    private HandlerCallback getFamilyPopularRankUrl;
    private HandlerCallback getFamilySingRankUrl;
    private HandlerCallback getFamilyAccountUrl;
    private HandlerCallback getFamilySignUrl;
    private HandlerCallback getFamilyIncomeUrl;
    private HandlerCallback getFamilyExpendUrl;
    private HandlerCallback getFamilyLevelDetailUrl;
    private HandlerCallback getFamilyHonorUrl;
    private HandlerCallback getFamilyMoneyRankPageUrl;
    private HandlerCallback getFamilyPopularRankPageUrl;
    private HandlerCallback getFamilySingRankPageUrl;
    /**
     * A plain string, not a template. It is never formatted, only appended.
     */
    private String getFamilySentimentPageUrl;
    private HandlerCallback queryApplyMembers;
    private HandlerCallback familyAllocate;
    private HandlerCallback familyShareUrl;
    private HandlerCallback familyWalletUrl;
    private HandlerCallback familyAuthUrl;
    private HandlerCallback familyActApplyUrl;
    private HandlerCallback familyRelationGroupRoomUrl;
    private HandlerCallback getRoomGiftListUrl;
    private HandlerCallback mFansClubTopUrl;
    private HandlerCallback getGiftInfoUrl;
    private HandlerCallback getFreeGiftUrl;
    private HandlerCallback getEffectCardInUseUrl;
    private HandlerCallback getEffectiveRoomPrivateGiftList;
    private HandlerCallback FamilyMemberLiveAndRoomUrl;
    private HandlerCallback familyArticleListUrl;
    private HandlerCallback familyArticleTopUrl;
    private HandlerCallback familyArticleCanceTopUrl;
    private HandlerCallback DynamicThirdShareUrl;
    private HandlerCallback DynamicSharePraiseUrl;
    private HandlerCallback DynamicShareCancePraiseUrl;
    private HandlerCallback DynamicShareUrl;
    private HandlerCallback DynamicShareDetailUrl;
    private HandlerCallback mDynamicShareCommentUrl;
    private HandlerCallback DynamicTuwenThridShareUrl;
    private HandlerCallback FamilyMomentsTop;
    private final HandlerCallback mGetFirstClassifyList;
    private final HandlerCallback mGetFontInfoMappers;

    // 字印url
    private final HandlerCallback mGetEffectSubtitleListUrl;
    private HandlerCallback giftAssistListUrl;
    private HandlerCallback familySignInListUrl;
    private HandlerCallback getFamilyVideoMoment;
    private HandlerCallback familyPopupShowUrl;
    private HandlerCallback familyPopupCallbackUrl;
    private HandlerCallback familyType;
    private HandlerCallback getFirstShowGroupUrl;
    private HandlerCallback mGetFamilyNewsUrl;
    private HandlerCallback mGetFamilyWorkTotal;
    private HandlerCallback mGetFriendLiveAndRoomUrl;
    private final HandlerCallback mFriendRecommendQuestion;
    private final HandlerCallback mGetFriendLiveAndRoomCountUrl;
    /**
     * 表达
     */
    private HandlerCallback mGetExpressionTabsUrl;

    /**
     * 表达详情
     */
    private HandlerCallback mGetExpressionsByTabIdUrl;
    private HandlerCallback mFamilyDutyRemoveMemberAuthSwitchUrl;
    private final HandlerCallback mFindDistIndex;
    private HandlerCallback mFollowSingerInfo;
    private final HandlerCallback mGetFollowSingerIds;

    /**
     * 时尚用户列表
     */
    private HandlerCallback mFashionUserListUrl;

    /**
     * 时尚用户规则
     */
    private HandlerCallback mFashionUserRuleUr;
    private final HandlerCallback mFamilyWorkSubmit;
    private final HandlerCallback mFamilyReceptionGroup;
    private final HandlerCallback mEmptyLiveSingSongNumUrl;
    private HandlerCallback mFavoriteList;

    @Override
    public String getDynamicShareCancePraiseUrl(long momentsId) {
        return getMvBoxDomainName() + DynamicShareCancePraiseUrl.format(momentsId);
    }

    @Override
    public String getDynamicShareCommentUrl(long momentsId, String text, long atUserId, int totalPages, int curIndex, moment.DynamicCommentArgs dynamicCommentArgs) {
        // dynamicCommentArgs must not be null, because its getters are called without a check. The
        // template is filled in this order: the five plain arguments, then comment type, reply id,
        // reply user id and source.
        return getMvBoxDomainName() + mDynamicShareCommentUrl.format(momentsId, text, atUserId, totalPages, curIndex,
                dynamicCommentArgs.getCommentType(), dynamicCommentArgs.getReplyId(), dynamicCommentArgs.getReplyUserId(), dynamicCommentArgs.getSource());
    }

    @Override
    public String getDynamicShareDetail(long momentsId) {
        return getMvBoxDomainName() + DynamicShareDetailUrl.format(momentsId);
    }

    @Override
    public String getDynamicSharePraiseUrl(long momentsId) {
        return getMvBoxDomainName() + DynamicSharePraiseUrl.format(momentsId);
    }

    @Override
    public String getDynamicShareUrl(long userId, String showUrl) {
        return getMvBoxDomainName() + DynamicShareUrl.format(userId, showUrl);
    }

    @Override
    public String getDynamicThirdShareUrl(long momentsId, int shareChannel) {
        return getMvBoxDomainName() + DynamicThirdShareUrl.format(momentsId, shareChannel);
    }

    @Override
    public String getDynamicTuwenThridShareUrl(long momentsId) {
        return getMvBoxDomainName() + DynamicTuwenThridShareUrl.format(momentsId);
    }

    @Override
    public String getEffectCardInUseUrl() {
        return getMvBoxDomainName() + getEffectCardInUseUrl.getValue();
    }

    @Override
    public String getEffectSubtitleListUrl(int iType) {
        // iType is the only template argument.
        return getMvBoxDomainName() + mGetEffectSubtitleListUrl.format(iType);
    }

    @Override
    public String getEffectiveRoomPrivateGiftList(long dwGiftType) {
        return getMvBoxDomainName() + getEffectiveRoomPrivateGiftList.format(dwGiftType);
    }

    @Override
    public String getEmbodyWorkUrl(List<Object> postParams) {
        // formatList fills the template from postParams in list order, so callers must pass the
        // values in the order the template expects. Every List<Object> getter in this class
        // follows the same rule.
        return getMvBoxDomainName() + embodyWorkUrl.formatList(postParams);
    }

    @Override
    public String getEmojiGeneratePath() {
        // This is a local file path, not a URL, and no domain is prepended. The three configured
        // parts are joined with "/", so parts "a", "b" and "c" give "a/b/c". A part that already
        // starts or ends with "/" gives a doubled separator.
        String cacheString = m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_addEmojiPath.getValue();
        return cacheString;
    }

    @Override
    public String getEmptyLiveSingSongNumUrl(long userId, long singerId) {
        return getMvBoxDomainName() + mEmptyLiveSingSongNumUrl.format(userId,singerId);
    }

    @Override
    public String getExchangeAgreement() {
        // Uses the web domain instead of the MvBox domain. The honor, rank and sentiment pages and
        // the favourite user URL do the same.
        return getWebDomainName() + m_ExchangeAgrmnt.getValue();
    }

    @Override
    public String getExchangeListUrl() {
        return getMvBoxDomainName() + exchangeListUrl.getValue();
    }

    @Override
    public String getExoPlayerCachePath() {
        // Reads no configured value. The path is always the absolute path of ExoCache's cache
        // directory.
        return ExoCache.getCacheDir().getAbsolutePath();
    }

    @Override
    public String getExpendNoteUsedInCashUrl(List<Object> postParams) {
        return getMvBoxDomainName() + expendNoteUsedInCashUrl.formatList(postParams);
    }

    @Override
    public String getExpressionTabsUrl(String type) {
        return getMvBoxDomainName() + mGetExpressionTabsUrl.format(type);
    }

    @Override
    public String getExpressionsByTabIdUrl(long id) {
        return getMvBoxDomainName() + mGetExpressionsByTabIdUrl.format(id);
    }

    @Override
    public String getFamilyAccountUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyAccountUrl.formatList(postParams);
    }

    @Override
    public String getFamilyActApplyUrl(long familyId) {
        return getMvBoxDomainName() + familyActApplyUrl.format(familyId);
    }

    @Override
    public String getFamilyAllocateUrl(List<Object> postParams) {
        return getMvBoxDomainName() + familyAllocate.formatList(postParams);
    }

    @Override
    public String getFamilyApplyMembersUrl(List<Object> postParams) {
        return getMvBoxDomainName() + queryApplyMembers.formatList(postParams);
    }

    @Override
    public String getFamilyArticleCanceTopUrl(long familyId, long dwArticleId) {
        return getMvBoxDomainName() + familyArticleCanceTopUrl.format(familyId, dwArticleId);
    }

    @Override
    public String getFamilyArticleListUrl(long dwFamilyId, int iStart, int iLimit, int iType) {
        // Paging values fill the template in the order family id, start, limit, type. The video
        // moment and short video getters use the same order.
        return getMvBoxDomainName() + familyArticleListUrl.format(dwFamilyId, iStart, iLimit, iType);
    }

    @Override
    public String getFamilyArticleTopUrl(long familyId,long dwArticleId) {
        return getMvBoxDomainName() + familyArticleTopUrl.format(familyId, dwArticleId);
    }

    @Override
    public String getFamilyAuthUrl() {
        return getMvBoxDomainName() + familyAuthUrl.getValue();
    }

    @Override
    public String getFamilyCSIMId() {
        // Returned exactly as configured, with no domain prefix.
        return familyCSIMId.getValue();
    }

    @Override
    public String getFamilyCancelHideWealthUrl() {
        return getMvBoxDomainName() + familyCancelHidWealthUrl.getValue();
    }

    @Override
    public String getFamilyDynamicUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyDynamicUrl.formatList(postParams);
    }

    @Override
    public String getFamilyDynamicUrlByType(String dwFamilyId, String dwUserId, String dwLastConsultId, int iLimit) {
        // The three ids arrive as strings here and are formatted exactly as given, followed by
        // iLimit.
        return getMvBoxDomainName() + queryFamilyMomentsByObjType.format(dwFamilyId, dwUserId, dwLastConsultId, iLimit);
    }

    @Override
    public String getFamilyExpendUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyExpendUrl.formatList(postParams);
    }

    @Override
    public String getFamilyHideWealthUrl() {
        return getMvBoxDomainName() + familyHidWealthUrl.getValue();
    }

    @Override
    public String getFamilyHonorPageUrl(long familyId) {
        return getWebDomainName() + getFamilyHonorUrl.format(familyId);
    }

    @Override
    public String getFamilyIncomeUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyIncomeUrl.formatList(postParams);
    }

    @Override
    public String getFamilyLeadSingerCancle(List<Object> postParams) {
        return getMvBoxDomainName() + FamilyLeadSingerCancle.formatList(postParams);
    }

    @Override
    public String getFamilyLevelDetailUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyLevelDetailUrl.formatList(postParams);
    }

    @Override
    public String getFamilyMemberLiveAndRoom(long userId, int lastId, int currentPage, int pageSize) {
        // The argument order is userId, lastId, currentPage, pageSize. This differs from
        // getFriendLiveAndRoomUrl, which takes page, lastId, pageSize.
        return getMvBoxDomainName() + FamilyMemberLiveAndRoomUrl.format(userId, lastId, currentPage, pageSize);
    }

    @Override
    public String getFamilyMemberManage(List<Object> postParams) {
        return getMvBoxDomainName() + familyMemberManage.formatList(postParams);
    }

    @Override
    public String getFamilyMomentsTop(long momentsId) {
        return getMvBoxDomainName() + FamilyMomentsTop.format(momentsId);
    }

    @Override
    public String getFamilyMoneyRankPageUrl(long familyId) {
        return getWebDomainName() + getFamilyMoneyRankPageUrl.format(familyId);
    }

    @Override
    public String getFamilyMoneyRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyMoneyRankUrl.formatList(postParams);
    }

    @Override
    public String getFamilyNewsUrl() {
        return getMvBoxDomainName() + mGetFamilyNewsUrl.getValue();
    }

    @Override
    public String getFamilyPopularRankPageUrl(long familyId) {
        return getWebDomainName() + getFamilyPopularRankPageUrl.format(familyId);
    }

    @Override
    public String getFamilyPopularRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyPopularRankUrl.formatList(postParams);
    }

    @Override
    public String getFamilyPopupCallbackUrl(List<Object> postParams) {
        return getMvBoxDomainName() + familyPopupCallbackUrl.formatList(postParams);
    }

    @Override
    public String getFamilyPopupShowUrl() {
        return getMvBoxDomainName() + familyPopupShowUrl.getValue();
    }

    @Override
    public String getFamilyReceptionGroupUrl() {
        return getMvBoxDomainName() + mFamilyReceptionGroup.getValue();
    }

    @Override
    public String getFamilyRecommendTagUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyRecommendTagUrl.formatList(postParams);
    }

    @Override
    public String getFamilyRelationGroupRoomUrl(long familyId) {
        return getMvBoxDomainName() + familyRelationGroupRoomUrl.format(familyId);
    }

    @Override
    public String getFamilyRemoveMemberAuthSwitchUrl(short uiSwitch) {
        return getMvBoxDomainName() + mFamilyDutyRemoveMemberAuthSwitchUrl.format(uiSwitch);
    }

    @Override
    public String getFamilySVideosUrl(long dwFamilyId, int iStart, int iLimit, int iType) {
        return getMvBoxDomainName() + getFamilySVideosUrl.format(dwFamilyId, iStart, iLimit, iType);
    }

    @Override
    public String getFamilySentimentPageUrl() {
        // This member is a plain String appended as it is, with no formatting. If it was never
        // set, Java string concatenation appends the text "null".
        return getWebDomainName() + getFamilySentimentPageUrl;
    }

    @Override
    public String getFamilyShareUrl(long familyId) {
        return getMvBoxDomainName() + familyShareUrl.format(familyId);
    }

    @Override
    public String getFamilySignInListUrl(long familyId) {
        return getMvBoxDomainName() + familySignInListUrl.format(familyId);
    }

    @Override
    public String getFamilySignUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilySignUrl.formatList(postParams);
    }

    @Override
    public String getFamilySingRankPageUrl(long familyId) {
        return getWebDomainName() + getFamilySingRankPageUrl.format(familyId);
    }

    @Override
    public String getFamilySingRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilySingRankUrl.formatList(postParams);
    }

    @Override
    public String getFamilySquareUrl() {
        // Returned without any domain prefix, so the configured value has to be a complete URL on
        // its own.
        return familySquare.getValue();
    }

    @Override
    public String getFamilyType() {
        return getMvBoxDomainName() + familyType.getValue();
    }

    @Override
    public String getFamilyUpdateUrl(long dwFamilyId, long dwUserId, String szName, String szDescription,
                                     String szAvatar, String szManifesto, String szArea) {
        // The seven values fill the template in exactly this order. Swapping two strings, such as
        // szName and szDescription, still compiles but puts each value in the wrong slot.
        return getMvBoxDomainName() + getFamilyUpdateUrl.format(dwFamilyId, dwUserId, szName, szDescription, szAvatar,
                szManifesto, szArea);
    }

    @Override
    public String getFamilyVideoMoment(long dwFamilyId, int iStart, int iLimit, int iType) {
        return getMvBoxDomainName() + getFamilyVideoMoment.format(dwFamilyId, iStart, iLimit, iType);
    }

    @Override
    public String getFamilyWalletUrl() {
        return getMvBoxDomainName() + familyWalletUrl.getValue();
    }

    @Override
    public String getFamilyWorkSubmitUrl() {
        return getMvBoxDomainName() + mFamilyWorkSubmit.getValue();
    }

    @Override
    public String getFamilyWorkTotal(long familyId) {
        return getMvBoxDomainName() + mGetFamilyWorkTotal.format(familyId);
    }

    @Override
    public String getFamilyWorksUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyWorksUrl.formatList(postParams);
    }

    @Override
    public String getFans4LoginUser(List<Object> postParams) {
        return getMvBoxDomainName() + m_SocialFans4LoginUser.formatList(postParams);
    }

    @Override
    public String getFans4NetFriend(List<Object> postParams) {
        return getMvBoxDomainName() + m_SocialFans4NetFriend.formatList(postParams);
    }

    @Override
    public String getFansClubTopUrl() {
        return getMvBoxDomainName() + mFansClubTopUrl.getValue();
    }

    @Override
    public String getFansForSinger(String singerId, int pageId, int pageSize) {
        return getMvBoxDomainName() + mFansForSingerInfo.format(singerId, pageId, pageSize);
    }

    @Override
    public String getFansGroupUrl() {
        // Returned without any domain prefix, so the configured value has to be a complete URL on
        // its own.
        return mFansGroupUrl.getValue();
    }

    @Override
    public String getFashionUserListUrl(int id,int pageSize) {
        return getMvBoxDomainName() + mFashionUserListUrl.format(id,pageSize);
    }

    @Override
    public String getFashionUserRuleUrl() {
        return getMvBoxDomainName() + mFashionUserRuleUr.getValue();
    }

    /**
     * Builds the query string by hand on the TgIns domain, not the MvBox one, so the configured
     * mFavoriteList value must end at the path with no query of its own. For curPage 2 and md5
     * "ab12" the tail is "?postType=2&cursor=ab12". For a null or empty md5 the tail is just
     * "?postType=2".
     */
    @Override
    public String getFavoriteList(int curPage,String md5) {
        String md5Str="";
        // TextUtils.isEmpty treats null and "" alike, so both leave the cursor parameter out.
        if(!TextUtils.isEmpty(md5)) {
            md5Str = "&cursor=" + md5;
        }
        return getTgInsDomainName() + mFavoriteList.getValue()+"?postType="+curPage+md5Str;
    }

    @Override
    public String getFavouriteUserUrl() {
        return getWebDomainName() + getFavouriteUserUrl.getValue();
    }

    @Override
    public String getFindDistIndexUrl() {
        return getMvBoxDomainName() + mFindDistIndex.getValue();
    }

    @Override
    public String getFindUsersExtendByBindMobileUrl(List<Object> postParams) {
        return getMvBoxDomainName() + findUsersExtendByBindMobileUrl.formatList(postParams);
    }

    @Override
    public String getFindVVFriendUrl(List<Object> postParams) {
        return getMvBoxDomainName() + m_FindVVFriendUrl.formatList(postParams);
    }

    @Override
    public String getFirstClassifyListUrl() {
        return getMvBoxDomainName() + mGetFirstClassifyList.getValue();
    }

    @Override
    public String getFirstShowGroup(long familyId) {
        return getMvBoxDomainName() + getFirstShowGroupUrl.format(familyId);
    }

    @Override
    public String getFollowSingerIds() {
        return getMvBoxDomainName() + mGetFollowSingerIds.getValue();
    }

    @Override
    public String getFollowSingerUrl(String singerId) {
        return getMvBoxDomainName() + mFollowSingerInfo.format(singerId);
    }

    @Override
    public String getFollowingsUrl(List<Object> postParams) {
        return getMvBoxDomainName() + m_GetFollowingsUrl.formatList(postParams);
    }

    @Override
    public String getFontInfoMappers() {
        return getMvBoxDomainName() + mGetFontInfoMappers.getValue();
    }

    @Override
    public String getForgetPasswordCodeNumberUrl() {
        return getMvBoxDomainName() + mForgetPasswordCodeNumberUrl.getValue();
    }

    @Override
    public String getForgetPasswordUrl() {
        return getMvBoxDomainName() + mForgetPasswordUrl.getValue();
    }

    @Override
    public String getFreeGiftUrl() {
        return getMvBoxDomainName() + getFreeGiftUrl.getValue();
    }

    @Override
    public String getFriendCircleDynamic(List<Object> postParams) {
        return getMvBoxDomainName() + m_FriendCircleDynamic.formatList(postParams);
    }

    @Override
    public String getFriendLiveAndRoomCountUrl() {
        return getMvBoxDomainName() + mGetFriendLiveAndRoomCountUrl.getValue();
    }

    @Override
    public String getFriendLiveAndRoomUrl(int page, int lastId, int pageSize) {
        return getMvBoxDomainName() + mGetFriendLiveAndRoomUrl.format(page, lastId, pageSize);
    }

    @Override
    public String getFriendRecommend() {
        return getMvBoxDomainName() + mFriendRecommendQuestion.getValue();
    }

    @Override
    public String getFriendRoomUrl(List<Object> postParams) {
        return getMvBoxDomainName() + m_friendRoomUrl.formatList(postParams);
    }

    @Override
    public String getGetGiftUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getGiftUrl.formatList(postParams);
    }

    @Override
    public String getGiftAssistListUrl(long momentsId, long consultId) {
        return getMvBoxDomainName() + giftAssistListUrl.format(momentsId, consultId);
    }

    @Override
    public String getGiftByID(List<Object> postParams) {
        return getMvBoxDomainName() + getGiftByIDUrl.formatList(postParams);
    }

    @Override
    public String getGiftCommonListUrl(int start, int limit, int type, long iGiftId) {
        // Reuses the room gift list template, filled in the order start, limit, type, iGiftId.
        return getMvBoxDomainName() + getRoomGiftListUrl.format(start, limit, type, iGiftId);
    }

    @Override
    public String getGiftInfoUrl(long iGiftId) {
        // The first two template arguments are always 300 and 1. Only iGiftId comes from the
        // caller, and the template is filled in that order.
        return getMvBoxDomainName() + getGiftInfoUrl.format(300,1,iGiftId);
    }

    @Override
    public String getGiftMessageListUrl(List<Object> postParams) {
        return getMvBoxDomainName() + giftMessageListUrl.formatList(postParams);
    }

    @Override
    public String getGiftMessageListUrlNew(List<Object> postParams) {
        return getMvBoxDomainName() + giftMessageListUrlNew.formatList(postParams);
    }

    @Override
    public String getGiftRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + giftRankUrl.formatList(postParams);
    }

    @Override
    public String getGiftUnlockDynamicToast(long cacheHash) {
        return getMvBoxDomainName() + mGetGiftUnlockDynamicToast.format(cacheHash);
    }

    @Override
    public String getGjChannelList() {
        return getMvBoxDomainName() + mRoomChannelUrl.getValue();
    }

    @Override
    public String getGjGlamourAllRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjGlamourAllRankUrl.formatList(postParams);
    }

    @Override
    public String getGjGlamourWeekRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjGlamourWeekRankUrl.formatList(postParams);
    }

    @Override
    public String getGjHomeLivePageMenuUrl() {
        return getMvBoxDomainName() + mGjHomeLivePageMenuUrl.getValue();
    }

    @Override
    public String getGjHomeTopRankNewcomer() {
        return getMvBoxDomainName() + mGjHomeTopRankNewcomer.getValue();
    }

    @Override
    public String getGjOnlineFriendUrl(int currentPage, int lastId) {
        return getMvBoxDomainName() + mGjOnlineFriendUrl.format(currentPage, lastId);
    }

    @Override
    public String getGjRankArea(int code) {
        return getMvBoxDomainName() + mGjTopRankArea.format(code);
    }

    @Override
    public String getGjRankHelpUrl() {
        return getMvBoxDomainName() + mGjRankHelp.getValue();
    }

    @Override
    public String getGjRankNational() {
        return getMvBoxDomainName() + mGjRankNational.getValue();
    }

    @Override
    public String getGjRegionList() {
        return getMvBoxDomainName() + mGjRegionList.getValue();
    }

    @Override
    public String getGjRoomFollowUrl(int currentPage, int pageNum) {
        return getMvBoxDomainName() + mGjRoomFollowUrl.format(currentPage, pageNum);
    }

    @Override
    public String getGjRoomHistoryUrl(int currentPage, int pageNum) {
        return getMvBoxDomainName() + mGjRoomHistoryUrl.format(currentPage, pageNum);
    }

    @Override
    public String getGjWealthAllRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjWealthAllRankUrl.formatList(postParams);
    }

    @Override
    public String getGjWealthDayRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjWealthDayRankUrl.formatList(postParams);
    }
}
