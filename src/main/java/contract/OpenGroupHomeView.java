package contract;

import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupThresholdMessageRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupTotalRsp;

/**
 * The open group's home page as its presenter tells it of each answer from the server.
 */
public interface OpenGroupHomeView {

    void onGroupInfoLoaded(OpenGroupInfoRsp rsp);

    void onJoinResult(boolean isSuccess, OpenGroupThresholdMessageRsp<?> rsp);

    void onMemberLoaded(GroupMemberRsp rsp);

    void onGroupTotalLoaded(OpenGroupTotalRsp rsp);

    void onGroupInvited(GroupInviteRsp rsp);
}
