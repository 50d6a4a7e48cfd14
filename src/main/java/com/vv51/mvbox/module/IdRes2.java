package com.vv51.mvbox.module;

/**
 * The saved play state: whose it is, the state and the album playing (sharedoperate's
 * SharedPrePlayState stores and loads it).
 */
public class IdRes2 {
    private String userId;
    private int playState;
    private String albumName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
