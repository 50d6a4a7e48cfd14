/*
 * Holds one entry's data as a flat mutable bean, with setters that store values as given and
 * getters that return them unchanged. There is no validation and no derived field. The fields fall
 * into parallel groups that share suffixes: an unprefixed set, a semi-prefixed set, a
 * user-prefixed set and a zp-prefixed set, each with its own auth, name, photo, vip or count
 * fields. Nothing keeps the groups in step, so code filling one group must fill any other group it
 * needs separately. Unset numbers read as 0, and unset strings and mDataLimitItem read as null.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

/**
 * The class does not implement Serializable, so Java serialization of an instance fails unless a
 * subclass adds that interface.
 */
public class WorksShareListBean{

    /**
     * authInfo, authState and authType form the unprefixed auth set. userAuthInfo, userAuthState
     * and userAuthType, and the semi-prefixed auth trio, are separate copies that these setters
     * never touch.
     */
    private String authInfo;
    private int authState;
    private int authType;
    private int avStatus;
    /**
     * commentTimes and zpCommentTimes are distinct counters, so setting one leaves the other at
     * its previous value, 0 by default.
     */
    private int commentTimes;
    private String content;
    private String createTime;
    private String createTimeByFormat;
    private String description;
    private int dynamicType;
    private int exFileType;
    private int fileType;
    /**
     * flowerAmount and giftAmount are long while the other counters are int. Only these two can
     * hold values above Integer.MAX_VALUE, for example 3000000000.
     */
    private long flowerAmount;
    private long giftAmount;
    private String gradeUrl;
    /**
     * isPraised is an int, not a boolean, so callers compare it against a number, and any value is
     * accepted.
     */
    private int isPraised;
    private DataLimitCfgItem mDataLimitItem;
    /**
     * nickName, userName and semiNickName are three independent strings, and none falls back to
     * another when null.
     */
    private String nickName;
    /**
     * objectID and shareID are both int ids kept side by side, and neither is set from the other.
     */
    private int objectID;
    private String photo1;
    private int praiseTimes;
    /**
     * The fields from semiAVID to semiVip form a group only by their shared prefix. Each has its
     * own setter and may be left unset while the others are filled.
     */
    private int semiAVID;
    private String semiAuthInfo;
    private int semiAuthState;
    private int semiAuthType;
    private String semiNickName;
    private int semiUserID;
    private String semiUserPhoto;
    private int semiVip;
    private int shareID;
    private String userAuthInfo;
    private int userAuthState;
    private int userAuthType;
    /**
     * userID is an int here, unlike the long in WorksPraiseBean, so a long id must be narrowed
     * before setUserID accepts it. For example, casting 4294967297L to int gives 1.
     */
    private int userID;
    private String userName;
    private String userPhoto;
    private int userVip;
    /**
     * vip, userVip and semiVip are three separate values with no rule tying them together.
     */
    private int vip;
    private int zpCommentTimes;
    /**
     * zpName, zpPlayTimes, zpShareTimes, zpSource and zpUserID sit beside the unprefixed fields.
     * zpUserID and userID are stored apart and never compared here.
     */
    private String zpName;
    private int zpPlayTimes;
    private int zpShareTimes;
    private int zpSource;
    private int zpUserID;

    public String getAuthInfo() {
        return authInfo;
    }

    public int getAuthState() {
        return authState;
    }

    public int getAuthType() {
        return authType;
    }

    public int getAvStatus() {
        return avStatus;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this bean.
     */
    public DataLimitCfgItem getDataLimitItem() {
        return mDataLimitItem;
    }

    public String getDescription() {
        return description;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public int getExFileType() {
        return exFileType;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }

    public long getGiftAmount() {
        return giftAmount;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    /**
     * Tools that derive property names from getters see isPraised here, since the getter is
     * getIsPraised.
     */
    public int getIsPraised() {
        return isPraised;
    }

    public String getNickName() {
        return nickName;
    }

    public int getObjectID() {
        return objectID;
    }

    public String getPhoto1() {
        return photo1;
    }

    public int getPraiseTimes() {
        return praiseTimes;
    }

    public int getSemiAVID() {
        return semiAVID;
    }

    public String getSemiAuthInfo() {
        return semiAuthInfo;
    }

    public int getSemiAuthState() {
        return semiAuthState;
    }

    public int getSemiAuthType() {
        return semiAuthType;
    }

    public String getSemiNickName() {
        return semiNickName;
    }

    public int getSemiUserID() {
        return semiUserID;
    }

    public String getSemiUserPhoto() {
        return semiUserPhoto;
    }

    public int getSemiVip() {
        return semiVip;
    }

    public int getShareID() {
        return shareID;
    }

    public String getUserAuthInfo() {
        return userAuthInfo;
    }

    public int getUserAuthState() {
        return userAuthState;
    }

    public int getUserAuthType() {
        return userAuthType;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getUserVip() {
        return userVip;
    }

    public int getVip() {
        return vip;
    }

    public int getZpCommentTimes() {
        return zpCommentTimes;
    }

    public String getZpName() {
        return zpName;
    }

    public int getZpPlayTimes() {
        return zpPlayTimes;
    }

    public int getZpShareTimes() {
        return zpShareTimes;
    }

    public int getZpSource() {
        return zpSource;
    }

    public int getZpUserID() {
        return zpUserID;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setAvStatus(int avStatus) {
        this.avStatus = avStatus;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setDataLimitItem(DataLimitCfgItem mDataLimitItem) {
        this.mDataLimitItem = mDataLimitItem;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setGiftAmount(long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setSemiAVID(int semiAVID) {
        this.semiAVID = semiAVID;
    }

    public void setSemiAuthInfo(String semiAuthInfo) {
        this.semiAuthInfo = semiAuthInfo;
    }

    public void setSemiAuthState(int semiAuthState) {
        this.semiAuthState = semiAuthState;
    }

    public void setSemiAuthType(int semiAuthType) {
        this.semiAuthType = semiAuthType;
    }

    public void setSemiNickName(String semiNickName) {
        this.semiNickName = semiNickName;
    }

    public void setSemiUserID(int semiUserID) {
        this.semiUserID = semiUserID;
    }

    public void setSemiUserPhoto(String semiUserPhoto) {
        this.semiUserPhoto = semiUserPhoto;
    }

    public void setSemiVip(int semiVip) {
        this.semiVip = semiVip;
    }

    public void setShareID(int shareID) {
        this.shareID = shareID;
    }

    public void setUserAuthInfo(String userAuthInfo) {
        this.userAuthInfo = userAuthInfo;
    }

    public void setUserAuthState(int userAuthState) {
        this.userAuthState = userAuthState;
    }

    public void setUserAuthType(int userAuthType) {
        this.userAuthType = userAuthType;
    }

    /**
     * Stores the int as given, and negative values are accepted because there is no range check.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setZpCommentTimes(int zpCommentTimes) {
        this.zpCommentTimes = zpCommentTimes;
    }

    public void setZpName(String zpName) {
        this.zpName = zpName;
    }

    public void setZpPlayTimes(int zpPlayTimes) {
        this.zpPlayTimes = zpPlayTimes;
    }

    public void setZpShareTimes(int zpShareTimes) {
        this.zpShareTimes = zpShareTimes;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }

    public void setZpUserID(int zpUserID) {
        this.zpUserID = zpUserID;
    }
}
