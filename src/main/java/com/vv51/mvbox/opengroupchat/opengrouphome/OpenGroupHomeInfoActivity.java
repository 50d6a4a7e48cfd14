/*
 * Shows the profile page of one open group: it reads the group id from its launch intent and asks
 * an OpenGroupHomePresenter for the group info and its four stat entries. The presenter answers
 * through the OpenGroupHomeView callbacks. onGroupInfoLoaded fills the header, the introduction,
 * type and location rows, and the action buttons, caches the editable fields, and then asks for
 * the owner's member data, which onMemberLoaded renders. Clicks go either to one shared listener
 * or to a per-label listener on the member button, which must be rebound after every label change.
 * Results from the edit and login screens refresh parts of the page, and a group-chat deletion
 * event closes it.
 */
package com.vv51.mvbox.opengroupchat.opengrouphome;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ClipboardHelper;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.groupchat.groupchatmanagerment.OpenGroupShareBean;
import com.vv51.mvbox.groupchat.groupchatmanagerment.OpenGroupShareDialog;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdMessageRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupTotalRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.society.groupchat.summarymanager.GroupSummaryHelper;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import codec.ContentDecoder;

import hf.ConfirmDialogFragment;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.vv51.mvbox.util.ActivityUtil;

import uz.OpenGroupThresholdDialog;

import events.EventArgs;
import events.EventListener;

import contract.OpenGroupHomeContract;
import contract.OpenGroupHomeView;

@StatusBarStyle(isDark = false, type = StatusBarType.PIC)
public class OpenGroupHomeInfoActivity extends BaseFragmentActivity implements OpenGroupHomeView, OpenGroupHomeScrollView.OnScrollListener {

    private LargeTouchImageView backImageView;

    private TextView managerEditView;

    private TextView managerSendView;

    private TextView hiddenNameView;

    private FrameLayout hiddenTitleLayout;

    private TextView memberSendView;

    private BaseSimpleDrawee coverDrawee;

    private TextView nameView;

    private TextView groupIdView;

    private LargeTouchImageView shareImageView;

    private TextView memberCountView;

    private TextView createTimeView;

    private ConstraintLayout auditLayout;

    private BaseSimpleDrawee firstStatIcon;
    private TextView firstStatValue;

    private TextView firstStatTitle;

    private BaseSimpleDrawee secondStatIcon;

    private TextView secondStatValue;

    private TextView secondStatTitle;

    private BaseSimpleDrawee thirdStatIcon;

    private TextView thirdStatValue;

    private TextView thirdStatTitle;

    private BaseSimpleDrawee fourthStatIcon;

    private TextView fourthStatValue;

    private TextView fourthStatTitle;

    private TextView introduceView;

    private TextView typeView;

    private TextView locationView;

    private BaseSimpleDrawee managerIconView;

    private TextView managerNameView;

    private OpenGroupHomeScrollView scrollView;

    private ConstraintLayout managerLayout;

    private ConstraintLayout locationLayout;

    private View typeSpaceView;

    /**
     * Id passed as the "open_group_id" extra; it stays 0 when the intent lacks it, and every
     * presenter call and navigation uses it.
     */
    private long groupId;

    private OpenGroupHomeContract presenter;

    /**
     * Routes events from the EventCenter to onGroupEvent; the same instance is added in initData
     * and removed in onDestroy, so it must not be replaced between the two.
     */
    private EventListener eventListener = (id, args) -> onGroupEvent(id, args);
    /**
     * Editable group fields cached by bindGroupInfo and overwritten by edit results; editInfo
     * passes them to the edit screen.
     */
    private long categoryId;
    private String address;
    private String description;
    private String photoUrl;
    private String groupName;
    private String categoryName;

    private Byte verifyFlag;

    /**
     * True while the group's info state is non-zero, or when the edit screen reports the change
     * must be audited; while set, editInfo shows a tip instead of opening the editor.
     */
    private boolean auditRequired;

    private LoginManager loginManager;

