package com.vv51.mvbox.conf;

import android.os.Environment;
import com.vv51.mvbox.repository.entities.UpdateSmallVideoInfo;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds request URLs and local paths from ConfigItem entries. Each URL method puts a domain in
 * front of the item's path. Fixed paths use getValue(). Templated ones use format() with arguments
 * in the order the template expects, or formatList() when the caller already packs them into a
 * list. Most endpoints go to getMvBoxDomainName(), and the few that use another domain are marked
 * where they occur.
 */
public class ConfImpl implements Conf, ServiceLifecycle
{
	private ConfigItem mActivityFamilyUrl;

	private String mAliyunDeviceToken = "";

	private ConfigItem m_playCountAdd;

	private ConfigItem m_mvboxRootPath;

	private ConfigItem m_appName;

	/**
	 * Final, so it is set once per instance and never reassigned.
	 */
	private final ConfigItem mCheckReviewVersionUrlInfo;// 获取是否是提审的配置

	private ConfigItem m_exportWorkPath;

	private ConfigItem m_accPcmName;

	private ConfigItem mAccTempPcmName;

	private ConfigItem mActivityUrl;//av首页标题栏的活动url

	private ConfigItem m_sdcardRootPath;

	/**
	 * Package-private, unlike most fields here, so other classes in this package can reach it.
	 */
	ConfigItem m_AppRecommenPath;
	ConfigItem m_AppPath;

	private ConfigItem m_getActivityIdInfo;

	private ConfigItem m_avZoonPic;
	
	private ConfigItem m_addSharedCounts;

	private ConfigItem mAddSharedCountsForWorkCollectionUrl;
	
	private ConfigItem m_addPlayerTo30;

	private ConfigItem m_changeAttentionBelongGroup;

	private ConfigItem exchangeYueBiUrl;
	
	private ConfigItem applyCashUrl;
	
	private ConfigItem appOrderUrl;

	private ConfigItem appOrderOtherUrl;

	private ConfigItem mDeleteMicNameUrl;

	private ConfigItem mDeleteMicNameLiveUrl;
	
	private ConfigItem getAlbumsBySingerId;

	private ConfigItem getAlbumsDetail;

	private ConfigItem cancelAssistantFamilyLeader;

	private ConfigItem allRankFamilySquareUrl;

	private ConfigItem cancelFamilyMomentsTopUrl;

	private ConfigItem focusMatchUrl;

	private ConfigItem cancleFocusMatchUrl;

	private ConfigItem getActiviePageUrl;

	private ConfigItem cancelRoomUserFavoriteUrl;

	private ConfigItem allProvinceInfoUrl;

	private ConfigItem anchorPKTimeUrl;

	private ConfigItem findNamelessRelations;

	private ConfigItem getAddStealthAccessUrl;

	private ConfigItem createGroup;

	private ConfigItem cancelDND;

	private ConfigItem generateGroupPasswords;

	private ConfigItem exitGroupUrl;

	private ConfigItem getAdvertBarInfoUrl;

	private ConfigItem checkAdvertBarUrl;

	private ConfigItem closeAdvertBarUrl;

	private ConfigItem closeGroupSongRoomUrl;

	private ConfigItem delCustomEmoticonUrl;

	private ConfigItem getAddCustomTagUrl;

	private ConfigItem mCollectSongListUrl;

	private ConfigItem addAlbumWorksUrl;
	
	private ConfigItem ActivePopupShowUrlUrl;

	private ConfigItem mFamilyActivityTop;

	private ConfigItem albumSquareTabListUrl;

	private ConfigItem albumSquareTabDetailListUrl;

	private ConfigItem getAddWorkToWorkCollectionUrl;//添加作品到收藏夹

	private ConfigItem mGetAliResult;

	private ConfigItem mGetAliToken;

	private ConfigItem clearMessageSummary;

	private ConfigItem GetAnalysisTaskState;

	private ConfigItem deleteMomentsOnly;

	private ConfigItem cleanNoticePoint;

	private ConfigItem abTestTagsUrl;

	private ConfigItem getAliAccessKeyUrl;

	private ConfigItem createPwdUrl;

