package com.valviza.unblock.free.accelerator.top.message;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.MessageListBean;

import qc.MessageAdapter;

/** A long-pressed message's text is copied to the clipboard (guess: what the long press does is not in the tree). */
public class MessageItemLongClick implements MessageAdapter.ItemLongClick {

    private final Activity activity;

    public MessageItemLongClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(MessageListBean.Message message) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
    }
}
