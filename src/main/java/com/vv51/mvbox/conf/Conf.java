/*
 * Declares one service contract, with no behaviour of its own, that a configuration object must
 * fulfil. Its methods mostly take ids, paging values, keywords, typed request beans or an untyped
 * positional List<Object> and return a String. A few return a boolean, int, long, Integer,
 * String[] or Pair2 instead. Callers reach all of it through an implementation, and nothing here
 * fixes an order of calls. Shared state shows only as setter and getter pairs such as
 * setConfData/getConfData and setAliyunDeviceToken/getAliyunDeviceToken, and how each pair is
 * linked is left to the implementation. Many signatures have adjacent parameters of the same type,
 * and some overloads differ only in parameter order, so the compiler catches few caller mix-ups.
 */
package com.vv51.mvbox.conf;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vv51.mvbox.musicbox.space.SingerSpaceFormType;
import com.vv51.mvbox.repository.datasource.http.SmallVideoCommentRequest;
import com.vv51.mvbox.repository.entities.UpdateSmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.repository.entities.http.RequestLuckyBagBean;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.Pair2;

import java.util.ArrayList;
import java.util.List;

import comment.DynamicCommentArgs;
import dynamic.DynamicPublishParams;

public interface Conf extends ServiceLifecycle2 {
    /**
     * Returns a primitive boolean rather than a String, so the result needs no parsing and cannot
     * be null.
     */
    boolean IsUploadKRoomAVLog();

    /**
     * The type parameter is a boxed Integer, so null compiles here. upgradeOpenGroup and
     * createOpenGroup take the same values with a primitive int type, where a null Integer
     * variable would throw NullPointerException on unboxing before the call is made. The four
     * trailing String parameters are adjacent, so swapping name and announcement, for example,
     * compiles silently.
     */
    String UpdateOpenGroupInfoUrl(long groupId, Integer type, String name, String announcement, String avatar, String notice);

    /**
     * collectionId and parentId are boxed Long and accept null, while replyId and replyUserId are
     * primitive long. Passing a null Long variable to either of those two throws
     * NullPointerException during unboxing, before any implementation runs.
     */
    String addCommentInCollectionUrl(Long collectionId, String content, Long parentId, long replyId, long replyUserId, DynamicCommentArgs args);

    /**
     * The ids arrive as a single JSON string rather than a typed list, so the caller serialises
     * them itself. Both parameters are String, so swapping the id list and the note still
     * compiles.
     */
    String addContactNote(String idListJson, String note);

    String addCustomEmoticon(String name, String imgUrl);

    /**
     * Takes its ids as one String, and cancelDND takes the same shape. The interface fixes no
     * separator or format for that string.
     */
    String addDND(String idList);

    String addDrawPicCollect(int picId, int type);

    String addFansGroupMemberForClientUrl(long liveId, long userId);

    String addLiveSongList(long liveId, String songIds);

    /**
     * Takes user ids as List<String>, while members such as batchGetUserInfosUrl take List<Long>.
     * Generics are invariant, so a List<Long> will not compile here and must first be converted.
     */
    String addNameless(List<String> userIdList);

    /**
     * A List<Object> parameter carries its values by position, and the compiler checks neither
     * their count, their order nor their types, so a missing or misplaced element only surfaces
     * inside the implementation. Invariance also means a List<String> or List<Long> variable
     * cannot be passed; build a List<Object>, for example by adding 12L and then "x" to a new
     * ArrayList<Object>.
     */
    String addRoomUserFavoriteUrl(List<Object> params);

    String addSVideoDrawPicCollect(int picId, int type);

    String addSpecialFollowUrl(long userId);

    String addTopicBrowseCount(long topicId);

    String albumCallbackCount(long albumId, int type);

    String applyForJoinGroup(long groupId, long inviterId, long messageId);

    String applyForJoinOpenGroupUrl(long groupId);

    /**
     * Has exactly the same parameter list as createAsrTaskUrl: file URL, language, format and an
     * int sample rate. The three Strings are adjacent, so swapping language and format compiles.
     */
    String audioTurnTextUrl(String fileUrl, String language, String format, int sampleRate);

    String authWebUrl();

    String authentication(String realName, String idNumber, String phone, String code);

    String batchCancelCollect(String workIds);

    /**
     * Takes user ids as List<Long>, in contrast to the List<String> used by addNameless and
     * getBatchBlackListUrl.
     */
    String batchGetUserInfosUrl(long groupId, List<Long> userIds);

    /**
     * Three adjacent String parameters (phone, code, cookie), so their order is the only guard
     * against mix-ups.
     */
    String bindMobileBySmsCodeUrl(String phone, String verifyCode, String cookie);

    /**
     * The area code comes last here, after phone and code. sendSmsCodeUrl also puts the area code
     * last, but it starts with an int type.
     */
    String bindPhone(String phone, String code, String areaCode);

    String blockUserUrl(long groupId, long userId);

    String cancelApplyChangePhone();

    /**
     * Takes the same positional List<Object> shape as setAssistantFamilyLeader and
     * validSetAssisantFamilyLeader. Which index holds which value is not visible in the signature.
     */
    String cancelAssistantFamilyLeader(List<Object> params);

    String cancelDND(String idList);

    /**
     * Has the same (long familyId, long momentsId) signature as cancelTopFamilyMoments,
     * setFamilyMomentsTop and topToFamilyMoments. In all four, swapping the two ids compiles
     * without warning.
     */
    String cancelFamilyMomentsTop(long familyId, long momentsId);

    String cancelRoomUserFavoriteUrl(List<Object> params);

    String cancelSVideoDrawPicCollect(int picId, int type);

    String cancelSelectFavoriteList();

    String cancelTopFamilyMoments(long familyId, long momentsId);

    String cancleFocusMatch(List<Object> params);

    String checkAdvertBar(long roomId, long advertId);

    String checkReviewVersionUrl();

    String checkSVideoStatusUrl(long videoId);

    /**
     * The user id is a String here, while many sibling members take it as long. A long id must be
     * converted, for example with String.valueOf(42L), which gives "42".
     */
    String checkUserLookedNotAndBlacklistStatus(String userId);

    String chnageAttentionBelongGroup(List<Object> params);

    String classificationTopicList(int type);

    String cleanNoticePoint(int id);

    String clearEntranceRedPoint();

    String clearMessageSummary(long toId, long msgId);

    String closeAdvertBar(long roomId, long advertId);

    String closeGroupSongRoom(long groupId);

    String collectSongListUrl(int page, int pageNum);

    String convertRegionIdUrl(String regionId);

    String createAnchorWishUrl(String wishContent, int count, long giftId, long liveId);

    /**
     * Three adjacent String parameters (img, icon, background) come before the long time, so their
     * order must match the declaration exactly.
     */
    String createAndUseChatRoomBackground(int type, String img, String icon, String background, long time);

    String createAsrTaskUrl(String fileUrl, String language, String format, int sampleRate);

    /**
     * An empty list compiles and reaches the implementation. Its meaning there is not fixed by
     * this signature.
     */
    String createGroup(List<Long> ids);

    String createLinkDiscernTask(String link);

    String createOcrTask(String imageUrl, String language, String type);

    String createOpenGroup(int type, String name, String announcement, String avatar, String notice);

    String createPwdUrl(List<Object> params);

    /**
     * Latitude comes before longitude, both as double. Passing (lng, lat) compiles.
     * getLocationByGpsUrl and queryLocationByGps take the same pair as Strings instead.
     */
    String createStaticImage(double gpsLat, double gpsLng, long userId);

    String createVoiceCall(long toUserId, int callType);

    String dataAreaConfigUrl();

    String dataAreaListUrl();

    String delAtme(long msgId, int sort);

    /**
     * Has the same List<Long> parameter type as moveEmoticonToTop.
     */
    String delCustomEmoticon(List<Long> emot_id_list);

    String deleteCategoryEntrance(int categoryId);

    String deleteChatRoomBackground(long id, long time);

    String deleteChorusEntrance();

    String deleteEntrance();

    String deleteMicName(long groupId, int titleIndex);

    String deleteMicNameLive(long liveId, int titleIndex);

    String deleteMomentsOnly(long groupId, long momentsId);

    String deleteMoreSong(String ids);

    /**
     * Takes both a single long msgId and a String msgIds, so callers can supply one id, a string
     * of ids, or both. The expected combination is not expressed in the types.
     */
    String deleteMsg(int categoryId, long msgId, String msgIds);

    String deleteOneSong(long songId);

    String deleteRecommendUserUrl(long userId);

    String deleteSpecialFollowUrl(long userId);

    String emailLogin(String email, String password);

    String exchageYueBiUrl(List<Object> params);

    String exitGroupUrl(long groupId);

    String familyActivityTop(long activityId, int top);

    String filterLimitSongTopicId(List<Object> params);

    String findNamelessRelations(List<String> userIdList);

    String focusMatch(List<Object> params);

    String fontStyleList(int type);

    String forwardSongCallback(long songId, int type);

    String generateGroupCommand(long groupId, String command);

    String getABTestTagsUrl();

    String getAVZoonPic(List<Object> params);

    /**
     * Path getters such as this take no arguments. Whatever they return depends entirely on the
     * implementation's own state.
     */
    String getAbsoluteExportWorkPath();

    String getAccPcmName();

    String getAccTempPcmName();

    String getActivePopupShowUrl(String popupType);

    String getActiviePageUrl();

    String getActivityFamilyUrl(long id);

    String getActivityInfo(List<Object> params);

    String getActivityInfoUrl(String param);

    /**
     * Overloaded with getActivityUrl(int type), and the call resolves by arity alone: no argument
     * selects this one, one int selects the other.
     */
    String getActivityUrl();

    String getActivityUrl(int type);

    String getAdAccompanyList(int page, int pageSize);

    String getAdTaskAwardUrl();

    String getAdTaskExternalUserIdUrl();

    /**
     * Requires an ArrayList, not just a List. A list from List.of or Arrays.asList must first be
     * copied, for example with new ArrayList<>(list). getDeleteAlbumWorksUrl and
     * getSortAlbumWorksUrl have the same restriction, while getUpdateAlbumUrl accepts any List.
     */
    String getAddAlbumWorksUrl(Long albumId, ArrayList<String> songList);

    String getAddCustomTagUrl(String tagContent, int type);

    String getAddFollowRecommendUser(String userId, String source);

    String getAddPlayTimesTo30s(List<Object> params);

    String getAddSharedCounts(List<Object> params);

    String getAddSharedCountsForWorkCollection(List<Object> params);

    String getAddSongslistPlayCountUrl(List<Object> params);

    /**
     * Adds several users at once through a List<String>, while getRemoveStealthAccessUrl takes a
     * single String id.
     */
    String getAddStealthAccessUrl(List<String> userList);

    /**
     * The final modifiers on these parameters bind neither callers nor implementations of an
     * interface method. The collection id is a String here but a long in
     * getAddWorkToWorkCollectionNew.
     */
    String getAddWorkToWorkCollection(final String collectionId, final String workIds);

    /**
     * Unlike the older variant, this takes a long collection id plus an int song type, with song
     * ids still passed as one String.
     */
    String getAddWorkToWorkCollectionNew(long id, final String songIds, final int songType);

    String getAdvertBarInfo(long roomId);

    String getAlbumCategoryUrl();

    String getAlbumDetail(List<Object> params);

    String getAlbumSquareTabDetailListUrl(long tabId, int page, int pageSize);

    String getAlbumSquareTabListUrl();

    String getAlbumsBySingerId(List<Object> params);

    String getAliAccessKeyUrl();

    String getAliAuthInfoUrl();

    String getAliResult(String certifyId);

    String getAliToken();

    String getAliyunDeviceToken();

    String getAllRankFamilySquareUrl(List<Object> params);

    /**
     * Takes a typed UpdateSmallVideoInfo bean instead of positional values, so field names rather
     * than list order carry the meaning. A null bean still compiles.
     */
    String getAlterSmartVideoUrl(UpdateSmallVideoInfo info);

    String getAnalysisTaskStateUrl(long taskId);

    String getAnchorPKTimeUrl();

    String getAnchorWishDetailInfoUrl(long liveId, long wishId);

    String getAppName();

    String getAppOrderOtherUrl(List<Object> params);

    String getAppOrderUrl(List<Object> params);

    String getAppPath();

    String getAppProvinceInfoUrl();

    String getAppRecommenPath();

    String getApplyCashUrl(List<Object> params);

    String getApplyFamilyRoomUrl(List<Object> params);

    String getApplyFamilyUrl(List<Object> params);

    String getApplyTopicHostUserUrl();

    String getArticleAccessStatisticsDetailsUrl(long articleId);

    String getArticleAccessStatisticsUrl();

    String getArticleContributeUrl(long articleId);

    String getArticleCourseUrl();

    String getArticleFirstSectionUrl(long articleId);

    String getArticleHeadLineTabList(int type);

    /**
     * Both parameters are long, so passing (time, articleId) compiles silently.
     */
    String getArticleLikeListUrl(long articleId, long time);

    /**
     * Here tabId is a String and a String lastId comes last. getArticleRecommendListByTabID
     * instead takes an int tabId and an int refresh, and its four trailing ints can be transposed
     * without a compile error.
     */
    String getArticleListByTabID(String tabId, int page, int pageSize, int type, String lastId);

    String getArticlePackList();

    String getArticleRecommendListByTabID(int tabId, int page, int pageSize, int type, int refresh);

    String getArticleReportUtl(String articleId);

    String getArticleSearchUrl(List<Object> params);

    String getArticleSendGiftList(long articleId, int page, int pageSize);

    String getArticleSendGiftUserDetail(long articleId, String userId, int page, int pageSize);

    String getArticleSquareTabList(String type);

    String getArticleTransferHelpUrl();

