package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLineSetPositionRsp). */
public class MicLineSetPositionEvent {

    private final MessageClientMessages.ClientMicLineSetPositionRsp data;

    public MicLineSetPositionEvent(MessageClientMessages.ClientMicLineSetPositionRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLineSetPositionRsp getData() {
        return data;
    }
}
