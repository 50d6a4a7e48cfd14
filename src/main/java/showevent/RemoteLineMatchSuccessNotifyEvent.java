/*
 * Pairs a room-protocol remote-line match-success notification with a RemoteLineMatchState, so
 * both travel in one object.
 */
package showevent;

import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineMatchState;
import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMatchSuccessNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineMatchSuccessNotify rsp;
    private final RemoteLineMatchState matchState;

    /**
     * Both references are kept as given, without copies or null checks.
     */
    public RemoteLineMatchSuccessNotifyEvent(MessageClientNotifys.ClientRemoteLineMatchSuccessNotify rsp, RemoteLineMatchState matchState) {
        this.rsp = rsp;
        this.matchState = matchState;
    }
}
