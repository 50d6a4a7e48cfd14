package com.vv51.mvbox.repository.entities;

public class TopicBean {
    private long topicId;
    private String name;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
