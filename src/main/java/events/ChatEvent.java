package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientChatRsp). */
public class ChatEvent {

    private final MessageClientMessages.ClientChatRsp data;

    public ChatEvent(MessageClientMessages.ClientChatRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientChatRsp getData() {
        return data;
    }
}
