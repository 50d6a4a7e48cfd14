package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoSong;

import java.util.List;

/**
 * A page of the videos made with a song (makeSameList): the videos, the cursor of the next page
 * and whether there is one, and the song. The field names are guesses, as the sticker prop's
 * page has them (the server's answer is not in the tree).
 */
public class SVideoMakeSameRsp extends Rsp {
    private List<SmallVideoInfo> smartVideos;
    private String cursor;
    private boolean hasMore;
    private SmartVideoSong song;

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

    public SmartVideoSong getSong() {
        return song;
    }

    public void setSong(SmartVideoSong song) {
        this.song = song;
    }
}
