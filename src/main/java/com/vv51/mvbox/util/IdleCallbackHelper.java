package com.vv51.mvbox.util;

import android.os.MessageQueue;

/**
 * Runs a task when a thread's message queue has nothing else to do; the task runs again at each
 * idle moment as long as it returns true, and release stops it.
 */
public class IdleCallbackHelper {

    private MessageQueue mQueue;
    private MessageQueue.IdleHandler mHandler;

    public void runWhenIdle(MessageQueue queue, MessageQueue.IdleHandler handler) {
        release();
        mQueue = queue;
        mHandler = handler;
        queue.addIdleHandler(handler);
    }

    public void release() {
        if (mQueue != null) {
            mQueue.removeIdleHandler(mHandler);
        }
        mQueue = null;
        mHandler = null;
    }
}
