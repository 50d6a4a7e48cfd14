package com.vv51.mvbox.socialservice;

import android.content.Intent;

import com.vv51.mvbox.launchapp.manufacturepush.ManFacturePushMessage;

/**
 * Puts a push message into the intent that opens MainActivity, as the notification extras it reads:
 * main_source 2 (a push), NotifiToID (the target, -1 when unknown) and msg.
 */
public final class PushIntentHelper {

    private static final PushIntentHelper INSTANCE = new PushIntentHelper();

    private PushIntentHelper() {
    }

    public static PushIntentHelper getInstance() {
        return INSTANCE;
    }

    public void fillIntent(Intent intent, ManFacturePushMessage message) {
        int targetId = -1;
        try {
            targetId = Integer.parseInt(message.getTargetId());
        } catch (NumberFormatException e) {
            // no numeric target: the message opens the default notification target
        }
        intent.putExtra("main_source", 2);
        intent.putExtra("NotifiToID", targetId);
        intent.putExtra("msg", message.getMsg());
    }
}
