/*
 * Runs a callback on an executor after whatever part of a wait is still left, measured from
 * startTime. A WaitTask pairs a callback with the shared waiter it schedules through.
 */
package app.config;

import com.yandex.metrica.core.api.executors.ICommonExecutor;

import java.util.concurrent.TimeUnit;

public class TimedWaiter {

    public final SecondsClock clock = new SecondsClock();
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis(). While it stays 0, elapsedTime
     * is huge and every delay becomes 0.
     */
    public long startTime;
    public static final long DEFAULT_WAIT_MS = TimeUnit.SECONDS.toMillis(10);

    public void scheduleWait(
            final long waitTime,
            final ICommonExecutor executor,
            final WaitCallback callback
    ) {
        // Only the part of waitTime not yet passed since startTime is still waited for.
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - startTime;
        // Example: waitTime 10000 with startTime 4000 ms ago gives a delay of 6000. If more than
        // 10000 ms have passed, the delay is clamped to 0 and the callback runs at once.
        long delay = Math.max(waitTime - elapsedTime, 0L);

        executor.executeDelayed(
                new Runnable() {
                    @Override public void run() {
                        callback.onWaitFinished();
                    }
                },
                delay
        );
    }

    public static class WaitTask {

        public final WaitCallback callback;
        public final TimedWaiter waiter;
        public boolean finished = false;

        public WaitTask(final Runnable runnable) {
            this.callback = new WaitFinishHandler(this , runnable);
            // Every WaitTask uses the waiter returned by this UtilityConfigManager call rather
            // than its own.
            this.waiter = UtilityConfigManager.Companion.getINSTANCE().getListeners();
        }
    }

    public interface WaitCallback {
        void onWaitFinished();
    }


}
