package com.vv51.mvbox.musicbox;

/** The album detail page's presenter. */
public interface AlbumDetailPresenter {
    /** The page is showing: the album's head. */
    void start();

    /** first: the album's songs; else the next page (the album comes in one answer: none). */
    void loadSongs(boolean first);

    void onCoverClick();

    void onSingerClick();
}
