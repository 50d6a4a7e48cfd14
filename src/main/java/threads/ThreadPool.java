/*
 * One shared executor for background work: a cached pool that reuses idle threads and makes new
 * daemon threads named vv-pool as needed, reached through getDefault.
 */
package threads;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The program's shared pool for background work (daemon threads, made as needed). */
public final class ThreadPool implements Executor {

    private static final ThreadPool DEFAULT = new ThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "vv-pool");
        // Daemon threads do not keep the process running.
        t.setDaemon(true);
        return t;
    });

    private ThreadPool() {
    }

    public static ThreadPool getDefault() {
        return DEFAULT;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
