package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicStopSongRsp). */
public class MicStopSongEvent {

    private final MessageClientMessages.ClientMicStopSongRsp data;

    public MicStopSongEvent(MessageClientMessages.ClientMicStopSongRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicStopSongRsp getData() {
        return data;
    }
}
