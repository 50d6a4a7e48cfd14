/*
 * Fetches the talent list in pages of 20 and routes each answer to the view callback that matches
 * how the load began: first page, refresh or next page. The loaded field is the only shared state:
 * each successful reply sets it to that page's offset plus its row count, and loadMore starts from
 * it. Replies are observed on the main thread, so view callbacks run there.
 */
package findtalent;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.FindTalentRsp;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.util.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Loads the talent list page by page (discover style 5) and hands each page to the view. */
public class FindTalentPresenter implements AnonymousRelationshipTable {
    private static final int PAGE_SIZE = 20;
    private final CareGroupTable view;
    /**
     * Offset of the next page; e.g. 20 rows from offset 0 make it 20, then 7 more from 20 make it
     * 27.
     */
    private int loaded;

    public FindTalentPresenter(CareGroupTable view) {
        this.view = view;
        // Registers itself with the view during construction, so the view can reach it from then
        // on.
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
        List<Object> params = new ArrayList<>();
        params.add(begin);
        params.add(PAGE_SIZE);
        params.add(""); // discoverId: no caller names one (guess: none)
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getTalentList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FindTalentRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request keeps loaded as it was, so a later loadMore retries the
                        // same offset.
                        deliver(kind, false, null, false);
                    }

                    @Override
                    public void onNext(FindTalentRsp rsp) {
                        if (rsp != null && !rsp.isSuccess()) {
                            // A server error code: the user reads the reply's message.
                            ToastUtil.showRspError(rsp);
                            deliver(kind, false, null, false);
                            return;
                        }
                        // A null reply counts as success with no rows, which ends paging.
                        int count = rsp == null || rsp.getSpaceAvs() == null ? 0 : rsp.getSpaceAvs().size();
                        loaded = begin + count;
                        // A full page of 20 means another may follow; fewer, e.g. 7, ends paging.
                        deliver(kind, true, rsp, count >= PAGE_SIZE);
                    }
                });
    }

    private void deliver(int kind, boolean succ, FindTalentRsp rsp, boolean hasMore) {
        if (kind == 0) {
            view.onFirstLoadResult(succ, rsp, hasMore);
        } else if (kind == 1) {
            view.onRefreshResult(succ, rsp, hasMore);
        } else {
            view.onLoadMoreResult(succ, rsp, hasMore);
        }
    }
}
