package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import rx.Observable;

/**
 * A page of the global song list (the lyric, recommend and my pages), as GlobalSongListFragment
 * drives it: which song to show and play, the player's progress and play state, removals.
 */
public interface ResponseChecker {

    /** Shows the song the observable emits, at the given play position. */
    void showSongsAt(Observable<GlobalSongItem> songItems, int position);

    /** Shows the song that is now playing; autoPlay when the player changed it by itself. */
    void updatePlayingSong(Observable<GlobalSongItem> songItems, int position, boolean autoPlay);

    boolean isEmpty();

    void onSongChecked(GlobalSongItem item);

    void setProgress(int total, int position);

    void setPlayingState(boolean isPlaying);

    void pauseAll();

    void onSongRemoved(GlobalSongItem item);

    /** Pages without a loading state have nothing to reset. */
    default void resetLoading() {
    }

    /** Pages without an empty layout of their own show nothing. */
    default void showEmptyLayout() {
    }

    /** Shows or hides the page's play control (a View visibility); pages without one ignore it. */
    default void setControlVisible(int visible) {
    }

    /** The page's tag in the statistics; empty for pages that report none. */
    default String getPageTag() {
        return "";
    }
}
