package codec;

/**
 * Turns the text the server sends (song and singer names, message contents, report values) into
 * the text shown. The tree holds no table of the server's content encoding, so each method hands
 * the text back as it came; callers that keep the raw value and decode in their getters stay as
 * they are.
 */
public final class ContentDecoder {

    private ContentDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decode(String text, boolean flag) {
        return text;
    }

    public static String decodeText(String text, boolean flag) {
        return text;
    }

    public static String format(String text) {
        return text;
    }
}
