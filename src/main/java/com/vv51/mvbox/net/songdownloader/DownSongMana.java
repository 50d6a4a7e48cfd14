/*
 * Declares the song download service. It creates download or update tasks for net songs and
 * controls them by String key (start, pause, stop, remove, optionally cancelling playback). It
 * lists stored tasks in a chosen order, with optional paging, and deletes cache files through an
 * rx Observable. Callers can register download, list-update, load-data and prompt listeners.
 */
package com.vv51.mvbox.net.songdownloader;

import android.content.Context;

import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

public interface DownSongMana extends ServiceLifecycle2, ServiceLifecycle
{
    void addDownloadListener(DownSongListener downloadListener);

    void addOnSongListUpdateListener(SongListUpdateListener listener);

    /**
     * 添加任务到内存
     */
    void addTaskToMemory(DownSongTask task);

    String createTask(NetSong song);

    String createTask(NetSong song, boolean inFragment);

    String createUpdateTask(NetSong song, boolean isForce);

    rx.Observable<Boolean> deleteCacheFile(List<String> caches, boolean cancelPlay);

    List<DownSongTask> getAllSpeechTask(DownloadSongOrderBy order, boolean desc);

    /**
     * The getAllTask overloads differ by paging (from, count), sort direction (desc) and
     * followCreation; the shortest ones take no paging arguments.
     */
    List<DownSongTask> getAllTask(int from, int count, DownloadSongOrderBy order);

    List<DownSongTask> getAllTask(int from, int count, DownloadSongOrderBy order, boolean desc);

    List<DownSongTask> getAllTask(int from, int count, DownloadSongOrderBy orderBy,
                                  boolean desc, boolean followCreation);

    List<DownSongTask> getAllTask(DownloadSongOrderBy order);

    List<DownSongTask> getAllTask(DownloadSongOrderBy order, boolean desc);

    /** 获取歌曲版权信息 */
    String getSongCopyrightInfo(Song song);

    void loadDatabaseSongTask();

    boolean need2Download(NetSong song);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    void pause(String key);

    void pauseAll();

    DownSongTask queryTask(String key);

    DownSongTask queryTask(String key, boolean isBrc);

    void remove(String key);

    void remove(String key, boolean cancelPlay);

    void remove(List<String> ids);

    void remove(List<String> ids, boolean cancelPlay);

    void removeDownloadListener(DownSongListener downloadListener);

    void removeOnSongListUpdateListener(SongListUpdateListener listener);

    @Override
    void setContext(Context context);

    void setOnLoadDataListener(DownSongLoadDataListener listener);

    void setPrompListener(PromptListener listener);

    @Override
    void setServiceFactory(ServiceFactory factory);

    void start(String key);

    void stop(String key);

    void updateSongsToDB();

    void updateUseSong(Song song);
}
