/*
 * Channel-creation step where the owner chooses public or invite-only and, for a public channel,
 * types a custom link id that is checked as it changes. start() passes CreateChannelTypeData under
 * "type_data"; onCreate reads it, finds the views, attaches listeners and then creates the
 * ChannelLinkPresenter. Each edit flows through onLinkChanged to either an immediate local verdict
 * or presenter.checkShareId, whose answer arrives in onCheckResult; both end in showLinkStatus,
 * which sets linkStatus. The next button is enabled when the channel is private or linkStatus is
 * 0, and next sends ChannelUpdateParams through the presenter, with onUpdateSuccess opening
 * ChannelMainActivity and closing this page. The share area offers copy, QR code, share and a
 * confirmed revoke that regenerates the link through onLinkGenerated.
 */
package com.vv51.mvbox.channel.create.channeltype;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.ChannelMainActivity;
import com.vv51.mvbox.channel.edit.ConfirmDialogFragment;
import com.vv51.mvbox.channel.edit.CountDownTimer2;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.repository.entities.http.GenerateLinkRsp;
import com.vv51.mvbox.repository.entities.http.UpdateChannelRsp;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ParseUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SimpleTextWatcher;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

import optional.NullableChain;

import channeltype.ChannelLinkPresenter;
import channeltype.ChannelQrDialogFragment;
import channeltype.EditChannelTypeView;

import channellink.LinkValidator;
import vd.ShareLinkUtil;
import vd.TrackUtil;

