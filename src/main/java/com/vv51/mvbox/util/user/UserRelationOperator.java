/*
 * Queries, follows and unfollows another user and reports each outcome through a RelationCallback
 * as an EUserRelationState or an error code. queryRelation answers SELF locally when both ids
 * match; otherwise it sends an HTTP request, and FollowResponseHandler maps the response code onto
 * the enum. follow and unfollow first check the network and then login, showing a toast or
 * starting the login screen and reporting onError(0) when either check fails. Once both checks
 * pass, they go through requestRelation, which posts the action via the data source and delivers
 * the result on the Android main thread. Services are looked up once, in the constructor, from the
 * application's ServiceFactory.
 */
package com.vv51.mvbox.util.user;

import android.app.Activity;
import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.selfview.player.semiworks.ISemiWorksUserViewPresenter;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonFieldExtractor;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import statistics.EventTracker;

public class UserRelationOperator {
    private ISemiWorksUserViewPresenter presenter;
    private Activity activity;
    /**
     * Receives every relation result; queryRelation, the response handler and requestRelation call
     * it without a null check.
     */
    private final RelationCallback callback;
    private final Context context;
    private LoginManager loginManager;
    private Status status;
    private final Conf conf;
    private DataSourceHttpApi dataSource;

    public interface RelationCallback {
        /**
         * Carries the two ids the request was made for, so a receiver can match the answer to the
         * pair it asked about.
         */
        void refreshRelation(EUserRelationState relation, final String fromUser, final String toUser);
        void onError(int code);
    }

    /**
     * Declaration order matters because server codes are read as ordinals: 0 is NO_RELATION, 1
     * RELATION, 2 FRIEND, 3 SELF and 4 ERROR, so reordering the constants changes how every
     * response is read.
     */
    public enum EUserRelationState {
        NO_RELATION,
        RELATION,
        FRIEND,
        SELF,
        ERROR,
    }

    public UserRelationOperator(Context context, ISemiWorksUserViewPresenter presenter, RelationCallback callback) {
        this.presenter = presenter;
        this.context = context;
        this.callback = callback;
        ServiceFactory serviceFactory = VVApplication.cast(this.context).getServiceFactory();
        this.conf = serviceFactory.getServiceProvider(Conf.class);
        this.status = serviceFactory.getServiceProvider(Status.class);
        this.loginManager = serviceFactory.getServiceProvider(LoginManager.class);
        this.dataSource = serviceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /**
     * Lazily takes the application's current activity and keeps it; while none is available it
     * returns null and tries again on the next call.
     */
    private Activity getActivity() {
        if (activity == null) {
            activity = VVApplication.getApplicationLike().getCurrentActivity();
        }
        return activity;
    }

    /**
     * Sends a follow analytics event for the target user, tagged with the presenter's av id; only
     * follow calls it, after the request has been issued.
     */
    private void reportPlay(String userId) {
        EventTracker.followEvent().setPage("semiworksplayer").setFromPage("semiworksplayer")
                .setTargetUserId(userId).setAvId(presenter.getAvId()).report();
    }

    /**
     * Turns the followings-query response into a callback: a failed HTTP check reports the
     * result's ordinal, code 1100 is passed through as an error, and any other code is looked up
     * as a relation ordinal.
     */
    private class FollowResponseHandler implements HttpResponseListener {
        private final String fromUserId;
        private final String toUserId;

        public FollowResponseHandler(String fromUser, String toUser) {
            this.fromUserId = fromUser;
            this.toUserId = toUser;
        }

        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
            if (HttpResponseChecker.check(context, result, url, response)) {

                int code = JsonFieldExtractor.extractCode(response);
                if (1100 == code) {
                    callback.onError(1100);
                } else {
                    // the response code is the ordinal of the relation state
                    EUserRelationState[] relations = EUserRelationState.values();
                    // Example: with five states, code 2 yields FRIEND, while code 5 or -1 has no
                    // matching state and is reported through onError.
                    if (code < 0 || code >= relations.length) {
                        callback.onError(code);
                    } else {
                        callback.refreshRelation(relations[code], fromUserId, toUserId);
                    }
                }
            } else {
                callback.onError(result.ordinal());
            }
        }
    }

