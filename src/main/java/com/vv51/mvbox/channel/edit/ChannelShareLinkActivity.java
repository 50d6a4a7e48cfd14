/*
 * Shows a channel's share link. For a private channel, when the viewer is the owner, it also lets
 * the link be revoked and replaced. The EditChannelTypeData passed under "type_data" is read once
 * in onCreate and drives the panel, and it is changed when ChannelLinkPresenter reports a
 * generated link. Revoking goes through a confirm dialog: onConfirm asks the presenter for a new
 * code, then onLinkGenerated stores it and sets linkUpdated. finish returns the updated data only
 * when that flag is set, and ShareLinkContract wraps launching this page and reading its result.
 */
package com.vv51.mvbox.channel.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.create.channeltype.CreateChannelTypeData;
import com.vv51.mvbox.repository.entities.http.GenerateLinkRsp;
import com.vv51.mvbox.repository.entities.http.UpdateChannelRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.io.Serializable;

import channellink.LinkUtil;
import channeltype.ChannelLinkPresenter;
import channeltype.ChannelQrDialogFragment;

/**
 * 频道分享链接页面
 */
@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "rl_root")
public class ChannelShareLinkActivity extends BaseFragmentActivity implements ShareLinkView, ConfirmDialogFragment.ConfirmListener {

    private ShareLinkPanel shareLinkPanel;
    /**
     * Set once a new private link has been generated; finish uses it to decide whether to return a
     * result.
     */
    private boolean linkUpdated;
    private EditChannelTypeData channelData;
    private ChannelLinkPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring, since the channel data is only read
        // from the launch intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_channel_share_link);
        initData();
        // When the extra is missing or of another type, initData leaves channelData null and has
        // already called finish, so no views are set up.
        if (channelData == null) return;
        initView();
        initListeners();
    }

    private void initData() {
        Serializable data = getIntent().getSerializableExtra("type_data");
        if (data instanceof EditChannelTypeData) {
            this.channelData = (EditChannelTypeData) data;
        } else {
            finish();
            return;
        }

        this.presenter = new ChannelLinkPresenter(this);
    }

    private void initView() {
        // Type 1 marks a private channel, as in EditChannelTypeData's field note; any other value
        // is shown as public.
        boolean isPrivateChannel = channelData.getChannelType() == 1;
        boolean canOperate = ChannelMember.isOwner(channelData.getChannelAuth());

        // The third argument is true only when the channel is private and ChannelMember.isOwner
        // accepts the channel auth value.
        this.shareLinkPanel = new ShareLinkPanel(
                findViewById(R.id.cl_private),
                getSupportFragmentManager(),
                isPrivateChannel && canOperate
        );
        String link = isPrivateChannel ? channelData.getPrivateShareLink() : channelData.getPublicShareLink();
        shareLinkPanel.setLink(link);
        shareLinkPanel.setOnRevokeListener(this::showRevokeConfirm);
        shareLinkPanel.setOnShowQrListener(this::showQrDialog);
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void showRevokeConfirm() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                ResourceUtil.getString(R.string.revoke_link_confirm_tips),
                ResourceUtil.getString(R.string.revoke_link)
        );
        dialog.setConfirmListener(this);
        dialog.show(getSupportFragmentManager(), "revoke_link_confirm");
    }

    private void showQrDialog(String link) {
        CreateChannelTypeData dialogData = new CreateChannelTypeData();
        dialogData.setChannelId(channelData.getChannelId());
        dialogData.setChannelShareId(link);
        ChannelQrDialogFragment dialog = ChannelQrDialogFragment.newInstance(dialogData);
        dialog.show(getSupportFragmentManager(), "ChannelTypeQrDialogFragment");
    }

    private void setResultData(EditChannelTypeData data) {
        Intent intent = new Intent();
        intent.putExtra("type_data", data);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void finish() {
        // Without a generated link no result is set, so the caller gets the default canceled code
        // and ShareLinkContract.parseResult returns null.
        if (linkUpdated) setResultData(channelData);
        super.finish();
    }

    @Override
    public void onLinkGenerated(GenerateLinkRsp rsp) {
        // Only the private share id changes; getPrivateShareLink rebuilds the link from it, so the
        // panel shows the new link at once.
        channelData.setPrivateChannelShareId(rsp.getChannelShareId());
        shareLinkPanel.setLink(channelData.getPrivateShareLink());
        linkUpdated = true;
        ToastUtil2.showToast(R.string.share_link_invalid);
    }

    @Override
    public void onConfirm() {
        // A fresh code from LinkUtil.generateCode is sent, and the reply comes back through
        // onLinkGenerated.
        presenter.generateLink(channelData.getChannelId(), LinkUtil.generateCode());
    }

    @Override
    public void onUpdateSuccess(UpdateChannelRsp rsp) {
        // Update and check results are handed to ChannelResultHandler rather than handled in this
        // activity.
        ChannelResultHandler.handleUpdate(this, rsp);
    }

    @Override
    public void onCheckResult(String shareId, boolean available) {
        ChannelResultHandler.handleError(this, shareId, available);
    }

    @Override
    public String pageName() {
        return null;
    }

    static class ShareLinkContract extends ActivityResultContract<EditChannelTypeData, EditChannelTypeData> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, EditChannelTypeData input) {
            Intent intent = new Intent(context, ChannelShareLinkActivity.class);
            intent.putExtra("type_data", input);
            return intent;
        }

        @Override
        public EditChannelTypeData parseResult(int resultCode, @Nullable Intent intent) {
            // A canceled result or a missing intent yields null, so callers can treat null as no
            // change.
            return resultCode == RESULT_OK && intent != null
                    ? (EditChannelTypeData) intent.getSerializableExtra("type_data")
                    : null;
        }
    }
}
