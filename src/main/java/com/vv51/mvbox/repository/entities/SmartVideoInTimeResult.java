package com.vv51.mvbox.repository.entities;

public class SmartVideoInTimeResult {
    private String inTimeTip;
    private int findOraginalOrNot;
    private long topicId;
    private String topicName;

    public String getInTimeTip() {
        return inTimeTip;
    }

    public void setInTimeTip(String inTimeTip) {
        this.inTimeTip = inTimeTip;
    }

    public int getFindOraginalOrNot() {
        return findOraginalOrNot;
    }

    public void setFindOraginalOrNot(int findOraginalOrNot) {
        this.findOraginalOrNot = findOraginalOrNot;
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
}
