package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicStatesEvent {
    private final MessageClientNotifys.ClientNotifyMicStates rsp;

    public MicStatesEvent(MessageClientNotifys.ClientNotifyMicStates rsp) {
        this.rsp = rsp;
    }
}
