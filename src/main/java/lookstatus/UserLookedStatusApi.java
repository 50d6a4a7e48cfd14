/*
 * Asks the server over HTTP whether the signed-in user may see a given user's works, and hands the
 * answer to a callback.
 */
package lookstatus;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Asks whether the current user may look at a user's works (not hidden from, not blacklisted). */
public final class UserLookedStatusApi {
    private UserLookedStatusApi() {
    }

    public interface Callback {
        void onResult(LookedNotAndBlackListStatusRsp response);
    }

    /**
     * The answer is observed on the main thread, so onResult runs there. The call does not block,
     * and its subscription is not returned, so it cannot be cancelled.
     */
    public static void query(String userId, Callback callback) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .checkUserLookedNotAndBlacklistStatus(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LookedNotAndBlackListStatusRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed request ends here, and the callback is never called.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LookedNotAndBlackListStatusRsp response) {
                        callback.onResult(response);
                    }
                });
    }
}
