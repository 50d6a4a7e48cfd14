/*
 * Turns a mixed list into the songs among it and asks the server to delete them, passing the
 * answer on to the callback. The returned Observable only sends the request when a caller
 * subscribes, and the callback fires at that point. A success goes to onSuccess, an error to
 * onError, and completion to onComplete.
 */
package n50;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import rx.Observable;

/**
 * Deletes a K-room song page's songs on the server (deleteMoreSong: the network songs among them);
 * a successful answer goes to the callback (the page reloads), an error too.
 */
public class DeleteRequester {

    private final DataCallback<Rsp> callback;

    public DeleteRequester(DataCallback<Rsp> callback) {
        this.callback = callback;
    }

    public Observable<Rsp> deleteSongs(List<?> songs) {
        List<Song> toDelete = new ArrayList<>();
        // Items that are not Song objects are dropped; an empty result is still sent as a request.
        for (Object song : songs) {
            if (song instanceof Song) {
                toDelete.add((Song) song);
            }
        }
        RepositoryService repository = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class);
        if (repository == null) {
            // This error reaches only the caller's subscriber: the callback steps below are not
            // attached on this path.
            return Observable.error(new IllegalStateException("no repository service"));
        }
        return repository.getDataSource(DataSourceHttpApi.class).deleteMoreSong(toDelete)
                .doOnNext(rsp -> {
                    // An answer that is null or not a success skips onSuccess, yet onComplete
                    // still runs when the stream ends.
                    if (rsp != null && rsp.isSuccess()) {
                        callback.onSuccess(rsp);
                    }
                })
                .doOnError(e -> callback.onError(e))
                .doOnCompleted(callback::onComplete);
    }
}
