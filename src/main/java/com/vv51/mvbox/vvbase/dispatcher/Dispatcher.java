/*
 * Hands each Call to a fixed-size pool with an unbounded FIFO queue. maxThreads must be at least
 * 1, or the pool constructor throws IllegalArgumentException.
 */
package com.vv51.mvbox.vvbase.dispatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

/** Runs Calls in the order they come, on up to maxThreads threads at once. */
public class Dispatcher {

    private final ExecutorService mExecutor;

    public Dispatcher(int maxThreads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("dispatcher"));
        // Idle threads exit after 60 seconds, so an unused dispatcher holds no threads.
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    public void enqueue(Call call) {
        mExecutor.execute(call);
    }
}
