package com.vv51.mvbox.repository.entities;

/**
 * A page of the videos made with a sticker prop (sameStPropSmartVideoList): the videos, the cursor
 * of the next page and whether there is one, how many users used the prop, its song and the prop.
 * The field names are guesses (the server's answer is not in the tree).
 */
public class SVideoMakeSamePropRsp extends com.vv51.mvbox.repository.entities.http.SmartVideoPageRsp {

    private long userCount;
    private SmartVideoSong song;
    private SVideoPropListInfo stProp;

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
