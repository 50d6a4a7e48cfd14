/*
 * Shows the notification settings screen: a system-notification switch plus fourteen per-feature
 * push switches held in an array indexed by EUserInfoFieldType ordinal. Each user toggle goes to
 * NotificationSettingPresenter, and the presenter pushes states back through the
 * NotificationSettingView setters, including setSwitchesEnabled and setPushLayoutVisible.
 * initViews must fill the array before bindSwitchListeners or any status call touches a slot. The
 * system switch stores nothing itself; it sends the user to the OS settings page, and
 * presenter.start() in onStart reloads the states each time the screen returns.
 */
package com.vv51.mvbox.settings.notificationsettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.settings.ModifyUserInfoTool;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import notificationsetting.NotificationSettingPresenterImpl;
import notificationsetting.NotificationSettingPresenter;
import notificationsetting.NotificationSettingView;

import logging.Logger;

import statistics.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class NotificationSettingActivity extends BaseFragmentActivity implements NotificationSettingView {
    /**
     * Used by openNotificationSettings to record a failed settings launch before the fallback
     * intent starts.
     */
    private Logger log = Logger.getLogger(getClass());
    private RelativeLayout pushSwitchLayout;
    private CustomSwitchView notificationSwitch;
    /**
     * 推送开关，按 EUserInfoFieldType 的序号存放
     */
    private final CustomSwitchView[] switches = new CustomSwitchView[ModifyUserInfoTool.EUserInfoFieldType.values().length];
    private TextView titleView;
    private NotificationSettingPresenter presenter;

    /**
     * The new switch state goes straight to the presenter; the other per-feature push handlers
     * below follow the same pattern with their own presenter setter.
     */
    private void onListenPushToggled(boolean b) {
        presenter.setListenPush(b);
    }

    /**
     * Unlike the push handlers, the checked value is ignored: the presenter flips its own
     * warn-voice state and reports it back through setWarnVoiceStatus.
     */
    private void onWarnVoiceToggled(boolean checked) {
        presenter.toggleWarnVoice();
    }

    /**
     * Needs initViews to have run, because each line dereferences an array slot by ordinal; the
     * fourteen array switches and the system switch each get a handler that forwards to the
     * presenter.
     */
    private void bindSwitchListeners() {
        notificationSwitch.setOnSwitchChangeListener(isOn -> onNotificationSwitchToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.revMsgPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onRevMsgPushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.liveLinePushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onLiveLinePushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.onmicPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onOnmicPushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.openRoomPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onOpenRoomPushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.livePushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onLivePushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.praisePushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onPraisePushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.commentPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onCommentPushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.visitPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onVisitPushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.sharePushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onSharePushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.flowerPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onFlowerPushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.atmeMsgPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onAtmePushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.warnVoice.ordinal()].setOnSwitchChangeListener(isOn -> onWarnVoiceToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.listenPushFlag.ordinal()].setOnSwitchChangeListener(isOn -> onListenPushToggled(isOn));
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.messageVibrancy.ordinal()].setOnSwitchChangeListener(isOn -> onMessageVibrancyToggled(isOn));
    }

    /**
     * No extras are passed; the screen reads all its state through the presenter.
     */
    public static void start(BaseFragmentActivity activity) {
        Intent intent = new Intent(activity, NotificationSettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The requested state is not applied here; the event is reported and the OS settings page
     * opens, and the switch is later set through setNotificationSwitchStatus.
     */
    private void onNotificationSwitchToggled(boolean on) {
        EventTracker.getInstance().reportNotificationSwitch();
        openNotificationSettings();
    }

    private void onAtmePushToggled(boolean b) {
        presenter.setAtMePush(b);
    }

    private void onRevMsgPushToggled(boolean b) {
        presenter.setRevMsgPush(b);
    }

    private void onLiveLinePushToggled(boolean b) {
        presenter.setLiveLinePush(b);
    }

    private void onVisitPushToggled(boolean b) {
        presenter.setVisitPush(b);
    }

    /**
     * Like warnVoice, this toggles state held by the presenter and ignores isOn; the result comes
     * back through setMessageVibrancyStatus.
     */
    private void onMessageVibrancyToggled(boolean isOn) {
        presenter.toggleMessageVibrancy();
    }

    @Override
    public void setMessageVibrancyStatus(boolean open) {
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.messageVibrancy.ordinal()].setSwitchStatus(open);
    }

    private void onFlowerPushToggled(boolean b) {
        presenter.setFlowerPush(b);
    }

    private void onCommentPushToggled(boolean b) {
        presenter.setCommentPush(b);
    }

    private void onSharePushToggled(boolean b) {
        presenter.setSharePush(b);
    }

    private void onPraisePushToggled(boolean b) {
        presenter.setPraisePush(b);
    }

    private void onLivePushToggled(boolean b) {
        presenter.setLivePush(b);
    }

    private void onOnmicPushToggled(boolean b) {
        presenter.setOnmicPush(b);
    }

    private void onOpenRoomPushToggled(boolean b) {
        presenter.setOpenRoomPush(b);
    }


    /**
     * Fills each switch slot by type ordinal, one per layout id; onCreate calls it before
     * bindSwitchListeners. setSwitchStatus2 and getSwitchStatus2 index the same array, so they
     * need a type whose slot is set here.
     */
    private void initViews() {
        this.setBackButtonEnable(true);
        this.titleView = this.findViewById(R.id.tv_title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(this.getString(R.string.notification_settings));
        this.pushSwitchLayout = this.findViewById(R.id.rl_push_notification_switch);
        this.notificationSwitch = this.findViewById(R.id.csv_notification_switch);

        this.switches[ModifyUserInfoTool.EUserInfoFieldType.warnVoice.ordinal()] = this.findViewById(R.id.csv_warn_voice);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.messageVibrancy.ordinal()] = this.findViewById(R.id.csv_message_shock);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.revMsgPushFlag.ordinal()] = this.findViewById(R.id.csv_message_warn);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.flowerPushFlag.ordinal()] = this.findViewById(R.id.csv_flower_warn);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.commentPushFlag.ordinal()] = this.findViewById(R.id.csv_comment_warn);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.sharePushFlag.ordinal()] = this.findViewById(R.id.csv_share_warn);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.praisePushFlag.ordinal()] = this.findViewById(R.id.csv_praise_warn);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.livePushFlag.ordinal()] = this.findViewById(R.id.csv_live_notify);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.openRoomPushFlag.ordinal()] = this.findViewById(R.id.csv_room_notify);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.onmicPushFlag.ordinal()] = this.findViewById(R.id.csv_onmic_notify);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.listenPushFlag.ordinal()] = this.findViewById(R.id.csv_listen_warn);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.visitPushFlag.ordinal()] = this.findViewById(R.id.csv_visit_warn);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.liveLinePushFlag.ordinal()] = this.findViewById(R.id.csv_liveline_notify);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.atmeMsgPushFlag.ordinal()] = this.findViewById(R.id.csv_at_warn);
    }


    @Override
    public void setNotificationSwitchStatus(boolean on) {
        this.notificationSwitch.setSwitchStatus(on);
    }

    @Override
    public void setWarnVoiceStatus(boolean on) {
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.warnVoice.ordinal()].setSwitchStatus(on);
    }


    @Override
    public void setPushLayoutVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the push-switch block gives up its space in the layout
        // when hidden.
        this.pushSwitchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setSwitchesEnabled(boolean enabled) {
        // Covers the fourteen array switches; the system notification switch is not part of this,
        // so it stays usable whatever the presenter passes.
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.warnVoice.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.messageVibrancy.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.revMsgPushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.flowerPushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.commentPushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.sharePushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.praisePushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.livePushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.openRoomPushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.onmicPushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.listenPushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.visitPushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.liveLinePushFlag.ordinal()].setEnabled(enabled);
        this.switches[ModifyUserInfoTool.EUserInfoFieldType.atmeMsgPushFlag.ordinal()].setEnabled(enabled);
    }


    @Override
    public void setSwitchStatus2(ModifyUserInfoTool.EUserInfoFieldType type, boolean status) {
        // The presenter addresses a switch by its field type, and the ordinal maps that type to
        // the slot filled in initViews.
        this.switches[type.ordinal()].setSwitchStatus(status);
    }

    @Override
    public boolean getSwitchStatus2(ModifyUserInfoTool.EUserInfoFieldType type) {
        return this.switches[type.ordinal()].getSwitchStatus();
    }

    @Override
    public BaseFragmentActivity getContext() {
        // Hands the activity itself to the presenter as its context.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 页面被系统重建时直接关闭
        if (savedInstanceState != null) {
            // Returning here skips setContentView, presenter creation and view setup; onStart
            // creates a presenter itself if this path left it null.
            finish();
            return;
        }

        this.setContentView(R.layout.activity_notification_settings);
        // The presenter is created before the views are looked up; it only drives them once
        // start() runs from onStart.
        this.presenter = new NotificationSettingPresenterImpl(this);
        this.initViews();
        this.bindSwitchListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // presenter is still null when onCreate returned early after a restore.
        if (this.presenter == null) {
            this.presenter = new NotificationSettingPresenterImpl(this);
        }
        // Runs on every onStart, so switch states are reloaded each time the screen comes back
        // into view, including after the OS settings page opened by openNotificationSettings.
        this.presenter.start();
    }

    public void openNotificationSettings() {
        try {
            // Three targets by API level: 26 and up use the platform action with
            // EXTRA_APP_PACKAGE, 21 to 25 use the same action string with "app_package" and
            // "app_uid" extras, and older versions open the app details page through a package:
            // URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { // android 8.0引导
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { // android 5.0引导
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);
            } else { // 其他
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        } catch (Exception e) {
            log.error(e);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    @Override
    public String pageName() {
        return "settingmsg";
    }
}
