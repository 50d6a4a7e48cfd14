/*
 * Declares the binder interface for the social database: table inserts, deletes, updates, queries
 * and raw SQL, plus batches of command operations. Rows travel as IPCContentValues so they can be
 * parcelled. Stub only joins a service to callers that hold its own object; asInterface never
 * builds a proxy for a remote binder.
 */
package com.vv51.mvbox.db2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vv51.mvbox.db2.command.IPCDbCommandOperation;

import java.util.List;

/**
 * The database calls that DaoBnService serves over its binder and DaoBpServer makes. The last int
 * of each call is the caller's wait limit in milliseconds (0: none). The service and its callers
 * run in one process, so Stub.asInterface hands back the service's own Stub.
 */
public interface DataBaseOpera extends IInterface {

    int insert(String tableName, IPCContentValues values, int timeoutMills) throws RemoteException;

    int delete(String tableName, String whereClause, String[] whereArgs, int timeoutMills) throws RemoteException;

    int update(String tableName, IPCContentValues values, String whereClause, String[] whereArgs, int timeoutMills) throws RemoteException;

    List<IPCContentValues> select(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, int timeoutMills) throws RemoteException;

    /**
     * Takes an int start and a mode in place of select's limit string.
     */
    List<IPCContentValues> selectWithFunc(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, int limitStart, int mode, int timeoutMills) throws RemoteException;

    List<IPCContentValues> rawQuery(String sql, String[] selectionArgs, int timeoutMills) throws RemoteException;

    int selectCount(String tableName, String[] columns, String selection, String[] selectionArgs, int timeoutMills) throws RemoteException;

    boolean execSQL(String sql, int timeoutMills) throws RemoteException;

    boolean isTableCreate(String tableName, int timeoutMills) throws RemoteException;

    int checkTableValidity(String tableName, int timeoutMills) throws RemoteException;

    List<String> queryTableColumns(String tableName, int timeoutMills) throws RemoteException;

    /**
     * The command methods and query take no wait-limit argument of their own.
     */
    int executeDbCommandSingleOper(IPCDbCommandOperation dbCommand) throws RemoteException;

    int executeDbCommand(List<IPCDbCommandOperation> dbCommands) throws RemoteException;

    int insertArray(String tableName, List<IPCContentValues> values, int timeoutMills) throws RemoteException;

    List<IPCContentValues> query(IPCDbCommandOperation command) throws RemoteException;

    abstract class Stub extends Binder implements DataBaseOpera {

        private static final String DESCRIPTOR = "com.vv51.mvbox.db2.DataBaseOpera";

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it in
            // asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static DataBaseOpera asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface here, so this gives null
            // instead of a proxy; null input also gives null.
            return local instanceof DataBaseOpera ? (DataBaseOpera) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it is its own binder.
            return this;
        }
    }
}
