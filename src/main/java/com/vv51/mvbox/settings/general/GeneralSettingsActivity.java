/*
 * Shows five switches (record engine, Wi-Fi-only play, Wi-Fi-only download, recorder feedback and
 * earpiece mode) and two rows that open the chat background and font scale screens. onCreate finds
 * the views, attaches listeners, then creates and starts GeneralSettingsPresenterImpl. The
 * presenter reaches this view through setPresenter and pushes state back through setSwitchStates,
 * setPlayInWifiStatus and setEarFeedbackVisible. Each switch change forwards the new value to the
 * matching presenter setter, and onDestroy calls destroy on the presenter.
 */
package com.vv51.mvbox.settings.general;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.settings.chatbackground.ChatBackgroundActivity;
import com.vv51.mvbox.settings.fontscalelevel.FontScaleLevelSetActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import statistics.EventTracker;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout")
public class GeneralSettingsActivity extends BaseFragmentActivity implements GeneralSettingsView {

    private RelativeLayout earFeedbackLayout;
    private RelativeLayout chatBackgroundLayout;
    private RelativeLayout fontScaleLayout;
    private CustomSwitchView csvUseRecordEngine;
    private CustomSwitchView csvPlayInWifi;
    private CustomSwitchView csvDownloadInWifi;
    private CustomSwitchView csvRecorderFeedback;
    private CustomSwitchView csvEarpieceMode;
    /**
     * Filled only through setPresenter; it is null until the presenter calls that method.
     */
    private GeneralSettingsPresenter presenter;

    // the presenter hands itself to this view through setPresenter
    private void initPresenter() {
        // The created instance is not kept here; start is called right after construction, and the
        // field comes from setPresenter.
        new GeneralSettingsPresenterImpl(this).start();
    }

    private void initListeners() {
        setupListeners();
    }

    /**
     * Each switch listener reads the presenter field when it fires, not when it is attached.
     */
    private void setupListeners() {

        csvUseRecordEngine.setOnSwitchChangeListener(this::onUseRecordEngineChanged);

        csvPlayInWifi.setOnSwitchChangeListener(this::onPlayInWifiChanged);

        csvDownloadInWifi.setOnSwitchChangeListener(this::onDownloadInWifiChanged);

        csvRecorderFeedback.setOnSwitchChangeListener(this::onRecorderFeedbackChanged);

        csvEarpieceMode.setOnSwitchChangeListener(this::onEarpieceModeChanged);

        chatBackgroundLayout.setOnClickListener(this::onChatBackgroundClick);

        fontScaleLayout.setOnClickListener(this::onFontScaleClick);
    }

    private void onFontScaleClick(View view) {
        openFontScaleSettings();
    }

    private void onChatBackgroundClick(View view) {
        openChatBackgroundSettings();
    }

    private void onEarpieceModeChanged(boolean isChecked) {
        presenter.setEarpieceMode(isChecked);
    }

    private void onRecorderFeedbackChanged(boolean isChecked) {
        presenter.setRecorderFeedback(isChecked);
    }

    private void onDownloadInWifiChanged(boolean isChecked) {
        presenter.setDownloadInWifi(isChecked);
    }

    private void onPlayInWifiChanged(boolean isChecked) {
        presenter.setPlayInWifi(isChecked);
    }

    private void onUseRecordEngineChanged(boolean isChecked) {
        presenter.setUseRecordEngineV2(isChecked);
    }

    private void initView() {
        setActivityTitle(R.string.general_settings);
        setBackButtonEnable(true);
        csvUseRecordEngine = (CustomSwitchView) findViewById(R.id.csv_useRecordEngineV2);
        csvPlayInWifi = (CustomSwitchView) findViewById(R.id.csv_playinwifi);
        csvDownloadInWifi = (CustomSwitchView) findViewById(R.id.csv_downloadinwifi);
        earFeedbackLayout = (RelativeLayout) findViewById(R.id.rl_ear_feedback);
        csvRecorderFeedback = (CustomSwitchView) findViewById(R.id.csv_recorderFeedback);
        csvEarpieceMode = (CustomSwitchView) findViewById(R.id.csv_earpiece_mode);
        chatBackgroundLayout = (RelativeLayout) findViewById(R.id.rl_setting_chat_background);
        fontScaleLayout = (RelativeLayout) findViewById(R.id.rl_setting_font_scale_level);
        /**
         * for ivsing
         */
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            findViewById(R.id.view_line).setVisibility(View.GONE);
            findViewById(R.id.rl_if_only_play_under_wifi).setVisibility(View.GONE);
            findViewById(R.id.rl_if_only_download_under_wifi).setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setSwitchStates(boolean playInWifi, boolean downloadInWifi, boolean receiverFeedback, boolean earpieceMode, boolean useRecordEngine) {
        csvPlayInWifi.setSwitchStatus(playInWifi);
        csvDownloadInWifi.setSwitchStatus(downloadInWifi);
        csvRecorderFeedback.setSwitchStatus(receiverFeedback);
        csvEarpieceMode.setSwitchStatus(earpieceMode);
        csvUseRecordEngine.setSwitchStatus(useRecordEngine);
    }

    @Override
    public void setPlayInWifiStatus(boolean isPlayInWifi) {
        // Writes only when the shown state differs from the requested one.
        if (csvPlayInWifi.getSwitchStatus() != isPlayInWifi) {
            csvPlayInWifi.setSwitchStatus(isPlayInWifi);
        }
    }

    @Override
    public void setPresenter(GeneralSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setEarFeedbackVisible(boolean visible) {
        earFeedbackLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void openChatBackgroundSettings() {
        // Passing true opens the chat background screen in general mode, which shows its
        // apply-to-all row and skips the per-session extras.
        ChatBackgroundActivity.start(this, true);
        EventTracker.newEvent().setPage(pageName()).setItem("chatbackdrop").send();
    }

    @Override
    public String pageName() {
        return "generalsetting";
    }

    /**
     * 字号大小调整设置
     */
    private void openFontScaleSettings() {
        FontScaleLevelSetActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state, the activity finishes before any view or presenter is
        // set up.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_general_settings);
        // Views must exist before listeners are attached, and the presenter comes last so its
        // callbacks find every view in place.
        initView();
        initListeners();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter can be null if onCreate returned early on saved state or setPresenter was
        // never called.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
