package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSendRedPacketRsp). */
public class SendRedPacketEvent {

    private final MessageClientMessages.ClientSendRedPacketRsp data;

    public SendRedPacketEvent(MessageClientMessages.ClientSendRedPacketRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSendRedPacketRsp getData() {
        return data;
    }
}
