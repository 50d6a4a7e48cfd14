/*
 * Edits the logged-in user's nickname, starting from the "nickname" and "vvNum" bundle extras.
 * Taps post messages to a handler that clears the input or validates and submits it. Submission is
 * checked for empty, over 15 characters and no network. A changed name goes to
 * NicknameEditPresenter, whose callback posts a result message that closes the page on success
 * with result code 1200 and the new name. An unchanged name closes with 1200 and the original name
 * without a request. A text watcher keeps a remaining-character counter current.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class EditNicknameActivity extends BaseFragmentActivity {
    private EditText nicknameInput;
    private Button deleteButton;
    private TextView lengthHint;
    private Logger logger = Logger.create(getClass());
    private final int confirmCode = 1;
    /**
     * The single limit used both to reject submission and to compute the remaining-character
     * counter.
     */
    private final int maxLength = 15;

    private static final int CANCEL = 0;
    private static final int MODIFY_NICKNAME_CONFIRM = 1;
    private static final int MODIFY_NICKNAME_RESULT = 3;

    private String originalNickname;
    private TextView confirmButton;
    private String vvNum;
    private LoginManager loginManager;
    private Status status;
    private UserInfo userInfo;
    private NicknameEditPresenter editPresenter = null;
    /**
     * Created while the activity is constructed, so it runs on the main thread. Clicks and the
     * presenter result all pass through it before views are touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case CANCEL:
                    // Clearing the input fires the text watcher, which resets the counter to 15.
                    nicknameInput.setText(null);
                    break;
                case MODIFY_NICKNAME_RESULT:
                    // Ends the loading state started with the same argument when the request was
                    // sent.
                    showLoading(false, 2);
                    Intent intent;
                    // arg1 is 1 only when the presenter reported success.
                    if (msg.arg1 == 1) {
                        intent = new Intent();
                        // The returned name is read from the input rather than from the
                        // presenter's result.
                        intent.putExtra("nickname", "" + nicknameInput.getText().toString());
                        ToastUtil2.show(EditNicknameActivity.this, getString(R.string.modify_user_info_success), 0);
                        setResult(1200, intent);
                        finish();
                    } else {
                        String errorMsg = (String) msg.obj;
                        // A server-supplied message takes precedence; otherwise a generic failure
                        // text is shown.
                        if (!StringUtils.isEmpty(errorMsg)) {
                            ToastUtil.show(errorMsg);
                        } else {
                            ToastUtil.show(ResourceUtil.getString(R.string.modify_failure));
                        }
                    }
                    break;
                case MODIFY_NICKNAME_CONFIRM:
                    if (nicknameInput.getText().toString().equals("")) {
                        ToastUtil2.show(EditNicknameActivity.this, getString(R.string.plz_input_nickname), 0);
                        return;
                    }
                    // Length counts chars, so a 16-character name is rejected here even though the
                    // input accepts it.
                    if (nicknameInput.getText().length() > maxLength) {
                        ToastUtil2.show(EditNicknameActivity.this, getString(R.string.nickname_more_than_15_char), 0);
                        return;
                    }
                    if (!status.isNetAvailable()) {
                        ToastUtil2.show(EditNicknameActivity.this, getString(R.string.http_network_failure), 0);
                        return;
                    }
                    // Comparing with the starting nickname avoids a request when nothing changed.
                    if (!nicknameInput.getText().toString().equals(originalNickname)) {
                        showLoading(true, 2);
                        // Sends the user's vv number, the field name "nickName" and the new value;
                        // the outcome returns through resultCallback.
                        editPresenter.modifyNickname(vvNum, "nickName",
                                nicknameInput.getText().toString());
                    } else {
                        Intent nicknameIntent = new Intent();
                        nicknameIntent.putExtra("nickname", originalNickname);
                        setResult(1200, nicknameIntent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.my_edit_nickname_delete_icon) {
                handler.sendEmptyMessage(CANCEL);
            } else if (id == R.id.tv_head_right) {
                handler.sendEmptyMessage(MODIFY_NICKNAME_CONFIRM);
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void afterTextChanged(Editable s) {
            logger.info("afterTextChanged s:" + s);
            // temp is set in onTextChanged, which runs before afterTextChanged, so it holds the
            // current text. Example: 18 characters give 15 - 18 = -3, shown as 0.
            int num = maxLength - temp.length();
            if (num < 0) {
                num = 0;
            }
            lengthHint.setText(String.valueOf(num));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            logger.info("beforeTextChanged s: %s" + s);
            logger.infoFormat("beforeTextChanged start: %d", start);
            logger.infoFormat("beforeTextChanged count: %d", count);
            logger.infoFormat("beforeTextChanged after: %d", after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            logger.info("onTextChanged s: %s" + s);
            logger.infoFormat("onTextChanged start: %d", start);
            logger.infoFormat("onTextChanged count: %d", count);
            logger.infoFormat("onTextChanged before: %d", before);

            temp = s;
        }
    };

    /**
     * Turns the presenter's result into a MODIFY_NICKNAME_RESULT message: arg1 holds success as 1
     * or 0, and obj holds the message text.
     */
    private NicknameEditPresenter.ResultCallback resultCallback = new NicknameEditPresenter.ResultCallback() {
        @Override
        public void onResult(boolean isOK, String message) {
            Message msg = handler.obtainMessage(MODIFY_NICKNAME_RESULT);
            msg.arg1 = isOK ? 1 : 0;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        if (loginManager == null) {
            loginManager = getServiceProvider(LoginManager.class);
        }
        Bundle bundle = getIntent().getExtras();
        userInfo = loginManager.queryUserInfo();
        // The presenter and its callback are set up before the views, and setup() adds the watcher
        // before the nickname is filled in. The prefilled text therefore updates the counter; for
        // example, a 5-character name shows 10.
        editPresenter = NicknameEditPresenter.create(this);
        editPresenter.setResultCallback(resultCallback);
        status = getServiceProvider(Status.class);
        setContentView(R.layout.activity_my_edit_nickname);
        initViews();
        setup();
        if (bundle != null) {
            vvNum = bundle.getString("vvNum");
            originalNickname = bundle.getString("nickname");
            nicknameInput.setText(originalNickname);
        }
    }

    private void setup() {
        logger.info("setup");
        deleteButton.setOnClickListener(clickListener);
        nicknameInput.addTextChangedListener(textWatcher);
        confirmButton.setOnClickListener(clickListener);
    }

    private void initViews() {
        logger.info("initViews");
        setActivityTitle(R.string.edit_name);
        setBackButtonEnable(true);
        deleteButton = (Button) findViewById(R.id.my_edit_nickname_delete_icon);
        DrawableUtils.setBackground(this, deleteButton, R.drawable.bt_login_set_new_delete);
        nicknameInput = (EditText) findViewById(R.id.my_edit_nickname_input_new_one);
        lengthHint = (TextView) findViewById(R.id.my_edit_nickname_hint);
        confirmButton = (TextView) findViewById(R.id.tv_head_right);
        confirmButton.setVisibility(View.VISIBLE);
        DrawableUtils.setBackgroundCompat(this, findViewById(R.id.rl_my_edit_nickname), R.drawable.single_input, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is reattached on resume after being cleared on pause, so results are only
        // delivered while the page is in the foreground.
        if (editPresenter != null) {
            editPresenter.setResultCallback(resultCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (editPresenter != null) {
            editPresenter.setResultCallback(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 页面统计 ppn
     */
    @Override
    public String pageName() {
        return "editnickname";
    }
}
