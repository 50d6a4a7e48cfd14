package nc0;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.SmartVideoPageRsp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A make-same page's videos loaded page by page, each page asked for by the cursor the last one
 * gave (the first page by none); the subclass asks for a page and puts the first page's head on
 * its page.
 */
public abstract class CursorVideoListPresenter<R extends SmartVideoPageRsp> implements SongListPresenter {

    protected final Logger log = Logger.forClass(getClass());
    protected final SongListView listView;
    private final Set<Integer> shownIds = new HashSet<>();
    private String cursor = "";
    private boolean hasMore = true;
    private boolean loading;

    protected CursorVideoListPresenter(SongListView listView) {
        this.listView = listView;
    }

    protected static DataSourceHttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /** The page after cursor ("" the first). */
    protected abstract Observable<R> requestPage(String cursor);

    /** The first page came: the page's head from it. */
    protected void onFirstPage(R rsp) {
    }

    /** The first page failed. */
    protected void onFirstPageFailed() {
    }

    @Override
    public void loadData(boolean refresh, SongListView view) {
        if (loading || (!refresh && !hasMore)) {
            return;
        }
        loading = true;
        if (refresh) {
            cursor = "";
        }
        requestPage(cursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onPage(rsp, refresh), e -> onFailed(e, refresh), () -> {
                    loading = false;
                    listView.finishRefreshOrLoad(refresh);
                    listView.onCompleted();
                });
    }

    private void onPage(R rsp, boolean refresh) {
        cursor = rsp.getCursor() == null ? "" : rsp.getCursor();
        hasMore = rsp.isHasMore();
        if (refresh) {
            onFirstPage(rsp);
        }
        List<SmallVideoInfo> videos = rsp.getSmartVideos();
        listView.showSongList(refresh, videos);
        listView.setEnableLoadMore(hasMore);
        listView.onPageLoaded(refresh, hasMore, videos);
    }

    private void onFailed(Throwable e, boolean refresh) {
        log.error(e, "loadData cursor=" + cursor);
        loading = false;
        listView.finishRefreshOrLoad(refresh);
        if (refresh) {
            onFirstPageFailed();
            listView.showEmptyState();
        }
        listView.onError(e);
    }

    /** The video at index was reached (in the player opened from the list): the next page loads when it is the last. */
    @Override
    public void loadPage(int index, List<SmallVideoInfo> items) {
        if (items != null && index >= items.size() - 1) {
            loadData(false, listView);
        }
    }

    @Override
    public boolean isShown(SmallVideoInfo video) {
        return !shownIds.add(video.getSmartVideoId());
    }
}
