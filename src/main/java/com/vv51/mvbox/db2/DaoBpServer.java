/*
 * Singleton gateway for database operations run against a DataBaseOpera. That object is either a
 * remote binder from a bound DaoBnService (AIDL mode) or an in-process LocalDataBaseOpera. In AIDL
 * mode, init(boolean) starts the service through ServiceDeathManagement, and the binder arrives
 * later through init(IBinder, ServiceConnection), which marks the state as success and notifies
 * the registered DbStateObservers. Each operation first calls assertOperaIsNull, which detects a
 * missing or dead binder, resets the state and runs init again; it then forwards the call to the
 * current opera and passes the result to dueResult for logging and reporting. A
 * DeadObjectException triggers init again, and the select-style methods rethrow it so callers can
 * retry.
 */
package com.vv51.mvbox.db2;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.command.IPCDbCommandOperation;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import servicedeath.NotificationSwitch;
import servicedeath.ServiceDeathCallback;
import servicedeath.ServiceDeathManagement;

public class DaoBpServer implements ServiceLifecycle2, ServiceDeathCallback {
    private static final Logger logger = Logger.create(DaoBpServer.class);

    /**
     * serviceState moves idle → initing (restartService) → success (binder connected or local
     * opera created); closed-DB is set only by closeDataBase and stops assertOperaIsNull from
     * running init again.
     */
    private static final int SERVICE_STATE_IDLE = 0;
    private static final int SERVICE_STATE_INITING = 1;
    private static final int SERVICE_STATE_INIT_SUCCESS = 2;
    private static final int SERVICE_STATE_INIT_CLOSE_DB = 3;

    // 是否使用了多进程AIDL方式
    private volatile boolean mIsUseAidl;

    /**
     * The operation methods read this field without holding the lock; volatile makes them see the
     * latest assignment from init or assertOperaIsNull.
     */
    private volatile DataBaseOpera dataBaseOpera;
    private volatile ServiceConnection serviceConnection;
    // 避免持续调用启动方法
    private volatile long originalTime;
    /**
     * Set when a result of -9 is seen; it makes isBinderAvailable false until init(IBinder, ...)
     * clears it.
     */
    private volatile boolean isRemoteServiceDestroy;

    private volatile int serviceState = SERVICE_STATE_IDLE;
    /**
     * Observers are called in registration order each time a binder connects; one that returns
     * true from onInit is dropped after that pass.
     */
    private List<DbStateObserver> dbStateObservers = new ArrayList<>();

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, and class
     * initialization is thread-safe.
     */
    private static final class InstanceHolder {
        private static DaoBpServer INSTANCE = new DaoBpServer();
    }

    /**
     * 数据库服务状态接口
     * 服务连接后回调，返回true时移除该观察者
     */
    public interface DbStateObserver {
        boolean onInit();
    }

    private DaoBpServer() {

    }

    public static DaoBpServer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    /**
     * True only once a binder has connected or a local opera has been created; false while
     * connecting, after closeDataBase, or after a reset to idle.
     */
    public synchronized boolean isServerInit() {
        return serviceState == SERVICE_STATE_INIT_SUCCESS;
    }

    /**
     * Ignores null and an observer that is already registered, so no observer is notified twice
     * per pass.
     */
    public void addDBStateObserver(DbStateObserver observer) {
        if (observer != null && !dbStateObservers.contains(observer)) {
            dbStateObservers.add(observer);
        }
    }

    public void removeDBStateObserver(DbStateObserver observer) {
        if (observer != null) {
            dbStateObservers.remove(observer);
        }
    }

    /**
     * Removals are gathered in a separate list and applied after the loop, because removing from
     * dbStateObservers while iterating it would throw ConcurrentModificationException. An
     * exception from one observer is logged and does not stop the others.
     */
    private boolean notifyDbServerInit() {
        try {
            List<DbStateObserver> removeList = new ArrayList<>();
            for (DbStateObserver observer : dbStateObservers) {
                try {
                    if (observer.onInit()) {
                        removeList.add(observer);
                    }
                } catch (Exception e) {
                    logger.error(e.getStackTrace());
                }
            }
            if (!removeList.isEmpty()) {
                for (DbStateObserver observer : removeList) {
                    logger.info("notifyDbServerInit remove observer " + observer);
                    dbStateObservers.remove(observer);
                }
            }
        } catch (Exception e) {
            logger.error(e.getStackTrace());
        }
        return false;
    }

