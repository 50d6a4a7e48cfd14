/*
 * Builds the log strings for DaoBnService's operation record from table names, clauses, arguments
 * and values, with one static method per kind of operation.
 */
package com.vv51.mvbox.db2;

import com.vv51.mvbox.db2.command.AbstractDbCommandOperation;

import java.util.Arrays;
import java.util.List;

/**
 * The one-line descriptions of the operations DaoBnService runs, as its CareGroupTable keeps them.
 */
public final class StringRes3 {

    private StringRes3() {
    }

    public static String forTable(String tableName, String operation) {
        return operation + " table=" + tableName;
    }

    public static String forDelete(String tableName, String whereClause, String[] whereArgs) {
        // Arrays.toString gives "null" for null arguments, so a call with no whereArgs still
        // builds a line.
        return "delete table=" + tableName + " where=" + whereClause + " args=" + Arrays.toString(whereArgs);
    }

    public static String forUpdate(String tableName, IPCContentValues values, String whereClause, String[] whereArgs) {
        // The values print through IPCContentValues.toString, which gives the full ContentValues
        // text.
        return "update table=" + tableName + " values=" + values + " where=" + whereClause + " args=" + Arrays.toString(whereArgs);
    }

    public static String forInsert(String tableName, IPCContentValues values) {
        return "insert table=" + tableName + " values=" + values;
    }

    public static String forInsertArray(String tableName, List<IPCContentValues> values) {
        // Only the row count is logged, with 0 for a null list, so a large batch stays one short
        // line.
        return "insertArray table=" + tableName + " size=" + (values == null ? 0 : values.size());
    }

    public static String forSelect(String tableName, String selection, String[] selectionArgs, String operation) {
        return operation + " table=" + tableName + " selection=" + selection + " args=" + Arrays.toString(selectionArgs);
    }

    public static String forExecSql(String sql) {
        return "execSQL " + sql;
    }

    public static String forCommand(AbstractDbCommandOperation<?> command) {
        // command must not be null; its type and table come from its own getters.
        return "command type=" + command.getOperationType() + " table=" + command.getTableName();
    }
}