    String getArtistInfoUrl(String singerId);

    String getAssosSearchUrl(List<Object> params);

    String getAtmeUrl(List<Object> params);

    String getAttention4LoginUser(List<Object> params);

    String getAttention4NetFriend(List<Object> params);

    String getAttentionBelongGroupInfo(List<Object> params);

    String getAuthPictures();

    String getAutoShareLiveUrl(long liveId, int shareType);

    String getAutoShareWorkUrl(long workId, int shareType);

    /**
     * Five adjacent String parameters, so argument order is checked only by the caller.
     */
    String getBandAliPayUserInfoUrl(String authCode, String operateType, String aliPayUserId, String idCard, String userName);

    String getBatchAttentionUrl(List<Object> params);

    String getBatchBlackListUrl(List<String> userIds);

    String getBatchQueryTopicByContentUrl(String hotTopic, int resType, String cookie);

    String getBatchSaveChannelUrl(String channelIds, String clickChannelIds);

    String getBatchUserPackPendantUrl(List<String> userIds);

    /**
     * Combines a List<Long> of prop ids with a version String. The same version parameter appears
     * in getSmartVideoStPropList and getMyFavoriteStPropList.
     */
    String getBatchValidateSmartVideoStPropUrl(List<Long> propIds, String version);

    String getBeautyFace();

    String getBestReciteListUrl(String userId, int page, int pageSize);

    String getBestVoiceListUrl(String userId, int page, int pageSize);

    /**
     * The user id is a String here, while getSVideoGiftUserDetail takes the same position as a
     * long.
     */
    String getBigVideoSendGiftUserDetail(long videoId, String userId, int page, int pageSize);

    String getBindPhoneVertifyCode(List<Object> params);

    String getBindSecurityPhoneUrl(List<Object> params);

    String getBlacklistContentUrl(List<Object> params);

    String getBlacklistUrl(List<Object> params);

    /**
     * Takes two adjacent longs (roomId, boxId) before an int count. getOpenBlindBoxUrl extends
     * this shape with toUserId, giftId and type.
     */
    String getBlindBoxGetUrl(long roomId, long boxId, int count);

    String getBlindBoxUrl(long roomId, int type);

    String getBoxImageUrlFix();

    String getBoxSpacePhotosUrl(List<Object> params);

    String getBreakPadUploadQueryUrl(String info);

    String getBreakPadUploadUrl(String info);

    String getBreakUpload();

    String getBulletSpecialGiftUrl(int page, int pageSize);

    String getBuyOrderPayParamAppUrl(List<Object> params);

    String getBuyRecordListUrl(List<Object> params);

    String getCacelSmartVideoStPropFavorite(long propId);

    String getCacheBitmapPath();

    /**
     * Returns a primitive long rather than a String. The unit is not stated in the signature.
     */
    long getCacheSize();

    String getCacheSongAtMenuAuthConf();

    String getCacheSongAuthConf();

    String getCalcuExchangeRateUrl(List<Object> params);

    String getCameraFrameRateConfig();

    String getCanceDynamicPraiseUrl(long dynamicId);

    String getCancelApplyFamilyUrl(List<Object> params);

    String getCancelCollectArticle(String relationId);

    String getCancelCollectRoomUrl(List<Object> params);

    String getCancelCollectWorkUrl(List<Object> params);

    String getCancelCreateFamilyUrl(List<Object> params);

    String getCancelFavoriteUrl(long id);

    String getCancelFollowSingerUrl(String singerId);

    String getCancelPraiseArticleUrl(long articleId, int activeType);

    /**
     * Has the same (long, int cType) shape as getPraiseVideoUrl.
     */
    String getCancelPraiseVideoUrl(long videoId, int cType);

    String getCancelSVideoPropFavoriteUrl(long propId);

    /**
     * Overloaded with getCancelSmartVideoSongFavoriteUrl(long songId), and the call resolves by
     * arity. (1, 5L) selects this two-argument form, while (5L), or (5) widened to long, selects
     * the one-argument form.
     */
    String getCancelSmartVideoSongFavoriteUrl(int type, long songId);

    String getCancelSmartVideoSongFavoriteUrl(long songId);

    String getCancelStickArticleComment(long id);

    String getCarefullyChorusUrl(List<Object> params);

    String getCategorys();

    String getCdnFileDomainName();

    String getCertificateWeexUrl();

    String getChangLiveGuardInfoUrl(String guardInfo);

    String getChangeTrackAtPlayerAuthConf();

    String getChangeTrackAtRecordAuthConf();

    String getChangeTrackAtRoomAuthConf();

    String getChannelCheckShareLinkUrl(String link);

    String getChannelCreateUrl(String userId, String channelName, String channelIntroduction, String imgUrl);

    String getChannelDelUrl(String channelId);

    String getChannelGenerateLinkUrl(String channelId, String userId);

    /**
     * Mixes a long channel id with a String user id. getChannelMessagePullUrl takes the channel id
     * as a String instead.
     */
    String getChannelInfo(long channelId, String userId);

    String getChannelListUrl(int type);

    String getChannelManagersUrl(long channelId, int page, int pageSize);

    /**
     * Takes both a String cursor (lastId) and page numbers. The signature does not say which one
     * takes precedence.
     */
    String getChannelMediaList(long channelId, String lastId, int page, int pageSize);

    String getChannelMediaListByUserId(long userId, int page, int pageSize);

    String getChannelMemberBlacklistUrl(long channelId, int page, int pageSize);

    String getChannelMessageChannelListUrl(String userId, String channelIds);

    String getChannelMessageInfoUrl(String channelId);

    /**
     * seq and reqtime are adjacent longs, so swapping them compiles.
     */
    String getChannelMessagePullUrl(String channelId, long seq, long reqtime);

    String getChannelMySubscribeChannelListUrl(String userId);

    String getChannelSubscribersUrl(long channelId, int page, int pageSize);

    String getChatGiftListUrl();

    String getChatRecommendSmartVideoList(String userId, int count);

    String getChatRoomBackgroundList(long timeStamp);

    String getChatRoomMoreTopic();

    String getChatRoomSquareDataUrl(int tabId);

    String getChatRoomTopicDetail(long topicId, int page, int pageSize);

    String getChatRoomTopicJoin(List<Object> params);

    String getChatRoomTopicList(long roomId);

    String getCheckArticleStatusUrl(long articleId);

    String getCheckCreateQualify(List<Object> params);

    String getCheckDismissFamilyUrl(List<Object> params);

    String getCheckFamilyApplyQualify(List<Object> params);

    /**
     * Both ids are long, so reversing roomId and toId compiles.
     */
    String getCheckKickMoneyEnoughUrl(long roomId, long toId);

    String getCheckLevelAwardStateUrl();

    String getCheckNewPopUrl();

    String getCheckServerStateUrl();

    String getCheckSoUpdate(List<Object> params);

    String getCheckUpdate(List<Object> params);

    /**
     * Combines a long work id with a List<String> of further ids.
     */
    String getCheckWorkStateUrl(long workId, List<String> ids);

    /**
     * Three adjacent longs (videoId, commentId, lastId) precede the page size, so any two of them
     * can be transposed unnoticed. getSVideoCommentUrl puts lastId last, after the page size.
     */
    String getChildSVideoCommentUrl(long videoId, long commentId, long lastId, int pageSize);

    String getChooseCategoryList();

    String getChorusFromSemiWorks(List<Object> params);

    String getChorusInvitationSend(List<Object> params);

    String getChorusInvitationUrl(List<Object> params);

    String getChorusParticipationUrl(List<Object> params);

    String getChorusUserNumUrl(String userId);

    /**
     * cityId and zoneId are boxed Long and accept null here. getHomeSameCityList and
     * getNewHomeSameCityUrl take the same six values with primitive long ids, where a null Long
     * variable throws NullPointerException on unboxing.
     */
    String getCityDataList(String province, String city, Long cityId, Long zoneId, int pageId, int pageSize);

    String getCityInfoByProvinceUrl(long provinceId);

    String getClassifyPageUrl(int mainsiteId);

    String getClearReportUrl(int type, String id);

    /**
     * Matches getOnlineUserListUrl except that the latter adds a trailing String keyword.
     */
    String getClickOnlineUserListUrl(long roomId, long userId, int type, int page, int pageSize);

    String getCloudLiveInfoByPreviewId(long previewId);

    String getCloudLiveInfoList(int pageIndex, int amount);

    String getCollectArticle(String relationId);

    String getCollectCollectionsByUserIDUrl(String userId, int type, int page, int pageSize);

    String getCollectRoomUrl(List<Object> params);

    String getCollectWorkListUrl(List<Object> params);

    String getCollectionName(int type);

    String getCollectionRoomListUrl(List<Object> params);

    String getCollectionSongslistUrl(List<Object> params);

    String getCommentArticleUrl(List<Object> params);

    String getCommentDelete(List<Object> params);

    String getCommentVideoUrl(List<Object> params);

    String getCommentsByCollectionIdUrl(Long collectionId, Integer pageId, Integer pageSize);

    String getCommitBindWXAuthInfoUrl(List<Object> params);

    String getCompetitionEditPageUrl(long competitionId);

    String getConfData();

    String getConfInfoUrl();

    String getConfigGiftInfo(long giftId);

    String getConfigGiftOtherListByType(int type);

    String getConfigTitleList();

    String getConnectMicBlackList();

    String getConnectmic();

    String getConsumeGoogleOrderUrl(@NonNull String orderId, @NonNull String productId, @NonNull String purchaseToken);

    String getConsumeGoogleOrderUrl2(@NonNull String orderId, @NonNull String productId, @NonNull String purchaseToken);

    String getContactNoteList(long userId, int page);

    String getContactNoteListAll(long userId, int page);

    String getContributeDisplayUrl(long workId);

    String getContributeFirstUrl(List<Object> params);

    String getContributeRecommendUrl(long workId, int type);

    String getContributeUrl(long workId, int type);

    String getContributionListUrl(long workId);

    String getCopyArticleUrl(long articleId);

    String getCoverConfigInfoList();

    String getCrashPath();

    /**
     * The two getCreateAlbumUrl overloads resolve by arity. This six-argument form takes
     * visiblePrivacy as a String and tag as an int. The seven-argument form takes tag as an
     * ArrayList<String>, then an int classification and an int visiblePrivacy.
     */
    String getCreateAlbumUrl(String name, String intro, String cover, ArrayList<String> songList, String visiblePrivacy, int tag);

    String getCreateAlbumUrl(String name, String intro, String cover, ArrayList<String> songList, ArrayList<String> tag, int classification, int visiblePrivacy);

    String getCreateAnalysisTaskUrl();

    String getCreateFamilyRoomUrl(List<Object> params);

    String getCreateFamilyUrl(List<Object> params);

    /**
     * Varargs: the compiler packs the arguments into an Object[], and calling with no arguments
     * passes an empty array. A lone null argument is passed as the array itself, so the
     * implementation receives null, not a one-element array.
     */
    String getCreateGooglePlayOrderUrl(Object... args);

    String getCreateLinkmanGroup(List<Object> params);

    /**
     * Has the same parameter list as getSameCodeFaceToFaceUrl: three Strings, then a long city id.
     */
    String getCreateOrJoinFaceToFaceUrl(String uuid, String uid, String name, long cityId);

    String getCreateTopicBatchUrl(String content, int resType, String cookie);

    String getCreateTopicUrl(String content);

    String getCreatorUrl();

    int getCurPage();

    String getCustomEmoticonList(String userID, int pn);

    String getDNDChangeList(long userId, int page);

    String getDNDOpenList(long userId, int page);

    /**
     * Elements are boxed Integers, so unboxing either one into an int throws NullPointerException
     * if it is null. getRecordMVResolution returns the same pair type.
     */
    Pair2<Integer, Integer> getDefaultMVResolution();

    String getDelCustomTagUrl(long tagId);

    String getDelDynamicCommentUrl(long cId);

    String getDelDynamicShareCommentUrl(long cId);

    String getDeleteAccompanyUrl(String accompanyId, String userId);

    String getDeleteAlbumWorksUrl(Long albumId, ArrayList<String> songList);

    String getDeleteArticleUrl(long articleId);

    String getDeleteBuyOrderByID(List<Object> params);

    String getDeleteChannel(long channelId);

    String getDeleteChorusInvitation(List<Object> params);

    String getDeleteChorusInvitationAll(List<Object> params);

    String getDeleteChrousParticipation(List<Object> params);

    String getDeleteChrousParticipationAll(List<Object> params);

    String getDeleteCollectionSongslistUrl(List<Object> params);

    String getDeleteCommentInCollectionUrl(Long commentId);

    /**
     * Takes a String share id, a String content and an int source id.
     */
    String getDeleteDynamicUrl(String shareId, String content, int sourceId);

    String getDeleteFansUrl(String userId);

    String getDeleteLinkmanGroup(List<Object> params);

    String getDeleteMomentsUrl(long groupId, long momentsId);

    String getDeleteRecentLiveUrl(long groupId);

    String getDeleteRecentRoomUrl(long roomId);

    String getDeleteRecentWorkUrl(List<Object> params);

    String getDeleteRoomPhotoUrl(List<Object> params);

    String getDeleteSmartVideoMomentsUrl(String mediaId);

    String getDeleteUserDrawOrUserExchangeByID(List<Object> params);

    String getDeleteUserPhotosUrl(List<Object> params);

    String getDeleteVisitedRoomRecordUrl(List<Object> params);

    String getDeleteWorkCollectionUrl(long collectionId);

    /**
     * Takes a primitive long collection id. getDeleteWorksFromWorkCollectionNewUrl takes a boxed
     * Long in the same position, and only that one accepts null.
     */
    String getDeleteWorksFromWorkCollectionNew(long collectionId, String songIds);

