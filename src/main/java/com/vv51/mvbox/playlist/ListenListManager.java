package com.vv51.mvbox.playlist;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.service.ServiceFactory;

/** The list of a song played from the listen page: the song plays on its own. */
class ListenListManager {

    void init(ServiceFactory serviceFactory) {
    }

    SongList getListenList(Song song) {
        return SongListManager.toSongList(SongListManager.single(song), song, song.getPlayListType());
    }
}
