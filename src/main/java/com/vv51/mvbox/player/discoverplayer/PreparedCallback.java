/*
 * Finishes setting up the discover player once the prepared song arrives on the main thread. It
 * adopts the song as current when none is set or it is the same object, syncs song info and
 * resumes a paused player unless a pause is kept or requested. It initialises progress on the
 * first page and the landscape player and toggles the player holder by song type. It reports how
 * long the previous song stayed, records the new one, loads gifts and tracks sliding. songState
 * carries the previous song and its start time from one preparation to the next.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.text.TextUtils;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;

class PreparedCallback extends FastSubscriber<Song> {
    final int position;
    final int duration;
    final PlayerCallback playerCallback;

    PreparedCallback(PlayerCallback playerCallback2, int position, int duration) {
        this.playerCallback = playerCallback2;
        this.position = position;
        this.duration = duration;
    }

    /**
     * consumeFirstRun is not called when the first page is missing or inactive.
     */
    private void updatePlaybackView() {
        if (this.playerCallback.fragment.firstPage != null && this.playerCallback.fragment.firstPage.isActive()) {
            FeedDiscoverPlayerFragment feedDiscoverPlayerFragment = this.playerCallback.fragment;
            feedDiscoverPlayerFragment.trackSliding(false, feedDiscoverPlayerFragment.consumeFirstRun());
        }
    }

    @Override
    public void call(Song song) {
        Song song2 = song;
        if (song2 == null) {
            this.playerCallback.fragment.log.error("onPrepared song is null");
            return;
        }
        Song currentSong = this.playerCallback.fragment.getCurrentSong();
        // This is an identity comparison: a different Song object, even one for the same work,
        // leaves the current song unchanged and skips the info sync.
        if (currentSong == null || currentSong == song2) {
            this.playerCallback.fragment.setCurrentSong(song2);
            String kscSongID = this.playerCallback.fragment.currentSong.toNet().getKscSongID();
            // An empty KSC song ID skips syncing.
            if (!TextUtils.isEmpty(kscSongID)) {
                this.playerCallback.fragment.syncSongInfo(song2, kscSongID);
            }
        }
        // The player is re-read from the scheduler on each preparation, and a null player is shown
        // with updatePlayState(false).
        this.playerCallback.fragment.player = this.playerCallback.fragment.musicScheduler.getPlayer();
        if (this.playerCallback.fragment.player != null) {
            // Resumes only when no song change is flagged, the player is not playing and the
            // player fragment neither keeps it paused nor has a pause requested.
            if (!this.playerCallback.fragment.songChanged && !this.playerCallback.fragment.player.isPlaying() && !this.playerCallback.fragment.playerFragment.shouldKeepPaused() && !this.playerCallback.fragment.playerFragment.isPauseRequested()) {
                this.playerCallback.fragment.musicScheduler.pauseResume();
                FeedDiscoverPlayerFragment feedDiscoverPlayerFragment = this.playerCallback.fragment;
                feedDiscoverPlayerFragment.updatePlayState(!feedDiscoverPlayerFragment.player.isPlaying());
            }
        } else {
            this.playerCallback.fragment.updatePlayState(false);
            this.playerCallback.fragment.log.info("onPrepared pauseState");
        }
        // Stores the position that onPrepared received, not the player's current position, which
        // is used only for the first page's position below.
        this.playerCallback.fragment.firstPageCallbacks.position = this.position;
        if (this.playerCallback.fragment.firstPage != null) {
            this.playerCallback.fragment.firstPage.initProgress(this.duration, 0);
            if (this.playerCallback.fragment.player != null) {
                this.playerCallback.fragment.firstPage.updatePosition(this.playerCallback.fragment.player.getCurPos(), true);
            }
        }
        this.playerCallback.fragment.firstPageCallbacks.song = song2;
        this.playerCallback.fragment.secondPageCallbacks.song = song2;
        if (this.playerCallback.fragment.firstPage != null) {
            this.playerCallback.fragment.firstPage.onPrepared();
        }
        this.playerCallback.fragment.landPlayerFragment.resetProgress(this.duration, 0);
        this.playerCallback.fragment.landPlayerFragment.setTitle(this.playerCallback.fragment.getCurrentSong().getFileTitle());
        this.playerCallback.fragment.pendingLoad = true;
        this.playerCallback.fragment.refreshSongState();
        // Net song type 4 shows the player holder and closes the background picture; every other
        // type hides the holder.
        if (this.playerCallback.fragment.getCurrentSong().toNet().getNetSongType() == 4) {
            this.playerCallback.fragment.showPlayerHolder();
            this.playerCallback.fragment.backgroundView.closeBackgroundPic();
        } else {
            this.playerCallback.fragment.hidePlayerHolder();
        }
        this.playerCallback.fragment.enterFullPlayer();
        this.playerCallback.fragment.hideFillLayout();
        // The stay time is the gap between now and the previous preparation, since
        // songState.position holds a millisecond timestamp, not a play position. Example: prepared
        // at 1,000,000 and the next preparation at 1,045,000 reports 45,000.
        long currentTimeMillis = System.currentTimeMillis();
        if (this.playerCallback.fragment.songState.song != null) {
            int exFileType = this.playerCallback.fragment.songState.song.toNet().getExFileType();
            // ExFileType 0 reports MV stay for net type 5 or audio stay for type 4. ExFileType 1
            // reports ex-MV stay only for type 5. Other combinations report nothing.
            if (exFileType != 0) {
                if (exFileType == 1 && this.playerCallback.fragment.songState.song.toNet().getNetSongType() == 5) {
                    StatReporter4.reportExMvStayTime(this.playerCallback.fragment.songState.song.toNet().getAVID(), currentTimeMillis - this.playerCallback.fragment.songState.position);
                }
            } else if (this.playerCallback.fragment.songState.song.toNet().getNetSongType() == 5) {
                StatReporter4.reportMvStayTime(this.playerCallback.fragment.songState.song.toNet().getAVID(), currentTimeMillis - this.playerCallback.fragment.songState.position);
            } else if (this.playerCallback.fragment.songState.song.toNet().getNetSongType() == 4) {
                StatReporter4.reportAudioStayTime(this.playerCallback.fragment.songState.song.toNet().getAVID(), currentTimeMillis - this.playerCallback.fragment.songState.position);
            }
        }
        // The current song and the present time are stored for the next preparation's report; the
        // first preparation, with no stored song, reports nothing.
        this.playerCallback.fragment.songState.song = this.playerCallback.fragment.getCurrentSong();
        this.playerCallback.fragment.songState.position = currentTimeMillis;
        // Gift loading and sliding tracking run last, after the current song and play state are
        // settled.
        this.playerCallback.requestSongDetail();
        updatePlaybackView();
    }
}
