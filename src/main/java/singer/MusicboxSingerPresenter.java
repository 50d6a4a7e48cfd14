package singer;

/** Loads the singer page's lists, a page at a time, and the singer's photos. */
public interface MusicboxSingerPresenter {

    /** Tab indexes of the page's lists. */
    int PAGE_SONGS = 0;
    int PAGE_ALBUMS = 1;
    int PAGE_VIDEOS = 2;

    void requestPhotos();

    /** The first page of the singer's songs when refresh, else the next one. */
    void requestSongs(boolean refresh);

    /** The first page of the singer's albums when refresh, else the next one. */
    void requestAlbums(boolean refresh);

    /** The first page of the singer's videos (MVs) when refresh, else the next one. */
    void requestVideos(boolean refresh);
}
