package com.vv51.mvbox.playlist;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The songs of the current search; nothing is searched until a search page fills it. */
class FindListManager {

    private final List<Song> songs = new ArrayList<>();

    void init(ServiceFactory serviceFactory) {
    }

    Observable<List<Song>> getFindList(int pos) {
        return Observable.just(new ArrayList<>(songs));
    }
}
