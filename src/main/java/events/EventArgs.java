package events;

/**
 * What an event of the program's EventCenter carries; each kind of event extends it with its
 * own fields.
 */
public class EventArgs {

    /** The object the event carries; no kind of event in the tree carries one yet. */
    public Object getData() {
        return null;
    }
}
