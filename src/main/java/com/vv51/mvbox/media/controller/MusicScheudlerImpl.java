/*
 * Central playback controller: it keeps a Scheduler that chooses songs, a music core and a video
 * MediaPlayerCore, and a PlayerMaster pool of reusable players, and it starts, pauses, retries or
 * tears down playback as their callbacks arrive. Control runs from init or onActivityResume, which
 * build a Scheduler through initSchedulerKernel, to SchedulerCallback.onPlay. That calls
 * notifyPlay to pick and start a core, and the core's PlayerCallback events are then passed to the
 * weakly held UI Callback, to registered PlayCallbacks and to the ReportManager. The integer
 * m_nInitMode (branches exist for 1 to 5) picks which core is used, which SchedulerSongs slot is
 * saved or restored, and which statistics are sent. release, notifyPlay and notifyOnNew change the
 * cores, m_Song and m_bDestroyed under the mObject lock, and UI callbacks are posted through a
 * main-looper Handler. setServiceFactory must run before onCreate, because onCreate reads the
 * ConfigEngine that setServiceFactory stores.
 */
package com.vv51.mvbox.media.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalPlayerConfig;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongCallback;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.justlisten.JustListenActivity;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.PlayerCoreFactory;
import com.vv51.mvbox.media.player.RenderView;
import com.vv51.mvbox.media.player.VideoSizeListener;
import com.vv51.mvbox.media.player.VvPlayer;
import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.net.HttpCallbackAdapter;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.player.semiworksplayer.SemiWorksPlayerActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.foreground.IPlayerForegroundFactory;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.setting.ctrl.SettingsController;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.HeadsetState;
import com.vv51.mvbox.status.HeadsetStateEvent;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.util.IConstExt;
import com.vv51.mvbox.util.SensorManagerHelper;
import com.vv51.mvbox.util.ShakeListener;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.VocalTrackManager;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SensorController;
import com.vv51.mvbox.util.ToastUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ctrl.CtrlEvent;

import events.EventArgs;
import events.EventListener;
import eventbus.WebLaunchArgs;

import logging.Logger;

import routes.RoomNav;

import permission.PlayPermission;

import dt.PlayerAccessor;

import playback.PlaybackGuard;

import report.ReportManager;
import report.ReportManagerImpl;
import report.ReportStatCollector;
import report.ReportPlayCollector;
import report.ReportSongCollector;

import rx.android.schedulers.AndroidSchedulers;

import statistics.EventTracker;

import web.WebLaunchConst;

public class MusicScheudlerImpl implements IMusicScheudler, com.vv51.mvbox.service.ServiceLifecycle
{
    private Logger log = Logger.forClass(getClass());
    /**
     * Starts and stops the player foreground service; mStartedForegroundService records whether
     * this instance started it, so release and startForegroundService know whether a stop is
     * needed first.
     */
    private IPlayerForegroundFactory mForegroundServiceFactory;

    private static final int LISTEN_FROM_DEFAULT = -1;
    /**
     * Handed to ReportPlayCollector when buildReportManager assembles the report pipeline in
     * onCreate.
     */
    private static final int REPORT_PLAY_FROM_FEED = 1;
    /**
     * Static so the static PlayerNotificationReceiver can read it without an instance; set true
     * when a type-1 network event is not eDisable, and false by processError on code 6.
     */
    private static boolean m_bIsNetUseable = true;
    private Context m_Context = null;
    /**
     * Latest playback position, from the first argument of onRefresh; sent in the play-time
     * statistics when the song changes or the player is released.
     */
    private long m_lLastPlayTime = 0L;
    /**
     * File extension of the current play URL, cut out in onPlay and added to the play statistics
     * strings.
     */
    private String m_strFileType = "";
    /**
     * Duration given to onPrepared; statForNew multiplies it by 1000 before reporting, and
     * init(Callback) re-posts it as the PREPARED argument.
     */
    private long m_lTotalTime = 0L;
    private Stat m_Stat = null;
    //为了用的new Stat的时间
    private long mLastPlayTimeNew = 0;
    /**
     * Holds System.nanoTime() from onPlay until onPrepared turns it into elapsed milliseconds, so
     * its unit changes during one song.
     */
    private long mCacheTimeNew = 0;
    /**
     * statForNew returns at once while this is null, and after each report it either moves to the
     * current song or is cleared.
     */
    private Song mSongToNewStat = null; //统计时要结束的音乐
    /**
     * Mode that was active for mSongToNewStat; statForNew and getPlayTypeForStat choose page and
     * play type from it, and the initial -1 matches none of their branches.
     */
    private int mInitModeLast = -1;
    /**
     * Set when type-1 network goes disabled while the player is playing; the next enabled event
     * calls ensurePlay once and clears it.
     */
    private boolean mNeedPlayWhenNetEnable;
    /**
     * 是否是exo初始化阶段的错误
     */
    private boolean mIsExoInitError;
    /**
     * 是否存在播放错误
     */
    private boolean mIsOnError;

    private ServiceFactory m_ServiceFactory = null;
    private EventCenter m_EventCenter = null;
    /**
     * Song currently scheduled; the accessor, statistics, track selection and start position all
     * read it, so it must be set before a core is started.
     */
    private Song m_Song = null;
    private Scheduler m_Scheduler = null;
    private MediaPlayerCore m_UbPlayerCoreMusic = null;
    private MediaPlayerCore m_UbPlayerCoreMv = null;
    /**
     * notifyOnNew, release and onDestory set this to true so that onComplete from a torn-down core
     * is ignored; notifyPlay, initSchedulerKernel and onCreate set it back to false.
     */
    private boolean m_bDestroyed = false;
    /**
     * True between init or onActivityResume and release; onActivityResume rebuilds the kernel
     * while it is false.
     */
    private boolean m_bIsInit = false;
    /**
     * Last play mode requested; it is pushed into the Scheduler again before next, last, canNext,
     * canLast and completion, because the Scheduler may be recreated or set to 0 in between.
     */
    private int m_nPlayMode = 0;
    private NotificationMgr m_NotificationMgr = null;
    /**
     * Mode set by init or onActivityResume; every branch that picks a core, a song slot or a
     * statistic compares against it.
     */
    private int m_nInitMode = 0;
    /**
     * How the kernel was last built; eResumeNotPlay together with mode 5 makes the song resume at
     * its saved position and pause once prepared.
     */
    private KernelInitMode mKernelInitMode = KernelInitMode.eNormal;
    /**
     * Held weakly so the UI Callback can be collected; every use checks get() for null and skips
     * the call if it was cleared.
     */
    private WeakReference<Callback> m_CallbackWeakReference;
    private boolean m_bActivityResume = false;
    /**
     * True only after onPrepared; changeTrack and handleShake refuse to switch tracks until it is
     * set, and each core teardown clears it.
     */
    private boolean m_bPrepared = false;
    /**
     * Which of the two vocal tracks is selected; true is the default after preparation, flipped by
     * changeTrack and shake.
     */
    private boolean m_bTrackStatus = true;
    /**
     * Vocal function code from VocalTrackManager; 1 is the only value for which changeTrack and
     * shake select a new track.
     */
    private int m_nVocalIdFunc = -1;
    /**
     * Sent with ON_CHANGED_TRACK so the callback can tell a changeTrack call (true) from a shake
     * (false).
     */
    private boolean m_bInvokeChangeTrack = false;
    /**
     * Lock shared by release, notifyPlay and notifyOnNew so that no two of them destroy and
     * replace the cores at the same time.
     */
    private Object mObject = new Object();
    private SensorController m_SensorManager = null;
    /**
     * 是否已经开启了前台服务
     */
    private boolean mStartedForegroundService;
    //音频还是视频
    private int m_nMediaType = 1;
    //音乐和MV的特效
    private int m_nEffect = 0;
    /**
     * Wall-clock ms of the last onNew, used for the 500 ms debounce; init and release reset it to
     * 0, so the first onNew after them always takes the full path.
     */
    private long m_lLastNewTime = 0l;
    //缓存耗时
    private long m_lCacheTime = 0;
    //是否可以统计缓存耗时
    private boolean m_bCanStat = false;
    //保存的每个功能的播放列表
    private SchedulerSongs m_SchedulerSongs = null;
    //播放回调
    private List<WeakReference<PlayCallback>> mSongPlayCallback;
    /**
     * Filter passed to Scheduler.onPlayComplete when a track ends; null until setSongFilter is
     * called.
     */
    private SongCallback<Song> mSongFilter;
    private ConfigEngine m_ConfigEngine;
    private SongCopyrightConfig m_SongCopyrightConfig;
    /**
     * 播放数上报管理类
     */
    private ReportManager mReportManager;
    /**
     * Core started by playSmallVideo; it is destroyed when replaced, and also on each init(mode,
     * activity).
     */
    private MediaPlayerCore mUbPlayerCoreSmallVideo;

    /**
     * Copy of the service factory kept for the static notification receiver; it stays null until
     * setServiceFactory runs.
     */
    private static ServiceFactory m_staticServiceFactory;

    /**
     * Listener registered in setServiceFactory for six event ids and removed in onDestory.
     */
    private EventListener m_EventListener = new EventListener()
    {
        @Override
        public void onEvent(EventId id, EventArgs args)
        {
            log.debugFormat("EventListener:onEvent, id = %s", String.valueOf(id));

            // Before the new song replaces m_Song, the outgoing song is kept as the statistics
            // subject; on the first song, before init, the new song becomes the subject.
            if (EventId.ePlayerSong == id)
            {
                if (m_bIsInit)
                {
                    mInitModeLast = m_nInitMode;
                }
                mSongToNewStat = m_Song;
                m_Song = null;
                m_Song = ((PlayerCtrlEvent) args).getSong();
                if (!m_bIsInit)
                {
                    mSongToNewStat = m_Song;
                }
            }
            else if (EventId.eSwitchPlayer == id)
            {
                // Only modes 1 to 5 react; with mode 0 (the field's initial value) the switch is
                // only logged.
                if (1 == m_nInitMode || 3 == m_nInitMode || 5 == m_nInitMode
                    || 4 == m_nInitMode || 2 == m_nInitMode)
                {
                    log.info("onEvent id : eSwitchPlayer");
                    release();
                }
                else
                {
                    log.info("onEvent id : eSwitchPlayer but not process");
                }
            }
            else if (EventId.eNetStateChanged == id)
            {
                NetStateEvent netStateEvent = (NetStateEvent)args;
                // Only network type 1 changes the flag; other types leave m_bIsNetUseable and the
                // pending-play flag unchanged.
                if (1 == netStateEvent.getNetType())
                {
                    if (NetUsable.eDisable != netStateEvent.getNetUsable())
                    {
                        m_bIsNetUseable = true;

                        if (mNeedPlayWhenNetEnable) {
                            ensurePlay();
                            mNeedPlayWhenNetEnable = false;
                        }
                    } else {
                        // Remembers whether playback was running when the network dropped, so that
                        // it is resumed only in that case.
                        mNeedPlayWhenNetEnable = getPlayer() != null && getPlayer().isPlaying();
                    }
                }
            }
            else if (EventId.eHeadsetCHanged == id)
            {
                HeadsetStateEvent headsetStateEvent = (HeadsetStateEvent)args;
                if (HeadsetState.ePullOut == headsetStateEvent.getState())
                {
                    // pauseResume toggles, and a true result is treated as playing (it fires
                    // paused=false); toggling again on true makes sure the player ends up paused.
                    if (pauseResume())
                    {
                        pauseResume();
                    }
                }
            }
            else if (EventId.ePhoneState == id)
            {
                // Same ensure-paused pattern as for the headset: a second toggle runs only if the
                // first one left the player playing.
                if (pauseResume())
                {
                    pauseResume();
                }
            }
            else if (EventId.eWebLaunch == id)
            {
                WebLaunchArgs webLaunchArgs = (WebLaunchArgs) args;
                //跳转网页页面，暂停音频
                if (webLaunchArgs !=null && WebLaunchConst.Type.WEB_PAGE.equals(webLaunchArgs.getType()))
                {
                    if (pauseResume())
                    {
                        pauseResume();
                    }
                }

            }
        }
    };

