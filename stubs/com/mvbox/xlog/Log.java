package com.mvbox.xlog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's build of Tencent Mars xlog's Log (com.tencent.mars.xlog.Log). The native
 * appender is not there: named log instances write to android.util.Log while their console output
 * is on; flushing and closing have nothing to write.
 */
public class Log {

    private static final Map<String, LogInstance> INSTANCES = new HashMap<>();

    /** The writer Mars xlog hands log lines to (Xlog); kept, as no native appender writes. */
    public interface LogImp {
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    public static void appenderFlush() {
    }

    public static void appenderClose() {
    }

    public static synchronized LogInstance openLogInstance(int level, int mode, String cacheDir, String logDir,
                                                           String nameprefix, int cacheDays) {
        LogInstance instance = INSTANCES.get(nameprefix);
        if (instance == null) {
            instance = new LogInstance(level);
            INSTANCES.put(nameprefix, instance);
        }
        return instance;
    }

    public static synchronized LogInstance getLogInstance(String nameprefix) {
        return INSTANCES.get(nameprefix);
    }

    public static synchronized void closeLogInstance(String nameprefix) {
        INSTANCES.remove(nameprefix);
    }

    public static class LogInstance {
        private static final int LEVEL_INFO = 2;

        private final int level;
        private boolean consoleLogOpen = true;

        LogInstance(int level) {
            this.level = level;
        }

        public void setConsoleLogOpen(boolean isOpen) {
            consoleLogOpen = isOpen;
        }

        public void i(String tag, String format, Object... obj) {
            if (consoleLogOpen && level <= LEVEL_INFO) {
                android.util.Log.i(tag, obj == null || obj.length == 0 ? format : String.format(format, obj));
            }
        }

        public void appenderFlush() {
        }
    }
}
