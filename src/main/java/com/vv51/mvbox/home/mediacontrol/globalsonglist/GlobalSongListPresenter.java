package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.view.View;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Drives the global song list screen from GlobalSongListManager: the play list as items, the song
 * playing now and its position, and a refresh of the screen's current song whenever the play list
 * changes while the presenter is started.
 */
public class GlobalSongListPresenter {

    private final SongListView view;
    private final GlobalSongListManager manager = GlobalSongListManager.getInstance();
    private Subscription listSubscription;
    private boolean dataReady;
    private boolean refreshOnResume;
    private boolean autoShow;

    public GlobalSongListPresenter(SongListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void start() {
        stop();
        listSubscription = manager.observeSongList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songList -> view.onItemChanged(getCurrentSong()), e -> { });
    }

    public void stop() {
        if (listSubscription != null) {
            listSubscription.unsubscribe();
            listSubscription = null;
        }
    }

    public void destroy() {
        stop();
    }

    /** Reads the stored play list. */
    public void prepare() {
        manager.prepare();
    }

    public void refreshData() {
        manager.refreshPlayList();
    }

    public GlobalSongItem getCurrentSong() {
        return manager.getCurrentSong();
    }

    public Observable<GlobalSongItem> getCurrentSongChanges() {
        return manager.observeCurrentSong();
    }

    /** The play position, in milliseconds, of the song playing now. */
    public int getCurrentPosition() {
        return manager.getPosition();
    }

    /** The play list's songs as items (empty while none is stored). */
    public Observable<List<GlobalSongItem>> getSongs() {
        return Observable.defer(() -> {
            List<GlobalSongItem> items = new ArrayList<>();
            SongList songList = manager.getCurrentSongList();
            if (songList != null && songList.getSongs() != null) {
                for (Song song : songList.getSongs()) {
                    items.add(new GlobalSongItem(song, manager));
                }
            }
            return Observable.just(items);
        });
    }

    /** The visibility of the pages' play control: shown while there is a song to control. */
    public int getPlaybackMode() {
        GlobalSongItem current = getCurrentSong();
        return current != null && current.getSong() != null ? View.VISIBLE : View.GONE;
    }

    public boolean isPlaying() {
        return manager.isPlaying();
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    public void setRefreshOnResume(boolean refreshOnResume) {
        this.refreshOnResume = refreshOnResume;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }
}
