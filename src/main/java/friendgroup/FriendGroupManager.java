package friendgroup;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Face-to-face group state (the group being created or joined) and the member lookups of the
 * group messages, answered on this manager's worker thread.
 */
public class FriendGroupManager {

    private static final FriendGroupManager INSTANCE = new FriendGroupManager();

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Map<String, SocialChatOtherUserInfo> members = new ConcurrentHashMap<>();
    private volatile String groupName;
    private volatile boolean firstJoin;

    public interface GroupMemberCallback {
        void onResult(SocialChatOtherUserInfo userInfo);
    }

    public static FriendGroupManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isFirstJoin() {
        return firstJoin;
    }

    /** Answers the member, or null when it is not known. */
    public void getGroupMemberInfo(long groupId, String userId, GroupMemberCallback callback) {
        executorService.execute(() -> callback.onResult(members.get(groupId + ":" + userId)));
    }

    /** Opens the contact picker to invite friends into the group. */
    public void inviteFriend(BaseFragmentActivity activity, long groupId) {
        Intent intent = new Intent(activity, NewSelectContactsActivity.class);
        intent.putExtra("groupid", groupId);
        activity.startActivity(intent);
    }
}
