package r40;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.service.ServiceFactory;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The paging of the album works picker's lists: pages from 1, PAGE_SIZE a page, one request at a
 * time (a refresh drops the one under way), answered on the main thread. Subclasses name a page's
 * request and hand its answer, or the first page's failure, to their view.
 */
abstract class PagedLoader<T> {
    static final int PAGE_SIZE = 20;

    protected final Logger logger = Logger.createLogger(getClass());
    private int page = 1;
    private Subscription request;

    /** The answer of page (from 1), pageSize a page. */
    protected abstract Observable<T> request(int page, int pageSize);

    protected abstract void onLoaded(boolean refresh, T result);

    /** The first page failed: the view offers a retry. */
    protected abstract void onFirstPageFailed();

    public void loadData(boolean refresh) {
        if (request != null && !request.isUnsubscribed()) {
            if (!refresh) {
                return;
            }
            request.unsubscribe();
        }
        int target = refresh ? 1 : page;
        request = request(target, PAGE_SIZE).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            request = null;
            page = target + 1;
            onLoaded(refresh, result);
        }, e -> {
            request = null;
            logger.error(e, "load page " + target);
            if (target == 1) {
                onFirstPageFailed();
            }
        });
    }

    protected static DataSourceHttpApi api() {
        return services().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    protected static String userId() {
        return services().getServiceProvider(LoginManager.class).getStringLoginAccountID();
    }

    private static ServiceFactory services() {
        return VVApplication.getApplicationLike().getServiceFactory();
    }
}
