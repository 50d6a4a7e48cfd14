package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.module.Song;

/** The music tab's view of the global player: its current song, and the tab's prompt dialog. */
public final class AccompanyContract {

    private static final AccompanyContract INSTANCE = new AccompanyContract();

    private AccompanyContract() {
    }

    public static AccompanyContract getInstance() {
        return INSTANCE;
    }

    /** The song the global player holds now; null when there is none. */
    public Song getCurrentSong() {
        return GlobalSongListManager.getInstance().getCurrentSong().getSong();
    }

    /** Shows the music tab's dialog if one is due; no such dialog is in the tree, so none is shown. */
    public boolean tryShowDialog() {
        return false;
    }
}
