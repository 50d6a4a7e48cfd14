/*
 * Serves database reads and writes to other processes through an AIDL binder. Each request runs as
 * a task on the database worker held in dbManager, and the binder thread blocks until that task's
 * future completes. A request lambda receives the SQLiteDatabase from the worker, records itself
 * in operationTracker, checks that its table exists through a cache, runs the SQL and reports its
 * timing. Results go back as IPCContentValues lists, counts or status codes, where negative codes
 * mark a missing table, a failed or interrupted task, or a destroyed service. A close command sent
 * through execSQL, onDestroy and a kill broadcast all call dbManager.close, and a stopped worker
 * is restarted from inside the binder once calls keep being rejected for more than ten seconds.
 */
package com.vv51.mvbox.db2;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.command.AbstractDbCommandOperation;
import com.vv51.mvbox.db2.command.IPCDbCommandOperation;
import com.vv51.mvbox.socialservice.processmanagement.ProcessKillManagement;
import com.vv51.mvbox.socialservice.processmanagement.ProcessToBeKilledBroadReceiver;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import database.DatabaseWrapper;
import logging.Logger;
import process.DownloadDao;
import process.NotificationSwitch;
import settings.SkinSettingManager;
import tables.AnonymousRelationshipTable;
import tables.ChatGroupMessageTable;
import tables.IndexedTable;
import timing.TimingCollector;

/**
 * Every instance field is built by its initializer and built again in onCreate, and the binder
 * reads dbManager, operationTracker and tableCache through the fields at call time, so it always
 * uses the objects onCreate installed last.
 */
public class DaoBnService extends Service {
    public static final Logger logger = Logger.create(DaoBnService.class);
    /**
     * Number of cursors open right now. It goes up right after each tracked query returns and down
     * when that cursor is closed, is shared with HandlerCallback, and is attached to every db
     * event and unclosed-cursor report. queryColumnNames opens cursors without touching it.
     */
    private final AtomicInteger openCursorCount = new AtomicInteger();
    /**
     * Monitor on which an execSQL close request waits for the worker's close callback;
     * waitForClose waits on it and notifyCloseWaiter signals it.
     */
    private final Object closeLock = new Object();
    /**
     * Gets one StringRes3 record for each operation from the request lambdas and is handed to
     * HandlerCallback; onCreate replaces both together.
     */
    private CareGroupTable operationTracker = new CareGroupTable();
    /**
     * volatile because binder threads, the kill receiver and onCreate read or replace it from
     * different threads.
     */
    private volatile HandlerCallback dbManager = new HandlerCallback(operationTracker, openCursorCount);
    /**
     * Names of tables already found in sqlite_master. Only true is ever stored, so a missing key
     * means "not checked yet" rather than "absent". Entries are removed by the DROP TABLE path in
     * execRawSql and all are cleared in onDestroy.
     */
    private Map<String, Boolean> tableCache = new ConcurrentHashMap<>();
    /**
     * Time of the first rejected call seen while the worker was stopped, or 0 when none is
     * pending; checkRestart measures its ten-second delay from here.
     */
    private volatile long firstStopTime;
    /**
     * Set by onDestroy and cleared by onCreate or checkRestart; while it is true every binder call
     * returns its "destroyed" value without waiting on the submitted task.
     */
    private volatile boolean destroyed;
    /**
     * True only between waitForClose setting it and notifyCloseWaiter clearing it;
     * notifyCloseWaiter signals closeLock only while it is true.
     */
    private volatile boolean closeWaiting;
    /**
     * Created in registerKillReceiver and unregistered and dropped in onDestroy.
     */
    private DaoProcessToBeKilledBroadReceiver receiver;

