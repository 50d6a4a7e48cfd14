package scheduling;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * rx schedulers for the app's own executors.
 */
public final class SchedulerFactory {

    private SchedulerFactory() {
    }

    public static Scheduler fromExecutor(Executor executor) {
        return Schedulers.from(executor);
    }
}
