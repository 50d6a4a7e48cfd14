/*
 * Resolves hosts through the system's DNS on the caller's thread, keeping each success in results
 * for ten minutes so repeat lookups are answered from memory. Re-resolves asked for through
 * reResolveDomains or notifyDataOverdue run one at a time on a single daemon thread. Every success
 * goes to the manager and then to each registered listener. Every lookup updates counters, which
 * go with per-lookup timings to one report listener shared by all instances.
 */
package dnsresolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import dns.DnsReportListener;
import dnsrecord.HostAddress;

/**
 * The host resolver: resolves through the system's DNS, serves a host's addresses from its last
 * result until that falls due, hands each result to the manager (for the cache) and to the
 * listeners, and reports the counts and results.
 */
public class CareGroupTable implements BeautyShapeItem {

    /** How long a result is served before the host is resolved again. */
    private static final long TTL = 10 * 60 * 1000L;

    /** The type reported for a lookup through the system's DNS. */
    private static final int TYPE_LOCAL_DNS = 0;

    /**
     * Static, so one report listener serves every instance; volatile, so a set from any thread is
     * seen by the resolving threads.
     */
    private static volatile DnsReportListener reportListener;

    private final dnscommon.AnonymousRelationshipTable logger = dnscommon.AnonymousRelationshipTable.getLogger(CareGroupTable.class);
    private final HandlerCallback manager;
    /**
     * Only successful lookups are stored. A failure leaves a host's earlier entry in place, so
     * once that entry has expired the next getHostByName resolves again.
     */
    private final Map<String, dnsrecord.PlayControlCallback> results = new ConcurrentHashMap<>();
    private final List<dnscommon.PlayControlCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single daemon thread: background re-resolves run in order, never in parallel, and do not
     * keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dns-resolve");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Background resolves also bump successCount and failCount, so their sum can exceed
     * requestCount minus cacheCount.
     */
    private final AtomicInteger requestCount = new AtomicInteger();
    private final AtomicInteger successCount = new AtomicInteger();
    private final AtomicInteger failCount = new AtomicInteger();
    private final AtomicInteger cacheCount = new AtomicInteger();

    public CareGroupTable(HandlerCallback manager) {
        this.manager = manager;
    }

    public static void setReportListener(DnsReportListener listener) {
        reportListener = listener;
    }

    @Override
    public HostAddress[] getHostByName(String host) {
        requestCount.incrementAndGet();
        dnsrecord.PlayControlCallback result = results.get(host);
        HostAddress[] addresses;
        // A result is served while now is before expireTime. At exactly expireTime it counts as
        // expired, and the host is looked up again, blocking this thread.
        if (result != null && !result.isExpired()) {
            cacheCount.incrementAndGet();
            addresses = result.addresses;
        } else {
            // On failure this is null, and the caller receives it as is.
            addresses = resolve(host);
        }
        // Counts are reported on every call, cached or not.
        reportCount();
        return addresses;
    }

    @Override
    public void reResolveDomains() {
        // Only hosts already in results are re-resolved, each in its own queued task.
        for (final String host : results.keySet()) {
            executor.execute(() -> resolve(host));
        }
    }

    @Override
    public void addResolveListener(dnscommon.PlayControlCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void notifyDataOverdue(final String host) {
        executor.execute(() -> resolve(host));
    }

    private HostAddress[] resolve(String host) {
        long start = System.currentTimeMillis();
        try {
            InetAddress[] inetAddresses = InetAddress.getAllByName(host);
            HostAddress[] addresses = new HostAddress[inetAddresses.length];
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < inetAddresses.length; i++) {
                addresses[i] = new HostAddress(inetAddresses[i].getHostAddress());
                text.append(addresses[i].ip).append(i + 1 < inetAddresses.length ? "," : "");
            }
            dnsrecord.PlayControlCallback result = new dnsrecord.PlayControlCallback(host, addresses,
                    System.currentTimeMillis() + TTL);
            // Stored before the manager and listeners are told, so a lookup made from their
            // callback already sees the new entry.
            results.put(host, result);
            successCount.incrementAndGet();
            manager.cacheResolveResult(host, result);
            for (dnscommon.PlayControlCallback listener : listeners) {
                listener.onResolved(host, addresses);
            }
            reportResult(System.currentTimeMillis() - start, host, text.toString());
            return addresses;
        } catch (UnknownHostException | SecurityException e) {
            logger.debug("resolve " + host + " failed: " + e);
            failCount.incrementAndGet();
            reportResult(System.currentTimeMillis() - start, host, "");
            return null;
        }
    }

    private void reportCount() {
        // Read once into a local, so the null check and the call see the same listener even if it
        // is swapped meanwhile.
        DnsReportListener listener = reportListener;
        if (listener != null) {
            // The last count, for HTTP DNS, is always 0, as lookups here only go through the
            // system's DNS.
            listener.onResolveCount(requestCount.get(), successCount.get(), failCount.get(), cacheCount.get(), 0);
        }
    }

    private void reportResult(long costTime, String host, String result) {
        DnsReportListener listener = reportListener;
        if (listener != null) {
            listener.onResolveResult(costTime, host, result, TYPE_LOCAL_DNS);
        }
    }
}
