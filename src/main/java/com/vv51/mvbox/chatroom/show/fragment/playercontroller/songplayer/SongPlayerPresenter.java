/*
 * Drives a room's song player. It keeps the local play list and position, picks a ChorusPlayer
 * strategy from the user's chorus and mic-seat state, and turns that player's callbacks into view
 * updates, audio-channel setup, play-time analytics and event-bus posts. User actions such as
 * next, previous, pause, stop, close, seek and mode switch come in through the SongPlayerContract
 * methods. Each is checked against the play list and chorus state, then handed to the current
 * ChorusPlayer, whose results return through chorusPlayListener. The play list is replaced by
 * event-bus messages or by loading local songs, and songs whose files are missing are pruned
 * before each next or previous step. The view, chorus host and chorus room view are injected by
 * setters after construction; destroy unregisters from the event bus and releases the player.
 */
package com.vv51.mvbox.chatroom.show.fragment.playercontroller.songplayer;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.kroom.bean.MicUserChooseSong;
import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.kroom.constfile.Const.SongPlayMode;
import com.vv51.mvbox.kroom.constfile.Const.SongPlayerButtonState;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.kroom.master.audiovideo.SongConfig;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.audiovideo.AVMaster;

import songlist.PlayListChangeData;

import com.vv51.mvbox.R;

import hf.ConfirmDialogFragment;

import chorusplayer.ChorusGroupPlayer;
import chorusplayer.ChorusPlayer;
import chorusplayer.ChorusRealTimePlayer;
import chorusplayer.GuestMicChorusPlayer;
import chorusplayer.SingleChorusPlayer;

import chorushost.ChorusHost;
import chorushost.ChorusRoomView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.EventMessage;

import playercontract.ChatRoomEffectHandler;
import playercontract.ChorusPlayListener;
import playercontract.MicEffectHandler;
import songplayer.SongPlayerContract;
import songplayer.SongPlayerContract2;

import effect.KRoomEffectHandler;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


import playlistutil.PlayListUtil;

import tracking.EventTracker;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import audiochannel.AudioChannelHelper;

import media.LocalSongLoader;

import songevent.SongPlayStateEvent;

