package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientShareRoomRsp). */
public class ShareRoomEvent {

    private final MessageClientMessages.ClientShareRoomRsp data;

    /** Posted when the user shares the room, before the server answers (no data). */
    public ShareRoomEvent() {
        this(null);
    }

    public ShareRoomEvent(MessageClientMessages.ClientShareRoomRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientShareRoomRsp getData() {
        return data;
    }
}
