package com.vv51.mvbox.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the services' start-up work off the main thread, one task at a time. */
public class TaskExecutor {

    private static final TaskExecutor sInstance = new TaskExecutor();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "service-task"));

    public static TaskExecutor getInstance() {
        return sInstance;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
