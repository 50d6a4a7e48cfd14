package com.vv51.mvbox.db;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The one thread the local databases are read and written on, as an executor and as an rx
 * Scheduler, so database work runs in order and off the caller's thread.
 */
public class SchedulerHelper {
    private static final SchedulerHelper sInstance = new SchedulerHelper();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "db"));
    private final Scheduler mScheduler = Schedulers.from(mExecutor);

    public static SchedulerHelper getInstance() {
        return sInstance;
    }

    public Scheduler getScheduler() {
        return mScheduler;
    }

    /** For work that waits on I/O besides the database. */
    public Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public void post(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    /** When the application ends: the queued work still runs, nothing new is taken. */
    public static void release() {
        sInstance.mExecutor.shutdown();
    }
}
