package com.vv51.mvbox.kroom.show.manager.kroomserver;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import logfile.LogConfig;

import audioflag.AudioFlagHelper;

import va.AlbumListAdapter;
import avreport.AvIdProvider;
import avreport.BeautyShapeItem;
import avreport.ConnectInfo;
import va.DownloadDao;
import avreport.MicStatistics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.kroomav.KRoomPlayer;
import com.vv51.kroomav.mediaclient.MediaClientTools;
import com.vv51.kroomav.vvav.AVTools;
import com.vv51.kroomav.vvav.INewConfKroomAudioParams;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.AsyncBufferCount;
import com.vv51.mvbox.conf.newconf.bean.KRoomRecordParamsConfBean;
import com.vv51.mvbox.conf.newconf.bean.KroomAsyncConfBean;
import com.vv51.mvbox.conf.newconf.bean.LocalVideoPlayerBean;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.kroom.master.proto.rsp.LiveConfig;
import com.vv51.mvbox.kroom.master.proto.rsp.MediaResourceInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.kroom.master.proto.rsp.RealTimeChrous;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.master.show.data.NullMicState;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.media.record.AlbumCompileContract;
import com.vv51.mvbox.player.record.prepare.BeautyShapeConfig;
import com.vv51.mvbox.player.record.prepare.RankingDataTable;
import com.vv51.mvbox.selfview.NetworkSignalView;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.HeadsetStateEvent;
import com.vv51.mvbox.status.HeadsetState;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.AppSettings;
import com.vv51.mvbox.util.DeviceSettings;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.vvbaseplayer.VVBasePlayer;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import event.EventBus;
import event.EventMessage;

import kroommedia.KRoomReporter;
import kroommedia.MediaClientListener;
import kroommedia.MediaEventListener;

import kroomnav.KRoomVideoLocalTable;

import events.EventArgs;
import events.EventListener;

import logging.Logger;

import mediareport.BWFullReport;
import mediareport.CareGroupTable;
import mediareport.ConnReport;
import mediareport.HandlerCallback;
import mediareport.JoinResult;
import mediareport.UploadReport;

import org.webrtc.voiceengine.AppRTCAudioManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import hf.ConfirmDialogFragment;

/**
 * k房流媒体服务
 */
public class KRoomMediaServer implements AnonymousRelationshipTable, KRoomServer {

    /**
     * Lifecycle: init() goes IDLE to INIT, start() goes INIT or STOP to START, stop() goes START
     * or INIT to STOP, and release() goes INIT or STOP through RELEASE back to IDLE. release()
     * refuses START, so stop() must run first.
     */
    public enum State {
        IDLE, INIT, START, STOP, RELEASE
    }

    /**
     * volatile so the double-checked locking in getInstance() never hands out a half-built
     * instance.
     */
    private static volatile KRoomMediaServer instance;
    private final Logger log = Logger.getLogger(KRoomMediaServer.class);
    /**
     * Passed as the second argument of every enableMicData call in this class.
     */
    private final int onlineFlag = 1;
    private MediaClientTools mediaClientTools;
    private KRoomPlayer player;
    private boolean playerInitialized = false;
    /**
     * -1 means the login user holds no mic. isAvReady, isMicRecording and applyFecConfig test for
     * it, and stopAvAndPush resets it.
     */
    private int myMicIndex = -1;
    private Const.MicLineType micLineType;
    private ViewGroup firstMicView;
    private ViewGroup secondMicView;
    private ViewGroup debugView;
    private TextView infoView;
    private TextView logView;
    /**
     * Mic indexes this class has enabled on the player. togglePlayerByMicLine uses it to avoid
     * enabling a mic twice and to disable only mics it enabled. It is cleared by releasePlayer and
     * init.
     */
    private List<Integer> playingIndexes = new ArrayList<>();
    private List<ActionParams> stateListeners;//流状态监听器列表
    private List<VolumeCallback> volumeListeners;//音量监听器列表
    private final Map<ActionParams, VolumeCallback> userVolumeCallbacks = new HashMap<>();
    private Context context;
    private boolean enableVideo = true;
    /**
     * Set by stopPush and cleared by startPush. While it is set, startPush only re-enables the
     * paused push instead of re-running the mic update. init, start and release reset it.
     */
    private volatile boolean stopPushStream = false;
    private KShowMaster showMaster;
    private IKRoomSongPlayerService songPlayerService;
    private EventCenter eventCenter;
    private AppRTCAudioManager audioManager;
    private long mEnterToken;
    private volatile Subscription volumeSubscription;
    private Subscription timerSubscription;
    private KRoomReporter reporter;
    private long startTime = 0;
    // 6 on network type 2, otherwise 4
    private volatile int connType = 4;
    /**
     * Set by startSpeaking and cleared by stopRecorderAudioStream. For audio seats, startAvAndPush
     * starts recording only while this is true.
     */
    private boolean speaking = false;
    private boolean headsetInserted = false;
    private Status status = null;

    private KRoomMediaServer() {
    }

    /**
     * The volume timer runs only while at least one volume listener is registered. This is called
     * after every add or remove.
     */
    private void refreshVolumeLoop() {
        if (getVolumeListeners().isEmpty()) {
            stopVolumeTimer();
        } else {
            startVolumeTimer();
        }
    }

    /**
     * Does one volume read per call. It skips while the previous read is still subscribed, and
     * also when the timer is already stopped, so a late tick cannot restart reads.
     */
    private void startVolumeLoop() {
        if (volumeSubscription != null && !volumeSubscription.isUnsubscribed()) {
            return;
        }
        if (timerSubscription == null) {
            return;
        }
        volumeSubscription = Observable.<Map<Integer, Float>>create(this::emitVolumes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<Integer, Float>>() {
                    @Override
                    public void onCompleted() {
                        log.debug("startVolumeLoop: onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("startVolumeLoop: onError ");
                    }

                    @Override
                    public void onNext(Map<Integer, Float> volumeMap) {
                        log.debug("startVolumeLoop: onNext ");
                        // The timer may have been stopped between emission and delivery. The
                        // sample is dropped in that case.
                        if (timerSubscription == null) {
                            return;
                        }
                        // getMicsVolumeDb returns null while there is no player, which is before
                        // init and after release.
                        if (volumeMap == null) {
                            log.error("startVolumeLoop: onNext volumeMap is null");
                            return;
                        }
                        // This may overwrite entries with 0 in place, so listeners receive the
                        // decayed values, not the raw ones.
                        updateVolumeMap(volumeMap);
                        for (VolumeCallback item : getVolumeListeners()) {
                            item.onVolume(volumeMap);
                        }
                    }
                });
    }

    /**
     * Emits a single snapshot and completes, so each timer tick can subscribe afresh.
     */
    private void emitVolumes(Subscriber<? super Map<Integer, Float>> subscriber) {
        subscriber.onNext(getMicsVolumeDb());
        subscriber.onCompleted();
    }

    /**
     * Server time at which each mic's reported volume last changed, keyed by mic index.
     */
    private SparseArray<Long> volumeChangeTimes = new SparseArray<>();
    /**
     * Previous reading per mic, compared against the next sample to detect change.
     */
    private Map<Integer, Float> lastVolumeMap = new HashMap<>();

    /**
     * A mic whose value stays exactly the same for more than 1500 ms is reported as 0 in the
     * caller's map. For example, 12.5 at t=10000 and still 12.5 at t=11600 gives a diff of 1600,
     * so it becomes 0.0. A mic seen for the first time has no old value, which counts as a change
     * and stamps its time, so it is never zeroed on first sight.
     */
    private void updateVolumeMap(Map<Integer, Float> volumeMap) {
        if (lastVolumeMap == null) {
            for (Map.Entry<Integer, Float> item : volumeMap.entrySet()) {
                lastVolumeMap.put(item.getKey(), item.getValue());
                volumeChangeTimes.put(item.getKey(), TimeUtil.getServerTime());
            }
        } else {
            for (Map.Entry<Integer, Float> newValue : volumeMap.entrySet()) {
                Float oldValue = lastVolumeMap.get(newValue.getKey());
                if (!newValue.getValue().equals(oldValue)) {
                    volumeChangeTimes.put(newValue.getKey(), TimeUtil.getServerTime());
                }
                lastVolumeMap.put(newValue.getKey(), newValue.getValue());
                Long lastTime = volumeChangeTimes.get(newValue.getKey());
                long diff = TimeUtil.getServerTime() - (lastTime == null ? 0 : lastTime);
                if (diff > 1500) {
                    volumeMap.put(newValue.getKey(), 0.0f);
                }
            }
        }
    }

    /**
     * Posted from onVideoRenderStart with the mic index as the payload.
     */
    private void sendMicEvent(int micIndex) {
        EventMessage msg = new EventMessage();
        msg.what = 99;
        msg.obj = micIndex;
        EventBus.getInstance().post(msg);
    }

    /**
     * After connecting, calls beginNewUserSpeak for every online seat held by another user. The
     * login user's own seat is skipped here and handled by the updateServerByMicState call that
     * follows in onPostExecute.
     */
    private void recoverMediaClient() {
        if (showMaster.getMicInfo() == null) {
            log.error("recoveryMediaClient micInfo null");
            return;
        }
        List<MicState> micState = showMaster.getMicInfo().getStates();
        if (micState != null && micState.size() > 0) {
            log.info("recoveryMediaClient micState size: " + micState.size());
        } else {
            log.error("recoveryMediaClient micState null");
            return;
        }
        for (int i = 0; i < micState.size(); i++) {
            if (micState.get(i) != null
                    && micState.get(i).getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                    && micState.get(i).getMic_user() != null && micState.get(i).getMic_user().getUserID() != getLoginUserId()) {
                beginNewUserSpeak(micState.get(i).getIndex());
            }
        }
    }

    /**
     * If the login user's seat is still marked as video but the camera is closed, asks the server
     * to turn seat video off. It is called when the picture-in-picture player fails.
     */
    private void closeCameraIfNeeded() {
        MicInfo micInfo = showMaster.getMicInfo();
        if (micInfo == null) {
            return;
        }
        MicState loginUserMicState = micInfo.getMicStateByUserID(showMaster.getLoginUserID());
        if (loginUserMicState.isVideo() && !showMaster.isOpenCamera()) {
            showMaster.ClientMicVideoReq(loginUserMicState.getIndex(), false);
        }
    }

    private void disableVideo() {
        log.info("disableVideo");
        avTools.disableVideoEncoding();
    }

    /**
     * The background step only reads the network type to pick connType. The parameter is the
     * startTime of the start() call that launched the task, and it is returned unchanged as a
     * token for onPostExecute.
     */
    private class ConnectMediaClientTask extends AsyncTask<Object, Void, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            if (params == null || params.length == 0) {
                log.error("StartConnectMediaClientTask doInBackground error params null!");
                return null;
            }
            // Runs off the main thread; connType is volatile because onPostExecute and the report
            // callbacks read it on other threads.
            int netType = VVApplication.getApplicationLike().getServiceFactory().
                    getServiceProvider(com.vv51.mvbox.status.Status.class).getNetStatus().getNetType();
            connType = netType == 2 ? 6 : 4;
            log.info("StartConnectMediaClientTask, result: " + connType);
            return params[0];
        }

