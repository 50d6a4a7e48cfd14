/*
 * Decides how a loaded Spaceav is bound to the activity. If the song or Spaceav is missing, or
 * their AVIDs differ, it binds the Spaceav directly and reports the entrance if pending. On a
 * match, it copies the song into the Spaceav and fetches the scheduler's list so
 * SongInfoSubscriber can finish the binding.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;

import rx.android.schedulers.AndroidSchedulers;

class SpaceavSongSubscriber extends FastSubscriber<Song> {
    final SpaceavCallback callback;
    final Spaceav spaceav;

    SpaceavSongSubscriber(SpaceavCallback spaceavcallback, Spaceav spaceav1) {
        super();
        callback = spaceavcallback;
        spaceav = spaceav1;
    }

    @Override
    public void call(Song song) {
        // In this branch spaceav may be null. bindSong and isAcceptableSpaceav receive it as is,
        // while reporting and refreshFollowState are skipped for null.
        if (song == null || spaceav == null || !spaceav.getAVID().equals(song.toNet().getAVID())) {
            if (callback.activity.reportPending && spaceav != null && callback.activity.entrance != -1) {
                StatReporter4.reportPlayEntrance(spaceav.getAVID(), spaceav.getKSCSongID(), spaceav.getName(), spaceav.getUserID(), spaceav.getFileURL(), callback.activity.entrance, callback.activity.extraStr);
                callback.activity.reportPending = false;
            }

            callback.activity.workFragment.bindSong(spaceav);

            callback.activity.clearLocalTrackFields();
            callback.activity.showGuide(song, callback.activity.isAcceptableSpaceav(spaceav));
            callback.activity.updateCoverByType();
            if (spaceav != null) {
                callback.activity.refreshFollowState();
            }

        } else {
            // On a match, entrance reporting and fragment binding are left to SongInfoSubscriber,
            // which also checks the list's current song.
            spaceav.toSong(song);
            callback.activity.m_Scheudler.getListSongs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SongInfoSubscriber(this, song));
        }
    }
}
