package groupchat;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;

/** The group invite screen (InviteJoinChatActivity) as its presenter sees it. */
public interface InviteJoinView {

    BaseFragmentActivity getContext();

    void setOnlineCount(int onlineCount);

    /** The user is in the group now: the join button turns into the way into the chat. */
    void onJoinSuccess();

    void showInviteInfo(GroupInviteRsp.GroupInviteInfo info);

    /** A final state of the invite (taken, no longer valid, waiting): the button shows text and takes no taps. */
    void setJoinButtonState(String text, int joinTextColor);
}
