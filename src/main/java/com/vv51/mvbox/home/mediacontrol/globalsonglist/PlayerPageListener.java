package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** What the recommend page's play control asks of its page. */
public interface PlayerPageListener {

    void setControlProgress(int progress);

    void playPrevious();

    void playNext();

    void playLast();

    void showSongListDialog();
}
