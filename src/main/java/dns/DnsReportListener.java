package dns;

/**
 * Receives the resolver's statistics: the running counts of lookups, and each lookup's result.
 */
public interface DnsReportListener {

    void onResolveCount(int requestCount, int successCount, int failCount, int cacheCount, int httpDnsCount);

    void onResolveResult(long costTime, String host, String result, int type);
}
