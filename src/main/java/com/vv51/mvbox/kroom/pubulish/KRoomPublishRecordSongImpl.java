/*
 * Publishes a K-room recording in two stages: saveKRoomRecordSong builds a Song from the recording
 * plus the current voice settings and runs a SongUploadTask, and on success publishKRoomRecordSong
 * moves on to toPublishRecordSong, which registers the record and its callback under the
 * recording's file name. uploadRecordSongToServer checks the network, looks up stored upload
 * settings for that file name, fills them in and hands them to taskControl, which creates or
 * restarts the upload and posts a progress message. The main-looper handler then runs
 * taskViewControl, which re-posts itself every 500 ms while the state is 0, 1 or 6, and on states
 * 2, 3 or 4 notifies the caller, shows a view or toast and clears the entries. The two maps keyed
 * by file name are shared by all these steps, and onCreate must run first because it sets the
 * services and the handler.
 */
package com.vv51.mvbox.kroom.pubulish;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.obleria.base.model.UserInfo;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.kroom.show.abnormalview.AbnormalViewManager;
import com.vv51.mvbox.kroom.show.beauty.BeautyConfigManager;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.RecordParams;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongUploadTask;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.UploadSettings;
import com.vv51.mvbox.net.task.upload.IUploadTaskManager;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.status.NetFilterCallback;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class KRoomPublishRecordSongImpl implements IKRoomPublishRecordSongManager, ServiceLifecycle {
    private Logger logger = Logger.create(getClass());
    private Context m_ctx;
    /**
     * Key is the last path segment of the recording (text after the final '/'); entries are
     * removed when taskViewControl reaches state 2, 3 or 4, when the task manager has no entry, or
     * on the offline path.
     */
    private Map<String, KRoomRecordSong> m_parameterInfo = new HashMap<>();//文件名 vs 参数信息
    private Status m_Status;
    private LoginManager m_LoginManager;
    /**
     * Callbacks are held weakly, so every use checks both the map entry and its referent for null
     * before calling.
     */
    private Map<String, WeakReference<PublishCallback>> m_allCallBacks = new HashMap<>();


    private IUploadTaskManager mUploadTaskManager;
    private SHandler m_Handler;

    /**
     * Builds the record parameters from the shared beauty preferences, with defaults of 3 for the
     * effect, the record_popular string for the reverb name, 50 for voice volume and 70 for
     * accompaniment volume.
     */
    private RecordParams createUploadRecordParams() {
        RecordParams recordParams = new RecordParams();

        SharedPreferences shp = BeautyPreferenceHolder.getInstance().getPreferences();

        int voiceEffect = shp.getInt("musiceffect_reverb", 3);
        String reverberationName = shp.getString("musiceffect_name", ResourceUtil.getString(R.string.record_popular));

        int microphoneVolume = shp.getInt(Const.VolumeKeys.microphoneVolume2Key, 50);
        int songVolume = shp.getInt(Const.VolumeKeys.accompanyVolume2Key, 70);

        // The value is cast to Integer, and a missing value (null) becomes tone 0 below.
        Integer tone = (Integer) BeautyConfigManager.getInstance().getValue("curTone");

        recordParams.setDeviceType(1);
        recordParams.setDeviceName("Android");//设备名称
        recordParams.setHeadIconState(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class)
                .isHeadsetInserted());//耳机状态
        recordParams.setRecordFrom("kroom");
        recordParams.setRecordedMusicEffect(voiceEffect);//音效
        recordParams.setReverberationName(reverberationName);//混响名
        recordParams.setRecordingTune(tone == null ? 0 : tone);//音调
        recordParams.setVoiceValue(microphoneVolume);//人声大小
        recordParams.setAccompanyValue(songVolume);//伴奏大小

        return recordParams;
    }

    /**
     * Local songs are copied field by field into a new net song with fixed source codes; net songs
     * are cloned and a type of 4 is changed to 5. Returns null only when the clone throws, which
     * saveKRoomRecordSong reports as an error.
     */
    private Song getSongInfo(KRoomRecordSong recordSong) {

        Song song = null;

        if (recordSong.getSong().isLocal()) {
            song = SongFactory.createSong(true);
            song.toNet().setAlbum(recordSong.getSong().getAlbum());
            song.toNet().setFileTitle(recordSong.getSong().getFileTitle());
            song.toNet().setFileName(recordSong.getSong().getFileName());
            song.toNet().setDuration(recordSong.getSong().getDuration());
            song.toNet().setFilePath(recordSong.getSong().getFilePath());
            song.toNet().setFileSize(recordSong.getSong().getFileSize());
            song.toNet().setFileTitle(recordSong.getSong().getFileTitle());
            song.toNet().setSinger(recordSong.getSong().getSinger());
            song.toNet().setYear(recordSong.getSong().getYear());
            song.toNet().setPic(recordSong.getSong().getPic());

            song.toNet().setZpSource(2);
            song.toNet().setSource(1);
            song.toNet().setNetSongType(5);
        } else {
            try {
                song = (Song) recordSong.getSong().clone();
                if (isSongTypeMv(song))
                    song.toNet().setNetSongType(5);
            } catch (CloneNotSupportedException e) {
                logger.error(e);
            }
        }
        return song;
    }

    /**
     * True only for a non-null net song whose net song type is 4.
     */
    private boolean isSongTypeMv(Song song) {

        return song != null && song.isNet() && song.toNet().getNetSongType() == 4;
    }

    /**
     * Returns null rather than an Observable for an empty key. Otherwise it reads every stored
     * upload record, switches to the main thread and emits the settings of the first record whose
     * file name equals the key and which has settings, or emits null if none matches.
     */
    private Observable<UploadSettings> getUploadTask(String key) {
        if (StringUtils.isEmpty(key))
            return null;

        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class)
                .getAllUploadInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> {
                            if (list != null) {
                                for (DownloadInfo info : list) {
                                    if (info.getUploadSettings() != null) {
                                        if (!StringUtils.isEmpty(key) && info.getFileName().equals(key)) {
                                            return info.getUploadSettings();
                                        }
                                    }
                                }
                            }
                            return null;
                        }
                );
    }

    /**
     * Returns without doing anything, and without starting the progress poll, when no user with a
     * non-empty id is logged in. States 0 to 3 reuse the task manager's entry if start succeeds,
     * otherwise create a new task from position 0; a failed create forces state 3. State 4, which
     * taskViewControl treats as success, is re-queued as state 2 from position 0 with error code
     * -1.
     */
    private void taskControl(UploadSettings m_uploadTask) {
        UserInfo userInfo = m_LoginManager.queryUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getStringUserId())) {
            return;
        }
        m_uploadTask.getUploadSong().setUserId(Long.valueOf(userInfo.getUserId()));
        switch (m_uploadTask.getState()) {
            case 0:
            case 1:
            case 2:
            case 3:
                String e = m_uploadTask.getFileName();
                DownloadInfo downloadInfo = mUploadTaskManager.query(e);
                if (downloadInfo == null) {
                    if (!mUploadTaskManager.create(m_uploadTask)) {
                        m_uploadTask.setState(3);
                    } else {
                        m_uploadTask.setPosition(0);//默认是重头上传
                        logger.debug("m_uploadTask load = %b ", m_uploadTask.getState() == 0);
                    }
                } else {
                    if (!mUploadTaskManager.start(e, m_uploadTask)) {
                        if (!mUploadTaskManager.create(m_uploadTask)) {
                            m_uploadTask.setState(3);
                        } else {
                            m_uploadTask.setPosition(0);//默认是重头上传
                            logger.debug("m_uploadTask load = %b ", m_uploadTask.getState() == 0);
                        }
                    } else {
                        logger.debug("m_uploadTask position = %d ", m_uploadTask.getPosition());
                        logger.debug("m_uploadTask load = %b ", m_uploadTask.getState() == 0);
                    }
                }
                break;
            case 4:
                m_uploadTask.setState(2);
                m_uploadTask.setPosition(0);
                m_uploadTask.setErrorCode(-1);
                if (!mUploadTaskManager.create(m_uploadTask)) {
                    m_uploadTask.setState(3);
                }
                break;
            // State 6 creates a task if none exists, and restarts an existing one only when its
            // error code is nonzero, falling back to creating from the stored DownloadInfo when
            // that start fails.
            case 6:
                String e2 = m_uploadTask.getFileName();
                DownloadInfo downloadInfo2 = mUploadTaskManager.query(e2);
                if (downloadInfo2 == null) {
                    mUploadTaskManager.create(m_uploadTask);
                } else if (downloadInfo2.getErrorCode() != 0 && !mUploadTaskManager.start(e2, m_uploadTask)) {
                    mUploadTaskManager.create(downloadInfo2);
                }
                break;
            default:
                break;
        }
        // The first progress query is sent without delay, so taskViewControl runs at once on the
        // main looper and then schedules its own follow-ups.
        Message message = m_Handler.obtainMessage(QUERY_UPLOAD_SONG_PROGRESS);
        message.obj = m_uploadTask.getFileName();
        m_Handler.sendMessage(message);
    }

    /**
     * Runs for each progress message: it reads the task state from the task manager and either
     * reports a final result and forgets the file name, or queues the next check.
     */
    private void taskViewControl(String recordFileName) {
        DownloadInfo downloadInfo = mUploadTaskManager.query(recordFileName);
        if (downloadInfo == null) {
            // When the task manager has no entry, the error callback happens only while the
            // caller's callback is still reachable; the failed view and the map cleanup always happen.
            if ((m_allCallBacks.get(recordFileName) != null) && (m_allCallBacks.get(recordFileName).get() != null)) {
                m_allCallBacks.get(recordFileName).get().onError(m_parameterInfo.get(recordFileName).getSongTitle());
            }
            m_allCallBacks.remove(recordFileName);
            AbnormalViewManager.getInstance().showFailed(m_parameterInfo.get(recordFileName).getSongTitle());
            m_parameterInfo.remove(recordFileName);
            return;
        }
        UploadSettings m_uploadTask = downloadInfo.getUploadSettings();
        int state = m_uploadTask.getState();
        switch (state) {
            case 2:
            case 3:
                if ((m_allCallBacks.get(recordFileName) != null) && (m_allCallBacks.get(recordFileName).get() != null)) {
                    m_allCallBacks.get(recordFileName).get().onError(downloadInfo.getSong().getFileTitle());
                }
                // Error codes are only logged here; they decide below whether a retry or a failed
                // view is shown.
                int errorCode = m_uploadTask.getErrorCode();
                int subErrorCode = m_uploadTask.getSubErrorCode();
                logger.infoFormat("KRoomPublishRecordSongImpl::uploadTask errCode %d --> error msg:%s, recode:%d", errorCode, m_uploadTask.getErrorMessage(), subErrorCode);
                if (errorCode == 256
                        || errorCode == 512
                        || errorCode == 8192
                        || errorCode == 16
                        || errorCode == 32
                        || errorCode == 128
                        || errorCode == 32768
                        || errorCode == 524288
                        || errorCode == 1048576) {
                    // these errors may be retried until the retry limit is reached
                    if (((KRoomPublishRecordSongImpl.TRY_AGAIN_COUNT > m_parameterInfo.get(recordFileName).getTryCount()))) {
                        // The retry view receives the same tracked record object that
                        // tryAgainUploadRecordSong later increments and re-registers.
                        AbnormalViewManager.getInstance().showRetry(m_parameterInfo.get(recordFileName));
                    } else {
                        AbnormalViewManager.getInstance().showFailed(m_parameterInfo.get(recordFileName).getSongTitle());
                    }
                } else {
                    AbnormalViewManager.getInstance().showFailed(m_parameterInfo.get(recordFileName).getSongTitle());
                }
                m_allCallBacks.remove(recordFileName);
                m_parameterInfo.remove(recordFileName);
                break;
            case 4:

                logger.info("m_uploadTaskViewControl complete");
                // The song title is shortened with limitLength(…, 5) for the success toast, while
                // the callback below receives the full title.
                logger.infoFormat("toast info: %s", StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_publish_success), StringUtils.limitLength(downloadInfo.getSong().getFileTitle(), 5)));
                ToastUtil2.showToast(StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_publish_success), StringUtils.limitLength(downloadInfo.getSong().getFileTitle(), 5)));
                if ((m_allCallBacks.get(recordFileName) != null) && (m_allCallBacks.get(recordFileName).get() != null)) {
                    m_allCallBacks.get(recordFileName).get().onSuccess(downloadInfo.getSong().getFileTitle());
                }
                m_allCallBacks.remove(recordFileName);
                m_parameterInfo.remove(recordFileName);
                break;
            default:
                break;
        }
        // This removes the queued progress messages carrying this file name, so after this call at
        // most the one message posted below is pending for it.
        m_Handler.removeMessages(QUERY_UPLOAD_SONG_PROGRESS, recordFileName);

        // Only states 0, 1 and 6 keep polling, every UPLOAD_SONG_TIMER ms; any other state,
        // including those that fall to default above, ends polling without clearing the maps.
        if (state == 1
                || state == 0
                || state == 6
        ) {
            Message message = m_Handler.obtainMessage(QUERY_UPLOAD_SONG_PROGRESS);
            message.obj = recordFileName;
            m_Handler.sendMessageDelayed(message, UPLOAD_SONG_TIMER);
        }
    }

    /**
     * Second stage of publishing: a missing recording file ends with a toast and no callback. The
     * file name is the text after the last '/', e.g. "/sdcard/rec/a.aac" gives pos 12 and "a.aac",
     * and a path with no '/' is used whole.
     */
    private void toPublishRecordSong(KRoomRecordSong recordSong, WeakReference<PublishCallback> callbackWeakReference) {
        logger.infoFormat("record onStop songId=%d,filepath=%s", recordSong.getSong().getId(), recordSong.getRecordPath());
        if (!new File(recordSong.getRecordPath()).exists()) {
            ToastUtil2.showToast(ResourceUtil.getString(R.string.player_file_error));
            return;
        }

        String path = recordSong.getRecordPath();
        if (StringUtils.isEmpty(path)) {
            if (callbackWeakReference != null) {
                callbackWeakReference.get().onError(recordSong.getSong().getFileTitle());
            }
            return;
        }
        int pos = 0;
        for (int i = path.length() - 1; i >= 0; --i) {
            char c = path.charAt(i);
            if (c == '/') {
                pos = i + 1;
                break;
            }
        }
        String recordFileName = path.substring(pos);
        // A fresh record carrying only the file name, title and visibility is what gets tracked
        // and retried, not the caller's object.
        KRoomRecordSong kRoomRecordSong = new KRoomRecordSong();
        kRoomRecordSong.setRecordFileName(recordFileName);
        kRoomRecordSong.setSongTitle(recordSong.getSong().getFileTitle());
        kRoomRecordSong.setVisible(recordSong.isVisible());
        m_parameterInfo.put(recordFileName, kRoomRecordSong);
        m_allCallBacks.put(recordFileName, callbackWeakReference);
        uploadRecordSongToServer(kRoomRecordSong);
    }

    /**
     * When offline, the caller gets onError and the retry view is shown with the tracked record;
     * the parameter entry is removed but the callback entry is kept for a later retry.
     */
    private void uploadRecordSongToServer(KRoomRecordSong record) {
        if (!m_Status.isNetAvailable()) {
            ToastUtil2.showToastWithType(m_ctx, m_ctx.getString(R.string.http_network_failure), 0);
            if ((m_allCallBacks.get(record.getRecordFileName()) != null) && (m_allCallBacks.get(record.getRecordFileName()).get() != null)) {
                m_allCallBacks.get(record.getRecordFileName()).get().onError(record.getSongTitle());
            }
            AbnormalViewManager.getInstance().showRetry(m_parameterInfo.get(record.getRecordFileName()));
            m_parameterInfo.remove(record.getRecordFileName());
            return;
        }
        // The upload only goes ahead when the filter returns eTure; any other result does nothing
        // further, leaving both map entries in place.
        m_Status.networkFilter(new NetFilterCallback() {
            @Override
            public int getUseType() {
                return 2;
            }

            @Override
            public void onFilterReturn(ReturnValue returnValue) {
                if (returnValue == ReturnValue.eTure) {
                    getUploadTask(record.getRecordFileName())
                            .subscribe(new FastSubscriber<UploadSettings>() {
                                @Override
                                public void call(UploadSettings m_uploadTask) {
                                    // With no stored settings for this file name the flow stops
                                    // silently: no task is started and no progress poll is
                                    // scheduled.
                                    if (m_uploadTask == null) {
                                       return;
                                    }
                                    m_uploadTask.setIntroduction(ResourceUtil.getString(R.string.song_publish_introduce));
                                    // The room id is taken from the upload song itself and copied
                                    // onto the settings.
                                    m_uploadTask.setRoomId(m_uploadTask.getUploadSong().toNet().getRoomId());
                                    m_uploadTask.getUploadSong().toNet().setVisible(record.isVisible() ? 1 : 0);
                                    // The file size is refreshed from disk only when the recording
                                    // exists in the settings' directory.
                                    File file = new File(m_uploadTask.getFileDir(), m_uploadTask.getFileName());
                                    if (file.exists()) {
                                        m_uploadTask.getUploadSong().toNet().setFileSize(file.length());
                                    }
                                    taskControl(m_uploadTask);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void publishKRoomRecordSong(KRoomRecordSong recordSong, PublishCallback publishCallback) {
        WeakReference<PublishCallback> callbackWeakReference = new WeakReference<>(publishCallback);
        saveKRoomRecordSong(recordSong, new PublishCallback() {
            @Override
            public void onSuccess(String songName) {
                toPublishRecordSong(recordSong, callbackWeakReference);
            }

            @Override
            public void onError(String songName) {
                if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                    callbackWeakReference.get().onError(songName);
                }
            }
        });
    }

    @Override
    public void saveKRoomRecordSong(KRoomRecordSong recordSong, PublishCallback publishCallback) {
        if (recordSong == null) {
            if (publishCallback != null) {
                publishCallback.onError("");
            }
            return;
        }
        if (recordSong.getSong() == null) {
            ToastUtil2.showToastRes(R.string.player_info_error);
            return;
        }
        Song song = getSongInfo(recordSong);
        if (song == null) {
            if (publishCallback != null) {
                publishCallback.onError(recordSong.getSong().getFileTitle());
            }
            return;
        }
        String path = recordSong.getRecordPath();
        if (StringUtils.isEmpty(path)) {
            if (publishCallback != null) {
                publishCallback.onError(recordSong.getSong().getFileTitle());
            }
            return;
        }
        // The path is split at the last '/', and the directory keeps its trailing slash:
        // "/sdcard/rec/a.aac" gives filePath "/sdcard/rec/" and fileName "a.aac".
        int pos = 0;
        for (int i = path.length() - 1; i >= 0; --i) {
            char c = path.charAt(i);
            if (c == '/') {
                pos = i + 1;
                break;
            }
        }

        song.setFilePath(path.substring(0, pos));
        song.setFileName(path.substring(pos));
        logger.infoFormat("FilePath : %s,FileName : %s ", song.getFilePath(), song.getFileName());
        // Source 3 and an empty AVID are set after the copy or clone, so they override whatever
        // getSongInfo produced.
        song.setSource(3);
        song.toNet().setAVID("");

        song.toNet().setRoomId(recordSong.getRoomId());
        song.toNet().setRoomName(recordSong.getRoomName());
        song.toNet().setRecordParams(createUploadRecordParams());
        SongUploadTask songUploadTask = new SongUploadTask(m_ctx, song);
        // A failed upload task deletes the recording by its full path before reporting the error,
        // but only when a callback was given; with a null callback the result is ignored and
        // nothing is deleted.
        songUploadTask.execute().subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isSuccess) {
                if (publishCallback != null) {
                    if (isSuccess == true) {
                        publishCallback.onSuccess(recordSong.getSong().getFileTitle());
                    } else {
                        delKRoomRecordSong(recordSong.getRecordPath());
                        publishCallback.onError(recordSong.getSong().getFileTitle());
                    }
                }
            }
        });
    }

    /**
     * The stored context is used for the offline toast and for SongUploadTask, so it must be set
     * before saving or uploading.
     */
    @Override
    public void setContext(Context ctx) {
        m_ctx = ctx;
    }

    /**
     * Only the callback entry is dropped; the parameter entry and any pending progress message for
     * that file name remain.
     */
    @Override
    public void clearUpData(KRoomRecordSong recordSong) {
        m_allCallBacks.remove(recordSong.getRecordFileName());
    }

    /**
     * The try count is incremented before re-registering and re-uploading, and the callback map is
     * not touched, so any callback still registered under that file name keeps receiving the
     * result.
     */
    @Override
    public void tryAgainUploadRecordSong(KRoomRecordSong recordSong) {
        recordSong.setTryCount(recordSong.getTryCount() + 1);
        m_parameterInfo.put(recordSong.getRecordFileName(), recordSong);
        uploadRecordSongToServer(recordSong);
    }

    /**
     * The argument is used as a file path; an empty value does nothing, and the result of delete
     * is not checked.
     */
    @Override
    public void delKRoomRecordSong(String recordFileName) {
        logger.infoFormat("KRoomPublishRecordSongImpl::delKRoomRecordSong %s", recordFileName);
        if (StringUtils.isEmpty(recordFileName))
            return;
        File file = new File(recordFileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Left empty; the services are fetched from the application's factory in onCreate instead.
     */
    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {

    }

    /**
     * The handler runs on the main looper, so taskViewControl and its map updates always happen on
     * the main thread.
     */
    @Override
    public void onCreate() {
        m_Status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        m_LoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        mUploadTaskManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IUploadTaskManager.class);
        m_Handler = new SHandler(Looper.getMainLooper(), mHandlerCallback);
    }

    @Override
    public void onDestory() {
        if (m_Handler != null) {
            m_Handler.destroy();
        }
    }

    @Override
    public void onSave() {

    }

    /**
     * Returning false lets the handler's own handleMessage run as well after this callback.
     */
    private final Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case KRoomPublishRecordSongImpl.QUERY_UPLOAD_SONG_PROGRESS:
                    taskViewControl((String) msg.obj);
                    break;
            }
            return false;
        }
    };

    /**
     * Upper bound on tryCount for which a retryable error code still shows the retry view instead
     * of the failed view.
     */
    public static final int TRY_AGAIN_COUNT = 3;
    /**
     * Message code for the progress query; its obj is the recording file name, which
     * removeMessages also uses to match messages.
     */
    public static final int QUERY_UPLOAD_SONG_PROGRESS = 1001;
    /**
     * Delay in milliseconds between progress queries while an upload is in state 0, 1 or 6.
     */
    public static final int UPLOAD_SONG_TIMER = 500;//毫秒
}
