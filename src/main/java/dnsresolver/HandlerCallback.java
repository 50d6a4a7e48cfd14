package dnsresolver;

/**
 * The resolve manager: what the resolution entry, the resolver, the cache and the network receiver
 * call.
 */
public interface HandlerCallback {

    void cacheResolveResult(String host, dnsrecord.PlayControlCallback result);

    dnsrecord.HostAddress[] getHostByName(String host);

    void reResolveDomains();

    void registerNetWorkStateReceiver();

    void onNetWorkChange();

    void addResolveListener(dnscommon.PlayControlCallback resolveListener);

    void notifyResolverDataOverdue(String host);
}
