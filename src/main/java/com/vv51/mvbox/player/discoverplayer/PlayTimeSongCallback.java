/*
 * Runs on each progress refresh with the now-playing song. It updates the landscape player's
 * title. Once the position passes 30 while the session flag set in onPrepared is still on, it
 * clears the flag and sends one play-count increment request for the song's AV ID.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.ArrayList;
import java.util.List;

class PlayTimeSongCallback extends FastSubscriber<Song> {
    final int position;
    final PlayerCallback playerCallback;

    PlayTimeSongCallback(PlayerCallback playerCallback2, int position) {
        this.playerCallback = playerCallback2;
        this.position = position;
    }

    @Override
    public void call(Song song) {
        this.playerCallback.fragment.landPlayerFragment.setTitle(song.getFileTitle());
        // Count the play once per session after 30 seconds of playback
        if (this.position > 30 && this.playerCallback.fragment.m_bSessionActive) {
            // The flag is cleared before the request so later refreshes do not send again; for
            // example, position 31 sends, and 32 onward do not until onPrepared sets the flag
            // again.
            this.playerCallback.fragment.m_bSessionActive = false;
            List<Object> arrayList = new ArrayList<>();
            arrayList.add(song.toNet().getAVID());
            // The request address is built by the fragment's config from a one-element list
            // holding the AV ID.
            String addPlayTimesTo30s = this.playerCallback.fragment.conf.getAddPlayTimesTo30s(arrayList);
            new HttpRequest(true, true, this.playerCallback.fragment.getContext()).request(addPlayTimesTo30s, new FeedIncPlayTimeCallback(this));
        }
    }
}
