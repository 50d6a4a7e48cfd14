package listenevent;

/** Posted on the MessageBus when the just-listen page selects a work. */
public class ListenSongSelectedEvent {

    private final String avid;

    public ListenSongSelectedEvent(String avid) {
        this.avid = avid;
    }

    public String getAvid() {
        return avid;
    }
}
