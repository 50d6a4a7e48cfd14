package videoevent;

/** A click on a short video to be reported by the page (its hash) that shows it. */
public class VideoActionStatEvent {
    private final int pageHash;
    private final String target;
    private final String type;
    private final String action;

    public VideoActionStatEvent(int pageHash, String target, String type, String action) {
        this.pageHash = pageHash;
        this.target = target;
        this.type = type;
        this.action = action;
    }

    public int getPageHash() {
        return pageHash;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
