package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicChallengeEnd). */
public class MicChallengeEndEvent {

    private final MessageClientNotifys.ClientNotifyMicChallengeEnd data;

    public MicChallengeEndEvent(MessageClientNotifys.ClientNotifyMicChallengeEnd data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicChallengeEnd getData() {
        return data;
    }
}
