/*
 * Runs the space work search against the http data source and pushes each page into the
 * ContactTable view. The search box's search(keyword) always restarts at page 1. search(first,
 * keyWord) also serves the next page, which depends on the pageNo left by the last successful
 * page. Only one request is live at a time, because each new search unsubscribes the previous one.
 */
package spacework;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.HighLightDynamic;
import com.vv51.mvbox.util.StringUtils;

import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import searchui.SearchPresenter;

/**
 * The space work search: a user's works matching the keyword by DataSourceHttpApi's
 * `getSearchSpaceWorksInfo`, 100 a page. The search box's search starts over; its cancel closes the page.
 */
public class HandlerCallback implements CareGroupTable, SearchPresenter {

    private static final Logger LOG = Logger.create(HandlerCallback.class);
    private static final int PAGE_SIZE = 100;

    private final ContactTable view;
    private final String userId;
    private int pageNo;
    private Subscription running;

    public HandlerCallback(BaseFragmentActivity activity, ContactTable view, String userId) {
        this.view = view;
        this.userId = userId;
        view.setPresenter(this);
    }

    @Override
    public void search(String keyword) {
        search(true, keyword);
    }

    @Override
    public void cancel() {
        view.finishActivity();
    }

    @Override
    public void search(boolean first, String keyWord) {
        // An empty keyword sends no request; the view is only told there is nothing more to load.
        if (StringUtils.isEmpty(keyWord)) {
            view.finishLoad(false);
            return;
        }
        // Unsubscribing drops the pending result, so a page for an older keyword cannot land after
        // a newer one.
        if (running != null) {
            running.unsubscribe();
        }
        if (first) {
            view.hideNoResult();
            view.showLoading(true);
        }
        // After pages 1 and 2 have loaded, pageNo is 2 and a non-first call asks for page 3; a
        // first call always asks for page 1.
        int page = first ? 1 : pageNo + 1;
        running = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getSearchSpaceWorksInfo(userId, keyWord, page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HighLightDynamic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("space work search failed: " + e);
                        view.showLoading(false);
                        view.finishLoad(false);
                    }

                    @Override
                    public void onNext(List<HighLightDynamic> list) {
                        // pageNo moves only when a page arrives, so after a failure the next call
                        // asks for the same page again.
                        pageNo = page;
                        // A first page goes to the view as clear, and any later page as append.
                        view.showSearchResult(first, !first, keyWord, list);
                    }
                });
    }
}
