package com.vv51.mvbox.society.notification;

import android.content.Context;
import android.content.Intent;

import com.mirato.tg.home.systemmessage.SystemNotificationActivity;

/**
 * Opens the list of the social notifications: SystemNotificationActivity, on its default kind.
 */
public final class SocialNotificationActivity {

    private SocialNotificationActivity() {
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SystemNotificationActivity.class));
    }
}
