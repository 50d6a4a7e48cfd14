package d40;

/** What the album page hands its content list: the album and the chosen list order. */
public interface AlbumDataProvider<T> {

    T getData();

    int getCurrentListType();
}
