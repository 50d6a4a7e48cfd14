package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLineBringToTopRsp). */
public class MicBringToTopEvent {

    private final MessageClientMessages.ClientMicLineBringToTopRsp data;

    public MicBringToTopEvent(MessageClientMessages.ClientMicLineBringToTopRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLineBringToTopRsp getData() {
        return data;
    }
}
