/*
 * Bundles a room-protocol remote-line match-cancel response with a WaitCancelRespState, both held
 * in final fields that are set only here.
 */
package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;
import linkmic.WaitCancelRespState;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMatchCancelRspEvent {
    private final MessageClientMessages.ClientRemoteLineMatchCancelRsp rsp;
    private final WaitCancelRespState waitCancelRespState;

    /**
     * Arguments are stored unchecked, so a null stays null.
     */
    public RemoteLineMatchCancelRspEvent(MessageClientMessages.ClientRemoteLineMatchCancelRsp rsp, WaitCancelRespState waitCancelRespState) {
        this.rsp = rsp;
        this.waitCancelRespState = waitCancelRespState;
    }
}
