package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientShareRoomRsp). */
public class ShareRoomEvent {

    private final MessageClientMessages.ClientShareRoomRsp data;

    public ShareRoomEvent(MessageClientMessages.ClientShareRoomRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientShareRoomRsp getData() {
        return data;
    }
}