	private ConfigItem smartVideoCancelDrawPicCollect;

	private ConfigItem smartVideoStatusCheck;

	private ConfigItem fontStyleListUrl;

	/**
	 * Package-private like m_AppPath, reachable from the rest of the package.
	 */
	ConfigItem createVoiceCallInfo;

	private ConfigItem classificationTopicList;

	private ConfigItem getAdAccompanyList;

	private ConfigItem cancelTopFamilyMoments;

	private ConfigItem filterLimitSongTopicId;

	private ConfigItem delAtme;

	private ConfigItem mCreateAsrTaskUrl;

	private ConfigItem deleteChorusEntrance;

	private ConfigItem mAddToCollectionIdUrlNew;

	private ConfigItem createAndUseChatRoomBackground;

	private ConfigItem deleteChatRoomBackground;

	private ConfigItem deleteChatRoomBackgroundNoRoomId;

	private ConfigItem deleteEntrance;

	private ConfigItem deleteCategoryEntrance;

	private ConfigItem clearEntranceRedPoint;

	private ConfigItem deleteMsg;

	private ConfigItem createOpenGroupUrl;

	private ConfigItem recommendUserListUrl;

	private ConfigItem deleteSpecialFollowUrl;

	private ConfigItem mCreateStaticImage;

	private ConfigItem mForwardSongCallback;

	private ConfigItem mQueryWorkCollectionAllClassifyUrl;

	private ConfigItem mCheckUserLookedNotAndBlacklistStatus;

	private ConfigItem mAddFollowRecommendUserUrl;

	private ConfigItem mExtractLinkUrl;

	private ConfigItem mExtractImageUrl;

	private ConfigItem mConvertRegionIdUrl;

	private ConfigItem mDeleteOneSong;

	private ConfigItem mDeleteMoreSong;

	/**
	 * These items are final like mCheckReviewVersionUrlInfo and cannot be swapped after
	 * construction.
	 */
	private final ConfigItem mAnchorWishDetailInfoUrl;

	private final ConfigItem mCreateAnchorWishUrl;

	private final ConfigItem mAdTaskExternalUserIdUrl;

	private final ConfigItem mAdTaskAwardUrl;

	private final ConfigItem mAliAuthInfoUrl;

	private ConfigItem mDataAreaConfigUrl;

	private ConfigItem mDataAreaListUrl;

	private ConfigItem mCancelSelectFavoriteList;

	private ConfigItem mEmailLoginUrl;

	@Override
	public String cancelAssistantFamilyLeader(List<Object> list) {//取消家族的助理权限
		return getMvBoxDomainName()+cancelAssistantFamilyLeader.formatList(list);
	}

	@Override
	public String cancelDND(String DNDId) {//取消勿扰
		return getMvBoxDomainName()+cancelDND.format(DNDId);
	}

	/**
	 * Carries the same comment as cancelTopFamilyMoments but uses its own template with (id,
	 * familyId). The other method takes community id first. Keep each argument order matched to
	 * its own template.
	 */
	@Override
	public String cancelFamilyMomentsTop(long id, long familyId) {//取消家族说说的置顶
		return getMvBoxDomainName()+cancelFamilyMomentsTopUrl.format(id,familyId);
	}

	@Override
	public String cancelRoomUserFavoriteUrl(List<Object> list) {//取消房间用户收藏房间
		return getMvBoxDomainName()+cancelRoomUserFavoriteUrl.formatList(list);
	}

	@Override
	public String cancelSVideoDrawPicCollect(int workId, int type) {//取消小视频保存图片
		return getMvBoxDomainName()+smartVideoCancelDrawPicCollect.format(workId, type);
	}

	/**
	 * This one goes to getTgInsDomainName() instead of the main domain.
	 */
	@Override
	public String cancelSelectFavoriteList() {//取消保存歌单
		return getTgInsDomainName()+mCancelSelectFavoriteList.getValue();
	}

	/**
	 * Argument order is communityId then momentId, the reverse pairing of cancelFamilyMomentsTop.
	 */
	@Override
	public String cancelTopFamilyMoments(long communityId, long momentId) {//取消家族说说的置顶
		return getMvBoxDomainName()+cancelTopFamilyMoments.format(communityId, momentId);
	}

