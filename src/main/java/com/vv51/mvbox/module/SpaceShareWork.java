/*
 * Models one shared work taken from a fastjson JSONObject: the JSON constructor copies keys into
 * plain fields, and the rest of the class is getters and setters over them. Number keys are read
 * with getIntValue, so a missing key becomes 0. String keys are read with getString, so a missing
 * key replaces the empty-string default with null. Two AuthInfo objects are filled from the same
 * JSON, and an IntermediateWorksInfo is built only when exFileType is 1.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.AuthInfo;

import java.io.Serializable;

public class SpaceShareWork implements Serializable {

    /**
     * Filled at the end of the JSON constructor through setZpSource from key "zpSource"; it is 0
     * when that key is absent.
     */
    private int zpSource;//作品来源

    /**
     * Fixed so that serialized instances stay readable after compatible field changes; changing it
     * makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -9057277561099035458L;

    /**
     * Not read from JSON; only setFromDynamic changes it, so instances built from JSON start with
     * false.
     */
    boolean FromDynamic;
    /**
     * Field initializers run before the constructor body, so both AuthInfo objects exist when
     * fromJson and fromFriendWorkJsonForUserAuthor are called on them; setAuthInfo and
     * setUserAuthInfo replace the instance outright.
     */
    private AuthInfo authInfo = new AuthInfo();
    private AuthInfo userAuthInfo = new AuthInfo();
    /**
     * These play, share and comment counts of the work come from keys zpPlayTimes, zpShareTimes
     * and zpCommentTimes. They are kept apart from m_iPraiseTimes and m_iCommentTimes, which come
     * from praiseTimes and commentTimes.
     */
    int m_iZPShareTimes = 0;//作品分享数
    int m_iZPCommentTimes = 0;//作品评论数
    int m_iZPPlayTimes = 0;//播放
    String m_strZPUserId = "";
    /**
     * isPraised, vip and userVip are read with getIntValue, so an absent key leaves 0.
     */
    private int isPraised;
    private int vip;
    private int userVip;

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public AuthInfo getUserAuthInfo() {
        return userAuthInfo;
    }

    public void setUserAuthInfo(AuthInfo userAuthInfo) {
        this.userAuthInfo = userAuthInfo;
    }

    /**
     * Returns the value the JSON constructor reads from the key spelled "frontCoverUrl".
     */
    public String getFrontConverUrl() {
        return frontConverUrl;
    }

    public void setFrontConverUrl(String frontConverUrl) {
        this.frontConverUrl = frontConverUrl;
    }

    public int getZPCommentTimes() {
        return m_iZPCommentTimes;
    }

    public void setZPCommentTimes(int zpCommentTimes) {
        this.m_iZPCommentTimes = zpCommentTimes;
    }

    public int getZPShareTimes() {
        return m_iZPShareTimes;
    }

    public void setZPShareTimes(int zpShareTimes) {
        this.m_iZPShareTimes = zpShareTimes;
    }

    public int getZPPlayTimes() {
        return m_iZPPlayTimes;
    }

    public void setZPPlayTimes(int zpPlayTimes) {
        this.m_iZPPlayTimes = zpPlayTimes;
    }

    /**
     * Returns the count from key "commentTimes", a separate field from the "zpCommentTimes" count
     * returned by getZPCommentTimes.
     */
    public int getCommentTimes() {
        return m_iCommentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.m_iCommentTimes = commentTimes;
    }

    public int getZpSource() {
        return zpSource;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }

    /**
     * Reads every field by key from jUserFriendObj; a null argument throws NullPointerException at
     * the first getIntValue call. Key names often differ from field names: "userID" goes to
     * m_strShareUserID, "content" to m_strShareDescription, "photo1" to m_strShareUserPhoto,
     * "userName" to m_strZPOwnerName and "nickName" to m_strShareNickName.
     */
    public SpaceShareWork(JSONObject jUserFriendObj) {
        this.m_iAvStatus = jUserFriendObj.getIntValue("avStatus");
        this.m_strShareUserID = jUserFriendObj.getString("userID");//share_user_id
        this.m_strShareID = jUserFriendObj.getString("shareID");
        this.m_strShareDescription = jUserFriendObj.getString("content");
        this.m_strObjectID = jUserFriendObj.getString("objectID");
        this.m_iPraiseTimes = jUserFriendObj.getIntValue("praiseTimes");
        this.m_iCommentTimes = jUserFriendObj.getIntValue("commentTimes");
        this.m_strCreateTime =  jUserFriendObj.getString("createTime");
        this.m_strZPName =  jUserFriendObj.getString("zpName");
        this.m_strShareUserPhoto =  jUserFriendObj.getString("photo1");
        this.m_strZPOwnerName =  jUserFriendObj.getString("userName");
        this.m_strZPOwnerPhoto =  jUserFriendObj.getString("userPhoto");
        this.m_iZPPlayTimes =  jUserFriendObj.getIntValue("zpPlayTimes");
        this.m_iZPShareTimes =  jUserFriendObj.getIntValue("zpShareTimes");
        this.m_iZPCommentTimes =  jUserFriendObj.getIntValue("zpCommentTimes");
        this.m_strCreatetimeByFormat =  jUserFriendObj.getString("createTimeByFormat");
        this.m_strShareNickName =  jUserFriendObj.getString("nickName");
        this.m_strZPUserId = jUserFriendObj.getString("zpUserID");
        this.m_iFileType = jUserFriendObj.getIntValue("fileType");
        this.m_strZPDescribe = jUserFriendObj.getString("description");
        this.exFileType = jUserFriendObj.getIntValue("exFileType");
        this.flowerAmount = jUserFriendObj.getString("flowerAmount");
        // exFileType must already be assigned here. When it is 1, the same JSON object is handed
        // to IntermediateWorksInfo; for any other value m_intermediateWorksInfo stays null, so
        // callers of getIntermediateWorksInfo must handle null.
        if(this.exFileType == 1){
            m_intermediateWorksInfo = new IntermediateWorksInfo(jUserFriendObj);
        }
        this.AVID = jUserFriendObj.getString("AVID");
        this.fileURL = jUserFriendObj.getString("fileURL");
        this.kscLink = jUserFriendObj.getString("kscLink");
        this.vocalID = jUserFriendObj.getString("vocalID");
        this.accompanyLink = jUserFriendObj.getString("accompanyLink");
        this.singerName = jUserFriendObj.getString("singerName");
        this.frontConverUrl = jUserFriendObj.getString("frontCoverUrl");

        // Both calls read from the same JSON object as the fields above; what each one extracts is
        // decided inside AuthInfo.
        authInfo.fromJson(jUserFriendObj);
        userAuthInfo.fromFriendWorkJsonForUserAuthor(jUserFriendObj);
        this.isPraised = jUserFriendObj.getIntValue("isPraised");
        this.vip = jUserFriendObj.getIntValue("vip");
        this.userVip = jUserFriendObj.getIntValue("userVip");
        setZpSource(jUserFriendObj.getIntValue("zpSource"));
    }

    /**
     * The UID argument is not used; this returns the same value as getZPUserId().
     */
    public String getZPUserId(String UID) {
        return m_strZPUserId;
    }
    public String getVocalID() {
        return vocalID;
    }

    public void setVocalID(String vocalID) {
        this.vocalID = vocalID;
    }

    public String getAccompanyLink() {
        return accompanyLink;
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getKscLink() {
        return kscLink;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getAVID() {
        return AVID;
    }

    public void setAVID(String AVID) {
        this.AVID = AVID;
    }

    /**
     * Kept as the raw string from getString rather than parsed, so a missing key leaves it null
     * instead of 0.
     */
    String flowerAmount;

    public String getFlowerAmount() {
        return flowerAmount;
    }

    public void setFlowerAmount(String flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public int getExFileType() {
        return exFileType;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    int exFileType;
    /**
     * Assigned only by the JSON constructor when exFileType is 1, or by setIntermediateWorksInfo;
     * otherwise null.
     */
    IntermediateWorksInfo m_intermediateWorksInfo;
    public final int getFileType() {
        return m_iFileType;
    }

    public final void setFileType(int fileType) {
        m_iFileType = fileType;
    }
    /**
     * These strings start as "" for the no-argument constructor, and the JSON constructor
     * overwrites each one, with null when its key is missing.
     */
    String m_strShareUserPhoto = "";//作品封面
    String m_strZPOwnerPhoto = "";//作品发布者头像
    String m_strZPOwnerName = "";//作品发布者昵称
    String m_strCreateTime = "";
    String m_strZPName = "";
    String m_strShareID = "";

    String m_strShareDescription = "";//动态内容
    String m_strObjectID = "";
    int m_iPraiseTimes = 0;
    int m_iCommentTimes = 0;
    String m_strCreatetimeByFormat = "";
    String m_strShareNickName = "";
    String m_strShareUserID = "";//作品拥有者用户ID
    int m_iAvStatus = 0;
    int m_iFileType = 0;//文件类型
    String m_strZPDescribe = "";
    String AVID = "";//作品ID
    String fileURL = "";
    String kscLink = "";
    String vocalID = "";//干声ID
    String accompanyLink = "";
    String singerName = "";//作品演唱者
    String frontConverUrl = "";//作品封面

    public final String getZPUserId() {
        return m_strZPUserId;
    }

    public final void setZPUserId(String zpUserId) {
        m_strZPUserId = zpUserId;
    }

    public String getZPName() {
        return m_strZPName;
    }

    public void setZPName(String zpName) {
        m_strZPName = zpName;
    }

    public String getShareID() {
        return m_strShareID;
    }

    public void setShareID(String shareId) {
        m_strShareID = shareId;
    }

    public String getShareUserPhoto() {
        return m_strShareUserPhoto;
    }

    public void setShareUserPhoto(String photo) {
        m_strShareUserPhoto = photo;
    }

    public String getZPOwnerName() {
        return m_strZPOwnerName;
    }

    public void setZPOwnerName(String zpOwnerName) {
        m_strZPOwnerName = zpOwnerName;
    }

    public String getZPOwnerPhoto() {
        return m_strZPOwnerPhoto;
    }

    public void setZPOwnerPhoto(String zpOwnerPhoto) {
        m_strZPOwnerPhoto = zpOwnerPhoto;
    }

    public String getShareDescription() {
        return m_strShareDescription;
    }

    public void setShareDescription(String ContentDescribe) {
        m_strShareDescription = ContentDescribe;
    }

    public String getObjectID() {
        return m_strObjectID;
    }

    public void setObjectID(String objectId) {
        m_strObjectID = objectId;
    }

    public String getCreateTime() {
        return m_strCreateTime;
    }

    public void setCreateTime(String createTime) {
        m_strCreateTime = createTime;
    }

    public String getCreatetimeByFormat() {
        return m_strCreatetimeByFormat;
    }

    public void setCreatetimeByFormat(String createTimeByFormat) {
        m_strCreatetimeByFormat = createTimeByFormat;
    }

    public String getNickName() {
        return m_strShareNickName;
    }

    public void setNickName(String goodName) {
        m_strShareNickName = goodName;
    }

    public int getPraiseTimes() {
        return m_iPraiseTimes;
    }

    public void setPraiseTimes(int praiseTimes) {
        m_iPraiseTimes = praiseTimes;
    }

    public final void setAvStatus(int iAvStatus) {
        m_iAvStatus = iAvStatus;
    }

    public final int getAvStatus() {
        return m_iAvStatus;
    }


    public void setZPDescribe(String describe) {
        m_strZPDescribe = describe;
    }

    public String getZPDescribe() {
        return m_strZPDescribe;
    }

    public void setShareUserID(String userID) {
        m_strShareUserID = userID;
    }

    public String getShareUserID() {
        return m_strShareUserID;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public boolean getFromDynamic() {
        return FromDynamic;
    }

    public void setFromDynamic(boolean fromDynamic) {
        FromDynamic = fromDynamic;
    }

    /**
     * Leaves every field at its declared default: mostly empty strings, 0 counts, fresh AuthInfo
     * objects, and null flowerAmount and intermediate info. Callers then fill it through setters.
     */
    public SpaceShareWork() {
    }

    public IntermediateWorksInfo getIntermediateWorksInfo() {
        return m_intermediateWorksInfo;
    }

    public void setIntermediateWorksInfo(IntermediateWorksInfo mIntermediateWorksInfo) {
        this.m_intermediateWorksInfo = mIntermediateWorksInfo;
    }
}
