/*
 * Presenter for the open-group home screen, built from a context that must be both the
 * OpenGroupHomeView and a BaseFragmentActivity, from which it looks up the HTTP data source, login
 * manager and network status. Each request method first checks the network, shows a toast and
 * returns when offline, then calls the data source, moves the result to the main thread and hands
 * any non-null response to the matching view callback. Joining also requires a logged-in user,
 * reports a page event before the request, and fires a list-refresh event on the event center when
 * the join succeeds.
 */
package com.vv51.mvbox.opengroupchat.opengrouphome;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdMessageRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupTotalRsp;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import logging.Logger;

import tracking.EventTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import com.vv51.mvbox.util.ActivityUtil;

import contract.OpenGroupHomeContract;
import contract.OpenGroupHomeView;

/**
 * 开群首页presenter
 */
public class OpenGroupHomePresenter implements OpenGroupHomeContract{
    private final static Logger logger = Logger.create(OpenGroupHomePresenter.class);
    private OpenGroupHomeView view;

    private BaseFragmentActivity activity;
    private Context context;
    private DataSourceHttpApi dataSource;
    private LoginManager loginManager;
    private GroupMemberListRsp.GroupMemberListBean groupMember;
    private long groupId;
    private Status status;
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    /**
     * The same context is cast to the view and to BaseFragmentActivity, so passing anything that
     * is not both throws ClassCastException here; the three services are fetched once and reused
     * by every request.
     */
    public OpenGroupHomePresenter(Context context) {
        this.context = context;
        view = (OpenGroupHomeView) context;
        activity = (BaseFragmentActivity)context;
        dataSource = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        loginManager = activity.getServiceProvider(LoginManager.class);
        status = activity.getServiceProvider(Status.class);
    }


    @Override
    public void loadGroupInfo(long groupId) {
        if (!status.isNetAvailable()) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
            return;
        }
        dataSource.getOpenGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenGroupInfoRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e.getMessage());
                        ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
                    }

                    @Override
                    public void onNext(OpenGroupInfoRsp openGroupInfoRsp) {
                        // Null responses are dropped. onError only logs and shows a toast, so on
                        // failure the view is never called.
                        if (null != openGroupInfoRsp) {
                            view.onGroupInfoLoaded(openGroupInfoRsp);
                        }
                    }
                });
    }

    /**
     * 加群
     */
    @Override
    public void joinGroup(long groupId) {
        // The network check comes before the login check, so an offline user gets the toast and is
        // not sent to login.
        if (!status.isNetAvailable()) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
            return;
        }
        // When nobody is logged in, the login screen opens with request code 119 and no join
        // request is sent; the join must be started again after login.
        if (null == loginManager || !loginManager.hasAnyUserLogin()) {
            ActivityUtil.startLoginForResult((BaseFragmentActivity) context, 119);
            return;
        }

        // The page view is reported before the request, so it is recorded even when the join later
        // fails.
        reportPageView(groupId);
        // Only the success path reaches the view; a failed request is logged through logJoinError
        // and no toast is shown.
        dataSource.joinOpenGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> handleJoinResult(rsp), e -> logJoinError(e));
    }

    /**
     * The view receives every response, successful or not; the group chat list is refreshed on
     * success and also when the return code is 1330.
     */
    private void handleJoinResult(OpenGroupThresholdMessageRsp rsp) {
        boolean bSuccess = rsp.isSuccess();

        view.onJoinResult(bSuccess, rsp);
        if (bSuccess || rsp.getRetCode() == 1330) {
            eventCenter.fireEvent(EventId.eUpdateGroupChatList, null);
        }
    }

    /**
     * Reports a page event with the key "ogrouphpage" tagged with the group being joined.
     */
    private void reportPageView(long groupId) {
        EventTracker.create()
                .setGroupId(groupId)
                .setPage("ogrouphpage")
                .report();
    }

    private static void logJoinError(Throwable e) {
        logger.error(e.getMessage());
    }

    @Override
    public void setMemberData(GroupMemberListRsp.GroupMemberListBean groupMember, long groupId) {
        this.groupMember = groupMember;
        this.groupId = groupId;
    }

    /**
     * Loads one member record for the given group and user, with the same offline toast, error
     * toast and null filtering as loadGroupInfo.
     */
    @Override
    public void getGroupMember(long groupId, long userId) {
        if (!status.isNetAvailable()) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
            return;
        }

        dataSource.getGroupMemberNew(groupId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupMemberRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e.getMessage());
                        ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
                    }

                    @Override
                    public void onNext(GroupMemberRsp groupMemberRsp) {
                        if (null != groupMemberRsp) {
                            view.onMemberLoaded(groupMemberRsp);
                        }
                    }
                });
    }

    /**
     * Returns false when the login manager could not be obtained, not only when no user is logged
     * in.
     */
    @Override
    public boolean hasAnyUserLogin() {
        return (null != loginManager && loginManager.hasAnyUserLogin());
    }

    /**
     * 开群统计数据
     */
    @Override
    public void loadGroupStat(long groupId) {
        if (!status.isNetAvailable()) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
            return;
        }
        dataSource.getGroupStat(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenGroupTotalRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures here produce no log, no toast and no view call, so on error the
                    // statistics area simply stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OpenGroupTotalRsp openGroupTotalRsp) {
                        if (null != openGroupTotalRsp) {
                            view.onGroupTotalLoaded(openGroupTotalRsp);
                        }
                    }
                });
    }

    @Override
    public void qrCodeVerifGroup(long groupId) {
        if (!status.isNetAvailable()) {
            ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
            return;
        }
        // Unlike joinGroup, a missing login ends the call silently without opening the login
        // screen.
        if (null == loginManager || !loginManager.hasAnyUserLogin())
            return;

        dataSource.qrCodeVerifGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupInviteRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e.getMessage());
                        ToastUtil.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
                    }

                    @Override
                    public void onNext(GroupInviteRsp groupInviteRsp) {
                        if (null != groupInviteRsp) {
                            view.onGroupInvited(groupInviteRsp);
                        }
                    }
                });
    }

}
