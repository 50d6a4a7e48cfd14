package loghub;

import android.util.Log;

import logimpl.Logger2;

/**
 * The accelerator's log hub: the app's holder (named log, factory, holder or config by its callers)
 * and the second one (appLog), each with the writer (impl, also read as logger or printer) that lines go to under the
 * caller's tag. AcceleratorApplication sets the writers (setPrimaryPrinter, setSecondaryPrinter),
 * LoggerSpecter replaces them once the file log is set up.
 */
public class LogHolder {

    public static final LogHolder log = new LogHolder();
    public static final LogHolder factory = log;
    public static final LogHolder holder = log;
    public static final LogHolder config = log;
    public static final LogHolder appLog = new LogHolder();
    public static final LogHolder instance = log;

    public Logger2 impl = new Logger2();
    public Logger2 logger = impl;
    public Logger2 printer = impl;

    public static void setPrimaryPrinter(Logger2 printer) {
        log.impl = printer;
        log.logger = printer;
        log.printer = printer;
    }

    public static void setSecondaryPrinter(Logger2 printer) {
        appLog.impl = printer;
        appLog.logger = printer;
        appLog.printer = printer;
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void error(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    public void printStackTrace(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
