package songpage;

/** Loads a music-box song list page's songs, a page at a time. */
public interface SongPresenter {

    /** The first page when refresh, else the next one. */
    void requestSongs(boolean refresh);

    /** The singer's photos (only a singer's list has them). */
    void requestSingerPhotos();
}
