package chorusplayer;

import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;

import playercontract.ChorusPlayListener;

/** A real-time chorus in progress: a chorus as ChorusGroupPlayer (changing the song is confirmed first). */
public class ChorusRealTimePlayer extends ChorusGroupPlayer {
    public ChorusRealTimePlayer(IKRoomSongPlayerService service, ChorusPlayListener listener) {
        super(service, listener);
    }
}
