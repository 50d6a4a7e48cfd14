package com.vv51.mvbox.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown of the given length on the main thread: onTick at each interval with the time left,
 * then onFinish; cancel stops it. start returns the timer itself; isFinished while it is not counting.
 */
public abstract class SmsCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;
    private boolean cancelled;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish();
                return;
            }
            onTick(left);
            handler.postDelayed(this, Math.min(left, countDownInterval));
        }
    };

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized SmsCountDownTimer start() {
        cancelled = false;
        running = true;
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeCallbacks(tick);
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Not counting down: never started, cancelled or run out. */
    public synchronized boolean isFinished() {
        return !running;
    }
}
