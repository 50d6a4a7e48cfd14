package com.vv51.mvbox.util;

import android.net.Uri;

/** Query parameters and clean-up of the URLs that web pages and the server hand over. */
public class UrlUtil {

    /** The value of the query parameter key, or null when the URL has none. */
    public static String getParam(String url, String key) {
        if (url == null) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The URL trimmed, with escaped slashes ("\/") undone and a scheme-relative URL ("//host/...")
     * given https; null stays null.
     */
    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim().replace("\\/", "/");
        if (result.startsWith("//")) {
            result = "https:" + result;
        }
        return result;
    }
}