    /**
     * Last group info response, read by the owner click, the share dialog and getMemberFlag; null
     * until the first load completes.
     */
    private OpenGroupInfoRsp groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself rather than rebuild from saved state, so the page is
        // only built on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_open_group_home_info);

        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getLongExtra("open_group_id", 0);
        }

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        unregisterEventListener();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 results carry the edit extras. The audit banner, type and location are
        // redrawn from them, and the introduction row is only hidden when it was visible and the
        // returned description is empty.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getBooleanExtra("has_edit_info", false)) {
                    boolean shouldAudit = data.getBooleanExtra("should_audit", false);
                    //修改信息成功之后更改界面
                    auditLayout.setVisibility(shouldAudit ? View.VISIBLE : View.GONE);
                    auditRequired = shouldAudit;

                    categoryName = data.getStringExtra("group_type");
                    address = data.getStringExtra("group_location");
                    // The type id arrives as an int extra and is widened into the long field; a
                    // missing extra gives 0.
                    categoryId = data.getIntExtra("group_type_id", 0);

                    typeView.setText(categoryName);
                    locationView.setText(address);
                    locationLayout.setVisibility(StringUtils.isEmpty(address) ? View.GONE : View.VISIBLE);

                    description = data.getStringExtra("group_introduce");
                    if (introduceView.getVisibility() == View.VISIBLE && StringUtils.isEmpty(description)) {
                        introduceView.setVisibility(View.GONE);
                        typeSpaceView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 119) {
            if (resultCode == RESULT_OK) {
                presenter.loadGroupInfo(groupId);
            }
        }
    }

    /**
     * Looks up every view once and wires the fixed click targets to the shared clickListener. The
     * member send button is not wired here; updateMemberButtons binds it once the membership is
     * known.
     */
    private void initView() {
        scrollView = (OpenGroupHomeScrollView) findViewById(R.id.open_group_home_sv);
        hiddenTitleLayout = (FrameLayout) findViewById(R.id.open_group_home_hidden_title_layout);
        hiddenNameView = (TextView) findViewById(R.id.open_group_home_hidden_name_tv);
        backImageView = (LargeTouchImageView) findViewById(R.id.open_group_home_back_iv);
        coverDrawee = (BaseSimpleDrawee) findViewById(R.id.open_group_home_cover_bsd);
        nameView = (TextView) findViewById(R.id.open_group_home_name_tv);
        groupIdView = (TextView) findViewById(R.id.open_group_home_number_tv);
        memberCountView = (TextView) findViewById(R.id.open_group_home_people_tv);
        createTimeView = (TextView) findViewById(R.id.open_group_home_bottom_create_time_tv);
        auditLayout = (ConstraintLayout) findViewById(R.id.open_group_home_info_audit_layout);
        firstStatIcon = (BaseSimpleDrawee) findViewById(R.id.open_group_home_total_first_iv);
        firstStatValue = (TextView) findViewById(R.id.open_group_home_total_first_value_tv);
        firstStatTitle = (TextView) findViewById(R.id.open_group_home_total_first_title_tv);
        secondStatIcon = (BaseSimpleDrawee) findViewById(R.id.open_group_home_total_second_iv);
        secondStatValue = (TextView) findViewById(R.id.open_group_home_total_second_value_tv);
        secondStatTitle = (TextView) findViewById(R.id.open_group_home_total_second_title_tv);
        thirdStatIcon = (BaseSimpleDrawee) findViewById(R.id.open_group_home_total_third_iv);
        thirdStatValue = (TextView) findViewById(R.id.open_group_home_total_third_value_tv);
        thirdStatTitle = (TextView) findViewById(R.id.open_group_home_total_third_title_tv);
        fourthStatIcon = (BaseSimpleDrawee) findViewById(R.id.open_group_home_total_fourth_iv);
        fourthStatValue = (TextView) findViewById(R.id.open_group_home_total_fourth_value_tv);
        fourthStatTitle = (TextView) findViewById(R.id.open_group_home_total_fourth_title_tv);
        managerEditView = (TextView) findViewById(R.id.open_group_home_manger_edit_tv);
        managerSendView = (TextView) findViewById(R.id.open_group_home_manger_send_tv);
        memberSendView = (TextView) findViewById(R.id.open_group_home_mumber_send_tv);
        introduceView = (TextView) findViewById(R.id.open_group_home_introduce_tv);
        typeView = (TextView) findViewById(R.id.open_group_home_type_show_tv);
        locationView = (TextView) findViewById(R.id.open_group_home_loaction_show_tv);
        managerIconView = (BaseSimpleDrawee) findViewById(R.id.open_group_home_manger_icon_bsd);
        managerNameView = (TextView) findViewById(R.id.open_group_home_manger_name_tv);
        shareImageView = (LargeTouchImageView) findViewById(R.id.open_group_home_share_iv);
        managerLayout = (ConstraintLayout) findViewById(R.id.open_group_home_manger_layout);
        locationLayout = (ConstraintLayout) findViewById(R.id.open_group_home_location_layout);
        typeSpaceView = findViewById(R.id.open_group_home_type_space_view);

        backImageView.setOnClickListener(clickListener);
        shareImageView.setOnClickListener(clickListener);
        managerSendView.setOnClickListener(clickListener);
        memberSendView.setOnClickListener(clickListener);
        managerEditView.setOnClickListener(clickListener);

        managerLayout.setOnClickListener(clickListener);
        groupIdView.setOnClickListener(clickListener);
        scrollView.setOnScrollListener(this);

        // Posted so the height change runs after the title layout has been attached and laid out.
        hiddenTitleLayout.post(() -> adjustTitleHeight());
    }

    /**
     * The presenter must exist before the two loads, because its callbacks arrive on this view;
     * registering the listener last means onDestroy always has one to remove.
     */
    private void initData() {
        setPresenter(new OpenGroupHomePresenter(this));
        presenter.loadGroupInfo(groupId);
        presenter.loadGroupStat(groupId);
        loginManager = getServiceProvider(LoginManager.class);
        registerEventListener();
    }

    private void registerEventListener() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).addListener(EventId.eDeleteGroupChatList, eventListener);
    }

    private void unregisterEventListener() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).removeListener(eventListener);
    }

    private void onGroupEvent(EventId eventId, EventArgs args) {
        // Only a deletion event without arguments closes the page; deletion events that carry
        // arguments are ignored.
        if (eventId == EventId.eDeleteGroupChatList) {
            if (args == null) {
                finish();
            }
        }
    }

    /**
     * Adds the status bar height to the hidden title's height, so with a 48px title and a 24px bar
     * it becomes 72px. It runs once from initView, and each further call would add the bar again.
     */
    private void adjustTitleHeight() {
        ViewGroup.LayoutParams params = hiddenTitleLayout.getLayoutParams();
        params.height = params.height + StatusBarUtil.getStatusBarHeight();
        hiddenTitleLayout.setLayoutParams(params);
    }

    /**
     * Stores the response and copies the fields the edit screen needs; onGroupInfoLoaded calls it
     * after drawing, so the cache and the screen match the same response.
     */
    private void bindGroupInfo(OpenGroupInfoRsp rsp) {
        groupInfo = rsp;
        photoUrl = rsp.getResult().getPhoto();
        address = rsp.getResult().getAddress();
        description = rsp.getResult().getDescription();
        categoryName = rsp.getResult().getCategoryName();
        groupName = rsp.getResult().getName();
        categoryId = rsp.getResult().getCategoryId();
    }

    /**
     * Returns the viewer's member flag for the share dialog; with no loaded info or no member
     * entry it returns 1, which differs from the 0 that updateMemberButtons treats as the
     * send-message case.
     */
    private int getMemberFlag() {
        if (groupInfo == null || groupInfo.getResult() == null || groupInfo.getResult().getGroupMember() == null) {
            return 1;
        }
        return groupInfo.getResult().getGroupMember().getFlag();
    }

    /**
     * Passes category and stat titles through ContentDecoder before they are shown; the
     * description and address are shown without it.
     */
    private String processText(String typeName) {
        return ContentDecoder.decode(typeName);
    }

    /**
     * Does nothing when NetworkUtils.shouldBlockStart returns true; otherwise it launches the page
     * with the id under the extra key that onCreate reads.
     */
    public static void start(Context context, long groupId) {
        if (NetworkUtils.shouldBlockStart()) {
            return;
        }
        Intent intent = new Intent(context, OpenGroupHomeInfoActivity.class);
        intent.putExtra("open_group_id", groupId);
        context.startActivity(intent);
    }

    /**
     * Parses the server's text value as a long before StringUtils.formatCount shortens it, so a
     * non-numeric value throws NumberFormatException.
     */
    private String formatNumber(String number) {
        return StringUtils.formatCount(this, Long.parseLong(number));
    }

    /**
     * Renders the creation date as year-month-day, using a new formatter on each call; a null date
     * gives an empty string, leaving only the label.
     */
    private String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Blocked while auditRequired is set. Otherwise the cached fields open the editor, and the
     * type id is narrowed to int, the same type the edit result sends back.
     */
    private void editInfo() {
        if (auditRequired) {
            ToastUtil2.showToast(this, ResourceUtil.getString(R.string.open_group_info_change_tip), 0);
            return;
        }
        OpenGroupEditInfoActivity.start(this, photoUrl, groupName, categoryName, address, description, groupId, (int) categoryId);
    }

    private void copyGroupId() {
        // Copies the displayed id text after trimming and dropping its first three characters, the
        // label prefix written in onGroupInfoLoaded; a shown "abc123456" copies "123456".
        ClipData clipData = ClipData.newPlainText("text", groupIdView.getText().toString().trim().substring(3));
        // A failed copy is reported to the error statistics and shows no toast. The success toast
        // appears only when setPrimaryClip returns normally.
        try {
            ClipboardHelper.INSTANCE.setPrimaryClip(this, clipData);
            ToastUtil2.showToast(this, "复制成功", 0);
        } catch (Exception e) {
            String occurredInfo = Logger.formatThrowable(e);
            StatReporter4.reportError(Process.myUid(), VVApplication.getApplicationLike().getCurrentProcessName(), occurredInfo);
        }
    }

    @Override
    public void onScrolled(int scrollX, int scrollY) {
        // Fades the collapsed title in over the scroll range in which the cover passes under it.
        // With a 600px cover and a 200px title, scrollY 100 gives 100/400 = 0.25, and scrollY 500
        // gives 1.25, which is clamped to 1.
        float alpha = (float) scrollY / (coverDrawee.getHeight() - hiddenTitleLayout.getHeight());
        if (alpha > 1) {
            alpha = 1;
        } else if (alpha < 0) {
            alpha = 0;
        }
        // The icons switch to their second drawables as soon as the view scrolls at all, not at
        // full fade, and switch back only at scrollY 0 or below.
        backImageView.setImageDrawable(scrollY <= 0 ? ResourceUtil.getDrawable(R.drawable.open_group_home_back_icon) : ResourceUtil.getDrawable(R.drawable.ui_videomusiclibrary_icon_black_nor));
        shareImageView.setImageDrawable(scrollY <= 0 ? ResourceUtil.getDrawable(R.drawable.ui_musiclib_icon_retransmission_white) : ResourceUtil.getDrawable(R.drawable.main_menu_sharespace_icon));
        hiddenTitleLayout.setAlpha(alpha);
    }

    /**
     * Picks the action by comparing the label captured at bind time with the string resources; any
     * other label, such as the waiting text, matches neither branch, so the click does nothing.
     */
    private void onActionClick(String action, View view) {
        if (action.equals(ResourceUtil.getString(R.string.open_group_home_send_message))) {
            GroupChatActivity.startGroupChat(this, groupId);
        } else if (action.equals(ResourceUtil.getString(R.string.open_group_home_apply_join))) {
            presenter.joinGroup(groupId);
        }
    }

    @Override
    public void onGroupInvited(GroupInviteRsp rsp) {
        String action = memberSendView.getText().toString();
        // Switches to the waiting label only when the button still offers to join and the return
        // code is 1330; the rebind is needed because the click listener holds the old label.
        if (ResourceUtil.getString(R.string.open_group_home_apply_join).equals(action) && rsp.getRetCode() == 1330) {
            memberSendView.setText(ResourceUtil.getString(R.string.open_group_home_join_wait));
            bindSendButtonClick();
        }
    }

    @Override
    public void onGroupInfoLoaded(OpenGroupInfoRsp rsp) {
        // The member entry can be null; presenter.setMemberData receives it as-is along with the
        // owner id.
        GroupMemberListRsp.GroupMemberListBean member = rsp.getResult().getGroupMember();
        presenter.setMemberData(member, rsp.getResult().getOwnerUserId());

        nameView.setText(rsp.getResult().getName());
        hiddenNameView.setText(rsp.getResult().getName());
        groupIdView.setText(ResourceUtil.getString(R.string.open_group_home_number) + rsp.getResult().getGroupIdExt());
        // Member count is shown as the label followed by current/maximum in full-width
        // parentheses, for example label（12/500）.
        memberCountView.setText(ResourceUtil.getString(R.string.open_group_home_member) + "（" + rsp.getResult().getMemberCount() + "/" + rsp.getResult().getMaxMemberCount() + "）");
        createTimeView.setText(ResourceUtil.getString(R.string.open_group_create_time) + formatDate(rsp.getResult().getCreateTime()));
        FrescoImageLoader.display(coverDrawee, rsp.getResult().getPhoto());

        // Any non-zero role marks the viewer as a manager, and only managers get the audit banner
        // updated here, shown when the info state is non-zero.
        boolean isManager = false;
        if (member != null) {
            if (member.getRole() != 0) {
                isManager = true;
                auditLayout.setVisibility(rsp.getResult().getInfoState() == 0 ? View.GONE : View.VISIBLE);
            }
        }

        introduceView.setText(rsp.getResult().getDescription());
        typeView.setText(processText(rsp.getResult().getCategoryName()));
        locationView.setText(rsp.getResult().getAddress());

        // The spacer below the introduction follows the description's emptiness, so both rows
        // disappear together.
        introduceView.setVisibility(StringUtils.isEmpty(rsp.getResult().getDescription()) ? View.GONE : View.VISIBLE);
        typeSpaceView.setVisibility(StringUtils.isEmpty(rsp.getResult().getDescription()) ? View.GONE : View.VISIBLE);
        locationLayout.setVisibility(StringUtils.isEmpty(rsp.getResult().getAddress()) ? View.GONE : View.VISIBLE);

        verifyFlag = rsp.getResult().getVerifyFlag();

        // Set before bindGroupInfo and before the buttons are built, so an edit click right after
        // loading already sees the current audit state.
        auditRequired = rsp.getResult().getInfoState() != 0;
        bindGroupInfo(rsp);
        // Loads the owner's profile; the reply arrives in onMemberLoaded and fills the manager
        // row.
        presenter.getGroupMember(groupId, rsp.getResult().getOwnerUserId());

        updateMemberButtons(rsp.getResult().getGroupMember(), isManager);

        presenter.qrCodeVerifGroup(groupId);
    }

    @Override
    public void onGroupTotalLoaded(OpenGroupTotalRsp rsp) {
        // Fills the four stat slots from list positions 0 to 3 in order, each from an icon URL, a
        // numeric value passed through formatNumber and a title passed through processText.
        FrescoImageLoader.display(firstStatIcon, rsp.getOpenGroupStat().get(0).getIcon());
        firstStatValue.setText(formatNumber(rsp.getOpenGroupStat().get(0).getValue()));
        firstStatTitle.setText(processText(rsp.getOpenGroupStat().get(0).getOption()));

        FrescoImageLoader.display(secondStatIcon, rsp.getOpenGroupStat().get(1).getIcon());
        secondStatValue.setText(formatNumber(rsp.getOpenGroupStat().get(1).getValue()));
        secondStatTitle.setText(processText(rsp.getOpenGroupStat().get(1).getOption()));

        FrescoImageLoader.display(thirdStatIcon, rsp.getOpenGroupStat().get(2).getIcon());
        thirdStatValue.setText(formatNumber(rsp.getOpenGroupStat().get(2).getValue()));
        thirdStatTitle.setText(processText(rsp.getOpenGroupStat().get(2).getOption()));

        FrescoImageLoader.display(fourthStatIcon, rsp.getOpenGroupStat().get(3).getIcon());
        fourthStatValue.setText(formatNumber(rsp.getOpenGroupStat().get(3).getValue()));
        fourthStatTitle.setText(processText(rsp.getOpenGroupStat().get(3).getOption()));
    }

    public void setPresenter(OpenGroupHomeContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Shared handler for back, owner, edit, manager send, share and group-id clicks; the member
     * send button has its own per-label listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.open_group_home_back_iv) {
                finish();
            } else if (v.getId() == R.id.open_group_home_manger_layout) {
                // Opens the owner's personal space only when info is loaded and the owner id is
                // non-zero.
                if (groupInfo != null && groupInfo.getResult() != null && groupInfo.getResult().getOwnerUserId() != 0) {
                    PersonalSpaceActivity.startDynamic(OpenGroupHomeInfoActivity.this, String.valueOf(groupInfo.getResult().getOwnerUserId()), null);
                }

            } else if (v.getId() == R.id.open_group_home_manger_edit_tv) {
                editInfo();
            } else if (v.getId() == R.id.open_group_home_manger_send_tv) {
                GroupChatActivity.startGroupChat(OpenGroupHomeInfoActivity.this, groupId);
            } else if (v.getId() == R.id.open_group_home_share_iv) {
                // Sharing needs a logged-in user; without one, login starts with request code 119,
                // which onActivityResult answers by reloading the info. A share bean of null shows
                // no dialog.
                if (presenter.hasAnyUserLogin()) {
                    OpenGroupShareBean bean = OpenGroupShareBean.toShareBean(groupInfo);
                    if (bean != null) {
                        OpenGroupShareDialog
                                .newInstance(bean, getMemberFlag())
                                .show(getSupportFragmentManager(), "OpenGroupShareDialog");
                    }
                } else {
                    ActivityUtil.startLoginForResult(OpenGroupHomeInfoActivity.this, 119);
                }
            } else if (v.getId() == R.id.open_group_home_number_tv) {
                copyGroupId();
            }
        }
    };

    /**
     * Managers see edit and send and lose the member button. Others see one button whose label
     * reads send message only when the member entry exists with flag 0; otherwise it reads apply
     * to join.
     */
    private void updateMemberButtons(GroupMemberListRsp.GroupMemberListBean member, boolean isManager) {
        if (isManager) {
            managerEditView.setVisibility(View.VISIBLE);
            managerSendView.setVisibility(View.VISIBLE);
            memberSendView.setVisibility(View.GONE);
        } else {
            memberSendView.setText(ResourceUtil.getString( (member != null && member.getFlag() == 0) ? R.string.open_group_home_send_message : R.string.open_group_home_apply_join));
            memberSendView.setVisibility(View.VISIBLE);
            bindSendButtonClick();
        }
    }

    /**
     * Captures the label text now instead of reading it at click time, so every setText on
     * memberSendView must be followed by this call or clicks keep the old action.
     */
    private void bindSendButtonClick() {
        String action = memberSendView.getText().toString();
        memberSendView.setOnClickListener(view -> onActionClick(action, view));
    }

    @Override
    public void onJoinResult(boolean isSuccess, OpenGroupThresholdMessageRsp<?> rsp) {
        // After a successful join the label switches to send message and the info is reloaded,
        // which redraws the buttons from the server's member data.
        if (isSuccess) {
            memberSendView.setText(ResourceUtil.getString(R.string.open_group_home_send_message));
            bindSendButtonClick();
            presenter.loadGroupInfo(groupId);
        } else {
            // Return code 1330 shows the waiting label and a tip; 1422 with a result passes that
            // result, cast to a raw List, to the threshold dialog; any other failure shows the
            // response's toast message.
            if (rsp.getRetCode() == 1330) {
                memberSendView.setText(ResourceUtil.getString(R.string.open_group_home_join_wait));
                ToastUtil2.showToast(this, ResourceUtil.getString(R.string.open_group_home_join_wait_tip), 0);
                bindSendButtonClick();
            } else if (rsp.getRetCode() == 1422 && rsp.getResult() != null) {
                OpenGroupThresholdDialog.show(this, (List) rsp.getResult());
            } else {
                showErrorDialog(rsp);
            }
        }
    }

    /**
     * Builds a one-button dialog titled with the hint string and the response's toast message;
     * confirm dismisses it, and the other callbacks keep the interface's default behaviour.
     */
    private void showErrorDialog(Rsp rsp) {
        ConfirmDialogFragment mErrorDialogFragment = ConfirmDialogFragment.newInstance(ResourceUtil.getString(R.string.hint), rsp.getToatMsg(), 1, 2);
        mErrorDialogFragment.setConfirmText(ResourceUtil.getString(R.string.open_group_home_dialog_confirm));
        mErrorDialogFragment.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onDialogShow(DialogFragment dialog) {
                ConfirmDialogFragment.ConfirmDialogListener.super.onDialogShow(dialog);
            }

            @Override
            public void onDialogDismiss(DialogFragment dialog) {
                ConfirmDialogFragment.ConfirmDialogListener.super.onDialogDismiss(dialog);
            }

            @Override
            public void onCancel(ConfirmDialogFragment dialog) {
                ConfirmDialogFragment.ConfirmDialogListener.super.onCancel(dialog);
            }
        });

        // Not shown once the activity is finishing, because a fragment transaction on a closing
        // activity can fail.
        if (!isFinishing()) {
            mErrorDialogFragment.show(getSupportFragmentManager(), "NeedPasswordDialog");
        }
    }

    @Override
    public void onMemberLoaded(GroupMemberRsp rsp) {
        // A reply without a result leaves the manager row as the layout defines it.
        if (rsp.result == null) {
            return;
        }
        managerNameView.setText(rsp.result.getNickname());
        // Without a photo URL the icon falls back to GroupSummaryHelper.setFirstGroup with false.
        if (!StringUtils.isEmpty(rsp.result.getPhoto1())) {
            FrescoImageLoader.display(managerIconView, rsp.result.getPhoto1());
        } else {
            GroupSummaryHelper.setFirstGroup(managerIconView, false);
        }

    }

    @Override
    public String pageName() {
        return "ogrouphpage";
    }
}