    String getDeleteWorksFromWorkCollectionNewUrl(Long workCollectionId, String songIds);

    String getDeleteWorksUrl(List<Object> params);

    String getDiscernTaskInfoUrl(String taskId, int type);

    String getDiscover36003NextUrl(List<Object> params);

    String getDiscover36003Url(List<Object> params);

    String getDiscover3600XUrl(List<Object> params);

    String getDiscoverAreaUrl();

    String getDiscoverFaceUrl();

    String getDiscoverGroupPullNewShareUrl(String uid);

    String getDiscoverPullNewHelp();

    String getDiscoverStyle5(List<Object> params);

    String getDiscoverWorkAddFlower();

    String getDismissFamilyUrl(List<Object> params);

    String getDisplayPageWorkBoardUrl(long workId);

    String getDraftBoxCount();

    /**
     * Has the same parameter list as getDynamicShareCommentUrl: id, content, replyId, an @ count,
     * source, then the DynamicCommentArgs bean.
     */
    String getDynamicCommentUrl(long id, String content, long replyId, int at_counts, int source, DynamicCommentArgs dynamicCommentArgs);

    String getDynamicDetail(long dynamicId);

    String getDynamicDetailRecordVisitorUrl(long dynamicId, int pageNum);

    String getDynamicEditorHowToHotUrl();

    /**
     * The keyword comes first, then latitude and longitude as doubles, then page and page size.
     */
    String getDynamicEditorLocUrl(String keyword, double latitude, double longitude, int page, int pageSize);

    String getDynamicPraiseUrl(long dynamicId);

    String getDynamicShareCancePraiseUrl(long shareBindId);

    String getDynamicShareCommentUrl(long id, String content, long replyId, int at_counts, int source, DynamicCommentArgs args);

    String getDynamicShareDetail(long dynamicId);

    String getDynamicSharePraiseUrl(long shareBindId);

    String getDynamicShareUrl(long dynamicId, String shareTo);

    String getDynamicThirdShareUrl(long dynamicId, int shareType);

    String getDynamicTuwenThridShareUrl(long dynamicId);

    String getEffectCardInUseUrl();

    String getEffectSubtitleListUrl(int type);

    String getEffectiveRoomPrivateGiftList(long roomId);

    String getEmbodyWorkUrl(List<Object> params);

    String getEmojiGeneratePath();

    String getEmptyLiveSingSongNumUrl(long liveId, long userId);

    String getExchangeAgreement();

    String getExchangeListUrl();

    String getExoPlayerCachePath();

    String getExpendNoteUsedInCashUrl(List<Object> params);

    String getExpressionTabsUrl(String addrDesc);

    String getExpressionsByTabIdUrl(long expressionTabId);

    String getFamilyAccountUrl(List<Object> params);

    String getFamilyActApplyUrl(long activityId);

    String getFamilyAllocateUrl(List<Object> params);

    String getFamilyApplyMembersUrl(List<Object> params);

    String getFamilyArticleCanceTopUrl(long familyId, long articleId);

    String getFamilyArticleListUrl(long familyId, int page, int pageSize, int type);

    String getFamilyArticleTopUrl(long familyId, long articleId);

    String getFamilyAuthUrl();

    String getFamilyCSIMId();

    String getFamilyCancelHideWealthUrl();

    String getFamilyDynamicUrl(List<Object> params);

    /**
     * Three adjacent Strings (userId, familyId, type), so ids and type can be swapped without a
     * compile error.
     */
    String getFamilyDynamicUrlByType(String userId, String familyId, String type, int pageId);

    String getFamilyExpendUrl(List<Object> params);

    String getFamilyHideWealthUrl();

    String getFamilyHonorPageUrl(long familyId);

    String getFamilyIncomeUrl(List<Object> params);

    String getFamilyLeadSingerCancle(List<Object> params);

    String getFamilyLevelDetailUrl(List<Object> params);

    String getFamilyMemberLiveAndRoom(long familyId, int type, int page, int pageSize);

    String getFamilyMemberManage(List<Object> params);

    String getFamilyMomentsTop(long familyId);

    String getFamilyMoneyRankPageUrl(long familyId);

    String getFamilyMoneyRankUrl(List<Object> params);

    String getFamilyNewsUrl();

    String getFamilyPopularRankPageUrl(long familyId);

    String getFamilyPopularRankUrl(List<Object> params);

    String getFamilyPopupCallbackUrl(List<Object> params);

    String getFamilyPopupShowUrl();

    String getFamilyReceptionGroupUrl();

    String getFamilyRecommendTagUrl(List<Object> params);

    String getFamilyRelationGroupRoomUrl(long familyId);

    /**
     * A short parameter cannot take an int literal directly: a call with 1 does not compile,
     * because method invocation does not narrow constants, whereas a call with (short) 1 does. The
     * same applies to every short parameter in this interface.
     */
    String getFamilyRemoveMemberAuthSwitchUrl(short status);

    String getFamilySVideosUrl(long familyId, int type, int page, int pageSize);

    String getFamilySentimentPageUrl();

    String getFamilyShareUrl(long familyId);

    String getFamilySignInListUrl(long familyId);

    String getFamilySignUrl(List<Object> params);

    String getFamilySingRankPageUrl(long familyId);

    String getFamilySingRankUrl(List<Object> params);

    String getFamilySquareUrl();

    String getFamilyType();

    /**
     * Five adjacent String parameters (name, intro, photo, notice, tag) follow two longs, so both
     * groups depend on positional care.
     */
    String getFamilyUpdateUrl(long familyId, long userId, String name, String intro, String photo, String notice, String tag);

    String getFamilyVideoMoment(long familyId, int type, int page, int pageSize);

    String getFamilyWalletUrl();

    String getFamilyWorkSubmitUrl();

    String getFamilyWorkTotal(long familyId);

    String getFamilyWorksUrl(List<Object> params);

    String getFans4LoginUser(List<Object> params);

    String getFans4NetFriend(List<Object> params);

    String getFansClubTopUrl();

    String getFansForSinger(String singerId, int page, int pageSize);

    String getFansGroupUrl();

    String getFashionUserListUrl(int page, int pageSize);

    String getFashionUserRuleUrl();

    /**
     * The page number comes before the user id here, the reverse of most sibling members.
     */
    String getFavoriteList(int page, String userId);

    String getFavouriteUserUrl();

    String getFindDistIndexUrl();

    String getFindUsersExtendByBindMobileUrl(List<Object> params);

    String getFindVVFriendUrl(List<Object> params);

    String getFirstClassifyListUrl();

    String getFirstShowGroup(long userId);

    String getFollowSingerIds();

    String getFollowSingerUrl(String singerId);

    String getFollowingsUrl(List<Object> params);

    String getFontInfoMappers();

    String getForgetPasswordCodeNumberUrl();

    String getForgetPasswordUrl();

    String getFreeGiftUrl();

    String getFriendCircleDynamic(List<Object> params);

    String getFriendLiveAndRoomCountUrl();

    String getFriendLiveAndRoomUrl(int kind, int pageId, int pageCount);

    String getFriendRecommend();

    String getFriendRoomUrl(List<Object> params);

    String getGetGiftUrl(List<Object> params);

    String getGiftAssistListUrl(long roomId, long userId);

    String getGiftByID(List<Object> params);

    String getGiftCommonListUrl(int type, int page, int pageSize, long roomId);

    String getGiftInfoUrl(long giftId);

    String getGiftMessageListUrl(List<Object> params);

    String getGiftMessageListUrlNew(List<Object> params);

    String getGiftRankUrl(List<Object> params);

    String getGiftUnlockDynamicToast(long giftId);

    String getGjChannelList();

    String getGjGlamourAllRankUrl(List<Object> params);

    String getGjGlamourWeekRankUrl(List<Object> params);

    String getGjHomeLivePageMenuUrl();

    String getGjHomeTopRankNewcomer();

    String getGjOnlineFriendUrl(int page, int pageSize);

    /**
     * The two getGjRankArea overloads, and likewise the two getGjRankNational ones, resolve by
     * arity alone.
     */
    String getGjRankArea(int regionId);

    String getGjRankArea(int regionId, int type);

    String getGjRankHelpUrl();

    String getGjRankNational();

    String getGjRankNational(int regionId);

    String getGjRegionList();

    String getGjRoomFollowUrl(int page, int pageSize);

    String getGjRoomHistoryUrl(int page, int pageSize);

    String getGjWealthAllRankUrl(List<Object> params);

    String getGjWealthDayRankUrl(List<Object> params);

    String getGjWealthWeekRankUrl(List<Object> params);

    String getGlobalSearchRulePageUrl();

    String getGoodFriendsUrl(List<Object> params);

    String getGoodReciteAuthUrl();

    String getGoodTopicListUrl(int page, int pageSize);

    String getGoodTopicViewCallUrl(long topicId);

    String getGoodVoiceAuthUrl();

    String getGoodsInfoUrl();

    String getGoogleSkuListUrl(int type);

    String getGpuBeautyFace();

    String getGroupAgreementUrl();

    /**
     * Takes the group id, an int type and the welcome text content, in that order.
     */
    String getGroupChatWelcomeUrl(long groupId, int type, String content);

    String getGroupDisbandUrl(long groupId);

    String getGroupInfo(long groupId);

    String getGroupInfoNew(long groupId);

    String getGroupInviteEvent(long groupId);

    String getGroupInviteListUrl(long groupId, int page, int pageSize, String keyword);

    String getGroupList();

    String getGroupManager(long groupId);

    String getGroupMemberByUserList(long groupId, List<Long> userIds);

    String getGroupMemberInfoUrl(long groupId, long userId);

    String getGroupMemberListUrl(long groupId, int pageIndex, int pageSize);

    String getGroupPullNewUrl();

    String getGroupShow(long userId);

    String getGuardAndFansGroupUnlockGift(int page, int pageSize, long liveId);

    String getGuardInfoUrl(long liveId);

    /**
     * The rank comes first and liveId second here, while getOpenGuardUrl takes (long roomId, int
     * rank). Because the types differ, swapping either call fails to compile rather than passing
     * silently.
     */
    String getGuardMoneyCheckUrl(int rank, long liveId);

    String getGuardTopOne(long liveId);

    String getGuardTotalRankUrl(long liveId, int page, int pageSize);

    String getGuardWeekRankUrl(long liveId, int page, int pageSize);

    String getGuessingSongWeexUrl();

    String getGuestGiftDetailListUrl(long roomId, long userId, int type);

    String getGuestGiftDetailPageListUrl(long roomId, long userId, int page, int pageSize);

    String getGuestGiftListUrl(long roomId);

    String getGuestGiftUrl();

    String getGuestReceiveGiftListFlagUrl(long roomId);

    String getHaveVoicePageUrl();

    /**
     * Returns a boxed Integer, so assigning the result to an int throws NullPointerException if an
     * implementation returns null.
     */
    Integer getHeadIconSpecification();

    String getHelpCenter();

    String getHomeAttentNLoginInfoUrl(List<Object> params);

    String getHomeDiscoverListUrl(List<Object> params);

    String getHomeHotADUrl();

    String getHomeHotPageInfoUrl(List<Object> params);

    String getHomeLivePageMenuUrl();

    String getHomeMusicTabMoreDataUrl(int pageId, int pageSize);

    String getHomeMusicTabUrl();

    String getHomeNewestInfoUrl(List<Object> params);

    String getHomePageAdList(int pageId, int pageCount);

    /**
     * Two adjacent longs (timestamp, userId) precede the page size.
     */
    String getHomePageHotDropDownListUrl(long currentTimestamp, long userId, int pagesize);

    /**
     * Start and end ids are Strings here. getIndexRecommendPullUpList takes the same three Strings
     * and has a four-argument overload with an extra int type.
     */
    String getHomePageHotPullUpListUrl(String startId, String endId, String categoryid);

    /**
     * Page size is second and page number is last, and getLargePlateRecommendList repeats this
     * order. Swapping the two ints compiles silently.
     */
    String getHomePageResultList(final long maxId, final int pageSize, final String type, final int page);

    String getHomePageUserFollowLiveAndRoomCountUrl();

    String getHomeSameCityList(String province, String city, long cityId, long zoneId, int pageId, int pageSize);

    String getHomeTopRankArea(int regionId, int type);

    String getHomeTopRankChorus(int type);

    String getHomeTopRankNational(int type);

    String getHomeTopRankNewcomer();

    String getHomeTopRankSegment(int type);

    String getHonorUrl();

    String getHostFindAVUrl(List<Object> params);

    String getHotMusicianList(int type, int page, int pageSize, int sort);

    String getHotWordList();

    String getImageDomain();

    String getInAndOut();

    String getIncomeNote();

    String getIncomeYuebi();

    /**
     * Overloaded with a four-argument form that adds an int type, and the call resolves by arity.
     * getIndexRecommendPullUpList is overloaded the same way.
     */
    String getIndexRecommendDropDownList(String startId, String endId, String categoryId);

    String getIndexRecommendDropDownList(String startId, String endId, String categoryId, int type);

    String getIndexRecommendPullUpList(String startId, String endId, String categoryId);

    String getIndexRecommendPullUpList(String startId, String endId, String categoryId, int type);

    String getIndexSongSheetAllUrl();

    String getInterestDataList(int page, int pageSize);

    String getInterestPersonUrl(List<Object> params);

    String getInviteDetailUrl();

    String getInviteFamilyLeadSinger(List<Object> params);

    String getInviteFriendDownLoadUrl();

    String getInviteLiveAuthorUserList(int page, int size);

    String getInviteToGroupUrl(long roomId, int shareType);

    String getInviteUrl();

    String getIsInWhiteList();

    String getIsShowFamilyStatisUrl();

    /**
     * Returns a primitive boolean, so the result cannot be null.
     */
    boolean getIsUploadPlayerLog();

