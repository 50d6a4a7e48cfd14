package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.module.Song;

/** Is handed a song whose server info was asked for (ServerTime): the loaded song, or null when none came. */
public interface SongReceiver {

    void receiveSong(Song song);
}
