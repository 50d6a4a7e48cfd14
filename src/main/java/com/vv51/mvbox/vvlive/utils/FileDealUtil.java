package com.vv51.mvbox.vvlive.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/** File helpers: deleting files and folders, checking free space. */
public class FileDealUtil {

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** Whether the external storage has at least the given number of bytes free. */
    public static boolean hasEnoughSpace(long bytes) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= bytes;
    }
}