	@Override
	public String cancleFocusMatch(List<Object> list) {
		return getMvBoxDomainName()+cancleFocusMatchUrl.formatList(list);
	}

	@Override
	public String getAddSharedCounts(List<Object> params) {//添加作品被分享次数
		return getMvBoxDomainName()+m_addSharedCounts.formatList(params);
	}

	@Override
	public String getAddSharedCountsForWorkCollection(List<Object> params) {
		return getMvBoxDomainName()+mAddSharedCountsForWorkCollectionUrl.formatList(params);
	}

	@Override
	public String getABTestTagsUrl()
	{
		return getMvBoxDomainName()+abTestTagsUrl.getValue();
	}
	
	@Override
	public String getActiviePageUrl()
	{
		return getMvBoxDomainName()+getActiviePageUrl.getValue();
	}

	@Override
	public String getAllRankFamilySquareUrl(List<Object> params) {//热门家族全部排行

		return getMvBoxDomainName()+allRankFamilySquareUrl.formatList(params);
	}

	/**
	 * Rooted at Environment's external storage directory, not at m_sdcardRootPath as
	 * getAppRecommenPath() is, so the two paths part ways if those roots differ. With a storage
	 * directory of /storage/emulated/0, a root path "box" and an export path "export", the result
	 * is "/storage/emulated/0/box/export".
	 */
	@Override
	public String getAbsoluteExportWorkPath()
	{
		return Environment.getExternalStorageDirectory()+"/"+ m_mvboxRootPath.getValue() +"/"+ m_exportWorkPath.getValue();
	}
	
	/**
	 * Built from the configured sdcard root rather than from Environment, joined with "/" and with
	 * no trailing separator.
	 */
	@Override
	public String getAppRecommenPath(){ return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_AppRecommenPath.getValue(); }
	
	@Override
	public String getAVZoonPic(List<Object> params)
	{
		return getMvBoxDomainName()+m_avZoonPic.formatList(params);
	}
	
	@Override
	public String getAddPlayTimesTo30s(List<Object> params)
	{
		return getMvBoxDomainName()+m_addPlayerTo30.formatList(params);
	}
    
    /**
     * Shares m_getActivityIdInfo with getActivityInfoUrl(String). This one fills the template from
     * a list, the other from one string, so both must agree with the same placeholders.
     */
    @Override
    public String getActivityInfo(List<Object> params)
    {
    	return getMvBoxDomainName()+m_getActivityIdInfo.formatList(params);
    } 
    
    @Override
    public String getActivityInfoUrl(String params)
    {
    	return getMvBoxDomainName()+m_getActivityIdInfo.format(params);
    } 
    
    @Override
    public String getActivityUrl()
    {
    	return getMvBoxDomainName()+mActivityUrl.getValue();
    } 
	
	/**
	 * Returns the stored token as is. The field starts as an empty string rather than null.
	 */
	@Override
	public String getAliyunDeviceToken() {
		return this.mAliyunDeviceToken;
	}
	
	@Override
	public String getApplyFamilyUrl(List<Object> params)
	{
		return getMvBoxDomainName()+getApplyFamilyUrl.formatList(params);
	}

	@Override
	public String getAppProvinceInfoUrl()
	{
		return getMvBoxDomainName()+allProvinceInfoUrl.getValue();
	}
	
	@Override
	public String getAccPcmName()
	{
		return m_accPcmName.getValue();
	}
	
	@Override
	public String getAccTempPcmName()
	{
		return mAccTempPcmName.getValue();
	}

	@Override
	public String getApplyCashUrl(List<Object> params) {
		return getMvBoxDomainName()+applyCashUrl.formatList(params);
	}

	@Override
	public String getAppName()
	{
        return this.m_appName.getValue();
	}

	@Override
	public String getAppPath()
	{
		return m_AppPath.getValue();
	}


	@Override
	public String exchageYueBiUrl(List<Object> params) {//月币兑换接口
		return getMvBoxDomainName()+exchangeYueBiUrl.formatList(params);
	}

