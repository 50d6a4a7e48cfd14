package logfile;

import android.content.Context;
import android.util.Log;

import java.io.File;

import rx.Observable;

/**
 * Where and how much the app logs to files: the log folder under the app's files, and the level.
 */
public final class LogConfig {

    private static volatile String sLogDir;
    private static volatile boolean sInitialized;

    private LogConfig() {
    }

    /** Creates the log folder off the main thread and emits its path. */
    public static Observable<String> initLogFolder(Context context) {
        return Observable.fromCallable(() -> {
            File dir = new File(context.getFilesDir(), "log");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            sLogDir = dir.getAbsolutePath();
            sInitialized = true;
            return sLogDir;
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /** Whether the log upload was stopped while its files are zipped; nothing stops it, so false. */
    public static boolean isUploadAborted() {
        return false;
    }

    /** Debug builds log everything to the console. */
    public static boolean isDebugLog() {
        return com.vv51.mvbox.util.Const.debugBuild;
    }

    public static String getLogDir() {
        return sLogDir;
    }

    /** The log files that are uploaded are the ones in the log folder. */
    public static String getUploadLogDir() {
        return sLogDir;
    }

    public static int getLogLevel() {
        return isDebugLog() ? Log.VERBOSE : Log.INFO;
    }

    /** Whether the app set up its log folder (initLogFolder) when it started. */
    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Sets up the log folder now, for an upload while the app's own log is not set up. */
    public static void initLogConfig() {
        File dir = new File(com.vv51.mvbox.VVApplication.getApplicationLike().getApplication().getFilesDir(), "log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        sLogDir = dir.getAbsolutePath();
    }

    /** Writes what the log still buffers into its files before they are read. */
    public static void prepareLog() {
        com.mvbox.xlog.Log.appenderFlush();
    }

    /** Uploads today's logs from the folder initLogConfig set up, telling the callback. */
    public static void init(Context context, logupload.LogUploadCallback callback) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        logupload.LogUploader.uploadLogs(context, today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH), callback);
    }

    /** Forgets the folder initLogConfig set up, unless the app's own log uses it. */
    public static void reset() {
        if (!sInitialized) {
            sLogDir = null;
        }
    }
}
