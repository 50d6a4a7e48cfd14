/*
 * Group settings screen for managers. It shows the manager count, the member-limit summary and the
 * welcome text, and holds switches for join verification, friend invites and automatic live and
 * work sharing. onCreate reads the intent extras into fields before any view is bound. Switch
 * changes go to the server only when the network is available; otherwise the switch is flipped
 * back. Child screens for managers (1003), welcome text (1004) and limits (1005) report back
 * through onActivityResult. A group event listener keeps the manager count current while the
 * screen is open. On back, every field is packed into the result intent for the caller.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.socialservice.groupchat.GroupEventListener;
import com.vv51.mvbox.socialservice.groupchat.GroupEventManager;
import com.vv51.mvbox.society.groupchat.welcomesetting.GroupChatWelcomeSettingActivity;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import groupmanage.GroupManagementApi;
import groupmanage.GroupManagmentView;

import qm.UserManager;

import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(paddingOffsetId = "toolbar", type = StatusBarType.PIC, isDark = true)
public class GroupManagmentActivity extends BaseGroupActivity implements GroupManagmentView, View.OnClickListener {

    private Logger log = Logger.create(getClass());

    private TextView titleView;
    private TextView managerCountView;
    private TextView welcomeTextView;
    private int maxManagementCount;
    private int managerCount;
    private long groupId;
    private boolean verifyFlag = false;

    private boolean isOpen;

    private int welcomeType;
    private String welcomeText;

    private TextView limitTextView;
    private int followCount;
    private int activeCount;
    private int fansCount;

    private RelativeLayout thresholdLayout;
    private RelativeLayout welcomeLayout;
    private CustomSwitchView verifyFlagSwitch;
    private CustomSwitchView inviteFriendSwitch;
    private CustomSwitchView liveAutoReminderSwitch;
    private CustomSwitchView workAutoShareSwitch;
    private boolean autoShareLive;
    private boolean autoShareWork;
    private boolean inviteToGroup;

    private GroupManagementApi groupManagementApi;

    /**
     * Registered in onCreate and removed in onDestroy. The count is fetched for this activity's
     * groupId, not the id carried by the event.
     */
    private GroupEventListener groupEventListener = new GroupEventListener() {
        @Override
        public void onGroupEvent(long groupId, int type, String message) {
            // only event type 107 reloads the manager count
            if (type != 107) {
                return;
            }
            UserManager.getInstance().getGroupManagerCount(GroupManagmentActivity.this.groupId)
                    .subscribe(groupManagementCount -> updateManagerCount(groupManagementCount), throwable -> onError(throwable));
        }

        // Keeps the field and the label in step, so the value returned on back matches what was
        // shown.
        private void updateManagerCount(Integer groupManagementCount) {
            log.info("groupManagementCount = " + groupManagementCount);
            managerCount = groupManagementCount;
            managerCountView.setText(StringFormatUtil.format(getResources().getString(R.string.group_manager_count), Integer.valueOf(managerCount), Integer.valueOf(maxManagementCount)));
        }

        private void onError(Throwable throwable) {
            log.error("openGroupInvite error : " + Logger.getStackTrace(throwable));
        }
    };

    private HttpApi httpDataSource;

    /**
     * Booleans are sent back as 1 or 0, matching how readIntentExtras decodes them. verifyFlag
     * uses the same constants as onGroupOpenChanged.
     */
    private void returnResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("managementCount", managerCount);
        intent.putExtra("verifyFlag", verifyFlag ? GroupMemberRsp.NOT_DISTURB : GroupMemberRsp.CAN_PUSH_MESSAGE);
        intent.putExtra("autoShareLive", autoShareLive ? 1 : 0);
        intent.putExtra("autoShareWork", autoShareWork ? 1 : 0);
        intent.putExtra("inviteToGroup", inviteToGroup ? 1 : 0);
        intent.putExtra("data_key_follow", followCount);
        intent.putExtra("data_key_active", activeCount);
        intent.putExtra("data_key_fans", fansCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Fetched from the repository service on first use and cached for later calls.
     */
    private HttpApi getHttpDataSource() {
        if (httpDataSource != null) {
            return httpDataSource;
        }
        httpDataSource = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        return httpDataSource;
    }

    // number of limit conditions that are set
    private int getLimitCount() {
        // Each threshold counts once if it is positive. For example, active 10, follow 0 and fans
        // 5 give 1 + 0 + 1 = 2.
        if (activeCount <= 0 && followCount <= 0 && fansCount <= 0) {
            return 0;
        }
        int activeCountInt = 0;
        int followCountInt = 0;
        int fansCountInt = 0;
        if (activeCount > 0) {
            activeCountInt = 1;
        }
        if (followCount > 0) {
            followCountInt = 1;
        }
        if (fansCount > 0) {
            fansCountInt = 1;
        }
        return activeCountInt + followCountInt + fansCountInt;
    }

    /**
     * Each read defaults to the field's current value, so a missing extra keeps the previous count
     * instead of resetting it to 0.
     */
    private void loadCountsFromIntent(Intent intent) {
        followCount = intent.getIntExtra("data_key_follow", followCount);
        activeCount = intent.getIntExtra("data_key_active", activeCount);
        fansCount = intent.getIntExtra("data_key_fans", fansCount);
    }

    /**
     * Sets each switch from the state read out of the intent before attaching its listener; views
     * must already be found by initView.
     */
    private void bindSwitchListeners() {

        welcomeLayout.setOnClickListener(this);

        inviteFriendSwitch.setSwitchStatus(inviteToGroup);
        inviteFriendSwitch.setOnSwitchChangeListener(this::onInviteFriendChanged);

        liveAutoReminderSwitch.setSwitchStatus(autoShareLive);
        liveAutoReminderSwitch.setOnSwitchChangeListener(this::onLiveAutoReminderChanged);

        workAutoShareSwitch.setSwitchStatus(autoShareWork);
        workAutoShareSwitch.setOnSwitchChangeListener(this::onWorkAutoShareChanged);
    }

    /**
     * With no extras, every field keeps its default, so groupId stays 0 and every switch starts
     * off. welcomeType defaults to 1, and each share or invite flag is true only when its extra is
     * exactly 1.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        maxManagementCount = bundle.getInt("maxManagementCount");
        managerCount = bundle.getInt("managerCount");
        groupId = bundle.getLong("groupId");

        verifyFlag = bundle.getBoolean("verifyFlag");
        isOpen = bundle.getBoolean("data_key_is_open");
        welcomeType = bundle.getInt("welcomeType", 1);
        welcomeText = bundle.getString("custom_welcome");
        autoShareLive = bundle.getInt("autoShareLive", 0) == 1;
        autoShareWork = bundle.getInt("autoShareWork", 0) == 1;
        inviteToGroup = bundle.getInt("inviteToGroup", 0) == 1;
        loadCountsFromIntent(getIntent());
    }

    /**
     * When offline, the switch is set back to its previous state so the UI does not show a change
     * the server never received; the same pattern holds for the two handlers below.
     */
    private void onInviteFriendChanged(boolean isChecked) {
        if (checkNetworkAvailable()) {
            groupManagementApi.setInviteToGroup(isChecked);
        } else {
            inviteFriendSwitch.setSwitchStatus(!isChecked);
        }
    }

    private void onLiveAutoReminderChanged(boolean isChecked) {
        if (checkNetworkAvailable()) {
            groupManagementApi.setAutoShareLive(isChecked);
        } else {
            liveAutoReminderSwitch.setSwitchStatus(!isChecked);
        }
    }

    private void onWorkAutoShareChanged(boolean isChecked) {
        if (checkNetworkAvailable()) {
            groupManagementApi.setAutoShareWork(isChecked);
        } else {
            workAutoShareSwitch.setSwitchStatus(!isChecked);
        }
    }

    /**
     * verifyFlag changes only when the server reports success; otherwise the switch reverts, so
     * the returned flag always reflects the server state.
     */
    private void onVerifyFlagSuccess(boolean isChecked, Rsp rsp) {
        if (isRspSuccess(rsp)) {
            ToastUtil2.show(getString(R.string.group_invite_set_success));
            verifyFlag = isChecked;
        } else {
            verifyFlagSwitch.setSwitchStatus(!isChecked);
        }
    }

    private void onVerifyFlagError(boolean isChecked, Throwable throwable) {
        log.error("openGroupInvite error : " + Logger.getStackTrace(throwable));
        ToastUtil2.show(getString(R.string.http_network_message_resend_error));
        verifyFlagSwitch.setSwitchStatus(!isChecked);
    }

    private void initData() {
        managerCountView.setText(StringFormatUtil.format(getResources().getString(R.string.group_manager_count),
                Integer.valueOf(managerCount), Integer.valueOf(maxManagementCount)));

        // Created here because it needs groupId, which readIntentExtras has already set.
        groupManagementApi = new GroupManagementApi(this, groupId);
        hideUnsupportedItems();

        setTitleText(getString(R.string.group_management));
        updateWelcomeText();
    }

    private void initView() {
        titleView = findViewById(R.id.tv_group_title);
        managerCountView = findViewById(R.id.group_name_tv);
        limitTextView = findViewById(R.id.group_limit_tv);
        thresholdLayout = findViewById(R.id.rl_group_threshold);
        welcomeTextView = findViewById(R.id.tv_welcome_setting);
        welcomeLayout = findViewById(R.id.rl_welcome);
        inviteFriendSwitch = findViewById(R.id.csv_group_invite_friend);
        liveAutoReminderSwitch = findViewById(R.id.csv_live_auto_reminder);
        workAutoShareSwitch = findViewById(R.id.csv_work_auto_share);
        updateLimitText();
    }

    private void onGroupOpenChanged(boolean isChecked) {
        if (!checkNetworkAvailable()) {
            verifyFlagSwitch.setSwitchStatus(!isChecked);
            return;
        }

        // Checked maps to NOT_DISTURB and unchecked to CAN_PUSH_MESSAGE, the same mapping
        // returnResultAndFinish uses for the result.
        int verifyInt = isChecked ? GroupMemberRsp.NOT_DISTURB : GroupMemberRsp.CAN_PUSH_MESSAGE;

        getHttpDataSource().modifyGroupVerifyFlag(groupId, verifyInt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onVerifyFlagSuccess(isChecked, rsp),
                        throwable -> onVerifyFlagError(isChecked, throwable));
    }

    private void bindGroupOpenSwitch() {
        verifyFlagSwitch = findViewById(R.id.group_open_kroom);
        verifyFlagSwitch.setSwitchStatus(verifyFlag);
        verifyFlagSwitch.setOnSwitchChangeListener(this::onGroupOpenChanged);
    }

    /**
     * Rows that apply only to open groups, such as threshold, welcome, invite and auto-share, are
     * hidden for groups that are not open.
     */
    private void hideUnsupportedItems() {
        if (isOpen) {
            return;
        }

        thresholdLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        welcomeLayout.setVisibility(View.GONE);
        findViewById(R.id.v_line).setVisibility(View.GONE);

        findViewById(R.id.rl_group_invite_friend).setVisibility(View.GONE);
        findViewById(R.id.tv_live_auto_reminder_title).setVisibility(View.GONE);
        findViewById(R.id.rl_live_auto_reminder_title).setVisibility(View.GONE);
        findViewById(R.id.rl_work_auto_share).setVisibility(View.GONE);
    }

    private void updateLimitText() {
        int limit = getLimitCount();
        if (limit > 0) {
            limitTextView.setText(ResourceUtil.formatString(R.string.group_limit_content, Integer.valueOf(limit)));
        } else {
            limitTextView.setText(R.string.group_limit_threshold_none);
        }
    }

    private void updateWelcomeText() {
        String welcomeStr;
        // 1 and 2 each pick their own string; any other value, such as 0, falls to the default
        // string.
        switch (welcomeType) {
            case 1:
                welcomeStr = ResourceUtil.getString(R.string.group_chat_welcome_speech_use_system);
                break;
            case 2:
                welcomeStr = ResourceUtil.getString(R.string.group_chat_welcome_speech_use_self);
                break;
            default:
                welcomeStr = ResourceUtil.getString(R.string.group_chat_welcome_speech_no_use);
                break;
        }
        welcomeTextView.setText(welcomeStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1003 comes from stepManager, 1004 from the welcome row click and 1005 from
        // stepGroupLimit. Only the welcome result also requires RESULT_OK.
        if (requestCode == 1003 && data != null) {
            managerCount = data.getIntExtra("managerCount", managerCount);
            managerCountView.setText(StringFormatUtil.format(getResources().getString(R.string.group_manager_count), Integer.valueOf(managerCount), Integer.valueOf(maxManagementCount)));
        } else if (resultCode == RESULT_OK && requestCode == 1004 && data != null) {
            welcomeType = data.getIntExtra("welcomeType", 1);
            welcomeText = data.getStringExtra("custom_welcome");
            updateWelcomeText();
        } else if (requestCode == 1005 && data != null) {
            loadCountsFromIntent(data);
            updateLimitText();
        }
    }

    @Override
    protected void onBack() {
        returnResultAndFinish();
    }

    @Override
    public void onBackPressed() {
        returnResultAndFinish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_welcome) {
            GroupChatWelcomeSettingActivity.startForResult(this, groupId, welcomeType, welcomeText,
                    1004);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_group_management);

        // The order matters: fields first, then the verify switch that reads verifyFlag, then the
        // views, then the listeners that use those views, and finally initData, which needs both
        // groupId and the views.
        readIntentExtras();

        bindGroupOpenSwitch();

        initView();

        bindSwitchListeners();

        initData();

        GroupEventManager.getInstance().addListener(groupEventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GroupEventManager.getInstance().removeListener(groupEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String pageName() {
        return "groupmanagement";
    }

    /**
     * Passes the current counts in and receives them back under request code 1005, which updates
     * the limit summary.
     */
    public void stepGroupLimit(View view) {
        isNetworkDisconnected();
        GroupLimitActivity.startForResult(this, groupId, followCount, activeCount, fansCount, 1005);
    }

    /**
     * The bundle keys match those GroupManagerActivity.onCreate reads.
     */
    public void stepManager(View view) {
        isNetworkDisconnected();
        Bundle bundle = new Bundle();
        bundle.putInt("maxManagementCount", maxManagementCount);
        bundle.putInt("managerCount", managerCount);
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("data_key_is_open", isOpen);
        startActivityForResultWithBundle(GroupManagerActivity.class, bundle, 1003);
    }

    @Override
    public void onAutoShareLiveLoaded(boolean enabled) {
        this.autoShareLive = enabled;
        if (liveAutoReminderSwitch != null) {
            liveAutoReminderSwitch.setSwitchStatus(enabled);
        }
    }

    @Override
    public void onAutoShareWorkLoaded(boolean enabled) {
        this.autoShareWork = enabled;
        if (workAutoShareSwitch != null) {
            workAutoShareSwitch.setSwitchStatus(enabled);
        }
    }

    @Override
    public void onInviteFriendLoaded(boolean enabled) {
        // Unlike the two share callbacks, this one also shows a success toast.
        this.inviteToGroup = enabled;
        ToastUtil2.show(getString(R.string.group_invite_set_success));
        if (inviteFriendSwitch != null) {
            inviteFriendSwitch.setSwitchStatus(enabled);
        }
    }
}
