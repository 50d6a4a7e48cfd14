package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicUpdateTokenRsp). */
public class MicTokenUpdateEvent {

    private final MessageClientMessages.ClientMicUpdateTokenRsp data;

    public MicTokenUpdateEvent(MessageClientMessages.ClientMicUpdateTokenRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicUpdateTokenRsp getData() {
        return data;
    }
}
