package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientCloseRoomRsp). */
public class CloseRoomEvent {

    private final MessageClientMessages.ClientCloseRoomRsp data;

    public CloseRoomEvent(MessageClientMessages.ClientCloseRoomRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientCloseRoomRsp getData() {
        return data;
    }
}
