package musicrecommend;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;

import logging.Logger;
import musiclist.SongRecommendView;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The songs of a recommend type (getSmartVideoSongListByType), a page of PAGE_SIZE at a time; a
 * page shorter than that is the last one.
 */
public class SongRecommendPresenterImpl implements MusicListPresenter {
    private static final int PAGE_SIZE = 20;
    private final Logger log = Logger.getLogger(getClass());
    private int selectMusicFrom;
    private Subscription subscription;

    public SongRecommendPresenterImpl(Context context, SongRecommendView view) {
        view.setPresenter(this);
    }

    @Override
    public void setSelectMusicFrom(int selectMusicFrom) {
        this.selectMusicFrom = selectMusicFrom;
    }

    @Override
    public void requestSongs(MusicPageView view, long type, int offset, boolean refresh) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            if (!refresh) {
                return;
            }
            subscription.unsubscribe();
        }
        if (!refresh) {
            view.showLoadingFooter();
        }
        int page = refresh ? 1 : offset / PAGE_SIZE + 1;
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        subscription = httpApi.getSmartVideoSongListByType(type, page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onSongs(view, rsp, refresh), e -> {
                    log.error("requestSongs type " + type + ": " + e);
                    view.finishRefreshing(refresh);
                });
    }

    private void onSongs(MusicPageView view, SVideoSongRecommendRsp rsp, boolean refresh) {
        view.finishRefreshing(refresh);
        int count = rsp == null || rsp.getResult() == null ? 0 : rsp.getResult().size();
        if (refresh && count == 0) {
            view.onDataEmpty();
        }
        if (rsp != null && rsp.getResult() != null) {
            view.showRecommendSongs(rsp, refresh);
        }
        view.setEnalbeLoadMore(count >= PAGE_SIZE);
    }
}
