/*
 * Runs a WaitTask's callback directly. RequestLimiter uses it when the task's wait has already
 * finished.
 */
package app.config;

public class WaitTaskRunnable implements Runnable {

    public final TimedWaiter.WaitTask task;

    public WaitTaskRunnable(TimedWaiter.WaitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onWaitFinished();
    }
}
