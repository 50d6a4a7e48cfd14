package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicChallengeStart). */
public class MicChallengeStartEvent {

    private final MessageClientNotifys.ClientNotifyMicChallengeStart data;

    public MicChallengeStartEvent(MessageClientNotifys.ClientNotifyMicChallengeStart data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicChallengeStart getData() {
        return data;
    }
}
