/*
 * Runs once per refresh tick with the now-playing song and updates the landscape title. Once the
 * tick position passes 30 while needAddPlayTime is set, it sends a single request to increment the
 * song's play count; IncPlayTimeCallback logs the result.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.ArrayList;
import java.util.List;

class PlayTimeSubscriber extends FastSubscriber<Song> {
    final PlayerListener listener;
    final int position;

    PlayTimeSubscriber(PlayerListener playerListener, int i) {
        super();
        listener = playerListener;
        position = i;
    }

    @Override
    public void call(Song song) {
        listener.activity.landPlayerFragment.setTitle(song.getFileTitle());
        // The flag is cleared before the request, so later ticks send nothing until onPrepared
        // sets it again. For example, ticks at 20, 31 and 45 send one request, at 31.
        if (position > 30 && listener.activity.needAddPlayTime) {
            listener.activity.needAddPlayTime = false;
            List<Object> arraylist = new ArrayList<>();
            arraylist.add(song.toNet().getAVID());
            String s = listener.activity.conf.getAddPlayTimesTo30s(arraylist);
            HttpRequest httprequest = new HttpRequest(true, true, listener.activity);
            IncPlayTimeCallback incplaytimecallback = new IncPlayTimeCallback(this);
            httprequest.request(s, incplaytimecallback);
        }
    }
}
