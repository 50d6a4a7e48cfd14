package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSwitchRoomKindRsp). */
public class SwitchRoomKindEvent {

    private final MessageClientMessages.ClientSwitchRoomKindRsp data;

    public SwitchRoomKindEvent(MessageClientMessages.ClientSwitchRoomKindRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSwitchRoomKindRsp getData() {
        return data;
    }
}