    String getIsVipUrl(List<Object> params);

    /**
     * Declared void, unlike the getters around it, so the call itself hands nothing back to the
     * caller.
     */
    void getIsp(String ip);

    String getJoinCheckFaceToFace(String code, long cityId);

    String getJoinOpenGroupUrl(long groupId);

    /**
     * The date is a String here, but a long in getKMoneyLiveUrl. getKSingDayUrl and
     * getKSingLiveUrl split the same way.
     */
    String getKMoneyDayUrl(long userId, String date, int pageNum, int pageSize);

    String getKMoneyLiveUrl(long userId, long date, int pageNum, int pageSize);

    String getKMoneyTotalUrl(long userId, int pageNum, int pageSize);

    String getKRoomAttentionList(int page, int pageSize);

    String getKRoomGroupGiftConfigUrl();

    String getKRoomHotList(int page, int pageSize);

    String getKRoomHotRank(int page, int pageSize);

    String getKRoomMorePageChannelUrl();

    String getKRoomMorePageItemUrl(List<Object> params);

    String getKRoomNavigationListUrl(int type);

    String getKRoomWouldLike(String type, int page, int pageSize);

    String getKSingDayUrl(long userId, String date, int pageNum, int pageSize);

    String getKSingLiveUrl(long userId, long date, int pageNum, int pageSize);

    String getKSingTotalUrl(long userId, int pageNum, int pageSize);

    String getKaraokeRoomCarouselUrl();

    String getKaraokeRoomHotestRoomUrl();

    String getKeepStateUrl(List<Object> params);

    /**
     * kickAddTime is the last parameter, after three adjacent longs. getKickSpendMoney takes
     * roomId, toId and an int kickSecond instead, without fromId.
     */
    String getKickListRequest(long roomId, long fromId, long toId, int kickAddTime);

    String getKickSpendMoney(long roomId, long toId, int kickSecond);

    String getKroomConfigPowerRoleUrl(String roomId);

    String getLargePlateRecommendList(long maxId, int pageSize, String type, int page);

    String getLastCoverImgUrl();

    String getLastFansUrl();

    String getLastLiveUserSetting();

    String getLeftMenuActivePageUrl();

    String getLevelChannel(long channelId);

    String getLifeTranslateUrl(String uid, String content);

    String getLikeCommentUrl(List<Object> params);

    String getLinkmanChangeUrl(List<Object> params);

    String getLinkmanGroupNumberInfo(List<Object> params);

    String getLinkmanUnGroupurl(List<Object> params);

    String getListenAvListUrl();

    String getListenSendCommentUrl(List<Object> params);

    String getListenWorkCommentCount(long workId);

    String getListenerSongListUrl(long singerId, int musicType, int sort);

    String getLiveAndOnMicUrl(String liveId);

    String getLiveAttentionList(List<Object> params);

    String getLiveAuthInfo(String realName, String idNumber);

    String getLiveAuthorInviteState();

    String getLiveAuthorLineIngByLiveIDs(List<Long> liveIds);

    /**
     * Returns an array, not a single String. Its length and whether it may be null are not fixed
     * here, so check before indexing.
     */
    String[] getLiveCachePaths();

    String getLiveCommExtInfo(long liveId);

    String getLiveDrawPicListByTypeId(int typeId, int page, int pageSize);

    String getLiveDrawPicRoom();

    String getLiveDrawPicRoomListByTypeId(int typeId, int page, int pageSize);

    String getLiveDrawPicRoomType();

    String getLiveDrawPicType();

    String getLiveExInfo(long liveId);

    String getLiveFansGroupUrl();

    String getLiveGuardGiftList(int page, int pageSize);

    String getLiveHourTopUrl(int type);

    String getLiveInfoByUserIdUrl(List<Object> params);

    String getLiveInteractExpressionList();

    String getLiveMoreMenuUrl();

    String getLivePkConfig();

    String getLiveRelationsByLiveIDs(List<Long> liveIds);

    String getLiveRemotePkContributionListUrl(List<Object> params);

    String getLiveSingGiftList(int page, int pageSize);

    String getLiveSingHotSongList(long liveId, int type, int page, int pageSize);

    String getLiveSingRecentSongList(long liveId, int count);

    String getLiveSingSongList(long liveId, int type, int page, int pageSize);

    /**
     * The trailing type is a boxed Integer and accepts null, unlike the int state before it.
     */
    String getLiveSingSwitchUrl(long liveId, long userId, int state, Integer type);

    String getLiveWishGiftList(int page, int pageSize);

    String getLiveYearsPkUrl(long liveId, long userId);

    String getLocationByGpsUrl(String latitude, String longitude);

    String getLocationByIpUrl();

    String getLocationRegion(String latitude, String longitude);

    String getLoginGiveFlowUrl(long userId);

    String getLoginIconPath();

    String getLoginUrl(List<Object> params);

    String getLottieCachePath();

    String getLuckyBagConfigUrl();

    String getLuckyBagDetail(long bagId, String userId);

    String getLuckyGiftConfigUrl();

    String getMVboxKscPath();

    String getMakeMoneyPageUrl();

    String getManagementRoomListUrl(List<Object> params);

    String getMatchRandomPkState(long liveId);

    String getMatchTaskList(long userId);

    /**
     * Boxed Integer again: unboxing a null result throws NullPointerException.
     */
    Integer getMaxExNoteNumSingle();

    String getMedalWeexUrl();

    String getMediaCodecEncoders();

    String getMediaCodecFrameRateMustEqualWithCameraFrameRate();

    String getMessageCommentUrl(List<Object> params);

    String getMessageSummary(long toId, int msgType);

    String getMetaDataPath();

    String getMicLayoutType();

    String getMicNeedAuthStatus(long groupId, int titleIndex);

    String getMissingSongFeedbackUrl(List<Object> params);

    String getMobileResultUrl(String mobile);

    String getModifyArticlePrivacyUrl(long articleId, int privacy);

    String getModifyFamilyTypeUrl(long familyId, int type);

    String getModifyPSWUrl(List<Object> params);

    String getModifyWorkCoverUrl(String workId, String cover);

    String getModifyWorkDescUrl(String workId, String singerName, String songName);

    String getModifyWorkPrivacyUrl(String workId, String workType, int userWorkListPrivacyType);

    /**
     * Takes userId, a timestamp, page number and page size. The two longs come first and can be
     * transposed unnoticed, as in getMoneyDetailUrl and getMoneyLiveDetailUrl.
     */
    String getMoneyDayDetailUrl(long userId, long currentTimestamp, int pageNum, int pageSize);

    String getMoneyDetailUrl(long userId, long date, int pageNum, int pageSize);

    String getMoneyLiveDetailUrl(long userId, long liveId, long date, int pageNum, int pageSize);

    String getMoneyTotalHideStateUrl(long userId);

    String getMoneyTotalShowStateUrl(long userId);

    String getMoneyTotalSwitchStateUrl(long userId);

    String getMsgByCategoryId(int categoryId, long lastTimestamp, int pagesize);

    String getMusicAlbumsListUrl(String singerId, String userId, int page, int pageSize);

    String getMusicAvPackListUrl();

    String getMusicBox35ListUrl(int type, int page, int pageSize);

    String getMusicBoxAddSharedCountsUrl(List<Object> params);

    String getMusicBoxHotListUrl(int page, int pageSize);

    String getMusicBoxMayLikeListUrl(int page, int pageSize);

    String getMusicBoxNewMusicListUrl(int page, int pageSize);

    String getMusicBoxTabList();

    String getMusicBoxWeexUrl();

    String getMusicCategoryRecommendUrl(List<Object> params);

    String getMusicHotSingerList(int page, int pageSize);

    String getMusicLibCategoryUrl(List<Object> params);

    String getMusicLibHotlistUrl(List<Object> params);

    String getMusicLibSingerListUrl(List<Object> params);

    String getMusicLibSongslistUrl(List<Object> params);

    String getMusicListByTabIDUrl(long tabId, int page, int pageSize);

    /**
     * The last parameter is the SingerSpaceFormType value, in place of the int flags used
     * elsewhere.
     */
    String getMusicListUrl(String singerId, String userId, int type, int page, int pageSize, SingerSpaceFormType formType);

    String getMusicManPageUrl();

    String getMusicTabListUrl();

    String getMusicianTabs();

    String getMusicianUrl();

    String getMuteTimeSetting();

    String getMuteUsersByPage(long groupId, int page, int pageSize);

    String getMvRankUrl(List<Object> params);

    String getMvboxImagePrefix();

    String getMyAccount();

    String getMyAchievementUrl();

    String getMyArticleCollectListUrl(int page, int pageSize, int subkind, int isDesc);

    String getMyArticleListUrl(int page, int pageSize);

    String getMyFamilyActivityList(long familyId, int page, int pageSize);

    String getMyFavoriteCollectionListUrl(int type, int page, int pageSize, int subkind, int isDesc);

    String getMyFavoriteStPropList(int page, int pageSize, String version);

    String getMyGoldAndFlowerUrl(List<Object> params);

    String getMyGroupListByNameUrl(String name);

    String getMyLiveGuardListUrl(int page, int pageSize);

    String getMyLocationUrl();

    String getMyMedalListUrl(String userId);

    String getMyMedalPageUrl(String userId);

    String getMyMissionStatusUrl();

    String getMySmartVideoListUrl(int type, int page, int pageSize, int sort);

    String getMyTopicListUrl(String userId);

    String getMyVipUrl();

    String getNativeSongPath();

    String getNativeSynPath();

    /**
     * Latitude and longitude are Strings here, followed by a long page number.
     */
    String getNearByGroupAndPersonInfo(final String latitude, final String longitude, final long pageNum);

    String getNeedShowActiveIcon();

    String getNetCheckAddressInfoListUrl();

    String getNetConfigUrl();

    String getNetworkDetectionDataUrl();

    String getNewFindData(List<Object> params);

    String getNewFindEditorRecommendation(List<Object> params);

    String getNewFunctionIntroduction();

    String getNewHomeSameCityUrl(String province, String city, long cityId, long zoneId, int pageId, int pageSize);

    String getNewPopCallbackUrl(String popId);

    String getNewSearchGroupUrl(List<Object> params);

    String getNewSearchUrl(List<Object> params);

    String getNewSearchUrl2(List<Object> params);

    /**
     * The type is a short, so an int literal needs a cast. The page values are boxed Integers that
     * accept null.
     */
    String getNewTopicDetail(short type, long topicId, Integer pageId, Integer pageSize);

    String getNewTopicTypeListUrl(short param);

    String getNewVisitorsUrl(List<Object> params);

    String getNewestLiveRemarkUrl();

    String getNobleUrl();

    String getNoteAndAmountUrl();

    String getOcrTaskInfo(String taskId);

    String getOfficialNoticeUrl();

    String getOneClickBindUrl(String token, String userId);

    String getOneClickBindUrlForThirdpart(String token, String userId, String thirdType);

    String getOneCreateGroupCheck(long inviterId);

    String getOnlineFriendUrl(int page, int pageSize);

    String getOnlineUserListUrl(long roomId, long userId, int type, int page, int pageSize, String keyword);

    /**
     * Three adjacent longs (roomId, boxId, toUserId) are followed by an int count and a long
     * giftId, so the giftId position also differs from count only by type.
     */
    String getOpenBlindBoxUrl(long roomId, long boxId, long toUserId, int count, long giftId, int type);

    String getOpenGroupInfoUrl(long groupId);

    String getOpenGroupThreshold(long groupId);

    String getOpenGroupTypeListUrl();

    String getOpenGuardUrl(long roomId, int rank);

    String getOpenRoomAreaListUrl();

    String getOperateBlacklistUrl(List<Object> params);

    String getOperateFollowsUrl(List<Object> params);

    String getOrigPcmPath();

    String getOriginAuthorListUrl(List<Object> params);

    String getOtherShowGroupsUrl(long userId);

    String getOtherUserSpaceChorusUrl(List<Object> params);

    String getPackClearNewItemUrl();

    String getPackConfigListPageUrl();

    String getPackHasNewItemUrl();

    String getPacketResSavePath();

    String getPastGiftListUrl(List<Object> params);

    /**
     * roomId is second here but last in getPayRewardToUserUrl. Both take three longs, so copying
     * an argument list from one call to the other compiles with the ids in the wrong places.
     */
    String getPayFundToUserUrl(long recvUserId, long roomId, long fundId);

    String getPayListUrl(List<Object> params);

    String getPayRewardToUserUrl(long recvUserId, long rewardId, long roomId);

    String getPcmUrl();

    String getPhoneBlackList();

    String getPhoneOneClickLoginUrl(List<Object> params);

    String getPicConfigUrl(List<Object> params);

    String getPitchAccPath();

    String getPitchSavePath();

    String getPkResult(long roomId);

    /**
     * Two doubles for latitude and longitude sit between a keyword String and a city String.
     */
    String getPlaceGps(String keyword, double latitude, double longitude, String city);

    String getPlayCallbackUrl(long workId);

    String getPlayLibraryListUrl(int type, int page, int size, int storageType);

    /**
     * Returns an int, as does getPlayNetSongCanPlay, while the neighbouring
     * getPlaySongAtMenuAuthConf and getPlaySongAtResingerAuthConf return Strings.
     */
    int getPlayMineSongAuthConf();

    int getPlayNetSongCanPlay();

    String getPlaySongAtMenuAuthConf();

    String getPlaySongAtResingerAuthConf();

    String getPlayWithAutoMatchUrl(int type);

    String getPlayWithToMatchUrl();

    String getPlayerScreen(String workId, String userId);

    String getPoplarityRankDayUrl(int id);

    String getPoplarityRankMonthUrl(int id);

    String getPoplarityRankTotalUrl(int id);

