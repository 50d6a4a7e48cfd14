package linkmic;

/**
 * Whether a cancel request (of a line or a remote line invite) waits for the room server's
 * response; posted with the cancel responses. Nothing of it is read yet, so it holds no state.
 */
public class WaitCancelRespState {
    public void reset() {
    }
}
