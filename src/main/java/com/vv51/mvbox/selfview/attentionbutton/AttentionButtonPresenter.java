/*
 * Presenter behind the follow button. followUser() checks connectivity, asks the server for the
 * blacklist relation between the logged-in user and mAttentionUserId, and sends the follow request
 * only when that relation allows it. Both HTTP calls are RxJava observables delivered on the main
 * thread. Every failure path shows a toast and calls the view's updateView() to restore the
 * button. A successful follow pushes the response relation to the view through followSuccess() and
 * fires an eUpdateRelation event carrying the same relation; setAttentionUserId() must come before
 * followUser(), or the requests use id 0.
 */
package com.vv51.mvbox.selfview.attentionbutton;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import events.RelationUpdateEvent;

import schedulers.SchedulerProvider;

public class AttentionButtonPresenter implements IAttentionButtonContract.IPresenter {
    private final Logger mLogger = Logger.create(this.getClass());
    private IAttentionButtonContract.IView mView;
    private LoginManager mLoginManager;
    private DataSourceHttpApi mDataSourceHttpApi;
    /**
     * Operation type passed unchanged to getOperateFollowsRsp on every follow request.
     */
    private static final String ATTENTION_TYPE = "1";
    private long mAttentionUserId;
    private BaseFragmentActivity mActivity;

    /**
     * Registers itself on the view first, then init() looks up the login manager and the HTTP data
     * source from the activity's service providers.
     */
    public AttentionButtonPresenter(IAttentionButtonContract.IView view, BaseFragmentActivity activity) {
        mView = view;
        mActivity = activity;
        mView.setPresenter(this);
        init();
    }

    /**
     * 判断黑名单关系后的操作
     *
     * @param relation 关系数值
     */
    private void dealBlackListRelation(int relation) {
        mLogger.info("relation is %d", relation);
        // Any relation other than 1, 2 or 3 (for example 0) goes on to executeAttention(); 1 shows
        // one blacklist toast and 2 or 3 another, and both stop there and restore the button.
        switch (relation) {
            default:
                executeAttention();
                break;
            case 1:
                ToastUtil2.show(ResourceUtil.getString(R.string.have_been_in_your_black_list));
                updateViewWhenError();
                break;
            case 2:
            case 3:
                ToastUtil2.show(ResourceUtil.getString(R.string.cannot_care_you_inbalcklist));
                updateViewWhenError();
                break;
        }
    }

    /**
     * 关注接口响应处理
     *
     * @param relationRsp 响应数据
     */
    private void dealFollowResult(RelationRsp relationRsp) {
        // Skips all UI work and the relation event when the view is gone or the activity is
        // destroyed, since the response can arrive after the screen has closed.
        if (mView == null || mActivity.isDestroyed()) {
            return;
        }
        mLogger.info("execute result is %b", relationRsp.isSuccess());
        if (relationRsp.isSuccess()) {
            // The follow result is read with getRelation2(), while the blacklist check reads
            // getRelation(); this value becomes the view's new mState.
            int targetRelation = relationRsp.getRelation2();
            mLogger.info("execute relation is %d", targetRelation);
            mView.followSuccess(targetRelation);
            ToastUtil2.show(ResourceUtil.getString(R.string.chat_follow_success));
            // The user id goes out as a string, and any EventCenter subscriber to eUpdateRelation
            // can update its own copy of this relation.
            postRelationChangeEvent(String.valueOf(mAttentionUserId), targetRelation);
        } else {
            ToastUtil2.show(relationRsp.getToatMsg());
            updateViewWhenError();
        }
    }

    /**
     * 请求关注
     */
    private void executeAttention() {
        // Sends the follow request from the logged-in user to mAttentionUserId; results arrive on
        // the main thread, and a stream error shows the network toast and restores the button.
        mDataSourceHttpApi.getOperateFollowsRsp(getLoginUserId(), mAttentionUserId, ATTENTION_TYPE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RelationRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.show(ResourceUtil.getString(R.string.http_network_failure));
                        updateViewWhenError();
                        mLogger.error("execute attention %s", e.getMessage());
                    }

                    @Override
                    public void onNext(RelationRsp followsRsp) {
                        dealFollowResult(followsRsp);
                    }
                });
    }

    private long getLoginUserId() {
        UserInfo userInfo = mLoginManager.queryUserInfo();
        // Returns 0 when no user info is available; requestBlackRelation treats 0 as not logged
        // in.
        return userInfo != null ? userInfo.getUserId() : 0L;
    }

    private void init() {
        mLoginManager = mActivity.getServiceProvider(LoginManager.class);
        mDataSourceHttpApi = mActivity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private void postRelationChangeEvent(String userId, int userRelation) {
        // EventCenter is looked up from the application-wide service factory, not from the
        // activity.
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        RelationUpdateEvent relationUpdateEvent = new RelationUpdateEvent(userId, userRelation);
        eventCenter.fireEvent(EventId.eUpdateRelation, relationUpdateEvent);
    }

    /**
     * 请求与被关注用户间黑名单关系
     */
    private void requestBlackRelation() {
        long loginUserId = getLoginUserId();
        mLogger.info( "login user id is %d, need attention user id is %d",
                loginUserId, mAttentionUserId);
        if (loginUserId == 0) { // 未登录用户直接返回
            return;
        }
        // The blacklist query runs on a background scheduler and reports on the main thread; a
        // non-success response shows the server text from getToatMsg() and restores the button
        // instead of following.
        mDataSourceHttpApi.getBlacklistRsp(String.valueOf(loginUserId), String.valueOf(mAttentionUserId))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(SchedulerProvider.background())
                .subscribe(new Subscriber<RelationRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.show(ResourceUtil.getString(R.string.http_network_failure));
                        updateViewWhenError();
                        mLogger.error("request black list %s", e.getMessage());
                    }

                    @Override
                    public void onNext(RelationRsp relationRsp) {
                        mLogger.info("result is %b", relationRsp.isSuccess());
                        if (relationRsp.isSuccess()) {
                            dealBlackListRelation(relationRsp.getRelation());
                        } else {
                            ToastUtil2.show(relationRsp.getToatMsg());
                            updateViewWhenError();
                        }
                    }
                });
    }

    /**
     * 出现异常时更新视图
     */
    private void updateViewWhenError() {
        // The null check lets error paths run even when no view is attached.
        if (mView != null) {
            mView.updateView();
        }
    }

    @Override
    public void followUser() {
        // When offline, no request is made: a toast is shown and updateView() resets the button to
        // its current state.
        if (NetworkUtils.isDisconnected()) {
            ToastUtil2.show(ResourceUtil.getString(R.string.http_network_failure));
            updateViewWhenError();
            return;
        }
        requestBlackRelation();
    }

    @Override
    public void setAttentionUserId(long attentionUserId) {
        // Kept until the next followUser(); the view's show() sets it each time the button is
        // shown.
        mAttentionUserId = attentionUserId;
    }

    @Override
    public void start() {
    }
}
