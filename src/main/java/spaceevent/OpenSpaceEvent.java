package spaceevent;

/** Asks the short video page (its hash) to open the author's space. */
public class OpenSpaceEvent {
    private final int pageHash;

    public OpenSpaceEvent(int pageHash) {
        this.pageHash = pageHash;
    }

    public int getPageHash() {
        return pageHash;
    }
}
