/*
 * Declares the music scheduler service: the current song list, its MediaPlayerCore and play mode,
 * and the listeners told of what it plays. A screen sets it up with init, then drives it with
 * playSong, next, last and pauseResume. MediaPlayerUtil calls init(3, activity) only while isInit
 * is false. Queries come in two forms, an rx Observable and a direct Async getter.
 */
package com.vv51.mvbox.media.controller;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongCallback;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.service.ServiceLifecycle2;

import ctrl.CtrlEvent;

/**
 * The program's music scheduler service: the song list being played, its player core, the play
 * mode, and the screens' callbacks (MusicScheudlerImpl).
 */
public interface IMusicScheudler extends ServiceLifecycle2 {

    /** The screen playing through the scheduler (one at a time, see setCallback). */
    interface Callback {
        boolean needRefresh();

        void onActivityResume(int vocalIdFunc, boolean trackStatus);

        void onCache(int percent);

        void onChanged(int position);

        void onChangedTrack(int vocalIdFunc, boolean trackStatus, boolean invokeChangeTrack);

        void onError(int errorCode);

        void onMediaTypeChange(int mediaType);

        void onOtherStatus(int status);

        void onPlayStateChange(int state);

        void onPrepared(int duration, int vocalIdFunc, boolean trackStatus);

        void onRefresh(int position, int duration);

        void onSeekComplete();

        /**
         * These defaults let a screen implement only the abstract methods; onVideoSizeChange
         * answers false unless overridden.
         */
        default void onChanged(Song song, int position) {
        }

        default void onComplete() {
        }

        default boolean onVideoSizeChange(int width, int height) {
            return false;
        }
    }

    /**
     * Adds no methods to Callback; it only gives the type another name.
     */
    interface SchedulerCallback extends Callback {
    }

    /** A listener of what any screen plays (addPlayCallback); each method is optional. */
    interface PlayCallback {
        default void onComplete() {
        }

        default void onError(int errorCode) {
        }

        default void onPlayerStateChanged(int state, boolean preState) {
        }

        default void onSongChanged(Song song, int position) {
        }

        default void onRefresh(int position) {
        }

        default void onVideoSizeChange(int width, int height) {
        }
    }

    void judgeOtherPlayerPlaying(String playUrl);

    void addPlayCallback(PlayCallback playCallback);

    void removePlayCallback(PlayCallback playCallback);

    /**
     * MediaPlayerUtil calls it only with a non-null song, after init when the scheduler was not
     * yet set up.
     */
    void playSong(Song song);

    void next();

    /** next, for the given switch reason (GlobalSongListManager.MANUAL_SWITCH). */
    default void next(int switchReason) {
        // The default drops the switch reason and does the same as next(); an implementation that
        // uses the reason must override it.
        next();
    }

    void next(SongCallback<Song> songCallback);

    void last();

    /** last, for the given switch reason (GlobalSongListManager.MANUAL_SWITCH). */
    default void last(int switchReason) {
        // Same as next(int): the reason is dropped unless overridden.
        last();
    }

    void last(SongCallback<Song> songCallback);

    void init(Callback callback);

    /**
     * MediaPlayerUtil passes null for activity when its context is not a BaseFragmentActivity, so
     * implementations must accept null here.
     */
    void init(int mode, BaseFragmentActivity activity);

    void setCallback(Callback callback);

    Callback getCallback();

    void setCanCachePlay(int scene, boolean allow);

    MediaPlayerCore findPlayer(Song song);

    void onAcitivtyStop();

    boolean pauseResume();

    boolean pauseResume(boolean isPausePlay);

    boolean resume();

    void setPlayMode(int playMode);

    int getPlayMode();

    rx.Observable<SongList> getListSongs();

    SongList getListSongsAsync();

    rx.Observable<Song> getSong();

    Song getSongAsync();

    rx.Observable<Spaceav> getCurSpaceInfo();

    rx.Observable<Boolean> canNext();

    rx.Observable<Boolean> canLast();

    /**
     * MediaPlayerUtil checks this before init, so a scheduler already set up keeps its mode and
     * activity instead of being initialised again.
     */
    boolean isInit();

    void setServiceFactory(com.vv51.mvbox.service.ServiceFactory serviceFactory);

    void setSongFilter(SongCallback<Song> songFilter);

    MediaPlayerCore getPlayer();

    void release();

    void onActivityResume(int initMode, Callback callback);

    int getInitMode();

    void setPlayRootView(View view);

    void selectEffect(CtrlEvent effectEvents);

    int changeTrack();

    void notifyPlayerNotiClose();

    void preparePlay(Song song, View rootView, Callback callback);
}
