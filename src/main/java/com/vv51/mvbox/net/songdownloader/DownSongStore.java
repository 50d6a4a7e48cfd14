package com.vv51.mvbox.net.songdownloader;

import com.vv51.mvbox.module.Song;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's record of the downloaded songs used, by song id, and whether the local download
 * tasks were loaded. Nothing in the tree reads them back yet.
 */
final class DownSongStore {
    private static final Map<Long, Song> sSongs = new ConcurrentHashMap<>();
    private static volatile boolean sLocalLoaded;

    private DownSongStore() {
    }

    static void markLocalLoaded() {
        sLocalLoaded = true;
    }

    static void saveSong(Song song) {
        sSongs.put(song.toNet().getSongId(), song);
    }
}
