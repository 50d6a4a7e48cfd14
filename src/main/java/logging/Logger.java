/*
 * Writes every line through Log.println under the tag fixed at construction. The many public names
 * are aliases: each factory returns a new Logger, and each level method writes at a fixed priority
 * through one of three private write overloads. Those overloads take a plain message, a format
 * with arguments, or a throwable with a message. Which overload a call reaches follows Java's
 * overload rules, so the shape of the arguments decides whether text is formatted and whether a
 * stack trace is added.
 */
package logging;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The program's logger: one per class or tag, writing through android.util.Log. The members are
 * the ones its callers use: factories by class or name, a method per level (plain, with format
 * arguments, with a throwable), and helpers that turn a throwable into its stack trace text.
 */
public class Logger {

    public final String tag;

    public Logger(String tag) {
        // The tag is never null: the constructor puts "Logger" in place of a null tag.
        this.tag = tag == null ? "Logger" : tag;
    }

    // ---- factories ----

    public static Logger create(Class<?> cls) { return new Logger(cls.getSimpleName()); }
    /**
     * Each factory, here and below, builds a new Logger; none is cached, so two calls give two
     * objects with the same tag.
     */
    public static Logger create(String name) { return new Logger(name); }
    public static Logger getLogger(Class<?> cls) { return create(cls); }
    public static Logger getLogger(String name) { return create(name); }
    public static Logger createLogger(Class<?> cls) { return create(cls); }
    public static Logger createLogger(String name) { return create(name); }
    /**
     * Same as create: nothing about these loggers differs from the others.
     */
    public static Logger createOnlineDebugLogger(Class<?> cls) { return create(cls); }
    public static Logger createOnlineDebugLogger(String name) { return create(name); }
    public static Logger forClass(Class<?> cls) { return create(cls); }
    public static Logger byClass(Class<?> cls) { return create(cls); }
    public static Logger ofClass(Class<?> cls) { return create(cls); }
    public static Logger of(Class<?> cls) { return create(cls); }
    public static Logger of(String name) { return create(name); }
    public static Logger get(Class<?> cls) { return create(cls); }
    public static Logger c(Class<?> cls) { return create(cls); }
    public static Logger forName(String name) { return create(name); }
    public static Logger byName(String name) { return create(name); }
    public static Logger ofName(String name) { return create(name); }
    public static Logger getLoggerByName(String name) { return create(name); }
    public static Logger forTag(String tag) { return create(tag); }
    /** The app-wide logger of callers that name no class (AppLogger.getLogger()/get()). */
    public static Logger getLogger() { return create("App"); }
    /**
     * Both no-argument factories use the tag "App".
     */
    public static Logger get() { return create("App"); }
    public static Logger ofTag(String tag) { return create(tag); }

    // ---- stack trace text ----

    public static String getStackTraceString(Throwable t) { return Log.getStackTraceString(t); }
    /**
     * All of these return the full stack trace text from Log.getStackTraceString; only
     * getErrorMessage below differs.
     */
    public static String getStackTrace(Throwable t) { return Log.getStackTraceString(t); }
    public static String stackTrace(Throwable t) { return Log.getStackTraceString(t); }
    public static String stackTraceOf(Throwable t) { return Log.getStackTraceString(t); }
    public static String stackTraceToString(Throwable t) { return Log.getStackTraceString(t); }
    public static String throwableToString(Throwable t) { return Log.getStackTraceString(t); }
    public static String toStackString(Throwable t) { return Log.getStackTraceString(t); }
    public static String formatException(Throwable t) { return Log.getStackTraceString(t); }
    public static String formatThrowable(Throwable t) { return Log.getStackTraceString(t); }
    public static String getTrace(Throwable t) { return Log.getStackTraceString(t); }
    public static String j(Throwable t) { return Log.getStackTraceString(t); }
    /**
     * Gives the message alone, and "null" both for a null throwable and for one without a message.
     */
    public static String getErrorMessage(Throwable t) { return t == null ? "null" : String.valueOf(t.getMessage()); }

    // ---- writing ----

    private void write(int priority, Object msg) {
        // A null message is written as the text "null".
        Log.println(priority, tag, String.valueOf(msg));
    }

    private void write(int priority, String format, Object[] args) {
        Log.println(priority, tag, format(format, args));
    }

    private void write(int priority, Throwable t, Object msg) {
        // The message comes first, then the stack trace on the next line; an empty message gives a
        // line that starts with the line break.
        Log.println(priority, tag, msg + "\n" + Log.getStackTraceString(t));
    }

