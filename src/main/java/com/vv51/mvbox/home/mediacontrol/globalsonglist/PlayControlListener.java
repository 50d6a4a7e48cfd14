package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** What the lyric page's play control asks of its page. */
public interface PlayControlListener {

    void pausePlayback();

    void playNext();

    void playPrevious();

    void showBottomSongList();
}
