/*
 * Runs a callback repeatedly on the main looper. startDelay schedules it, each run invokes the
 * callback and reschedules, and release stops the cycle.
 */
package com.vv51.mvbox.selfview.autosharelive;

import android.os.Looper;

import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import rx.functions.Action1;

public class DelayRequestRunnable implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(DelayRequestRunnable.class);
    private final SHandler mHandler = new SHandler(Looper.getMainLooper());

    /**
     * The interval passed to postDelayed for every scheduled run.
     */
    public static final int DELAY_REQUEST = 60_000;
    private Action1<Void> mReturnFunc;

    public void release() {
        LOGGER.debug("release");
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        if (mReturnFunc != null) {
            mReturnFunc.call(null);
        }
        // Rescheduling after the callback keeps the cycle going without an outside call.
        startDelay();
    }

    public void setCallback(Action1<Void> callback) {
        this.mReturnFunc = callback;
    }

    public void startDelay() {
        LOGGER.debug("startDelay");
        // Removing first keeps at most one run pending, however often startDelay is called.
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, DELAY_REQUEST);
    }
}
