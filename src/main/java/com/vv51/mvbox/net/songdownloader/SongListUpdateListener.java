package com.vv51.mvbox.net.songdownloader;

import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.module.DownSongTask;

import java.util.List;

/**
 * Listener of the downloaded song list: gets the tasks of its song type and file type, in its
 * order, each time the list changes.
 */
public interface SongListUpdateListener {

    int getNetSongType();

    int getExFileType();

    DownloadSongOrderBy getOrderBy();

    void onUpdate(List<DownSongTask> tasks);
}
