package r40;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.List;

import presenter.OpenGroupPresenterContract;

/** Loads a works list of the album works picker page by page. */
public interface WorksPresenter extends OpenGroupPresenterContract {

    /** refresh: the first page again; else the next one. */
    void loadData(boolean refresh);

    /** The same for the works of a collected album. */
    void loadCollectionData(boolean refresh, long collectionId);

    /** Marks the works of the list that the album already holds (by id) as added. */
    void markAddedWorks(List<WorksInfoBean> list, List<WorksInfoBean> addedWorks);

    /** A loaded page before it is shown: works without an id (nothing to add) are dropped. */
    void handleLoadedWorks(List<WorksInfoBean> works);
}
