package albumadd;

/** The album add page as its presenter sees it. */
public interface AlbumAddView {
    void setPresenter(AlbumAddPresenter presenter);

    void onLoadingChanged(boolean isLoading);

    void onSuccess();

    void onUpdateFailed(String msg);
}
