package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientRecvRedPacketRsp). */
public class RecvRedPacketEvent {

    private final MessageClientMessages.ClientRecvRedPacketRsp data;

    public RecvRedPacketEvent(MessageClientMessages.ClientRecvRedPacketRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientRecvRedPacketRsp getData() {
        return data;
    }
}
