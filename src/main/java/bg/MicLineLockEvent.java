package bg;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLockRsp). */
public class MicLineLockEvent {

    private final MessageClientMessages.ClientMicLockRsp data;

    public MicLineLockEvent(MessageClientMessages.ClientMicLockRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLockRsp getData() {
        return data;
    }
}