    @Override
    public synchronized boolean init(IBinder iBinder, ServiceConnection connect) {
        logger.info("init serviceConnection =" + connect);
        com.vv51.mvbox.stat.StatReporter.reportDbOperation("DBserviceOnInit", "", 1, "serviceConnection " + connect + "," + iBinder);
        isRemoteServiceDestroy = false;
        dataBaseOpera = DataBaseOpera.Stub.asInterface(iBinder);
        serviceConnection = connect;
        serviceState = SERVICE_STATE_INIT_SUCCESS;
        notifyDbServerInit();
        return true;
    }

    @Override
    public void unBind() {
        logger.info("unBind  serviceConnection = " + serviceConnection);
    }

    private ServiceDeathManagement serviceDeathManagement;

    /**
     * Example: an accepted call at t=5000 ms followed by a call at t=5600 gives 600 < 1000, so the
     * second returns true without starting anything. An accepted call sets the state to initing,
     * so init(true) returns false until the binder arrives through init(IBinder, ...).
     */
    @Override
    public synchronized boolean restartService() {
        long curTime = System.currentTimeMillis();
        if (curTime - originalTime < 1000) {
            return true;
        }

        originalTime = curTime;
        serviceState = SERVICE_STATE_INITING;
        serviceDeathManagement = new ServiceDeathManagement();
        String curProcessName = VVApplication.getApplicationLike().getCurrentProcessName();
        logger.info("CurProcessName is " + curProcessName);
        // The service is started under the main or sub process name, depending on which process
        // this code runs in.
        if (curProcessName != null && curProcessName.equals(NotificationSwitch.MAIN_PROCESS_NAME)) {
            serviceDeathManagement.setProcessName(NotificationSwitch.MAIN_PROCESS_NAME);
        } else {
            serviceDeathManagement.setProcessName(NotificationSwitch.SUB_PROCESS_NAME);
        }
        // 最多重启次数  + 1
        return serviceDeathManagement.startService(DaoBnService.class, 10, this);
    }

    @Override
    public void restartServiceFailed() {
        restartService();
    }

    @Override
    public void setContext(Context context) {
        init();
    }

    /**
     * 同步
     */
    public synchronized boolean init() {
        return init(true);
    }

    /**
     * In AIDL mode the connection completes asynchronously, so a true return only means a start
     * was requested; observers learn when the binder is ready. A LocalDataBaseOpera does not block
     * switching to AIDL. With isUseAidl false, a local opera replaces the current one and the
     * state becomes success at once.
     */
    public synchronized boolean init(boolean isUseAidl) {
        logger.info("init  useAidl = " + isUseAidl + "," + dataBaseOpera + "," + serviceState);
        mIsUseAidl = isUseAidl;
        try {
            if (com.vv51.mvbox.stat.StatReporter.isReportEnabled()) {
                com.vv51.mvbox.stat.StatReporter.reportDbOperation("init()", "", 0, "useAidl=" + isUseAidl + ",dataBaseOpera=" + dataBaseOpera + ",serviceState=" + serviceState);
            }
        } catch (Exception e) {
            logger.error(e.getStackTrace());
        }
        if (isUseAidl) {
            // 远程服务已连接或正在连接时不重复启动
            if (dataBaseOpera != null && !(dataBaseOpera instanceof LocalDataBaseOpera)
                    || serviceState == SERVICE_STATE_INITING) {
                return false;
            }
            return restartService();
        }

        try {
            dataBaseOpera = new LocalDataBaseOpera();
            serviceState = SERVICE_STATE_INIT_SUCCESS;
            return true;
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            com.vv51.mvbox.stat.StatReporter.reportException("DaoBpServer init()", android.util.Log.getStackTraceString(e));
        }

        return false;
    }

