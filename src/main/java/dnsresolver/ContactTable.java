package dnsresolver;

/**
 * The cache of resolve results.
 */
public interface ContactTable {

    void put(String host, dnsrecord.PlayControlCallback result);
}
