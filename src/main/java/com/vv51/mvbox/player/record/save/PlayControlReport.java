package com.vv51.mvbox.player.record.save;

/** Where the save page's play control reports a tap of its play button. */
public interface PlayControlReport {

    /** playing: the state after the tap. */
    void reportPlayClick(boolean playing);
}
