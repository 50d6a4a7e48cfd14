package chorusplayer;

import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;

import playercontract.ChorusPlayListener;

/** A chorus in progress (not real time): changing the song ends the chorus, so the user confirms it first. */
public class ChorusGroupPlayer extends ChorusPlayer {
    public ChorusGroupPlayer(IKRoomSongPlayerService service, ChorusPlayListener listener) {
        super(service, listener);
    }

    @Override
    public boolean needConfirmSwitch() {
        return true;
    }
}
