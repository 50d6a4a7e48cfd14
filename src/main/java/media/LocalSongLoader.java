package media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vv51.mvbox.module.Song;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import appcontext.AppContextProvider;
import logging.Logger;

/**
 * Makes a local song's file readable by path: a file path stays where it is (the song's file path
 * becomes its folder, its file name the file's name); a content URI is copied into the app's cache
 * (folder speech_music, under the song's file name). The callback hears on the main thread whether
 * the file can be read.
 */
public final class LocalSongLoader {

    public interface Callback {
        void onLoaded(boolean success);
    }

    private static final Logger logger = Logger.createLogger(LocalSongLoader.class);

    private LocalSongLoader() {
    }

    public static void load(Context context, Song song, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success = prepare(context, song);
            main.post(() -> callback.onLoaded(success));
        }, "LocalSongLoader").start();
    }

    /** The readable file of the local song: its own file, or the cache's copy of its content URI (made by load). */
    public static File getLocalFile(Song song) {
        return getLocalFile(AppContextProvider.getContext(), song);
    }

    private static File getLocalFile(Context context, Song song) {
        String source = song.getFileContentUri();
        if (!TextUtils.isEmpty(source) && !source.startsWith("content:")) {
            return new File(source);
        }
        File folder = new File(context.getCacheDir(), "speech_music");
        String name = TextUtils.isEmpty(song.getFileName()) ? Uri.parse(String.valueOf(source)).getLastPathSegment() : song.getFileName();
        return new File(folder, String.valueOf(name));
    }

    private static boolean prepare(Context context, Song song) {
        String source = song.getFileContentUri();
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        if (!source.startsWith("content:")) {
            File file = new File(source);
            if (!file.canRead()) {
                return false;
            }
            song.setFilePath(file.getParent());
            song.setFileName(file.getName());
            return true;
        }
        File target = getLocalFile(context, song);
        File folder = target.getParentFile();
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
            if (in == null || (!folder.isDirectory() && !folder.mkdirs())) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            logger.error(e, "copy " + source);
            return false;
        }
        song.setFilePath(folder.getAbsolutePath());
        song.setFileName(target.getName());
        return true;
    }
}
