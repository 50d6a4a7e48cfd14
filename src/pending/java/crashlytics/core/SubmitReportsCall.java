/*
 * A Callable that runs CrashlyticsController.initialize with the stored controller and settings
 * and returns the resulting task.
 */
package crashlytics.core;

import java.util.concurrent.Callable;

public class SubmitReportsCall implements Callable {
    public final CrashlyticsController owner;
    public final u9.c_2 settings;

    public SubmitReportsCall(CrashlyticsController owner, u9.c_2 settings) {
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public Object call() {
        return CrashlyticsController.initialize(this.owner, this.settings);
    }
}
