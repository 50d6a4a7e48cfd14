package com.vv51.mvbox.player.record.save;

/** The save page's play control (its progress bar) as the page's other views read it. */
public interface PlayControlView {

    /** How far the recording has played, in seconds. */
    int getProgress();
}
