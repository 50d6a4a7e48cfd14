package com.vv51.mvbox.db2;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import appcontext.AppContextProvider;
import logging.Logger;

/**
 * DaoBnService's database worker: one thread that opens the social database and runs the submitted
 * tasks on it in order. A task that waited longer than its wait limit (timeoutMills above 0) is
 * not run and answers the value given for that case.
 */
public class HandlerCallback {

    private static final Logger logger = Logger.create(HandlerCallback.class);
    private static final String DB_NAME = "social.db";

    /** One piece of work on the open database. */
    public interface DbTask<T> {
        T run(SQLiteDatabase db);
    }

    private final CareGroupTable operationTracker;
    private final AtomicInteger openCursorCount;
    private HandlerThread thread;
    private Handler handler;
    private SQLiteDatabase db;
    private volatile boolean closed;

    public HandlerCallback(CareGroupTable operationTracker, AtomicInteger openCursorCount) {
        this.operationTracker = operationTracker;
        this.openCursorCount = openCursorCount;
        startWork();
    }

    public synchronized void startWork() {
        thread = new HandlerThread("DaoBnService");
        thread.start();
        handler = new Handler(thread.getLooper());
        closed = false;
    }

    public boolean isStopped() {
        return thread == null || !thread.isAlive();
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Queues the task; null once the worker is closed or stopped.
     */
    public synchronized <T> FutureTask<T> submit(DbTask<T> task, T timeoutReturn, int timeoutMills) {
        if (closed || isStopped()) {
            return null;
        }
        final long submitTime = System.currentTimeMillis();
        FutureTask<T> future = new FutureTask<>(() -> {
            if (timeoutMills > 0 && System.currentTimeMillis() - submitTime > timeoutMills) {
                logger.info("task waited over " + timeoutMills + " ms, not run");
                return timeoutReturn;
            }
            try {
                return task.run(openDatabase());
            } catch (RuntimeException e) {
                logger.error("task failed, cursors open " + openCursorCount.get() + ", last operations " + operationTracker.getRecords());
                throw e;
            }
        });
        handler.post(future);
        return future;
    }

    /**
     * Closes the database on the worker after the tasks queued before, stops the worker, then calls
     * back (callback may be null).
     */
    public synchronized void close(DaoBnService.CloseCallback callback) {
        if (closed || isStopped()) {
            closed = true;
            if (callback != null) {
                callback.onClose();
            }
            return;
        }
        closed = true;
        final HandlerThread worker = thread;
        handler.post(() -> {
            if (db != null && db.isOpen()) {
                db.close();
            }
            db = null;
            worker.quit();
            if (callback != null) {
                callback.onClose();
            }
        });
    }

    private SQLiteDatabase openDatabase() {
        if (db == null || !db.isOpen()) {
            db = AppContextProvider.getContext().openOrCreateDatabase(DB_NAME, 0, null);
        }
        return db;
    }
}
