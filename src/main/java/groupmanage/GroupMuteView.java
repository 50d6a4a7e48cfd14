package groupmanage;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.groupchat.groupmanager.GroupMuteMemberBean;

import java.util.List;

/** The group mute screen: the mute-all switch and the muted members. */
public interface GroupMuteView {

    BaseFragmentActivity getActivity();

    void onMemberMuteUpdated(int position, long userId);

    void setMuteSwitch(boolean isOpen);

    void onMuteListLoaded(List<GroupMuteMemberBean> list, boolean isAppend, boolean isEnd);
}
