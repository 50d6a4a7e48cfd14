package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** The host of the global song list pages, which the lyric pager's adapter hands to its pages. */
public interface PlayerCallback {
}
