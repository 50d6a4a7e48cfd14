/*
 * Parcelable callback that receives the LyricsController once a lyric view has been created.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.os.Parcelable;

import com.vv51.mvbox.player.ksc.texture.LyricsController;

public interface GlobalSongLyricContainer$IOnCreateListener extends Parcelable {

    void onLyricCreated(LyricsController lyricController);
}
