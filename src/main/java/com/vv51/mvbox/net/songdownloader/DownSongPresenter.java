package com.vv51.mvbox.net.songdownloader;

import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SongUploadFlagRsp;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;

/**
 * The server side of the downloaded-songs list: its upload flag, the list itself, a song used again
 * and the local tasks uploaded once. Results go back to the data manager.
 */
class DownSongPresenter {
    /** The whole list is read as one page (the server's page size is not in the tree). */
    private static final int PAGE_SIZE = 500;

    private final Logger mLogger = Logger.getLogger(getClass());
    private final ServiceFactory mServiceFactory;
    private final IDownDataManager mManager;

    DownSongPresenter(ServiceFactory serviceFactory, IDownDataManager manager) {
        mServiceFactory = serviceFactory;
        mManager = manager;
    }

    private DataSourceHttpApi getHttpApi() {
        return mServiceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    Observable<SongUploadFlagRsp> getUploadFlag() {
        return getHttpApi().queryUploadFlag();
    }

    /** The manager gets the account's list, or null (a load error) when the request fails. */
    void requestSongList(long userId) {
        getHttpApi().querySongByPage(1, PAGE_SIZE).subscribe(rsp -> {
            List<Song> songs = new ArrayList<>();
            if (rsp != null && rsp.getSongList() != null) {
                songs.addAll(rsp.getSongList());
            }
            mManager.onGetSongList(songs, userId);
        }, e -> {
            mLogger.error(e);
            mManager.onGetSongList(null, userId);
        });
    }

    void updateSong(Song song) {
        getHttpApi().updateOneSong(song.toNet().getSongId()).subscribe(rsp -> { }, e -> mLogger.error(e));
    }

    List<DownSongTask> loadLocalTasks() {
        List<DownSongTask> tasks = mServiceFactory.getServiceProvider(DownSongMana.class).getAllTask(null, false);
        return tasks == null ? new ArrayList<>() : tasks;
    }

    /** Uploads the net songs of the local tasks as a comma-separated list of song ids. */
    void syncTasks(List<DownSongTask> tasks) {
        StringBuilder ids = new StringBuilder();
        for (DownSongTask task : tasks) {
            Song song = task.getSong();
            if (song == null || !song.isNet()) {
                continue;
            }
            NetSong netSong = song.toNet();
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(netSong.getSongId());
        }
        if (ids.length() > 0) {
            getHttpApi().uploadSongList(ids.toString()).subscribe(rsp -> { }, e -> mLogger.error(e));
        }
    }
}