    private boolean isBinderAvailable() {
        return dataBaseOpera != null && dataBaseOpera.asBinder() != null && dataBaseOpera.asBinder().isBinderAlive() && !isRemoteServiceDestroy;
    }

    /**
     * The Exception is created only to capture the caller's stack trace for the log and the
     * report; it is never thrown.
     */
    private void logDbError(String action, String tableName, int result) {
        String runtime = android.util.Log.getStackTraceString(new Exception("execute sql error"));
        String trace = com.vv51.base.util.StringFormatUtil.format("DaoBpServer execute [%s] error ,result=[%d],tableName=[%s] ", action, result, tableName) + runtime;
        logger.error(trace);
        com.vv51.mvbox.stat.StatReporter.reportDbOperation(action, tableName, result, runtime);
    }

    /**
     * Negative results are errors. All except -2 are logged and reported. For -9 the flag is set
     * first, so under AIDL mode assertOperaIsNull finds the binder unavailable, clears the opera
     * and starts init.
     */
    private void dueResult(String ipcMethodName, String where, int result) {
        if (result < 0) {
            logger.error("dueResult result = " + result);
            if (result != -2) {
                logDbError(ipcMethodName, where, result);
            }

            // 远程数据库服务已销毁
            if (result == -9) {
                synchronized (this) {
                    logger.info("dueResult isRemoteServiceDestroy = true ");
                    isRemoteServiceDestroy = true;
                    assertOperaIsNull();
                }
            }
        }

    }

    /**
     * A null list is reported with the code -7; an empty list is not treated as an error.
     */
    private void dueResult(String ipcMethodName, String where, List<?> ipcContentValuesList) {
        if (ipcContentValuesList == null) {
            logDbError(ipcMethodName, where, -7);
        }
    }

    private void dueResult(String ipcMethodName, String where, boolean result) {
        if (!result) {
            logDbError(ipcMethodName, where, -7);
        }
    }

    /**
     * Reads the volatile field once into a local, so if another thread nulls it after
     * assertOperaIsNull passed, the caller gets a RemoteException instead of a
     * NullPointerException.
     */
    private DataBaseOpera requireOpera() throws RemoteException {
        DataBaseOpera opera = dataBaseOpera;
        if (opera == null) {
            throw new RemoteException("DataBaseOpera uninitialized");
        }
        return opera;
    }

    /**
     * 内部方法，调用前如果返回true则表明执行错误
     */
    private boolean assertOperaIsNull() {
        boolean error = false;
        boolean needInit = false;
        if (dataBaseOpera == null) {
            String trace = "execute sql but uninitialized , please init first " + android.util.Log.getStackTraceString(new Exception("DataBaseOpera uninitialized error")) + ",isRemoteServiceDestroy=" + isRemoteServiceDestroy;
            logger.error(trace);
            if (serviceState != SERVICE_STATE_INIT_CLOSE_DB) {
                serviceState = SERVICE_STATE_IDLE;
                needInit = true;
            }
            com.vv51.mvbox.stat.StatReporter.reportDbOperation("assertOperaIsNull", "", serviceState, trace);
            error = true;
        } else if (mIsUseAidl && !isBinderAvailable()) {
            String trace = "binder is died , need init first " + android.util.Log.getStackTraceString(new Exception("DataBaseOpera binder died error " + dataBaseOpera + ",isRemoteServiceDestroy=" + isRemoteServiceDestroy));
            logger.error(trace);
            com.vv51.mvbox.stat.StatReporter.reportDbOperation("assertOperaIsNull", "", serviceState, trace);
            synchronized (this) {
                if (!isBinderAvailable()) {
                    dataBaseOpera = null;
                    if (serviceState != SERVICE_STATE_INIT_CLOSE_DB) {
                        serviceState = SERVICE_STATE_IDLE;
                        needInit = true;
                    }
                    error = true;
                }
            }
        }

        if (needInit) {
            init(mIsUseAidl);
        }

        return error;
    }

