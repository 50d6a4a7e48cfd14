package ns;

/** The VPN's traffic so far (bytes), posted on the event bus; VpnActivity uploads it with the log. */
public class TrafficStatEvent {

    private final long traffic;

    public TrafficStatEvent(long traffic) {
        this.traffic = traffic;
    }

    public long getTraffic() {
        return traffic;
    }
}
