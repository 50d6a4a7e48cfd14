/*
 * Matches the now-playing song against a loaded Spaceav and updates the player's song info and
 * background. If the AV IDs match, it fills the song from the Spaceav and defers the rest to
 * SongInfoQueueCallback with the scheduler's current list. Otherwise it reports a pending play
 * start and refreshes directly.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;

import rx.android.schedulers.AndroidSchedulers;

class NowSongCallback extends FastSubscriber<Song> {
    final FeedSpaceavCallback spaceavCallback;
    final Spaceav spaceavItem;

    NowSongCallback(FeedSpaceavCallback spaceavCallback2, Spaceav spaceav) {
        this.spaceavCallback = spaceavCallback2;
        this.spaceavItem = spaceav;
    }

    @Override
    public void call(Song song) {
        Song song2 = song;
        if (song2 != null) {
            Spaceav spaceav = this.spaceavItem;
            // Example: when the Spaceav and the song share an AV ID, the song is filled from the
            // Spaceav and the method returns here, so the stat report below is left to
            // SongInfoQueueCallback.
            if (spaceav != null && spaceav.getAVID().equals(song2.toNet().getAVID())) {
                this.spaceavItem.toSong(song2);
                this.spaceavCallback.fragment.musicScheduler.getListSongs().observeOn(AndroidSchedulers.mainThread()).subscribe(new SongInfoQueueCallback(this, song2));
                return;
            }
        }
        // Reached when the song is null or the IDs differ. pendingLoad is cleared after reporting,
        // so one play start is reported per preparation, and an entrance of -1 suppresses the
        // report.
        if (this.spaceavCallback.fragment.pendingLoad && this.spaceavItem != null && this.spaceavCallback.fragment.entrance != -1) {
            StatReporter4.reportPlayStart(this.spaceavItem.getAVID(), this.spaceavItem.getKSCSongID(), this.spaceavItem.getName(), this.spaceavItem.getUserID(), this.spaceavItem.getFileURL(), this.spaceavCallback.fragment.entrance, this.spaceavCallback.fragment.extraStr);
            this.spaceavCallback.fragment.pendingLoad = false;
        }
        this.spaceavCallback.fragment.refreshSongInfo();
        if (this.spaceavItem != null) {
            // The background is built from a new Song made by toSong(null), not from the
            // now-playing song, which did not match.
            this.spaceavCallback.fragment.setupSpaceBackground(this.spaceavItem.toSong(null), this.spaceavItem);
        }
    }
}
