/*
 * Drives one ExoMediaPlayer for a Weex audio player. prepare2 records the source and starts the
 * shared preload cache, play builds the player lazily and starts it, and the playerListener
 * callbacks move status and forward events to the AudioPlayerCallback. The timeoutTimer is started
 * on each fresh start and cancelled on prepared, stop, reset and release. timeout() reports a
 * load-timeout error and drops the player. status is the state shared by every method: ERRORED
 * blocks pause, play and seek with a status error, and RELEASED makes most public calls report a
 * released error.
 */
package com.vv51.mvbox.weex.audio;

import android.view.View;

import com.google.android.exoplayer2.player.datasource.BasePlayerDataSource;
import com.google.android.exoplayer2.player.datasource.IPlayerDataSource;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.PlayerCoreFactory;
import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;

import dt.PlayerAccessor;
import logging.Logger;

class ExoAudioPlayer implements AudioPlayer {

    /**
     * INITIALLY after reset, PRELOAD after prepare2 or stop, PREPARING after a fresh start,
     * PLAYING after onPrepared or a resume, PAUSING after pause, COMPLETED at a non-looping end,
     * ERRORED after a stopping error or timeout, RELEASED after release.
     */
    public enum Status {
        INITIALLY, PRELOAD, PREPARING, PLAYING, PAUSING, COMPLETED, ERRORED, RELEASED
    }

    /**
     * Static and built once by getCache, so every instance shares this cache and the preloads
     * started by prepare2.
     */
    private static IPlayerDataSource preloadCache;

    private final boolean isActive = true;
    private Logger logger = Logger.getLogger(getClass());
    private String dataSource;
    private Status status = Status.INITIALLY;
    private BaseFragmentActivity host;
    private AudioPlayerCallback callback = new NullAudioPlayerCallback();
    private ExoMediaPlayer player;
    private boolean loop;
    private ContactTable timeoutTimer;
    private int timeout;
    /**
     * Stays Integer.MIN_VALUE until prepare2 assigns an id; the accessor reports it as both the
     * player id and the video id.
     */
    private int playerId = Integer.MIN_VALUE;
    /**
     * -1 means unknown; resetPosition restores both values whenever the player is dropped.
     */
    private int duration = -1;
    private int position = -1;
    /**
     * Gates only onPositionChanged; the listener's needRefresh() always returns true, so onRefresh
     * keeps arriving and keeps updating position even when this is false.
     */
    private boolean needRefresh;

