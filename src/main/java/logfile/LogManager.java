package logfile;

/**
 * Owner of the app's log files. The files are written by xlog, which VVApplication closes first;
 * this manager holds no writer of its own, so closing it has nothing left to release.
 */
public final class LogManager {

    private static final LogManager INSTANCE = new LogManager();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void close() {
    }
}
