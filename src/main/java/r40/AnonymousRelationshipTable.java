package r40;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import java.util.List;

/**
 * The host of the album works picker's lists (WorksFragment, MyCollectionAlbumView): how works are
 * added, the works the album already holds, the collected album whose works the collection list
 * shows, and what the lists tell it (the selection changed, a collected album tapped).
 */
public interface AnonymousRelationshipTable {

    /** 1: the works already in the album (getAddedWorks) are shown as added. */
    int getAddType();

    List<WorksInfoBean> getAddedWorks();

    /** The id of the collected album whose works the collection list (view type 3) loads. */
    long getCollectionParam();

    /** The shared selection changed: 0 when a loaded page checked selected works, 1 on a tap. */
    void onSelectionChanged(int from);

    /** A collected album was tapped in the collected albums list. */
    void onCollectionClick(WorkCollectionListBean album);
}
