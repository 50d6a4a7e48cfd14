/*
 * Runs the server calls behind the group settings screen. Each public request method starts one
 * DataSourceHttpApi request, moves its result to the Android main thread and pushes it into the
 * GroupChatManagementView. Every request's subscription goes into one CompositeSubscription, so
 * destory() cancels all of the pending ones. start() loads the info and the first member list.
 * Failures go through onError, which only logs; setDisturb and setStickGroup also tell the view
 * -1, and kickoutMember also hides the loading indicator.
 */
package com.vv51.mvbox.groupchat.groupchatmanagerment;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The group settings screen's presenter: the group's info and members from the server, and the
 * member's settings (not disturb, stick), kicking, transferring, leaving and disbanding, sent to it.
 * A setting the server api of the tree has no call for (the room switch, display in space, the
 * room limit, clearing the local messages) is only logged.
 */
public class GroupChatPresenter {

    private final Logger log = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final GroupChatManagementView view;
    private final long groupId;
    /**
     * Holds every request's subscription. clear() unsubscribes them and, unlike unsubscribe(),
     * leaves the composite able to take new ones.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public GroupChatPresenter(BaseFragmentActivity activity, GroupChatManagementView view, long groupId) {
        this.activity = activity;
        this.view = view;
        this.groupId = groupId;
    }

    /**
     * Looked up anew on every request from the activity's service provider, so the activity must
     * still serve RepositoryService when a request starts.
     */
    private DataSourceHttpApi api() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    public void start() {
        getGroupInfo(groupId);
        loadGroupMembers(0, true);
    }

    public boolean isOwner(int role) {
        return role == GroupMemberRsp.ROLE_HOST;
    }

    /**
     * True for the host as well as for a manager, so a check for the owner alone must use isOwner.
     */
    public boolean isManager(int role) {
        return role == GroupMemberRsp.ROLE_HOST || role == GroupMemberRsp.ROLE_MANAGER;
    }

    public void getGroupInfo(long groupId) {
        subscriptions.add(api().getGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A response without a result is dropped, and the view keeps the info it
                    // already has.
                    if (rsp != null && rsp.result != null) {
                        view.updateGroupInfo(rsp);
                    }
                }, this::onError));
    }

    /** memberCount: how many to ask for (all of them); fresh is always asked of the server here. */
    public void loadGroupMembers(int memberCount, boolean fresh) {
        // Math.max sets a floor of 20. A count of 0, which start and kickoutMember pass, asks for
        // 20; a count of 50 asks for 50. The fresh flag is not read.
        subscriptions.add(api().getGroupMemberList(groupId, Math.max(memberCount, 20), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A missing or empty list leaves the view's member list as it was.
                    if (rsp != null && rsp.result != null && !rsp.result.isEmpty()) {
                        view.updateGroupMemberList(rsp);
                    }
                }, this::onError));
    }

    /**
     * memberCount is not read. Only the group info is reloaded, not the members.
     */
    public void refreshGroupInfo(int memberCount) {
        getGroupInfo(groupId);
    }

    public void setDisturb(long groupId, int disturb) {
        // On success the value that was requested is echoed to the view; nothing is read from the
        // response.
        subscriptions.add(api().setGroupNotDisturbUrl(groupId, disturb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.updateDisturbSetting(disturb), e -> {
                    onError(e);
                    view.updateDisturbSetting(-1);
                }));
    }

    public void setStickGroup(long groupId, int status) {
        subscriptions.add(api().setStickGroup(groupId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.updateStickTime(System.currentTimeMillis()), e -> {
                    onError(e);
                    view.updateStickTime(-1);
                }));
    }

    public void kickoutMember(long groupId, List<Long> userIds) {
        subscriptions.add(api().kickoutMember(groupId, userIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // The loading indicator is hidden on both outcomes. The picker is closed only
                    // on success.
                    activity.showLoading(false, 2);
                    view.finishSelectContacts();
                    if (rsp != null && rsp.result != null) {
                        // The count from the reply is shown at once, and then the member list is
                        // fetched again so that the removed users drop out.
                        view.updateMemberCount(rsp.result.memberCount);
                    }
                    loadGroupMembers(0, true);
                }, e -> {
                    activity.showLoading(false, 2);
                    onError(e);
                }));
    }

    public void transferGroup(NewSelectContactsActivity selectActivity, SpaceUser user) {
        // Long.parseLong throws NumberFormatException before any request is made if the user id is
        // not numeric.
        subscriptions.add(api().transferGroup(groupId, Long.parseLong(user.getUserID()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    selectActivity.finish();
                    // The local role drops to a normal member at once. Then only the group info is
                    // reloaded; refreshGroupInfo does not read the -1.
                    view.setMyRole(GroupMemberRsp.ROLE_NORMAL);
                    refreshGroupInfo(-1);
                }, this::onError));
    }

    public void disbandGroup() {
        subscriptions.add(api().disbandGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // Disbanding and leaving end the same way: the group list is marked changed
                    // before the view hears that the exit succeeded.
                    view.markGroupListChanged();
                    view.onExitGroupSuccess();
                }, this::onError));
    }

    /** Leaves the group. */
    public void deleteGroup(Activity activity, int roomFlag) {
        // The activity and roomFlag parameters are not read. The request uses only the presenter's
        // groupId.
        subscriptions.add(api().exitGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    view.markGroupListChanged();
                    view.onExitGroupSuccess();
                }, this::onError));
    }

    public void switchKRoom(boolean isChecked, long groupId, Activity activity) {
        log.info("switchKRoom " + isChecked + " group " + groupId + ": no server call for it");
    }

    public void setDisplayInSpace(long groupId, boolean isDisplay) {
        log.info("setDisplayInSpace " + isDisplay + " group " + groupId + ": no server call for it");
        // The view takes the requested state even though nothing is sent to the server.
        view.setDisplayInSpaceStatus(isDisplay);
    }

    public void selectKRoomLimit() {
        log.info("selectKRoomLimit: no server call for it");
    }

    public void clearGroupMessage(Activity activity) {
        // Only logs. No local message is removed.
        log.info("clearGroupMessage group " + groupId);
    }

    public void showNoPermission(Activity activity, String message) {
        ToastUtil2.show(message);
    }

    public void showGroupCommand(GroupInfoRsp.GroupInfoBean groupInfo, Activity activity) {
        log.info("showGroupCommand group " + groupId);
    }

    public void destory() {
        // Must be called when the screen goes away, or replies still pending will call into the
        // view afterwards.
        subscriptions.clear();
    }

    private void onError(Throwable e) {
        // Only logs. The caller's view is not told, unless that caller's own error handler does
        // so.
        log.error(Logger.getStackTrace(e));
    }
}
