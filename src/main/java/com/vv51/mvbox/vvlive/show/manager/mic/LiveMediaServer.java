/*
 * Singleton that runs the media side of a multi-mic live room. It owns the VVLivePlayer, tracks a
 * lifecycle State, and on each mic-state update pushes the matching push and preview sizes to the
 * AvIdProvider callback and re-lays out the mic views. init runs only from IDLE or GIVE_UP_END,
 * and updateMicStates proceeds only in START or a give-up state. Giving up moves START to
 * GIVE_UP_START (player stopped), then to GIVE_UP_END (views released). destroy returns to IDLE
 * and clears the singleton.
 */
package com.vv51.mvbox.vvlive.show.manager.mic;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.CpuPerformanceBean;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.vvlive.bean.MuchMicMediaConfigBean;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveMuchMicPushInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.player.media.IRenderView;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.AudioDelayInfo2;
import com.vv51.vvlive.vvav.VVLivePlayer;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import livecallback.AudioAvIdProvider;
import livecallback.AvIdProvider;
import livedefinition.LiveDefinitionManager;
import mediastat.DebugLogger;
import mediastat.MediaStatReporter;
import events.EventBusManager;
import events.ShowEvent;

public class LiveMediaServer implements CareGroupTable {


    /**
     * IDLE holds before init and after destroy. INIT lasts while init binds views, and stays if
     * player prepare fails. START is set once the player starts, or directly when init skips the
     * player. GIVE_UP_START and GIVE_UP_END mark the two steps of giving up the mic.
     */
    public enum State {
        IDLE,
        INIT,
        START,
        STOP,
        RELEASE,
        GIVE_UP_START,
        GIVE_UP_END
    }

    @VVServiceProvider
    private ShowMaster showMaster= VvServiceProviderFactory.get(ShowMaster.class);

    @VVServiceProvider
    private Status status = VvServiceProviderFactory.get(Status.class);

    @VVServiceProvider
    private ISetting setting = VvServiceProviderFactory.get(ISetting.class);

    @VVServiceProvider
    private NewConf newConf = VvServiceProviderFactory.get(NewConf.class);

    private final Logger log = Logger.getLogger(LiveMediaServer.class);

    /**
     * 当前media状态
     */
    private volatile State state = State.IDLE;

    /**
     * 麦位列表是否更新中
     */
    private boolean micStatesUpdating = false;

    /**
     * 播放器
     */
    private VVLivePlayer player;

    /**
     * 上下文
     */
    private WeakReference<Context> contextRef;

    /**
     * 直播麦位数据
     */
    private MicStates micStates;

    /**
     * 加载状态缓存
     */
    private boolean prepared = false;

    /**
     * 在线麦位信息
     */
    private final Set<Integer> onlineMicIds = new HashSet<>();

    /**
     * 已经渲染的麦位视频渲染
     */
    private final Set<Integer> renderedMediaIndexes = new HashSet<>();

    /**
     * 麦位管理者
     */
    private ContactTable micViewManager = new ContactTable();

    /**
     * 麦位切换管理者
     */
    private BeautyShapeItem micSwitcher = new BeautyShapeItem();

    /**
     * 麦位状态检测者
     */
    private final MyLoveTable micStateMonitor = new MyLoveTable();

    /**
     * 麦位定位器
     */
    private LayoutRes2 micVolumeHelper;

    /**
     * 调试log
     */
    private final DebugLogger debugLogger = new DebugLogger();

    /**
     * 拉流统计上报器
     */
    private MediaStatReporter statReporter;

    /**
     * 音视频视频数据回调
     */
    private AvIdProvider liveCallback;

    /**
     * Double-checked locking; volatile makes the fully built instance visible across threads.
     * destroy sets it back to null, so the next getInstance builds a fresh server with new helper
     * objects.
     */
    private static volatile LiveMediaServer instance;

    /**
     * 构造函数
     */
    private LiveMediaServer() {
        // The locator receives showMaster and a supplier of per-mic volumes, read through
        // getMicsVolumeDb.
        initMicLocator();
    }

    /**
     * True while the anchor is in a VC PK, remote line or VC line session; updateMicStates returns
     * early then.
     */
    private boolean hasOtherLinkMic(){
        if (showMaster.checkAnchorIsOnVCPk() || showMaster.checkAnchorIsOnRemoteLine() || showMaster.checkAnchorIsOnVCline()) {
            return true;
        }
        return false;
    }

