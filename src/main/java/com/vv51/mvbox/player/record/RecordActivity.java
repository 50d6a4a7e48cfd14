/*
 * Runs the recording flow for one song, sharing nearly all state through the AppServiceHolder
 * singleton. A fresh onCreate registers this activity with the holder, reads the Song from the
 * "lanuch_recorder" bundle and hands it to EventListener.load, whose callback onSongReady picks a
 * path. Read songs go to startTransparentPlayback. Other songs start at once when local or cached;
 * otherwise they must pass the accompaniment check and then the blacklist check before
 * startRecording installs RecordPrepareFragment and sets up part or full recording. Mode decisions
 * are re-read from intent extras on each call, and teardown through releaseRecordResources runs at
 * most once, guarded by isReleased.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import recorder.AlbumCompileContract;
import services.AppServiceHolder;
import audiofocus.AudioFocusManager;
import recorder.RecordHandler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.player.record.prerecord.RecordPrepareFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.feedpage.entry.OtherPlayerOpenEvent;
import com.vv51.mvbox.media.record.AlbumListAdapter;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.ReadingSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.player.record.prerecord.view.RecordBackgroundView;
import com.vv51.mvbox.player.record.speech.music.SpeechMusicModel;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ActivityTracker;
import com.vv51.mvbox.util.DeviceSupport;
import com.vv51.mvbox.util.ResourceManager;
import com.vv51.mvbox.util.UserInfoManager;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.videorecorder.VVGLSurfaceRenderView;
import com.vv51.mvbox.vvbase.SHandler;

import statistics.EventTracker;

import playcontrol.PlayControlCallback;

import java.util.List;

import albumcompile.AlbumCompileView;

import logging.Logger;

import speechplayer.AnonymousRelationshipTable;

import recordevent.BeautyShapeItem;

import lifecycle.ActivityHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import playback.ContactTable;

import recordui.EmotionWaitDialog;
import lyric.KscLyricInfo;
import recordui.PlayerSession;

import events.EventArgs;

import recordutil.AsyncRunner;
import recordutil.DownloadDao;
import recordutil.EventListener;
import recordutil.NativeSongDao;

@StatusBarStyle(isDark = false, type = StatusBarType.PIC)
public class RecordActivity extends BaseFragmentActivity {

    /**
     * Runs on the main looper and routes every message to showLoadingFromMessage; onSongReady
     * posts what 1001 with a 2000 ms delay and dismissLoading removes it, so the loading view
     * appears only when starting takes longer than two seconds.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper(), this::showLoadingFromMessage);

    /**
     * Null until initData fills it from the intent; isReadSongMode, isMvRecord and
     * onServiceCreated dereference it directly, so they must only run after that.
     */
    private Song song;

    /**
     * Set at the end of initData; onDestroy treats zero as "initData never ran" and then skips
     * ActivityTracker.onExit and the stay report.
     */
    private long startTime;

    /**
     * Cleared in initData and set inside releaseResources, so releaseRecordResources does its work
     * at most once per load.
     */
    private boolean isReleased;

    private Logger logger = Logger.create(getClass());

    private EmotionWaitDialog waitDialog;

    private EventCenter eventCenter;

    private FrameLayout rootLayout;

    private VVGLSurfaceRenderView mvSurfaceView;

    private BeautyShapeItem eventListener;

    private RecordBackgroundView backgroundView;

    private NotificationMgr notificationMgr;

    /**
     * Filled by updatePageName from whatever activity the application reports as current; empty
     * when it reports none.
     */
    private String lastPageName = "";

    private LinearLayout loadingLayout;

    /**
     * Passed to EventListener.load by both initData and updateFromIntent, so each load of a song
     * ends in onSongReady.
     */
    private EventListener.Callback loadCallback = () -> {
        onSongReady();
    };

    private void resetSong() {
        song = null;
        updatePageName();
    }

    private void fireSwitchPlayer() {
        if (eventCenter != null) {
            eventCenter.fireEvent(EventId.eSwitchPlayer, null);
        }
    }

    private void registerListeners() {
        eventCenter = getServiceProvider(EventCenter.class);
        eventListener = new BeautyShapeItem(this);
        eventCenter.addListener(EventId.eBackFlowRecord, eventListener);
        eventCenter.addListener(EventId.eWebLaunch, eventListener);
    }

    private void releaseCache() {
        PlayControlCallback.getInstance().release();
    }

    private void startNotifications() {
        if (notificationMgr != null) {
            notificationMgr.startAll();
        }
    }

    /**
     * Full-record path. A pending local MV add ends it early; MV mode on a device without MV
     * support finishes with a toast. init must run first so the holder is prepared and downloads
     * are paused before the record player of the getRecordType type is created and made current.
     */
    private void startRecordFlow() {
        if (handleLocalMvAdd()) {
            return;
        }

        boolean isMvMode = isMvMode();
        if (isMvMode && !NativeSongDao.isMvSupported()) {
            finishWithError(getString(R.string.record_unsupport_mv));
            return;
        }

        init();
        // For example, a plain song with MV mode off and no intermediate extra gets type 0, while
        // an MV request gets type 3.
        AppServiceHolder.getInstance().setCurrentPlayer(AppServiceHolder.getInstance().createRecordPlayer(getRecordType(isMvMode)));
        applyIntermediateFlag();
        removeRenderView();
    }

    /**
     * With a null model, wipes the file path, name and all speech music fields of the recording
     * song and returns true, so applySpeechModel stops; false means the caller must apply the
     * model itself.
     */
    private boolean clearSpeechSong(SpeechMusicModel speechMusicModel) {
        Song record = AppServiceHolder.getInstance().getRecording().getSong();
        if (speechMusicModel == null) {
            record.setFilePath("");
            record.setFileName("");
            ReadingSong readingSong = record.toReading();
            readingSong.setKscSongID("");
            readingSong.setSpeechSongType(0);
            readingSong.setMusicPath("");
            readingSong.setSongUrl("");
            return true;
        }
        return false;
    }

    private void releaseCurrentRecord() {
        // Acts only if the holder still points at this instance, so another RecordActivity
        // finishing does not release the live recording's players.
        if (this == AppServiceHolder.getInstance().getRecordActivity()) {
            releaseCurrentPlayer();
            releaseMvPlayer();
            AppServiceHolder.getInstance().releaseRecord();
        }
    }

    /**
     * Releases the player of type 4 only when the current player is not of that type.
     */
    private void releaseMvPlayer() {
        ContactTable mPlayer = AppServiceHolder.getInstance().getCurrentPlayer();
        boolean isMvPlayer = mPlayer != null && mPlayer.getType() == 4;
        if (!isMvPlayer) {
            ContactTable mvPlayer = AppServiceHolder.getInstance().getPlayer(4);
            if (mvPlayer != null) {
                mvPlayer.release();
            }
        }
    }

    private void closePipWindow() {
        eventCenter.fireEvent(EventId.eClosePipWindow, null);
    }

    private void closeNotifications() {
        notificationMgr = getServiceProvider(NotificationMgr.class);
        notificationMgr.closeAll();
    }

    /**
     * Copies the segment start and end of the network song into a KscLyricInfo; returns null when
     * song.toNet() gives null, and song itself must already be set.
     */
    private KscLyricInfo createSegmentOptions() {
        NetSong net = song.toNet();
        if (net == null) {
            return null;
        }
        KscLyricInfo options = new KscLyricInfo(true, true, net.isSegment());
        options.setStartTime(net.getSegmentStartTime());
        options.setEndTime(net.getSegmentEndTime());
        return options;
    }

    private void unregisterListeners() {
        if (eventCenter != null) {
            if (eventListener != null) {
                // Fields are nulled afterwards so onPause and fireSwitchPlayer stop using the
                // event center.
                eventCenter.removeListener(eventListener);
                eventListener = null;
            }
            eventCenter = null;
        }
    }

    private void reportEnterPage() {
        new EventTracker.Builder().setEventName("enter_recordsong_page").build().report();
    }

    private void finishRecordCleanup() {
        AlbumListAdapter helper = new AlbumListAdapter();
        helper.finishRecord(true, this);
    }

    /**
     * When the service is already up, onServiceCreated is run here directly, so the source report
     * and DownSongMana update still happen on this path.
     */
    private void reportRecordStat() {
        if (isServiceCreated()) {
            onServiceCreated();
        }
        final String isLeagueCmt = getIntent().getStringExtra("record_from");
        boolean isSend = AppServiceHolder.getInstance().getRecording().isSend();
        StatReporter4.reportRecordFrom(isSend, isLeagueCmt);
    }

    /**
     * Players and the record are released first, so an exception there skips markReleased and
     * leaves a later releaseRecordResources call free to try again.
     */
    private void releaseResources() {
        releaseCurrentRecord();
        markReleased();
        UserInfoManager.getInstance().clear();
        ResourceManager.getInstance().release();
        unregisterListeners();
        releaseCache();
    }

    /**
     * Read-song counterpart of init: switches the window to adjust-resize for speech recording and
     * installs an AlbumCompileContract handler before prepare runs.
     */
    private void prepareSession() {
        if (isSpeechRecordMode()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        AppServiceHolder v = AppServiceHolder.getInstance();
        v.setRecordHandler(new AlbumCompileContract());
        v.prepare();
        getServiceProvider(DownSongMana.class).pauseAll();
        reportRecordStat();
    }

    /**
     * Reports only stays of at least ten seconds; for example, a page open for 9500 ms returns
     * early, while 10000 ms is reported.
     */
    private void reportStayPage() {
        long endTime = System.currentTimeMillis();
        long delayTime = endTime - startTime;
        if (delayTime < 10 * 1000) {
            return;
        }
        new EventTracker.Builder().setEventName("stay_recordsong_page").build().report();
    }

    /**
     * Stops the current player; unless that player has type 128, it also stops the player of type
     * 8, if one exists.
     */
    private void releaseCurrentPlayer() {
        boolean processed = false;
        ContactTable mPlayer = AppServiceHolder.getInstance().getCurrentPlayer();
        if (mPlayer != null) {
            mPlayer.stop();
            processed = mPlayer.getType() == 128;
        }

        if (!processed) {
            ContactTable noTcPlayer = AppServiceHolder.getInstance().getPlayer(8);
            if (noTcPlayer != null) {
                noTcPlayer.stop();
            }
        }
    }

    private boolean isSpeechSong() {
        return song != null && AsyncRunner.isSpeechSong(song);
    }

    private void clearPlayerSong() {
        AppServiceHolder.getInstance().setSegmentOptions(null);
        AppServiceHolder.getInstance().getRecording().setPlaySong(null);
    }

    private void finishWithError(String msg) {
        ToastUtil.show(msg);
        finish();
    }

    /**
     * Stores the page name of the application's current activity, or an empty string when there is
     * none.
     */
    private void updatePageName() {
        VVApplication mVVApplication = VVApplication.getApplicationLike();
        BaseFragmentActivity baseFragmentActivity = mVVApplication.getCurrentActivity();
        lastPageName = baseFragmentActivity != null ? baseFragmentActivity.pageName() : "";
    }

    private void notifyRecordClosed() {
        if (this == AppServiceHolder.getInstance().getRecordActivity()) {
            AudioFocusManager.getInstance().setRecordClosed(true);
        }
    }

    private boolean isMvRecord() {
        // True when the "recordMv" extra is set or the network song type is 4; requires a song
        // whose toNet() is non-null.
        return isMvFromIntent() || song.toNet().getNetSongType() == 4;
    }

    private void showBackground() {
        // The background picture is shown for non-MV recording and for part recording, using the
        // network song's large photo.
        if (!isMvMode() || isPartRecord()) {
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setBackgroundUrl(song.toNet().getPhotoBig());
        }
    }

    private boolean hasIntermediateExtra() {
        return getIntent().getBooleanExtra("recordIntemediate", false);
    }

    private void showBackgroundIfNotReadSong() {
        if (!isReadSongMode()) {
            showBackground();
        }
    }

    private void applyIntermediateFlag() {
        // Only with the "recordIntemediate" extra does the recording take the MV flag from
        // isMvMode.
        if (hasIntermediateExtra()) {
            AppServiceHolder.getInstance().getRecording().setMvRecord(isMvMode());
        }
    }

    /**
     * The same handler becomes both the current and the default record handler.
     */
    private void applyPlayerListener(AppServiceHolder appServiceHolder, RecordHandler recordHandler) {
        appServiceHolder.setRecordHandler(recordHandler);
        appServiceHolder.setDefaultRecordHandler(recordHandler);
    }

    private boolean isMvFromIntent() {
        return getIntent().getBooleanExtra("recordMv", false);
    }

    private void applyMvSegment() {
        if (isAddMvFromLocal()) {
            AppServiceHolder.getInstance().setSegmentOptions(createSegmentOptions());
        }
    }

    private void dismissLoading() {
        // The pending delayed message is removed first so the loading view cannot appear after it
        // was hidden.
        handler.removeMessages(1001);
        showLoading(false, 2);
    }

    private boolean isExFileSong() {
        // True only for ex-file types 1 and 2; false while song is null.
        return song != null && (song.toNet().getExFileType() == 2 || song.toNet().getExFileType() == 1);
    }

    private boolean isIntermediateIntent() {
        return getIntent().getBooleanExtra("recordIntemediate", false);
    }

    private void markReleased() {
        isReleased = true;
    }

    private void markNotReleased() {
        isReleased = false;
    }

    /**
     * Takes the file name of the holder's last song when that song is a network song; a name
     * ending in ".mka" is replaced by this activity's song file name, so "take.mka" becomes
     * getSong().getFileName(). Returns null otherwise.
     */
    private String getCurrentFileName() {
        String filename = null;
        Song currentSong = AppServiceHolder.getInstance().getLastSong();
        if (currentSong != null && currentSong.isNet()) {
            filename = currentSong.toNet().getFileName();
            if (filename.endsWith(".mka")) {
                filename = getSong().getFileName();
            }
        }
        return filename;
    }

    /**
     * MV mode needs both an MV request and device support; an MV song on an unsupported device
     * counts as non-MV.
     */
    private boolean isMvMode() {
        return isMvRecord() && DeviceSupport.isSupported();
    }

    private void init() {
        AppServiceHolder.getInstance().prepare();
        getServiceProvider(DownSongMana.class).pauseAll();
        reportRecordStat();
    }

    /**
     * Listeners are registered and notifications closed before the song loads; song must be set
     * before showBackgroundIfNotReadSong and load, and startTime is set last, marking that init
     * completed.
     */
    private void initData() {
        markNotReleased();
        registerListeners();
        closeNotifications();
        PlayerSession.getInstance().reset();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        song = Song.fromBundle(getIntent().getBundleExtra("lanuch_recorder"));
        logger.info("initData mSong = " + song);
        this.showBackgroundIfNotReadSong();
        StatReporter4.reportSong("initData", song, "");
        EventListener.load(this, song, isMvMode(), loadCallback);
        startTime = System.currentTimeMillis();
    }

    private boolean isReadSongMode() {
        return song.isReadSong();
    }

    private boolean isSpeechRecordMode() {
        // Speech recording is a read song whose speech record type is 1; any other song is never
        // speech mode.
        if (!isReadSongMode()) {
            return false;
        }

        return song.toReading().getSpeechRecordType() == 1;
    }

    /**
     * Uploads only the first entry that has a song and whose file name equals filename; an empty
     * or null filename matches nothing.
     */
    private void sendInfoToUpload(String filename, List<DownloadInfo> list) {
        for (DownloadInfo downloadInfo : list) {
            if (downloadInfo.getSong() != null) {
                if (!StringUtils.isEmpty(filename) && downloadInfo.getFileName().equals(filename)) {
                    SendInfoActivity.tryUploadSong(this, true, downloadInfo);
                    break;
                }
            }
        }
    }

    /**
     * State 0 moves on to the blacklist check; state 2 on an AV song gives its own error, and
     * every other state gives the generic accompaniment error.
     */
    private void handleDownloadResult(AccompanyChecker checker, int state) {
        if (state == 0) {
            requestDownload(checker);
        } else if (song.isAvSong() && state == 2) {
            finishWithError(getString(R.string.semiworls_av_delete));
        } else {
            finishWithError(getString(R.string.down_accompany_song_error));
        }
    }

    private void handleSendResult(int result) {
        // Only result 0 lets recording start; any other value finishes the activity with a toast.
        if (result == 0) {
            startRecording();
        } else {
            finishWithError(getString(R.string.send_rala_black));
        }
    }

    private boolean showLoadingFromMessage(Message msg) {
        showLoading(true, 2);
        return false;
    }

    private boolean handleLocalMvAdd() {
        // When the intent asks to add a local MV, the render view is removed and the holder adds
        // it; true tells callers to stop their own setup.
        if (isAddMvFromLocal()) {
            removeRenderView();
            AppServiceHolder.getInstance().addLocalMv();
            return true;
        }
        return false;
    }

    /**
     * Hides loading and applies any local-MV segment, then stores song on the recording and shows
     * RecordPrepareFragment. Part recording installs the part handler, runs init and sets record
     * mode 1 for free chorus or 11 otherwise; full recording clears the segment options and play
     * song, installs the full handler and continues in startRecordFlow.
     */
    private void startRecording() {
        dismissLoading();
        applyMvSegment();

        AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
        appServiceHolder.getRecording().setSong(song);
        setCurrentFragment(new RecordPrepareFragment());
        if (isPartRecord()) {
            applyPlayerListener(appServiceHolder, appServiceHolder.getPartRecordHandler());
            init();
            if (handleLocalMvAdd()) {
                return;
            }

            if (isFreeChorusMode()) {
                AppServiceHolder.getInstance().setRecordMode(1);
            } else {
                AppServiceHolder.getInstance().setRecordMode(11);
            }
            removeRenderView();
            return;
        }

        clearPlayerSong();
        applyPlayerListener(appServiceHolder, appServiceHolder.getFullRecordHandler());
        startRecordFlow();
    }

    private void checkAndStart() {
        // Local or cached songs skip both network checks.
        if (AsyncRunner.isLocalSong(song) || AsyncRunner.isCachedSong(song)) {
            startRecording();
        } else {
            startSelection();
        }
    }

    private void onSongReady() {
        // Read songs skip the loading timer and go straight to transparent playback.
        if (isReadSongMode()) {
            startTransparentPlayback();
            return;
        }
        handler.sendEmptyMessageDelayed(1001, 2000);
        checkAndStart();
    }

    /**
     * Clears the root background, stores the song and prepares the session, then makes player 7
     * current when text editing is needed, or player 8 otherwise.
     */
    private void startTransparentPlayback() {
        rootLayout.setBackgroundResource(R.color.transparent);

        AppServiceHolder.getInstance().getRecording().setSong(song);

        prepareSession();

        boolean needTextEdit = needTextEdit();
        int playerType = needTextEdit ? 7 : 8;
        ContactTable player = AppServiceHolder.getInstance().getPlayer(playerType);
        AppServiceHolder.getInstance().setCurrentPlayer(player);
        removeRenderView();
    }

    /**
     * With a null model, reports a change only if a music path is currently set. Otherwise it
     * counts as changed unless both the local path and the speech song type match; for example,
     * the same path with type 1 against type 2 is a change.
     */
    private boolean isMusicChanged(SpeechMusicModel speechMusicModel) {
        Song record = AppServiceHolder.getInstance().getRecording().getSong();
        String localPath = record.toReading().getMusicPath();
        int type = record.toReading().getSpeechSongType();
        if (speechMusicModel == null) {
            return !TextUtils.isEmpty(localPath);
        }
        return !(StringUtils.isEqual(localPath, speechMusicModel.getLocalFilePath()) && type == speechMusicModel.getSpeechSongType());
    }

    private void applySpeechModel(SpeechMusicModel model) {
        if (clearSpeechSong(model)) {
            return;
        }

        String speechPath = model.getLocalFilePath();
        // The index from getFileNameIndex splits the path: characters before it become the file
        // path and the rest becomes the file name.
        int lastSlashIndex = DownloadDao.getFileNameIndex(speechPath);
        Song record = AppServiceHolder.getInstance().getRecording().getSong();
        record.setFilePath(speechPath.substring(0, lastSlashIndex));
        record.setFileName(speechPath.substring(lastSlashIndex));
        ReadingSong readingSong = record.toReading();
        readingSong.setKscSongID(String.valueOf(model.getSpeechSongId()));
        readingSong.setSpeechSongType(model.getSpeechSongType());
        readingSong.setMusicPath(model.getLocalFilePath());
        readingSong.setSongUrl(model.getSpeechSongUrl());
        readingSong.setSpeechSongName(model.getSpeechSongName());
    }

    private void startSelection() {
        // The checker is final so the callback can hand it on to requestDownload for the blacklist
        // step.
        final AccompanyChecker checker = new AccompanyChecker();
        checker.checkAccompany(song, state -> handleDownloadResult(checker, state));
    }

    private boolean needTextEdit() {
        // Needs speech record mode as well as the "key_need_text_edit" extra.
        if (!isSpeechRecordMode()) {
            return false;
        }
        return getIntent().getBooleanExtra("key_need_text_edit", false);
    }

    private void requestDownload(final AccompanyChecker checker) {
        checker.checkBlacklist(song, result -> handleSendResult(result));
    }

    private void updateFromIntent(Intent intent) {
        Song newsong = Song.fromBundle(intent.getBundleExtra("lanuch_recorder"));
        // Reloads only when a song is already held and the new bundle gives a different song;
        // getIntent() still returns the launch intent, so extra-based checks keep reading it.
        if (song != null && (newsong != null && !newsong.isSame(song))) {
            song = newsong;
            EventListener.load(this, song, isMvMode(), loadCallback);
        }
    }

    public void showWaitDialog(String text) {
        // Hiding first nulls waitDialog, so a new dialog is always created with the given text.
        hideWaitingDialog();
        if (waitDialog == null) {
            waitDialog = EmotionWaitDialog.newInstance(text);
        }
        waitDialog.show(getSupportFragmentManager(), "WaitDialog");
    }

    /**
     * Exceptions from releaseResources are logged rather than thrown, so onDestroy continues with
     * the rest of its teardown.
     */
    public void releaseRecordResources() {
        logger.info("releaseRecordResources mIsReleased = " + isReleased);
        if (!isReleased) {
            try {
                releaseResources();
            } catch (Exception e) {
                logger.error(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Needs the extra set, a show type of 3 and a sub show type of -1; the default sub show type
     * is 0, so a missing extra gives false.
     */
    public boolean isFreeChorusMode() {
        final int showType = getPrepareShowType();
        final int subShowType = getPrepareSubShowType();
        return getIntent().getBooleanExtra("record_need_alone_record_free_chorus", false)
                && showType == 3
                && subShowType == -1;
    }

    public String getPageName() {
        return lastPageName;
    }

    // 准录音页索引
    public int getPrepareRecordIndex() {
        return getIntent().getIntExtra("record_prepare_record_index", 1);
    }

    // 准录音页子索引
    public int getPrepareSubIndex() {
        return getIntent().getIntExtra("record_prepare_record_sub_index", 0);
    }

    // 从本地添加mv
    public boolean isAddMvFromLocal() {
        return getIntent().getBooleanExtra("record_add_mv_from_local", false);
    }

    // 跳转准录页类型
    public int getPrepareShowType() {
        return getIntent().getIntExtra("record_prepare_show_type", 0);
    }

    public void setIntermediate(boolean flag) {
        // Writes into the current intent, which every later "recordIntemediate" check reads.
        getIntent().putExtra("recordIntemediate", flag);
    }

    // 跳转准录页子类型
    public int getPrepareSubShowType() {
        return getIntent().getIntExtra("record_prepare_sub_show_type", 0);
    }

    /**
     * Intermediate intents give 4 for MV or 2, ex-file songs give 5 or 1, all others 3 or 0; the
     * intermediate check wins when both apply.
     */
    public int getRecordType(boolean mvRecord) {
        if (isIntermediateIntent()) {
            return mvRecord ? 4 : 2;
        }
        if (isExFileSong()) {
            return mvRecord ? 5 : 1;
        }
        return mvRecord ? 3 : 0;
    }

    public Song getSong() {
        return song;
    }

    @Override
    public void finish() {
        // Runs for every finish, including onCreate's early finish; notifyRecordClosed checks
        // identity so only the registered activity marks the record closed.
        super.finish();
        notifyRecordClosed();
        AppServiceHolder.getInstance().onRecordFinish();
        finishRecordCleanup();
    }

    public long getSongFileDuration() {
        // Zero when the extra is absent.
        return getIntent().getLongExtra("RECORD_SONG_FILE_DURATION", 0);
    }

    public void showBackgroundView() {
        // Only a hidden or invisible background is made visible again.
        if (backgroundView != null) {
            if (backgroundView.getVisibility() != View.VISIBLE) {
                backgroundView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideWaitingDialog() {
        if (waitDialog != null) {
            // Dismissing with state loss still works after the activity state is saved.
            waitDialog.dismissAllowingStateLoss();
            waitDialog = null;
        }
    }

    public void setCurrentFragment(Fragment showfragment) {
        logger.info("setCurrentFragment fragment");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace removes the previous fragment in the container; committing with state loss
        // avoids a crash when called after state is saved.
        ft.replace(R.id.fragment_container, showfragment);
        ft.commitAllowingStateLoss();
    }

    public VVGLSurfaceRenderView getMvSurfaceView() {
        return mvSurfaceView;
    }

    public void setCurrentFragmentWithTag(Fragment fragment, String tag) {
        logger.info("setCurrentFragment fragment");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    public void loadUploadInfo(final String filename) {
        // The list is delivered on the main thread; errors and completion are ignored, so a failed
        // read uploads nothing.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class).getAllUploadInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DownloadInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DownloadInfo> list) {
                sendInfoToUpload(filename, list);
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the last song's file name; without one the activity just finishes. Result 61440
        // opens AlbumCompileView, any other result looks up upload info, and both then finish.
        if (requestCode == 61439) {
            String mlastSongFile = getCurrentFileName();
            if (mlastSongFile == null) {
                finish();
                return;
            }
            if (resultCode == 61440) {
                AlbumCompileView.launch(this, mlastSongFile);
            } else {
                loadUploadInfo(mlastSongFile);
            }
            finish();
        } else if (requestCode == 1001 && data != null) {
            SpeechMusicModel mModel = data.getParcelableExtra("result_key_choose_music");
            boolean mHasChanged = isMusicChanged(mModel);
            if (mHasChanged) {
                ToastUtil.showWithType(this, getString(R.string.recod_decoding), 1);
                AnonymousRelationshipTable mPlayer = (AnonymousRelationshipTable) AppServiceHolder.getInstance().getPlayer(8);
                applySpeechModel(mModel);
                mPlayer.setSpeechMusic(mModel);
                AppServiceHolder.getInstance().getRecording().onMusicChanged();
            }
        }
    }

    public void onBackPressed() {
        // A fast double press is ignored; a null current player ends in the catch and is only
        // logged.
        if (!DensityUtil.isFastDoubleClick()) {
            try {
                AppServiceHolder.getInstance().getCurrentPlayer().handleBack();
            } catch (Exception e) {
                logger.error(e.getStackTrace());
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so lastPageName is taken before this activity is set up.
        resetSong();
        super.onCreate(savedInstanceState);
        // Only a fresh launch sets up; a restored instance finishes at once without registering
        // with the holder.
        if (savedInstanceState == null && getIntent() != null) {
            ActivityTracker.onEnter();
            AppServiceHolder.getInstance().setRecordActivity(this);
            setContentView(View.inflate(this, R.layout.activity_frame, null));
            // Views must be found before initData, which uses backgroundView.
            mvSurfaceView = (VVGLSurfaceRenderView) findViewById(R.id.mv_prepare_play_holder);
            rootLayout = (FrameLayout) findViewById(R.id.fl_root);
            loadingLayout = findViewById(R.id.ll_mv_prepare_loading);
            backgroundView = findViewById(R.id.record_background_view);
            initData();
            OtherPlayerOpenEvent.sendEvent();
            reportEnterPage();
            closePipWindow();
        } else {
            finish();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Resources are released before notifications closed in initData are restarted and pending
        // loading messages are dropped.
        releaseRecordResources();
        startNotifications();
        handler.removeCallbacksAndMessages(null);
        if (startTime != 0) {
            ActivityTracker.onExit();
            reportStayPage();
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateFromIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        if (eventCenter != null) {
            // A fresh EventArgs is sent each time; nothing fires once listeners were unregistered.
            eventCenter.fireEvent(EventId.eTabHostEnable, new EventArgs());
        }
    }

    protected void onResume() {
        super.onResume();
        fireSwitchPlayer();
    }

    protected void onServiceCreated() {
        super.onServiceCreated();
        // Requires song to be set; only network songs report a source, but DownSongMana always
        // receives the song.
        if (song.isNet()) {
            boolean isSend = AppServiceHolder.getInstance().getRecording().isSend();
            StatReporter4.reportZpSource(isSend, song.toNet().getZpSource());
        }
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class).updateUseSong(song);
    }

    protected void onStop() {
        super.onStop();
        ActivityHelper.onActivityStop();
    }

    public void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public String pageName() {
        // Page name follows isPartRecord, so it can change with the intent extras.
        return isPartRecord() ? "recordready" : "recordplay";
    }

    public void attachSurfaceView() {
        // Attaches only a detached surface, at index 0 so other children stay above it, and hides
        // the background behind it.
        if (mvSurfaceView != null && mvSurfaceView.getParent() == null) {
            backgroundView.setVisibility(View.INVISIBLE);
            mvSurfaceView.setVisibility(View.VISIBLE);
            rootLayout.addView(mvSurfaceView, 0);
        }
    }

    public boolean isPartRecord() {
        // The part-record extra defaults to true; ex-file, speech and read songs are excluded
        // unless free chorus mode forces part recording.
        final boolean needPartRecord = getIntent().getBooleanExtra("record_need_part_record", true);
        final boolean isFreeMode = isFreeChorusMode();
        return (needPartRecord && !isExFileSong() && !isSpeechSong() && !isReadSongMode()) || isFreeMode;
    }

    public void removeRenderView() {
        // The background is shown again before the surface view is detached so the area is not
        // left blank.
        showBackgroundView();
        if (mvSurfaceView != null) {
            rootLayout.removeView(mvSurfaceView);
        }
    }

}