	@Override
	public String getAppOrderUrl(List<Object> params) {

		return getMvBoxDomainName()+appOrderUrl.formatList(params);
	}

	@Override
	public String getAppOrderOtherUrl(List<Object> params) {
		return getMvBoxDomainName()+appOrderOtherUrl.formatList(params);
	}


	@Override
	public String getAddFollowRecommendUser(String userID, String toUserID)
	{
		return getMvBoxDomainName()+mAddFollowRecommendUserUrl.format(userID,toUserID);
	}
	@Override
	public String getAddSongslistPlayCountUrl(List<Object> params)
	{
		return getMvBoxDomainName()+m_playCountAdd.formatList(params);
	}
	@Override
	public String getActivityFamilyUrl(long familyId)
	{
		return getMvBoxDomainName()+mActivityFamilyUrl.format(familyId);
	}

	@Override
	public String getAlbumsBySingerId(List<Object> params) {
		return getMvBoxDomainName()+getAlbumsBySingerId.formatList(params);
	}

	@Override
	public String getAlbumDetail(List<Object> params) {
		return getMvBoxDomainName()+getAlbumsDetail.formatList(params);
	}

	/**
	 * The ids are joined by StringUtils.join into one string that fills a single template slot.
	 */
	@Override
	public String getAddStealthAccessUrl(List<String> params) {//添加家族隐藏访问权限
		return getMvBoxDomainName()+getAddStealthAccessUrl.format(StringUtils.join(params));
	}
	/**
	 * Sends the ids as one bracketed, comma-separated list in a single template slot. For [12, 34,
	 * 56] the slot receives "[12,34,56]", one id gives "[12]", and an empty list gives "[]". A
	 * null list throws before any URL is built.
	 */
	@Override
	public String createGroup(List<Long> params) {//创建群组
		//拼成集合发出去
		StringBuilder stringBuilder=new StringBuilder("[");
		for(int i=0;i<params.size();i++){
			// Only the last element goes without a trailing comma. With a single element that
			// element is also the last, so both branches append it the same way.
			if(params.size()!=1&&i!=params.size()-1){
				stringBuilder.append(params.get(i));
				stringBuilder.append(",");
			}else{
				stringBuilder.append(params.get(i));
			}
		}
		stringBuilder.append("]");
		return getMvBoxDomainName()+createGroup.format(stringBuilder.toString());
	}

	@Override
	public String generateGroupCommand(long targetId, String userDescription) {
		return getMvBoxDomainName()+generateGroupPasswords.format(targetId,userDescription);
	}

	@Override
	public String getAdvertBarInfo(long groupId)//广告标
	{
		return getMvBoxDomainName()+getAdvertBarInfoUrl.format(groupId);
	}

	@Override
	public String checkAdvertBar(long groupId, long advertId) {//查询广告
		return getMvBoxDomainName()+checkAdvertBarUrl.format(groupId,advertId);
	}
	@Override
	public String closeAdvertBar(long groupId, long advertId) {//关闭广告
		return getMvBoxDomainName()+closeAdvertBarUrl.format(groupId,advertId);
	}

	@Override
	public String getAddCustomTagUrl(String userId, int id) {
		return getMvBoxDomainName()+getAddCustomTagUrl.format(userId,id);
	}

	@Override
	public String closeGroupSongRoom(long targetId) {
		return getMvBoxDomainName()+closeGroupSongRoomUrl.format(targetId);
	}

	@Override
	public String delCustomEmoticon(List<Long> params) {
		return getMvBoxDomainName()+delCustomEmoticonUrl.format(params);
	}

	@Override
	public String collectSongListUrl(int songKey, int type) {
		return getMvBoxDomainName()+mCollectSongListUrl.format(songKey,type);
	}

	/**
	 * albumId fills the first slot, and the work ids, joined into one string, fill the second.
	 */
	@Override public String getAddAlbumWorksUrl(Long albumId, ArrayList<String> workIds) {
		return getMvBoxDomainName()+addAlbumWorksUrl.format(albumId, StringUtils.join(workIds));
	}

	@Override
	public String getAliToken() {
		return getMvBoxDomainName()+mGetAliToken.getValue();
	}

