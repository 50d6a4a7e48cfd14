/*
 * Finishes activity setup once the scheduler reports a song prepared. It reconciles the prepared
 * song with the activity's current song and resumes playback if needed. It resets the work and
 * landscape progress views and shows or hides the player holder by song type. It then records
 * load-time statistics against songHolder and, last, requests gift data and reports the play
 * action. playIndex and totalCount come from onPrepared's current and total arguments.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.text.TextUtils;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.stat.StatUtil;

class PreparedSubscriber extends FastSubscriber<Song> {
    final PlayerListener listener;
    final int playIndex;
    final int totalCount;

    PreparedSubscriber(PlayerListener playerListener, int i, int j) {
        super();
        listener = playerListener;
        playIndex = i;
        totalCount = j;
    }

    /**
     * consumeFirstReplay is called only when the work fragment exists and is active, so it is not
     * consumed otherwise.
     */
    private void syncPauseState() {
        if (listener.activity.workFragment == null || !listener.activity.workFragment.isActive()) {
            return;
        }
        DiscoverPlayerActivity discoverPlayerActivity = listener.activity;
        boolean firstReplay = discoverPlayerActivity.consumeFirstReplay();
        discoverPlayerActivity.reportPlayAction(false, firstReplay);
    }

    @Override
    public void call(Song song) {
        if (song == null) {
            listener.activity.logger.error("onPrepared song is null");
            return;
        }

        Song song1 = listener.activity.getCurrentSong();
        // With no current song, or the very same instance, the prepared song is adopted and its
        // song info is fetched when a KSC song id is present. When the activity holds a different
        // song, the scheduler is told to play that song instead.
        if (song1 == null || song1 == song) {
            listener.activity.setNowPlayerSong(song);
            String s = listener.activity.currentSong.toNet().getKscSongID();
            if (!TextUtils.isEmpty(s)) {
                listener.activity.fetchSongInfo(song, s);
            }
        } else {
            listener.activity.m_Scheudler.playSong(song1);
            listener.activity.logger.info("onPrepared playSong");
        }
        listener.activity.player = listener.activity.m_Scheudler.getPlayer();
        if (listener.activity.player != null) {
            // Outside a replay, an idle player gets pauseResume. The state dispatched is true if
            // the player is still not playing afterwards. Without a player, false is dispatched.
            if (!listener.activity.isReplay && !listener.activity.player.isPlaying()) {
                listener.activity.m_Scheudler.pauseResume();
                DiscoverPlayerActivity discoverPlayerActivity = listener.activity;
                boolean flag;
                if (!discoverPlayerActivity.player.isPlaying()) {
                    flag = true;
                } else {
                    flag = false;
                }
                discoverPlayerActivity.dispatchPlayState(flag);
            }
        } else {
            listener.activity.dispatchPlayState(false);
            listener.activity.logger.info("onPrepared pauseState");
        }
        listener.activity.playStatus.index = playIndex;
        if (listener.activity.workFragment != null) {
            // Progress restarts at 0 of totalCount before being moved to the player's current
            // position.
            listener.activity.workFragment.initProgress(totalCount, 0);
            if (listener.activity.player != null) {
                listener.activity.workFragment.updatePosition(listener.activity.player.getCurPos(), true);
            }
        }

        listener.activity.playStatus.song = song;
        listener.activity.songRef.song = song;
        // These calls use workFragment and getCurrentSong() without null checks, so both must be
        // set by this point.
        listener.activity.workFragment.onPrepared();
        listener.activity.landPlayerFragment.resetProgress(totalCount, 0);
        listener.activity.landPlayerFragment.setTitle(listener.activity.getCurrentSong().getFileTitle());

        listener.activity.reportPending = true;
        listener.activity.refreshNowSong();
        // Song type 4 expands the player holder and closes the background picture; any other type
        // hides the holder.
        if (listener.activity.getCurrentSong().toNet().getNetSongType() == 4) {
            listener.activity.expandPlayerHolder();
            listener.activity.backgroundView.closeBackgroundPic();
        } else {
            listener.activity.hidePlayerHolder();
        }
        listener.activity.updateFullscreenOrientation();
        listener.activity.hideLoadingView();

        // Load time is now minus songHolder.time. For example, a stored 10000 and a current 12500
        // report 2500. Types are read from songHolder.song, while the AVID reported is the current
        // song's. Stat id 23 is used for ex type 1 with song type 5, 22 for ex type 0 with song
        // type 5, and 21 for ex type 0 with song type 4. Other combinations report nothing.
        long l = System.currentTimeMillis();
        if (listener.activity.songHolder.song != null) {
            int index = listener.activity.songHolder.song.toNet().getExFileType();
            if (index != 0) {
                if (index == 1 && listener.activity.songHolder.song.toNet().getNetSongType() == 5) {
                    listener.activity.stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.PLAY_LOAD_TIME, 23L, listener.activity.getCurrentSong().toNet().getAVID() + '\t' + (l - listener.activity.songHolder.time));
                    StatReporter4.reportExFileLoadTime(listener.activity.getCurrentSong().toNet().getAVID(), l - listener.activity.songHolder.time);
                }
            } else {
                if (listener.activity.songHolder.song.toNet().getNetSongType() == 5) {
                    listener.activity.stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.PLAY_LOAD_TIME, 22L, listener.activity.getCurrentSong().toNet().getAVID() + '\t' + (l - listener.activity.songHolder.time));
                    StatReporter4.reportSongLoadTime(listener.activity.getCurrentSong().toNet().getAVID(), l - listener.activity.songHolder.time);
                } else if (listener.activity.songHolder.song.toNet().getNetSongType() == 4) {
                    listener.activity.stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.PLAY_LOAD_TIME, 21L, listener.activity.getCurrentSong().toNet().getAVID() + '\t' + (l - listener.activity.songHolder.time));
                    StatReporter4.reportMvLoadTime(listener.activity.getCurrentSong().toNet().getAVID(), l - listener.activity.songHolder.time);
                }
            }
        }
        // songHolder is overwritten only after reporting, so the next prepare measures from this
        // moment.
        listener.activity.songHolder.song = listener.activity.getCurrentSong();
        listener.activity.songHolder.time = l;
        listener.activity.scheduleResumeIfPaused();
        listener.requestNetSongDetail();
        syncPauseState();
    }
}
