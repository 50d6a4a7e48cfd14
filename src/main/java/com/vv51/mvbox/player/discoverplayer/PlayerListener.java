/*
 * Receives the music scheduler's callbacks for DiscoverPlayerActivity and turns them into activity
 * updates. On song change, prepare and refresh, it reads the current song from the scheduler or
 * activity as Rx observables. The result goes to NowSongChangedSubscriber, PreparedSubscriber or
 * PlayTimeSubscriber on the main thread, and these reach back through this object's activity field
 * and currentAvid. The change, error, status, prepare and refresh handlers stop early once the
 * activity is finishing. Three callbacks are forwarded to MusicSchedulerCallbacks and some are
 * left empty.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.MusicSchedulerCallbacks;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.util.ToastUtil2;

import playinfo.SongInfo;
import com.vv51.mvbox.R;
import songgift.SongGiftLoader;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class PlayerListener implements IMusicScheudler.SchedulerCallback {
    final DiscoverPlayerActivity activity;
    /**
     * AVID the work and speech fragments were last reset for; read and written by
     * NowSongChangedSubscriber.
     */
    String currentAvid;

    PlayerListener(DiscoverPlayerActivity discoverplayeractivity) {
        super();
        activity = discoverplayeractivity;
        currentAvid = "";
    }

    /**
     * 刷新当前歌曲的礼物
     */
    final void requestNetSongDetail() {
        // Only a NetSong can be loaded; a null or other Song leaves gift state unchanged.
        if (activity.getCurrentSong() == null ||
                !(activity.getCurrentSong() instanceof NetSong))
            return;
        NetSong netSong = (NetSong) activity.getCurrentSong();
        SongGiftLoader.load(netSong, new GiftSendCallback(this, netSong));
    }

    /**
     * Combiner for the zip in onChanged, pairing one song emission with one list emission.
     */
    private static SongInfo buildSongInfo(Song song, SongList songList) {
        SongInfo songInfo = new SongInfo();
        songInfo.setSong(song);
        songInfo.setSongList(songList);
        return songInfo;
    }

    /**
     * 是否需要刷新歌曲数据
     */
    @Override
    public boolean needRefresh() {
        return activity.needRefreshProgress;
    }

    @Override
    public void onActivityResume(int streamIndex, boolean isReplay) {
        activity.logger.info("onActivityResume");
        activity.fixMvBlack();
        activity.fixMvBackground();
    }

    /**
     * 播放歌曲的切换
     */
    @Override
    public void onChanged(final int currentIndex) {
        if (activity.finishing) {
            return;
        }
        activity.logger.info("onChanged " + currentIndex);
        // zip emits only when both sources have emitted, pairing them in order. If either source
        // stays silent, NowSongChangedSubscriber is not called. currentIndex is only logged here.
        Observable.zip(activity.m_Scheudler.getSong(),
                activity.m_Scheudler.getListSongs(),
                PlayerListener::buildSongInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NowSongChangedSubscriber(this));
    }

    @Override
    public void onChangedTrack(int trackType, boolean isSwitchSuccess, boolean isOriginAudio) {

    }

    @Override
    public void onComplete() {
        MusicSchedulerCallbacks.onComplete(this);
    }

    /**
     * 播放错误响应事件
     */
    @Override
    public void onError(int errorCode) {
        activity.logger.info("onError:" + errorCode);
        if (activity.finishing) {
            return;
        }
        // Codes 8 and 9 share one branch. Code 7 closes the activity without a toast, and code 6
        // also reports the network as unavailable. Any unlisted code, for example 3, is formatted
        // into the player_error_code string.
        switch (errorCode) {
            case 2: {
                ToastUtil2.show(activity, activity.getString(R.string.player_file_error), 0);
                break;
            }
            case 6: {
                activity.showToast(R.string.http_network_failure);
                activity.notifyNetChange(false);
                break;
            }
            case 7: {
                activity.finish();
                break;
            }
            case 8:
            case 9: {
                activity.showToast(R.string.player_create_error);
                activity.finish();
                break;
            }
            default: {
                String message = String.format(activity.getString(R.string.player_error_code), errorCode);
                ToastUtil2.show(activity, message, 0);
                break;
            }
        }
    }

    @Override
    public void onOtherStatus(int status) {
        if (activity.finishing) {
            return;
        }

        // Only status 1 has an effect, reporting the network as available; every other status is
        // ignored.
        switch (status) {
            case 1: {
                activity.notifyNetChange(true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPrepared(int total, int current, boolean flag) {
        activity.logger.info("onPrepared");
        if (activity.finishing) {
            return;
        }
        activity.workFragment.onPrepared();
        // playerInitComplete gates onRefresh, so refresh ticks before the first prepare are
        // dropped. needAddPlayTime re-arms the one-time play-count request for each prepared song.
        activity.playerInitComplete = true;
        activity.needAddPlayTime = true;
        // current is passed as PreparedSubscriber's play index and total as its total count, in
        // that order.
        activity.m_Scheudler.getSong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreparedSubscriber(this, current, total));
    }

    @Override
    public boolean onVideoSizeChange(int width, int height) {
        activity.updateFullscreenOrientation();
        return true;
    }

    @Override
    public void onCache(int cachedPercent) {

    }

    @Override
    public void onChanged(Song song, int index) {
        MusicSchedulerCallbacks.onChanged(this, song, index);
    }

    @Override
    public void onMediaTypeChange(int type) {

    }

    @Override
    public void onPlayStateChange(int playStatus) {
        MusicSchedulerCallbacks.onPlayStateChange(this, playStatus);
    }

    @Override
    public void onRefresh(int currentPosition, int duration) {
        // The guards are checked in order, and each logs the value that stopped it: finishing,
        // then incomplete init, then a missing loading layout.
        if (activity.finishing) {
            activity.logger.info("onRefreshm_bIsFinish:" + activity.finishing);
            return;
        }
        if (!activity.playerInitComplete) {
            activity.logger.info("onRefreshm_bPlayerInitComplete:" + activity.playerInitComplete);
            return;
        }
        if (activity.loadingLayout == null) {
            activity.logger.info("onRefreshm_flFillView:" + activity.loadingLayout);
            return;
        }
        activity.dispatchPlayState(false);
        activity.workFragment.setCurrentPosition(currentPosition);
        activity.workFragment.setDuration(duration);
        activity.landPlayerFragment.setPosition(currentPosition);

        // Each tick makes a fresh subscription carrying that tick's position, so the play-count
        // check runs once per refresh.
        activity.getNowSong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayTimeSubscriber(this, currentPosition));
    }

    /**
     * Seek是否完成
     */
    @Override
    public void onSeekComplete() {
        activity.setNeedRefreshProgress(true);
        // Dispatches true when the player is not playing after the seek, and false otherwise.
        activity.dispatchPlayState(!activity.isPlaying());
        activity.logger.info("onSeekComplete pauseState（）" + activity.isPlaying());
    }
}