	@Override
	public String getAliResult(String userId) {
		return getMvBoxDomainName()+mGetAliResult.format(userId);
	}

	@Override
	public String getActivePopupShowUrl(String lastRequestTime) {
		return getMvBoxDomainName()+ActivePopupShowUrlUrl.format(lastRequestTime);
	}

	@Override
	public String familyActivityTop(long familyId,int type) {
		return getMvBoxDomainName()+mFamilyActivityTop.format(familyId,type);
	}

	@Override
	public String getAlbumSquareTabListUrl() {
		return getMvBoxDomainName()+albumSquareTabListUrl.getValue();
	}
	@Override
	public String clearMessageSummary(long userId,long targetId) {
		return getMvBoxDomainName()+clearMessageSummary.format(userId,targetId);
	}

	/**
	 * Three positional values in the order id, privacy, withexpired.
	 */
	@Override
	public String getAlbumSquareTabDetailListUrl(long id, int privacy, int withexpired) {
		return getMvBoxDomainName()+albumSquareTabDetailListUrl.format(id,privacy,withexpired);
	}

	@Override
	public String getAnalysisTaskStateUrl(long taskId) {
		return getMvBoxDomainName()+GetAnalysisTaskState.format(taskId);
	}

	@Override
	public String deleteMomentsOnly(long userId, long id) {//删除说说
		return getMvBoxDomainName()+deleteMomentsOnly.format(userId,id);
	}
	
	/**
	 * Fills getAddWorkToWorkCollectionUrl with two strings. The New variant below uses a different
	 * template.
	 */
	@Override //添加作品到收藏
	public String getAddWorkToWorkCollection(String id, String workIds) {
		return getMvBoxDomainName()+getAddWorkToWorkCollectionUrl.format(id,workIds);
	}

	/**
	 * Arguments go in the order workId, id, userId. Swapping them still compiles because the
	 * template takes them positionally.
	 */
	@Override
	public String getAddWorkToWorkCollectionNew(long workId, String id, int userId) {
		return getMvBoxDomainName()+mAddToCollectionIdUrlNew.format(workId,id,userId);
	}

	@Override
	public String getAliAccessKeyUrl() {
		return getMvBoxDomainName()+getAliAccessKeyUrl.getValue();
	}

	@Override
	public String getAliAuthInfoUrl() {
		return getMvBoxDomainName() + mAliAuthInfoUrl.getValue();
	}

	@Override
	public String cleanNoticePoint(int type) {
		return getMvBoxDomainName()+cleanNoticePoint.format(type);
	}

	@Override
	public String checkSVideoStatusUrl(long id) {
		return getMvBoxDomainName()+smartVideoStatusCheck.format(id);
	}

	@Override
	public String createPwdUrl(List<Object> params) {
		return getMvBoxDomainName()+createPwdUrl.formatList(params);
	}

	@Override
	public String fontStyleList(int type) {
		return getMvBoxDomainName()+fontStyleListUrl.format(type);
	}

	@Override
	public String classificationTopicList(int type) {
		return getMvBoxDomainName()+classificationTopicList.format(type);
	}

	@Override
	public String getAdAccompanyList(int pageIndex, int pageSize) {
		return getMvBoxDomainName()+getAdAccompanyList.format(pageIndex,pageSize);
	}

	@Override
	public String filterLimitSongTopicId(List<Object> params) {
		return getMvBoxDomainName()+filterLimitSongTopicId.formatList(params);
	}

	@Override
	public String delAtme(long id, int msgId) {
		return getMvBoxDomainName()+delAtme.format(id,msgId);
	}

	@Override
	public String deleteChorusEntrance() {
		return getMvBoxDomainName()+deleteChorusEntrance.getValue();
	}

	/**
	 * Five positional values, with backgroundType last. The order must match the template exactly.
	 */
	@Override
	public String createAndUseChatRoomBackground(int userId, String backgroundId, String backgroundName, String backgroundUrl, long backgroundType) {
		return getMvBoxDomainName()+createAndUseChatRoomBackground.format(userId,backgroundId,backgroundName,backgroundUrl,backgroundType);
	}

