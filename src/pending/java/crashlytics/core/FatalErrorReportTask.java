/*
 * When run and core.f() is false, passes the throwable, the thread, the session id from core.e(),
 * the kind "error", the time in seconds and false to core.l.d. Nothing is recorded when that id is
 * null.
 */
package crashlytics.core;

import crashlytics.core.q_2;

public class FatalErrorReportTask implements Runnable {
    public final q_2 core;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public FatalErrorReportTask(q_2 core, long timestamp, Throwable throwable, Thread thread) {
        this.core = core;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        if (!this.core.f()) {
            // Integer division drops the milliseconds: 12999 gives 12.
            long timestampSeconds = this.timestamp / 1000L;
            String previousSessionId = this.core.e();
            if (previousSessionId != null) {
                this.core.l.d(this.throwable, this.thread, previousSessionId, "error", timestampSeconds, false);
            }
        }
    }
}
