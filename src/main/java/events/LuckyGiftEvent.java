package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientGiftRsp). */
public class LuckyGiftEvent {

    private final MessageClientMessages.ClientGiftRsp data;

    public LuckyGiftEvent(MessageClientMessages.ClientGiftRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientGiftRsp getData() {
        return data;
    }
}
