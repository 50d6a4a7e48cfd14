/*
 * Keeps one shared instance, made on the first getInstance call with that call's Application;
 * later calls return it and ignore their argument. start and stop only flip the started flag.
 */
package screen;

import android.app.Application;

/** The work player's status bar follow-up, started and stopped with the page. */
public class StatusBarHelper {

    private static StatusBarHelper instance;

    private final Application application;
    private boolean started;

    private StatusBarHelper(Application application) {
        this.application = application;
    }

    /**
     * Synchronized so two first calls cannot build two instances.
     */
    public static synchronized StatusBarHelper getInstance(Application application) {
        if (instance == null) {
            instance = new StatusBarHelper(application);
        }
        return instance;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
