/*
 * Drives a SongListView from paged song sheet requests. loadSongs turns an offset into a page
 * number and subscribes on the main thread; onSongs or the error handler then ends the loading
 * state and sets whether more can load. One subscription is kept at a time.
 */
package songsheet;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SongSheetInfoRsp;

import logging.Logger;
import musicrecommend.SongListView;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a song sheet's songs page by page (getSongSheetInfoList) into its page: the sheet's name,
 * intro and cover with the first page, then each page's songs.
 */
public class SongSheetPresenter {
    private final Logger log = Logger.getLogger(getClass());
    private final SongListView view;
    /**
     * The request in flight or the last one; loadSongs reads it to keep pages from overlapping.
     */
    private Subscription subscription;

    public SongSheetPresenter(Context context, SongListView view) {
        this.view = view;
    }

    /** offset: the songs loaded so far; count: the page's size; reset: the first page again. */
    public void loadSongs(long songSheetId, int offset, int count, boolean reset) {
        // A running request blocks a load-more, but a reset cancels it so the first page always
        // comes.
        if (subscription != null && !subscription.isUnsubscribed()) {
            if (!reset) {
                return;
            }
            subscription.unsubscribe();
        }
        // Pages count from 1: offset 40 with count 20 gives page 3; a count of 0 or less falls
        // back to page 1 instead of dividing by zero.
        int page = reset || count <= 0 ? 1 : offset / count + 1;
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        subscription = httpApi.getSongSheetInfoList(songSheetId, page, count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onSongs(rsp, reset), e -> {
                    log.error("loadSongs " + songSheetId + ": " + e);
                    view.finishLoading(reset);
                    // After a failure load-more stays enabled, so a later scroll asks for the page
                    // again.
                    view.setEnableLoadMore(true);
                });
    }

    private void onSongs(SongSheetInfoRsp rsp, boolean reset) {
        view.finishLoading(reset);
        SongSheetInfoRsp.SongSheetinfo info = rsp == null ? null : rsp.getResult();
        // A null body or result ends paging.
        if (info == null) {
            view.setEnableLoadMore(false);
            return;
        }
        // The header fields are set only with the first page.
        if (reset) {
            view.setTitle(info.getName());
            view.showSubtitle(info.getDescription());
            view.updateCover(info.getCover());
        }
        view.showSongSheet(info, reset);
        // A hasMore of 0 turns load-more off; any other value keeps it on.
        view.setEnableLoadMore(info.getHasMore() != 0);
    }
}
