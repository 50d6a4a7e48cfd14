package sh0;

/** The photo selector page as the V-pian pages' import of the picked pictures drives it. */
public interface AlbumListAdapter {
    void showImportProgress(int count);

    void dismissImportProgress();

    void onImportError();

    void showSdCardFullDialog();

    void onSelectionFinished();
}
