package com.vv51.mvbox.stat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.difference.IAppConfigService;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.oaid.IOaidSdk;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.stat.module.StatModule;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.HttpResponseChecker;

import java.io.File;
import java.util.ArrayList;

import activation.ActivationChecker;
import activation.ActivationCheckerImpl;

import crashreport.LoginEmailIntent;

import router.ServiceRouter;

import storage.SdCardConfigNames;

import tracking.EventTracker;

/**
 * Full stat service. setContext and setServiceFactory must run before onCreate, which looks up the
 * four existing modules, initializes the reporters and uploader, and starts a HandlerThread. The
 * thread's callback then runs the upload jobs: app start, dump files, a five-minute app-state
 * loop, activation, cold start and a delayed crash-so upload. Report methods call the modules
 * directly, through their JSON, real-time or extended paths. onDestory clears pending jobs, stops
 * the thread, releases the uploader and unregisters.
 */
public class StatImpl extends AbsStat implements ServiceLifecycle {

    private static final String REPORT_KEY_POST_DUMP = "postDump";

    /**
     * These are Handler message codes. UPLOAD_CRASH_SO_DELAY is a delay in milliseconds, 10000 ms
     * = 10 s.
     */
    private static final int UPLOAD_FILE = 0;
    private static final int UPLOAD_STATE = 1;
    private static final int UPLOAD_APPSTART = 2;
    private static final int UPLOAD_ACTIVE = 3;
    private static final int UPLOAD_BASE = 4;
    private static final int UPLOAD_CRASH_SO = 5;
    private static final int UPLOAD_CRASH_SO_DELAY = 10000;

    /**
     * Each dump file gets its own callback, so a failed upload is reported per file.
     */
    public interface UploadErrorCallback {
        void onError(Throwable err, String msg);
    }

