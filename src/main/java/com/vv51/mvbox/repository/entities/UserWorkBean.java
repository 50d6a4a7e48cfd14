/*
 * A user's work as listed with its owner: a duration, a string id, auth data, owner profile
 * fields, praise and flower tallies, a visibility value and a file url. The id is stored only as
 * avidString, and getAvid parses it to a long on every call. realWorkOwnUserId starts as an empty
 * string rather than null.
 */
package com.vv51.mvbox.repository.entities;

public class UserWorkBean {
    private long duration;
    /**
     * The only stored form of the work id; keep it as numeric text, since getAvid parses it.
     */
    private String avidString;
    private int authType;
    private String authInfo;
    private String userDescription;
    private String pendant;
    /**
     * Starts non-null, so getRealWorkOwnUserId returns a string until setRealWorkOwnUserId stores
     * something else, null included.
     */
    private String realWorkOwnUserId = "";
    private String nickName;
    private String userPhoto;
    private int relation;
    /**
     * praiseTimes and flowerAmount are long tallies that read 0 until set.
     */
    private long praiseTimes;
    /**
     * isPraised is an int, not a boolean, and this class names none of its values.
     */
    private int isPraised;
    private long flowerAmount;
    /**
     * An int even though its getter is named isVisiable; the getter returns the raw int, not a
     * boolean.
     */
    private int visiable;
    private String fileUrl;

    public String getAvidString() {
        return avidString;
    }

    public void setAvidString(String avidString) {
        this.avidString = avidString;
    }

    /** The work id (avid) as a number. */
    public long getAvid() {
        // Parses on each call: "1024" gives 1024L, while a null, non-numeric or out-of-range
        // avidString throws NumberFormatException.
        return Long.parseLong(avidString);
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public String getRealWorkOwnUserId() {
        return realWorkOwnUserId;
    }

    public void setRealWorkOwnUserId(String realWorkOwnUserId) {
        this.realWorkOwnUserId = realWorkOwnUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public long getPraiseTimes() {
        return praiseTimes;
    }

    public void setPraiseTimes(long praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    /** 0 while the work can be seen; otherwise it was deleted or (1) made private. */
    public int isVisiable() {
        return visiable;
    }

    public void setVisiable(int visiable) {
        this.visiable = visiable;
    }

    /** The address of the work's audio. */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The address of the owner's photo. */
    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
