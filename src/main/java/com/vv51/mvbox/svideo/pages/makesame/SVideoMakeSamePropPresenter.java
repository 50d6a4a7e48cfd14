package com.vv51.mvbox.svideo.pages.makesame;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SVideoMakeSamePropRsp;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import nc0.SongListPresenter;
import nc0.SongListView;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The sticker prop's make-same page: loads the videos made with the prop page by page (by the
 * cursor the last page gave), with the page head's user count, song and prop, and collects or
 * uncollects the prop.
 */
public class SVideoMakeSamePropPresenter implements SongListPresenter {

    private static final Logger LOG = Logger.forClass(SVideoMakeSamePropPresenter.class);

    private final SVideoMakeSameView view;
    private final SongListView listView;
    private final long sourceId;
    private final int sourceType;
    private final long propId;
    private String cursor = "";
    private boolean hasMore = true;
    private boolean loading;
    private final Set<Integer> shownIds = new HashSet<>();

    public SVideoMakeSamePropPresenter(SVideoMakeSameView view, SongListView listView, long sourceId, int sourceType, long propId) {
        this.view = view;
        this.listView = listView;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.propId = propId;
        listView.setPresenter(this);
    }

    private static DataSourceHttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadData(boolean refresh, SongListView listView) {
        if (loading || (!refresh && !hasMore)) {
            return;
        }
        loading = true;
        if (refresh) {
            cursor = "";
        }
        getHttpApi().sVideoMakeSamePropList(propId, sourceId, sourceType, cursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SVideoMakeSamePropRsp>() {
                    @Override
                    public void onNext(SVideoMakeSamePropRsp rsp) {
                        cursor = rsp.getCursor() == null ? "" : rsp.getCursor();
                        hasMore = rsp.isHasMore();
                        if (refresh) {
                            view.showUserCount(rsp.getUserCount());
                            view.onSongLoaded(rsp.getSong(), rsp.getStProp());
                        }
                        List<SmallVideoInfo> videos = rsp.getSmartVideos();
                        listView.showSongList(refresh, videos);
                        listView.setEnableLoadMore(hasMore);
                        listView.onPageLoaded(refresh, hasMore, videos);
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                        listView.finishRefreshOrLoad(refresh);
                        listView.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error(e, "loadData propId=" + propId);
                        loading = false;
                        listView.finishRefreshOrLoad(refresh);
                        if (refresh) {
                            listView.showEmptyState();
                        }
                        listView.onError(e);
                    }
                });
    }

    /** The video at index was reached (in the player opened from the list): the next page loads when it is the last. */
    @Override
    public void loadPage(int index, List<SmallVideoInfo> items) {
        if (items != null && index >= items.size() - 1) {
            loadData(false, listView);
        }
    }

    /** Collects the prop, or uncollects it when it is collected; the head shows the new state with a message. */
    public void collect(NvAsset asset) {
        if (asset == null) {
            return;
        }
        boolean marked = asset.isMarked();
        Observable<Rsp> request = marked ? getHttpApi().cancelSmartVideoStPropFavorite(propId)
                : getHttpApi().setSmartVideoStPropFavorite(propId);
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onNext(Rsp rsp) {
                        asset.setMarked(!marked);
                        view.refreshCollectState(asset, true);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error(e, "collect propId=" + propId);
                    }
                });
    }

    @Override
    public boolean isShown(SmallVideoInfo video) {
        return !shownIds.add(video.getSmartVideoId());
    }

    /** The prop's page has no song of its own to ask for. */
    @Override
    public void requestSongs(String songId, boolean isChorusMV) {
    }
}
