package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientBulletScreenRsp). */
public class BulletScreenEvent {

    private final MessageClientMessages.ClientBulletScreenRsp data;

    public BulletScreenEvent(MessageClientMessages.ClientBulletScreenRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientBulletScreenRsp getData() {
        return data;
    }
}
