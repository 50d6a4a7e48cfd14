/*
 * Describes one channel entry in a channel list, as bound by fastjson. Each field carries a
 * @JSONField name equal to its Java name, so the JSON keys are fixed even if a field is renamed
 * later. The class holds the channel's identity, image and video addresses, message position
 * counters, time strings and a mute flag. Messages are kept as an untyped fastjson JSONArray
 * rather than parsed objects.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

public class ChannelListResult {

    /**
     * Renaming a Java field here keeps the JSON key, because the annotation name, not the field
     * name, controls the mapping.
     */
    @JSONField(name = "channelId")
    private long channelId;
    @JSONField(name = "message")
    private JSONArray message;
    @JSONField(name = "channelAuth")
    private long channelAuth;
    @JSONField(name = "channelName")
    private String channelName;
    @JSONField(name = "channelPhoto")
    private String channelPhoto;
    @JSONField(name = "channelVideoUrl")
    private String channelVideoUrl;
    /**
     * lastMessageId, notSeenCount and latestViewMessageId are separate values; nothing here
     * computes the unread count from the two IDs or checks that they agree.
     */
    @JSONField(name = "lastMessageId")
    private long lastMessageId;
    @JSONField(name = "notSeenCount")
    private long notSeenCount;
    @JSONField(name = "latestViewMessageId")
    private long latestViewMessageId;
    /**
     * Times, the cursor and the mute flag are Strings and are not parsed here, so any comparison
     * or conversion is done by the reader.
     */
    @JSONField(name = "lastMessageTime")
    private String lastMessageTime;
    @JSONField(name = "timeCursor")
    private String timeCursor;
    @JSONField(name = "muteFlag")
    private String muteFlag;

    public long getChannelId() {
        return channelId;
    }

    public JSONArray getMessage() {
        return message;
    }

    public long getChannelAuth() {
        return channelAuth;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPhoto() {
        return channelPhoto;
    }

    public String getChannelVideoUrl() {
        return channelVideoUrl;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public long getNotSeenCount() {
        return notSeenCount;
    }

    public long getLatestViewMessageId() {
        return latestViewMessageId;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getTimeCursor() {
        return timeCursor;
    }

    public String getMuteFlag() {
        return muteFlag;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setMessage(JSONArray message) {
        this.message = message;
    }

    public void setChannelAuth(long channelAuth) {
        this.channelAuth = channelAuth;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelPhoto(String channelPhoto) {
        this.channelPhoto = channelPhoto;
    }

    public void setChannelVideoUrl(String channelVideoUrl) {
        this.channelVideoUrl = channelVideoUrl;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setNotSeenCount(long notSeenCount) {
        this.notSeenCount = notSeenCount;
    }

    public void setLatestViewMessageId(long latestViewMessageId) {
        this.latestViewMessageId = latestViewMessageId;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setTimeCursor(String timeCursor) {
        this.timeCursor = timeCursor;
    }

    public void setMuteFlag(String muteFlag) {
        this.muteFlag = muteFlag;
    }
}
