package com.vv51.mvbox.conf;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Conf implementation that keeps ConfigItem templates keyed by server config name. Most getters
 * return the mvbox domain followed by the item's value, either formatted with arguments or used as
 * is.
 */
public class ConfImpl implements Conf,ServiceLifecycle{

    /**
     * Logger for this class. setConfData writes the whole raw payload at debug level and records
     * parse failures through it.
     */
    private Logger mLog = Logger.getLogger(getClass());
    private Context m_Context = null;
    /**
     * Keyed by the names the server uses in the config JSON. setConfData only updates entries
     * already present here.
     */
    private Map<String, ConfigItem> m_mapConfig = new HashMap<String,ConfigItem>();
    private String mAliyunDeviceToken = "";
    /**
     * Zero-length array used purely as a monitor object for setConfData.
     */
    private final Object[] lock = new Object[0];
    private SHandler m_Handler;

    private ConfigItem m_sendOldVertifyCodeToSecurityPhone;
    private ConfigItem m_reqVertifyCodeForModifyPsw;
    private ConfigItem mGetFinishRegistrationUrl;
    private ConfigItem mSagSearchSpeechText;
    private ConfigItem mSearchSpeechText;
    private ConfigItem mQueryTextByCategoryId;
    private ConfigItem mSearchTopicList;
    private ConfigItem recordShareVideoToOutSideUrl;
    private ConfigItem recordShareTopicToOutSideUrl;
    private ConfigItem recordShareReadDetailToOutSideUrl;

    private ConfigItem recordShareReciteDetailToOutSideUrl;

    private ConfigItem mRecordUserPassDoor;
    private ConfigItem mRecordUserPassDoorSelected;

    private ConfigItem mSaveMicNameUrl;
    private ConfigItem mSaveMicNameLiveUrl;
    private ConfigItem setAssistantFamilyLeader;
    private ConfigItem mSearchFamilyMomentsListNew;

    private ConfigItem setFamilyMomentsTopUrl;
    private ConfigItem setFamilyMemberLabel;
    private ConfigItem queryUserTuwensByPage;
    private ConfigItem searchKRoomUrl;
    private ConfigItem mRecordShareRoomToOutSideUrl;

    private ConfigItem sendCode;

    private ConfigItem recvAtm;

    private ConfigItem queryRoomActiveInfo;

    private ConfigItem registeredUser;

    private ConfigItem redbagTake;
    private ConfigItem redbagTakeNew;

    private ConfigItem stealthAccessUserList;

    private ConfigItem revokeMessage;

    private ConfigItem revokeMsg;

    private ConfigItem sendMessage;

    /**
     * final fixes only the reference. The item's value can still change through its setters.
     */
    private final ConfigItem mRemoveMuteUser;

    private ConfigItem queryWorkCollectionAllTagsUrl;

    private ConfigItem queryWorkCollectionListUrl;

    private ConfigItem checkInPhoneSendCodeUrl;

    private ConfigItem getRemoveFansUrl;
    private ConfigItem recordShareArticleToOutSideUrl;
    private ConfigItem queryRedPackageInfoInGroupUrl;
    private ConfigItem querySysRedPackageInfoInGroupUrl;
    private ConfigItem queryRedPackageDetailInGroupUrl;
    private ConfigItem querySysRedPackageDetailInGroupUrl;
    private ConfigItem querySendRedPackageRecordInGroupUrl;

    private ConfigItem reportListenOneTimestUrl;

    private ConfigItem reBindMobileUrl;

    private ConfigItem retrievePwdUrl;

    private ConfigItem smartVideoDrawPicCollectionList;
    private ConfigItem smartVideoDrawPicCollection;

    private ConfigItem recommendUserUrl;

    private ConfigItem mSearchVideoHotPlayRankList;

    private ConfigItem mSearchVideoMaterialRankList;

    private ConfigItem mQueryWorkCollectionAllClassify;

    private ConfigItem sVideoMakeSameListUrl;