        @Override
        protected void onPostExecute(Object result) {
            RoomInfo roomInfo = getKRoomInfo();
            // Drops the result unless the state is still START and the token equals the current
            // startTime. A task from an earlier start that finishes after a stop/start cycle
            // therefore never connects. stop() sets startTime to 0, which invalidates every
            // pending token.
            if (!isStart() || result == null || ((long) result) != startTime || roomInfo == null) {
                log.error("StartConnectMediaClientTask onPostExecute, error: " + state + " token: " + (result != null ? (long) result : 0));
                return;
            }
            log.info("StartConnectMediaClientTask onPostExecute, result: " + connType + " mRoomID = " + roomInfo.getRoomID());
            String neterName = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(com.vv51.mvbox.status.Status.class).getNetStatus().getNetName();
            MediaResourceInfo mediaResourceInfo = showMaster.getMeidaResourceInfo();
            // The room id is narrowed to int, and the show number defaults to 0 when room info
            // cannot supply it.
            mediaClientTools.connect((int) roomInfo.getRoomID(), getLoginUserId(), getMediaResourceInfo().getMediaID(),
                    getMediaResourceInfo().getMediaServerIP(), getMediaResourceInfo().getMediaMinPort(), getMediaResourceInfo().getMediaMaxPort(),
                    showMaster.getToken(), SystemInformation.getMid(context), roomInfo.getInitMicCount(), (int) getRoomShowNoOrDefault(0),
                    connType, neterName, mediaResourceInfo.getMinBufferTime(), mediaResourceInfo.getMaxBufferTime());
            String bakMediaProxyIP = getMediaResourceInfo().getBakMediaProxyIP();
            int bakMediaProxyPort = getMediaResourceInfo().getBakMediaProxyPort();
            // A backup proxy is set only when its IP is non-empty. The single port is passed as
            // both the lower and the upper port.
            if (!StringUtils.isEmpty(bakMediaProxyIP)) {
                mediaClientTools.setBakProxy(bakMediaProxyIP, bakMediaProxyPort, bakMediaProxyPort);
                log.info("setBakProxy, BakMediaProxyIP: " + bakMediaProxyIP + " port: " + bakMediaProxyPort);
            }
            mediaClientTools.setFec(mediaResourceInfo.getFeck(), mediaResourceInfo.getFecr());
            // Marks the join moment. beginNewUserSpeak measures each mic's connect time from this
            // value.
            startMillis = System.currentTimeMillis();
            // The order matters. startPlayer sets playerInitialized, and updateServerForMic and
            // togglePlayerByMicLine return early while it is false, so applying mic states before
            // startPlayer would do nothing.
            mediaClientTools.joinServer();
            startPlayer();
            recoverMediaClient();
            updateServerByMicState(showMaster.getKRoomInfo().getMicInfo().getStates());
        }
    }


    private void refreshPlayerIndex(int micIndex) {
        enableAVDataByIndex(showMaster.isShowPlayVideo(), micIndex);
    }

    /**
     * Chorus status: 0 when off, 3 for realtime chorus, 1 when the login user is the inviter, and
     * 2 when the login user is the invited one. If the user is both, 2 wins. Nothing is sent until
     * avTools exists, which is why initAvTools calls this itself after assigning avTools.
     */
    private void setChorus(boolean enable) {
        if (avTools != null) {
            int chorusStatus = 0;
            if (enable) {
                if (showMaster.getChorusInfo().getSetting().getRealtimeChorus()) {
                    chorusStatus = 3;
                } else {
                    if (showMaster.getChorusInfo().getInviterinfo().getUserID() == getLoginUserId()) {
                        chorusStatus = 1;
                    }
                    if (showMaster.getChorusInfo().getInvitedinfo().getUserID() == getLoginUserId()) {
                        chorusStatus = 2;
                    }
                }
            }
            log.info("setChorus: " + chorusStatus);
            mediaClientTools.setChorus(chorusStatus);
            avTools.setChorusStatus(chorusStatus);
        }
    }

    /**
     * Toggles receiving for both the FIRST_MIC and the SECOND_MIC seat. When enabling, video is
     * turned on per seat only if that seat is marked video. It does nothing until the player has
     * prepared successfully.
     */
    private void enableAVData(boolean enable) {
        log.info("enableAVData, enabled: " + enable);
        if (!playerInitialized) {
            log.error("enableAVData, enabled: " + enable + " mPlayerInitState: " + playerInitialized);
            return;
        }
        MicState mic1 = showMaster.getMicInfo().getMicStateByType(Const.MicLineType.FIRST_MIC);
        MicState mic2 = showMaster.getMicInfo().getMicStateByType(Const.MicLineType.SECOND_MIC);
        int firstIndex = mic1.getIndex();
        int secondIndex = mic2.getIndex();
        mediaClientTools.enableMicData(firstIndex, onlineFlag, enable);
        mediaClientTools.enableMicData(secondIndex, onlineFlag, enable);
        if (enable) {
            if (mic1.isVideo()) {
                player.enableVideo(firstIndex);
                reporter.onVideoEnabled(firstIndex);
            } else {
                player.disableVideo(firstIndex);
                reporter.onVideoDisabled(firstIndex);
            }
            if (mic2.isVideo()) {
                player.enableVideo(secondIndex);
                reporter.onVideoEnabled(secondIndex);
            } else {
                player.disableVideo(secondIndex);
                reporter.onVideoDisabled(secondIndex);
            }
        } else {
            player.disableVideo(firstIndex);
            player.disableVideo(secondIndex);
            reporter.onVideoDisabled(firstIndex);
            reporter.onVideoDisabled(secondIndex);
        }
    }

    /**
     * Only the local user's FIRST_MIC or SECOND_MIC line has a preview container. Any other line
     * gets no container, and that case is reported together with the current surface-ready flag.
     */
    private void bindVideoView() {
        ViewGroup kRoomVideoView = null;
        if (micLineType == Const.MicLineType.FIRST_MIC) {
            kRoomVideoView = firstMicView;
        } else if (micLineType == Const.MicLineType.SECOND_MIC) {
            kRoomVideoView = secondMicView;
        }
        if (kRoomVideoView != null) {
            avTools.setPreviewLayout((RelativeLayout) kRoomVideoView);
        } else {
            log.error("kroom_video   kRoomVideoView is null");
            StatReporter4.reportRenderInfo(700, AVTools.surfaceReady ? 1 : 0);
        }
    }

    /**
     * Single-index form of enableAVData. A NullMicState index is ignored.
     */
    private void enableAVDataByIndex(boolean enable, int index) {
        if (!playerInitialized) {
            log.error("enableAVData, enabled: " + enable + " mPlayerInitState: " + playerInitialized);
            return;
        }
        MicState micState = showMaster.getMicInfo().getMicStateByIndex(index);
        if (micState instanceof NullMicState) {
            return;
        }
        log.info("enableAVData, enable: " + enable + " index: " + index);
        mediaClientTools.enableMicData(index, onlineFlag, enable);
        if (enable) {
            if (micState.isVideo()) {
                player.enableVideo(index);
                reporter.onVideoEnabled(index);
            } else {
                player.disableVideo(index);
                reporter.onVideoDisabled(index);
            }
        } else {
            player.disableVideo(index);
            reporter.onVideoDisabled(index);
        }
    }

    private void enableAudioCapture() {
        if (micLineType == Const.MicLineType.HOMEOWNER
                || micLineType == Const.MicLineType.SPEECH_MIC) {
            avTools.setRecordMic2(true);
        } else {
            avTools.setRecordMic2(true);
        }
    }

    /**
     * Applies the current enableVideo flag to avTools.
     */
    private void toggleVideo() {
        if (enableVideo) {
            enableVideo();
        } else {
            disableVideo();
        }
    }

    /**
     * Turning video on also rebinds the capture preview to the line's view.
     */
    private void enableVideo() {
        if (avTools == null) {
            return;
        }
        log.info("enableVideo openCamera=" + showMaster.isOpenCamera());
        if (enableVideo) {
            avTools.enableVideoEncoding();
            bindVideoView();
        } else {
            disableVideo();
        }
    }

    private NewConf getNewConf() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
    }

    public static KRoomMediaServer getInstance() {
        if (instance == null) {
            synchronized (KRoomMediaServer.class) {
                if (instance == null) {
                    instance = new KRoomMediaServer();
                }
            }
        }
        return instance;
    }


    private Timer statsTimer;
    private CareGroupTable.DownReport downReport = new CareGroupTable.DownReport();
    private int videoPacketCount, audioPacketCount;
    /**
     * Defaults of 44100 Hz and 441 frames give a 10 ms buffer (441 / 44100 = 0.01 s). initAvTools
     * may overwrite both values, and they are kept across later calls rather than reset.
     */
    private int sampleRate = 44100;
    private int frameBuffer = 441;
    private int lostPacketCount = 0, reqLostCount = 0, invalidCount = 0;

    /**
     * resetAudioPlayer gets 1 only when chorus is enabled and the chorus is realtime. Every other
     * case gets 0.
     */
    private void setChorusPlayer(boolean enable) {
        if (player != null) {
            log.info("setChorus player: " + enable);
            player.SetChorus(enable);
            if (enable && showMaster.getChorusInfo().getSetting().getRealtimeChorus()) {
                player.resetAudioPlayer(1);
            } else {
                player.resetAudioPlayer(0);
            }

        }
    }

    private long getLoginUserId() {
        return showMaster.getLoginUserID();
    }

    private AVTools avTools;

    /**
     * Read without a lock by many guards. Writes go through the synchronized setState.
     */
    private volatile State state = State.IDLE;

    private synchronized void setState(State what) {
        state = what;
        log.info("setState, " + state);
    }

    private int roomType = 0;

    @Override
    public void setRoomType(int roomType) {
        this.roomType = roomType;
        log.info("setRoomType mRoomType:" + this.roomType);
    }

    /**
     * The player exists only between init and release, so the call is ignored in IDLE and RELEASE.
     */
    public void setPlayerSongListener(KRoomPlayer.PlayerSongListener playerSongListener) {
        if (state == State.RELEASE || state == State.IDLE) {
            return;
        }
        player.setPlayerSongListener(playerSongListener);
    }

    private long startMillis = 0;
    /**
     * First time each mic index was announced while the login user is on that mic, keyed by index.
     * The stream, connect and total timings in the player callbacks are measured from it. Cleared
     * by stop and release.
     */
    private Map<Integer, Long> micStartTimes = new HashMap<>();
    private MicStatistics micStatistics = new MicStatistics();

    /**
     * Any throwable, such as missing resource info, yields aDefault. Report fields keep their
     * existing value instead of failing. The other get...OrDefault helpers below follow the same
     * rule.
     */
    private long getMediaIdOrDefault(long aDefault) {
        try {
            aDefault = getMediaResourceInfo().getMediaID();
        } catch (Throwable ignore) {
        }
        return aDefault;
    }

    private long getMicUserId(int micIndex, long aDefault) {
        try {
            aDefault = showMaster.getMicInfo().getMicStateByIndex(micIndex).getMic_user().getUserID();
        } catch (Throwable ignore) {
        }
        return aDefault;
    }

    /**
     * targetMicIndex is the other one of the FIRST_MIC and SECOND_MIC pair. If myMicIndex equals
     * the first seat's index, the target is the second seat, and otherwise the first. Enabling
     * changes FEC and buffer times only for realtime chorus. Disabling restores the encoder and
     * takes buffer times from the media resource info. Nothing happens while off mic.
     */
    private void applyFecConfig(boolean enable) {
        if (myMicIndex != -1) {
            MicState first = showMaster.getMicInfo().getMicStateByType(Const.MicLineType.FIRST_MIC);
            MicState second = showMaster.getMicInfo().getMicStateByType(Const.MicLineType.SECOND_MIC);

            int targetMicIndex = myMicIndex == first.getIndex() ? second.getIndex() : first.getIndex();
            if (enable) {
                if (showMaster.getChorusInfo().getSetting().getRealtimeChorus()) {
                    log.info("fecconfig AdjustFecEncoder micindex" + myMicIndex);
                    RealTimeChrous realTimeChrous = showMaster.getRealTimeChrousConfig();
                    mediaClientTools.adjustFecEncoder(myMicIndex, realTimeChrous.getFeck(), realTimeChrous.getFecr());
                    mediaClientTools.setBufferTime(targetMicIndex, realTimeChrous.getMinBufferTime(), realTimeChrous.getMaxBufferTime());
                }
            } else {
                log.info("fecconfig ResetFecEncoder micindex" + myMicIndex);
                mediaClientTools.resetFecEncoder(myMicIndex);
                mediaClientTools.setBufferTime(targetMicIndex,
                        showMaster.getMeidaResourceInfo().getMinBufferTime(),
                        showMaster.getMeidaResourceInfo().getMaxBufferTime());
            }
        }
    }

    /**
     * A room id of -1 falls back to the enter-room response. The result is narrowed to int.
     */
    private int getRoomId() {
        int id = (int) showMaster.getRoomID();
        if (id == -1) {
            try {
                if (showMaster.getAboutKEnterRoomRsp() != null) {
                    id = (int) showMaster.getAboutKEnterRoomRsp().getData().getRoomInfo().getRoomID();
                }
            } catch (Exception e) {
                log.error("getRoomId: error!");
            }

        }
        return id;
    }

    private RoomInfo getKRoomInfo() {
        return showMaster.getKRoomInfo();
    }

    private MediaResourceInfo getMediaResourceInfo() {
        return showMaster.getMeidaResourceInfo();
    }

    /**
     * Suppressed in picture-in-picture mode. With kill set, confirming leaves the room. context is
     * cast to BaseFragmentActivity both for the fragment manager and for leaveRoom.
     */
    private void showTipDialog(String message, final boolean kill) {
        if (showMaster.isPipMode()) {
            return;
        }
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(ResourceUtil.getString(R.string.hint),
                message, kill ? 3 : 1, 2);
        fragment.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onCancel(ConfirmDialogFragment dialog) {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(ConfirmDialogFragment dialog) {
                dialog.dismissAllowingStateLoss();
                if (kill && context != null) {
                    KRoomVideoLocalTable.leaveRoom((BaseFragmentActivity) context, showMaster.getKRoomInfo().getRoomID(), null);
                }
            }

            @Override
            public void onDialogShow(DialogFragment dialog) {
                ConfirmDialogFragment.ConfirmDialogListener.super.onDialogShow(dialog);
            }

            @Override
            public void onDialogDismiss(DialogFragment dialog) {
                ConfirmDialogFragment.ConfirmDialogListener.super.onDialogDismiss(dialog);
            }
        });
        if (!fragment.isAdded()) {
            fragment.show(((BaseFragmentActivity) context).getSupportFragmentManager(), "TipDialog");
        }
    }

    /**
     * Besides the dialog, asks the server to release the login user's mic.
     */
    private void showErrorAndGiveUp(String message, boolean kill) {
        showTipDialog(message, kill);
        giveUpMic();
    }

    private void giveUpMic() {
        KShowMaster master = showMaster;
        master.ClientMicGiveUpReq(master.getMicInfo().getMicStateByUserID(getLoginUserId()).getIndex());
    }

    private long getRoomIdOrDefault(long aDefault) {
        try {
            aDefault = getKRoomInfo().getRoomID();
        } catch (Throwable ignore) {
        }
        return aDefault;
    }

    private long getRoomShowNoOrDefault(long aDefault) {
        try {
            aDefault = getKRoomInfo().getRoomShowNo();
        } catch (Throwable ignore) {
        }
        return aDefault;
    }

    private String getMediaServerIp(String aDefault) {
        try {
            aDefault = getMediaResourceInfo().getMediaServerIP();
        } catch (Throwable ignore) {
        }
        return aDefault;
    }

    /**
     * The stack trace is sent with the report so each stop can be traced to its caller.
     */
    private void stopMediaClientSpeak() {
        log.info("stopMediaClientSpeak");
        mediaClientTools.stopSpeak();
        StatReporter4.reportSpeakState(false, myMicIndex, enableVideo, showMaster.getPushStreamToken(), Log.getStackTraceString(new Throwable()));
    }

    /**
     * Does nothing for an identical seat, index, line and camera state. An empty push token is
     * reported and nothing is started. If only the camera flag differs on the same seat and line,
     * just video is switched. A different seat stops the old push first.
     */
    private void startAvAndPush(MicState state) {
        if (isSameMicState(state)) {
            log.error("startAVToolsAndStartPush already start!");
            return;
        }

        String token = showMaster.getPushStreamToken();
        String tokenStack = showMaster.getPushStreamTokenStack();
        if (StringUtils.isEmpty(token)) {
            log.error("token null");
            StatReporter4.reportPushTokenEmpty(tokenStack, token, showMaster.getRoomID());
            return;
        }
        /** change video on */
        if (isMicLineChanged(state)) {
            switchVideo(state);
            return;
        }
        if (state.getIndex() != myMicIndex && myMicIndex != -1) {
            log.info("mic index change and stop push!");
            stopAvAndPush();
        }
        myMicIndex = state.getIndex();
        // Must be set before initAvTools, because toggleVideo inside it reads this flag.
        enableVideo = showMaster.isOpenCamera();
        micLineType = state.getMicLineType();

        log.info("startAVToolsAndStartPush index: " + state.getIndex() + " micLintType: " + state.getMicLineType() + " enableVideo: " + enableVideo + "\n" + tokenStack);
        initAvTools(state.getIndex());
        if (avTools == null) {
            myMicIndex = -1;
            micLineType = Const.MicLineType.NULL;
            return;
        }
        mediaClientTools.startSpeak(myMicIndex, enableVideo, token);
        StatReporter4.reportSpeakState(true, myMicIndex, enableVideo, token, Log.getStackTraceString(new Throwable()));
        // Push mode depends on the seat and the camera. A video seat with the camera on uses mode
        // 1, and its recording starts later from onVideoStart. A video seat with the camera off
        // uses mode 0 and starts audio recording now. An audio seat uses mode 2 and records only
        // if startSpeaking already ran.
        if (state.getMic_type() == Const.MicType.MIC_TYPE_VIDEO.ordinal()) {
            if (!enableVideo) {
                avTools.setAudioMode(0);
                startRecorderAudioStream(Const.LocalMicOnlineSuccessType.AUDIO);
            } else {
                avTools.setAudioMode(1);
            }
        } else {
            log.info("startAVToolsAndStartPush audio online. type: " + state.getMicLineType());
            avTools.setAudioMode(2);
            if (speaking) {
                startRecorderAudioStream(Const.LocalMicOnlineSuccessType.SPEECH);
            }
        }
    }

    private boolean isAvReady() {
        return myMicIndex != -1 && avTools != null;
    }

    /**
     * True when the index, the line and the camera flag all match the active push, so
     * startAvAndPush treats the call as a repeat.
     */
    private boolean isSameMicState(MicState state) {
        return state.getIndex() == myMicIndex && state.getMicLineType() == micLineType && showMaster.isOpenCamera() == enableVideo;
    }

    /**
     * Same seat and line, but the camera flag differs from the one pushed with, so only video has
     * to change.
     */
    private boolean isMicLineChanged(MicState state) {
        return state.getIndex() == myMicIndex && state.getMicLineType() == micLineType && showMaster.isOpenCamera() != enableVideo;
    }

    /**
     * False when the mic index is -1 or the line is NULL, which makes stopAvAndPush a no-op.
     */
    private boolean isMicRecording() {
        return myMicIndex != -1 && micLineType != Const.MicLineType.NULL;
    }

    private int getMicIndexByUserId(long userId, int aDefault) {
        try {
            aDefault = showMaster.getMicInfo().getMicStateByUserID(userId).getIndex();
        } catch (Throwable ignore) {
        }
        return aDefault;
    }

    /**
     * Configures the AVTools singleton from the LiveConfig of this mic index. If there is no
     * config, it returns before avTools is assigned.
     */
    private void initAvTools(int micIndex) {
        LiveConfig liveConfig = getLiveConfig(micIndex);
        if (liveConfig == null) {
            StatReporter4.reportLiveConfig("initAvTools LiveConfig error!");
            log.error("initAvTools LiveConfig error!");
            return;
        }

        avTools = AVTools.getInstance();
        if (songPlayerService != null) {
            songPlayerService.synNativeSongPlayer();
        }
        // Audio and video timestamps follow server time, not the device clock.
        avTools.setTimeSource(new AVTools.TimeSource() {
            @Override
            public long getTime() {
                return TimeUtil.getServerTime();
            }
        });

        avTools.setVideoEncodeParam(liveConfig.videoEncoderParam.captureWidth, liveConfig.videoEncoderParam.captureHeight,
                liveConfig.videoEncoderParam.captureFrameRate, liveConfig.videoEncoderParam.videoWidth, liveConfig.videoEncoderParam.videoHeight,
                liveConfig.videoEncoderParam.encodeFrameRate, liveConfig.videoEncoderParam.minFrameRate,
                liveConfig.videoEncoderParam.bitrate, liveConfig.videoEncoderParam.minBitrate, liveConfig.videoEncoderParam.gop);


        RealTimeChrous realTimeChrous = showMaster.getRealTimeChrousConfig();
        //设置音频编码器
        avTools.setAudioEncodeParam(liveConfig.audioEncoderParam.aacObjectType,
                liveConfig.audioEncoderParam.sampleRate, liveConfig.audioEncoderParam.bitrate,
                liveConfig.audioEncoderParam.frameduration, realTimeChrous.getAudioEncoderParam().getCodecType(),
                realTimeChrous.getAudioEncoderParam().getSampleRate(), realTimeChrous.getAudioEncoderParam().getBitrate(),
                realTimeChrous.getAudioEncoderParam().getFrameduration());

        NewConf newConf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
        AsyncBufferCount asyncCount = (AsyncBufferCount) newConf.getConfBean(ConfType.KRoomAsyncBufferCount);
        if (asyncCount != null) {
            avTools.setAsyncBufferCount(asyncCount.getAsyncCount());
        }

        KroomAsyncConfBean asyncConfBean = (KroomAsyncConfBean) newConf.getConfBean(ConfType.KRoomAsync);
        if (asyncConfBean != null && asyncConfBean.isEnable()) {
            avTools.setAsyncDiff(asyncConfBean.getRecordDiffNew());
        } else {
            Pair2<Integer, String> diffPair = AlbumCompileContract.getInstance(VVApplication.getApplicationLike().getServiceFactory()).getRecordDiff();
            avTools.setAsyncDiff(diffPair.first().intValue());
        }
        // An exception from the capability check counts as no optimized recording.
        boolean canUseFlag;
        try {
            canUseFlag = AudioFlagHelper.isSupportOptimizedRecord(context);
        } catch (Exception e) {
            log.exception(e);
            canUseFlag = false;
        }
        KRoomRecordParamsConfBean recordParamsConfBean = (KRoomRecordParamsConfBean) newConf.getConfBean(ConfType.KRoomRecordParamsConf);
        // Sample-rate choice: a fixed rate from config wins. Otherwise optimized recording with
        // record type 1 reads the device output rate. Otherwise, when native feedback is forced or
        // unsupported, low-latency type 0 asks INewConfKroomAudioParams and type 1 always reads
        // the device. In every other case the previous sampleRate and frameBuffer are kept.
        if (recordParamsConfBean != null) {
            if (recordParamsConfBean.isUseFixedSampleRate()) {
                sampleRate = recordParamsConfBean.getSampleRate();
                frameBuffer = recordParamsConfBean.getFrameBuffer();
            } else if (canUseFlag && recordParamsConfBean.huaweiRecordType() == 1) {
                readOutputSampleRate();
            } else if (recordParamsConfBean.isForceUseNativeFeedBack() || !AudioFlagHelper.isSupportFeedback(VVApplication.getApplicationLike())) {
                int lowLatencyType = recordParamsConfBean.AudioLowLatencyType();
                if (lowLatencyType == 0) {
                    if (ARouter.getInstance().navigation(INewConfKroomAudioParams.class).isUseLowLatency()) {
                        readOutputSampleRate();
                    }
                } else if (lowLatencyType == 1) {
                    readOutputSampleRate();
                }
            }
        }
        avTools.setRecordParams(sampleRate, frameBuffer);
        log.infoFormat(">>>>>>>>>> get aec flag isEnableAec = %d, aecThreshold = %f", showMaster.getIsEnableAec(), showMaster.getAecThreshold());
        avTools.setAecOpen2(showMaster.getIsEnableAec() != 0);
        // status is assigned in init, so this method requires init to have run.
        avTools.setHeadsetIn2(status.isHeadsetInserted());
        avTools.setEnableAudioProcess(true);
        avTools.setEnableLowLatency(true);
        avTools.setAudioMode(3);
        avTools.setEnableMixer(true);
        // Placed after avTools is assigned, because setChorus does nothing while avTools is null.
        setChorus(showMaster.isOnChorusMySelf());
        // context must be an Activity here.
        avTools.init((Activity) context);//设置上下文
        avTools.setEnableReport(true);
        avTools.setUseOptimizedRecord(canUseFlag);
        avTools.setRecordOption(AppSettings.getInstance().getRecordOption());
        avTools.setPlayOption(AppSettings.getInstance().getPlayOption());
        avTools.setDeviceOption(DeviceSettings.getInstance().getDeviceOption());

        avTools.setEventListener(new MediaEventListener() {
            @Override
            public void onAction(long flag) {
                // stateListeners is null after release.
                if (stateListeners == null) return;
                for (int i = 0; i < stateListeners.size(); i++) {
                    ActionParams t = stateListeners.get(i);
                    t.onAction(flag);
                }
            }

            @Override
            public void onAecChanged(int what, double likely) {
                log.infoFormat("onAECChanged what:%d,likely:%f,threshold:%f", what, likely, showMaster.getAecThreshold());
                long roomId = getRoomIdOrDefault(0);
                int micIndex = getMicIndexByUserId(getLoginUserId(), 0);
                StatReporter4.reportAecChanged(roomId, micIndex, what, likely, showMaster.getAecThreshold(), showMaster.getIsEnableAec() != 0, headsetInserted);
                EventBus.getInstance().post(new EventMessage(132, Integer.valueOf(what)));
            }

            // For camera-on video pushes, this is where recording starts.
            @Override
            public void onVideoStart() {
                startRecorderAudioStream(Const.LocalMicOnlineSuccessType.VIDEO);
                EventBus.getInstance().post(new EventMessage(141));
            }

            @Override
            public void onMicRecordRestart(int err, int reason) {
                log.infoFormat("onMicRecordRestart err:%d,reason:%d", err, reason);
                long roomId = getRoomIdOrDefault(0);
                int micIndex = getMicIndexByUserId(getLoginUserId(), 0);
                StatReporter4.reportMicRecordRestart(roomId, micIndex, err, reason);
            }

            @Override
            public void onRecordEvent(int what) {
                StatReporter4.reportRecordEvent(getRoomIdOrDefault(0), getRoomShowNoOrDefault(0), getLoginUserId(), getMediaIdOrDefault(0), what);
            }

            @Override
            public void onRenderInfo(int code, int value) {
                StatReporter4.reportRenderInfo(code, value);
            }

            @Override
            public void onConnectInfo(ConnectInfo connectInfo, BeautyShapeItem beautyShapeItem) {
                if (connectInfo == null) return;
                connectInfo.setShowNo(getRoomShowNoOrDefault(connectInfo.getShowNo()));
                connectInfo.setUserId(getLoginUserId());
                connectInfo.setMediaId(getMediaIdOrDefault(connectInfo.getMediaId()));
                connectInfo.setServerIp(getMediaServerIp(connectInfo.getServerIp()));

                beautyShapeItem.setUserId(getLoginUserId());
                beautyShapeItem.setMicIndex(myMicIndex);
                beautyShapeItem.setLiveType(getUserLiveType());
                beautyShapeItem.setShowNo(getRoomShowNoOrDefault(connectInfo.getShowNo()));
                beautyShapeItem.setMediaId(getMediaIdOrDefault(connectInfo.getMediaId()));
                beautyShapeItem.setServerIp(getMediaServerIp(connectInfo.getServerIp()));
                beautyShapeItem.setMaxPort(getMediaResourceInfo().getMediaMaxPort());
                beautyShapeItem.setProxyIp(getMediaResourceInfo().getMediaProxyIP() == null ? "" : getMediaResourceInfo().getMediaProxyIP());
                beautyShapeItem.setProxyPort(getMediaResourceInfo().getMediaProxyPort());

                StatReporter4.reportConnectInfo(connectInfo);
                StatReporter4.reportPushInfo(beautyShapeItem);
            }

            @Override
            public void onBandwidth(AvIdProvider avIdProvider) {
                if (avIdProvider == null) return;
                avIdProvider.setUserId(getLoginUserId());
                avIdProvider.setMicIndex(getMicIndexByUserId(getLoginUserId(), avIdProvider.getMicIndex()));
                avIdProvider.setRoomId(getRoomIdOrDefault(avIdProvider.getRoomId()));
                avIdProvider.setShowNo(getRoomShowNoOrDefault(avIdProvider.getShowNo()));
                StatReporter4.reportBandwidth(avIdProvider);
            }

            // Error 10, the encode error, closes only when extras is 100. Errors 300 and 301
            // always close. Unknown codes also close, with only the code text as the message. For
            // example, what=10 and extras=5 is only reported. Closing shows a dialog and gives up
            // the mic.
            @Override
            public void onError(int what, int extras, String message) {
                String s = StringFormatUtil.format("(errcode:%d,%d)", what, extras);
                String prefix;
                boolean isNeedClose = true;
                switch (what) {
                    case 10:
                        log.error("do not support living!");
                        prefix = ResourceUtil.getString(R.string.k_room_encode_error);
                        isNeedClose = extras == 100;
                        break;
                    case 300:
                        log.error("no power for living! CAMERA_OPEN_FAILED");
                        prefix = ResourceUtil.getString(R.string.k_room_camera_error);
                        break;
                    case 301:
                        log.error("no power for living! MICROPHONE_OPEN_FAILED");
                        prefix = ResourceUtil.getString(R.string.k_room_microphone_error);
                        break;
                    default:
                        prefix = "";
                        break;
                }
                if (isNeedClose) {
                    showErrorAndGiveUp(prefix + s, false);
                }
                StatReporter4.reportAvError(what, extras, message);
            }
        });
        // Runs after the listener is set, so onVideoStart can fire for video enabled here.
        enableAudioCapture();
        toggleVideo();

        int playerType = avTools.isNativeFeedback().booleanValue() ? 1 : 0;
        StatReporter4.reportPlayerType(playerType);
    }

    /**
     * Returns null when the mic info list is empty or has no entry for this index. Every path is
     * reported.
     */
    private LiveConfig getLiveConfig(int micIndex) {
        LiveConfig liveConfig = null;
        if (showMaster.getMicInfoList() == null || showMaster.getMicInfoList().size() == 0) {
            log.error("getMicInfoLists mic info list empty!index:" + micIndex);
            StatReporter4.reportLiveConfig("getMicInfoLists mic info list empty!index:" + micIndex);
            return null;
        }
        if (showMaster.getMicInfoList().containsKey(micIndex)) {
            MicInfoList micInfoList = showMaster.getMicInfoList().get(micIndex);
            log.error("getMicInfoLists createLiveConfig " + micInfoList.getAvConfig() + "lineType:" + micInfoList.getLineType());
            StatReporter4.reportLiveConfig("getMicInfoLists createLiveConfig " + micInfoList.getAvConfig() + "lineType:" + micInfoList.getLineType());
            liveConfig = micInfoList.createLiveConfig();
        } else {
            log.error("getMicInfoLists return null");
            StatReporter4.reportLiveConfig("getMicInfoLists return null");
        }
        return liveConfig;
    }

    /**
     * playerInitialized becomes true only when prepare() returns 0. On failure the dialog leaves
     * the room on confirm, and the player is not started.
     */
    private void startPlayer() {
        player.createPlayer();
        int ret = player.prepare();
        if (ret == 0) {
            playerInitialized = true;
        } else {
            playerInitialized = false;
        }
        if (!playerInitialized) {
            reporter.onError(-1, ret, -1, "kroomplayer prepare error.");
            showTipDialog(ResourceUtil.getString(R.string.k_room_player_init_false), true);
            return;
        }
        player.start();
        // The stats panel exists only when a debug container was given in init. The text is set
        // through post(), so it is changed on the UI thread.
        if (infoView != null) {
            statsTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    player.getPktCount(2, 0);
                    player.getFrmCount(2, 0);
                    player.getPktCount(2, 1);
                    player.getFrmCount(2, 2);
                    infoView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (avTools != null) {
                                infoView.setText(StringFormatUtil.format(
                                        " p_buf_frames:  %02d\n r_buf_size:      %02d\n encode_buf_size:%02d \n async_time: %d\n chorus pkt %02d, frm %02d\n\n recv(rp, fec, valid):\n(%02d, %02d, %02d)\n lost:%02d reqlost:%02d\n invalid:%02d, repeat:%02d\n lostpktnotify:%02d\nnewdata:%02d\n fecrepair:%02d\n BufferTime:%02d\n ttl:(%02d, %02d, %02d)",
                                        avTools.getPlayBufferFrames(),
                                        avTools.getRecordBufferSize(),
                                        avTools.getEncodeBufferSize(),
                                        avTools.getAsyncTime(),
                                        videoPacketCount,
                                        audioPacketCount,
                                        downReport.getRecvRp(),
                                        downReport.getRecvFec(),
                                        downReport.getRecvValid(),
                                        downReport.getLost(),
                                        downReport.getReqLost()
                                        , downReport.getInvalidPackets() + downReport.getInvalidFrames(),
                                        downReport.getRepeatPackets() + downReport.getRepeatFrames(),
                                        downReport.getLostPktNotify(),
                                        downReport.getNewData(),
                                        downReport.getFecRepair(),
                                        downReport.getBufferTime(),
                                        lostPacketCount,
                                        invalidCount, reqLostCount
                                ));
                            }
                        }
                    });
                }
            };
            // Runs immediately, then every 200 ms until releasePlayer cancels it.
            statsTimer.schedule(task, 0, 200);
        }
        reporter.onStart();
    }

    /**
     * Refused during an incoming call, or while there is no mic or no avTools. Speech sets AEC to
     * aggressive, and the other types set ANS to soft. Non-speech types then apply the seat's mute
     * through handleMute. Returns true only when recording was started.
     */
    private boolean startRecorderAudioStream(Const.LocalMicOnlineSuccessType type) {
        if (isPhoneIncoming()) {
            log.info("startRecorderAudioStream isPhoneIncoming  ");
            return false;
        }
        if (myMicIndex == -1 || avTools == null) {
            log.error("startRecorderAudioStream error, micIndex: " + myMicIndex);
            return false;
        }
        log.info("startRecorderAudioStream type=" + type + ";\n" + Log.getStackTraceString(new Exception()));
        if (type == Const.LocalMicOnlineSuccessType.SPEECH) {
            zegoEngine.setAECMode(ZegoAECMode.AGGRESSIVE);
        } else {
            zegoEngine.setANSMode(ZegoANSMode.SOFT);
        }
        avTools.startPushStream();
        EventBus.getInstance().post(new EventMessage(100, type));
        if (type != Const.LocalMicOnlineSuccessType.SPEECH) {
            MicState micState = showMaster.getMicInfo().getMicStateByIndex(myMicIndex);
            handleMute(micState);
        }
        return true;
    }

    /**
     * Looks up KShowMaster itself instead of using the field. Returns 1 for an online FIRST,
     * SECOND, SPEECH or GUEST seat. && binds tighter than ||, so a HOMEOWNER line returns 1
     * whatever its seat state.
     */
    private int getUserLiveType() {
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        if (showMaster != null && showMaster.getMicInfo() != null) {
            MicState myMicState = showMaster.getMicInfo().getMicStateByUserID(showMaster.getLoginUserID());
            if (myMicState == null) {
                return 0;
            }
            if ((myMicState.getMicLineType() == Const.MicLineType.SECOND_MIC || myMicState.getMicLineType() == Const.MicLineType.FIRST_MIC
                    || myMicState.getMicLineType() == Const.MicLineType.SPEECH_MIC || myMicState.getMicLineType() == Const.MicLineType.GUEST_MIC)
                    && myMicState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                    || myMicState.getMicLineType() == Const.MicLineType.HOMEOWNER) {
                return 1;
            }
        }
        return 0;
    }

    private boolean isPhoneIncoming() {
        Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        return status != null && status.isPhoneIncoming();
    }

    private ZegoExpressEngine zegoEngine;

    /**
     * Returns early while a timer is live, so repeated calls never stack timers. Each tick stops
     * the timer once no volume listener is left.
     */
    private void startVolumeTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            return;
        }
        timerSubscription = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.exception(e);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (volumeListeners == null || volumeListeners.isEmpty()) {
                            stopVolumeTimer();
                        } else {
                            startVolumeLoop();
                        }
                    }
                });
    }

    /**
     * Stops recording before stopping speak, then clears the local mic fields. A second call
     * therefore finds isMicRecording false and does nothing.
     */
    private void stopAvAndPush() {
        if (isMicRecording()) {
            log.info("stopAVToolsAndStopPush");
            stopRecorderAudioStream();
            stopMediaClientSpeak();
            micLineType = Const.MicLineType.NULL;
            myMicIndex = -1;
            enableVideo = false;
        }
    }

    private void stopConnectTask() {
        if (connectTask != null) {
            log.info("stopConnectMediaClientTask");
            // A cancelled AsyncTask does not get onPostExecute, so no connect follows.
            connectTask.cancel(true);
            connectTask = null;
        } else {
            log.error("stopConnectMediaClientTask null");
        }
    }

    public void removePlayerListener(VVBasePlayer.Callback2 callback) {
        if (callback != null) {
            playerListeners.remove(callback);
        }
    }

    /**
     * Only acts while AVTools is recording. It restarts the player's audio output and then resets
     * recording.
     */
    public void restartAudio() {
        if (!AVTools.getInstance().isPushing()) {
            return;
        }
        if (player != null) {
            log.info("zego_test restartAudioPlayer");
            player.restartAudioPlayer();

        }
        log.info("zego_test resetRecord");
        AVTools.getInstance().resetAudioRecord();
    }

    /**
     * Turns AEC and ANS off and on again to reset both.
     */
    public void stopFeedbackPlayerAndRestart() {
        if (zegoEngine != null) {
            zegoEngine.enableAEC(false);
            zegoEngine.enableAEC(true);

            zegoEngine.enableANS(false);
            zegoEngine.enableANS(true);
        }
    }

    /**
     * Nulls both subscriptions. The timerSubscription == null check in startVolumeLoop then halts
     * any further reads.
     */
    private void stopVolumeTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if (volumeSubscription != null && !volumeSubscription.isUnsubscribed()) {
            volumeSubscription.unsubscribe();
            volumeSubscription = null;
        }
    }

    /**
     * Called from stop. player stays non-null until release, so a later start reuses it through
     * createPlayer.
     */
    private void releasePlayer() {
        if (statsTimer != null) {
            statsTimer.cancel();
        }
        player.stop();
        player.release();
        reporter.onStop();
        clearPlayingIndexes();
    }

    private void clearPlayingIndexes() {
        playingIndexes.clear();
    }

    /**
     * Runs after init has read headsetInserted. ANS is soft with a headset and aggressive on the
     * speaker, which matches onHeadsetChanged. AEC is on in soft mode, and AGC is off.
     */
    private void initZegoEngine() {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 0L;
        profile.appSign = "YOUR_ZEGO_APP_SIGN";
        profile.scenario = ZegoScenario.GENERAL;
        profile.application = VVApplication.getApplicationLike();
        // Call the `createEngine` method to create the `ZegoExpressEngine` singleton
        zegoEngine = ZegoExpressEngine.createEngine(profile, null);

        ZegoLogConfig logConfig = new ZegoLogConfig();
        logConfig.logPath = LogConfig.getLogDir();
        ZegoExpressEngine.setLogConfig(logConfig);

        ZegoEngineConfig config = new ZegoEngineConfig();
        config.advancedConfig.put("ext_render_gen_ref_inner", "false");
        config.advancedConfig.put("enable_audio_device_ref_jitter", "false");
        ZegoExpressEngine.setEngineConfig(config);

        zegoEngine.enableANS(true);
        if (headsetInserted) {
            zegoEngine.setANSMode(ZegoANSMode.SOFT);
            log.info("ans state : ZegoANSMode.SOFT)");
        } else {
            zegoEngine.setANSMode(ZegoANSMode.AGGRESSIVE);
            log.info("ans state : ZegoANSMode.AGGRESSIVE)");
        }
        zegoEngine.enableAGC(false);
        zegoEngine.enableAEC(true);
        zegoEngine.setAECMode(ZegoAECMode.SOFT);

    }

    /**
     * Clearing speaking means a later audio-seat push does not start recording by itself. Video is
     * turned off together with recording.
     */
    @Override
    public void stopRecorderAudioStream() {
        if (avTools != null) {
            log.info("stopRecorderAudioStream");
            speaking = false;
            avTools.stopPushStream();
            disableVideo();
        }
    }


    /**
     * True if the local seat is marked video or plays video. False when off mic or when there is
     * no mic info.
     */
    private boolean isVideoMicState() {
        MicInfo micInfo = showMaster.getMicInfo();
        if (micInfo == null) {
            return false;
        }
        MicState micState = micInfo.getMicStateByIndex(myMicIndex);
        if (micState == null) {
            return false;
        }
        return micState.isVideo() || micState.isPlayVideo();
    }

    /**
     * Allowed only in START. The flag is stored on showMaster, so later mic updates follow it.
     */
    public void disablePlayVideo() {
        if (state != State.START) {
            log.error("disablePlayVideo: " + state);
            return;
        }
        showMaster.setShowPlayVideo(false);
        enableAVData(false);
    }

    public void enablePlayVideo() {
        if (state != State.START) {
            log.error("enablePlayVideo: " + state);
            return;
        }
        showMaster.setShowPlayVideo(true);
        enableAVData(true);
    }


    private String playUrl;
    private boolean videoPlaying;


    public void addPlayerListener(VVBasePlayer.Callback2 callback) {
        if (callback != null && ! playerListeners.contains(callback)){
            playerListeners.add(callback);
        }
    }

    public void setVolume(float volume) {
        AVTools.getInstance().setPipPlayerVolume(volume);
    }

    public void setRecordEnabled(boolean enabled) {
        AVTools.getInstance().pausePipPlayer(enabled);
    }


    public void setBufferTime(long ms) {
        AVTools.getInstance().seekPipPlayer(ms);
    }

    /**
     * Clears the local-video flag together with stopping the picture-in-picture player.
     */
    public void stopVideoPlayer() {
        videoPlaying = false;
        AVTools.getInstance().setLocalVideoFlag(false);
        AVTools.getInstance().stopPipPlayerIfNeeded();
    }

    /**
     * Only acts if the camera is open and the user sits in a video seat. It clears the camera flag
     * and sends a video request for that seat.
     */
    public void closeCamera() {
        if (!showMaster.isOpenCamera()) {
            return;
        }
        MicInfo micInfo = showMaster.getKRoomInfo().getMicInfo();
        if (micInfo != null) {
            if (!micInfo.isInVideoMicSeat(showMaster.getLoginUserID())) {
                log.error("closeCamera isInVideoMicSeat is false ");
                return;
            }
            showMaster.setOpenCamera(false);
            MicState micState = micInfo.getMicStateByUserID(showMaster.getLoginUserID());
            if (micState != null) {
                showMaster.ClientMicVideoReq(micState.getIndex(), true);
            }
        }
    }

    /**
     * Asks the server to mark the login user's seat as video if it is not marked yet.
     */
    private void requestVideoOn() {
        MicInfo micInfo = showMaster.getMicInfo();
        if (micInfo == null) {
            return;
        }
        MicState loginUserMicState = micInfo.getMicStateByUserID(showMaster.getLoginUserID());
        if (!loginUserMicState.isVideo()) {
            showMaster.ClientMicVideoReq(loginUserMicState.getIndex(), true);
        }
    }

    private void setupBeauty() {
        BeautyShapeConfig beautyShapeConfig = RankingDataTable.get(2);
        beautyShapeConfig.setMode(1);
        beautyShapeConfig.apply();
        avTools.setHumanActionFlag(false);
        avTools.setBeautyFaceEnabled(true);
        BeautyPreferenceHolder.getInstance().apply();
    }

    private List<VVBasePlayer.Callback2> playerListeners = new ArrayList<>();

    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    /**
     * Hard decoding is the default unless the LOCAL_VIDEO_PLAYER config asks for the software
     * decoder.
     */
    public void playVideo(String url) {
        boolean isUseHardDecode = ! isUseSoftDecoder();
        log.info("VideoPlayer isUseHardDecode=" + isUseHardDecode);
        openVideoPlayer(url, isUseHardDecode);
    }

    private boolean isUseSoftDecoder() {
        LocalVideoPlayerBean bean = (LocalVideoPlayerBean) getNewConf().getConfBean(ConfType.LOCAL_VIDEO_PLAYER);
        return bean != null && bean.isUseSoftDecoder();
    }

    /**
     * If a video is already playing, its callback is detached and it is stopped, so the old
     * player's events never reach listeners. Otherwise the camera is closed first. The URL is kept
     * for the software-decoding retry.
     */
    public void openVideoPlayer(String url, boolean IsUseHardDecode) {
        requestVideoOn();
        if (videoPlaying) {
            AVTools.getInstance().setPipPlayerCallback(null);
            AVTools.getInstance().stopPipPlayerIfNeeded();
        } else {
            closeCamera();
        }
        videoPlaying = true;
        AVTools.getInstance().setLocalVideoFlag(true);
        bindVideoView();
        AVTools.getInstance().initPipPlayer(playerCallback);
        setupBeauty();
        playUrl = url;
        AVTools.getInstance().startPipPlayer(url, IsUseHardDecode);
    }

    @Override
    public void attachSurfaceView() {
        if (isVideoMicState()) {
            AVTools.getInstance().attachSurfaceView();
        }
    }

    @Override
    public void detachSurfaceView() {
        AVTools.getInstance().detachSurfaceView();
    }

    private VVBasePlayer.Callback2 playerCallback = new VVBasePlayer.Callback2() {
        @Override
        public void onMessage(int what, int extra, String obj) {
            log.info("VideoPlayer onPlayerError error=" + extra);
            // The retry passes false for hard decoding. Its own errors come back through this same
            // callback.
            if (extra == 6) {
                // retry with software decoding
                AVTools.getInstance().stopPipPlayerIfNeeded();
                openVideoPlayer(playUrl, false);
            } else {
                // Any other error clears the seat's video mark if the camera is closed, ends
                // playback and forwards the error.
                closeCameraIfNeeded();
                videoPlaying = false;
                for (VVBasePlayer.Callback2 callback : playerListeners) {
                    callback.onMessage(what, extra, obj);
                }
            }
        }

        /**
         * 第一帧渲染
         */
        @Override
        public void onFirstRender() {
            log.info("VideoPlayer onFirstRender");
            for (VVBasePlayer.Callback2 callback : playerListeners) {
                callback.onFirstRender();
            }
        }

        @Override
        public void onComplete() {
            log.info("VideoPlayer onComplete");
            for (VVBasePlayer.Callback2 callback : playerListeners) {
                callback.onComplete();
            }
        }

        @Override
        public void onPrepare(long duration) {
            log.info("VideoPlayer onPrepare");
            for (VVBasePlayer.Callback2 callback : playerListeners) {
                callback.onPrepare(duration);
            }
        }

        @Override
        public void onPrepareComplete() {
            log.info("VideoPlayer onPrepareComplete");
            for (VVBasePlayer.Callback2 callback : playerListeners) {
                callback.onPrepareComplete();
            }
        }

        @Override
        public void onSeekFinished() {
            log.info("VideoPlayer onSeekFinished");
            for (VVBasePlayer.Callback2 callback : playerListeners) {
                callback.onSeekFinished();
            }
        }

        @Override
        public void onfresh(long msg_time) {
            for (VVBasePlayer.Callback2 callback : playerListeners) {
                callback.onfresh(msg_time);
            }
        }

        @Override
        public void onstop() {
            log.info("VideoPlayer onstop");
            for (VVBasePlayer.Callback2 callback : playerListeners) {
                callback.onstop();
            }
        }
    };

    @Override
    public void setEnterToken(long mEnterToken) {
        this.mEnterToken = mEnterToken;
        log.info("setEnterToken:" + mEnterToken);
    }

    /**
     * Only from IDLE. headsetInserted is read before initZegoEngine because the engine picks its
     * ANS mode from it.
     */
    @Override
    public void init(ViewGroup firstMicView, ViewGroup secondMicView, ViewGroup debugContainer, Context context) {
        if (state != State.IDLE) {
            log.error("init error.");
            return;
        }
        setState(State.INIT);
        stopPushStream = false;
        speaking = false;
        this.context = context;
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        songPlayerService = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IKRoomSongPlayerService.class);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);

        this.firstMicView = firstMicView;
        this.secondMicView = secondMicView;

        debugView = debugContainer;
        if (debugContainer != null) {
            infoView = debugContainer.findViewById(R.id.tv_info);
            logView = debugContainer.findViewById(R.id.tv_log);
        }
        audioManager = AppRTCAudioManager.create(this.context.getApplicationContext());
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);

        eventCenter.addListener(EventId.eHeadsetCHanged, headsetListener);
        headsetInserted = status.isHeadsetInserted();

        initZegoEngine();
        AVTools.getInstance().setUseJavaAudioRecord(AppSettings.getInstance().isUseJavaAudioRecord(1));
        AVTools.getInstance().initAudioProcessing();
        reporter = new KRoomReporter(getRoomId());
        player = new KRoomPlayer();
        player.setRoomType(roomType);
        player.setRoomPlayerInfoListener(new KRoomPlayer.RoomPlayerInfoListener() {

            // SimpleDateFormat is not thread-safe. It is used only inside runnables posted to the
            // log view, which run on the UI thread.
            private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");

            @Override
            public void onPlayerInfo(final int type, int arg, final int micIndex) {
                // Type 262 fills videoPacketCount and 263 fills audioPacketCount for the debug
                // panel, only for mic indexes 2 and 3. Every other type goes to the reporter and
                // the log view.
                if (type == 262 || type == 263) {
                    if (micIndex == 2 || micIndex == 3) {
                        if (type == 262) {
                            videoPacketCount = arg;
                        } else if (type == 263) {
                            audioPacketCount = arg;
                        }
                    }
                } else {
                    reporter.onInfo(type, arg, micIndex);
                    if (logView != null) {
                        logView.post(new Runnable() {
                            @Override
                            public void run() {
                                String message = StringFormatUtil.format("[%s] onINFO type %d, arg %d , micindex %d\n",
                                        dateFormat.format(new Date()), type, arg, micIndex);
                                String s = logView.getText().toString();
                                // The log view keeps at most 500 characters of earlier text below
                                // the newest line. For example, 800 existing characters are cut to
                                // 500 before the new line is put on top.
                                s = s.substring(0, s.length() <= 500 ? s.length() : 500);
                                logView.setText(message + s);
                            }
                        });

                    }
                }
            }

            // Audio seats report their statistics here. Video seats report from onVideoRenderStart
            // instead.
            @Override
            public void onAudioStart(int index) {
                showMaster.getMicInfo().getStates();
                boolean isVideo = showMaster.getMicInfo().getMicStateByIndex(index).isVideo();
                if (micStartTimes.get(index) != null) {
                    micStatistics.setStreamTime((int) (System.currentTimeMillis() - micStartTimes.get(index)), index);
                    if ((!isVideo)) {
                        reporter.onMicStatistics(micStatistics, index);
                    }
                }
            }

            @Override
            public void onAudioRecv(int index) {
                // Only mics with a recorded start time are filled. A failure part way leaves the
                // remaining fields at their earlier values.
                if (micStartTimes.get(index) != null) {
                    try {
                        micStatistics.setMicIndex(index);
                        micStatistics.setLiveType(getUserLiveType(), index);
                        micStatistics.setShowNo(getRoomShowNoOrDefault(micStatistics.getShowNo(index)), index);
                        micStatistics.setMicUserId(showMaster.getMicInfo().getMicStateByIndex(index).getMic_user().getUserID(), index);
                        micStatistics.setMediaId(getMediaIdOrDefault(micStatistics.getMediaId(index)), index);
                        micStatistics.setServerIp(getMediaServerIp(micStatistics.getServerIp(index)), index);
                        micStatistics.setMaxPort(getMediaResourceInfo().getMediaMaxPort(), index);
                        micStatistics.setProxyIp(getMediaResourceInfo().getMediaProxyIP() == null ? "" : getMediaResourceInfo().getMediaProxyIP(), index);
                        micStatistics.setProxyPort(getMediaResourceInfo().getMediaProxyPort(), index);
                        micStatistics.setTotalTime((int) (System.currentTimeMillis() - micStartTimes.get(index)), index);
                    } catch (Exception e) {
                    }
                }
            }


            @Override
            public void onAudioPlayerStuck(AlbumListAdapter arg) {
                // If enrichment throws, the stuck report is skipped, but the log view still shows
                // the event.
                try {
                    arg.setMicUserId(showMaster.getMicInfo().getMicStateByIndex(arg.getMicIndex()).getMic_user().getUserID());
                    arg.setMyMicIndex(myMicIndex);
                    arg.setLiveType(getUserLiveType());
                    arg.setShowNo(getRoomShowNoOrDefault(arg.getShowNo()));
                    arg.setMediaId(getMediaIdOrDefault(arg.getMediaId()));
                    arg.setServerIp(getMediaServerIp(arg.getServerIp()));
                    arg.setMaxPort(getMediaResourceInfo().getMediaMaxPort());
                    arg.setProxyIp(getMediaResourceInfo().getMediaProxyIP() == null ? "" : getMediaResourceInfo().getMediaProxyIP());
                    arg.setProxyPort(getMediaResourceInfo().getMediaProxyPort());
                    reporter.onStuck(arg);
                } catch (Exception e) {
                }
                if (logView != null) {
                    logView.post(new Runnable() {
                        @Override
                        public void run() {
                            String message = StringFormatUtil.format("[%s] onStuck  micindex: %d duration: %d\n",
                                    dateFormat.format(new Date()), arg.getMicIndex(), arg.getDuration());
                            String s = logView.getText().toString();
                            s = s.substring(0, s.length() <= 500 ? s.length() : 500);
                            logView.setText(message + s);
                        }
                    });
                }

            }

            @Override
            public void onAudioDelayReport(DownloadDao arg) {
                try {
                    arg.setMicUserId(showMaster.getMicInfo().getMicStateByIndex(arg.getMicIndex()).getMic_user().getUserID());
                    arg.setMyMicIndex(myMicIndex);
                    arg.setLiveType(getUserLiveType());
                    arg.setShowNo(getRoomShowNoOrDefault(arg.getShowNo()));
                    arg.setMediaId(getMediaIdOrDefault(arg.getMediaId()));
                    arg.setServerIp(getMediaServerIp(arg.getServerIp()));
                    arg.setMaxPort(getMediaResourceInfo().getMediaMaxPort());
                    arg.setProxyIp(getMediaResourceInfo().getMediaProxyIP() == null ? "" : getMediaResourceInfo().getMediaProxyIP());
                    arg.setProxyPort(getMediaResourceInfo().getMediaProxyPort());
                    reporter.onDelay(arg);
                } catch (Exception e) {
                }
            }

            @Override
            public void onVideoRenderStart(int index) {
                // The statistics report happens here only for mics with a recorded start time.
                sendMicEvent(index);
                if (micStartTimes.get(index) != null) {
                    micStatistics.setConnectMediaTime((int) (System.currentTimeMillis() - micStartTimes.get(index)), index);
                    reporter.onMicStatistics(micStatistics, index);
                }
            }

            @Override
            public long getCurrentServerTime() {
                return TimeUtil.getServerTime();
            }


            @Override
            public void onVideoDecodeDelay(int index, int delay) {
                reporter.onDecodeDelay(index, delay);
            }

            @Override
            public void onError(final int type, int arg, final int arg2, final String arg3) {
                reporter.onError(type, arg, arg2, arg3);
                if (logView != null) {
                    logView.post(new Runnable() {
                        @Override
                        public void run() {
                            String message = StringFormatUtil.format("[%s] onError type %d, err %d, index %d, external %s\n",
                                    dateFormat.format(new Date()), type, arg, arg2, arg3);
                            String s = logView.getText().toString();
                            s = s.substring(0, s.length() <= 500 ? s.length() : 500);
                            logView.setText(message + s);
                        }
                    });
                }
            }

            @Override
            public void onSkip(int arg) {
                reporter.onSkip(arg);
                if (logView != null) {
                    logView.post(new Runnable() {
                        @Override
                        public void run() {
                            String message = StringFormatUtil.format("[%s] onSkip micindex:  %d\n",
                                    dateFormat.format(new Date()), arg);
                            String s = logView.getText().toString();
                            s = s.substring(0, s.length() <= 500 ? s.length() : 500);
                            logView.setText(message + s);
                        }
                    });
                }
            }

            // Posted with the mic index as the payload. onMicNoVoice below posts 98 the same way.
            @Override
            public void onMicHaveVoice(int index) {
                EventMessage eventMessage = new EventMessage();
                eventMessage.what = 97;
                eventMessage.obj = index;
                EventBus.getInstance().post(eventMessage);
            }

            @Override
            public void onMicNoVoice(int index) {
                EventMessage eventMessage = new EventMessage();
                eventMessage.what = 98;
                eventMessage.obj = index;
                EventBus.getInstance().post(eventMessage);
            }
        });
        clearPlayingIndexes();
    }

    /**
     * Needs the media client, so it is ignored until start.
     */
    @Override
    public void setPushStreamToken(String token) {
        if (!isStarted()) {
            log.error("setPushStreamToken error, " + state);
            return;
        }
        mediaClientTools.setPushStreamToken(token);
        log.info("setPushStreamToken");
    }

    /**
     * Converts protocol mic states and applies them. An empty list is rejected.
     */
    @Override
    public void updateServer(List<MessageCommonMessages.MicState> msgList) {
        if (msgList == null || msgList.size() == 0) {
            log.error("updateServer params error!");
            return;
        }
        List<MicState> micStateList = new ArrayList<>();
        for (MessageCommonMessages.MicState temp : msgList) {
            MicState item = MicState.pack(temp);
            micStateList.add(item);
        }
        updateServerByMicState(micStateList);
    }

    /**
     * 获取各个麦位的音量
     *
     * @return Map<Integer, Float> ，其中map key:micIndex, value:音量数据
     */
    public Map<Integer, Float> getMicsVolumeDb() {
        if (player != null) {
            return player.getMicsVolumeDb();
        }
        return null;
    }

    /**
     * True in START and STOP. isStart below is true only in START.
     */
    private boolean isStarted() {
        return state != State.IDLE && state != State.RELEASE && state != State.INIT;
    }

    private synchronized boolean isInitOrStop() {
        return state == State.INIT || state == State.STOP;
    }

    private synchronized boolean isStart() {
        return state == State.START;
    }

    /**
     * A token that differs from the enter token is ignored, so stale callers cannot stop a newer
     * session. Only START or INIT stop.
     */
    @Override
    public void stop(long token) {
        if (token != mEnterToken) {
            log.errorWithStack(new Throwable(), "stop error, token=" + token + "; mEnterToken=" + mEnterToken);
            return;
        }
        if (state != State.START && state != State.INIT) {
            log.error("stop error, not start, " + state);
        } else {
            log.info("stop");
            // The state changes first, so a pending connect task fails its isStart check.
            setState(State.STOP);
            stopConnectTask();
            releasePlayer();
            stopAvAndPush();
            if (mediaClientTools != null) {
                mediaClientTools.stop();
                mediaClientTools.setListener(null);
            }
            // connType returns to its default of 4 until the next connect task sets it.
            connType = 4;
            // Makes every pending connect-task token stale.
            startTime = 0;
            playerInitialized = false;
            micStartTimes.clear();
        }
    }

    public List<ActionParams> getStateListeners() {
        if (stateListeners == null) {
            stateListeners = new ArrayList<>();
        }
        return stateListeners;
    }

    public List<VolumeCallback> getVolumeListeners() {
        if (volumeListeners == null) {
            volumeListeners = new ArrayList<>();
        }
        return volumeListeners;
    }

    /**
     * 更新麦位的流状态
     */
    @Override
    public void updateServerByMicState(List<MicState> list) {
        if (list == null || list.size() <= 0 || state != State.START) {
            log.error("updateServerByMicState params error!, mState: " + state);
            return;
        }
        updateVideoViewSize();
        for (MicState temp : list) {
            if (temp instanceof NullMicState) {
                break;
            }
            log.info("updateServerByMicState type: " + temp.getMicLineType() + " online: " + temp.getSeat_state()
                    + " index: " + temp.getIndex() + " userID: " + temp.getMic_user().getUserID());
            updateServerForMic(temp);
        }
    }

    /**
     * A line's view is emptied and hidden when no online seat of that line exists, and shown
     * otherwise.
     */
    private void updateVideoViewSize() {
        List<MicState> micStateList = showMaster.getKRoomInfo().getMicInfo().getStates();
        if (micStateList == null || micStateList.size() <= 0) {
            log.error("updateVideoViewSize size 0!");
            return;
        }

        boolean oneIsShow = false;
        boolean twoIsShow = false;
        for (MicState micState : micStateList) {
            if (micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                    && micState.getMicLineType() == Const.MicLineType.FIRST_MIC) {
                oneIsShow = true;
            }
            if (micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                    && micState.getMicLineType() == Const.MicLineType.SECOND_MIC) {
                twoIsShow = true;
            }
        }
        log.info("oneView is show: " + oneIsShow + " twoView: " + twoIsShow);
        if (!oneIsShow) {
            firstMicView.removeAllViews();
        }
        firstMicView.setVisibility(oneIsShow ? View.VISIBLE : View.GONE);
        if (!twoIsShow) {
            secondMicView.removeAllViews();
        }
        secondMicView.setVisibility(twoIsShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Same token rule as stop. Only INIT or STOP can release, and the state ends in IDLE so init
     * can run again.
     */
    @Override
    public void release(long token) {
        if (token != mEnterToken) {
            log.errorWithStack(new Throwable(), "release error, token=" + token + "; mEnterToken=" + mEnterToken);
            return;
        }
        if (state == State.RELEASE || state == State.START || state == State.IDLE) {
            log.error("release error! " + state);
        } else {
            setState(State.RELEASE);
            audioManager.stop();
            player.setRoomPlayerInfoListener(null);
            player.setPlayerSongListener(null);
            if (stateListeners != null) {
                stateListeners.clear();
                stateListeners = null;
            }
            if (volumeListeners != null) {
                volumeListeners.clear();
                volumeListeners = null;
            }
            stopVolumeTimer();
            if (avTools != null) {
                avTools.release();
                avTools.setTimeSource(null);
                avTools = null;
            }
            mediaClientTools = null;
            player = null;
            playerInitialized = false;
            context = null;
            firstMicView = null;
            secondMicView = null;
            debugView = null;
            infoView = null;
            logView = null;
            songPlayerService = null;
            stopPushStream = false;
            speaking = false;
            setState(State.IDLE);
            eventCenter.removeListener(headsetListener);
            micStartTimes.clear();
            micStatistics.reset();
            // Paired with initZegoEngine in init.
            ZegoExpressEngine.destroyEngine(null);
        }
    }


    /**
     * The pause flag is set only when a mic and avTools exist.
     */
    @Override
    public void stopPush() {
        log.info("stopPush");
        if (isAvReady()) {
            stopPushStream = true;
            avTools.setRecordPush(false);
        }
    }

    /**
     * A paused push is resumed. Otherwise the login user's seat is re-applied, which starts a push
     * if none runs; startAvAndPush ignores an identical state.
     */
    @Override
    public void startPush() {
        log.info("startPush");
        if (stopPushStream) {
            if (isAvReady()) {
                avTools.setRecordPush(true);
            }
            stopPushStream = false;
        } else {
            MicInfo micInfo = showMaster.getMicInfo();
            if (micInfo != null) {
                MicState micState = micInfo.getMicStateByUserID(getLoginUserId());
                List<MicState> micStates = new ArrayList<>();
                micStates.add(micState);
                updateServerByMicState(micStates);
            }
        }
    }

    /**
     * Ignored before start. The player is muted only after a successful prepare.
     */
    public void setMute(boolean toggle) {
        if (!isStarted()) {
            log.error("toggleSound error, " + state);
            return;
        }
        log.info("toggleSound mute: " + toggle);
        if (playerInitialized) {
            player.mute(toggle);
            reporter.onMute(toggle);
        }
    }

    /**
     * Own seat online: for a video seat the own index is disabled on the player first, then the
     * push starts. Own seat offline: the push stops. If another user now holds myMicIndex, the
     * local push stops before that seat's playback is toggled.
     */
    private void updateServerForMic(MicState micState) {
        if (micState == null || micState instanceof NullMicState || !playerInitialized) {
            log.error("toggleServerType params error!");
            return;
        }
        boolean isMySelf = micState.getMic_user().getUserID() == getLoginUserId();
        log.infoFormat("isMySelf=%s; mPlayerInitState=%s; mMySelfMicIndex=%s; micIndex=%s",
                isMySelf, playerInitialized, myMicIndex, micState.getIndex());

        if (isMySelf) {
            // online
            if (micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                if (micState.getMic_type() == Const.MicType.MIC_TYPE_VIDEO.ordinal() && playerInitialized) {
                    player.disableMic(micState.getIndex());
                    reporter.onMicDisabled(micState.getIndex());
                }
                startAvAndPush(micState);
            } else {
                stopAvAndPush();
            }
        } else {
            if (micState.getIndex() == myMicIndex) {
                stopAvAndPush();
            }
            togglePlayerByMicLine(micState);
        }
    }

    /**
     * enableType rules: FIRST and SECOND give 1 for audio and 0 for video. SPEECH and HOMEOWNER
     * give 2 outside chat rooms and 0 inside. GUEST keeps 3, and any other line gives 0. Only
     * FIRST and SECOND bind a view. An index already playing only gets its video refreshed.
     */
    private void togglePlayerByMicLine(MicState micState) {
        if (micState == null || micState instanceof NullMicState || !playerInitialized) {
            log.error("togglePlayerTypeByMicLineType params error!");
            return;
        }
        log.infoFormat("mPlayerInitState=%s; micIndex=%s; mute=%s", playerInitialized, micState.getIndex(), micState.isMute());
        if (micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
            if (playingIndexes.contains(micState.getIndex())) {
                log.error("index: " + micState.getIndex() + " is already play!");
                refreshPlayerIndex(micState.getIndex());
                return;
            }
            playingIndexes.add(micState.getIndex());
            log.info("togglePlayerTypeByMicLineType, add index: " + micState.getIndex());

            int enableType = 3;
            ViewGroup surfaceView = null;
            if (micState.getMicLineType() == Const.MicLineType.FIRST_MIC) {
                enableType = !micState.isVideo() ? 1 : 0;
                surfaceView = firstMicView;
            } else if (micState.getMicLineType() == Const.MicLineType.SECOND_MIC) {
                enableType = !micState.isVideo() ? 1 : 0;
                surfaceView = secondMicView;
            } else if (micState.getMicLineType() == Const.MicLineType.SPEECH_MIC
                    || micState.getMicLineType() == Const.MicLineType.HOMEOWNER) {
                if (!showMaster.getKRoomInfo().isChatRoom()) {
                    enableType = 2;
                } else {
                    enableType = 0;
                }
            } else if (micState.getMicLineType() != Const.MicLineType.GUEST_MIC) {
                enableType = 0;
            }
            setChorusPlayer(showMaster.isOnChorusMySelf());
            if (playerInitialized) {
                player.enbaleMic(micState.getIndex(), enableType);
                if (surfaceView != null) {
                    player.BindRoomVideoView(surfaceView, micState.getIndex());
                }
                reporter.onMicEnabled(micState.getIndex(), enableType, surfaceView != null ? 1 : 0);
                log.info("togglePlayerTypeByMicLineType, open" + " micLineType: " + micState.getMicLineType() + " enable: " + enableType
                        + " index: " + micState.getIndex() + " isVideo: " + micState.isVideo());
            }
            refreshPlayerIndex(micState.getIndex());
            // Re-applies the room mute so the newly enabled mic follows it.
            setMute(showMaster.isKRoomMute());
        } else {
            if (playingIndexes.contains(micState.getIndex())) {
                // The cast makes remove() take a value instead of a position.
                playingIndexes.remove((Integer) micState.getIndex());
                if (playerInitialized) {
                    player.disableMic(micState.getIndex());
                    reporter.onMicDisabled(micState.getIndex());
                }
                log.info("togglePlayerTypeByMicLineType, remove index: " + micState.getIndex());
            } else {
                log.error("togglePlayerTypeByMicLineType, remove error, index: " + micState.getIndex());
            }
            log.info("togglePlayerTypeByMicLineType, close" + " micLineType: " + micState.getMicLineType());
        }
    }

    @Override
    public void setEnterRoomIP(String ip) {
        if (!isStarted()) {
            log.error("setEnterRoomIP error, " + state);
            return;
        }
        log.info("setEnterRoomIP: " + ip);
        mediaClientTools.setEnterRoomIP(ip);
    }

    @Override
    public boolean openAudio() {
        if (avTools != null) {
            log.info("openAudio");
            return avTools.openAudio();
        }

        return false;
    }

    @Override
    public boolean stopAudio() {
        if (avTools != null) {
            log.info("stopAudio");
            return avTools.stopAudio();
        }

        return false;
    }

    @Override
    public void removeStateListener(ActionParams listener) {
        if (listener != null && stateListeners != null && ! stateListeners.isEmpty()) {
            stateListeners.remove(listener);
        }
    }

    @Override
    public void addStateListener(ActionParams listener) {
        List<ActionParams> pendingListeners = getStateListeners();
        if (listener != null && !pendingListeners.contains(listener)) {
            pendingListeners.add(listener);
        }
    }

    @Override
    public void removeVolumeListener(VolumeCallback listener) {
        if (listener != null &&
                volumeListeners != null && ! volumeListeners.isEmpty()) {
            volumeListeners.remove(listener);
            refreshVolumeLoop();
        }
    }

    @Override
    public void addVolumeMapCallback(VolumeMapCallback callback) {
        addVolumeListener(callback);
    }

    @Override
    public void removeVolumeMapCallback(VolumeMapCallback callback) {
        removeVolumeListener(callback);
    }

    /** The login user's volume is its own mic's entry of the seats' volumes (none while off the mics). */
    @Override
    public void addUserVolumeCallback(ActionParams callback) {
        if (callback == null || userVolumeCallbacks.containsKey(callback)) {
            return;
        }
        VolumeCallback byMic = volumes -> {
            Float volume = volumes.get(myMicIndex);
            if (volume != null) {
                callback.onAction(volume.longValue());
            }
        };
        userVolumeCallbacks.put(callback, byMic);
        addVolumeListener(byMic);
    }

    @Override
    public void removeUserVolumeCallback(ActionParams callback) {
        removeVolumeListener(userVolumeCallbacks.remove(callback));
    }

    @Override
    public void addVolumeListener(VolumeCallback listener) {
        List<VolumeCallback> pendingListeners = getVolumeListeners();
        if (listener != null && !pendingListeners.contains(listener)) {
            pendingListeners.add(listener);
            refreshVolumeLoop();
        }
    }

    /**
     * The player is set first, then the chorus status, then FEC and buffer times for the paired
     * seat.
     */
    @Override
    public void applyChorus(boolean enable) {
        setChorusPlayer(enable);
        setChorus(enable);
        applyFecConfig(enable);
    }

    @Override
    public void setRecordPush(boolean enable) {
        if (avTools != null) {
            avTools.setRecordPush(enable);
        }
    }

    @Override
    public void stopSpeaker(int index, long flag) {
        if (!isStarted()) {
            log.error("stopSpeaker error, " + state);
            return;
        }
        if (mediaClientTools == null) return;
        mediaClientTools.stopSpeaker(index, flag);
    }

    @Override
    public boolean startSpeaking() {
        // Set before recording, so a later audio-seat startAvAndPush also records.
        speaking = true;
        return startRecorderAudioStream(Const.LocalMicOnlineSuccessType.SPEECH);
    }

    @Override
    public void beginNewUserSpeak(int micIndex) {
        if (!isStarted()) {
            log.error("beginNewUserSpeak error, " + state);
            return;
        }
        log.info("beginNewUserSpeak, micIdx: " + micIndex);
        if (mediaClientTools != null) {
            // Only the first announcement is timed, and only while the login user is on that mic.
            // For example, a join at 10000 ms and a call at 12350 ms give a connect time of 2350
            // ms.
            if (micStartTimes.get(micIndex) == null) {
                if (showMaster.isLoginOnMic(micIndex)) {
                    micStartTimes.put(micIndex, System.currentTimeMillis());
                    micStatistics.setConnTime((int) (System.currentTimeMillis() - startMillis), micIndex);
                }
            }
            mediaClientTools.beginNewUserSpeak(micIndex);
        }
    }

    @Override
    public State getState() {
        return state;
    }

    private ConnectMediaClientTask connectTask;

    /**
     * A different media id on the media client singleton forces a stop first, so the client
     * reconnects to the new media. Start proceeds only from INIT or STOP.
     */
    @Override
    public void start() {
        mediaClientTools = MediaClientTools.getInstance();//   单例
        if(isPhoneIncoming()){
            return;
        }
        if (getMediaResourceInfo() == null) {
            showMaster.reportKRoomInfoIssue("start-getMediaResourceInfo");
        } else if (mediaClientTools.getMediaId() != getMediaResourceInfo().getMediaID()) {
            stop(mEnterToken);
        }
        if (isInitOrStop()) {
            log.info("start");
            setState(State.START);
            stopPushStream = false;

            // Serves both as the start time and as the task token that onPostExecute compares
            // against.
            startTime = System.currentTimeMillis();
            initMediaClientTools();
            connectTask = new ConnectMediaClientTask();
            connectTask.execute(startTime);
        } else {
            log.error("already stat, " + state);
        }
    }

    private void initMediaClientTools() {
        mediaClientTools = MediaClientTools.getInstance();//   单例
        mediaClientTools.init(context);
        if (getMediaResourceInfo() == null) {
            showMaster.reportKRoomInfoIssue("getMediaResourceInfo");
            return;
        }

        String proxyIp = getMediaResourceInfo().getMediaProxyIP();
        if (StringUtils.isEmpty(proxyIp)) {
            proxyIp = "";
        }

        // The single proxy port is passed as both ends of the range. An empty IP is used when none
        // is set.
        mediaClientTools.setProxy(getMediaResourceInfo().isUserProxy(), proxyIp,
                getMediaResourceInfo().getMediaProxyPort(),
                getMediaResourceInfo().getMediaProxyPort());
        log.info("initMediaClientTools MediaIPAndPort: " + getMediaResourceInfo().getMediaIPAndPort()
                + " UseProxy: " + (int) getMediaResourceInfo().getUseProxy()
                + " MediaProxyIPAndPort: " + getMediaResourceInfo().getMediaProxyIPAndPort()
                + " MediaProxyType: " + (int) getMediaResourceInfo().getMediaProxyType()
                + " isUserProxy: " + getMediaResourceInfo().isUserProxy()
        );
        mediaClientTools.setListener(new MediaClientListener() {

            @Override
            public void onJoinServer(boolean result) {
                log.info("onJoinServer: " + result);

                // The message depends on whether the user is on mic. kill is true, so confirming
                // leaves the room, and the mic is given up.
                if (!result) {
                    String msg = myMicIndex != -1 ?
                            ResourceUtil.getString(R.string.k_room_media_server_error_on_mic) :
                            ResourceUtil.getString(R.string.k_room_media_server_error_off_mic);
                    showErrorAndGiveUp(msg, true);
                }
            }

            @Override
            public void onNetworkSignal(int quality, int rtt) {
                // Quality and rtt are packed into one long for the event payload.
                long packData = NetworkSignalView.packData(quality, rtt);
                EventMessage eventMessage = new EventMessage();
                eventMessage.what = 105;
                eventMessage.obj = packData;
                EventBus.getInstance().post(eventMessage);
            }

            @Override
            public void onGotWeakNetwork() {
                log.info("onGotWeakNetwork");
            }

            // Only with network available. It runs a full stop/start with the current enter token
            // before reporting.
            @Override
            public void onGotRestart(int result) {
                if (status.isNetAvailable()) {
                    log.info("onGotRestart");
                    stop(mEnterToken);
                    start();
                    HandlerCallback callback = new HandlerCallback();
                    callback.setShowNo(getRoomShowNoOrDefault(callback.getShowNo()));
                    callback.setRoomId(getRoomIdOrDefault(callback.getRoomId()));
                    callback.setUserId(getLoginUserId());
                    callback.setMediaId(getMediaIdOrDefault(callback.getMediaId()));
                    StatReporter4.reportRestart(callback, result);
                }
            }

            @Override
            public void onGotDownReport(CareGroupTable report) {
                if (report == null) return;
                report.setShowNo(getRoomShowNoOrDefault(report.getShowNo()));
                report.setRoomId(getRoomIdOrDefault(report.getRoomId()));
                report.setUserId(getLoginUserId());
                report.setMicUserId(getMicUserId(report.getMicIndex(), report.getMicUserId()));

                // The debug counters change only when both the local mic and the reported mic are
                // index 2 or 3.
                if (((myMicIndex == 2 || myMicIndex == 3))
                        && (report.getMicIndex() == 2 || report.getMicIndex() == 3)) {
                    downReport = report.getRecvStats();
                    lostPacketCount = report.getLostPacketCount();
                    invalidCount = report.getInvalidCount();
                    reqLostCount = report.getReqLostCount();
                }

                log.info("onGotDownReport : " + report);
                StatReporter4.reportDownReport(report);
                // A non-zero error code is also sent as a separate error report.
                if (report.getErrorCode() != 0) {
                    StatReporter4.reportDownError(report);
                }
            }

            @Override
            public void onGotConnReport(ConnReport report) {
                if (report == null) return;
                report.setShowNo(getRoomShowNoOrDefault(report.getShowNo()));
                report.setRoomId(getRoomIdOrDefault(report.getRoomId()));
                report.setUserId(getLoginUserId());
                report.setConnType(connType);
                log.info("onGotConnReport : " + report);
                StatReporter4.reportConnReport(true, report);
            }

            @Override
            public void onGotUploadReport(UploadReport report) {
                if (report == null) return;
                report.setShowNo(getRoomShowNoOrDefault(report.getShowNo()));
                report.setRoomId(getRoomIdOrDefault(report.getRoomId()));
                report.setUserId(getLoginUserId());
                log.info("onGotUploadReport : " + report);
                StatReporter4.reportUploadReport(true, report);
            }

            @Override
            public void onGotJoinResult(JoinResult result) {
                if (result == null) return;
                result.setShowNo(getRoomShowNoOrDefault(result.getShowNo()));
                result.setRoomId(getRoomIdOrDefault(result.getRoomId()));
                result.setUserId(getLoginUserId());
                log.info("onGotJoinResult : " + result);
                StatReporter4.reportJoinResult(result);
            }

            @Override
            public void onGotBWFullReport(BWFullReport report) {
                if (report == null) return;
                report.setShowNo(getRoomShowNoOrDefault(report.getShowNo()));
                report.setRoomId(getRoomIdOrDefault(report.getRoomId()));
                log.info("onGotBWFullReport : " + report);
                StatReporter4.reportBWFullReport(report);
            }


        });
        StatReporter4.reportMediaResource(showMaster.getLiveId(), showMaster.getKRoomInfo().getRoomID(), getMediaResourceInfo().getMediaIPAndPort(), getMediaResourceInfo().getMediaProxyIPAndPort(), getMediaResourceInfo().getMediaProxyType(), getMediaResourceInfo().getMediaID());
    }

    private EventListener headsetListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            switch (eventId) {
                case eHeadsetCHanged:
                    onHeadsetChanged((HeadsetStateEvent) eventArgs);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The flag always updates. Engine settings change only while avTools exists: AEC is reset, ANS
     * follows the same rule as initZegoEngine, and audio restarts only while recording.
     */
    private void onHeadsetChanged(HeadsetStateEvent event) {
        headsetInserted = event.getState() == HeadsetState.eInsert;
        if (avTools != null) {
            avTools.setHeadsetIn2(headsetInserted);
            log.info("zego_test restart AEC");
            if (zegoEngine != null) {
                zegoEngine.enableAEC(false);
                zegoEngine.enableAEC(true);
                if (headsetInserted) {
                    zegoEngine.setANSMode(ZegoANSMode.SOFT);
                    log.info("ans state : ZegoANSMode.SOFT)");
                } else {
                    zegoEngine.setANSMode(ZegoANSMode.AGGRESSIVE);
                    log.info("ans state : ZegoANSMode.AGGRESSIVE)");
                }
                restartAudio();
            }
        }
    }

    /**
     * Acts only on a transition. A muted seat that is pushing pauses, and an unmuted seat with a
     * paused push resumes.
     */
    private void handleMute(MicState micState) {
        log.infoFormat("isMute()=%s; isStopPushStream=%s; micIndex=%s", micState.isMute(), stopPushStream, micState.getIndex());
        boolean isMute = micState.isMute();
        if (isMute && !stopPushStream) {
            stopPush();
        } else if (!isMute && stopPushStream) {
            startPush();
        }
    }

    /**
     * Video stays on while local video plays even with the camera closed. Push modes match
     * startAvAndPush: 1 for video and 0 for audio only.
     */
    private void switchVideo(MicState micState) {
        log.info("startAVToolsAndStartPush change video: " + micState.isVideo() + " " + micState.getMicLineType());
        enableVideo = showMaster.isOpenCamera();
        if (enableVideo || videoPlaying) {
            enableVideo();
            mediaClientTools.startVideo(micState.getIndex());
            avTools.setAudioMode(1);
        } else {
            disableVideo();
            mediaClientTools.stopVideo(micState.getIndex());
            avTools.setAudioMode(0);
        }
    }

    /**
     * From API 17, the device output rate and frames per buffer are used only if AudioRecord
     * accepts that rate in stereo 16-bit. Rates other than 48000 or 44100 fall back to 44100 and
     * 441. For example, 48000 with 240 frames is kept, which is 5 ms, while 16000 becomes
     * 44100/441. A null or unparsable property also falls back through NumberFormatException.
     * Below API 17 the values are unchanged.
     */
    private void readOutputSampleRate() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            String sampleRateStr = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            String framesPerBufferStr = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            try {
                int recordBufferSize = AudioRecord.getMinBufferSize(Integer.parseInt(sampleRateStr), AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT); //此变量指定AudioRecord内部的音频缓冲区的大小，该值不能低于一帧“音频帧”（Frame）的大小
                if (recordBufferSize != AudioRecord.ERROR && recordBufferSize != AudioRecord.ERROR_BAD_VALUE) {
                    sampleRate = Integer.parseInt(sampleRateStr);
                    frameBuffer = Integer.parseInt(framesPerBufferStr);
                    if (sampleRate != 48000 && sampleRate != 44100) {
                        sampleRate = 44100;
                        frameBuffer = 441;
                    }
                }
            } catch (NumberFormatException e) {
                sampleRate = 44100;
                frameBuffer = 441;
            }
        }
    }
}
