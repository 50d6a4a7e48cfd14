/*
 * Pairs an int total with a list of Song on top of the Rsp fields. The total is stored separately
 * and is never computed from the list, so it need not equal songs.size().
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.Song;
import java.util.List;

public class MusicSongRsp extends Rsp {
    private int total;
    private List<Song> songs;

    public int getTotal() {
        return total;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }
}
