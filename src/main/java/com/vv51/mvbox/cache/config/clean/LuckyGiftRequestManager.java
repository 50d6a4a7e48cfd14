package com.vv51.mvbox.cache.config.clean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Starts cache clean tasks: immediately on the caller's thread, or on one background thread. */
public final class LuckyGiftRequestManager {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private LuckyGiftRequestManager() {
    }

    public static void startImmediately(MyLoveTable task) {
        task.run();
    }

    public static void startInBackground(MyLoveTable task) {
        BACKGROUND.execute(task);
    }
}
