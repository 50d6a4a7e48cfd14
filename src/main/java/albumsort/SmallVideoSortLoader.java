package albumsort;

/** Starts a small-video album's sort page: its presenter (the videos are the ones the page was given). */
public class SmallVideoSortLoader {
    private final AlbumSortView view;

    public SmallVideoSortLoader(AlbumSortView view) {
        this.view = view;
    }

    public void start() {
        new AlbumSortPresenter(view);
    }
}
