package showevent;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicTypeChangedEvent {
    private final MicState micState;

    public MicTypeChangedEvent(MicState micState) {
        this.micState = micState;
    }
}
