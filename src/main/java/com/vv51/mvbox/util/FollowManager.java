package com.vv51.mvbox.util;

import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The login user's follow of one user: checkFollow asks the server for the relation to the user
 * (the follow state: 0 none, 1 following, 2 friends, as UserRelationOperator reads the server's
 * relation codes) and keeps the user; follow then follows that user ("1", as the other follow
 * buttons send it). The callbacks come on the main thread.
 */
public class FollowManager {
    private static final Logger LOG = Logger.create(FollowManager.class);

    public interface FollowCallback {
        void onFollowResult(boolean isSuccess);

        void onCheckResult(boolean isSuccess);
    }

    private String userId;
    private int followState;

    public int getFollowState() {
        return followState;
    }

    /** The state an outside change reported (a relation update for the user checked). */
    public void setFollowState(int followState) {
        this.followState = followState;
    }

    /** The user last checked. */
    public String getFollowedUserId() {
        return userId;
    }

    public void checkFollow(String userId, final FollowCallback callback) {
        this.userId = userId;
        DataSourceHttpApi api = getDataSource();
        if (api == null) {
            callback.onCheckResult(false);
            return;
        }
        api.getFollowingsRsp(String.valueOf(getLoginUserId()), userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RelationRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error(e, "checkFollow");
                        callback.onCheckResult(false);
                    }

                    @Override
                    public void onNext(RelationRsp rsp) {
                        if (rsp != null && rsp.isSuccess()) {
                            followState = rsp.getRelation();
                            callback.onCheckResult(true);
                        } else {
                            callback.onCheckResult(false);
                        }
                    }
                });
    }

    /** Follows the user last checked; source tells where the follow was asked from (kept in the log). */
    public void follow(final FollowCallback callback, int source) {
        DataSourceHttpApi api = getDataSource();
        if (api == null || !StringUtils.isNumeric(userId)) {
            callback.onFollowResult(false);
            return;
        }
        LOG.info("follow " + userId + " from " + source);
        api.getOperateFollowsRsp(getLoginUserId(), Long.parseLong(userId), "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RelationRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error(e, "follow");
                        callback.onFollowResult(false);
                    }

                    @Override
                    public void onNext(RelationRsp rsp) {
                        boolean success = rsp != null && rsp.isSuccess();
                        if (success) {
                            followState = rsp.getRelation();
                        }
                        callback.onFollowResult(success);
                    }
                });
    }

    private static long getLoginUserId() {
        LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
        if (loginManager == null || !loginManager.hasAnyUserLogin() || loginManager.queryUserInfo() == null) {
            return -1;
        }
        return loginManager.queryUserInfo().getUserId();
    }

    private static DataSourceHttpApi getDataSource() {
        RepositoryService repository = VvServiceProviderFactory.get(RepositoryService.class);
        return repository == null ? null : repository.getDataSource(DataSourceHttpApi.class);
    }
}
