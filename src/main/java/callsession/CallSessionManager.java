package callsession;

import com.vv51.mvbox.repository.entities.VoiceCallReportRsp;

/**
 * The running voice or video call of the chats. A session is the server's report of the call
 * ({@link VoiceCallReportRsp.VoiceCallReportBean}: its type, 2 for video, and state, 4 once ended):
 * the report of a call to this user, or a call this user places (its create answer as
 * VoiceCallCreateRsp.transCreateRspToReportBean converts it). The call engine is a stand-in that
 * carries no media.
 */
public final class CallSessionManager {

    private static final CallSessionManager INSTANCE = new CallSessionManager();

    private VoiceCallReportRsp.VoiceCallReportBean currentSession;

    private CallSessionManager() {
    }

    public static CallSessionManager getInstance() {
        return INSTANCE;
    }

    /** The running call, null while there is none. */
    public VoiceCallReportRsp.VoiceCallReportBean getCurrentSession() {
        return currentSession;
    }

    /** The running call's id (its session id), -1 while there is none. */
    public static long getCurrentCallId() {
        VoiceCallReportRsp.VoiceCallReportBean session = INSTANCE.currentSession;
        return session == null ? -1 : session.getSessionId();
    }

    /** A call the server reports (one to this user, or a later state of the running one) becomes the running call. */
    public VoiceCallReportRsp.VoiceCallReportBean beginCall(VoiceCallReportRsp.VoiceCallReportBean report) {
        currentSession = report;
        return report;
    }

    /** Ends the running call; status is the call screen's state when it was left. */
    public void endCall(int status) {
        currentSession = null;
    }
}
