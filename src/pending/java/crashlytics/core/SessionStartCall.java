/*
 * A Callable that calls q_2.a with the stored core and session id and returns null.
 */
package crashlytics.core;

import java.util.concurrent.Callable;

import crashlytics.core.q_2;

public class SessionStartCall implements Callable {
    public final q_2 core;
    public final String sessionId;

    public SessionStartCall(q_2 core, String sessionId) {
        this.core = core;
        this.sessionId = sessionId;
    }

    @Override
    public Object call() {
        q_2.a(this.core, this.sessionId);
        return null;
    }
}
