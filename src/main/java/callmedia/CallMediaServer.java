package callmedia;

import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;

/**
 * The media stream of a call (a plain stand-in for the call engine): it keeps the push stream's
 * state, no media is sent.
 */
public final class CallMediaServer {

    private static final CallMediaServer INSTANCE = new CallMediaServer();

    private KRoomMediaServer.State state = KRoomMediaServer.State.IDLE;

    private CallMediaServer() {
    }

    public static CallMediaServer getInstance() {
        return INSTANCE;
    }

    public KRoomMediaServer.State getState() {
        return state;
    }

    public void stopPushStream() {
        state = KRoomMediaServer.State.STOP;
    }

    public void startPushStream(int sessionType) {
        state = KRoomMediaServer.State.START;
    }
}
