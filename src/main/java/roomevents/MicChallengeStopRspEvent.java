package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicChallengeStopRsp). */
public class MicChallengeStopRspEvent {

    private final MessageClientMessages.ClientMicChallengeStopRsp data;

    public MicChallengeStopRspEvent(MessageClientMessages.ClientMicChallengeStopRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicChallengeStopRsp getData() {
        return data;
    }
}
