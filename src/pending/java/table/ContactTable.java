package table;

import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.db2.IPCContentValues;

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

    /** Sets one field of a member's row; gives the rows changed, or the database's negative result. */
    public int updateMemberField(long groupId, long userId, String field, String value) {
        IPCContentValues values = new IPCContentValues();
        values.put(field, value);
        return DaoBpServer.getInstance().update(TABLE_NAME, values, "groupId=? and userId=?",
                new String[]{String.valueOf(groupId), String.valueOf(userId)}, 0);
    }
}
