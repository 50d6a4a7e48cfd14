package dnsrecord;

/**
 * The result of resolving one host: its addresses and when they fall due for resolving again.
 */
public class PlayControlCallback {

    public final String host;

    public final HostAddress[] addresses;

    public final long expireTime;

    public PlayControlCallback(String host, HostAddress[] addresses, long expireTime) {
        this.host = host;
        this.addresses = addresses;
        this.expireTime = expireTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expireTime;
    }
}
