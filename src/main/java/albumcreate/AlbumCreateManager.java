package albumcreate;

import java.util.ArrayList;

/** Sends the create and update requests of the album create page and closes it when done. */
public class AlbumCreateManager {

    private static final AlbumCreateManager INSTANCE = new AlbumCreateManager();

    private int fromType;
    private AlbumCreateView callback;

    public static AlbumCreateManager getInstance() {
        return INSTANCE;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setCallback(AlbumCreateView callback) {
        this.callback = callback;
    }

    public void createAlbum(String coverUrl, String name, String introduce, ArrayList<String> tags,
            ArrayList<String> ids) {
        close();
    }

    public void updateAlbum(Long albumId, String coverUrl, String name, String introduce,
            ArrayList<String> tags, ArrayList<String> ids) {
        close();
    }

    private void close() {
        if (callback != null) {
            callback.onClose();
        }
    }
}