    /**
     * Identical ids short-circuit to SELF with no network call; otherwise both ids go into the
     * followings URL in from-then-to order. fromUser must be non-null because equals is called on
     * it.
     */
    public void queryRelation(final String fromUser, final String toUser) {
        if (fromUser.equals(toUser)) {
            callback.refreshRelation(EUserRelationState.SELF, fromUser, toUser);
        } else {
            List<Object> args = new ArrayList<Object>();
            args.add(fromUser);
            args.add(toUser);
            new HttpRequest(true, true, context).request(conf.getFollowingsUrl(args), new FollowResponseHandler(fromUser, toUser));
        }
    }

    /**
     * Toggles the shown relation: NO_RELATION follows, RELATION unfollows, SELF only shows a
     * toast, and FRIEND or ERROR do nothing.
     */
    public void onRelationAction(String fromUserId, String toUserId, EUserRelationState relation) {
        switch (relation) {
            case NO_RELATION:
                follow(fromUserId, toUserId);
                break;
            case RELATION:
                unfollow(fromUserId, toUserId);
                break;
            case SELF:
                ToastUtil2.show(context, context.getString(R.string.relation_self), 0);
                break;
        }
    }

    public void unfollow(String fromUserId, String toUserId) {
        // Network is checked before login, so an offline user gets the no-network toast rather
        // than the login screen; either failure reports onError(0).
        if (!status.isNetAvailable()) {
            ToastUtil2.show(context, context.getString(R.string.ui_space_no_net), 0);
            if (null != callback) {
                callback.onError(0);
            }
            return;
        }

        if (!loginManager.hasAnyUserLogin()) {
            if (null != getActivity()) {
                ActivityUtil.startLogin(getActivity(), 777);
            }

            if (null != callback) {
                callback.onError(0);
            }
            return;
        }

        requestRelation(fromUserId, toUserId , "2");
    }

    /**
     * Same guards as unfollow; the follow analytics event is reported only after both guards pass
     * and the request is issued.
     */
    public void follow(String fromUserId, String toUserId) {
        if (!status.isNetAvailable()) {
            ToastUtil2.show(context, context.getString(R.string.ui_space_no_net), 0);
            if (null != callback) {
                callback.onError(0);
            }
            return;
        }

        if (!loginManager.hasAnyUserLogin()) {
            if (null != getActivity()) {
                ActivityUtil.startLogin(getActivity(), 777);
            }

            if (null != callback) {
                callback.onError(0);
            }
            return;
        }

        // Action type "1" requests a follow, while unfollow sends "2".
        requestRelation(fromUserId, toUserId , "1");
        reportPlay(toUserId);
    }


    /**
     * The acting user sent to the server is always the logged-in user from loginManager, so
     * fromUserId is only echoed back to the callback.
     */
    private void requestRelation(final String fromUserId, final String toUserId, String actionType) {
        // A missing or non-numeric target is dropped silently with no callback, and the check runs
        // before Long.valueOf parses the id.
        if (StringUtils.isEmpty(toUserId) || !StringUtils.isNumeric(toUserId)) {
            return;
        }

        dataSource.getOperateFollowsRsp(loginManager.queryUserInfo().getUserId(), Long.valueOf(toUserId), actionType)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RelationRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is shown as NO_RELATION rather than being sent to
                // callback.onError.
                callback.refreshRelation(EUserRelationState.NO_RELATION, fromUserId, toUserId);
            }

            @Override
            public void onNext(RelationRsp relationRsp) {
                EUserRelationState[] relations = EUserRelationState.values();
                if (relationRsp.isSuccess()) {
                    // On success, the response's relation number indexes EUserRelationState the
                    // same way the code does in FollowResponseHandler.
                    callback.refreshRelation(relations[relationRsp.getRelation()], fromUserId, toUserId);
                } else {
                    // When the server refuses, the state falls back to NO_RELATION and the
                    // server's message is shown as a toast.
                    callback.refreshRelation(EUserRelationState.NO_RELATION, fromUserId, toUserId);
                    ToastUtil.show(relationRsp.getRetMsg());
                }
            }
        });
    }
}
