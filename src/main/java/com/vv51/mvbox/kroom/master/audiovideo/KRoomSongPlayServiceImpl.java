/*
 * Plays karaoke accompaniment in a K room through the native song player that AVTools supplies,
 * and passes the player's events on to weakly held PlayControlCallback listeners. A request goes
 * from playSong(SongConfig) to playSong(Song), which picks a song id and checks the file on a
 * single worker thread. Back on the main thread it opens, configures and prepares the player, and
 * onPrepare starts it. Three SongConfig fields hold the shared state: the current song, the
 * pending chorus song and the normal song to return to. Chorus events from the event bus move
 * configs between these fields, and reference comparison tells whether the chorus is current.
 * setServiceFactory must run before onCreate, because onCreate uses the event center it fetches.
 */
package com.vv51.mvbox.kroom.master.audiovideo;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.kroomav.vvav.AVTools;
import com.vv51.kroomav.vvav.ISongPlayer;
import com.vv51.kroomav.vvav.JniHelper;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.concurrent.ThreadName$Room;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.event.PhoneStateEventArgs;
import com.vv51.mvbox.kroom.bean.MicUserChooseSong;
import com.vv51.mvbox.kroom.constfile.Const.ChorusState;
import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.kroom.constfile.Const.SeatStateCode;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.NullRealTimeChrous;
import com.vv51.mvbox.kroom.master.proto.rsp.RealTimeChrous;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KSCDownloader;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.ksc.KscLine;
import com.vv51.mvbox.player.ksc.KscParser;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import roomevents.ChorusStopRspEvent;
import jq.ChorusNotifyEvent;
import roomevents.ChorusAgreeRspEvent;
import event.EventBus;
import events.MicStateEvent;

import songreport.ReportManager;
import songreport.ReportManagerImpl;

import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import events.EventArgs;
import events.EventListener;

import recordupload.RecordUploadManager;

import audiochannel.AudioChannelHelper;

import functions.ResultFunc;

import schedulers.SchedulerProvider;

import org.greenrobot.eventbus.Subscribe;

import statistics.EventTracker;

import threads.NamedThreadFactory;

