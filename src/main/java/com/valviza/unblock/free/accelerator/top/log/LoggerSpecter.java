/*
 * Sets up app logging in a fixed order. setFolder stores a timestamped log folder name (main
 * process only), penetrate swaps the LogHolder loggers to file or console implementations, and
 * initLogger opens Xlog on disk. Paths use the app's external files directory when it is
 * available, else the internal one. Console logging is off by a constant, so the file branch is
 * the one taken. setFolder must run before any code relies on LogHolder.log.impl, since both later
 * steps replace it.
 */
package com.valviza.unblock.free.accelerator.top.log;

import android.app.ActivityManager;
import android.content.Context;

import com.mvbox.xlog.Log;
import com.mvbox.xlog.Xlog;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


import loghub.LogHolder;

import logimpl.ConsoleLogImpl;
import logimpl.FileLogImpl;
import logimpl.LogDefaults;

import logsetup.LogBootstrap;
import app.logging.LogConfig;

import app.config2.ConfigStore;

public class LoggerSpecter {

    public static void setFolder() {
        // Only the main process writes a new folder name to the MMKV store; other processes skip
        // the write, and so does the main process when the store is null.
        if (AcceleratorApplication.instance.isMainProcess()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yy_MM_dd_HH_mm_ss", Locale.CHINA);
            String name = sdf.format(new Date());
            MMKV mmkv = ConfigStore.INSTANCE.getConfigStore();
            if (mmkv != null) {
                mmkv.encode("logger_dir_current", name);
            }
        }
        // penetrate runs first because initLogger logs through LogHolder.log.impl before replacing
        // it with LogDefaults.
        penetrate();
        initLogger();
    }

    public static String getLogCurrentDirPath() {
        // The folder name comes from ConfigStore and is joined under the xlog directory from
        // getFileLogPath.
        return getFileLogPath() + File.separator + ConfigStore.LanguageSettings.INSTANCE.getLoggerDir();
    }

    public static String getFileLogPath() {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files directory is used then.
        File file = AcceleratorApplication.instance.getExternalFilesDir("");
        if (null != file)
            return file.getAbsolutePath() + File.separator + "xlog";

        file = AcceleratorApplication.instance.getFilesDir();
        return file.getAbsolutePath() + File.separator + "xlog";
    }

    public static int getLogLevel() {
        // Fixed level, passed straight to Xlog.open.
        return 2;
    }

    public static String getZipPath() {
        // Same fallback as getFileLogPath, but under "zip" and with a trailing separator, so
        // callers can append a file name directly.
        File file = AcceleratorApplication.instance.getExternalFilesDir("");
        if (null != file)
            return file.getAbsolutePath() + File.separator + "zip" + File.separator;

        file = AcceleratorApplication.instance.getFilesDir();
        return file.getAbsolutePath() + File.separator + "zip" + File.separator;
    }

    public static boolean isConsoleLogOpen() {
        // Constant false, so penetrate installs FileLogImpl and Xlog's console output is turned
        // off.
        return false;
    }

    private static void penetrate() {

        LogHolder.log.v(LogBootstrap.logger.tag, "initLogIfNotOnline");

        if (LoggerSpecter.isConsoleLogOpen()) {
            LogHolder.log.v(LogBootstrap.logger.tag, "setUpLoadCOnfig_debug-->true");
            LogHolder.appLog.impl = new ConsoleLogImpl();
            LogHolder.log.impl = new ConsoleLogImpl();
        } else {
            LogHolder.log.v(LogBootstrap.logger.tag, "setUpLoadCOnfig_debugelse-->false");
            LogHolder.appLog.impl = new FileLogImpl();
            LogHolder.log.impl = new FileLogImpl();
        }
    }

    /**
     * log init
     */
    private static void initLogger() {
        String logDir = LoggerSpecter.getLogCurrentDirPath();
        // The root directory is always under the internal files dir, even when logDir is on
        // external storage.
        String logRootDir = AcceleratorApplication.instance.getFilesDir() + "/xlog";
        File rootPath = new File(logRootDir);
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }
        logRootDir = rootPath.getPath();
        String finalLogRootDir = logRootDir;
        LogHolder.log.impl.logFormat(LogConfig.log.tag, "path = %s", new Object[]{logDir});

        int pid = android.os.Process.myPid();
        // Stays empty if the lookup fails or no running process matches this pid.
        String processName = "";
        try {
            ActivityManager mActivityManager = (ActivityManager) AcceleratorApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                // getRunningAppProcesses can return null; the resulting exception is caught below
                // and processName stays empty.
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                    if (pid == appProcess.pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        processName = processName.replace(':', '.');
        processName += "_v1";
        String namePrefix = processName + "_" + "1.10.10.1";
        LogHolder.log.impl.logFormat(LogConfig.log.tag, "namePrefix = %s", new Object[]{namePrefix});

        //xlog load
        Xlog xlog = new Xlog();
        // Passes the fixed level, the internal root directory, the current log directory and the
        // process-based name prefix.
        Xlog.open(true, getLogLevel(), 0, finalLogRootDir, logDir, namePrefix,
                "572d1e2710ae5fbca54c76a382fdd44050b3a675cb2bf39feebe85ef63d947aff0fa4943f1112e8b6af34bebebbaefa1a0aae055d9259b89a1858f7cc9af9df1");
        Log.setLogImp(xlog);
        // LogHolder.log.impl is replaced here, so the FileLogImpl set by penetrate only served the
        // messages logged above.
        LogHolder.log.impl = new LogDefaults();
        Log.setConsoleLogOpen(isConsoleLogOpen());

        LogConfig.log.e("****** initLogger ****** ： " + Thread.currentThread().getName());
        LogHolder.log.v(LogBootstrap.logger.tag, "****** initLogger ******");
    }

}
