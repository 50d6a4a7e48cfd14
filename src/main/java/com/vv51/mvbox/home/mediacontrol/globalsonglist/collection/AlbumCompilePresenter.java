/*
 * Loads a collection's songs page by page for an AlbumCompileContract view and can make them the
 * global play list. loadSongList keeps pageIndex between calls, so each call fetches the next
 * page, and a refresh starts again from page 1. subscribe mirrors the global player's current song
 * and play state into the view. playSongs turns the beans into Song objects, puts them in place of
 * the list's contents, refreshes the manager and plays the chosen song.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.collection;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.ArrayList;
import java.util.List;

import albumcompile.AlbumCompileContract;
import albumcompile.IAlbumCompilePresenter;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A song collection's songs, pages of 20 from getWorksByCollectionIdNew (the next page while a
 * full one comes back); played as the global play list (list 8 of ListFactory).
 */
public class AlbumCompilePresenter implements IAlbumCompilePresenter {

    private static final int PAGE_SIZE = 20;

    private final AlbumCompileContract view;
    /**
     * Next page to request, counted from 1.
     */
    private int pageIndex = 1;

    public AlbumCompilePresenter(AlbumCompileContract view) {
        this.view = view;
    }

    @Override
    public void loadSongList(long collectionId, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        api.getWorksByCollectionIdNew(collectionId, pageIndex, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A null song list counts as an empty page.
                    List<MusicCollectionRsp.SpaceAvListBean> list = rsp.getSpaceAvList() == null
                            ? new ArrayList<>() : rsp.getSpaceAvList();
                    // Advanced only on success, so a failed page is requested again on the next
                    // call; a failure is shown as an empty page with nothing more to load.
                    pageIndex++;
                    // More is reported only for a full page: 20 rows gives true, while 19 or 0
                    // gives false and ends paging.
                    view.showSongList(list, isRefresh, list.size() >= PAGE_SIZE);
                }, error -> view.showSongList(new ArrayList<>(), isRefresh, false));
    }

    @Override
    public void subscribe() {
        GlobalSongListManager manager = GlobalSongListManager.getInstance();
        // Each emission updates the view with the song and the manager's current play state; a
        // null item passes a null song, and errors are ignored.
        manager.observeCurrentSong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> view.updateSong(item == null ? null : item.getSong(), manager.isPlaying()),
                        error -> { });
    }

    @Override
    public void playSongs(List<MusicCollectionRsp.SpaceAvListBean> songs, int index) {
        // A null list or an index past the end leaves the play list unchanged.
        if (songs == null || index >= songs.size()) {
            return;
        }
        List<Song> list = new ArrayList<>();
        for (MusicCollectionRsp.SpaceAvListBean bean : songs) {
            list.add(bean.toNetSong());
        }
        ListFactory listFactory = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class);
        SongList current = listFactory.getListSongs(GlobalSongListManager.LIST_KEY);
        // The existing list is emptied in place before the new songs are added, so the global list
        // ends up holding just this collection.
        if (current != null && current.getSongs() != null) {
            current.getSongs().clear();
        }
        listFactory.addSongs(GlobalSongListManager.LIST_KEY, list);
        GlobalSongListManager manager = GlobalSongListManager.getInstance();
        // The manager is refreshed after the list is rebuilt and before the chosen song is played.
        manager.refreshPlayList();
        manager.playItem(new GlobalSongItem(list.get(index)));
    }
}
