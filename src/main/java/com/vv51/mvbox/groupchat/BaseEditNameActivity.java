/*
 * Abstract base screen for editing group text, where the title extra selects the mode: group name,
 * group notice or another name such as a nickname. A subclass must assign nameEditText and
 * countText before it calls setupViews. setupViews then wires the finish button and the text
 * watcher, and loads the starting text from the intent extras or, in group-name mode, from
 * UserManager. Finish runs a network check, phone validation and, for a non-empty notice, a
 * confirm dialog before submitName. onModifyResult handles a server reply; on success it updates
 * the local stores and finishes with the new text.
 */
package com.vv51.mvbox.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupTableInfo;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;

import logging.Logger;

import expression.ExpressionManager;

import qm.UserManager;

import rx.Observable;

import table.ChatGroupTable;
import table.ContactTable;

public abstract class BaseEditNameActivity extends BaseGroupActivity
{
    /**
     * The logger is created for the runtime class, so messages appear under the concrete
     * subclass's name.
     */
    private Logger LOG2 = Logger.getLogger(this.getClass());
    protected long groupId;
    protected EditText nameEditText;
    protected String title;
    /**
     * In this class maxLength only feeds the "count / max" text; no length limit is applied to the
     * field here.
     */
    protected int maxLength = 16;
    protected TextView countText;
    protected TextView finishButton;
    /**
     * oldNickname is the starting text that the current text is compared against. It can become
     * null when the extras have no "nickname" entry.
     */
    private String oldNickname = "";
    /**
     * nickname holds the current field text, trimmed.
     */
    private String nickname = "";
    protected DataSourceHttpApi dataSource;
    private ExpressionManager textHelper;

    private InputMethodManager inputMethodManager;

    /**
     * The manager is kept in a field that onDestroy later clears.
     */
    private void hideKeyboard(View v) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public TextWatcher nameWatcher = new TextWatcher()
    {
        // temp holds the untrimmed text from the latest onTextChanged. The counter therefore shows
        // the untrimmed length: for "  ab " it shows 5, while nickname becomes "ab".
        private CharSequence temp;

        @Override
        public void afterTextChanged(Editable s)
        {
            nickname = nameEditText.getText().toString().trim();
            updateFinishEnabled();
            // For each edit, onTextChanged runs before afterTextChanged, so temp has already been
            // set by the time it is read here.
            int number = temp.length();
            countText.setText((StringFormatUtil.format(ResourceUtil.getString(R.string.group_manager_count), number, maxLength)));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            temp = s;
        }
    };

