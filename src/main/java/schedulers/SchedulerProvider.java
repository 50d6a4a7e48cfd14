package schedulers;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The rx schedulers the app runs its work on. */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    /** Work off the main thread: files, database, network. */
    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    /** Work on the threads of the given executor (a manager's own pool or single thread). */
    public static Scheduler from(Executor executor) {
        return Schedulers.from(executor);
    }

    public static Scheduler fromExecutor(Executor executor) {
        return Schedulers.from(executor);
    }

    /** Results shown on screen. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }

    /** Stays on the calling thread. */
    public static Scheduler getDefault() {
        return Schedulers.immediate();
    }
}
