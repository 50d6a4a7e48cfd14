package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSingScoreRsp). */
public class SingScoreEvent {

    private final MessageClientMessages.ClientSingScoreRsp data;

    public SingScoreEvent(MessageClientMessages.ClientSingScoreRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSingScoreRsp getData() {
        return data;
    }
}
