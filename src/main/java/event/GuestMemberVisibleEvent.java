package event;

/** Posted on the K-room show bus when the guest seat list is shown or hidden. */
public class GuestMemberVisibleEvent {

    private final boolean visible;

    public GuestMemberVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