    String getPoplarityRankWeekUrl(int id);

    String getPopularRankList();

    String getPopularRegionRankUrl(int limit, int timeStamp);

    /**
     * Takes the OS type as a String and a long tm value.
     */
    String getPortalSignUrl(String osType, long tm);

    String getPositionInfo(double latitude, double longitude);

    String getPostShareUrl(long userId, long dynamicId);

    String getPraiseArticleUrl(long articleId, int activeType);

    String getPraiseCancelDynamicCommentUrl(long id);

    String getPraiseCancelDynamicShareCommentUrl(long id);

    String getPraiseDynamicCommentUrl(long id);

    String getPraiseDynamicShareCommentUrl(long id);

    String getPraiseVideoUrl(long videoId, int cType);

    String getPrivacyPolicyUrl();

    String getPrivatePolicy();

    String getProtocolOriginalUrl();

    String getProxyConfig();

    /**
     * Takes the DynamicPublishParams bean instead of positional values.
     */
    String getPublishDynamicUrl(DynamicPublishParams dynamicPublishParams);

    /**
     * Takes groupId, an int count, a long seq and an int type. The two longs are separated by an
     * int, so swapping them fails to compile.
     */
    String getPullMessageLatestUrl(long groupId, int count, long seq, int type);

    String getPullNewActivityUrl();

    String getQQAppId();

    String getQueryArticleCommentsUrl(long articleId, int pageId, int pageSize);

    String getQueryArticleList(String type, int page, int pageSize, int sort, int categoryId);

    String getQueryArticleSubCommentsUrl(long id, int pageId, int pageSize);

    String getQueryBatchUrl(List<String> ids);

    String getQueryDynamicCommentsUrl(long dynamicId, int page, int pageSize);

    String getQueryDynamicListUrl(int pageIndex, int pageSize);

    String getQueryDynamicShareCommentsUrl(long dynamicId, int page, int pageSize);

    String getQueryDynamicShareSubCommentsUrl(long dynamicId, long cId, int page, int pageSize);

    String getQueryDynamicSubCommentsUrl(long dynamicId, long cId, int page, int pageSize);

    String getQueryFamilyMemberList(List<Object> params);

    String getQueryFamilyUrl(List<Object> params);

    String getQueryFollowMomentsList(long lastMomentId);

    String getQueryFollowSystemGroupMomentsList(long pageId, long pageNum);

    String getQueryFollowUserGroupMomentsList(long pageId, long pageNum);

    String getQueryGoodUserSpeechUrl(String userId, int page, int pageSize);

    String getQueryLookNotByPageUrl(int pageNum, int pageSize);

    String getQueryLookedNotByPageUrl(int pageNum, int pageSize);

    String getQueryMoneyLevelChangeUrl();

    String getQueryMyFamilyInfo(List<Object> params);

    String getQueryOfficeBackgroundListUrl(int page, int pageSize);

    String getQueryRealNameUrl(List<Object> params);

    String getQueryRecommendTemplateUrl(long currentOnline);

    String getQueryRoomGuestSeatUrl(List<Object> params);

    String getQuerySongCopyrightNewUrl(String songId);

    String getQueryStealthAccessUrl(List<Object> params);

    String getQueryUserLookStatUrl();

    String getQueryVVFriendsInAddressBookUrl(String contactsJson);

    String getQuickCommentUrl();

    String getQuitFamilyUrl(List<Object> params);

    String getRankTopicSmartVideoList(long topicId);

    String getRaphaelPath();

    String getReadDetailThirdUrl(long readId);

    String getReadingSongPath();

    String getRealNameAuthUrl();

    String getReceiveDataUrl();

    String getReceiveGiftUrl(List<Object> params);

    String getReceiveListUrl(List<Object> params);

    String getRecentContractListUrl();

    String getRecentLiveUrl();

    String getRecentPlayTotalUrl(List<Object> params);

    String getRecentRoomUrl();

    String getRecentWorkUrl(List<Object> params);

    String getRechargeListUrl(List<Object> params);

    String getRechargeUrl();

    String getReciteDetailThirdUrl(String reciteId);

    String getReciteListUrl(int type, int page, int pageSize, int sort);

    String getReciteSearchResultUrl(List<Object> params);

    String getReciteSearchSuggestUrl(List<Object> params);

    String getReciteTabListUrl();

    String getRecommendAttentionUrl();

    String getRecommendCityInfoUrl();

    String getRecommendListUrl();

    String getRecommendLiveFeed();

    String getRecommendLiveList();

    String getRecommendRoomList(int pageId);

    String getRecommendSmallVideoList(int page, int pageSize);

    String getRecommendSongs();

    String getRecommendTopicListUrl(String content);

    String getRecommendedAttentionUrl();

    String getRecordFeedbackUrl(List<Object> params);

    String getRecordMVBlackList();

    String getRecordMVName();

    /**
     * Takes the same two Strings as getRecordParam.
     */
    Pair2<Integer, Integer> getRecordMVResolution(String wxAppid, String mmVersion);

    String getRecordMonoPcmName();

    String getRecordNSStereoPcmName();

    /**
     * Declared with the raw Pair2 type, so callers receive untyped elements and must cast them.
     * getRecordMVResolution, with the same arguments, returns Pair2<Integer, Integer>.
     */
    Pair2 getRecordParam(String wxAppid, String mmVersion);

    String getRecordPath();

    String getRecordSpaceVisitorUrl(List<Object> params);

    String getRecordStereoPcmName();

    String getRecordSuccessGroupPullNewShareUrl(String avId);

    String getRecruitAnchor();

    String getRecvComment(int type, String userId);

    String getRecvPraise(int type, String userId);

    String getRedPackageHelpUrl();

    String getRedPacketConfig();

    String getRedPacketGiftListUrl(int type);

    String getRedPacketListByLiveId(long liveId);

    String getRedPacketListByRoomId(int type, long roomId);

    String getRedbagStatus(String redbagId, String userId);

    String getRedbagStatusNew(String redbagId, String userId);

    String getRegionList();

    String getRelationListUrl(List<Object> params);

    String getRemoveMemberVerifyUrl();

    String getRemoveStealthAccessUrl(String userId);

    String getReportAliyunDeviceTokenUrl(List<Object> params);

    String getReportCoverStatusUrl(int status, long workId);

    /**
     * Takes the object id, an int type, and two adjacent Strings (reason, content).
     */
    String getReportDetailUrl(long objectId, int type, String reason, String content);

    String getReportGroupChatListUrl(final long groupId);

    /**
     * Parallels getReportPrivateChatUrl: an id, a name, an int type and content. The first is a
     * group id here and a user id there.
     */
    String getReportGroupChatUrl(final long groupId, final String name, final int type, final String content);

    String getReportPrivateChatListUrl();

    String getReportPrivateChatUrl(final long userId, final String name, final int type, final String content);

    String getReportRoomShareUrl(List<Object> params);

    /**
     * toId and recordId are longs separated by an int, and the String why comes last.
     */
    String getReportRoomSing(long toId, int reportType, long recordId, String why);

    String getReportSet(List<Object> params);

    String getReportShuMeiDeceiveUrl();

    String getReportSpace(List<Object> params);

    /**
     * Overloaded with getReportUrl(int, String), and the call resolves by arity.
     */
    String getReportUrl(int type);

    String getReportUrl(int type, String id);

    String getResetSongInfoListUrl(String songId);

    String getResingEveryPageNum(List<Object> params);

    String getResingListData(List<Object> params);

    String getResingsInfoUrl(List<Object> params);

    String getRoomBossInfoUrl(List<Object> params);

    String getRoomCloseInfoUrl(List<Object> params);

    String getRoomFamilyMemberRoleTypeUrl(long roomId, long toId);

    String getRoomFansGroupUrl();

    String getRoomGameFlagUrl();

    String getRoomGiftUrl();

    String getRoomGuestSeatSwitchUrl(List<Object> params);

    String getRoomHitBossUrl();

    String getRoomInnerSquareDataListByTabIDUrl(long tabId, int pageNo, int pageSize, int osType);

    String getRoomInteractExpressionList();

    String getRoomIntroductionUrl();

    String getRoomLabelConfig(List<Object> params);

    /**
     * The sort is a String here. After it come three int parameters (page, pageSize, type) that
     * can be transposed unnoticed.
     */
    String getRoomListByKindAndSort(int kind, String sort, int page, int pageSize, int type);

    String getRoomLuckBoxList(long roomId);

    String getRoomLuckyGiftInfoUrl();

    String getRoomLuckyGiftRuleUrl();

    String getRoomManagerListUrl(List<Object> params);

    String getRoomMicUserInfoListUrl(List<Long> userIds);

    String getRoomNewSquareDataListUrl(long tabId, int pageNo, int pageSize, int osType);

    String getRoomNewSquareTabUrl();

    String getRoomOnlineCount(long roomId);

    String getRoomPrivateGiftListUrl(int type, long roomId);

    String getRoomRankHelpUrl();

    String getRoomRankUrl();

    String getRoomServiceProtocol();

    String getRoomShareUrl(String roomId);

    /**
     * Overloaded with a four-argument form (type, position, page, pageSize), and the call resolves
     * by arity.
     */
    String getRoomShufflingFigureList();

    String getRoomShufflingFigureList(String type, String position, int page, int pageSize);

    String getRoomSquareTabUrl(Long cityID);

    String getRoomSummonBroadCastInfoListUrl();

    String getRoomSummonInfoListUrl(long groupId);

    String getRoomSummonTimeIntervalUrl(long groupId);

    String getRoomTabInfo(long roomId);

    String getRoomTaskUrl(int type);

    String getRoomUserCardUrl(List<Object> params);

    String getRoomUserFavoriteInfoUrl(List<Object> params);

    String getRoomWalletUrl(long roomId);

    String getRoomWelcomeContentUrl(List<Object> params);

    /**
     * Four adjacent doubles are ordered minLat, minLng, maxLat, maxLng. Swapping any two compiles,
     * so a rectangle can silently turn inside out.
     */
    String getRoundAreaGps(double minLat, double minLng, double maxLat, double maxLng, int radius, String keyword);

    String getRowPath();

    /**
     * The leading boolean isMine is followed by page and page size. getVpUserOpusUrl has the same
     * shape.
     */
    String getSVCollectedOpusUrl(boolean isMine, int page, int pageSize);

    String getSVideoAdSenseUrl(long videoId);

    String getSVideoAlterCover(long videoId, String cover);

    String getSVideoCommentCancelPraiseUrl(long commentId, int type);

    String getSVideoCommentDelUrl(long commentId);

    String getSVideoCommentPraiseUrl(long commentId, int type);

    /**
     * lastId comes last here, after the page size. getChildSVideoCommentUrl puts it before the
     * page size.
     */
    String getSVideoCommentUrl(long videoId, int page, int pageSize, long lastId);

    String getSVideoDrawPicListByTypeId(int typeId, int page, int pageSize);

    String getSVideoDrawPicType(int page, int pageSize);

    String getSVideoGiftList(long videoId, int page, int pageSize);

    String getSVideoGiftUserDetail(long videoId, long userId, int page, int pageSize);

    String getSVideoGoldAward(long videoId, long userId);

    String getSVideoGoodsSelectUrl();

    String getSVideoLiveRankUrl(int page, int pageSize);

    String getSVideoMusicRankListUrl(int type, int page, int pageSize);

    String getSVideoMusicSearchSugUrl(String keyword, int page, int pageNum);

    String getSVideoMusicSearchUrl(String keyword, int page, int pageNum);

    String getSVideoMyFavoriteListUrl(int type, int page, int pageSize, int sort);

    String getSVideoMyWorkListUrl(int type, int page, int pageSize);

    /**
     * duration and playTime are adjacent longs. reportVideoPlayTime carries similar values but in
     * a different order and with source as a String.
     */
    String getSVideoPlayCallBack(long videoId, int type, long duration, long playTime, int source, String traceId);

    /**
     * Carries the @-mentioned users twice, as a String atUserIds and as a List<Long> atUserIdList,
     * next to the int atCounts. It has thirteen positional parameters. postSmallVideoCommentUrl
     * takes a SmallVideoCommentRequest bean instead.
     */
    String getSVideoPostCommentUrl(long videoId, int type, long replyId, String content, int atCounts, long replyUserId, String atUserIds,
            String imgUrl, String voiceUrl, String extra, int source, String traceId, List<Long> atUserIdList);

    String getSVideoPropFavoriteListUrl(int page, int pageSize);

    String getSVideoPropFavoriteUrl(long propId);

    String getSVideoPropListUrl(long typeId, int page, int pageSize);

    String getSVideoPropTypeListUrl(int page, int pageSize);

    /**
     * Takes a primitive long[]. A List<Long> must first be unboxed into a new array. An empty
     * array compiles.
     */
    String getSVideoRecommendSongByStPropUrl(long[] propIds);

    String getSVideoSearchRecommendUrl(long videoId, String smid);

    String getSVideoShareCallbackUrl(String videoId, int shareType, int source);

    String getSVideoStickerListUrl(long typeId, int page, int pageSize);

    String getSVideoStickerTypeListUrl(int page, int pageSize);

    String getSameCodeFaceToFaceUrl(String uuid, String uid, String name, long cityId);

    String getSameLocationListUrl(long lastId, String location);

    String getSameTemplateSmartVideoList(String templateId, long lastId);

    String getSaveDiscoverTabIdList(String discovertab, String clicktab);

    String getSaveLinkmanGroupAddDeleteMember(List<Object> params);

    String getSaveSmartVideoChannelListUrl(String channelIds, String clickChannelIds);

    /**
     * Mixes a typed String user id with a positional List<Object>.
     */
    String getSaveUserInfoUrl(String userId, List<Object> params);

    String getSaveUserSetting(long userId, int type);

