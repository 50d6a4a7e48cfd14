package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts of each login user (LinkmanManager keeps them here between fetches): one row per
 * login user and contact, a = the login user's id, b = the contact's id, kind = the contact's
 * care group id, with the whole SpaceUser. The row with user id "-111" is LinkmanManager's own
 * (the list's version and counts).
 */
public class ContactTable extends SerialTable<SpaceUser> {

    static final String TABLE = "contact";

    public ContactTable(SQLiteDatabase db) {
        super(db, TABLE);
    }

    private static String key(SpaceUser user) {
        return user.getLoginUserID() + ":" + user.getUserID();
    }

    /** Writes the contact, over the row of the same login user and contact if there is one. */
    public boolean insert(SpaceUser user) {
        return put(key(user), (int) user.getGroupId(), user.getLoginUserID(), user.getUserID(), user, true);
    }

    /** Writes the contact again; a contact not there yet is added. */
    public boolean update(SpaceUser user) {
        return insert(user);
    }

    /** The number of rows deleted. */
    public int delete(SpaceUser user) {
        return remove("rowKey = ?", key(user));
    }

    /** Every row kept for this login user. */
    public List<SpaceUser> queryById(String loginUserId) {
        return select("a = ?", new String[]{loginUserId}, null);
    }

    /** The login user's contacts whose nickname or remark holds the keyword (letters in any case). */
    public List<SpaceUser> queryByFuzzy(String loginUserId, String keyword) {
        String word = keyword.toLowerCase();
        List<SpaceUser> found = new ArrayList<>();
        for (SpaceUser user : queryById(loginUserId)) {
            if (contains(user.getNickName(), word) || contains(user.getRemark(), word)) {
                found.add(user);
            }
        }
        return found;
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase().contains(word);
    }
}
