/*
 * One topic type: a long id and a display name, held in plain mutable fields with matching getters
 * and setters.
 */
package com.vv51.mvbox.repository.entities;

public class TopicTypeBean {
    private long topicTypeId;
    private String topicTypeName;

    public long getTopicTypeId() {
        return topicTypeId;
    }

    public void setTopicTypeId(long topicTypeId) {
        this.topicTypeId = topicTypeId;
    }

    public String getTopicTypeName() {
        return topicTypeName;
    }

    public void setTopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }
}
