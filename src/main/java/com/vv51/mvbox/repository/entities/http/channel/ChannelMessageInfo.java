/*
 * Keeps message counters, a maximum message id, an interval and a time cursor for a channel and
 * user, and can be stored through DbBaseInfo. The JSONField annotations bind the counters, the id,
 * the interval and the cursor to fixed JSON keys. equals and hashCode agree on the same seven
 * fields and leave out intervalTime and extraContent. Two records that differ only in those two
 * fields therefore count as equal and hash alike.
 */
package com.vv51.mvbox.repository.entities.http.channel;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.db2.DbBaseInfo;

import java.util.Objects;

public class ChannelMessageInfo extends DbBaseInfo {

    /**
     * Has no JSONField annotation, unlike the counters below, but it still takes part in equals
     * and hashCode.
     */
    private long channelId;
    private String userId;
    @JSONField(name = "maxChannelMessageId")
    private long maxChannelMessageId;

    @JSONField(name = "updateMessageCount")
    private int updateMessageCount;
    @JSONField(name = "totalMessageCount")
    private int totalMessageCount;
    @JSONField(name = "deleteMessageCount")
    private int deleteMessageCount;
    /**
     * Not part of equals or hashCode, so changing only this value leaves an equal record.
     */
    @JSONField(name = "intervalTime")
    private long intervalTime;
    @JSONField(name = "timeCursor")
    private long timeCursor;
    /**
     * Also not part of equals or hashCode.
     */
    private String extraContent;

    /**
     * Returns true only when channelId, userId, maxChannelMessageId, timeCursor and the update,
     * total and delete counts all match. userId is compared with Objects.equals, so two null ids
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ChannelMessageInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChannelMessageInfo that = (ChannelMessageInfo) o;
        return channelId == that.channelId
                && Objects.equals(userId, that.userId)
                && deleteMessageCount == that.deleteMessageCount
                && maxChannelMessageId == that.maxChannelMessageId
                && updateMessageCount == that.updateMessageCount
                && totalMessageCount == that.totalMessageCount
                && timeCursor == that.timeCursor;
    }

    public long getChannelId() {
        return channelId;
    }

    public int getDeleteMessageCount() {
        return deleteMessageCount;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public long getMaxChannelMessageId() {
        return maxChannelMessageId;
    }

    public long getTimeCursor() {
        return timeCursor;
    }

    public int getTotalMessageCount() {
        return totalMessageCount;
    }

    public int getUpdateMessageCount() {
        return updateMessageCount;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields that equals compares, so equal records get equal hash
        // codes, as hash-based collections require. Adding a field to only one of the two methods
        // breaks that.
        return Objects.hash(channelId, userId, deleteMessageCount, maxChannelMessageId,
                updateMessageCount, totalMessageCount, timeCursor);
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setDeleteMessageCount(int deleteMessageCount) {
        this.deleteMessageCount = deleteMessageCount;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMaxChannelMessageId(long maxChannelMessageId) {
        this.maxChannelMessageId = maxChannelMessageId;
    }

    public void setTimeCursor(long timeCursor) {
        this.timeCursor = timeCursor;
    }

    public void setTotalMessageCount(int totalMessageCount) {
        this.totalMessageCount = totalMessageCount;
    }

    public void setUpdateMessageCount(int updateMessageCount) {
        this.updateMessageCount = updateMessageCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
