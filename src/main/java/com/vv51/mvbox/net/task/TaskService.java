/*
 * Runs as an Android bound service whose TaskPipe binder lets other processes drive upload and
 * download tasks. Each binder call maps IPC parameter objects onto one shared TaskManager, an
 * AlbumCompileContract, and copies the resulting AlbumListAdapter fields back into the caller's
 * IPCTaskInfo. Upload and download methods reach that same manager. The service's onCreate runs
 * the binder's onCreate to set up media tools, handler callbacks and stats before any request
 * arrives. Other calls push user identity, tag data and the preference store into process-wide
 * singletons, and onDestroy releases resources and then ends the whole process after a short
 * delay.
 */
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
import com.vv51.mvbox.util.vvsp.MainCoreAdapter;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.VVSpCore;
import com.vv51.mvbox.util.vvsp.vvspdb.VSpDBRW;
import com.vv51.mvbox.vvbase.SystemInformation;

import tasks.AlbumCompileContract;
import tasks.AlbumListAdapter;
import tasks.TaskManager;
import tasks.TaskRequest;

import logging.Logger;

import logfile.LogManager;

public class TaskService extends Service {

    private Logger logger = Logger.getLogger(getClass().getName());
    // what == 0: schedule the kill, what == 1: kill this process
    private final Handler  killHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // The kill is posted 500 ms later rather than run at once, so onDestroy
                    // returns first and messages already queued ahead of it on this thread get a
                    // chance to run.
                    killHandler.sendEmptyMessageDelayed(1, 500);
                    break;

