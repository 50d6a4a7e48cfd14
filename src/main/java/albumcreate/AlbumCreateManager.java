/*
 * One shared instance keeps the page's from type and callback. createAlbum and updateAlbum send
 * their request through the repository's HTTP data source. On the main thread, any answer calls
 * the callback's onClose, and an error is only logged.
 */
package albumcreate;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import android.util.Log;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the create and update requests of the album create page; the page is closed when the
 * server answers, and stays open (for another try) when the request fails.
 */
public class AlbumCreateManager {

    /**
     * The fields are shared by every page that uses the manager, so the from type and callback
     * stay as last set until set again.
     */
    private static final AlbumCreateManager INSTANCE = new AlbumCreateManager();

    private int fromType;
    private AlbumCreateView callback;

    public static AlbumCreateManager getInstance() {
        return INSTANCE;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setCallback(AlbumCreateView callback) {
        this.callback = callback;
    }

    public void createAlbum(String coverUrl, String name, String introduce, ArrayList<String> tags,
            ArrayList<String> ids) {
        // The API takes its arguments in a different order from this method: name, introduce,
        // cover, ids, tags.
        api().createAlbum(name, introduce, coverUrl, ids, tags, -1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> close(), e -> Log.e("AlbumCreateManager", "createAlbum failed", e));
    }

    public void updateAlbum(Long albumId, String coverUrl, String name, String introduce,
            ArrayList<String> tags, ArrayList<String> ids) {
        // Sends the from type last given to setFromType, or 0 if it was never set.
        api().updateAlbum(albumId, name, introduce, coverUrl, ids, tags, fromType, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> close(), e -> Log.e("AlbumCreateManager", "updateAlbum failed", e));
    }

    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    /**
     * Runs for any response, whether or not it reports success; with no callback set, nothing
     * happens.
     */
    private void close() {
        if (callback != null) {
            callback.onClose();
        }
    }
}
