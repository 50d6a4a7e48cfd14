package kc0;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.SVideoSameLocationSameRsp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bc0.AlbumCompilePresenter;
import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The location page's presenter: the videos shot where the page's video was (sameLocationList),
 * page by page by the cursor the last page gave, with the place and its play count on the first
 * page; the videos reported as seen are remembered so each is reported once.
 */
public class BeautyShapeItem implements ContactTable {

    private static final Logger LOG = Logger.forClass(BeautyShapeItem.class);

    private final HandlerCallback view;
    private final long smartVideoId;
    private final Set<Integer> reported = new HashSet<>();
    private String cursor = "";
    private boolean hasMore = true;
    private boolean loading;

    public BeautyShapeItem(Context context, HandlerCallback view, long smartVideoId) {
        this.view = view;
        this.smartVideoId = smartVideoId;
        view.setPresenter(this);
    }

    private static DataSourceHttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadVideos(boolean refresh, AlbumCompilePresenter callback) {
        if (loading || (!refresh && !hasMore)) {
            return;
        }
        loading = true;
        if (refresh) {
            cursor = "";
        }
        getHttpApi().getSameLocationList(smartVideoId, cursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SVideoSameLocationSameRsp>() {
                    @Override
                    public void onNext(SVideoSameLocationSameRsp rsp) {
                        cursor = rsp.getCursor() == null ? "" : rsp.getCursor();
                        hasMore = rsp.isHasMore();
                        if (refresh) {
                            view.showLocation(rsp.getLocation());
                            view.showReadCount(rsp.getReadCount());
                        }
                        view.onVideoListLoaded(refresh, rsp.getSmartVideos());
                        view.setEnableLoadMore(hasMore);
                        callback.onVideoPageLoaded(refresh, hasMore, rsp.getSmartVideos());
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                        view.finishRefreshOrLoad(refresh);
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error(e, "loadVideos smartVideoId=" + smartVideoId);
                        loading = false;
                        view.finishRefreshOrLoad(refresh);
                        if (refresh) {
                            view.showErrorState();
                        }
                        callback.onError(e);
                    }
                });
    }

    /** Redraws the video at position (its state changed, on the video's own page). */
    @Override
    public void refreshItemState(int position, List<SmallVideoInfo> videos) {
        if (videos != null && position >= 0 && position < videos.size()) {
            view.getAdapter().notifyItemChanged(position);
        }
    }

    /** True when the video was reported as seen before; the first time it is remembered and false is returned. */
    @Override
    public boolean hasReported(SmallVideoInfo video) {
        return !reported.add(video.getSmartVideoId());
    }
}
