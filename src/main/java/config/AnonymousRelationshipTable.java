package config;

/**
 * What CustomV2rayConfig reads out of the server's core config for the running proxy: the
 * country of its geoip rule, whether domains route directly, and the local HTTP and HTTP-direct
 * inbound ports. Nothing in the tree reads them back yet.
 */
public class AnonymousRelationshipTable {

    public static final AnonymousRelationshipTable instance = new AnonymousRelationshipTable();

    private volatile String geoIpCountry = "";
    private volatile boolean routeOnly;
    private volatile int httpPort;
    private volatile int httpDirectPort;

    public void setGeoIpCountry(String geoIpCountry) {
        this.geoIpCountry = geoIpCountry;
    }

    public void setRouteOnly(boolean routeOnly) {
        this.routeOnly = routeOnly;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setHttpDirectPort(int httpDirectPort) {
        this.httpDirectPort = httpDirectPort;
    }
}
