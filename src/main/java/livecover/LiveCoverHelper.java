package livecover;

/** The cover picture of the user's next live show (a url). record keeps one; flush makes it the cover. */
public final class LiveCoverHelper {
    private static String recorded;
    private static String coverUrl;

    private LiveCoverHelper() {
    }

    public static void record(String url) {
        recorded = url;
    }

    public static void flush() {
        if (recorded != null) {
            coverUrl = recorded;
            recorded = null;
        }
    }
}
