package mutetime;

import com.vv51.mvbox.groupchat.groupmanager.GroupMuteTimeBean;

import java.util.List;

/** The mute time screen: shows the durations a member may be muted for. */
public interface MuteTimeListener {
    void showMuteTimes(List<GroupMuteTimeBean> muteTimes);
}
