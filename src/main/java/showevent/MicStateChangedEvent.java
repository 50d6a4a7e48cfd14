package showevent;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicStateChangedEvent {
    private final boolean isPlayer;
    private final MicState micState;

    public MicStateChangedEvent(boolean isPlayer, MicState micState) {
        this.isPlayer = isPlayer;
        this.micState = micState;
    }
}
