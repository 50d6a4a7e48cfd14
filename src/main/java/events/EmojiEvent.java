package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientEmojiRsp). */
public class EmojiEvent {

    private final MessageClientMessages.ClientEmojiRsp data;

    public EmojiEvent(MessageClientMessages.ClientEmojiRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientEmojiRsp getData() {
        return data;
    }
}
