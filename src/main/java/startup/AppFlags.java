package startup;

/**
 * Process-wide launch flags shared by WelcomeActivity and MyCrashHandler.
 */
public final class AppFlags {

    /** Whether this run is the first launch after install; set once services start. */
    public static volatile boolean firstLaunch;

    /** Raised while the launch-error dialog is shown after a crash on the welcome screen. */
    public static volatile boolean launchErrorShowing;

    /** Raised while a launch crash report is being sent; the crash handler waits for it. */
    public static volatile boolean reportPending;

    /** The main process's uid and pid, recorded by VVApplication.onCreate. */
    public static volatile int uid;
    public static volatile int pid;

    private AppFlags() {
    }
}
