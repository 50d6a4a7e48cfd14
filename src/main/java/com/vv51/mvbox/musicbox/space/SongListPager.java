package com.vv51.mvbox.musicbox.space;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Pages of a song list page from the http API: the next page loads unless one is loading or the
 * last came back short of the page size (or failed). Subclasses ask for a page and show it (and
 * may hear of a failure).
 */
public abstract class SongListPager<R> {

    protected final int pageSize;
    private boolean hasMore = true;
    private boolean loading;
    private int generation;

    protected SongListPager(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The request for the next page. */
    protected abstract Observable<R> requestPage(HttpApi api);

    /** Shows a page that came back (on the main thread); returns how many items it had. */
    protected abstract int onPage(R rsp);

    /** Loads the next page, unless one is loading or the last came back short. */
    public void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        final int asked = generation;
        HttpApi api = (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        requestPage(api)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<R>() {
                    @Override
                    public void call(R rsp) {
                        if (asked != generation) {
                            return;
                        }
                        loading = false;
                        hasMore = onPage(rsp) >= pageSize;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (asked != generation) {
                            return;
                        }
                        loading = false;
                        hasMore = false;
                        onFailure(e);
                    }
                });
    }

    /** A page failed (on the main thread); no more pages load until {@link #retry}. */
    protected void onFailure(Throwable e) {
    }

    /** Starts over from the first page: a page still on its way is dropped when it comes. */
    public void reset() {
        generation++;
        loading = false;
        hasMore = true;
    }

    /** Asks again for the page that failed or came back short. */
    public void retry() {
        hasMore = true;
        loadMore();
    }
}