    /**
     * 初始化player
     */
    private void initPlayer() {

        // Each call creates a new player with a new listener; startLivePlayer follows it with
        // startPlayer.
        player = new VVLivePlayer();
        player.setRoomPlayerInfoListener(new VVLivePlayer.RoomPlayerInfoListener() {
            @Override
            public void onInfo(int what, int type, int micIndex) {
                // Info codes 262 and 263 are not reported; every other code goes to statReporter.
                if (what != 262 && what != 263) {
                    statReporter.reportInfo(what, type, micIndex);

                }
            }

            @Override
            public void onStuckEnd(int micIndex, int duration) {
                statReporter.reportStuckEnd(micIndex, duration);
            }

            @Override
            public void onAudioDelayReport(AudioDelayInfo2 info) {
                try {
                    // Fills the delay report with the room's user id for that mic, the local media
                    // index, live id, media id and server IP before reporting it. Any exception is
                    // logged and the report dropped.
                    if (showMaster.getMicStateByMicIndex((int) info.getMicIndex()) != null) {
                        info.setUserId(showMaster.getMicStateByMicIndex((int) info.getMicIndex()).getUserId());
                    }
                    if (showMaster.getMySelfMicState() != null) {
                        info.setMediaIndex(showMaster.getMySelfMicState().getMediaIndex());
                    }
                    info.setLiveId(showMaster.getLiveId());
                    if (showMaster.getLiveRspInfo() != null) {
                        info.setMediaId(showMaster.getLiveRspInfo().mediaID);
                    }
                    if (showMaster.getMySelfMicState() != null) {
                        info.setMediaIndex(showMaster.getMySelfMicState().getMediaIndex());
                    }
                    if (showMaster.getLiveRspInfo() != null) {
                        info.setMediaServerIp(showMaster.getLiveRspInfo().mediaServerIP);
                    }
                    statReporter.reportAudioDelay(info);
                } catch (Exception e) {
                    log.error(e);
                }
            }

            @Override
            public void onVideoRenderStart(int mediaIndex) {
                log.info("IInfoListener:onPlayerStartRender:" + mediaIndex);
                // Records that this index has rendered video, then posts event 125 with the index
                // as data.
                renderedMediaIndexes.add(mediaIndex);
                postEvent(125, mediaIndex);
            }

            @Override
            public long getServerTime() {
                return TimeUtil.getServerTime();
            }

            @Override
            public void onVDecodeDelayCount(int mediaIndex, int timeDiffCount) {
                statReporter.reportDecodeDelayCount(mediaIndex, timeDiffCount);
            }

            @Override
            public void onError(int errorCode, int errorTypeID, int mediaIndex, String msg) {
                log.info("IInfoListener:onError:type=" + errorCode + ":err=" + errorTypeID + ":micIndex=" + mediaIndex);
                statReporter.reportError(errorCode, errorTypeID, mediaIndex, msg);
            }

            @Override
            public void onSkip(int micIndex) {
                statReporter.reportSkip(micIndex);
            }

            @Override
            public void onMicHaveVoice(int mediaIndex) {

            }

            @Override
            public void onMicNoVoice(int mediaIndex) {
            }
        });
    }


    /**
     * 获取单例
     *
     * @return 单例
     */
    public static LiveMediaServer getInstance() {
        if (instance == null) {
            synchronized (LiveMediaServer.class) {
                if (instance == null) {
                    instance = new LiveMediaServer();
                }
            }
        }
        return instance;
    }

    /**
     * Description 更新直播时流配置
     */
    private MuchMicMediaConfigBean.MediaConfigBean.MediaSizeBean getMediaSize(MuchMicMediaConfigBean.MediaConfigBean mediaConfigBean) {
        // The HD size is picked only when the CPU config exists, its supportLive is 0, HD
        // definition is enabled and an HD size is configured. Every other case falls back to the
        // normal size. Example: supportLive 1 returns getMedia_size even with HD enabled.
        CpuPerformanceBean cpuPerformanceBean = (CpuPerformanceBean) newConf.getConfBean(ConfType.CPU_PERFORMANCE);
        if (cpuPerformanceBean != null) {
            if (cpuPerformanceBean.getSupportLive() == 0) {
                if (LiveDefinitionManager.getInstance().isHdEnabled() && mediaConfigBean.getMedia_size_hd() != null) {
                    return mediaConfigBean.getMedia_size_hd();
                } else {
                    return mediaConfigBean.getMedia_size();
                }
            } else {
                return mediaConfigBean.getMedia_size();
            }
        } else {
            return mediaConfigBean.getMedia_size();
        }
    }

