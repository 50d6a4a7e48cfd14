package publicdir;

/** The shared-storage folders the app uses. */
public interface AlbumCompilePresenter {

    /** Where videos go. */
    StorageTarget getVideoDirectory();

    /** Where photos and videos saved to the album go. */
    StorageTarget getCameraTarget();

    /** Where exported works go. */
    StorageTarget getExportTarget();
}
