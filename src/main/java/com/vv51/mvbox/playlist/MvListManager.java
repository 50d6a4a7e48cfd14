package com.vv51.mvbox.playlist;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.service.ServiceFactory;

import rx.Observable;

/** The list of a played MV: the MV plays on its own. */
class MvListManager {

    void init(ServiceFactory serviceFactory) {
    }

    Observable<SongList> getMvList(Song song) {
        return Observable.just(SongListManager.toSongList(SongListManager.single(song), song, song.getPlayListType()));
    }
}
