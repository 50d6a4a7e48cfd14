/*
 * Parameter object for updating a channel: id, share id, name, photo, description, type, video URL
 * and share link, all as strings. It has only plain getters and setters, so any field never set
 * stays null. How those nulls are sent depends on whatever serializes the object.
 */
package com.vv51.mvbox.repository.entities.http;

public class ChannelUpdateParams {
    private String channelId;       // 频道id
    private String channelShareId;  // 频道分享id
    private String channelName;     // 频道名称
    private String channelPhoto;    // 频道头像
    private String channelDescription;  // 频道描述
    /**
     * Kept as a String rather than an int, so callers pass the type as text.
     */
    private String channelType;         // 频道类型
    private String channelVideoUrl;     // 频道视频地址
    /**
     * Stored apart from channelShareId, so setting one does not fill in the other.
     */
    private String shareLink;           // 频道分享链接


    public String getChannelId() {
        return channelId;
    }

    public String getChannelShareId() {
        return channelShareId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPhoto() {
        return channelPhoto;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelVideoUrl() {
        return channelVideoUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * No check on empty or null ids.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelShareId(String channelShareId) {
        this.channelShareId = channelShareId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelPhoto(String channelPhoto) {
        this.channelPhoto = channelPhoto;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setChannelVideoUrl(String channelVideoUrl) {
        this.channelVideoUrl = channelVideoUrl;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
