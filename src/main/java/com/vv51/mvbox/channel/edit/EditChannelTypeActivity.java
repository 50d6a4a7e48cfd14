/*
 * Lets the user switch a channel between public and private, choose a public share id and replace
 * the private share link. The launch data is kept as originalData and copied into editedData,
 * which the page changes; finish compares the two and returns editedData only if the type or a
 * share id differs. Typing a public id runs local checks in onInputChanged, then an asynchronous
 * ChannelLinkPresenter check whose answer lands in onCheckResult. That answer sets inputState,
 * which gates the next button in public mode. The next button sends the chosen type and link
 * through updateChannel, and onUpdateSuccess writes the saved values into editedData before
 * finishing.
 */
package com.vv51.mvbox.channel.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.create.channeltype.CreateChannelTypeData;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.repository.entities.http.GenerateLinkRsp;
import com.vv51.mvbox.repository.entities.http.UpdateChannelRsp;
import com.vv51.mvbox.util.FastClickUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SimpleTextWatcher;
import com.vv51.mvbox.util.SoftInputUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.io.Serializable;
import java.util.Objects;

import channellink.LinkUtil;
import channellink.LinkValidator;
import channeltype.ChannelLinkPresenter;
import channeltype.ChannelQrDialogFragment;
import channeltype.EditChannelTypeView;
import logging.Logger;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "rl_root")
public class EditChannelTypeActivity extends BaseFragmentActivity implements View.OnClickListener, EditChannelTypeView, ConfirmDialogFragment.ConfirmListener {
    private static final Logger LOG = Logger.forClass(EditChannelTypeActivity.class);
    private View backView;
    private View nextStepView;
    private View publicView;
    private View privateIcon;
    private View privateText;
    private View publicIcon;
    private TextView publicText;
    private EditText linkEditText;
    private ImageView deleteIcon;
    private TextView linkText;
    private ProgressBar checkProgress;
    private TextView linkUseText;
    private LinearLayout linkUseLayout;
    private TextView changeDescText;
    /**
     * The mode currently chosen on screen; editedData's type changes only after a successful
     * update.
     */
    private boolean isPublic;
    private ChannelLinkPresenter presenter;

