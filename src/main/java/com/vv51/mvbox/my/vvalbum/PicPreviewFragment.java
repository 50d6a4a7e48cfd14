/*
 * Shows a picture full screen in a black dialog. openPreview and previewVideo pick the address out
 * of a single or group chat message's JSON, preferring the remote address over the local one. The
 * address travels in the fragment's arguments and is loaded when the dialog is built.
 */
package com.vv51.mvbox.my.vvalbum;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;

/**
 * Full-screen preview of a chat message's picture (of a video message, its cover); a tap closes
 * it. Shown under the tag "MessagePicPreviewFragment".
 */
public class PicPreviewFragment extends DialogFragment {

    /**
     * Fragment tag under which every preview is shown.
     */
    private static final String TAG = "MessagePicPreviewFragment";
    private static final String KEY_URL = "url";

    /** Opens the preview of a single-chat message (isGroup false) or of a group message. */
    public static void openPreview(View from, BaseFragmentActivity activity, boolean isGroup,
                                   ChatMessageInfo chatMessage, BaseChatMessage groupMessage) {
        // A group message's body is taken as JSON text; a single-chat message uses its extra
        // content.
        String content = isGroup ? (String) groupMessage.getMessageBody() : chatMessage.getExtraContent();
        MessageImageBean bean = JSON.parseObject(content, MessageImageBean.class);
        // Nothing opens when no image data could be parsed.
        if (bean == null) {
            return;
        }
        // The local address is used only when the remote one is empty.
        openUrl(activity, TextUtils.isEmpty(bean.getRemoteImageUrl()) ? bean.getLocalImageUrl() : bean.getRemoteImageUrl());
    }

    /** Opens the preview of the picture at that address. */
    public static void openUrl(BaseFragmentActivity activity, String url) {
        Bundle args = new Bundle();
        // Kept in the arguments, which the fragment manager restores when the fragment is
        // recreated.
        args.putString(KEY_URL, url);
        PicPreviewFragment fragment = new PicPreviewFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    /** Opens the preview of a video message: its cover, as openPreview shows a picture. */
    public static void previewVideo(View from, BaseFragmentActivity activity, boolean isGroup,
                                    ChatMessageInfo chatMessage, BaseChatMessage groupMessage) {
        openPreview(from, activity, isGroup, chatMessage, groupMessage);
    }

    public void dismissDialog() {
        // Allowing state loss keeps a tap after the activity saved its state from throwing.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageContentView image = new ImageContentView(requireContext());
        image.setBackgroundColor(Color.BLACK);
        image.setOnClickListener(v -> dismissDialog());
        // The picture is loaded again each time the dialog is created, for example after rotation.
        ImageLoader2.loadImage(image, requireArguments().getString(KEY_URL));
        dialog.setContentView(image);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Full-size window, so the black picture view covers the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
