/*
 * Requests one short-video song from the HTTP data source and passes the result to the view on the
 * main thread. Whether the request succeeds, returns nothing or fails, the view is told the page
 * has loaded.
 */
package recommend;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SVideoSongRsp;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/** Fetches a short video music by its source type and id from the server for its page. */
public class SongRecommendPresenterImpl {
    private static final Logger log = Logger.forTag("SongRecommendPresenterImpl");
    private final SongRecommendView view;

    public SongRecommendPresenterImpl(Context context, SongRecommendView view) {
        this.view = view;
        // The presenter registers itself with the view as soon as it is built, so the view can
        // call requestMusicInfo.
        view.setPresenter(this);
    }

    public void requestMusicInfo(int sourceType, int sourceID) {
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The view callbacks on both the success and the error path run on the main thread because
        // of observeOn.
        httpApi.getSmartVideoSongByID(sourceType, sourceID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSongLoaded, e -> {
                    log.error("requestMusicInfo failed: " + e);
                    view.onPageLoaded();
                });
    }

    private void onSongLoaded(SVideoSongRsp rsp) {
        // A null response or a null result skips onSongInfoLoaded, but onPageLoaded still runs, so
        // the page always leaves its loading state.
        if (rsp != null && rsp.getResult() != null) {
            view.onSongInfoLoaded(rsp.getResult());
        }
        view.onPageLoaded();
    }
}