    /**
     * Only a DeadObjectException starts init again; other RemoteExceptions return false and are
     * just logged by the caller. A true return lets the select methods rethrow.
     */
    private boolean dealDeadObjectException(Exception e) {
        if (e != null && e instanceof DeadObjectException) {
            init(mIsUseAidl);
            com.vv51.mvbox.stat.StatReporter.reportDbOperation("dealDeadObjectException()", "", 0, "useAidl=" + mIsUseAidl + ",dataBaseOpera=" + dataBaseOpera + ",serviceState=" + serviceState);
            logger.info("dealDeadObjectException fetch_count " + PlayControlCallback.fetchCount);
            return true;
        }

        return false;
    }

    /**
     * Closes only when the requested mode matches the current one; otherwise it returns false but
     * still logs and reports the call. On success the opera is cleared and the state becomes
     * closed-DB, so later operations return their error value without starting init again.
     */
    public synchronized boolean closeDataBase(int dbType, boolean isUseAidl) {
        if (assertOperaIsNull()) {
            return false;
        }

        try {
            boolean result = false;
            if (isUseAidl == mIsUseAidl) {
                result = dataBaseOpera.execSQL("sql_command_close_db", dbType);
                if (result) {
                    dataBaseOpera = null;
                    serviceState = SERVICE_STATE_INIT_CLOSE_DB;
                }
                dueResult("closeDataBase", "", result);
            }

            String trace = android.util.Log.getStackTraceString(new Exception("closeDataBase " + isUseAidl + "," + mIsUseAidl));
            logger.info("close DB " + trace);

            com.vv51.mvbox.stat.StatReporter.reportDbOperation("closeDataBase", "", result ? 1 : 0, trace);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }

        return false;
    }

