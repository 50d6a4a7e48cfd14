package category;

/** Loads a music-box category's songs, a page at a time. */
public interface CategoryPresenter {

    /** The first page when refresh, else the next one. */
    void requestSongs(boolean refresh);
}
