/*
 * Declares the task service's calls, mostly in mirrored download/upload pairs (init, create,
 * start, stop, delete, query, file checks, release, log level), plus config, user and logging
 * calls, and each one may throw RemoteException. Stub registers itself under a fixed descriptor
 * string so that asInterface can find it again through the binder's local-interface lookup.
 */
package com.vv51.mvbox.net.task;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vv51.mvbox.conf.ConfDataChannel;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.util.vvsp.VVSpCore;

import java.util.Map;

/**
 * The task service's binder interface: TaskService serves it, TaskServiceAdapterImpl calls it.
 * Stub answers callers in the service's own process; the parcel form for another process is not
 * in the tree, so asInterface gives null there (the adapter then answers as unbound).
 */
public interface TaskPipe extends IInterface {

    void initDownload() throws RemoteException;

    void initUpload() throws RemoteException;

    void setPrefs(VVSpCore prefs) throws RemoteException;

    void check() throws RemoteException;

    /**
     * The create, delete, start, stop and query calls return an int whose meaning is set by the
     * serving side, and each download form has a matching upload form.
     */
    int createDownload(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException;

    int createUpload(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException;

    int deleteDownload(int taskKey) throws RemoteException;

    int deleteUpload(int taskKey) throws RemoteException;

    int deleteFileDownload(String fileName, String saveName) throws RemoteException;

    int deleteFileUpload(String fileName, String saveName) throws RemoteException;

    boolean isFileExistDownload(String fileName, String saveName) throws RemoteException;

    boolean isFileExistUpload(String fileName, String saveName) throws RemoteException;

    void flushLog() throws RemoteException;

    /** TaskService takes no headers: its requests use the task process's own NetManager. */
    default void setOkHttpHeader(Map<String, String> headers) throws RemoteException {
    }

    void setConfDataChannel(ConfDataChannel channel) throws RemoteException;

    void setConfData(String key, String value) throws RemoteException;

    void notifyHttpdnsReResovle() throws RemoteException;

    void releaseDownload() throws RemoteException;

    void releaseUpload() throws RemoteException;

    int queryDownload(IPCTaskInfo info) throws RemoteException;

    int queryUpload(IPCTaskInfo info) throws RemoteException;

    void resetChildSwitch() throws RemoteException;

    void setLogLevelDownload() throws RemoteException;

    void setLogLevelUpload() throws RemoteException;

    int startDownload(int taskKey) throws RemoteException;

    int startUpload(int taskKey, IPCTaskBreakParam param) throws RemoteException;

    int stopDownload(int taskKey) throws RemoteException;

    int stopUpload(int taskKey) throws RemoteException;

    void setUserMessage(IPCUserMessageInfo info) throws RemoteException;

    void onCreate() throws RemoteException;

    /**
     * Stub is itself the Binder, so a subclass only has to supply the TaskPipe methods.
     */
    abstract class Stub extends Binder implements TaskPipe {
        private static final String DESCRIPTOR = "com.vv51.mvbox.net.task.TaskPipe";

        public Stub() {
            // Attaching this object under DESCRIPTOR is what lets queryLocalInterface return it
            // later; without it asInterface would give null even inside the service's process.
            attachInterface(this, DESCRIPTOR);
        }

        public static TaskPipe asInterface(IBinder binder) {
            // An unbound or missing binder yields null rather than an exception.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The lookup returns the attached object only for the same descriptor, and anything
            // that is not a TaskPipe also maps to null.
            return local instanceof TaskPipe ? (TaskPipe) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is the binder, so it returns itself.
            return this;
        }
    }
}
