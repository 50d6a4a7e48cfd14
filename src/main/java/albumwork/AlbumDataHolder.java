package albumwork;

import java.util.List;

/** Hands an album's works from a page to the sort page it opens (too many for an intent). */
public class AlbumDataHolder {
    private static final AlbumDataHolder INSTANCE = new AlbumDataHolder();

    private List<Object> data;
    private long collectionId;

    public static AlbumDataHolder getInstance() {
        return INSTANCE;
    }

    public void setData(List<Object> data, long collectionId) {
        this.data = data;
        this.collectionId = collectionId;
    }

    public List<Object> getData() {
        return data;
    }

    public void clear() {
        data = null;
        collectionId = 0;
    }
}
