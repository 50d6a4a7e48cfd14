package songpage;

/** What a song list presenter is made from: its page, the list's id and whether it is a singer's. */
public class SongPresenterParam {

    private final SongView view;
    private final String requestId;
    private final boolean fromSinger;

    public SongPresenterParam(SongView view, String requestId, boolean fromSinger) {
        this.view = view;
        this.requestId = requestId;
        this.fromSinger = fromSinger;
    }

    public SongView getView() {
        return view;
    }

    /** A singer id for a singer's list, else a category code. */
    public String getRequestId() {
        return requestId;
    }

    public boolean isFromSinger() {
        return fromSinger;
    }
}
