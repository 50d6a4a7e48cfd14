package albumadd;

import android.util.LongSparseArray;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;

import java.util.List;
import java.util.Map;

import albumsong.EventListener;

/**
 * The page that adds works to an album (BaseAlbumAddActivity), as its tabs see it: the works in the
 * album with the ones added so far, their ids, the changes not yet sent and the add position.
 */
public interface AlbumItemHost {
    /** The changes not yet sent, by work id (a work added or taken off). */
    Map<Long, AlbumItem> getNewItemMap();

    LongSparseArray<Boolean> getAddedFlags();

    LongSparseArray<Boolean> getSelectedFlags();

    /** Where added works go: 1 the head of the album, 2 its tail. */
    int getSortType();

    void onItemCountChanged(int count);

    /** A work of tab type was checked or unchecked at position; the callback hears the row to redraw. */
    void onItemChecked(AlbumItem item, boolean isSelect, int type, int position, EventListener callback);

    /** The album's works with the ones added on the page. */
    List<AlbumItem> getAddedItems();
}
