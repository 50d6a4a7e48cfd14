/*
 * The Runnable form of SubmitReportsCall: it runs CrashlyticsController.initialize with the stored
 * controller and settings and discards the returned task.
 */
package crashlytics.core;

public class SubmitReportsTask implements Runnable {
    public final CrashlyticsController controller;
    public final u9.c_2 settings;

    public SubmitReportsTask(CrashlyticsController controller, u9.c_2 settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public void run() {
        CrashlyticsController.initialize(this.controller, this.settings);
    }
}
