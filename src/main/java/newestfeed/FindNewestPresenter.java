/*
 * Fetches the newest feed from DataSourceHttpApi in pages of 20 and routes each result to the view
 * callback that matches how the load was started. start and refresh ask for page 1, and loadMore
 * asks for the page after the items counted so far. Every response is observed on the main thread.
 */
package newestfeed;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.FindNewestRsp;

import com.vv51.mvbox.util.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Loads the newest list page by page and hands each page to the view. */
public class FindNewestPresenter implements AnonymousRelationshipTable {
    private static final int PAGE_SIZE = 20;
    private final CareGroupTable view;
    /**
     * Counts the items up to the end of the last successful page. It is set only on success, so a
     * failed loadMore is retried from the same place.
     */
    private int loaded;

    public FindNewestPresenter(CareGroupTable view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        load(0, 0);
    }

    @Override
    public void refresh() {
        load(0, 1);
    }

    @Override
    public void loadMore() {
        load(loaded, 2);
    }

    /** kind: 0 first page, 1 refresh, 2 next page. */
    private void load(final int begin, final int kind) {
        // begin becomes a 1-based page number: loaded 40 gives 40 / 20 + 1 = page 3.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getFindNewestList(begin / PAGE_SIZE + 1, PAGE_SIZE, "") // identifyId: none named (guess)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FindNewestRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        deliver(kind, false, null, false);
                    }

                    @Override
                    public void onNext(FindNewestRsp rsp) {
                        if (rsp != null && !rsp.isSuccess()) {
                            // A server error code: the user reads the reply's message.
                            ToastUtil.showRspError(rsp);
                            deliver(kind, false, null, false);
                            return;
                        }
                        int count = rsp == null || rsp.getSpaceAv() == null ? 0 : rsp.getSpaceAv().size();
                        // A full page means more may follow: 20 items give hasMore true, and 7
                        // give false. A null reply counts as 0 items and is delivered as a success
                        // with hasMore false.
                        loaded = begin + count;
                        deliver(kind, true, rsp, count >= PAGE_SIZE);
                    }
                });
    }

    private void deliver(int kind, boolean succ, FindNewestRsp rsp, boolean hasMore) {
        if (kind == 0) {
            view.onNewestDataLoaded(succ, rsp, hasMore);
        } else if (kind == 1) {
            view.onRefreshData(succ, rsp, hasMore);
        } else {
            view.onLoadMoreData(succ, rsp, hasMore);
        }
    }
}