    /**
     * Description 获取直播端拉流配置
     */
    private List<MuchMicMediaConfigBean> getMuchMicMediaConfigs() {
        // Without push info an empty list is returned, which makes applyMediaConfig stop early. V2
        // configs serve HD-capable devices and V1 the rest.
        LiveMuchMicPushInfo liveMuchMicPushInfo = ClipboardHelper.getLiveMuchMicPushInfo();
        if (liveMuchMicPushInfo == null) {
            return Collections.emptyList();
        }

        boolean support = isSupportHdLive();
        log.info("getMuchMicMediaConfig:isSupportHdLive:" + support);
        return support ? liveMuchMicPushInfo.getV2() : liveMuchMicPushInfo.getV1();

    }

    /**
     * Description 是否支持高清直播
     */
    private boolean isSupportHdLive() {
        CpuPerformanceBean cpuPerformanceBean = (CpuPerformanceBean) newConf.getConfBean(ConfType.CPU_PERFORMANCE);
        return cpuPerformanceBean != null && cpuPerformanceBean.isSupportHDLive();
    }

    /**
     * 绑定麦位view
     *
     * @param areaView  区域view
     * @param viewResId 区域view的资源id
     */
    private void bindMicViews(View areaView, @IdRes int viewResId) {

        // The video view comes from the given id and the mic container from R.id.fl_mic inside the
        // same area view; both are set before micViewManager.init().
        View videoView = areaView.findViewById(viewResId);
        FrameLayout bindMicView = areaView.findViewById(R.id.fl_mic);

        micViewManager.setVideoView(videoView);
        micViewManager.setMicContainer(bindMicView);
        micViewManager.init();
    }

    /**
     * 初始化麦位定位器
     */
    private void initMicLocator() {
        micVolumeHelper = new LayoutRes2(showMaster,
                this::getMicsVolumeDb);
    }


    /**
     * Description 获取直播麦位音量大小
     *
     * @return 麦位音量大小
     */
    private Map getMicsVolumeDb() {
        // Volumes are read only while a player exists and the logged-in user is linked on a mic;
        // otherwise the locator gets an empty map.
        if (player == null || !isUserLinked()) {
            return Collections.emptyMap();

        }
        return player.getMicsVolumeDb();
    }

    /**
     * Description 停止麦位状态监听器
     */
    private void stopMicMonitor() {
        micViewManager.stopMonitor();
    }

    /**
     * Description 刷新view状态
     */
    private void switchPlayer() {
        // Skips the refresh when there is no player, unless the anchor is the only online user, in
        // which case views are refreshed without a player.
        if (player == null && !isAnchorSingleUser()) {
            getDebugLogger().append("onSwitchPlayer_mLivePlayer==null");
            return;
        }

        getDebugLogger().append("onSwitchPlayer_start");
        micViewManager.refresh();
        micSwitcher.switchMics(micViewManager);
    }


    /**
     * Description 通知麦位刷新开始
     */
    private void notifyMicStart() {

        postEvent(143, null);
        //在通知后，再更新
        micStateMonitor.update();
    }

    /**
     * synchronized serializes writers and logs each transition; readers use the volatile field
     * without locking.
     */
    private synchronized void setState(State state) {
        this.state = state;
        log.info("setState, " + state);
    }

    private boolean isIdle() {
        return state == State.IDLE;
    }

    @Override
    public void onGiveUpChanged(boolean giveUp) {
        // giveUp true finishes a give-up only from GIVE_UP_START: it releases the switcher and
        // view objects and drops the stored mic states. giveUp false is accepted only from START
        // and stops the player. Calls in any other state are ignored, so repeated events do
        // nothing.
        if (giveUp) {
            if (state != State.GIVE_UP_START) {
                return;
            }
            setState(State.GIVE_UP_END);

            if (micSwitcher != null) {
                micSwitcher.release(micViewManager, player);
            }

            if (micViewManager != null) {
                micViewManager.release();
            }

            setMicStates(null);
        } else {
            if (state != State.START) {
                return;
            }
            setState(State.GIVE_UP_START);
            // The player is stopped and released, but the reference is kept until init runs again.
            stopPlayer(false);
        }
    }

