/*
 * Holds state for song-information work: a context, an empty song list, a new SongStats and the
 * external storage root path, read when each instance is created.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.os.Environment;

import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

public class SongInfoUtils {

    private List<Song> songs = new ArrayList<Song>();
    SongStats songStats = null;
    private Context context = null;
    String externalStoragePath = Environment.getExternalStorageDirectory()
            .toString();

    public SongInfoUtils(Context context) {
        this.context = context;
        songStats = new SongStats();
    }
}
