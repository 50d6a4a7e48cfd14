package com.vv51.mvbox.home.mediacontrol.music;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;

/** A listener of the global play list while a song list sheet is shown: the host screen and a song deleted from the list. */
public interface PlayControlCallback {

    BaseFragmentActivity getBaseFragmentActivity();

    void deleteItem(GlobalSongItem item, int position);
}
