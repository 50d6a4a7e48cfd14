/*
 * Keeps typed search keywords in one SQLite table keyed by keyword and type. The constructor
 * creates the table when it is absent, insert adds or replaces a row, the delete methods remove
 * one row, one type or every row, and queryByType reads one type's rows newest first. Every call
 * goes to the database handed in.
 */
package tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.SearchHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/** The search keywords the user typed, per search type, the latest first. */
public class SearchHistoryExtTable {

    private static final String TABLE = "search_history_ext";

    private final SQLiteDatabase db;

    public SearchHistoryExtTable(SQLiteDatabase db) {
        this.db = db;
        // The composite key makes the same keyword under another type a separate row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (keyword TEXT, type INTEGER, time INTEGER, external TEXT, PRIMARY KEY (keyword, type))");
    }

    public boolean insert(SearchHistoryInfo info) {
        ContentValues values = new ContentValues();
        values.put("keyword", info.getKeyword());
        values.put("type", info.getType());
        values.put("time", info.getTime());
        values.put("external", info.getExternal());
        // CONFLICT_REPLACE makes a repeated keyword of the same type replace its old row, so its
        // new time moves it to the top; -1 is the insert's error result and gives false.
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public boolean delete(SearchHistoryInfo info) {
        // True only when a row with both this keyword and this type was removed.
        return db.delete(TABLE, "keyword = ? AND type = ?",
                new String[]{info.getKeyword(), String.valueOf(info.getType())}) > 0;
    }

    /**
     * Gives the number of rows removed, 0 when the type had none.
     */
    public int deleteByType(int type) {
        return db.delete(TABLE, "type = ?", new String[]{String.valueOf(type)});
    }

    /** Clears the search history of every type. */
    public int deleteAll() {
        return db.delete(TABLE, null, null);
    }

    public List<SearchHistoryInfo> queryByType(int type) {
        List<SearchHistoryInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading fails; the columns are read by
        // position 0, 1 and 2 in the order listed here, so a change to this projection needs the
        // getters below changed too.
        try (Cursor cursor = db.query(TABLE, new String[]{"keyword", "time", "external"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                SearchHistoryInfo info = new SearchHistoryInfo();
                info.setKeyword(cursor.getString(0));
                // The type is not read back from the row; it is the one filtered on.
                info.setType(type);
                info.setTime(cursor.getLong(1));
                info.setExternal(cursor.getString(2));
                list.add(info);
            }
        }
        return list;
    }
}
