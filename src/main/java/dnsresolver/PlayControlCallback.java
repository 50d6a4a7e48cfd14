/*
 * Stores each host's latest result. On one daemon timer thread shared by all instances, it
 * schedules a call to the manager's notifyResolverDataOverdue for when that result's expireTime
 * arrives. A new put for the same host replaces the pending call.
 */
package dnsresolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The cache of resolve results: keeps each host's latest result and, when it expires, tells the
 * manager that the host's data is overdue.
 */
public class PlayControlCallback implements ContactTable {

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "dns-cache");
        thread.setDaemon(true);
        return thread;
    });

    private final HandlerCallback manager;
    private final Map<String, dnsrecord.PlayControlCallback> results = new ConcurrentHashMap<>();
    private final Map<String, ScheduledFuture<?>> expiries = new ConcurrentHashMap<>();

    public PlayControlCallback(HandlerCallback manager) {
        this.manager = manager;
    }

    @Override
    public void put(final String host, dnsrecord.PlayControlCallback result) {
        results.put(host, result);
        ScheduledFuture<?> old = expiries.put(host, TIMER.schedule(() -> {
            expiries.remove(host);
            manager.notifyResolverDataOverdue(host);
        }, Math.max(0, result.expireTime - System.currentTimeMillis()), TimeUnit.MILLISECONDS));
        // Cancelled without interrupting, so a call already running still completes.
        if (old != null) {
            old.cancel(false);
        }
    }
}