                case 1:
                    // Ends every component in this process, not only this service.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
            }
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY, the system recreates the service after killing its process and may
        // call this method with a null intent; the intent is ignored here, so a null intent is
        // harmless.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, so all clients share one taskManager and its task
        // keys.
        return taskBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.info("onCreate");
        // The binder method declares RemoteException, so this direct local call must catch it; a
        // failure is only logged and the service keeps running.
        try {
            taskBinder.onCreate();
        } catch (RemoteException e) {
            logger.error(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback release and log close happen before message 0 is sent, so they finish while
        // the process is still alive.
        HandlerCallback.getInstance().release();
        com.mvbox.xlog.Log.appenderClose();
        if(null != killHandler){
            killHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Created with the service instance, before onCreate, and shared by every binder call, upload
     * and download alike.
     */
    private  TaskManager taskManager = new AlbumCompileContract();

    private TaskPipe.Stub taskBinder = new TaskPipe.Stub() {
        @Override
        public void initUpload() throws RemoteException {
        }

        @Override
        public void initDownload() throws RemoteException {
            taskManager.init();
        }

        @Override
        public int createUpload(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException {
            // toTaskRequest also applies the caller's user message to NetManager before the task
            // is created. The manager fills the adapter, and fillTaskInfo copies every field into
            // info. The manager's result code is returned unchanged.
            AlbumListAdapter mo = new AlbumListAdapter();
            int ret = taskManager.create(toTaskRequest(param), mo);
            fillTaskInfo(mo, info);
            return ret;
        }

        @Override
        public int createDownload(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException {
            // Follows the same path as createUpload; the shared manager receives the same kind of
            // request.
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
            // Break parameters are optional. When they are null, start runs without setBreakParams
            // being called first.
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
            // The key is read from info before fillTaskInfo overwrites every field of info,
            // including the key itself, with the manager's result.
            int ret = taskManager.query(info.getTaskKey(),mo);
            fillTaskInfo(mo, info);
            // For uploads, totalSize is replaced by the adapter's upload total instead of the
            // value fillTaskInfo set; completedSize is set again to the value it already holds.
            info.setTotalSize(mo.getUploadTotalSize());
            info.setCompletedSize(mo.getCompletedSize());
            return ret;
        }

        @Override
        public int queryDownload(IPCTaskInfo info) throws RemoteException {
            AlbumListAdapter mo = new AlbumListAdapter();
            // Unlike queryUpload, this keeps totalSize from getTotalSize as set by fillTaskInfo.
            int ret = taskManager.query(info.getTaskKey(),mo);
            fillTaskInfo(mo, info);
            return ret;
        }

        @Override
        public void releaseDownload() throws RemoteException {
            // releaseUpload is empty, so this is the only path that releases the shared manager,
            // which also serves upload tasks.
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
            // Only the "ab_test_data" key has an effect; other keys are logged and ignored. A null
            // key throws a NullPointerException from equals.
            if (key.equals("ab_test_data")) {
                applyTags(value);
            }
        }

        @Override
        public void setConfDataChannel(ConfDataChannel confDataChannel) throws RemoteException {
            logger.info("getConfData ");
            // Both calls ask the other side's channel for the same key. Any exception, including a
            // remote failure, is logged and the tags are left as they were.
            try {
                logger.info("taskService getConfData ab_test_data = " + confDataChannel.getConfData("ab_test_data"));
                applyTags(confDataChannel.getConfData("ab_test_data"));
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
            // The upload and download variants of the file checks and deletes call the same
            // manager methods with the same arguments.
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
            // Copies the caller's identity fields into the NetManager singleton. OS version and
            // mobile model come from this device's SystemInformation, not from the caller. Because
            // toTaskRequest calls this too, every create refreshes these process-wide values.
            logger.info("ipcUserInfo userID = " + ipcUserInfo.getUserId());
            NetManager.getInstance().setXcid(ipcUserInfo.getXcid());
            NetManager.getInstance().setStatInfo(ipcUserInfo.getStatInfo());
            NetManager.getInstance().setToken(ipcUserInfo.getToken());
            NetManager.getInstance().setChannel(ipcUserInfo.getChannel());
            NetManager.getInstance().setAppName(ipcUserInfo.getAppName());
            NetManager.getInstance().setDeviceInfo(ipcUserInfo.getDeviceInfo());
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
        public void setPrefs(VVSpCore downloadDao) throws RemoteException {
            try {
                // The main core type wraps the passed VVSpCore. Any other type uses this
                // process's own VSpDBRW store. Failures are only logged.
                if (downloadDao.getCoreType() == VVSharedPreferencesManager.CoreType.MainCore.ordinal()) {
                    MainCoreAdapter kroomSharedPreferences = new MainCoreAdapter(downloadDao);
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
            // Order matters for shutdown: HandlerCallback is initialised here and released in the
            // service's onDestroy. StatReporter is given the application context and this
            // service's class name. This method is part of TaskPipe, so a client can also invoke
            // it over IPC.
            MediaTools.getInstance(TaskService.this);
            HandlerCallback.getInstance().init(TaskService.this);
            StatReporter.init(getApplicationContext(), TaskService.class.getName());
        }

        // Calls every setter, so all earlier contents of info are replaced, including a key the
        // caller passed in. totalSize comes from getTotalSize here; queryUpload overrides it
        // afterwards.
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

        // Converts the IPC create parameters field by field. The break parameters are converted as
        // well, and the caller's user message is applied to NetManager as a side effect before the
        // request is returned.
        private TaskRequest toTaskRequest(IPCCreateTaskParam param) {
            TaskRequest request = new TaskRequest();
            request.setTaskHash(param.getTaskHash());
            request.setFilePath(param.getFilePath());
            request.setTag(param.getTag());
            request.setPriority(param.getPriority());
            request.setSourceUrl(param.getSourceUrl());
            request.setTaskType(param.getTaskType());
            request.setOwnerId(param.getOwnerId());
            request.setFileName(param.getFileName());
            request.setBreakUploadParams(toBreakUploadParams(param.getBreakParam()));
            request.setSavePath(param.getSavePath());

            setUserMessage(param.getUserMessage());
            return request;
        }

        // Logs the user id, task hash and session id, then copies each field of the IPC break
        // parameters into a new BreakUploadParams one to one, with no defaults or validation.
        private BreakUploadParams toBreakUploadParams (IPCTaskBreakParam param){
            logger.infoFormat("initBreakpointParam userID=%s, hashcode=%s, sessionId=%s", param.getUserId(), param.getTaskHash(), param.getSessionId());
            BreakUploadParams params = new BreakUploadParams();
            params.setTaskHash(param.getTaskHash());
            params.setUserId(param.getUserId());
            params.setFilePath(param.getFilePath());
            params.setSongCode(param.getSongCode());
            params.setArtist(param.getArtist());
            params.setFileName(param.getFileName());
            params.setSavePath(param.getSavePath());
            params.setOwnerId(param.getOwnerId());
            params.setDescription(param.getDescription());
            params.setTag(param.getTag());
            params.setSessionId(param.getSessionId());
            params.setSongName(param.getSongName());
            params.setCacheKey(param.getCacheKey());
            params.setToken(param.getToken());
            params.setFlags(param.getFlags());
            params.setRevision(param.getRevision());
            params.setUserAgent(param.getUserAgent());
            params.setNetworkType(param.getNetworkType());
            params.setSpeedLimit(param.getSpeedLimit());
            params.setConnectionCount(param.getConnectionCount());
            params.setSummary(param.getSummary());
            params.setPriorityLevel(param.getPriorityLevel());
            params.setStatus(param.getStatus());
            params.setDownloadedBytes(param.getDownloadedBytes());
            params.setTempPath(param.getTempPath());
            params.setTaskId(param.getTaskId());
            params.setRemoteUrl(param.getRemoteUrl());
            params.setErrorCode(param.getErrorCode());
            params.setStartTime(param.getStartTime());
            params.setCdnUrl(param.getCdnUrl());
            params.setEndTime(param.getEndTime());
            params.setChunkIndex(param.getChunkIndex());
            params.setTaskState(param.getTaskState());
            params.setFileHash(param.getFileHash());
            params.setThreadCount(param.getThreadCount());
            params.setMimeType(param.getMimeType());
            params.setEncryptKey(param.getEncryptKey());
            params.setExtraInfo(param.getExtraInfo());
            params.setSignature(param.getSignature());
            params.setRetryTimes(param.getRetryTimes());
            params.setMaxRetry(param.getMaxRetry());
            params.setContentLength(param.getContentLength());
            params.setResumeToken(param.getResumeToken());
            params.setSegmentToken(param.getSegmentToken());
            params.setLastModified(param.getLastModified());
            params.setReferer(param.getReferer());
            params.setConnectTimeout(param.getConnectTimeout());
            params.setReadTimeout(param.getReadTimeout());
            params.setWriteTimeout(param.getWriteTimeout());
            params.setBufferSize(param.getBufferSize());
            params.setScheme(param.getScheme());
            params.setHost(param.getHost());
            params.setUrlPath(param.getUrlPath());
            params.setMinSpeed(param.getMinSpeed());
            params.setMaxSpeed(param.getMaxSpeed());
            params.setOffset(param.getOffset());
            params.setQueryParam(param.getQueryParam());
            params.setVersion(param.getVersion());
            params.setRevisionNo(param.getRevisionNo());
            params.setCookie(param.getCookie());
            params.setAuthToken(param.getAuthToken());
            params.setNickname(param.getNickname());
            return params;
        }

        // The tag string is logged before the check. When StringUtils.isEmpty reports it empty,
        // the method returns without calling NetManager, so any earlier tag string stays in
        // effect.
        private void applyTags(String data) {
            logger.info("setTagsString tagsString = "+data);
            if (StringUtils.isEmpty(data)) {
                return;
            }
            NetManager.getInstance().setTagsString(data);
        }
    };
}
