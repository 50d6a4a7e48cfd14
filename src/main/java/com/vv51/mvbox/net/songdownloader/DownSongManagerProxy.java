/*
 * Wraps a DownSongManaImpl behind the same DownSongMana interface and forwards most calls to it
 * unchanged. On top of that it tells an IDownDataManager when a download task is created, when the
 * inner manager reports loaded data, and when a song is used. Starting a task is gated by an
 * accompaniment check, except for read songs. The data manager is looked up from the
 * ServiceFactory in onCreate, so setServiceFactory must run before onCreate. Until then every step
 * that needs the data manager logs an error with a stack trace and is skipped rather than
 * throwing.
 */
package com.vv51.mvbox.net.songdownloader;

import android.content.Context;
import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.record.AccompanyChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ToastUtil2;

import java.lang.ref.WeakReference;
import java.util.List;

import logging.Logger;
import rx.Observable;

public class DownSongManagerProxy implements DownSongMana {

    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * The wrapped implementation, created with the proxy and never replaced, so the constructor
     * can register its load callback on it at once.
     */
    private final DownSongMana mDownSongManager = new DownSongManaImpl();
    /**
     * Null until onCreate resolves it; every use goes through assertDataManagerNotNull first.
     */
    private IDownDataManager mDataManager;
    /**
     * Held weakly so the proxy does not keep the listener alive; the caller must keep its own
     * strong reference or notifications stop once it is collected.
     */
    private WeakReference<DownSongLoadDataListener> mOnLoadDataListener;
    /**
     * Kept only for the data-manager lookup in onCreate.
     */
    private ServiceFactory mServiceFactory;

    /**
     * Routes the inner manager's load-data event through callOnLoadDbData, so both the data
     * manager and the weak listener hear about it.
     */
    public DownSongManagerProxy() {
        mDownSongManager.setOnLoadDataListener(() -> callOnLoadDbData());
    }

    /**
     * Returns false and logs the current stack instead of throwing, so callers just skip the
     * data-manager step when onCreate has not run yet.
     */
    private boolean assertDataManagerNotNull() {
        if (mDataManager == null) {
            mLogger.error("data manager is null " + Logger.getStackTraceString(new Throwable()));
            return false;
        }
        return true;
    }

    /**
     * The data manager is notified before the listener, and each step is skipped on its own. A
     * missing data manager does not stop the listener, and a never-set or already collected
     * listener is ignored.
     */
    private void callOnLoadDbData() {
        if (assertDataManagerNotNull()) {
            mDataManager.onLoadLocalData();
        }
        if (mOnLoadDataListener != null) {
            DownSongLoadDataListener listener = mOnLoadDataListener.get();
            if (listener != null) {
                listener.onLoadData();
            }
        }
    }

    /**
     * Used for update tasks: the inner manager's result must be non-empty and not the literal
     * key_update_net_prompt value. The null check runs last, so its error is logged only when a
     * usable hash came back.
     */
    private boolean canUpdateDownSong(String taskHashCode) {
        return !TextUtils.isEmpty(taskHashCode)
                && !"key_update_net_prompt".equals(taskHashCode)
                && assertDataManagerNotNull();
    }

    /**
     * Used for regular tasks: same empty-hash rule, but read songs are excluded instead of the
     * prompt key; netSong must be non-null because isReadSong is called on it.
     */
    private boolean canUpdateDownSong(NetSong netSong, String taskHashCode) {
        return !TextUtils.isEmpty(taskHashCode) && !netSong.isReadSong() && assertDataManagerNotNull();
    }

    @Override
    public void addDownloadListener(DownSongListener downSongListener) {
        mDownSongManager.addDownloadListener(downSongListener);
    }

    @Override
    public void addOnSongListUpdateListener(SongListUpdateListener songListUpdateListener) {
        mDownSongManager.addOnSongListUpdateListener(songListUpdateListener);
    }

    @Override
    public void addTaskToMemory(DownSongTask downSongTask) {
        mDownSongManager.addTaskToMemory(downSongTask);
    }

    @Override
    public String createTask(NetSong netSong) {
        return createTask(netSong, false);
    }

    /**
     * The task is always created first, and the data manager is told only afterwards and only if
     * canUpdateDownSong passes. The inner manager's hash is returned either way, even when empty.
     */
    @Override
    public String createTask(NetSong netSong, boolean isUpdate) {
        String taskHashCode = mDownSongManager.createTask(netSong, isUpdate);
        if (canUpdateDownSong(netSong, taskHashCode)) {
            mDataManager.onDownloadSong(netSong);
        }
        return taskHashCode;
    }

    /**
     * Same flow as createTask, but uses the single-argument filter that rejects the
     * key_update_net_prompt result instead of read songs.
     */
    @Override
    public String createUpdateTask(NetSong netSong, boolean isUpdate) {
        String taskHashCode = mDownSongManager.createUpdateTask(netSong, isUpdate);
        if (canUpdateDownSong(taskHashCode)) {
            mDataManager.onDownloadSong(netSong);
        }
        return taskHashCode;
    }

    @Override
    public Observable<Boolean> deleteCacheFile(List<String> hashCodeList, boolean isDeleteDB) {
        return mDownSongManager.deleteCacheFile(hashCodeList, isDeleteDB);
    }

    @Override
    public List<DownSongTask> getAllSpeechTask(DownloadSongOrderBy type, boolean isMainPage) {
        return mDownSongManager.getAllSpeechTask(type, isMainPage);
    }

    @Override
    public List<DownSongTask> getAllTask(DownloadSongOrderBy type) {
        return mDownSongManager.getAllTask(type);
    }

