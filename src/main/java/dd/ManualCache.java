package dd;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

import gd.AlbumListAdapter;

/**
 * Cache folders the user clears by hand: their size is the bytes of the files under them; clearing
 * deletes those files (the folders stay) on a background thread, reporting the bytes cleared so far
 * and the end on the main thread.
 */
public class ManualCache {
    private final List<File> folders;

    public ManualCache(List<File> folders) {
        this.folders = folders;
    }

    public long getSize() {
        long size = 0;
        for (File folder : folders) {
            size += sizeOf(folder);
        }
        return size;
    }

    public void clear(AlbumListAdapter listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            long[] cleared = new long[1];
            for (File folder : folders) {
                File[] children = folder.listFiles();
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    cleared[0] += delete(child);
                    long progress = cleared[0];
                    main.post(() -> listener.onProgress(progress));
                }
            }
            main.post(listener::onFinish);
        }, "cache-clear").start();
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static long delete(File file) {
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += delete(child);
            }
        }
        long length = file.isFile() ? file.length() : 0;
        if (file.delete()) {
            size += length;
        }
        return size;
    }
}
