package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Song;

/** The speech page of the discover player (page 1 of its pager). */
public interface SpeechFragment {

    /** What the player hands its speech page. */
    class Host {
        public BaseFragmentActivity activity;
        public Callback callback;
        public Song song;
    }

    /** What the speech page asks of the player. */
    interface Callback {
    }

    void setHost(Host host);

    void setRefreshEnabled(boolean enabled);

    void setFollowState(boolean followed);

    void setSemiFollow(boolean followed);

    void updateFollowRelation(int relation);

    void updateSemiRelation(int relation);

    void resetSongState();

    boolean isSpeechPlaying();

    /** Clears what the page shows of the last work (a new work plays). */
    void resetSpeech();

    /** Shows the speech of the work just bound. */
    void refreshSpeech();

    void setGiftShowEnabled(boolean enabled);
}
