package util;

import java.text.Normalizer;

/** Text helpers of the request headers. */
public final class TextUtil {

    private TextUtil() {
    }

    /** Null as "", accented letters split into letter and mark (NFKD), for header values. */
    public static String normalize(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFKD);
    }
}
