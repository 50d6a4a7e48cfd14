package com.vv51.mvbox.repository.entities;

public class TopicTypeBean {
    private String topicTypeName;

    public String getTopicTypeName() {
        return topicTypeName;
    }

    public void setTopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }
}
