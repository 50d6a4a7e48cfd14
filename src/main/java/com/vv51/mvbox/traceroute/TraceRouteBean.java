package com.vv51.mvbox.traceroute;

/** One hop of a traced route: who answered, at which address, how fast, and whether it did. */
public class TraceRouteBean {
    private final String hostname;
    private final String ip;
    private final long ms;
    private final boolean successful;

    public TraceRouteBean(String hostname, String ip, long ms, boolean successful) {
        this.hostname = hostname;
        this.ip = ip;
        this.ms = ms;
        this.successful = successful;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }

    public long getMs() {
        return ms;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public String toString() {
        return hostname + " (" + ip + ") " + ms + "ms " + (successful ? "ok" : "failed");
    }
}
