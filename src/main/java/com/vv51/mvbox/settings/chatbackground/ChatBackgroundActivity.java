/*
 * Lets the user choose a chat background: restore the default, pick a photo, take a photo, or, in
 * general-setting mode, apply the background to every group chat. onCreate reads the intent in
 * init, builds the presenter from those values, wires clicks in initView, then starts the
 * presenter. init must run before initView, because initView reads isGeneralSetting. Photo and
 * camera clicks go straight to the presenter, while restore-default and apply-to-all first show a
 * confirm dialog whose confirm callback calls the presenter. The presenter reports back through
 * the ChatBackgroundView methods, which toggle the default-selected mark, the photo label,
 * loading, toasts and finishing.
 */
package com.vv51.mvbox.settings.chatbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.FileNameUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import chatbackgroundmvp.ChatBackgroundPresenter;
import chatbackgroundmvp.ChatBackgroundPresenterImpl;
import chatbackgroundmvp.ChatBackgroundView;

import dialog.ConfirmDialog;

import dialogmanager.ConfirmDialogManager;

import kotlin.Unit;

import logging.Logger;

import statistics.EventTracker;

import dialoglistener.DialogActionListener;

@Route(path = "/businessSetting/ChatBackgroundActivity")
@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "include_head_nav")
public class ChatBackgroundActivity extends BaseFragmentActivity implements ChatBackgroundView, View.OnClickListener {
    private final Logger logger = Logger.create(getClass());
    private ChatBackgroundPresenter presenter;
    private ImageView defaultBackgroundSelectedView;
    private TextView selectPhotoText;
    /**
     * 是否为群聊通用设置,用来判断是否要展示一键更换所有群聊背景这个择功能
     */
    private boolean isGeneralSetting;

    /**
     * Returns Unit.INSTANCE so the method reference can serve as the confirm callback in
     * confirmUseDefaultBackground; it runs only when that dialog is confirmed.
     */
    private Unit resetToDefaultBackground() {
        presenter.resetDefaultBackground();
        return Unit.INSTANCE;
    }

    /**
     * 一键更换所有群聊背景
     */
    private Unit changeAllChatBackground() {
        // The statistics event is sent right after the presenter call, whatever that call's
        // outcome; it is tagged with the same page name that GeneralSettingsActivity reports.
        presenter.applyBackgroundToAllChats();
        EventTracker.newEvent().setPage("generalsetting").setItem("allbackdrop").send();
        return Unit.INSTANCE;
    }

    /**
     * 修改选择照片
     */
    private void updateSelectPhotoText(boolean isSelect) {
        // True switches the label to the chat-background photo text; false restores the generic
        // choose-from-photo text.
        if (isSelect) {
            selectPhotoText.setText(ResourceUtil.getString(R.string.im_setting_select_photo_chat_background));
        } else {
            selectPhotoText.setText(ResourceUtil.getString(R.string.text_choose_from_photo));
        }
    }

