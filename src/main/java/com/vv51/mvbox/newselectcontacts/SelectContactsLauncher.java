package com.vv51.mvbox.newselectcontacts;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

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

    /**
     * Opens the picker to choose users to add to a list that already holds members (their ids go
     * with it as "exist_user_ids"; the picker's page for this is not in the tree, so it opens its
     * default page), told the choice through the callback.
     */
    public static void open(Activity activity, List<SpaceUser> members, NewSelectContactsActivity.SelectCallback callback) {
        NewSelectContactsActivity.pendingCallback = callback;
        String[] ids = new String[members.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = members.get(i).getUserID();
        }
        Intent intent = new Intent(activity, NewSelectContactsActivity.class);
        intent.putExtra("exist_user_ids", ids);
        activity.startActivity(intent);
    }
}
