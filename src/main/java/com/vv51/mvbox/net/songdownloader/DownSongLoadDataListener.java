package com.vv51.mvbox.net.songdownloader;

/**
 * Told when the download tasks have been loaded from the database.
 */
public interface DownSongLoadDataListener {

    void onLoadData();
}
