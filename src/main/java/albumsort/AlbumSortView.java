package albumsort;

/** The album sort page as its presenter sees it. */
public interface AlbumSortView {
    void setPresenter(AlbumSortPresenter presenter);

    void showMessage(String msg);

    /** The works the page submitted are the album's now. */
    void onSuccess();

    /** A request is running (the page shows its loading view). */
    void onVisibilityChanged(boolean isVisible);
}
