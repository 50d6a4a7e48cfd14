package screenevent;

/** A K-room event KShowMaster posts on the show bus when the clear-screen mode changes. */
public class ClearScreenEvent {
}
