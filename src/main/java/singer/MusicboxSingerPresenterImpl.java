/*
 * Each list request builds its Observable from the HTTP data source and maps the response to a
 * Page. load() then delivers that page on the main thread and moves the tab's offset in shown, so
 * the next non-refresh request begins after what is already on screen. The view gets its presenter
 * in the constructor, so no separate setup call is needed. Photos are not paged and leave shown
 * alone.
 */
package singer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;
import com.vv51.mvbox.repository.entities.http.MusicSongRsp;
import com.vv51.mvbox.repository.entities.http.MusicboxAlbumsRsp;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;
import com.vv51.mvbox.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The singer page's lists for a singer id, pages of 30 from the count already shown: the songs
 * (getMusicboxSingerList, type 0), the albums (getMusicboxAlbums) and the videos
 * (getMusicboxSingerList, type 1: MVs); the singer's photos by getSingerPhotosUrl. Each page goes
 * to the view under its tab index.
 */
public class MusicboxSingerPresenterImpl implements MusicboxSingerPresenter {

    private static final int PAGE_SIZE = 30;
    /**
     * Songs and videos share getMusicboxSingerList and differ only by this type value.
     */
    private static final int TYPE_SONGS = 0;
    private static final int TYPE_VIDEOS = 1;

    private final MusicboxSingerView view;
    private final String singerId;
    /**
     * Rows loaded so far per tab, indexed by PAGE_SONGS, PAGE_ALBUMS and PAGE_VIDEOS; it is the
     * begin offset of the next page.
     */
    private final int[] shown = new int[3];

    public MusicboxSingerPresenterImpl(MusicboxSingerView view, String singerId) {
        this.view = view;
        this.singerId = singerId;
        view.setPresenter(this);
    }

    /**
     * Looked up again on each request through the application's service factory.
     */
    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void requestPhotos() {
        api().getSingerPhotosUrl(singerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PhotosRsp>>() {
                    @Override
                    public void call(List<PhotosRsp> photos) {
                        view.onPhotosLoaded(photos);
                    }
                });
    }

    @Override
    public void requestSongs(boolean refresh) {
        Observable<MusicSongRsp> request = api().getMusicboxSingerList(singerId, begin(PAGE_SONGS, refresh), PAGE_SIZE, TYPE_SONGS);
        // Songs and videos map the same response: its songs list and the server's total.
        load(PAGE_SONGS, refresh, request.map(rsp -> new Page(rsp.getSongs(), rsp.getTotal())));
    }

    @Override
    public void requestVideos(boolean refresh) {
        Observable<MusicSongRsp> request = api().getMusicboxSingerList(singerId, begin(PAGE_VIDEOS, refresh), PAGE_SIZE, TYPE_VIDEOS);
        load(PAGE_VIDEOS, refresh, request.map(rsp -> new Page(rsp.getSongs(), rsp.getTotal())));
    }

    @Override
    public void requestAlbums(boolean refresh) {
        Observable<MusicboxAlbumsRsp> request = api().getMusicboxAlbums(singerId, begin(PAGE_ALBUMS, refresh), PAGE_SIZE);
        // Albums arrive as JSON objects converted one by one; this Page's total is the page's own
        // size, so a page of 30 albums reports 30.
        load(PAGE_ALBUMS, refresh, request.map(rsp -> {
            List<MusicboxAlbumBean> albums = new ArrayList<>();
            for (JSONObject album : rsp.albums) {
                albums.add(album.toJavaObject(MusicboxAlbumBean.class));
            }
            return new Page(albums, albums.size());
        }));
    }

    /**
     * Refresh starts at 0, else at the count already shown; after two pages of 30, begin is 60.
     */
    private int begin(int index, boolean refresh) {
        return refresh ? 0 : shown[index];
    }

    private void load(final int index, final boolean refresh, Observable<Page> request) {
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Page>() {
                    @Override
                    public void call(Page page) {
                        // Refresh resets the offset before adding. A refresh bringing 30 rows sets
                        // it to 30, and a following page of 12 makes it 42.
                        shown[index] = (refresh ? 0 : shown[index]) + page.list.size();
                        view.onPageDataLoaded(index, true, false, refresh, page.list, page.total);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The offset is left as it was, so the next request asks from the same
                        // begin again. The view gets an empty list, total 0, and whether the
                        // network was down.
                        view.onPageDataLoaded(index, false, NetworkUtils.isNetworkUnavailable(), refresh, new ArrayList<>(), 0);
                    }
                });
    }

    /** One page of a list and the server's count of the whole list. */
    private static final class Page {
        final List<?> list;
        final int total;

        Page(List<?> list, int total) {
            // A null list becomes empty so load() can always take its size.
            this.list = list == null ? new ArrayList<>() : list;
            this.total = total;
        }
    }
}