    String getSchoolUrl(List<Object> params);

    String getScreenrecordFlvMuxerList();

    /**
     * Puts the page index second and the page size last, with keyword and regionId as adjacent
     * Strings between them.
     */
    String getSearchDynamicListUrl(long userId, int pageIndex, String keyword, String regionId, int pageSize);

    String getSearchEsUser(List<Object> params);

    String getSearchFamilyMemberList(List<Object> params);

    String getSearchGroupByNameUrl(String keyword, int page, int pageSize);

    String getSearchKRoom(String query, int tabId, int pageSize);

    String getSearchLinkmanGroup(List<Object> params);

    String getSearchLinkmanGroupMember(List<Object> params);

    String getSearchRelationByNameUrl(String keyword, int page, int pageSize);

    String getSearchSpaceWorksInfoUrl(List<Object> params);

    String getSearchTogether(String keyword);

    String getSearchUrl(List<Object> params);

    String getSecondClassifyListUrl(long classifyId);

    String getSeekInfoPath();

    String getSegmentAccPcmName();

    String getSegmentOrigPcmPath();

    String getSelfGroupChatListByTopUrl(List<Object> params);

    String getSelfGroupChatListUrl(List<Object> params);

    String getSendFlower(List<Object> params);

    /**
     * Takes articleId, toUserId and an int count. getSendGiftToArticle takes a long giftId in the
     * count position, so the two differ in one type.
     */
    String getSendFlowerToArticle(long articleId, long toUserId, int count);

    String getSendFlowerToSmallVideoUrl(long videoId, long toUserId, int count);

    String getSendGiftToArticle(long articleId, long toUserId, long giftId);

    /**
     * Takes videoId, giftId and count, with no receiving user id. getSendFlowerToSmallVideoUrl
     * takes videoId, toUserId and count.
     */
    String getSendGiftToSmallVideoUrl(long videoId, long giftId, int count);

    String getSendGiftUrl(List<Object> params);

    String getSendMusicAvPackGiftUrl(long avId, long toUserId, long giftId, long count);

    String getSendRedPackageInGroupUrl(List<Object> params);

    String getSendRedPackageUrl(List<Object> params);

    String getSendShareMessageUrl();

    String getSendVerifyCodeUrl(List<Object> params);

    String getServerTimeUrl();

    String getSetFamilyLeadSingerQualify(List<Object> params);

    String getSetFamilyWorkStickUrl(List<Object> params);

    String getSetFavoriteUrl(long id);

    String getSetLiveSettingUrl(long userId, int type);

    /**
     * The overloads (int type, long songId) and (long songId, int type) resolve by argument types.
     * (1, 100L) picks this one, and (100L, 1) picks the other. (1, 100) with two ints matches both
     * through widening, and neither is more specific, so it is a compile-time ambiguity.
     */
    String getSetSmartVideoSongFavoriteUrl(int type, long songId);

    String getSetSmartVideoSongFavoriteUrl(long songId, int type);

    String getSetSmartVideoStPropFavorite(long propId);

    String getSetVPTypefaceUrl(List<Object> params);

    String getShareArticleToMomentsUrl(long articleId, int type, String content);

    String getShareFriendDownloadUrl();

    String getShareGroupArticleListUrl(String groupId, int page, int pageSize);

    String getShareSongAuthConf();

    String getShareToGroupChatUrl(List<Object> params);

    String getShareWebUpUrl(List<Object> params);

    String getShopAuthUrl();

    String getShopIndexPageUrl();

    String getShoppingListPageUrl();

    String getShoppingManagePageUrl();

    String getShortVideoThirdUrl(long comeFrom);

    String getShortVideoVVCircleShareUrl(List<Object> params);

    String getShowGroupsUrl();

    String getSinaWeiboUserInfo(String accessToken, String uid);

    String getSingDayDetailUrl(long userId, long currentTime, int pageNum, int pageSize);

    String getSingLiveDetailUrl(long userId, long liveId, long date, int pageNum, int pageSize);

    String getSingTDetailUrl(long userId, long date, int pageNum, int pageSize);

    String getSinger(Long singerId);

    String getSingerAllRankUrl(List<Object> params);

    String getSingerNewTimeUrl(List<Object> params);

    String getSingerPageUrl(int type);

    String getSingerPhotoPath();

    String getSingerWeekRankUrl(List<Object> params);

    String getSingerWikiUrl(String singerId);

    String getSingerWikiWebUrl(String singerId);

    String getSingersSongUrl(List<Object> params);

    String getSingingSkill();

    String getSingleSongVVCircleShareUrl(long songId, String content);

    String getSmallVideoCancelTopUrl(long videoId);

    String getSmallVideoGiftListUrl();

    String getSmallVideoListUrl(List<String> mediaIds);

    /**
     * Takes an int type and a boolean isSquare.
     */
    String getSmallVideoThirdUrl(int type, boolean isSquare);

    String getSmallVideoTopUrl(long videoId);

    String getSmallVideoVVCircleShareUrl(List<Object> params);

    String getSmalrtVideoStPropTypeList(int page, int pageSize);

    String getSmartVideoCreateRankList(int type, long lastId);

    String getSmartVideoFavoriteListUrl(int type, int page, int pageSize);

    String getSmartVideoHotRankList(int type, long lastId);

    String getSmartVideoListByAdTypeCategroyId(long categoryId, int page);

    String getSmartVideoListByChannelId(long channelId, int page, String lastId, int pageSize);

    String getSmartVideoListByDiscoverTabID(long tabId, int page);

    String getSmartVideoListByHomePage(int type, int page, int pageSize);

    String getSmartVideoMonthAdvertisementListUrl(short type);

    String getSmartVideoPublishUrl();

    String getSmartVideoSingleDataUrl(long videoId);

    String getSmartVideoSongByIDUrl(long songId, long typeId);

    String getSmartVideoSongListByTypeUrl(long typeId, int page, int pageSize);

    /**
     * Takes a primitive long[] of prop ids in the middle of five scalar parameters. templateId is
     * a long between the int type and the int source.
     */
    String getSmartVideoSongRecommandListUrl(int page, int pageSize, long[] propIds, int type, long templateId, int source);

    String getSmartVideoSongTypeListUrl(int page, int pageSize);

    String getSmartVideoSquareTabList();

    String getSmartVideoSquareTabListNewUrl();

    String getSmartVideoStPropList(long typeId, int page, int pageSize, String version);

    String getSmartVideoWorksByCollectionIdUrl(long collectionId);

    String getSongBannerUrl(long songId);

    String getSongCollectionPageUrl();

    String getSongCommentDelete(List<Object> params);

    /**
     * Overloaded with getSongCommentUrl(List<Object>). A typed call with a long and two ints and a
     * single positional list cannot be confused.
     */
    String getSongCommentUrl(long songId, int page, int size);

    String getSongCommentUrl(List<Object> params);

    String getSongCopyrightConfigUrl();

    String getSongFeedBackReasonUrl();

    String getSongInfo(List<Object> params);

    String getSongKscSubtitlesBatch(String songIds);

    String getSongLikeCommentUrl(List<Object> params);

    String getSongSheetInfoList(long sheetId, int page, int pageSize);

    String getSongSquareCommonTabDetailUrl(long tabId, int page, int pageSize);

    String getSongsByAlbum(List<Object> params);

    String getSortAlbumWorksUrl(Long albumId, ArrayList<String> worksId);

    String getSpaceAvChannelListUrl();

    String getSpaceAvListByChannelIdUrl(long channelId, int page, int pageSize, String userId);

    /**
     * Overloaded with a List<Object> form, and the call resolves by parameter types.
     */
    String getSpaceAvVisitors(String userId, int pageId, int pageCount);

    String getSpaceAvVisitors(List<Object> params);

    String getSpaceContributionEnterUrl(List<Object> params);

    String getSpaceDynamicUrl(List<Object> params);

    String getSpaceFlowersStanding(List<Object> params);

    String getSpaceOptionLookNotUrl(List<Object> params);

    String getSpaceOptionLookedNotUrl(List<Object> params);

    String getSpaceOptionQueryAllStateUrl(long userId);

    String getSpaceOptionQueryState(long userId);

    String getSpaceOptionUnsetLookNotUrl(long userId);

    String getSpaceOptionUnsetLookedNotUrl(long userId);

    String getSpacePlayTimeReq(List<Object> params);

    String getSpacePropStanding(List<Object> params);

    String getSpaceSVideoListUrl(long userId, int type, int page, int pageSize);

    String getSpaceUserPackPage();

    String getSpecialGiftDownloadLevelList();

    String getSpecialGiftUrl(int type);

    String getSpeechAdinfo();

    String getSpeechBackGroundPhoto(String userId);

    String getSpeechOfficePhoto();

    String getSpeechPoplarityRankWeekUrl(int id);

    String getSpeechPopularDayUrl(int id);

    String getSpeechPopularMonthUrl(int id);

    String getSpeechPopularRegionUrl(int limit, int timeStamp);

    String getSpeechPopularTotalUrl(int id);

    String getSpeechPublish();

    String getSpeechReadListDetails(String readListId, String userId, int page, int pageSize);

    String getSpeechSongBySongId(long songId);

    String getSpeechTextInfo(String id);

    String getSquareTopicRecommendUrl(int page, int pageSize);

    String getSquareTopicSmartVideo(int page);

    String getSquareTopicUrl(int page, int pageSize);

    String getStartADUrl();

    String getStatCrashUrl(String crashType, String crashInfo, String version);

    String getStatUrl(long id);

    String getStateOfAppUse(List<Object> params);

    String getStateOfUserLogInOut(List<Object> params);

    String getStickArticleCommentUrl(long id);

    String getStickFCommentUrl(long id);

    String getSticks();

    /**
     * Has the same shape as getSubWorkCommentUrl: an id, page, size, an int rand and a String user
     * id.
     */
    String getSubSongCommentUrl(long songId, int page, int size, int rand, String belogUserId);

    String getSubWorkCommentUrl(long workId, int page, int size, int rand, String belogUserId);

    String getSubheadingList();

    String getSubmitWorksH5Url();

    String getSvideoFontInfoUrl();

    String getSysMsgConfig(int id);

    String getTaskWeexUrl();

    String getTelegramFeedbackGroupUrl();

    String getTempPath();

    String getTemplateInfoById(long templateId);

    String getTermsUrl();

    String getTestinLoginAccountUrl();

    String getTestinMobileUrl(List<Object> params);

    /**
     * Overloaded with a String[] second parameter. A bare null literal there matches both forms,
     * and neither is more specific, so the call is ambiguous and needs a cast such as (String)
     * null.
     */
    String getTextTranslateUrl(int type, String text, String language);

    String getTextTranslateUrl(int type, String[] texts, String language);

    String getThemeRoomVipUrl();

    String getThirdFriend(List<Object> params);

    String getThisTimeContributionUrl();

    String getThreshold(long groupId);

    String getTinkerConfig();

    String getTinkerConfigUrl(List<Object> params);

    String getTinkerNextConfig();

    String getTodayEarningsUrl();

    String getTodayReceiveMoneyHelpExplainUrl();

    String getTodaySurplusMoneyUrl();

    String getTopCategorys();

    String getTopicAccompanyDataUrl(long topicId, int page, int pageSize);

    String getTopicActivateUserListUrl(long topicId);

    String getTopicActiveUser(long topicId);

    String getTopicDetailRequestUrl(long topicId);

    String getTopicFullListMenuUrl();

    String getTopicFullListUrl(String type);

    String getTopicHomePageThirdUrl(int type);

    String getTopicIndexContentAllRequestUrl(long detailType, int pageId, int pageCount);

    /**
     * The type is a short (cast int literals). The boxed Long and Integer parameters accept null.
     * getTopicList shares the first three types but ends with a String keyword.
     */
    String getTopicJoin(short type, Long topicId, Long lastId, Integer pageSize);

    String getTopicJoinUserListUrl(long topicId, int page, int pageSize);

    String getTopicList(short type, Long topicId, Long lastId, String keyword);

    String getTopicListByTypeUrl(int topictype, int listType, int pageIndex, int pageCount, long userId);

    String getTopicListUrl(int pageId, int pageCount);

    String getTopicRankList(int type, int page, int pageSize);

    /**
     * Three adjacent Strings (keywords, tag, source) sit between an int seq and a trailing
     * boolean.
     */
    String getTopicRecommWorkMoreRequestUrl(long nTopicId, int seq, String strKeyWords, String tag, String source, boolean isSquare);

    String getTopicRecommWorkRequestUrl(long topicId, boolean isSquare);

    String getTopicRecommandUrl(long userId);

    String getTopicSearchResultUrl(int type, String content, int page, int pageCount, String id);

    String getTopicSearchUrl(long topicId, String keyword, int page, int size);

    String getTopicSubTypeListUrl(int type, int subType);

    String getTopicTypeListMenuUrl(int type);

    /**
     * Overloaded with a six-argument form that has a long userId and a long cityId in separate
     * positions, and the call resolves by arity.
     */
    String getTopicTypeListUrl();

    String getTopicTypeListUrl(int type, long userId, int pageId, int pageCount, int sort, long cityId);

    String getTopicWithTypeRequestUrl(long detailType, int pageId, int pageCount, int seq);

    String getToppingArticleUrl(long articleId);

    String getToppingWorkUrl(String mediaId, String reason, int delayMinute);

    String getTransCodeState();

    String getTransferChannel(long channelId, long userId);

    String getTransferGroupUrl(long groupId, long userId);

    String getTranslateLanguageList();

    String getTuwenPrivateUploadUrl(long tuwenId, int privacy);

    String getUnStickFCommentUrl(long id);

    String getUnreadMSGCount();

    String getUntoppingArticleUrl(long articleId);