    private boolean isAnchorSingleUser() {
        // The online count is recomputed from the room's current mic states on every call.
        return showMaster.getAnchorType() && getOnlineMuchMicCount() == 1;
    }

    private int getOnlineMuchMicCount() {
        return showMaster.getMuchMicOnlineUserByMicStates(showMaster.getMicStates()).size();
    }

    private boolean isGiveUpState() {
        return isGiveUpStart() || isGiveUpEnd();
    }

    private boolean isGiveUpEnd() {
        return state == State.GIVE_UP_END;
    }

    private boolean isGiveUpStart() {
        return state == State.GIVE_UP_START;
    }

    private boolean isUserLinked() {
        MicStates micStates = showMaster.getMicStates();
        // False while the room has no mic states yet.
        if (micStates != null && micStates.isUserLinked(showMaster.getLoginUserID())) {
            return true;
        }
        return false;
    }

    /**
     * Description 开启直播拉流
     */
    private void startPlayer() {
        player.createPlayer();

        // On a nonzero prepare result the error is reported and the state is left as it was, so
        // isPlayerStarted stays false.
        int ret = player.prepare();
        boolean success = ret == 0;
        if (!success) {
            statReporter.reportError(-1, ret, -1, "liveplayer prepare error.");
            return;
        }
        player.start();
        setState(State.START);
        statReporter.reportStart();
    }

    /**
     * Description 停止直播拉流
     */
    private void stopPlayer(boolean needRelease) {
        if (player != null) {
            statReporter.reportStop();
            player.stop();
            player.release();
            // With true the reference is dropped, so shouldInitPlayer can build a new player on a
            // later anchor update.
            if (needRelease) {
                player = null;
            }
        }
    }

    /**
     * Description 检测是否更新直播麦位信息
     */
    private void checkAndUpdateMicStates() {
        // The follow-up updateMicStates runs only while MicSizeCalculator's flag is unset. Marking
        // it before the call stops the nested update, which ends here again, from recursing a
        // second time.
        if (!MicSizeCalculator.isMicStatesChecked() ) {
            MicSizeCalculator.markMicStatesChecked();
            updateMicStates();
        }
    }

    /**
     * Description 同步当前的麦位信息
     */
    public void setMicStates(MicStates micStates) {
        this.micStates = micStates;
    }


    /**
     * Description 开播时更新直播麦位信息
     */
    @Override
    public void updateMicStatesAnchor() {
        // For the anchor, a player is started when the online count rises above one, the update
        // runs, and the player is stopped and dropped once one user is left. Example: a count of 1
        // to 2 creates it; 2 to 1 destroys it.
        if (shouldInitPlayer()) {
            log.info("updateMicStatesAnchor:isPlayerAnchorInit");
            startLivePlayer();
        }
        updateMicStates();
        if (shouldDestroyPlayer()) {
            log.info("updateMicStatesAnchor:isPlayerAnchorDestroy");
            stopPlayer(true);
        }
    }

    /**
     * Description 播放器未创建且在线麦位多于一个
     *
     * @return true 需要创建播放器
     */
    private boolean shouldInitPlayer() {
        return player == null && getOnlineMuchMicCount() > 1;
    }

    /**
     * Description 播放器已创建且在线麦位只有一个
     *
     * @return true 需要销毁播放器
     */
    private boolean shouldDestroyPlayer() {
        return player != null && getOnlineMuchMicCount() == 1;
    }

    @Override
    public boolean isPlayerStarted() {
        return state == State.START;
    }

    /**
     * Description 获取直播麦位布局信息
     *
     * @return 直播麦位布局信息
     */
    public MicStates getMicStates() {
        return micStates;
    }

    /**
     * Description 麦位是否由音频切换为视频: audio only in the mic states last stored, with video in
     * the room's current ones
     */
    public boolean checkIsAudioSwitchVideo(int mediaIndex) {
        // The stored states are those saved at the end of an update in START. It returns false
        // when either side lacks this mediaIndex.
        MicState before = MicSizeCalculator.getMicStateByMediaIndex(micStates, mediaIndex);
        MicState now = MicSizeCalculator.getMicStateByMediaIndex(MicSizeCalculator.getMicStates(showMaster), mediaIndex);
        return before != null && now != null && !before.isHasVideo() && now.isHasVideo();
    }

