/*
 * Robolectric tests of DnsResolution's lookups and counters. Each test initialises the singleton
 * and attaches a report listener that copies the counters into counts. The tests then check cache
 * hits, failed lookups and re-resolution when the app returns from the background.
 */
package com.draravio.eagle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dns.DnsReportListener;
import dnsrecord.HostAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsResolutionTest {

    /**
     * Latest counters the listener received, in the order request, success, fail, cache; the
     * httpDns count is not kept.
     */
    private final int[] counts = new int[4];

    private DnsResolution start() {
        DnsResolution.init(RuntimeEnvironment.getApplication(), false);
        DnsResolution dns = DnsResolution.getInstance();
        dns.setReportListener(new DnsReportListener() {
            @Override
            public void onResolveCount(int request, int success, int fail, int cache, int httpDns) {
                counts[0] = request;
                counts[1] = success;
                counts[2] = fail;
                counts[3] = cache;
            }

            @Override
            public void onResolveResult(long costTime, String host, String result, int type) {
            }
        });
        return dns;
    }

    @Test
    public void resolvesAHostThenServesItFromTheCache() {
        DnsResolution dns = start();
        assertTrue(!dns.isNotInitialized());

        HostAddress[] first = dns.getHostByName("localhost");
        assertTrue(first.length > 0);
        HostAddress[] second = dns.getHostByName("localhost");

        assertArrayEquals(first, second);
        // Worked case: the first lookup resolves (request 1, success 1) and the second is answered
        // from the cache (request 2, cache 1), with no failures, giving {2, 1, 0, 1}. So the
        // counters arrive as running totals.
        assertArrayEquals(new int[]{2, 1, 0, 1}, counts);
    }

    @Test
    public void anUnknownHostGivesNoAddressAndCountsAsFailed() {
        DnsResolution dns = start();

        // An unresolvable host yields null rather than an empty array.
        assertNull(dns.getHostByName("no-such-host.invalid"));
        assertEquals(1, counts[2]);
    }

    @Test
    public void returningToTheForegroundResolvesKnownHostsAgain() throws Exception {
        DnsResolution dns = start();
        dns.getHostByName("localhost");
        CountDownLatch resolved = new CountDownLatch(1);
        dns.addResolveListener((host, addresses) -> resolved.countDown());

        // A RESUME while the app is already in the foreground must not re-resolve anything, so the
        // latch is still at one.
        dns.update(null, DnsResolution.AppState.RESUME.ordinal());
        assertEquals(1, resolved.getCount());

        dns.update(null, DnsResolution.AppState.GO_BACKGROUND.ordinal());
        assertTrue(dns.isInBackground());
        dns.update(null, DnsResolution.AppState.RESUME.ordinal());

        // Only a RESUME that follows GO_BACKGROUND re-resolves the host looked up earlier. The
        // wait of up to five seconds allows for the listener being called from another thread.
        assertTrue(resolved.await(5, TimeUnit.SECONDS));
        assertTrue(!dns.isInBackground());
    }
}