    private ConfigItem sVideoMakeSamePropListUrl;

    private ConfigItem recordVideoPlayCount;

    private ConfigItem selectHomePageConfig;

    private ConfigItem querySongCategory;

    private ConfigItem querySpeechSongByCategory;

    private ConfigItem searchSpeechSong;

    private ConfigItem querySpeechAvRecommendByTextId;

    private ConfigItem getSpeechReadListCollect;

    private ConfigItem reportVideoPlayTime;

    private ConfigItem searchSmallVideo;

    private ConfigItem mReportPictureSet;

    private ConfigItem recommendUserListUrl;

    private ConfigItem querySpecialFollowUrl;

    private ConfigItem saveUserInterestUrl;

    private ConfigItem mReportRecommendSong;

    private final ConfigItem mSaveHeadLineTabIdList;

    private ConfigItem mQueryDutyRemoveMemberStateUrl;

    private ConfigItem mEditUserInfoHideGenderFlagUrl;
    private ConfigItem mEditUserInfoHideBirthdayFlagUrl;
    private ConfigItem mEditUserInfoHideCityFlagUrl;
    private ConfigItem mEditUserInfoHideInterestFlag;

    private ConfigItem mQueryFamilyRemoveUser;

    private ConfigItem mReportGlobalPlaybackRecommendSongs;

    private ConfigItem mSearchLiveInfoUrl;
    private ConfigItem mSearchRoomInfoUrl;

    private ConfigItem mVvsingQueryGroupUrl;

    private ConfigItem mQueryUploadFlag;

    private ConfigItem mQuerySongByPage;

    private ConfigItem mSendRedPacketGiftUrl;

    private final ConfigItem mRecordPlayVideoUrl;

    private ConfigItem mReportRoomUrl;

    private final ConfigItem mRemoveSubscribersInfo;

    private final ConfigItem mReadMessage;

    private ConfigItem mSaveDataAreaUrl;

    private ConfigItem mSendEmailCodeUrl;

    @Override
    public String queryRedPackageDetailInGroupUrl(List<Object> agrs){
        // The list elements are handed to the item in list order, so callers must supply them in
        // the order the item's template expects. The same rule holds for every formatList builder
        // below.
        return getMvBoxDomainName() + queryRedPackageDetailInGroupUrl.formatList(agrs);
    }


