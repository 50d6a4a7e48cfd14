package callsession;

/**
 * The running voice or video call of the chats. The call engine is a stand-in that places and
 * receives no calls, so there is no session until one is started.
 */
public final class CallSessionManager {

    private static final CallSessionManager INSTANCE = new CallSessionManager();

    private Session currentSession;

    private CallSessionManager() {
    }

    public static CallSessionManager getInstance() {
        return INSTANCE;
    }

    /** The running call, null while there is none. */
    public Session getCurrentSession() {
        return currentSession;
    }

    /** Ends the running call; status is the call screen's state when it was left. */
    public void endCall(int status) {
        currentSession = null;
    }

    /** One call: video or voice, its type and its state (4: ended). */
    public static class Session {

        private final boolean video;
        private final int sessionType;
        private int sessionState;

        public Session(boolean video, int sessionType) {
            this.video = video;
            this.sessionType = sessionType;
        }

        public boolean isVideo() {
            return video;
        }

        public int getSessionType() {
            return sessionType;
        }

        public int getSessionState() {
            return sessionState;
        }
    }
}
