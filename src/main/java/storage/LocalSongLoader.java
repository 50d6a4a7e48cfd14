package storage;

import android.os.Build;
import android.text.TextUtils;

import com.vv51.mvbox.module.Song;

/** Where a local song's file lives, and whether it is opened by its content URI. */
public class LocalSongLoader {

    /** A song whose file is outside the app's own storage (a device song in shared storage). */
    public static boolean isPublicStorageSong(Song song) {
        String path = song.getFilePath();
        return !TextUtils.isEmpty(path) && !path.contains("/Android/data/") && !path.startsWith("/data/");
    }

    /** Since Android 10 a song in shared storage is opened through its content URI, when it has one. */
    public static boolean useContentUri(Song song) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isPublicStorageSong(song)
                && !TextUtils.isEmpty(song.getFileContentUri());
    }
}
