/*
 * Gives each social table a generic store in which rows are objects of type T serialized to JSON
 * in a json column, next to a few plain key columns that selections filter and sort on. Each read
 * or write first runs ensureTable. It then goes to the SQLiteDatabase passed in or, when that is
 * null, to the DaoBpServer instance. Subclasses build rows with toValues, whose key values must
 * follow the keyColumns order, and write them through insert or save.
 */
package socialdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.DeadObjectException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.db2.IPCContentValues;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * One table of the social database as the social process reads and writes it through
 * DaoBpServer: each row holds the key columns its lookups use and the whole row object as JSON.
 * The table is created on first use. Built with a database (the main process's DBReader/DBWriter),
 * the same table is read and written on that database directly.
 */
abstract class SocialTable<T> {

    private static final Logger logger = Logger.create(SocialTable.class);

    private final String tableName;
    private final Class<T> type;
    private final String[] keyColumns;
    private final SQLiteDatabase db;
    /**
     * Volatile so other threads see it once set; two threads may still both run the create, which
     * IF NOT EXISTS makes harmless.
     */
    private volatile boolean created;

    /** keyColumns: "name TYPE" each, in the order toValues takes their values. */
    SocialTable(String tableName, Class<T> type, String... keyColumns) {
        this(null, tableName, type, keyColumns);
    }

    SocialTable(SQLiteDatabase db, String tableName, Class<T> type, String... keyColumns) {
        this.db = db;
        this.tableName = tableName;
        this.type = type;
        this.keyColumns = keyColumns;
    }

    private void ensureTable() {
        if (created) {
            return;
        }
        // For example, keyColumns "userId TEXT" gives CREATE TABLE IF NOT EXISTS name (Id INTEGER
        // PRIMARY KEY AUTOINCREMENT, userId TEXT, json TEXT), and Id then follows insertion order.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : keyColumns) {
            sql.append(", ").append(column);
        }
        sql.append(", json TEXT)");
        if (db != null) {
            db.execSQL(sql.toString());
            created = true;
            return;
        }
        // On the DaoBpServer path the flag takes execSQL's result, so a create that fails is tried
        // again on the next call.
        created = DaoBpServer.getInstance().execSQL(sql.toString(), 0);
    }

    /**
     * Copies only the declared key columns and json into platform ContentValues for the direct
     * database. Each column name is the part of its keyColumns entry before the first space, and
     * every value goes in as a string.
     */
    private ContentValues toContentValues(IPCContentValues values) {
        ContentValues result = new ContentValues();
        for (String column : keyColumns) {
            String name = column.split(" ")[0];
            if (values.containsKey(name)) {
                result.put(name, values.getAsString(name));
            }
        }
        if (values.containsKey("json")) {
            result.put("json", values.getAsString("json"));
        }
        return result;
    }

    /**
     * keyValues[i] fills column keyColumns[i] through String.valueOf, so a null key is stored as
     * the text "null". Passing fewer values than columns throws ArrayIndexOutOfBoundsException.
     */
    protected IPCContentValues toValues(T row, Object... keyValues) {
        IPCContentValues values = new IPCContentValues();
        for (int i = 0; i < keyColumns.length; i++) {
            values.put(keyColumns[i].split(" ")[0], String.valueOf(keyValues[i]));
        }
        values.put("json", JSON.toJSONString(row));
        return values;
    }

    protected List<T> query(String selection, String[] selectionArgs, String orderBy, int limit) {
        return query(selection, selectionArgs, orderBy, 0, limit);
    }

    /** limit <= 0: all rows from offset on. */
    protected List<T> query(String selection, String[] selectionArgs, String orderBy, int offset, int limit) {
        ensureTable();
        List<T> result = new ArrayList<>();
        // SQLite's limit text is "offset,count". Offset 20 with limit 10 gives "20,10". Limit 0
        // with offset 5 gives "5,2147483647", which still skips five rows. Both 0 give null, which
        // returns every row.
        String strLimit = limit > 0 ? offset + "," + limit : offset > 0 ? offset + "," + Integer.MAX_VALUE : null;
        if (db != null) {
            try (Cursor cursor = db.query(tableName, new String[]{"json"}, selection, selectionArgs, null, null,
                    orderBy, strLimit)) {
                while (cursor.moveToNext()) {
                    // Only the json column is read and rebuilt as T, with non-public fields
                    // allowed; the key columns serve only to select and sort.
                    result.add(JSON.parseObject(cursor.getString(0), type, Feature.SupportNonPublicField));
                }
            }
            return result;
        }
        try {
            // A null column list asks DaoBpServer for every column, and json is read from each
            // row; a null result leaves the list empty.
            List<IPCContentValues> rows = DaoBpServer.getInstance().select(tableName, null, selection, selectionArgs,
                    null, null, orderBy, strLimit, 0);
            if (rows != null) {
                for (IPCContentValues row : rows) {
                    result.add(JSON.parseObject(row.getAsString("json"), type, Feature.SupportNonPublicField));
                }
            }
        } catch (DeadObjectException e) {
            // When the serving process is gone, the error is logged and the empty list is returned
            // instead of an exception.
            logger.error("query " + tableName + " " + e);
        }
        return result;
    }

    protected T queryOne(String selection, String... selectionArgs) {
        List<T> rows = query(selection, selectionArgs, null, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * On the direct database each row is inserted separately and only successful inserts are
     * counted. The DaoBpServer path returns whatever its batch insert gives.
     */
    protected int insert(List<IPCContentValues> rows) {
        ensureTable();
        if (db != null) {
            int count = 0;
            for (IPCContentValues row : rows) {
                if (db.insert(tableName, null, toContentValues(row)) != -1) {
                    count++;
                }
            }
            return count;
        }
        return DaoBpServer.getInstance().insert(tableName, rows, 0);
    }

    protected int count(String selection, String... selectionArgs) {
        ensureTable();
        if (db != null) {
            try (Cursor cursor = db.query(tableName, new String[]{"COUNT(*)"}, selection, selectionArgs, null, null, null)) {
                // A cursor with no row counts as 0.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }
        return DaoBpServer.getInstance().selectCount(tableName, null, selection, selectionArgs, 0);
    }

    protected int delete(String selection, String... selectionArgs) {
        ensureTable();
        if (db != null) {
            return db.delete(tableName, selection, selectionArgs);
        }
        return DaoBpServer.getInstance().delete(tableName, selection, selectionArgs, 0);
    }

    /**
     * Does not create the table itself; save runs ensureTable before calling it.
     */
    private int update(IPCContentValues values, String selection, String... selectionArgs) {
        if (db != null) {
            return db.update(tableName, toContentValues(values), selection, selectionArgs);
        }
        return DaoBpServer.getInstance().update(tableName, values, selection, selectionArgs, 0);
    }

    /** Updates the rows the selection finds, or inserts the values when there are none. */
    protected boolean save(IPCContentValues values, String selection, String... selectionArgs) {
        ensureTable();
        int rows = update(values, selection, selectionArgs);
        if (rows == 0) {
            // When no row matched, the values are inserted. The direct path turns insert's -1
            // failure into 0, and the DaoBpServer path uses its single-row insert result.
            rows = db != null ? (db.insert(tableName, null, toContentValues(values)) != -1 ? 1 : 0)
                    : DaoBpServer.getInstance().insert(tableName, values, 0);
        }
        return rows > 0;
    }
}
