package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.os.Parcelable;

/**
 * Implementations must also provide the Parcelable methods.
 */
public interface GlobalSongLyricContainer$IOnCreateListener extends Parcelable {

    void onLyricCreated(LyricController lyricController);
}
