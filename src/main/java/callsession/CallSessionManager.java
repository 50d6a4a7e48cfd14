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

    /** The running call's id, -1 while there is none. */
    public static long getCurrentCallId() {
        Session session = INSTANCE.currentSession;
        return session == null ? -1 : session.getCallId();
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
        private long callId = -1;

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

        /** The server's id of the call, -1 until it has one. */
        public long getCallId() {
            return callId;
        }

        public int getSessionState() {
            return sessionState;
        }
    }
}
