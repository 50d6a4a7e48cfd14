/*
 * Queues each received log message as a LogWriteCall through core.e_5.b, stamped with the
 * milliseconds elapsed since its controller was constructed.
 */
package crashlytics.core;

import java.util.Objects;

import crashlytics.core.q_2;

public final class CrashLogListener implements m9.a_2 {
    public final CrashlyticsController controller;

    @Override
    public final void a(String message) {
        CrashlyticsController crashlyticsController = this.controller;
        Objects.requireNonNull(crashlyticsController);
        // startTime is set in the controller's constructor, so a message arriving 1500 ms later
        // carries 1500.
        long elapsed = System.currentTimeMillis() - crashlyticsController.startTime;
        q_2 core = crashlyticsController.core;
        core.e_5.b(new LogWriteCall(core, elapsed, message));
    }

    public CrashLogListener(CrashlyticsController controller) {
        this.controller = controller;
    }
}
