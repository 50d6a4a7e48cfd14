package monitor;

import android.app.Application;

/** The accelerator application that the main process's monitoring runs for (init by AcceleratorApplication). */
public enum AppMonitor {
    INSTANCE;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
