package com.vv51.mvbox.util;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

import java.util.List;

/** Plays songs a page names: a list from one of its songs, or one song by its id. */
public final class SongPlayHelper {

    private SongPlayHelper() {
    }

    /** The list becomes the play list and its song at index plays; false for an empty list. */
    public static boolean playSongs(BaseFragmentActivity activity, List<Song> songs, int index) {
        if (songs == null || songs.isEmpty()) {
            return false;
        }
        activity.getServiceProvider(ListFactory.class).setSongs(1, songs);
        int i = Math.max(0, Math.min(index, songs.size() - 1));
        MediaPlayerUtil.playMusic(activity, songs.get(i));
        return true;
    }

    /** Plays the net song with this id; the player loads its details. */
    public static boolean playSongById(BaseFragmentActivity activity, long songId) {
        if (songId <= 0) {
            return false;
        }
        Song song = SongFactory.createSong(true);
        song.toNet().setKscSongID(String.valueOf(songId));
        MediaPlayerUtil.playMusic(activity, song);
        return true;
    }
}
