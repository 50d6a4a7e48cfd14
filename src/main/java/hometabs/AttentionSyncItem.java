package hometabs;

import com.vv51.mvbox.BaseFragmentActivity;

import synchronization.SynchronizationItem;

/**
 * The attention tab's choice of whose works its page lists: all followed users, friends, a system
 * group or one of the user's own groups (by id). The page reads it.
 */
public class AttentionSyncItem extends SynchronizationItem {

    public static final int SHOW_ALL = 0;
    public static final int SHOW_FRIENDS = 1;
    public static final int SHOW_SYSTEM_GROUP = 2;
    public static final int SHOW_CUSTOM_GROUP = 3;

    private BaseFragmentActivity activity;
    private int showing = SHOW_ALL;
    private long groupId;

    public void bindActivity(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public BaseFragmentActivity getActivity() {
        return activity;
    }

    public void showAllAttention() {
        show(SHOW_ALL, 0);
    }

    public void showFriends(HomeTitleHost host) {
        if (activity == null) {
            activity = host.getFragmentActivity();
        }
        show(SHOW_FRIENDS, 0);
    }

    public void showSystemGroup(long groupId) {
        show(SHOW_SYSTEM_GROUP, groupId);
    }

    public void showCustomGroup(long groupId) {
        show(SHOW_CUSTOM_GROUP, groupId);
    }

    private void show(int showing, long groupId) {
        this.showing = showing;
        this.groupId = groupId;
    }

    public int getShowing() {
        return showing;
    }

    public long getGroupId() {
        return groupId;
    }
}
