package recordui;

/** The record screen's play session: when it began (reset when a record screen starts). */
public final class PlayerSession {

    private static final PlayerSession INSTANCE = new PlayerSession();

    private long startTime;

    public static PlayerSession getInstance() {
        return INSTANCE;
    }

    public void reset() {
        startTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }
}
