/*
 * Holds songs as a raw List, so its element type is unchecked and callers must cast each element.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class MusicBoxListRsp extends Rsp {
    private List songs;

    public List getSongs() {
        return songs;
    }

    public void setSongs(List songs) {
        this.songs = songs;
    }
}
