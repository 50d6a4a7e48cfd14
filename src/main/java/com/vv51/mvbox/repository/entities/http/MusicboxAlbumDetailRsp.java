package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;

import java.util.List;

/** An album's detail: the album and its songs, net songs in their bean form (JSON names guessed). */
public class MusicboxAlbumDetailRsp extends Rsp {
    private MusicboxAlbumBean album;
    private List<NetSong> songs;

    public MusicboxAlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(MusicboxAlbumBean album) {
        this.album = album;
    }

    public List<NetSong> getSongs() {
        return songs;
    }

    public void setSongs(List<NetSong> songs) {
        this.songs = songs;
    }
}
