package qm;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.ChatGroupTableInfo;
import com.vv51.mvbox.repository.entities.http.GroupMemberRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

/**
 * Group members and group info known to this process, by group id, and the single thread the
 * group screens run their local work on. Lookups answer on that thread.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<Long, Map<Long, ChatGroupMemberInfo>> members = new ConcurrentHashMap<>();
    private final Map<Long, ChatGroupTableInfo> groups = new ConcurrentHashMap<>();
    private final Map<String, String> nicknames = new ConcurrentHashMap<>();

    public interface MemberInfoCallback {
        void onResult(ChatGroupMemberInfo info);
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Whether a group screen takes only the first group info of its stay; nothing limits it here. */
    public boolean isUpdateLimited() {
        return false;
    }

    /** Whether the account is held back from changing groups; the tree keeps no such state, so it is not. */
    public boolean isRestricted() {
        return false;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    private Map<Long, ChatGroupMemberInfo> groupMembers(long groupId) {
        return members.computeIfAbsent(groupId, id -> new ConcurrentHashMap<>());
    }

    public boolean isGroupMember(long groupId, long userId) {
        return groupMembers(groupId).containsKey(userId);
    }

    /** The known members among userIds, in their order. */
    public void getGroupMembers(long groupId, List<Long> userIds, ChatGroupMembersCallback callback) {
        executor.execute(() -> {
            List<ChatGroupMemberInfo> result = new ArrayList<>();
            Map<Long, ChatGroupMemberInfo> known = groupMembers(groupId);
            for (Long userId : userIds) {
                ChatGroupMemberInfo info = known.get(userId);
                if (info != null) {
                    result.add(info);
                }
            }
            callback.finish(result);
        });
    }

    public void getChatGroupMembers(long groupId, List<Long> userIds, ChatGroupMembersCallback callback) {
        getGroupMembers(groupId, userIds, callback);
    }

    public void queryGroupMemberInfo(long groupId, long userId, MemberInfoCallback callback) {
        executor.execute(() -> callback.onResult(groupMembers(groupId).get(userId)));
    }

    public Observable<ChatGroupTableInfo> getGroupInfo(long groupId) {
        return Observable.defer(() -> Observable.just(groups.get(groupId)));
    }

    /** The number of managers among the group's known members. */
    public Observable<Integer> getGroupManagerCount(long groupId) {
        return Observable.defer(() -> {
            int count = 0;
            for (ChatGroupMemberInfo info : groupMembers(groupId).values()) {
                if (info.getRole() == GroupMemberRsp.ROLE_MANAGER) {
                    count++;
                }
            }
            return Observable.just(count);
        });
    }

    /** Stores a nickname under its key (group id + user id); replace=false keeps an existing one. */
    public void updateNickname(String key, String nickname, boolean replace) {
        if (replace) {
            nicknames.put(key, nickname);
        } else {
            nicknames.putIfAbsent(key, nickname);
        }
    }
}
