/*
 * Fetches the album square's tab list from the server through one shared instance. Each call makes
 * its own request, and the response's work types go to the callback on the main thread. No
 * subscription is kept, so a request cannot be cancelled and it holds the callback until it ends.
 */
package albumsquaredata;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.proto.rsp.AlbumSquareTabRsp;
import com.vv51.mvbox.productionalbum.square.bean.AlbumSquareTabBean;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** The album square's tabs, asked of the server by DataSourceHttpApi's `getAlbumSquareTabList`. */
public class AlbumSquareRepository {

    private static final Logger LOG = Logger.create(AlbumSquareRepository.class);
    /**
     * Built when the class loads; every caller shares this one instance.
     */
    private static final AlbumSquareRepository INSTANCE = new AlbumSquareRepository();

    public interface AlbumSquareCallback {
        void onTabsLoaded(ArrayList<AlbumSquareTabBean> bean);
    }

    public static AlbumSquareRepository getInstance() {
        return INSTANCE;
    }

    /** The tabs go to the callback on the main thread; a failed request gives it nothing. */
    public void requestTabs(AlbumSquareCallback callback) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getAlbumSquareTabList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AlbumSquareTabRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the callback is never called, so the caller keeps whatever it
                        // showed before.
                        LOG.error("album square tabs failed: " + e);
                    }

                    @Override
                    public void onNext(AlbumSquareTabRsp rsp) {
                        // A null callback is allowed; the request still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onTabsLoaded(rsp.getWorkTypes());
                        }
                    }
                });
    }
}
