package com.vv51.mvbox.channel.edit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

/**
 * A channel's private link row: the link (a tap copies it), its QR code button, and revoke for the
 * one who may change it (the owner). The row can be turned off while the page is in public mode.
 * (What the original did with the fragment manager is not in the tree; the dialogs are the
 * page's own.)
 */
public class ShareLinkPanel {

    public interface OnRevokeListener {
        void onRevoke();
    }

    public interface OnShowQrListener {
        void onShowQr(String link);
    }

    private final View root;
    private final TextView linkText;
    private final View qrButton;
    private final View revokeButton;
    private final boolean canOperate;
    private String link;
    private OnRevokeListener revokeListener;
    private OnShowQrListener showQrListener;

    public ShareLinkPanel(View root, FragmentManager fragmentManager, boolean canOperate) {
        this.root = root;
        this.canOperate = canOperate;
        linkText = root.findViewById(R.id.tv_share_link);
        qrButton = root.findViewById(R.id.iv_share_link_qr);
        revokeButton = root.findViewById(R.id.tv_share_link_revoke);
        revokeButton.setVisibility(canOperate ? View.VISIBLE : View.GONE);
        linkText.setOnClickListener(v -> copyLink());
        qrButton.setOnClickListener(v -> {
            if (showQrListener != null) {
                showQrListener.onShowQr(link);
            }
        });
        revokeButton.setOnClickListener(v -> {
            if (revokeListener != null) {
                revokeListener.onRevoke();
            }
        });
    }

    public void setLink(String link) {
        this.link = link;
        linkText.setText(link);
    }

    public void setOnRevokeListener(OnRevokeListener listener) {
        this.revokeListener = listener;
    }

    public void setOnShowQrListener(OnShowQrListener listener) {
        this.showQrListener = listener;
    }

    public void setPrivateEnabled(boolean enabled) {
        root.setEnabled(enabled);
        linkText.setEnabled(enabled);
        qrButton.setEnabled(enabled);
        revokeButton.setEnabled(enabled && canOperate);
    }

    private void copyLink() {
        if (link == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) root.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("channel_link", link));
        ToastUtil2.showText(ResourceUtil.getString(R.string.link_copy_clipboard_sus));
    }
}
