/*
 * Gives list presenters a constructor holding the page and the user, a lookup of the HTTP data
 * source, and request, which subscribes to a page's Observable and delivers each answer on the
 * main thread.
 */
package spacelist;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * What a space list page's presenter shares: the page, whose space it lists, and one page's request
 * answered on the main thread (a failure hides the loading view and is handed on).
 */
abstract class SpaceListRequest {

    private static final Logger LOG = Logger.create(SpaceListRequest.class);
    static final int PAGE_SIZE = 30;

    final BaseFragmentActivity activity;
    final String userId;

    SpaceListRequest(BaseFragmentActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    <T> void request(Observable<T> page, boolean showLoading, Action1<T> onPage, Runnable onFailed) {
        if (showLoading) {
            // On success the loading view is not hidden here, so onPage or the page must hide it.
            activity.showLoading(true, 0);
        }
        page.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The subclass's simple name in the log tells which list failed.
                LOG.error(SpaceListRequest.this.getClass().getSimpleName() + ": the list failed: " + e);
                activity.showLoading(false, 0);
                onFailed.run();
            }

            @Override
            public void onNext(T rsp) {
                // Each emitted value is handed on as one page; onCompleted does nothing.
                onPage.call(rsp);
            }
        });
    }
}
