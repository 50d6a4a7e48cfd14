/*
 * Implements queryOriginal: it asks the HTTP data source for a video's original and handles the
 * answer on the main thread. It first hides the loading view, then either shows the play library
 * or hands the view the original with a found flag. Once the activity is finishing, neither the
 * result path nor the error path touches the view.
 */
package com.vv51.mvbox.svideo.pages.lastpage;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.InTimeOriginSmartVideoRsp;

import logging.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import slidingplay.AppInitializer;
import slidingplay.SlidingPageView;

/**
 * The sliding short video page's presenter: asks the server for a video's original
 * (getSmallVideoOriginalVideoData). In the editor case (edit) a found original opens the play
 * library in the editor; otherwise the page is shown the original (or, when none was found, that
 * there is none).
 */
public class AlbumCompileContract implements AppInitializer {
    private static final Logger log = Logger.getLogger(AlbumCompileContract.class);

    private final BaseFragmentActivity activity;
    private final SlidingPageView view;

    public AlbumCompileContract(BaseFragmentActivity activity, SlidingPageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void queryOriginal(long videoId, boolean edit) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getSmallVideoOriginalVideoData(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InTimeOriginSmartVideoRsp>() {
                    @Override
                    public void onNext(InTimeOriginSmartVideoRsp rsp) {
                        // Drops a result that arrives after the activity began finishing, so a
                        // closing screen is not updated.
                        if (activity.isFinishing()) {
                            return;
                        }
                        view.setLoadingVisible(false);
                        // A null response counts as no original found.
                        SmallVideoInfo original = rsp == null ? null : rsp.getSmartVideo();
                        // In the editor case with an original found, only the play library is
                        // shown and onShowOriginal is not called.
                        if (edit && original != null) {
                            view.setPlayLibraryVisible(true);
                        } else {
                            // Here the view always gets a non-null video: the original with true,
                            // or an empty SmallVideoInfo with false. An edit request with no
                            // original also ends here.
                            view.onShowOriginal(original == null ? new SmallVideoInfo() : original, original != null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged with the video id even when the activity is finishing.
                        log.error(e, "queryOriginal " + videoId);
                        if (activity.isFinishing()) {
                            return;
                        }
                        view.setLoadingVisible(false);
                        // An error is shown the same way as a missing original.
                        view.onShowOriginal(new SmallVideoInfo(), false);
                    }
                });
    }
}
