/*
 * Loads the works of the album that the provider currently holds and passes them to the view's
 * content list. The view is given this loader through setPresenter when it is constructed.
 * loadWorks makes a single request for page 1 with up to 100 rows, and the answer comes back on
 * the main thread. The view is called only on success, with an empty list when the answer has no
 * works.
 */
package g40;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.ArrayList;
import java.util.List;

import d40.AlbumDataProvider;
import e40.AlbumCompileView;
import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Loads the works of the page's album (getWorksByCollectionIdNew) for its content list. */
public class DownloadDao {

    private static final Logger LOG = Logger.create(DownloadDao.class);
    /**
     * The row count of the single request; the page number is always 1.
     */
    private static final int PAGE_SIZE = 100;

    private final AlbumCompileView view;
    private final AlbumDataProvider<WorkCollectionListBean> provider;

    public DownloadDao(AlbumCompileView view, AlbumDataProvider<WorkCollectionListBean> provider) {
        this.view = view;
        this.provider = provider;
        view.setPresenter(this);
    }

    public void loadWorks() {
        WorkCollectionListBean info = provider.getData();
        // Until the provider has an album, no request is made and the view is left as it was, so
        // loadWorks must be called again once data is present.
        if (info == null) {
            return;
        }
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getWorksByCollectionIdNew(info.getCollectionId(), 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MusicCollectionRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the content list keeps whatever it showed
                        // before.
                        LOG.error("album works failed: " + e);
                    }

                    @Override
                    public void onNext(MusicCollectionRsp rsp) {
                        List<MusicCollectionRsp.SpaceAvListBean> works = rsp.getSpaceAvList();
                        // A null list becomes a new empty list, so showWorks always gets a
                        // non-null list.
                        view.showWorks(works == null ? new ArrayList<>() : works);
                    }
                });
    }
}
