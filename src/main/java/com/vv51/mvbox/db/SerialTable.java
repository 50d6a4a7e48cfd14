/*
 * Gives subclasses a keyed table whose row objects are stored with Java serialization in a BLOB,
 * beside the indexable columns kind, a and b and a write time. put and refresh turn objects into
 * bytes through toBytes, and select and selectOne read them back through fromBytes. count, has and
 * columns look only at the plain columns and never deserialize.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One table of the main database (DatabaseOpenHelper.getDatabase): each row holds a unique key,
 * the columns its lookups use (kind, a and b, as each table names them) and the whole row object,
 * serialized. The table is created when the wrapper is built; values go in as parameters.
 */
abstract class SerialTable<T extends Serializable> {

    protected final SQLiteDatabase db;
    protected final String table;

    SerialTable(SQLiteDatabase db, String table) {
        this.db = db;
        this.table = table;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (rowKey TEXT PRIMARY KEY, kind INTEGER, a TEXT, b TEXT,"
                + " time INTEGER, data BLOB)");
    }

    /**
     * time is set to now on every put, so a replacing put also moves the row to the front of time
     * DESC orders. replace chooses between overwriting an existing key and leaving the old row
     * untouched.
     */
    protected boolean put(String key, int kind, String a, String b, T row, boolean replace) {
        ContentValues values = new ContentValues();
        values.put("rowKey", key);
        values.put("kind", kind);
        values.put("a", a);
        values.put("b", b);
        values.put("time", System.currentTimeMillis());
        values.put("data", toBytes(row));
        return db.insertWithOnConflict(table, null, values,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /** Writes the row object again for a key already there; gives whether one was. */
    protected boolean refresh(String key, T row) {
        // Only the blob changes: kind, a, b and time keep their old values.
        ContentValues values = new ContentValues();
        values.put("data", toBytes(row));
        return db.update(table, values, "rowKey = ?", new String[]{key}) > 0;
    }

    protected int count(String selection, String... args) {
        try (Cursor cursor = db.query(table, new String[]{"COUNT(*)"}, selection, args, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The a and b columns of the rows selected, each row as {a, b}. */
    protected List<String[]> columns(String selection, String[] args, String orderBy) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"a", "b"}, selection, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return rows;
    }

    protected int update(ContentValues values, String selection, String... args) {
        return db.update(table, values, selection, args);
    }

    /**
     * A null selection deletes every row of the table.
     */
    protected int remove(String selection, String... args) {
        return db.delete(table, selection, args);
    }

    protected List<T> select(String selection, String[] args, String orderBy) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"data"}, selection, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = fromBytes(cursor.getBlob(0));
                // Rows whose blob is null or fails to deserialize are skipped, so select can
                // return fewer rows than count or has report for the same selection.
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    protected T selectOne(String selection, String... args) {
        // No order is given, so when several rows match, SQLite decides which one comes first.
        List<T> rows = select(selection, args, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    protected boolean has(String selection, String... args) {
        // Limit 1 stops at the first match, since only whether a row exists is needed.
        try (Cursor cursor = db.query(table, new String[]{"rowKey"}, selection, args, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    private static byte[] toBytes(Object row) {
        if (row == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(row);
        } catch (IOException e) {
            // A row that cannot be serialized, such as one holding a field that isn't
            // Serializable, fails the write with an unchecked exception instead of storing partial
            // bytes.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private T fromBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A blob of a class that changed incompatibly or can no longer be loaded gives null
            // here rather than an exception.
            return null;
        }
    }
}
