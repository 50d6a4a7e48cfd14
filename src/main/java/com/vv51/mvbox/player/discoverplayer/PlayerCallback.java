/*
 * Receives player scheduler events for the discover feed fragment and turns them into UI updates
 * and follow-up asynchronous work. On a song change, it zips the scheduler's song and list into a
 * SongInfo for NowSongChangedCallback. On preparation, it marks the player ready, opens a
 * play-count session and hands the song to PreparedCallback. Refreshes update progress and pass
 * the position to PlayTimeSongCallback, and they are gated by the playerInitComplete flag that
 * onPrepared sets.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.MusicSchedulerCallbacks;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.util.ToastUtil;

import songgift.SongGiftLoader;
import logging.Logger;
import playinfo.SongInfo;
import com.vv51.mvbox.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * Scheduler callback for the discover player. Every handler except onSeekComplete and
 * onVideoSizeChange checks finishing first or returns early.
 */
class PlayerCallback implements IMusicScheudler.SchedulerCallback {
    final FeedDiscoverPlayerFragment fragment;
    /**
     * AV ID of the last song whose pages were reset; it starts empty and is written by
     * NowSongChangedCallback.
     */
    String lastAvid = "";

    PlayerCallback(FeedDiscoverPlayerFragment feedDiscoverPlayerFragment) {
        this.fragment = feedDiscoverPlayerFragment;
    }

    /**
     * Loads song gifts only when the current song is a NetSong; null and other song types load
     * nothing. The listener is bound to this song, so a later success shows the gift with its
     * singer.
     */
    final void requestSongDetail() {
        if (this.fragment.getCurrentSong() != null && (this.fragment.getCurrentSong() instanceof NetSong)) {
            NetSong netSong = (NetSong) this.fragment.getCurrentSong();
            SongGiftLoader.load(netSong, new FeedGiftSendCallback(this, netSong));
        }
    }

    /**
     * Pairs the scheduler's song and list so that both reach a single subscriber.
     */
    private static SongInfo combine(Song song, SongList songList) {
        SongInfo nowSongInfo = new SongInfo();
        nowSongInfo.setSong(song);
        nowSongInfo.setSongList(songList);
        return nowSongInfo;
    }

    @Override
    public boolean needRefresh() {
        // Mirrors the fragment's flag, which onSeekComplete sets to true.
        return this.fragment.needRefreshProgress;
    }

    @Override
    public void onActivityResume(int state, boolean flag) {
        this.fragment.log.info("onActivityResume");
        this.fragment.fixMvBlack();
        this.fragment.fixMvBackground();
    }

    @Override
    public void onCache(int percent) {
    }

    @Override
    public void onChanged(Song song, int position) {
        if (!this.fragment.finishing) {
            // The feed scrolls only when the user is not scrolling, the fragment is slid in and
            // the scheduler moved to a song other than the fragment's current one, so a user's own
            // scroll is not interrupted.
            if (!this.fragment.feedPresenter.isScrolling() && this.fragment.slidIn && !song.isSame(this.fragment.currentSong)) {
                this.fragment.feedPresenter.scrollToPosition(position, false);
            }
            this.fragment.log.info("onChanged pos " + position + ",feedView " + this.fragment.feedPresenter + ", " + this.fragment.slidIn + ", " + song.toNet().getAVID() + ", " + this.fragment.currentSong.toNet().getAVID() + ", " + song.isSame(this.fragment.currentSong) + " m_ScheudlerCallback: " + this.fragment.musicCallback + ", , " + Logger.getStackTraceString(new Throwable()));
            // The scheduler's song and list are combined into one SongInfo and handed, via the
            // main-thread scheduler, to NowSongChangedCallback.
            Observable.zip(this.fragment.musicScheduler.getSong(), this.fragment.musicScheduler.getListSongs(), (nowSong, songList) -> combine(nowSong, songList)).observeOn(AndroidSchedulers.mainThread()).subscribe(new NowSongChangedCallback(this));
        }
    }

    @Override
    public void onChanged(int position) {
    }

    @Override
    public void onChangedTrack(int track, boolean enabled, boolean notify) {
    }

    @Override
    public void onComplete() {
        this.fragment.log.info("onComplete");
        this.fragment.resetPlayer();
    }

