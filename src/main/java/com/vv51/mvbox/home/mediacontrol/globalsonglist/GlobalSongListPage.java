package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.content.Intent;

/** The song list page GlobalSongListActivity shows and binds to the player service. */
public interface GlobalSongListPage {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The pager type the page shows now. */
    GlobalSongListFragment.PagerType getPagerType();
}