    /**
     * Description 麦位是否由视频切换为音频: with video in the mic states last stored, audio only in
     * the room's current ones
     */
    public boolean checkIsVideoSwitchAudio(int mediaIndex) {
        MicState before = MicSizeCalculator.getMicStateByMediaIndex(micStates, mediaIndex);
        MicState now = MicSizeCalculator.getMicStateByMediaIndex(MicSizeCalculator.getMicStates(showMaster), mediaIndex);
        return before != null && now != null && before.isHasVideo() && !now.isHasVideo();
    }

    /**
     * Player must exist, that is, after startLivePlayer and before stopPlayer(true).
     */
    public void setRenderView(IRenderView renderView, int state) {
        player.setRenderView(renderView, state);
    }

    public void switchRenderView(int srcMediaindex, int dstMediaindex) {
        player.switchRenderview(srcMediaindex, dstMediaindex);
    }

    /**
     * Description 设置media是否静音
     *
     * @param muted 是否静音
     */
    @Override
    public void mutePlayer(boolean muted) {
        // Muting applies only in START with a player. Other cases just log.
        if (isPlayerStarted() && player != null) {
            player.mute(muted);
            statReporter.reportMute(muted);
            StatReporter4.reportPlayerMute(showMaster.getLiveId(), muted, com.google.android.exoplayer2.util.Log.getThrowableString(new Throwable()));
        } else {
            log.info("mutePlayer:MediaServerStateStart_not");
        }
    }

    /**
     * Description 更新音频用户图标宽度
     *
     * @param muted 是否静音
     */
    public void updateAudioUserWidth(boolean muted) {
        // Only an AudioAvIdProvider callback gets the image width, which micViewManager computes
        // from the mute flag.
        if (liveCallback != null && liveCallback instanceof AudioAvIdProvider) {
            log.info("updateAudioUserImageWidth:" + getMicVolumeByIndex(muted));
            ((AudioAvIdProvider) liveCallback).updateAudioUserImageWidth(getMicVolumeByIndex(muted));
        }
    }

    @Override
    public int getMicVolumeByIndex(boolean muted) {
        // Returns 0 after destroy, once micViewManager has been set to null.
        if (micViewManager != null) {
            return micViewManager.getAudioUserImageWidth(muted);

        } else {
            return 0;
        }
    }

    /**
     * Description 获取在线的麦位mediaIndex集合
     */
    @Override
    public Set<Integer> getOnlineMicIds() {
        return onlineMicIds;
    }

    /**
     * Description 获取直播连麦回调
     *
     * @return 直播连麦回调
     */
    public AvIdProvider getLiveCallback() {
        return liveCallback;
    }

    /**
     * Description 获取调试log
     *
     * @return 调试log
     */
    public DebugLogger getDebugLogger() {
        // Starts the logger when it has no buffer, so appends from switchPlayer work even outside
        // updateMicStates.
        if (debugLogger.getLogBuffer() == null) {
            debugLogger.start();
        }
        return debugLogger;
    }

    @Override
    public MicState getMySelfMicState() {
        return getMicViewManager() == null ? null : getMicViewManager().getMySelfMicState();
    }

    public void postEvent(int eventId, Object obj) {
        ShowEvent event = new ShowEvent();
        event.type = eventId;
        // A null obj leaves event.data at its default.
        if (obj != null) {
            event.data = obj;
        }
        EventBusManager.getInstance().post(event);
    }

    /**
     * Description 更新直播麦位信息
     */
    @Override
    public void updateMicStates() {

        // The debug log is started here and flushed only when the update completes in START.
        debugLogger.start();
        debugLogger.append("updateMicStates:start");

        if (hasOtherLinkMic()) {
            debugLogger.append("updateMicStates:OtherLinkMicIng");
            return;
        }

        // Besides START, both give-up states pass, so views can be re-laid out while the mic is
        // being given up.
        if (!isPlayerStarted() && !isGiveUpState()) {
            debugLogger.append("updateMicStates:state_not_start");
            return;
        }

        // Order: refresh the locator, apply push config for the current layout, re-lay out views,
        // stop the monitor, post the start event, then clear the updating flag.
        if (micVolumeHelper != null) {
            micVolumeHelper.update();
        }
        MicStates curMicStates = MicSizeCalculator.getMicStates(showMaster);
        applyMediaConfig(curMicStates);
        switchPlayer();
        stopMicMonitor();
        notifyMicStart();
        setMicStatesUpdating(false);
        // Only in START are the current states stored as the baseline for the audio/video switch
        // checks, followed by the single follow-up check; give-up states skip both.
        if (state == State.START) {

            setMicStates(curMicStates);

            debugLogger.append("updateMicStates:end");
            debugLogger.flush();
            checkAndUpdateMicStates();
            return;
        } else {
            log.error("START error.");
        }

    }


