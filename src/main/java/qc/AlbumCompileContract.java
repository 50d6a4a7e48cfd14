package qc;

import android.app.Activity;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.bigvideo.IBigVideoPlayService;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import videoplay.VideoItem;

/**
 * The big video detail page's controller, shared by its portrait and landscape pages: the video
 * (from the page's "video" extra, else loaded by its id) and the play service both pages play
 * through.
 */
public class AlbumCompileContract {

    public interface VideoListener {
        void onVideo(VideoDetailRsp.VideoDetail detail, VideoItem item);
    }

    private final Logger log = Logger.getLogger(AlbumCompileContract.class);
    private VideoItem videoItem;
    private IBigVideoPlayService playService;

    /** Hands the page's video (its "video" extra, else the video of that id) to the listener once it is known. */
    public void load(Activity activity, long videoId, VideoListener listener) {
        VideoDetailRsp.VideoDetail detail = (VideoDetailRsp.VideoDetail) activity.getIntent().getSerializableExtra("video");
        if (detail != null) {
            onDetail(detail, listener);
            return;
        }
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getVideoDetail(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoDetailRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getVideoDetail " + e);
                    }

                    @Override
                    public void onNext(VideoDetailRsp rsp) {
                        if (rsp.isSuccess() && rsp.getVideoDetail() != null && !activity.isFinishing()) {
                            onDetail(rsp.getVideoDetail(), listener);
                        }
                    }
                });
    }

    private void onDetail(VideoDetailRsp.VideoDetail detail, VideoListener listener) {
        videoItem = new VideoItem(detail);
        listener.onVideo(detail, videoItem);
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public IBigVideoPlayService getPlayService() {
        return playService;
    }

    public void setPlayService(IBigVideoPlayService playService) {
        this.playService = playService;
    }
}
