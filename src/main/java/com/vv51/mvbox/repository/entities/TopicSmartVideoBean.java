/*
 * Pairs one SmallVideoInfo with the long id of its topic; the getter returns the stored object
 * itself, which is null until set.
 */
package com.vv51.mvbox.repository.entities;

public class TopicSmartVideoBean {
    private SmallVideoInfo smartVideoResult;
    private long topicId;

    public SmallVideoInfo getSmartVideoResult() {
        return smartVideoResult;
    }

    public void setSmartVideoResult(SmallVideoInfo smartVideoResult) {
        this.smartVideoResult = smartVideoResult;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
