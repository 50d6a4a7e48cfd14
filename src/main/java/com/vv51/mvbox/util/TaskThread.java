package com.vv51.mvbox.util;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A worker thread that runs the tasks posted to it one after another, in the order posted.
 */
public class TaskThread extends Thread {

    private final LinkedBlockingQueue<Runnable> mTasks = new LinkedBlockingQueue<>();
    private volatile boolean mRunning = true;

    public void post(Runnable task) {
        mTasks.offer(task);
    }

    /** Drops the tasks that have not started yet. */
    public void clearTasks() {
        mTasks.clear();
    }

    /** Stops the thread after the running task; the tasks still waiting are dropped. */
    public void shutdown() {
        mRunning = false;
        mTasks.clear();
        interrupt();
    }

    @Override
    public void run() {
        while (mRunning) {
            Runnable task;
            try {
                task = mTasks.take();
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }
    }
}
