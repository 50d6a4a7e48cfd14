/*
 * Settings screen for one message category, with stick and dnd switches and a clear-content row,
 * all handled by a `HandlerCallback` presenter. `initView` fills the fields, `bindListeners`
 * attaches handlers, and `initData` creates the presenter and requests the current state. State
 * comes back through `onDetailLoaded` and the two status callbacks. `finish` reports `RESULT_OK`
 * when the presenter says something changed, which the caller uses to reload its list.
 */
package com.vv51.mvbox.society.official_system_message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.SystemMessagesDetailRsp;
import com.vv51.mvbox.selfview.CustomSwitchView;

import logging.Logger;

import messagesettings.HandlerCallback;
import messagesettings.HomeDataTable;
import messagesettings.HomeHotTable;

public class SystemMessageDetailActivity extends BaseSkinActivity implements HomeHotTable {
    private static Logger LOG = Logger.getLogger(SystemMessageDetailActivity.class);

    private CustomSwitchView stickSwitch, dndSwitch;
    private RelativeLayout clearContentLayout;

    private HomeDataTable presenter;
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_system_msg_detail);
        setBackButtonEnable(true);
        setActivityTitle(R.string.im_notification_settings);
        initView();
        bindListeners();
        initData();
    }

    @Override
    public String pageName() {
        return "sysmsgdetail";
    }

    private void onClearClicked(View view) {
        presenter.clearChatContent();
    }

    private void onStickChanged(boolean isChecked) {
        if (presenter != null) {
            presenter.setStick(isChecked);
        }
    }

    private void onDndChanged(boolean isChecked) {
        if (presenter != null) {
            presenter.setDnd(isChecked);
        }
    }

    /**
     * Shared by both switches; the presenter decides whether a tap may flip either of them.
     */
    private CustomSwitchView.OnSwitchClickListener switchClickListener = new CustomSwitchView.OnSwitchClickListener() {
        @Override
        public boolean canSwitch() {
            return presenter.canSwitch();
        }
    };

    private void bindListeners() {
        stickSwitch.setOnSwitchChangeListener(this::onStickChanged);
        dndSwitch.setOnSwitchChangeListener(this::onDndChanged);
        stickSwitch.setSwitchClickListener(switchClickListener);
        dndSwitch.setSwitchClickListener(switchClickListener);
        clearContentLayout.setOnClickListener(this::onClearClicked);
    }

    /**
     * Defaults to 0 when the extra is missing; the key is the one `startForResult` writes.
     */
    private void initData() {
        categoryId = getIntent().getIntExtra("key_category_id", 0);
        presenter = new HandlerCallback(categoryId, this, this);
        presenter.loadDetail();
    }

    @Override
    public void onDetailLoaded(SystemMessagesDetailRsp response) {
        // A null response leaves both switches unchanged; a value of 1 means on.
        if (response != null) {
            stickSwitch.setSwitchStatus(response.getStick() == 1);
            dndSwitch.setSwitchStatus(response.getDnd() == 1);
        }
    }

    private void initView() {
        stickSwitch = (CustomSwitchView) findViewById(R.id.chat_open_sticky);
        dndSwitch = (CustomSwitchView) findViewById(R.id.chat_message_not_push);
        clearContentLayout = (RelativeLayout) findViewById(R.id.rl_clear_chat_content);
    }

    @Override
    public void onStickStatusChanged(boolean b) {
        // Only writes when the switch differs from the reported status.
        if (stickSwitch.getSwitchStatus() != b) {
            stickSwitch.setSwitchStatus(b);
        }
    }

    @Override
    public void onDndStatusChanged(boolean b) {
        if (dndSwitch.getSwitchStatus() != b) {
            dndSwitch.setSwitchStatus(b);
        }
    }

    @Override
    public void finish() {
        setResult(presenter != null && presenter.hasChanged() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.finish();
    }

    /**
     * The caller's request code comes back with the result; the list screen uses 10001.
     */
    public static void startForResult(Activity activity, int categoryId, int requestCode) {
        Intent intent = new Intent(activity, SystemMessageDetailActivity.class);
        intent.putExtra("key_category_id", categoryId);
        activity.startActivityForResult(intent, requestCode);
    }
}