    public List<MicState> getMuchMicUsers() {
        // Reads the stored baseline states through the singleton, while getMuchMicUsersOfType
        // reads the room's current ones; both ask for type 0.
        return showMaster.getMuchMicUserByMicStatesAndType(getInstance().getMicStates(), 0);
    }

    public List<MicState> getMuchMicUsersOfType() {
        return showMaster.getMuchMicUserByMicStatesAndType(MicSizeCalculator.getMicStates(showMaster), 0);
    }

    @Override
    public void init(View areaView, Context context, AvIdProvider liveCallback, @IdRes int viewResId, boolean isInitLivePlayer) {
        // Accepted only from IDLE or GIVE_UP_END; an init while already running is logged and
        // ignored.
        if (!isIdle() && !isGiveUpEnd()) {
            log.error("init error.");
            return;
        }
        // A new stat reporter is built per init, keyed by the live id cast to int.
        statReporter = new MediaStatReporter((int) showMaster.getLiveId());
        if (isGiveUpEnd()) {
            // After a give-up, the player released by stopPlayer(false) is dropped so
            // startLivePlayer builds a new one.
            player = null;
        }
        log.info("init isInitLivePlayer =" + isInitLivePlayer);
        contextRef = new WeakReference<>(context);
        this.liveCallback = liveCallback;
        setState(State.INIT);
        bindMicViews(areaView, viewResId);
        // With false the server enters START without a player; updateMicStatesAnchor can create
        // one later.
        if (isInitLivePlayer) {
            startLivePlayer();
        } else {
            setState(State.START);
        }

    }

    public void startLivePlayer() {
        initPlayer();
        startPlayer();
    }

    /**
     * Description 设置麦位状态是否在更新
     *
     * @param updating 是否在更新
     */
    @Override
    public void setMicStatesUpdating(boolean updating) {
        this.micStatesUpdating = updating;
    }

    /**
     * Description 获取当前麦位状态是否在更新
     *
     * @return 是否在更新麦位
     */
    public boolean isMicStatesUpdating() {
        return micStatesUpdating;
    }


    @Override
    public VVLivePlayer getPlayer() {
        return player;
    }

    public void enableMic(int mediaIndex, int mute) {
        if (player != null) {
            player.enbaleMic(mediaIndex, mute);
        }
        // Reported even with no player, which needs statReporter, so this must follow init.
        statReporter.reportEnableMic(mediaIndex, mute, 1);
    }

    public void restartAudioPlayer() {
        if (player != null) {
            log.info("zego_test restartAudioPlayer");
            player.restartAudioPlayer();
        }
    }

    @Override
    public void destroy() {
        // A second destroy returns at once.
        if (state == State.IDLE) {
            return;
        }

        // IDLE is set first, then the switcher and view objects are released and nulled, the
        // player stopped and dropped, the locator released, and the singleton cleared. contextRef
        // is non-null here after any init.
        setState(State.IDLE);

        if (micSwitcher != null) {
            micSwitcher.release(micViewManager, player);
            micSwitcher = null;
        }

        if (micViewManager != null) {
            micViewManager.release();
            micViewManager = null;
        }

        stopPlayer(true);

        if (micVolumeHelper != null) {
            micVolumeHelper.release();
        }

        setMicStates(null);

        onlineMicIds.clear();
        instance = null;
        contextRef.clear();
        contextRef = null;
    }


    public Context getContext() {
        // May be null once the Context is collected; that case is reported with a stack trace.
        Context context = contextRef.get();
        if (context == null) {
            StatReporter4.reportContextNull(showMaster.getLiveId(), Log.getStackTraceString(new Throwable()));
        }
        return context;
    }


    public void refreshMediaConfig() {
        applyMediaConfig(MicSizeCalculator.getMicStates(showMaster));
    }

