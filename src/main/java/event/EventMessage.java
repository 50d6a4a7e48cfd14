package event;

/**
 * A message on the K-room show bus (EventBus): a code saying what happened and the object that
 * goes with it.
 */
public class EventMessage {

    public int what;
    public Object obj;

    public EventMessage() {
    }

    public EventMessage(int what) {
        this.what = what;
    }

    public EventMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    /** A place in the song the room plays (positionX) and a time in it (-1 when none). */
    public static class PositionInfo {
        public final int x;
        public final int y;

        public PositionInfo(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
