package groupmanage;

import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

/** The group managers screen. */
public interface GroupManagerView {

    void onSetManagerSuccess(Rsp rsp);

    void onGroupMemberListLoaded(GroupMemberListRsp rsp);

    void setPresenter(GroupManagerPresenter presenter);

    void onMemberListUpdated(List<GroupMemberListRsp.GroupMemberListBean> result);

    long getGroupId();

    /** Opens the picker of new managers; a screen that only takes managers away has none. */
    default void launchResultHelper() {
    }
}