    /**
     * Finds the config for the states' layout, then its entry whose showIndex matches the
     * logged-in user's online mic, and pushes that entry's push and preview sizes to the callback.
     * It stops at the first matching layout, so no match applies nothing. Example: layout 4 with
     * the user at showIndex 2 applies entry 2. micStates must be non-null.
     */
    public void applyMediaConfig(MicStates micStates) {
        List<MuchMicMediaConfigBean> muchMicMediaConfigBeanList = getMuchMicMediaConfigs();
        if (muchMicMediaConfigBeanList == null || muchMicMediaConfigBeanList.isEmpty()) {
            log.info("updateMediaConfig:muchMicMediaConfigBeanList==null");
            return;
        }

        for (MuchMicMediaConfigBean muchMicMediaConfigBean : muchMicMediaConfigBeanList) {
            if (micStates.getLayout() == muchMicMediaConfigBean.getLayout()) {
                log.info("updateMediaConfig:layout=" + micStates.getLayout());
                List<MuchMicMediaConfigBean.MediaConfigBean> mediaConfigBeanList = muchMicMediaConfigBean.getMedia_config();
                for (MuchMicMediaConfigBean.MediaConfigBean mediaConfigBean : mediaConfigBeanList) {
                    MicState micstate = micStates.getOnlineMicStateById(showMaster.getLoginUserID());
                    if (micstate == null) {
                        log.info("updateMediaConfig:micstate=null");
                        return;
                    }
                    if (mediaConfigBean.getShowIndex() == micstate.getShowIndex()) {
                        log.info("updateMediaConfig:showIndex=" + micstate.getShowIndex());
                        if (liveCallback != null) {
                            MuchMicMediaConfigBean.MediaConfigBean.MediaSizeBean mediaSizeBean = getMediaSize(mediaConfigBean);
                            liveCallback.setPushConfig(mediaSizeBean.getPush_width(), mediaSizeBean.getPush_height(), mediaSizeBean.getVideoBitrate(), mediaSizeBean.getVideoMinBitrate());
                            liveCallback.setPreviewSize(mediaSizeBean.getPreview_width(), mediaSizeBean.getPreview_height());
                            log.info("updateMediaConfig:mediaConfigBean=" + mediaConfigBean);
                        } else {
                            log.info("updateMediaConfig:avToolsManager=null");
                        }
                        return;
                    }
                }
                return;
            }
        }

    }

    public void onMicStateChanged(MicState micState) {
        // Only the logged-in user's own mic is applied. Muting also turns off recorder feedback in
        // the callback and settings, while unmuting leaves feedback unchanged.
        if (micState != null && showMaster.isMySelf(micState.getUserInfo().getUserID())) {
            AVTools.getInstance().setMuteForSong(micState.isMute());
            if (liveCallback != null) {
                liveCallback.setMute(micState.isMute());
                if (micState.isMute()) {
                    liveCallback.setRecorderFeedback(false);
                    setting.setRecorderFeedback(false);
                }
            }
        }

    }

    public boolean hasMediaIndexInMuchMic(int mediaIndex) {
        for (MicState state : getMuchMicUsers()) {
            if (state.getMediaIndex() == mediaIndex) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMediaIndexOnline(int mediaIndex) {
        for (MicState state : getMuchMicUsersOfType()) {
            if (state.getMediaIndex() == mediaIndex) {
                return true;
            }
        }
        return false;
    }

    public LayoutRes2 getMicVolumeHelper() {
        return micVolumeHelper;
    }

    public ContactTable getMicViewManager() {
        return micViewManager;
    }

    @Override
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;

    }

    @Override
    public boolean isPrepared() {
        return prepared;

    }

    public Set<Integer> getRenderedMediaIndexes() {
        return renderedMediaIndexes;
    }

    public IRenderView getRenderView(int mediaIndex) {
        return player.getRenderView(mediaIndex);
    }

    @Override
    public float getLocalVideoRatio() {
        // The ratio is 0 for audio-only; show index 1 uses the main video ratio and any other
        // index the sub ratio. The user's own mic state must exist.
        MicState micState = showMaster.getMySelfMicState();
        float ratio = 0f;
        if (micState.isHasVideo()) {
            if (micState.getShowIndex() == 1) {
                ratio = micViewManager.getMainVideoRatio();
            } else {
                ratio = micViewManager.getSubVideoRatio();
            }
        }
        return ratio;
    }
}