    @Override
    public void updateSelectPhotoTextOnUiThread(boolean isSelect) {
        // Posts the label change with runOnUiThread, so a caller on any thread can use it; view
        // changes must run on the UI thread.
        runOnUiThread(() -> updateSelectPhotoText(isSelect));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showDefaultSelectedState() {
        // The visibility change happens directly, so this must be called on the UI thread; the
        // label reset to the unselected text is posted separately.
        defaultBackgroundSelectedView.setVisibility(View.VISIBLE);
        updateSelectPhotoTextOnUiThread(false);
    }

    @Override
    public void hideDefaultSelectedState() {
        defaultBackgroundSelectedView.setVisibility(View.GONE);
    }

    @Override
    public Context getBaseFragmentActivity() {
        return this;
    }

    @Override
    public void showToast(String tip) {
        ToastUtil2.showToast(tip);
    }

    @Override
    public void showLoadingView() {
        // Paired with dismissLoading, which passes the same second argument with false.
        showLoading(true, 2);
    }

    @Override
    public void hideLoadingOnUiThread() {
        // Also called from onDestroy, so a loading view shown through showLoadingView is hidden
        // when the screen goes away.
        runOnUiThread(this::dismissLoading);
    }

    private void dismissLoading() {
        showLoading(false, 2);
    }

    @Override
    public String pageName() {
        return null;
    }

    /**
     * 恢复默认聊天背景确认弹窗
     */
    private void confirmUseDefaultBackground() {
        String sure = ResourceUtil.getString(R.string.confirm_use_default_as_background);
        ConfirmDialog confirmDialog = new ConfirmDialog(sure);
        confirmDialog.setConfirmText(ResourceUtil.getString(R.string.im_sure));
        confirmDialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
        // Only the confirm path is wired to the presenter; cancelling leaves the background
        // unchanged here.
        confirmDialog.setOnConfirm(this::resetToDefaultBackground);
        ConfirmDialogManager.INSTANCE.show(this, confirmDialog, new DialogActionListener());
    }

    /**
     * 一键更换所有群聊背景确认
     */
    private void confirmForceAllChatBackground() {
        String sure = ResourceUtil.getString(R.string.im_setting_force_all_chat_use_background);
        ConfirmDialog confirmDialog = new ConfirmDialog(sure);
        confirmDialog.setConfirmText(ResourceUtil.getString(R.string.im_settings));
        confirmDialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
        confirmDialog.setOnConfirm(this::changeAllChatBackground);
        ConfirmDialogManager.INSTANCE.show(this, confirmDialog, new DialogActionListener());
    }

    /**
     * In general-setting mode the per-session extras are not read, and the locals keep their
     * defaults: empty ids, type 0 and not a group chat. Otherwise each value comes from its own
     * extra.
     */
    private void init() {
        Intent intent = getIntent();
        isGeneralSetting = intent.getBooleanExtra("is_general_setting", false);
        String sessionId = "";
        int sessionType = 0;
        String userId = "";
        String toUserId = "";
        boolean isFromGroupChat = false;
        if (!isGeneralSetting) {
            sessionId = intent.getStringExtra("session_id");
            sessionType = intent.getIntExtra("session_type", 0);
            userId = intent.getStringExtra("user_id");
            toUserId = intent.getStringExtra("toUser_id");
            isFromGroupChat = intent.getBooleanExtra("is_from_group_chat", false);
        }
        logger.info("mIsFromGeneralSetting is %b, mSessionId is %s, mSessionType is %d, mUserId is %s, mToUserId is %s", isGeneralSetting, sessionId, sessionType, userId, toUserId);
        // The presenter receives the encoded id, not the raw one.
        String encodeSessionId = FileNameUtils.encode(sessionId);
        // fall back to the raw session id when encoding yields nothing
        if (StringUtils.isEmpty(encodeSessionId)) {
            encodeSessionId = sessionId;
        }
        logger.info("encodeSessionId is %s ", encodeSessionId);
        presenter = new ChatBackgroundPresenterImpl(this, isGeneralSetting, encodeSessionId, sessionType, userId, toUserId, isFromGroupChat);
    }

    private void initView() {
        setActivityTitle(R.string.im_setting_group_chat_background);
        setBackButtonEnable(true);
        RelativeLayout defaultLayout;
        RelativeLayout selectPhotoLayout;
        RelativeLayout openCameraLayout;
        defaultLayout = (RelativeLayout) findViewById(R.id.rl_default_chat_background);
        defaultBackgroundSelectedView = (ImageView) findViewById(R.id.iv_default_background_selected_state);
        selectPhotoLayout = (RelativeLayout) findViewById(R.id.rl_select_photo_chat_background);
        openCameraLayout = (RelativeLayout) findViewById(R.id.rl_open_camera_chat_background);
        selectPhotoText = (TextView) findViewById(R.id.tv_select_photo);
        RelativeLayout changeAllChatBackgroundLayout;
        changeAllChatBackgroundLayout = (RelativeLayout) findViewById(R.id.rl_force_all_chat_use_background);
        // The apply-to-all row is made visible and clickable only in general mode; otherwise it
        // gets no listener, so its branch in onClick is reached only in general mode.
        if (isGeneralSetting) {
            changeAllChatBackgroundLayout.setVisibility(View.VISIBLE);
            changeAllChatBackgroundLayout.setOnClickListener(this);
        }
        defaultLayout.setOnClickListener(this);
        selectPhotoLayout.setOnClickListener(this);
        openCameraLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; the two branches that change existing backgrounds go through
        // a confirm dialog first.
        int id = v.getId();
        if (id == R.id.rl_default_chat_background) {
            //恢复默认聊天背景
            confirmUseDefaultBackground();
        } else if (id == R.id.rl_select_photo_chat_background) {
            //选择照片
            presenter.selectPhoto();
        } else if (id == R.id.rl_open_camera_chat_background) {
            //照相
            presenter.openCamera();
        } else if (id == R.id.rl_force_all_chat_use_background) {
            //更换所有群聊背景
            confirmForceAllChatBackground();
        }
    }

    /**
     * Puts only the general-setting flag; the session extras that init reads when the flag is
     * false are not put by this method.
     */
    public static void start(BaseFragmentActivity activity, boolean isGeneralSetting) {
        Intent intent = new Intent(activity, ChatBackgroundActivity.class);
        intent.putExtra("is_general_setting", isGeneralSetting);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state, the activity finishes instead of rebuilding, so init
        // and the presenter never run with a restored intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_chat_background_setting);
        // This order matters: init creates the presenter and the mode flag, initView depends on
        // the flag, and start runs last, once its view callbacks have views to touch.
        init();
        initView();
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingOnUiThread();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