    /**
     * Identity handed to the player core through PlayerCoreFactory; host is read live, so it
     * yields null after release.
     */
    private PlayerAccessor playerHost = new PlayerAccessor() {
        @Override
        public BaseFragmentActivity getHost() {
            return host;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public String getPlayerID() {
            return String.valueOf(playerId);
        }

        @Override
        public String getFromPage() {
            return "weexpage";
        }

        @Override
        public int getPlayerFrom() {
            return 2;
        }

        @Override
        public Song getSong() {
            return null;
        }

        @Override
        public String getVideoID() {
            return String.valueOf(playerId);
        }

        @Override
        public ServiceFactory getServiceFactory() {
            return null;
        }

        @Override
        public Pair2<Integer, Integer> getFrameSize() {
            return null;
        }
    };

    private MediaPlayerCore.PlayerCallback playerListener = new MediaPlayerCore.PlayerCallback() {
        @Override
        public void onCache(int percent) {
            log("onCache() percent=" + percent, false);
        }

        // Completion is reported in every case. Without loop, the player is destroyed and status
        // becomes COMPLETED, so a later play() takes the fresh-start branch and builds a new
        // player.
        @Override
        public void onComplete() {
            log("onComplete()", false);
            callback.onCompleted(dataSource);
            if (!loop) {
                status = Status.COMPLETED;
                releasePlayer();
            } else {
                callback.onLoop(dataSource);
            }
        }

        @Override
        public void onError(int error) {
            log("onError() errorCode=" + error, false);
            // Sets ERRORED, so pause, play and seek report PLAY_STATUS_ERROR until reset or
            // prepare2; the player itself is not released here.
            notifyError(true, dataSource, AMCallbackError.PLAYER_INNER_ERROR.getErrCode(), StringFormatUtil.format("%s %s",
                    AMCallbackError.PLAYER_INNER_ERROR.getErrMsg(), error));
        }

        @Override
        public void onPrepared(int duration) {
            // The argument is ignored and the duration is read back from the player instead.
            ExoAudioPlayer.this.duration = getPlayer().getDuration();
            callback.onPrepared(dataSource, ExoAudioPlayer.this.duration);
            status = Status.PLAYING;
            callback.onStart(dataSource);
            log("onPrepared() duration=" + duration, true);
            // 加载完成定时器消除
            timeoutTimer.cancel();
        }

        @Override
        public void onRefresh(int msec, int msec1) {
            // Repeated positions are dropped; for example, two onRefresh(1500, …) calls in a row
            // update and notify only once.
            if (position == msec) {
                return;
            }
            position = msec;
            log("onRefresh()", true);
            if (needRefresh) {
                callback.onPositionChanged(dataSource, msec);
            }
        }

        @Override
        public void onSeekComplete() {
            log("onSeekComplete()", true);
            callback.onSeekComplete(dataSource);
        }

        @Override
        public boolean needRefresh() {
            return true;
        }

        @Override
        public void onPlayerStateChanged(int playbackState, boolean currPlayWhenReady) {
            log("onPlayerStateChanged() playbackState=" + playbackState, true);
        }
    };

    /**
     * The given callback replaces the null-object default; the timer is built with this instance.
     */
    public ExoAudioPlayer(BaseFragmentActivity host, AudioPlayerCallback callback) {
        log("ExoAudioPlayer()", false);
        this.host = host;
        this.callback = callback;
        this.timeoutTimer = new ContactTable(this);
    }

    /**
     * stopPlaying only decides whether status becomes ERRORED; the callback is notified either
     * way.
     */
    private void notifyError(boolean stopPlaying, String dataSource, int errorCode, String errorMsg) {
        if (stopPlaying) {
            status = Status.ERRORED;
        }
        callback.onError(dataSource, errorCode, errorMsg);
    }

    private void notifyErrorCode(boolean stopPlaying, String dataSource, AMCallbackError error) {
        notifyError(stopPlaying, dataSource, error.getErrCode(), error.getErrMsg());
    }

    /**
     * Builds the player lazily. setLoop2, seek and setVolume check player != null first so they
     * never create one.
     */
    private ExoMediaPlayer getPlayer() {
        if (player == null) {
            player = createPlayer();
        }
        return player;
    }

    private IPlayerDataSource getCache() {
        if (preloadCache == null) {
            preloadCache = new BasePlayerDataSource();
            preloadCache.initCache();
        }
        return preloadCache;
    }

    /**
     * body adds position and duration to the log line.
     */
    private void log(String msg, boolean body) {
        if (body) {
            logger.log("%s status=%s, position=%s, duration=%s, mPlayerId=%s, dataSourcu=%s", msg, status.name(),
                    position, duration, playerId, dataSource);
        } else {
            logger.log("%s status=%s, mPlayerId=%s, dataSourcu=%s", msg, status.name(), playerId, dataSource);
        }
    }

    private void resetPosition() {
        duration = -1;
        position = -1;
    }

    /**
     * Reports a status error without changing status.
     */
    private boolean checkErrored() {
        if (status == Status.ERRORED) {
            notifyErrorCode(false, dataSource, AMCallbackError.PLAY_STATUS_ERROR);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The null check runs before getPlayer, so this test never creates a player.
     */
    private boolean isPausingIdle() {
        return status == Status.PAUSING && player != null && !getPlayer().isPlaying();
    }

    private boolean isPreparingOrPlaying() {
        return status == Status.PREPARING || status == Status.PLAYING;
    }

    // 已释放，或要求播放器存在而播放器为空时，回调错误
    private boolean checkReleased(boolean checkPlayer) {
        // checkPlayer is true only for isPlay2 and pause, which need an existing player; the other
        // callers pass false.
        if (status == Status.RELEASED || (checkPlayer && player == null)) {
            notifyErrorCode(false, dataSource, AMCallbackError.PLAYER_RELEASED_ERROR);
            return true;
        } else {
            return false;
        }
    }

    private ExoMediaPlayer createPlayer() {
        // After the accessor and listener are wired, the cache, play-when-ready and the current
        // loop flag are applied, so a rebuilt player keeps a loop set earlier.
        ExoMediaPlayer exoMediaPlayer = (ExoMediaPlayer) PlayerCoreFactory.createExoPlayer(playerHost, playerListener);
        exoMediaPlayer.setPreloadCache(getCache());

        exoMediaPlayer.create();
        exoMediaPlayer.setPlayWhenReady(true);
        exoMediaPlayer.setLoop(loop);
        return exoMediaPlayer;
    }

    private void releasePlayer() {
        // Does nothing without a player. Otherwise it stops, destroys and clears the field, so
        // getPlayer builds a fresh one next time.
        if (player == null) {
            return;
        }
        player.stop();
        player.destroy();

        player = null;
    }

    @Override
    public void setNeedRefreshCall(boolean need) {
        log("setNeedResfreshCall() need=" + need, true);
        needRefresh = need;
    }

    @Override
    public void setLoop2(boolean loop) {
        log("setLoop() loop=" + loop, true);
        if (checkReleased(false)) {
            return;
        }
        this.loop = loop;
        // Only an existing player is updated; otherwise createPlayer applies the flag.
        if (player != null) {
            getPlayer().setLoop(loop);
        }
    }

    @Override
    public void prepare2(int playerId, String dataSource, int timeout) {
        // playerId and timeout are stored before the released check, so they change even when the
        // call is rejected.
        this.playerId = playerId;
        this.timeout = timeout;
        log("prepare() newDataSource=" + dataSource, false);
        if (checkReleased(false)) {
            return;
        }
        // 数据源变化时，使预加载管理器加载缓存
        if (!dataSource.equals(this.dataSource)) {
            // dataSource must be non-null, because equals is called on it.
            getCache().startPreload(dataSource);
        }
        // reset runs after the comparison with the old source and clears loop and needRefresh, so
        // those must be set again after prepare2.
        reset();
        this.dataSource = dataSource;
        status = Status.PRELOAD;
    }

    @Override
    public boolean isPlay2() {
        if (checkReleased(true)) {
            return false;
        }
        boolean isPlay = getPlayer().isPlaying();
        log("isPlay() " + isPlay, true);
        return isPlay;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void pause() {
        log("pause()", true);
        if (checkReleased(true)
                || checkErrored()) {
            return;
        }
        boolean isPlaying = getPlayer().isPlaying();
        if (!isPlaying) {
            return;
        }
        // pauseResume toggles the player. pause calls it only while playing, and play calls it
        // only while PAUSING and idle.
        getPlayer().pauseResume();
        status = Status.PAUSING;
    }

    @Override
    public void play() {
        log("play()", false);
        if (checkReleased(false) || checkErrored()) {
            return;
        }

        // Resume path: an existing paused player continues from where it stopped, and no load
        // timer is started.
        if (isPausingIdle()) {
            log("play() goon.", false);
            getPlayer().pauseResume();
            status = Status.PLAYING;
        } else {
            if (StringUtils.isEmpty(dataSource)) {
                log("play() mDataSource is null.", false);
                return;
            }
            // A player that is already preparing or playing is destroyed, so the start below uses
            // a new player from 0.
            if (isPreparingOrPlaying()) {
                log("play() is playing.", true);
                releasePlayer();
                resetPosition();
            }
            getPlayer().start(dataSource, 0);
            status = Status.PREPARING;

            // Runs until onPrepared, stop, reset or release cancels it.
            timeoutTimer.start(timeout);
        }
    }

    @Override
    public void release() {
        logger.log("release()", Boolean.FALSE);

        // After release, later events and released errors go to a fresh NullAudioPlayerCallback
        // instead of the caller's callback.
        loop = false;
        needRefresh = false;
        status = Status.RELEASED;

        timeoutTimer.cancel();

        releasePlayer();
        resetPosition();

        callback = new NullAudioPlayerCallback();
        host = null;
    }

    @Override
    public void reset() {
        log("reset()", false);
        status = Status.INITIALLY;
        dataSource = null;
        loop = false;
        needRefresh = false;
        timeoutTimer.cancel();

        releasePlayer();
        resetPosition();
    }

    @Override
    public void seek(int msec) {
        log("seek() msec=" + msec, true);
        if (checkReleased(false)) {
            return;
        }
        if (checkErrored()) {
            return;
        }
        if (player != null) {
            getPlayer().seekTo(msec);
        }
    }

    @Override
    public void setVolume(float vol) {
        log("setLoop() vol=" + vol, true);
        if (checkReleased(false)) {
            return;
        }
        if (player != null) {
            getPlayer().setVolume(vol);
        }
    }

    @Override
    public void stop() {
        log("stop() play=" + player, true);
        if (checkReleased(false)) {
            return;
        }

        // dataSource is kept and status returns to PRELOAD, so a later play() starts the same
        // source again from 0.
        releasePlayer();
        resetPosition();

        status = Status.PRELOAD;
        timeoutTimer.cancel();
    }

    @Override
    public void timeout() {
        log("timeout() mTimeout=" + timeout, false);
        // Status becomes ERRORED and the player is dropped; duration and position keep their last
        // values.
        notifyErrorCode(true, dataSource, AMCallbackError.PLAY_LOAD_TIMEOUT);
        releasePlayer();
    }
}