    private Context m_Context = null;
    private ServiceFactory m_ServiceFactory = null;
    private Status m_Status = null;
    private Conf mConf = null;
    private Handler m_Handler;
    private StatUploader m_StatUpload = null;
    private HandlerThread mHandlerThread;
    /**
     * Responses to the app-start GET are received and ignored.
     */
    private final HttpResponseListener mHttpCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String replyString, String url) {

        }
    };

    /**
     * The handler is built on mHandlerThread's looper, so every job below runs on that background
     * thread, one at a time.
     */
    private Handler.Callback m_Callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE:
                    // When offline, this retries after 50000 ms = 50 s; once online, it uploads
                    // once and does not reschedule.
                    if (m_Status.isNetAvailable()) {
                        upload();
                    } else {
                        m_Handler.sendEmptyMessageDelayed(UPLOAD_FILE, 50000);
                    }
                    break;

                case UPLOAD_STATE:
                    if (m_Status.isNetAvailable()) {
                        uploadAppState();
                    }
                    // Reschedules every 300000 ms = 5 min whether or not it sent anything; the
                    // loop ends only when onDestory removes pending messages.
                    m_Handler.sendEmptyMessageDelayed(UPLOAD_STATE, 300000);
                    break;

                case UPLOAD_APPSTART:
                    if (m_Status.isNetAvailable()) {
                        uploadAppStart();
                    } else {
                        // When offline, this retries after 1800000 ms = 30 min; once sent, the
                        // app-start report is not repeated.
                        m_Handler.sendEmptyMessageDelayed(UPLOAD_APPSTART, 1800000);
                    }
                    break;

                case UPLOAD_ACTIVE:
                    activeStatUpload();
                    break;
                case UPLOAD_BASE:
                    reportVvColdStart();
                    break;
                case UPLOAD_CRASH_SO:
                    new LoginEmailIntent().upload();
                    break;
            }
            return true;
        }
    };

    /**
     * Reports activation only when the checker's shouldReport returns true. It sends an incStat
     * carrying the channel id, then StatReporter4.reportActive.
     */
    private void activeStatUpload() {
        ActivationChecker channelTask = new ActivationCheckerImpl();
        channelTask.init(m_Context, null);

        if (channelTask.shouldReport()) {
            String channelId = StatInfoProvider.getInstance(m_Context).getChannelId();
            incStat(AvIdProvider.getKey(),
                    AvIdProvider.PlayControlCallback.active, channelId);
            StatReporter4.reportActive();
        }

    }

    public static void reportUploadDumpError(String action, Throwable throwable, String msg) {
        // A null throwable is reported with an empty message.
        StatReporter4.reportUploadDumpError(action, throwable != null ? throwable.getMessage() : "", msg);
    }

    private void reportVvColdStart() {
        // The OAID service can be missing from the router, in which case the cold-start report is
        // skipped.
        IOaidSdk sdkService = ARouter.getInstance().navigation(IOaidSdk.class);
        if (sdkService != null) {
            sdkService.reportVvColdStart();
        }
    }


    /**
     * Returns early with no upload and no retry if the app name is "vvsing", if Const.SKIP_UPLOAD
     * is set, or if the channel id is "9999".
     */
    private void upload() {
        IAppConfigService appConfigService = (IAppConfigService) ServiceRouter.getService("/app/appConfig");
        if ("vvsing".equals(appConfigService.getAppName())) {
            log.info("vvsing not upload dump");
            return;
        }
        if (Const.SKIP_UPLOAD) {
            return;
        }

        if ("9999".equals(StatInfoProvider.getInstance(m_Context).getChannelId())) {
            return;
        }

        // Runs before the directory is listed, so files it removes are not uploaded.
        DumpCleaner.clean(m_Context);

        String crashFilePath = SdCardConfigNames.Dirs.dumpDir.getPath();
        File crashFile = new File(crashFilePath);
        if (crashFile.exists() && crashFile.isDirectory()) {
            File[] files = crashFile.listFiles();
            // listFiles returns null when the directory cannot be read, which is reported as an
            // error instead of looping.
            if (files == null) {
                reportUploadDumpError(REPORT_KEY_POST_DUMP, null, "files == null");
                return;
            }
            for (File file : files) {
                m_StatUpload.uploadFile(file.toString(), new UploadErrorCallback() {
                    @Override
                    public void onError(Throwable throwable, String msg) {
                        reportUploadDumpError(REPORT_KEY_POST_DUMP, throwable, msg);
                    }
                });
            }

            // The crash-so upload is scheduled 10 s later for any channel but "6000", and only
            // when the dump directory exists.
            if (!"6000".equals(StatInfoProvider.getInstance(m_Context).getChannelId())) {
                m_Handler.sendEmptyMessageDelayed(UPLOAD_CRASH_SO, UPLOAD_CRASH_SO_DELAY);
            }
        } else {
            // Reports both flags, so a missing directory can be told apart from a path that is not
            // a directory.
            String msg = "dir " + " " + crashFilePath + " exists : " + crashFile.exists() + ", is directory : " + crashFile.isDirectory();
            reportUploadDumpError(REPORT_KEY_POST_DUMP, null, msg);
        }
    }

    private void uploadAppStart() {
        StateOfAppUse state = new StateOfAppUse();
        state.setEventType(StateOfAppUse.EEvtType.eAppStart.ordinal());
        // Sends a GET to the URL that Conf builds from an app-start event, filled into a fresh
        // empty list.
        new HttpRequest(true, true, m_Context).get(mConf.getStateOfAppUse(state.fillEvents(new ArrayList<>())), mHttpCallback);

        StatReporter4.reportAppStart(HttpResponseChecker.getOsVersion(), HttpResponseChecker.getAppVersion(m_Context),
                HttpResponseChecker.getModel());
        // Builds tab-separated key=value pairs, for example "os=android\tver=<app
        // version>\tmodel=<model>\tchannelId=<id>".
        String paramsString = "os=android\tver=" + HttpResponseChecker.getAppVersion(m_Context)
                + "\tmodel=" + HttpResponseChecker.getModel() + "\tchannelId="
                + StatInfoProvider.getInstance(m_Context).getChannelId();

        incStat(AvIdProvider.getKey(),
                AvIdProvider.PlayControlCallback.appStart, paramsString);
        StatReporter4.reportLaunch();
    }

    private void uploadAppState() {

        incStat(AvIdProvider.getKey(),
                AvIdProvider.PlayControlCallback.appState, "0,0");
        StatReporter4.reportAppState("0,0", StatModule.current().toString(), HttpResponseChecker.getDeviceInfo(m_Context));
    }

    @Override
    public void Report(String event, JSONObject option) {
        // A report made before onCreate assigns MODULE is dropped instead of failing.
        if (null != MODULE) {
            MODULE.reportJson(event, option);
        }
    }

    @Override
    public void StatIOReport(String event, String option1, String option2, long unifiedStartedTime) {
        // Requires onCreate to have run, because MODULE is used without a check.
        MODULE.reportIO(event, option1, option2, unifiedStartedTime);
    }

    @Override
    public void kRoomReport(String eventId, JSONObject option) {
        kRoomModule.reportJson(eventId, option);
    }


    @Override
    public void onCreate() {
        log.info("onCreate");
        // Looks up modules that must already exist in ServiceBootstrap, unlike StatDefaultImpl,
        // which creates them.
        MODULE = statcore.ServiceBootstrap.getInstance().getModule(STAT_MODULE_NAME_VVMUSIC);
        vvliveModule = statcore.ServiceBootstrap.getInstance().getModule(STAT_MODULE_NAME_VVLIVE);
        kRoomModule = statcore.ServiceBootstrap.getInstance().getModule(STAT_MODULE_NAME_KROOM);
        voiceModule = statcore.ServiceBootstrap.getInstance().getModule(STAT_MODULE_NAME_VOICE);
        StatReporter4.init(m_ServiceFactory);
        StatReporter3.init(m_ServiceFactory);

        EventTracker.setStat(this);
        m_Status = m_ServiceFactory.getServiceProvider(Status.class);
        mConf = m_ServiceFactory.getServiceProvider(Conf.class);
        m_StatUpload = new StatUploader();
        m_StatUpload.init(m_Context, m_ServiceFactory);

        // The thread is started before getLooper, which needs a running thread to return its
        // looper.
        mHandlerThread = new HandlerThread(StatImpl.class.getSimpleName());
        mHandlerThread.start();
        m_Handler = new Handler(mHandlerThread.getLooper(), m_Callback);
        // Starting order: app start, dump files and activation run at once, in the order they were
        // sent; cold start runs after 3 s and the app-state loop after 10 s.
        m_Handler.sendEmptyMessage(UPLOAD_APPSTART);
        m_Handler.sendEmptyMessage(UPLOAD_FILE);
        m_Handler.sendEmptyMessageDelayed(UPLOAD_STATE, 10000);


        m_Handler.sendEmptyMessage(UPLOAD_ACTIVE);

        m_Handler.sendEmptyMessageDelayed(UPLOAD_BASE, 3000);

        StatContextHelper.register(m_Context);
    }

    @Override
    public void onDestory() {
        log.info("onDestory");
        if (null != m_Handler) {
            // Removes every pending message, including the self-rescheduling UPLOAD_STATE, before
            // the thread quits.
            m_Handler.removeCallbacksAndMessages(null);
        }
        if (null != mHandlerThread) {
            mHandlerThread.quit();
        }
        if (null != m_StatUpload) {
            m_StatUpload.release();
            m_StatUpload = null;
        }
        StatReporter4.release();
        tracking.EventTracker.clearStat();
        StatContextHelper.unregister(m_Context);
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }

    @Override
    public void reportForDelay(String event, JSONObject option) {
        if (null != MODULE) {
            MODULE.reportDelayed(event, option != null ? option.toJSONString() : "");
        }
    }

    @Override
    public void setContext(Context context) {
        m_Context = context;
    }

    /**
     * Must be set before onCreate, which reads the factory to get Status, Conf and the reporters.
     */
    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;
    }

    @Override
    public void voiceReport(String eventId, JSONObject option) {
        voiceModule.reportJson(eventId, option);
    }

    @Override
    public void vvliveReport(String eventId, JSONObject option) {
        vvliveModule.reportJson(eventId, option);
    }

    @Override
    public void vvliveReport(String eventId, JSONObject option, boolean changeSessionId) {
        // With the flag, live events take the real-time path; the two-argument overload uses
        // reportJson instead.
        vvliveModule.reportRealTime(eventId, option != null ? option.toJSONString() : "", changeSessionId);
    }

    @Override
    public void Report(String event, String option) {
        if (null != MODULE) {
            MODULE.report(event, option);
        }
    }

    @Override
    public void Report(String event, JSONObject option, boolean changeSessionId) {
        if (null != MODULE) {
            MODULE.reportRealTime(event, option != null ? option.toJSONString() : "", changeSessionId);
        }
    }

    /**
     * Passes both flags to reportExtended, with a null option sent as "".
     */
    @Override
    public void Report(String event, JSONObject option, boolean trackEvent, boolean changePnh) {
        if (null != MODULE) {
            MODULE.reportExtended(event, option != null ? option.toJSONString() : "", trackEvent, changePnh);
        }
    }

    @Override
    public void init(Context context) {

    }
}
