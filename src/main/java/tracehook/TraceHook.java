package tracehook;

/** Counts the hosts traced since the program started. */
public final class TraceHook {
    private static int tracedHosts;

    private TraceHook() {
    }

    public static synchronized void onHostTraced() {
        tracedHosts++;
    }

    public static synchronized int getTracedHosts() {
        return tracedHosts;
    }
}
