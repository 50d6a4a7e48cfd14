/*
 * Holds the data for one shared item as a flat set of private fields, plus a nested KeyBean that
 * groups objectId, type and userId. Each field is read and written only through its matching
 * getter and setter. No method checks, converts or derives anything, so nulls and any number pass
 * through unchanged. Fields never set keep Java defaults: 0 for the int and long fields, and null
 * for the String fields and for key. Plain, semi-prefixed and zp-prefixed fields repeat similar
 * attributes (auth, vip, user, counts), and nothing keeps these groups in step.
 */
package com.vv51.mvbox.repository.entities.http;

/**
 * There is no explicit constructor, only the implicit no-argument one, so every field keeps its
 * default until its setter runs.
 */
public class SpaceSharePraiseFlowerBean {
    /**
     * Named in capitals, unlike the other fields. The accessor pair getAVID/setAVID keeps that
     * spelling, so renaming one side alone breaks the pairing.
     */
    private int AVID;
    private String accompanyLink;
    private String authInfo;
    private int authState;
    private int authType;
    private int collectionId;
    private String collectionName;
    private int collectionStatus;
    /**
     * createTime and createTimeByFormat are two separate strings. Setting one never updates the
     * other, so a caller that changes one must also set the other if both are read.
     */
    private String createTime;
    private String createTimeByFormat;
    private int exFileType;
    /**
     * The only long field in this class, while the share and zp counters are int. Only this field
     * can hold values above 2147483647.
     */
    private long flowerAmount;
    private String gender;
    /**
     * Stays null until setKey is called, so code using getKey must check for null before reading
     * objectId, type or userId.
     */
    private KeyBean key;
    private String kscLink;
    private String nickName;
    private String photo1;
    /**
     * Starts the semi-prefixed group, which repeats authInfo, authState, authType, gender,
     * nickName, vip and a user photo for the user given by semiUserID.
     */
    private String semiAuthInfo;
    private int semiAuthState;
    private int semiAuthType;
    private String semiGender;
    private String semiNickName;
    /**
     * Spelled with a capital ID, while userId and zpUserId use Id. Each accessor name follows its
     * field's spelling exactly.
     */
    private int semiUserID;
    private String semiUserPhoto;

    private int semiVip;
    /**
     * These share-level counters and the share state are separate from the zp counters below.
     * Setting one never changes the other.
     */
    private int shareCommentTimes;
    private String shareContent;
    private int shareID;
    private int sharePraiseTimes;
    private int shareStatus;
    private String singerName;
    private String songSource;
    private int type;
    private int userId;
    private int vip;
    private int vocalID;
    /**
     * Starts the zp-prefixed group, which repeats the auth, counter, user and vip attributes.
     * Setting a plain or semi field never touches its zp counterpart.
     */
    private String zpAuthInfo;
    private int zpAuthState;
    private int zpAuthType;
    private int zpCommentTimes;
    private String zpDescription;
    /**
     * zpFileDomain and zpFileUrl are stored separately. No method here joins or checks them.
     */
    private String zpFileDomain;
    /**
     * Stored as a String, while exFileType is an int. No code here links the two.
     */
    private String zpFileType;
    private String zpFileUrl;
    private String zpName;
    private int zpPlayTimes;
    private int zpPraiseTimes;
    private int zpShareTimes;
    private int zpSource;
    private int zpStatus;

    private int zpUserId;
    private String zpUserName;

    private String zpUserPhoto;
    private int zpVip;

    /**
     * Each getter returns its field directly. For String and KeyBean fields the caller gets the
     * same reference, so a change made to the returned KeyBean shows up in this bean.
     */
    public int getAVID() {
        return this.AVID;
    }

    public String getAccompanyLink() {
        return this.accompanyLink;
    }

    public String getAuthInfo() {
        return this.authInfo;
    }

    public int getAuthState() {
        return this.authState;
    }

    public int getAuthType() {
        return this.authType;
    }

    public int getCollectionId() {
        return this.collectionId;
    }

    public String getCollectionName() {
        return this.collectionName;
    }

