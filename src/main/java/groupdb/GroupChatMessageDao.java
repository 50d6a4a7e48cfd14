package groupdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vv51.mvbox.db.DatabaseOpenHelper;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextProvider;

/**
 * The group chat messages of the main database: one row per message, keyed by group and client
 * id, with the columns the queries filter on and the message itself as JSON.
 */
public class GroupChatMessageDao {

    private static final String TABLE = "group_chat_message";
    private static GroupChatMessageDao instance;

    private final SQLiteDatabase db;

    private GroupChatMessageDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + GroupChatMessageInfo.F_MESSAGEGROUPID
                + " INTEGER, " + GroupChatMessageInfo.F_MESSAGECLIENTID + " INTEGER, "
                + GroupChatMessageInfo.F_USERID + " TEXT, " + GroupChatMessageInfo.F_MESSAGETYPE + " INTEGER, "
                + GroupChatMessageInfo.F_MESSAGECREATETIME + " INTEGER, " + GroupChatMessageInfo.F_MESSAGECONTENT
                + " TEXT, json TEXT, PRIMARY KEY (" + GroupChatMessageInfo.F_MESSAGEGROUPID + ", "
                + GroupChatMessageInfo.F_MESSAGECLIENTID + "))");
    }

    public static synchronized GroupChatMessageDao getInstance() {
        if (instance == null) {
            instance = new GroupChatMessageDao(DatabaseOpenHelper.getDatabase(AppContextProvider.getContext()));
        }
        return instance;
    }

    /** Messages of the given types in from's group, older than from, whose content holds keyWord; newest first. */
    public List<GroupChatMessageInfo> searchMessage(GroupChatMessageInfo from, List<Integer> types, String keyWord, int count) {
        List<String> args = new ArrayList<>();
        String where = inGroup(from.getMessageGroupId(), args) + typeIn(types, args)
                + " AND " + GroupChatMessageInfo.F_MESSAGECREATETIME + " < ?"
                + " AND " + GroupChatMessageInfo.F_MESSAGECONTENT + " LIKE ?";
        args.add(String.valueOf(from.getMessageCreateTime()));
        args.add("%" + keyWord + "%");
        return query(where, args, GroupChatMessageInfo.F_MESSAGECREATETIME + " DESC", count);
    }

    /** The newest count messages of the group, newest first. */
    public List<GroupChatMessageInfo> queryLastMessages(long groupId, int count) {
        List<String> args = new ArrayList<>();
        return query(inGroup(groupId, args), args, GroupChatMessageInfo.F_MESSAGECLIENTID + " DESC", count);
    }

    /** Every message of the group in the order they were written (the date search groups them by day). */
    public List<GroupChatMessageInfo> queryGroupDate(long groupId) {
        List<String> args = new ArrayList<>();
        return query(inGroup(groupId, args), args, GroupChatMessageInfo.F_MESSAGECREATETIME + " ASC", 0);
    }

    /**
     * Messages of the given types next to ref in its group: before it when isPre, else after it.
     * The last two values (the callers pass 0 and 3) have no use known from the callers.
     */
    public List<GroupChatMessageInfo> queryMessagesByType(GroupChatMessageInfo ref, List<Integer> types, int size,
                                                          boolean isPre, int unknownA, int unknownB) {
        return queryMessageList(ref, types, size, isPre, unknownA);
    }

    /** Messages of the given types next to ref in its group, before it when isPre, else after it; in client id order. */
    public List<GroupChatMessageInfo> queryMessageList(GroupChatMessageInfo ref, List<Integer> types, int size,
                                                       boolean isPre, int unknownA) {
        List<String> args = new ArrayList<>();
        String where = inGroup(ref.getMessageGroupId(), args) + typeIn(types, args)
                + " AND " + GroupChatMessageInfo.F_MESSAGECLIENTID + (isPre ? " < ?" : " > ?");
        args.add(String.valueOf(ref.getMessageClientId()));
        List<GroupChatMessageInfo> rows = query(where, args,
                GroupChatMessageInfo.F_MESSAGECLIENTID + (isPre ? " DESC" : " ASC"), size);
        if (isPre) {
            java.util.Collections.reverse(rows);
        }
        return rows;
    }

    /** Messages of the given types sent by userId in ref's group, older than ref; newest first. */
    public List<GroupChatMessageInfo> queryMessageByUser(List<Integer> types, GroupChatMessageInfo ref, long userId, int count) {
        List<String> args = new ArrayList<>();
        String where = inGroup(ref.getMessageGroupId(), args) + typeIn(types, args)
                + " AND " + GroupChatMessageInfo.F_USERID + " = ?"
                + " AND " + GroupChatMessageInfo.F_MESSAGECREATETIME + " < ?";
        args.add(String.valueOf(userId));
        args.add(String.valueOf(ref.getMessageCreateTime()));
        return query(where, args, GroupChatMessageInfo.F_MESSAGECREATETIME + " DESC", count);
    }

    /** The message with this client id in the group, or null. */
    public GroupChatMessageInfo queryByClientId(long clientId, long groupId) {
        List<String> args = new ArrayList<>();
        String where = inGroup(groupId, args) + " AND " + GroupChatMessageInfo.F_MESSAGECLIENTID + " = ?";
        args.add(String.valueOf(clientId));
        List<GroupChatMessageInfo> rows = query(where, args, null, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String inGroup(long groupId, List<String> args) {
        args.add(String.valueOf(groupId));
        return GroupChatMessageInfo.F_MESSAGEGROUPID + " = ?";
    }

    private static String typeIn(List<Integer> types, List<String> args) {
        if (types == null || types.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" AND " + GroupChatMessageInfo.F_MESSAGETYPE + " IN (");
        for (int i = 0; i < types.size(); i++) {
            sb.append(i == 0 ? "?" : ",?");
            args.add(String.valueOf(types.get(i)));
        }
        return sb.append(")").toString();
    }

    private List<GroupChatMessageInfo> query(String where, List<String> args, String orderBy, int limit) {
        List<GroupChatMessageInfo> rows = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, where, args.toArray(new String[0]), null, null,
                orderBy, limit > 0 ? String.valueOf(limit) : null)) {
            while (cursor.moveToNext()) {
                rows.add(JSON.parseObject(cursor.getString(0), GroupChatMessageInfo.class, Feature.SupportNonPublicField));
            }
        }
        return rows;
    }
}