    @Override
    public String getSongCopyrightInfo(Song song) {
        return mDownSongManager.getSongCopyrightInfo(song);
    }

    @Override
    public void loadDatabaseSongTask() {
        mDownSongManager.loadDatabaseSongTask();
    }

    @Override
    public boolean need2Download(NetSong netSong) {
        return mDownSongManager.need2Download(netSong);
    }

    /**
     * mServiceFactory must already be set by setServiceFactory, or this lookup dereferences null.
     * The data manager is resolved before the inner onCreate runs.
     */
    @Override
    public void onCreate() {
        mDataManager = mServiceFactory.getServiceProvider(IDownDataManager.class);
        mDownSongManager.onCreate();
    }

    @Override
    public void onDestory() {
        mDownSongManager.onDestory();
    }

    @Override
    public void onSave() {
        mDownSongManager.onSave();
    }

    @Override
    public void pause(String hashCode) {
        mDownSongManager.pause(hashCode);
    }

    @Override
    public void pauseAll() {
        mDownSongManager.pauseAll();
    }

    /**
     * Passes true for isOnly2Mem; start below calls the two-argument form with false instead.
     */
    @Override
    public DownSongTask queryTask(String hashCode) {
        return queryTask(hashCode, true);
    }

    @Override
    public void remove(String hashCode) {
        mDownSongManager.remove(hashCode);
    }

    @Override
    public void removeDownloadListener(DownSongListener downSongListener) {
        mDownSongManager.removeDownloadListener(downSongListener);
    }

    @Override
    public void removeOnSongListUpdateListener(SongListUpdateListener songListUpdateListener) {
        mDownSongManager.removeOnSongListUpdateListener(songListUpdateListener);
    }

    @Override
    public void setContext(Context context) {
        mDownSongManager.setContext(context);
    }

    /**
     * Replaces any earlier listener; passing null stores a reference whose get returns null, which
     * turns notifications off.
     */
    @Override
    public void setOnLoadDataListener(DownSongLoadDataListener loadDataListener) {
        mOnLoadDataListener = new WeakReference<>(loadDataListener);
    }

    /**
     * 设置提示监听器
     */
    @Override
    public void setPrompListener(PromptListener promptListener) {
        mDownSongManager.setPrompListener(promptListener);
    }

    /**
     * Keeps the factory for onCreate and hands the same instance to the inner manager.
     */
    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.mServiceFactory = serviceFactory;
        this.mDownSongManager.setServiceFactory(serviceFactory);
    }

    /**
     * A task without a song counts as not a read song, so it goes through the accompaniment check.
     */
    private boolean isReadingSong(DownSongTask downSongTask) {
        Song song = downSongTask.getSong();
        return song != null && song.isReadSong();
    }

    /**
     * Starts the download only when the checker's callback reports 0; any other result shows the
     * back_flow_song_deleted toast and leaves the task unstarted.
     */
    private void checkAccompany(String hashCode, DownSongTask downSongTask) {
        AccompanyChecker checker = new AccompanyChecker();
        checker.check(downSongTask.getSong(), result -> {
            if (result == 0) {
                mDownSongManager.start(hashCode);
            } else {
                ToastUtil2.show(R.string.back_flow_song_deleted);
            }
        });
    }

    /**
     * An unknown hash does nothing. Read songs start directly; all others start only from
     * checkAccompany's callback.
     */
    @Override
    public void start(String hashCode) {
        DownSongTask task = queryTask(hashCode, false);
        if (task != null) {
            if (isReadingSong(task)) {
                mDownSongManager.start(hashCode);
            } else {
                checkAccompany(hashCode, task);
            }
        }
    }

    @Override
    public void stop(String hashCode) {
        mDownSongManager.stop(hashCode);
    }

    @Override
    public void updateSongsToDB() {
        mDownSongManager.updateSongsToDB();
    }

    /**
     * Goes only to the data manager, not to the inner download manager, and is dropped with a
     * logged error before onCreate.
     */
    @Override
    public void updateUseSong(Song song) {
        if (assertDataManagerNotNull()) {
            mDataManager.updateUseSong(song);
        }
    }

    @Override
    public DownSongTask queryTask(String hashCode, boolean isOnly2Mem) {
        return mDownSongManager.queryTask(hashCode, isOnly2Mem);
    }

    @Override
    public void remove(String hashCode, boolean delCacheFile) {
        mDownSongManager.remove(hashCode, delCacheFile);
    }

    @Override
    public List<DownSongTask> getAllTask(int type, int page, DownloadSongOrderBy orderBy) {
        return mDownSongManager.getAllTask(type, page, orderBy);
    }

    @Override
    public List<DownSongTask> getAllTask(DownloadSongOrderBy type, boolean isMainPage) {
        return mDownSongManager.getAllTask(type, isMainPage);
    }

    @Override
    public void remove(List<String> hashCodeList) {
        mDownSongManager.remove(hashCodeList);
    }

    @Override
    public List<DownSongTask> getAllTask(int type, int page, DownloadSongOrderBy orderBy, boolean isMainPage) {
        return mDownSongManager.getAllTask(type, page, orderBy, isMainPage);
    }

    @Override
    public void remove(List<String> hashCodeList, boolean delCacheFile) {
        mDownSongManager.remove(hashCodeList, delCacheFile);
    }

    @Override
    public List<DownSongTask> getAllTask(int type, int page, DownloadSongOrderBy orderBy, boolean isArtistChorus, boolean containsSpeech) {
        return mDownSongManager.getAllTask(type, page, orderBy, isArtistChorus, containsSpeech);
    }

}
