/*
 * Keeps the app's song and reading download tasks in an in-memory map keyed by song download key,
 * filled from the database at startup and kept in step with the download engine. Creating a task
 * checks the network state, then builds an engine task whose user data is the DownSongTask. The
 * engine reports progress through update, which writes the task to the database and tells the
 * matching per-song listeners. List listeners get freshly filtered lists on the main thread
 * whenever tasks are added or removed. Tasks held back by a network prompt wait in one field until
 * the network filter callback restarts or drops them.
 */
package com.vv51.mvbox.net.songdownloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBUpdateSongAuthInfo;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.net.downloader.dm.DownloadTask;
import com.vv51.mvbox.net.task.upload.IUploadTaskManager;
import com.vv51.mvbox.player.ksc.KSCDownloader;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.NetFilterCallback;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ObjectWatchUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.vvlive.utils.FileDealUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

import schedulers.SchedulerProvider;

import midi.MidiFileCache;

import rx.Observable;

import runner.AsyncRunner;

import listener.TaskUpdateListener;

/**
 * Serves both as the public download-manager service and as the engine's update callback; onCreate
 * registers it for the Song and Reading download types.
 */
public class DownSongManaImpl implements DownSongMana, TaskUpdateListener {
    private final Logger log = Logger.getLogger("DownSongManaImpl");
    /**
     * Sentinel that createUpdateTask returns when the network check must wait for a user prompt;
     * start treats it as a no-op key.
     */
    public static final String KEY_UPDATE_NET_PROMPT = "key_update_net_prompt";
    /**
     * Result codes of checkStatus; only NET_STATE_SUCCESS lets task creation go on.
     */
    private static final int NET_STATE_SUCCESS = 0;
    private static final int NET_STATE_NONE_NET = 1;
    private static final int NET_STATE_IS_PROMPT = 2;
    private DownloadMana mDownloadMana;
    private Conf mConf;
    private DBWriter mDBWriter;
    private DBReader mDBReader;
    /**
     * Held weakly, so a prompt listener set here does not stay alive because of this manager.
     */
    private WeakReference<PromptListener> mPrompListener;
    private Status mStatus;
    private DownSongLoadDataListener mOnLoadDataListener;
    private ServiceFactory mServiceFactory;
    /**
     * The single task waiting on a network prompt; toWaitNetUsable sets it and the filter callback
     * always clears it, so a later wait replaces an earlier one.
     */
    private DownSongTask mWaitNetUsableTask;
    /**
     * Live task instances keyed by DownSongTask.getKey(), which for new tasks is the NetSong
     * download key; callers asking for clones get copies, the rest get these shared objects.
     */
    private Map<String, DownSongTask> mSongTasks = new ConcurrentHashMap<>();
    /**
     * Both listener lists hold watch refs and are read and changed only under mLsLock; the
     * destruct listeners below drop a ref once its watched listener is destroyed.
     */
    private List<ObjectWatchUtil.ObjectWatchRef<DownSongListener>> mDownSongListeners = new LinkedList<>();
    private List<ObjectWatchUtil.ObjectWatchRef<SongListUpdateListener>> mOnSongListUpdateListener = new LinkedList<>();
    /**
     * Zero-length array used only as the monitor shared by both listener lists.
     */
    private final Object[] mLsLock = new Object[0];
    private ObjectWatchUtil.DestructListener mDSLObjDestructListener = new ObjectWatchUtil.DestructListener() {
        @Override
        public void onDestruct(ObjectWatchUtil.ObjectWatchRef<?> objectWatchRef) {
            log.info("Auto remove a listener");
            synchronized (mLsLock) {
                mDownSongListeners.remove(objectWatchRef);
            }
        }
    };
    private ObjectWatchUtil.DestructListener mOSLULObjDestructListener = new ObjectWatchUtil.DestructListener() {
        @Override
        public void onDestruct(ObjectWatchUtil.ObjectWatchRef<?> objectWatchRef) {
            log.info("Auto remove a listener");
            synchronized (mLsLock) {
                mOnSongListUpdateListener.remove(objectWatchRef);
            }
        }
    };

    /**
     * Receives the answer to networkFilter; on eTure the prompt listener is told to start and the
     * waiting task is recreated and started, otherwise the prompt is cancelled and the task
     * dropped.
     */
    private NetFilterCallback mNetFilterCallback = new NetFilterCallback() {
        @Override
        public void onFilterReturn(ReturnValue returnValue) {
            log.infoFormat("NetFilterCallback onFilterReturn value = %s", returnValue == null ? "null" : returnValue.name());
            if (returnValue == NetFilterCallback.ReturnValue.eTure) {
                notifyPrompStart();

                // restartTaskWhenFilter reads mWaitNetUsableTask, so the field is cleared only
                // after the restart has run.
                if (mWaitNetUsableTask != null) {
                    restartTaskWhenFilter();
                    mWaitNetUsableTask = null;
                }
            } else {
                notifyPrompCancel();
                mWaitNetUsableTask = null;
            }
        }

        @Override
        public int getUseType() {
            // Same value that checkStatus passes to getNetUsable.
            return 2;
        }
    };

