/*
 * Both follow and unfollow call operate, which sends the follows request as the signed-in user. It
 * passes the single answer or error to whatever callback is set when that answer arrives.
 */
package xv;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RelationRsp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import session.UserSession;
import xw.RequestCallback;

/**
 * Follows or unfollows a user for the signed-in user (the operate-follows request, action "1"
 * follow, "2" unfollow, as UserRelationOperator sends them); the callback hears the answer on the
 * main thread.
 */
public class RelationRequest {

    /**
     * Read when the answer arrives, not when the request is sent; if no callback is set, the
     * answer is dropped.
     */
    private RequestCallback<RelationRsp> callback;

    public void setCallback(RequestCallback<RelationRsp> callback) {
        this.callback = callback;
    }

    public void follow(long userId) {
        operate(userId, "1");
    }

    public void unfollow(long userId) {
        operate(userId, "2");
    }

    private void operate(long userId, String actionType) {
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The acting user is whoever UserSession holds at the moment of the call.
        api.getOperateFollowsRsp(UserSession.INSTANCE.getUserId(), userId, actionType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RelationRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // The code is always -1 here; the cause is the thrown error itself.
                            callback.onFailure(-1, e);
                        }
                    }

                    @Override
                    public void onNext(RelationRsp rsp) {
                        if (callback != null) {
                            // The response is passed on as received, whatever result it reports.
                            callback.onSuccess(rsp);
                        }
                    }
                });
    }
}
