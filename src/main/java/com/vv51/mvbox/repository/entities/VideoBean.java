/*
 * Carries one video entry as plain mutable fields with a get/set pair for each and no behaviour
 * beyond storing and returning values: ids, counters, pixel sizes, text, audit and topic data, and
 * two fastjson arrays. Nothing is validated or derived, so every getter returns what the last
 * setter stored, or the Java default (0 or null) when no setter ran. highLightColor is the one
 * field with its own starting value. No field reads another, so related pairs such as shareCount
 * and vvShareCount, or the file and picture sizes, can disagree.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSONArray;

public class VideoBean {
    private int checkstatus;
    private int filestate;
    private int vip;
    /**
     * Ids and most counters are long while sizes, duration and flags are int; no setter converts
     * between them, so a long value can reach an int field only through a cast made by the caller.
     */
    private long videoId;
    private String coverPic;
    private String videoFirstPic;
    /**
     * Time values are kept as the strings supplied, with no parsing or formatting, so formatTime
     * is never worked out from updateTime or auditTime.
     */
    private String updateTime;
    private int fileWidth;
    private int duration;
    private String videoTitle;
    private long auditUserID;
    private String formatTime;
    private long commentCount;
    private long userId;
    private int state;
    private String videoDesc;
    private String author;
    private long praiseCount;
    private int fileHeight;
    private String photo1;
    private long playCount;
    /**
     * This flag is an int rather than a boolean, so callers test it as a number; its getter is
     * named getIsLike, which gives the bean property name isLike.
     */
    private int isLike;
    private long favoriteCount;

    private String auditTime;
    /**
     * picWidth/picHeight and fileWidth/fileHeight are separate pairs, and setting one pair leaves
     * the other unchanged.
     */
    private int picHeight;
    private int picWidth;
    private String remark;

    /**
     * Both arrays are stored and returned by reference, so a caller that edits an array taken from
     * a getter edits the one this bean holds; they stay null until set.
     */
    private JSONArray highLightVideoTitle;
    private JSONArray highLightVideoDesc;
    /**
     * Every new instance starts with this fixed string. setHighLightColor replaces it, even with
     * null, and nothing restores the starting value.
     */
    private String highLightColor = "#FF4E46";
    private String reason;
    private long shareCount;
    private long topicId;
    private String topicName;

    /**
     * The accessors copy nothing and check nothing, so a null String or array passed to a setter
     * comes back unchanged from the getter.
     */
    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public int getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(int checkstatus) {
        this.checkstatus = checkstatus;
    }

    public int getFilestate() {
        return filestate;
    }

    public void setFilestate(int filestate) {
        this.filestate = filestate;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getVideoFirstPic() {
        return videoFirstPic;
    }

    public void setVideoFirstPic(String videoFirstPic) {
        this.videoFirstPic = videoFirstPic;
    }

    public int getFileWidth() {
        return fileWidth;
    }

    public void setFileWidth(int fileWidth) {
        this.fileWidth = fileWidth;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getAuditUserID() {
        return auditUserID;
    }

    public void setAuditUserID(long auditUserID) {
        this.auditUserID = auditUserID;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getFileHeight() {
        return fileHeight;
    }

    public void setFileHeight(int fileHeight) {
        this.fileHeight = fileHeight;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public JSONArray getHighLightVideoTitle() {
        return highLightVideoTitle;
    }

    public void setHighLightVideoTitle(JSONArray highLightVideoTitle) {
        this.highLightVideoTitle = highLightVideoTitle;
    }

    public JSONArray getHighLightVideoDesc() {
        return highLightVideoDesc;
    }

    public void setHighLightVideoDesc(JSONArray highLightVideoDesc) {
        this.highLightVideoDesc = highLightVideoDesc;
    }

    public String getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(String highLightColor) {
        this.highLightColor = highLightColor;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Declared after the accessors and typed int, unlike the long shareCount; the two counters are
     * set independently.
     */
    private int vvShareCount;

    public int getVvShareCount() {
        return vvShareCount;
    }

    public void setVvShareCount(int vvShareCount) {
        this.vvShareCount = vvShareCount;
    }
}