    /**
     * Receives notification and timer broadcasts; it resolves the scheduler through the static
     * factory, so it needs setServiceFactory to have run on the live instance.
     */
    public static class PlayerNotificationReceiver extends BroadcastReceiver
    {
        private Logger log = Logger.forName(getClass().getName());

        public PlayerNotificationReceiver()
        {
            super();
        }

        @Override
        public void onReceive(final Context context, Intent intent)
        {
            final IMusicScheudler scheduler = m_staticServiceFactory.getServiceProvider(IMusicScheudler.class);
            // Timer close: pause only if playback was initialized, then show the toast, clear the
            // close timer and fire eShutDown, whatever the playing state.
            if (intent.getAction().equals("com.vv51.mvbox.intent.action.TIMER_CLOSE_MUSIC_PLAYER"))
            {
                if (scheduler.isInit())
                {
                    scheduler.pauseResume();
                }

                ToastUtil2.show(context, context.getString(R.string.shut_music_in_time), Toast.LENGTH_SHORT);
                SettingsController.getInstance().setCloseTimer(0);
                m_staticServiceFactory.getServiceProvider(EventCenter.class).fireEvent(EventId.eShutDown, null);

                return;
            }

            // The extra selects 1 toggle, 2 next, 3 previous and 4 cancel; a missing extra gives
            // -1 and falls through to the default log.
            switch (intent.getIntExtra("player_notification", -1))
            {
            case 1: // *start* or *pause*
                // NetworkUtils.shouldSkip stops toggle, next and previous before anything else is
                // checked.
                if (NetworkUtils.shouldSkip())
                {
                    return;
                }

                log.debug("onReceive : start or pause");
                scheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                    @Override
                    public void call(Song song) {
                        // Without network the toggle is still allowed for local songs and for net
                        // songs whose getIsNative() is 1; otherwise a network failure toast is
                        // shown.
                        if (m_bIsNetUseable || (null != song && (song.isLocal() || song.toNet().getIsNative() == 1))) {
                            scheduler.pauseResume();
                        } else {
                            ToastUtil2.show(context, context.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
                        }
                    }
                });

                break;
            case 2: // next
                log.debug("onReceive next");
                if (NetworkUtils.shouldSkip())
                {
                    return;
                }

                if (m_bIsNetUseable)
                {
                    scheduler.next();
                }
                else
                {
                    ToastUtil2.show(context, context.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
                }
                break;
            case 3: // last
                log.debug("onReceive : last");
                if (NetworkUtils.shouldSkip())
                {
                    return;
                }

                if (m_bIsNetUseable)
                {
                    scheduler.last();
                }
                else
                {
                    ToastUtil2.show(context, context.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
                }
                break;

            case 4:
                log.debug("onReceive : cancel notify");
                // Pauses only when the network flag is set and the toggle left it playing, then
                // calls notifyPlayerNotiClose in every case.
                if (m_bIsNetUseable && scheduler.pauseResume())
                {
                    scheduler.pauseResume();

                }

                scheduler.notifyPlayerNotiClose();
                break;

            default:
                log.debug("onReceive : unknow ctrl");
                break;
            }
        }
    }

    /**
     * Runs on the main looper so that every UI Callback call made from message handling happens on
     * the UI thread.
     */
    private Handler m_Handler = new Handler(Looper.getMainLooper())
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Every message is dropped while there is no Scheduler, including ON_NEW, so a release
            // between posting and delivery cancels the replay.
            if(m_Scheduler == null)
                return;
            IMusicScheudler.Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();

            switch (msg.what)
            {
            case WHAT_MESSAGE.PREPARED:
                log.info("Handler:PREPARED duration = " + msg.arg1);
                if (null == callback)
                {
                    log.info("MusicScheudlerCallback is null , return");
                    return;
                }
                // The track state sent here is the one onPrepared worked out just before posting
                // PREPARED.
                callback.onPrepared(msg.arg1, m_nVocalIdFunc, m_bTrackStatus);
                break;

            case WHAT_MESSAGE.ACTIVITY_RESUME:
                log.info("Handler : ACTIVITY_RESUME");
                if (null == callback)
                {
                    log.info("MusicScheudlerCallback is null , return");
                    return;
                }
                callback.onActivityResume(m_nVocalIdFunc, m_bTrackStatus);
                break;

            case WHAT_MESSAGE.MEDIA_TYPE_CHANGE:
                log.debug("Handler : MEDIA_TYPE_CHANGE");
                if (null == callback)
                {
                    log.debug("MusicScheudlerCallback is null , return");
                    return;
                }
                callback.onMediaTypeChange(m_nMediaType);
                break;

            case WHAT_MESSAGE.ON_CHANGED_TRACK:
                log.debug("Handler : ON_CHANGED_TRACK");
                if (null == callback)
                {
                    log.debug("MusicScheudlerCallback is null , return");
                    return;
                }
                callback.onChangedTrack(m_nVocalIdFunc, m_bTrackStatus, m_bInvokeChangeTrack);
                break;

            case WHAT_MESSAGE.ON_CHANGED:
                log.info("Handler : CHANGED " + callback + "," + m_Scheduler);
                if (null == callback || null == m_Scheduler)
                {
                    log.info("MusicScheudlerCallback or scheduler is null , return");
                    return;
                }

                // The callback is copied to a final local because the list arrives asynchronously
                // on the main thread.
                final IMusicScheudler.Callback a = callback;
                m_Scheduler.getListSongs().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<SongList>() {
                    @Override
                    public void call(SongList listSongs) {
                        log.info("Handler : CHANGED listSongs = " + listSongs);
                        if (null == listSongs)
                        {
                            return;
                        }
                        // Both onChanged overloads are called, the index-only one first, then the
                        // one with the current song.
                        a.onChanged(listSongs.getCurrentIndex());
                        a.onChanged(m_Song, listSongs.getCurrentIndex());
                    }
                });
                break;

            case WHAT_MESSAGE.ON_VIDEO_SIZE_CHANGE:
                if (null == callback)
                {
                    log.info("MusicScheudlerCallback is null , return");
                    return;
                }
                callback.onVideoSizeChange(msg.arg1, msg.arg2);
                break;