    /**
     * Returns true when any element is null, and false for a null or empty array. Callers use it
     * to report the query and return null instead of binding a null argument, which SQLiteDatabase
     * rejects.
     */
    private boolean hasNullArg(String[] args) {
        if (args != null) {
            for (String arg : args) {
                if (arg == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each remote method records the call time, wraps its work in a lambda that receives the
     * worker's SQLiteDatabase, submits it with a value and the caller's timeout, and blocks in
     * awaitResult. Int methods pass -4 for an interrupted wait, -5 for a task that threw and -9
     * for a destroyed service or a missing future; list methods use null for all three and boolean
     * methods use false.
     */
    private DataBaseOpera.Stub binder = new DataBaseOpera.Stub() {
        @Override
        public int insert(final String tableName, final IPCContentValues values, int timeoutMills) {
            long init = System.currentTimeMillis();
            // Gives 1 on success, -1 when replace fails, and -2 when the table does not exist.
            return awaitResult(dbManager.submit(db -> insertRow(init, tableName, values, db), -7, timeoutMills), "insert", tableName, -4, -5, -9);
        }

        @Override
        public int delete(String tableName, String whereClause, String[] whereArgs, int timeoutMills) {
            long init = System.currentTimeMillis();
            // Gives the row count from db.delete, or -2 for a missing table.
            return awaitResult(dbManager.submit(db -> deleteRows(init, tableName, whereClause, whereArgs, db), -7, timeoutMills), "delete", tableName, -4, -5, -9);
        }

        @Override
        public int update(String tableName, IPCContentValues values, String whereClause, String[] whereArgs, int timeoutMills) {
            long init = System.currentTimeMillis();
            // Gives the updated row count, -2 for a missing table, or -7 when none of the given
            // keys is a column of the table.
            return awaitResult(dbManager.submit(db -> updateRow(init, tableName, values, whereClause, whereArgs, db), -7, timeoutMills), "update", tableName, -4, -5, -9);
        }

        @Override
        public List<IPCContentValues> select(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, int timeoutMills) {
            long init = System.currentTimeMillis();
            // Gives null when a selection argument is null, and an empty list when the table is
            // missing or no row matches.
            return awaitResult(dbManager.submit(db -> selectRows(init, tableName, selection, selectionArgs, columns, groupBy, having, orderBy, limit, db), null, timeoutMills), "select", tableName, null, null, null);
        }

        @Override
        public List<IPCContentValues> selectWithFunc(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, int limitStart, int mode, int timeoutMills) {
            // Reads in pages of 200 rows by calling select again and again, so each page is a
            // separate task on the worker and writes submitted between pages can shift later
            // pages.
            long limit = 200;
            int start = 0;
            // Zero or a negative cap means no cap.
            if (limitStart <= 0) {
                limitStart = Integer.MAX_VALUE;
            }
            List<IPCContentValues> flowResultList = new ArrayList<>();

            while (flowResultList.size() < limitStart) {
                // The limit string is "offset,count"; the third page, for example, asks for
                // "400,200".
                List<IPCContentValues> moreChunk = select(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, StringFormatUtil.format("%d,%d", start, limit), timeoutMills);
                // An empty page, or a null from select after a null argument, a failure or a
                // destroyed service, ends the loop and keeps what was collected.
                if (isEmptyList(moreChunk)) {
                    break;
                }
                // The offset advances by the raw rows read, while the loop checks the size of the
                // converted list.
                start += moreChunk.size();
                flowResultList.addAll((Collection) PicsTable.forMode(mode).convert(moreChunk));
            }

            // Example: a cap of 450 over 1000 rows with one-to-one conversion fetches pages at 0,
            // 200 and 400, collects 600 and returns the first 450 as a subList view backed by the
            // collected list.
            if (flowResultList.size() > limitStart) {
                return flowResultList.subList(0, limitStart);
            } else {
                return flowResultList;
            }
        }

        @Override
        public List<IPCContentValues> rawQuery(String table, String[] selectionArgs, int timeoutMills) {
            long init = System.currentTimeMillis();
            // The caller's table argument goes into rawSelect's SQL slot, and the literal
            // "rawQuery" fills the table-name slot used only for logs and reports. Because of
            // this, raw queries skip the table-existence check and the operationTracker entry.
            return awaitResult(dbManager.submit(db -> rawSelect(init, selectionArgs, "rawQuery", table, db), null, timeoutMills), "rawQuery", "rawQuery", null, null, null);
        }

        @Override
        public int selectCount(String tableName, String[] columns, String selection, String[] selectionArgs, int timeoutMills) {
            long init = System.currentTimeMillis();
            // Gives the number of matching rows, or -2 for a missing table.
            return awaitResult(dbManager.submit(db -> countRows(init, tableName, selection, selectionArgs, columns, db), -7, timeoutMills), "selectCount", tableName, -4, -5, -9);
        }

        @Override
        public boolean execSQL(String sql, int timeoutMills) {
            long init = System.currentTimeMillis();
            // false when the task failed or the service is destroyed; true otherwise, including a
            // DROP TABLE skipped because the table was missing.
            boolean sqlRet = awaitResult(dbManager.submit(db -> execRawSql(init, sql, db), false, timeoutMills), "execSQL", "", false, false, false);
            // Runs after the task has finished, so for the close command the worker has already
            // been asked to close before this thread begins waiting.
            onCloseCommand(sql);
            return sqlRet;
        }

        private void onCloseCommand(String sql) {
            if ("sql_command_close_db".equals(sql)) {
                // A worker that already reports itself closed needs no wait; otherwise the binder
                // thread blocks for at most four seconds.
                if (!dbManager.isClosed()) {
                    waitForClose();
                }
                logger.info("closeDBSync end ");
            }
        }

        @Override
        public boolean isTableCreate(String tableName, int timeoutMills) {
            // false for a missing table and for any failure.
            return awaitResult(dbManager.submit(db -> isTableCreated(tableName, db), false, timeoutMills), "isTableCreate", tableName, false, false, false);
        }

        @Override
        public int checkTableValidity(String tableName, int timeoutMills) {
            long init = System.currentTimeMillis();
            // 0 when the table exists and -2 when it does not; failures are reported under the tag
            // "selectCount".
            return awaitResult(dbManager.submit(db -> checkTableValidity(init, tableName, db), -7, timeoutMills), "selectCount", tableName, -4, -5, -9);
        }

        @Override
        public List<String> queryTableColumns(String tableName, int timeoutMills) {
            long init = System.currentTimeMillis();
            // An empty list when the table is missing; null when the column query failed or the
            // task did not complete.
            return awaitResult(dbManager.submit(db -> queryTableColumns(init, tableName, db), null, timeoutMills), "queryTableColumns", tableName, null, null, null);
        }

        @Override
        public int executeDbCommandSingleOper(IPCDbCommandOperation dbCommand) {
            long init = System.currentTimeMillis();
            // Gives the operation's own result. The transaction in executeDbCommand commits only
            // when that result is 1; 0 is passed to submit in place of a caller timeout.
            return awaitResult(dbManager.submit(db -> executeDbCommand(init, dbCommand, db), -7, 0), "executeDbCommandSingleOper", "", -4, -5, -9);
        }

        @Override
        public int executeDbCommand(List<IPCDbCommandOperation> dbCommands) {
            long init = System.currentTimeMillis();
            // Gives 65535 when every operation succeeded; any other value comes from failureFlag
            // in executeDbCommands or from the failure codes above.
            return awaitResult(dbManager.submit(db -> executeDbCommands(init, dbCommands, db), -7, 0), "executeDbCommand", "", -4, -5, -9);
        }

        @Override
        public int insertArray(String tableName, List<IPCContentValues> values, int timeoutMills) {
            long init = System.currentTimeMillis();
            // Gives the list size on success, -1 when any row fails (which rolls back every row),
            // -2 for a missing table and -5 when an exception is thrown inside the transaction.
            return awaitResult(dbManager.submit(db -> insertRows(init, tableName, values, db), -7, timeoutMills), "insertArray", tableName, -4, -5, -9);
        }

        @Override
        public List<IPCContentValues> query(IPCDbCommandOperation command) {
            // Returns whatever the operation's query produces over a DatabaseWrapper, with no
            // table check, tracker entry or timing report.
            return awaitResult(dbManager.submit(db -> queryOperation(command, db), null, 0), "query", "", null, null, null);
        }

        // closeWaiting is set while holding closeLock, and notifyCloseWaiter signals only while
        // the flag is true. If the close callback has already run, this wait ends at the 4000 ms
        // timeout. An interrupt is logged and the method returns.
        private void waitForClose() {
            logger.info("closeDBSync wait");
            synchronized (closeLock) {
                try {
                    closeWaiting = true;
                    closeLock.wait(4000L);
                } catch (InterruptedException e) {
                    logger.error(Logger.stackTraceOf(e));
                }
            }
        }

        private <T> T awaitResult(FutureTask<T> future, String tag, String tableName, T interruptReturn, T executionReturn, T daoDestroyReturn) {
            try {
                // destroyed is checked first so that no call waits on a task after onDestroy; a
                // null future from submit is answered the same way.
                if (!destroyed && future != null) {
                    // get() waits with no timeout of its own, and any exception thrown inside the
                    // lambda arrives here wrapped in ExecutionException.
                    return future.get();
                } else {
                    // checkRestart is reached only on this rejected path, so the restart delay
                    // counts rejected calls, not time alone.
                    checkRestart();
                    return daoDestroyReturn;
                }
            } catch (InterruptedException e) {
                logger.error(tag + ":" + e.getStackTrace());
                StatReporter.reportDbEvent(tag, tableName, -4, e.getMessage(), openCursorCount.get());
                return interruptReturn;
            } catch (ExecutionException e) {
                logger.error(tag + ":" + e.getStackTrace());
                StatReporter.reportDbEvent(tag, tableName, -5, e.getMessage(), openCursorCount.get());
                return executionReturn;
            }
        }

        // Answers from tableCache when it can, and otherwise counts matching sqlite_master rows.
        // Only a positive answer is cached, so a table created later is still found by a fresh
        // query.
        private boolean tableExists(SQLiteDatabase db, final String tableName) {
            if (tableCache != null && tableCache.get(tableName) != null) {
                return true;
            }
            long start = System.currentTimeMillis();
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            // Both the type and the name are bound as arguments, so the table name needs no
            // quoting; the name must match exactly.
            String sql = "select count(*) from sqlite_master where type=? and name=?";
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, new String[]{"table", tableName});
                openCursorCount.getAndIncrement();
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        tableCache.put(tableName, true);
                        logTiming(timeRecord.append("execute end Memory:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), 0, inForeground);
                        return true;
                    }
                }
                logTiming(timeRecord.append("execute end:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), 0, inForeground);
                return false;
            } catch (Exception e) {
                logger.error(e.getStackTrace());
            } finally {
                logger.info("isTableCreate_ end");
                // If rawQuery threw, cursor is still null, and the else branch files an
                // unclosed-cursor report even though nothing was opened.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                    openCursorCount.getAndDecrement();
                } else {
                    logger.info("isTableCreate_ end cursor unClose " + cursor);
                    StatReporter4.reportCursorUnclosed("cursor unClose ", "isTableCreate_ " + cursor + ",count " + openCursorCount.get(), "");
                }
            }
            return false;
        }

        private Boolean isTableCreated(String tableName, SQLiteDatabase db) {
            // Records the check in operationTracker before asking tableExists.
            operationTracker.add(StringRes3.forTable(tableName, "isTableCreate"));
            return tableExists(db, tableName);
        }

        private List queryOperation(IPCDbCommandOperation command, SQLiteDatabase db) {
            AbstractDbCommandOperation command1 = command.getOperation();
            return command1.query(new DatabaseWrapper(db));
        }

        // Reads every column with getString, so numbers come back as text. A name repeated in the
        // column list resolves to its first column through getColumnIndex.
        private IPCContentValues cursorToValues(Cursor cursor) {
            if (cursor == null) {
                return null;
            }
            IPCContentValues values = new IPCContentValues();
            String[] names = cursor.getColumnNames();
            if (names != null) {
                for (String name : names) {
                    values.put(name, cursor.getString(cursor.getColumnIndex(name)));
                }
            }
            return values;
        }

        private String[] queryColumnNames(SQLiteDatabase db, String tableName) {
            String[] names = null;
            Cursor cursor = null;
            try {
                // WHERE 0 matches no rows but still yields the full column list, so only the
                // table's schema is read.
                cursor = db.rawQuery(StringFormatUtil.format("SELECT * FROM %s WHERE 0", quoteIdentifier(tableName)), null);
                names = cursor.getColumnNames();
            } catch (Exception e) {
                logger.error(e.getStackTrace());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // null when the query failed, for example on an unknown table.
            return names;
        }

        private boolean isEmptyList(List<IPCContentValues> list) {
            return list == null || list.isEmpty();
        }

        private String quoteIdentifier(String name) {
            // Doubles any embedded quote and wraps the name in quotes; my"tab becomes "my""tab".
            return "\"" + name.replace("\"", "\"\"") + "\"";
        }

        private Integer checkTableValidity(long start, final String tableName, SQLiteDatabase db) {
            // Milliseconds the task waited between the binder call and the start of its run on the
            // worker; the later timings also count from the call.
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("checkTableValidity start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forTable(tableName, "checkTableValidity"));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            boolean isTableCreate = tableExists(db, tableName);

            timeRecord.append(",isCreate=" + isTableCreate).append(",execute end:" + elapsedMillis(start));

            logTiming(timeRecord.toString(), tableName, elapsedMillis(start), queueTime, inForeground);
            // 0 for an existing table, -2 otherwise.
            return isTableCreate ? 0 : -2;
        }

        private List<String> queryTableColumns(long start, final String tableName, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("queryTableColumns start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forTable(tableName, "queryTableColumns"));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            // A missing table gives an empty list; on the success path no timing report is filed.
            if (!tableExists(db, tableName)) {
                logTiming(timeRecord.append(",table not Create:").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                return new ArrayList<>();
            }
            timeRecord.append(",start query " + elapsedMillis(start));
            String[] columns = queryColumnNames(db, tableName);
            timeRecord.append(",query end " + elapsedMillis(start));
            // A failed column query gives null, unlike the empty list for a missing table.
            return columns == null ? null : Arrays.asList(columns);
        }

        private Integer deleteRows(long start, final String tableName, final String whereClause, final String[] whereArgs, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("delete start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forDelete(tableName, whereClause, whereArgs));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            // The tracker entry is recorded even when the table is missing and the method returns
            // -2.
            if (!tableExists(db, tableName)) {
                logTiming(timeRecord.append(",table not create").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                return -2;
            }
            timeRecord.append(",execute start:" + elapsedMillis(start));
            // A null whereClause deletes every row of the table.
            int ret = db.delete(tableName, whereClause, whereArgs);
            logTiming(timeRecord.append(",execute end:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), queueTime, inForeground);
            return ret;
        }

        private Integer updateRow(long start, final String tableName, final IPCContentValues values, final String whereClause, final String[] whereArgs, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("update start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forUpdate(tableName, values, whereClause, whereArgs));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            if (!tableExists(db, tableName)) {
                logTiming(timeRecord.append(",table not create").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                return -2;
            }
            timeRecord.append(",execute start:" + elapsedMillis(start));

            // Keeps only keys that are real columns of the table, as built by toContentValues.
            ContentValues contentValues = toContentValues(db, tableName, values);
            // An empty set of values is reported with the clause, arguments and values and
            // answered with -7, so db.update is never called with nothing to set.
            if (contentValues.size() == 0) {
                int UPDATE_ARGS_VALUES_ERROR = -7;
                reportError("update", tableName, "whereClause=" + whereClause + ",args=" + Arrays.toString(whereArgs) + ",values=" + values);
                return UPDATE_ARGS_VALUES_ERROR;
            }
            int rows = db.update(tableName, contentValues, whereClause, whereArgs);
            logTiming(timeRecord.append(",execute end:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), queueTime, inForeground);
            // Extra trace for this table, which logs the values and where clause of every update
            // to it.
            if ("chat_group_table_info".equals(tableName)) {
                logger.info("errortrace table = " + tableName + " values = " + values.describe() + " whereClause = " + whereClause + " whereArgs = " + Arrays.toString(whereArgs));
            }
            return rows;
        }

        private Integer insertRow(long start, final String tableName, final IPCContentValues values, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("insert start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forInsert(tableName, values));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            if (!tableExists(db, tableName)) {
                logTiming(timeRecord.append(",table not crete").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                return -2;
            }
            timeRecord.append(",execute start:" + elapsedMillis(start));
            int INSERT_NO_ROWS = -1;
            // replace deletes any row that conflicts on a unique key and inserts the new one; it
            // gives -1 on error, and success is reported as 1 instead of the new row id.
            if (INSERT_NO_ROWS == db.replace(tableName, null, toContentValues(db, tableName, values))) {
                logTiming(timeRecord.append(",insert error:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                return INSERT_NO_ROWS;
            }
            logTiming(timeRecord.append(",execute end:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), queueTime, inForeground);
            return 1;
        }

        private Integer countRows(long start, String tableName, String selection, final String[] selectionArgs, String[] columns, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("selectCount start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forSelect(tableName, selection, selectionArgs, "selectCount"));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            // A missing table returns -2 before any cursor is opened.
            if (!tableExists(db, tableName)) {
                logTiming(timeRecord.append(",cursor moveToFirst error").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                return -2;
            }
            timeRecord.append(",execute start:" + elapsedMillis(start));
            Cursor cursor = null;
            int count = 0;
            try {
                // The full matching result is queried and counted with getCount; columns may be
                // null to select all columns.
                cursor = db.query(tableName, columns, selection, selectionArgs, null, null, null, null);
                openCursorCount.getAndIncrement();
                if (cursor != null) {
                    count = cursor.getCount();
                }
            } finally {
                logger.info("selectCount end");
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                    openCursorCount.getAndDecrement();
                } else {
                    logger.info("selectCount end cursor unClose " + cursor);
                    StatReporter4.reportCursorUnclosed("cursor unClose ", "selectCount " + cursor + ",count " + openCursorCount.get(), "");
                }
            }
            logTiming(timeRecord.append(",count=" + count).append(",execute end:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), queueTime, inForeground);
            return count;
        }

        // tableName here is only a label for logs and reports, and sql is the statement actually
        // run.
        private List<IPCContentValues> rawSelect(long start, final String[] selectionArgs, String tableName, String sql, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("select start task:" + elapsedMillis(start));

            List<IPCContentValues> result = new ArrayList<>();
            Cursor cursor = null;
            try {
                // A null argument returns null; because cursor is still null, the finally block
                // also files an unclosed-cursor report.
                if (hasNullArg(selectionArgs)) {
                    reportError(tableName, sql, SQLiteQueryBuilder.buildQueryString(false, "rawQuery", null, null, null, null, null, null));
                    return null;
                }

                timeRecord.append(",execute start:" + elapsedMillis(start));
                cursor = db.rawQuery(sql, selectionArgs);
                openCursorCount.getAndIncrement();

                timeRecord.append(",get cursor:" + elapsedMillis(start));
                // No rows gives an empty list, not null.
                if (!cursor.moveToFirst()) {
                    logTiming(timeRecord.append(",rawQuery cursor moveToFirst error").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                    return result;
                }

                timeRecord.append(",start while:" + elapsedMillis(start));
                do {
                    result.add(cursorToValues(cursor));
                } while (cursor.moveToNext());

                timeRecord.append(",size:" + result.size());
                timeRecord.append(",execute end:" + elapsedMillis(start));

                int execTime = elapsedMillis(start);
                // The detail text is built only past 4000 ms, and here it names the label rather
                // than the raw SQL that ran.
                reportSlowQuery(timeRecord.toString(), tableName, execTime, queueTime, execTime > 4000 ? SQLiteQueryBuilder.buildQueryString(false, tableName, null, null, null, null, null, null) : "", inForeground);
                return result;
            } finally {
                logger.info("select end");
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                    openCursorCount.getAndDecrement();
                } else {
                    logger.info("select end cursor unClose " + cursor);
                    StatReporter4.reportCursorUnclosed(" rawQuery cursor unClose ", cursor + ",rawQuery count " + openCursorCount.get(), "");
                }
            }
        }

        // Returns an empty list for a missing table before the try block, so that path files no
        // cursor report; a null argument returns null and does file one.
        private List<IPCContentValues> selectRows(long start, String tableName, String selection, final String[] selectionArgs, String[] columns, String groupBy, String having, String orderBy, String limit, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("select start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forSelect(tableName, selection, selectionArgs, "select"));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            List<IPCContentValues> result = new ArrayList<>();
            if (!tableExists(db, tableName)) {
                logTiming(timeRecord.append(",table not Create:").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                return result;
            }

            Cursor cursor = null;
            try {
                if (hasNullArg(selectionArgs)) {
                    reportError("select", tableName, SQLiteQueryBuilder.buildQueryString(false, tableName, columns, selection, groupBy, having, orderBy, limit));
                    return null;
                }

                timeRecord.append(",execute start:" + elapsedMillis(start));
                // Opens the cursor with the caller's clauses as given; limit may hold an
                // "offset,count" string from selectWithFunc.
                cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
                openCursorCount.getAndIncrement();

                timeRecord.append(",get cursor:" + elapsedMillis(start));
                if (!cursor.moveToFirst()) {
                    logTiming(timeRecord.append(",cursor moveToFirst error").toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                    return result;
                }

                timeRecord.append(",start while:" + elapsedMillis(start));
                do {
                    result.add(cursorToValues(cursor));
                } while (cursor.moveToNext());

                timeRecord.append(",size:" + result.size()).append(",execute end:" + elapsedMillis(start));

                int execTime = elapsedMillis(start);
                // Only queries slower than 4000 ms carry the rebuilt SQL string in their
                // slow-query report.
                reportSlowQuery(timeRecord.toString(), tableName, execTime, queueTime, execTime > 4000 ? SQLiteQueryBuilder.buildQueryString(false, tableName, columns, selection, groupBy, having, orderBy, limit) : "", inForeground);
                return result;
            } finally {
                logger.info("select end");
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                    openCursorCount.getAndDecrement();
                } else {
                    logger.info("select end cursor unClose " + cursor);
                    StatReporter4.reportCursorUnclosed("cursor unClose ", "select " + cursor + ",count " + openCursorCount.get(), "");
                }
            }
        }

        // Walks the table's real columns and copies a key only when it is present and is not
        // exactly "Id". Values of unlisted types, including null, are dropped, so a caller cannot
        // set a column to NULL through it. Example: {Id:5, name:"a", extra:1} on a table with
        // columns Id and name gives {name:"a"}. The column list is queried again on every call,
        // once per row in insertRows.
        private ContentValues toContentValues(SQLiteDatabase db, String tableName, IPCContentValues values) {
            String[] columns = queryColumnNames(db, tableName);
            ContentValues contentValues = new ContentValues();
            if (columns != null) {
                for (String column : columns) {
                    if (!column.equals("Id") && values.containsKey(column)) {
                        Object value = values.get(column);
                        if (value instanceof String) {
                            contentValues.put(column, values.getAsString(column));
                        } else if (value instanceof Byte) {
                            contentValues.put(column, values.getAsByte(column));
                        } else if (value instanceof Short) {
                            contentValues.put(column, values.getAsShort(column));
                        } else if (value instanceof Integer) {
                            contentValues.put(column, values.getAsInteger(column));
                        } else if (value instanceof Long) {
                            contentValues.put(column, values.getAsLong(column));
                        } else if (value instanceof Float) {
                            contentValues.put(column, values.getAsFloat(column));
                        } else if (value instanceof Double) {
                            contentValues.put(column, values.getAsDouble(column));
                        } else if (value instanceof Boolean) {
                            contentValues.put(column, values.getAsBoolean(column));
                        } else if (value instanceof byte[]) {
                            contentValues.put(column, values.getAsByteArray(column));
                        }
                    }
                }
            }
            return contentValues;
        }

        private Boolean execRawSql(long start, final String command, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("execSQL start task :" + elapsedMillis(start));
            operationTracker.add(StringRes3.forExecSql(command));
            timeRecord.append(",addOpera :" + elapsedMillis(start));

            String SQL_COMMAND_DROP_TABLE_PREFIX = "DROP TABLE ";
            // The close command is handled here on the worker; the calling binder thread then
            // waits in onCloseCommand.
            if (!TextUtils.isEmpty(command) && command.equals("sql_command_close_db")) {
                closeDatabaseSync();
                logTiming(timeRecord.append(",SQL_COMMAND_CLOSE_DB :" + elapsedMillis(start)).toString(), command, elapsedMillis(start), queueTime, inForeground);
            } else if (command.startsWith(SQL_COMMAND_DROP_TABLE_PREFIX)) {
                // Strips the prefix and an optional "IF EXISTS "; "DROP TABLE IF EXISTS foo" gives
                // "foo".
                String tableName = command.substring(SQL_COMMAND_DROP_TABLE_PREFIX.length()).trim();
                if (tableName.startsWith("IF EXISTS ")) {
                    tableName = tableName.substring("IF EXISTS ".length()).trim();
                }
                // The drop runs only for an existing table, and its cache entry is removed first
                // so later checks query sqlite_master again.
                if (tableExists(db, tableName)) {
                    tableCache.remove(tableName);
                    db.execSQL(command);
                    logTiming(timeRecord.append(",SQL_COMMAND_DROP_TABLE_PREFIX :" + elapsedMillis(start)).toString(), command, elapsedMillis(start), queueTime, inForeground);
                }
            } else {
                // Any other statement runs as given; tables it creates are not cached until
                // tableExists finds them.
                db.execSQL(command);
                timeRecord.append(",SQL_COMMAND_DROP_TABLE_PREFIX :" + elapsedMillis(start));
                logTiming("execSQL sql end ", command, elapsedMillis(start), queueTime, inForeground);
            }

            return true;
        }

        private Integer insertRows(long start, String tableName, List<IPCContentValues> values, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("insertArray start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forInsertArray(tableName, values));
            timeRecord.append(",addOpera:" + elapsedMillis(start));

            // A missing table returns -2 before any transaction begins.
            if (!tableExists(db, tableName)) {
                return -2;
            }
            try {
                timeRecord.append(",execute start:" + elapsedMillis(start));
                // Every row is written in one transaction, so the batch is all or nothing.
                db.beginTransaction();
                for (IPCContentValues value : values) {
                    int INSERT_NO_ROWS = -1;
                    if (INSERT_NO_ROWS == db.replace(tableName, null, toContentValues(db, tableName, value))) {
                        logTiming(timeRecord.append(",insert error:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), queueTime, inForeground);
                        // Returning here skips setTransactionSuccessful, and endTransaction in
                        // finally rolls back the rows already written.
                        return INSERT_NO_ROWS;
                    }
                }
                db.setTransactionSuccessful();
                logTiming(timeRecord.append(",execute end:" + elapsedMillis(start)).toString(), tableName, elapsedMillis(start), queueTime, inForeground);
            } catch (Exception e) {
                logger.error(e.getStackTrace());
                return -5;
            } finally {
                db.endTransaction();
            }
            // An empty list commits nothing and returns 0.
            return values.size();
        }

        private Integer executeDbCommands(long start, List<IPCDbCommandOperation> dbCommands, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("executeDbCommand start task:" + elapsedMillis(start));
            operationTracker.add(StringRes3.forTable("", "executeDbCommand"));
            int size = dbCommands.size();
            timeRecord.append(",tableNotExistCreate start:" + elapsedMillis(start));
            // Missing tables are created before the transaction begins, so they remain even if the
            // commands are rolled back.
            createMissingTables(dbCommands, db);
            timeRecord.append(",tableNotExistCreate end:" + elapsedMillis(start));

            try {
                timeRecord.append(",executeDbCommand start:" + elapsedMillis(start));
                StatReporter.reportCommandLog("start executeDbCommand  operations size " + dbCommands.size(), "");
                db.beginTransaction();
                // NewFindDataTable gets begin, a start and end callback for each operation,
                // onSuccess only on commit, and finish in every completed run.
                NewFindDataTable table = new NewFindDataTable(inForeground);
                table.begin();
                // 65535 means every operation succeeded; otherwise the failed position's bit is cleared
                int pos, failureFlag = 65535;
                for (pos = 0; pos < size; pos++) {
                    AbstractDbCommandOperation<?> dbCommand = dbCommands.get(pos).getOperation();
                    operationTracker.add(StringRes3.forCommand(dbCommand));
                    table.onOperationStart(pos, dbCommand);
                    int operationResult = dbCommand.execute(new DatabaseWrapper(db));
                    table.onOperationEnd(pos, dbCommand, operationResult);
                    // An operation result of exactly 0 counts as failure; any other value lets the
                    // batch go on.
                    if (operationResult == 0) {
                        logger.info("executeDbCommand pos = " + pos + " failure");
                        StatReporter.reportCommandLog("failed executeDbCommand  operation" + dbCommand.toString(), "failed");
                        // Example: a failure at position 2 gives 65535 ^ 4 = 65531. For position
                        // 16 the set bit lies above the low 16, giving 131071, which still differs
                        // from 65535.
                        failureFlag = 0xffff ^ (1 << pos);
                        break;
                    }
                }
                // The transaction commits only when no position failed; otherwise endTransaction
                // rolls back every operation in the batch.
                if (failureFlag == 65535) {
                    StatReporter.reportCommandLog("executeDbCommand  operation setTransactionSuccessful", "success");
                    table.onSuccess();
                    db.setTransactionSuccessful();
                }
                table.finish(dbCommands.size());
                logTiming(timeRecord.append(",executeDbCommand end:" + elapsedMillis(start)).toString(), "executeDbCommand", elapsedMillis(start), queueTime, inForeground);
                return failureFlag;
            } finally {
                db.endTransaction();
            }
        }

        private Integer executeDbCommand(long start, IPCDbCommandOperation dbCommand, SQLiteDatabase db) {
            int queueTime = elapsedMillis(start);
            StringBuffer timeRecord = new StringBuffer();
            boolean inForeground = SkinSettingManager.isAppOnForeground();

            timeRecord.append("executeDbCommandSingleOper start task:" + elapsedMillis(start));
            try {
                List<IPCDbCommandOperation> dbCommandOperations = new ArrayList<>();
                dbCommandOperations.add(dbCommand);
                // Uses the same on-demand table creation as the batch path, with a one-element
                // list, before the transaction starts.
                createMissingTables(dbCommandOperations, db);

                timeRecord.append(",execute start:" + elapsedMillis(start));
                db.beginTransaction();
                int executeResult = dbCommand.getOperation().execute(new DatabaseWrapper(db));
                // Commits only when the result is exactly 1, a stricter test than the nonzero test
                // of the batch path; the result is returned either way.
                if (executeResult == 1) {
                    db.setTransactionSuccessful();
                }
                logTiming(timeRecord.append(",execute end:" + elapsedMillis(start)).toString(), "executeDbCommandSingleOper", elapsedMillis(start), queueTime, inForeground);
                return executeResult;
            } finally {
                db.endTransaction();
            }
        }

        // Runs the create statements one by one, outside any transaction, for each operation whose
        // table is needed and missing.
        private void createMissingTables(List<IPCDbCommandOperation> dbCommands, SQLiteDatabase db) {
            for (int pos = 0, size = dbCommands.size(); pos < size; pos++) {
                AbstractDbCommandOperation<?> dbCommand = dbCommands.get(pos).getOperation();
                if (needsTableCreation(dbCommand, db)) {
                    logger.info("create table sql = " + dbCommand.getCreateTableSql());
                    db.execSQL(dbCommand.getCreateTableSql());
                    createTableStatements(dbCommand, db);
                }
            }
        }

        private boolean needsTableCreation(AbstractDbCommandOperation<?> dbCommand, SQLiteDatabase db) {
            // Only operation types 1 and 2 can trigger table creation; the table must also be
            // absent from sqlite_master.
            return (dbCommand.getOperationType() == 1 || dbCommand.getOperationType() == 2)
                    && !tableExists(db, dbCommand.getTableName());
        }

        // Runs the follow-up statements some tables need right after being created on demand.
        private void createTableStatements(AbstractDbCommandOperation<?> dbCommand, SQLiteDatabase db) {
            logger.info("tableName = " + dbCommand.getTableName() + "; prefix  = chat_group_message_");
            // Per-group message tables are matched by prefix, and the other two kinds by their
            // exact name; each kind runs three extra statements.
            if (dbCommand.getTableName().startsWith("chat_group_message_")) {
                db.execSQL(ChatGroupMessageTable.getInstance().firstExtraSql(dbCommand.getTableName()));
                db.execSQL(ChatGroupMessageTable.getInstance().secondExtraSql(dbCommand.getTableName()));
                db.execSQL(ChatGroupMessageTable.getInstance().thirdExtraSql(dbCommand.getTableName()));
            } else if (dbCommand.getTableName().equals(IndexedTable.getInstance().getTableName())) {
                db.execSQL(IndexedTable.getInstance().firstExtraSql());
                db.execSQL(IndexedTable.getInstance().secondExtraSql());
                db.execSQL(IndexedTable.getInstance().thirdExtraSql());
            } else if (dbCommand.getTableName().equals(AnonymousRelationshipTable.getInstance().getTableName())) {
                db.execSQL(AnonymousRelationshipTable.getInstance().firstExtraSql());
                db.execSQL(AnonymousRelationshipTable.getInstance().secondExtraSql());
                db.execSQL(AnonymousRelationshipTable.getInstance().thirdExtraSql());
            }
        }

        // Called from inside the worker task; the callback passed to close wakes the binder thread
        // waiting in waitForClose.
        private void closeDatabaseSync() {
            logger.info("closeDBSync start ");
            dbManager.close(() -> onCloseNotify());
        }

        private void onCloseNotify() {
            notifyCloseWaiter();
        }

        private void notifyCloseWaiter() {
            logger.info("closeDBSync notify");
            // Signals only when a waiter has said it is waiting; the flag is cleared in both
            // cases.
            if (closeWaiting) {
                synchronized (closeLock) {
                    closeLock.notify();
                }
            }
            closeWaiting = false;
        }

        // Example: the first rejected call at t=0 while the worker is stopped records the time, a
        // call at 4 s only logs the difference, and a call at 12 s restarts the worker and clears
        // both firstStopTime and destroyed. When dbManager is not stopped, nothing changes.
        private void checkRestart() {
            if (dbManager != null && dbManager.isStopped()) {
                if (firstStopTime == 0) {
                    logger.info("checkNeedRestart firstStop ");
                    firstStopTime = System.currentTimeMillis();
                } else {
                    long nowDiff = System.currentTimeMillis() - firstStopTime;
                    if (nowDiff > 10 * 1000) {
                        logger.info("checkNeedRestart startWork");
                        StatReporter.reportDbEvent("checkNeedRestart ", "startWork", -9, "", openCursorCount.get());
                        dbManager.startWork();
                        firstStopTime = 0;
                        destroyed = false;
                    } else {
                        logger.info("checkNeedRestart diff " + nowDiff);
                    }
                }
            } else {
                logger.info("checkNeedRestart unNeed  check");
            }
        }
    };

    /**
     * Milliseconds since the given start, cast to int; this holds for spans under about 24 days.
     */
    private static int elapsedMillis(long thisStartMillis) {
        return (int) (System.currentTimeMillis() - thisStartMillis);
    }


    /**
     * Stops the service and unregisters it from DownloadDao, undoing the register in
     * registerKillReceiver; exceptions are logged and dropped.
     */
    private void restartService() {
        logger.info("doRestTask stopSelf");

        logger.info("killSelfProcess");
        try {
            DaoBnService.this.stopSelf();
            StatReporter.logEvent("DaoBnService doRestTask start");
            DownloadDao.getInstance().unregister(DaoBnService.class.getCanonicalName());
        } catch (Exception e) {
            logger.error(Logger.stackTraceOf(e));
        }
    }

    /**
     * sql holds a table name or a label, not necessarily SQL text. Every call logs, and only past
     * 4000 ms is the call reported to both reporters, with run time = total minus queue. Example:
     * called at 0, started at 1500 and done at 5000 gives execTime 5000, queueTime 1500 and run
     * time 3500.
     */
    private static void reportSlowQuery(String header, String sql, int execTime, int queueTime, String detailSql,
                                        boolean inForeground) {
        try {
            String tag = header + ",tableName=" + sql + ",thread=" + Thread.currentThread().getName();
            logger.info(tag + ", startAtAppOnForeground=" + inForeground);

            final int SQL_CAN_GOT_TIME_WARNING = 4000;
            if (execTime > SQL_CAN_GOT_TIME_WARNING) {
                StatReporter.reportSlowSql(tag, sql, execTime, queueTime, execTime - queueTime, detailSql, inForeground);
                StatReporter4.reportSlowSql(tag, sql, execTime, queueTime, execTime - queueTime, detailSql, inForeground);
            }
        } catch (Exception e) {
            logger.error(Logger.stackTraceOf(e));
        }
        // Timing is also recorded when this service runs outside the main process.
        if (!VVApplication.getApplicationLike().isMainProcess()) {
            TimingCollector.record(header, sql, execTime, queueTime);
        }
    }

    private static void logTiming(String header, String sql, int execTime, int queueTime, boolean inForeground) {
        // Same as reportSlowQuery but with no detail SQL.
        reportSlowQuery(header, sql, execTime, queueTime, "", inForeground);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Broadcasts a register action for this process before returning the binder.
        ProcessKillManagement.sendBroadcastAction(DaoBnService.this, NotificationSwitch.PROCESS_NAME, "com.mvbox.register.process");

        logger.info("onBind ");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resets all per-instance state so a recreated service starts with an empty cache and a
        // new worker, tracker and receiver.
        destroyed = false;
        tableCache = new ConcurrentHashMap<>();
        operationTracker = new CareGroupTable();
        dbManager = new HandlerCallback(operationTracker, openCursorCount);
        registerKillReceiver();

        logger.info("ServiceDeathManagement DaoBnService onCreate " + dbManager + "," + Process.myPid());
        StatReporter.reportDbEvent("onCreate", "", 0, "DaoBnService onCreate " + dbManager + "," + Process.myPid(), openCursorCount.get());
    }

    @Override
    public void onDestroy() {
        // destroyed is set before closing, so calls arriving during shutdown stop waiting on new
        // tasks.
        destroyed = true;
        if (dbManager != null) {
            // Closes with no callback, so nothing is notified or restarted from this path.
            dbManager.close(null);
        }
        tableCache.clear();
        logger.info("ServiceDeathManagement DaoBnService onDestroy " + dbManager + "," + Process.myPid());
        StatReporter.reportDbEvent("onDestroy", "", 0, "DaoBnService onDestroy " + dbManager + "," + Process.myPid(), openCursorCount.get());

        // Unregisters the kill receiver registered in onCreate and drops the reference.
        unregisterReceiver(receiver);
        receiver = null;

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default start behaviour of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Gives in-process code the same binder that onBind returns.
     */
    public DataBaseOpera getBinder() {
        return binder;
    }

    /**
     * Passed to dbManager.close; this service uses it to wake a close waiter or to restart itself.
     */
    public interface CloseCallback {
        void onClose();
    }

    /**
     * Listens for the kill action and registers this service with DownloadDao; restartService
     * unregisters it.
     */
    private void registerKillReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mvbox.tobe.kill.process");
        receiver = new DaoProcessToBeKilledBroadReceiver();
        AnalyticsUtils.registerReceiver(this, receiver, filter);
        DownloadDao.getInstance().register(DaoBnService.class.getCanonicalName());
    }

    /**
     * Sends a SQL error to both reporters; a reporter failure is logged and not rethrown.
     */
    private void reportError(String tag, String where, String errorMsg) {
        try {
            StatReporter4.reportSqlError(tag, where, errorMsg);
            StatReporter.reportSqlError(tag, where, errorMsg);
        } catch (Exception e) {
            DaoBnService.logger.error(Logger.stackTraceOf(e));
        }

    }

    /**
     * Reacts to kill broadcasts aimed at this service's process by closing the database and then
     * stopping the service.
     */
    public class DaoProcessToBeKilledBroadReceiver extends ProcessToBeKilledBroadReceiver {
        @Override
        public void onProcessKill() {
            StatReporter.logEvent("DaoBnService doRestTask start");
            if (dbManager != null) {
                // restartService runs from the close callback, so the service stops only after the
                // worker has closed.
                dbManager.close(new CloseCallback() {
                    @Override
                    public void onClose() {
                        restartService();
                    }
                });
            } else {
                // With no worker there is nothing to close, so the service stops at once.
                restartService();
            }
        }

        @Override
        public String getTargetProcessName() {
            // Names the process this receiver acts for, the same name onBind broadcasts.
            return NotificationSwitch.PROCESS_NAME;
        }
    }
}
