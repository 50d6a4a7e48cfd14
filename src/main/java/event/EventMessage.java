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
}