    public void initDataSource(String url) {
        RepositoryService repositoryService = getServiceProvider(RepositoryService.class);
        // The looked-up DataSourceHttpApi is stored in dataSource for later requests.
        dataSource = repositoryService.getDataSource( DataSourceHttpApi.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the super call, which may already have started finishing
        // the activity.
        hideKeyboard(nameEditText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(inputMethodManager != null) {
            inputMethodManager = null;
        }

        if(dataSource != null) {
            dataSource = null;
        }

        if(nameWatcher != null) {
            nameWatcher = null;
        }

        if(textHelper != null) {
            textHelper = null;
        }
    }

    private void updateFinishEnabled() {
        // If oldNickname is null and the text is blank, Finish is disabled. Otherwise Finish is
        // enabled only when the text differs from oldNickname. Examples: "Team" vs "Team" is
        // disabled, "Team2" vs "Team" is enabled, and "a" vs null is enabled.
        if ((oldNickname == null && (nickname == null || TextUtils.isEmpty(nickname.trim()))))
        {
            finishButton.setEnabled(false);
        } else {
            if (nickname.equals(oldNickname))
                finishButton.setEnabled(false);
            else
                finishButton.setEnabled(true);
        }
    }

    /**
     * Writes the edited text as the group name into the fetched group record and saves it to
     * ChatGroupTable. When there is no record, it emits null.
     */
    private Observable<Integer> saveGroupName(ChatGroupTableInfo chatGroupTableInfo) {
        if (chatGroupTableInfo != null) {
            chatGroupTableInfo.setGroupName(nickname);
            return Observable.just(ChatGroupTable.getInstance().saveGroup(chatGroupTableInfo));
        } else {
            return Observable.just(null);
        }
    }

    private void logRenameError(Throwable throwable) {
        LOG2.error(Logger.stackTraceOf(throwable));
    }

    private void showGroupInfo(ChatGroupTableInfo groupInfo) {
        // textHelper is null before initData runs and after onDestroy, so a group-info result that
        // arrives after the screen is destroyed is ignored.
        if (textHelper != null && nameEditText != null) {
            // Only a non-empty name becomes oldNickname, which the Finish button then compares
            // against.
            if (groupInfo != null && groupInfo.getGroupName() != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
                oldNickname = groupInfo.getGroupName();
                textHelper.setText(nameEditText, groupInfo.getGroupName());
                nameEditText.setSelection(groupInfo.getGroupName().length());
            } else {
                nameEditText.setHint(getString(R.string.input_group_name));
            }
        }
    }

    private void onGroupInfoError(Throwable throwable) {
        LOG2.error("getGroupInfo failed :" + Logger.stackTraceOf(throwable));
        nameEditText.setHint(getString(R.string.input_group_name));
    }

    /**
     * Without extras the method returns early, and title, groupId and the counter keep their
     * defaults.
     */
    private void initData()
    {
        textHelper = ExpressionManager.getInstance(this);
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return;
        title = extras.getString("title");
        setTitleText(title);
        oldNickname = extras.getString("nickname");
        groupId = extras.getLong("groupId");
        if (oldNickname != null && oldNickname.length() > 0)
        {
            textHelper.setText(nameEditText, oldNickname);
            LOG2.debug("mOldNicknameStr.length() = " + oldNickname.length() + "; mEditNinameEt length = " + nameEditText.getText().toString().length());
            // setSelection throws when the index is past the end of the text, so the cursor is
            // moved only if the field holds at least as many characters as the name.
            if (oldNickname.length() <= nameEditText.getText().toString().length()) {
                nameEditText.setSelection(oldNickname.length());
            }
            countText.setText((StringFormatUtil.format(ResourceUtil.getString(R.string.group_manager_count), oldNickname.length(), maxLength)));
        } else {
            // No name passed in: load the group name or show a hint
            if (title.equals(getString(R.string.group_edit_name_title))) {
                // This request is asynchronous: showGroupInfo may fill the field and oldNickname
                // later, or onGroupInfoError sets the hint.
                UserManager.getInstance().getGroupInfo(groupId).subscribe(
                        this::showGroupInfo,
                        this::onGroupInfoError
                );
            } else if (title.equals(getString(R.string.group_notice))) {
                nameEditText.setHint(getString(R.string.input_group_pub_notice));
            }
            countText.setText((StringFormatUtil.format(ResourceUtil.getString(R.string.group_manager_count), 0, maxLength)));
        }
    }

    private void onFinishClick(View better) {
        if (canSubmit()) {
            // canSubmit checks connectivity first; phone validation runs only when the device is
            // online.
            verifyPhoneAndSubmit();
        }
    }

    private void verifyPhoneAndSubmit() {
        // The validation result arrives through the callback as a single boolean.
        ValidatePhoneDialog.validatePhoneWithCallback(this, ValidatePhoneTypeEnum.SEND_CHAT_MSG, this::onPhoneVerified);
    }

    private void onPhoneVerified(boolean valid) {
        if (valid) {
            confirmSubmit();
        } else {
            ToastUtil2.show(
                    ResourceUtil.getString(R.string.alicom_mobile_verification_tip)
            );
        }
    }

    private void confirmSubmit() {
        // A non-empty group notice is published only after the user confirms
        if (title.equals(getString(R.string.group_notice))) {
            if (nickname != null && !TextUtils.isEmpty(nickname)) {
                NormalDialogFragment normalDialog = NormalDialogFragment.newInstance("", getString(R.string.pub_notice_send_prompt), 3);
                normalDialog.setConfirmButtonText(getString(R.string.publish_work));
                normalDialog.setCancelButtonText(getString(R.string.cancel));
                normalDialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        // The network is checked again on confirm, because the dialog can stay
                        // open while connectivity changes.
                        if (canSubmit()) {
                            submitName();
                            normalDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        normalDialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }
                });
                normalDialog.show(getSupportFragmentManager(), "normalDialog");
                return;
            }
        }
        if (checkNetworkAvailable()) {
            submitName();
        }
    }

