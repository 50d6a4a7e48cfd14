package gift;

/** The place a failure report is sent from, for the report's stack tag. */
public final class StringRes4 {

    private StringRes4() {
    }

    /** The caller's class, method and line. */
    public static String getStackTag() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > 3 ? stack[3].toString() : "";
    }
}
