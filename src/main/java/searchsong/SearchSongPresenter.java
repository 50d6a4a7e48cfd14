/*
 * Connects a SearchHeadFragment to a SearchResultFragment: start registers search as the head's
 * listener, so start must be called before keywords can arrive. Each keyword requests page 1 with
 * up to 20 songs, and the result reaches showSongs on the main thread. Failures are logged
 * together with the source and shown as a network toast.
 */
package searchsong;

import android.app.Activity;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The song search page: a keyword from the head is searched in the song library (the first page of
 * the server's song search) and the songs found fill the result list.
 */
public class SearchSongPresenter {
    private static final Logger log = Logger.create(SearchSongPresenter.class);
    private static final int PAGE_SIZE = 20;

    private final Activity activity;
    private final SearchHeadFragment headView;
    private final SearchResultFragment resultView;
    /**
     * Used only in the failure log, to tell which caller ran the search.
     */
    private final String source;

    public SearchSongPresenter(Activity activity, SearchHeadFragment headView, SearchResultFragment resultView, String source) {
        this.activity = activity;
        this.headView = headView;
        this.resultView = resultView;
        this.source = source;
    }

    public void start() {
        headView.setSearchListener(this::search);
    }

    public void search(String keyword) {
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        httpApi.getSearchListRsp(keyword, 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultView::showSongs, error -> {
                    log.error("search %s from %s failed: %s", keyword, source, error);
                    // No toast once the activity is finishing; the failure is still logged.
                    if (!activity.isFinishing()) {
                        ToastUtil2.showToast(com.vv51.mvbox.R.string.http_network_failure);
                    }
                });
    }
}