    public int getCollectionStatus() {
        return this.collectionStatus;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateTimeByFormat() {
        return this.createTimeByFormat;
    }

    public int getExFileType() {
        return this.exFileType;
    }

    public long getFlowerAmount() {
        return this.flowerAmount;
    }

    public String getGender() {
        return this.gender;
    }

    public KeyBean getKey() {
        return this.key;
    }

    public String getKscLink() {
        return this.kscLink;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhoto1() {
        return this.photo1;
    }

    public String getSemiAuthInfo() {
        return this.semiAuthInfo;
    }

    public int getSemiAuthState() {
        return this.semiAuthState;
    }

    public int getSemiAuthType() {
        return this.semiAuthType;
    }

    public String getSemiGender() {
        return this.semiGender;
    }

    public String getSemiNickName() {
        return this.semiNickName;
    }

    public int getSemiUserID() {
        return this.semiUserID;
    }

    public String getSemiUserPhoto() {
        return this.semiUserPhoto;
    }

    public int getSemiVip() {
        return this.semiVip;
    }

    public int getShareCommentTimes() {
        return this.shareCommentTimes;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public int getShareID() {
        return this.shareID;
    }

    public int getSharePraiseTimes() {
        return this.sharePraiseTimes;
    }

    public int getShareStatus() {
        return this.shareStatus;
    }

    public String getSingerName() {
        return this.singerName;
    }

    public String getSongSource() {
        return this.songSource;
    }

    public int getType() {
        return this.type;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getVip() {
        return this.vip;
    }

    public int getVocalID() {
        return this.vocalID;
    }

    public String getZpAuthInfo() {
        return this.zpAuthInfo;
    }

    public int getZpAuthState() {
        return this.zpAuthState;
    }

    public int getZpAuthType() {
        return this.zpAuthType;
    }

    public int getZpCommentTimes() {
        return this.zpCommentTimes;
    }

    public String getZpDescription() {
        return this.zpDescription;
    }

    public String getZpFileDomain() {
        return this.zpFileDomain;
    }

    public String getZpFileType() {
        return this.zpFileType;
    }

    public String getZpFileUrl() {
        return this.zpFileUrl;
    }

    public String getZpName() {
        return this.zpName;
    }

    public int getZpPlayTimes() {
        return this.zpPlayTimes;
    }

    public int getZpPraiseTimes() {
        return this.zpPraiseTimes;
    }

    public int getZpShareTimes() {
        return this.zpShareTimes;
    }

    public int getZpSource() {
        return this.zpSource;
    }

    public int getZpStatus() {
        return this.zpStatus;
    }

    public int getZpUserId() {
        return this.zpUserId;
    }

    public String getZpUserName() {
        return this.zpUserName;
    }

    public String getZpUserPhoto() {
        return this.zpUserPhoto;
    }

    public int getZpVip() {
        return this.zpVip;
    }

    /**
     * The parameter aVID differs in case from the field AVID, so the assignment reaches the field
     * without shadowing.
     */
    public void setAVID(int aVID) {
        this.AVID = aVID;
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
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

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    /**
     * Takes a long to match the field, so an int argument widens without a cast.
     */
    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Stores the given reference as it is, without a copy. Later changes made through the caller's
     * KeyBean appear in getKey, and passing null clears the key.
     */
    public void setKey(KeyBean key) {
        this.key = key;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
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

    public void setSemiGender(String semiGender) {
        this.semiGender = semiGender;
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

    public void setShareCommentTimes(int shareCommentTimes) {
        this.shareCommentTimes = shareCommentTimes;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareID(int shareID) {
        this.shareID = shareID;
    }

    public void setSharePraiseTimes(int sharePraiseTimes) {
        this.sharePraiseTimes = sharePraiseTimes;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSongSource(String songSource) {
        this.songSource = songSource;
    }

    /**
     * This type is separate from key.type, and setting one leaves the other unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVocalID(int vocalID) {
        this.vocalID = vocalID;
    }

    public void setZpAuthInfo(String zpAuthInfo) {
        this.zpAuthInfo = zpAuthInfo;
    }

    public void setZpAuthState(int zpAuthState) {
        this.zpAuthState = zpAuthState;
    }

    public void setZpAuthType(int zpAuthType) {
        this.zpAuthType = zpAuthType;
    }

    public void setZpCommentTimes(int zpCommentTimes) {
        this.zpCommentTimes = zpCommentTimes;
    }

    public void setZpDescription(String zpDescription) {
        this.zpDescription = zpDescription;
    }

    public void setZpFileDomain(String zpFileDomain) {
        this.zpFileDomain = zpFileDomain;
    }

    public void setZpFileType(String zpFileType) {
        this.zpFileType = zpFileType;
    }

    public void setZpFileUrl(String zpFileUrl) {
        this.zpFileUrl = zpFileUrl;
    }

    public void setZpName(String zpName) {
        this.zpName = zpName;
    }

    public void setZpPlayTimes(int zpPlayTimes) {
        this.zpPlayTimes = zpPlayTimes;
    }

    public void setZpPraiseTimes(int zpPraiseTimes) {
        this.zpPraiseTimes = zpPraiseTimes;
    }

    public void setZpShareTimes(int zpShareTimes) {
        this.zpShareTimes = zpShareTimes;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }

    public void setZpStatus(int zpStatus) {
        this.zpStatus = zpStatus;
    }

    public void setZpUserId(int zpUserId) {
        this.zpUserId = zpUserId;
    }

    public void setZpUserName(String zpUserName) {
        this.zpUserName = zpUserName;
    }

    public void setZpUserPhoto(String zpUserPhoto) {
        this.zpUserPhoto = zpUserPhoto;
    }

    public void setZpVip(int zpVip) {
        this.zpVip = zpVip;
    }

    /**
     * A static nested class, so it can be created without a SpaceSharePraiseFlowerBean. Its three
     * int fields default to 0, and it has only plain accessors.
     */
    public static class KeyBean {
        private int objectId;
        private int type;
        private int userId;

        public int getObjectId() {
            return this.objectId;
        }

        public int getType() {
            return this.type;
        }

        public int getUserId() {
            return this.userId;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