	/**
	 * An id below zero selects the template without a room id and leaves id out of the URL. Zero
	 * and positive ids use the room template, with backgroundId first and id second.
	 */
	@Override
	public String deleteChatRoomBackground(long backgroundId,long id) {
		//id小于0时使用不带房间id的接口
		return id<0?getMvBoxDomainName()+deleteChatRoomBackgroundNoRoomId.format(backgroundId):getMvBoxDomainName()+deleteChatRoomBackground.format(backgroundId,id);
	}

	@Override
	public String deleteEntrance() {
		return getMvBoxDomainName()+deleteEntrance.getValue();
	}

	@Override
	public String deleteCategoryEntrance(int bottomNavigation) {
		return getMvBoxDomainName()+deleteCategoryEntrance.format(bottomNavigation);
	}

	@Override
	public String clearEntranceRedPoint() {
		return getMvBoxDomainName()+clearEntranceRedPoint.getValue();
	}

	@Override
	public String deleteMsg(int communityId, long MsgId, String cookie) {
		return getMvBoxDomainName()+deleteMsg.format(communityId,MsgId,cookie);
	}

	/**
	 * Five positional values starting with userId and ending with passwd.
	 */
	@Override
	public String createOpenGroup(int userId, String groupName, String groupHead, String groupInfo, String passwd) {
		return getMvBoxDomainName()+createOpenGroupUrl.format(userId,groupName,groupHead,groupInfo,passwd);
	}

	@Override
	public String deleteRecommendUserUrl(long userId) {
		return getMvBoxDomainName()+recommendUserListUrl.format(userId);
	}

	@Override
	public String deleteSpecialFollowUrl(long userId) {
		return getMvBoxDomainName()+deleteSpecialFollowUrl.format(userId);
	}

	@Override
	public String createStaticImage(double latitude, double longitude, long circleId) {
		return getMvBoxDomainName()+mCreateStaticImage.format(latitude,longitude,circleId);
	}

	@Override
	public String forwardSongCallback(long circleId, int share) {
		return getMvBoxDomainName()+mForwardSongCallback.format(circleId,share);
	}

	@Override
	public String getAlbumCategoryUrl() {
		return getMvBoxDomainName()+mQueryWorkCollectionAllClassifyUrl.getValue();
	}
	/**
	 * 查看是否被屏蔽
	 */
	@Override
	public String checkUserLookedNotAndBlacklistStatus(String userId)
	{
		return getMvBoxDomainName()+mCheckUserLookedNotAndBlacklistStatus.format(userId);
	}

	@Override
	public String createLinkDiscernTask(String url) {
		return getMvBoxDomainName()+mExtractLinkUrl.format(url);
	}

	@Override
	public String createOcrTask(String url, String format, String language)
	{
		return getMvBoxDomainName()+mExtractImageUrl.format(url,format,language);
	}

	@Override
	public String convertRegionIdUrl(String userId)
	{
		return getMvBoxDomainName()+mConvertRegionIdUrl.format(userId);
	}

	@Override
	public String deleteOneSong(long songID) {
		return getMvBoxDomainName()+mDeleteOneSong.format(songID);
	}

	@Override
	public String deleteMoreSong(String songID) {
		return getMvBoxDomainName()+mDeleteMoreSong.format(songID);
	}


	@Override
	public String checkReviewVersionUrl() {//获取是否是提审的配置
		return getMvBoxDomainName()+mCheckReviewVersionUrlInfo.getValue();
	}

	@Override
	public String getAnchorWishDetailInfoUrl(long groupId,long rewardId){//主播心愿详情
		return getMvBoxDomainName()+mAnchorWishDetailInfoUrl.format(groupId,rewardId);
	}

	/**
	 * Content, popularity and the two times fill the template in this order, fromTime before
	 * toTime.
	 */
	@Override
	public String createAnchorWishUrl(String wishContent, int popularity, long fromTime, long toTime){//创建主播心愿
		return getMvBoxDomainName()+mCreateAnchorWishUrl.format(wishContent,popularity,fromTime,toTime);
	}

	/**
	 * Ad task URLs go to getGoldDomainName(), not the main domain.
	 */
	@Override
	public String getAdTaskExternalUserIdUrl() {
		return getGoldDomainName() + mAdTaskExternalUserIdUrl.getValue();
	}

