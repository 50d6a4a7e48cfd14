package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the server for a song's info (its cover among it) and hands the song to the receiver it was
 * made with, on the main thread; null when the request fails. A work (by its AV id) has no such
 * request in the tree, so the receiver gets null for it at once. release drops a pending answer.
 */
public class ServerTime {

    private final SongReceiver receiver;
    private Subscription pending;

    public ServerTime(SongReceiver receiver) {
        this.receiver = receiver;
    }

    public void requestBySongId(long songId) {
        release();
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        pending = api.getSongInfoBySongId(String.valueOf(songId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::receiveSong, error -> receiver.receiveSong(null));
    }

    public void requestByAvid(String avId) {
        release();
        receiver.receiveSong(null);
    }

    public void release() {
        if (pending != null) {
            pending.unsubscribe();
            pending = null;
        }
    }
}