    @Override
    public void pause(String songKey) {
        log.infoFormat("pause song key = %s", songKey);
        // Looks up the live instance, not a clone, so its current state decides whether the engine
        // is asked to pause.
        DownSongTask task = queryTask(songKey, false);
        if (task != null && task.isDownloading()) {
            mDownloadMana.pauseTask(task.getTaskKey());
        }
    }

    @Override
    public void pauseAll() {
        log.info("pauseAll");
        if (mDownloadMana != null) {
            // Pauses both engine types this manager listens to; before onCreate mDownloadMana is
            // null and nothing happens.
            mDownloadMana.pauseAll(DownCodes.DownType.Song);
            mDownloadMana.pauseAll(DownCodes.DownType.Reading);
        }
    }

    @Override
    public void start(String songKey) {
        log.infoFormat("start song key = %s", songKey);
        DownSongTask task = queryTask(songKey, false);
        // Unknown keys, including a null key from a failed createTask, return here because
        // queryTask yields null.
        if (!KEY_UPDATE_NET_PROMPT.equals(songKey) && task == null) {
            return;
        }
        // The sentinel test comes before task.isDownloading(), so task is never dereferenced for
        // the sentinel key.
        if (KEY_UPDATE_NET_PROMPT.equals(songKey) || task.isDownloading()) {
            return;
        }
        // Completed tasks are not restarted; checkExists may already have reset a completed task
        // whose file is gone to NONE, letting it start again.
        if (task.isComplete()) {
            return;
        }
        mDownloadMana.startTask(task.getTaskKey());
    }

    @Override
    public void stop(String songKey) {
        log.infoFormat("stop song key = %s", songKey);
        DownSongTask task = queryTask(songKey, false);
        if (task != null && task.isDownloading()) {
            mDownloadMana.stopTask(task.getTaskKey());
        }
    }

    @Override
    public void remove(String songKey) {
        remove(songKey, false);
    }

    @Override
    public void remove(String songKey, boolean needDeleteFile) {
        // Removes the task from the engine, the memory map and the database; the database delete
        // runs through an empty subscriber, so its result is not checked.
        log.infoFormat("remove song key = %s,needDeleteFile" + needDeleteFile, songKey);
        DownSongTask task = queryTask(songKey, false);
        if (task != null) {
            mDownloadMana.removeTask(task.getTaskKey());
            mSongTasks.remove(songKey);
            mDBWriter.deleteDownloadInfo(task).subscribe(new EmptySubscriber<>());
            if (needDeleteFile) {
                removeFile(task);
            }
            callOnSongListUpdateListener();
            // The removal is reported with the caller's stack trace captured here.
            StatReporter4.reportTaskRemoved(task, Log.getStackTraceString(new Throwable("")));
        }
    }

    @Override
    public void remove(List<String> songKeys) {
        remove(songKeys, false);
    }

