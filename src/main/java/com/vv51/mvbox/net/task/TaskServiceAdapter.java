/*
 * Declares a local, non-throwing counterpart to the TaskPipe binder operations. On top of the
 * ServiceLifecycle2 hooks, it adds methods to create, start, stop, query, delete and release
 * upload and download tasks, plus file checks, configuration and log controls. None of its methods
 * declares RemoteException, and releaseUpload, releaseDownload, check and resetChildSwitch return
 * a result where TaskService's binder methods return void.
 */
package com.vv51.mvbox.net.task;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

public interface TaskServiceAdapter extends ServiceLifecycle2 {


    @Override
    void setContext(Context context);

    @Override
    void onSave();
    @Override
    void onCreate();
    @Override
    void onDestory();

    int initUpload();

    int initDownload();

    int createUpload(IPCCreateTaskParam param, IPCTaskInfo info);

    int createDownload(IPCCreateTaskParam param, IPCTaskInfo info);

    int stopUpload(int taskKey);

    int stopDownload(int taskKey);

    int startUpload(int taskKey, IPCTaskBreakParam breakParam);

    int startDownload(int taskKey);

    int queryUpload(IPCTaskInfo task);

    int queryDownload(IPCTaskInfo task);

    int releaseUpload();

    int releaseDownload();

    void notifyHttpdnsReResovle();

    void setConfData(String key, String data);

    void setLogLevelUpload();

    void setLogLevelDownload();

    boolean check();

    void flushLog();

    boolean isFileExistUpload(String fileName, String saveName);

    int deleteFileUpload(String fileName, String saveName);

    int deleteUpload(int taskKey);

    boolean isFileExistDownload(String fileName, String saveName);

    int deleteFileDownload(String fileName, String saveName);

    int deleteDownload(int taskKey);

    boolean resetChildSwitch();

}
