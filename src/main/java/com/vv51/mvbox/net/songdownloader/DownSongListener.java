package com.vv51.mvbox.net.songdownloader;

import com.vv51.mvbox.module.DownSongTask;

/**
 * Listener of one song's download: told of each update of the task whose key equals its song key.
 */
public interface DownSongListener {

    String getSongKey();

    void update(DownSongTask downSongTask);
}
