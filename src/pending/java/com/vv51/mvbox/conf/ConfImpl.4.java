package com.vv51.mvbox.conf;

import com.vv51.mvbox.service.ServiceLifecycle;

/**
 * Holds one ConfigItem per named setting. The class implements both Conf and ServiceLifecycle, so
 * one instance is both the configuration and a managed service. Every field is private, so only
 * this class can assign or replace an item.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    /**
     * A final field like this one must be assigned exactly once on every constructor path, because
     * Java rejects a constructor that can finish without setting it. After construction it always
     * refers to the same ConfigItem, so a caller may keep the item it read.
     */
    private final ConfigItem mFriendRecommendQuestion;
    private final ConfigItem mChannelListUrl;
    private final ConfigItem mBatchSaveChannelUrl;
    private final ConfigItem mHomePageUserFollowLiveAndRoomCountUrl;
    private final ConfigItem mGetFriendLiveAndRoomCountUrl;
    private final ConfigItem mSmartVideoMonthAdvertisementListUrl;
    private final ConfigItem mNearbyGroupAndPersonUrl;
    private final ConfigItem mSameCodeFaceToFaceUrl;
    private final ConfigItem mCreateOrJoinFaceToFaceUrl;
    private final ConfigItem mGetJoinCheckFaceToFaceUrl;
    private final ConfigItem mSearchRelationByNameUrl;
    private final ConfigItem mSearchGroupByNameUrl;
    private final ConfigItem mGetLastFansUrl;
    private final ConfigItem mDeleteFansUrl;
    /**
     * A field without final, like this one, may be left unassigned by a constructor and then reads
     * as null until it is assigned. Code in this class may also replace it later. A reader should
     * allow for null and should not assume an item it kept is still the current one. Making such a
     * field final means assigning it in every constructor.
     */
    private ConfigItem mGetRoundAreaGps;
    private ConfigItem mGetPlaceGps;
    private ConfigItem mCreateStaticImage;
    /**
     * Final and non-final fields are mixed throughout the list. Check each field's own declaration
     * to know which rule applies, not the fields around it.
     */
    private final ConfigItem mSaveHeadLineTabIdList;
    private ConfigItem mGetExpressionTabsUrl;
    private ConfigItem mGetExpressionsByTabIdUrl;
    private ConfigItem mFamilyDutyRemoveMemberAuthSwitchUrl;
    private ConfigItem mQueryDutyRemoveMemberStateUrl;
    private ConfigItem mRemoveMemberVerifyUrl;
    private ConfigItem mEditUserInfoHideGenderFlagUrl;
    private ConfigItem mEditUserInfoHideBirthdayFlagUrl;
    private ConfigItem mEditUserInfoHideCityFlagUrl;
    private ConfigItem mEditUserInfoHideInterestFlag;
    private ConfigItem mChooseCategoryList;
    private ConfigItem mSmartVideoAllowDownloadUrl;
    private ConfigItem mQueryFamilyRemoveUser;
    private ConfigItem mForwardSongCallback;
    private ConfigItem mReportGlobalPlaybackRecommendSongs;
    /**
     * This one is final and sits among non-final fields, so it follows the assign-once rule even
     * though the fields around it do not.
     */
    private final ConfigItem mFindDistIndex;
    private ConfigItem mSearchDynamicListUrl;
    private ConfigItem mSameTemplateSmartVideoListUrl;
    private ConfigItem mQueryWorkCollectionAllClassifyUrl;
    private ConfigItem mUpdateCollectionWorksUrl;
    private ConfigItem mInviteFriendDownLoadUrl;
    private ConfigItem mCheckUserLookedNotAndBlacklistStatus;
    private ConfigItem mChatRoomSquareDataUrl;
    private ConfigItem mPlaySongCallback;
    private ConfigItem mQueryListenHistory;
    private ConfigItem mUserHostIdentityUrl;
    private ConfigItem mUserWikiInfo;
    private ConfigItem mSingerWikiInfo;
    private ConfigItem mArtistInfo;
    private ConfigItem mFollowSingerInfo;
    private ConfigItem mCancelFollowSingerInfo;
    private final ConfigItem mGetFollowSingerIds;
    private final ConfigItem mGetSingerPageUrl;
    private final ConfigItem mGetClassifyPageUrl;
    private final ConfigItem mGetSongCollectionPageUrl;
    private final ConfigItem mHaveVoicePageUrl;
    private final ConfigItem mGetMusicManPageUrl;
    private final ConfigItem mGetGlobalSearchRulePageUrl;
    private final ConfigItem mGetSingerWikiWebUrl;
    private final ConfigItem mGetUserWikiWebUrl;
    private final ConfigItem mPlayHotWordList;
    private final ConfigItem mGetMusicianTabs;
    private final ConfigItem mGetHotMusicianList;
    private final ConfigItem mGetHomePageAdList;
    private final ConfigItem mGetSpaceAvChannelList;
    private final ConfigItem mGetSpaceAvListByChannelId;
    private ConfigItem mSearchLiveInfoUrl;
    private ConfigItem mSearchRoomInfoUrl;
    private ConfigItem mBreakPadUploadQuery;
    private ConfigItem mBreakPadUploadUrl;
    private ConfigItem mApplyTopicUserUrl;
    private ConfigItem mGetMicLayoutType;
    private ConfigItem mRecommendListUrl;
    private ConfigItem mAddFollowRecommendUserUrl;
    private ConfigItem mRecommendSmallVideoListUrl;
    private ConfigItem mExtractLinkUrl;
    private ConfigItem mExtractImageUrl;
    private ConfigItem mExtractImageResultUrl;
    private ConfigItem mQueryTopicByContentUrl;
    private ConfigItem mGetRoomInteractExpressionListUrl;
    private ConfigItem mGetLiveInteractExpressionListUrl;
    private ConfigItem mGlobalSearchSmallVideoUrl;
    private ConfigItem mGetPopularRankList;
    private ConfigItem mGetSubheadingList;
    private ConfigItem mOpenBlindBoxUrl;
    private ConfigItem mRoomTaskUrl;
    private ConfigItem mVvsingHomePageLiveUrl;
    private ConfigItem mVvsingHomePageRoomUrl;
    private ConfigItem mVvsingRoomSquareDataListByTabID;
    private ConfigItem mRoomChannelUrl;
    private ConfigItem mGetIndexPageObjectListByChannelIdUrl;
    private ConfigItem mVvsingHomePageFindUrl;
    private ConfigItem mVvsingGlobalSingerUrl;
    private ConfigItem mVvsingQueryGroupUrl;
    /**
     * These three moments-list items are final, while the neighbouring home-page items are not.
     * Only the final ones are guaranteed to keep the same instance after construction.
     */
    private final ConfigItem mGetVvsingQueryFollowMomentsList;
    private final ConfigItem mGetVvsingQuerySystemGroupMomentsList;
    private final ConfigItem mGetVvsingQueryUserGroupMomentsList;
    private final ConfigItem mGetRoomHotRankList;
    private final ConfigItem mGetRoomGiftRankList;
    private ConfigItem mVvsingHomePageUserFollowLiveAndRoomUrl;
    private final ConfigItem mGjGetRegionList;
    private ConfigItem mFashionUserListUrl;
    private ConfigItem mLocateRegionInfoUrl;
    private ConfigItem mConvertRegionIdUrl;
    private ConfigItem mFashionUserRuleUr;
    private ConfigItem mRoomRankRuleUrl;
    private ConfigItem mQueryUploadFlag;
    private ConfigItem mQuerySongByPage;
    private ConfigItem mUploadSongList;
    private ConfigItem mDeleteOneSong;
    private ConfigItem mDeleteMoreSong;
    private ConfigItem mUpdateOneSong;
    private final ConfigItem mPlayWithToMatchUrl;
    private final ConfigItem mPlayWithAutoMatchUrl;
    private final ConfigItem mNewPopCallbackUrl;
    private final ConfigItem mCheckNewPopUrl;
    private ConfigItem mRedPacketGiftListUrl;
    private ConfigItem mSendRedPacketGiftUrl;
    private ConfigItem mUserRedPacketGiftListUrl;
    private ConfigItem mRedPacketConfigUrl;
    /**
     * This item and the fields that follow it up to the language entry are final. Any new
     * constructor must assign each of them, or the class will not compile.
     */
    private final ConfigItem mGjGetAllRegionList;
    private final ConfigItem mFamilyWorkSubmit;
    private final ConfigItem mFamilyReceptionGroup;
    private final ConfigItem mUploadRecordFileUrl;
    private final ConfigItem mWeChatQQRecordHelp;
    private final ConfigItem mSVideoGoodSelect;
    private final ConfigItem mGjRankHelp;
    private ConfigItem mLanguageUrl;
    private final ConfigItem mGoodsInfoUrl;
    private final ConfigItem mUrlPlayLibraryUrl;
    private final ConfigItem mGroupPullNewUrl;
    private final ConfigItem mPcmUrl;
    private final ConfigItem mUplaodLogUrl;
    private ConfigItem mSmartVideoHotRankListUrl;
    private ConfigItem mSmartVideoCreateRankListUrl;
    private ConfigItem mRoomRankUrl;
    private final ConfigItem mSetHideTicketUrl;
    private final ConfigItem mSetHideLiveDurationUrl;
    private final ConfigItem mRecordPlayVideoUrl;
    private ConfigItem mGetMatchTaskList;
    private final ConfigItem mListenerSongListUrl;
    private final ConfigItem mLiveSingSwitchUrl;
    private final ConfigItem mGetLiveSingGiftList;
    private final ConfigItem mEmptyLiveSingSongNumUrl;
    private final ConfigItem mLiveSingCallback;
    private final ConfigItem mLiveAnchorSingReport;
    private final ConfigItem mAnchorWishDetailInfoUrl;
    private final ConfigItem mCreateAnchorWishUrl;
    private final ConfigItem mUpdateWishAutoStateUrl;
    private final ConfigItem mModifyAnchorWishUrl;
    private final ConfigItem mGetLiveWishGiftList;
    private final ConfigItem mLuckyBagConfigUrl;
    private final ConfigItem mGiveLuckyBagUrl;
    private final ConfigItem mAddFansGroupMemberForClientUrl;
    private final ConfigItem mAdTaskExternalUserIdUrl;
    private final ConfigItem mUpdateAdTaskRateUrl;
    private final ConfigItem mAdTaskAwardUrl;
    private final ConfigItem mCloudLiveInfoListUrl;
    private final ConfigItem mCloudLiveInfoByPreviewId;
    private final ConfigItem mLastLiveUserSettingUrl;
    private final ConfigItem mSetLiveSetting;
    private final ConfigItem mRankTopicSmartVideoList;
    private final ConfigItem mMatchRandomPkStateUrl;
    private final ConfigItem mSetMatchRandomPkState;
    private ConfigItem mLiveYearsPkUrl;
    private ConfigItem mLivePkConfig;
    private final ConfigItem mGetPkResult;
    private final ConfigItem mOnlineUserListUrl;
    private final ConfigItem mClickOnlineUserList;
    private ConfigItem mGetSpecialGiftDownloadLevelList;
    private final ConfigItem mGetLuckyGiftConfigUrl;
    private final ConfigItem mPayRewardToUserUrl;
    private final ConfigItem mFundToUserUrl;
    private final ConfigItem mAliAuthInfoUrl;
    private final ConfigItem mBandAliPayUserInfo;
    private final ConfigItem mStickArticleCommentUrl;
    private final ConfigItem mCancelStickArticleComment;
    private final ConfigItem mTextTranslateUrl;
    private final ConfigItem mTextTranslateStringUrl;
    private final ConfigItem mTranslateLanguageListUrl;
    private final ConfigItem mMusicBoxSongTabList;
    /**
     * From here on the fields are mostly non-final. The channel-manager, subscribe, blacklist,
     * manager, invite, remove-subscriber, media-by-user, read-message and login-flow items are the
     * exceptions and must still be set in every constructor.
     */
    private ConfigItem mApplyForJLiveAuthInfo;
    private ConfigItem mRoomMicUserInfoListUrl;
    private ConfigItem mRechargeUrl;
    private ConfigItem mTermsUrl;
    private ConfigItem mUserLevelUrl;
    private ConfigItem mWealthLevelUrl;
    private ConfigItem mPrivacyPolicyUrl;
    private ConfigItem mProxyConfigUrl;
    private ConfigItem mMusicHotSingerList;
    private ConfigItem mHomeMusicTabUrl;
    private ConfigItem mHomeMusicTabMoreDataUrl;
    private ConfigItem mSongFeedBackReasonUrl;
    private ConfigItem mSubmitSongFeedBackUrl;
    private ConfigItem mReportRoomUrl;
    private ConfigItem mChannelInfo;
    private ConfigItem mPushChannelInfo;
    private ConfigItem mChannelMediaList;
    private ConfigItem mSaveUserSetting;
    private ConfigItem mUserReport;
    private ConfigItem mLevelChannel;
    private ConfigItem mDeleteChannel;
    private ConfigItem mTransferChannel;
    private final ConfigItem mChannelManagersInfo;
    private final ConfigItem mChannelSubscribeInfo;
    private final ConfigItem mChannelMemberBlacklistInfo;
    private final ConfigItem mOpManagersInfo;
    private final ConfigItem mInviteJoinChannelInfo;
    private final ConfigItem mRemoveSubscribersInfo;
    private ConfigItem mBlockUserInfo;
    private ConfigItem mUnblockUsersInfo;
    private ConfigItem mJoinChannelInfo;
    private final ConfigItem mGetChannelMediaListByUserIdInfo;
    private final ConfigItem mReadMessage;
    private ConfigItem mDataAreaConfigUrl;
    private ConfigItem mDataAreaListUrl;
    private ConfigItem mSaveDataAreaUrl;
    private ConfigItem mFavoriteList;
    private ConfigItem mMyLikePostListUrl;
    private ConfigItem mCancelSelectFavoriteList;
    private ConfigItem mMyCommentPostListUrl;
    private ConfigItem mMyCommentByTypeUrl;
    private ConfigItem mGetUserTaskStateUrl;
    private final ConfigItem mLoginGiveFlowUrl;
    private ConfigItem mBatchCancelCollectUrl;
    private ConfigItem mSendEmailCodeUrl;
    private ConfigItem mVerifyEmailCodeUrl;
    private ConfigItem mEmailLoginUrl;
}
