/*
 * Holds one recently viewed live-stream entry as plain fields set through setters. Its one derived
 * value is the display image, which prefers the cover URL of the attached LiveInfo and otherwise
 * falls back to the user image.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.util.StringUtils;

public class RecentLiveInfo {
    private long createTime;
    private String description;
    private long liveID;
    private LiveInfo liveInfo;
    private String nickName;
    private int state;
    private long userID;
    private String userImg;

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public long getLiveID() {
        return this.liveID;
    }

    public LiveInfo getLiveInfo() {
        return this.liveInfo;
    }

    public String getNickName() {
        return this.nickName;
    }

    /**
     * Returns the LiveInfo cover URL only when liveInfo is non-null and StringUtils.isEmpty
     * rejects the cover. Otherwise it returns userImg, which may itself be null. For example, an
     * empty cover with userImg "a.png" yields "a.png".
     */
    public String getShowImageUrl() {
        if (this.liveInfo != null && !StringUtils.isEmpty(this.liveInfo.getCoverImgUrl())) {
            return this.liveInfo.getCoverImgUrl();
        }
        return getUserImg();
    }

    public int getState() {
        return this.state;
    }

    public long getUserID() {
        return this.userID;
    }

    public String getUserImg() {
        return this.userImg;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiveID(long liveID) {
        this.liveID = liveID;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
