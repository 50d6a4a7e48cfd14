package com.vv51.mvbox.util;

import com.vv51.mvbox.concurrent.ThreadName$Base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import threads.NamedThreadFactory;

/** Runs short background jobs of the app on one shared pool of threads. */
public class ThreadUtils {

    private static final ExecutorService sPool =
            Executors.newCachedThreadPool(new NamedThreadFactory(ThreadName$Base.THREAD_POOL_UTIL));

    public static void execute(Runnable runnable) {
        sPool.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        sPool.execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return sPool.submit(runnable);
    }

    /** Cancels the job, interrupting it if it runs; false when it had already ended. */
    public static boolean cancel(Future<?> future) {
        return future.cancel(true);
    }
}
