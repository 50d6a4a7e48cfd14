package msgscheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the live room's message threads, so they can be told apart in logs and traces. */
public class ExecutorHook implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "show-message-" + mCount.incrementAndGet());
    }
}