            case WHAT_MESSAGE.ON_NEW:
                // Delayed ON_NEW from the onNew debounce plays only if at least 500 ms have passed
                // since the latest onNew; a newer onNew moves the time forward and posts a fresh
                // ON_NEW.
                if ((new Date().getTime() - m_lLastNewTime) >= 500)
                {
                    playSong(m_Song);
                }
                break;
            }
        }
    };

    /**
     * Callback the Scheduler uses to report a new song, errors, retries and the URL to play.
     */
    private Scheduler.SchedulerCallback m_SchedulerCallback = new Scheduler.SchedulerCallback()
    {
        @Override
        public void onNew(Song song, SongList listSongs)
        {
            log.debug("SchedulerCallback:onNew");
            String songID = "-1";
            // Play statistics for the outgoing song in mode 1, sent only after a measured cache
            // time (m_bCanStat); local songs are sent with id "-1".
            if (1 == m_nInitMode && m_bCanStat && null != m_Song)
            {
                if (m_Song.isLocal())
                {
                    songID = "-1";
                }
                else
                {
                    songID = m_Song.toNet().getKscSongID();
                }
                String strOther = m_strFileType + "\t" + songID + "\t" + m_lTotalTime + "\t" + m_lLastPlayTime;
                m_Stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.SONG_PLAY, StatUtil.StatEventId.SONG_PLAY_DETAIL, strOther);
            }
            // Play-time report for modes 1, 3, 4 and 5: mode 1 uses the Ksc song id, the others
            // the AV id, and an empty id becomes "-1"; native net songs (getIsNative() 1) are
            // skipped.
            if ((1 == m_nInitMode || 3 == m_nInitMode || 5 == m_nInitMode
                    || 4 == m_nInitMode) && m_bCanStat && null != m_Song && !m_Song.isLocal())
            {
                if(m_Song.toNet().getIsNative() != 1)
                {
                    songID = "-1";
                    if(1 == m_nInitMode)
                    {
                        songID = m_Song.toNet().getKscSongID();
                    }
                    else {
                        songID = m_Song.toNet().getAVID();
                    }
                    if(StringUtils.isEmpty(songID))
                    {
                        songID = "-1";
                    }
                    String strOther = songID + "\t" + m_strFileType + "\t" + m_lCacheTime + "\t" + m_lLastPlayTime + "\t" + m_lTotalTime;
                    m_Stat.incStat(StatUtil.pageCode(), 10, 1L, strOther);
                    StatReporter4.reportPlayTime(songID, m_strFileType, m_lCacheTime, m_lLastPlayTime, m_lTotalTime);
                }
            }

            // Reports the outgoing song before m_Song is replaced, since statForNew reads
            // mSongToNewStat and mInitModeLast.
            statForNew(false, isReading());

            m_Song = song;
            mSongToNewStat = m_Song;
            mInitModeLast = m_nInitMode;

            // Debounce example: a first onNew at t=0 runs fully; another at t=200 cancels any
            // pending ON_NEW, posts ON_CHANGED, sets the time to 200 and posts ON_NEW for t=800,
            // where 600 ≥ 500 lets playSong run.
            long diffTime = new Date().getTime() - m_lLastNewTime;
            if ( diffTime < 500)
            {
                m_Handler.removeMessages(WHAT_MESSAGE.ON_NEW);
                m_Handler.sendEmptyMessage(WHAT_MESSAGE.ON_CHANGED);
                m_lLastNewTime = new Date().getTime();
                m_Handler.sendEmptyMessageDelayed(WHAT_MESSAGE.ON_NEW, 600);
                return;
            }
            m_lLastNewTime = new Date().getTime();

            // Current cores are destroyed only when PlayerMaster is not playing from cache;
            // otherwise the cached player keeps running.
            if(!mPlayerMaster.isCachePlaying()) {
                notifyOnNew();
            }
            if (m_nInitMode == 1)
            {
                log.info("notifyPlayerNotification begin");
                notifyPlayerNotification();
                log.info("notifyPlayerNotification end");
                log.info("updatePlayerNotificaton begin");
                log.info("updatePlayerNotificaton end");
            }
            // The Scheduler is rebuilt with the new song and list; play mode is applied again
            // because the new instance starts fresh.
            if (null != m_Scheduler) {
                m_Scheduler.destroy();
                m_Scheduler = null;
                m_Scheduler = new Scheduler(getCurActivity(), m_SchedulerCallback);
                m_Scheduler.create(song, listSongs);
                m_Scheduler.setPlayMode(m_nPlayMode);
                log.debug("m_Scheduler.create(song, listSongs);");
            }
            m_Handler.sendEmptyMessage(WHAT_MESSAGE.ON_CHANGED);
        }

        @Override
        public void onError(int errorCode) {
            log.errorFormat("SchedulerCallback:onError, errorCode : %d", errorCode);
            processError(errorCode);
        }

        @Override
        public void onRetry() {
            log.debug("SchedulerCallback:onRetry");
            // Ensure-playing pattern: if the first toggle left the player paused, toggle once
            // more, then tell the UI through onOtherStatus(1).
            if (!pauseResume()) {
                pauseResume();
            }

            Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();

            if (null != callback) {
                callback.onOtherStatus(1);
            }
        }

        @Override
        public void onPlay(String url)
        {
            log.infoFormat("SchedulerCallback:onPlay, param : %s", url);

            // Stores the current song in the SchedulerSongs slot of this mode, so
            // initSchedulerKernel can restore it through getResumeSong after a mode change.
            if (3 == m_nInitMode)
            {
                log.info("onPlay, find mode put song to find scheduler");
                m_SchedulerSongs.putSong(SchedulerSongs.FuncSong.eFind, m_Song);
            }
            else if (5 == m_nInitMode)
            {
                m_SchedulerSongs.putSong(SchedulerSongs.FuncSong.eListen, m_Song);
            }
            else if (4 == m_nInitMode)
            {
                m_SchedulerSongs.putSong(SchedulerSongs.FuncSong.eSemiWorks, m_Song);
            }
            else if (1 == m_nInitMode)
            {
                log.info("onPlay, music mode put song to music scheduler");
                m_SchedulerSongs.putSong(SchedulerSongs.FuncSong.eMusic, m_Song);
            }
            else if (2 == m_nInitMode)
            {
                log.info("onPlay, music mode put song to music scheduler");
                m_SchedulerSongs.putSong(SchedulerSongs.FuncSong.eRecord, m_Song);
            }

            // The player must be started before the cache timers are set, so that onPrepared
            // measures from this point.
            notifyPlay(url);

            // For net songs m_lCacheTime holds the start timestamp here and is turned into elapsed
            // ms in onPrepared; m_bCanStat stays false until then.
            if (!m_Song.isLocal()) {
                m_lCacheTime = new Date().getTime();
                m_bCanStat = false;
            }
            mCacheTimeNew = System.nanoTime();

            // Takes everything after the last dot, e.g. "…/track.mp3" gives "mp3"; a URL without a
            // dot gives index -1 + 1 = 0, so the whole URL is kept.
            String str = url.substring(url.lastIndexOf(".") + 1);
            m_strFileType = str;

            if (m_nInitMode == 1)
            {
                log.info("notifyPlayerNotification begin");
                notifyPlayerNotification();
                log.info("notifyPlayerNotification end");
                log.info("updatePlayerNotificaton begin");
                log.info("updatePlayerNotificaton end");
            }

            if (null == m_Scheduler)
            {
                return;
            }

            // In mode 2 the Scheduler is not marked as play-started.
            if (m_nInitMode != 2)
            {
                m_Scheduler.markPlayStarted();
            }
        }

        @Override
        public void onEnd() {

        }
    };

    /**
     * Events from the active core; each is sent to the UI Callback, to registered PlayCallbacks
     * and, where relevant, to the ReportManager.
     */
    private MediaPlayerCore.PlayerCallback m_PlayerCallback = new MediaPlayerCore.PlayerCallback() {

        private SongCallback<Song> getSongFilter() {
            return mSongFilter;
        }

        private void notifyVideoSizeChanged(int width, int height) {
            Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();
            log.info("onSizeChanged callback " + callback);
            if (null != callback) {
                callback.onVideoSizeChange(width, height);
            }
        }

        private void notifyPlayStateChange(int state) {
            Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();
            log.info("onStateChanged callback " + callback);
            if (null != callback) {
                callback.onPlayStateChange(state);
            }
        }

        @Override
        public void onCache(int ncache) {
            log.debugFormat("UBPlayerCallback:onCache : %d", ncache);
            Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();
            if (null == callback)
            {
                log.debug("MusicScheudlerCallback is null, return");
                return;
            }
            callback.onCache(ncache);
        }

        @Override
        public void onComplete() {
            log.debug("UBPlayerCallback:onComplete");

            // Listeners and the report manager hear about completion first; only after that do the
            // destroyed and error guards decide whether to advance.
            if (m_CallbackWeakReference != null && m_CallbackWeakReference.get() != null)
            {
                m_CallbackWeakReference.get().onComplete();
            }
            iteratorPlayCallback(playCallback -> playCallback.onComplete());
            if (null != mReportManager) {
                mReportManager.onStop(m_Song);
            }

            // A core destroyed by notifyOnNew or release may still report completion; this guard
            // keeps it from moving the scheduler on.
            if (m_bDestroyed)
            {
                log.info("UBPlayerCallback:onComplete, destroy status not process");
                return;
            }

            if(mIsOnError){
                return;
            }

            GlobalSongListManager.getInstance().setPlayState(2);

            // In mode 2 the play mode is forced to 0 and onRecordComplete runs once canNext has
            // emitted on the main thread.
            if (2 == m_nInitMode)
            {
                if (null != m_Scheduler)
                {
                    m_Scheduler.canNext().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
                        @Override
                        public void call(Boolean isLast) {
                            m_Scheduler.setPlayMode(0);
                            m_Scheduler.onRecordComplete();
                        }
                    });
                }
            }
            else
            {
                // Other modes apply the user's play mode and let the Scheduler pick the next song
                // through the optional filter.
                m_Scheduler.setPlayMode(m_nPlayMode);
                m_Scheduler.onPlayComplete(getSongFilter());
            }
        }

        @Override
        public void onError(int error) {

            // Set before processError so that a completion arriving after the error does not
            // advance the playlist.
            mIsOnError = true;
            log.errorFormat("UBPlayerCallback:onError, errorCode : %d", error);
            int errorCode = error;
            iteratorPlayCallback(playCallback -> playCallback.onError(errorCode));
            processError(error);
        }

        @Override
        public void onPlayerStateChanged(int state, boolean preState) {
            if(null != mReportManager) {
                mReportManager.onPlayStateChange(state);
            }

            notifyPlayStateChange(state);

            iteratorPlayCallback(playCallback -> playCallback.onPlayerStateChanged(state,preState));
        }

        @Override
        public void onPrepared(int param) {
            if (null != mReportManager) {
                mReportManager.onPrepared(m_Song, m_nInitMode);
            }
            // Clearing the error flag here lets the next completion advance normally.
            mIsOnError = false;
            log.infoFormat("UBPlayerCallback:onPrepared, duration : %d", param);

            // Cache time is measured only for non-local songs with getIsNative() 0; it becomes
            // elapsed ms since onPlay, and m_bCanStat allows the next play-time report.
            if (!m_Song.isLocal() && m_Song.toNet().getIsNative() == 0) {
                m_lCacheTime = new Date().getTime() - m_lCacheTime;
                m_bCanStat = true;
            }
            // Nanoseconds to milliseconds, e.g. 1,500,000,000 ns elapsed gives 1500.
            mCacheTimeNew = (System.nanoTime() - mCacheTimeNew) / 1000000;
            m_lTotalTime = param;

            // Toggles once more if the first toggle left the player paused, so preparation always
            // ends in playing state before listen-resume is checked.
            if (!pauseResume())
            {
                pauseResume();
            }

            iteratorPlayCallback(playCallback -> playCallback.onSongChanged(m_Song,param));

            m_bActivityResume = false;

            if (1 == m_nInitMode)
            {
                m_bTrackStatus = true;
                boolean isSupportChangeVocal = ((SongCopyrightConfig) m_ServiceFactory.getServiceProvider(ConfigEngine.class)
                        .getConfig(3)).getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.playerSwitch, m_Song);
                if (!m_Song.isNet() || !isSupportChangeVocal)
                {
                    m_nVocalIdFunc = VocalTrackManager.getInstance().getVocalFunc(m_Song.getVocalID());
                    if (m_nVocalIdFunc != 3)
                    {
                        // Selects the track for the inverse of the true status just set, then sets
                        // the status from the vocal id: 4 gives false, anything else true.
                        int nTrackIndex = VocalTrackManager.getInstance().getTrackIndex(m_Song.getVocalID(), !m_bTrackStatus);
                        m_UbPlayerCoreMusic.selectTrack(nTrackIndex);
                        m_nVocalIdFunc = 2;
                        if (m_Song.getVocalID() == 4)
                        {
                            m_bTrackStatus = false;
                        }
                        else
                        {
                            m_bTrackStatus = true;
                        }
                    }
                }
                else
                {
                    m_nVocalIdFunc = VocalTrackManager.getInstance().getVocalFunc(m_Song.getVocalID());
                    if (1 == m_nVocalIdFunc)
                    {
                        int nTrackIndex = VocalTrackManager.getInstance().getTrackIndex(m_Song.getVocalID(), m_bTrackStatus);
                        m_UbPlayerCoreMusic.selectTrack(nTrackIndex);
                    }
                    else
                    {
                        // When the function is not 1 no track is selected and the status only
                        // mirrors the vocal id (4 means false).
                        m_bTrackStatus = m_Song.getVocalID() != 4;
                    }
                }
                // Applies again the effect stored by selectEffect, because each new core starts
                // without it.
                m_UbPlayerCoreMusic.setEffect(m_nEffect, 0);
            }
            m_bPrepared = true;
            // m_bPrepared is set before PREPARED is posted so that a changeTrack made in reaction
            // to it is accepted.
            m_Handler.sendMessage(m_Handler.obtainMessage(WHAT_MESSAGE.PREPARED, param, 0));

            // A mode-5 resume built with eResumeNotPlay pauses right after preparing and then
            // drops back to eNormal, so later songs play.
            if(isListenResume()) {
                if(null!=getPlayer()){
                   boolean isPause = getPlayer().pause();
                    log.info("listen resume not need play onpreparedpause:"+isPause);
                }
                mKernelInitMode = KernelInitMode.eNormal;

            }else {
                log.info("is not listen resume not need play onprepared"+m_nInitMode+"mkernelMode:"+ mKernelInitMode);
            }
            // When the feature flag is enabled, makes sure the foreground service is running now
            // that playback is prepared.
            startForegroundServiceIfNeed();
        }

        @Override
        public void onRefresh(int param, int param2) {
            iteratorPlayCallback(playCallback -> playCallback.onRefresh(param2));
            // First argument is the position kept for play statistics, second the time reported by
            // statForNew; PlayCallbacks receive only the second.
            m_lLastPlayTime = param;
            mLastPlayTimeNew = param2;
            Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();
            if (null == callback)
            {
                log.debug("onRefresh MusicScheudlerCallback is null");
                return;
            }
            callback.onRefresh(param, param2);
        }

        @Override
        public void onSeekComplete() {
            // After a seek the player is resumed if it is not playing.
            ensurePlay();

            Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();
            if (null == callback)
            {
                return;
            }
            callback.onSeekComplete();
        }

        @Override
        public boolean needRefresh() {
            // Any registered PlayCallback, even one whose weak reference is cleared, keeps
            // refreshes on without asking the UI Callback.
            if (!mSongPlayCallback.isEmpty()) {
                return true;
            }
            Callback callback = null;
            if (m_CallbackWeakReference != null)
                callback = m_CallbackWeakReference.get();
            if (null == callback)
            {
                log.debug("needRefresh MusicScheudlerCallback is null");
                return false;
            }
            return callback.needRefresh();
        }



        @Override
        public void onVideoSizeChanged(int width, int height) {
            log.info("onVideoSizeChanged " + isVideoSong() + "," + isVideoPlayer());
            // Size changes are forwarded only when the song is a type-4 net song and the video
            // core is a VvPlayer, since the cast below needs that.
            if (!isVideoSong() || !isVideoPlayer()) {
                return;
            }

            notifyVideoSizeChanged(width, height);
            iteratorPlayCallback(playCallback -> playCallback.onVideoSizeChange(width, height));
            ((VvPlayer)m_UbPlayerCoreMv).setVideoSize(width, height);
        }

        @Override
        public void decoderInitializationException() {
            log.error("UBPlayerCallback decoderInitializationException");
            // The failing player is marked in PlayerMaster and the next Exo player is created with
            // the init-error flag before the Scheduler retries.
            mPlayerMaster.markDecoderError(getPlayer());
            mIsExoInitError = true;
            if (m_Scheduler != null) {
                m_Scheduler.retry();
            }
        }
    };

    /**
     * Builds the video core with the shared accessor and callback, the global config, no looping
     * and the main-player role.
     */
    private MediaPlayerCore createExoPlayer() {
        log.info(" exo-init createExoPlayer " + mIsExoInitError);
        MediaPlayerCore core = PlayerCoreFactory.createExoPlayer(mAccessor,
                m_PlayerCallback);
        ((ExoMediaPlayer)core).setConfig(GlobalPlayerConfig.getInstance().getConfig());
        ((ExoMediaPlayer)core).setInitError(mIsExoInitError);
        ((ExoMediaPlayer)core).setMainPlayer(true);
        ((ExoMediaPlayer)core).setLoop(false);
        // The flag applies to one creation only, so a later player starts without it unless a new
        // decoder error happens.
        mIsExoInitError = false;
        return core;
    }

    private WeakReference<View> mPlayRootView;
    /**
     * 对播放功能暴露访问
     */
    private PlayerAccessor mAccessor = new PlayerMaster.BaseAccessor() {
        // Accessor handed to players and PlayerMaster; each getter reads this instance's current
        // state when called, so a player sees later song or mode changes.
        @Override
        public ServiceFactory getServiceFactory() {
            return m_ServiceFactory;
        }

        @Override
        public Context getApplicationContext() {
            return VVApplication.getApplicationLike();
        }

        @Override
        public View getView() {
            return mPlayRootView != null ? mPlayRootView.get() : null;
        }

        @Override
        public BaseFragmentActivity getHost() {

            // The host activity is returned only when it matches the mode: one of four player
            // activities in modes 2, 3 and 4, JustListenActivity in mode 5, or any current
            // activity for a video song; otherwise null.
            if ((3 == m_nInitMode)
                    || 2 == m_nInitMode
                    || (4 == m_nInitMode)) {

                BaseFragmentActivity activity = getCurActivity();
                if (activity != null && (activity instanceof DiscoverPlayerActivity
                        || activity instanceof RecordActivity
                        || RoomNav.getKRoomShowActivityClass().isInstance(activity)
                        || activity instanceof SemiWorksPlayerActivity)) {
                    return activity;
                }
            }
            if ((5 == m_nInitMode))
            {
                BaseFragmentActivity activity = getCurActivity();
                if (activity != null && (activity instanceof JustListenActivity)) {
                    return activity;
                }
            }
            if (isVideoSong()) {
                return getCurActivity();
            }
            return null;
        }

        @Override
        public Song getSong() {
            return m_Song;
        }

        @Override
        public int getSurfaceViewType() {
            return 1;
        }

        @Override
        public Pair2<Integer, Integer> getFrameSize() {
            // Frame size comes from the render view's parent; the larger of its layout size and
            // measured size is used on each axis.
            if (isVideoSong() && isVideoPlayer()) {
                View target = m_UbPlayerCoreMv.getRenderView().getView();
                if (target != null && target.getParent() != null) {
                    View parent = (View) target.getParent();
                    ViewGroup.LayoutParams p = parent.getLayoutParams();
                    // With MATCH_PARENT (-1) layout params and a measured width of 1080 this gives
                    // 1080; a null parent gives null.
                    int w = Math.max(p.width, parent.getWidth());
                    int h = Math.max(p.height, parent.getHeight());
                    log.info("get frame size " + w + "," + h);
                    return new Pair2<>(w, h);
                }
                return null;
            }
            return null;
        }

        @Override
        public String getFromPage() {
            return FROM_PAGE;
        }

        @Override
        public boolean isNeedCreateSurfaceView() {
            // A surface view is needed only for a video song that has a host activity.
            return isVideoSong() && getHost() != null;
        }
    };

    /**
     * Declared after mAccessor and m_PlayerCallback so both are already initialized when passed
     * in; moving it above them would pass nulls.
     */
    private PlayerMaster mPlayerMaster = new PlayerMaster(mAccessor, m_PlayerCallback);

    /**
     * resume toggles the player, so it is called only when the player exists and is not playing,
     * which makes the toggle a start.
     */
    private void ensurePlay() {
        if (getPlayer() != null && !getPlayer().isPlaying()) {
            log.info("ensurePlay");
            resume();
        }
    }

    /**
     * Foreground check through the application's lifecycle callbacks; false when they are not
     * available.
     */
    private boolean isAppOnForeground() {
        ActivityCallbacks activityLifecycleCallbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
        return activityLifecycleCallbacks != null && activityLifecycleCallbacks.isAppOnForeground();
    }

    public MusicScheudlerImpl()
    {
        mSongPlayCallback = new ArrayList<>();
        mSongFilter = null;
    }

    @Override
    public void judgeOtherPlayerPlaying(String playUrl) {
        mPlayerMaster.judgeOtherPlayerPlaying(playUrl);
    }

    @Override
    public void addPlayCallback(PlayCallback playCallback) {
        // Deduplicates by equals against live references, so registering the same listener twice
        // keeps a single entry.
        for (WeakReference<PlayCallback> element : mSongPlayCallback) {
            if (playCallback.equals(element.get())) {
                return;
            }
        }

        mSongPlayCallback.add(new WeakReference<>(playCallback));
    }

    @Override
    public void removePlayCallback(PlayCallback playCallback) {
        if (mSongPlayCallback.isEmpty()) {
            return;
        }

        Iterator<WeakReference<PlayCallback>> iterator = mSongPlayCallback.iterator();
        while (iterator.hasNext()) {
            WeakReference<PlayCallback> reference = iterator.next();
            // Cleared references are skipped here and left in the list; getPlayCallback drops them
            // during the next iteration.
            if (reference == null || reference.get() == null) {
                continue;
            }

            if (reference.get().equals(playCallback)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns null and removes the entry when the listener has been collected.
     */
    private PlayCallback getPlayCallback(int index) {
        PlayCallback callback = mSongPlayCallback.get(index).get();
        if (callback == null) {
            mSongPlayCallback.remove(index);
        }

        return callback;
    }

    private void iteratorPlayCallback(ItemClickListener<PlayCallback> iClickListener) {
        if (mSongPlayCallback.isEmpty()) {
            return;
        }

        // Walks backwards because getPlayCallback may remove the entry at i; lower indexes stay
        // valid after a removal.
        for (int i = mSongPlayCallback.size() - 1; i >= 0; i--) {
            PlayCallback callback = getPlayCallback(i);
            if (callback != null) {
                iClickListener.onItemClick(callback);
            }
        }
    }

    /**
     * Does nothing when no Scheduler exists yet.
     */
    @Override
    public void playSong(Song song) {
        if (null != m_Scheduler) {
            m_Scheduler.playSong(song);
        }
    }

    @Override
    public void next() {
        next(null);
    }

    /**
     * The stored play mode is applied before stepping, because onComplete in mode 2 sets the
     * Scheduler's mode to 0.
     */
    @Override
    public void next(SongCallback<Song> songCallback) {
        log.info("MusicSchudler:next");
        if (m_Scheduler != null)
        {
            m_Scheduler.setPlayMode(m_nPlayMode);
            m_Scheduler.next(songCallback);
        }
    }

    @Override
    public void last() {
        last(null);
    }

    @Override
    public void last(SongCallback<Song> songCallback) {
        log.info("MusicSchudler:last");

        if (m_Scheduler != null)
        {
            m_Scheduler.setPlayMode(m_nPlayMode);
            m_Scheduler.last(songCallback);
        }
    }

    /**
     * Restarts the foreground service and takes the new callback; if already initialized with a
     * song, it replays it and posts PREPARED with the stored duration 500 ms later.
     */
    @Override
    public void init(Callback callback) {
        startForegroundService();
        m_CallbackWeakReference = new WeakReference<>(callback);
        if (isInit())
        {
            if (null != m_Scheduler)
            {
                if (m_Song != null) {
                    // Play-started is marked before the replay.
                    m_Scheduler.markPlayStarted();
                    m_Scheduler.replaySong(m_Song, null, aVoid
                            -> m_Handler.sendMessageDelayed(m_Handler.obtainMessage(WHAT_MESSAGE.PREPARED, (int) m_lTotalTime, 0), 500));

                } else {
                    log.error(new StringBuilder().append("song is null, statck : ").append(Log.getStackTraceString(new Exception())));
                }

            }
        }
    }

    @Override
    public void setCallback(Callback callback) {
        m_CallbackWeakReference = new WeakReference<>(callback);
    }

    @Override
    public Callback getCallback() {
        return m_CallbackWeakReference == null ? null : m_CallbackWeakReference.get();
    }

    /**
     * Disallowing removes the current player from PlayerMaster only if the scene is the one now
     * caching; a different scene is left unchanged.
     */
    @Override
    public void setCanCachePlay(int scene, boolean allow) {
        if (!allow) {
            if (scene == mPlayerMaster.getCacheScene()) {
                mPlayerMaster.removePlayer(getPlayer());
                mPlayerMaster.setCanCachePlay(scene, false);
            }
        }
        else {
            mPlayerMaster.setCanCachePlay(scene, true);
        }
    }

    /**
     * Looks up a pooled player by the song's online URL; local songs and unknown URLs give null.
     */
    @Override
    public MediaPlayerCore findPlayer(Song song) {
        MediaPlayerCore playerCore = null;
        if (song != null && song.isNet()) {
            PlayerBean playerBean = mPlayerMaster.findPlayer(song.toNet().getOLUrl());
            if (playerBean != null) {
                playerCore = playerBean.getPlayer();
            }
        }
        return playerCore;
    }

    @Override
    public void onAcitivtyStop() {

    }

    @Override
    public boolean pauseResume() {
        return pauseResume(false);
    }

    /**
     * Toggles the core for the current mode and media type, fires ePlayerCtrl with paused set to
     * the inverse of the result, and tells the ReportManager start or pause.
     */
    @Override
    public boolean pauseResume(boolean isPausePlay) {
        log.info("pauseResume isPausePlay = " + isPausePlay + " initMode = " + m_nInitMode);
        boolean bResult = false;

        // With both cores null nothing toggles and no event is fired, so callers see false.
        if (null == m_UbPlayerCoreMusic && null == m_UbPlayerCoreMv)
        {
            log.info("all player core is null, return");
            return false;
        }

        // In modes 2 to 5 media type 2 uses the video core and anything else the music core; mode
        // 1 and other values always use the music core.
        if (3 == m_nInitMode || 5 == m_nInitMode || 4 == m_nInitMode || 2 == m_nInitMode)
        {
            if (2 == m_nMediaType)
            {
                if (null != m_UbPlayerCoreMv)
                {
                    bResult = m_UbPlayerCoreMv.pauseResume();
                }
            }
            else
            {
                if (null != m_UbPlayerCoreMusic)
                {
                    bResult = m_UbPlayerCoreMusic.pauseResume();
                }
            }
        }
        else
        {
            if (null != m_UbPlayerCoreMusic) {
                bResult = m_UbPlayerCoreMusic.pauseResume();
            }
        }

        if (null != m_ServiceFactory)
        {
            PlayerCtrlEvent playerCtrlEvent = new PlayerCtrlEvent();
            if (bResult)
            {
                playerCtrlEvent.setPaused(false);
            }
            else
            {
                playerCtrlEvent.setPaused(true);
            }
            m_ServiceFactory.getServiceProvider(EventCenter.class).fireEvent(EventId.ePlayerCtrl, playerCtrlEvent);
        }

        if (mReportManager != null) {
            if (bResult) {
                mReportManager.onStart();
            }
            else {
                mReportManager.onPause();
            }
        }

        // Only mode 1 refreshes the notification, and only when the caller asked for it.
        if (m_nInitMode == 1 && isPausePlay)
        {
            log.info("pauseResume update notify");
            notifyPlayerNotification();
        }
        return bResult;
    }

    /**
     * Same core choice and ePlayerCtrl event as pauseResume, but it neither updates the
     * ReportManager nor refreshes the notification; it still toggles.
     */
    @Override
    public boolean resume() {
        log.info("resume");
        boolean bResult = false;
        if (null == m_UbPlayerCoreMusic && null == m_UbPlayerCoreMv)
        {
            log.info("all player core is null, return");
            return false;
        }

        if (3 == m_nInitMode || 5 == m_nInitMode || 4 == m_nInitMode || 2 == m_nInitMode)
        {
            if (2 == m_nMediaType)
            {
                if (null != m_UbPlayerCoreMv)
                {
                    bResult = m_UbPlayerCoreMv.pauseResume();
                }
            }
            else
            {
                if (null != m_UbPlayerCoreMusic) {
                    bResult = m_UbPlayerCoreMusic.pauseResume();
                }
            }
        }
        else
        {
            if (null != m_UbPlayerCoreMusic)
            {
                bResult = m_UbPlayerCoreMusic.pauseResume();
            }
        }

        if (null != m_ServiceFactory)
        {
            PlayerCtrlEvent playerCtrlEvent = new PlayerCtrlEvent();
            if (bResult)
            {
                playerCtrlEvent.setPaused(false);
            }
            else
            {
                playerCtrlEvent.setPaused(true);
            }
            m_ServiceFactory.getServiceProvider(EventCenter.class).fireEvent(EventId.ePlayerCtrl, playerCtrlEvent);
        }
        return bResult;
    }

    @Override
    public void setPlayMode(int playMode) {
        m_nPlayMode = playMode;
        if (null == m_Scheduler)
        {
            return;
        }
        // Mode 2 always runs the Scheduler with play mode 0, while m_nPlayMode keeps the requested
        // value for later.
        if(m_nInitMode != 2){
            m_Scheduler.setPlayMode(playMode);
        }else
        {
            m_Scheduler.setPlayMode(0);
        }
    }

    @Override
    public int getPlayMode() {
        return m_nPlayMode;
    }

    /**
     * Without a Scheduler this emits a single null, which subscribers here check for.
     */
    @Override
    public rx.Observable<SongList> getListSongs()
    {
        log.debug("getListSongs");
        log.debugFormat("Scheduler == null: %b ", null == m_Scheduler);
        if(null != m_Scheduler)
        {
            return m_Scheduler.getListSongs();
        }
        return FastRx.just(null);
    }

    @Override
    public SongList getListSongsAsync() {
        return null == m_Scheduler ? null : m_Scheduler.getListSongsAsync();
    }

    @Override
    public rx.Observable<Song> getSong()
    {
        log.debug("getSong");
        if (null != m_Scheduler)
        {
            return m_Scheduler.getSong();
        }
        return FastRx.just(null);
    }

    @Override
    public Song getSongAsync() {
        return m_Scheduler == null ? null : m_Scheduler.getSongAsync();
    }

    @Override
    public rx.Observable<Spaceav> getCurSpaceInfo() {
        log.info("getCurSpaceInfo " + m_Scheduler);
        return m_Scheduler != null ? m_Scheduler.getCurSpaceInfo() : FastRx.just(null);
    }

    /**
     * Without a Scheduler both canNext and canLast emit true.
     */
    @Override
    public rx.Observable<Boolean> canNext()
    {
        log.debug("MusicSchudler:canNext");
        if (null != m_Scheduler)
        {
            m_Scheduler.setPlayMode(m_nPlayMode);
            return m_Scheduler.canNext();
        }
        return FastRx.just(true);
    }

    @Override
    public rx.Observable<Boolean> canLast()
    {
        log.debug("MusicSchudler:canLast");
        if (null != m_Scheduler)
        {
            m_Scheduler.setPlayMode(m_nPlayMode);
            return m_Scheduler.canLast();
        }
        return FastRx.just(true);
    }

    @Override
    public boolean isInit() {
        return m_bIsInit;
    }

    @Override
    public void setContext(Context context) {
        log.debug("MusicSchudler:setContext");
        // Stores the application context so that activity instances are not held.
        m_Context = context.getApplicationContext();
    }

    /**
     * Caches services, registers the event listener for six ids and fills the static factory used
     * by the notification receiver; it must run before onCreate.
     */
    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;
        m_staticServiceFactory = serviceFactory;
        m_Stat = serviceFactory.getServiceProvider(Stat.class);
        m_ConfigEngine = m_ServiceFactory.getServiceProvider(ConfigEngine.class);
        m_EventCenter = m_ServiceFactory.getServiceProvider(EventCenter.class);
        mHttpApi = m_ServiceFactory.getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        m_EventCenter.addListener(EventId.ePlayerSong, m_EventListener);
        m_EventCenter.addListener(EventId.eSwitchPlayer, m_EventListener);
        m_EventCenter.addListener(EventId.eNetStateChanged, m_EventListener);
        m_EventCenter.addListener(EventId.eHeadsetCHanged, m_EventListener);
        m_EventCenter.addListener(EventId.ePhoneState, m_EventListener);
        m_EventCenter.addListener(EventId.eWebLaunch, m_EventListener);
        m_NotificationMgr = m_ServiceFactory.getServiceProvider(NotificationMgr.class);
        mForegroundServiceFactory = m_ServiceFactory.getServiceProvider(IPlayerForegroundFactory.class);
    }

    @Override
    public void setSongFilter(SongCallback<Song> songFilter) {
        mSongFilter = songFilter;
    }

    /**
     * Picks the same core as pauseResume, and restarts the core's refresh if it is not already
     * refreshing, so reading the player has that side effect.
     */
    @Override
    public MediaPlayerCore getPlayer() {
        log.debug("MusicSchudler:getPlayer");
        MediaPlayerCore mediaPlayerCore = null;
        if (3 == m_nInitMode || 4 == m_nInitMode || 5 == m_nInitMode || 2 == m_nInitMode)
        {
            if (2 == m_nMediaType)
            {
                mediaPlayerCore = m_UbPlayerCoreMv;
            }
            else
            {
                if (null != m_UbPlayerCoreMusic) {
                    mediaPlayerCore = m_UbPlayerCoreMusic;
                }
            }
        }
        else
        {
            if (null != m_UbPlayerCoreMusic)
            {
                mediaPlayerCore = m_UbPlayerCoreMusic;
            }
        }
        if(mediaPlayerCore != null && !mediaPlayerCore.hasInRefresh()){
            mediaPlayerCore.reRefresh();
        }
        return mediaPlayerCore;
    }

    public RenderView getRenderView() {
        if (m_UbPlayerCoreMv != null) {
            return m_UbPlayerCoreMv.getRenderView();
        }
        return null;
    }

    /**
     * Stops the foreground service if this instance started it, then tears down under the lock;
     * the mode decides whether the cores and Scheduler are destroyed.
     */
    @Override
    public void release() {
        if (mStartedForegroundService) {
            mForegroundServiceFactory.stop();
        }
        mStartedForegroundService = false;
        log.info("release initMode = " + m_nInitMode);
        synchronized (mObject)
        {
            // Outside mode 1 both cores and the Scheduler are destroyed and the play statistics
            // are sent.
            if (1 != m_nInitMode)
            {
                if (null != m_UbPlayerCoreMv)
                {
                    m_bPrepared = false;
                    m_UbPlayerCoreMv.destroy();
                    m_UbPlayerCoreMv = null;
                }
                if (null != m_UbPlayerCoreMusic)
                {
                    m_bPrepared = false;
                    m_UbPlayerCoreMusic.destroy();
                    m_UbPlayerCoreMusic = null;
                }
                // Read before the Scheduler is destroyed, because isReading returns false once
                // m_Scheduler is null.
                boolean isRead = isReading();

                if (null != m_Scheduler)
                {
                    m_Scheduler.destroy();
                    m_Scheduler = null;
                }

                statForNew(false, isRead);

                // Play-time report for modes 3 and 4 using the AV id (empty becomes "-1"); it
                // needs a measured cache time and a non-local, non-native song.
                if (((3 == m_nInitMode) || (4 == m_nInitMode)) && m_bCanStat && !m_bDestroyed && !m_Song.isLocal() && m_Song.toNet().getIsNative() != 1)
                {
                    String songID = m_Song.toNet().getAVID();
                    if (StringUtils.isEmpty(songID)) {
                        songID = "-1";
                    }
                    String strOther = songID + "\t" + m_strFileType + "\t" + m_lCacheTime + "\t" + m_lLastPlayTime + "\t" + m_lTotalTime;
                    m_Stat.incStat(StatUtil.pageCode(), 10, 1L, strOther);
                    StatReporter4.reportPlayTime(songID, m_strFileType, m_lCacheTime, m_lLastPlayTime, m_lTotalTime);
                }

                if (m_nInitMode == 3 || m_nInitMode == 5 || 4 == m_nInitMode
                        || m_nInitMode == 5)
                {
                    if (null != m_EventCenter) {
                        m_EventCenter.fireEvent(EventId.ePlayerStatus, null);
                    }
                }
            }
            else
            {
                // Mode 1 destroys the Scheduler and music core only if initialized, and always
                // resets the stored effect to 0.
                if (isInit())
                {
                    notifyPlayerNotiClose();
                    if (null != m_Scheduler)
                    {
                        m_Scheduler.destroy();
                        m_Scheduler = null;
                    }
                    if (null != m_UbPlayerCoreMusic)
                    {
                        m_UbPlayerCoreMusic.destroy();
                        m_UbPlayerCoreMusic = null;
                    }
                }
                m_nEffect = 0;
            }

            // Shared reset: the PlayerMaster pool, the flags and the statistics state are cleared,
            // so the next onNew or init starts without debounce or pending stats.
            mPlayerMaster.release();
            m_bPrepared = false;
            m_bDestroyed = true;
            m_bIsInit = false;
            m_lLastNewTime = 0l;
            mLastPlayTimeNew = 0;
            mCacheTimeNew = 0;
            mSongToNewStat = null;
            mInitModeLast = -1;
            if (null != mReportManager) {
                mReportManager.onStop(m_Song);
            }
        }
    }

    /**
     * Rebuilds the kernel only when not initialized or when the mode changed; otherwise it just
     * posts ACTIVITY_RESUME with the current track state.
     */
    @Override
    public void onActivityResume(int initMode, Callback callback) {
        log.info("MusicSchudler onActivityResume initMode = " + initMode + " isInit = " + m_bIsInit);
        if (!m_bIsInit || m_nInitMode != initMode)
        {
            m_bActivityResume = true;
            if(null!=m_Scheduler){
                m_Scheduler.destroy();
            }
            if(null != m_UbPlayerCoreMusic){
                m_UbPlayerCoreMusic.destroy();
            }
            if(null != m_UbPlayerCoreMv){
                m_UbPlayerCoreMv.destroy();
            }

            m_CallbackWeakReference = new WeakReference<>(callback);

            // Leaving mode 1 for any of modes 2 to 5 closes the player notification before the
            // mode changes.
            if ((3 == initMode || 5 == initMode || 2 == initMode || 4 == initMode) && 1 == m_nInitMode)
            {
                notifyPlayerNotiClose();
            }
            m_nInitMode = initMode;
            // Mode 5 resumes without playing; other modes restore their saved song through
            // eResume.
            if (initMode == 5){
                initSchedulerKernel(KernelInitMode.eResumeNotPlay);

            }else {
                initSchedulerKernel(KernelInitMode.eResume);
            }
            m_bIsInit = true;

        }
        // The mode and the report manager are updated on every call, including the no-rebuild
        // path.
        m_nInitMode = initMode;
        if (mReportManager != null) {
            mReportManager.setInitMode(initMode);
        }

        m_Handler.sendEmptyMessage(WHAT_MESSAGE.ACTIVITY_RESUME);
    }

    @Override
    public int getInitMode() {
        return m_nInitMode;
    }

    public int getM_nInitMode() {
        return m_nInitMode;
    }

    /**
     * Restarts the foreground service, records the mode, reports the previous song if already
     * initialized, destroys the old kernel and cores, then builds an eNormal kernel from m_Song.
     */
    @Override
    public void init(int mode, BaseFragmentActivity activity) {
        log.info("MusicSchudler initMode = " + mode);
        startForegroundService();
        if(1==m_nInitMode&&(3==mode||5==mode||2==mode||4==mode))
        {
            notifyPlayerNotiClose();
        }
        m_lLastNewTime = 0l;
        m_nInitMode = mode;
        if (mReportManager != null) {
            mReportManager.setInitMode(mode);
        }
        // Before the first init the statistics mode follows the new mode; after that statForNew
        // moves it forward.
        if(!m_bIsInit){
            mInitModeLast = mode;
        }

        if (m_bIsInit)
        {
            // Reports the outgoing song and, since isChangeSong is true, keeps the current song as
            // the next subject.
            statForNew(true, isReading());
            if(null!=m_Scheduler){
                m_Scheduler.destroy();
            }
            if(null != m_UbPlayerCoreMusic){
                m_UbPlayerCoreMusic.destroy();
            }
            if(null != m_UbPlayerCoreMv){
                m_UbPlayerCoreMv.destroy();
            }
        }
        // The small video core is destroyed but the field keeps the reference, so playSmallVideo
        // destroys it again if it is replaced.
        if(null!=mUbPlayerCoreSmallVideo){
            mUbPlayerCoreSmallVideo.destroy();
        }

        initSchedulerKernel(KernelInitMode.eNormal);
        m_bIsInit = true;
    }

    @Override
    public void setPlayRootView(View view) {
        mPlayRootView = new WeakReference<>(view);
    }

    /**
     * Unhooks the event listener and frees the per-mode song store; the Scheduler and cores are
     * left to release.
     */
    @Override
    public void onDestory() {
        log.info("MusicSchudler onDestory begin");
        m_bDestroyed = true;
        if (null != m_SensorManager) {
            m_SensorManager.stop();
            m_SensorManager = null;
        }

        EventCenter eventCenter = m_ServiceFactory.getServiceProvider(EventCenter.class);
        if (null != eventCenter) {
            eventCenter.removeListener(m_EventListener);
        }

        if (null != m_SchedulerSongs)
        {
            m_SchedulerSongs.release();
            m_SchedulerSongs = null;
        }
        log.debug("onDestroy end");
    }

    @Override
    public void onSave() {

    }

    /**
     * Rebuilds the report manager and per-mode song store; reads config 3 from the ConfigEngine
     * set by setServiceFactory.
     */
    @Override
    public void onCreate() {
        log.debug("onCreate begin");
        buildReportManager();
        m_bDestroyed = false;
        m_SchedulerSongs = new SchedulerSongs();
        m_SchedulerSongs.init();
        m_SongCopyrightConfig =  (SongCopyrightConfig)m_ConfigEngine.getConfig(3);
        log.debug("onCreate end");
    }

    /**
     * Three collectors receive every ReportManager event: play count, statistics and song data,
     * the last one reading this scheduler.
     */
    private void buildReportManager() {
        ReportManagerImpl builder = new ReportManagerImpl();
        builder.addCollector(new ReportPlayCollector(REPORT_PLAY_FROM_FEED));
        builder.addCollector(new ReportStatCollector());
        builder.addCollector(new ReportSongCollector(this));

        mReportManager = builder;
    }

    /**
     * Creates the shake sensor helper once; later calls return while it exists, and onDestory
     * stops and clears it.
     */
    private void initShakeFunc() {
        if (m_SensorManager != null) {
            return;
        }
        m_SensorManager = new SensorManagerHelper(m_Context);
        m_SensorManager.setShakeListener(new ShakeListener() {
            @Override
            public void onShake() {
                handleShake();
            }
        });
    }

    /**
     * Mode 1 only. Type 5 sets an effect and keeps it in m_nEffect so onPrepared applies it to the
     * next core; type 4 sets pitch without storing it; type 0 and other types change nothing.
     */
    @Override
    public void selectEffect(CtrlEvent effectEvents) {
        log.info("selectEffect");
        if (1 != m_nInitMode)
        {
            log.info("not music mode, return");
            return;
        }

        if (effectEvents.getType() == 0)
        {
            log.error("args error, return");
            return;
        }
        else if (5 == effectEvents.getType())
        {
            if (m_UbPlayerCoreMusic != null) {
                m_nEffect = effectEvents.getValue();
                m_UbPlayerCoreMusic.setEffect(effectEvents.getValue(), 0);
            }
        }
        else if (4 == effectEvents.getType())
        {
            if (m_UbPlayerCoreMusic != null) {
                m_UbPlayerCoreMusic.setPitch(effectEvents.getPitch());
            }
        }
    }

    /**
     * Replaces the small video core, destroying the previous one, and starts the new one at
     * position 0.
     */
    public void playSmallVideo(MediaPlayerCore core, String url) {
        if (mUbPlayerCoreSmallVideo != null) {
            mUbPlayerCoreSmallVideo.destroy();
        }
        mUbPlayerCoreSmallVideo = core;
        mUbPlayerCoreSmallVideo.start(url, 0);
    }

    /**
     * Clears the field only when the caller passes the core currently held, so a stale core cannot
     * unset a newer one.
     */
    public void removeSmallView(MediaPlayerCore core) {
        if (core == mUbPlayerCoreSmallVideo) {
            mUbPlayerCoreSmallVideo = null;
        }
    }

    /**
     * Returns 5 outside mode 1 and 4 before preparation; otherwise 0, after possibly flipping the
     * vocal track and posting ON_CHANGED_TRACK.
     */
    @Override
    public int changeTrack() {
        log.infoFormat("changeTrack, track status : %b", m_bTrackStatus);
        if (m_nInitMode != 1)
        {
            return 5;
        }

        if (!m_bPrepared)
        {
            log.info("not prepared, do not change track");
            return 4;
        }

        boolean isSupportChangeVocal = m_SongCopyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.playerSwitch, m_Song);
        if (!m_Song.isNet() || !isSupportChangeVocal)
        {
            m_nVocalIdFunc = 2;
        }
        else
        {
            m_nVocalIdFunc = VocalTrackManager.getInstance().getVocalFunc(m_Song.getVocalID());
            if (1 == m_nVocalIdFunc)
            {
                // Index is computed for the inverse status before the flip, so the selected track
                // and m_bTrackStatus agree afterwards.
                int nTrackIndex = VocalTrackManager.getInstance().getTrackIndex(m_Song.getVocalID(), !m_bTrackStatus);
                m_bTrackStatus = !m_bTrackStatus;
                m_UbPlayerCoreMusic.selectTrack(nTrackIndex);
            }
        }

        m_bInvokeChangeTrack = true;
        m_Handler.sendEmptyMessage(WHAT_MESSAGE.ON_CHANGED_TRACK);
        return 0;
    }

    public boolean isTrackStatus() {
        return m_bTrackStatus;
    }

    @Override
    public void notifyPlayerNotiClose() {
    }

    /**
     * Picks and starts the core for the URL under the lock, corrects the media type for some net
     * song types, clears m_bDestroyed, then counts the play outside the lock.
     */
    private void notifyPlay(String playUrl) {

        synchronized (mObject)
        {
            try
            {
                if (mReportManager != null) {
                    mReportManager.onPlay();
                }
                // In modes 2 to 5 a type-4 net song uses the video core; mode 5 has its own start
                // path that builds cores directly instead of through PlayerMaster.
                if (3 == m_nInitMode || 5 == m_nInitMode || 4 == m_nInitMode || 2 == m_nInitMode)
                {
                    log.info("init mode : find or record");
                    if (isVideoSong())
                    {
                        m_nMediaType = 2;
                        if(m_nInitMode == 5) {
                            startListenMv(playUrl);
                        }else{
                            // The lambda stores the obtained core in the field that matches the
                            // media type, so pauseResume and getPlayer find it.
                            startMusicPlay(playUrl, playerCore -> m_UbPlayerCoreMv = playerCore);

                        }
                        log.info("media type : mv");
                    }
                    else
                    {
                        m_nMediaType = 1;
                        if (5 == m_nInitMode) {
                            startListenPlay(playUrl);
                        } else {
                            startMusicPlay(playUrl, playerCore -> m_UbPlayerCoreMusic = playerCore);
                        }
                        log.info("media type : song");
                    }
                }
                else
                {
                    log.info("init mode : music");
                    m_nMediaType = 1;
                    startMusicPlay(playUrl, playerCore -> m_UbPlayerCoreMusic = playerCore);
                    log.info("media type : song");
                }
            }
            catch(Exception e)
            {
                // Start failures are logged and reported as play exceptions; the media type update
                // and play count below still run.
                log.error(Log.getStackTraceString(e));
                StatReporter4.reportPlayException("" + Log.getStackTraceString(e));
            }

            // For net song type 4 with media type 2, or type 5 with media type 1, the type is
            // computed again and MEDIA_TYPE_CHANGE is posted so the UI receives it.
            if (3 == m_nInitMode || 5 == m_nInitMode || 4 == m_nInitMode
                    || 2 == m_nInitMode)
            {
                if (4 == m_Song.toNet().getNetSongType() && 2 == m_nMediaType) {
                    m_nMediaType = isVideoSong() ? 2 : 1;
                    m_Handler.sendEmptyMessage(WHAT_MESSAGE.MEDIA_TYPE_CHANGE);
                }
                else if (5 == m_Song.toNet().getNetSongType() && 1 == m_nMediaType) {
                    m_nMediaType = isVideoSong() ? 2 : 1;
                    m_Handler.sendEmptyMessage(WHAT_MESSAGE.MEDIA_TYPE_CHANGE);
                }
            }
            
            m_bDestroyed = false;
        }

        // Run outside the lock because it subscribes to the song list asynchronously.
        inCreasePlayTimes();
    }

    /**
     * Mode 5 audio: creates the music core once and starts at the resume or skip position from
     * getStartPosition.
     */
    private void startListenPlay(String playUrl) {
        if (m_UbPlayerCoreMusic == null) {
            m_UbPlayerCoreMusic = PlayerCoreFactory.createMusicPlayer(mAccessor,
                    m_PlayerCallback);
            m_UbPlayerCoreMusic.create();
            m_bPrepared = false;
        }
        int position = getStartPosition();
        log.info("startListenPlay:path:" + playUrl + "position:" + position);
        m_UbPlayerCoreMusic.start(playUrl, position);
    }

    /**
     * Mode 5 video: same as startListenPlay but with an Exo core from createExoPlayer.
     */
    private void startListenMv(String playUrl) {
        if (m_UbPlayerCoreMv == null) {
            m_UbPlayerCoreMv = createExoPlayer();
            m_UbPlayerCoreMv.create();
            m_bPrepared = false;
        }
        int position = getStartPosition();
        log.info("startListenMv:path:" + playUrl + "position:" + position);
        m_UbPlayerCoreMv.start(playUrl, position);
    }

    /**
     * During a listen resume the song's saved position is used; otherwise the skip seconds are
     * read and reset, so they apply to one start only.
     */
    private int getStartPosition() {
        if (m_Song == null) {
            return 0;
        }

        return isListenResume() ? m_Song.getPosition() : m_Song.getAndResetSkipSencods();
    }

    /**
     * Stops a service this instance already started before starting it again, so
     * mStartedForegroundService always matches the last start.
     */
    private void startForegroundService() {
        if (mStartedForegroundService) {
            mForegroundServiceFactory.stop();
        }
        mForegroundServiceFactory.start();
        mStartedForegroundService = true;
    }

    /**
     * Gets a player from PlayerMaster for the URL, makes it the main player at full volume, and
     * stores it through saveCore before starting or resuming it.
     */
    private void startMusicPlay(String playUrl, ItemClickListener<MediaPlayerCore> saveCore) {
        // PlaybackGuard.prepare runs before a player is obtained.
        PlaybackGuard.INSTANCE.prepare();

        PlayerBean playerBean = mPlayerMaster.obtainPlayer(playUrl);
        log.info("startMusicPlay path: " + playUrl + ",playerBean " + playerBean);
        MediaPlayerCore playerCore = playerBean.getPlayer();
        VvPlayer vvPlayer = (VvPlayer)playerCore;
        vvPlayer.setMainPlayer(true);
        vvPlayer.setAccessor(mAccessor);
        vvPlayer.setPlayerCallback(m_PlayerCallback);
        playerCore.setVolume(VOLUME_SOUND);
        saveCore.onItemClick(playerCore);

        // A new player starts from the cache URL if there is one, and clears m_bPrepared until
        // onPrepared.
        if (!playerBean.isReused()) {
            playerCore.start(getPlayPath(playUrl), getPosition());
            m_bPrepared = false;
        }
        else {
            // A reused player is not restarted: it is resumed if paused, and the prepared report
            // and onSongChanged are sent here with its current duration.
            if (!playerCore.isPlaying()) {
                log.info("startMusicPlay pauseResume");
                playerCore.pauseResume();
            }

            if (null != mReportManager) {
                mReportManager.onPrepared(m_Song, m_nInitMode);
            }

            iteratorPlayCallback(playCallback -> playCallback.onSongChanged(m_Song, playerCore.getDuration()));
        }
    }

    /**
     * Prefers the song's cache file URL; an empty or missing one falls back to the scheduler's
     * URL.
     */
    private String getPlayPath(String oldPath) {
        String cachePlayUrl = getCachePlayUrl(m_Song);
        return !TextUtils.isEmpty(cachePlayUrl) ? cachePlayUrl : oldPath;
    }

    private String getCachePlayUrl(Song song) {
        String cacheUrl = "";
        if (null != song && song.isNet()) {
            cacheUrl = song.toNet().getCacheFileUrl();
        }

        return cacheUrl;
    }

    /**
     * Skip seconds apply only to songs with a non-empty article music id; all others start at 0.
     */
    private int getPosition()
    {
        return null != m_Song && !TextUtils.isEmpty(m_Song.getArticleMusicId()) ? m_Song.getAndResetSkipSencods() : 0;
    }

    /**
     * Feature flag read through ARouter; false when the IConstExt service is not found.
     */
    private boolean isGp() {
        IConstExt ext = ARouter.getInstance().navigation(IConstExt.class);
        return null != ext && ext.isFeature60Enabled();
    }

    private void startForegroundServiceIfNeed() {
        if (!isGp()) {
            return;
        }

        log.info("startForegroundService " + mForegroundServiceFactory.isServiceRunning());
        if (!mForegroundServiceFactory.isServiceRunning()) {
            mForegroundServiceFactory.start();
        }
    }

    /**
     * Preloads a silent, non-main player for a net song that has a cache URL and is not the
     * current song; its size changes go to the given callback through a weak reference.
     */
    @Override
    public void preparePlay(Song song, View rootView, Callback callback) {
        String url = getCachePlayUrl(song);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Preloading the song already playing would create a second player for it, so that case
        // returns.
        if (song.isSame(getSongAsync())) {
            return;
        }
        WeakReference<Callback> callbackRef = new WeakReference<>(callback);
        PlayerAccessor accessor = mPlayerMaster.createAccessor(song, rootView);
        PlayerBean playerBean = mPlayerMaster.obtainPreparePlayer(url, accessor, null);
        log.info("preparePlay url " + url + ",playerBean " + playerBean);
        MediaPlayerCore playerCore = playerBean.getPlayer();
        VvPlayer vvPlayer = (VvPlayer)playerCore;
        vvPlayer.setMainPlayer(false);
        vvPlayer.setPlayerCallback(new VideoSizeListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                log.info("preparePlay sizeChanged width " + width + ",height " + height + ",id " + playerBean.getId());
                Callback temp = callbackRef.get();
                if (temp != null) {
                    temp.onVideoSizeChange(width, height);
                }
                ((VvPlayer)playerCore).setVideoSize(width, height);
            }
        });
        vvPlayer.setAccessor(accessor);
        playerCore.prepareRender();
        // A reused pooled player keeps its state and volume; only a new one is started at 0 and
        // muted.
        if (!playerBean.isReused()) {
            playerCore.start(url, 0);
            playerCore.setVolume(VOLUME_SILENCE);
        }
    }

    /**
     * Builds a new Scheduler on the current activity and feeds it a song chosen by the kernel
     * mode; the per-mode song store is created here if onCreate has not made it.
     */
    private void initSchedulerKernel(KernelInitMode kernelInitMode) {
        log.infoFormat("MusicSchudler KernelInitMode = %s", kernelInitMode);
        mKernelInitMode = kernelInitMode;
        m_Scheduler = new Scheduler(getCurActivity(), m_SchedulerCallback);
        m_Scheduler.setPlayMode(m_nPlayMode);
        if (null == m_SchedulerSongs)
        {
            m_SchedulerSongs = new SchedulerSongs();
            m_SchedulerSongs.init();
        }

        // eNormal uses m_Song as it is, eResume uses the song saved for the current mode (nothing
        // is created when none was saved), and eResumeNotPlay applies only in mode 5.
        if (kernelInitMode == KernelInitMode.eNormal)
        {
            m_Scheduler.createWithSong(m_Song);
        }
        else if (kernelInitMode == KernelInitMode.eResume)
        {
            if (null != getResumeSong())
            {
                m_Song = getResumeSong();
                m_Scheduler.createWithSong(m_Song);
            }
        }
        else if (kernelInitMode == KernelInitMode.eResumeNotPlay && 5 == m_nInitMode)
        {
            log.info("initSchedulerKernel, find mode get song in record mode");
            m_Song = m_SchedulerSongs.getSong(SchedulerSongs.FuncSong.eListen);
            m_Scheduler.createWithSong(m_Song);
        }

        // In mode 5 for a non-video song the music core is created up front; startListenPlay then
        // reuses it instead of creating one.
        if (isNormalPlayMode() && isListenMode() && !isVideoSong()) {
            m_UbPlayerCoreMusic = PlayerCoreFactory.createMusicPlayer(mAccessor, m_PlayerCallback);
            m_UbPlayerCoreMusic.create();
        }

        m_bDestroyed = false;
    }

    private boolean isNormalPlayMode() {
        return 3 == m_nInitMode || 5 == m_nInitMode ||
                2 == m_nInitMode || 4 == m_nInitMode;
    }

    private boolean isListenMode() {
        return 5 == m_nInitMode;
    }

    /**
     * True only for a mode-5 kernel built with eResumeNotPlay; onPrepared and processError reset
     * the kernel mode to eNormal, which ends it.
     */
    private boolean isListenResume() {
        return mKernelInitMode == KernelInitMode.eResumeNotPlay && m_nInitMode == 5;
    }

    /**
     * Maps modes 1 to 5 to their SchedulerSongs slot, the same mapping onPlay uses to save; other
     * modes give null.
     */
    private Song getResumeSong()
    {
        if (1 == m_nInitMode)
        {
            log.info("initSchedulerKernel, music mode get song in music mode");
            return m_SchedulerSongs.getSong(SchedulerSongs.FuncSong.eMusic);
        }
        else if (3 == m_nInitMode)
        {
            log.info("initSchedulerKernel, find mode get song in find mode");
            return m_SchedulerSongs.getSong(SchedulerSongs.FuncSong.eFind);
        }
        else if (4 == m_nInitMode)
        {
            log.info("initSchedulerKernel, find mode get song in semi mode");
            return m_SchedulerSongs.getSong(SchedulerSongs.FuncSong.eSemiWorks);
        }
        else if(2 == m_nInitMode){
            log.info("initSchedulerKernel, find mode get song in record mode");
            return m_SchedulerSongs.getSong(SchedulerSongs.FuncSong.eRecord);
        }
        else if(5 == m_nInitMode){
            log.info("initSchedulerKernel, find mode get song in record mode");
            return m_SchedulerSongs.getSong(SchedulerSongs.FuncSong.eListen);
        }
        return null;
    }

    private BaseFragmentActivity getCurActivity()
    {
        return VVApplication.getApplicationLike().getCurrentActivity();
    }

    private boolean isVideoPlayer() {
        return m_UbPlayerCoreMv instanceof VvPlayer;
    }

    /**
     * Video means a net song whose net song type is 4.
     */
    private boolean isVideoSong() {
        return m_Song != null && m_Song.toNet() != null && 4 == m_Song.toNet().getNetSongType();
    }

    /**
     * Fetches the song list so the play count can tell whether this is the last song; on error it
     * goes on as not last.
     */
    private void inCreasePlayTimes()
    {
        log.info("in crease play times 1 " + m_nInitMode);
        getListSongs().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<SongList>() {
            @Override
            public void call(SongList songList) {
                inCreasePlayTimes(songList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                inCreasePlayTimes(null);
            }
        });
    }

    /**
     * Modes 3 and 4 send the space play-time request, mode 1 the song play callback; other modes
     * count nothing.
     */
    private void inCreasePlayTimes(SongList listSongs)
    {
        boolean bIsLast = isLastSong(listSongs);
        log.info("in crease play times 2 " + m_nInitMode + "," + bIsLast);
        if (3 == m_nInitMode || 4 == m_nInitMode)
        {
            inCreasePlayTimes(bIsLast);
        }
        else if (1 == m_nInitMode)
        {
            reportPlaySong(bIsLast);
        }
    }

    /**
     * Last means the current index equals size - 1, e.g. index 4 in a list of 5; a null list or
     * song list is never last.
     */
    private static boolean isLastSong(SongList listSongs) {
        return listSongs != null && listSongs.getSongs() != null
                && listSongs.getCurrentIndex() == listSongs.getSongs().size() - 1;
    }

    /**
     * Skips the last song of the list and permission status "-1", and also non-net songs or a
     * missing HTTP API.
     */
    private void reportPlaySong(boolean bIsLast) {
        if (bIsLast || "-1".equals(PlayPermission.getStatus())) {
            return;
        }

        if (null == mHttpApi || null == m_Song || !m_Song.isNet()) {
            return;
        }

        mHttpApi.playSongCallback(m_Song.toNet().getSongId()).subscribe(new EmptySubscriber<>());
    }

    private HttpApi mHttpApi;

    /**
     * Request parameters are the AV id, with -1 and 1 appended for the last song; the result is
     * only logged.
     */
    private void inCreasePlayTimes(boolean bIsLast)
    {
        List<Object> listParam = new ArrayList<>();
        listParam.add(m_Song.toNet().getAVID());
        if (bIsLast)
        {
            listParam.add(-1);
            listParam.add(1);
        }
        String strUrl = m_ServiceFactory.getServiceProvider(Conf.class).getSpacePlayTimeReq(listParam);
        HttpRequest httpHomePageReq = new HttpRequest(true, true, m_Context);
        httpHomePageReq.request(strUrl, new HttpCallbackAdapter()
            {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String strErrorMsg, String strResult)
                {
                    if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful)
                    {
                        log.info("request inc play time successful");
                    }
                    else
                    {
                        log.info("request inc play time fail");
                    }
                }

            });
    }

    /**
     * False whenever no Scheduler exists.
     */
    private boolean isReading()
    {
        return null != m_Scheduler && m_Scheduler.isReading();
    }

    /**
     * Reports the error for net songs asynchronously, then handles the code: 6 clears the network
     * flag and ensures pause, 7 to 9 release first, 1001 drops the broken core, and every code
     * reaches the UI callback.
     */
    private void processError(int nError)
    {
        Callback callback = null;
        if (m_CallbackWeakReference != null)
            callback = m_CallbackWeakReference.get();
        final int error = nError;

        // An error ends a listen resume, so the next prepared song is not paused automatically.
        if(isListenResume()){
            mKernelInitMode = KernelInitMode.eNormal;
        }
        getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if(null != song && song.isNet())
                {
                    NetSong ns = song.toNet();
                    String songID = ns.isAv() ? ns.getAVID() : ns.getKscSongID();
                    String songType = ns.isAv() ? "works" : "song";
                    log.error("MusicSchudler processError songName = " + ns.getFileTitle() + " id = " + songID + " songType = " + songType);
                    StatReporter4.reportPlayError(songID, error, songType);
                }
            }
        });
        switch (nError)
        {
        case 2:
            if (null != callback)
            {
                callback.onError(nError);
            }
            break;

        case 6:
            m_bIsNetUseable = false;
            if (pauseResume())
            {
                pauseResume();
            }
            if (null != callback)
            {
                callback.onError(nError);
            }
            break;

        case 7:

            release();
            if (null != callback)
            {
                callback.onError(nError);
            }
            break;

        case 8:

            release();
            if (null != callback)
            {
                callback.onError(nError);
            }
            break;

        case 9:
            release();
            if (null != callback)
            {
                callback.onError(nError);
            }
            break;
        case 1001:
            dealInvalidateSongError(error);
            break;
        default:
            if (null != callback)
            {
                callback.onError(nError);
            }
            break;
        }
    }

    /**
     * 处理歌曲无效的错误
     */
    private void dealInvalidateSongError(int error) {
        // Destroys the active core and clears whichever field held it, so the next notifyPlay
        // creates a fresh one.
        MediaPlayerCore playerCore = getPlayer();
        if (playerCore != null) {
            playerCore.destroy();
            if (playerCore == m_UbPlayerCoreMv) {
                m_UbPlayerCoreMv = null;
            }
            if (playerCore == m_UbPlayerCoreMusic) {
                m_UbPlayerCoreMusic = null;
            }
        }
        WeakReference<Callback> callbackRef = m_CallbackWeakReference;
        Callback callback = null;
        if (callbackRef != null) {
            callback = callbackRef.get();
        }
        if (null != callback) {
            callback.onError(error);
        }

        // Only in the background does it skip on its own; in the foreground the UI callback
        // decides what to do.
        if (!isAppOnForeground() && m_Scheduler != null) {
            m_Scheduler.skipNext();
            log.info("not foregroud to next ");
        }

        // The toast text is formatted with the error code.
        ToastUtil2.showText(StringFormatUtil.format(ResourceUtil.getString(R.string.player_error_song_invalidate), error));

    }

    /**
     * Sends one play event for mSongToNewStat: page, play type and ids come from mInitModeLast,
     * then cache time, duration in ms and play time are added.
     */
    private void statForNew(boolean isChangeSong, boolean isRead) {
        if (null == mSongToNewStat) {
            return;
        }

        EventTracker builder = EventTracker.newPlayStat();
        // Mode 4 reports AV id and mode 2 the Ksc id; mode 1 sends the Ksc id only for non-local
        // songs; mode 3 also sends whether the scheduler was reading. Other modes send only the
        // timing fields.
        if (mInitModeLast == 4) {
            builder.setPage("semiworksplayer");
            setNewStatRecordtype(builder);
            builder.setPlayType("semizp");
            builder.setAvId(mSongToNewStat.toNet().getAVID());
        } else if (mInitModeLast == 2) {
            builder.setPage("myrecordsingplayer");
            setNewStatRecordtype(builder);
            builder.setPlayType("localrecord");
            builder.setSongId(mSongToNewStat.toNet().getKscSongID());
        } else if (mInitModeLast == 1) {
            builder.setRecordType("song");
            if (mSongToNewStat.isLocal()) {
                builder.setPlayType("nativesong");
            } else {
                builder.setPlayType("musicbox");
                builder.setSongId(mSongToNewStat.toNet().getKscSongID());
            }
        } else if (mInitModeLast == 3) {
            setNewStatRecordtype(builder);
            builder.setPlayType("zp");
            builder.setReading(isRead ? 1 : 0);
            builder.setAvId(mSongToNewStat.toNet().getAVID());
        }
        builder.setCacheTime(mCacheTimeNew);
        // Duration is stored in seconds-like units and multiplied by 1000 here, e.g. 240 becomes
        // 240000.
        builder.setDuration(m_lTotalTime * 1000);
        builder.setPlayTime(mLastPlayTimeNew);
        builder.report();

        // After a song change the current song becomes the next subject; otherwise the subject is
        // cleared so a repeat call reports nothing.
        if (isChangeSong) {
            mSongToNewStat = m_Song;
        } else {
            mSongToNewStat = null;
        }
        mInitModeLast = m_nInitMode;
    }

    /**
     * Returns the same play-type string statForNew would report for mInitModeLast, or an empty
     * string for other modes.
     */
    public String getPlayTypeForStat() {
        if (mInitModeLast == 4) {
            return "semizp";
        } else if (mInitModeLast == 2) {
            return "localrecord";
        } else if (mInitModeLast == 1) {
            return mSongToNewStat.isLocal() ? "nativesong" : "musicbox";
        } else if (mInitModeLast == 3) {
            return "zp";
        }
        return "";
    }

    /**
     * Record type comes from file type 6 or 4 together with extended type 2 or 1; other file types
     * leave it unset.
     */
    private void setNewStatRecordtype(EventTracker builder) {
        if (mSongToNewStat.getFileType() == 6) {
            if (mSongToNewStat.toNet().getExFileType() == 2) {
                builder.setRecordType("semimv");
            } else if (mSongToNewStat.toNet().getExFileType() == 1) {
                builder.setRecordType("chorusmv");
            } else {
                builder.setRecordType("mv");
            }
        } else if (mSongToNewStat.getFileType() == 4) {
            if (mSongToNewStat.toNet().getExFileType() == 2) {
                builder.setRecordType("semisong");
            } else if (mSongToNewStat.toNet().getExFileType() == 1) {
                builder.setRecordType("chorus");
            } else {
                builder.setRecordType("song");
            }
        }
    }

    /**
     * Destroys the cores that belong to the mode and marks the scheduler destroyed, so late
     * completions from them are ignored until notifyPlay starts the next one.
     */
    private void notifyOnNew()
    {
        synchronized (mObject)
        {
            m_bDestroyed = true;
            if (3 == m_nInitMode || 5 == m_nInitMode || 4 == m_nInitMode
                    || 2 == m_nInitMode)
            {
                if (null != m_UbPlayerCoreMusic)
                {
                    m_bPrepared = false;
                    m_UbPlayerCoreMusic.destroy();
                    m_UbPlayerCoreMusic = null;
                }
                if (null != m_UbPlayerCoreMv)
                {
                    m_bPrepared = false;
                    m_UbPlayerCoreMv.destroy();
                    m_UbPlayerCoreMv = null;
                }

            }
            else
            {
                if (null != m_UbPlayerCoreMusic)
                {
                    m_bPrepared = false;
                    m_UbPlayerCoreMusic.destroy();
                    m_UbPlayerCoreMusic = null;
                }
            }
        }
    }

    private void handleShake()
    {
        log.info("handleShake");
        ISetting settingCtrl = m_ServiceFactory.getServiceProvider(ISetting.class);
        // Shake function from settings: 0 does nothing, 1 switches track (or goes to the next song
        // in modes 2 and 3), 2 always goes to the next song.
        int nFunction = settingCtrl.getShakeFunction();
        switch(nFunction)
        {
        case 0:
            log.info("handleShake forbid");
            break;

        case 1:
            // Modes 2 and 3 have no track switching, so function 1 moves to the next song there.
            if ((3 == m_nInitMode) || (2 == m_nInitMode))
            {
                log.info("handleShake CHANGE_TRACK but is FIND mode, need next");
                next();
                break;
            }

            if (1 == m_nInitMode)
            {
                log.info("handleShake change_track");
                if (m_bPrepared)
                {
                    boolean isSupportChangeVocal = m_SongCopyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.playerSwitch, m_Song);
                    if (!m_Song.isNet() || !isSupportChangeVocal)
                    {
                        log.info("have handle shake, but the song not support switch track");
                        ToastUtil2.show(m_Context, m_Context.getString(R.string.not_support_switch_track), Toast.LENGTH_SHORT);
                        return;
                    }
                    if (1 == m_nVocalIdFunc)
                    {
                        if (m_UbPlayerCoreMusic != null) {
                            m_UbPlayerCoreMusic.selectTrack(VocalTrackManager.getInstance().getTrackIndex(m_Song.getVocalID(), !m_bTrackStatus));
                            m_bTrackStatus = !m_bTrackStatus;
                        }
                    }
                    else
                    {
                        log.info("have handle shake, but the song not support switch track");
                        ToastUtil2.show(m_Context, m_Context.getString(R.string.not_support_switch_track), Toast.LENGTH_SHORT);
                        return;
                    }
                    // False marks the track change as shake-driven for onChangedTrack.
                    m_bInvokeChangeTrack = false;
                    m_Handler.sendEmptyMessage(WHAT_MESSAGE.ON_CHANGED_TRACK);
                }
            }
            break;
        case 2:
            log.info("handleShake next song");
            next();
            break;
        default:
            break;
        }
    }

    private void notifyPlayerNotification() {
        log.info("notifyPlayerNotification");
    }

    /**
     * Handler message ids; ON_VIDEO_SIZE_CHANGE is handled, though no send is shown.
     */
    private static final class WHAT_MESSAGE
    {
        public static final int PREPARED = 1;
        public static final int ACTIVITY_RESUME = 7;
        public static final int ON_CHANGED_TRACK = 4;
        public static final int ON_CHANGED = 6;
        public static final int MEDIA_TYPE_CHANGE = 5;
        public static final int ON_VIDEO_SIZE_CHANGE = 9;
        public static final int ON_NEW = 8;
    }

    /**
     * Preloaded players start muted and main players are set to full volume.
     */
    private static final float VOLUME_SILENCE = 0.0f;
    private static final float VOLUME_SOUND = 1.0f;

    /**
     * Returned by the accessor as the page name players report.
     */
    private static final String FROM_PAGE = "global_player";
}
