/*
 * Loads pages of songs through the repository's HTTP API, keeps at most one request running, and
 * hands the results to the MusicPageView on the main thread. The constructor sets itself on the
 * page. requestSongs and loadByType convert between an offset and a page number, and load sends an
 * offset for the recommend list. Every answer or failure ends the page's refresh state. A full
 * page turns load-more on and a shorter one turns it off.
 */
package musicrecommend;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.svideo.SVRecordResPreparer;

import logging.Logger;
import musiclist.SongRecommendView;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The songs of a recommend type (getSmartVideoSongListByType), a page of PAGE_SIZE at a time; a
 * page shorter than that is the last one.
 */
public class SongRecommendPresenterImpl implements MusicListPresenter {
    /**
     * The page length asked for, and the threshold onSongs uses to decide whether more pages
     * follow.
     */
    private static final int PAGE_SIZE = 20;
    private final Logger log = Logger.getLogger(getClass());
    private int selectMusicFrom;
    private Subscription subscription;
    private final SongRecommendView pageView;

    public SongRecommendPresenterImpl(Context context, SongRecommendView view) {
        pageView = view;
        // The page receives the presenter while the presenter is still being constructed.
        view.setPresenter(this);
    }

    @Override
    public int getFrom() {
        return selectMusicFrom;
    }

    @Override
    public String getProjectId() {
        return pageView instanceof MusicPageView ? ((MusicPageView) pageView).getProjectId() : null;
    }

    @Override
    public String getSessionId() {
        return pageView instanceof MusicPageView ? ((MusicPageView) pageView).getSessionId() : null;
    }

    @Override
    public void setSelectMusicFrom(int selectMusicFrom) {
        this.selectMusicFrom = selectMusicFrom;
    }

    @Override
    public void requestSongs(MusicPageView view, long type, int offset, boolean refresh) {
        // Example: an offset of 40 gives page 3; a refresh always asks for page 1.
        int page = refresh ? 1 : offset / PAGE_SIZE + 1;
        request(view, refresh, "type " + type, httpApi -> httpApi.getSmartVideoSongListByType(type, page, PAGE_SIZE));
    }

    @Override
    public void loadByType(MusicPageView view, long type, int page, boolean refresh) {
        // Example: page 3 becomes offset 40, and requestSongs turns that back into page 3.
        requestSongs(view, type, refresh ? 0 : (page - 1) * PAGE_SIZE, refresh);
    }

    @Override
    public void load(MusicPageView view, int page, boolean refresh, long[] ids, int featureid, long groupId, int type,
                     SVRecordResPreparer.StartupType startupType) {
        int offset = refresh ? 0 : (page - 1) * PAGE_SIZE;
        request(view, refresh, "recommend", httpApi -> httpApi.getSmartVideoSongRecommandList(PAGE_SIZE, offset, ids,
                featureid, groupId, type, false, startupType));
    }

    private void request(MusicPageView view, boolean refresh, String what,
                         rx.functions.Func1<DataSourceHttpApi, Observable<SVideoSongRecommendRsp>> call) {
        // While a request is running, a next-page request is dropped; a refresh cancels the
        // running one and goes ahead.
        if (subscription != null && !subscription.isUnsubscribed()) {
            if (!refresh) {
                return;
            }
            subscription.unsubscribe();
        }
        if (!refresh) {
            // The footer is shown only for next pages; a refresh uses the page's own refreshing
            // state.
            view.showLoadingFooter();
        }
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // observeOn moves the callbacks onto the main thread for the view. The stored subscription
        // is what the next call checks.
        subscription = call.call(httpApi)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onSongs(view, rsp, refresh), e -> {
                    log.error("requestSongs " + what + ": " + e);
                    // A failure still ends the loading state, and it leaves load-more as it was.
                    view.finishRefreshing(refresh);
                });
    }

    private void onSongs(MusicPageView view, SVideoSongRecommendRsp rsp, boolean refresh) {
        view.finishRefreshing(refresh);
        // A null answer or null result counts as zero songs.
        int count = rsp == null || rsp.getResult() == null ? 0 : rsp.getResult().size();
        if (refresh && count == 0) {
            // Only an empty first page is reported as empty; an empty later page just turns
            // load-more off.
            view.onDataEmpty();
        }
        if (rsp != null && rsp.getResult() != null) {
            view.showRecommendSongs(rsp, refresh);
        }
        // Example: 20 songs keeps load-more on; 7 songs, or an empty answer, turns it off.
        view.setEnalbeLoadMore(count >= PAGE_SIZE);
    }
}
