/*
 * Loads the interest list from the HTTP data source in pages of twenty and hands each result to
 * the view on the main thread. start, refresh and loadMore all go through load with a kind, and
 * deliver turns that kind into the matching view callback. The one state shared between calls is
 * loaded, the number of rows fetched so far, which sets where the next page begins.
 */
package interestlist;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.FindInterestRsp;

import com.vv51.mvbox.util.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Loads the interest list page by page and hands each page to the view. */
public class FindInterestPresenterImpl implements FindInterestPresenter {
    private static final int PAGE_SIZE = 20;
    private final FindInterestView view;
    /**
     * Set only when a reply is taken as success, so a failed load leaves the next page where it
     * was.
     */
    private int loaded;

    public FindInterestPresenterImpl(FindInterestView view) {
        this.view = view;
        // The presenter registers itself with the view as it is built, so the view holds it before
        // any load is asked for.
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
        // Continues after what is loaded: with 40 rows loaded, begin 40 asks for page 40 / 20 + 1
        // = 3.
        load(loaded, 2);
    }

    /** kind: 0 first page, 1 refresh, 2 next page. */
    private void load(final int begin, final int kind) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getInterestDataList(begin / PAGE_SIZE + 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FindInterestRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        deliver(kind, false, null, false);
                    }

                    @Override
                    public void onNext(FindInterestRsp rsp) {
                        if (rsp != null && !rsp.isSuccess()) {
                            // A server error code: the user reads the reply's message.
                            ToastUtil.showRspError(rsp);
                            deliver(kind, false, null, false);
                            return;
                        }
                        // A null reply or a missing list counts as zero rows but is still
                        // delivered as success; a page shorter than 20 rows means there are no
                        // more pages.
                        int count = rsp == null || rsp.getResult() == null || rsp.getResult().getDataList() == null ? 0 : rsp.getResult().getDataList().size();
                        loaded = begin + count;
                        deliver(kind, true, rsp, count >= PAGE_SIZE);
                    }
                });
    }

    private void deliver(int kind, boolean succ, FindInterestRsp rsp, boolean hasMore) {
        if (kind == 0) {
            view.onFirstPageResult(succ, rsp, hasMore);
        } else if (kind == 1) {
            view.onRefreshResult(succ, rsp, hasMore);
        } else {
            view.onLoadMoreResult(succ, rsp, hasMore);
        }
    }
}
