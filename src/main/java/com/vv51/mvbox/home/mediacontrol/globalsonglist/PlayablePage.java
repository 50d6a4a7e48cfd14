package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** A page of the recommend pager, paused when left and resumed when its song plays again. */
public interface PlayablePage {

    void pausePlayback();

    void resumePlayback();
}
