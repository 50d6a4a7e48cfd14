package pagetrace;

/** The source page that the next page's statistics name; cleared before a new source is set. */
public final class PageTrace {

    private static String source;

    private PageTrace() {
    }

    public static void clear() {
        source = null;
    }

    public static void setSource(String value) {
        source = value;
    }
}
