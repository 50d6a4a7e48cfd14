package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** A page of the lyric pager that is paused when the user leaves it. */
public interface PausablePage {

    void pauseAll();
}
