package chorusplayer;

import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;

import playercontract.ChorusPlayListener;

/** A user on a video mic seat singing alone: a song is changed at once. */
public class SingleChorusPlayer extends ChorusPlayer {
    public SingleChorusPlayer(IKRoomSongPlayerService service, ChorusPlayListener listener) {
        super(service, listener);
    }
}
