/*
 * Forwards download and upload task calls to a separately bound Android service through the
 * TaskPipe binder proxy, binding lazily when a call finds no proxy. getTaskPipe returns the cached
 * proxy or issues bindService. When the connection arrives, onServiceConnected initializes both
 * sides, pushes the HTTP header, the AB-test channel and the prefs binder, then sets m_bCreate and
 * notifies mLock. Most task methods return 512 when there is no proxy, 8 when the remote call
 * throws, and otherwise the remote result. onCreate registers a login listener and an app-state
 * observer and starts binding, and onDestory undoes both, releases the remote side and unbinds.
 */
package com.vv51.mvbox.net.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.ABTestConf;
import com.vv51.mvbox.conf.ConfDataChannel;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.UploadPcmConfBean;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.record.NativeRecord;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.TaskExecutor;
import com.vv51.mvbox.util.ExecuteTimeUtil;
import com.vv51.mvbox.util.vvsp.PrefsHelper;
import com.vv51.mvbox.vvlive.AppStateManage;

import java.util.Observable;
import java.util.Observer;

import logging.Logger;

import logfile.LogManager;

import events.EventArgs;
import events.EventListener;

public class TaskServiceAdapterImpl implements TaskServiceAdapter, ServiceLifecycle {

    /**
     * Used only by onDestory to log the full stack trace of a teardown failure; every other
     * message goes through log.
     */
    private Logger vvLog = Logger.getLogger(getClass());

    /**
     * Becomes true only after onServiceConnected has finished all setup, and is cleared on
     * disconnect; initDownload and initUpload report it as 0 or 512, and onDestory checks it
     * before unbinding.
     */
    private boolean m_bCreate = false;
    /**
     * Guards connection setup: getTaskPipe's check-then-bind and the whole of onServiceConnected
     * run under it, and it is notified once setup completes.
     */
    private final Object mLock = new Object();
    private Context mContext = null;
    /**
     * Written by the connection callbacks and read without the lock by several methods, hence
     * volatile.
     */
    private volatile TaskPipe mTaskPipe = null;
    private Logger log = Logger.getLogger(getClass());
    private ServiceFactory m_ServiceFactory;

    /**
     * Created in onCreate, added to AppStateManage there and removed again in onDestory.
     */
    private AppStateObserver mNotifyProccess = null;

    // 进程应用状态监听，后台切前台时需要通知加载进程重新解析dns
    private static class AppStateObserver implements Observer {

        private TaskServiceAdapter adapter = null;
        /**
         * -1 means no GO_BACKGROUND has been seen yet, so a foreground state arriving first
         * triggers nothing.
         */
        private int lastAppState = -1;
        private Logger logger = Logger.getLogger(getClass());

        public AppStateObserver(TaskServiceAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void update(Observable observable, Object data) {
            int state = (Integer) data;
            if (state == AppStateManage.AppState.GO_BACKGROUND.ordinal()) {
                lastAppState = AppStateManage.AppState.GO_BACKGROUND.ordinal();
            } else if (lastAppState == AppStateManage.AppState.GO_BACKGROUND.ordinal()) {
                logger.info("app from backgroud to foreground notify loading process, re resolve dns");
                adapter.notifyHttpdnsReResovle();

                lastAppState = state;
            }
        }
    }

    // <<< 事件处理
    private EventCenter m_EventCenter;

