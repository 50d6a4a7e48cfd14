/*
 * Runs a traceroute over a list of hosts on one background thread. It starts the system ping once
 * per hop, raises the time to live from 1 to 30, and parses ping's output. trace walks the hosts
 * in order through traceHost, which resolves each host to an IP, records one TraceRouteBean per
 * hop and stops at the hop whose reply comes from the target itself. Every result is posted
 * through the main-thread Handler to each registered listener: onTrace and onTraceProgress per
 * hop; onTraceTimeOut then onTraceComplete, or onTraceError, per host; and onAllTraceFinished once
 * after the last host.
 */
package nettrace;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.traceroute.TraceRouteBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traces the route to hosts, one after the other, with the system ping and a growing time to live
 * (up to 30 hops): each hop that answers is reported, a host is done when it answers itself. The
 * default targets are the program's own servers from Conf.
 */
public final class TraceManager {
    private static final int MAX_HOPS = 30;
    /**
     * Matches a hop's reply line such as "From <address>" or "from <name> (<ip>)". Group 1 holds
     * the name or address up to a space or colon, and group 2 holds the parenthesized IP when one
     * is printed.
     */
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^ :]+)(?: \\(([0-9a-fA-F.:]+)\\))?");
    /**
     * Matches an echo reply line ("bytes from ..."), which ping prints only when the target itself
     * answered; its groups are as in FROM.
     */
    private static final Pattern REACHED = Pattern.compile("bytes from ([^ :]+)(?: \\(([0-9a-fA-F.:]+)\\))?");
    private static final TraceManager INSTANCE = new TraceManager();

    /**
     * Copy-on-write, so the main thread can iterate while listeners are added or removed from
     * other threads; each dispatch sees a snapshot.
     */
    private final List<TraceListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public void addListener(TraceListener listener) {
        // A listener already registered is not added again, so it is not called twice for one
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TraceListener listener) {
        listeners.remove(listener);
    }

    public void traceDefault() {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        trace(new String[]{hostOf(conf.getCdnFileDomainName()), hostOf(conf.getImageDomain())});
    }

    /**
     * Each call starts its own thread, so two calls trace in parallel and their callbacks
     * interleave on the main thread. An empty array posts only onAllTraceFinished.
     */
    public void trace(String[] urls) {
        new Thread(() -> {
            for (int i = 0; i < urls.length; i++) {
                traceHost(urls[i], i, urls.length);
            }
            main.post(() -> {
                for (TraceListener l : listeners) {
                    l.onAllTraceFinished(urls);
                }
            });
        }, "TraceManager").start();
    }

    private static String hostOf(String url) {
        String host = url == null ? null : Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        return host == null ? url : host;
    }

    private void traceHost(String url, int index, int count) {
        String host = hostOf(url);
        String ip = null;
        List<TraceRouteBean> hops = new ArrayList<>();
        try {
            // A host that does not resolve throws here, so no hop is tried and only onTraceError
            // is posted for this url; the loop in trace still goes on to the next host.
            ip = InetAddress.getByName(host).getHostAddress();
            for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                long start = System.currentTimeMillis();
                // Sends one echo request (-c 1), waits at most 2 seconds (-W 2) and sets the time
                // to live to ttl (-t), so the router ttl hops away is the one that replies.
                Process ping = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "2", "-t", String.valueOf(ttl), ip});
                TraceRouteBean hop = null;
                boolean reached = false;
                try (BufferedReader in = new BufferedReader(new InputStreamReader(ping.getInputStream()))) {
                    String line;
                    // Stops at the first line that matches either pattern; continue skips lines
                    // that match neither.
                    while ((line = in.readLine()) != null && hop == null) {
                        Matcher m = REACHED.matcher(line);
                        // REACHED is tried first because an echo reply line also contains "from"
                        // and would otherwise match FROM without setting reached.
                        if (m.find()) {
                            reached = true;
                        } else {
                            m = FROM.matcher(line);
                            if (!m.find()) {
                                continue;
                            }
                        }
                        // Prefers the parenthesized IP; when ping printed only an address, group 1
                        // already holds it.
                        String hopIp = m.group(2) != null ? m.group(2) : m.group(1);
                        hop = new TraceRouteBean(m.group(1), hopIp, System.currentTimeMillis() - start, true);
                    }
                }
                ping.destroy();
                if (hop == null) {
                    // With no matching line before the output ends, the hop is recorded as "*" and
                    // marked unsuccessful.
                    hop = new TraceRouteBean("*", "*", System.currentTimeMillis() - start, false);
                }
                hops.add(hop);
                TraceRouteBean reported = hop;
                // Progress is a percentage over all hosts: each host owns an equal share, filled
                // by ttl/30. With 2 hosts, index 1 and ttl 15: (1 + 0.5) * 100 / 2 = 75. A host
                // reached early never fills its share.
                float progress = (index + (float) ttl / MAX_HOPS) * 100f / count;
                main.post(() -> {
                    for (TraceListener l : listeners) {
                        l.onTrace(url, reported);
                        l.onTraceProgress(progress);
                    }
                });
                // The break comes after the report, so the target's own hop is both posted and
                // kept in hops.
                if (reached) {
                    break;
                }
            }
            // When the last recorded hop went unanswered, a timeout is posted before
            // onTraceComplete; both go through the same Handler, so listeners see them in that
            // order.
            if (hops.isEmpty() || !hops.get(hops.size() - 1).isSuccessful()) {
                String lastIp = ip;
                Throwable t = new java.net.SocketTimeoutException(host);
                main.post(() -> {
                    for (TraceListener l : listeners) {
                        l.onTraceTimeOut(url, lastIp, t);
                    }
                });
            }
            main.post(() -> {
                for (TraceListener l : listeners) {
                    l.onTraceComplete(url, hops);
                }
            });
        } catch (Exception e) {
            // ip is still null when resolution itself failed.
            String failedIp = ip;
            main.post(() -> {
                for (TraceListener l : listeners) {
                    l.onTraceError(url, failedIp, e);
                }
            });
        }
    }
}
