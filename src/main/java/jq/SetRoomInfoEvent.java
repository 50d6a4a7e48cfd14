package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSetRoomInfoRsp). */
public class SetRoomInfoEvent {

    private final MessageClientMessages.ClientSetRoomInfoRsp data;

    public SetRoomInfoEvent(MessageClientMessages.ClientSetRoomInfoRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSetRoomInfoRsp getData() {
        return data;
    }
}
