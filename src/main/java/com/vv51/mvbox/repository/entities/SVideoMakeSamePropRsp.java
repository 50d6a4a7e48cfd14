package com.vv51.mvbox.repository.entities;

import java.util.List;

/**
 * A page of the videos made with a sticker prop (sameStPropSmartVideoList): the videos, the cursor
 * of the next page and whether there is one, how many users used the prop, its song and the prop.
 * The field names are guesses (the server's answer is not in the tree).
 */
public class SVideoMakeSamePropRsp extends com.vv51.mvbox.repository.entities.http.Rsp {

    private List<SmallVideoInfo> smartVideos;
    private String cursor;
    private boolean hasMore;
    private long userCount;
    private SmartVideoSong song;
    private SVideoPropListInfo stProp;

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

    public long getUserCount() {
        return userCount;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    public SmartVideoSong getSong() {
        return song;
    }

    public void setSong(SmartVideoSong song) {
        this.song = song;
    }

    public SVideoPropListInfo getStProp() {
        return stProp;
    }

    public void setStProp(SVideoPropListInfo stProp) {
        this.stProp = stProp;
    }
}