    private void submitName() {
        // Changed text shows the loading view and obtains the HTTP data source.
        if (!nickname.equals(oldNickname)) {
            showLoading(true, 2);
            initDataSource(nickname);
        } else {
            // Unchanged text returns the old value with RESULT_OK and finishes, without contacting
            // the server.
            Intent intent = new Intent();
            intent.putExtra("nickname", oldNickname);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private static void onRenameDone(Integer result) {

    }

    /**
     * Hides the loading view, logs the error and shows a generic failure toast; the screen stays
     * open.
     */
    public void onModifyError(Throwable throwable) {
        LOG2.error(Logger.stackTraceOf(throwable));
        showLoading(false, 2);
        ToastUtil.show(ResourceUtil.getString(R.string.modify_failure));
    }

    public void onModifyResult(Rsp rsp) {
        showLoading(false, 2);
        Intent intent = new Intent();
        // isRspSuccess also hides the loading view. It treats only retCode 1000 as success, and a
        // null reply counts as failure.
        if (isRspSuccess(rsp)) {
            String tips = this.getString(R.string.modify_success);
            if (title.equals(getString(R.string.group_edit_name_title))) {
                tips = getString(R.string.group_name_edit_success);
                // In group-name mode the group info is fetched again and the new name is saved
                // locally. The save result is ignored and errors are only logged.
                UserManager.getInstance().getGroupInfo(groupId).flatMap(this::saveGroupName).subscribe(
                        BaseEditNameActivity::onRenameDone,
                        this::logRenameError
                );
            } else {
                // The key is built by string concatenation: for groupId 12 and user id "34", the
                // long and the string join into "1234", and adding "34" again gives "123434".
                UserManager.getInstance().updateNickname(groupId + HttpResponseChecker.getUserId() + HttpResponseChecker.getUserId(), nickname, true);
                // The user id string is parsed as a long; a non-numeric id throws
                // NumberFormatException.
                ContactTable.getInstance().updateMemberField(groupId, Long.parseLong(HttpResponseChecker.getUserId()), "groupNickname", nickname);
            }
            ToastUtil2.showWithDuration(this, tips, 0);
            intent.putExtra("nickname", nickname);
            intent.putExtra("title", title);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (rsp.getRetMsg() != null && !TextUtils.isEmpty(rsp.getRetMsg())) {
                ToastUtil2.show(rsp.getRetMsg());
            } else {
                ToastUtil2.show(ResourceUtil.getString(R.string.operate_failed));
            }
        }
    }

    /**
     * Finish starts disabled and is enabled only by updateFinishEnabled, after the text changes.
     */
    protected void setupViews() {
        setBackButtonEnable(true);
        finishButton = (TextView)findViewById(R.id.tv_right);
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(this.getString(R.string.finish));
        finishButton.setEnabled(false);
        finishButton.setOnClickListener(this::onFinishClick);
        // The watcher keeps nickname, the counter and the Finish button in step with the field. It
        // is attached before initData loads the starting text.
        nameEditText.addTextChangedListener(nameWatcher);
        initData();
    }
}