/**
 * 创建频道-选择频道类型页面
 */

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "rl_root")
public class CreateChannelTypeActivity extends BaseFragmentActivity implements View.OnClickListener,
        EditChannelTypeView {
    private static final Logger LOG = Logger.getLogger(CreateChannelTypeActivity.class);
    //返回
    private View backView;
    //下一步
    private View nextStepView;
    //正在加载圈
    private ProgressBar loadingProgress;
    //公开者
    private View publicLayout;
    private View publicCheck;
    private TextView publicText;

    //专属链接
    private EditText linkInput;
    private ImageView clearButton;
    private TextView domainText;
    //提示信息
    private ProgressBar checkProgress;
    private TextView linkHintText;
    private LinearLayout linkHintLayout;

    //仅邀请者
    private View privateLayout;
    private View privateCheck;
    private View privateText;

    //底部链接分享
    private TextView changeDescText;
    private FrameLayout linkLayout;
    private TextView linkText;
    private View moreButton;
    private View shareLinkButton;

    /**
     * Filled by readIntentData before any view or listener uses it.
     */
    private CreateChannelTypeData channelData;

    // 0: public, 1: private
    private int channelType = 1;

    private ChannelLinkPresenter presenter;
    // 0: link available, 1: link unavailable, 2: link too short
    private int linkStatus = 2;
    /**
     * Last text taken by onLinkChanged; it both skips repeated text and lets onCheckResult drop
     * answers for text the user has since changed.
     */
    private String lastLink;

    /**
     * Every check outcome ends here: the status is stored, next re-evaluated, the spinner hidden
     * and the hint recoloured. For status 2 the message is filled with the minimum length 5
     * instead of the link.
     */
    private void showLinkStatus(String link, int status) {
        linkStatus = status;
        refreshNextButton();
        showChecking(false);
        int hintTextColor;
        String hintText;
        if (linkStatus == 0) {
            hintTextColor = ResourceUtil.getColor(R.color.color_26972C);
            hintText = ResourceUtil.getFormattedString(R.string.channel_input_link_use, link);
        } else if (linkStatus == 2) {
            hintTextColor = ResourceUtil.getColor(R.color.color_ff4E46);
            hintText = ResourceUtil.getFormattedString(R.string.channel_input_link_public_not_use, 5);
        } else {
            hintTextColor = ResourceUtil.getColor(R.color.color_ff4E46);
            hintText = ResourceUtil.getFormattedString(R.string.channel_input_link_unuse, link);
        }
        linkHintText.setText(hintText);
        linkHintText.setTextColor(hintTextColor);
    }

    /**
     * The hint switches to "checking" first. Links that are too short or fail LinkValidator
     * resolve at once. Only a valid link of 5 or more characters goes to the presenter, and its
     * answer comes back in onCheckResult.
     */
    private void onLinkChanged(String link) {
        // skip when the link has not changed
        if (null != lastLink && lastLink.equals(link)) {
            return;
        }
        // Recorded before the check starts so a presenter answer can be matched against it.
        lastLink = link;
        showChecking(true);
        // Empty text hides the hint area, yet the status below still becomes 2, so next stays
        // disabled in public mode.
        linkHintLayout.setVisibility(link.isEmpty() ? View.GONE : View.VISIBLE);
        linkHintText.setTextColor(ResourceUtil.getColor(R.color.color_666666));
        linkHintText.setText(ResourceUtil.getString(R.string.channel_input_link_checking));
        // E.g. "abcd" (4 characters) resolves at once to status 2, while "abcde" goes on to
        // LinkValidator.
        if (link.length() < 5) {
            showLinkStatus(link, 2);
        } else if (!LinkValidator.isValid(link)) {
            showLinkStatus(link, 1);
        } else {
            checkLink(link);
        }
    }

    private void updateClearButton(Editable editable) {
        // INVISIBLE rather than GONE keeps the button's space, so the input does not shift as text
        // appears or disappears.
        if (editable.toString().isEmpty())
            clearButton.setVisibility(View.INVISIBLE);
        else
            clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String pageName() {
        return null;
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        publicCheck.setOnClickListener(this);
        publicText.setOnClickListener(this);
        privateCheck.setOnClickListener(this);
        privateText.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        shareLinkButton.setOnClickListener(this);
        // Runs for every edit, including setText("") from the clear button, so clearing also
        // resets the link status.
        linkInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LOG.log("afterTextChanged s: %s", s.toString());
                onLinkChanged(s.toString());
                updateClearButton(s);
            }
        });
    }

    private void readIntentData() {
        // The chain yields a new empty CreateChannelTypeData in place of the parsed one when it
        // holds no value.
        channelData = NullableChain.of(getIntent())
                .map(intent -> parseChannelData(intent))
                .orElse(new CreateChannelTypeData());
    }

    /**
     * getSerializableExtra gives null when the key is absent; a value of another type under
     * "type_data" makes the cast throw ClassCastException.
     */
    private static CreateChannelTypeData parseChannelData(Intent intent) {
        return (CreateChannelTypeData) intent.getSerializableExtra("type_data");
    }

    /**
     * The share link is built from the default domain and the typed text in either mode, but the
     * share id is sent only for a public channel and is empty for an invite-only one.
     */
    private void submitUpdate() {
        ChannelUpdateParams params = new ChannelUpdateParams();
        params.setChannelId(channelData.getChannelId());
        params.setChannelType(String.valueOf(channelType));
        params.setShareLink(ShareLinkUtil.buildLink(channelData.getDefDomain(), linkInput.getText().toString()));
        params.setChannelShareId(channelType == 0 ? linkInput.getText().toString() : "");
        presenter.updateChannel(params);
    }

    /**
     * Check marks use INVISIBLE to keep their place, while the two sections use GONE so only the
     * chosen one takes space. next is re-evaluated last, so choosing public with an unchecked link
     * disables it.
     */
    private void setPublicMode(boolean isPublic) {
        channelType = isPublic ? 0 : 1;
        changeDescText.setText(isPublic ? ResourceUtil.getString(R.string.channel_link_invite_enter_public) :
                ResourceUtil.getString(R.string.channel_link_invite_enter));
        publicCheck.setVisibility(isPublic ? View.VISIBLE : View.INVISIBLE);
        publicLayout.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        privateCheck.setVisibility(isPublic ? View.INVISIBLE : View.VISIBLE);
        privateLayout.setVisibility(isPublic ? View.GONE : View.VISIBLE);
        refreshNextButton();
    }

    private void refreshNextButton() {
        // E.g. private gives enabled whatever the link status; public with status 1 or 2 gives
        // disabled.
        nextStepView.setEnabled(channelType == 1 || linkStatus == 0);
    }

    /**
     * The hint's start padding shrinks to dp_4 beside the visible spinner and returns to dp_15
     * when it hides; top, end and bottom paddings are read first and kept unchanged.
     */
    private void showChecking(boolean isChecking) {
        checkProgress.setVisibility(isChecking ? View.VISIBLE : View.GONE);
        int paddingBottom = linkHintText.getPaddingBottom();
        int paddingEnd = linkHintText.getPaddingEnd();
        int paddingTop = linkHintText.getPaddingTop();
        if (isChecking) {
            checkProgress.setVisibility(View.VISIBLE);
            linkHintText.setPaddingRelative(ResourceUtil.getDimensionPixelSize(R.dimen.dp_4),
                    paddingTop, paddingEnd, paddingBottom);
        } else {
            checkProgress.setVisibility(View.GONE);
            linkHintText.setPaddingRelative(ResourceUtil.getDimensionPixelSize(R.dimen.dp_15),
                    paddingTop, paddingEnd, paddingBottom);
        }
    }

    /**
     * Popup menu with copy, QR code and revoke. Revoke asks for confirmation first, and the new
     * link arrives in onLinkGenerated.
     */
    private void showMoreMenu(View anchor) {
        // PlayControlCallback is anchored to the tapped view, and each menu callback dismisses it
        // after its action.
        PlayControlCallback popupWindow = new PlayControlCallback(anchor.getContext(), anchor);
        popupWindow.setOnMenuClickListener(new PlayControlCallback.ChorusDataListener() {
            @Override
            public void onCopyClick(PopupWindow popupWindow) {
                copyShareLink();
                popupWindow.dismiss();
            }

            @Override
            public void onQrCodeClick(PopupWindow popupWindow) {
                ChannelQrDialogFragment.newInstance(channelData).
                        show(getSupportFragmentManager(), "ChannelTypeQrDialogFragment");
                popupWindow.dismiss();
            }

            @Override
            public void onRevokeClick(PopupWindow popupWindow) {
                String str = ResourceUtil.getString(R.string.revoke_link_confirm_tips);
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(str, ResourceUtil.getString(R.string.revoke_link));
                // revokeLink runs only if the user confirms in the dialog.
                dialog.setConfirmListener(() -> revokeLink());
                dialog.show(getSupportFragmentManager(),
                        "revoke_link_confirm");
                popupWindow.dismiss();
            }

            private void revokeLink() {
                // Asks for a new share id for this channel and its default domain; the outcome is
                // applied in onLinkGenerated.
                presenter.generateLink(channelData.getChannelId(), channelData.getDefDomain());
            }
        });
        popupWindow.show();
    }

    public static void start(FragmentActivity context, CreateChannelTypeData typeData) {
        Intent intent = new Intent(context, CreateChannelTypeActivity.class);
        // Stored under the same key parseChannelData reads.
        intent.putExtra("type_data", typeData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding, so it never runs with state
        // restored from a bundle.
        if (null != savedInstanceState) {
            finish();
            return;
        }
        // Order matters: views must exist before readIntentData's data is shown and listeners are
        // attached, and initData needs both views and channelData.
        setContentView(R.layout.activity_create_channel_type);
        readIntentData();
        initView();
        bindListeners();
        initData();
    }

    private void initData() {
        linkText.setText(channelData.getShareLink());
        domainText.setText(channelData.getDefDomain());

        presenter = new ChannelLinkPresenter(this);
    }

    private void initView() {
        backView = findViewById(R.id.iv_back);
        nextStepView = findViewById(R.id.tv_next_step);
        loadingProgress = findViewById(R.id.pb_loading_page);
        publicLayout = findViewById(R.id.cl_public);
        publicCheck = findViewById(R.id.iv_public_channel);
        publicText = findViewById(R.id.tv_public);
        linkInput = findViewById(R.id.et_channel_link);
        clearButton = findViewById(R.id.iv_delete);
        domainText = findViewById(R.id.tv_channel_link);
        checkProgress = findViewById(R.id.pb_check);
        linkHintText = findViewById(R.id.tv_channel_input_link_use);
        linkHintLayout = findViewById(R.id.ll_channel_input_link_use);
        privateLayout = findViewById(R.id.cl_private);
        privateCheck = findViewById(R.id.iv_private_channel);
        privateText = findViewById(R.id.tv_private);
        changeDescText = findViewById(R.id.tv_change_dec);
        linkLayout = findViewById(R.id.fl_link);
        linkText = findViewById(R.id.tv_link_content);
        moreButton = findViewById(R.id.iv_more);
        shareLinkButton = findViewById(R.id.tv_share_link);
    }

    @Override
    public void onClick(View v) {
        // Every tap is dropped during a fast double tap or while the network is unavailable, the
        // back button included.
        if (DensityUtil.isFastDoubleClick() || NetworkUtils.isNetworkUnavailable()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_next_step) {
            // The loading indicator shows while the update runs. On success, onUpdateSuccess
            // closes this page.
            loadingProgress.setVisibility(View.VISIBLE);
            submitUpdate();
        } else if (id == R.id.iv_public_channel || id == R.id.tv_public) {
            setPublicMode(true);
        } else if (id == R.id.iv_private_channel || id == R.id.tv_private) {
            setPublicMode(false);
        } else if (id == R.id.fl_link) {
            copyShareLink();
        } else if (id == R.id.iv_more) {
            showMoreMenu(v);
        } else if (id == R.id.tv_share_link) {
            CountDownTimer2.newInstance("https://" + channelData.getShareLink()).show(getSupportFragmentManager(), CountDownTimer2.class.getSimpleName());
        } else if (id == R.id.iv_delete) {
            // The text watcher then sees an empty string, hides the hint and sets status 2.
            linkInput.setText("");
        }
    }

    private void checkLink(String link) {
        presenter.checkShareId(link);
    }

    private void copyShareLink() {
        ToastUtil2.showText(ResourceUtil.getString(R.string.link_copy_clipboard_sus), Toast.LENGTH_SHORT);
        TrackUtil.copyLink(getVVApplication(), "ChannelTypePopupWindow",
                "https://" + linkText.getText().toString());
    }

    @Override
    public void onCheckResult(String link, boolean valid) {
        // Only the answer for the text currently handled may change the status.
        if (null == lastLink || !lastLink.equals(link)) {
            return;
        }
        // An available link maps to status 0, a taken one to status 1.
        showLinkStatus(link, valid ? 0 : 1);
    }

    @Override
    public void onLinkGenerated(GenerateLinkRsp result) {
        // Updating the share id changes what getShareLink returns, so the text, QR dialog and
        // share action all use the new link from here on.
        channelData.setChannelShareId(result.getChannelShareId());
        linkText.setText(channelData.getShareLink());
        ToastUtil2.showResource(R.string.share_link_invalid);
    }

    @Override
    public void onUpdateSuccess(UpdateChannelRsp result) {
        LOG.log("onUpdateChannel result: %s", result);
        ChannelMainActivity.start(this,
                ParseUtil.parseLong(result.getChannelId()));
        finish(); //关闭当前页面
    }
}
