package app.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** String helpers of the accelerator's network code. */
public final class StringUtil {

    private StringUtil() {
    }

    /** Null or "" counts as empty. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** A request parameter's value, UTF-8 URL-encoded. */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
