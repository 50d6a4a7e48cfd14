package loghub;

import android.util.Log;

import logimpl.Logger2;

/**
 * The accelerator's log hub: the app's holder (named log, factory, holder, config or backend by its callers)
 * and the second one (appLog), each with the writer (impl, also read as logger, printer or delegate) that lines go to under the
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
    public static final LogHolder backend = log;

    public Logger2 impl = new Logger2();
    public Logger2 logger = impl;
    public Logger2 printer = impl;
    public Logger2 delegate = impl;

    public static void setPrimaryPrinter(Logger2 printer) {
        log.impl = printer;
        log.logger = printer;
        log.printer = printer;
        log.delegate = printer;
    }

    public static void setSecondaryPrinter(Logger2 printer) {
        appLog.impl = printer;
        appLog.logger = printer;
        appLog.printer = printer;
        appLog.delegate = printer;
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void errorMessage(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void debugArgs(String tag, String format, Object[] args) {
        impl.debug(tag, format, args);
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
