package videoevent;

/** A click on the full screen player to be reported by the page (its hash) that opened it. */
public class FullScreenStatEvent extends VideoActionStatEvent {
    private final String extra;

    public FullScreenStatEvent(int pageHash, String target, String type, String action, String extra) {
        super(pageHash, target, type, action);
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
