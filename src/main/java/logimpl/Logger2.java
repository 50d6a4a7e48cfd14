/*
 * Android log writer that prints each line under the caller's tag at a level chosen by the method,
 * filling printf-style messages from their arguments first. The f-suffixed methods route through
 * the overridable debug, info and error methods, so a subclass that overrides those also changes
 * the f variants.
 */
package logimpl;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The log hub's writer (loghub.LogHolder.impl): lines under the caller's tag. This one writes to
 * android.util.Log (the console); ConsoleLogImpl, FileLogImpl and LogDefaults are the writers the
 * app sets up.
 */
public class Logger2 {

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void logFormat(String tag, String format, Object[] args) {
        Log.i(tag, format(format, args));
    }

    public void error(String tag, Throwable e, String format, Object[] args) {
        Log.e(tag, format(format, args), e);
    }

    public void logError(String tag, Throwable e, String msg) {
        Log.e(tag, msg, e);
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void info(String tag, String format, Object[] args) {
        Log.i(tag, format(format, args));
    }

    public void debug(String tag, String format, Object[] args) {
        Log.d(tag, format(format, args));
    }

    /**
     * Goes through debug rather than Log directly, so an override of debug in a subclass also
     * applies here.
     */
    public void debugf(String tag, String format, Object[] args) {
        debug(tag, format, args);
    }

    public void infof(String tag, String format, Object[] args) {
        info(tag, format, args);
    }

    public void errorf(String tag, Throwable e, String format, Object[] args) {
        error(tag, e, format, args);
    }

    public void warnf(String tag, String format, Object[] args) {
        Log.w(tag, format(format, args));
    }

    public void logException(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    /**
     * Fills the message with Locale.US so digits and separators don't change with the device
     * language: "%d items" with {3} gives "3 items". With null or no arguments the format is
     * returned as is ("null" for a null format).
     */
    private static String format(String format, Object[] args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            return String.valueOf(format);
        }
    }
}
