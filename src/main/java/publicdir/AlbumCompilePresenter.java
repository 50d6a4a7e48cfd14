package publicdir;

/** The shared-storage folders the app uses. */
public interface AlbumCompilePresenter {

    /** Where videos go. */
    StorageTarget getVideoDirectory();
}
