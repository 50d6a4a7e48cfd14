package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/**
 * Where a song list page is shown: the home music tab or the global play panel.
 */
public enum SongFromType {
    HOME_SONG_TAB,
    GLOBAL_PLAY
}
