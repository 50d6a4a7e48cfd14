package com.vv51.mvbox.player.record.save;

/** The save page's playback of the recording as its play control drives it (seek times in seconds). */
public interface PlayControlPresenter {

    boolean isPlaying();

    /** Plays when paused, pauses when playing. */
    void togglePlay();

    void onStartSeek();

    void onSeeking(int second);

    void onStopSeek(int second);

    /** Shows the control the playback's state again (the page back in front). */
    void resume();
}
