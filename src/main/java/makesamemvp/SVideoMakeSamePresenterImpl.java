package makesamemvp;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.repository.entities.http.SVideoMakeSameRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongCollectRsp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import nc0.SongListView;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The song's make-same page: loads the videos made with the song page by page (by the cursor the
 * last page gave), with the song on the first page; collects or uncollects the song; asks for the
 * song itself to sing it.
 */
public class SVideoMakeSamePresenterImpl implements SVideoMakeSamePresenter {

    private static final Logger LOG = Logger.forClass(SVideoMakeSamePresenterImpl.class);

    private final SongListView listView;
    private final SVideoMakeSameView view;
    private final long sourceId;
    private final int sourceType;
    private final Set<Integer> shownIds = new HashSet<>();
    private String cursor = "";
    private boolean hasMore = true;
    private boolean loading;

    public SVideoMakeSamePresenterImpl(SongListView listView, SVideoMakeSameView view, long sourceId, int sourceType) {
        this.listView = listView;
        this.view = view;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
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
        getHttpApi().sVideoMakeSameList(sourceId, sourceType, cursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SVideoMakeSameRsp>() {
                    @Override
                    public void onNext(SVideoMakeSameRsp rsp) {
                        cursor = rsp.getCursor() == null ? "" : rsp.getCursor();
                        hasMore = rsp.isHasMore();
                        SmartVideoSong song = rsp.getSong();
                        if (refresh && song != null) {
                            view.updateSongInfo(true, song, song.isFavorite());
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
                        LOG.error(e, "loadData sourceId=" + sourceId);
                        loading = false;
                        listView.finishRefreshOrLoad(refresh);
                        if (refresh) {
                            view.onDialogDismiss();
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

    @Override
    public boolean isShown(SmallVideoInfo video) {
        return !shownIds.add(video.getSmartVideoId());
    }

    @Override
    public void requestSongs(String songId, boolean isChorusMV) {
        getHttpApi().getSongInfoBySongId(songId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Song>() {
                    @Override
                    public void onNext(Song song) {
                        view.onResingSelected(song, isChorusMV);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error(e, "requestSongs songId=" + songId);
                        view.onDialogDismiss();
                    }
                });
    }

    /** Collects the song, or uncollects it when it is collected; the page shows the new state. */
    public void collect(SmartVideoSong song) {
        if (song == null) {
            return;
        }
        boolean favorite = song.isFavorite();
        Observable<SVideoSongCollectRsp> request = favorite
                ? getHttpApi().cancelSmartVideoSongFavorite(song.getSourceType(), song.getSourceID())
                : getHttpApi().setSmartVideoSongFavorite(song.getSourceType(), song.getSourceID());
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SVideoSongCollectRsp>() {
                    @Override
                    public void onNext(SVideoSongCollectRsp rsp) {
                        song.setIsFavorite(favorite ? 0 : 1);
                        view.setCollected(!favorite);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error(e, "collect sourceId=" + song.getSourceID());
                    }
                });
    }
}
