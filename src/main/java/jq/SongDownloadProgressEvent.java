package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSongDownloadProgressRsp). */
public class SongDownloadProgressEvent {

    private final MessageClientMessages.ClientSongDownloadProgressRsp data;

    public SongDownloadProgressEvent(MessageClientMessages.ClientSongDownloadProgressRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSongDownloadProgressRsp getData() {
        return data;
    }
}
