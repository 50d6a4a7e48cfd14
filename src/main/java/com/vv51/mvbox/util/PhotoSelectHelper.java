package com.vv51.mvbox.util;

import android.content.Context;

import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a list of songs from one page to the page it opens (the song form page's add mode takes
 * them from here, not from the intent). One list is kept at a time, in memory.
 */
public class PhotoSelectHelper {

    private static final PhotoSelectHelper INSTANCE = new PhotoSelectHelper();

    private List<Song> songs = new ArrayList<>();

    public static PhotoSelectHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void saveSongs(Context context, List<Song> songs) {
        this.songs = songs == null ? new ArrayList<>() : new ArrayList<>(songs);
    }

    /** The helper with the last saved list. */
    public PhotoSelectHelper load(Context context) {
        return this;
    }

    public synchronized List<Song> getSongs() {
        return new ArrayList<>(songs);
    }
}
