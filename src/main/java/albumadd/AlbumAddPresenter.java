/*
 * Sends the add page's actions as HTTP calls on the repository's DataSourceHttpApi and reports
 * each result to the view on the main thread. Every request goes through run, which turns loading
 * on and then off, and reports either success or a message. release cancels the last request and
 * drops the view, so answers that arrive later are ignored.
 */
package albumadd;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The album add page's presenter. A whole list (batch add, or the small-video page's works) becomes the
 * album's works: the newly added ones by addAlbumWorks, then all of them in their order by sortAlbumWorks
 * (a work left out is taken off, as on the sort page). A single song is added by addWorkToWorkCollectionNew
 * (its operate type the page's head/tail choice) and taken off by deleteWorksFromWorkCollectionNew.
 */
public class AlbumAddPresenter {
    private final Logger logger = Logger.createLogger(getClass());
    private AlbumAddView view;
    /**
     * The subscription of the request run started most recently; release unsubscribes it.
     */
    private Subscription running;

    public AlbumAddPresenter(AlbumAddView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    /**
     * Collects every item's id in list order as the final order, and the ids of items flagged new
     * as the ones to add. For A (old), B (new), C (new), added is [B, C] and all is [A, B, C].
     * addAlbumWorks runs first, and sortAlbumWorks runs only if it succeeded; otherwise the failed
     * add response is passed on. With nothing new, only the sort is sent.
     */
    public void submit(long albumId, List<? extends AlbumItem> items) {
        ArrayList<String> all = new ArrayList<>();
        ArrayList<String> added = new ArrayList<>();
        for (AlbumItem item : items) {
            all.add(item.getSelectId());
            if (item.isNewAdd()) {
                added.add(item.getSelectId());
            }
        }
        DataSourceHttpApi api = api();
        Observable<Rsp> request = api.sortAlbumWorks(albumId, all);
        if (!added.isEmpty()) {
            request = api.addAlbumWorks(albumId, added)
                    .flatMap(rsp -> rsp.isSuccess() ? api.sortAlbumWorks(albumId, all) : Observable.just(rsp));
        }
        run(request, "submit");
    }

    public void addWorks(long albumId, List<? extends AlbumItem> items) {
        submit(albumId, items);
    }

    public void addWork(long albumId, WorksInfoBean work, int addType) {
        run(api().addWorkToWorkCollectionNew(albumId, work.getSelectId(), addType), "addWork");
    }

    public void removeWork(long albumId, WorksInfoBean work) {
        run(api().deleteWorksFromWorkCollectionNew(albumId, work.getSelectId()), "removeWork");
    }

    private void run(Observable<Rsp> request, String what) {
        // Once released, the presenter starts no request.
        if (view == null) {
            return;
        }
        view.onLoadingChanged(true);
        running = request.observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
            // The view may have been released while the request was in flight.
            if (view == null) {
                return;
            }
            view.onLoadingChanged(false);
            if (rsp != null && rsp.isSuccess()) {
                view.onSuccess();
            } else {
                // A null response counts as a network failure; otherwise the server's own message
                // is shown.
                view.onUpdateFailed(rsp == null ? ResourceUtil.getString(R.string.http_network_failure) : rsp.getToatMsg());
            }
        }, e -> {
            logger.error(e, what);
            if (view != null) {
                view.onLoadingChanged(false);
                view.onUpdateFailed(ResourceUtil.getString(R.string.http_network_failure));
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
