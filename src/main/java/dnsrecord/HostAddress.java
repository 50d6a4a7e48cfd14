package dnsrecord;

/**
 * One resolved address of a host.
 */
public class HostAddress {

    public final String ip;

    public HostAddress(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return ip;
    }
}
