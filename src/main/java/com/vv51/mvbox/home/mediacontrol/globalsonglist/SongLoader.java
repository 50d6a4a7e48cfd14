package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import callback.ResultCallback;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a song's full info (copyright, cover, ...) from the server before it is used; a local
 * song is used as it is. The callback gets the loaded song as a play list item, or null when the
 * request fails. A song can also be loaded by its id alone (loadSong).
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
        songInfo(String.valueOf(song.toNet().getSongId()))
                .subscribe(loaded -> callback.onSongLoaded(loaded == null ? null : new GlobalSongItem(loaded)),
                        error -> callback.onSongLoaded(null));
    }

    /**
     * Loads the net song with this id: the callback gets the song (null when the server has none),
     * or the failure with code 0 and its cause.
     */
    public void loadSong(String songId, final ResultCallback<Song> callback) {
        songInfo(songId).subscribe(callback::onSuccess, error -> callback.onFailure(0, error));
    }

    private static Observable<Song> songInfo(String songId) {
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        return httpApi.getSongInfoBySongId(songId).observeOn(AndroidSchedulers.mainThread());
    }
}