public class KRoomSongPlayServiceImpl implements IKRoomSongPlayerService, ServiceLifecycle {
    private Logger log = Logger.create(getClass());
    private ServiceFactory m_ServiceFactory;
    private KShowMaster m_ShowMaster;
    private Context ctx;
    private ISongPlayer mISongPlayer;
    private AVTools m_avTools = null;
    /**
     * Config of the song the player last opened or is about to open. Identity with
     * mNowPlayChorusSongConfig is the only test the class uses to decide whether a chorus is the
     * current song. checkSong and clearCurrentPlaySong set it to null.
     */
    private SongConfig mNowPlaySongConfig;
    /**
     * Set only when playSong receives a type 1 config. It becomes the current song only after a
     * chorus agree response for this user.
     */
    private SongConfig mNowPlayChorusSongConfig;  //当前的合唱歌曲
    /**
     * Copied back into mNowPlaySongConfig when the inviter's chorus ends through a notify event or
     * a stop response.
     */
    private SongConfig mNowPlayNormalSongConfig;  //合唱前的歌曲
    /**
     * Push-stream requirement (1 or 0) captured by the last playSong(Song) and passed to open as a
     * boolean. A MicStateEvent compares a fresh value with this one to detect a change.
     */
    private int needPushStream;
    /**
     * One worker thread with an unbounded queue, used only for file-existence checks. setContext
     * lets the core thread time out, so it exits after 60 seconds idle.
     */
    private ThreadPoolExecutor mExecutorService = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new NamedThreadFactory(ThreadName$Room.KROOM_SONG_PLAY_SERVICE));
    /**
     * Source of negative ids for songs that have no usable KSC id. Each use takes the current
     * value and then decrements it, so successive local plays get -1, -2, -3 and so on.
     */
    private int mLocalSongId = -1;
    private LoginManager mLoginManager;
    private EventCenter eventCenterMaster;
    private ReportManager mReportManager;
    private RecordUploadManager mRecordUploadManager;
    /**
     * Listeners are held weakly, so the list never keeps them alive. The list is null until
     * setContext and again after onDestory, which is why every loop checks it for null.
     */
    private List<WeakReference<PlayControlCallback>> weakReferenceList;
    /**
     * Mic index remembered by needPushStream to decide the homeowner-line case on the next call.
     */
    private int mLastMicIndex;
    /**
     * Set only when this class paused the player itself, after a phone ring or on going to the
     * background. Later resumes therefore undo only those pauses and never a pause the user made.
     */
    private boolean needResumePlay;
    /**
     * Set by stopPushStreamPlay and cleared by resumePushStreamPlay, even when the user is off the
     * mic. While it is set, a phone call ending does not resume an on-mic user.
     */
    private boolean isInBackGround;
    /**
     * Last pitch successfully passed to the player. getPitch returns this value without asking the
     * player.
     */
    private int mPitch;

    /**
     * Installed on the player every time getSongPlayer or playSong(Song) fetches it. Each listener
     * loop walks from the end and checks checkIndex before every step rather than using a fixed
     * bound, so it stays in range if the list shrinks while callbacks run.
     */
    ISongPlayer.PlayCallback defaultCallBack = new ISongPlayer.PlayCallback() {
        @Override
        public void onStart() {
            log.info("onStartStart:" + "ThreadName:" + Thread.currentThread().getName());
            if (weakReferenceList != null) {
                for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                    if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                        weakReferenceList.get(i).get().onStart();
                    }
                }
            }
            // Runs after listeners are told. The mic effect is refreshed and the server is told
            // which song started; clientMicStartSongReq returns early for the chorus song.
            updateMicEffect();
            clientMicStartSongReq();
        }

        @Override
        public void onStop() {
            log.info("onStop:" + "ThreadName:" + Thread.currentThread().getName());
            if (mReportManager != null) {
                mReportManager.reportStop(getPlaySong());
            }
            // Pitch goes back to 0 so the next song starts unshifted. dealOnStop(false) sends the
            // mic stop and line chorus stop requests and passes false to each listener's
            // onRecordStateChanged.
            setPitch(0);
            dealOnStop(false);
            // For a real-time chorus, clearData replaces the current config with a plain copy, so
            // the chorus guards elsewhere stop matching.
            if (mNowPlaySongConfig != null && mNowPlaySongConfig.isRealTime()) {
                clearData();
            }
        }

        @Override
        public void onPrepare(long duration) {
            log.info("onPrepare:" + "ThreadName:" + Thread.currentThread().getName() + duration);
            if (mISongPlayer != null) {
                if (mReportManager != null) {
                    mReportManager.reportPrepared(getPlaySong(), 1);
                }
                // startPlay only calls prepare, so this call is what starts playback once the
                // native side reports it is ready.
                mISongPlayer.start();
                if (weakReferenceList != null) {
                    for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                        if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                            weakReferenceList.get(i).get().onPrepare(duration);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(long min) {
            log.info("onError:" + min + "ThreadName:" + Thread.currentThread().getName());
            // The error value goes to the stats report and then to listeners through
            // onPositionChanged, before the user sees a toast.
            StatReporter4.reportPlayError(min);
            if (weakReferenceList != null) {
                for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                    if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                        weakReferenceList.get(i).get().onPositionChanged(min);
                    }
                }
            }
            dealPlayError();
        }

        @Override
        public void onRefresh(long min) {
            if (weakReferenceList != null) {
                for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                    if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                        weakReferenceList.get(i).get().onRefresh(min);
                    }
                }
            }
        }

        @Override
        public void onPause(boolean isPause) {
            log.info("onPause:" + "ThreadName:" + Thread.currentThread().getName());
            // The effect is refreshed first. Pausing then tells the report manager onPause, and
            // resuming tells it onStart, so timing stats exclude paused time.
            updateMicEffect();
            if (mReportManager != null) {
                if (isPause) {
                    mReportManager.onPause();
                } else {
                    mReportManager.onStart();
                }
            }
            if (weakReferenceList != null) {
                for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                    if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                        weakReferenceList.get(i).get().onPauseStateChanged(isPause);
                    }
                }
            }
        }
    };

    /**
     * Only phone-state events are handled; every other id is ignored.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            switch (eventId) {
                case ePhoneState:
                    phoneStateChange((PhoneStateEventArgs) eventArgs);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The file is checked on the worker thread and the result is delivered on the Android main
     * thread. The result is true only when the file both exists and can be read.
     */
    private Observable<Boolean>checkFileExists(String songFilePath){
        return Observable.just(songFilePath).map(new ResultFunc<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                File file = new File(s);
                log.info("songFilePath:"+s+"exists:"+file.exists()+"canRead:"+file.canRead()+"threadName:"+Thread.currentThread().getName());
                return file.exists()&&file.canRead();
            }
        }).subscribeOn(SchedulerProvider.from(mExecutorService)).observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public void onCreate() {
        // eventCenterMaster is assigned in setServiceFactory, so that method must already have
        // run.
        EventBus.getInstance().register(this);
        eventCenterMaster.addListener(EventId.ePhoneState, eventListener);
    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {
        // With the list set to null, a later setCallback skips the add and the loops skip
        // notification. mRecordUploadManager is created in setServiceFactory.
        if (weakReferenceList != null) {
            weakReferenceList.clear();
            weakReferenceList = null;
        }
        mRecordUploadManager.release();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void checkSong() {
        // Only net songs are looked up in the download manager. For any other song the task stays
        // null, isSongExist is false and the current config is cleared.
        if (mNowPlaySongConfig == null || mNowPlaySongConfig.getSong() == null) return;
        Song downloadSong = mNowPlaySongConfig.getSong();
        if (downloadSong == null) return;
        //检测歌曲文件是否存在，不存在清空替换
        DownSongMana downSongMana = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class);
        DownSongTask downSongTask = null;
        if (downloadSong.isNet()) {
            downSongTask = downSongMana.queryTask(downloadSong.toNet().getDownloadKey());
        }
        boolean isSongExist = downSongTask != null && downSongTask.isFileExists();
        if (!isSongExist) {
            mNowPlaySongConfig = null;
        }
    }

    /**
     * Non-net songs always start recording at 0.
     */
    private int getRecordStartTime(Song song) {
        int time = 0;
        if (song.isNet()) {
            time = song.toNet().getRecordStartTime();
        }
        log.info("record start time " + time);
        return time;
    }

    private Song getPlaySong() {
        if (mNowPlaySongConfig == null) return null;
        return mNowPlaySongConfig.getSong();
    }

    /**
     * Source type used by the report manager: 3 for a normal room, 4 for a chat room.
     */
    private int getFromType() {
        int fromType = 3;
        if (isChatRoom()) {
            fromType = 4;
        }
        return fromType;
    }

    @Override
    public void playSong(SongConfig playSongConfig) {
        log.info("playSong playSongConfig=" + playSongConfig);
        reportKrFuncSong(playSongConfig);
        if (playSongConfig != null && playSongConfig.getSong() != null && playSongConfig.getType() == 1) {
            log.info("playSong chorusSong");
            mNowPlayChorusSongConfig = playSongConfig;
            return;
        }
        if (playSongConfig != null && playSongConfig.getSong() != null) {
            log.info("playSong type : " + playSongConfig.getType());
            // A new normal song becomes both the current song and the one restored after a chorus
            // ends.
            mNowPlaySongConfig = mNowPlayNormalSongConfig = playSongConfig;
            playSong(playSongConfig.getSong());
        }
    }

    @Override
    public SongConfig getNowPlaySong() {
        return mNowPlaySongConfig;
    }

    @Override
    public Song getRecordSong() {
        return mRecordUploadManager != null ? mRecordUploadManager.getRecordSong() : null;
    }

    @Override
    public String getRecordSavePath() {
        return mRecordUploadManager != null ? mRecordUploadManager.getRecordSavePath() : "";
    }

    @Override
    public ISongPlayer getSongPlayer() {
        if (m_avTools != null) {
            mISongPlayer = m_avTools.getAudioProcessor();
        }
        if (mISongPlayer != null) {
            mISongPlayer.setCallback(defaultCallBack);
        }
        return mISongPlayer;
    }

    /**
     * Uses ctx from setContext.
     */
    private void dealPlayError() {
        //资源错误，提示用户换歌
        ToastUtil2.show(ctx, ctx.getString(R.string.acco_choose_song_fail), 1);
    }

    /**
     * Song id selection. A net song with KSC id "123" gets 123, and an unparsable id is logged and
     * leaves 0. A local song takes the next negative id. A net record song with an empty KSC id
     * also takes one, and it is written back into the song so clientMicStartSongReq can parse it
     * later.
     */
    private void playSong(Song song) {
        mISongPlayer = getAVTools().getAudioProcessor();
        log.info("return mISongPlayer=" + mISongPlayer + " ;song=" + song);
        if (mISongPlayer == null || song == null) return;
        if (mReportManager != null)
            mReportManager.setFromType(getFromType());
        mISongPlayer.setCallback(defaultCallBack);
        log.info("song isNet=" + song.isNet() + "; isLocal=" + song.isLocal());
        int songid = 0;
        try {
            if (song.isNet())
                songid = Integer.parseInt(song.toNet().getKscSongID());
        } catch (NumberFormatException e) {
            log.error("get Song Id error:" + e.getMessage());
        }
        if (song.isLocal()) {
            songid = mLocalSongId;
            song.toLocal().setM_iLocalSongId(songid);
            mLocalSongId -= 1;
        }
        if (isRecordNativeSong(song)) {
            log.info("isRecordNativeSong songId=" + songid + "; mLocalSongId=" + mLocalSongId);
            songid = mLocalSongId;
            song.toNet().setKscSongID(String.valueOf(songid));
            mLocalSongId -= 1;
        }
        // The push requirement is captured before the async check. The MicStateEvent handler
        // compares against this value, the one the player is opened with.
        needPushStream = needPushStream();
        // songid is reassigned above, so an effectively final copy is needed for the anonymous
        // subscriber.
        int capturedSongId = songid;
        // The path is filePath followed directly by fileName, the same string startPlay passes to
        // open.
        checkFileExists(song.getFilePath()+song.getFileName()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                log.error("start play error!"+ Logger.stackTrace(throwable));
                ToastUtil2.showRes(R.string.file_null);
            }

            @Override
            public void onNext(Boolean exists) {
                log.info("start play:"+capturedSongId+"exists:"+exists);
                if(exists){
                    startPlay(capturedSongId,song);
                }else{
                    ToastUtil2.showRes(R.string.file_null);
                }
            }
        });
    }

    /**
     * Reads mNowPlaySongConfig, which every caller of playSong(Song) sets just before. Order
     * matters: open first, then channel, segments, chorus timing, volume and pitch, and prepare
     * last, so every setting is in place before onPrepare starts playback.
     */
    private void startPlay(int songid,Song song) {
        if (mReportManager != null)
            mReportManager.reportStartPlay();
        JniHelper.nativeTestValid(VVApplication.getApplicationLike());
        mISongPlayer.open(needPushStream == 1, song.getFilePath() + song.getFileName(), songid, getRecordStartTime(song));
        AudioChannelHelper audioChannelHelper = AudioChannelHelper.getInstance();
        audioChannelHelper.load();
        switchAudioChannel(audioChannelHelper.getAudioChannel());
        if (mRecordUploadManager != null)
            mRecordUploadManager.onSongStart(song);
        // Only real-time chorus songs get self segments from the lyrics and the fill and fade
        // timings.
        if (mNowPlaySongConfig.isRealTime()) {
            int self_part = mNowPlaySongConfig.getInviterChorusPart();
            log.info("xuhe_chorus   getInviter_chorus_part:" + self_part);
            processchrusFragments(song, self_part);
            // Without a show master, the timing values come from the NullRealTimeChrous instance.
            RealTimeChrous realTimeConfig = m_ShowMaster == null ? NullRealTimeChrous.getInstance() : m_ShowMaster.getRealTimeChrousConfig();
            mISongPlayer.setRealTimeChorusParams(realTimeConfig.getPrefillDuration(), realTimeConfig.getFillDuration(), realTimeConfig.getFadeInDuration(), realTimeConfig.getFadeOutDuration());
        }
        setAccompanyValue();
        setPitch(0);
        mISongPlayer.prepare();
        // The song is marked as used in the download manager after prepare has been requested.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class).updateUseSong(song);
    }

    /**
     * States 2 and 3 both count as started. Elsewhere 3 is treated as playing and 2 as paused, and
     * 1 is the default when there is no player.
     */
    @Override
    public boolean hasStartPlayed() {
        return getState() == 3 || getState() == 2;
    }

    @Override
    public boolean isRealTimeChorus() {
        if (m_ShowMaster == null) return false;
        ChorusInfo chorusInfo = m_ShowMaster.getChorusInfo();
        return chorusInfo != null && chorusInfo.isPlayingRealTimeChorus();
    }

    @Override
    public boolean isChorusInvitedRecordError() {
        return mRecordUploadManager != null ? mRecordUploadManager.isChorusInvitedRecordError() : false;
    }

    @Override
    public void clearCurrentPlaySong(Song song) {
        if (mNowPlaySongConfig != null && song.isSame(mNowPlaySongConfig.getSong())) {
            mNowPlaySongConfig = null;
            if (weakReferenceList != null) {
                for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                    WeakReference<PlayControlCallback> weakReference = weakReferenceList.get(i);
                    if (weakReference != null) {
                        PlayControlCallback callback = weakReference.get();
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                }
            }
        }
    }

    /**
     * A net record song with no KSC id; playSong(Song) gives it a negative id.
     */
    private boolean isRecordNativeSong(Song song) {
        return song != null && song.isNet()
                && song.toNet().isRecordSong() && TextUtils.isEmpty(song.toNet().getKscSongID());
    }

    @Override
    public void synNativeSongPlayer() {
        getSongPlayer();  //初始化播放器
    }

    @Override
    public void setPitch(int pitch) {
        getSongPlayer();
        if (mISongPlayer != null) {
            mPitch = pitch;
            mISongPlayer.setPitch(pitch);
        }
    }

    @Override
    public void setVolume(float volume) {
        getSongPlayer();
        if (mISongPlayer != null) {
            mISongPlayer.setVolume(volume);
        }
    }

    @Override
    public void setVolumedb(int process) {
        getSongPlayer();
        if (mISongPlayer != null) {
            double db = 0;
            double volume = 0;
            if (process >= 60) {
                db = -12 + (process - 60) / 40.0 * 12;
            } else {
                db = -12 + (process - 60) / 60.0 * 30;
            }
            if (process == 1) {
                db = -42;
            }
            volume = Math.pow(10, (db / 20));
            if (process == 0) {
                volume = 0;
            }
            log.info("setVolumedb process=" + process + " volume=" + volume + " db=" + db);
            mISongPlayer.setVolume((float) volume);
        }
    }

    @Override
    public void setContext(Context context) {
        ctx = context;
        mReportManager = new ReportManagerImpl(getFromType());
        m_avTools = AVTools.getInstance();
        weakReferenceList = new ArrayList<>();
        mExecutorService.allowCoreThreadTimeOut(true);
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;
        m_ShowMaster = m_ServiceFactory.getServiceProvider(KShowMaster.class);
        mLoginManager = m_ServiceFactory.getServiceProvider(LoginManager.class);
        eventCenterMaster = m_ServiceFactory.getServiceProvider(EventCenter.class);
        mRecordUploadManager = new RecordUploadManager(this);
        mRecordUploadManager.init();
    }

    @Override
    public int getPitch() {
        return mPitch;
    }

    @Override
    public boolean isPlaying() {
        return getState() == 3;
    }

    @Override
    public boolean isPause() {
        return getState() != 3;
    }

    @Override
    public int getState() {
        int state = 1;
        getSongPlayer();
        if (mISongPlayer != null) {
            state = mISongPlayer.getState();
        }
        return state;
    }

    @Override
    public AVTools getAVTools() {
        if (m_avTools == null) {
            m_avTools = AVTools.getInstance();
        }
        return m_avTools;
    }

    @Override
    public long getCurrentPos() {
        getSongPlayer();
        return mISongPlayer != null ? mISongPlayer.getCurrentPos() : 0;
    }

    @Override
    public void seek(int seekPos) {
        if (mISongPlayer != null) {
            mISongPlayer.seek(seekPos);
        }
    }

    @Override
    public void switchAudioChannel(int audioChannel) {
        getSongPlayer();
        if (mISongPlayer != null) {
            mISongPlayer.switchAudioChannel(audioChannel);
            if (weakReferenceList != null) {
                for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                    if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                        weakReferenceList.get(i).get().onErrorOccurred(audioChannel);
                    }
                }
            }
        }
    }

    @Override
    public long getDuration() {
        getSongPlayer();
        return mISongPlayer != null ? mISongPlayer.getDuration() : 0;
    }

    @Override
    public synchronized void setCallback(PlayControlCallback callback) {
        if (callback == null) {
            return;
        }
        WeakReference weakReference = new WeakReference(callback);
        removeInvalidateData();
        if (!isContain(callback)) {
            if (weakReferenceList != null) {
                weakReferenceList.add(weakReference);
            }
        }
    }

    @Override
    public synchronized void removeAllCallback() {
        if (weakReferenceList != null) {
            weakReferenceList.clear();
        }
    }

    @Override
    public synchronized void removeCallback(PlayControlCallback callback) {
        if (weakReferenceList == null) return;
        removeInvalidateData();
        if (callback == null) return;
        if (weakReferenceList != null) {
            for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                    if (callback == weakReferenceList.get(i).get()) {
                        weakReferenceList.remove(i);
                        break;
                    }
                }
            }
        }
    }

    private synchronized boolean isContain(PlayControlCallback mediaPlayerCallback) {
        if (weakReferenceList == null) return false;
        for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
            if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                if (weakReferenceList.get(i).get() == mediaPlayerCallback) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing while the list has fewer than two entries, so a single cleared reference stays
     * until the list grows.
     */
    private synchronized void removeInvalidateData() {
        if (weakReferenceList == null || weakReferenceList.size() < 2) {
            return;
        }
        for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
            if (weakReferenceList.get(i) == null || weakReferenceList.get(i).get() == null) {
                weakReferenceList.remove(i);
            }
        }
    }

    /**
     * Re-reads the size on every call, so it protects loops whose list changes during iteration.
     */
    private boolean checkIndex(int index) {
        return weakReferenceList != null && index >= 0
                && weakReferenceList.size() > 0
                && index < weakReferenceList.size();
    }

    /**
     * Only chat rooms get a mic effect, chosen from whether a real-time chorus is current and
     * whether the user is on a speech mic. m_ShowMaster is used without a null check, so
     * setServiceFactory must run first.
     */
    private void updateMicEffect() {
        if (m_ShowMaster.getKRoomInfo() != null && m_ShowMaster.getKRoomInfo().isChatRoom()) {
            MicInfo micInfo = m_ShowMaster.getMicInfo();
            boolean isInMic = (micInfo != null && micInfo.isOnlineSpeechMicWithOwner(m_ShowMaster.getLoginUserID()));
            BeautyPreferenceHolder.getInstance().applyMicEffect(isPlayingRealTimeChorus(), isInMic);
        }
    }

    /**
     * 上麦进入kRoom需要上传歌曲信息
     */
    private void clientMicStartSongReq() {
        // Chorus songs are never reported as mic songs. The check also returns when both configs
        // are null.
        if (mNowPlaySongConfig == mNowPlayChorusSongConfig) return;
        if (isInMic()) {
            MicState micState = m_ShowMaster.getMicInfo().getMicStateByUserID(m_ShowMaster.getLoginUserID());
            if (micState == null || micState.getIndex() == -1) {
                return;
            }
            if (mNowPlaySongConfig == null || mNowPlaySongConfig.getSong() == null) {
                return;
            }

            // Any exception while reading the KSC id leaves songId at -1, and the request is still
            // sent.
            long songId = -1;
            try {
                songId = Long.parseLong(mNowPlaySongConfig.getSong().toNet().getKscSongID());
            } catch (Exception e) {
                log.error(e);
            }
            String songName = mNowPlaySongConfig.getSong().getFileTitle();
            String singer = mNowPlaySongConfig.getSong().getSinger();
            MicUserChooseSong song = new MicUserChooseSong();
            song.setSongId(songId);
            song.setSongName(songName);
            song.setSinger(singer);
            // AV songs carry their AV id as a JSON object under the key "avId" in the song
            // extension.
            if(mNowPlaySongConfig.getSong().isAvSong()) {
                Map<String, Object> map = new HashMap<>();
                map.put("avId", mNowPlaySongConfig.getSong().toNet().getAVID());
                song.setSongExt(JSON.toJSONString(map));
            }
            m_ShowMaster.ClientMicStartSongReq(micState.getIndex(), song);
        }
    }

    private void clientMicStopSongReq() {
        // Same guard as the start request, so the server gets a stop only for songs it was told
        // had started.
        if (mNowPlaySongConfig == mNowPlayChorusSongConfig) return;
        if (isInMic()) {
            MicState micState = m_ShowMaster.getMicInfo().getMicStateByUserID(m_ShowMaster.getLoginUserID());
            if (micState == null || micState.getIndex() == -1) {
                return;
            }
            m_ShowMaster.ClientMicStopSongReq(micState.getIndex());
        }
    }

    @Override
    public int isChorusPlaying() {
        if (m_ShowMaster == null) return -1;
        ChorusInfo chorusInfo = m_ShowMaster.getChorusInfo();
        if (chorusInfo == null || chorusInfo.getInvitedinfo() == null || chorusInfo.getInviterinfo() == null)
            return -1;
        if (m_ShowMaster.getLoginUserID() == chorusInfo.getInviterinfo().getUserID()
                || m_ShowMaster.getLoginUserID() == chorusInfo.getInvitedinfo().getUserID()) {
            if (chorusInfo.getState() != ChorusState.CHORUS_STATE_INVIT
                    && chorusInfo.getState() != ChorusState.CHORUS_STATE_CHORUS) {
                return -1;
            }
        } else {
            return -1;
        }
        return m_ShowMaster.getLoginUserID() == chorusInfo.getInviterinfo().getUserID() ? 1 : 2;
    }

    private boolean isChatRoom() {
        return m_ShowMaster != null && m_ShowMaster.getKRoomInfo() != null &&
                m_ShowMaster.getKRoomInfo().isChatRoom();
    }

    /**
     * A negative func type means no report. Play mode is 2 for a real-time song on the mic, 1 for
     * a type 1 song on the mic, 0 for other songs on the mic and -1 off the mic; selfSing is 0 on
     * the mic and 1 off it. Ids that cannot be read stay -1.
     */
    private void reportKrFuncSong(SongConfig krFuncSongConfig) {
        if (krFuncSongConfig == null || krFuncSongConfig.getFuncType() < 0 ||
                krFuncSongConfig.getSong() == null) {
            return;
        }
        long songId = -1;
        try {
            songId = Long.parseLong(krFuncSongConfig.getSong().toNet().getKscSongID());
        } catch (Exception e) {
            log.error(e);
        }
        long kroomId = -1;
        long liveId = -1;
        try {
            kroomId = m_ShowMaster.getKRoomInfo().getRoomID();
            liveId = m_ShowMaster.getKRoomInfo().getLiveID();
        } catch (Exception e) {
            log.error(e);
        }
        int playground;
        if (isInMic()) {
            if (krFuncSongConfig.isRealTime()) {
                playground = 2;
            } else {
                playground = krFuncSongConfig.getType() == 1 ? 1 : 0;
            }
        } else {
            playground = -1;
        }
        int selfSing = isInMic() ? 0 : 1;
        EventTracker.krFuncSong().setSongId(songId).setRoomId(kroomId).setLiveId(liveId).setType(krFuncSongConfig.getFuncType()).setPlayMode(playground).setSelfSing(selfSing).setMicIndex(getMicIndex()).setStatus(1).report();
    }

    private int getMicIndex() {
        // -1 when there is no mic info or the user holds no seat.
        MicInfo micInfo = m_ShowMaster.getMicInfo();
        if (micInfo == null) return -1;
        MicState micState = micInfo.getMicStateByUserID(m_ShowMaster.getLoginUserID());
        return micState == null ? -1 : micState.getIndex();
    }

    @Override
    public void clearData() {
        log.info("clearData mNowPlayChorusSongConfig=" + mNowPlayChorusSongConfig + "; mNowPlaySongConfig=" + mNowPlaySongConfig);
        if (mNowPlayChorusSongConfig != null && mNowPlaySongConfig == mNowPlayChorusSongConfig) {
            SongConfig songConfig = SongConfig.builder().setSong(mNowPlayChorusSongConfig.getSong()).setSongSource(mNowPlayChorusSongConfig.getSongSource()).build();
            mNowPlaySongConfig = mNowPlayNormalSongConfig = songConfig;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicStateEvent micStateEvent) {
        log.info("ThreadName:" + Thread.currentThread().getName() + "onEventMainThread");
        if (needPushStream == 0 && hasStartPlayed() && needPushStream() == 1) {
            stop();
        }
        if (needPushStream == 1 && hasStartPlayed() && needPushStream() == 0) {
            stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChorusAgreeRspEvent chorusAgreeRspEvent) {
        if (chorusAgreeRspEvent.getData() == null) return;
        log.info("ClientLineChorusAgreeRspEvent result : " + chorusAgreeRspEvent.getData().getResult() + "; agree : " + chorusAgreeRspEvent.getData().getAgree());
        if (chorusAgreeRspEvent.getData().getResult() == 0) {
            log.infoFormat("ClientLineChorusAgreeRspEvent loginUserId=%s; inviterId=%s; invitedId=%s",
                    m_ShowMaster.getLoginUserID(), chorusAgreeRspEvent.getData().getInviter(), chorusAgreeRspEvent.getData().getInvited());
            onAgreeChorusInvitorDeal(chorusAgreeRspEvent);//用户同意或者拒绝上麦邀请的合唱
            onAgreeChorusInvitedDeal(chorusAgreeRspEvent);//邀请合唱后的同意或者拒绝 被邀请人的操作
        }
    }

    /**
     * Compares the parsed KSC id of the pending chorus song with the song id in the response
     * settings. It stays -1 when the song has no net form.
     */
    private boolean isMatchNowChorusSong(ChorusAgreeRspEvent chorusAgreeRspEvent) {
        //判断歌曲是否一致
        long nowChorusSongId = -1;
        if (mNowPlayChorusSongConfig == null || mNowPlayChorusSongConfig.getSong() == null || chorusAgreeRspEvent == null ||
                chorusAgreeRspEvent.getData() == null || chorusAgreeRspEvent.getData().getInfo() == null || chorusAgreeRspEvent.getData().getInfo().getSetting() == null) {
            return false;
        }
        long chorusSongId = chorusAgreeRspEvent.getData().getInfo().getSetting().getSongid();
        if (mNowPlayChorusSongConfig.getSong().toNet() != null) {
            nowChorusSongId = Long.parseLong(mNowPlayChorusSongConfig.getSong().toNet().getKscSongID());
        }
        return nowChorusSongId == chorusSongId;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChorusNotifyEvent chorusNotifyEvent) {
        if (chorusNotifyEvent == null || chorusNotifyEvent.getData() == null) {
            return;
        }
        onNotifyChorusInvitorDeal(chorusNotifyEvent);//合唱成功 取消 邀请人操作
        onNotifyChorusInvitedDeal(chorusNotifyEvent);//合唱成功 取消 被邀请人操作
    }

    private void onNotifyChorusInvitorDeal(ChorusNotifyEvent chorusNotifyEvent) {
        if (chorusNotifyEvent.getData().getInfo() == null || chorusNotifyEvent.getData().getInfo().getInviterinfo() == null) {
            return;
        }
        log.info("ClientNotifyChorusEvent event=" + chorusNotifyEvent.getData().getEvent() +
                "; InviterId=" + chorusNotifyEvent.getData().getInfo().getInviterinfo().getUserid() + "; playState=" + getState());
        if (m_ShowMaster.getLoginUserID() != chorusNotifyEvent.getData().getInfo().getInviterinfo().getUserid()) {
            return;
        }
        int event = chorusNotifyEvent.getData().getEvent();
        // On events 1 or 3, the inviter's chorus is stopped if it is current and playing, and the
        // normal song becomes current again.
        if (event == 1
                || event == 3) {
            if (mNowPlaySongConfig == mNowPlayChorusSongConfig && getState() == 3) {
                stop();
            }
            mNowPlaySongConfig = mNowPlayNormalSongConfig;
        }
    }

    /**
     * Acts only for the invitee in a real-time chorus.
     */
    private void onNotifyChorusInvitedDeal(ChorusNotifyEvent chorusNotifyEvent) {
        if (chorusNotifyEvent.getData().getInfo() == null || chorusNotifyEvent.getData().getInfo().getInvitedinfo() == null)
            return;
        log.info("ClientNotifyChorusEvent event=" + chorusNotifyEvent.getData().getEvent() +
                "; isRealtime=" + m_ShowMaster.getChorusInfo().isRealTimeChorus() +
                "; InvitedId=" + chorusNotifyEvent.getData().getInfo().getInvitedinfo().getUserid() + "; playState=" + getState());
        if (m_ShowMaster.getLoginUserID() != chorusNotifyEvent.getData().getInfo().getInvitedinfo().getUserid()) {
            return;
        }
        int event = chorusNotifyEvent.getData().getEvent();
        if (event == 1
                || event == 3) {
            if (m_ShowMaster.getChorusInfo().isRealTimeChorus()) {//实时合唱
                if (mNowPlaySongConfig == mNowPlayChorusSongConfig && getState() == 3) {
                    // This runs while the chorus is still current, so clientMicStopSongReq also
                    // returns early and only listeners and the mic effect are updated. clearData
                    // comes after stop so stop still sees the chorus as current.
                    stop(true, false);
                    clearData();
                }
            }
        }

    }

    /**
     * On agree, the pending chorus plays only if its song id matches the response. The normal
     * config then becomes a plain copy of the chorus song, so that song is what gets restored when
     * the chorus ends. On refuse, the same song plays as a plain solo.
     */
    private void onAgreeChorusInvitorDeal(ChorusAgreeRspEvent chorusAgreeRspEvent) {
        if (chorusAgreeRspEvent == null || chorusAgreeRspEvent.getData() == null) {
            return;
        }
        if (m_ShowMaster.getLoginUserID() != chorusAgreeRspEvent.getData().getInviter()) {
            return;
        }
        if (chorusAgreeRspEvent.getData().getAgree()) {//被邀请人同意
            if (mNowPlayChorusSongConfig == null || mNowPlayChorusSongConfig.getSong() == null || !isMatchNowChorusSong(chorusAgreeRspEvent)) {
                return;
            }
            mNowPlaySongConfig = mNowPlayChorusSongConfig;
            playSong(mNowPlaySongConfig.getSong());
            mNowPlayNormalSongConfig = SongConfig.builder().setSong(mNowPlayChorusSongConfig.getSong()).setSongSource(mNowPlayChorusSongConfig.getSongSource()).build();
        } else {//被邀请人拒绝
            if (mNowPlayChorusSongConfig == null) {
                return;
            }
            SongConfig songConfig = SongConfig.builder().setSong(mNowPlayChorusSongConfig.getSong()).setSongSource(mNowPlayChorusSongConfig.getSongSource()).build();
            mNowPlaySongConfig = mNowPlayNormalSongConfig = songConfig;
            playSong(mNowPlaySongConfig.getSong());
        }
    }

    /**
     * Acts only for the invitee who agreed. Any playing song is stopped first. A real-time chorus
     * then plays locally; otherwise the record manager takes the response.
     */
    private void onAgreeChorusInvitedDeal(ChorusAgreeRspEvent chorusAgreeRspEvent) {
        if (chorusAgreeRspEvent == null || chorusAgreeRspEvent.getData() == null) return;
        if (chorusAgreeRspEvent.getData().getAgree() && m_ShowMaster.getLoginUserID() == chorusAgreeRspEvent.getData().getInvited()) {
            if (getState() == 3) {
                stop();
            }
            if (m_ShowMaster.getChorusInfo().getSetting().getRealtimeChorus()) {//实时合唱 拉流
                mNowPlaySongConfig = mNowPlayChorusSongConfig;
                playSong(mNowPlaySongConfig.getSong());
            }
            //非实时合唱 交给录制管理
            if (mRecordUploadManager != null && !m_ShowMaster.getChorusInfo().getSetting().getRealtimeChorus()) {
                mRecordUploadManager.onChorusAgree(chorusAgreeRspEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChorusStopRspEvent chorusStopRspEvent) {
        if (chorusStopRspEvent == null || chorusStopRspEvent.getData() == null) return;
        log.info("ClientLineChorusStopRspEvent result=" + chorusStopRspEvent.getData().getResult()
                + "; finished=" + chorusStopRspEvent.getData().getFinished());
        onChorusStopInvitorDeal(chorusStopRspEvent);
        onChorusStopInvitedDeal(chorusStopRspEvent);
        if (chorusStopRspEvent.getData().getFinished()) {// 是否录制完成
            EventTracker.chorusStop().setType(1).report();
        } else {
            EventTracker.chorusStop().setType(0).report();
        }
    }

    /**
     * For the invitee, only a current real-time chorus that is playing is stopped and cleared. The
     * toast appears only when another user ended an unfinished chorus.
     */
    public void onChorusStopInvitedDeal(ChorusStopRspEvent chorusStopRspEvent) {
        if (chorusStopRspEvent.getData().getResult() == 0) {
            log.infoFormat("loginUserId=%s, invitedId=%s, songConfig=%s, chorusConfig=%s, state=%s",
                    m_ShowMaster.getLoginUserID(), chorusStopRspEvent.getData().getInvited(),
                    mNowPlaySongConfig, mNowPlayChorusSongConfig, getState());
            if (m_ShowMaster.getLoginUserID() != chorusStopRspEvent.getData().getInvited()) {
                return;
            }
            if (mNowPlaySongConfig == mNowPlayChorusSongConfig
                    && getState() == 3
                    && mNowPlaySongConfig.isRealTime()) {
                stop();
                clearData();
            }
            if (chorusStopRspEvent.getData().getSenderid() != m_ShowMaster.getLoginUserID() && !chorusStopRspEvent.getData().getFinished()) {
                ToastUtil.show(ResourceUtil.getString(R.string.chorus_toast_end));
            }
        }
    }

    /**
     * For the inviter, a current chorus that is playing is stopped whether or not it is real time,
     * and the normal song is restored in every case.
     */
    public void onChorusStopInvitorDeal(ChorusStopRspEvent chorusStopRspEvent) {
        if (chorusStopRspEvent.getData().getResult() == 0) {
            log.infoFormat("loginUserId=%s, inviterId=%s, songConfig=%s, chorusConfig=%s, state=%s",
                    m_ShowMaster.getLoginUserID(), chorusStopRspEvent.getData().getInviter(),
                    mNowPlaySongConfig, mNowPlayChorusSongConfig, getState());
            if (m_ShowMaster.getLoginUserID() != chorusStopRspEvent.getData().getInviter()) {
                return;
            }
            if (mNowPlaySongConfig == mNowPlayChorusSongConfig
                    && getState() == 3) {
                stop();
            }
            mNowPlaySongConfig = mNowPlayNormalSongConfig;
            if (chorusStopRspEvent.getData().getSenderid() != m_ShowMaster.getLoginUserID() && !chorusStopRspEvent.getData().getFinished()) {
                ToastUtil.show(ResourceUtil.getString(R.string.chorus_toast_end));
            }
        }
    }

    @Override
    public void resumePushStreamPlay() {
        isInBackGround = false;
        if (!isInMic()) return;
        if (getState() == 2 && needResumePlay) {
            pause(false);
            needResumePlay = false;
        }
    }

    @Override
    public void stopPushStreamPlay() {
        isInBackGround = true;
        if (!isInMic()) return;
        if (getState() == 3) {
            pause(true);
            needResumePlay = true;
        }
    }

    /**
     * m_ShowMaster is used without a null check.
     */
    public boolean isInMic() {
        MicInfo mMicInfo = m_ShowMaster.getMicInfo();
        if (mMicInfo == null) return false;
        return mMicInfo.isOnlineMicStateWithOwner(m_ShowMaster.getLoginUserID());
    }

    /**
     * Returns 1 when the logged-in user is online on a seat that is not on the homeowner line. On
     * the homeowner line it returns 1 only if the index equals mLastMicIndex; otherwise it stores
     * the index and returns 0. For example, homeowner at index 0 with last index 2 gives 0, and
     * the next call then gives 1.
     */
    private int needPushStream() {
        if (mLoginManager != null && mLoginManager.hasAnyUserLogin() && m_ShowMaster != null) {
            MicState micState = m_ShowMaster.getKRoomInfo().getMicInfo().getMicStateByUserID(mLoginManager.queryUserInfo().getUserId());
            if (micState == null) {
                return 0;
            }
            if (micState.getSeat_state() == SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                if (micState.getMicLineType() != MicLineType.HOMEOWNER) {
                    mLastMicIndex = micState.getIndex();
                    return 1;
                } else if (mLastMicIndex == micState.getIndex()) {
                    return 1;
                } else {
                    mLastMicIndex = micState.getIndex();
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public void pause(boolean isPause) {
        if (mISongPlayer != null) {
            mISongPlayer.pause(isPause);
        }
    }

    @Override
    public void stop() {
        stop(true, true);
    }

    /**
     * The stop is reported even without a player. The native stop and the follow-up only run when
     * the state is not 1.
     */
    private void stop(boolean isSendMicStop, boolean isSendLineChorusStop) {
        log.info("player stop isSendMicStop=" + isSendMicStop + "; isSendLineChorusStop=" + isSendLineChorusStop);
        if (mReportManager != null) {
            mReportManager.reportStop(getPlaySong());
        }
        getSongPlayer();
        if (mISongPlayer == null) {
            return;
        } else if (getState() != 1) {
            mISongPlayer.stop();
            dealOnStop(isSendMicStop, isSendLineChorusStop, true);
        }
    }

    /**
     * Used by the player's onStop callback, which always sends both requests.
     */
    private void dealOnStop(boolean isNeedCallback) {
        dealOnStop(true, true, isNeedCallback);
    }

    private void dealOnStop(boolean isSendMicStop, boolean isSendLineChorusStop, boolean isNeedCallback) {
        log.info("dealOnStop isSendMicStop=" + isSendMicStop + "; isSendLineChorusStop=" + isSendLineChorusStop);
        if (weakReferenceList != null) {
            for (int i = weakReferenceList.size() - 1; checkIndex(i); i--) {
                if (weakReferenceList.get(i) != null && weakReferenceList.get(i).get() != null) {
                    // Listeners receive true for stops made through stop() and false for stops the
                    // player reports.
                    weakReferenceList.get(i).get().onRecordStateChanged(isNeedCallback);
                }
            }
        }
        updateMicEffect();
        if (isSendMicStop) {
            clientMicStopSongReq();
        }
        if (isSendLineChorusStop) {
            clientLineChorusStopReq();
        }
    }

    private void clientLineChorusStopReq() {
        // Acts only when the chorus is the current song. A real-time chorus is ended at once, and
        // any other chorus after a delay.
        if (m_ShowMaster != null && mNowPlaySongConfig != null && mNowPlaySongConfig == mNowPlayChorusSongConfig) {
            log.info("stop_player=" + mNowPlaySongConfig.isRealTime());
            if (mNowPlaySongConfig.isRealTime()) {//实时合唱
                m_ShowMaster.ClientLineChorusStopReq(true);
            } else {//非实时合唱
                chorusStopReqDelay(mNowPlaySongConfig.getSong());
            }
        }
    }

    private void chorusStopReqDelay(final Song song) {
        // Observable.timer without a scheduler emits on RxJava's computation scheduler, so the
        // request runs two seconds later, off the main thread.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new FastSubscriber<Long>() {
            @Override
            public void call(Long aLong) {
                if (!hasChangeChorus(song)) {// 判断合唱歌曲是否已更换
                    try {
                        m_ShowMaster.ClientLineChorusStopReq(true);
                        log.info("chorusStopReqDelay");
                    } catch (Exception e) {
                        log.error(Logger.stackTrace(e));
                    }
                } else {
                    log.info("is not nowChorusSong !");
                }
            }
        });
    }

    //判断当前合唱歌曲是否已更换
    private boolean hasChangeChorus(Song song) {
        // True only when the chorus is still current but its song object, compared by identity, is
        // no longer the captured one. If a normal song has become current, this is false and the
        // delayed stop is still sent.
        return song != null && mNowPlaySongConfig != null && mNowPlaySongConfig == mNowPlayChorusSongConfig
                && song != mNowPlaySongConfig.getSong();
    }

    @Override
    public boolean isPlayingRealTimeChorus() {
        return mNowPlayChorusSongConfig != null
                && mNowPlaySongConfig == mNowPlayChorusSongConfig
                && mNowPlayChorusSongConfig.isRealTime();
    }

    /**
     * Any phone-state change stops a real-time chorus that is playing. Otherwise ringing pauses a
     * playing song. Idle resumes a song this class paused, but for an on-mic user only when not in
     * the background; other states do nothing.
     */
    private void phoneStateChange(PhoneStateEventArgs e) {
        if (isPlaying() && isPlayingRealTimeChorus()) {//实时合唱停止播放
            log.info("callphone stopPlayer");
            stop();
            return;
        }
        if (e.getPhoneState() == PhoneStateEventArgs.PhoneState.CALL_STATE_RINGING) {//响铃 暂停
            if (getState() == 3) {
                pause(true);
                needResumePlay = true;
            }
        } else if (e.getPhoneState() == PhoneStateEventArgs.PhoneState.CALL_STATE_IDLE) {//电话状态 恢复播放
            if (!isInMic()) {//不在麦上 歌曲处理
                if (needResumePlay && getState() == 2) {
                    pause(false);
                    needResumePlay = false;
                }
            } else {
                if (!isInBackGround && needResumePlay && getState() == 2) {
                    pause(false);
                    needResumePlay = false;
                }
            }
        }
    }

    /**
     * A real-time chorus uses a fixed 90, about -3 dB. Other songs use the stored preference,
     * default 70, about -9 dB.
     */
    private void setAccompanyValue() {
        if (isPlayingRealTimeChorus()) {
            setVolumedb(90);
        } else {
            //非合唱的伴奏音量
            setVolumedb(BeautyPreferenceHolder.getInstance().getPreferences().getInt(Const.VolumeKeys.accompanyVolume2Key, 70));
        }
    }

    /**
     * Splits the KSC lyric lines into runs of the same role and registers the runs whose role
     * equals self_part as self segments. Without a KSC file path, the failure is reported and no
     * segments are added. The first run always starts at 0.
     */
    private void processchrusFragments(Song song, int self_part) {
        KSCDownloader downloader = new KSCDownloader(null);
        String kscfilepath = downloader.getKsc2(song, null, true);
        if (TextUtils.isEmpty(kscfilepath)) {
            try {
                StatReporter4.reportKscDownloadFail(song.getKscUrl(), song.toNet().getSongId());
            } catch (Exception e) {
                log.error(Logger.stackTrace(e));
            }
            return;
        }
        String subtitlesColor = mNowPlaySongConfig.getSubtitlesColor();
        log.info("xuhe_ksc: subtitlesColor:" + subtitlesColor);
        String lines = KscParser.readKsc(kscfilepath);
        KSC ksc = new KscDocument(lines,
                15, subtitlesColor);
        ksc.setType(KSC.Type.Normal);
        List<KscLine> elements = ksc.getContent();

        if (elements != null && !elements.isEmpty()) {
            int role = elements.get(0).getRole();
            int start = 0;
            int end = 0;

            for (int i = 0; i < elements.size(); ++i) {
                KscLine line = elements.get(i);

                // Example: a run ends at 10000 and the next role starts at 13000, so the boundary
                // is 10000 + 3000 / 3 = 11000. The earlier run becomes [start, 11000] and the next
                // run starts at 11000.
                if (line.getRole() != role) {
                    // 切换角色时，在上一句结束与下一句开始之间取分界点
                    end = end + (line.getStartTime() - end) / 3;
                    if (role == self_part) {
                        mISongPlayer.addSelfSegment(start, end);
                        log.info("xuhe_ksc: self iterm: [" + start + ", " + end + "]");
                    } else {
                        log.info("xuhe_ksc: other iterm: [" + start + ", " + end + "]");
                    }

                    role = line.getRole();
                    start = end;
                    end = line.getEndTime();
                } else {
                    end = line.getEndTime();
                }

                log.info("xuhe_ksc: " + line.getText() + "[" + line.getRole() + "#" + line.getStartTime() + ":" + line.getEndTime() + "] index=" + i);
            }

            // The last run is extended 120000 past its final line's end, so a self part covers the
            // tail of the song.
            end += 120000;
            if (role == self_part) {
                mISongPlayer.addSelfSegment(start, end);
                log.info("xuhe_ksc: self iterm: [" + start + ", " + end + "]");
            } else {
                log.info("xuhe_ksc: other iterm: [" + start + ", " + end + "]");
            }
        }

    }
}
