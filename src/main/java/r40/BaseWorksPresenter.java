/*
 * Base of the picker's works lists. PagedLoader calls the subclass's request for a page and passes
 * the result to onLoaded, which reports it to the view with a has-more flag. It also keeps the
 * collection id a subclass request may read, marks listed works already in the album, and drops
 * works without an id.
 */
package r40;

import android.text.TextUtils;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.Iterator;
import java.util.List;

/**
 * A works list of the album works picker, paged by PagedLoader: a full page means there may be
 * more. Subclasses name the request of a page.
 */
public abstract class BaseWorksPresenter extends PagedLoader<List<WorksInfoBean>> implements WorksPresenter {
    protected final WorksView view;
    protected long collectionId;

    protected BaseWorksPresenter(WorksView view) {
        this.view = view;
    }

    @Override
    protected void onLoaded(boolean refresh, List<WorksInfoBean> works) {
        view.setLoading(false);
        // hasMore is true whenever the page is full, so a last page holding exactly PAGE_SIZE
        // works leads to one more, empty, load.
        view.onWorksLoaded(refresh, works, works.size() >= PAGE_SIZE);
    }

    @Override
    protected void onFirstPageFailed() {
        view.setLoading(true);
    }

    @Override
    public void loadCollectionData(boolean refresh, long collectionId) {
        // Set before loading because a subclass's request reads collectionId.
        this.collectionId = collectionId;
        loadData(refresh);
    }

    @Override
    public void markAddedWorks(List<WorksInfoBean> list, List<WorksInfoBean> addedWorks) {
        if (list == null || addedWorks == null) {
            return;
        }
        for (WorksInfoBean work : list) {
            for (WorksInfoBean added : addedWorks) {
                // Works match by id; the first match marks the work and ends the inner loop.
                if (TextUtils.equals(work.getWorksId(), added.getWorksId())) {
                    work.setAdded(true);
                    break;
                }
            }
        }
    }

    @Override
    public void handleLoadedWorks(List<WorksInfoBean> works) {
        Iterator<WorksInfoBean> it = works.iterator();
        while (it.hasNext()) {
            if (TextUtils.isEmpty(it.next().getWorksId())) {
                // Removes in place, so works must be a mutable list.
                it.remove();
            }
        }
    }
}
