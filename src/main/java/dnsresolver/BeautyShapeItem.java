/*
 * A host resolver's contract: look up addresses, re-resolve, register result listeners, flag
 * overdue hosts.
 */
package dnsresolver;

/**
 * A host resolver.
 */
public interface BeautyShapeItem {

    dnsrecord.HostAddress[] getHostByName(String host);

    void reResolveDomains();

    void addResolveListener(dnscommon.PlayControlCallback listener);

    void notifyDataOverdue(String host);
}
