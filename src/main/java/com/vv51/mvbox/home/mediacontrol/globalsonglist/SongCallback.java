package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** Is handed the song that is to play next (the music scheduler's song filter, the play lists). */
public interface SongCallback<T> {

    void setPendingSong(T song);
}
