package albumsort;

/** Starts a song album's sort page: its presenter (the works are the ones the page was given). */
public class SongSortLoader {
    private final AlbumSortView view;

    public SongSortLoader(AlbumSortView view) {
        this.view = view;
    }

    public void start() {
        new AlbumSortPresenter(view);
    }
}