    String getUntoppingWorkUrl(String mediaId, String reason);

    String getUpdateAdTaskRateUrl(String taskId);

    /**
     * Accepts any List for songs and tags, unlike getCreateAlbumUrl, which needs ArrayList. The
     * album id is a boxed Long.
     */
    String getUpdateAlbumUrl(Long albumId, String name, String intro, String cover, List<String> songList, List<String> tag, int classification, int visiblePrivacy);

    /**
     * Takes the ChannelUpdateParams bean instead of positional values.
     */
    String getUpdateChannelUrl(ChannelUpdateParams params);

    String getUpdateChorusRightUrl(String songId, int status);

    String getUpdateShowGroupsUrl(String groupIds);

    String getUpdateSongCoverStatusUrl(List<Object> params);

    String getUpdateWorkCollectionWorksNewUrl(long collectionId, String songIds);

    String getUpdateWorkCollectionWorksUrl(long collectionId, String songIds);

    String getUploadFileUrl();

    String getUploadLogFileDir();

    String getUploadLogUrl();

    String getUploadMsgImage();

    String getUploadMsgVoice();

    String getUploadRecordFileUrl();

    String getUploadStatisticsConfigUrl(List<Object> params);

    String getUploadUserExperienceLevel(List<Object> params);

    String getUrlPlayLibraryUrl();

    String getUserAgreement();

    String getUserArticleListUrl(int page, int pageSize);

    String getUserAuthenticateStatusUrl(List<Object> params);

    String getUserCollectArticleListUrl(int page, int pageSize, int subkind, int isDesc);

    String getUserCommentUrl(List<Object> params);

    String getUserDynamicUrl();

    String getUserExtConfigUrl();

    String getUserFollowLiveAndRoomUrl(int kind, int pageId, int pageCount);

    String getUserGrabRedPacket(long redbagId);

    String getUserGrabRedPacketGiftInfo(long redbagId);

    String getUserHostIdentity();

    String getUserInfoUrl(List<Object> params);

    String getUserInterestInfoUrl();

    String getUserIsGift();

    String getUserLevelUrl(Long userId);

    String getUserLiveMoreMenuIDUrl(long userId);

    String getUserMessageUrl();

    String getUserPackList();

    String getUserPackListInSmallVideo();

    String getUserPackListInVideo();

    String getUserPackPageUrl();

    String getUserPassDoorList();

    String getUserPhotosUrl(List<Object> params);

    String getUserPraiseUrl(List<Object> params);

    String getUserPrivacySettingsUrl(List<Object> params);

    String getUserRecommend(int type);

    String getUserRedPacketGiftList(int pageNum, int pageSize);

    String getUserReport(long userId, int type);

    String getUserRoomPhotosUrl(List<Object> params);

    String getUserRoomSummonRedPointUrl(long groupId);

    String getUserSendMessageUrl(List<Object> params);

    String getUserSendMsgsUrl(List<Object> params);

    String getUserShareUrl(List<Object> params);

    String getUserShopPageUrl(String shopId);

    String getUserSmartVideoPackCommonPropUrl(long userId, long videoId, long propId);

    String getUserSpaceAccompanyUrl(List<Object> params);

    String getUserSpaceArticleInfoUrl(String userId, int page, int number, int articleType, int articleCategoryId);

    String getUserSpaceChorusUrl(List<Object> params);

    String getUserSpaceCommentUrl(List<Object> params);

    String getUserSpaceInfoInSpaceUrl(List<Object> params);

    String getUserSpaceInfoUrl(List<Object> params);

    String getUserSpaceLiveListUrl(List<Object> params);

    String getUserSpacePraiseUrl(List<Object> params);

    String getUserSpaceShareUrl(List<Object> params);

    /**
     * mySelf is an int rather than a boolean, so it sits as one of three adjacent ints after the
     * String user id.
     */
    String getUserSpaceVideoInfoUrl(String userId, int getVideoCount, int pageSize, int mySelf);

    String getUserSpaceWorksInfoUrl(List<Object> params);

    String getUserTaskState();

    String getUserWikiUrl(String userId);

    String getUserWikiWebUrl(String userId);

    String getUsersSpaceInforUrl(String userId);

    String getVPSearchArticleUrl(List<Object> params);

    String getVPTypeFaceListUrl(List<Object> params);

    String getVVFriends(List<Object> params);

    String getVVImageViewCachePath();

    /**
     * The final modifiers do not bind implementations. Both values are Strings, so their order
     * matters.
     */
    String getVerificationCode(final String phone, final String verifyToken);

    String getVerifyCodeUrl(List<Object> params);

    String getVerifyQRCodeUrl(List<Object> params);

    String getVerifyQRCodeUrlNew(List<Object> params);

    String getVideoDetail(long videoId);

    String getVideoGiftListUrl();

    String getVideoReportTypesUrl();

    String getVideoRewardsWeexUrl();

    String getVideoSendGiftList(long videoId, int page, int pageSize);

    /**
     * Returns a primitive int.
     */
    int getViewNumber();

    String getVioletAuthAnchorUrl();

    String getVisitedRoomListUrl(List<Object> params);

    String getVoiceLivePhotoUrl();

    String getVoiceUploadUrl();

    String getVpGiftListUrl();

    String getVpUserOpusUrl(boolean isMine, int page, int pageSize);

    String getVpianCommentDetailUrl(long recordId, int pageId, int pageCount);

    String getVvMediaUrl();

    String getVvsingGlobalSingerUrl(int type, int page, int pageSize);

    String getVvsingHelpCenter();

    String getVvsingHomePageFindUrl();

    String getVvsingHomePageLiveRandomUrl();

    String getVvsingHomePageRoomUrl();

    String getVvsingQueryFollowMomentsList(long lastMomentId);

    String getVvsingQueryFollowSystemGroupMomentsList(long pageId, long pageNum);

    String getVvsingQueryFollowUserGroupMomentsList(long pageId, long pageNum);

    String getVvsingRoomSquareDataListByTabId(String tabId, int pageNo, int pageSize, int osType);

    String getWantVerifyUrl();

    String getWeChatQQRecordHelpUrl();

    String getWealthAllRankUrl(List<Object> params);

    String getWealthDayRankUrl(List<Object> params);

    String getWealthLevelUrl(Long userId);

    String getWealthWeekRankUrl(List<Object> params);

    String getWeekGiftVoucherPageUrl();

    String getWeekRankFamilySquareUrl(List<Object> params);

    String getWeexCachePath();

    String getWeiXinAccessTokenUrl(String appId, String secret, String code);

    String getWeiXinSecret();

    String getWeiXinUserInfoUrl(String accessToken, String openId);

    String getWeixinAppId();

    String getWeixinQukuShareUrl(String songName, String singerName, long songId);

    String getWeixinResingerQukuShareUrl(String songId);

    String getWeixinScope();

    String getWeixinWorkShareUrl(String workId);

    String getWorkAlbumShareUrl(long albumId, long userId);

    String getWorkBoardUrl(long objId, long userId, int type);

    String getWorkCollectionInfoUrl(Long collectionId);

    String getWorkCollectionVVCircleShareUrl(List<Object> params);

    String getWorkCommentUrl(long workId, int page, int size);

    String getWorkContributionDetailUrl(List<Object> params);

    String getWorkContributionEnterUrl(List<Object> params);

    String getWorkContributionFlowersUrl(List<Object> params);

    String getWorkContributionPropDetailUrl(List<Object> params);

    String getWorkContributionPropsUrl(List<Object> params);

    String getWorkContributionUrl(List<Object> params);

    String getWorkPraiseStateUrl(List<Object> params);

    String getWorkVisitorsUrl(List<Object> params);

    /**
     * Takes a primitive long id with boxed Integer paging. getWorksByCollectionIdRspUrl takes a
     * boxed Long id and so accepts null there.
     */
    String getWorksByCollectionIdNew(final long id, final Integer pageId, final Integer pageSize);

    String getWorksByCollectionIdRspUrl(Long collectionId, Integer pageId, Integer pageSize);

    String getWorksCommentsUrl(List<Object> params);

    String getWorksSameMonthHotestUrl(List<Object> params);

    String getWorksTodayHotestUrl(List<Object> params);

    String getYourLikeList(List<Object> params);

    String getZoneVisitorsUrl(List<Object> params);

    String getdelCommentUrl(long id);

    String getlevelChangeCallbackUrl();

    /**
     * Takes the RequestLuckyBagBean instead of positional values.
     */
    String giveLuckyBagUrl(RequestLuckyBagBean requestLuckyBagBean);

    String gjGetAllRegionList();

    /**
     * Four int parameters (pageIndex, homeType, requestType, amount) surround a String pageKey.
     * Only pageKey is protected by its type.
     */
    String gjGetIndexPageObjectListByChannelId(long channelId, int pageIndex, String pageKey, int homeType, int requestType, int amount);

    String gjGetRegionList();

    String gjGetRoomHotRankList();

    String gjGetRoomReceiveGiftRankList();

    String gjLocateRegionIdUrl(double lat, double lng);

    String globalSearchSmallVideo(String keyword, int page, int pageSize);

    String grabLuckBox(long roomId, long boxId, String userId);

    String grabPassDoorRedPacket(List<Object> params);

    String grabRedPacketGift(long redbagId, int type, long roomId);

    String grabRedPacketUrl(List<Object> params);

    String grabRedPacketUserList(long redbagId);

    String grabSysRedPacket(List<Object> params);

    /**
     * User ids are one String here, while kickoutMemberUrl and unblockUsersUrl take List<Long>.
     * The two trailing ints (muteTime, type) can be transposed unnoticed.
     */
    String groupMuteUsers(long groupId, String userIds, int muteTime, int type);

    String groupVerifyInvited(String groupId);

    String homePageUserFollowLiveAndRoomUrl(int kind, int pageId, int pageCount);

    String inTimeOriginalSmartVideo(long videoId);

    String inviteJoinChannelUrl(long channelId, List<Long> ids);

    String inviteJoinGroup(long groupId, List<Long> ids, String content);

    String joinChannel(long channelId);

    String joinFamilyVerify(List<Object> params);

    String joinMatch(List<Object> params);

    String kickoutMemberUrl(long groupId, List<Long> ids);

    String listenTaskInfo();

    String liveAnchorSingReport(long currentTimestamp, long musicType);

    String liveSearchSong(String keyword, int page, int pageSize);

    /**
     * startTime and endTime are boxed Long and accept null, unlike the primitive ids before them.
     */
    String liveSingCallback(long liveId, long songId, Long startTime, Long endTime, int type);

    String liveSingDeleteSong(long liveId, long userId, long songId);

    String liveSingUpdateSongSort(long liveId, long songId);

    String matchDetail(List<Object> params);

    String matchOldSecurityPhone(List<Object> params);

    String materialCategoryList();

    String materialList(int type, long categoryId);

    String modifyAnchorWishUrl(String wishContent, int count, long giftId, long wishId);

    String modifyGroupAnnouncement(long groupId, String announcement);

    String modifyGroupMemberNicknameUrl(final long groupId, final String name);

    String modifyGroupMute(long groupId, int mute);

    String modifyGroupNicknameUrl(long groupId, String name);

    String modifyGroupVerifyFlagUrl(long groupId, int flag);

    String moveEmoticonToTop(List<Long> emot_id_list);

    String musicFavoriteStateUrl(long musicId);

    String musiciansUrl();

    String myCommentListByTypeUrl(short type, long toId, long count);

    String myCommentPostListUrl(String userId);

    String myFavoriteTopic(int page, int pageSize);

    String myLikePostListUrl(String userId);

    String myReadListCollect(int page, int pageSize);

    /**
     * The login type travels as a separate int beside the positional List<Object>, so it is not
     * one of the list's elements.
     */
    String newThirdLoginUrl(@NonNull int loginType, List<Object> params);

    String officialAccompanyList(List<Object> params);

    /**
     * Restates a ServiceLifecycle2 member, as do onDestory and onSave below. All three take no
     * arguments and return void.
     */
    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    /**
     * Takes an int id and type, then two longs (time, roomId) that can be swapped silently.
     */
    String onlyUseChatRoomBackground(int id, int type, long time, long roomId);

    /**
     * Has exactly the same signature as setManagerUrl (groupId, List<Long> ids, int operType).
     */
    String opManagersUrl(long groupId, List<Long> ids, int operType);

    String openGroupSongRoom(long groupId);

    String passwordsJoinGroup(String password);

    String playHotWordList();

    String playSongCallback(long songId);

    String postBeforeCloseTipUrl(long liveId);

    /**
     * Here the count comes before the gift id. postSendGiftToUserWhenChat and
     * postSendFreeGiftWhenChat put giftId before count, and all three are long, so a copied
     * argument order compiles with the values swapped.
     */
    String postSendFlowerToUserWhenChat(long toUserId, long count, long giftId);

    String postSendFlowerToVideo(long videoId, long toUserId, long count);

    String postSendFreeGiftWhenChat(long toUserId, long giftId, long count);

    String postSendGiftToUserWhenChat(long toUserId, long giftId, long count);

    String postSendGiftToVideo(long videoId, long toUserId, long giftId);

    String postSmallVideoCommentUrl(SmallVideoCommentRequest request);

    String pullNewIsOpen3();

    String pushChannelInfo(long channelId, String content, int type);

    String qrCodeJoinGroup(long groupId);

    String qrCodeVerifGroup(long groupId);

    String queryAVActiveInfo();

    String queryArticleInfoByArticleId(long articleId);

    String queryDefaultMoments(int page, int pageSize);

    String queryDevice(String deviceId);

    String queryFamilyAccount(List<Object> params);

    String queryFriendMoments(int page);

    String queryGroupUrl();

    String queryHomeActiveInfo();

    String queryInternalTest(String userId, String version);

