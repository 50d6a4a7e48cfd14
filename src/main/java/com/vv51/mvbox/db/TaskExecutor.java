package com.vv51.mvbox.db;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

/**
 * Runs the database work of DBReaderImpl/DBWriterImpl one task at a time on its own thread. Each
 * task carries a name for the log. execute returns at once; call, executeForResult and
 * executeSync wait for the task and return its result (null when it threw).
 */
public class TaskExecutor {

    private static final Logger sLog = Logger.getLogger("TaskExecutor");
    private static TaskExecutor sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "db-task"));

    /** A task run on the caller's thread between begin and end. */
    public static class TaskToken {
        private final String mName;
        private final long mStart;

        TaskToken(String name) {
            mName = name;
            mStart = System.currentTimeMillis();
        }
    }

    public static synchronized TaskExecutor getInstance() {
        if (sInstance == null) {
            sInstance = new TaskExecutor();
        }
        return sInstance;
    }

    /** Stops the executor; queued tasks are dropped. A later getInstance starts a new one. */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.mExecutor.shutdownNow();
            sInstance = null;
        }
    }

    public void execute(Runnable task, String name) {
        mExecutor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                sLog.error(e, name);
            }
        });
    }

    public Object call(Callable<?> task, String name) {
        return executeSync(task, name);
    }

    public <T> T executeForResult(Callable<T> task, String name) {
        return executeSync(task, name);
    }

    public <T> T executeSync(Callable<T> task, String name) {
        try {
            return mExecutor.submit(task).get();
        } catch (Exception e) {
            sLog.error(e, name);
            return null;
        }
    }

    public TaskToken begin(String name) {
        return new TaskToken(name);
    }

    public void end(TaskToken token) {
        sLog.info(token.mName + " took " + (System.currentTimeMillis() - token.mStart) + "ms");
    }
}
