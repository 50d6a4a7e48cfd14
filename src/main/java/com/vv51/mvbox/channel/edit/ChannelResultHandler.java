package com.vv51.mvbox.channel.edit;

import android.app.Activity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.UpdateChannelRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

/** What a link page does with a channel update (it closes) and a share id check (a taken id is told). */
public final class ChannelResultHandler {

    private ChannelResultHandler() {
    }

    public static void handleUpdate(Activity activity, UpdateChannelRsp rsp) {
        activity.finish();
    }

    public static void handleError(Activity activity, String shareId, boolean available) {
        if (!available) {
            ToastUtil2.showText(ResourceUtil.formatString(R.string.channel_input_link_unuse, shareId));
        }
    }
}
