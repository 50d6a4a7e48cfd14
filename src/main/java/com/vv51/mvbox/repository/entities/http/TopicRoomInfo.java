package com.vv51.mvbox.repository.entities.http;

public class TopicRoomInfo {
    private long pageId;

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }
}
