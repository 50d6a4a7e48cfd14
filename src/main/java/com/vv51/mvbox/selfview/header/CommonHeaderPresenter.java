/*
 * Sends a follow request from the logged-in account to an author and broadcasts the resulting
 * relation state. The constructor looks up the HTTP data source and the network status service
 * once from the application's service factory. Each call to followAuthor first checks the network,
 * then reads the login account id, issues the request, and handles the reply on the Android main
 * thread. On success it fires an update-relation event through EventCenter; on failure it shows a
 * toast.
 */
package com.vv51.mvbox.selfview.header;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import events.RelationUpdateEvent;

public class CommonHeaderPresenter {

    private final Logger mLogger = Logger.create(getClass());

    private final DataSourceHttpApi mDataSourceHttpApi;
    private final Status mStatus;

    /**
     * Both services are resolved at construction, so the application's service factory must be
     * ready before any header view creates this presenter.
     */
    public CommonHeaderPresenter() {
        ServiceFactory serviceFactory = VVApplication.getApplicationLike().getServiceFactory();
        mDataSourceHttpApi = serviceFactory.getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        mStatus = serviceFactory.getServiceProvider(Status.class);
    }

    /**
     * The login manager is looked up on every call rather than cached, so a login or logout
     * between calls is picked up. An empty string is the "nobody logged in" marker that
     * followAuthor checks.
     */
    private String getLoginUserId() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        return loginManager.hasAnyUserLogin() ? loginManager.getStringLoginAccountID() : "";
    }

    /**
     * userID is the author to follow. position is used only in a log line on success.
     */
    public void followAuthor(int position, long userID) {
        if (!mStatus.isNetAvailable()) {
            ToastUtil2.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        String userId = getLoginUserId();
        // With no logged-in account the call ends silently, with no toast and no request.
        if ("".equals(userId)) {
            return;
        }
        // The account id string is parsed as a long for the request. observeOn moves the callbacks
        // to the main thread, so the toasts and the event dispatch below run on the UI thread.
        mDataSourceHttpApi
                .getOperateFollowsRsp(Long.parseLong(userId), userID, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RelationRsp>() {

                    @Override
                    public void onCompleted() {
                    }

                    // Wraps the target id, as a string, and the follow state from the response in
                    // a RelationUpdateEvent and posts it under eUpdateRelation.
                    private void fireEvent(String targetId, int followState) {
                        RelationUpdateEvent event = new RelationUpdateEvent(targetId, followState);
                        ServiceFactory serviceFactory = VVApplication.getApplicationLike().getServiceFactory();
                        serviceFactory.getServiceProvider(EventCenter.class).fireEvent(EventId.eUpdateRelation, event);
                    }

                    // Any failure of the request stream shows the generic follow-failed toast and
                    // fires no event.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(ResourceUtil.getString(R.string.follow_fail_and_try_again));
                    }

                    @Override
                    public void onNext(RelationRsp relationRsp) {
                        // Only a successful response fires the event, using getRelation2 as the
                        // new follow state. Otherwise the server's error is shown through
                        // showResponseError.
                        if (relationRsp.isSuccess()) {
                            mLogger.info("position is %d", position);
                            fireEvent(String.valueOf(userID), relationRsp.getRelation2());
                        } else {
                            ToastUtil2.showResponseError(relationRsp);
                        }
                    }
                });
    }
}
