package dnsresolver;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolving through the system's DNS.
 */
public class HostResolver {

    /** The first address of the host as text, or null when it does not resolve. */
    public static String resolve(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
