/*
 * Drives a group chat settings screen. It reads the group id and open-group flag from the
 * launching intent, builds the layout and starts a presenter that loads group info and the member
 * list. The presenter calls back through the view methods here, which fill the switches, title,
 * notice and member panel. Two cached responses, groupInfoRsp and memberListRsp, hold the screen
 * state; click handlers read them and the result handler patches them when child screens return.
 * The loading dialog stays up until both the user's own member record and a non-empty member list
 * have arrived. Every resume after the first fetches the data again.
 */
package com.vv51.mvbox.groupchat.groupchatmanagerment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.design.window.DesignClickArgs;
import com.vv51.mvbox.design.window.DesignDialog;
import com.vv51.mvbox.design.window.WindowClickListener;
import com.vv51.mvbox.design.window.WindowLauncher;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.groupchat.editname.EditNicknameActivity;
import com.vv51.mvbox.groupchat.groupmanager.GroupEditNoticeActivity;
import com.vv51.mvbox.groupchat.groupmanager.GroupManagmentActivity;
import com.vv51.mvbox.groupchat.groupmanager.GroupMuteActivity;
import com.vv51.mvbox.groupchat.groupmanager.GroupPubNoticeActivity;
import com.vv51.mvbox.groupchat.groupmember.GroupMemberActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;
import com.vv51.mvbox.newselectcontacts.SelectContactsLauncher;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.opengroupchat.create.OpenGroupChatTypeActivity;
import com.vv51.mvbox.pullnew.PullNewQrActivity;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp.GroupMemberListBean;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.society.chat.searchhistory.ChatSearchHistoryMainActivity;
import com.vv51.mvbox.society.groupchat.message.goup.TextEditGroupNameMessage;
import com.vv51.mvbox.society.linkman.ReportGroupChatActivity;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import qm.UserManager;

import table.ContactTable;

import events.EventArgs;
import events.EventListener;

import expression.ExpressionManager;

import groupcommand.CommandViewHelper;

import logging.Logger;

import session.AppSessionTracker;

import share.ShareLauncher;

import tracking.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "fl_group_head_con")
public class GroupChatManagementActivity extends BaseGroupActivity implements GroupChatManagementView, NewSelectContactsActivity.SelectCallback {

    private Logger logger = Logger.create(getClass());
    private TextView groupNameView;
    private TextView kroomLimitView;
    private TextView nicknameView;
    private CustomSwitchView stickSwitch;
    private TextView noticeView;
    private CustomSwitchView notPushSwitch;
    private CustomSwitchView kroomSwitch;
    private CustomSwitchView displayInSpaceSwitch;
    private RelativeLayout managerLayout;
    private RelativeLayout kroomLayout;
    private RelativeLayout noticeLayout;
    private RelativeLayout noticePromptLayout;
    private RelativeLayout kroomLimitLayout;
    private RelativeLayout managerMuteLayout;
    private LinearLayout upToOpenLayout;
    private LinearLayout transferLayout;
    private LinearLayout disbandLayout;
    private View rootView;
    private View searchHistoryView;

    /**
     * Writes every name and nickname into its view, except the default-name fallback in
     * updateGroupName, which uses plain setText.
     */
    private ExpressionManager nameRenderer;
    private EventCenter eventCenter;

    /**
     * Latest non-empty member list. Only updateGroupMemberList replaces it, and it stays null
     * until the first such call.
     */
    private GroupMemberListRsp memberListRsp;

    /**
     * Cached group info. Most handlers dereference result without a null check, so they rely on a
     * load having finished first. Presenter callbacks and onActivityResult patch it in place
     * rather than reloading.
     */
    private GroupInfoRsp groupInfoRsp;

    private long groupId;
    /**
     * Copied from the member record in updateGroupMember. Until then it keeps the int default of
     * 0.
     */
    private int myRole;
    private boolean isOpenGroup;
    /**
     * Held weakly so that finishSelectContacts can close the picker without keeping the picker
     * alive after it is gone.
     */
    private WeakReference<NewSelectContactsActivity> selectContactsRef;

    private GroupChatPresenter presenter;

    private List<Long> kickoutUserIds;
    /**
     * The first resume skips the refetch because onCreate has just started the presenter.
     */
    private boolean isFirstResume = true;

    /**
     * Set by eUpdateGroupChatList events. Once set, switchToOpenGroup shows a "checking" toast
     * instead of the upgrade dialog.
     */
    private boolean isGroupListUpdated = false;
    /**
     * Set in updateGroupMember; the member list flag below is set in updateGroupMemberList.
     * checkLoadFinished acts only when both are true.
     */
    private boolean isGroupInfoLoaded = false;
    private boolean isMemberListLoaded = false;
    /**
     * Set through markGroupListChanged and consumed, then cleared, in onStart.
     */
    private boolean groupListChanged;
    private boolean isMembersReady = false;
    /**
     * When true, the next updateMemberList redraws without animation and clears it. Set after the
     * management screen returns or through setMemberListDirty.
     */
    private boolean memberListDirty;

    private MemberPanel memberPanel;

    /**
     * User ids from the last rendered member list. hasMemberListChanged compares the next list
     * against this set.
     */
    private HashSet<String> userIds = new HashSet<>();

    private void openSearchHistory(View view) {
        // Reads groupInfoRsp without a null check, so the search entry works only after group info
        // has loaded.
        int maxMemberCount = groupInfoRsp.result.maxMemberCount;
        ChatSearchHistoryMainActivity.startWithGroup(this, groupId, maxMemberCount);
    }

    private void onMuteClick(View view) {
        stepGroupMute();
    }

    private void onShareClick(View view) {
        shareGroup();
    }

    private void onKickMemberClick(View view) {
        stepKickMember();
    }

    private void onDisbandClick(View view) {
        stepDisbandGroup();
    }