public class SongPlayerPresenter implements SongPlayerContract {
    /**
     * Used as the fragment tag when showMicControlEffectDialog shows the effect dialog.
     */
    private final String tag = "MicControlEffectDialogFragment";
    /**
     * Records which of the four player implementations initChorusPlayMode created last.
     */
    private ChorusPlayType chorusPlayType;
    /**
     * Current playback strategy; replaced on every initChorusPlayMode call and set to null by
     * destroy.
     */
    private ChorusPlayer chorusPlayer;
    /**
     * Handed to every ChorusPlayer built in initChorusPlayMode, so each player variant reports
     * back through the same callbacks, which update the presenter's paused, stopped and prepared
     * flags.
     */
    private ChorusPlayListener chorusPlayListener = new ChorusPlayListener() {
        private void setCurrentPlaySong(Song song) {
            avMaster.setCurrentPlaySong(song);
        }

        // Copies the presenter's paused flag into AVMaster so both stay in step after each start
        // or pause.
        private void syncPauseState() {
            avMaster.setIsPause(paused);
        }

        // Posts the state together with the current song; the flag is 0 from onStart, 1 from
        // onPause and 2 from a stop that did not end naturally.
        private void reportPlayState(int flag) {
            EventBus.getInstance().post(new SongPlayStateEvent(flag, getNowPlaySong()));
        }

        @Override
        public void onStart() {
            // The pause flag is cleared and synced before the icons refresh, so updatePauseState
            // sets playState to 2 and shows play-state icon 2.
            paused = false;
            syncPauseState();
            updatePauseState(false);
            refreshPlayIcon();
            if (view != null) {
                // Uses the duration stored by onPrepare as the seek bar maximum, narrowed to int.
                view.setSeekBarMaxProgress((int) preparedDuration);
                view.setSeekBarEnabled(true);

                refreshTrack();
                startPlayingUi();
            }
            stopped = false;
            // Opens a new play-time window at this moment and resets all reported flags, so
            // reports made for the previous song do not block reports for this one.
            initPlayTimeReportParam(getNowPlaySong(), System.currentTimeMillis());
            setCurrentPlaySong(getNowPlaySong());
            reportPlayState(0);
        }

        @Override
        public void onPause(boolean isPause) {
            logger.infoFormat("onPause flag is: %b", isPause);
            paused = isPause;
            syncPauseState();
            updatePauseState(isPause);
            // A pause reports the elapsed play time only once per window. A resume records its
            // time, and a later stop or close then measures from that time, because reportPlayEnd
            // uses the resume time once a pause was reported.
            if (isPause && playTimeReportParam != null && !playTimeReportParam.isPauseReported()){
                reportPlayEnd(System.currentTimeMillis(), ReportType.PAUSE_REPORT);
            } else if (!isPause && playTimeReportParam != null) {
                playTimeReportParam.setResumeTime(System.currentTimeMillis());
            }
            reportPlayState(1);
        }

        @Override
        public void onPrepare(long duration) {
            // Stored before audio setup because onStart reads it later as the seek bar maximum.
            preparedDuration = duration;
            prepareAudio();

            // For users not in a video seat, homeowner, speech or online guest mic, the service
            // pitch is reset to 0 and volume set to 70. For the others, the stored "curTone" is
            // reset to 0 and reloaded, unless a real-time chorus is already playing.
            if (!isInVideoMicSeat() && !isHomeownerMic() && !isSpeechMic() && !isOnlineGuestMic() && songPlayerService != null) {
                songPlayerService.setPitch(0);
                songPlayerService.setVolumedb(70);
            } else if (!isPlayingRealTimeChorus()){
                BeautyPreferenceHolder.getInstance().putInt("curTone", 0);
                BeautyPreferenceHolder.getInstance().reload();
            }

            // For a user in a mic seat, an active chorus (id above 0) goes to onChorusRealTime.
            // Otherwise the host hears of the preparation only on the first onPrepare after
            // prepared was cleared, because prepared is set true at the end of this method.
            if (isInMicSeat()) {
                if (isChorusPlaying() > 0) {
                    onChorusRealTime(kShowMaster.getChorusInfo().isRealTimeChorus());
                } else {
                    if (chorusHost != null && !prepared) {
                        chorusHost.onSongPrepared();
                    }
                }
            }

            prepared = true;
        }

        @Override
        public void onRefresh(long currentPosition) {
            // Refreshes arriving after a stop are ignored, so they cannot move the seek bar away
            // from the 0 that onStop sets.
            if (view != null && !stopped) {
                view.setCurrentProgress((int) currentPosition);
            }
        }

        @Override
        public void onBuffer(int percent) {
            // Buffering callbacks are used only to resync the original-singer indicator while the
            // chorus room is showing.
            if (isChorusRoomShowing() && view != null && audioChannelHelper != null) {
                view.setOriginalSingerState(audioChannelHelper.isOriginalTrack());
            }
        }

        @Override
        public void onStop(boolean isEnded) {
            logger.info("onStop " + isEnded);
            stopped = true;
            // Kept for event 146, which skips auto-advance while the last stop was an ended one.
            stopFlag = isEnded;
            setCurrentPlaySong(null);
            // With no chorus song in the chorus room, only prepared is reset; the UI reset, the
            // reporting and the auto-advance below are all skipped.
            if (chorusRoomView != null && chorusRoomView.getChorusSong() == null) {
                prepared = false;
                return;
            }

            updatePauseState(true);
            if (view != null) {
                view.setSeekBarCanRefreshProgress();
                view.setCurrentProgress(0);
                view.setSeekBarEnabled(false);
            }

            // Only a stop that did not end naturally is reported, and only once per play-time
            // window.
            if (playTimeReportParam != null && !playTimeReportParam.isStopReported()){
                if (!isEnded) {
                    reportPlayEnd(System.currentTimeMillis(), ReportType.STOP_REPORT);
                }
            }

            // An ended stop resets the intonation icon to 1 and clears prepared without moving on.
            // An interrupted stop auto-advances unless the user sits in a video mic seat or the
            // mode is single no-repeat; in that case the player is reset instead.
            if (isEnded) {
                playIcon = 1;
                notifyPlayIcon();
                prepared = false;
            } else {
                logger.info("play mode " + chorusPlayer.getPlayMode() + " in video mic seat " + isInVideoMicSeat());
                reportPlayState(2);

                if (!isInVideoMicSeat() && chorusPlayer.getPlayMode() != SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING) {
                    playNext(false,false);
                    reportClickPlay(2);
                } else {
                    prepared = false;
                    playIcon = 1;
                    notifyPlayIcon();
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Holds the isEnded value of the most recent onStop.
     */
    private boolean stopFlag;
    private boolean paused;
    /**
     * Starts true, so closePlay and stop do not call the player before the first onStart.
     */
    private boolean stopped = true;
    private PlayTimeReportParam playTimeReportParam;
    private Logger logger = Logger.create(getClass());
    private IKRoomSongPlayerService songPlayerService;

    private SongPlayerContract2 view;
    /**
     * Once created, this list object is only cleared and refilled, never replaced, so getPlayList
     * keeps returning the same instance.
     */
    private List<Song> playList;
    /**
     * Index into playList. It can point past the end after removals; getCurrentSong then wraps it
     * to 0.
     */
    private int playPosition;
    /**
     * Taken from play-list change events and passed into every SongConfig built by buildPlayInfo.
     */
    private int playSubType;
    private ChorusHost chorusHost;
    /**
     * 1 while paused and 2 while playing, as set by setPlayState; 0 until the first state change.
     */
    private int playState;
    private KShowMaster kShowMaster;
    private ChorusRoomView chorusRoomView;
    private long preparedDuration;
    /**
     * Intonation button state, 1 or 2. Event 119 sets 2 only for a true recording state while a
     * net song with MIDI plays; stops and refreshPlayIcon reset it to 1.
     */
    private int playIcon = 1;
    private MicEffectHandler effectHandler;
    private AudioChannelHelper audioChannelHelper;
    /**
     * Set at the end of each onPrepare and cleared by the stop paths, so the chorus host sees only
     * one onSongPrepared per prepared song.
     */
    private boolean prepared;

    @VVServiceProvider
    AVMaster avMaster = VvServiceProviderFactory.get(AVMaster.class);

    /**
     * One constant for each ChorusPlayer implementation that initChorusPlayMode can create.
     */
    public enum ChorusPlayType {
        CHORUS_PLAY_TYPE_SINGLE,
        CHORUS_PLAY_TYPE_CHORUS,
        CHORUS_PLAY_TYPE_REALTIME,
        CHORUS_PLAY_TYPE_GUEST_MIC,
    }

    /**
     * The action that triggered reportPlayEnd; it is passed to PlayTimeReportParam.onReported so
     * each kind is marked separately.
     */
    public enum ReportType {
        PAUSE_REPORT,
        STOP_REPORT,
        CLOSE_REPORT,
    }

    public SongPlayerPresenter() {
        // kShowMaster and songPlayerService must be set before initChorusPlayMode, which reads
        // chorus and mic info and passes the service to the new player. The view is still null
        // here, so refreshPlayMode does nothing yet.
        initKShowMaster();
        initSongPlayerService();
        initChorusPlayMode();

        playTimeReportParam = new PlayTimeReportParam();

        // Registration lets onEventMainThread receive messages; destroy must unregister it.
        EventBus.getInstance().register(this);

        // The effect handler type depends on whether the room is a chat room.
        if (kShowMaster.getKRoomInfo().isChatRoom()) {
            effectHandler = new ChatRoomEffectHandler();
        } else {
            effectHandler = new KRoomEffectHandler();
        }
    }

    /**
     * Rebuilds the player. The previous player's play mode is carried over before that player is
     * destroyed, and a first call defaults to single no-repeat. Precedence: a playing real-time
     * chorus, then any chorus id other than -1 (so 0 also selects the group player), then a video
     * mic seat for the single player, else the guest-mic player.
     */
    @Override
    public void initChorusPlayMode() {
        logger.info("initChorusPlayMode");
        SongPlayMode playMode = SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING;
        if (chorusPlayer != null) {
            playMode = chorusPlayer.getPlayMode();
            logger.info("initChorusPlayMode mChorusPlayMode not null " + playMode);
            chorusPlayer.destroy();
        }
        if (kShowMaster.getChorusInfo().isPlayingRealTimeChorus()) {
            chorusPlayType = ChorusPlayType.CHORUS_PLAY_TYPE_REALTIME;
            chorusPlayer = new ChorusRealTimePlayer(songPlayerService, chorusPlayListener);
        } else {
            if (isChorusPlaying() != -1) {
                chorusPlayType = ChorusPlayType.CHORUS_PLAY_TYPE_CHORUS;
                chorusPlayer = new ChorusGroupPlayer(songPlayerService, chorusPlayListener);
            } else if(isInVideoMicSeat()) {
                chorusPlayType = ChorusPlayType.CHORUS_PLAY_TYPE_SINGLE;
                chorusPlayer = new SingleChorusPlayer(songPlayerService, chorusPlayListener);
            } else {
                chorusPlayType = ChorusPlayType.CHORUS_PLAY_TYPE_GUEST_MIC;
                chorusPlayer = new GuestMicChorusPlayer(songPlayerService, chorusPlayListener);
            }
        }

        chorusPlayer.setPlayMode(playMode);
        refreshPlayMode();
    }

    private void initKShowMaster() {
        kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    private void initSongPlayerService() {
        songPlayerService = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IKRoomSongPlayerService.class);
    }

    /**
     * Maps pause to playState 1 with icon 1 and play to playState 2 with icon 2, then lets the
     * chorus host refresh its own state.
     */
    private void updatePauseState(boolean isPause) {
        setPlayState(isPause);

        if (isPause) {
            if (view != null) {
                view.setPlayStateIcon(1);
            }
        } else {
            if (view != null) {
                view.setPlayStateIcon(2);
            }
        }
        if (chorusHost != null) {
            chorusHost.refreshPlayState();
        }
    }

    /**
     * Switches to the helper's default channel. If the resulting track differs from the room's
     * remembered original/accompaniment choice, it flips the track once with changeTrack(false),
     * so neither the host nor the server is told. Example: the default is original but the
     * remembered choice is accompaniment, so one switch is made.
     */
    private void prepareAudio() {
        if (audioChannelHelper == null) {
            audioChannelHelper = AudioChannelHelper.getInstance();
        }

        audioChannelHelper.init();
        songPlayerService.switchAudioChannel(audioChannelHelper.getDefaultChannel());
        if (isChorusRoomShowing()) {
            if (view != null) {
                view.setOriginalSingerState(audioChannelHelper.isOriginalTrack());
            }
        }

        if (audioChannelHelper.isOriginalTrack() != kShowMaster.getSelectTrackOrignal()) {
            changeTrack(false);
        }
    }

    private void onChorusRealTime(boolean isRealTime) {
    }

    /**
     * A negative current channel is reported as a failure, and passed to the host when
     * shouldNotifyServer is set. A negative switched channel sends -5 to the host instead. On
     * success, the new track choice is stored in kShowMaster so that the next prepareAudio
     * restores it.
     */
    private void changeTrack(boolean shouldNotifyServer) {
        // 原唱、伴奏切换接口
        if (audioChannelHelper == null) {
            audioChannelHelper = AudioChannelHelper.getInstance();
        }
        int channel = audioChannelHelper.getChannel();
        logger.info("changeTrack channel " + channel);
        if (channel < 0) {
            StatReporter4.reportSwitchTrackFailed(chorusPlayer.getPlayingSong(), channel);
            if (shouldNotifyServer) {
                if (chorusHost != null) {
                    chorusHost.onSwitchTrackFailed(channel);
                }
            }
            return;
        }

        if ((channel = audioChannelHelper.getSwitchedChannel()) < 0) {
            if (shouldNotifyServer && chorusHost != null) {
                chorusHost.onSwitchTrackFailed(-5);
            }
            return;
        }
        songPlayerService.switchAudioChannel(channel);
        if (isChorusRoomShowing()) {
            if (view != null) {
                view.setOriginalSingerState(audioChannelHelper.isOriginalTrack());
            }
        }
        kShowMaster.setSelectTrackOrignal(audioChannelHelper.isOriginalTrack());
    }

    /**
     * When the player needs confirmation, a change-song dialog is shown instead of switching;
     * otherwise the list steps back at once.
     */
    @Override
    public void playPrevious(boolean userClick) {
        logger.info("click play previous");
        if (checkPlayListEmpty()) {
            return;
        }

        if (chorusPlayer.needConfirmSwitch()) {
            chorusHost.showChangeSongDialog(false,true);
        } else {
            playPreviousInternal(userClick);
        }
    }

    /**
     * Before advancing, songs whose files are missing are pruned; the current song is kept so its
     * index can be found. If the list ends up empty, it is cleared and stop() runs; stop then sees
     * the empty list, shows a toast, disables the buttons and halts the player if it is playing.
     */
    @Override
    public void realPlayNext(boolean fromAutoPlay, boolean userClick) {
        if (playList != null && !playList.isEmpty()) {
            logger.info("realPlayNext " + playPosition);
            // Requires playPosition to be within the list at this point.
            Song currentPlaySong = playList.get(playPosition);
            removeInvalidSongs(currentPlaySong);
            playPosition = removeAndGetNextIndex(currentPlaySong);
            logger.info("realPlayNext after" + playPosition);

            if (playPosition == -1) {
                playList.clear();
                stop();
                return;
            } else {
                // 单曲循环不处理
                if (userClick || chorusPlayer.getPlayMode() != SongPlayMode.SONG_PLAY_MODE_SINGLE_REPEATING) {
                    int len = playList.size();
                    // Wraps past the end. Example: with 3 songs, position 2 becomes 0 and position
                    // 1 becomes 2.
                    playPosition = playPosition < len - 1 ? ++playPosition : 0;
                }
            }
            logger.infoFormat("playNext PlayMode=%d,PlayPosition=%d", chorusPlayer.getPlayMode(), playPosition);

            // Only auto-play cancels the recording here; a user click does not.
            if (fromAutoPlay) {
                cancelRecord();
            }

            SongConfig info = buildPlayInfo(getCurrentSong());
            chorusPlayer.play(info);
        } else {
            logger.error("playNext mPlayList is null");
        }
    }

    /**
     * Same pruning as realPlayNext, then steps back with a wrap. Example: with 4 songs, position 0
     * becomes 4 and then 3, the last song. Here a user click, not auto-play, cancels the
     * recording.
     */
    @Override
    public void playPreviousInternal(boolean userClick) {
        if (playList != null && !playList.isEmpty()) {
            Song currentPlaySong = playList.get(playPosition);
            removeInvalidSongs(currentPlaySong);
            playPosition = removeAndGetPrevIndex(currentPlaySong);
            if (playPosition == -1) {
                playList.clear();
                stop();
                return;
            }

            playPosition = playPosition > 0 ? playPosition : playList.size();
            playPosition--;

            logger.infoFormat("playPrevious PlayMode=%d,PlayPosition=%d", chorusPlayer.getPlayMode(), playPosition);

            if (userClick) {
                cancelRecord();
            }

            SongConfig info = buildPlayInfo(getCurrentSong());
            chorusPlayer.playPrevious(info);
        } else {
            logger.error("playPrevious mPlayList is null");
        }
    }

    @Override
    public long getPrepareDuration() {
        return preparedDuration;
    }

    @Override
    public boolean isShowViewOpen() {
        return kShowMaster.getIShowView().isOpen();
    }

    /**
     * While a chorus is active (id above 0), a confirmation dialog is shown instead. Otherwise a
     * close report is made if playing, and stop runs only when not already stopped.
     */
    @Override
    public void closePlay() {
        if (isChorusPlaying() > 0) {
            showEndChorusDialog();
            return;
        }

        if (isPlaying()) {
            reportPlayEnd(System.currentTimeMillis(), ReportType.CLOSE_REPORT);
        }
        if (!stopped) {
            stop();
        } else {
            logger.info("is already stopped");
        }
    }

    /**
     * Confirming sends the chorus stop request, reports the close, and resets the chorus room
     * view's song, progress and display; cancelling only dismisses the dialog.
     */
    private void showEndChorusDialog() {
        String title = ResourceUtil.getString(R.string.hint);
        String content = ResourceUtil.getString(R.string.chorus_end_hint);
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(title, content, 3, 2);
        dialogFragment.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onCancel(ConfirmDialogFragment fragment) {
                fragment.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(ConfirmDialogFragment fragment) {
                if (kShowMaster != null) {
                    kShowMaster.ClientLineChorusStopReq(false);
                }
                reportPlayEnd(System.currentTimeMillis(), ReportType.CLOSE_REPORT);
                chorusRoomView.onChorusClosed();
                stopChorusPlaying();
                fragment.dismissAllowingStateLoss();
            }

            private void stopChorusPlaying() {
                chorusRoomView.stopChorus();
                chorusRoomView.setChorusProgress(0);
                chorusRoomView.refreshChorusView();
            }
        });

        if (!dialogFragment.isAdded()) {
            dialogFragment.show(chorusHost.getActivity().getSupportFragmentManager(), "end_chorus_dialog");
        }
    }

    @Override
    public int getPlayIcon() {
        return playIcon;
    }

    /**
     * The path is a plain concatenation of file path and file name, so the stored path must end
     * with a separator, as findLocalSong sets it. A null song counts as missing.
     */
    private boolean isSongFileExists(Song song) {
        if (song != null) {
            String filePath = song.getFilePath() + song.getFileName();
            boolean isExists = new File(filePath).exists();
            logger.info("file path " + filePath + " exists " + isExists);
            return isExists;
        }
        return false;
    }

    @Override
    public String formatTime(int duration, int currentPosition) {
        String durationString = StringUtils.formatDuration(currentPosition);
        String allDuration = StringUtils.formatDuration(duration);
        return durationString + "/" + allDuration;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void clickPauseOrResume() {
        logger.infoFormat("click pause or resume:mPlayState is %d", playState);
        // The click is reported before the empty-list check, so it counts even when nothing can
        // play: type 4 while playState is 2 (playing), otherwise 3.
        if (playState == 2) {
            reportClickPlay(4);
        } else {
            reportClickPlay(3);
        }

        if (checkPlayListEmpty()) {
            return;
        }

        // The 120 message is posted only when starting from a non-playing state, before the player
        // toggles.
        if (!isPlaying()) {
            EventBus.getInstance().post(new EventMessage(120));
        }
        chorusPlayer.pauseOrResume();
    }

    /**
     * Returns true for a null or empty list, after showing a toast, disabling the buttons and
     * halting a running player. For a non-empty list the buttons are re-enabled only when no
     * chorus is running (id below 0).
     */
    private boolean checkPlayListEmpty() {
        if (playList == null || playList.size() == 0) {
            logger.info("play list is null");
            ToastUtil2.show(ResourceUtil.getString(R.string.play_list_is_null));
            if (view != null) {
                view.setNextPreviousState(SongPlayerButtonState.STATE_DISABLE);
                view.setPlayButtonsEnabled(false);
            }
            if (!stopped) {
                chorusPlayer.stopPlay();
            }
            return true;
        }
        if (view != null) {
            if (isChorusPlaying() < 0) {
                view.setNextPreviousState(SongPlayerButtonState.STATE_NORMAL);
                view.setPlayButtonsEnabled(true);
            }
        }
        return false;
    }

    /**
     * Returns true for an empty list. A stop report is made only outside any chorus (id -1). When
     * not already stopped, the player's own stop result is returned; otherwise false.
     */
    @Override
    public boolean stop() {
        logger.info("click play stop");
        if (checkPlayListEmpty()) {
            return true;
        }

        if (isChorusPlaying() == -1 && playTimeReportParam != null && isPlaying() && !playTimeReportParam.isStopReported()) {
            reportPlayEnd(System.currentTimeMillis(), ReportType.STOP_REPORT);
        }

        if (!stopped) {
            return chorusPlayer.stop();
        }

        return false;
    }

    /**
     * Unregisters first so no event reaches the presenter while it is torn down.
     */
    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
        if (view != null) {
            view.onDestroy();
        }
        if (chorusPlayer != null) {
            chorusPlayer.destroy();
        }
        if (avMaster != null) {
            avMaster.clearPlaySongInfo();
        }
        chorusPlayer = null;
    }

    /**
     * Loads all native songs from the database asynchronously and handles the result on the main
     * thread. The play list is replaced by them and the song matching the uri is played, while
     * playPosition is left unchanged.
     */
    @Override
    public void playLocalSong(String uri) {
        getAllNativeSongs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Song>>() {

                    @Override
                    public void call(List<Song> songs) {
                        setPlayList(songs);
                        Song nowPlaySong = findLocalSong(uri);
                        if (nowPlaySong != null) {
                            chorusPlayer.play(buildPlayInfo(nowPlaySong));
                        }
                    }
                });
    }

    /**
     * Like playPrevious, this defers to the change-song dialog when the player needs confirmation,
     * and passes userClick through to it.
     */
    @Override
    public void playNext(boolean fromAutoPlay, boolean userClick) {
        logger.info("click play next");
        if (checkPlayListEmpty()) {
            return;
        }

        if (chorusPlayer.needConfirmSwitch()) {
            logger.info("show change dialog");
            chorusHost.showChangeSongDialog(true,userClick);
        } else {
            realPlayNext(fromAutoPlay, userClick);
        }
    }

    @Override
    public List<Song> getPlayList() {
        return playList;
    }

    /**
     * Falls back to the player's last song, so reports and UI still see the previous song after a
     * stop.
     */
    @Override
    public Song getNowPlaySong() {
        return chorusPlayer.getPlayingSong() != null ? chorusPlayer.getPlayingSong() : chorusPlayer.getLastSong();
    }

    @Override
    public boolean isPlaying() {
        return chorusPlayer.isPlaying();
    }

    /**
     * When getAvId yields an id, songs are matched by their net AVID. Otherwise net songs are
     * matched by their numeric ksc song id. Only the first match plays.
     */
    @Override
    public void chooseSong(long kscId, String avId) {
        String songId = MicUserChooseSong.getAvId(avId);

        for (Song song : playList) {
            if (songId != null) {
                if (songId.equals(song.toNet().getAVID())) {
                    chorusPlayer.play(buildPlayInfo(song));
                    return;
                }
            } else {
                if (song != null && song.isNet() && Long.parseLong(song.toNet().getKscSongID()) == kscId) {
                    chorusPlayer.play(buildPlayInfo(song));
                    return;
                }
            }
        }
    }

    private SongConfig buildPlayInfo(Song song) {
        return SongConfig.builder().setSong(song).setSubType(playSubType).build();
    }

    /**
     * The player-showing flag and the 24 or 23 message are changed only when there is a current or
     * last song.
     */
    @Override
    public void startPlayingUi() {
        if (getNowPlaySong() != null) {
            kShowMaster.getIShowView().setPlayerShowing(true);
            EventBus.getInstance().post(new EventMessage(24));
            view.setIdleViewVisible(false);
        }
    }

    @Override
    public void stopPlayingUi() {
        if (getNowPlaySong() != null) {
            kShowMaster.getIShowView().setPlayerShowing(false);
            EventBus.getInstance().post(new EventMessage(23));
            view.setIdleViewVisible(true);
        }
    }

    /**
     * The channel argument is not read; changeTrack(true) switches to the helper's switched
     * channel and tells the host about failures.
     */
    @Override
    public void switchAudioChannel(int channel) {
        changeTrack(true);
    }

    /**
     * The new mode is shown in the view and reported by its ordinal.
     */
    @Override
    public void switchPlayMode() {
        chorusPlayer.switchPlayMode();

        if (view != null) {
            view.setPlayModeIcon(chorusPlayer.getPlayMode());
            view.showToast(chorusPlayer.getPlayMode().getModeString());
        }

        reportClickLoop(chorusPlayer.getPlayMode().ordinal());
    }

    @Override
    public void refreshTrack() {
        if (view != null) {
            if (audioChannelHelper == null) {
                audioChannelHelper = AudioChannelHelper.getInstance();
            }
            view.setOriginalSingerState(audioChannelHelper.isOriginalTrack());
        }
    }

    /**
     * Equalizer values and key shift are not applied here; they are posted on the event bus as
     * messages 144 and 145.
     */
    @Override
    public void setEqParams(float[] equalizerArray) {
        EventBus.getInstance().post(new EventMessage(144, equalizerArray));
    }

    @Override
    public void setKeyShift(int semitone) {
        EventBus.getInstance().post(new EventMessage(145, Integer.valueOf(semitone)));
    }

    @Override
    public void cancelRecord() {
        songPlayerService.getSongPlayer().cancelRecord();
    }

    /**
     * Channel 1 is taken as the left channel.
     */
    @Override
    public boolean isLeftChannel() {
        return audioChannelHelper.getChannel() == 1;
    }

    @Override
    public void seek(int sec) {
        chorusPlayer.seek(sec);
    }

    public void setPlayState(boolean isPause) {
        if (isPause) {
            playState = 1;
        } else {
            playState = 2;
        }
    }

    @Override
    public void setView(SongPlayerContract2 view) {
        this.view = view;
    }

    @Override
    public void setChorusRoomHost(ChorusHost chorusHost) {
        this.chorusHost = chorusHost;
    }

    @Override
    public void setChorusRoomView(ChorusRoomView chorusRoomView) {
        this.chorusRoomView = chorusRoomView;
    }

    /**
     * Copies the given songs into the existing list object, creating it only once.
     */
    private void setPlayList(List<Song> playList) {
        if (this.playList == null) {
            this.playList = new ArrayList<>();
        }
        this.playList.clear();
        this.playList.addAll(playList);
    }

    private void setPlayListFromEvent(PlayListChangeData playListChangeData) {
        if (playList == null) {
            playList = new ArrayList<>();
        }
        playList.clear();
        playList.addAll(playListChangeData.getSongs());
    }

    /**
     * Rebuilds the list from the service's current song config only while the service has not
     * started playing.
     */
    @Override
    public void onPlayListRequest() {
        if (songPlayerService != null && !songPlayerService.hasStartPlayed()) {
            notifyPlayList(songPlayerService.getNowPlaySong());
        }
    }

    /**
     * The parameter is a click type that shadows the playState field. The song id is "0" when
     * there is no current song.
     */
    @Override
    public void reportClickPlay(int playState) {
        RoomInfo roomInfo = kShowMaster.getKRoomInfo();
        if (roomInfo == null) {
            logger.error("clickPlayBtnReport: roomInfo is null");
            return;
        }

        String songId = "0";
        if (getNowPlaySong() != null) {
            songId = getSongId(getNowPlaySong());
        }

        logger.infoFormat("clickPlayBtnReport:songId is %s", songId);

        EventTracker.clickPlayReport().setPage("roomglobalsonglist")
                .setLiveId(roomInfo.getLiveID())
                .setRoomId(roomInfo.getRoomID())
                .setSongId(songId)
                .setClickType(playState)
                .setFuncType("audio")
                .report();
    }

    /**
     * Returns MicLineType.NULL when there is no mic info or no state for the logged-in user.
     */
    private MicLineType getMyMicLineType() {
        MicLineType micLineType;
        MicInfo micInfo = kShowMaster.getMicInfo();
        MicState state = null;
        if (micInfo != null) {
            state = micInfo.getMicStateByUserID(kShowMaster.getLoginUserID());
        }

        if (state == null) {
            micLineType = MicLineType.NULL;
        } else {
            micLineType = state.getMicLineType();
        }

        logger.info("getMyMicIndexType " + micLineType);
        return micLineType;
    }

    /**
     * For songs that have a content URI, the path and name are rewritten from LocalSongLoader's
     * file when that file exists, so isSongFileExists later checks the real file. Songs after the
     * first match are not rewritten, because the loop returns there.
     */
    private Song findLocalSong(String uri) {
        if (StringUtils.isEmpty(uri)) {
            ToastUtil2.showRes(R.string.file_null);
            return null;
        }

        for (Song song : playList) {
            if (!StringUtils.isEmpty(song.toLocal().getFileContentUri())) {
                File file = LocalSongLoader.getLocalFile(song);
                if (file.exists()) {
                    song.setFilePath(file.getParent() + File.separator);
                    song.setFileName(file.getName());
                }
            }
            if (uri.equals(song.toLocal().getLocalFilePath())) {
                return song;
            }
        }

        return null;
    }

    /**
     * Example: [A,B,C] with current B missing. B is removed, leaving [A,C]. Index 1 equals the new
     * last index, so 0 is returned, and realPlayNext then steps to 1, which is C. If the current
     * file exists, its index is returned unchanged; -1 means the list is now empty.
     */
    private int removeAndGetNextIndex(Song currentPlaySong) {
        int index = playList.indexOf(currentPlaySong);
        // 当前歌曲不存在时，删除
        if (!isSongFileExists(currentPlaySong)) {
            playList.remove(currentPlaySong);
            // 删除后如果当前删除的为最后一首，则播放第一首
            if (index == playList.size() - 1) {
                index = 0;
            }
        }
        return playList.isEmpty() ? -1 : index;
    }

    /**
     * Example: [A,B,C] with current C missing. C is removed, leaving [A,B], and index 2 is
     * returned. playPreviousInternal then steps to 1, which is B. A removed first song makes the
     * index the new last position.
     */
    private int removeAndGetPrevIndex(Song currentPlaySong) {
        int index = playList.indexOf(currentPlaySong);
        // 当前歌曲不存在时，删除
        if (!isSongFileExists(currentPlaySong)) {
            playList.remove(currentPlaySong);
            // 删除后如果当前删除的为第一首，则播放最后一首
            if (index == 0) {
                index = playList.size() - 1;
            }
        }
        return playList.isEmpty() ? -1 : index;
    }

    /**
     * Rebuilds the list in its old order, keeping songs whose files exist. Every entry isSame with
     * the current song is replaced by the current song object even if its file is missing, so the
     * indexOf calls that follow can find it.
     */
    private void removeInvalidSongs(Song currentPlaySong) {
        List<Song> oldPlayList = new ArrayList<>(playList);

        playList.clear();

        for (int i = 0; i < oldPlayList.size(); i++) {
            Song song = oldPlayList.get(i);
            if (song.isSame(currentPlaySong)) {
                playList.add(currentPlaySong);
            } else if (isSongFileExists(song)) {
                playList.add(song);
            }
        }
    }

    /**
     * Wraps an out-of-range position to 0. Callers reach it only with a non-empty list.
     */
    private Song getCurrentSong() {
        if (playPosition >= playList.size()) {
            playPosition = 0;
        }

        return playList.get(playPosition);
    }
    /**
     * Returns -1 without mic info. The state lookup is not null-checked; getMicPlayIndex calls
     * this only for GUEST_MIC, a type that is read from an existing state.
     */
    private int getMicIndex() {
        MicInfo micInfo = kShowMaster.getMicInfo();
        if (micInfo == null) {
            return -1;
        }

        int index = micInfo.getMicStateByUserID(kShowMaster.getLoginUserID()).getIndex();
        logger.infoFormat("mic index is %d", index);
        return index;
    }

    /**
     * Maps the user's mic line to the index sent with play-end reports. Any other line gives -1,
     * which makes reportPlayEnd skip the report.
     */
    private int getMicPlayIndex() {
        int index;
        MicLineType micLineType = getMyMicLineType();
        switch (micLineType) {
            case GUEST_MIC:
                index = getMicIndex();
                break;
            case HOMEOWNER:
                index = 0;
                break;
            case SPEECH_MIC:
                index = 1;
                break;
            case FIRST_MIC:
                index = 2;
                break;
            case SECOND_MIC:
                index = 3;
                break;
            default:
                index = -1;
                break;
        }

        return index;
    }

    @Override
    public boolean isInVideoMicSeat() {
        MicInfo micInfo = kShowMaster.getMicInfo();
        if (micInfo != null) {
            return micInfo.isInVideoMicSeat(kShowMaster.getLoginUserID());
        }

        logger.error("mic info is null");
        return false;
    }

    public boolean isInMicSeat() {
        MicInfo micInfo = kShowMaster.getMicInfo();
        if (micInfo != null) {
            return micInfo.isInMicSeat(kShowMaster.getLoginUserID());
        }

        return false;
    }

    /**
     * Requires setChorusRoomView to have been called first.
     */
    private boolean isChorusRoomShowing() {
        return chorusRoomView.isShowing();
    }

    public boolean isSpeechMic() {
        MicInfo micInfo = kShowMaster.getMicInfo();
        if (micInfo == null) {
            return false;
        }
        MicState micState = micInfo.getMicStateByUserID(kShowMaster.getLoginUserID());
        if (micState == null) {
            return false;
        }

        return micState.getMicLineType() == MicLineType.SPEECH_MIC;
    }

    public boolean isOnlineGuestMic() {
        MicInfo micInfo = kShowMaster.getMicInfo();
        if (micInfo == null) {
            return false;
        }
        return micInfo.isOnlineGuestMic(kShowMaster.getLoginUserID());
    }

    public boolean isHomeownerMic() {
        MicInfo micInfo = kShowMaster.getMicInfo();
        if (micInfo == null) {
            return false;
        }
        MicState micState = micInfo.getMicStateByUserID(kShowMaster.getLoginUserID());
        if (micState == null) {
            return false;
        }

        return micState.getMicLineType() == MicLineType.HOMEOWNER;
    }

    /**
     * True only after the service has started playing and the room's chorus is real-time.
     */
    private boolean isPlayingRealTimeChorus() {
        return songPlayerService.hasStartPlayed() && kShowMaster.getChorusInfo().isRealTimeChorus();
    }

    /**
     * -1 without a service. Callers treat -1 as no chorus and a value above 0 as an active chorus.
     */
    @Override
    public int isChorusPlaying() {
        if (songPlayerService != null) {
            return songPlayerService.isChorusPlaying();
        }
        return -1;
    }

    /**
     * Intonation is enabled only for a net song that has MIDI, is neither AV nor a recording, and
     * while the chorus id is 0 or below. Example: a net MIDI song during chorus id 5 returns true.
     */
    @Override
    public boolean isMidiDisabled() {
        Song song = getNowPlaySong();
        if (song == null) {
            return true;
        } else {
            boolean netSong = isPlayingNetSong(song);
            int chorusPlayId = isChorusPlaying();
            logger.infoFormat("isMidiDisabled: songHasMidi = %b; chorusPlaying = %d", netSong, chorusPlayId);
            return !(netSong && chorusPlayId <= 0);
        }
    }

    private boolean isPlayingNetSong(Song song) {
        return song != null && song.isNet() && song.hasMid() && !song.toNet().isAv() && !song.toNet().isRecordSong();
    }

    /**
     * Returns "0" for a null or non-net song, the AVID for AV songs, and the ksc song id for other
     * net songs.
     */
    @Override
    public String getSongId(Song song) {
        String songId = "0";
        if (song == null) {
            return songId;
        }

        if (song.isNet()) {
            if (song.toNet().isAv()) {
                songId = song.toNet().getAVID();
            } else {
                songId = song.toNet().getKscSongID();
            }
        }

        return songId;
    }

    @Override
    public void showMicControlEffectDialog() {
        if (chorusHost == null) {
            return;
        }

        effectHandler.showEffectDialog(chorusHost.getActivity().getSupportFragmentManager(), tag);
    }

    public void showIntonationPanel() {
        EventBus.getInstance().post(new EventMessage(114));
    }

    public void hideIntonationPanel() {
        EventBus.getInstance().post(new EventMessage(115));
    }

    /**
     * Blocked while MIDI is disabled or playback is stopped. playIcon 1 shows the panel and any
     * other value hides it; playIcon itself is not changed here.
     */
    @Override
    public void clickIntonationButton() {
        boolean isMidiDisabled = isMidiDisabled();
        logger.infoFormat("clickIntonationButton:isMidiDisabled = %b; mStopped = %b;", isMidiDisabled, stopped);
        if (isMidiDisabled  || stopped) {
            ToastUtil2.showRes(R.string.stop_play_can_not_operate);
            return;
        }

        if (playIcon == 1) {
            showIntonationPanel();
        } else {
            hideIntonationPanel();
        }
    }

    private Observable<List<Song>> getAllNativeSongs() {
        DBReader dbReader = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
        return dbReader.getAllNativeSongs();
    }

    /**
     * Forces icon 1 when MIDI is disabled and otherwise keeps the current value, then pushes it to
     * the view.
     */
    private void refreshPlayIcon() {
        if (isMidiDisabled()) {
            playIcon = 1;
        }
        notifyPlayIcon();
    }

    private void notifyPlayIcon() {
        if (view != null) {
            view.setIntonationState(playIcon);
        }
    }

    private void refreshPlayButtonState() {
        if (view == null) {
            return;
        }
        if (playList == null || playList.size() == 0) {
            view.setNextPreviousState(SongPlayerButtonState.STATE_DISABLE);
        }else{
            view.setNextPreviousState(SongPlayerButtonState.STATE_NORMAL);
        }
    }

    private void refreshPlayMode() {
        if (view != null && isChorusRoomShowing()) {
            view.setPlayModeIcon(chorusPlayer.getPlayMode());
        }
    }

    /**
     * The total time comes from the player's duration. A null song records id "0" and total 0, and
     * reportPlayEnd then skips the report because the ids will not match a real song.
     */
    private void initPlayTimeReportParam(Song song, long beginTime) {
        if (playTimeReportParam == null) {
            playTimeReportParam = new PlayTimeReportParam();
        }

        String songId;
        long totalTime;
        if (song != null) {
            songId = getSongId(song);
            totalTime = chorusPlayer.getDuration();
            logger.infoFormat("initSongPlayTimeReportParam songId is %s, totalTime is %d", songId, totalTime);
        } else {
            logger.error("initSongPlayTimeReportParam: play song is null");
            songId = "0";
            totalTime = 0L;
        }

        playTimeReportParam.setSongId(songId);
        playTimeReportParam.setTotalTime(totalTime);
        playTimeReportParam.setBeginTime(beginTime);
        playTimeReportParam.setResumeTime(0L);
        playTimeReportParam.setEndTime(0L);

        playTimeReportParam.setPauseReported(false);
        playTimeReportParam.setStopReported(false);
        playTimeReportParam.setCloseReported(false);
    }

    /**
     * Skipped for users without a mic play index. A pause measures from the begin time, and a stop
     * or close measures from the resume time once a pause was reported. Example: begin 1000 and
     * pause 15000 gives 14000, which is reported. A later resume at 20000 and stop at 28000 gives
     * 8000, which is not above 10000, so it is not reported.
     */
    private void reportPlayEnd(long timeForReport, ReportType reportType) {
        int index = getMicPlayIndex();
        if (index < 0) {
            return;
        }

       if (playTimeReportParam == null) {
           logger.error("mSongPlayTimeReportParam is null");
           return;
       }
        playTimeReportParam.setEndTime(timeForReport);

        long startPlayTime;
        if (reportType == ReportType.PAUSE_REPORT) {
            startPlayTime = playTimeReportParam.getBeginTime();
        } else if (playTimeReportParam.isPauseReported()) {
            startPlayTime = playTimeReportParam.getResumeTime();
        } else {
            startPlayTime = playTimeReportParam.getBeginTime();
        }

        logger.infoFormat("playEndFucEventReport: startPlayTime is %d, entTime is %d", startPlayTime, timeForReport);
        String songId = playTimeReportParam.getSongId();
        long playTime = timeForReport - startPlayTime;
        // Reports only if playback began, the window's song is still the current song, and more
        // than 10000 ms were played.
        if (startPlayTime != 0L && songId != null && playTime > 10000L && songId.equals(getSongId(getNowPlaySong()))) {
            playTimeReportParam.setPlayTime(playTime);
            reportPlayEndFunc(index);
            playTimeReportParam.onReported(reportType);
        }
    }

    /**
     * Sends the window's song, total and play time with the current play-mode ordinal and mic
     * index.
     */
    private void reportPlayEndFunc(int index) {
        RoomInfo roomInfo = kShowMaster.getKRoomInfo();
        if (roomInfo == null) {
            logger.error("playEndFucReport: roomInfo is null");
            return;
        }
        EventTracker.playFuncReport().setRoomId(roomInfo.getRoomID())
                .setLiveId(roomInfo.getLiveID())
                .setSongId(playTimeReportParam.getSongId())
                .setTotalTime(playTimeReportParam.getTotalTime())
                .setPlayTime(playTimeReportParam.getPlayTime())
                .setPlayMode(chorusPlayer.getPlayMode().ordinal())
                .setFuncType("audio")
                .setMicIndex(index)
                .report();
    }

    /**
     * The song id is sent as a long. If the id text does not parse, the error is logged and 0 is
     * sent.
     */
    private void reportClickLoop(int loopState) {
        RoomInfo roomInfo = kShowMaster.getKRoomInfo();
        if (roomInfo == null) {
            logger.error("clickPlayBtnReport: roomInfo is null");
            return;
        }

        logger.infoFormat("clickLoopBtnReport:playMode = %d;", loopState);
        Song song = getNowPlaySong();

        long songId = 0;
        if (song != null) {
            String songIdString = getSongId(getNowPlaySong());
            try {
                songId = Long.parseLong(songIdString);
            } catch (Exception e) {
                logger.error("cast string song id to long error");
            }
        }

        EventTracker.clickLoopReport().setSource("roomglobalsonglist")
                .setPage("roomglobalsonglist")
                .setLiveId(roomInfo.getLiveID())
                .setRoomId(roomInfo.getRoomID())
                .setSongId(songId)
                .setPlayMode(loopState)
                .setFuncType("audio")
                .report();
    }

    /**
     * Runs on the main thread. 119 carries a Boolean recording state, 143 a PlayListChangeData,
     * 147 the deleted Song; 146 only triggers auto-advance for a FIRST_MIC user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        switch (eventMessage.what) {
            case 119:
                if (view != null) {
                    boolean recordState = (boolean) eventMessage.obj;
                    playIcon = recordState && isPlayingNetSong(getNowPlaySong()) ? 2 : 1;
                    view.setIntonationState(playIcon);
                }
                break;
            case 143://我的歌单 发生改变
                PlayListChangeData playListChangeData = (PlayListChangeData) eventMessage.obj;
                setPlayListFromEvent(playListChangeData);
                // Button state is refreshed right after the list changes; position and sub type
                // come from the same event.
                refreshPlayButtonState();
                playPosition = playListChangeData.getPlayPosition();
                playSubType = playListChangeData.getSubType();
                logger.infoFormat("playListChange mSubType=%d,mPlayPosition=%d",
                        playSubType, playPosition);
                break;
            case 146:
                if (getMyMicLineType() == MicLineType.FIRST_MIC) {
                    SongPlayMode mode = chorusPlayer.getPlayMode();
                    // Skips the advance in single no-repeat mode and when the last stop was an
                    // ended one.
                    if (mode != SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING && !stopFlag) {
                        playNext(false, false);
                    }
                }
                break;
            case 147:
                Song song = (Song)eventMessage.obj;
                if (song != null && playList != null && !playList.isEmpty()) {
                    logger.info("downSongDelete name " + song.getFileTitle());
                    deleteDownloadedSong(song);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps playPosition on the same song when an earlier or current entry is removed. Example:
     * position 3 with entry 1 deleted gives 2, with entry 3 deleted also 2, and with entry 5
     * deleted stays 3; position 0 stays 0.
     */
    private void deleteDownloadedSong(Song song) {
        int deletePos = PlayListUtil.indexOf(song, playList);
        logger.infoFormat("downSongDelete index=%d,mPlayPosition=%d", deletePos, playPosition);
        if (deletePos >= 0) {
            playList.remove(deletePos);
            if (deletePos <= playPosition) {
                playPosition = playPosition > 0 ? playPosition - 1 : 0;
            }
        }
    }

    /**
     * List type 2 loads the uploaded songs from the database asynchronously; any other type uses
     * the downloaded songs right away. Both pass the config's position and list type on to
     * PlayListUtil.
     */
    private void notifyPlayList(SongConfig info){
        if (info == null) {
            return;
        }
        logger.info("notifyPlayList " + info.getSongName());
        if (info.getListType() == 2) {
            notifyUploadedPlayList(info);
        } else {
            notifyNativePlayList(info);
        }
    }

    private void notifyUploadedPlayList(SongConfig info) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class).getAllUploadInfo()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<DownloadInfo>>() {

                    // Entries without a song are dropped before the list is published.
                    @Override
                    public void call(List<DownloadInfo> list) {
                        List<Song> songs = new ArrayList<>();
                        for (DownloadInfo downloadInfo: list) {
                            if (downloadInfo.getSong() != null) {
                                songs.add(downloadInfo.getSong());
                            }
                        }
                        PlayListUtil.notifyPlayList(info.getPosition(), info.getListType(), songs);
                    }
                });
    }

    private void notifyNativePlayList(SongConfig info) {
        List<Song> downSongs = PlayListUtil.getDownloadedSongs(VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(DownSongMana.class));
        PlayListUtil.notifyPlayList(info.getPosition(), info.getListType(), downSongs);
    }
}
