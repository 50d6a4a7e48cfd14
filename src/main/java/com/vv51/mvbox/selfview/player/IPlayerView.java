/*
 * Defines a player view that plays a Song, refreshes from a Spaceav, exposes its IMusicScheudler
 * and follows the host's lifecycle calls; OnPlayerListener adds a ready-scheduler hook on top of
 * the scheduler's own callbacks.
 */
package com.vv51.mvbox.selfview.player;

import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;

public interface IPlayerView {

    void setOnPlayerListener(OnPlayerListener onPlayerListener);

    IMusicScheudler getScheudler();

    void playSong(Song song);

    void refresh(Spaceav spaceav);

    void onRefreshSong(Song playingSong);

    void onCreate();

    void onDestroy();

    void onResume();

    void onStop();

    void pause();

    interface OnPlayerListener extends IMusicScheudler.SchedulerCallback{

        void onInitPlayerComplete(IMusicScheudler scheudler);

    }
}
