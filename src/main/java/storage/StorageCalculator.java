/*
 * Walks the app's data folder recursively on a background daemon thread and logs the total once;
 * start launches that thread, and sizeOf adds up the file lengths.
 */
package storage;

import android.content.Context;

import java.io.File;

import logging.Logger;

/** Measures, on a thread of its own, how much space the app's data folder takes and logs it. */
public final class StorageCalculator {

    private static final Logger LOGGER = Logger.create(StorageCalculator.class);

    private StorageCalculator() {
    }

    public static void start(Context context) {
        File dataDir = context.getFilesDir().getParentFile();
        Thread thread = new Thread(() -> LOGGER.info("app storage " + sizeOf(dataDir) + " bytes"), "StorageCalculator");
        thread.setDaemon(true);
        thread.start();
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles gives null for a plain file or an unreadable folder, so its own length counts
        // instead; an empty folder adds 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