    @Override
    public String queryRedPackageInfoInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + queryRedPackageInfoInGroupUrl.formatList(agrs);
    }

    @Override
    public String queryRemoveState(){
        // Items read with getValue take no arguments. The stored value is appended to the domain
        // as is.
        return getMvBoxDomainName() + mQueryDutyRemoveMemberStateUrl.getValue();
    }

    @Override
    public String queryRoomActiveInfo()
    {
        return getMvBoxDomainName() + queryRoomActiveInfo.getValue();
    }

    @Override
    public String querySVideoDrawPicCollection(int offset, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicCollection.format(offset, pageSize);
    }

    @Override
    public String querySVideoDrawPicCollectionList(int offset, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicCollectionList.format(offset, pageSize);
    }

    @Override
    public String querySendRedPackageRecordInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + querySendRedPackageRecordInGroupUrl.formatList(agrs);
    }

    @Override
    public String querySongByPage(int sortType, int offset){
        return getMvBoxDomainName() + mQuerySongByPage.format(sortType, offset);
    }


    @Override
    public String querySongCategory() {
        return getMvBoxDomainName() + querySongCategory.getValue();
    }

    @Override
    public String querySpecialFollowUrl(long userID) {
        return getMvBoxDomainName() + querySpecialFollowUrl.format(userID);
    }

    @Override
    public String querySpeechAvRecommendByTextId(long categoryId,long userId,int pageSize) {
        return getMvBoxDomainName()+querySpeechAvRecommendByTextId.format(categoryId,userId,pageSize);
    }

    @Override
    public String querySpeechSongByCategory(long categoryId,int offset,int pageSize) {
        return getMvBoxDomainName()+querySpeechSongByCategory.format(categoryId,offset,pageSize);
    }

    @Override
    public String queryStealthAccessUserList(int offset, int pageSize)
    {
        return getMvBoxDomainName() + stealthAccessUserList.format(offset, pageSize);
    }


    @Override
    public String querySysRedPackageDetailInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + querySysRedPackageDetailInGroupUrl.formatList(agrs);
    }


    @Override
    public String querySysRedPackageInfoInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + querySysRedPackageInfoInGroupUrl.formatList(agrs);
    }

    @Override
    public String queryTextByCategoryId(long categoryId,int offset,int pageSize) {
        return getMvBoxDomainName() + mQueryTextByCategoryId.format(categoryId,offset,pageSize);
    }

    @Override
    public String queryUploadFlag()
    {
        return getMvBoxDomainName() + mQueryUploadFlag.getValue();
    }

    @Override
    public String queryUserRemove(long familyId, String name){
        return getMvBoxDomainName() + mQueryFamilyRemoveUser.format(familyId, name);
    }

    @Override
    public String queryUserTuwensByPage(String user_id, int type, int offset) {
        return getMvBoxDomainName() + queryUserTuwensByPage.format(user_id,type,offset);
    }

    @Override
    public String queryVvsingGroupUrl() {
        return getMvBoxDomainName() + mVvsingQueryGroupUrl.getValue();
    }

    @Override
    public String queryWorkCollectionAllClassify() {
        return getMvBoxDomainName() + mQueryWorkCollectionAllClassify.getValue();
    }

    @Override
    public String queryWorkCollectionAllTags(int classificationId) {
        return getMvBoxDomainName() + queryWorkCollectionAllTagsUrl.format(classificationId);
    }

    @Override
    public String queryWorkCollectionListUrl(Long classificationId,Long tagId, int offset, int sortType,int pageSize) {
        return getMvBoxDomainName() + queryWorkCollectionListUrl.format(classificationId, tagId,offset,sortType,pageSize);
    }


    @Override
    public String reBindMobileUrl(List<Object> agrs) {
        return getMvBoxDomainName() + reBindMobileUrl.formatList(agrs);
    }

    @Override
    public String readListCollect(String typeId,int offset) {
        return getMvBoxDomainName()+getSpeechReadListCollect.format(typeId,offset);
    }

    @Override
    public String readMessage(long roomID, long messageID)
    {
        return getMvBoxDomainName() + mReadMessage.format(roomID, messageID);
    }

    @Override
    public String recommendUserListUrl(long userID) {
        return getMvBoxDomainName() + recommendUserUrl.format(userID);
    }

    @Override
    public String recordPlayVideo(long videoId, int playCount){
        return getMvBoxDomainName() + mRecordPlayVideoUrl.format(videoId, playCount);
    }

    @Override
    public String recordShareArticleToOutSideUrl(String articleId, int userID) {
        return getMvBoxDomainName() + recordShareArticleToOutSideUrl.format(articleId,userID);
    }

    @Override
    public String recordShareReadDetailToOutSideUrl(String concatId) {
        return getMvBoxDomainName() + recordShareReadDetailToOutSideUrl.format(concatId);
    }

    @Override
    public String recordShareReciteDetailToOutSideUrl(String concatId) {
        return getMvBoxDomainName() + recordShareReciteDetailToOutSideUrl.format(concatId);
    }

    @Override
    public String recordShareRoomToOutSideUrl(List<Object> agrs){
        return getMvBoxDomainName() + mRecordShareRoomToOutSideUrl.formatList(agrs);
    }

    @Override
    public String recordShareTopicToOutSideUrl(List<Object> agrs){
        return getMvBoxDomainName() + recordShareTopicToOutSideUrl.formatList(agrs);
    }
    @Override
    public String recordShareVideoToOutSideUrl(List<Object> agrs) {
        return getMvBoxDomainName() + recordShareVideoToOutSideUrl.formatList(agrs);
    }

    @Override
    public String recordUserPassDoor(long userId)
    {
        return getMvBoxDomainName() + mRecordUserPassDoor.format(userId);
    }

    @Override
    public String recordUserPassDoorSelected(long userId, int pageID, long roomId, String logText)
    {
        return getMvBoxDomainName() + mRecordUserPassDoorSelected.format(userId, pageID, roomId, logText);
    }

    @Override
    public String recordVideoPlayCount(long videoId) {
        return getMvBoxDomainName() + recordVideoPlayCount.format(videoId);
    }


    @Override
    public String recvAtm(int type, String atmId, int count){
        return getMvBoxDomainName() + recvAtm.format(type, atmId, count);
    }


    @Override
    public String redbagTake(String rid,String pwd,boolean isSystemRed){
        return getMvBoxDomainName() + redbagTake.format(rid,pwd,isSystemRed);
    }


    @Override
    public String redbagTakeNew(String rid,String uId){
        return getMvBoxDomainName() + redbagTakeNew.format(rid, uId);
    }

    @Override
    public String registerByMobileEmpty(String vertifyCode,String mobile) { return getMvBoxDomainName() + mGetFinishRegistrationUrl.format(vertifyCode,mobile); }

    @Override
    public String registeredUser(String mobile) {
        return getMvBoxDomainName() + this.registeredUser.format(mobile);
    }

    @Override
    public String removeFans(List<Object> agrs) {
        return getMvBoxDomainName() + getRemoveFansUrl.formatList(agrs);
    }

    @Override
    public String removeMuteUser(long userID, long familyId)
    {
        return getMvBoxDomainName() + mRemoveMuteUser.format(userID, familyId);
    }

    @Override
    public String removeSubscribersUrl(long userID, List<Long> groups)
    {
        // groups is passed to format as a List object, not expanded into separate arguments.
        return getMvBoxDomainName() + mRemoveSubscribersInfo.format(userID, groups);
    }

    @Override
    public String reportGlobalPlaybackRecommendSongs(long lastSongId, long songId) {
        return getMvBoxDomainName() + mReportGlobalPlaybackRecommendSongs.format(lastSongId, songId);
    }

    @Override
    public String reportListenOneTimestUrl(long songID, int second) {
        return getMvBoxDomainName() + reportListenOneTimestUrl.format(songID,second);
    }


    @Override
    public String reportPictureSet(long id, int proof, int listenStatus, int sortStatus, int index, int size) {
        return getMvBoxDomainName() + mReportPictureSet.format(id, proof, listenStatus, sortStatus, index, size);
    }

    @Override
    public String reportRecommendSong(long songId)
    {
        return getMvBoxDomainName() + mReportRecommendSong.format(songId);
    }

    @Override
    public String reportRoomUrl(long roomId, String remarks) {
        return getMvBoxDomainName() + mReportRoomUrl.format(roomId, remarks);
    }

    @Override
    public String reportVideoPlayTime(long videoId,long userId,long workId,long playTime,int jsplay,String ops,String odt,int platform) {
        // This is the only builder here that prefixes the gold domain instead of the mvbox domain.
        return getGoldDomainName()+reportVideoPlayTime.format(videoId,userId,workId,playTime,jsplay,ops,odt,platform);
    }

    @Override
    public String reportVoiceCall(long opUserId, int hasVideo, int mediaPlatform, int groupType, int partnerNum, int mediaType,
                                  int errorCode, int promptType) {
        // This item is built on every call and is never put into m_mapConfig. Its path therefore
        // never changes through setConfData. opUserId is the value passed for the %s path segment.
        ConfigItem reportVoiceCallItem = new ConfigItem("api/voiceCall/report/%s.htm?parameter={type,mediaId,sessionType,mediaStatus,videoFlag,screenShare,pauseScreenShare}",3);
        return getMvBoxDomainName() + reportVoiceCallItem.formatWithPath(Arrays.asList(new Object[]{opUserId}), hasVideo, mediaPlatform,
                opUserId, partnerNum, mediaType, errorCode, promptType);
    }

    @Override
    public String reqSecurityPhoneVertifyCode(List<Object> agrs) {
        return getMvBoxDomainName() + m_reqVertifyCodeForModifyPsw.formatList(agrs);
    }


    @Override
    public String responseVoiceCall(long opUserId, long mediaId, int opType) {
        // Built per call like the report item, outside m_mapConfig. opUserId fills the path, and
        // mediaId and opType follow as the remaining values.
        ConfigItem responseVoiceCallItem = new ConfigItem("api/voiceCall/response/%s.htm?parameter={mediaId, type}",3);
        return getMvBoxDomainName() + responseVoiceCallItem.formatWithPath(Arrays.asList(new Object[]{opUserId}), mediaId, opType);
    }

    @Override
    public String retrievePwdUrl(List<Object> agrs) {
        return getMvBoxDomainName() + retrievePwdUrl.formatList(agrs);
    }

    @Override
    public String revokeMessage(long senderId, long messageId)
    {
        return getMvBoxDomainName() + revokeMessage.format(senderId, messageId);

    }

    @Override
    public String revokeMsg(long senderId , long familyId , long messageId) {
        return getMvBoxDomainName() + revokeMsg.format(senderId, familyId, messageId);
    }

    @Override
    public String sVideoMakeSameList(long categoryId, long filterPropId, String musicItems) {
        return getMvBoxDomainName() + sVideoMakeSameListUrl.format(categoryId, filterPropId, musicItems);
    }


    @Override
    public String sVideoMakeSamePropList(long categoryId, long offset, long sortType, String musicItems) {
        return getMvBoxDomainName() + sVideoMakeSamePropListUrl.format(categoryId, offset, sortType, musicItems);
    }


    @Override
    public String sagSearchSpeechText(String queryString) {
        return getMvBoxDomainName()+mSagSearchSpeechText.format(queryString);
    }

    @Override
    public String saveDataAreaUrl(int proId)
    {
        return getMvBoxDomainName() + mSaveDataAreaUrl.format(proId);
    }

    @Override
    public String saveHeadlineDiscoverTabIdList(String tabIdList, String type)
    {
        return getMvBoxDomainName() + mSaveHeadLineTabIdList.format(tabIdList, type);
    }

    @Override
    public String saveMicName(long familyId, String familyName, int payFlage){
        return getMvBoxDomainName() + mSaveMicNameUrl.format(familyId, familyName, payFlage);
    }


    @Override
    public String saveMicNameLive(long familyId, String familyName, int payFlage)
    {
        return getMvBoxDomainName() + mSaveMicNameLiveUrl.format(familyId, familyName, payFlage);
    }

    @Override
    public String saveUserInterestUrl(String labelIds)
    {
        return getMvBoxDomainName() + saveUserInterestUrl.format(labelIds);
    }

    @Override
    public String searchFamilyMomentsListNew(long id, String familyMomentsType, String momentsTypeId, int size){
        return getMvBoxDomainName() + mSearchFamilyMomentsListNew.format(id, familyMomentsType, momentsTypeId, size);
    }

    @Override
    public String searchKRoomUrl(List<Object> agrs) {
        return getMvBoxDomainName() + searchKRoomUrl.formatList(agrs);
    }

    @Override
    public String searchLiveInfoUrl(String keyWords, int size, int offset)
    {
        return getMvBoxDomainName() + mSearchLiveInfoUrl.format(keyWords, size, offset);
    }

    @Override
    public String searchRoomInfoUrl(String keyWords, int size, int offset)
    {
        return getMvBoxDomainName() + mSearchRoomInfoUrl.format(keyWords, size, offset);
    }


    @Override
    public String searchSmallVideo(String query, int offset, int sortId) {
        return getMvBoxDomainName() + searchSmallVideo.format(query, offset, sortId);
    }

    @Override
    public String searchSpeechSong(String query,int pageSize,int offset) {
        return getMvBoxDomainName()+searchSpeechSong.format(query,pageSize,offset);
    }

    @Override
    public String searchSpeechText(String query, int offset, int pageSize) {
        return getMvBoxDomainName()+mSearchSpeechText.format(query,offset,pageSize);
    }

    @Override
    public String searchTopicList(String query, int offset, int pageSize) {
        return getMvBoxDomainName() + mSearchTopicList.format(query, offset, pageSize);
    }

    @Override
    public String searchVideoHotPlayRankList(long categoryId) {
        return getMvBoxDomainName() + mSearchVideoHotPlayRankList.format(categoryId);
    }

    @Override
    public String searchVideoMaterialRankList(long categoryId) {
        return getMvBoxDomainName() + mSearchVideoMaterialRankList.format(categoryId);
    }

    @Override
    public String selectHomePageConfig() {
        return getMvBoxDomainName() + selectHomePageConfig.getValue();
    }

    @Override
    public String sendCode(String mobile) {
        return getMvBoxDomainName() + this.sendCode.format(mobile);
    }


    @Override
    public String sendEmailCode(String email) {
        return getMvBoxDomainName() + mSendEmailCodeUrl.format(email);
    }

    @Override
    public String sendMessage(long opUserId, String message, String atUserIds, int sendType, long familyId, List<Long> roomTypes)
    {
        String sUserIDParam = "";
        // A null or empty roomTypes leaves the parameter as an empty string. Otherwise it becomes
        // JSON array text, e.g. [3, 5] becomes "[3,5]".
        if (roomTypes != null && roomTypes.size() > 0)
        {
            JSONArray userIds = new JSONArray();
            userIds.addAll(roomTypes);
            sUserIDParam = userIds.toJSONString();
        }
        JSONObject atUsers = null;
        // An atUserIds that fails to parse is logged and atUsers stays null. The URL is still
        // built and returned, not aborted.
        try {
            atUsers = JSON.parseObject(atUserIds);
        } catch (Exception e) {
            mLog.exception(e);
        }
        return getMvBoxDomainName() + sendMessage.format(opUserId, message, atUsers, sendType, familyId, sUserIDParam);
    }

    @Override
    public String sendOldVertifyCodeToSecurityPhone(List<Object> agrs) {
        return getMvBoxDomainName() + m_sendOldVertifyCodeToSecurityPhone.formatList(agrs);
    }

    @Override
    public String sendRedPacketGift(RoomSendRedPacketBean params)
    {
        // The nine getters are passed in this fixed order. Reordering them changes which value
        // lands in which slot of the item's template.
        String giftRemain = getMvBoxDomainName() + mSendRedPacketGiftUrl.format(params.getRoomID(), params.getFromType(), params.getRedPacketType(), params.getDiamondType(),
                params.getTimeNum(), params.getGiftPacketID(), params.getRedPacketContentCount(), params.getRedPacketDiamondTotal(), params.getRedPacketDiamond());
        return giftRemain;
    }

    @Override
    public String sendSmsCodeUrl(int type, String areaCode, String phone) {

        return getMvBoxDomainName() + checkInPhoneSendCodeUrl.format(type, areaCode, phone);
    }

    @Override
    public String sendUserInfoHideBirthdayFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideBirthdayFlagUrl.format(accountId, hide);
    }

    @Override
    public String sendUserInfoHideCityFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideCityFlagUrl.format(accountId, hide);
    }

    @Override
    public String sendUserInfoHideGenderFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideGenderFlagUrl.format(accountId, hide);
    }

    @Override
    public String sendUserInfoHideInterestFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideInterestFlag.format(accountId, hide);
    }

    /**
     * @param deviceToken the aliyun deviceToken
     */
    @Override
    public void setAliyunDeviceToken(String deviceToken)
    {
        // Stored without taking lock, unlike the items updated in setConfData.
        mAliyunDeviceToken = deviceToken;
    }

    @Override
    public String setAssistantFamilyLeader(List<Object> agrs){
        return getMvBoxDomainName() + setAssistantFamilyLeader.formatList(agrs);
    }

    /**
     * 设置配置项数据
     *  
     * @param sData
     *            服务端给的配置json数据
     */
    @Override
    public void setConfData(String sData) {
        // All parsing and item updates run under lock, so two concurrent updates cannot interleave
        // on the same ConfigItem. The upload, live and sampling-rate refresh after the block runs
        // outside the lock.
        synchronized (lock) {
            mLog.debug("setConfData data = " + sData);
            JSONObject result = null;
            try {
                result = JSON.parseObject(sData);
            } catch (Exception e) {
                mLog.exception(e);
            }
            // Both a parse exception and a parse that yields null land here. Every item keeps its
            // current value, and the early return also skips the main-process refresh below.
            if (result == null) {
                mLog.info("parse json failure");
                return;
            }
            // The loop walks the known keys in m_mapConfig, not the JSON keys. Keys the server
            // sends that are not already registered are ignored, and no new items are created
            // here.
            for (Iterator<Entry<String, ConfigItem>> it = m_mapConfig.entrySet().iterator(); it.hasNext();) {
                Entry<String, ConfigItem> entry = it.next();
                ConfigItem item = entry.getValue();
                String key = entry.getKey();
                // A key absent from the payload leaves its item untouched, so a payload can update
                // just a subset of items. Null map values are skipped as well.
                if (null != item && result.containsKey(key)) {
                    // type 2: integer-valued item
                    if (item.getType() == 2) {
                        // The current value is the fallback. If the JSON value for this key cannot
                        // be read as an int (for example a non-numeric string), the exception is
                        // logged and the old value is written back unchanged.
                        int defValue = item.getIntValue();
                        try {
                            defValue = result.getIntValue(key);
                        } catch (Exception e) {
                            mLog.error(e, "setConfData");
                        }
                        item.setIntValue(defValue);
                    } else {
                        // Every type other than 2 is handled as a string here, including the type
                        // 3 used for voice-call items. The current string is kept if reading the
                        // key throws.
                        String defValue = item.getValue();
                        try {
                            defValue = result.getString(key);
                        } catch (Exception e) {
                            mLog.error(e, "setConfData");
                        }
                        item.setValue(defValue);
                    }
                }
            }
        }

        // This runs only in the main process, and even when no key matched. A payload that parses
        // but contains none of the known keys still triggers all three refreshes.
        if (VVApplication.getApplicationLike().isMainProcess()) {
            setUploadConfig();
            setLiveConfig();
            setRecordSamplingRateConfig();
        }
    }

    @Override
    public void setContext(Context context) {
        // The process name is logged because setContext can run in several processes, and the
        // branches below differ by process.
        mLog.info("setContext:" + VVApplication.getApplicationLike().getCurrentProcessName());
        m_Context = context;

        boolean testEnvironment = Const.testEnvironment;
        // The environment flag is applied on every call, even when context is null. The filling
        // and scheduling below do not run in that case.
        setOnlineEnv(testEnvironment);

        if (null != m_Context) {
            fillConf();
            // Only the main process schedules the delayed message. Other processes fill their
            // items and stop here.
            if (VVApplication.getApplicationLike().isMainProcess())
            {
                // replace any pending message 1 with a delayed one carrying empty data
                m_Handler.removeMessages(1);
                Message result = m_Handler.obtainMessage(1);
                result.obj = "";
                m_Handler.sendMessageDelayed(result, 1500L);
            }
        }
    }

    @Override
    public String setFamilyMemberLabel(List<Object> agrs) {
        return getMvBoxDomainName() + setFamilyMemberLabel.formatList(agrs);
    }

    @Override
    public String setFamilyMomentsTop(long familyMomentTopId, long familyMomentsId) {
        return getMvBoxDomainName() + setFamilyMomentsTopUrl.format(familyMomentTopId, familyMomentsId);
    }

}