    String queryKRoomInfoByUserIDUrl(List<Object> params);

    String queryKRoomOnlineUserListUrl(List<Object> params);

    String queryLastCreateWorkCollectionUrl(long userId);

    String queryLastestChorusMsg();

    String queryLastestMsg();

    String queryListenHistory(int page, int pageSize);

    String queryLiveDrawPicCollection(int page, int pageSize);

    String queryLiveDrawPicCollectionList(int page, int pageSize);

    String queryLiveExtActiveInfo();

    String queryLocationByGps(String latitude, String longitude);

    String queryMVRatioByModel();

    String queryManualAuditState();

    String queryMemberFromFamily(List<Object> params);

    String queryNamelessList(int pageIndex, int pageSize);

    String queryNamelessListTimestamp(int pageIndex, int pageSize, long timestamp);

    String queryNamelessRecord(long userId);

    String queryPhoneAuthInfo();

    String queryReadCategoryList();

    String queryReadList();

    String queryReadListMore();

    String queryReceiveRedPackageRecordInGroupUrl(List<Object> params);

    String queryReceiveSysRedPackageRecordInGroupUrl(List<Object> params);

    String queryRedPackageDetailInGroupUrl(List<Object> params);

    String queryRedPackageInfoInGroupUrl(List<Object> params);

    String queryRemoveState();

    String queryRoomActiveInfo();

    String querySVideoDrawPicCollection(int page, int pageSize);

    String querySVideoDrawPicCollectionList(int page, int pageSize);

    String querySendRedPackageRecordInGroupUrl(List<Object> params);

    String querySongByPage(int page, int pageSize);

    String querySongCategory();

    String querySpecialFollowUrl(long userId);

    String querySpeechAvRecommendByTextId(long textId, long lastId, int pageSize);

    String querySpeechSongByCategory(long categoryId, int page, int pageSize);

    String queryStealthAccessUserList(int page, int pageSize);

    String querySysRedPackageDetailInGroupUrl(List<Object> params);

    String querySysRedPackageInfoInGroupUrl(List<Object> params);

    String queryTextByCategoryId(long categoryId, int page, int pageSize);

    String queryUploadFlag();

    String queryUserRemove(long userId, String reason);

    String queryUserTuwensByPage(String userId, int page, int pageSize);

    String queryVvsingGroupUrl();

    String queryWorkCollectionAllClassify();

    String queryWorkCollectionAllTags(int type);

    String queryWorkCollectionListUrl(Long userId, Long lastId, int type, int page, int pageSize);

    String reBindMobileUrl(List<Object> params);

    String readListCollect(String readListId, int type);

    String readMessage(long toId, long msgId);

    String recommendUserListUrl(long uid);

    String recordPlayVideo(long videoId, int type);

    String recordShareArticleToOutSideUrl(String articleId, int shareType);

    String recordShareReadDetailToOutSideUrl(String readId);

    String recordShareReciteDetailToOutSideUrl(String reciteId);

    String recordShareRoomToOutSideUrl(List<Object> params);

    String recordShareTopicToOutSideUrl(List<Object> params);

    String recordShareVideoToOutSideUrl(List<Object> params);

    String recordUserPassDoor(long passDoorId);

    String recordUserPassDoorSelected(long passDoorId, int type, long roomId, String extra);

    String recordVideoPlayCount(long videoId);

    String recvAtm(int kind, String userId, int sort);

    /**
     * Carries an isNew boolean, while redbagTakeNew takes the same two Strings without it.
     */
    String redbagTake(String redbagId, String userId, boolean isNew);

    String redbagTakeNew(String redbagId, String userId);

    String registerByMobileEmpty(String phone, String code);

    String registeredUser(String phone);

    String removeFans(List<Object> params);

    String removeMuteUser(long groupId, long userId);

    String removeSubscribersUrl(long channelId, List<Long> ids);

    String reportGlobalPlaybackRecommendSongs(long songId, long duration);

    String reportListenOneTimestUrl(long workId, int type);

    String reportPictureSet(long objectId, int type, int width, int height, int size, int source);

    String reportRecommendSong(long songId);

    String reportRoomUrl(long roomId, String reason);

    /**
     * Four adjacent longs (videoId, userId, duration, playTime) come before an int type. source is
     * a String here and an int in getSVideoPlayCallBack.
     */
    String reportVideoPlayTime(long videoId, long userId, long duration, long playTime, int type, String source, String traceId, int complete);

    /**
     * A long call id is followed by seven adjacent int parameters, so only their order
     * distinguishes type, status, duration, reason, network, role and result.
     */
    String reportVoiceCall(long callId, int type, int status, int duration, int reason, int network, int role, int result);

    String reqSecurityPhoneVertifyCode(List<Object> params);

    String responseVoiceCall(long callId, long fromUserId, int status);

    String retrievePwdUrl(List<Object> params);

    String revokeMessage(long toId, long msgId);

    /**
     * Adds a long seq after the message id. revokeMessage takes only (toId, msgId).
     */
    String revokeMsg(long groupId, long msgId, long seq);

    String sVideoMakeSameList(long songId, long lastId, String type);

    String sVideoMakeSamePropList(long propId, long lastId, long typeId, String type);

    String sagSearchSpeechText(String keyword);

    String saveDataAreaUrl(int areaId);

    String saveHeadlineDiscoverTabIdList(String discoverTab, String clickTab);

    String saveMicName(long groupId, String micNickname, int titleIndex);

    String saveMicNameLive(long liveId, String micNickname, int titleIndex);

    String saveUserInterestUrl(String interestIds);

    String searchFamilyMomentsListNew(long familyId, String keyword, String lastId, int pageSize);

    String searchKRoomUrl(List<Object> params);

    String searchLiveInfoUrl(String keyword, int page, int pageSize);

    String searchRoomInfoUrl(String keyword, int page, int pageSize);

    String searchSmallVideo(String keyword, int page, int pageSize);

    String searchSpeechSong(String keyword, int page, int pageSize);

    String searchSpeechText(String keyword, int page, int pageSize);

    String searchTopicList(String keyword, int page, int pageSize);

    String searchVideoHotPlayRankList(long categoryId);

    String searchVideoMaterialRankList(long categoryId);

    String selectHomePageConfig();

    String sendCode(String phone);

    String sendEmailCode(String email);

    /**
     * Two adjacent Strings (message, messagePush) and a trailing List<Long> of item ids surround
     * an int type and a long time.
     */
    String sendMessage(long receiverId, String message, String messagePush, int msgType, long time, List<Long> itemIds);

    String sendOldVertifyCodeToSecurityPhone(List<Object> params);

    String sendRedPacketGift(RoomSendRedPacketBean bean);

    /**
     * Takes an int type, then phone and area code as Strings. verifySmsCode takes an int type,
     * phone and code in the same positions.
     */
    String sendSmsCodeUrl(int type, String phone, String areaCode);

    /**
     * Another short parameter: pass (short) 0 or (short) 1 rather than a plain int literal. The
     * three sibling sendUserInfoHide*Flag methods share this rule.
     */
    String sendUserInfoHideBirthdayFlag(String userId, short flag);

    String sendUserInfoHideCityFlag(String userId, short flag);

    String sendUserInfoHideGenderFlag(String userId, short flag);

    String sendUserInfoHideInterestFlag(String userId, short flag);

    /**
     * Returns void. getAliyunDeviceToken is declared separately, and the interface does not bind
     * the two together.
     */
    void setAliyunDeviceToken(String token);

    String setAssistantFamilyLeader(List<Object> params);

    /**
     * Returns void, alongside the separately declared getConfData.
     */
    void setConfData(String confData);

    /**
     * Restates the ServiceLifecycle2 member that receives the Android Context.
     */
    @Override
    void setContext(Context context);

    String setFamilyMemberLabel(List<Object> params);

    String setFamilyMomentsTop(long familyId, long momentsId);

    String setGroupNotDisturbUrl(long groupId, int status);

    String setHideLiveDuration(int rankId);

    String setHideTicket(int rankId);

    String setLanguage(String language);

    String setLiveAndOnMicUrl(String liveId, int state);

    String setLiveAuthorInviteState(int state, int duration);

    String setManagerUrl(long groupId, List<Long> ids, int operType);

    String setMatchRandomPkState(long liveId, int state);

    /**
     * Alternates int and long (type, objectId, quality, userId), so swapping neighbours fails to
     * compile, but swapping objectId and userId does not.
     */
    String setQualityUrl(int type, long objectId, int quality, long userId);

    String setRoomAccessPermissions(long groupId, int type);

    String setRoomSummonInfoUrl(long groupId, String content);

    String setStickGroup(long groupId, int stick);

    /**
     * Takes a group id and three ints (level, type, value) that can be transposed unnoticed.
     * updateThreshold takes only the group id and level.
     */
    String setThreshold(long groupId, int level, int type, int value);

    String smallVideoCancelCollect(long videoId);

    String smallVideoCollection(long videoId, int type);

    String smallVideoDelete(long videoId);

    String smallVideoGetConfigGiftByGiftId(long giftId);

    String smallVideoMyLike(long lastId, int pageSize);

    String smallVideoNoCare(long videoId);

    String smallVideoPublishStatus(long videoId, long userId);

    String smallVideoRankRecordListUrl(long videoId, int page, int pageSize);

    String smallVideoRecommend(long lastId, int pageSize);

    String smallVideoReport(long videoId, long reportType);

    /**
     * The status is a long here, not an int, and sits after two adjacent long ids.
     */
    String smallVideoScreenGiftFloatingOnOff(long videoId, long giftId, long status);

    String smallVideoScreenGiftList(long videoId);

    String smallVideoSetCollect(long videoId);

    String smartVideoAllowDownload(long videoId, int allow);

    String smartVideoInTime(long videoId, int type);

    /**
     * Takes a long user id with phone and code as adjacent Strings. tokenLogin has the same layout
     * with token and deviceId.
     */
    String smsLogin(long userId, String phone, String code);

    String songPlayCallBack(long songId, int type, long duration);

    String speechAvRecommend(int page, int pageSize);

    String speechHotCategory(int page, int pageSize);

    String speechNewTime(int page, int pageSize);

    String stick(String id);

    String submitAutoAudit();

    String submitSongFeedBackUrl(String songId, String reasonId);

    String switchCollectionStatusUrl(Long collectionId, Integer status);

    String switchLikeStatusInCollectionUrl(Long commentId, Integer status);

    String switchLikeStatusUrl(Long collectionId, Integer status);

    String sysEmptyCategory(int categoryId);

    String sysUpdateDnd(int categoryId, int dnd);

    String sysUpdateStick(int categoryId, int stick);

    String tokenLogin(long userId, String token, String deviceId);

    String topToFamilyMoments(long familyId, long momentsId);

    String topicChildColumnList(long columnId, int page);

    String topicColumnList(int type);

    String topicColumnTopicList(long columnId, long lastId, int page, int pageSize);

    String topicMyBrowse(int page);

    String topicMyCollection(int page);

    String topicMyParticipate(int page);

    String topicRelevantTopic(long topicId, int pageSize);

    String unStick(String id);

    String unblockUsersUrl(long groupId, List<Long> ids);

    String uninterested(long userId);

    String uninterestedGroup(long groupId);

    String updateDrawPicCollect(int picId, int type);

    String updateGroupShow(long groupId, int show);

    String updateNameless(long userId);

    String updateOneSong(long songId);

    String updateSVideoRankRecordDisplay(long videoId, int display);

    String updateThreshold(long groupId, int level);

    String updateWithAutoStateUrl(int state, long userId);

    String upgradeOpenGroup(long groupId, int type, String name, String announcement, String avatar, String notice);

    String uploadSongList(String songList);

    String useLiveHotCard(long liveId, long cardId, long count);

    String useUserPackFreePropInArticle(long articleId, long toUserId, long propId, long count);

    String useUserPackFreePropInSmallVideo(long videoId, long toUserId, long propId, long count);

    String useUserPackFreePropInVideo(long videoId, long toUserId, long propId, long count);

    /**
     * Six adjacent Strings, including width and height as Strings, come before an int source. Only
     * the caller's ordering keeps them apart.
     */
    String userDrawPicAdd(String name, String url, String type, String width, String height, String extra, int source);

    String userDrawPicCheck(long picId);

    String userDrawPicDel(long picId);

    String userDrawPicGetList();

    String userPackPendant(long userId);

    /**
     * Takes a short hide flag, so an int literal needs a cast.
     */
    String userRecordHide(long workId, short hide);

    String userSuggest(String keyword, int type);

    String validSetAssisantFamilyLeader(List<Object> params);

    String validSetFamilyAdmin(List<Object> params);

    String validateVertifyCodeForModifyPsw(List<Object> params);

    String verifyEmailCode(String email, String code);

    String verifySmsCode(int type, String phone, String code);

    String videoDelCommentUrl(long id);

    String videoDeleteUrl(long videoId);

    String videoMaterialByCategoryId(long categoryId, long lastId);

    String videoReportUrl(long videoId, long cType);

    String videoSendGiftTopUrl(long videoId);

    /**
     * lastId is a String here, although many sibling cursors are long.
     */
    String videoUserGetChildCommentListUrl(long commentId, String lastId, int pageSize);

    String videoUserGetCommentListUrl(long videoId, int page, int pageSize);

    String viewTaskListUrl(int type, String userId, int page);

    String vvsingHomePageUserFollowLiveAndRoomUrl(int kind, int pageId, int pageCount);

    String wantToSearchByLibrary(String keyword);

    String workCollectionCycleList(long collectionId, int page);

    /**
     * Alternates int and long (page, lastId, pageSize), so swapping page and pageSize compiles
     * silently, while swapping page and lastId does not.
     */
    String workCollectionListByClassifyId(long classifyId, int page, long lastId, int pageSize);
}