	/**
	 * Same gold domain as getAdTaskExternalUserIdUrl(), so both move together if that domain
	 * changes.
	 */
	@Override
	public String getAdTaskAwardUrl() {
		return getGoldDomainName() + mAdTaskAwardUrl.getValue();
	}

	@Override
	public String dataAreaConfigUrl() {
		return getMvBoxDomainName() + mDataAreaConfigUrl.getValue();
	}

	@Override
	public String dataAreaListUrl() {
		return getMvBoxDomainName() + mDataAreaListUrl.getValue();
	}

	@Override
	public String emailLogin(String email, String userSign) {
		return getMvBoxDomainName() + mEmailLoginUrl.format(email,userSign);
	}

	@Override
	public String chnageAttentionBelongGroup(List<Object> params) {
		return getMvBoxDomainName()+m_changeAttentionBelongGroup.formatList(params);
	}

	@Override
	public String createAsrTaskUrl(String url, String format, String language, int type) {
		return getMvBoxDomainName()+mCreateAsrTaskUrl.format(url,format,language,type);
	}

	@Override
	public String createVoiceCall(long userId, int type) {
		return getMvBoxDomainName()+createVoiceCallInfo.format(userId,type);
	}

	@Override
	public String deleteMicName(long id, int type) {
		return getMvBoxDomainName()+mDeleteMicNameUrl.format(id,type);
	}

	@Override
	public String deleteMicNameLive(long id, int type) {
		return getMvBoxDomainName()+mDeleteMicNameLiveUrl.format(id,type);
	}

	@Override
	public String exitGroupUrl(long groupId) {
		return getMvBoxDomainName()+exitGroupUrl.format(groupId);
	}

	/**
	 * As in getAddStealthAccessUrl, the user ids are joined into one string for a single slot.
	 */
	@Override
	public String findNamelessRelations(List<String> userIds) {
		return getMvBoxDomainName()+findNamelessRelations.format(StringUtils.join(userIds));
	}

	@Override
	public String focusMatch(List<Object> params) {
		return getMvBoxDomainName()+focusMatchUrl.formatList(params);
	}

	/**
	 * The path is fixed but the query part comes from info.getParameterUrl() on every call, so the
	 * item is built per request rather than kept in a field. The values from info.getParamsList()
	 * must line up with the placeholders in that query. A null info throws.
	 */
	@Override
	public String getAlterSmartVideoUrl(UpdateSmallVideoInfo info) {
		ConfigItem item = new ConfigItem("smartvideo/alterSmartVideo.htm?" + info.getParameterUrl(), 3);
		return getMvBoxDomainName()+item.formatList(info.getParamsList());
	}

	@Override
	public String getAnchorPKTimeUrl() {
		return getMvBoxDomainName()+anchorPKTimeUrl.getValue();
	}

	@Override
	public String getApplyFamilyRoomUrl(List<Object> params) {
		return getMvBoxDomainName()+applyFamilyRoomUrl.formatList(params);
	}

	@Override
	public String getApplyTopicHostUserUrl() {
		return getMvBoxDomainName()+mApplyTopicUserUrl.getValue();
	}

	@Override
	public String getArticleAccessStatisticsDetailsUrl(long articleId) {
		return getMvBoxDomainName()+articleAccessStatisticsDetailsUrl.format(articleId);
	}

	@Override
	public String getArticleAccessStatisticsUrl() {
		return getMvBoxDomainName()+articleAccessStatisticsUrl.getValue();
	}

	@Override
	public String getArticleContributeUrl(long articleId) {
		return getMvBoxDomainName()+aticleContributeUrl.format(articleId);
	}

	@Override
	public String getArticleCourseUrl() {
		return getMvBoxDomainName()+articleCourseUrl.getValue();
	}

	@Override
	public String getArticleFirstSectionUrl(long articleId) {
		return getMvBoxDomainName()+articleFirstSectionUrl.format(articleId);
	}

	@Override
	public String getArticleHeadLineTabList(int type) {
		return getMvBoxDomainName()+mArticleHeadLineTabList.format(type);
	}
}