    @Override
    public void remove(List<String> songKeys, final boolean needDeleteFile) {

        log.info("remove songs needDeleteFile " + needDeleteFile);
        if (songKeys == null) {
            return;
        }

        // One stack trace is captured for the whole batch and reused for every removed task's
        // report.
        final String trace = Log.getStackTraceString(new Throwable(""));
        DownSongTask task;
        final List<DownSongTask> deleteSongTasks = new ArrayList<>();
        for (String songKey : songKeys) {
            log.info("remove songKey " + songKey);
            // Empty keys are skipped; keys with no in-memory task are skipped by the null check
            // below.
            if (StringUtils.isEmpty(songKey)) {
                continue;
            }

            task = queryTask(songKey, false);
            if (task != null) {
                mDownloadMana.removeTask(task.getTaskKey());
                mSongTasks.remove(songKey);
                deleteSongTasks.add(task);
                StatReporter4.reportTaskRemoved(task, trace);
            }
        }

        // The removed tasks go to the database in one call; files are deleted only when that call
        // reports true and the caller asked for it, so a failed delete keeps the files.
        mDBWriter.deleteDownloadInfos(new ArrayList<DownloadInfo>(deleteSongTasks)).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result && needDeleteFile) {
                    for (DownloadInfo downloadInfo : deleteSongTasks) {
                        // The list was built from DownSongTask objects, so casting each entry back
                        // is valid.
                        removeFile((DownSongTask) downloadInfo);
                    }
                }
            }
        });

        // List listeners are told only when at least one task was removed.
        if (!deleteSongTasks.isEmpty()) {
            callOnSongListUpdateListener();
        }
    }

    @Override
    public void addDownloadListener(DownSongListener listener) {
        log.info("addDownloadListener");
        if (listener == null) {
            return;
        }

        // Duplicates are found with equals on the watched listener, so adding the same listener
        // twice keeps one entry.
        synchronized (mLsLock) {
            for (ObjectWatchUtil.ObjectWatchRef<DownSongListener> h : mDownSongListeners) {
                if (listener.equals(h.get())) {
                    return;
                }
            }

            // Watching links the listener to mDSLObjDestructListener, which prunes the entry when
            // the listener is destroyed.
            ObjectWatchUtil.ObjectWatchRef<DownSongListener> ref = ObjectWatchUtil.getInstance().watch(listener, mDSLObjDestructListener);
            mDownSongListeners.add(ref);
        }
    }

    @Override
    public void removeDownloadListener(DownSongListener listener) {
        log.info("removeDownloadListener");
        if (listener == null) {
            return;
        }

        synchronized (mLsLock) {
            // Besides the given listener, refs whose listener is already gone are pruned too, and
            // each removed ref is unwatched.
            Iterator<ObjectWatchUtil.ObjectWatchRef<DownSongListener>> iterator = mDownSongListeners.listIterator();
            while (iterator.hasNext()) {
                ObjectWatchUtil.ObjectWatchRef<DownSongListener> hr = iterator.next();
                if (hr.get() == null || listener.equals(hr.get())) {
                    iterator.remove();
                    ObjectWatchUtil.getInstance().unwatch(hr);
                }
            }
        }
    }

    @Override
    public void addTaskToMemory(DownSongTask task) {
        addDownSongTask(task);
    }

    @Override
    public void addOnSongListUpdateListener(SongListUpdateListener listener) {
        log.info("addOnSongListUpdateListener");
        if (listener == null) {
            return;
        }

        // Same duplicate check and watch scheme as addDownloadListener, using the list-update
        // destruct callback.
        synchronized (mLsLock) {
            for (ObjectWatchUtil.ObjectWatchRef<SongListUpdateListener> h : mOnSongListUpdateListener) {
                if (listener.equals(h.get())) {
                    return;
                }
            }

            ObjectWatchUtil.ObjectWatchRef<SongListUpdateListener> ref = ObjectWatchUtil.getInstance().watch(listener, mOSLULObjDestructListener);
            mOnSongListUpdateListener.add(ref);
        }
    }

    @Override
    public void removeOnSongListUpdateListener(SongListUpdateListener listener) {
        log.info("removeOnSongListUpdateListener");
        if (listener == null) {
            return;
        }

        synchronized (mLsLock) {
            // Prunes both the matching listener and any refs whose listener is gone.
            Iterator<ObjectWatchUtil.ObjectWatchRef<SongListUpdateListener>> iterator = mOnSongListUpdateListener.listIterator();
            while (iterator.hasNext()) {
                ObjectWatchUtil.ObjectWatchRef<SongListUpdateListener> hr = iterator.next();
                if (hr.get() == null || listener.equals(hr.get())) {
                    iterator.remove();
                    ObjectWatchUtil.getInstance().unwatch(hr);
                }
            }
        }
    }

    @Override
    public List<DownSongTask> getAllTask(DownloadSongOrderBy orderBy) {
        // A value of -1 for either type disables that filter, because getAllTask filters only on
        // values of zero or more.
        return getAllTask(-1, -1, orderBy, true);
    }

    @Override
    public List<DownSongTask> getAllTask(int netSongType, int exFileType, DownloadSongOrderBy orderBy) {
        return getAllTask(netSongType, exFileType, orderBy, true);
    }

    @Override
    public List<DownSongTask> getAllTask(DownloadSongOrderBy orderBy, boolean isClone) {
        return getAllTask(-1, -1, orderBy, isClone);
    }

    @Override
    public List<DownSongTask> getAllTask(int netSongType, int exFileType, DownloadSongOrderBy orderBy, boolean isClone) {
        return getAllTask(netSongType, exFileType, orderBy, isClone, false);
    }

    @Override
    public List<DownSongTask> getAllTask(int netSongType, int exFileType, DownloadSongOrderBy orderBy, boolean isClone, boolean skipHasDownload) {
        log.infoFormat("getAllTask netSongType = %d, exFileType = %d", netSongType, exFileType);
        List<DownSongTask> list = new ArrayList<>();
        boolean isAdd;
        for (DownSongTask task : mSongTasks.values()) {
            checkExists(task);
            isAdd = true;
            if (netSongType >= 0 && task.getNetSongType() != netSongType) {
                isAdd = false;
            }

            if (isAdd && exFileType >= 0 && task.getExFileType() != exFileType) {
                isAdd = false;
            }

            if (isAdd && !isTempTask(task) && !isSpeechTask(task)) {
                isAdd = judgeDownloadComplete(skipHasDownload, task.isFinished());
            } else {
                isAdd = false;
            }

            if (isAdd) {
                if (isClone) {
                    try {
                        list.add(task.clone());
                    } catch (Exception ex) {
                        log.logException(ex, "getAllTask");
                    }
                } else {
                    list.add(task);
                }
            }
        }

        if (orderBy != null) {
            orderBy.sortSongs(list);
        }
        log.infoFormat("getAllTask get song size = %d", list.size());
        return list;
    }

    /**
     * Returns true when the task should be listed for the given skip flag.
     */
    private boolean judgeDownloadComplete(boolean skipHasDownload, boolean isComplete) {
        // With skipHasDownload false every task passes; with it true only tasks whose finished
        // flag is set pass.
        return !skipHasDownload || isComplete;
    }

    @Override
    public List<DownSongTask> getAllSpeechTask(DownloadSongOrderBy orderBy, boolean isClone) {
        List<DownSongTask> list = new ArrayList<>();

        boolean isAdd;
        for (DownSongTask task : mSongTasks.values()) {
            checkExists(task);
            isAdd = true;
            if (isTempTask(task)) {
                isAdd = false;
            }

            if (!isOfficialTask(task) && !isNeedShowReadSong(task)) {
                isAdd = false;
            }

            if (isAdd) {
                if (isClone) {
                    try {
                        list.add(task.clone());
                    } catch (Exception ex) {
                        log.logException(ex, Logger.getStackTrace(ex));
                    }
                } else {
                    list.add(task);
                }
            }
        }

        if (orderBy != null) {
            orderBy.sortSongs(list);
        }
        log.infoFormat("getAllSpeechTask get song size = %d", list.size());
        return list;
    }

    private boolean isNeedShowReadSong(DownSongTask downSongTask) {
        // Each step of the chain is null-checked before the reading and show-content flags are
        // read.
        return downSongTask != null && downSongTask.getDownSong() != null && downSongTask.getDownSong().toNet() != null
                && downSongTask.getDownSong().toNet().isReading() == 1
                && downSongTask.getDownSong().toNet().isHasShowContent();

    }

    @Override
    public DownSongTask queryTask(String songKey) {
        return queryTask(songKey, true);
    }

    @Override
    public DownSongTask queryTask(String songKey, boolean isClone) {
        log.infoFormat("queryTask songKey = %s", songKey);
        if (StringUtils.isEmpty(songKey)) {
            return null;
        }

        long enterTime = System.currentTimeMillis();
        DownSongTask task = null;
        DownSongTask cloneTask = mSongTasks.get(songKey);
        if (cloneTask != null) {
            checkExists(cloneTask);
            if (isClone) {
                try {
                    task = cloneTask.clone();
                } catch (CloneNotSupportedException e) {
                    log.logException(e, "queryTask");
                }
            } else {
                task = cloneTask;
            }
            log.infoFormat("queryTask free time = %d", (System.currentTimeMillis() - enterTime));
        }
        return task;
    }

    @Override
    public String createTask(NetSong song) {
        return createTask(song, false);
    }

    @Override
    public String createTask(NetSong song, boolean isTempFile) {
        if (isSongUnLegal(song)) {
            return null;
        }

        String key = song.getDownloadKey();
        DownSongTask task = queryTask(key, false);
        if (task != null && task.isComplete()) {
            log.warnFormat("createTask task(%s) is download complete can not to download again", task.getKey());
            return null;
        }

        log.infoFormat("createTask songKey = %s,isTempFile " + isTempFile, song.getDownloadKey());
        // Only a task built here is added to memory; an existing in-memory task is reused as it
        // is.
        boolean isAddToMemory = task == null;
        if (task == null) {
            task = new DownSongTask(song);
        }

        if (checkStatus(task) != NET_STATE_SUCCESS) {
            log.error("createTask checkStatus return false");
            return null;
        }

        return createTask(song, isTempFile, task, isAddToMemory);
    }

    @Override
    public String createUpdateTask(NetSong song, boolean isTempFile) {
        if (isSongUnLegal(song)) {
            return null;
        }

        String key = song.getDownloadKey();
        DownSongTask task = queryTask(key, false);
        if (task != null && task.isComplete()) {
            if (!isTempFile) {
                log.warnFormat("createTask task(%s) is download complete can not to download again", task.getKey());
                return null;
            } else {
                log.warnFormat("createTask task(%s) isTempFile complete", task.getKey());
                task.setTaskState(DownCodes.TaskState.NONE);
            }
        }

        log.infoFormat("createTask songKey = %s,isTempFile " + isTempFile, song.getDownloadKey());
        boolean isAddToMemory = task == null;
        if (task == null) {
            task = new DownSongTask(song);
        }

        int state = checkStatus(task);

        if (state == NET_STATE_NONE_NET) {
            log.error("createTask checkStatus return false");
            return null;
        } else if (state == NET_STATE_IS_PROMPT) {
            log.error("createTask checkStatus return is prompt");
            return KEY_UPDATE_NET_PROMPT;
        }

        return createTask(song, isTempFile, task, isAddToMemory);
    }

    private String createTask(NetSong song, boolean isTempFile, DownSongTask task, boolean isAddToMemory) {
        DownloadTask downloadTask;
        task.setTempFile(isTempFile);
        // A new engine task is built only when the task has no engine key yet or the engine no
        // longer knows that key; otherwise the existing engine task is kept.
        if (StringUtils.isEmpty(task.getTaskKey()) || mDownloadMana.queryTask(task.getTaskKey()) == null) {
            task.setFolder(AsyncRunner.getSongFolder(mConf, song));
            // The DownSongTask is stored as user data so update can map engine callbacks back to
            // it; read songs use the Reading type, all others Song.
            downloadTask = mDownloadMana.createTask().setFileName(task.getFileName()).setSaveDir(new File(AsyncRunner.getSongFolder(mConf, song)))
                    .setDownType(song.isReadSong() ? DownCodes.DownType.Reading : DownCodes.DownType.Song)
                    .setUrl(task.getUrl()).setUserData(task).build();
            task.setTaskKey(downloadTask.getTaskId());
            log.infoFormat("createTask create new download task song key = %s, task download key = %s", song.getDownloadKey(), downloadTask.getTaskId());
        }

        if (isAddToMemory) {
            addDownSongTask(task);
        }

        // Returns the song task key, which callers pass on to start.
        return task.getKey();
    }

    @Override
    public void update(DownloadTask task) {
        // setTaskInfo copies the engine's state onto the song task before any check, so even a
        // task no longer in memory gets the new state.
        DownSongTask downSongTask = (DownSongTask) task.getUserData();
        downSongTask.setTaskInfo(task);

        // Only the task instance held in memory is handled
        DownloadInfo downloadInfo = queryTask(downSongTask.getKey(), false);

        // The identity comparison drops callbacks for stale instances, such as one whose key was
        // removed and then created again.
        if (downloadInfo == null || downloadInfo != downSongTask) {
            return;
        }

        log.infoFormat("update song key = %s, task key = %s, state = %s, progress = %.2f",
                downloadInfo.getKey(), task.getTaskId(), task.getTaskState().name(), task.getProgress());

        // Runs before updateDB so the row written on completion already carries the use state and
        // time.
        updateUseTimeIfNeed(downSongTask);

        updateDB(downSongTask);

        checkError(downSongTask, task);

        callDownSongListener(downSongTask);
    }

    private void addDownSongTask(DownSongTask task) {
        String key = task.getKey();
        // A task whose key is empty or already present is ignored, so the first instance stored
        // under a key stays.
        if (!StringUtils.isEmpty(key) && queryTask(key, false) == null) {
            log.infoFormat("addDownSongTask add new song key = %s", task.getKey());
            // Use and add times are stamped and the song source is set to 8 before the task
            // becomes visible in the map.
            task.setUseTime(TimeUtil.now());
            task.setAddTime(TimeUtil.now());
            task.init();
            task.getSong().setSource(8);
            mSongTasks.put(key, task);
            callOnSongListUpdateListener();
        }
    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public void onCreate() {
        // Needs setServiceFactory to have run first; dependencies are fetched before the engine
        // callbacks are added and the database load starts.
        mDownloadMana = mServiceFactory.getServiceProvider(DownloadMana.class);
        mDBWriter = mServiceFactory.getServiceProvider(DBWriter.class);
        mDBReader = mServiceFactory.getServiceProvider(DBReader.class);

        mStatus = mServiceFactory.getServiceProvider(Status.class);

        mConf = mServiceFactory.getServiceProvider(Conf.class);

        mDownloadMana.addDownloadListener(DownCodes.DownType.Song, this);
        mDownloadMana.addDownloadListener(DownCodes.DownType.Reading, this);

        loadDatabaseSongTask();
    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {
        if (mDownloadMana != null) {
            // Removes this object from the engine's listeners.
            mDownloadMana.removeDownloadListener(this);
        }
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    /*
      加载数据库任务到内存中
     */
    @Override
    public void loadDatabaseSongTask() {
        // The map is cleared and refilled from the database result; entries that are not
        // DownSongTask are skipped.
        mDBReader.getAllDownloadInfo().subscribe(new FastSubscriber<List<DownloadInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Load-finished listeners are notified even when the read fails, leaving the map
                // as it was.
                callOnLoadDbData();
            }

            @Override
            public void call(List<DownloadInfo> data) {
                mSongTasks.clear();

                if (data != null) {
                    List<String> removeKey = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        DownloadInfo downloadInfo = data.get(i);
                        if (downloadInfo instanceof DownSongTask) {
                            DownSongTask downSongTask = (DownSongTask) downloadInfo;
                            // Copies the stored temp flag onto the NetSong so both flags that
                            // isTempTask reads agree.
                            downSongTask.getSong().toNet().setUseTmp(downSongTask.isTempFile());
                            mSongTasks.put(downSongTask.getKey(), downSongTask);
                            if (downSongTask.isTempFile()) {
                                removeKey.add(downSongTask.getKey());
                            }
                        }
                    }

                    // Temp-file tasks are put into memory first, then removed through remove(keys,
                    // false), which also deletes their engine tasks and database rows but keeps
                    // their files.
                    removeTempTask(removeKey);
                }

                if (mServiceFactory != null) {
                    DBUpdateSongAuthInfo dbUpdateSongInfo = mServiceFactory.getServiceProvider(DBUpdateSongAuthInfo.class);
                    if (dbUpdateSongInfo != null) {
                        dbUpdateSongInfo.querySongCopyrightInfo();
                    }
                }

                callOnLoadDbData();
            }
        });
    }

    /** Removes the temp-file tasks loaded from the database */
    private void removeTempTask(List<String> keys) {
        // Nothing is removed when no temp tasks were found.
        if (keys == null || keys.isEmpty()) {
            return;
        }

        remove(keys, false);
    }

    /** 判断music是否需要下载 */
    @Override
    public boolean need2Download(NetSong netSong) {
        if (netSong == null) {
            return false;
        }

        // True when no task exists, or when the task is neither complete nor downloading; a
        // completed task whose file vanished has been reset to NONE by queryTask, so it yields
        // true.
        DownSongTask task = queryTask(netSong.getDownloadKey(), false);
        if (task == null) {
            return true;
        } else if (!task.isComplete() && !task.isDownloading()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新多个歌曲后更新数据库
     */
    @Override
    public void updateSongsToDB() {
        // Writes every in-memory task, temp and speech ones included; the result goes to an empty
        // subscriber and is not checked.
        ArrayList<DownloadInfo> songs = new ArrayList(mSongTasks.values());
        mDBWriter.updateDownloadInfos(songs).subscribe(new EmptySubscriber<Boolean>());
    }

    /**
     * 设置下载前提示回调
     *
     * @param listener 回调
     */
    @Override
    public void setPrompListener(PromptListener listener) {
        mPrompListener = new WeakReference<>(listener);
    }

    /**
     * 用户使用的歌曲
     */
    @Override
    public void updateUseSong(Song song) {

    }

    @Override
    public void setOnLoadDataListener(DownSongLoadDataListener listener) {
        mOnLoadDataListener = listener;
    }

    private boolean isFileUnExists(DownSongTask task) {
        // True only for a task marked complete whose file is missing on disk.
        if (task != null && task.isComplete() && !task.isFileExists()) {
            return true;
        }
        return false;
    }

    private boolean isSpeechNoMusic(DownSongTask task) {
        // A speech task whose NetSong has an empty song URL is one of these.
        if (isSpeechTask(task) && TextUtils.isEmpty(task.getDownSong().toNet().getSongUrl())) {
            return true;
        }

        return false;
    }

    private boolean isTempTask(DownSongTask task) {
        boolean isTemp = false;
        // A task counts as temp if either its stored flag or its NetSong flag is set; a mismatch
        // is logged but still treated as temp.
        if (task != null && task.getDownSong() != null && task.getDownSong().toNet() != null) {
            boolean isDbTemp = task.isTempFile();
            boolean isLocalTemp = task.getDownSong().toNet().isUseTmp();
            if (isDbTemp != isLocalTemp) {
                log.error("isTempTask isTempTask " + isDbTemp + ",isUseTmp " + isLocalTemp);
            }

            isTemp = isDbTemp || isLocalTemp;
        }
        return isTemp;
    }

    private boolean isSpeechTask(DownSongTask task) {
        if (task != null && task.getDownSong() != null && task.getDownSong().toNet() != null) {
            return task.getDownSong().isReadSong();
        }
        return false;
    }

    private boolean isOfficialTask(DownSongTask task) {
        // Official means a speech task whose reading text type is 1.
        return isSpeechTask(task) && task.getDownSong().toReading().getTextType() == 1;
    }

    private void checkExists(DownSongTask task) {
        // A speech task with no music URL is marked COMPLETE; a completed task whose file is gone
        // is reset to NONE so it can be downloaded again.
        if (isSpeechNoMusic(task)) {
            task.setTaskState(DownCodes.TaskState.COMPLETE);
        } else if (isFileUnExists(task)) {
            task.setTaskState(DownCodes.TaskState.NONE);
        }
    }

    private boolean isSongUnLegal(NetSong song) {
        // Null songs and songs with an empty download key are rejected before any lookup.
        if (song == null) {
            log.error("createTask song is null");
            return true;
        } else if (StringUtils.isEmpty(song.getDownloadKey())) {
            log.errorFormat("createTask the task is bad song key = %s", song.getDownloadKey());
            return true;
        }
        return false;
    }

    /**
     * 检测下载条件
     *
     * @param task 下载任务
     * @return 0 可下载 1 网络不可用 2 等待网络通过可用提示
     */
    private int checkStatus(DownSongTask task) {
        // Status is fetched lazily; if it still cannot be found, the check returns success without
        // testing the network.
        if (mStatus == null) {
            mStatus = mServiceFactory.getServiceProvider(Status.class);
            if (mStatus == null) {
                return 0;
            }
        }

        boolean isNetOK = mStatus.isNetAvailable();
        if (!isNetOK) {
            // Being offline shows a toast and yields 1 before the prompt check is reached.
            ToastUtil2.show(ResourceUtil.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return 1;
        }

        // A prompt state parks the task through toWaitNetUsable and yields 2; the caller decides
        // whether that means null or the sentinel.
        boolean isWaitUsable = (mStatus.getNetUsable(2) == NetUsable.ePrompt);
        if (isWaitUsable) {
            toWaitNetUsable(task);
            return 2;
        } else {
            return 0;
        }
    }

    private void callOnLoadDbData() {
        // The load-finished listener always runs on the main thread, whichever thread the database
        // callback used.
        VVApplication.getApplicationLike().runOnMainThread(() -> {
                    if (mOnLoadDataListener != null) {
                        mOnLoadDataListener.onLoadData();
                    }
                }
        );
    }

    private void callDownSongListener(DownSongTask downloadInfo) {
        // The local-cache check runs first and applies only to COMPLETE tasks, even when no
        // listener is registered.
        dealCheckLocalSongCache(downloadInfo);
        synchronized (mLsLock) {
            if (mDownSongListeners.isEmpty()) {
                return;
            }

            for (ObjectWatchUtil.ObjectWatchRef<DownSongListener> ref : mDownSongListeners) {
                DownSongListener listener = ref.get();
                // Only listeners whose song key equals this task's key get the update; listeners
                // with a null key are skipped.
                if (listener != null && listener.getSongKey() != null && listener.getSongKey().equals(downloadInfo.getKey())) {
                    listener.update(downloadInfo);
                }
            }
        }
    }

    private void dealCheckLocalSongCache(DownSongTask task) {
        if (task.getTaskState() == DownCodes.TaskState.COMPLETE) {
            LocalSongCacheChecker.check(task.getSong());
        }
    }

    private void callOnSongListUpdateListener() {
        // Runs later on the main thread, so the lists reflect the map when it runs, not at the
        // call.
        VVApplication.getApplicationLike().runOnMainThread(()->{
            synchronized (mLsLock) {
                if (mOnSongListUpdateListener.isEmpty()) {
                    return;
                }

                for (ObjectWatchUtil.ObjectWatchRef<SongListUpdateListener> ref : mOnSongListUpdateListener) {
                    SongListUpdateListener l = ref.get();
                    if (l != null) {
                        // Each listener gets its own list built from its types and order through
                        // getAllTask, which returns clones.
                        l.onUpdate(getAllTask(l.getNetSongType(), l.getExFileType(), l.getOrderBy()));
                    }
                }
            }
        });

    }

    private void updateUseTimeIfNeed(DownSongTask downSongTask) {
        if (downSongTask.getTaskState() == DownCodes.TaskState.COMPLETE) {
            // Completion marks the task as used and refreshes its use time.
            downSongTask.setUseState(1);
            downSongTask.setUseTime(TimeUtil.now());
        }
    }

    private void updateDB(final DownSongTask task) {
        NetSong song = task.getSong().toNet();

        // Tasks with net song type 4 that are not AV and whose ex file type is neither 1 nor 2 are
        // never saved by this method.
        if (song.toNet().getNetSongType() == 4 && !song.toNet().isAv()
                && song.toNet().getExFileType() != 2 && song.toNet().getExFileType() != 1) {
            return;
        }

        mDBWriter.updateDownloadInfo(task).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean result) {
                boolean isComplete = false;
                // A failed update is retried as an insert; the saved report for a completed task
                // is sent once, from whichever path ran.
                if (!result) {
                    log.warn("updateDB update to db failure, try to insert");
                    mDBWriter.insertDownloadInfo(task).subscribe(new FastSubscriber<Boolean>() {
                        @Override
                        public void call(Boolean insertResult) {
                            log.infoFormat("updateDB insert to db ret = %b", insertResult);
                            if (task.getTaskState() == DownCodes.TaskState.COMPLETE) {
                                log.infoFormat("updateDB down complete insert to db ret = %b", insertResult);
                                StatReporter4.reportDownloadSaved(task, insertResult);
                            }

                        }
                    });
                } else if (task.getTaskState() == DownCodes.TaskState.COMPLETE) {
                    isComplete = true;
                    log.info("updateDB down complete update to db success");
                }

                if (isComplete) {
                    StatReporter4.reportDownloadSaved(task, result);
                }
            }
        });
    }

    private void checkError(DownSongTask songTask, DownloadTask task) {
        if (songTask.getTaskState() == DownCodes.TaskState.ERROR) {
            int errorCode = task.getErrorCode();
            // Bits are tested in order: the 0x100 bit wins over 0x400, so a code with both shows
            // only the network handling.
            if ((errorCode & 0x100) == 0x100) {
                // The network toast appears only when the network is actually unavailable.
                if (mStatus != null && !mStatus.isNetAvailable()) {
                    ToastUtil2.show(ResourceUtil.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
            } else if ((errorCode & 0x400) == 0x400) {
                if (!mStatus.storageCanUse()) {
                    ToastUtil2.show(ResourceUtil.getString(R.string.download_error_sd_NOTUSE), Toast.LENGTH_SHORT);
                } else if (!mStatus.stroageCanUseInSize(100 * 1024 * 1024)) {
                    ToastUtil2.show(ResourceUtil.getString(R.string.download_error_sd_SPACE), Toast.LENGTH_SHORT);
                }
            } else {
                // Other errors show a toast only in debug builds.
                if (Const.debugBuild) {
                    ToastUtil2.show(ResourceUtil.getString(R.string.acco_download_error), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    private void toWaitNetUsable(DownSongTask task) {
        // Any earlier prompt is cancelled and its waiting task replaced before a new filter
        // request is made.
        notifyPrompCancel();
        mWaitNetUsableTask = task;
        mStatus.networkFilter(mNetFilterCallback);
    }

    private void notifyPrompStart() {
        if (mPrompListener != null) {
            PromptListener listener = mPrompListener.get();
            if (listener != null) {
                // Passes the waiting task's download key, or null when nothing is waiting.
                listener.onStart(mWaitNetUsableTask == null ? null : mWaitNetUsableTask.getSong().toNet().getDownloadKey());
            }
        }
    }

    private void notifyPrompCancel() {
        if (mPrompListener != null) {
            PromptListener listener = mPrompListener.get();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    private void restartTaskWhenFilter() {
        NetSong song = mWaitNetUsableTask.getSong().toNet();
        // Temp-file songs are recreated through createUpdateTask with isTempFile true, others
        // through createTask; start ignores a null result and the sentinel.
        if (song.isUseTmp()) {
            start(createUpdateTask(song, true));
        } else {
            start(createTask(song));
        }
    }

    private Song getUploadSongTask(Song song) {
        IUploadTaskManager upload = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IUploadTaskManager.class);
        if (upload != null) {
            // Upload tasks are looked up by the song's file name.
            DownloadInfo taskInfo = upload.query(song.getFileName());
            if (taskInfo != null) {
                return taskInfo.getSong();
            }
        }
        return null;
    }


    private Song getDownloadSongTask(Song song) {
        String songKey = song.toNet().getDownloadKey();
        log.infoFormat("getSongCopyrightInfo song key = %s", songKey);
        DownloadInfo downloadTask = queryTask(songKey, false);
        // The song is returned only when the key is non-null and a task holds it.
        if (songKey != null && downloadTask != null) {
            return downloadTask.getSong();
        }
        return null;
    }

    @Override
    public String getSongCopyrightInfo(Song song) {
        if (song == null || !song.isNet()) {
            //类型不对，直接返回空
            return "";
        }

        Song retSong;
        // AV or record songs are looked up among upload tasks, all other net songs among download
        // tasks.
        if(KSCDownloader.isAvOrRecordSong(song)) {
            retSong = getUploadSongTask(song);
        }else {
            retSong = getDownloadSongTask(song);
        }

        if (retSong == null) {
            return "";
        }

        // Any song not found gives an empty string; otherwise four fields are joined as "name :
        // value" pairs split by "; ".
        return "vocalId : " + retSong.getVocalID() + "; copyRight : "
                + retSong.getCopyRight() + "; originalState : " + retSong.getOriginal_state() + "; accompanimentState : " + retSong.getAccompaniment_state();
    }

    private void removeFile(DownSongTask downloadInfo) {
        log.info("removeFile " + downloadInfo.getKey());
        // The downloaded file is removed only when both folder and file name are set; the lyric,
        // MIDI and pitch files below are handled either way.
        if (!StringUtils.isEmpty(downloadInfo.getFolder()) && !StringUtils.isEmpty(downloadInfo.getFileName())) {
            File downloadFolder = new File(downloadInfo.getFolder());
            File downloadFile = new File(downloadFolder, downloadInfo.getFileName());
            if (downloadFile.exists()) {
                downloadFile.delete();
            }
        }

        deleteKscFile(downloadInfo.getSong());
        deleteMidiFile(downloadInfo.getSong());
        deletePitchFile(downloadInfo.getSong());
    }

    @Override
    public Observable<Boolean> deleteCacheFile(List<String> keys, boolean handleAsync) {
        if (keys == null || keys.isEmpty()) {
            return Observable.just(Boolean.FALSE);
        }

        Observable<List<String>> observable = Observable.just(keys);
        if (handleAsync) {
            // With handleAsync, the deletion runs on the background scheduler; without it, on the
            // subscriber's thread.
            observable = observable.subscribeOn(SchedulerProvider.background());
        }
        return observable.map(results -> {
                DownSongTask downSongTask;
                for (String songKey : keys) {
                    downSongTask = queryTask(songKey, false);
                    // Keys with no in-memory task are skipped, and the result is TRUE anyway.
                    if (downSongTask!=null) {
                        removeFile(downSongTask);
                    }
                }

                return Boolean.TRUE;
            }
        );
    }

    private boolean deleteKscFile(Song song){
        if(song != null){
            String fileName = KSCDownloader.getLocalKscPath2(song);
            // Returns false without touching disk when no lyric path is known.
            if(TextUtils.isEmpty(fileName)){
                return false;
            }else{
                File kscFile = new File(fileName);
                return FileDealUtil.deleteFile(kscFile);
            }
        }
        return false;
    }

    private boolean deleteMidiFile(Song song) {
        if (song != null && song.hasMid() && !TextUtils.isEmpty(song.getMIDUrl())) {
            // The MIDI file's path comes from the MIDI cache, keyed by the song's MIDI URL.
            File midiFile = new File(MidiFileCache.getInstance().getFilePath(song.getMIDUrl()));
            return FileDealUtil.deleteFile(midiFile);
        }
        return false;
    }

    private void deletePitchFile(Song song) {
        if (song != null && song.isNet() && !TextUtils.isEmpty(song.toNet().getExtraAccompanyFileName())) {
            // The path is the song's file path and the extra accompany file name joined with no
            // separator added.
            String filePath = song.getFilePath() + song.toNet().getExtraAccompanyFileName();
            FileDealUtil.deleteFile(new File(filePath));
        }
    }
}
