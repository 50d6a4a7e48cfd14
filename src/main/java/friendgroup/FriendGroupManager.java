package friendgroup;

import android.content.Intent;
import android.util.Log;

import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.newselectcontacts.SelectContactsLauncher;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.society.chat.voicevideo.call.ChatVideoCallActivity;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;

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
    private volatile boolean selectMoreClicked;
    private volatile boolean selectMoreMarked;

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

    /**
     * Whether the chat input box can't record a voice message now: a voice or video call is open
     * (a guess; the tree names no other condition).
     */
    public boolean isBusy() {
        ActivityCallbacks callbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
        return callbacks != null && callbacks.findActivity(ChatVideoCallActivity.class) != null;
    }

    /** The group input box's "more" panel was opened (nothing in the tree reads it yet). */
    public void setSelectMoreClicked(boolean clicked) {
        selectMoreClicked = clicked;
    }

    /** The "more" panel was opened while its invite hint was not shown yet. */
    public void markSelectMoreClicked() {
        selectMoreMarked = true;
    }

    /** Answers the member, or null when it is not known. */
    public void getGroupMemberInfo(long groupId, String userId, GroupMemberCallback callback) {
        executorService.execute(() -> callback.onResult(members.get(groupId + ":" + userId)));
    }

    /**
     * Whether forwarding from this screen is held back (VVFriendTransmitUtil drops the message).
     * Guess: no condition for it is in the tree, so nothing is held back.
     */
    public boolean isIntercepted(BaseFragmentActivity activity) {
        return false;
    }

    /** Opens the contact picker to invite friends into the group. */
    public void inviteFriend(BaseFragmentActivity activity, long groupId) {
        Intent intent = new Intent(activity, NewSelectContactsActivity.class);
        intent.putExtra("groupid", groupId);
        activity.startActivity(intent);
    }

    /**
     * Creates a group of friends: the contact picker's create page (page 0); the picked friends
     * become the group (createGroup) and its chat opens.
     */
    public void startCreateFriendGroup(BaseFragmentActivity activity) {
        SelectContactsLauncher.start(activity, 0, -1, (picker, users) -> createGroup(picker, users));
    }

    private void createGroup(BaseFragmentActivity picker, List<SpaceUser> users) {
        List<Long> members = new ArrayList<>();
        for (SpaceUser user : users) {
            members.add(user.getUserIDExt());
        }
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).createGroup(members)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getResult() != null && rsp.getResult().getGroupInfo() != null) {
                        GroupChatActivity.startGroupChat(picker, rsp.getResult().getGroupInfo().getGroupId());
                        picker.finish();
                    }
                }, error -> Log.e("FriendGroupManager", "createGroup failed", error));
    }
}
