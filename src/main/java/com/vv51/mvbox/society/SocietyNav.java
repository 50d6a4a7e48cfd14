/*
 * Builds intents for PersonalSpaceActivity that carry the user id as the "userId" extra, and
 * starts them plainly, with an "openPage" extra, or for a result. Long ids are turned into strings
 * first.
 */
package com.vv51.mvbox.society;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;

/** Opens a user's personal space from the social pages. */
public final class SocietyNav {

    private SocietyNav() {
    }

    private static Intent spaceIntent(Context context, String userId) {
        Intent intent = new Intent(context, PersonalSpaceActivity.class);
        intent.putExtra("userId", userId);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void openSpace(Context context, String userId) {
        context.startActivity(spaceIntent(context, userId));
    }

    public static void openSpace(Context context, String userId, int openPage) {
        context.startActivity(spaceIntent(context, userId).putExtra("openPage", openPage));
    }

    public static void openSpaceForResult(Activity activity, String userId, int requestCode) {
        activity.startActivityForResult(spaceIntent(activity, userId), requestCode);
    }

    /**
     * Both long-id variants behave the same: 42 becomes "42" and opens the space with no page
     * extra.
     */
    public static void openUserPage(Context context, long userId) {
        openSpace(context, String.valueOf(userId));
    }

    public static void openUserSpace(Context context, long userId) {
        openSpace(context, String.valueOf(userId));
    }
}