    @Override
    public void onError(int errorCode) {
        this.fragment.log.info("onError:" + errorCode);
        // Errors are logged even while finishing, but they are acted on only when not finishing.
        if (!this.fragment.finishing) {
            // Code 2 shows a file error toast. Code 6 shows a network failure and marks the
            // network down. Code 7 finishes silently. Codes 8 and 9 show a create error and
            // finish. Any other code is shown in the formatted player_error_code text; for
            // example, 5 fills that text with 5.
            if (errorCode != 2) {
                switch (errorCode) {
                    case 6:
                        this.fragment.showToast(R.string.http_network_failure);
                        this.fragment.notifyNetChange(false);
                        return;
                    case 7:
                        this.fragment.finish();
                        return;
                    case 8:
                    case 9:
                        this.fragment.showToast(R.string.player_create_error);
                        this.fragment.finish();
                        return;
                    default:
                        ToastUtil.showText(String.format(this.fragment.getString(R.string.player_error_code), new Object[]{Integer.valueOf(errorCode)}));
                        return;
                }
            } else {
                ToastUtil.showRes(R.string.player_file_error);
            }
        }
    }

    @Override
    public void onMediaTypeChange(int mediaType) {
    }

    @Override
    public void onOtherStatus(int status) {
        if (!this.fragment.finishing) {
            // Only status 1 is handled; it marks the network available again, the counterpart of
            // error 6.
            if (status == 1) {
                this.fragment.notifyNetChange(true);
            }
        }
    }

    @Override
    public void onPlayStateChange(int state) {
        MusicSchedulerCallbacks.onPlayStateChange(this, state);
    }

    @Override
    public void onPrepared(int duration, int position, boolean flag) {
        this.fragment.log.info("onPrepared duration " + duration + ",slideIn " + this.fragment.slidIn);
        // A preparation that arrives while the fragment is not slid in is only logged, leaving
        // playerInitComplete and the session flag unchanged.
        if (!this.fragment.finishing && this.fragment.slidIn) {
            this.fragment.firstPage.onPrepared();
            this.fragment.playerInitComplete = true;
            // Opens the play-count session that PlayTimeSongCallback closes after one report.
            this.fragment.m_bSessionActive = true;
            this.fragment.musicScheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new PreparedCallback(this, position, duration));
        }
    }

    @Override
    public void onRefresh(int position, int secondaryProgress) {
        // Each guard logs and skips the update: when finishing, before the player is prepared, or
        // when there is no fill layout.
        if (this.fragment.finishing) {
            this.fragment.log.info("onRefreshm_bIsFinish:" + this.fragment.finishing);
        } else if (!this.fragment.playerInitComplete) {
            this.fragment.log.info("onRefreshplayerInitComplete:" + this.fragment.playerInitComplete);
        } else if (this.fragment.fillLayout == null) {
            this.fragment.log.info("onRefreshm_flFillView:" + this.fragment.fillLayout);
        } else {
            this.fragment.updatePlayState(false);
            this.fragment.firstPage.setCurrentPosition(position);
            this.fragment.firstPage.setDuration(secondaryProgress);
            this.fragment.landPlayerFragment.setPosition(position);
            // The position is passed on to PlayTimeSongCallback, which decides whether to count
            // the play.
            this.fragment.getNowSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayTimeSongCallback(this, position));
        }
    }

    @Override
    public void onSeekComplete() {
        this.fragment.setNeedRefreshProgress(true);
        FeedDiscoverPlayerFragment feedDiscoverPlayerFragment = this.fragment;
        // The argument is the negation of isPlaying, the same way PreparedCallback calls
        // updatePlayState after resuming.
        feedDiscoverPlayerFragment.updatePlayState(!feedDiscoverPlayerFragment.isPlaying());
        this.fragment.log.info("onSeekComplete pauseState（）" + this.fragment.isPlaying());
    }

    @Override
    public boolean onVideoSizeChange(int width, int height) {
        this.fragment.log.info("onVideoSizeChange width " + width + ",height " + height);
        // Resizing and entering the full player are skipped once the fragment is detached; true is
        // returned in both cases.
        if (!this.fragment.isDetached()) {
            this.fragment.resizeVideoView(width, height);
            this.fragment.enterFullPlayer();
        }
        return true;
    }
}
