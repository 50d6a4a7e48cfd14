package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.NetSong;

import java.util.List;

/** A page of the account's downloaded songs kept by the server (the list's field name is a guess). */
public class DownSongListRsp extends Rsp {
    private List<NetSong> songList;

    public List<NetSong> getSongList() {
        return songList;
    }

    public void setSongList(List<NetSong> songList) {
        this.songList = songList;
    }
}
