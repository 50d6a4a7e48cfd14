package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicChallengeOpenRsp). */
public class MicChallengeOpenRspEvent {

    private final MessageClientMessages.ClientMicChallengeOpenRsp data;

    public MicChallengeOpenRspEvent(MessageClientMessages.ClientMicChallengeOpenRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicChallengeOpenRsp getData() {
        return data;
    }
}
