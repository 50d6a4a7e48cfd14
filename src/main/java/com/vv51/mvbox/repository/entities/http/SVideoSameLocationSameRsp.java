package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/**
 * A page of the videos shot at the same place as a video (sameLocationList): the videos, the cursor
 * of the next page and whether there is one, the place and how often its videos were played. The
 * field names are guesses (the server's answer is not in the tree).
 */
public class SVideoSameLocationSameRsp extends Rsp {

    private List<SmallVideoInfo> smartVideos;
    private String cursor;
    private boolean hasMore;
    private SmartVideoLocation location;
    private long readCount;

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

    public SmartVideoLocation getLocation() {
        return location;
    }

    public void setLocation(SmartVideoLocation location) {
        this.location = location;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }
}
