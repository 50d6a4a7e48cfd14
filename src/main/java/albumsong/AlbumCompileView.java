package albumsong;

/** A tab of the song album's add page that follows the page's add style (1 one at a time, 2 batch). */
public interface AlbumCompileView {
    void setAddStyle(int addStyle);
}