    /**
     * On login the header and AB-test channel are sent again. When no proxy exists, getTaskPipe
     * starts a bind and this returns early, because onServiceConnected calls initOkHttpHeader
     * itself.
     */
    private final EventListener m_EventListener = new EventListener() {
        @Override
        public void onEvent(EventId eid, EventArgs e) {
            if (eid == EventId.eLoginOk) {
                if (getTaskPipe() == null)
                    return;
                initOkHttpHeader();

            }
        }
    };
    // >>>

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        // Clearing both fields makes the next getTaskPipe call issue a fresh bind.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            log.info("onServiceDisconnected");
            m_bCreate = false;
            mTaskPipe = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Each remote init step has its own try, so one failure does not skip the rest.
            // m_bCreate is set only after all of them, so initDownload and initUpload report
            // readiness only after setup. initOkHttpHeader sees mTaskPipe already set, so it does
            // not bind again.
            synchronized (mLock) {
                log.info("onServiceConnected");
                mTaskPipe = TaskPipe.Stub.asInterface(service);
                try {
                    mTaskPipe.initDownload();
                    mTaskPipe.initUpload();
                } catch (Exception e) {
                    log.error(e);
                }
                initOkHttpHeader();
                try {
                    mTaskPipe.setPrefs(PrefsHelper.getIpcBinder());
                } catch (Exception e) {
                    log.error(e);
                }
                LogManager.getInstance().flush();

                m_bCreate = true;

                mLock.notify();
                log.info("onServiceConnected end");
            }
        }
    };

    /**
     * Double-checked under mLock. If the proxy is null and setup never completed, another
     * bindService is issued and null is returned, because binding is asynchronous. If m_bCreate is
     * already true, the field is returned as it is without binding.
     */
    private TaskPipe getTaskPipe() {
        if (mTaskPipe == null)
            synchronized (mLock) {
                if (m_bCreate)
                    return mTaskPipe;
                else
                    startService();
            }
        return mTaskPipe;
    }

    private void startService() {
        log.info("startService");
        Intent intent = new Intent(mContext, TaskService.class);
        // BIND_AUTO_CREATE starts the service if needed; the proxy arrives later through
        // mServiceConnection.
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean check() {
        // Reads the field directly, so an unconnected adapter just answers false and starts no
        // bind.
        if (mTaskPipe == null)
            return false;
        try {
            mTaskPipe.check();
            return true;
        } catch (Exception e) {
            log.error(e);
            return false;
        }
    }

    /**
     * Return codes: 512 means no connection yet (a bind may just have been started), 8 means the
     * remote call threw.
     */
    @Override
    public int createDownload(IPCCreateTaskParam createParam, IPCTaskInfo taskInfo) {
        log.info("createDownload");
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().createDownload(createParam, taskInfo);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int createUpload(IPCCreateTaskParam createParam, IPCTaskInfo taskInfo) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().createUpload(createParam, taskInfo);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int deleteDownload(int taskId) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().deleteDownload(taskId);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int deleteFileDownload(String storePath, String fileNameWithPostfix) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().deleteFileDownload(storePath, fileNameWithPostfix);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }

    }

    @Override
    public int deleteFileUpload(String filePath, String fileName) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().deleteFileUpload(filePath, fileName);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    /**
     * Unlike the other task calls, a RemoteException yields 8 and any other exception yields 4.
     */
    @Override
    public int deleteUpload(int taskId) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().deleteUpload(taskId);
        } catch (android.os.RemoteException ex) {
            log.error(ex);
            return 8;
        } catch (Exception e) {
            log.error(e);
            return 4;
        }
    }

    @Override
    public void flushLog() {
        // Uses the field without binding; only RemoteException is caught, so other runtime
        // exceptions reach the caller.
        if (mTaskPipe == null)
            return;
        try {
            mTaskPipe.flushLog();
        } catch (android.os.RemoteException ex) {
            log.error(ex.getMessage());
        }
    }

    @Override
    public int initDownload() {
        // Makes no remote call. The remote initDownload already ran in onServiceConnected, so this
        // only reports whether that setup finished.
        return m_bCreate ? 0 : 512;
    }

    /**
     * Run from onServiceConnected and on each login. The two steps are tried separately, so a
     * failed header push still sends the AB-test channel.
     */
    protected void initOkHttpHeader() {
        try {
            getTaskPipe().setOkHttpHeader(NetManager.getInstance().getOkHttpHeader());
        } catch (Exception e) {
            log.error(e);
        }

        try {
            // 设置AB测试参数
            getTaskPipe().setConfDataChannel(mABTestConfDataChannel);
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * Answers only the "ab_test_data" key, with the ABTestConf tag string; any other key, or a
     * missing provider, gives null.
     */
    private ConfDataChannel mABTestConfDataChannel = new ConfDataChannel.ConfDataChannelAdapter() {

        @Override
        public String getData(String key) {
            if ("ab_test_data".equals(key)) {
                ABTestConf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ABTestConf.class);
                if (conf != null) {
                    return conf.getTagsString();
                }
            }

            return null;
        }
    };

    @Override
    public int initUpload() {
        return m_bCreate ? 0 : 512;
    }

    @Override
    public boolean isFileExistDownload(String filePath, String fileName) {
        if (getTaskPipe() == null)
            return false;
        try {
            return getTaskPipe().isFileExistDownload(filePath, fileName);
        } catch (Exception e) {
            log.error(e);
            return false;
        }
    }

    @Override
    public boolean isFileExistUpload(String filePath, String fileName) {
        if (getTaskPipe() == null)
            return false;
        try {
            return getTaskPipe().isFileExistUpload(filePath, fileName);
        } catch (Exception e) {
            log.error(e);
            return false;
        }
    }

    @Override
    public void notifyHttpdnsReResovle() {
        if (getTaskPipe() != null) {
            try {
                getTaskPipe().notifyHttpdnsReResovle();
            } catch (Exception e) {
                // Logs the exception text followed by its full stack trace.
                log.error(new StringBuilder(e.toString()).append(":").append(Log.getStackTraceString(e)));
            }
        }
    }

    /**
     * setContext and setServiceFactory must be called first: the factory is used here and the
     * context by startService.
     */
    @Override
    public void onCreate() {
        log.info("onCreate");

        mNotifyProccess = new AppStateObserver(TaskServiceAdapterImpl.this);

        m_EventCenter = m_ServiceFactory.getServiceProvider(EventCenter.class);
        m_EventCenter.addListener(EventId.eLoginOk, m_EventListener);

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Times only the bindService call, since the connection itself completes asynchronously.
        long t1 = System.currentTimeMillis();
        startService();
        ExecuteTimeUtil.logOnDiffTime("TaskServiceAdapter startService", System.currentTimeMillis() - t1);

        AppStateManage.getInstance().addObserver(mNotifyProccess);
    }

    @Override
    public void onDestory() {
        // The whole body is wrapped, so any exception during teardown, including one from
        // unbinding, is only logged.
        try {
            log.info("onDestory");
            if (m_EventCenter != null) {
                m_EventCenter.removeListener(m_EventListener);
            }
            AppStateManage.getInstance().deleteObserver(mNotifyProccess);
            // With no proxy and setup unfinished, only the pending bind is undone. With no proxy
            // but m_bCreate true, nothing is unbound here.
            if (mTaskPipe == null) {
                log.info("getTaskPipe() is null");
                if (!m_bCreate) {
                    mContext.unbindService(mServiceConnection);
                }
                return;
            }
            try {
                // Both releases share one try, so a failing releaseDownload skips releaseUpload;
                // the unbind still follows.
                getTaskPipe().releaseDownload();
                getTaskPipe().releaseUpload();
            } catch (Exception e) {
                log.error(e);
            }

            mTaskPipe = null;
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
            vvLog.error(Logger.stackTraceToString(e));
        }
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }

    @Override
    public int queryDownload(IPCTaskInfo taskInfo) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().queryDownload(taskInfo);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int queryUpload(IPCTaskInfo taskInfo) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().queryUpload(taskInfo);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    /**
     * The remote call's result is not used; success is reported as 0.
     */
    @Override
    public int releaseDownload() {
        if (getTaskPipe() == null)
            return 512;
        try {
            getTaskPipe().releaseDownload();
            return 0;
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int releaseUpload() {
        log.info("releaseUpload");
        if (getTaskPipe() == null)
            return 512;
        try {
            getTaskPipe().releaseUpload();
            return 0;
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public boolean resetChildSwitch() {
        // Like check, this reads the field and never starts a bind.
        if (mTaskPipe == null)
            return false;
        try {
            mTaskPipe.resetChildSwitch();
            return true;
        } catch (android.os.RemoteException ex) {
            log.error(ex.getMessage());
            return false;
        }
    }

    @Override
    public void setConfData(String key, String value) {
        // With no proxy the key and value are dropped, not queued; a bind may start as a side
        // effect.
        if (getTaskPipe() == null) {
            log.info("setConfData getTaskPipe() is null");
            return;
        }
        try {
            getTaskPipe().setConfData(key, value);
        } catch (Exception e) {
            log.warn(e, "setConfData");
        }
    }

    @Override
    public void setContext(Context context) {
        // Must be set before onCreate, because startService and startUpload use it.
        mContext = context;
    }

    @Override
    public void setLogLevelDownload() {
        if (getTaskPipe() == null)
            return;
        try {
            getTaskPipe().setLogLevelDownload();
        } catch (Exception e) {
            log.error(e);
        }
    }

    @Override
    public void setLogLevelUpload() {
        if (getTaskPipe() == null)
            return;
        try {
            getTaskPipe().setLogLevelUpload();
        } catch (Exception e) {
            log.error(e);
        }
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;
    }

    @Override
    public int startDownload(int taskId) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().startDownload(taskId);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int startUpload(int taskId, IPCTaskBreakParam param) {
        if (getTaskPipe() == null)
            return 512;
        // Before forwarding, the UploadPcm config fills param: downloadedBytes carries the enable
        // flag as 1 or 0, and when enabled chunkIndex carries the recording sample rate. With no
        // config bean, param is forwarded unchanged.
        UploadPcmConfBean confBean = (UploadPcmConfBean) VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class).getConfBean(ConfType.UploadPcm);
        if (confBean != null) {
            param.setDownloadedBytes(confBean.isEnable() ? 1 : 0);
            if (confBean.isEnable()) {
                try {
                    // A NativeRecord built with a null first argument and mContext supplies the
                    // sample rate; if that throws, 44100 is used instead.
                    param.setChunkIndex(new NativeRecord(null, mContext).getSampleRate());
                } catch (Exception e) {
                    log.warn(e, "startUpload");
                    param.setChunkIndex(44100);
                }
            }
        }

        try {
            return getTaskPipe().startUpload(taskId, param);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int stopDownload(int taskId) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().stopDownload(taskId);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

    @Override
    public int stopUpload(int taskId) {
        if (getTaskPipe() == null)
            return 512;
        try {
            return getTaskPipe().stopUpload(taskId);
        } catch (Exception e) {
            log.error(e);
            return 8;
        }
    }

}
