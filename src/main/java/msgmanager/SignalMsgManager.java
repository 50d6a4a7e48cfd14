/*
 * Runs the registered runnables in ascending priority on each pass, looping on the thread that
 * runs it until stop, the scheduler stopping or an interrupt. One pending flag under mLock merges
 * notifications, so several notifyMessage calls before the loop wakes give a single pass. mStopped
 * starts true, so start must come before run or the loop exits at once.
 */
package msgmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mainscheduler.MainScheduler;
import roommeasure.RoomMeasureMonitor;

/**
 * Runs the room's signal handlers: each added runnable runs, in priority order (lowest first), every
 * time a signal message is announced (notifyMessage), on the pool thread that runs this manager.
 */
public class SignalMsgManager implements Runnable {
    private final MainScheduler mScheduler;
    private final List<Entry> mEntries = new ArrayList<>();
    private final Object mLock = new Object();
    private boolean mPending;
    private volatile boolean mStopped = true;

    private static class Entry {
        final Runnable runnable;
        final int priority;

        Entry(Runnable runnable, int priority) {
            this.runnable = runnable;
            this.priority = priority;
        }
    }

    public SignalMsgManager(MainScheduler scheduler) {
        mScheduler = scheduler;
    }

    public void start() {
        mStopped = false;
    }

    public void stop() {
        mStopped = true;
        notifyMessage();
    }

    public void addRunnable(Runnable runnable, int priority) {
        synchronized (mLock) {
            mEntries.add(new Entry(runnable, priority));
            // Sorted on every add; Collections.sort is stable, so equal priorities keep the order
            // they were added in.
            Collections.sort(mEntries, Comparator.comparingInt(e -> e.priority));
        }
    }

    public void notifyMessage() {
        synchronized (mLock) {
            mPending = true;
            mLock.notifyAll();
        }
    }

    /** How long to wait for a message before the runnables run anyway; 0 waits until told. */
    protected long waitMillis() {
        return 0;
    }

    @Override
    public void run() {
        while (!mStopped && !mScheduler.isStopped() && !Thread.currentThread().isInterrupted()) {
            List<Entry> entries;
            boolean notified;
            synchronized (mLock) {
                try {
                    while (!mPending && !mStopped) {
                        // With waitMillis 0 the inner loop waits until notified and also absorbs
                        // spurious wakeups; a positive value, as in TimerUIMsgManager with 100,
                        // breaks out after one wait, so the runnables run every tick even with no
                        // message.
                        mLock.wait(waitMillis());
                        if (waitMillis() > 0) {
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                }
                notified = mPending;
                mPending = false;
                // Copied under the lock so the runnables run outside it and addRunnable or
                // notifyMessage never block on a long pass.
                entries = new ArrayList<>(mEntries);
            }
            if (mStopped || mScheduler.isStopped()) {
                return;
            }
            // Only real notifications are reported to RoomMeasureMonitor, not passes woken by the
            // timeout.
            if (notified) {
                RoomMeasureMonitor.getInstance().onMessage();
            }
            for (Entry entry : entries) {
                entry.runnable.run();
            }
        }
    }
}
