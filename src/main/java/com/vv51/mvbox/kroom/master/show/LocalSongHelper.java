package com.vv51.mvbox.kroom.master.show;

import com.vv51.mvbox.kroom.bean.MicUserChooseSong;

import java.util.HashMap;
import java.util.Map;

/**
 * The song the logged-in user has chosen for the mic line: the local song saved when it was sent
 * (by user id), and the chosen song as the room server last reported it.
 */
public class LocalSongHelper {

    private final Map<String, MicUserChooseSong> mLocalSongs = new HashMap<>();
    private MicUserChooseSong mChooseSong;

    public synchronized void saveLocalSong(String userId, MicUserChooseSong song) {
        mLocalSongs.put(userId, song);
    }

    public synchronized void updateSong(long songId, String songName, String singer, String songExt) {
        updateChooseSong(songId, songName, singer, songExt);
    }

    public synchronized void updateChooseSong(long songId, String songName, String singer, String songExt) {
        MicUserChooseSong song = new MicUserChooseSong();
        song.setSongId(songId);
        song.setSongName(songName);
        song.setSinger(singer);
        song.setSongExt(songExt);
        mChooseSong = song;
    }

    public synchronized void clear() {
        mLocalSongs.clear();
        mChooseSong = null;
    }
}
