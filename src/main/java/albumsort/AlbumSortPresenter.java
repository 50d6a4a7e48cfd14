/*
 * Sends a sort page's works to the server as the album's new content. submit takes each item's
 * select id in list order, shows the view's loading state and calls sortAlbumWorks. On the main
 * thread it then hides loading and reports either success or the server's message; a network error
 * shows a generic failure text. The constructor registers the presenter with its view. release
 * cancels the request and drops the view, so a result that arrives later is ignored.
 */
package albumsort;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The album sort page's presenter: the works the page keeps, in its order, are the album's works
 * by sortAlbumWorks (a work left out is taken off the album).
 */
public class AlbumSortPresenter {
    private final Logger logger = Logger.createLogger(getClass());
    private AlbumSortView view;
    private Subscription running;

    public AlbumSortPresenter(AlbumSortView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** A row was dragged: the new order goes with the next submit (no request of its own). */
    public void moveItem(List<? extends AlbumItem> items, int fromPos) {
        // Only logs the move; the items' current order is read at submit.
        logger.info("moveItem " + fromPos + " of " + items.size());
    }

    public void submit(long collectionId, List<? extends AlbumItem> items) {
        ArrayList<String> ids = new ArrayList<>();
        for (AlbumItem item : items) {
            ids.add(item.getSelectId());
        }
        view.onVisibilityChanged(true);
        running = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).sortAlbumWorks(collectionId, ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // After release the view is null, so the response is dropped without touching
                    // the page.
                    if (view == null) {
                        return;
                    }
                    view.onVisibilityChanged(false);
                    if (rsp.isSuccess()) {
                        view.onSuccess();
                    } else {
                        // On a response that is not a success, the server's own message text is
                        // shown.
                        view.showMessage(rsp.getToatMsg());
                    }
                }, e -> {
                    logger.error(e, "sortAlbumWorks");
                    if (view != null) {
                        view.onVisibilityChanged(false);
                        view.showMessage(ResourceUtil.getString(R.string.http_network_failure));
                    }
                });
    }

    public void release() {
        if (running != null) {
            running.unsubscribe();
        }
        view = null;
    }
}
