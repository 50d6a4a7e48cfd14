package albumsong;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the album and its works to the album add page (set before it starts, read when it opens,
 * cleared when it closes): the list is too big for the Intent.
 */
public class AlbumSelectionCache {
    private static final AlbumSelectionCache INSTANCE = new AlbumSelectionCache();

    private long albumId;
    private List<AlbumItem> items;

    public static AlbumSelectionCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setItems(List<AlbumItem> items, long albumId) {
        this.items = items == null ? null : new ArrayList<>(items);
        this.albumId = albumId;
    }

    public synchronized long getAlbumId() {
        return albumId;
    }

    public synchronized List<AlbumItem> getItems() {
        return items;
    }

    public synchronized void clear() {
        items = null;
        albumId = 0;
    }
}
