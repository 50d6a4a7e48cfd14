/*
 * Connects a shared music scheduler, used in init mode 4, to a player view, a seek bar view and a
 * lyric display, and passes the scheduler's events on to an outside player listener. onCreate
 * registers the scheduler callback, starts the scheduler, subscribes to song-status and network
 * events, and loads lyrics. The scheduler callbacks drive the views: onPrepared captures the
 * player core and sets up the seek bar, onRefresh moves progress and lyrics, onSeekComplete
 * resumes playback, and onChanged releases the player. Lyrics are downloaded, parsed and then
 * posted through a Handler to the lyric view. setOnPlayerListener must run before onCreate,
 * because the callbacks call the listener without a null check.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KSCDownloader;
import com.vv51.mvbox.player.ksc.KscDisplay;
import com.vv51.mvbox.player.ksc.KscParser;
import com.vv51.mvbox.player.semiworksplayer.SemiWorksPlayerActivity;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.player.IPlayerSeekView;
import com.vv51.mvbox.selfview.player.IPlayerView;
import com.vv51.mvbox.selfview.player.IPlayerViewOperator;
import com.vv51.mvbox.selfview.player.IPlayerViewPresenter;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;

import events.EventArgs;
import events.EventListener;

public class SemiWorksPlayerViewPresenter implements IPlayerViewPresenter {

    private final Logger mLog = Logger.create(getClass());
    /**
     * Receives every forwarded scheduler callback. It is dereferenced without a null check, so it
     * must be set before the scheduler can call back.
     */
    private IPlayerView.OnPlayerListener m_OnPlayerListener;

    private final IPlayerViewOperator m_Operator;
    private final IPlayerSeekView m_SeekViewOperation;
    private final KscDisplay m_KSCViewOperation;
    private Context m_Context;
    /**
     * Set by onDestroy. After that, onChanged releases the scheduler instead of updating the
     * views.
     */
    private boolean m_bIsDestroy;
    /**
     * Stays null until the first onPrepared. The seek handlers and isPlaying check it, and
     * onChanged returns early while it is null.
     */
    private MediaPlayerCore m_PlayerCore;
    private final ServiceFactory m_ServiceFactory;
    private final IMusicScheudler m_Scheudler;
    private final EventCenter m_EventCenter;
    private Song m_Song;
    private final KSCDownloader m_KscDownloader;
    /**
     * True from onChanged until the next onPrepared. During that window onRefreshSong does not
     * re-create the presenter, and onResume does not re-attach the callback in mode 4.
     */
    private boolean m_bIsChanged = false;
    /**
     * True from the start of a seek-bar drag until onSeekComplete. While it is set, onRefresh
     * leaves the lyric view alone.
     */
    private boolean m_bIsSeek = false;
    private boolean m_bIsNetOk = true;

    /**
     * Set by onResume and cleared by onStop. fixMvBlack refreshes the surface only while this is
     * true.
     */
    private boolean mIsVisiable;

    public SemiWorksPlayerViewPresenter(IPlayerViewOperator playerViewOperation, IPlayerSeekView seekViewOperation, KscDisplay lyricViewOperation) {
        m_Operator = playerViewOperation;
        // The current activity is later cast to BaseFragmentActivity when the scheduler is
        // initialised, and is tested in needReleaseWhenDestroy.
        m_Context = VVApplication.getApplicationLike().getCurrentActivity();
        // Field initialisers run before the constructor body, so m_HandlerCallback is already
        // assigned here. Without a Looper argument, the Handler binds to the constructing thread's
        // looper.
        m_Handler = new Handler(m_HandlerCallback);
        m_SeekViewOperation = seekViewOperation;
        m_KSCViewOperation = lyricViewOperation;
        VVApplication application = VVApplication.cast(m_Context);
        // Falls back to the global application object when the context cannot be cast.
        application = application == null ? VVApplication.getApplicationLike() : application;
        m_ServiceFactory = application.getServiceFactory();
        m_Scheudler = m_ServiceFactory.getServiceProvider(IMusicScheudler.class);
        m_EventCenter = m_ServiceFactory.getServiceProvider(EventCenter.class);
        m_KscDownloader = new KSCDownloader(m_Context);

        // Reads the starting network state. The view is told about it only when a Status service
        // exists; otherwise m_bIsNetOk stays true.
        Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        if (status != null) {
            if (!status.isNetAvailable()) {
                m_bIsNetOk = false;
            }
            playerViewOperation.notifyNetChange(m_bIsNetOk);
        }
    }

    /**
     * 主播mv黑屏问题
     */
    private void fixMvBlack() {
        if (m_Scheudler != null) {
            // The song is delivered on the main thread, so the surface refresh below runs there.
            m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<Song>() {
                        @Override
                        public void call(Song song) {
                            if (song == null || !mIsVisiable) {
                                mLog.error("fixMvBlack getSong is null");
                                return;
                            }
                            NetSong netSong = song.toNet();
                            // Only a net song whose type is 4 gets its player surface refreshed.
                            if (netSong != null && netSong.getNetSongType() == 4) {
                                m_Scheudler.getPlayer().refreshSurface();
                            }
                        }
                    });
        }
    }

    private final EventListener m_EventListener = new EventListener() {
        @Override
        public void onEvent(EventId e, EventArgs args) {
            if (e == EventId.eSongStatusChange) {
                if (m_Song != null) {
                    m_Operator.refreshPlayerState(isPlaying(), m_Song);
                }
            } else if (e == EventId.eNetStateChanged) {
                NetStateEvent netState = (NetStateEvent) args;
                // Every state other than eDisable counts as usable.
                m_bIsNetOk = !(netState.getNetUsable() == NetUsable.eDisable);
                m_Operator.notifyNetChange(m_bIsNetOk);
            }
        }
    };

    private final IMusicScheudler.SchedulerCallback m_ScheudlerCallback = new IMusicScheudler.SchedulerCallback() {

        @Override
        public boolean needRefresh() {
            return m_OnPlayerListener.needRefresh();
        }

        @Override
        public void onActivityResume(int pos, boolean isMoreMin) {
            m_OnPlayerListener.onActivityResume(pos, isMoreMin);
            fixMvBlack();
        }

        @Override
        public void onCache(int percent) {
            m_OnPlayerListener.onCache(percent);
        }

        @Override
        public void onChanged(int pos) {
            mLog.infoFormat("onChanged pos = %d " + m_PlayerCore, pos);
            // A change reported before any onPrepared is ignored.
            if (m_PlayerCore == null) {
                return;
            }

            // Once the presenter is destroyed, it only lets go of the scheduler session and
            // touches no views.
            if (m_bIsDestroy) {
                releaseScheudler();
                return;
            }

            // The flag stays set until the next onPrepared clears it.
            m_bIsChanged = true;
            m_OnPlayerListener.onChanged(pos);
            releasePlayer();
        }

        @Override
        public void onChangedTrack(int trackId, boolean isNeedLrc, boolean isFromNet) {
            m_OnPlayerListener.onChangedTrack(trackId, isNeedLrc, isFromNet);
        }

        @Override
        public void onError(int errorCode) {
            mLog.errorFormat("onError errorCode = %d ", errorCode);
            m_OnPlayerListener.onError(errorCode);
        }

        @Override
        public void onMediaTypeChange(int type) {
            m_OnPlayerListener.onMediaTypeChange(type);
        }

        @Override
        public void onOtherStatus(int data) {
            m_OnPlayerListener.onOtherStatus(data);
        }

        @Override
        public void onPlayStateChange(int status) {
            mLog.info("onPlayStateChange " + status);
            // Only status 3 pushes a playing state to the view; other statuses are just logged.
            if (status == 3) {
                m_Operator.refreshPlayerState(true, m_Song);
            }
        }

        @Override
        public void onPrepared(final int duration, int vocalFuncId, boolean trackStatus) {
            mLog.info("onPrepared " + m_bIsDestroy);
            m_bIsChanged = false;
            // Captures the player core that the seek handlers, onSeekComplete and releasePlayer
            // use.
            m_PlayerCore = m_Scheudler.getPlayer();
            m_Scheudler.getSong()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<Song>() {
                        @Override
                        public void call(Song song) {
                            if (song != null) {
                                // The song is stored before the UI starts, so later status
                                // refreshes and releasePlayer have it.
                                m_Song = song;
                                //初始化UI
                                m_Operator.startPlaySong(m_Song);
                                // Re-attaches the seek listener that releasePlayer removed. It
                                // then sets the bar's range to the duration and resets it to 0.
                                m_SeekViewOperation.setOnPlayerSeekListener(m_OnPlayerSeekListener);
                                m_SeekViewOperation.setMaxTimeProgress(duration);
                                m_SeekViewOperation.setTimeProgress(0);
                                m_OnPlayerListener.onPrepared(duration, vocalFuncId, trackStatus);
                            }
                        }
                    });
        }

        @Override
        public void onRefresh(int mediatime, int duration) {
            // Negative times are clamped, so -5 becomes 0 before it reaches the seek bar and
            // lyrics.
            mediatime = mediatime <= 0 ? 0 : mediatime;
            m_SeekViewOperation.setTimeProgress(mediatime);
            // Skipping lyric refresh during a drag stops the lyrics jumping back to playback time.
            // onStopTrackingTouch moves them instead.
            if (!m_bIsSeek) {
                m_KSCViewOperation.refresh(mediatime);
            }

            m_OnPlayerListener.onRefresh(mediatime, duration);
        }

        @Override
        public void onSeekComplete() {
            m_bIsSeek = false;
            m_OnPlayerListener.onSeekComplete();
            // After a seek finishes, a paused player is resumed, so seeking always ends in
            // playback.
            resumePlayerIfPause(m_PlayerCore);
        }
    };

    private final IPlayerSeekView.OnPlayerSeekListener m_OnPlayerSeekListener = new IPlayerSeekView.OnPlayerSeekListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && m_PlayerCore != null) {
                // Only user drags preview a position; progress set by onRefresh is ignored here.
                m_PlayerCore.seekPreview(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mLog.info("onStartTrackingTouch");
            if (m_PlayerCore != null) {
                m_PlayerCore.beginSeek();
            }

            // The flag is set even without a player, so lyric refresh still pauses during the
            // drag.
            m_bIsSeek = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mLog.info("onStopTrackingTouch");
            if (m_PlayerCore != null) {
                // The seek commits the final position. onSeekComplete later clears m_bIsSeek.
                m_PlayerCore.seekTo(seekBar.getProgress());
            }

            //手动拖歌词状态改变
            m_KSCViewOperation.seekTo(seekBar.getProgress(), true);
        }
    };

    private final KSCDownloader.KscCallback m_KSCCallback = new KSCDownloader.KscCallback() {
        @Override
        public void onGetKSC(String kscFile, KSC.Type type) {
            showKSC(kscFile, type);
        }
    };

    private void initKSC(Song song) {
        if (song != null) {
            // A lyric string returned straight away is shown now, and m_KSCCallback sends a later
            // result through the same showKSC path.
            String kscFile = m_KscDownloader.getKsc2(song, m_KSCCallback, false);
            showKSC(kscFile, song.toNet().getKscType());
        } else {
            // Without a song, the scheduler's current song is used, and nothing happens if it is
            // null.
            m_Scheudler.getSong()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<Song>() {
                        @Override
                        public void call(Song song) {
                            if (song != null) {
                                String kscFile = m_KscDownloader.getKsc2(song, m_KSCCallback, false);
                                showKSC(kscFile, song.toNet().getKscType());
                            }
                        }
                    });
        }
    }

    private Spaceav mSpaceInfo;

    @Override
    public void refresh(Spaceav spaceav) {
        // Only stored here; it is read when lyrics are next shown, to choose the colour rule.
        this.mSpaceInfo = spaceav;
    }

    private static final int MSG_SHOW_KSC = 0x0000;
    private final Handler m_Handler;
    private final Handler.Callback m_HandlerCallback = new Handler.Callback() {

        private void setColorRuleIfNeed() {
            // A colour rule is applied only when the sing colour flag is 0 or more.
            if (mSpaceInfo != null && mSpaceInfo.getSingColorFlag() >= 0) {
                mLog.info("set color rule " + mSpaceInfo.getCurSubtitlesColor());
                m_KSCViewOperation.setChorusParseRule(mSpaceInfo.getCurSubtitlesColor());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_KSC:
                    // The payload is the Pair2 built in showKSC.
                    Pair2<String, KSC.Type> pair2 = (Pair2<String, KSC.Type>) msg.obj;
                    setColorRuleIfNeed();
                    m_KSCViewOperation.showKsc(pair2.getFirst(), pair2.getSecond());
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    };

    private void showKSC(final String kscStr, KSC.Type type) {
        // Empty input returns silently. A parse failure or an empty parse result shows a
        // load-error toast instead.
        if (StringUtils.isEmpty(kscStr)) {
            return;
        }

        String lrc = null;
        try {
            lrc = KscParser.parse(kscStr);
        } catch (Exception e) {
            mLog.error(e);
        }

        if (StringUtils.isEmpty(lrc)) {
            ToastUtil2.showToast(R.string.ksc_load_error);
            return;
        }
        Pair2<String, KSC.Type> pair2 = new Pair2<>();
        pair2.setFirst(lrc);
        pair2.setSecond(type);
        // Posting through m_Handler moves the view update onto the handler's thread, including for
        // results that come through the downloader callback.
        m_Handler.sendMessage(m_Handler.obtainMessage(MSG_SHOW_KSC, pair2));
    }

    private boolean needReleaseWhenDestroy() {
        // True only when the context is a SemiWorksPlayerActivity that asks for release on
        // destroy.
        return m_Context instanceof SemiWorksPlayerActivity
                && ((SemiWorksPlayerActivity) m_Context).getNeedReleaseWhenDestroy();
    }

    //释放资源
    private void releasePlayer() {
        // Called only from onChanged after the m_PlayerCore null check. Playback state is read
        // after the scheduler is released.
        m_Scheudler.release();
        boolean isPlaying = m_PlayerCore.isPlaying();
        mLog.info("onChanged pos 1 " + isPlaying);
        m_Operator.refreshPlayerState(isPlaying, m_Song);
        m_SeekViewOperation.setTimeProgress(0);
        m_KSCViewOperation.seekTo(0, true);
        // Detaching the listener stops user drags from reaching the released player until
        // onPrepared attaches it again.
        m_SeekViewOperation.setOnPlayerSeekListener(null);
    }

    private void releaseScheudler() {
        try {
            // An uninitialised scheduler has nothing to release.
            if (m_Scheudler.isInit()) {
                m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                    @Override
                    public void call(Song song) {
                        if (song != null && m_Song != null) {
                            mLog.infoFormat("destroy %b, AVID %s == %s", song == m_Song, song.toNet().getAVID(),
                                    m_Song.toNet().getAVID());
                            // Releases only if the scheduler still holds this presenter's net
                            // song, matched by the same object or an equal AVID, and is in mode 4.
                            // This way another screen's playback is left running.
                            if (song.isNet() && (song == m_Song || song.toNet().getAVID().equals(m_Song.toNet().getAVID())) &&
                                    m_Scheudler.getInitMode() == 4) {
                                m_Scheudler.release();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Failures while releasing are logged and swallowed, so onDestroy and onChanged carry
            // on.
            mLog.error(Log.getStackTraceString(e));
        }
    }

    private boolean isPlaying() {
        return m_PlayerCore != null && m_PlayerCore.isPlaying();
    }

    /**
     * 是否是自己播放的半成品
     */
    private boolean isSemiPlaying() {
        mLog.info("isSemiPlaying " + m_Scheudler.getInitMode() + "," + m_Scheudler.getPlayer().isPlaying());
        // getPlayer is not null-checked here; pause checks it before calling.
        return m_Scheudler.getInitMode() == 4
                && m_Scheudler.getPlayer().isPlaying();
    }

    private void resumePlayerIfPause(MediaPlayerCore player) {
        if (player != null) {
            if (!player.isPlaying()) {
                player.pauseResume();
            }
        }
    }

    @Override
    public boolean clickPlayButton() {
        // An initialised scheduler just toggles pause and returns its result. Otherwise it is set
        // up in mode 4 and true is returned.
        if (m_Scheudler.isInit()) {
            return m_Scheudler.pauseResume();
        } else {
            m_Scheudler.setCallback(m_ScheudlerCallback);
            m_Scheudler.init(4, (BaseFragmentActivity) m_Context);
            return true;
        }
    }

    @Override
    public IMusicScheudler getScheudler() {
        return m_Scheudler;
    }

    @Override
    public void onCreate() {
        m_Scheudler.setCallback(m_ScheudlerCallback);
        m_Scheudler.init(4, (BaseFragmentActivity) m_Context);
        // The listener is notified right after init, before any onPrepared.
        m_OnPlayerListener.onInitPlayerComplete(m_Scheudler);

        m_EventCenter.addListener(EventId.eSongStatusChange, m_EventListener);
        m_EventCenter.addListener(EventId.eNetStateChanged, m_EventListener);

        // m_Song is usually still null on the first create, so the lyrics come from the
        // scheduler's current song.
        initKSC(m_Song);
    }

    @Override
    public void onDestroy() {
        m_bIsDestroy = true;
        if (needReleaseWhenDestroy()) {
            releaseScheudler();
        }

        if (m_KscDownloader != null) {
            m_KscDownloader.cancelDownload();
        }

        // One call removes the listener from both event ids registered in onCreate.
        m_EventCenter.removeListener(m_EventListener);
        m_Context = null;
    }

    @Override
    public void onRefreshSong(Song song) {
        // A scheduler that is not initialised is fully re-created unless a change is pending.
        // Otherwise only the lyrics reload for the given song.
        if (!m_Scheudler.isInit()) {
            if (!m_bIsChanged) {
                onCreate();
            }
        } else {
            initKSC(song);
        }
    }

    @Override
    public void onResume() {
        mIsVisiable = true;
        // While a change is pending in mode 4, the callback is not re-attached.
        if (!(m_bIsChanged && (m_Scheudler.getInitMode() == 4))) {
            m_Scheudler.onActivityResume(4, m_ScheudlerCallback);
            m_Scheudler.setCallback(m_ScheudlerCallback);
        }
    }

    @Override
    public void onStop() {
        mIsVisiable = false;
    }

    @Override
    public void pause() {
        if (m_Scheudler != null) {
            if (m_Scheudler.getPlayer() != null) {
                // Pauses only when the scheduler is in mode 4 and playing.
                if (isSemiPlaying()) {
                    mLog.info("pause play");
                    m_Scheudler.getPlayer().pause();
                }
            }
        }
    }

    @Override
    public void playSong(Song song) {
        m_Scheudler.playSong(song);
        // Lyrics load right after the song is handed to the scheduler, using the given song.
        initKSC(song);
    }

    @Override
    public void setOnPlayerListener(IPlayerView.OnPlayerListener onPlayerListener) {
        m_OnPlayerListener = onPlayerListener;
    }
}
