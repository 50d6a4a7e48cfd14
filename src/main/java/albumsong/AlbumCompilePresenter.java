package albumsong;

/** A tab of the song album's add page that shows the album's works again after a search changed them. */
public interface AlbumCompilePresenter {
    void refreshData();
}
