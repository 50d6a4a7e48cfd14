package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/**
 * A page of short videos asked for by cursor (the make-same and same-place lists): the videos, the
 * cursor of the next page and whether there is one. The field names are guesses (the server's
 * answers are not in the tree).
 */
public class SmartVideoPageRsp extends Rsp {
    private List<SmallVideoInfo> smartVideos;
    private String cursor;
    private boolean hasMore;

    public List<SmallVideoInfo> getSmartVideos() {
        return smartVideos;
    }

    public void setSmartVideos(List<SmallVideoInfo> smartVideos) {
        this.smartVideos = smartVideos;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
