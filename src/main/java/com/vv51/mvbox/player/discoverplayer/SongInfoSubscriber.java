/*
 * Completes binding a loaded Spaceav after SpaceavSongSubscriber has matched its AVID to the
 * playing song. It takes the list's song at the current index and, if it is not equal to the
 * matched song but has the same AVID, copies it into the Spaceav. It then reports the play
 * entrance if pending, binds the Spaceav to the work fragment, and refreshes speech. Last, it
 * updates track fields, guide, cover and follow state.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;

class SongInfoSubscriber extends FastSubscriber<SongList> {
    final SpaceavSongSubscriber subscriber;
    final Song song;

    SongInfoSubscriber(SpaceavSongSubscriber spaceavsongsubscriber, Song song1) {
        super();
        subscriber = spaceavsongsubscriber;
        song = song1;
    }

    @Override
    public void call(SongList songList) {
        Song song1 = songList.getSongs().get(songList.getCurrentIndex());
        if (!song.equals(song1) &&
                song.toNet().getAVID().equals(song1.toNet().getAVID())) {
            // Logs the Spaceav name and the list song's title before the Spaceav is overwritten
            // from that song.
            subscriber.callback.activity.logger.info((new StringBuilder()).append("info:").append(subscriber.spaceav.getName()).append("tempSong").append(song1.getFileTitle()).toString());
            subscriber.spaceav.toSong(song1);
        }
        // reportPending is set by PreparedSubscriber and cleared after one report, so the entrance
        // is sent at most once per prepare. An entrance of -1 suppresses it and leaves the flag
        // set.
        if (subscriber.callback.activity.reportPending && subscriber.callback.activity.entrance != -1) {
            StatReporter4.reportPlayEntrance(subscriber.spaceav.getAVID(), subscriber.spaceav.getKSCSongID(), subscriber.spaceav.getName(), subscriber.spaceav.getUserID(), subscriber.spaceav.getFileURL(), subscriber.callback.activity.entrance, subscriber.callback.activity.extraStr);
            subscriber.callback.activity.reportPending = false;
        }

        subscriber.callback.activity.workFragment.bindSong(subscriber.spaceav);
        subscriber.callback.activity.speechFragment.refreshSpeech();

        subscriber.callback.activity.clearLocalTrackFields();
        subscriber.callback.activity.applySpaceav(subscriber.spaceav);
        subscriber.callback.activity.showGuide(song, subscriber.callback.activity.isAcceptableSpaceav(subscriber.spaceav));
        subscriber.callback.activity.updateCoverByType();
        subscriber.callback.activity.refreshFollowState();

    }
}
