package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a song's full info (copyright, cover, ...) from the server before it is used; a local
 * song is used as it is. The callback gets the loaded song as a play list item, or null when the
 * request fails.
 */
public class SongLoader {

    public interface LoadCallback {
        void onSongLoaded(GlobalSongItem item);
    }

    public void load(Song song, final LoadCallback callback) {
        if (song == null || song.isLocal()) {
            callback.onSongLoaded(song == null ? null : new GlobalSongItem(song));
            return;
        }
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        httpApi.getSongInfoBySongId(String.valueOf(song.toNet().getSongId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> callback.onSongLoaded(loaded == null ? null : new GlobalSongItem(loaded)),
                        error -> callback.onSongLoaded(null));
    }
}
