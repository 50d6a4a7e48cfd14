/*
 * Plain mutable record of a topic summary, holding id, name, cover URL, join state, online count
 * and use count, with one getter and setter per field and no logic.
 */
package com.vv51.mvbox.repository.entities;

public class TopicNew {
    private String coverUrl;
    /**
     * Join state is an int code kept as given, with no range check.
     */
    private int joinState;
    /**
     * Int id, unlike the long ids used elsewhere in this package, so values above 2147483647
     * cannot be held.
     */
    private int topicId;
    private String topicName;
    private int topicOnlineCount;
    private int useCount;

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public int getJoinState() {
        return this.joinState;
    }

    public int getTopicId() {
        return this.topicId;
    }

    public String getTopicName() {
        return this.topicName;
    }

    public int getTopicOnlineCount() {
        return this.topicOnlineCount;
    }

    public int getUseCount() {
        return this.useCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicOnlineCount(int topicOnlineCount) {
        this.topicOnlineCount = topicOnlineCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
