package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of a pool after what they work for (a ThreadName constant, whose toString is
 * the module-prefixed name), numbered in the order the pool makes them.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String mName;
    private final AtomicInteger mCount = new AtomicInteger();

    public NamedThreadFactory() {
        this("pool");
    }

    public NamedThreadFactory(Object name) {
        mName = String.valueOf(name);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, mName + "-" + mCount.incrementAndGet());
    }
}
