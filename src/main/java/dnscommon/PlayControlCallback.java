package dnscommon;

import dnsrecord.HostAddress;

/**
 * Listener of the resolver: told each time a host has been resolved.
 */
public interface PlayControlCallback {

    void onResolved(String host, HostAddress[] addresses);
}
