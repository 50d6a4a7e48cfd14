/*
 * Forwards every DataBaseOpera call, argument for argument, to the binder of a DaoBnService that
 * it creates itself, and hands back that call's result or exception. Each LocalDataBaseOpera makes
 * its own DaoBnService object, so two of them do not share one. Wait limits are passed through
 * unchanged, and no method adds checks, retries or logging of its own.
 */
package com.vv51.mvbox.db2;

import android.os.IBinder;
import android.os.RemoteException;

import com.vv51.mvbox.db2.command.IPCDbCommandOperation;

import java.util.List;

/**
 * The database calls served in the caller's own process (DaoBpServer.init(false)): a DaoBnService
 * of its own, used without binding, runs them.
 */
public class LocalDataBaseOpera implements DataBaseOpera {

    /**
     * The service object is built when this instance is, and it is used only through what
     * getBinder returns.
     */
    private final DataBaseOpera opera = new DaoBnService().getBinder();

    @Override
    public int insert(String tableName, IPCContentValues values, int timeoutMills) throws RemoteException {
        // A RemoteException thrown by the service's binder passes straight to the caller.
        return opera.insert(tableName, values, timeoutMills);
    }

    @Override
    public int delete(String tableName, String whereClause, String[] whereArgs, int timeoutMills) throws RemoteException {
        return opera.delete(tableName, whereClause, whereArgs, timeoutMills);
    }

    @Override
    public int update(String tableName, IPCContentValues values, String whereClause, String[] whereArgs, int timeoutMills) throws RemoteException {
        return opera.update(tableName, values, whereClause, whereArgs, timeoutMills);
    }

    @Override
    public List<IPCContentValues> select(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, int timeoutMills) throws RemoteException {
        // The limit string is handed over as given, with no parsing here.
        return opera.select(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit, timeoutMills);
    }

    @Override
    public List<IPCContentValues> selectWithFunc(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, int limitStart, int mode, int timeoutMills) throws RemoteException {
        // limitStart and mode pass through untouched; what they select is decided by the service.
        return opera.selectWithFunc(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limitStart, mode, timeoutMills);
    }

    @Override
    public List<IPCContentValues> rawQuery(String sql, String[] selectionArgs, int timeoutMills) throws RemoteException {
        // The SQL text and its arguments reach the service exactly as the caller wrote them.
        return opera.rawQuery(sql, selectionArgs, timeoutMills);
    }

    @Override
    public int selectCount(String tableName, String[] columns, String selection, String[] selectionArgs, int timeoutMills) throws RemoteException {
        return opera.selectCount(tableName, columns, selection, selectionArgs, timeoutMills);
    }

    @Override
    public boolean execSQL(String sql, int timeoutMills) throws RemoteException {
        return opera.execSQL(sql, timeoutMills);
    }

    @Override
    public boolean isTableCreate(String tableName, int timeoutMills) throws RemoteException {
        return opera.isTableCreate(tableName, timeoutMills);
    }

    @Override
    public int checkTableValidity(String tableName, int timeoutMills) throws RemoteException {
        return opera.checkTableValidity(tableName, timeoutMills);
    }

    @Override
    public List<String> queryTableColumns(String tableName, int timeoutMills) throws RemoteException {
        return opera.queryTableColumns(tableName, timeoutMills);
    }

    @Override
    public int executeDbCommandSingleOper(IPCDbCommandOperation dbCommand) throws RemoteException {
        // Single commands and batches are forwarded alike; the result int is the service's.
        return opera.executeDbCommandSingleOper(dbCommand);
    }

    @Override
    public int executeDbCommand(List<IPCDbCommandOperation> dbCommands) throws RemoteException {
        return opera.executeDbCommand(dbCommands);
    }

    @Override
    public int insertArray(String tableName, List<IPCContentValues> values, int timeoutMills) throws RemoteException {
        // The list is forwarded whole, so batching of its rows is left to the service.
        return opera.insertArray(tableName, values, timeoutMills);
    }

    @Override
    public List<IPCContentValues> query(IPCDbCommandOperation command) throws RemoteException {
        // query returns the service's list of rows unchanged.
        return opera.query(command);
    }

    @Override
    public IBinder asBinder() {
        // Hands back the service's binder, not a binder of this wrapper.
        return opera.asBinder();
    }
}
