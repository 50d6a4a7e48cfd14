/*
 * Carries one channel message as a flat database record built on DbBaseInfo, with one getter and
 * one setter per field and no other logic. Numeric ids and counters are primitives that read 0
 * when never set, while text fields such as message, entities and the status strings read null. No
 * setter checks or transforms its argument, so whatever a caller stores is returned unchanged.
 */
package com.vv51.mvbox.channel.main.repository.datalist;

import com.vv51.mvbox.db2.DbBaseInfo;

public class ChannelMessageData extends DbBaseInfo {
    /**
     * Stored as a primitive, so a record never given a channel id reads back as 0 rather than
     * null.
     */
    private long channelId;
    /**
     * Kept as a separate value from messageId and sendMessageId; nothing in this class links or
     * compares the three ids.
     */
    private long clientMessageId;
    /**
     * Text and long forms of the creation time are held in separate fields, and setting one never
     * updates the other, so callers must keep them consistent.
     */
    private String createTime;
    private long createTimeLong;
    private String entities;
    private String external;
    private long groupedId;
    /**
     * Held as a long rather than a boolean, so any numeric value passes through unchanged.
     */
    private long hasSignature;
    private String mediaExternal;
    /**
     * Plain int with no range check; any value a caller sets is kept as is.
     */
    private int mediaType;
    private String message;
    private String messageCareAbout;
    private long messageId;
    /**
     * Both status fields are free-form strings; this class enforces no allowed set of values.
     */
    private String messageReadStatus;
    private String messageStatus;
    private long sendMessageId;
    private long sendUserId;
    private String songId;
    private int systemMsgFlag;
    /**
     * Stored as text, unlike the numeric ids, and this class applies no format to it.
     */
    private String timeCursor;
    /**
     * The setter accepts any long, including negatives; nothing here increments the count.
     */
    private long viewCount;

    public long getChannelId() {
        return channelId;
    }

    public long getClientMessageId() {
        return clientMessageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public String getEntities() {
        return entities;
    }

    public String getExternal() {
        return external;
    }

    public long getGroupedId() {
        return groupedId;
    }

    public long getHasSignature() {
        return hasSignature;
    }

    public String getMediaExternal() {
        return mediaExternal;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCareAbout() {
        return messageCareAbout;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMessageReadStatus() {
        return messageReadStatus;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public long getSendMessageId() {
        return sendMessageId;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public String getSongId() {
        return songId;
    }

    public int getSystemMsgFlag() {
        return systemMsgFlag;
    }

    public String getTimeCursor() {
        return timeCursor;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setClientMessageId(long clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public void setEntities(String entities) {
        this.entities = entities;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public void setGroupedId(long groupedId) {
        this.groupedId = groupedId;
    }

    public void setHasSignature(long hasSignature) {
        this.hasSignature = hasSignature;
    }

    public void setMediaExternal(String mediaExternal) {
        this.mediaExternal = mediaExternal;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCareAbout(String messageCareAbout) {
        this.messageCareAbout = messageCareAbout;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageReadStatus(String messageReadStatus) {
        this.messageReadStatus = messageReadStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setSendMessageId(long sendMessageId) {
        this.sendMessageId = sendMessageId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSystemMsgFlag(int systemMsgFlag) {
        this.systemMsgFlag = systemMsgFlag;
    }

    public void setTimeCursor(String timeCursor) {
        this.timeCursor = timeCursor;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
