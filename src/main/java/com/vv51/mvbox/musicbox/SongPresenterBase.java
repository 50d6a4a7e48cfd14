/*
 * Loads songs page by page for a singer or a category, as the param chooses, and hands each result
 * or failure to the param's view. The shown field counts the songs received since the last refresh
 * and is the offset of the next non-refresh request. The constructor registers this presenter with
 * the view. Photo requests go straight through to the view.
 */
package com.vv51.mvbox.musicbox;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.MusicSongRsp;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;
import com.vv51.mvbox.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import songpage.SongPresenter;
import songpage.SongPresenterParam;
import songpage.SongView;

/**
 * A music-box song list (a singer's songs, getMusicboxSingerList, or a category's,
 * getMusicboxCategoryList), pages of 30 from the count already shown; the singer's photos by
 * getSingerPhotosUrl. Results go to the param's SongView.
 */
public class SongPresenterBase implements SongPresenter {

    private static final int PAGE_SIZE = 30;
    /** The singer list's song type (getMusicboxSingerList); 0: the singer's songs as they are. */
    private static final int SINGER_SONG_TYPE = 0;

    private final SongPresenterParam param;
    /**
     * Songs received since the last refresh; this is the offset of the next page.
     */
    private int shown;

    public SongPresenterBase(SongPresenterParam param) {
        this.param = param;
        param.getView().setPresenter(this);
    }

    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void requestSongs(final boolean refresh) {
        // A refresh starts at offset 0; otherwise the page begins after what is shown, so after
        // two full pages of 30, begin is 60.
        int begin = refresh ? 0 : shown;
        Observable<MusicSongRsp> request = param.isFromSinger()
                ? api().getMusicboxSingerList(param.getRequestId(), begin, PAGE_SIZE, SINGER_SONG_TYPE)
                : api().getMusicboxCategoryList(param.getRequestId(), begin, PAGE_SIZE);
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MusicSongRsp>() {
                    @Override
                    public void call(MusicSongRsp rsp) {
                        List<Song> songs = rsp.getSongs() == null ? new ArrayList<>() : rsp.getSongs();
                        // Reset on refresh before adding, so a refresh returning 12 songs sets
                        // shown to 12 whatever it held before.
                        shown = (refresh ? 0 : shown) + songs.size();
                        // Passes success true, network flag false, the refresh flag, the songs and
                        // the server's return code.
                        param.getView().onSongsLoaded(true, false, refresh, songs, rsp.getRetCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes an empty list, code 0 and whether the network is down. shown is
                        // unchanged, so the next load-more asks for the same offset again.
                        param.getView().onSongsLoaded(false, NetworkUtils.isNetworkUnavailable(), refresh,
                                new ArrayList<>(), 0);
                    }
                });
    }

    @Override
    public void requestSingerPhotos() {
        api().getSingerPhotosUrl(param.getRequestId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PhotosRsp>>() {
                    @Override
                    public void call(List<PhotosRsp> photos) {
                        param.getView().onSingerPhotosLoaded(photos);
                    }
                });
    }
}
