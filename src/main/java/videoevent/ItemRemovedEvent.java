package videoevent;

/** A video was removed (deleted) from a video page: the page's adapter id. */
public class ItemRemovedEvent {
    private final int position;

    public ItemRemovedEvent(int position) {
        this.position = position;
    }

    /** The adapter id of the page whose current video went. */
    public int getPosition() {
        return position;
    }
}
