package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the UI's small tasks off the main thread. */
public final class TaskExecutor {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        sExecutor.execute(task);
    }
}
