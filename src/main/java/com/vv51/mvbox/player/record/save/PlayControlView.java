package com.vv51.mvbox.player.record.save;

/** The save page's play control (its button, progress bar and times) as its presenter and the page's other views use it. */
public interface PlayControlView {

    /** How far the recording has played, in seconds. */
    int getProgress();

    /** The recording's length, in seconds. */
    void updateDuration(int time);

    /** The played time, in milliseconds. */
    void updatePlayTime(int time);

    /** Shows the button of the state: pause while playing, play otherwise. */
    void refreshPlayControl(boolean isPlaying);

    void onPlayComplete();

    void setPresenter(PlayControlPresenter presenter);
}
