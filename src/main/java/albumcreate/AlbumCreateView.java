package albumcreate;

/** The album create page as the create manager sees it: closed when the request is done. */
public interface AlbumCreateView {
    void onClose();
}
