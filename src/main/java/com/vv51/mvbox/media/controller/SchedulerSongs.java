package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.module.Song;

import java.util.EnumMap;
import java.util.Map;

/** The last song played in each of the music scheduler's modes, for resuming that mode. */
public class SchedulerSongs {

    /** The modes that keep a song: music (1), record (2), find (3), semi works (4), listen (5). */
    public enum FuncSong {
        eMusic,
        eRecord,
        eFind,
        eSemiWorks,
        eListen
    }

    private final Map<FuncSong, Song> songs = new EnumMap<>(FuncSong.class);

    public void init() {
        songs.clear();
    }

    public void release() {
        songs.clear();
    }

    public void putSong(FuncSong func, Song song) {
        songs.put(func, song);
    }

    public Song getSong(FuncSong func) {
        return songs.get(func);
    }
}
