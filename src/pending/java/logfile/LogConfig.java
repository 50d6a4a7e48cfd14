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
            return sLogDir;
        }).subscribeOn(rx.schedulers.Schedulers.io());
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
}
