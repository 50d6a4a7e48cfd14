package groupchat;

import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.society.groupchat.GroupChatFragment;

import qm.UserManager;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The group chat screen's presenter: shows the group's name and member count on the screen's
 * title and in its fragment, from the group info known locally and from the server's updates.
 */
public class GroupChatPresenter {

    private final GroupChatFragment view;
    private final long groupId;
    private GroupChatActivity activity;

    public GroupChatPresenter(GroupChatFragment view, long groupId) {
        this.view = view;
        this.groupId = groupId;
    }

    public void attach(GroupChatActivity activity) {
        this.activity = activity;
    }

    public void updateGroupInfo(GroupInfoRsp.GroupInfoBean groupInfo) {
        if (groupInfo == null) {
            return;
        }
        showGroup(groupInfo.name, groupInfo.memberCount);
    }

    /** fresh: the screen was just opened (or opened on another group), so the group is read again. */
    public void onPageResume(boolean fresh) {
        if (!fresh) {
            return;
        }
        UserManager.getInstance().getGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info != null) {
                        showGroup(info.getGroupName(), info.getMemberCount());
                    }
                }, error -> { });
    }

    private void showGroup(String name, int memberCount) {
        String title = name == null ? "" : name + "(" + memberCount + ")";
        if (activity != null) {
            activity.setTitle(title);
        }
        view.showTitle(title);
    }
}
