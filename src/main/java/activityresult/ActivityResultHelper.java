package activityresult;

import android.content.Intent;

import com.vv51.mvbox.groupchat.groupmanager.GroupManagerActivity;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;

/** Opens the contact picker to add group managers (picker page 1), the managers screen told the pick. */
public final class ActivityResultHelper {

    private static final int FROM_PAGE_ADD_MANAGER = 1;

    private ActivityResultHelper() {
    }

    public static void launch(GroupManagerActivity activity) {
        NewSelectContactsActivity.pendingCallback = activity;
        Intent intent = new Intent(activity, NewSelectContactsActivity.class);
        intent.putExtra("fromPage", FROM_PAGE_ADD_MANAGER);
        intent.putExtra("groupid", activity.getGroupId());
        activity.startActivity(intent);
    }

    /** The picker's own page results need nothing of the managers screen. */
    public static void handleResult(GroupManagerActivity activity, int requestCode, int resultCode, Intent data) {
    }
}
