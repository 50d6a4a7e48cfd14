package nk0;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.vvlive.master.proto.rsp.SearchSong;

import java.util.List;

import callback.DataCallback;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The songs the audience of a live asked the anchor to sing (the server's listener song list for
 * the live, its first page): each request answers the callback on the main thread, the songs or
 * the failure (a failed answer of the server is a failure too).
 */
public class SearchSongRequest {
    private static final int PAGE_SIZE = 20;

    private final DataCallback<List<SearchSong>> callback;
    private final long liveId;

    public SearchSongRequest(DataCallback<List<SearchSong>> callback, long liveId) {
        this.callback = callback;
        this.liveId = liveId;
    }

    public void request() {
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        httpApi.getListenerSongList(liveId, 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.isSuccess()) {
                        callback.onSuccess(rsp.getData());
                    } else {
                        callback.onError(new IllegalStateException("listener songs of live " + liveId + " failed: "
                                + (rsp == null ? "no answer" : rsp.getRetCode())));
                    }
                    callback.onComplete();
                }, error -> {
                    callback.onError(error);
                    callback.onComplete();
                });
    }
}
