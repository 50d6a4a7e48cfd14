package com.vv51.mvbox.db;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** One thread for the chat database work, so reads and writes of messages keep their order. */
public final class ChatSchedulerProvider {

    private static final ChatSchedulerProvider INSTANCE = new ChatSchedulerProvider();

    private final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "chat-db");
        thread.setDaemon(true);
        return thread;
    }));

    private ChatSchedulerProvider() {
    }

    public static ChatSchedulerProvider getInstance() {
        return INSTANCE;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }
}
