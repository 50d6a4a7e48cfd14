package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** The global play list's service, which the song list page is bound to while it is shown. */
public interface PlayerService {

    void bindPage(GlobalSongListPage page);

    void unbindPage(GlobalSongListPage page);
}
