package share;

import android.app.Activity;

import com.vv51.mvbox.newselectcontacts.SelectContactsLauncher;

import logging.Logger;

/**
 * Shares a group (type 2) under its share key: opens the contact picker of shares. What goes to
 * the picked contacts is not in the tree; the pick is logged.
 */
public final class ShareLauncher {

    private static final Logger log = Logger.create(ShareLauncher.class);

    private ShareLauncher() {
    }

    public static void start(Activity activity, boolean isLive, String shareKey, int type, String userId, String objectId, boolean showFriends) {
        SelectContactsLauncher.launch(activity, (picker, users, groups) -> {
            log.info("share " + type + " " + objectId + " key " + shareKey + " to " + users.size() + " users");
            picker.finish();
        });
    }
}
