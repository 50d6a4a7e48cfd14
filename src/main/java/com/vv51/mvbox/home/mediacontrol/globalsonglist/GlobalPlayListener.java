package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** The player's volume and buffered progress, as the lyric page shows them on its control. */
public interface GlobalPlayListener {

    void setVolumeLevel(int level);

    void setSecondaryProgress(int secondProgress);
}
