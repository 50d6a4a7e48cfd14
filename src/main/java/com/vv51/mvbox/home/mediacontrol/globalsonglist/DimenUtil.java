package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import rx.Observable;

/** A page of the recommend pager as the recommend fragment drives the page shown now. */
public interface DimenUtil {

    void onPageDeselected();

    void setPlaying(boolean playing);

    void onPageProgress(int progress, int secondProgress);

    void onSongChecked();

    void hasNoCurrentSong();

    void resumeCurrentPage();

    void playSongCallback(Observable<GlobalSongItem> songItem, int progress);
}