    /**
     * Uses request code 1003 so the caller can recognise this screen's result; onExitGroupSuccess
     * reports RESULT_OK under it. The "groupID" and "group_is_open" extras are read back in
     * onCreate.
     */
    public static void launch(BaseFragmentActivity activity, long groupId, boolean isOpenGroup) {
        Intent intent = new Intent(activity, GroupChatManagementActivity.class);
        intent.putExtra("groupID", groupId);
        intent.putExtra("group_is_open", isOpenGroup);
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * Multi-login, logout and chat background changes close the screen. A group list update only
     * records a flag for switchToOpenGroup.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs e) {
            logger.infoFormat("EventListener id = %s ", eventId);

            switch (eventId) {
                case eMutiLogin:
                case eLogout:
                case eUpdateChatBackground:
                    finish();
                    break;
                case eUpdateGroupChatList:
                    isGroupListUpdated = true;
                    break;
            }
        }
    };

    /**
     * Looks up the event center once. If none is available, no listener is added and onDestroy
     * skips removal.
     */
    private void registerEventListeners() {
        if (eventCenter == null) {
            eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        }
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eMutiLogin, eventListener);
            eventCenter.addListener(EventId.eLogout, eventListener);
            eventCenter.addListener(EventId.eUpdateGroupChatList, eventListener);
            eventCenter.addListener(EventId.eUpdateChatBackground, eventListener);
        }
    }

    private void trackQrCodeClick() {
        EventTracker.createQrCodeEvent().setGroupId(groupId).setPage("p_gdqrcode").setType("qrcode").report();
    }

    private void trackShareClick() {
        EventTracker.createClickEvent().setModule("groupchat").setType("click").report();
    }

    private void checkLoadFinished() {
        logger.info("dismissLoadDialog mIsLoadGroupInfoFinish = " + isGroupInfoLoaded + "; mIsLoadGroupMemberFinish = " + isMemberListLoaded);

        // Example: if the member record arrives first, only isGroupInfoLoaded is true and nothing
        // happens. When the member list later sets isMemberListLoaded, this call hides the loading
        // dialog and draws the members. After both flags are set, every later call redraws the
        // member list.
        if (isGroupInfoLoaded && isMemberListLoaded) {
            showLoading(false, 2);
            updateMemberList();
        }
    }

    /** 更新群名称 */
    private void updateGroupName() {
        String groupNickName = groupInfoRsp.result.name;
        // A null or empty name shows the default group name string instead of the server value.
        if (groupNickName == null || TextUtils.isEmpty(groupNickName)) {
            groupNameView.setText(getString(R.string.group_default_name));
        } else {
            nameRenderer.setText(groupNameView, groupInfoRsp.result.name);
        }
    }

    private String getGroupHeadPhoto() {
        // Open groups take their photo from getPhoto(); other groups take it from the
        // groupHeadPhoto field.
        return groupInfoRsp.result.isOpen() ? groupInfoRsp.result.getPhoto() : groupInfoRsp.result.groupHeadPhoto;
    }

    /** 解散群聊 */
    private void stepDisbandGroup() {
        DesignClickArgs args = new DesignClickArgs();
        args.setContent(ResourceUtil.getString(R.string.group_disband_dialog_notice));
        args.setLeftText(ResourceUtil.getString(R.string.cancel));
        args.setRightText(ResourceUtil.getString(R.string.album_dialog_confirm));
        // The dialog is dismissed on either button. Only the right-hand confirm button asks the
        // presenter to disband the group.
        args.setClickListener(new WindowClickListener() {
            @Override
            public void onClick(DesignDialog designDialog, View view, DesignClickArgs args) {
                // The allowing-state-loss variant avoids the exception Android throws when a
                // dialog is dismissed after the activity state has been saved.
                designDialog.dismissAllowingStateLoss();
                if (view.getId() == R.id.tv_gl_design_window_right) {
                    presenter.disbandGroup();
                }
            }
        });

        WindowLauncher.show(this, WindowLauncher.create(this, args));
    }

    private void stepKickMember() {
        // Wired to the transfer row. The picker's result goes to onSpaceUserSelected, which passes
        // only the first chosen user to presenter.transferGroup.
        SelectContactsLauncher.start(this, 1, groupId, (activity, users) -> onSpaceUserSelected(activity, users));
    }

    /** 禁言 */
    private void stepGroupMute() {
        // The current mute state is passed so the mute screen starts from it. The new value comes
        // back under request code 1007.
        if (canSubmit()) {
            logger.info("stepGroupMute");
            Bundle bundle = new Bundle();
            bundle.putLong("key_group_id", groupId);
            bundle.putBoolean("key_is_mute", groupInfoRsp.result.isMute());
            startActivityForResultWithBundle(GroupMuteActivity.class, bundle, 1007);
        }
    }

    private void updateMemberList() {
        // Decides whether to animate the redraw. Example: on the first call userIds is empty, so
        // with 5 members the size check fails, hasMemberListChanged returns false and no animation
        // runs. On a later call whose 5 ids all match the cached set, it returns true, and the
        // panel animates unless memberListDirty was set.
        logger.info("updateMemberAndAddSubIcon mGroupMemberListRsp = " + memberListRsp.result.size());
        if (memberListRsp != null && memberListRsp.result != null && memberListRsp.result.size() > 0) {
            List<GroupMemberListBean> memberListBeens = memberListRsp.result;
            boolean needAnim = true;
            if (memberListDirty) {
                needAnim = false;
            } else if (!hasMemberListChanged(memberListBeens)) {
                needAnim = false;
            }

            // Cleared on every non-empty redraw, so a dirty mark suppresses animation for exactly
            // one update.
            memberListDirty = false;

            memberPanel.updateMembers(needAnim, presenter.isManager(myRole), isInviteToGroupAllowed());

            // Rebuilt after the panel update so the next comparison uses this list's ids.
            userIds.clear();
            for (GroupMemberListBean groupMemberListBean : memberListBeens) {
                userIds.add(groupMemberListBean.getUserId());
            }
        }
    }

    private boolean isDefaultGroupName() {
        // Compares the trimmed displayed text with the default-name string. stepSettingGroupName
        // uses this to open the editor empty instead of prefilled with the placeholder.
        return groupNameView.getText() != null
                && !TextUtils.isEmpty(groupNameView.getText())
                && ResourceUtil.getString(R.string.group_default_name)
                .equals(groupNameView.getText().toString().trim());
    }


    private void bindListeners() {
        // Acts only on ACTION_UP and returns true for every touch event, so the switch never
        // toggles itself. Its visual state changes only through updateGroupInfo and
        // updateRoomFlag. A stashed room shows a toast instead of calling the presenter. isChecked
        // passes whether the room is currently on.
        kroomSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, android.view.MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && canSubmit()) {
                    if (groupInfoRsp.result.roomFlag == GroupMemberRsp.ROOM_STASH) {
                        ToastUtil2.show(ResourceUtil.getString(R.string.kroom_has_stash));

                    } else {
                        boolean isChecked = groupInfoRsp.result.roomFlag == GroupMemberRsp.NOT_DISTURB;
                        presenter.switchKRoom(isChecked, groupId, GroupChatManagementActivity.this);
                    }
                }
                return true;
            }
        });

        // These switches flip visually first. Their handlers flip them back when the network check
        // fails.
        stickSwitch.setOnSwitchChangeListener(isChecked -> onStickChanged(isChecked));
        displayInSpaceSwitch.setOnSwitchChangeListener(isChecked -> onDisplayInSpaceChanged(isChecked));
        notPushSwitch.setOnSwitchChangeListener(isChecked -> onNotPushChanged(isChecked));
        searchHistoryView.setOnClickListener(view -> openSearchHistory(view));
    }

    /**
     * Open groups get a FriendMemberPanel bound to the open-group include, hide the upgrade entry,
     * divider and name row, and show the display-in-space row. Other groups get a
     * NormalMemberPanel. This must run after initViews, which binds upToOpenLayout.
     */
    private void initMemberPanel() {
        if (isOpenGroup) {
            memberPanel = new FriendMemberPanel(this, groupId);
            memberPanel.bindView(findViewById(R.id.in_group_friend_open));

            upToOpenLayout.setVisibility(View.GONE);
            findViewById(R.id.v_group_mange_div).setVisibility(View.GONE);
            findViewById(R.id.rl_group_mange_name).setVisibility(View.GONE);
            findViewById(R.id.rl_group_display_in_space).setVisibility(View.VISIBLE);

        } else {
            memberPanel = new NormalMemberPanel(this, groupId);
            memberPanel.bindView(findViewById(R.id.in_group_friend_head));
        }
    }

    private void initViews() {
        groupNameView = (TextView) findViewById(R.id.group_name_tv);
        nicknameView = (TextView) findViewById(R.id.group_nickname_tv);
        stickSwitch = (CustomSwitchView) findViewById(R.id.group_message_top);
        noticeView = (TextView) findViewById(R.id.no_group_notice);
        notPushSwitch = (CustomSwitchView) findViewById(R.id.group_message_not_push);

        kroomSwitch = (CustomSwitchView) findViewById(R.id.group_open_kroom);
        displayInSpaceSwitch = (CustomSwitchView) findViewById(R.id.sv_group_display_in_space);

        managerLayout = (RelativeLayout) findViewById(R.id.group_manager_rl);
        managerMuteLayout = (RelativeLayout) findViewById(R.id.rl_group_manager_mute);
        kroomLayout = (RelativeLayout) findViewById(R.id.group_kroom_rl);
        kroomLimitView = (TextView) findViewById(R.id.group_kroom_limit_tv);
        kroomLimitLayout = (RelativeLayout) findViewById(R.id.group_kroom_limit_rl);
        noticeLayout = (RelativeLayout) findViewById(R.id.group_notice_rl);
        noticePromptLayout = (RelativeLayout) findViewById(R.id.group_notice_prompt_rl);

        upToOpenLayout = (LinearLayout) findViewById(R.id.ll_group_up_to_open);
        managerMuteLayout.setOnClickListener(view -> onMuteClick(view));

        transferLayout = (LinearLayout) findViewById(R.id.ll_group_transfer);
        disbandLayout = (LinearLayout) findViewById(R.id.ll_group_disband);
        // The row with id rl_set_chat_background calls shareGroup through onShareClick.
        // transferLayout leads through onKickMemberClick and stepKickMember to the transfer
        // picker.
        findViewById(R.id.rl_set_chat_background).setOnClickListener(view -> onShareClick(view));
        transferLayout.setOnClickListener(view -> onKickMemberClick(view));
        disbandLayout.setOnClickListener(view -> onDisbandClick(view));

        CommandViewHelper.setup(findViewById(R.id.group_command_rl));
        searchHistoryView = findViewById(R.id.search_chat_history);
    }

    private boolean isInviteToGroupAllowed() {
        // Only an inviteToGroup value of exactly 1 counts as allowed.
        return groupInfoRsp.result.getInviteToGroup() == 1;
    }

    /** Returns true only when the cached user ids cover exactly the given members. */
    private boolean hasMemberListChanged(List<GroupMemberListBean> beans) {
        // The size is checked first, so a shorter or longer list returns false at once. Example:
        // cached {a,b,c} with new list [a,b,d] returns false at d; with [c,a,b] it returns true.
        if (userIds != null && userIds.size() == memberListRsp.result.size()) {
            for (GroupMemberListBean bean : beans) {
                if (!userIds.contains(bean.getUserId())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean hasText(String text) {
        // Null and empty both count as no text.
        return text != null && !TextUtils.isEmpty(text);
    }

    private boolean isGroupUpgraded() {
        // Null-safe, because switchToOpenGroup can run before group info has loaded.
        if (groupInfoRsp == null || groupInfoRsp.result == null) {
            return false;
        }
        return groupInfoRsp.result.isUpgrade();
    }

    private void loadGroupInfoIfMissing(GroupMemberListRsp memberListRsp) {
        // When the member list arrives first, this still triggers the group info load whose member
        // record checkLoadFinished waits on.
        if (groupInfoRsp == null) {
            presenter.getGroupInfo(groupId);
        }
    }

    private void updateUpToOpenVisibility(GroupInfoRsp groupInfo, boolean isRoomOn) {
        // Shows the room access row only to the owner, and only while the room is on.
        boolean shouldShow = isRoomOn && presenter.isOwner(groupInfo.result.groupMember.getRole());
        kroomLimitLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void updateUpToOpenLayout(GroupInfoRsp groupInfo) {
        int role = groupInfo.result.groupMember.getRole();
        // This only hides the entry for non-owners. It never makes the entry visible again.
        if (!presenter.isOwner(role)) {
            upToOpenLayout.setVisibility(View.GONE);
        }
    }

    private void onSpaceUserSelected(NewSelectContactsActivity activity, List<SpaceUser> users) {
        // An empty selection does nothing. Of several selected users, only the first is used.
        if (!users.isEmpty()) {
            presenter.transferGroup(activity, users.get(0));
        }
    }

    private void onStickChanged(boolean isChecked) {
        if (!checkNetworkAvailable()) {
            stickSwitch.setSwitchStatus(!isChecked);
            return;
        }

        // The NOT_DISTURB and CAN_PUSH_MESSAGE codes are reused here as the on and off values for
        // pinning the chat.
        int status = isChecked ? GroupMemberRsp.NOT_DISTURB : GroupMemberRsp.CAN_PUSH_MESSAGE;
        presenter.setStickGroup(groupId, status);
    }

    private void onDisplayInSpaceChanged(boolean isChecked) {
        if (!checkNetworkAvailable()) {
            displayInSpaceSwitch.setSwitchStatus(!isChecked);
            return;
        }
        presenter.setDisplayInSpace(groupId, isChecked);
    }

    private void onNotPushChanged(boolean isChecked) {
        if (!checkNetworkAvailable()) {
            notPushSwitch.setSwitchStatus(!isChecked);
            return;
        }

        // Checked means muted (NOT_DISTURB). The presenter reports the outcome through
        // updateDisturbSetting.
        int disturb = isChecked ? GroupMemberRsp.NOT_DISTURB : GroupMemberRsp.CAN_PUSH_MESSAGE;
        presenter.setDisturb(groupId, disturb);
    }

    @Override
    public void setVerifyFlag(int verifyFlag) {
        groupInfoRsp.result.verifyFlag = verifyFlag;
    }

    @Override
    public void updateGroupInfo(GroupInfoRsp groupInfoRsp) {
        logger.info("updateGroupInfo groupInfoRsp = " + (groupInfoRsp == null ? "groupInfoRsp is null" : groupInfoRsp.toString())
                + "; mGroupInfoRsp = " + (this.groupInfoRsp == null ? "mGroupInfoRsp is null" : this.groupInfoRsp.toString()));

        // Assigned first because updateGroupMember and the other helpers below read the field, not
        // the parameter.
        this.groupInfoRsp = groupInfoRsp;

        // The room counts as on when roomFlag equals NOT_DISTURB. Both this switch and
        // bindListeners use that rule.
        boolean isRoomOn = groupInfoRsp.result.roomFlag == GroupMemberRsp.NOT_DISTURB;
        kroomSwitch.setSwitchStatus(isRoomOn);

        // When groupMember is null, isGroupInfoLoaded stays false and the loading dialog remains
        // until a later update supplies the member record.
        if (groupInfoRsp.result.groupMember != null) {
            updateGroupMember(groupInfoRsp.result.groupMember);
            updateUpToOpenVisibility(groupInfoRsp, isRoomOn);
            updateUpToOpenLayout(groupInfoRsp);
        }

        memberPanel.updateGroupInfo(groupInfoRsp);

        boolean hasAnnouncement = hasText(groupInfoRsp.result.announcement);
        setAnnouncementVisible(hasAnnouncement);

        updateGroupName();
        String title = getResources().getString(R.string.group_management_title);
        // The title resource is formatted with the member count. updateMemberCount rebuilds it the
        // same way.
        String titleName = StringFormatUtil.format(title, groupInfoRsp.result.memberCount);
        setTitleText(titleName);

        int roomAuthType = groupInfoRsp.result.getRoomAuthType();
        updateKroomLimitText(roomAuthType);
    }

    @Override
    public void updateDisturbSetting(int disturb) {
        // Zero or more means the server accepted the change, so the cached disturb value flips;
        // for example, NOT_DISTURB becomes CAN_PUSH_MESSAGE. A negative value means failure, so
        // the switch is flipped back to undo the user's tap.
        if (disturb >= 0) {
            GroupMemberListBean groupMember = groupInfoRsp.result.groupMember;
            int swapped = groupMember.getDisturb() == GroupMemberRsp.NOT_DISTURB
                    ? GroupMemberRsp.CAN_PUSH_MESSAGE
                    : GroupMemberRsp.NOT_DISTURB;
            groupMember.setDisturb(swapped);
        } else {
            notPushSwitch.setSwitchStatus(!notPushSwitch.getSwitchStatus());
        }
    }

    @Override
    public void setAnnouncementVisible(boolean hasAnnouncement) {
        // With no announcement, the placeholder text shows and the prompt row becomes clickable so
        // the user can write one. With an announcement, the notice row and its text show instead.
        noticeLayout.setVisibility(hasAnnouncement ? View.VISIBLE : View.GONE);

        EllipsizeTextView announcementView = (EllipsizeTextView) findViewById(R.id.group_pubnotice_tv);
        announcementView.setVisibility(hasAnnouncement ? View.VISIBLE : View.GONE);

        noticePromptLayout.setClickable(!hasAnnouncement);

        // Text is set only when there is some. Otherwise the view is hidden, so any earlier text
        // stays on it unseen.
        if (!TextUtils.isEmpty(groupInfoRsp.result.announcement)) {
            announcementView.setText(groupInfoRsp.result.announcement);
        }
        if (!hasAnnouncement) {
            // Normalising null to an empty string matters because stepGroupPubNotice builds a
            // StringBuilder from this field, which would fail on null.
            groupInfoRsp.result.announcement = "";
        }

        noticeView.setVisibility(hasAnnouncement ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshMemberPanel() {
        if (memberPanel != null) {
            memberPanel.refresh();
        }
    }

    @Override
    public void setDisplayInSpaceStatus(boolean isDisplay) {
        displayInSpaceSwitch.setSwitchStatus(isDisplay);
    }

    @Override
    public void updateRoomFlag(int roomFlag) {
        // A negative flag means failure. Nothing changes then, and the switch stays as it was
        // because touches never toggle it. On success the switch flips, and its new state drives
        // the access row. Example: off to on shows the row for the owner.
        if (roomFlag >= 0) {
            groupInfoRsp.result.roomFlag = roomFlag;
            kroomSwitch.setSwitchStatus(!kroomSwitch.getSwitchStatus());
            boolean isRoomOn = kroomSwitch.getSwitchStatus();
            kroomSwitch.setSwitchStatus(isRoomOn);

            updateUpToOpenVisibility(groupInfoRsp, isRoomOn);

            int roomAuthType = groupInfoRsp.result.getRoomAuthType();
            updateKroomLimitText(roomAuthType);
        }
    }

    @Override
    public void updateKroomLimitText(int authType) {
        // An auth type of 0 selects the all-members string; any other value selects the
        // group-members string.
        int textRes = authType == 0
                ? R.string.group_kroom_all_member_in
                : R.string.group_kroom_group_member_in;
        kroomLimitView.setText(getString(textRes));
    }

    @Override
    public void onSelected(NewSelectContactsActivity activity, List<SpaceUser> users) {
        // Returns before recording the picker when offline, so a later finishSelectContacts cannot
        // close it.
        if (!checkNetworkAvailable()) {
            return;
        }

        selectContactsRef = new WeakReference<>(activity);

        if (users != null && users.size() > 0) {
            kickoutUserIds = new ArrayList<>();
            for (SpaceUser chatFriendBean : users) {
                // Ids that are not numeric are logged and skipped. The rest are sent in a single
                // kick-out request while the loading dialog is shown.
                try {
                    long id = Long.parseLong(chatFriendBean.getUserID());
                    kickoutUserIds.add(id);
                } catch (NumberFormatException e) {
                    logger.info("select member NumberFormatException" + e.toString());
                }
            }
            showLoading(true, 2);
            presenter.kickoutMember(groupId, kickoutUserIds);
        }
    }

    @Override
    public void setPresenter(GroupChatPresenter groupChatPresenter) {
        this.presenter = groupChatPresenter;
    }

    @Override
    public GroupInfoRsp getGroupInfo() {
        return groupInfoRsp;
    }

    public void shareGroup() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // The share key joins the login account id and the group id as strings. For example,
        // account "123" and group 45 give "12345".
        ShareLauncher.start(this, false, loginManager.getStringLoginAccountID() + groupId, 2, loginManager.getStringLoginAccountID(), groupId + "", true);

        trackShareClick();
    }

    @Override
    public void setMemberListDirty(boolean memberListDirty) {
        this.memberListDirty = memberListDirty;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public GroupMemberListRsp getMemberListRsp() {
        return memberListRsp;
    }

    @Override
    public void setManagerCount(int count) {
        groupInfoRsp.result.managerCount = count;
    }

    @Override
    public void updateGroupMemberList(GroupMemberListRsp memberListRsp) {
        if (memberListRsp != null && memberListRsp.result != null && memberListRsp.result.size() > 0) {
            logger.info("updateGroupMemberList rsp size = " + memberListRsp.result.size());
            logger.info("updateGroupMemberList mGroupInfoRsp = " + (groupInfoRsp == null ? "null" : groupInfoRsp.toString()));
            isMemberListLoaded = true;
            this.memberListRsp = memberListRsp;
            loadGroupInfoIfMissing(memberListRsp);
            checkLoadFinished();
        } else {
            logger.info("updateGroupMemberList rsp null fetch groupMember fromServer");
            if (groupInfoRsp != null && groupInfoRsp.result != null) {
                presenter.loadGroupMembers(groupInfoRsp.result.memberCount, true);
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Clearing happens only when the network
     * check passes.
     */
    public void clearGroupMessage(View view) {
        if (checkNetworkAvailable()) {
            presenter.clearGroupMessage(this);
        }
    }

    @Override
    public void updateMyNickname(String nickname) {
        // Finds the login user's position in the cached list and updates that row of the panel by
        // index. It stops at the first match and does nothing if the list is missing or the user
        // is absent.
        if (memberListRsp != null && memberListRsp.result != null && memberListRsp.result.size() > 0) {
            for (int i = 0; i < memberListRsp.result.size(); i++) {
                GroupMemberListRsp.GroupMemberListBean memberListBean = memberListRsp.result.get(i);
                if (memberListBean.getUserId().equals(HttpResponseChecker.getLoginUserId())) {
                    memberPanel.updateNickname(i, nickname);
                    break;
                }
            }
        }
    }

    @Override
    public void showMembers(List<GroupMemberListBean> members) {
        memberPanel.showMembers(members);
    }

    /** 删除群聊 */
    public void deleteGroup(View view) {
        // Every precondition is checked here, so this is safe to call before loading finishes. The
        // current room flag is passed to the presenter.
        if (canSubmit() && presenter != null && groupInfoRsp != null && groupInfoRsp.result != null) {
            presenter.deleteGroup(this, groupInfoRsp.result.roomFlag);
        }
    }

    @Override
    public void updateMemberCount(int memberCount) {
        // For a restricted user the cached count, title and panel are all left unchanged.
        if (UserManager.getInstance().isRestricted()) {
            return;
        }
        groupInfoRsp.result.memberCount = memberCount;
        String title = getResources().getString(R.string.group_management_title);
        String titleName = StringFormatUtil.format(title, groupInfoRsp.result.memberCount);
        setTitleText(titleName);

        memberPanel.updateMemberCount(groupInfoRsp.result);
    }

    @Override
    public void updateStickTime(long stickTime) {
        // Zero or more means success, and the cached stick time toggles. Example: a cached 0 with
        // stickTime 1700 becomes 1700, and any non-zero cached value becomes 0. A negative value
        // means failure, and the switch is flipped back.
        if (stickTime >= 0) {
            GroupMemberListRsp.GroupMemberListBean groupMember = groupInfoRsp.result.groupMember;
            long time = groupMember.getStickTime() == 0 ? stickTime : 0;
            groupMember.setStickTime(time);
        } else {
            stickSwitch.setSwitchStatus(!stickSwitch.getSwitchStatus());
        }
    }

    @Override
    public int getMyRole() {
        // Prefers the cached member record. Otherwise it looks up the login user in the local
        // contact table. Any exception, such as a non-numeric login id, is logged and the normal
        // role is returned.
        int role = GroupMemberRsp.ROLE_NORMAL;
        try {
            if (groupInfoRsp != null && groupInfoRsp.result != null && groupInfoRsp.result.groupMember != null) {
                role = groupInfoRsp.result.groupMember.getRole();
            } else {
                String userID = HttpResponseChecker.getLoginUserId();
                ChatGroupMemberInfo cgm = ContactTable.getInstance().getGroupMember(groupId, Long.parseLong(userID));
                if (cgm != null) {
                    role = cgm.getRole();
                }
            }
        } catch (Exception e) {
            logger.error(Logger.formatThrowable(e));
        }
        return role;
    }

    @Override
    public void updateGroupNameFromJson(String jsonGroupName) {
        // Only the name is taken from the parsed rich content. Routing it through updateGroupName
        // means an empty name shows the default string.
        TextEditGroupNameMessage.RichContent richContent = JSON.parseObject(jsonGroupName,
                TextEditGroupNameMessage.RichContent.class);
        groupInfoRsp.result.name = richContent.getName();
        updateGroupName();
    }


    @Override
    public void markGroupListChanged() {
        groupListChanged = true;
    }

    @Override
    public void setMyRole(int role) {
        // Assumes groupMember is already cached; a call before the member record arrives would
        // dereference null.
        groupInfoRsp.result.groupMember.setRole(role);
    }


    @Override
    public void updateGroupMember(GroupMemberListBean groupMemberLiseBean) {
        isGroupInfoLoaded = true;
        groupInfoRsp.result.groupMember = groupMemberLiseBean;

        String name = GroupMemberListRsp.getShowName(groupMemberLiseBean);
        nameRenderer.setText(nicknameView, name);

        notPushSwitch.setSwitchStatus(groupMemberLiseBean.getDisturb() == GroupMemberRsp.NOT_DISTURB);
        // The pin switch is on whenever the stick time differs from CAN_PUSH_MESSAGE.
        stickSwitch.setSwitchStatus(groupMemberLiseBean.getStickTime() != GroupMemberRsp.CAN_PUSH_MESSAGE);

        if (presenter.isOwner(groupMemberLiseBean.getRole())) {
            managerMuteLayout.setVisibility(isOpenGroup ? View.VISIBLE : View.GONE);
            managerLayout.setVisibility(View.VISIBLE);
            kroomLayout.setVisibility(View.VISIBLE);
            transferLayout.setVisibility(View.VISIBLE);
            disbandLayout.setVisibility(View.VISIBLE);
        }

        myRole = groupMemberLiseBean.getRole();

        checkLoadFinished();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Results are applied only when the child returned RESULT_OK with data and group info is
        // cached. Anything else, including request code 113 from the open-group flow, changes
        // nothing.
        if (resultCode == Activity.RESULT_OK
                && groupInfoRsp != null
                && dataIntent != null) {
            switch (requestCode) {
                case 1000:
                    // Own nickname edit. An empty result falls back to the member's stored
                    // nickname before the panel, the cache and the view are updated.
                    String nickname = dataIntent.getStringExtra("nickname");
                    if (nickname == null || TextUtils.isEmpty(nickname)) {
                        nickname = groupInfoRsp.result.groupMember.getNickname();
                    }
                    updateMyNickname(nickname);
                    groupInfoRsp.result.groupMember.setGroupNickname(nickname);
                    nameRenderer.setText(nicknameView, nickname);
                    break;
                case 1001:
                    // Group name edit. The "nickname" key is shared because both edits use
                    // EditNicknameActivity, and an empty result falls back to the default name.
                    String groupName = dataIntent.getStringExtra("nickname");
                    if (groupName == null || TextUtils.isEmpty(groupName)) {
                        groupName = ResourceUtil.getString(R.string.group_default_name);
                    }
                    groupInfoRsp.result.name = groupName;
                    nameRenderer.setText(groupNameView, groupName);
                    break;
                case 1002:
                    // The announcement and its author, photo and time are copied back. The
                    // visibility update then normalises a missing announcement to an empty string.
                    groupInfoRsp.result.announcement = dataIntent.getStringExtra("groupNotice");
                    groupInfoRsp.result.announcementNickName = dataIntent.getStringExtra("putUserNickName");
                    groupInfoRsp.result.announcementPhotoUrl = dataIntent.getStringExtra("userUrl");
                    groupInfoRsp.result.announcementTime = dataIntent.getStringExtra("putTime");
                    setAnnouncementVisible(hasText(groupInfoRsp.result.announcement));
                    break;
                case 1004:
                    // The member screen may have changed membership, so group info is refreshed in
                    // full with -1.
                    presenter.refreshGroupInfo(-1);
                    break;
                case 1006:
                    // The member list is marked dirty so the next redraw skips animation. Missing
                    // count and verify extras keep their current values; the other settings
                    // default to 0.
                    memberListDirty = true;
                    groupInfoRsp.result.managerCount = dataIntent.getIntExtra("managementCount", groupInfoRsp.result.managerCount);
                    groupInfoRsp.result.verifyFlag = dataIntent.getIntExtra("verifyFlag", groupInfoRsp.result.verifyFlag);
                    groupInfoRsp.result.setAutoShareLive(dataIntent.getIntExtra("autoShareLive", 0));
                    groupInfoRsp.result.setAutoShareWork(dataIntent.getIntExtra("autoShareWork", 0));
                    groupInfoRsp.result.setInviteToGroup(dataIntent.getIntExtra("inviteToGroup", 0));

                    groupInfoRsp.result.setActiveCondition(dataIntent.getIntExtra("data_key_active", 0));
                    groupInfoRsp.result.setFollowCondition(dataIntent.getIntExtra("data_key_follow", 0));
                    groupInfoRsp.result.setFansClubCondition(dataIntent.getIntExtra("data_key_fans", 0));
                    break;
                case 1007:
                    // A missing mute extra keeps the current mute value.
                    groupInfoRsp.result.setMute(dataIntent.getIntExtra("data_key_mute", groupInfoRsp.result.getMute()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself at once instead of restoring, since none of its
        // cached responses survive recreation.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        nameRenderer = ExpressionManager.getInstance(this);

        Intent intent = getIntent();
        groupId = intent.getLongExtra("groupID", 0);
        isOpenGroup = intent.getBooleanExtra("group_is_open", false);

        rootView = View.inflate(this, R.layout.activity_group_chat_management, null);
        setContentView(rootView);
        // presenter is assigned only through setPresenter, so constructing the injector must
        // supply it before start() is called.
        new GroupChatManagementInjector(this, this, groupId);
        // Hidden again only by checkLoadFinished, once both loads have arrived.
        showLoading(true, 2);

        presenter.start();

        // Order matters: bindListeners and initMemberPanel both use views that initViews binds.
        initViews();
        bindListeners();
        initMemberPanel();
        registerEventListeners();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Stops the presenter and removes the event listener so neither can call back into the
            // finished activity.
            presenter.destory();
        }
        if (OpenShareAPI.newInstance() != null) {
            OpenShareAPI.newInstance().relaseBaseShare();
        }
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
            eventCenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.info("onResume mIsFirstStepActivity = " + isFirstResume);
        // On later resumes, a cached member record leads to a group info refresh with -1. Without
        // one, the presenter starts over, as on first load.
        if (!isFirstResume) {
            if (groupInfoRsp != null) {
                logger.info(" onResume mGroupInfoRsp = " + groupInfoRsp.toString());
            }
            if (groupInfoRsp != null && groupInfoRsp.result != null && groupInfoRsp.result.groupMember != null) {
                presenter.refreshGroupInfo(-1);
            } else {
                presenter.start();
            }
        }
        isFirstResume = false;
    }

    @Override
    protected void onStart() {
        // A changed group list refreshes the session tracker before super.onStart, then clears the
        // flag so this runs once per change.
        if (groupListChanged) {
            AppSessionTracker.update();
            AppSessionTracker.notifyChanged();
            groupListChanged = false;
            setGroupId(-1);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        setGroupId(-1);
    }

    @Override
    public void finishSelectContacts() {
        if (selectContactsRef != null && selectContactsRef.get() != null) {
            selectContactsRef.get().finish();
        }
    }

    public void stepEditGroupPubNotice(View view) {
        // Acts only when there is no announcement yet. Managers open the editor with empty text
        // under request code 1002; other members get a no-permission message.
        if (canSubmit()) {
            if (groupInfoRsp.result.announcement == null || TextUtils.isEmpty(groupInfoRsp.result.announcement)) {
                if (presenter.isManager(groupInfoRsp.result.groupMember.getRole())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.group_notice));
                    bundle.putString("nickname", "");
                    bundle.putLong("groupId", groupId);
                    startActivityForResultWithBundle(GroupEditNoticeActivity.class, bundle, 1002);
                } else {
                    presenter.showNoPermission(this, ResourceUtil.getString(R.string.group_notice_just_edit_owner));
                }
            }
        }
    }

    public void stepGroupCommand(View view) {
        // canSubmit is checked first, and groupInfoRsp is dereferenced without a null check.
        if (canSubmit() && groupInfoRsp.result != null) {
            presenter.showGroupCommand(groupInfoRsp.result, this);
        }
    }

    public void stepGroupManagement(View view) {
        if (canSubmit()) {
            Bundle bundle = new Bundle();
            bundle.putInt("maxManagementCount", groupInfoRsp.result.maxManagerCount);
            bundle.putInt("managerCount", groupInfoRsp.result.managerCount);
            bundle.putLong("groupId", groupId);
            bundle.putBoolean("data_key_is_open", groupInfoRsp.result.isOpen());
            // verifyFlag is sent as a boolean that is true when the stored flag equals
            // NOT_DISTURB. The management screen's results return under request code 1006.
            bundle.putBoolean("verifyFlag", groupInfoRsp.result.verifyFlag == GroupMemberRsp.NOT_DISTURB);
            bundle.putInt("welcomeType", groupInfoRsp.result.getWelcomeType());
            bundle.putString("custom_welcome", groupInfoRsp.result.getCustomWelcome());
            bundle.putInt("autoShareLive", groupInfoRsp.result.getAutoShareLive());
            bundle.putInt("autoShareWork", groupInfoRsp.result.getAutoShareWork());
            bundle.putInt("inviteToGroup", groupInfoRsp.result.getInviteToGroup());

            bundle.putInt("data_key_follow", groupInfoRsp.result.getFollowCondition());
            bundle.putInt("data_key_active", groupInfoRsp.result.getActiveCondition());
            bundle.putInt("data_key_fans", groupInfoRsp.result.getFansClubCondition());
            startActivityForResultWithBundle(GroupManagmentActivity.class, bundle, 1006);
        }
    }

    public void stepGroupPubNotice(View view) {
        if (canSubmit()) {
            Bundle bundle = new Bundle();
            // Builds the string from the cached announcement, which setAnnouncementVisible keeps
            // non-null once it has run.
            bundle.putString("groupNotice", new StringBuilder(groupInfoRsp.result.announcement).toString());
            bundle.putBoolean("isManage", presenter.isManager(groupInfoRsp.result.groupMember.getRole()));
            bundle.putString("putUserNickName", groupInfoRsp.result.announcementNickName);
            bundle.putLong("putUserId", groupInfoRsp.result.announcementUserId);
            bundle.putString("userUrl", groupInfoRsp.result.announcementPhotoUrl);
            bundle.putString("putTime", groupInfoRsp.result.announcementTime);
            bundle.putLong("groupId", groupId);
            startActivityForResultWithBundle(GroupPubNoticeActivity.class, bundle, 1002);
        }
    }

    public void stepGroupQrCode(View view) {
        // Group details are attached as JSON only when result is present. The QR screen starts
        // from the application's current activity, not necessarily this one.
        if (canSubmit()) {
            Bundle bundle = new Bundle();
            if (groupInfoRsp.result != null) {
                GroupBaseInfo info = new GroupBaseInfo();
                info.setGroupId(groupId);
                info.setGroupHeadPhoto(getGroupHeadPhoto());
                info.setName(groupInfoRsp.result.name);
                bundle.putString("groupInfo", JSON.toJSONString(info));
            }
            bundle.putInt(PullNewQrActivity.EXTRA_FROM_TYPE, 3);
            PullNewQrActivity.start(VVApplication.getApplicationLike().getCurrentActivity(), bundle);
            trackQrCodeClick();
        }
    }

    public void stepKRoomLimitSelect(View view) {
        // Clicks that follow within 500 ms of the previous one on the same view are ignored.
        if (presenter == null || DensityUtil.isFastClick(view, 500L)) {
            return;
        }

        presenter.selectKRoomLimit();
    }

    public void stepReport(View view) {
        ReportGroupChatActivity.start(this, 1, groupId);
    }


    public void stepSettingGroupName(View view) {
        if (canSubmit()) {
            // Both the manager role and the network check must pass. A manager who is offline also
            // gets the no-permission message. The editor opens empty when the placeholder name is
            // showing.
            if (presenter.isManager(groupInfoRsp.result.groupMember.getRole()) && checkNetworkAvailable()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.group_edit_name_title));
                bundle.putString("nickname", isDefaultGroupName() ? "" : groupNameView.getText().toString().trim());
                bundle.putLong("groupId", groupId);
                startActivityForResultWithBundle(EditNicknameActivity.class, bundle, 1001);
            } else {
                presenter.showNoPermission(this, ResourceUtil.getString(R.string.group_name_just_edit_owner));
            }
        }
    }

    public void stepSettingMyNickname(View view) {
        if (canSubmit()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.group_nickname_mine));
            // The displayed nickname is trimmed and used as the editor's initial text. The result
            // returns under request code 1000.
            bundle.putString("nickname", nicknameView.getText().toString().trim());
            bundle.putLong("groupId", groupId);
            startActivityForResultWithBundle(EditNicknameActivity.class, bundle,
                    1000);
        }
    }

    public void switchToOpenGroup(View view) {
        if (!canSubmit()) {
            return;
        }
        // The confirm dialog shows only when no group list update has been seen and the group is
        // not yet upgraded. Otherwise a "checking" toast is shown. Confirming opens the type
        // screen with request code 113.
        if (!isGroupListUpdated && !isGroupUpgraded()) {
            NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title),
                            ResourceUtil.getString(R.string.group_up_to_open_notice),
                            3)
                    .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onCancel(NormalDialogFragment dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(NormalDialogFragment dialog) {
                            dialog.dismiss();
                            OpenGroupChatTypeActivity.launchWithGroupId(GroupChatManagementActivity.this, groupId,
                                    113);
                        }
                    })
                    .show(getSupportFragmentManager(), "switchToOpenGroupDialog");
        } else {
            ToastUtil2.showRes(R.string.open_group_state_checking);
        }
    }

    public void viewMoreMember(View view) {
        // Unlike most handlers, this one checks for missing group info and simply returns.
        if (groupInfoRsp == null || groupInfoRsp.result == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("memberCount", groupInfoRsp.result.memberCount);
        bundle.putInt("maxMemberCount", groupInfoRsp.result.maxMemberCount);
        logger.info("viewMoreMember mGroupInfoRsp.result.maxMemberCount = " + (groupInfoRsp == null ? "null" : groupInfoRsp.toString()));
        bundle.putLong("groupId", groupId);
        int role = GroupMemberRsp.ROLE_NORMAL;
        // Role lookup matches getMyRole, except that a local record counts only with a non-empty
        // user id, and parse errors are not caught here.
        if (groupInfoRsp.result.groupMember != null) {
            role = groupInfoRsp.result.groupMember.getRole();
        } else {
            String userID = HttpResponseChecker.getLoginUserId();
            ChatGroupMemberInfo cgm = ContactTable.getInstance().getGroupMember(groupId, Long.parseLong(userID));
            if (cgm != null && !TextUtils.isEmpty(cgm.getUserId())) {
                role = cgm.getRole();
            }
        }
        boolean isManageGroup = presenter.isManager(role);
        bundle.putBoolean("isManager", isManageGroup);
        bundle.putBoolean("inviteToGroup", isInviteToGroupAllowed());
        bundle.putBoolean("openGroup", isOpenGroup);
        // Request code 1004 makes onActivityResult refresh group info after the member screen
        // returns.
        startActivityForResultWithBundle(GroupMemberActivity.class, bundle, 1004);
    }

    @Override
    public void updateGroupNickname(String nickname) {
        groupInfoRsp.result.groupMember.setGroupNickname(nickname);
        nameRenderer.setText(nicknameView, nickname);
    }

    @Override
    public void updateGroupInfoFromDb(GroupInfoRsp groupInfoRsp) {
        logger.info("updateGroupInfoFromDbData mGroupInfoRsp = " + (this.groupInfoRsp == null ? "null" : this.groupInfoRsp.toString())
                + "; groupInfoRsp = " + (groupInfoRsp == null ? "null" : groupInfoRsp.toString()));
        // A cached maxMemberCount of 1 or more marks server data as present, so database data only
        // fills in before the first server response. This path never sets the load flags.
        if (this.groupInfoRsp != null && this.groupInfoRsp.result != null && this.groupInfoRsp.result.maxMemberCount >= 1) {
            return;
        }
        this.groupInfoRsp = groupInfoRsp;

        notPushSwitch.setSwitchStatus(groupInfoRsp.result.groupMember.getDisturb() == GroupMemberRsp.NOT_DISTURB);
        stickSwitch.setSwitchStatus(groupInfoRsp.result.groupMember.getStickTime() != GroupMemberRsp.CAN_PUSH_MESSAGE);
    }

    @Override
    public void onExitGroupSuccess() {
        ToastUtil2.show(ResourceUtil.getString(R.string.exit_group_success));
        // RESULT_OK tells the launching screen, which started this one with code 1003, that the
        // user left the group.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public GroupChatManagementActivity getActivity() {
        return this;
    }

    @Override
    public String pageName() {
        return "groupchatmanagement";
    }
}
