/*
 * Drives an AlbumDetailView for one album. The constructor reads the album from the intent and
 * registers with the view, and start shows what the intent carried. loadSongs fetches the whole
 * album once, delivering the result on the main thread, and swaps in the server's album when one
 * is returned. The loaded flag turns every later call into a plain finishLoadMore.
 */
package com.vv51.mvbox.musicbox;

import android.app.Activity;
import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;
import com.vv51.mvbox.repository.entities.http.MusicboxAlbumDetailRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The album detail page: the album its intent carries ("data" bundle, "MusicboxAlbumBean", as the
 * page's start packs it), its songs from getMusicboxAlbumDetail, all in one answer (so load-more is
 * turned off once they come). The cover opens the album's own page (MusicboxAlbumActivity: a
 * guess); the singer's page is not in the tree, so a tap on the singer only logs.
 */
public class AlbumDetailPresenterImpl implements AlbumDetailPresenter {

    private final Logger logger = Logger.create(getClass());
    private final Activity activity;
    private final AlbumDetailView view;
    private MusicboxAlbumBean album;
    private boolean loaded;

    public AlbumDetailPresenterImpl(Activity activity, AlbumDetailView view) {
        this.activity = activity;
        this.view = view;
        Bundle bundle = activity.getIntent().getBundleExtra("data");
        // A missing bundle leaves album null; start then shows nothing, and loadSongs returns at
        // once.
        album = bundle == null ? null : (MusicboxAlbumBean) bundle.getSerializable("MusicboxAlbumBean");
        // Registered in the constructor, so the view already holds the presenter before start is
        // called.
        view.setPresenter(this);
    }

    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
        if (album != null) {
            view.showAlbum(album);
        }
    }

    @Override
    public void loadSongs(boolean first) {
        // Only a first load of an album with an id reaches the server. Any other call just tells
        // the view loading is finished, and after one success loaded blocks repeats.
        if (!first || loaded || album == null || album.albumID == null) {
            view.finishLoadMore();
            return;
        }
        api().getMusicboxAlbumDetail(album.albumID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MusicboxAlbumDetailRsp>() {
                    @Override
                    public void call(MusicboxAlbumDetailRsp rsp) {
                        loaded = true;
                        if (rsp.getAlbum() != null) {
                            album = rsp.getAlbum();
                            view.showAlbum(album);
                        }
                        // A null song list becomes an empty one, so appendSongs always receives a
                        // list.
                        List<Song> songs = rsp.getSongs() == null ? new ArrayList<>() : new ArrayList<Song>(rsp.getSongs());
                        // hasMore is false because this single answer holds every song.
                        view.appendSongs(false, songs);
                        view.finishLoadMore();
                        // Called with true only on a successful load.
                        view.setFootRefreshEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "album detail");
                        // loaded stays false, so a later first load asks the server again.
                        view.finishLoadMore();
                    }
                });
    }

    @Override
    public void onCoverClick() {
        // Passes the current album, which is the server's copy once loaded.
        MusicboxAlbumActivity.start(activity, album);
    }

    @Override
    public void onSingerClick() {
        logger.info("singer page: not in the tree");
    }
}
