package showevent;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class TopOneEvent {
    private final long userId;

    public TopOneEvent(long userId) {
        this.userId = userId;
    }
}
