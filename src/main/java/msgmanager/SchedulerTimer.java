package msgmanager;

/**
 * The room's common timer thread: it ticks once a second until the pool is shut down; nothing is
 * hung on it yet.
 */
public class SchedulerTimer implements Runnable {
    private static final long TICK_MILLIS = 1000;

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(TICK_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