    /**
     * Builds the text of the varargs methods. With no arguments the format is returned unchanged,
     * % signs included. Without a % the arguments are added after spaces, so ("saved", 3) gives
     * "saved 3". With a %, String.format runs in Locale.US so numbers read the same on every
     * device, and ("n=%d", 3) gives "n=3". When pattern and arguments don't match, as with
     * ("n=%d", "x"), the fallback gives "n=%d x" instead of throwing.
     */
    private static String format(String format, Object[] args) {
        if (args == null || args.length == 0) return String.valueOf(format);
        if (format == null || format.indexOf('%') < 0) {
            StringBuilder sb = new StringBuilder(String.valueOf(format));
            for (Object a : args) sb.append(' ').append(a);
            return sb.toString();
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object a : args) sb.append(' ').append(a);
            return sb.toString();
        }
    }

    // verbose
    public void verbose(Object msg) { write(Log.VERBOSE, msg); }
    /**
     * A call with a single string picks the Object overload over this varargs one, so its text is
     * never passed to String.format.
     */
    public void verbose(String format, Object... args) { write(Log.VERBOSE, format, args); }
    public void trace(Object msg) { write(Log.VERBOSE, msg); }
    public void trace(String format, Object... args) { write(Log.VERBOSE, format, args); }

    // debug
    public void debug(Object msg) { write(Log.DEBUG, msg); }
    public void debug(String format, Object... args) { write(Log.DEBUG, format, args); }
    public void d(Object msg) { write(Log.DEBUG, msg); }
    public void d(String format, Object... args) { write(Log.DEBUG, format, args); }
    public void debugFormat(String format, Object... args) { write(Log.DEBUG, format, args); }
    public void debugf(String format, Object... args) { write(Log.DEBUG, format, args); }
    public void logDebug(Object msg) { write(Log.DEBUG, msg); }

    // info
    public void info(Object msg) { write(Log.INFO, msg); }
    public void info(String format, Object... args) { write(Log.INFO, format, args); }
    public void info(Throwable t, Object msg) { write(Log.INFO, t, msg); }
    public void i(Object msg) { write(Log.INFO, msg); }
    public void i(Throwable t, Object msg) { write(Log.INFO, t, msg); }
    /**
     * The format is resolved first, then written with the throwable's stack trace.
     */
    public void i(Throwable t, String format, Object... args) { write(Log.INFO, t, format(format, args)); }
    public void infoFormat(String format, Object... args) { write(Log.INFO, format, args); }
    public void infof(String format, Object... args) { write(Log.INFO, format, args); }
    public void log(Object msg) { write(Log.INFO, msg); }
    public void log(String format, Object... args) { write(Log.INFO, format, args); }
    public void logFormat(String format, Object... args) { write(Log.INFO, format, args); }
    public void logFormatDetail(String format, Object... args) { write(Log.INFO, format, args); }
    public void logFormatted(String format, Object... args) { write(Log.INFO, format, args); }
    public void logf(String format, Object... args) { write(Log.INFO, format, args); }
    public void logInfo(Object msg) { write(Log.INFO, msg); }
    public void logMessage(Object msg) { write(Log.INFO, msg); }
    public void print(Object msg) { write(Log.INFO, msg); }
    public void printf(String format, Object... args) { write(Log.INFO, format, args); }
    /**
     * Shares its name with the private write methods but takes one argument, so it is a public
     * overload at INFO.
     */
    public void write(Object msg) { write(Log.INFO, msg); }
    public void notice(Object msg) { write(Log.INFO, msg); }
    public void k(Object msg) { write(Log.INFO, msg); }
    public void p(Object msg) { write(Log.INFO, msg); }
    public void l(String format, Object... args) { write(Log.INFO, format, args); }
    public void f(String format, Object... args) { write(Log.INFO, format, args); }

    // warn
    public void warn(Object msg) { write(Log.WARN, msg); }
    public void warn(String format, Object... args) { write(Log.WARN, format, args); }
    public void warn(Throwable t, Object msg) { write(Log.WARN, t, msg); }
    public void w(Object msg) { write(Log.WARN, msg); }
    public void warnFormat(String format, Object... args) { write(Log.WARN, format, args); }
    public void warnf(String format, Object... args) { write(Log.WARN, format, args); }
    public void logWarn(Object msg) { write(Log.WARN, msg); }

    // error
    public void error(Object msg) {
        // A throwable passed as the message is written with its stack trace under an empty
        // message.
        if (msg instanceof Throwable) write(Log.ERROR, (Throwable) msg, "");
        else write(Log.ERROR, msg);
    }
    /**
     * error("failed", e) lands here because its first argument is a String. With no % in the text,
     * the result is "failed " followed by e's toString, with no stack trace.
     */
    public void error(String format, Object... args) { write(Log.ERROR, format, args); }
    /**
     * With a throwable first and one more argument, this overload wins over the varargs one below,
     * so the second argument is written as is.
     */
    public void error(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    public void error(Throwable t, String format, Object... args) { write(Log.ERROR, t, format(format, args)); }
    /**
     * Unlike error(Object), e and g write a throwable's toString only, without its stack trace.
     */
    public void e(Object msg) { write(Log.ERROR, msg); }
    public void g(Object msg) { write(Log.ERROR, msg); }
    public void errorFormat(String format, Object... args) { write(Log.ERROR, format, args); }
    public void errorArgs(Throwable t, String format, Object... args) { write(Log.ERROR, t, format(format, args)); }
    /**
     * Goes through error(Object), so a throwable passed here does get its stack trace.
     */
    public void logError(Object msg) { error(msg); }
    public void logError(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    /**
     * Same output as logError(Throwable, Object), with the arguments in the other order.
     */
    public void logError(Object msg, Throwable t) { write(Log.ERROR, t, msg); }
    public void logException(Throwable t) { write(Log.ERROR, t, ""); }
    public void logException(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    public void logExceptionWithMessage(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    public void exception(Throwable t) { write(Log.ERROR, t, ""); }
    public void exception(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    public void errorException(Throwable t) { write(Log.ERROR, t, ""); }
    public void errorWithCause(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    public void errorWithMessage(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    public void errorWithTag(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    public void errorWithThrowable(Throwable t, Object msg) { write(Log.ERROR, t, msg); }
    /**
     * A throwable in first place gets its stack trace under second; otherwise the two values are
     * joined by a space.
     */
    public void errorWithStack(Object first, Object second) {
        if (first instanceof Throwable) write(Log.ERROR, (Throwable) first, second);
        else write(Log.ERROR, first + " " + second);
    }
    public void logThrowable(Throwable t) { write(Log.ERROR, t, ""); }
    public void logThrowable(Throwable t, Object msg) { write(Log.ERROR, t, msg); }

    /** Log writes each line at once: nothing is held back. */
    public void flush() { }
}
