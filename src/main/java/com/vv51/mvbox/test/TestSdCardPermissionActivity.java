/*
 * Test screen and static helpers that report on external storage and the app's folders. The
 * activity shows whether storage permission is granted, the current root folder, the device id
 * from two sources and a text listing of the storage root. getSdCardInfoJson builds one JSON
 * object from three file-tree scans. writeLogToFile writes that JSON in 3000-character pieces into
 * a separately opened log instance, which cleanTestFiles can later remove by its name prefix.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mvbox.xlog.Log;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvbase.ApplicationInformation;
import com.vv51.mvbox.vvbase.PathHelper;
import com.vv51.mvbox.vvbase.SystemInformation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import logfile.LogConfig;
import ns.LogPathProvider;

import org.json.JSONException;
import org.json.JSONObject;

import storage.AppDirs;
import storage.SdCardConfigNames;

public class TestSdCardPermissionActivity extends BaseFragmentActivity {

    /**
     * Returns the root path followed by the listing from appendDirectoryFiles; without permission,
     * or if any step throws, it returns a fixed message instead.
     */
    public static StringBuilder buildSdCardReport() {
        try {
            if (ApplicationInformation.hasSdcardPermission(VVApplication.getApplicationLike())) {
                File file = Environment.getExternalStorageDirectory();
                StringBuilder outputStringBuilder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath() + ";\n");
                appendDirectoryFiles(file, outputStringBuilder);
                return outputStringBuilder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new StringBuilder("TestSdCardPermissionActivity \u6ca1\u6709sd\u5361\u6743\u9650");
    }

    /**
     * Adds only an "sdcard" status string when permission is missing, storage is not mounted or
     * the config folder is absent; otherwise it adds the config folder's tree under its absolute
     * path.
     */
    private static void collectSdCardInfo(JSONObject jsonObject) {
        if (!ApplicationInformation.hasSdcardPermission(VVApplication.getApplicationLike())) {
            putJsonEntry(jsonObject, "sdcard", "hasn't sdcard permission");
            return;
        }

        if (!PathHelper.hasSDCard()) {
            putJsonEntry(jsonObject, "sdcard", "is not mounted");
            return;
        }

        File configDir = new File(Environment.getExternalStorageDirectory(), SdCardConfigNames.mvboxRootPath);
        if (fileExists(configDir)) {
            collectFileTree(configDir, jsonObject, true);
        } else {
            putJsonEntry(jsonObject, "sdcard", "is not exist");
        }
    }

    /**
     * The three collectors write into one object, so a later tree with the same absolute path
     * replaces an earlier one.
     */
    public static String getSdCardInfoJson() {
        JSONObject jsonObject = new JSONObject();
        collectSdCardInfo(jsonObject);
        collectAndroidDataInfo(jsonObject);
        collectAppConfigInfo(jsonObject);
        return jsonObject.toString();
    }

    private static void putJsonEntry(JSONObject jsonObject, String key, Object value) {
        try {
            // putOpt skips the entry when key or value is null, and a JSON failure is only
            // printed, so callers never see it.
            jsonObject.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static StringBuilder appendConfigFiles(StringBuilder stringBuilder, File file) {
        // Lists children only for a directory whose path ends with config; anything else returns
        // the builder unchanged.
        if (file.getAbsolutePath().endsWith("config") && file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles gives null on an I/O error, which is treated as an empty folder.
            if (files == null) {
                return stringBuilder;
            }
            for (int n = 0; n < files.length; n++) {
                String date = formatLastModified(files[n]);
                stringBuilder.append(files[n].getAbsolutePath()).append(";\u65f6\u95f4\uff1a").append(date).append(";\n");
            }
        }
        return stringBuilder;
    }

    private static StringBuilder appendDirectoryFiles(File file, StringBuilder stringBuilder) {
        // Covers two levels at most: each direct child of file, plus the contents of any child
        // folder ending in config.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return stringBuilder;
            }
            for (int n = 0; n < files.length; n++) {
                String date = formatLastModified(files[n]);
                stringBuilder.append(files[n].getAbsolutePath()).append(";\u65f6\u95f4\uff1a").append(date).append("\n");
                appendConfigFiles(stringBuilder, files[n]);
            }
        }
        return stringBuilder;
    }

    private static String buildLogInstanceName() {
        // The millisecond suffix keeps each run's instance name distinct; the app_path prefix is
        // what cleanTestFiles matches.
        return "app_path" + System.currentTimeMillis();
    }

    private static File getConfigDir(@NonNull File file) {
        return new File(file, SdCardConfigNames.mvboxRootPath);
    }

    public static void writeLogToFile() {
        // 将配置信息打印在日志里
        String sdCardInfoString = getSdCardInfoJson();
        String logName = buildLogInstanceName();
        String logDir = LogConfig.getLogDir();
        String cacheDir = LogPathProvider.getCacheDir();
        int logLevel = LogConfig.getLogLevel();
        Log.openLogInstance(logLevel, 0, cacheDir, logDir,
                logName, 0);
        Log.LogInstance logInstance = Log.getLogInstance(logName);
        logInstance.setConsoleLogOpen(false);
        // Splits the JSON into 3000-character log lines; for 7000 characters the loop logs 0-3000,
        // 3000-6000 and 6000-7000 and stops at n = 3. An empty string logs nothing, but the flush
        // and close still run.
        int segLength = 3000;
        int stringLength = sdCardInfoString.length();
        for (int n = 0; n * segLength < stringLength; n++) {
            if ((n + 1) * segLength < stringLength) {
                logInstance.i("app_path", sdCardInfoString.substring(n * segLength, (n + 1) * segLength), null);
            } else {
                logInstance.i("app_path", sdCardInfoString.substring(n * segLength, stringLength), null);
            }
        }
        // Flushes buffered lines before the instance is closed.
        logInstance.appenderFlush();
        Log.closeLogInstance(logName);
    }

    /** Deletes the log files writeLogToFile left in the log folder. */
    public static void cleanTestFiles() {
        String logDir = LogConfig.getLogDir();
        // A missing log folder and an unreadable listing both end here with nothing deleted.
        File[] files = logDir == null ? null : new File(logDir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith("app_path")) {
                file.delete();
            }
        }
    }

    private static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    private static JSONObject newJsonObject(@NonNull File file) {
        return new JSONObject();
    }

    private static String getFilePath(@NonNull File file, boolean absolute) {
        return absolute ? file.getAbsolutePath() : file.getName();
    }

    private static void collectAndroidDataInfo(JSONObject jsonObject) {
        File androidDataDir = VVApplication.getApplicationLike().getExternalCacheDir();
        // The external cache folder's parent is the app's own folder under Android/data; a null
        // cache dir, such as when storage is unavailable, is reported as not existing.
        androidDataDir = androidDataDir != null ? androidDataDir.getParentFile() : null;
        if (fileExists(androidDataDir)) {
            collectFileTree(androidDataDir, jsonObject, true);
        } else {
            putJsonEntry(jsonObject, "androidData", "is not exist");
        }
    }

    private static void collectAppConfigInfo(JSONObject jsonObject) {
        // Unlike the other collectors this has no existence check: a missing folder still appears,
        // keyed by its path, with an empty object.
        collectFileTree(getConfigDir(AppDirs.getRootDir()), jsonObject, true);
    }

    /**
     * Top-level entries are keyed by absolute path and nested ones by bare name, each mapping to
     * an object of its children; a plain file or an empty folder maps to an empty object.
     */
    private static void collectFileTree(@NonNull File file, JSONObject jsonObject, boolean absolute) {
        JSONObject entry = newJsonObject(file);
        // The entry is attached before it is filled, so children added by the recursion show up in
        // the parent.
        putJsonEntry(jsonObject, getFilePath(file, absolute), entry);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    collectFileTree(f, entry, false);
                }
            }
        }
    }

    public static String formatLastModified(File file) {
        Calendar calendar = Calendar.getInstance();
        // A missing file reports 0, which formats as the start of the epoch in the device time
        // zone.
        long time = file.lastModified();// 文件上次修改时间

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself instead of rebuilding the report.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_test_sdcard);
        ((TextView) findViewById(R.id.tv_title)).setText("sd\u5361\u5b58\u50a8\u6743\u9650\u67e5\u770b");
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });

        ((TextView) findViewById(R.id.sdcard_tv)).setText("\u662f\u5426\u6709sd\u5361\u6743\u9650\uff1a" + ApplicationInformation.hasSdcardPermission(VVApplication.getApplicationLike()));
        ((TextView) findViewById(R.id.path_tv)).setText("\u5f53\u524d\u7528\u7684\u5b58\u50a8\u8def\u5f84\uff1a" + AppDirs.getRootDir());
        ((TextView) findViewById(R.id.mid_tv)).setText("\u5f53\u524d\u8bbe\u5907id\uff1a" + SystemInformation.getMid(this) + ";\n sd\u5361\u4e2dmid\uff1a" + SystemInformation.getMidFromSDCard(this));
        ((TextView) findViewById(R.id.sdcard_path_tv)).setText("sd\u5361\u4e0b\u7b2c\u4e00\u7ea7\u76ee\u5f55\u4e0b\u6587\u4ef6\u8def\u5f84\uff1a\n" + TestSdCardPermissionActivity.buildSdCardReport().toString());
    }

    @Override
    public String pageName() {
        return "TestSdCardPermissionActivity";
    }
}
