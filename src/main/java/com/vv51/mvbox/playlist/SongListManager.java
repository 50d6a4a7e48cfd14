/*
 * Builds a SongList for a played song: the song list comes from DBReader for form or local types,
 * or is the song alone when the type is other or no DBReader was found in init, and the current
 * index points at the song.
 */
package com.vv51.mvbox.playlist;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The list a played song belongs to, by the song's play-list type: a song form (7, 10) is read
 * with all its songs, local songs (4) with all the local songs; any other song plays alone.
 */
class SongListManager {

    private DBReader dbReader;
    private int listType;

    void init(ServiceFactory serviceFactory) {
        dbReader = serviceFactory.getServiceProvider(DBReader.class);
    }

    int getListType() {
        return listType;
    }

    Observable<SongList> getSongList(Song song) {
        // Kept so getListType reports the type of the last requested song.
        listType = song.getPlayListType();
        Observable<List<Song>> songs;
        if (dbReader != null && (listType == 7 || listType == 10)) {
            songs = dbReader.getAllByFormID(song.getFormID());
        } else if (dbReader != null && listType == 4) {
            songs = dbReader.getAllNativeSongs();
        } else {
            songs = Observable.just(single(song));
        }
        // Copied into a local so the mapping keeps this call's type even if a later call changes
        // listType.
        int type = listType;
        return songs.map(list -> toSongList(list, song, type));
    }

    SongList getByListType(Song song) {
        return toSongList(single(song), song, song.getPlayListType());
    }

    Observable<Boolean> nativeSongIsExist(Song song) {
        return Observable.just(song.isFileExists());
    }

    static List<Song> single(Song song) {
        List<Song> list = new ArrayList<>();
        list.add(song);
        return list;
    }

    static SongList toSongList(List<Song> songs, Song current, int listType) {
        SongList songList = new SongList();
        songList.setSongs(songs);
        songList.setListType(listType);
        // indexOf gives -1 when the song is not in the loaded list, and max turns that into index
        // 0, the first song.
        songList.setCurrentIndex(Math.max(0, songs.indexOf(current)));
        return songList;
    }
}
