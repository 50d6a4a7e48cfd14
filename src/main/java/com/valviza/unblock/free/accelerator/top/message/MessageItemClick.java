package com.valviza.unblock.free.accelerator.top.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.MessageListBean;
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity;

import qc.MessageAdapter;

/** A tapped message opens its link in the accelerator's web page (guess: the message's url field); one without a link does nothing. */
public class MessageItemClick implements MessageAdapter.ItemClick {

    private final Activity activity;

    public MessageItemClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MessageListBean.Message message) {
        if (TextUtils.isEmpty(message.getUrl())) {
            return;
        }
        activity.startActivity(new Intent(activity, WebPageActivity.class).putExtra("url", message.getUrl()));
    }
}
