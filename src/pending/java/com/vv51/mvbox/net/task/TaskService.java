package com.vv51.mvbox.net.task;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import handlers.HandlerCallback;

import com.mvbox.xlog.Log;
import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.conf.ConfDataChannel;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.service.transfer.entities.upload.BreakUploadParams;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.vvsp.DownloadDao;
import com.vv51.mvbox.util.vvsp.KRoomVideoPlayedTable;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.vvspdb.VSpDBRW;
import com.vv51.mvbox.vvbase.SystemInformation;

import tasks.AlbumCompileContract;
import tasks.AlbumListAdapter;
import tasks.TaskManager;
import tasks.TaskRequest;

import logging.Logger;

import logs.LogManager;

/**
 * Hosts the TaskPipe binder in its own process. On destroy the process kills itself.
 */
public class TaskService extends Service {

    private Logger logger = Logger.getLogger(getClass().getName());
    // what == 0: schedule the kill, what == 1: kill this process
    private final Handler  killHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The kill takes two steps. Message 0 posts message 1 with a 500 ms delay, so the
            // process ends half a second after onDestroy returns rather than inside it.
            switch (msg.what){
                case 0:
                    killHandler.sendEmptyMessageDelayed(1, 500);
                    break;

                case 1:
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
            }
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is restarted after the system kills it. The restart intent may be null,
        // which does no harm because the intent is ignored.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder and so shares one TaskManager.
        return taskBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.info("onCreate");
        try {
            // A direct in-process call. It is declared with RemoteException only because it
            // belongs to the Stub.
            taskBinder.onCreate();
        } catch (RemoteException e) {
            logger.error(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs before the kill is scheduled, because the process ends without any further
        // callbacks.
        HandlerCallback.getInstance().release();
        com.mvbox.xlog.Log.appenderClose();
        if(null != killHandler){
            killHandler.sendEmptyMessage(0);
        }
    }

    /**
     * One manager backs both the upload and the download methods. The upload and download variants
     * of start, stop, query and delete behave identically.
     */
    private  TaskManager taskManager = new AlbumCompileContract();

    private TaskPipe.Stub taskBinder = new TaskPipe.Stub() {
        @Override
        public void initUpload() throws RemoteException {
        }

        @Override
        public void initDownload() throws RemoteException {
            // initUpload does nothing, so this is the only call that initializes the shared
            // manager.
            taskManager.init();
        }

        @Override
        public int createUpload(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException {
            AlbumListAdapter mo = new AlbumListAdapter();
            int ret = taskManager.create(toTaskRequest(param), mo);
            // The task details are copied into info whatever create returned.
            fillTaskInfo(mo, info);
            return ret;
        }

        @Override
        public int createDownload(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException {
            AlbumListAdapter mo = new AlbumListAdapter();
            int ret = taskManager.create(toTaskRequest(param), mo);
            fillTaskInfo(mo, info);
            return ret;
        }

        @Override
        public int stopUpload(int taskKey) throws RemoteException {
            return taskManager.stop(taskKey);
        }

        @Override
        public int startUpload(int taskKey, IPCTaskBreakParam ipcTaskBreakParam) throws RemoteException {
            // With a null break param, the task keeps the break params it already has. Otherwise
            // they are replaced before the start.
            if(ipcTaskBreakParam != null){
                BreakUploadParams params = toBreakUploadParams(ipcTaskBreakParam);
                taskManager.setBreakParams(taskKey, params);
            }
            return taskManager.start(taskKey);
        }

        @Override
        public int stopDownload(int taskKey) throws RemoteException {
            return taskManager.stop(taskKey);
        }

        @Override
        public int startDownload(int taskKey) throws RemoteException {
            return taskManager.start(taskKey);
        }

        @Override
        public int queryUpload(IPCTaskInfo info) throws RemoteException {
            AlbumListAdapter mo = new AlbumListAdapter();
            int ret = taskManager.query(info.getTaskKey(),mo);
            fillTaskInfo(mo, info);
            // Upload queries overwrite the totalSize set by fillTaskInfo with the upload total.
            info.setTotalSize(mo.getUploadTotalSize());
            info.setCompletedSize(mo.getCompletedSize());
            return ret;
        }

        @Override
        public int queryDownload(IPCTaskInfo info) throws RemoteException {
            AlbumListAdapter mo = new AlbumListAdapter();
            int ret = taskManager.query(info.getTaskKey(),mo);
            fillTaskInfo(mo, info);
            return ret;
        }

        @Override
        public void releaseDownload() throws RemoteException {
            // releaseUpload does nothing, so this releases the manager for uploads as well.
            taskManager.release();
        }

        @Override
        public void releaseUpload() throws RemoteException {
        }

        @Override
        public void notifyHttpdnsReResovle() throws RemoteException {}

        @Override
        public void setConfData(String key, String value) throws RemoteException{
            logger.info("setConfData");
            // Only the "ab_test_data" key has an effect; other keys are just logged. A null key
            // throws a NullPointerException.
            if (key.equals("ab_test_data")) {
                applyTags(value);
            }
        }

        @Override
        public void getConfData(ConfDataChannel confDataChannel) throws RemoteException {
            logger.info("getConfData ");
            // Any failure reading from the channel is logged and swallowed, leaving the current
            // tags in place.
            try {
                logger.info("taskService getConfData ab_test_data = " + confDataChannel.getValue("ab_test_data"));
                applyTags(confDataChannel.getValue("ab_test_data"));
            } catch (Exception e) {
                logger.errorWithMessage(e, "ab_test_data");
            }
        }

        @Override
        public void setLogLevelUpload() throws RemoteException {
        }

        @Override
        public void setLogLevelDownload() throws RemoteException {
        }

        @Override
        public void check() throws RemoteException {
            LogManager.getInstance().check();
        }

        @Override
        public boolean isFileExistUpload(String fileName, String saveName) throws RemoteException {
            return taskManager.isFileExist(fileName, saveName);
        }

        @Override
        public int deleteFileUpload(String fileName, String saveName) throws RemoteException {
            return taskManager.deleteFile(fileName, saveName);
        }

        @Override
        public int deleteUpload(int taskKey) throws RemoteException {
            return taskManager.delete(taskKey);
        }

        @Override
        public boolean isFileExistDownload(String fileName, String saveName) throws RemoteException {
            return taskManager.isFileExist(fileName, saveName);
        }

        @Override
        public int deleteFileDownload(String fileName, String saveName) throws RemoteException {
            return taskManager.deleteFile(fileName, saveName);
        }

        @Override
        public int deleteDownload(int taskKey) throws RemoteException {
            return taskManager.delete(taskKey);
        }

        @Override
        public void setUserMessage(IPCUserMessageInfo ipcUserInfo) {
            logger.info("ipcUserInfo userID = " + ipcUserInfo.getUserId());
            // Pushes the caller's user and device info into NetManager. This also runs on every
            // create through toTaskRequest. A null ipcUserInfo throws.
            NetManager.getInstance().j0(ipcUserInfo.l());
            NetManager.getInstance().h0(ipcUserInfo.n());
            NetManager.getInstance().X(ipcUserInfo.m(), ipcUserInfo.getUserId());
            NetManager.getInstance().i0(ipcUserInfo.i());
            NetManager.getInstance().d0(ipcUserInfo.b());
            NetManager.getInstance().e0(ipcUserInfo.e());
            NetManager.getInstance().setOsVersion(SystemInformation.getOSVersion());
            NetManager.getInstance().setMobileModel(SystemInformation.getMobileModel());
            StatReporter.setUserId(ipcUserInfo.getUserId());
        }

        @Override
        public void flushLog() throws RemoteException {
            Log.appenderFlush();
        }

        @Override
        public void resetChildSwitch() throws RemoteException {
            LogManager.getInstance().resetChildSwitch();
        }

        @Override
        public void initSpCore(DownloadDao downloadDao) throws RemoteException {
            try {
                // The main core type wraps the passed DownloadDao. Any other type uses this
                // process's own VSpDBRW store. Failures are only logged.
                if (downloadDao.getCoreType() == VVSharedPreferencesManager.CoreType.MainCore.ordinal()) {
                    KRoomVideoPlayedTable kroomSharedPreferences = new KRoomVideoPlayedTable(downloadDao);
                    VVSharedPreferencesManager.init(kroomSharedPreferences);
                } else {
                    VVSharedPreferencesManager.init(VSpDBRW.getInstance(getApplicationContext()));
                }
            } catch (Exception e) {
                logger.error(e);
            }
        }

        @Override
        public void onCreate() throws RemoteException {
            MediaTools.getInstance(TaskService.this);
            HandlerCallback.getInstance().init(TaskService.this);
            StatReporter.init(getApplicationContext(), TaskService.class.getName());
        }

        // Copies every field, taskKey included, so a create reports the new task's key through
        // info.
        private void fillTaskInfo(AlbumListAdapter mo, IPCTaskInfo info) {
            info.setProgress(mo.getProgress());
            info.setTotalSize(mo.getTotalSize());
            info.setCompletedSize(mo.getCompletedSize());
            info.setTaskState(mo.getTaskState());
            info.setTaskKey(mo.getTaskKey());
            info.setFileName(mo.getFileName());
            info.setSavePath(mo.getSavePath());
            info.setUrl(mo.getUrl());
            info.setErrorCode(mo.getErrorCode());
            info.setExtra(mo.getExtra());
            info.setFileHash(mo.getFileHash());
            info.setUserName(mo.getUserName());
            info.setRemark(mo.getRemark());
            info.setCoverUrl(mo.getCoverUrl());
        }

        private TaskRequest toTaskRequest(IPCCreateTaskParam param) {
            TaskRequest request = new TaskRequest();
            request.o(param.e());
            request.setFilePath(param.getFilePath());
            request.t(param.i());
            request.x(param.g());
            request.v(param.m());
            request.w(param.n());
            request.u(param.l());
            request.p(param.f());
            // getBreakParam must not be null, because toBreakUploadParams dereferences it
            // unconditionally, even for downloads.
            request.setBreakUploadParams(toBreakUploadParams(param.getBreakParam()));
            request.n(param.b());

            // Creating a task also refreshes the user info held by NetManager.
            setUserMessage(param.getUserMessage());
            return request;
        }

        // Field-by-field copy from the IPC form into the manager's form. param must not be null.
        private BreakUploadParams toBreakUploadParams (IPCTaskBreakParam param){
            logger.infoFormat("initBreakpointParam userID=%s, hashcode=%s, sessionId=%s", param.getUserId(), param.getHashcode(), param.getSessionId());
            BreakUploadParams params = new BreakUploadParams();
            params.setHashcode(param.getHashcode());
            params.setUserId(param.getUserId());
            params.U0(param.D());
            params.W0(param.F());
            params.Q0(param.z());
            params.s1(param.a0());
            params.i1(param.Q());
            params.G1(param.n0());
            params.P0(param.u());
            params.setTaskUuid(param.getTaskUuid());
            params.setSessionId(param.getSessionId());
            params.X0(param.G());
            params.A0(param.f());
            params.H1(param.o0());
            params.z0(param.e());
            params.p1(param.X());
            params.o1(param.W());
            params.m1(param.U());
            params.n1(param.V());
            params.D1(param.l0());
            params.R0(param.A());
            params.L0(param.q());
            params.q1(param.Y());
            params.K1(param.r0());
            params.k1(param.S());
            params.t1(param.b0());
            params.I1(param.p0());
            params.J1(param.q0());
            params.Z0(param.I());
            params.e1(param.N());
            params.M0(param.r());
            params.d1(param.M());
            params.c1(param.L());
            params.N0(param.s());
            params.O0(param.t());
            params.f1(param.O());
            params.g1(param.P());
            params.I0(param.n());
            params.x1(param.f0());
            params.y1(param.g0());
            params.K0(param.p());
            params.B0(param.g());
            params.y0(param.b());
            params.D0(param.h());
            params.F0(param.k());
            params.C1(param.k0());
            params.l1(param.T());
            params.V0(param.E());
            params.S0(param.B());
            params.E0(param.i());
            params.Y0(param.H());
            params.u1(param.c0());
            params.G0(param.l());
            params.H0(param.m());
            params.a1(param.J());
            params.v1(param.d0());
            params.w1(param.e0());
            params.b1(param.K());
            params.z1(param.h0());
            params.A1(param.i0());
            params.J0(param.o());
            params.B1(param.j0());
            return params;
        }

        private void applyTags(String data) {
            logger.info("setTagsString tagsString = "+data);
            // A null or empty string is ignored, so the previously set tags stay in effect.
            if (StringUtils.isEmpty(data)) {
                return;
            }
            NetManager.getInstance().setTagsString(data);
        }
    };
}
