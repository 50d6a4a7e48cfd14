package logfile;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.conf.ConfigItem;

/**
 * Owner of the app's log files. The files are written by xlog, which VVApplication closes first;
 * this manager holds no writer of its own, so closing it has nothing left to release.
 */
public final class LogManager {

    private static final LogManager INSTANCE = new LogManager();

    /** Told when the server's upload-log config has been applied. */
    public interface LogManagerCallback {
        void onConfigApplied();
    }

    private volatile boolean mUploadOpen;
    private volatile boolean mUploadKRoomAVLog;
    private volatile boolean mUploadPlayerLog;

    private LogManager() {
    }

    /**
     * Applies the server's upload-log config (a JSON object; an empty value turns every upload
     * off) and then tells the callback. The keys are the names of the switches read below.
     */
    public void upload(Context context, ConfigItem conf, LogManagerCallback callback) {
        String value = conf == null ? null : conf.getValue();
        JSONObject json = null;
        if (value != null && !value.isEmpty()) {
            try {
                json = JSON.parseObject(value);
            } catch (RuntimeException e) {
                json = null;
            }
        }
        mUploadOpen = json != null && json.getBooleanValue("uploadOpen");
        mUploadKRoomAVLog = json != null && json.getBooleanValue("uploadKRoomAVLog");
        mUploadPlayerLog = json != null && json.getBooleanValue("uploadPlayerLog");
        if (callback != null) {
            callback.onConfigApplied();
        }
    }

    public boolean isUploadOpen() {
        return mUploadOpen;
    }

    public boolean isUploadKRoomAVLog() {
        return mUploadKRoomAVLog;
    }

    public boolean isUploadPlayerLog() {
        return mUploadPlayerLog;
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void close() {
    }

    /** Sets up this process's logging once the social service is bound; xlog opens its files itself, so nothing is left to do. */
    public void init() {
    }

    /**
     * In a service process: its copy of the upload switches goes back to off until the main
     * process's config reaches it again.
     */
    public void resetChildSwitch() {
        mUploadOpen = false;
        mUploadKRoomAVLog = false;
        mUploadPlayerLog = false;
    }

    /** Checks this process's log files; xlog writes and rolls them itself, so, as with close, nothing is left to do. */
    public void check() {
    }

    /** Writes out what xlog still holds in memory. */
    public void flush() {
        com.mvbox.xlog.Log.appenderFlush();
    }

    /** Closes the log after an upload that opened it; like close, nothing is left to release. */
    public void closeLog() {
        close();
    }
}
