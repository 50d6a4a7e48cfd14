package table;

import android.os.DeadObjectException;

import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.IPCContentValues;

import java.util.List;

/**
 * The members of the user's group chats in the social database (chat_group_member_info, one row
 * per group and member, its columns named as ChatGroupMemberInfo's fields).
 */
public final class ContactTable {

    public static final String TABLE_NAME = "chat_group_member_info";

    private static final ContactTable INSTANCE = new ContactTable();

    private ContactTable() {
    }

    public static ContactTable getInstance() {
        return INSTANCE;
    }

    /** The member's row (user id, role, names), or null when there is none or it can't be read. */
    public ChatGroupMemberInfo getGroupMember(long groupId, long userId) {
        try {
            List<IPCContentValues> rows = DaoBpServer.getInstance().select(TABLE_NAME, null, "groupId=? and userId=?",
                    new String[]{String.valueOf(groupId), String.valueOf(userId)}, null, null, null, 1, 0);
            if (rows == null || rows.isEmpty()) {
                return null;
            }
            IPCContentValues row = rows.get(0);
            ChatGroupMemberInfo info = new ChatGroupMemberInfo();
            info.setGroupId(groupId);
            info.setUserId(row.getAsString("userId"));
            Integer role = row.getAsInteger("role");
            info.setRole(role == null ? 0 : role);
            info.setNickname(row.getAsString("nickname"));
            info.setGroupNickname(row.getAsString("groupNickname"));
            return info;
        } catch (DeadObjectException e) {
            return null;
        }
    }

    /** Sets one field of a member's row; gives the rows changed, or the database's negative result. */
    public int updateMemberField(long groupId, long userId, String field, String value) {
        IPCContentValues values = new IPCContentValues();
        values.put(field, value);
        return DaoBpServer.getInstance().update(TABLE_NAME, values, "groupId=? and userId=?",
                new String[]{String.valueOf(groupId), String.valueOf(userId)}, 0);
    }
}
