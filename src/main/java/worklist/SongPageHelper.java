package worklist;

/**
 * The paging of the work player's song list: whether a page is loading, whether the server has
 * more, and at which end of the list the user dragged (atEdge true: the first song).
 */
public class SongPageHelper {

    private static SongPageHelper instance;

    private Object owner;
    private boolean loading;
    private boolean hasMore = true;
    private boolean atFirst;

    public static synchronized SongPageHelper getInstance() {
        if (instance == null) {
            instance = new SongPageHelper();
        }
        return instance;
    }

    public void register(Object owner) {
        this.owner = owner;
    }

    public void release() {
        owner = null;
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** The user dragged past an end of the list: the first song (true) or the last (false). */
    public void setAtEdge(boolean atFirst) {
        this.atFirst = atFirst;
    }
}
