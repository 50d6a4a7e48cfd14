package bg;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicVideoAreaRsp). */
public class MicVideoAreaEvent {

    private final MessageClientMessages.ClientMicVideoAreaRsp data;

    public MicVideoAreaEvent(MessageClientMessages.ClientMicVideoAreaRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicVideoAreaRsp getData() {
        return data;
    }
}
