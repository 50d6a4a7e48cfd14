/*
 * Writes one message with its timestamp through core.i.b.e, skipping the write when core.f() is
 * true, and returns null as the Callable's result.
 */
package crashlytics.core;

import java.util.concurrent.Callable;

import crashlytics.core.q_2;

public class LogWriteCall implements Callable {
    public final q_2 core;
    public final long timestamp;
    public final String message;

    public LogWriteCall(q_2 core, long timestamp, String message) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public Object call() {
        if (!this.core.f()) {
            o9.c_2 logFileManager = this.core.i;
            long time = this.timestamp;
            String text = this.message;
            logFileManager.b.e(time, text);
        }
        return null;
    }
}
