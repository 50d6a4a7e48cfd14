package chorusplayer;

import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;

import playercontract.ChorusPlayListener;

/** A guest on the mic (or a listener) playing songs: a song is changed at once. */
public class GuestMicChorusPlayer extends ChorusPlayer {
    public GuestMicChorusPlayer(IKRoomSongPlayerService service, ChorusPlayListener listener) {
        super(service, listener);
    }
}
