/*
 * Returns a Boolean. If the file from core.c.c() exists, it is deleted and the result is true.
 * Otherwise the result is true only when core.e() gives a non-null id for which core.j.d returns
 * true.
 */
package crashlytics.core;

import java.util.concurrent.Callable;

import crashlytics.core.q_2;

public class PendingSessionCheckCall implements Callable {
    public final CrashlyticsController controller;

    public PendingSessionCheckCall(CrashlyticsController controller) {
        this.controller = controller;
    }

    @Override
    public Object call() {
        q_2 core = this.controller.core;
        boolean exists = core.c.c().exists();
        boolean pending = true;
        if (!exists) {
            String previousSessionId = core.e();
            if (previousSessionId == null || !core.j.d(previousSessionId)) {
                pending = false;
            }
        } else {
            core.c.c().delete();
        }
        return pending;
    }
}
