package logfile;

/**
 * Switch of the file logger: on between start() at application start and stop() at forced exit.
 */
public final class Logger {

    private static volatile boolean sStarted;

    private Logger() {
    }

    public static void start() {
        sStarted = true;
    }

    public static void stop() {
        sStarted = false;
    }

    public static boolean isStarted() {
        return sStarted;
    }
}