    /**
     * Launch data, left unchanged for the comparison in finish.
     */
    private EditChannelTypeData originalData;
    /**
     * Working copy; it is null when the launch extra was unusable, and onCreate and finish both
     * check for that.
     */
    private EditChannelTypeData editedData;
    /**
     * State of the public id input: 0 means available, 1 means invalid or taken, 2 means shorter
     * than 5 characters. It starts at 2, so the next button stays disabled in public mode until a
     * check succeeds.
     */
    private int inputState = 2;
    private ShareLinkPanel privateSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring its edits.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_edit_channel_type);
        initData();
        // initData has already called finish when the extra was unusable, so no views are bound.
        if (editedData == null) return;
        initView();
        bindListeners();
    }

    private void initData() {
        Serializable data = getIntent().getSerializableExtra("type_data");
        if (data instanceof EditChannelTypeData) {
            originalData = (EditChannelTypeData) data;
        } else {
            finish();
            return;
        }

        // Channel id, type and both share ids are copied, so edits never touch originalData.
        editedData = new EditChannelTypeData();
        editedData.setChannelId(originalData.getChannelId());
        editedData.setChannelType(originalData.getChannelType());
        editedData.setPrivateChannelShareId(originalData.getPrivateChannelShareId());
        editedData.setPublicChannelShareId(originalData.getPublicChannelShareId());
        presenter = new ChannelLinkPresenter(this);
    }

    private void initView() {
        backView = findViewById(R.id.iv_back);
        nextStepView = findViewById(R.id.tv_next_step);
        publicView = findViewById(R.id.cl_public);
        publicIcon = findViewById(R.id.iv_public_channel);
        publicText = findViewById(R.id.tv_public);
        linkEditText = findViewById(R.id.et_channel_link);
        deleteIcon = findViewById(R.id.iv_delete);
        linkText = findViewById(R.id.tv_channel_link);
        checkProgress = findViewById(R.id.pb_check);
        linkUseText = findViewById(R.id.tv_channel_input_link_use);
        linkUseLayout = findViewById(R.id.ll_channel_input_link_use);
        View privateLayout = findViewById(R.id.cl_private);
        // This page always creates the private panel with its third argument true.
        privateSection = new ShareLinkPanel(privateLayout, getSupportFragmentManager(), true);
        privateIcon = findViewById(R.id.iv_private_channel);
        privateText = findViewById(R.id.tv_private);
        changeDescText = findViewById(R.id.tv_change_dec);

        privateSection.setLink(editedData.getPrivateShareLink());
        privateSection.setOnRevokeListener(this::showRevokeLinkConfirm);
        privateSection.setOnShowQrListener(this::showQrDialog);

        // A freshly generated code fills the link text view.
        linkText.setText(LinkUtil.generateCode());
        if (editedData.getChannelType() == 1) {
            setPublicMode(false);
        } else {
            setPublicMode(true);
            // The text watcher is added later in bindListeners, so filling in the saved public id
            // here runs no check, and inputState stays 2 until the user edits the field.
            linkEditText.setText(editedData.getPublicChannelShareId());
        }
    }

    private void bindListeners() {
        // ========== 按钮点击 ==========
        backView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        publicIcon.setOnClickListener(this);
        publicText.setOnClickListener(this);
        privateIcon.setOnClickListener(this);
        privateText.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        // ========== 链接输入框 ==========
        linkEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LOG.debug("afterTextChanged s: %s", s.toString());
                // Each edit re-validates the input and then updates the delete icon.
                onInputChanged(s.toString());
                updateDeleteIcon(s);
            }
        });
    }

    /**
     * 显示解除链接二次确认对话框
     */
    private void showRevokeLinkConfirm() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                ResourceUtil.getString(R.string.revoke_link_confirm_tips),
                ResourceUtil.getString(R.string.revoke_link)
        );
        dialog.setConfirmListener(this);
        dialog.show(getSupportFragmentManager(), "revoke_link_confirm");
    }

    /**
     * 显示二维码弹窗
     */
    private void showQrDialog(String link) {
        CreateChannelTypeData dialogData = new CreateChannelTypeData();
        dialogData.setChannelId(editedData.getChannelId());
        dialogData.setChannelShareId(link);
        ChannelQrDialogFragment dialog = ChannelQrDialogFragment.newInstance(dialogData);
        dialog.show(getSupportFragmentManager(), "ChannelTypeQrDialogFragment");
    }

    private void submitUpdate() {
        ChannelUpdateParams params = new ChannelUpdateParams();
        params.setChannelId(editedData.getChannelId());
        // The type is sent as a string, "0" for public and "1" for private, taken from the mode on
        // screen rather than from editedData.
        params.setChannelType(String.valueOf(isPublic ? 0 : 1));
        String shareId;
        String shortLink;
        if (isPublic) {
            // In public mode the typed id is sent and its link is built from it. In private mode
            // the current private id is sent, including any newly generated one.
            shareId = linkEditText.getText().toString();
            shortLink = LinkUtil.buildLink(shareId);
        } else {
            shareId = editedData.getPrivateChannelShareId();
            shortLink = editedData.getPrivateShareLink();
        }

        params.setChannelShareId(shareId);
        params.setShareLink(shortLink);
        // Success comes back through onUpdateSuccess, which finishes the page.
        presenter.updateChannel(params);
    }

    private void setResultData(EditChannelTypeData data) {
        Intent intent = new Intent();
        intent.putExtra("type_data", data);
        setResult(RESULT_OK, intent);
    }

    private void setPublicMode(boolean isPublic) {
        this.isPublic = isPublic;
        changeDescText.setText(isPublic ? ResourceUtil.getString(R.string.channel_link_invite_enter_public) : ResourceUtil.getString(R.string.channel_link_invite_enter));
        publicIcon.setVisibility(isPublic ? View.VISIBLE : View.INVISIBLE);
        publicView.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        privateIcon.setVisibility(isPublic ? View.INVISIBLE : View.VISIBLE);
        // The private panel is enabled only in private mode.
        privateSection.setPrivateEnabled(!isPublic);
        updateNextButton();
    }

    private void updateNextButton() {
        if (isPublic) {
            // In public mode the button needs a confirmed available id (inputState 0); in private
            // mode it is always enabled.
            nextStepView.setEnabled(inputState == 0);
            return;
        }
        nextStepView.setEnabled(true);
    }

    /**
     * 用户输入检查中时，显示进度条
     */
    private void setCheckingState(boolean checking) {
        checkProgress.setVisibility(checking ? View.VISIBLE : View.GONE);
        // The top, end and bottom paddings are kept. Only the start padding changes: 4dp beside
        // the visible progress bar and 15dp without it.
        int pBottom = linkUseText.getPaddingBottom();
        int pEnd = linkUseText.getPaddingEnd();
        int pTop = linkUseText.getPaddingTop();
        if (checking) {
            checkProgress.setVisibility(View.VISIBLE);
            linkUseText.setPaddingRelative(ResourceUtil.getDimensionPixelSize(R.dimen.dp_4), pTop, pEnd, pBottom);
        } else {
            checkProgress.setVisibility(View.GONE);
            linkUseText.setPaddingRelative(ResourceUtil.getDimensionPixelSize(R.dimen.dp_15), pTop, pEnd, pBottom);
        }
    }

    /**
     * 检查用户输入的链接内容是否可用
     */
    private void checkShareId(String shareId) {
        presenter.checkShareId(shareId);
    }

    /**
     * 显示用户设置的链接状态（可用、不可用、等等）
     */
    private void showLinkStatus(String linkInput, int state) {
        // Every status, local or from the server, stops the checking spinner and re-evaluates the
        // next button.
        inputState = state;
        updateNextButton();
        setCheckingState(false);
        if (state == 0) {
            linkUseText.setText(ResourceUtil.formatString(R.string.channel_input_link_use, linkInput));
            linkUseText.setTextColor(ResourceUtil.getColor(R.color.color_26972C));
        } else if (state == 2) {
            // The argument 5 is the same minimum length that onInputChanged enforces.
            linkUseText.setText(ResourceUtil.formatString(R.string.channel_input_link_public_not_use, 5));
            linkUseText.setTextColor(ResourceUtil.getColor(R.color.color_ff4E46));
        } else {
            linkUseText.setText(ResourceUtil.formatString(R.string.channel_input_link_unuse, linkInput));
            linkUseText.setTextColor(ResourceUtil.getColor(R.color.color_ff4E46));
        }
    }

    /**
     * 处理输入框文字变化事件
     */
    private void onInputChanged(String input) {
        // The status row is hidden for empty input, and it is reset to the checking text before
        // the outcome is known.
        linkUseLayout.setVisibility(input.isEmpty() ? View.GONE : View.VISIBLE);
        linkUseText.setTextColor(ResourceUtil.getColor(R.color.color_666666));
        linkUseText.setText(ResourceUtil.getString(R.string.channel_input_link_checking));
        // E.g. "abc" has 3 characters, so it is marked state 2 without a server call; empty input
        // also takes this branch while its row stays hidden.
        if (input.length() < 5) {
            showLinkStatus(input, 2);
        } else if (!LinkValidator.isValid(input)) {
            showLinkStatus(input, 1);
        } else {
            // Only input of 5 or more characters that LinkValidator accepts is sent for the
            // asynchronous check.
            setCheckingState(true);
            checkShareId(input);
        }
    }

    private void updateDeleteIcon(Editable s) {
        if (s.toString().isEmpty()) {
            deleteIcon.setVisibility(View.INVISIBLE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLinkGenerated(GenerateLinkRsp rsp) {
        // Only editedData changes here, so finish reports the new private id even if the user
        // never presses next.
        editedData.setPrivateChannelShareId(rsp.getChannelShareId());
        privateSection.setLink(editedData.getPrivateShareLink());
        ToastUtil2.showToast(R.string.share_link_invalid);
    }

    @Override
    public void onUpdateSuccess(UpdateChannelRsp rsp) {
        // In private mode the public id is set to an empty string, and finish then compares that
        // with the original id.
        editedData.setPublicChannelShareId(isPublic ? linkEditText.getText().toString() : "");
        editedData.setChannelType(isPublic ? 0 : 1);
        finish();
    }

    @Override
    public void onCheckResult(String shareId, boolean available) {
        // The result is applied only if the share id returned by the check is still the input.
        if (!Objects.equals(shareId, linkEditText.getText().toString())) return;
        // An available id becomes state 0 and enables the next button; any other answer becomes
        // state 1.
        showLinkStatus(shareId, available ? 0 : 1);
    }

    @Override
    public void onConfirm() {
        presenter.generateLink(editedData.getChannelId(), LinkUtil.generateCode());
    }

    @Override
    public void finish() {
        // editedData is null only when initData rejected the extra, and in that case no result is
        // set.
        if (editedData == null) {
            super.finish();
            return;
        }
        boolean typeChanged = editedData.getChannelType() != originalData.getChannelType();
        // Objects.equals treats two null ids as equal, so an id that was unset and stays unset
        // does not count as a change.
        boolean privateChanged = !Objects.equals(editedData.getPrivateChannelShareId(), originalData.getPrivateChannelShareId());
        boolean publicChanged = !Objects.equals(editedData.getPublicChannelShareId(), originalData.getPublicChannelShareId());
        // E.g. an original type 0 and an edited type 1 returns editedData. When nothing changed no
        // result is set, and the contract yields null.
        if (typeChanged || privateChanged || publicChanged) {
            setResultData(editedData);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the soft keyboard is open, or when FastClickUtil reports a
        // quick repeat.
        if (SoftInputUtil.isSoftInputOpen()) return;

        if (FastClickUtil.isFastDoubleClick()) return;

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_next_step) {
            submitUpdate();
        } else if (id == R.id.iv_public_channel || id == R.id.tv_public) {
            setPublicMode(true);
        } else if (id == R.id.iv_private_channel || id == R.id.tv_private) {
            setPublicMode(false);
        } else if (id == R.id.iv_delete) {
            // Clearing the text fires the watcher, which hides the status row and sets state 2.
            linkEditText.setText("");
        }
    }

    @Override
    public String pageName() {
        return null;
    }

    static class EditChannelTypeContract extends ActivityResultContract<EditChannelTypeData, EditChannelTypeData> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, EditChannelTypeData input) {
            Intent intent = new Intent(context, EditChannelTypeActivity.class);
            intent.putExtra("type_data", input);
            return intent;
        }

        @Override
        public EditChannelTypeData parseResult(int resultCode, @Nullable Intent intent) {
            // Null covers a canceled result, a missing intent, and a page that finished with no
            // change.
            return resultCode == RESULT_OK && intent != null
                    ? (EditChannelTypeData) intent.getSerializableExtra("type_data")
                    : null;
        }
    }
}
