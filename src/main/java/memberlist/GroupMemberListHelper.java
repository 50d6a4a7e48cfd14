package memberlist;

import android.app.Activity;
import android.text.TextUtils;

import com.vv51.mvbox.util.ToastUtil2;

/** What the group member list screens share: the empty hint and the statistics parameters. */
public final class GroupMemberListHelper {

    private GroupMemberListHelper() {
    }

    /** With no member picked and a hint to give, the screen shows its hint. */
    public static void refreshEmptyState(GroupMemberListView view) {
        String hint = view.getEmptyHint();
        if (TextUtils.isEmpty(hint) || !(view instanceof Activity)) return;
        if (view.getMembers() == null || view.getMembers().isEmpty()) {
            ToastUtil2.showToast(hint);
        }
    }

    /** The page, the group and where the screen was opened from. */
    public static String[] getStatParams(GroupMemberListView view) {
        return new String[]{view.pageName(), String.valueOf(view.getGroupId()),
                String.valueOf(view.getFromPage())};
    }
}
