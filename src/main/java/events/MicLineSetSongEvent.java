package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLineSetSongRsp). */
public class MicLineSetSongEvent {

    private final MessageClientMessages.ClientMicLineSetSongRsp data;

    public MicLineSetSongEvent(MessageClientMessages.ClientMicLineSetSongRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLineSetSongRsp getData() {
        return data;
    }
}
