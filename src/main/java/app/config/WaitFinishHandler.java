/*
 * Marks its WaitTask finished before running the wrapped runnable. Because of that flag, a later
 * trySchedule runs the callback at once instead of waiting again.
 */
package app.config;

public class WaitFinishHandler implements TimedWaiter.WaitCallback {

    public final TimedWaiter.WaitTask task;
    public final Runnable runnable;

    public WaitFinishHandler(TimedWaiter.WaitTask task, Runnable runnable) {
        this.task = task;
        this.runnable = runnable;
    }

    @Override
    public void onWaitFinished() {
        task.finished = true;
        runnable.run();
    }
}
