package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;

public class TopicSmartVideoBean {
    private HomePageResultRsp smartVideoResult;
    private long topicId;

    public HomePageResultRsp getSmartVideoResult() {
        return smartVideoResult;
    }

    public void setSmartVideoResult(HomePageResultRsp smartVideoResult) {
        this.smartVideoResult = smartVideoResult;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