    /**
     * SQL命令执行
     */
    public boolean execSQL(String sql, int dbType) {
        if (assertOperaIsNull()) {
            return false;
        }
        try {
            boolean result = requireOpera().execSQL(sql, dbType);
            dueResult("execSQL", sql, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return false;
    }

    /**
     * 批量执行SQL命令执行
     */
    public int executeDbCommand(List<IPCDbCommandOperation> elements) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().executeDbCommand(elements);
            dueResult("executeDbCommand", "", result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return -1;
    }

    /**
     * Single-command form of executeDbCommand, with the same return values.
     */
    public int executeDbCommandSingleOper(IPCDbCommandOperation element) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().executeDbCommandSingleOper(element);
            dueResult("executeDbCommandSingleOper", "", result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return -1;
    }

    /**
     * The table name is passed to dueResult, so an error report names the table.
     */
    public int checkTableValidity(String table, int dbType) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().checkTableValidity(table, dbType);
            dueResult("checkTableValidity", table, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return -1;
    }

    /**
     * A false result is reported as an error even when it only means the table does not exist.
     */
    public boolean isTableCreate(String table, int dbType) {
        if (assertOperaIsNull()) {
            return false;
        }
        try {
            boolean isExist = requireOpera().isTableCreate(table, dbType);
            dueResult("isTableCreate", table, isExist);
            return isExist;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }

        return false;
    }

    /**
     * A null list from the opera is reported; an empty list passes as success.
     */
    public List<String> queryTableColumns(String tableName, int dbType) {
        if (assertOperaIsNull()) {
            return null;
        }
        try {
            List<String> result = requireOpera().queryTableColumns(tableName, dbType);
            dueResult("queryTableColumns", tableName, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }

        return null;
    }

    /**
     * whereClause and whereArgs are forwarded unchanged.
     */
    public int delete(String tableName, String whereClause, String[] whereArgs, int dbType) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().delete(tableName, whereClause, whereArgs, dbType);
            dueResult("delete", tableName, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return -1;
    }

    /**
     * Single-row insert; the list overload below forwards to insertArray.
     */
    public int insert(String tableName, IPCContentValues ipcContentValues, int dbType) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().insert(tableName, ipcContentValues, dbType);
            dueResult("insert", tableName, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }

        return -1;
    }

    /**
     * All rows go in one insertArray call, with one int result.
     */
    public int insert(String tableName, List<IPCContentValues> ipcContentValueses, int dbType) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().insertArray(tableName, ipcContentValueses, dbType);
            dueResult("insertArray", tableName, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return -1;
    }

    /**
     * Forwards the values and the where clause unchanged; errors are reported under the table
     * name.
     */
    public int update(String tableName, IPCContentValues ipcContentValue, String whereClause, String[] whereArgs,  int dbType) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().update(tableName, ipcContentValue, whereClause, whereArgs, dbType);
            dueResult("update", tableName, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return -1;
    }

    /**
     * Unlike the other operations, a dead binder is rethrown as a new DeadObjectException after
     * init has been started, so the caller can retry; the original exception is not attached.
     */
    public List<IPCContentValues> select(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, int limit, int dbType) throws DeadObjectException {
        if (assertOperaIsNull()) {
            return null;
        }
        try {
            // limit <= 0 时不限制条数
            String strLimit = limit > 0 ? "" + limit : null;
            List<IPCContentValues> result = requireOpera().select(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, strLimit, dbType);
            dueResult("select_limit", tableName, result);
            return result;
        } catch (RemoteException e) {
            if (dealDeadObjectException(e)) {
                logger.info("select s needAgain ");
                throw new DeadObjectException();
            }
            logger.error(e.getStackTrace());
        }
        return null;
    }

    /**
     * Same as the int-limit overload, but the limit string is passed unchanged and errors are
     * reported under "select".
     */
    public List<IPCContentValues> select(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, int dbType) throws DeadObjectException {
        if (assertOperaIsNull()) {
            return null;
        }
        try {
            List<IPCContentValues> result = requireOpera().select(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit, dbType);
            dueResult("select", tableName, result);
            return result;
        } catch (RemoteException e) {
            if (dealDeadObjectException(e)) {
                logger.info("select i needAgain ");
                throw new DeadObjectException();
            }
            logger.error(e.getStackTrace());
        }
        return null;
    }

    /**
     * Errors are reported under the action "select", with "rawQuery" in place of a table name.
     */
    public List<IPCContentValues> rawQuery(String sql, String[] selectionArgs, int dbType) throws DeadObjectException {

        if (assertOperaIsNull()) {
            return null;
        }
        try {
            List<IPCContentValues> result = requireOpera().rawQuery(sql, selectionArgs, dbType);
            dueResult("select", "rawQuery", result);
            return result;
        } catch (RemoteException e) {
            if (dealDeadObjectException(e)) {
                logger.info("select i needAgain ");
                throw new DeadObjectException();
            }
            logger.error(e.getStackTrace());
        }
        return null;
    }

    /**
     * Here the limit stays an int and is forwarded unchanged, with no conversion of values ≤ 0;
     * isWithFunc is passed through to the opera.
     */
    public List<IPCContentValues> selectWithFunc(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, int limit, int isWithFunc, int dbType) throws DeadObjectException {
        if (assertOperaIsNull()) {
            return null;
        }


        try {
            List<IPCContentValues> result = requireOpera().selectWithFunc(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit, isWithFunc, dbType);
            dueResult("select", tableName, result);
            return result;
        } catch (RemoteException e) {
            if (dealDeadObjectException(e)) {
                logger.info("select i needAgain ");
                throw new DeadObjectException();
            }
            logger.error(e.getStackTrace());
        }

        return null;
    }

    /**
     * Returns the opera's count, -3 when no usable opera exists, or -1 after a RemoteException.
     */
    public int selectCount(String tableName, String[] columns, String selection, String[] selectionArgs, int dbType) {
        if (assertOperaIsNull()) {
            return -3;
        }
        try {
            int result = requireOpera().selectCount(tableName, columns, selection, selectionArgs, dbType);
            dueResult("selectCount", tableName, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return -1;

    }

    /**
     * The argument is appended verbatim after "DROP TABLE ", so it must be valid SQL text for that
     * statement.
     */
    public boolean dropTable(String tableNameList, int dbType) {
        if (assertOperaIsNull()) {
            return false;
        }
        try {
            boolean result = requireOpera().execSQL("DROP TABLE " + tableNameList, dbType);
            dueResult("dropTable", tableNameList, result);
            return result;
        } catch (RemoteException e) {
            dealDeadObjectException(e);
            logger.error(e.getStackTrace());
        }
        return false;
    }
}
