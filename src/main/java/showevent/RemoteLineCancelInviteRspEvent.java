/*
 * Bundles a room-protocol remote-line cancel-invite response with a WaitCancelRespState; the two
 * final references are fixed when the event is built.
 */
package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;
import linkmic.WaitCancelRespState;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineCancelInviteRspEvent {
    private final MessageClientMessages.ClientRemoteLineCancelInviteRsp rsp;
    private final WaitCancelRespState waitCancelRespState;

    /**
     * Nulls are stored as given.
     */
    public RemoteLineCancelInviteRspEvent(MessageClientMessages.ClientRemoteLineCancelInviteRsp rsp, WaitCancelRespState waitCancelRespState) {
        this.rsp = rsp;
        this.waitCancelRespState = waitCancelRespState;
    }
}
