package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicStartSongRsp). */
public class MicStartSongEvent {

    private final MessageClientMessages.ClientMicStartSongRsp data;

    public MicStartSongEvent(MessageClientMessages.ClientMicStartSongRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicStartSongRsp getData() {
        return data;
    }
}
