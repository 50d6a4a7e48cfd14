package com.vv51.mvbox.module;

public class HightSongInfo {
    private Song song;

    public void setSong(Song song) {
        this.song = song;
    }
}
