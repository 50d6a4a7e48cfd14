package table;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.db2.IPCContentValues;
import com.vv51.mvbox.db2.module.ChatGroupTableInfo;

import java.util.Map;

/**
 * The user's group chats in the social database (chat_group_table_info, one row per group and
 * user, its columns named as ChatGroupTableInfo's fields).
 */
public final class ChatGroupTable {

    public static final String TABLE_NAME = "chat_group_table_info";

    private static final ChatGroupTable INSTANCE = new ChatGroupTable();

    private ChatGroupTable() {
    }

    public static ChatGroupTable getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the group's row: updated when there is one, else inserted. Gives the rows written, or
     * the database's negative result.
     */
    public Integer saveGroup(ChatGroupTableInfo info) {
        IPCContentValues values = new IPCContentValues();
        JSONObject json = (JSONObject) JSON.toJSON(info);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getValue() != null) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        int rows = DaoBpServer.getInstance().update(TABLE_NAME, values, "groupId=? and userId=?",
                new String[]{String.valueOf(info.getGroupId()), info.getUserId()}, 0);
        if (rows == 0) {
            rows = DaoBpServer.getInstance().insert(TABLE_NAME, values, 0);
        }
        return rows;
    }
}
