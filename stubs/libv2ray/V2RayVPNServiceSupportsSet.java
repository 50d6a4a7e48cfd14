/*
 * Stand-in for libv2ray's V2RayVPNServiceSupportsSet (see Libv2ray): what the core asks of the
 * service that runs it. The stand-in core opens no sockets, so it calls none of these.
 */
package libv2ray;

public interface V2RayVPNServiceSupportsSet {

    /** Keeps a socket of the core out of the VPN. */
    boolean protect(long fd);

    /** Sets the service up with the core's parameters. */
    long setup(String parameters);

    /** The core asks the service to stop. */
    long shutdown();
}
