/*
 * Installs itself as the process-wide uncaught-exception handler and, on a crash, builds one
 * report string and hands the throwable on to the handler that was the default before. The report
 * joins the app version, every Build field, the current page and thread state, the user and
 * channel ids, and the stack trace; it is logged, saved through DumpCleaner and sent through
 * StatReporter4. The reaction depends on the current activity. If it is WelcomeActivity, the
 * handler sends a launch-crash report, waits briefly for it, and schedules an error dialog on the
 * main thread. Otherwise it reports an exit and destroys the application object. The static
 * launchErrorShown flag makes the dialog appear at most once per process.
 */
package com.vv51.mvbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;
import com.vv51.mvbox.stat.DumpCleaner;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.InstanceStateRestorer;
import com.vv51.mvbox.util.jacoco.CoverageDumper;
import com.vv51.mvbox.vvbase.SystemInformation;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;

import caton.CatonMonitor;

import session.ChannelInfoHolder;

import startup.AppFlags;
import startup.LaunchErrorDialog;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Field initialisers run before the constructor body, so this captures the handler that was
     * the default before this one registers itself; uncaughtException restores it and forwards the
     * crash to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private Context context;
    private static Logger logger = Logger.forName(MyCrashHandler.class.getCanonicalName());
    //是否在之前已经弹出过崩溃信息对话框
    private static boolean launchErrorShown = false;

    public MyCrashHandler(Context context) {
        // 注册到系统中
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;

    }

    private void flushLog2() {
        VVApplication.getApplicationLike().flushLog();
    }

    /**
     * All lookups share one try block, so the first failure keeps the values already read and
     * leaves the rest at their defaults. For example, if getCurrentActivity returns null,
     * className is set, pageName() throws, pageName stays "", isAppOnForeground stays false,
     * threadCount stays "-1" and threadTrack becomes "empty_track".
     */
    private String buildPageInfo() {
        String info = "";
        String machine_os = "";

        String feedPageName = "";
        boolean isAppOnForeground = false;
        long threadSize = 0;
        String threadCount = "-1";
        String threadTrack;
        String pageName = "";
        String className = "";
        String lastClassName = "";
        try {
            className = VVApplication.getApplicationLike().getCurrentPageName();
            BaseFragmentActivity appCurrentActivity = VVApplication.getApplicationLike().getCurrentActivity();
            pageName = appCurrentActivity.pageName();
            isAppOnForeground = appCurrentActivity.isAppOnForeground();
            feedPageName = LayoutRes2.getInstance().getFeedPageName();
            lastClassName = appCurrentActivity.getLastPageName();
            machine_os = SystemInformation.getOSVersion();
            // The number of live threads, taken as the size of the map of all stack traces.
            threadSize = Thread.getAllStackTraces().size();
            threadCount = DumpCleaner.getThreadCount();
            threadTrack = DumpCleaner.getThreadTrack();
        } catch (Exception e) {
            logger.error(e);
            threadTrack = "empty_track";
        }

        // One key=value pair per line, each ending in "\n", placed between the device fields and
        // the user line of the report.
        info = "pageName=" + pageName + "\nclassName=" + className + "\nisAppOnForeground=" + isAppOnForeground + "\nfeedPageName=" + feedPageName + "\nlastPageName=" + lastClassName
                + "\nmachine_os=" + machine_os + "\nthreadSize=" + threadSize + "\nthreadCount=" + threadCount + "\nthreadTrack=" + threadTrack + "\n";
        return info;
    }

    /**
     * 打印堆栈信息，相当于捕获到的错误对象
     */
    private static String stackTraceOf(Throwable e) {
        // printStackTrace writes the full trace, causes included, into the StringWriter; close()
        // flushes the PrintWriter before toString reads the text.
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        e.printStackTrace(printWriter);
        printWriter.close();
        return info.toString();
    }

    /**
     * Returns the text before the first "\n", normally the exception class and message. It returns
     * "" when there is no newline (indexOf gives -1) or the newline is at index 0. For example,
     * "java.lang.X: boom\n\tat a.b" gives "java.lang.X: boom".
     */
    private String firstLine(String crashStack) {
        String line = "";
        try {
            int pos = crashStack.indexOf("\n");
            if (pos > 0 && pos < crashStack.length()) {
                line = crashStack.substring(0, pos);
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return line;
    }

    /** The device fields, for the ANR monitor's reports. */
    public static CatonMonitor.CrashInfoProvider getCrashInfoProvider() {
        // The method reference adapts buildDeviceFields to the provider interface, so each call
        // builds the string afresh.
        return MyCrashHandler::buildDeviceFields;
    }

    /**
     * 获取设备参数信息
     */
    public static String buildDeviceFields() {
        // If reflection throws partway, the error is logged and the fields appended so far are
        // still returned.
        StringBuilder deviceInfo = new StringBuilder();
        try {
            // Reads every static field of Build by reflection; get(null) is valid because they are
            // static. A null value is written as "null" and the loop goes on.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                String value = String.valueOf(field.get(null));
                deviceInfo.append(name).append("=").append(value).append("\n");
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return deviceInfo.toString();
    }

    /**
     * Two lines joined by CRLF; any exception yields only "USER_ID=unknown", with no channel line.
     */
    private static String buildUserAndChannelInfo(Context context) {
        try {
            return "USER_ID=" + ChannelInfoHolder.getInstance().getUserId()
                    + "\r\n" + "CHANNEL_ID=" + StatInfoProvider.getInstance(context).getChannelId();
        } catch (Exception e) {
            logger.error(e);
        }
        return "USER_ID=unknown";
    }

    /**
     * Reads versionName of the app's own package; on failure it returns "ver:unknown", without the
     * spaces used in the success form.
     */
    private static String buildVersionInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return "ver : " + packageInfo.versionName;
        } catch (Exception e) {
            logger.error(e);
        }
        return "ver:unknown";
    }

    /**
     * Cancel dismisses the dialog and force-exits the app; confirm dismisses it and leaves the
     * next step to LaunchErrorDialog.handleConfirm.
     */
    private static void showTransferFailureDialog(BaseFragmentActivity activity, final String info) {
        LaunchErrorDialog.newInstance()
                .setOnActionListener(new LaunchErrorDialog.OnActionListener() {
                    @Override
                    public void onCancel(LaunchErrorDialog dialog) {
                        logger.info("app crash onCancel");
                        dialog.dismiss();
                        VVApplication.getApplicationLike().toForceExitApp();
                    }

                    @Override
                    public void onConfirm(LaunchErrorDialog dialog) {
                        dialog.dismiss();
                        LaunchErrorDialog.handleConfirm(activity);
                    }
                })
                .show(activity.getSupportFragmentManager(), "showTransferFailureDialog");
        // show() only schedules the fragment transaction; executing pending transactions commits
        // it right away instead of on a later main-loop pass.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private static void logThrowable(Throwable e) {
        logger.error(Logger.getStackTrace(e));
    }

    /**
     * The flag is set before reporting so the loop can tell when something clears it. The loop
     * sleeps 10 ms per pass and breaks once count exceeds 150, so it stops after 151 passes, about
     * 1.51 s, or sooner when the flag clears. An interrupt or other exception is logged, and the
     * method returns.
     */
    private static void reportAndWait(String bugString) {
        try {
            AppFlags.reportPending = true;
            StatReporter4.reportLaunchCrash(bugString);
            int count = 0;
            // 等待上报完成，最多约1.5秒
            while (AppFlags.reportPending) {
                count++;
                Thread.sleep(10);
                if (!AppFlags.reportPending || count > 150) {
                    break;
                }
            }
            logger.info("while end count = " + count);
        } catch (Exception e) {
            logger.error(Logger.getStackTrace(e));
        }
    }

    public static void showLaunchErrorDialog(final BaseFragmentActivity activity) {
        // The flag is set before the dialog is scheduled, so a second call made before the dialog
        // appears is also ignored.
        if (activity == null || launchErrorShown) {
            return;
        }

        launchErrorShown = true;
        logger.info("showLaunchErrorDialog trace = " + Logger.getStackTrace(new Throwable()));
        AppFlags.launchErrorShowing = true;

        // Emits a single empty string on the main thread, which becomes the dialog's info
        // argument; errors from showing the dialog are only logged.
        rx.Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> showTransferFailureDialog(activity, msg), MyCrashHandler::logThrowable);
    }

    private void stopV2RayConnection() {
        V2RayConnectHelper helper = V2RayConnectHelper.INSTANCE;
        // The VPN service is stopped only when the helper reports it running.
        if (!helper.isVpnNotRunning()) {
            proxy.AppStorage.stopVpnService(VVApplication.getApplicationLike());
        }
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable throwable) {
        // Runs first, before any report is built.
        stopV2RayConnection();
        // Restoring the previous handler first means an exception thrown later on any thread goes
        // straight to it rather than back into this method.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        System.out.println("vv crash dump");

        String versionInfo = buildVersionInfo(context);
        String deviceFields = buildDeviceFields();
        String userAndChannelInfo = buildUserAndChannelInfo(context);

        // 错误信息
        String errorString = stackTraceOf(throwable);

        // A substring test over the whole trace, so an OutOfMemoryError that appears only as a
        // cause also matches.
        if (errorString.contains("java.lang.OutOfMemoryError")) {
            DumpCleaner.onOutOfMemory();
        }
        // Layout: version, CRLF, the "\n"-terminated device and page lines, user/channel, a blank
        // line, the trace, CRLF.
        final String bugString = versionInfo + "\r\n" + deviceFields + buildPageInfo() + userAndChannelInfo + "\r\n\r\n" + errorString + "\r\n";

        logger.errorFormat("Crash : %s", bugString);
        DumpCleaner.saveCrashInfo(bugString);

        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();

        // 清除保存
        InstanceStateRestorer.getInstance().clear(activity);
        StatReporter4.onCrash();

        //统计异常信息
        StatReporter4.reportException("crash", firstLine(errorString));
        // A null current activity fails instanceof and takes the exit branch.
        if (activity instanceof WelcomeActivity) {
            // Blocks the crashing thread for up to about 1.5 s so the launch-crash report can
            // finish before the process is handed on.
            reportAndWait(errorString);
            showLaunchErrorDialog(activity);
        } else {
            StatReporter4.reportExit();
            VVApplication.cast(context).onDestroy();
        }

        CoverageDumper.getInstance().dump();

        // Runs before the previous handler, which normally ends the process.
        flushLog2();

        defaultHandler.uncaughtException(thread, throwable);
    }

}
