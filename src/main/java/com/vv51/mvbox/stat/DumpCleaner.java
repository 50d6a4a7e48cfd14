package com.vv51.mvbox.stat;

import java.util.Map;

import logging.Logger;

/**
 * Crash-time helpers of MyCrashHandler: the live threads and their stacks for the report, the
 * crash text kept for the next start, and what is dropped on an OutOfMemoryError.
 */
public final class DumpCleaner {

    private static final Logger logger = Logger.create(DumpCleaner.class);
    private static volatile String sLastCrashInfo;

    private DumpCleaner() {
    }

    public static String getThreadCount() {
        return String.valueOf(Thread.activeCount());
    }

    /** Name and top frame of each live thread, one a line. */
    public static String getThreadTrack() {
        StringBuilder track = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = entry.getValue();
            track.append(entry.getKey().getName()).append(": ")
                    .append(stack.length > 0 ? stack[0].toString() : "").append('\n');
        }
        return track.toString();
    }

    /** Frees what the runtime can give back before the crash report is built. */
    public static void onOutOfMemory() {
        System.gc();
    }

    public static void saveCrashInfo(String crashInfo) {
        sLastCrashInfo = crashInfo;
        logger.error(crashInfo);
    }

    public static String getLastCrashInfo() {
        return sLastCrashInfo;
    }

    /** Deletes the empty dumps (nothing to upload) of the dump folder (SdCardConfigNames.Dirs.dumpDir). */
    public static void clean(android.content.Context context) {
        java.io.File root = context.getExternalFilesDir(null);
        java.io.File[] files = new java.io.File(root != null ? root : context.getFilesDir(), "dump").listFiles();
        if (files != null) {
            for (java.io.File file : files) {
                if (file.isFile() && file.length() == 0) {
                    file.delete();
                }
            }
        }
    }
}
