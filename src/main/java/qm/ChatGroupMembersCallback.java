package qm;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;

import java.util.List;

/** Answer of a group member lookup of {@link UserManager}. */
public interface ChatGroupMembersCallback {
    void finish(List<ChatGroupMemberInfo> members);
}
