package presenter;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import callback.DataCallback;
import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * A welfare request of WelfareDataSource (the portal list, the portal report, the room's red
 * packets): asks the http API, hands what the answer carries to the callback (when there is
 * one), and drops the request in flight on reset.
 */
abstract class WelfareRequest<R, T> {

    private final DataCallback<T> callback;
    private Subscription subscription;

    WelfareRequest(DataCallback<T> callback) {
        this.callback = callback;
    }

    static HttpApi api() {
        return (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /** Sends the request; what unwrap takes from its answer goes to the callback. */
    void request(Observable<R> request, Func1<R, T> unwrap) {
        reset();
        subscription = request.subscribe(new SimpleSubscriber<R>() {
            @Override
            public void call(R rsp) {
                if (callback != null) {
                    callback.onSuccess(unwrap.call(rsp));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /** Drops the request in flight: its answer no longer reaches the callback. */
    public void reset() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
