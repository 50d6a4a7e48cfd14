/*
 * Loads one short video by id from the HTTP data source and updates the page's view on the main
 * thread. loadVideo first shows the loading background. A reply then either hands the video to the
 * view, or shows the deleted state when the reply or its video is null. A request error is logged
 * and shows the no-network view. Each outcome hides the loading background first.
 */
package videolist;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SmallVideoSingleRsp;

import logging.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the server for one short video (getSmartVideoSingleData) and shows it; an answer without
 * the video shows it as deleted, a failed request the no-network view.
 */
public class SingleVideoPresenterImpl implements SingleVideoPresenter {
    private static final Logger log = Logger.getLogger(SingleVideoPresenterImpl.class);

    private final SingleVideoView view;

    public SingleVideoPresenterImpl(SingleVideoView view) {
        this.view = view;
    }

    @Override
    public void loadVideo(long videoId) {
        view.showLoadingBg(true);
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getSmartVideoSingleData(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmallVideoSingleRsp>() {
                    @Override
                    public void onNext(SmallVideoSingleRsp rsp) {
                        view.showLoadingBg(false);
                        // A successful reply without a video counts as deleted, not as a network
                        // failure. showNoNet is not called on this path, so a no-network view left
                        // by an earlier failure stays as it was.
                        if (rsp == null || rsp.getSmartVideo() == null) {
                            view.showDeleted();
                        } else {
                            view.showNoNet(false);
                            view.onVideoLoaded(rsp.getSmartVideo());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "loadVideo " + videoId);
                        view.showLoadingBg(false);
                        view.showNoNet(true);
                    }
                });
    }
}
