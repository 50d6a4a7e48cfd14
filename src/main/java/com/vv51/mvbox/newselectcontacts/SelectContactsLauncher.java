package com.vv51.mvbox.newselectcontacts;

import android.app.Activity;
import android.content.Intent;

/** Opens the contact picker to choose who a share goes to (picker page 6), told the choice through the listener. */
public class SelectContactsLauncher {

    private static final int FROM_PAGE_SHARE = 6;

    public static void launch(Activity activity, NewSelectContactsActivity.SelectFinishListener listener) {
        NewSelectContactsActivity.pendingFinishListener = listener;
        Intent intent = new Intent(activity, NewSelectContactsActivity.class);
        intent.putExtra("fromPage", FROM_PAGE_SHARE);
        activity.startActivity(intent);
    }

    /** Opens the picker on page fromPage for a group's members, told the choice through the callback. */
    public static void start(Activity activity, int fromPage, long groupId, NewSelectContactsActivity.SelectCallback callback) {
        NewSelectContactsActivity.pendingCallback = callback;
        Intent intent = new Intent(activity, NewSelectContactsActivity.class);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("groupid", groupId);
        activity.startActivity(intent);
    }
}
