/*
 * Repeating timer that fires on the main looper. The constructor starts it at once, and each
 * timeout calls the ITimerEvent, then queues the next one after mSleepTime while the timer is
 * still running. pause and stop discard the handler; restart builds a fresh SHandler and starts a
 * full new interval.
 */
package com.vv51.mvbox.vvbase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class GTimer {

    private SHandler _handler;
    private boolean mPause = true;
    private long mSleepTime = 0l;
    private ITimerEvent mTimerEvent;

    private final int MSG_TIMEOUT = 1001;

    /**
     * Clears every pending message first so that only one timeout stays queued. If onTimeout
     * pauses the timer, running() is false and nothing is rescheduled on the nulled handler.
     */
    private final Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                _handler.removeCallbacksAndMessages(null);
                if (null != mTimerEvent) {
                    mTimerEvent.onTimeout();
                }
                if (running()) {
                    _handler.sendEmptyMessageDelayed(MSG_TIMEOUT, mSleepTime);
                }
            }
            return true;
        }
    };

    public GTimer(long time) {
        mSleepTime = time;
        restart();
    }

    public void pause() {
        mPause = true;
        if (null != _handler) {
            _handler.destroy();
        }
        _handler = null;
    }

    public void restart() {
        if (null != _handler) {
            _handler.destroy();
        }
        mPause = false;
        _handler = new SHandler(Looper.getMainLooper(), mCallback);
        _handler.sendEmptyMessageDelayed(MSG_TIMEOUT, mSleepTime);
    }

    public boolean running() {
        return !mPause;
    }

    /**
     * Takes effect from the next scheduling; a timeout already queued keeps its old delay.
     */
    public void setTime(long time) {
        mSleepTime = time;
    }

    public void setTimerEvent(ITimerEvent event) {
        mTimerEvent = event;
    }

    public void stop() {
        pause();
    }

    public static interface ITimerEvent {
        public void onTimeout();
    }

}
